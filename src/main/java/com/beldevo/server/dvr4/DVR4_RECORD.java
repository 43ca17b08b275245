/*
 * Decodes recording settings: eight consecutive 2-byte shorts, 16 bytes in all, read strictly in
 * field order after skipping iReadBefore bytes. Flags stay raw shorts, and no value is
 * range-checked.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_RECORD
{
	/* 仅录视频 */
	public short bOnlyVideo;
	/* 带音频录像 */
	public short bWithAudio;
	/* 绑定的音频输入通道号 */
	public short bindAudioChannel;
	/* 录像冗余开关 */
	public short bRedundancy;
	/* 报警前录像时间，单位为秒 */
	public short preAlarmTime;
	/* 报警后录像时间，单位为秒 */
	public short postAlarmTime;
	/* 录像到期时间，用来限制录像时间，单位为天， 值 0 表示当前设置没有期限 */
	public short expired;
	/* 指定通道支持的录像冗余功能，值 0 表示不支持冗余功能，值 1 表示支持冗余功能 */
	public short supportRedundancy;

	public static DVR4_RECORD deserialize ( byte[] data,int iReadBefore ) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		DVR4_RECORD iReturn = new DVR4_RECORD ( );
		ServerTool m_util = new ServerTool ( );
		// One 2-byte buffer serves every field; each read overwrites it before bytes2short
		// converts it.
		byte testbyte [] = new byte [ 2 ];
		dis.read ( data, 0, iReadBefore );
		dis.read ( testbyte, 0, 2 );
		iReturn.bOnlyVideo = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.bWithAudio = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.bindAudioChannel = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.bRedundancy = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.preAlarmTime = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.postAlarmTime = m_util.bytes2short ( testbyte );
		dis.read(testbyte, 0, 2);
		iReturn.expired = m_util.bytes2short ( testbyte );
		dis.read(testbyte, 0, 2);
		iReturn.supportRedundancy = m_util.bytes2short ( testbyte );
		// Closing happens only after all eight fields are read; both streams wrap an in-memory
		// array, so no outside resource is held.
		bais.close();
		dis.close();
		return iReturn;
	}


	public static int GetStructSize()
	{
		// 8 fields × 2 bytes = 16; keep this in step with the reads above when adding a field.
		return 8*2;
	}
}
