/*
 * Key input source codes. Values 1, 2, 4, 8 and 16 are single powers of two, while the later codes
 * run on from 17 to 20, so those are not separate bits.
 */
package com.beldevo.server.dvr4;

class DVR4_KEY2_TYPE
{
	/* 本地键盘 */
	public final static int KEY_TYPE_LOCAL = 1;

	/* 遥控器 */
	public final static int KEY_TYPE_REMOTE = 2;

	/* 鼠标 */
	public final static int KEY_TYPE_MOUSE = 4;

	/* MY1003 键盘配置 */
	public final static int KEY_TYPE_MY1003 = 8;

	/* 网络虚拟键盘 */
	public final static int KEY_TYPE_VIRTUAL = 16;

	/* 网络Web页面键盘 */
	public final static int KEY_TYPE_TWOEM = 17;

	/* Keypad键盘类型定义 */
	/* PL14-NVKBD30-70 */
	public final static int KEY_TYPE_PL14_NVKBD30_70 = 18;

	/* 智能键盘 */
	public final static int KEY_TYPE_TWSY = 19;

	/* 配置predefine键盘为产品遥控器 */
	public final static int KEY_TYPE_REMOTE_TR12 = 20;

}
