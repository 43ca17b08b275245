/*
 * Plain data holder for an alarm message: three int identifiers and fixed-length byte buffers for
 * MAC, names, area and address.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALARM_MSG {
	public int deviceID;
	public int channel;
	public int alarmType;
	
	public byte[] mac = new byte[8];
	public byte[] deviceName = new byte[68];
	public byte[] area = new byte[68];
	public byte[] alarmName = new byte[68];
	public byte[] address = new byte[260];
}
