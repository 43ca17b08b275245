/*
 * Decodes a 172-byte video channel record from a byte array after skipping iReadBefore bytes. On
 * the wire six shorts come first, then four real-time stream blocks each parsed by
 * DVR4_REALSTREAM.deserialize, then the 64-byte name. This order differs from the field
 * declaration order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 定义视频通道信息
 */
class DVR4_CHANNEL {
	/**
	 * Byte[DVR4Product.TVT_MAX_TITLE_LEN]
	 * 通道的名称
	 */
	public byte[]	cameraName = new byte[DVR4Product.TVT_MAX_TITLE_LEN];
	/**
	 * Short
	 * （对于IPC，为所属组，0表示自定义，1表示在线，2表示已添加，3表示导入）
	 */
	public short group;		
	/**
	 * Short
	 * 码流个数（对于IPC）
	 */
	public short streamNum;	
	/**
	 * DVR4_REALSTREAM* 实时码流列表（对于IPC）
	 */
	public DVR4_REALSTREAM[] realStream = new DVR4_REALSTREAM[4];
	/**
	 * Short
	 * 是否支持云镜
	 */
	public short bEnablePTZ;       
	/**
	 * Short
	 * 是否可以设置协议/波特率（在线IPC或本地IPC可以设置云镜参数）
	 */
	public short bCanSetPotocol;   
	/**
	 * Short
	 * 支持预置位的个数
	 */
	public short presetNum;        
	/**
	 * Short
	 * 巡航个数
	 */
	public short cruiseNum;
	
	public static DVR4_CHANNEL deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		DVR4_CHANNEL mChannel = new DVR4_CHANNEL();
		dis.read(data, 0, iReadBefore);
		// Sized to one stream block, so the same buffer serves both the 2-byte reads and each full
		// block read.
		byte[] testbyte = new byte[DVR4_REALSTREAM.GetStructSize()];
		dis.read(testbyte, 0, 2);
		mChannel.group = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mChannel.streamNum = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mChannel.bEnablePTZ = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mChannel.bCanSetPotocol = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mChannel.presetNum = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mChannel.cruiseNum = m_util.bytes2short(testbyte);
		// All four slots are always read and filled, whatever streamNum says; the buffer is
		// refilled for each one, so each parsed stream must not depend on it afterwards.
		for (int i = 0; i < mChannel.realStream.length; i++) {
			dis.read(testbyte, 0, DVR4_REALSTREAM.GetStructSize());
			mChannel.realStream[i] = DVR4_REALSTREAM.deserialize(testbyte, 0);
		}
		// The name is read straight into its 64-byte field as the last part of the record.
		dis.read(mChannel.cameraName, 0, mChannel.cameraName.length);

		bais.close();
		dis.close();
		return mChannel;
	}

	/**
	 * 结构体的大小
	 * @return
	 */
	public static int GetStructSize() {
		return 172;
	}
}
