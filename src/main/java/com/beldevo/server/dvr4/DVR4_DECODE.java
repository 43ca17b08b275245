/*
 * Decodes the decoder configuration: two short counts, then DVR4Product.TVT_MAX_DECODE_NUM (128)
 * stream entries, each parsed by DVR4_STREAM.deserialize from one reused buffer.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 定义解码设备的配置信息
 */
class DVR4_DECODE {
	/**
	 * 结构大小
	 */
	public static int GetStructSize() {
		// The 4 bytes of counts leave 1024 bytes, which over 128 stream slots comes to 8 each.
		return 1028;
	}

	public static DVR4_DECODE deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		DVR4_DECODE mDecode = new DVR4_DECODE();
		dis.read(data, 0, iReadBefore);
		// Sized to one stream entry, so it also holds the 2-byte counts.
		byte[] testbyte = new byte[DVR4_STREAM.GetStructSize()];
		dis.read(testbyte, 0, 2);
		mDecode.decodeChnnNum = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mDecode.streamNum = m_util.bytes2short(testbyte);
		// All 128 slots are read regardless of streamNum, so the input must hold the full table.
		for (int i = 0; i < mDecode.stream.length; i++) {
			dis.read(testbyte, 0, DVR4_STREAM.GetStructSize());
			mDecode.stream[i] = DVR4_STREAM.deserialize(testbyte, 0);
		}
		bais.close();
		dis.close();
		return mDecode;
	}

	/**
	 * Short
	 * 支持的解码个数
	 */
	public short decodeChnnNum;
	/**
	 * Short
	 * 支持的码流个数
	 */
	public short streamNum;
	/**
	 * STREAM STREAM[DVR4Product.TVT_MAX_DECODE_NUM]
	 */
	public DVR4_STREAM[] stream = new DVR4_STREAM[DVR4Product.TVT_MAX_DECODE_NUM];
}
