/*
 * Int codes for a default colour mode: the plain modes use 0 to 5, while the auto, change, day and
 * night codes set the top bit and keep 0 to 3 in the low bits.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DEFAULT_COLOR_TYPE
{
	/**
	 * 0xFFFFFFFF is -1 as a Java int and 0x80000000 is Integer.MIN_VALUE, so a signed test such as
	 * value >= 0 leaves out the off, auto, change, day and night codes.
	 */
	public static final int TVT_DEFAULT_COLOR_OFF = 0xFFFFFFFF;      //由cvbsCfg里面的autoNight字段决定。
	public static final int TVT_DEFAULT_COLOR_INDOOR = 1;            //室内模式
	public static final int TVT_DEFAULT_COLOR_LOW_LIGHT = 2;         //微光模式
	public static final int TVT_DEFAULT_COLOR_OUTDOOR = 3;           //户外模式
	public static final int TVT_DEFAULT_COLOR_REVS1 = 4;             //保留
	public static final int TVT_DEFAULT_COLOR_REVS2 = 5;             //保留
	public static final int TVT_DEFAULT_COLOR_STANDARD = 0;          //标准色彩
	public static final int TVT_DEFAULT_COLOR_AUTO = 0x80000000;     //自动转换，根据light，自动在标准和微光中，以及night模式中间转换
	public static final int TVT_DEFAULT_COLOR_NIGHT = 0x80000003;    //夜间模式，黑白
	public static final int TVT_DEFAULT_COLOR_CHANGE = 0x80000001;   //自动转换但是模式改变时，需要客户端根据日夜 自动设置好参数      
	public static final int TVT_DEFAULT_COLOR_DAY = 0x80000002;      //日间模式，彩色
}
