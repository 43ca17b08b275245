package com.beldevo.server.dvr4;

/**
 * Three on/off flags, plus valueSharpen as the only plain number.
 */
class DVR4_TVT_VIDEO_CHNN_CONFIG_IMAGE {
	public short bMirror;// enum DVR4_TVT_CONFIG_ENABLE

	public short bRollover;// enum DVR4_TVT_CONFIG_ENABLE

	public short bSharpen;// enum DVR4_TVT_CONFIG_ENABLE

	public short valueSharpen;

}
