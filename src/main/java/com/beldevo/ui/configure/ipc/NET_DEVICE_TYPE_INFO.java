/*
 * Decodes a fixed 64-byte device-type record from a byte array, starting at a caller-given offset.
 * After skipping that offset it reads sixteen 4-byte words in order, converting each with
 * ServerTool.bytes2int: eight named fields, then eight reserved words.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class NET_DEVICE_TYPE_INFO {
	int headFlag;
	int devicetype;
	int producttype;
	int netprotrocolver;
	int configver;
	int deviceID;
	int encryptType;
	int encryptParam;
	int[] ulReserve = new int[8];
	
	public NET_DEVICE_TYPE_INFO()
	{
		
	}
	/**
	 * 64 bytes: eight named 4-byte fields plus eight 4-byte reserved words.
	 */
	public static int GetStructSize(){
		return 64;
	}
	public static NET_DEVICE_TYPE_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		NET_DEVICE_TYPE_INFO dDeviceTypeInfo = new NET_DEVICE_TYPE_INFO();
		// Moves the stream past the first iReadBefore bytes by reading them back into the same
		// positions of data, so later reads start at the record.
		dis.read(data, 0, iReadBefore);
		// One 4-byte buffer is reused for every field, so each value must be converted before the
		// next read overwrites it.
		byte[] testbyte = new byte[4];
		
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.headFlag  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.devicetype  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.producttype  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.netprotrocolver  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.configver  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.deviceID  = m_util.bytes2int(testbyte);
		
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.encryptType  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0,  4);
		dDeviceTypeInfo.encryptParam  = m_util.bytes2int(testbyte);
		// These eight reserved words bring the total to 64 bytes, matching GetStructSize.
		for (int i = 0; i < 8; i++)
		{
			dis.read(testbyte, 0,  4);
			dDeviceTypeInfo.ulReserve[i]  = m_util.bytes2int(testbyte);

		}
		
		bais.close();
		dis.close();
		return dDeviceTypeInfo ;
	}
}
