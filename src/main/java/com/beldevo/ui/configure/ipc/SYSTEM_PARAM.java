/*
 * Holds device-wide counts, version info and device and channel names; no decoding logic is in
 * this class.
 */
package com.beldevo.ui.configure.ipc;

class SYSTEM_PARAM {

	public int byAlarmInNum;
	public int byAlarmOutNum;
	public int byAudioNum;
	public int byChannelNum;
	public int byMaxClientCount;
	public int byMaxPlaybackChnn;
	public DEVICE_VERSION_INFO stVersion  = new DEVICE_VERSION_INFO();
	public NCFG_INFO_SHORT_NAME deviceName = new NCFG_INFO_SHORT_NAME();
	/**
	 * Array slots start null; the 16 matches the 16×32 term in GetSize.
	 */
	public NCFG_INFO_SHORT_NAME[] chnnName = new NCFG_INFO_SHORT_NAME[16];
	public int deviceType;

	public static int GetSize() {
		// 36 + 12 + 32 + 64 + 512 = 656 bytes in total.
		return 4*9+12+32+64+16*32;
	}
	public SYSTEM_PARAM() {
	}

}
