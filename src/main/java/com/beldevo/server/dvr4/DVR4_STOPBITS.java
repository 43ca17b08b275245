/*
 * Stop-bit codes: 2 for one, 3 for one and a half, 4 for two.
 */
package com.beldevo.server.dvr4;

class DVR4_STOPBITS
{
	/* 一个停止位 */
	public final static int STOPBITS1 = 2;

	/* 1.5个停止位 */
	public final static int STOPBITSONEHALF = 3;

	/* 2个停止位 */
	public final static int STOPBITS2 = 4;
}
