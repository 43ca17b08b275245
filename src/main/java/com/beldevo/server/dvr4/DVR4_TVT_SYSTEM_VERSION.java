/*
 * Plain holder for six fixed 68-byte text buffers giving the device serial number and its software
 * and hardware versions.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SYSTEM_VERSION {
	public byte[] deviceSN = new byte[68];

	public byte[] firmwareVersion = new byte[68];

	public byte[] firmwareBuildDate = new byte[68];

	public byte[] hardwareVersion = new byte[68];

	public byte[] kernelVersion = new byte[68];

	public byte[] mcuVersion = new byte[68];
}
