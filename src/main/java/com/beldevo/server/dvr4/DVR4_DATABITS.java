package com.beldevo.server.dvr4;

/**
 * 串口数据位
 */
class DVR4_DATABITS {
	// 有效值: 7
	public static final int DATABITS7 = 7;
	// 有效值: 8
	public static final int DATABITS8 = 8;
}
