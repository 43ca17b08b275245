package com.beldevo.server.dvr4;

/**
 * 定义本地模拟通道信息
 */
class DVR4_CAMERA {
	/**
	 * Byte[TVT_MAX_TITLE_LEN + 4]
	 * 通道的名称
	 */
	public byte[]	cameraName = new byte[DVR4Product.TVT_MAX_TITLE_LEN + 4];		
	/**
	 * Integer
	 * 通道ID(用于切换摄像机时的唯一识别)
	 */
	public int channelID;
}
