/*
 * Serial parity modes, each coded as one ASCII letter: N none, O odd, E even, M mark, S space.
 */
package com.beldevo.server.dvr4;

class DVR4_PARITYTYPE
{
	/* 无校验 */
	public final static char PARITYNONE  = 'N';

	/* 奇校验 */
	public final static char PARITYODD   = 'O';

	/* 偶校验 */
	public final static char PARITYEVEN  = 'E';

	/* 标志校验 */
	public final static char PARITYMARK  = 'M';

	/* 空校验 */
	public final static char PARITYSPACE = 'S';
}
