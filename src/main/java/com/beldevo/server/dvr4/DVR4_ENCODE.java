/*
 * Decodes a 16-byte encoder setting from a byte array after skipping iReadBefore bytes: eight
 * 2-byte values read in declaration order through ServerTool.bytes2short, from resolution to
 * supportGOP.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 定义编码设备的配置信息
 */
class DVR4_ENCODE {
	/**
	 * Short
	 * 分辨率 取值为RESOLUTION_VALUE, 不支持的值 无效
	 */
	public short resolution;
	/**
	 * Short
	 * 帧率
	 */
	public short rate;
	/**
	 * Short
	 * 压缩格式见 ENCODE_TYPE
	 */
	public short encodeType;
	/**
	 * Short
	 * 编码质量(仅在使用定码率时有效)
	 */
	public short quality;
	/**
	 * Short
	 * 编码码流值KB(仅在使用变码率时有效)
	 */
	public short averageBitrate;
	/**
	 * Short
	 * 是否录像 0：表示不录像,1：表示录像 注意：备用
	 */
	public short recv;
	/**
	 * Short
	 * 帧间距(GOP) I帧的间距
	 */
	public short GOP;
	/**
	 * Short
	 * 是否支持GOP 0：表示不支持，1：表示支持
	 */
	public short supportGOP;

	/**
	 * 结构大小
	 * @return
	 */
	public static int GetStructSize() {
		// Eight shorts of 2 bytes each: 16 bytes.
		return 8 * 2;
	}

	public static DVR4_ENCODE deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_ENCODE iReturn = new DVR4_ENCODE();
		ServerTool m_util = new ServerTool();
		// Two bytes, one field at a time, with each read overwriting the previous one.
		byte[] testbyte = new byte[2];
		// Reads the first iReadBefore bytes back into data itself, which only moves the stream
		// forward since they land where they came from; the fields then start at offset
		// iReadBefore.
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte, 0, 2);
		iReturn.resolution = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.rate = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.encodeType = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.quality = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.averageBitrate = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.recv = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.GOP = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.supportGOP = m_util.bytes2short(testbyte);
		
		bais.close();
		dis.close();
		return iReturn;
	}
}
