/*
 * Same shape as the motion record: two short counts, three 32-byte arrays and a 16-byte
 * toAlarmOut, all allocated on construction.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_SHELTER {
	public short cameraNum;
	public short relayNum;
	public byte[] snapCH;
	public byte[] recordCH;
	public byte[] uploadVideoCH;
	public byte[] toAlarmOut;

	DVR4_TVT_LOG_EXT_SHELTER()
	{
	 	this.snapCH = new byte[32];
	 	this.recordCH = new byte[32];
	 	this.uploadVideoCH = new byte[32];
	 	this.toAlarmOut = new byte[16];
	}
}
