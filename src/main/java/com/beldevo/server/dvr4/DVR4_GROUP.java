/*
 * Decodes a stream-group record from a byte array: a 2-byte recv index, a 2-byte stream count,
 * then four 8-byte DVR4_STREAM entries, 36 bytes in all as GetStructSize reports. All four slots
 * are decoded whatever streamNum says.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_GROUP
{
	/* 用于控制实时流索引 */
	public short recv;
	/* 实时流的数量; 最大为4 */
	public short streamNum;
	/* 实时流信息数据 */
	public DVR4_STREAM[] realStream = new DVR4_STREAM[4];

	public static DVR4_GROUP deserialize ( byte[] data,int iReadBefore ) throws IOException
	// ByteArrayInputStream 用于构造二进制数据流
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		ServerTool m_util = new ServerTool ( );
		DVR4_GROUP iReturn = new DVR4_GROUP ( );
		// Advances past the first iReadBefore bytes; they are copied back onto the same positions
		// they came from, so data is left as it was.
		dis.read ( data, 0, iReadBefore );
		byte[] testbyte = new byte [ DVR4_REALSTREAM.GetStructSize ( ) ];
		dis.read ( testbyte, 0, 2 );
		iReturn.recv = m_util.bytes2short ( testbyte );

		dis.read ( testbyte, 0, 2 );
		iReturn.streamNum = m_util.bytes2short ( testbyte );


		for ( int i = 0; i < iReturn.realStream.length; i++ )
		{
			dis.read ( testbyte, 0, DVR4_STREAM.GetStructSize ( ) );
			iReturn.realStream[i] = DVR4_STREAM.deserialize ( testbyte, 0 );
		}
		return iReturn;
	}
	public static  int GetStructSize()
	{
		return 2*2+4*8;
	}


}
