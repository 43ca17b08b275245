/*
 * Represents an alarm-handling record: two shorts, a 64-byte alarm-out block and a 370-byte
 * advanced-trigger block. serialize writes them in that order, and deserialize reads the same
 * layout, passing each block to its own deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_ALARM_HANDING {
	public short recv;
	public short supportToTrigger;
	public DVR4_TVT_TRIGGER_ALARM_OUT alarmOut = new DVR4_TVT_TRIGGER_ALARM_OUT();
	public DVR4_TVT_TRIGGER_ADVANCED trigger = new DVR4_TVT_TRIGGER_ADVANCED();
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeShort(recv);
		dos.writeShort(supportToTrigger);
		dos.write(alarmOut.serialize());
		dos.write(trigger.serialize());
		
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_ALARM_HANDING deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);		
		
		DVR4_TVT_ALARM_HANDING iReturn = new DVR4_TVT_ALARM_HANDING();
		
		// The buffer is sized 370 to fit the largest slice, the trigger block. The 64-byte
		// alarm-out slice reuses only its first bytes.
		byte[] testbyte = new byte[370];
		ServerTool m_util = new ServerTool();
		
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.recv = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.supportToTrigger = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,64);
		iReturn.alarmOut = DVR4_TVT_TRIGGER_ALARM_OUT.deserialize(testbyte, 0);
		// The trigger block begins at record offset 68, after the two shorts (4 bytes) and the
		// 64-byte alarm-out block.
		dis.read(testbyte,0,370);
		iReturn.trigger = DVR4_TVT_TRIGGER_ADVANCED.deserialize(testbyte, 0);
		
		bais.close();
		dis.close();
		return iReturn;
	}
	
	static public int GetStructSize()
	{
		// Example: 2 + 2 + 64 + 370 = 438 bytes, the slice length the account reader cuts per
		// handing record.
		return (2+2+64+370);
	}
}
