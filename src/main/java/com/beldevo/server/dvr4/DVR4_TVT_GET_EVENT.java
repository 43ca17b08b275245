/*
 * Builds an event-history search request. serialize writes the start time, the end time, the event
 * type mask and the 32-byte channel mask, in that order. GetStructSize gives the 68-byte total.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/***************************************
 * description: 获取报警事件的列表结构.
 * 
 * function : search the event history records.
 **************************************/

public class DVR4_TVT_GET_EVENT {
	
	public DVR4_TVT_LOCAL_TIME   startTime = new DVR4_TVT_LOCAL_TIME();  //查询起始时间
    public DVR4_TVT_LOCAL_TIME   endTime = new DVR4_TVT_LOCAL_TIME();   //查询结束时间
	/**
	 * Held as a long so that an unsigned 32-bit mask fits; serialize turns it into the 4 bytes
	 * that GetStructSize counts.
	 */
	public long    eventTypeMask;        //报警类型的掩码
	public byte[]    channelMask = new byte[32];  //通道的掩码,最多支持32个通道

	public byte[] serialize() throws IOException{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		byte[] testbyte;
		
		dos.write(startTime.serialize());
		dos.write(endTime.serialize());
		
		testbyte = m_util.unsingedInt2byte(eventTypeMask);
		dos.write(testbyte);
	    dos.write(channelMask);
	    
		return baos.toByteArray();
	}
	public static int GetStructSize(){
		return 16 * 2 + 4 + 32;
	}
}
