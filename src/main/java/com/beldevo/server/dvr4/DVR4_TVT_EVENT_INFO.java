/*
 * Decodes one alarm event record from a byte buffer that may carry other data ahead of it. It
 * reads the channel, the event type, local and GMT start and end times, two shorts and a 32-byte
 * channel list. Nested times are cut into a shared 16-byte scratch buffer and decoded by their own
 * deserialize methods. GetStructSize gives the 92-byte record length.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

//报警事件信息结构体.
public class DVR4_TVT_EVENT_INFO {
	
	public int              channel;				// report channel num (alarm from IP camera)
	public int              eventType;        //事件类型
	public DVR4_TVT_LOCAL_TIME    localStartTime = new DVR4_TVT_LOCAL_TIME();  //普通本地开始时间
	public DVR4_TVT_LOCAL_TIME    localEndTime = new DVR4_TVT_LOCAL_TIME();    //普通本地结束时间
	public DVR4_TVT_DATE_TIME     startTime = new DVR4_TVT_DATE_TIME(); 	   // 开始结束时间GMT
	public DVR4_TVT_DATE_TIME     endTime = new DVR4_TVT_DATE_TIME(); 	
	
	public short            recv;               //保留 
	public short            channelNum;         //通道数
	public byte[]              toRecordCH = new byte[32]; //需要录像的通道

	/**
	 * Skips iReadBefore bytes, then reads the fields in declaration order. Each nested time reads
	 * exactly its own GetStructSize bytes into testbyte, so testbyte must be at least as large as
	 * the largest of them, 16 bytes, or read throws.
	 */
	public static DVR4_TVT_EVENT_INFO deserialize(byte[] data,int iReadBefore) throws IOException{
		DVR4_TVT_EVENT_INFO iReturn = new DVR4_TVT_EVENT_INFO();
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
	    DataInputStream dis=new DataInputStream(bais);
	    ServerTool m_util = new ServerTool();
	    byte[] testbyte = new byte[16];

	    dis.mark(dis.available());
	    dis.skip(iReadBefore);
	    
	    dis.read(testbyte,0,4);
	    iReturn.channel = m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte,0,4);
	    iReturn.eventType = m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte,0,DVR4_TVT_LOCAL_TIME.GetStructSize());
	    iReturn.localStartTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
	    dis.read(testbyte,0,DVR4_TVT_LOCAL_TIME.GetStructSize());
	    iReturn.localEndTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
	    
	    dis.read(testbyte,0,DVR4_TVT_DATE_TIME.GetStructSize());
	    iReturn.startTime = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);
	    dis.read(testbyte,0,DVR4_TVT_DATE_TIME.GetStructSize());
	    iReturn.endTime = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);
	    
	    dis.read(testbyte,0,2);
	    iReturn.recv = m_util.bytes2short(testbyte);
	    dis.read(testbyte,0,2);
	    iReturn.channelNum = m_util.bytes2short(testbyte);
	    
	    dis.read(iReturn.toRecordCH,0,iReturn.toRecordCH.length);
		return iReturn;
	}
	
	/**
	 * 4+4 for channel and type, 16*2 for local times, 8*2 for GMT times, 2+2 for the shorts and 32
	 * channel bytes: 92.
	 */
	public static int GetStructSize(){
		return 4 + 4 + 16 * 2 + 8 * 2+2+2 + 32;
	}
}
