/*
 * Holds per-channel video settings for 32 channels: a hide map plus colour, white balance, dynamic
 * range, auto iris and image arrays. Each object array starts with 32 null slots.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_CHNN_CONFIG {
	public short recv;

	public short cameraNum;

	public byte[] hide = new byte[32];

	public DVR4_TVT_VIDEO_COLOR[] color=new DVR4_TVT_VIDEO_COLOR[32];

	public DVR4_TVT_VIDEO_CHNN_CONFIG_WHITEBALANCE[] whiteBalance=new DVR4_TVT_VIDEO_CHNN_CONFIG_WHITEBALANCE[32];

	public DVR4_TVT_VIDEO_CHNN_CONFIG_RANGEDYNAMIC[] rangeDynamic =new DVR4_TVT_VIDEO_CHNN_CONFIG_RANGEDYNAMIC[32];

	public DVR4_TVT_VIDEO_CHNN_CONFIG_AUTOIRIS[] autoIris=new DVR4_TVT_VIDEO_CHNN_CONFIG_AUTOIRIS[32];

	public DVR4_TVT_VIDEO_CHNN_CONFIG_IMAGE[] image=new DVR4_TVT_VIDEO_CHNN_CONFIG_IMAGE[32];
	
	
}
