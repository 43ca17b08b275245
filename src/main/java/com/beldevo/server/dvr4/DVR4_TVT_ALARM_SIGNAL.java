/*
 * Reads an alarm-signal record from a caller's stream: five 32-byte arrays and a 16-byte exception
 * array, 176 bytes in all.
 */
package com.beldevo.server.dvr4;

import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_ALARM_SIGNAL {
	public byte[] sensor = new byte[32];
	public byte[] motion = new byte[32];
	public byte[] shelter = new byte[32];
	public byte[] ivs = new byte[32];
	public byte[] vloss = new byte[32];
	public byte[] exception = new byte[16];

	static public DVR4_TVT_ALARM_SIGNAL deserialize(DataInputStream dis, int iReadBefore) throws IOException
	{
		DVR4_TVT_ALARM_SIGNAL iReturn = new DVR4_TVT_ALARM_SIGNAL();
		
		// mark here and reset at the end return the caller's stream to its starting position, so
		// the caller must advance it separately. This relies on the underlying stream supporting
		// mark.
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		
		dis.read(iReturn.sensor, 0, iReturn.sensor.length);
		dis.read(iReturn.motion, 0, iReturn.motion.length);
		dis.read(iReturn.shelter, 0, iReturn.shelter.length);
		dis.read(iReturn.ivs, 0, iReturn.ivs.length);
		dis.read(iReturn.vloss, 0, iReturn.vloss.length);
		dis.read(iReturn.exception, 0, iReturn.exception.length);
		
		dis.reset();
		
		return iReturn;
	}
	
	static public int GetStructSize()
	{
		return (5*32+16);
	}
}
