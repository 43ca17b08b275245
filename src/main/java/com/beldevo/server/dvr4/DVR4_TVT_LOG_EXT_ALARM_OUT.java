/*
 * Holds a relay index, a short, and 68-byte and 260-byte buffers allocated at construction.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_ALARM_OUT {

	public short relayIndex;
	public byte[] name;
	public byte[] address;
	
	public short recv;

	DVR4_TVT_LOG_EXT_ALARM_OUT()
	{
		this.name = new byte[68];
		this.address = new byte[260];
	}
}
