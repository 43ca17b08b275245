/*
 * Decodes a 336-byte camera status record from a byte array after skipping iReadBefore bytes: four
 * shorts read through ServerTool, then the 260-byte address and the 68-byte name copied raw.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 模拟通道的状态
 */
class DVR4_CHANNEL_TVT_CAMERA_STATUS {
	/**
	 * Short
	 * 使能状态（0表示不使能，1表示使能）
	 */
	public short enable;
	/**
	 * Short
	 * 在线状态（0表示不在线，1表示在线）
	 */
	public short online;
	/**
	 * Byte*[256 + 4]
	 * 网络地址
	 */
	public byte[] networkAddr = new byte[256 + 4];
	/**
	 * Byte*[TVT_MAX_TITLE_LEN + 4]
	 * 名称
	 */
	public byte[] cameraName = new byte[DVR4Product.TVT_MAX_TITLE_LEN + 4];
	/**
	 * Short
	 * 端口号
	 */
	public short httpPort;
	/**
	 * Short
	 * Tcp服务端数据端口
	 */
	public short dataPort;
	
	public static DVR4_CHANNEL_TVT_CAMERA_STATUS deserialize(byte[] data,
			int iReadBefore) throws IOException {
		DVR4_CHANNEL_TVT_CAMERA_STATUS mCamera = new DVR4_CHANNEL_TVT_CAMERA_STATUS();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		dis.read(data, 0, iReadBefore);
		// Two bytes suffice, since only shorts pass through this buffer; the byte arrays are
		// filled directly.
		byte[] testbyte = new byte[2];
		dis.read(testbyte, 0, 2);
		mCamera.enable = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mCamera.online = m_util.bytes2short(testbyte);
		// Both ports are read before the address and name, unlike the field declaration order.
		dis.read(testbyte, 0, 2);
		mCamera.httpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		mCamera.dataPort = m_util.bytes2short(testbyte);
		dis.read(mCamera.networkAddr, 0, mCamera.networkAddr.length);
		dis.read(mCamera.cameraName, 0, mCamera.cameraName.length);
		return mCamera;
	}

	/**
	 * 结构体的大小
	 * @return
	 */
	public static int GetStructSize() {
		// Four 2-byte shorts + 260 address bytes + 68 name bytes = 8 + 260 + 68 = 336.
		return 336;
	}
}
