/*
 * Plain holder for twenty-two short settings and a 32-byte array; it has no parsing or
 * serialization of its own.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_BASIC_OTHER {

	public short recv;
	public short autoReboot;
	public short rebootHour;
	public short rebootMin;
	public short rebootDay;
	public short enableWizard;
	public short mouseStyle;
	public short cameraNum;
	public short enableLED;
	public short supportMouse;
	public short showHideAlarming;
	public short supportLockPanel;
	public short lockFrontPanel;
	public short supportReboot;
	public short mouseSpeed;
	public short bSupportArming;
	public short bEnableArming;
	public short passwordCheck;
	public short supportLED;
	public short OnlineUserNum;
	public short maxOnlineUserNum;
	public short RecycleRecord;

	public byte[] liveLogoff = new byte[32];
}
