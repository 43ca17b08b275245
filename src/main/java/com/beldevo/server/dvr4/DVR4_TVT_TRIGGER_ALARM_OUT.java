/*
 * Converts alarm-output trigger settings to and from a 64-byte layout. The layout is two shorts,
 * four single-byte flags, four more shorts, a 32-byte channel sequence and a 16-byte alarm-out
 * map. serialize writes through DataOutputStream, while deserialize reads shorts through
 * ServerTool.bytes2short and bytes with readByte.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_TRIGGER_ALARM_OUT {
    public short SupportUploadToAlarmCentre;

    public short SupportSQE;

    public byte toBuzzer;

    public byte ShowText;

    public byte sendEmail;

    public byte toUploadToAlarmCentre;

    public short cameraNum;

    public short relayNum;

    public short maxSQETime;

    public short sqeTime;

    public byte[] sqeuenceCH = new byte[32];

    public byte[] toAlarmOut = new byte[16];
	/**
	 * DataOutputStream.writeShort writes each short high byte first. The two byte arrays are
	 * written whole, so their current lengths decide the output size.
	 */
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		DataOutputStream dos = new DataOutputStream(baos);      
        
		dos.writeShort(SupportUploadToAlarmCentre);  

		dos.writeShort(SupportSQE);
		dos.writeByte(toBuzzer);
		dos.writeByte(ShowText);
		dos.writeByte(sendEmail);
		dos.writeByte(toUploadToAlarmCentre);

		dos.writeShort(cameraNum);
		dos.writeShort(relayNum);
		dos.writeShort(maxSQETime);
		dos.writeShort(sqeTime);
		
		dos.write(sqeuenceCH);  
		dos.write(toAlarmOut);  
	   return baos.toByteArray();

	}
	/**
	 * Every short passes through the same 2-byte testbyte buffer, which each read overwrites. The
	 * two arrays are filled to their own lengths, 32 and 16.
	 */
	public static DVR4_TVT_TRIGGER_ALARM_OUT deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_TRIGGER_ALARM_OUT iReturn= new DVR4_TVT_TRIGGER_ALARM_OUT();		
		ServerTool m_util=new ServerTool();
		byte[] testbyte=new byte[2];

		// skip the bytes in front of the struct
		dis.read(data, 0, iReadBefore);	
		dis.read(testbyte, 0, 2);
		iReturn.SupportUploadToAlarmCentre=m_util.bytes2short(testbyte);	

		dis.read(testbyte, 0, 2);
		iReturn.SupportSQE=m_util.bytes2short(testbyte);

		// readByte throws EOFException if the buffer ends before these four flag bytes.
		iReturn.toBuzzer=dis.readByte();	
		iReturn.ShowText=dis.readByte();	
		iReturn.sendEmail=dis.readByte();	
		iReturn.toUploadToAlarmCentre=dis.readByte();	

		dis.read(testbyte, 0, 2);
		iReturn.cameraNum=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.relayNum=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.maxSQETime=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.sqeTime=m_util.bytes2short(testbyte);

		dis.read(iReturn.sqeuenceCH, 0, iReturn.sqeuenceCH.length);	
		dis.read(iReturn.toAlarmOut, 0, iReturn.toAlarmOut.length);
		bais.close();
		dis.close();	
		return iReturn;

	}
	/**
	 * 2 + 2 + 4*1 + 4*2 + 32 + 16 = 64 bytes, the length serialize writes.
	 */
	public static int GetStructSize(){
		return 64;
	}
}
