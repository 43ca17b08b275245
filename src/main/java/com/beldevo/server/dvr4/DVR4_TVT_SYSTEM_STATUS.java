/*
 * Plain holder for device status values, with fixed-size MAC and name buffers and no serialization
 * code.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SYSTEM_STATUS {
	public byte[] mac = new byte[8];

	public int deviceID;

	public byte[] deviceName = new byte[68];

	public short CPU;

	public short memoryTotal;

	public short memoryUsed;

	public short network;
}
