/*
 * Decodes one real-time stream configuration: six consecutive 4-byte ints (ID, resolution, frame
 * rate, average bitrate, resolution mask, capability), 24 bytes as GetStructSize gives. DVR4_GROUP
 * sizes its scratch buffer from this value.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_REALSTREAM
{
	/* 码流索引号 */
	public int streamID;

	/* 分辨率 */
	public int resolution;

	/* 帧率配置值 */
	public int rate;

	/* 平均码流配置 */
	public int averageBitrate;

	/* 分辨率掩码配置 */
	public int resolutionMask;

	/* 能力 */
	public int capability;


	public static DVR4_REALSTREAM deserialize ( byte[] data ,int iReadBefore ) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		ServerTool m_util = new ServerTool ( );
		DVR4_REALSTREAM mChannel = new DVR4_REALSTREAM ( );
		// Skips the iReadBefore bytes ahead of the record; the copy lands on the same bytes it
		// reads, leaving data as it was.
		dis.read ( data, 0, iReadBefore );
		// One 4-byte buffer is reused for each field, so fields must be read in layout order.
		byte testbyte [] = new byte [ 4 ];
		dis.read ( testbyte, 0, 4 );
		mChannel.streamID = m_util.bytes2int ( testbyte );
		dis.read ( testbyte, 0, 4 );
		mChannel.resolution = m_util.bytes2int ( testbyte );
		dis.read ( testbyte, 0, 4 );
		mChannel.rate = m_util.bytes2int ( testbyte );
		dis.read(testbyte, 0, 4);
		mChannel.averageBitrate = m_util.bytes2int ( testbyte );
		dis.read(testbyte, 0, 4);
		mChannel.resolutionMask= m_util.bytes2int ( testbyte );
		dis.read(testbyte, 0, 4);
		mChannel.capability= m_util.bytes2int ( testbyte );
		return mChannel;
	}

	public static int GetStructSize()
	{
		return 6*4;
	}
}
