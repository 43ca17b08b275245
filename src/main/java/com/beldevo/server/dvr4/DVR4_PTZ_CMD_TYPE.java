/*
 * PTZ command codes. 0 stops motion, 1 to 8 move in the four directions and four diagonals, and 9
 * to 14 come in opposing pairs for focus, zoom and iris. 15 to 17 set, go to and clear a preset,
 * and 18 to 24 configure and run cruise routes. 25 to 28 record, run and delete a track, and 29
 * and 30 start and stop auto scan. 31 opens the menu, and 32 and 33 set and clear an auxiliary
 * switch.
 */
package com.beldevo.server.dvr4;

/**
 * Codes 0 to 33 run with no gaps; reset alone is 0x100 (256), far from the rest, so code that
 * treats the commands as a dense 0-to-33 range has to handle reset on its own.
 */
class DVR4_PTZ_CMD_TYPE
{
	/* 停止云台动作 */
	public final static int PTZ_CMD_STOP             = 0;

	/* 向左转动 */
	public final static int PTZ_CMD_LEFT             = 1;

	/* 向右转动 */
	public final static int PTZ_CMD_RIGHT            = 2;

	/* 向上转动 */
	public final static int PTZ_CMD_UP               = 3;

	/* 向下转动 */
	public final static int PTZ_CMD_DOWN             = 4;

	/* 向左上角转动 */
	public final static int PTZ_CMD_LEFT_UP          = 5;

	/* 向左下角转动 */
	public final static int PTZ_CMD_LEFT_DOWN        = 6;

	/* 向右上角转动 */
	public final static int PTZ_CMD_RIGHT_UP         = 7;

	/* 向右下角转动 */
	public final static int PTZ_CMD_RIGHT_DOWN       = 8;

	/* 聚焦近 */
	public final static int PTZ_CMD_NEAR             = 9;

	/* 聚焦远 */
	public final static int PTZ_CMD_FAR              = 10;

	/* 变倍缩小 */
	public final static int PTZ_CMD_ZOOM_OUT         = 11;

	/* 变倍放大 */
	public final static int PTZ_CMD_ZOOM_IN          = 12;

	/* 光圈大 */
	public final static int PTZ_CMD_IRIS_OPEN        = 13;

	/* 光圈小 */
	public final static int PTZ_CMD_IRIS_CLOSE       = 14;

	/* 设置预置点 */
	public final static int PTZ_CMD_PRESET_SET       = 15;

	/* 到预置点地址 */
	public final static int PTZ_CMD_PRESET_GO        = 16;

	/* 清除预置点 */
	public final static int PTZ_CMD_PRESET_DEL       = 17;

	/* 设置巡航线路 */
	public final static int PTZ_CMD_CRUISE_CFG       = 18;

	/* 进入巡航设置模式 */
	public final static int PTZ_CMD_ENTER_CURISE_MODE= 19;

	/* 设置巡航点 */
	public final static int PTZ_CMD_CRUISE_SET       = 20;

	/* 退出巡航设置模式 */
	public final static int PTZ_CMD_LEAVE_CURISE_MODE= 21;

	/* 运行巡航 */
	public final static int PTZ_CMD_CRUISE_RUN       = 22;

	/* 停止运行巡航 */
	public final static int PTZ_CMD_CRUISE_STOP      = 23;

	/* 清除巡航线路 */
	public final static int PTZ_CMD_CRUISE_DEL       = 24;

	/* 开始记录轨迹 */
	public final static int PTZ_CMD_TRACK_START      = 25;

	/* 结束记录轨迹 */
	public final static int PTZ_CMD_TRACK_STOP       = 26;

	/* 运行轨迹 */
	public final static int PTZ_CMD_TRACK_SET        = 27;

	/* 删除轨迹 */
	public final static int PTZ_CMD_TRACK_DEL        = 28;

	/* 开始自动扫描 */
	public final static int PTZ_CMD_AUTO_SCAN_START  = 29;

	/* 结束自动扫描 */
	public final static int PTZ_CMD_AUTO_SCAN_STOP   = 30;

	/* 弹出菜单 */
	public final static int PTZ_CMD_POP_PTZ_MENU     = 31;

	/* 设置辅助开关 */
	public final static int PTZ_CMD_SET_AUXILIARY    = 32;

	/* 清除辅助开关 */
	public final static int PTZ_CMD_CLEAR_AUXILIARY  = 33;

	/* 云台复位 */
	public final static int PTZ_CMD_RESET            = 0x100;


}
