/*
 * Decodes one 8-byte stream capability entry: a 4-byte resolution mask and a 4-byte capability,
 * read in that order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_STREAM
{
	/* 该码流数据分辨率码流掩码信息 */
	public int resolutionMask;

	/* 码流能力 */
	public int capability;
	public static DVR4_STREAM deserialize ( byte[] data,int iReadBefore ) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		ServerTool m_util = new ServerTool ( );
		DVR4_STREAM mDecode = new DVR4_STREAM ( );
		// Skips iReadBefore bytes; DVR4_GROUP passes 0, having already copied the entry into the
		// start of its buffer.
		dis.read ( data, 0, iReadBefore );
		byte testbyte [] = new byte [ 4 ];
		dis.read ( testbyte, 0, 4 );
		mDecode.resolutionMask = m_util.bytes2int ( testbyte );
		dis.read(testbyte, 0, 4);
		mDecode.capability = m_util.bytes2int ( testbyte );

		bais.close();
		dis.close();
		return mDecode;
	}
	public static int GetStructSize()
	{
		// 2 ints × 4 bytes = 8; DVR4_GROUP reads this many bytes per entry.
		return 2*4;
	}
}
