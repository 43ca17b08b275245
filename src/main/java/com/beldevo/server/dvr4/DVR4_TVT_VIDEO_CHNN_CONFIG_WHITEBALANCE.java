package com.beldevo.server.dvr4;

/**
 * red and blue are ints, while the mode and support fields are shorts.
 */
class DVR4_TVT_VIDEO_CHNN_CONFIG_WHITEBALANCE {
	public short supportWhiteBalance;// enum DVR4_TVT_SUPPORT_ENABLE

	public short mode;// enum DVR4_TVT_WHITEBALANCE_MODE

	public short ManualModeMask;// enum DVR4_TVT_WHITEBALANCE_MANUALMODE_MASK

	public short supportManualMode;// enum DVR4_TVT_SUPPORT_ENABLE

	public int red;

	public int blue;

}
