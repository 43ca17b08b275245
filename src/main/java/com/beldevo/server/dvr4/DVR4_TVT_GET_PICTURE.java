/*
 * Picture query fields: a type mask, a time range and a 32-byte channel mask.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_GET_PICTURE {
	
	public int    typeMask;               //类型掩码
	public DVR4_TVT_LOCAL_TIME   startTime;    
	public DVR4_TVT_LOCAL_TIME   endTime;
	public byte[]    channelMask = new byte[32];        //通道，最多支持32通道，为0时表示所有通道
}
