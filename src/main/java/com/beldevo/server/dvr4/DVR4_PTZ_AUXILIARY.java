/*
 * Auxiliary PTZ switch numbers, each an offset from START (0): lamp 1, wiper 2, video power 3.
 */
package com.beldevo.server.dvr4;

class DVR4_PTZ_AUXILIARY
{
	public final static int PTZ_AUXILIARY_START      = 0;
	/* 辅助照明灯 */
	public final static  int PTZ_AUXILIARY_LAMP      = PTZ_AUXILIARY_START + 1;

	/* 雨刷器 */
	public final static  int PTZ_AUXILIARY_BRUSH     = PTZ_AUXILIARY_START + 2;

	/* 视频电源 */
	public final static  int PTZ_AUXILIARY_VIDEO_POWER = PTZ_AUXILIARY_START + 3;
	/**
	 * END is offset 9, so 4 through 8 have no named constant.
	 */
	public final static  int PTZ_AUXILIARY_END       = PTZ_AUXILIARY_START + 9;


}
