/*
 * Models an alarm-output configuration: two shorts, 16 relay records and 16 schedules. serialize
 * writes the shorts, then every relay, then every schedule, and creates defaults for empty slots.
 * deserialize walks the same order, cutting 336 bytes per relay and 432 per schedule and passing
 * each slice to the nested reader.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_ALARM_OUT_CONFIG {
	public short recv;
	public short relayNum;
	public DVR4_TVT_ALARM_OUT_CONFIG_RELAY[] relay = new DVR4_TVT_ALARM_OUT_CONFIG_RELAY[16];
	public DVR4_TVT_SCHEDULE[] schedule = new DVR4_TVT_SCHEDULE[16];
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeShort(recv);
		dos.writeShort(relayNum);
		
		int i;
		for ( i=0; i<16; i++ )
		{
			// Filling null slots keeps the output at the full 16 relays and leaves the array
			// populated for later use.
			if ( relay[i] == null ) relay[i] = new DVR4_TVT_ALARM_OUT_CONFIG_RELAY();
			dos.write(relay[i].serialize());
		}
		for ( i=0; i<16; i++ )
		{
			if ( schedule[i] == null ) schedule[i] = new DVR4_TVT_SCHEDULE();
			dos.write(schedule[i].serialize());
		}
		
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_ALARM_OUT_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_ALARM_OUT_CONFIG iReturn = new DVR4_TVT_ALARM_OUT_CONFIG();
		
		// 432 is the schedule slice, the largest one read, so relay slices use only the first 336
		// bytes.
		byte[] testbyte = new byte[432];
		ServerTool m_util = new ServerTool();
		
		// This reads the leading iReadBefore bytes onto themselves, which only advances the
		// stream.
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.recv = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.relayNum = m_util.bytes2short(testbyte);
		
		int i;
		for ( i=0; i<16; i++ )
		{
			dis.read(testbyte,0,336);
			iReturn.relay[i] = DVR4_TVT_ALARM_OUT_CONFIG_RELAY.deserialize(testbyte, 0);
		}
		for ( i=0; i<16; i++ )
		{
			dis.read(testbyte,0,432);
			iReturn.schedule[i] = DVR4_TVT_SCHEDULE.deserialize(testbyte, 0);
		}
		
		bais.close();
		dis.close();
		return iReturn;
	}
	
	static public int GetStructSize()
	{
		// Example: 4 + 336*16 + 432*16 = 4 + 5376 + 6912 = 12292 bytes.
		return (2+2)+(2+2+2+2+68+260)*16+432*16;
	}
}
