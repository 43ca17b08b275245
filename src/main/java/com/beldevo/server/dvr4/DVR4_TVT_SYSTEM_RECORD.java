/*
 * Holds per-channel recording settings for 32 channels and builds them from a byte buffer. It
 * reads two shorts, 32 record-type ints, a 32 by 4 grid of 16-byte encode entries, then 32 16-byte
 * record entries, all in wire order. The constructor allocates the arrays that deserialize then
 * fills in place.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;

class DVR4_TVT_SYSTEM_RECORD {
	public short channelNum;
	public short recv;
	public int[] recordType = new int[32];
	public DVR4_ENCODE[][] encode;
	public DVR4_RECORD[] record;
	/**
	 * Reads recv before channelNum, although the fields are declared the other way round. Each
	 * nested entry is decoded from a 16-byte slice with a zero skip offset.
	 */
	public static DVR4_TVT_SYSTEM_RECORD deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);		
		DVR4_TVT_SYSTEM_RECORD iReturn= new DVR4_TVT_SYSTEM_RECORD();		
		ServerTool m_util=new ServerTool();
		byte[] testbyte=new byte[16];
		// skip the bytes in front of the struct
		dis.read(data, 0, iReadBefore);	
		dis.read(testbyte, 0, 2);
		iReturn.recv=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.channelNum=m_util.bytes2short(testbyte);
		int i;
		for(i=0;i<32;i++)
		{
			dis.read(testbyte, 0, 4);
			iReturn.recordType[i]=m_util.bytes2int(testbyte);
		}
		for(i=0;i<32;i++)
		{
			for(int j=0;j<4;j++)
			{
				dis.read(testbyte, 0, 16);
				iReturn.encode[i][j]=DVR4_ENCODE.deserialize(testbyte, 0);
			}
		}
		for(i=0;i<32;i++)
		{
			dis.read(testbyte, 0, 16);
			iReturn.record[i]=DVR4_RECORD.deserialize(testbyte, 0);
		}
		
		bais.close();
		dis.close();	
		return iReturn;
	}
	public static int GetStructSize(){
		// 2 + 2 + 32*4 + 32*4*16 + 32*16 = 2692, the number of bytes deserialize consumes after
		// the skipped prefix.
		return 2692;
	}
	/**
	 * deserialize stores into encode[i][j] and record[i] without creating those arrays, so they
	 * must be allocated here; the grid starts as 32 rows of 4 null slots.
	 */
	DVR4_TVT_SYSTEM_RECORD(){
		int[] dimensions = {32,4};
		this.encode = (DVR4_ENCODE[][])Array.newInstance(DVR4_ENCODE.class, dimensions);
		this.record = new DVR4_RECORD[32];
	}
}
