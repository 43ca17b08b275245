/*
 * Holds live-display settings as ten short fields and four byte arrays, which the constructor
 * sizes at 32, 16, 32 and 32 bytes so none start null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LIVE_DISPLAY_CONFIG {

	public short showTime;
    public short cameraNum;
	public short showLog;
	public short showUSB;
	public short showHDD;
	public short showNetwork;
	public short showBuzzer;
	public short alarmInNum;
	public short alarmOutNum;
	public short showLogOnVideoChn;
	public byte[] showAlarmIn;
	public byte[] showAlarmOut;
	public byte[] showCameraName;
	public byte[] showRecordStatus;

	DVR4_TVT_LIVE_DISPLAY_CONFIG()
	{
		showAlarmIn = new byte[32];
		showAlarmOut = new byte[16];
		showCameraName = new byte[32];
		showRecordStatus = new byte[32];
	}
}
