package com.beldevo.server.dvr4;

/**
 * Speed levels run from 1, the slowest, to 8, the fastest. No level 0 is defined.
 */
class DVR4_PTZ_SPEED
{
	/* PTZ控制速度 级别1 最慢 */
	public final static int PTZ_SPEED_1        = 1;

	/* PTZ控制速度 级别2 */
	public final static int PTZ_SPEED_2        = 2;

	/* PTZ控制速度 级别3 */
	public final static int PTZ_SPEED_3        = 3;

	/* PTZ控制速度 级别4 */
	public final static int PTZ_SPEED_4        = 4;

	/* PTZ控制速度 级别5 */
	public final static int PTZ_SPEED_5        = 5;

	/* PTZ控制速度 级别6 */
	public final static int PTZ_SPEED_6        = 6;

	/* PTZ控制速度 级别7 */
	public final static int PTZ_SPEED_7        = 7;

	/* PTZ控制速度 级别8 最快 */
	public final static int PTZ_SPEED_8        = 8;


}
