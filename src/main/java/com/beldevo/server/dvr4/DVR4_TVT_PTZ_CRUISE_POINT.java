/*
 * Holds one cruise stop, made of a preset number, a speed and a dwell time, and converts it to and
 * from 4 bytes.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_CRUISE_POINT {
	/*typedef struct tagTvtPtzCruisePoint
{
	unsigned char presetNo;			//预置点号(也有吧人家页面上显示的值减1的)
	unsigned char speed;			//传输过来的是0~8级速度，返回0~63的速度
	unsigned short times;			//巡航时间，单位：秒
}TVT_PTZ_CRUISE_POINT;*/
	
	public byte   presetNo;			//预置点号(也有吧人家页面上显示的值减1的)
	public byte   speed;			//传输过来的是0~8级速度，返回0~63的速度
	public short times;			//巡航时间，单位：秒
	
	public static int GetStructSize(){
		return 1 + 1 + 2;
	}
	
	public byte [] serialize() throws IOException
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// write(int) keeps only the low 8 bits, so each byte field takes exactly one byte; times
		// follows as a big-endian short.
		dos.write(presetNo);
		dos.write(speed);
		dos.writeShort(times);
		return baos.toByteArray();
	}
	public static DVR4_TVT_PTZ_CRUISE_POINT deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PTZ_CRUISE_POINT iReturn = new DVR4_TVT_PTZ_CRUISE_POINT();
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = new byte[2];
		// Consuming iReadBefore bytes first means presetNo is read from that offset; readByte
		// throws EOFException if the array ends before it.
		dis.read(data,0, iReadBefore);
		
		iReturn.presetNo = dis.readByte();		
		iReturn.speed = dis.readByte();
		dis.read(testbyte,0,2);
		// times is decoded from the two bytes just read, using ServerTool.bytes2short.
		iReturn.times = m_util.bytes2short(testbyte);
		
		bais.close();
		dis.close();
		return iReturn;
	}

}
