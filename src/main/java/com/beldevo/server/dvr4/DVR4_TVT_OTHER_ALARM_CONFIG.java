/*
 * Holds the other-alarm configuration and converts it to and from a fixed binary layout: two
 * shorts, sixteen 64-byte trigger blocks, two more shorts and one final 64-byte trigger block.
 * serialize writes the fields in that order, and deserialize reads them back in the same order
 * from a byte array starting at a given offset. Each nested block is encoded and decoded by
 * DVR4_TVT_TRIGGER_ALARM_OUT itself.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_OTHER_ALARM_CONFIG {
	/*
	 * typedef struct tagTvtOtherAlarmConfig
{
	unsigned short recv;
	unsigned short exceptionNum;
	TVT_TRIGGER_ALARM_OUT exception[TVT_MAX_OTHER_EXCEPTION_NUM];//0 ,net break
	
	unsigned short enableDiskAlarm;
	unsigned short fromeSize;	
	TVT_TRIGGER_ALARM_OUT diskAlarm;
}TVT_OTHER_ALARM_CONFIG;
*/
	public short recv;
	public short exceptionNum;
	public DVR4_TVT_TRIGGER_ALARM_OUT [] exception;
	public short enableDiskAlarm;
	public short freeSize;
	public DVR4_TVT_TRIGGER_ALARM_OUT  diskAlarm;
	
	DVR4_TVT_OTHER_ALARM_CONFIG(){
		// The sixteen slots start as null; serialize fills any that are still empty, and
		// deserialize replaces all of them.
		exception = new DVR4_TVT_TRIGGER_ALARM_OUT[16];
		diskAlarm = new DVR4_TVT_TRIGGER_ALARM_OUT();
	}
	public static int GetStructSize(){
		// The size is 2 + 2 + 16 * 64 + 2 + 2 + 64 = 1096 bytes.
		return 1096;
	}
	
	
	public byte [] serialize() throws IOException
	
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeShort(recv);
		dos.writeShort(exceptionNum);
		// Null slots are replaced in place with default blocks, so all sixteen entries are
		// written; diskAlarm gets no such fill and must be non-null.
		for(int i=0;i<16;i++ ){
			if(exception[i]==null){
				exception[i] = new DVR4_TVT_TRIGGER_ALARM_OUT();				
			}
			dos.write(exception[i].serialize());	
		}
		dos.writeShort(enableDiskAlarm);
		dos.writeShort(freeSize);
		dos.write(diskAlarm.serialize());
		return baos.toByteArray();
	}
	public static DVR4_TVT_OTHER_ALARM_CONFIG deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_OTHER_ALARM_CONFIG iReturn = new DVR4_TVT_OTHER_ALARM_CONFIG();
		ServerTool m_util = new ServerTool();
		
		// One 64-byte buffer is reused for both shorts and blocks, so a 2-byte read refreshes only
		// its first two bytes.
		byte [] testbyte = new byte[64];
		// Reading the first iReadBefore bytes moves the stream past them, so the fields are taken
		// from that offset.
		dis.read(data,0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.recv = m_util.bytes2short(testbyte);
		
		dis.read(testbyte,0,2);
		iReturn.exceptionNum = m_util.bytes2short(testbyte);
		

		for(int i=0;i<16;i++ ){
			dis.read(testbyte,0,64);
			iReturn.exception[i] = DVR4_TVT_TRIGGER_ALARM_OUT.deserialize(testbyte, 0);			
		}
		
		
		dis.read(testbyte,0,2);
		iReturn.enableDiskAlarm = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.freeSize = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,64);
		iReturn.diskAlarm = DVR4_TVT_TRIGGER_ALARM_OUT.deserialize(testbyte, 0);
		
		return iReturn;
	}
	
}
