/*
 * Builds a recording search request. serialize writes the reserved short, the channel count, the
 * start and end times, the record type mask and finally the 32-byte channel mask. GetStructSize
 * gives the 72-byte total.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_GET_RECORD {
	
	public short     channelNum;     //要查询的通道数目
	public short     recv;           //保留字
	public byte[]      channelMask = new byte[32];     //通道的掩码,最多支持32路
	public DVR4_TVT_LOCAL_TIME    startTime = new DVR4_TVT_LOCAL_TIME();    //查询时间段的起始值
	public DVR4_TVT_LOCAL_TIME    endTime = new DVR4_TVT_LOCAL_TIME();   //查询时间段的终止值
	/**
	 * A long, so that an unsigned 32-bit mask fits; it is written as four bytes.
	 */
	public long    recordTypeMask;   //查询录像类型的掩码，有意义的值：DVR4_TVT_RECORD_TYPE_6.0_TIMER/DVR4_TVT_RECORD_TYPE_6.0_MANUAL/DVR4_TVT_RECORD_TYPE_6.0_EVENT
	
	/**
	 * Wire order differs from declaration order: recv is written before channelNum, and
	 * channelMask goes last, after the time range and type mask.
	 */
	public byte[] serialize() throws IOException{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		byte[] testbyte = m_util.short2bytes(recv);
		dos.write(testbyte,0,2);
		testbyte = m_util.short2bytes(channelNum);
		dos.write(testbyte,0,2);
		dos.write(startTime.serialize());
		dos.write(endTime.serialize());
		
		testbyte = m_util.unsingedInt2byte(recordTypeMask);
		dos.write(testbyte);
		dos.write(channelMask);
		
		return baos.toByteArray();
	}
	public static int GetStructSize(){
		return 2+2+32+16 * 2 + 4;
	}
}
