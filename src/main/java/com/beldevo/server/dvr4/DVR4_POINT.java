/*
 * Converts one preset-tour point to and from a 4-byte record: a preset number byte, a speed byte,
 * then a 2-byte stay time in seconds. serialize and deserialize use this same order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_POINT
{
	/* 预置点编号 */
	public byte presetNo;
	/* 该预置点到下个预置点的移动速度 */
	public byte    speed;
	/* 在该预置点所停留的时间，单位为秒 */
	public short    times;
	public byte[] serialize() throws IOException
	// ByteArrayOutputStream 用于构造二进制数据流
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeByte(presetNo);
		dos.writeByte(speed);
		ServerTool m_util = new ServerTool();
		// times goes through ServerTool.short2bytes rather than DataOutputStream.writeShort, so
		// its byte order is whatever that helper produces; deserialize reads it back with
		// bytes2short.
		byte[] testbyte = m_util.short2bytes(times);
		dos.write(testbyte);
		return baos.toByteArray();
	}


	public static DVR4_POINT deserialize ( byte[] data ,int iReadBefore ) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		DVR4_POINT iReturn = new DVR4_POINT ( );
		ServerTool m_util = new ServerTool ( );
		byte testbyte [] = new byte [ 2 ];
		// Skips iReadBefore bytes, so the point may start at any offset in data.
		dis.read ( data, 0, iReadBefore );

		iReturn.presetNo = dis.readByte ( );
		iReturn.speed    = dis.readByte ( );

		dis.read ( testbyte, 0, 2 );
		iReturn.times= m_util.bytes2short ( testbyte );
		return iReturn;
	}

	public static int GetStructSize()
	{
		return 2 + 1 + 1;
	}
}
