/*
 * Encodes one relay entry as four shorts, then a 68-byte name and a 260-byte address, 336 bytes in
 * all. serialize and deserialize share this field order, which the parent alarm-output
 * configuration relies on when it slices 336 bytes per relay.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_ALARM_OUT_CONFIG_RELAY {
	public short enableSchedule;
	public short enable;
	public short maxHoldTime;
	public short holdTime;
	public byte[] name = new byte[68];
	public byte[] address = new byte[260];
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeShort(enableSchedule);
		dos.writeShort(enable);
		dos.writeShort(maxHoldTime);
		dos.writeShort(holdTime);
	
		dos.write(name);
		// The arrays are written at their current lengths. Assigning a name or address array of
		// another size changes the record length and breaks the 336-byte slicing.
		dos.write(address);
	
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_ALARM_OUT_CONFIG_RELAY deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_ALARM_OUT_CONFIG_RELAY iReturn = new DVR4_TVT_ALARM_OUT_CONFIG_RELAY();
		
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[2];

		// This consumes iReadBefore bytes by copying them back onto the same positions.
		dis.read(data, 0, iReadBefore);
		
		dis.read(testbyte,0,2);
		iReturn.enableSchedule = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.enable = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.maxHoldTime = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.holdTime = m_util.bytes2short(testbyte);
		
		// This reads straight into the freshly allocated arrays. If data ends early, the unread
		// tail stays zero.
		dis.read(iReturn.name, 0, iReturn.name.length);
		dis.read(iReturn.address, 0, iReturn.address.length);
	
		return iReturn;
	}
	
	static public int GetStructSize()
	{
		// Example: 2+2+2+2 = 8 bytes of shorts, plus 68 + 260, gives 336.
		return (2+2+2+2+68+260);
	}
}
