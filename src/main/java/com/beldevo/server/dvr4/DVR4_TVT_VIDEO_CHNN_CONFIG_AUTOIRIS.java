package com.beldevo.server.dvr4;

/**
 * Both fields are shorts that hold the enum codes named in their comments.
 */
class DVR4_TVT_VIDEO_CHNN_CONFIG_AUTOIRIS {
	public short support;// enum DVR4_TVT_SUPPORT_ENABLE

	public short enable;// enum DVR4_TVT_CONFIG_ENABLE

}
