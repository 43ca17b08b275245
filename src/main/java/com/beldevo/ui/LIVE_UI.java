/*
 * Layout sizes for the live view's operation bar and PTZ panel, plus the PTZ direction codes.
 */
package com.beldevo.ui;

final class LIVE_UI
{
	/**
	 * Not final, so other code can reassign it at runtime.
	 */
	static                    int OP_HEIGHT = 55;
	
	static final int PTZ_HEIGHT = 250;
	static final int PTZ_WIDTH = 800;
	
	static final int PTZ_ENLARGE_DEGREE = 5;
	static final int PTZ_MARGIN_TOP = 5;
	
	/**
	 * The codes run clockwise, from 1 for up to 8 for up-left.
	 */
	static final int PTZ_UP          = 1;      //云台上
	static final int PTZ_RIGHT_UP    = 2;      //云台右上
	static final int PTZ_RIGHT       = 3;      //云台右
	static final int PTZ_RIGHT_DOWN  = 4;      //云台右下
	static final int PTZ_DOWN        = 5;      //云台下
	static final int PTZ_LEFT_DOWN   = 6;      //云台左下
	static final int PTZ_LEFT        = 7;      //云台左
	static final int PTZ_LEFT_UP     = 8;      //云台左上
}
