package com.beldevo.server.dvr4;

/**
 * 设备信息
 */
class DVR4_DEVICE {
	/**
	 * Character*[DVR4Product.TVT_MAX_TITLE_LEN + 4]
	 * 设备名称
	 */
	public byte[] deviceName = new byte[DVR4Product.TVT_MAX_TITLE_LEN + 4];
	/**
	 * Integer
	 * 设备ID(用于切换设备时的唯一识别)
	 */
	public int deviceID;
}
