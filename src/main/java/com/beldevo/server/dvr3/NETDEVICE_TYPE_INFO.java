/*
 * Peeks at a 64-byte device type header: sixteen consecutive 4-byte values, the eight named fields
 * followed by the eight reserved slots, each turned into an int by ServerTool.bytes2int. The
 * stream is marked before reading and reset after, so the caller's read position does not move.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

//设备类型信息
class NETDEVICE_TYPE_INFO 
{
	int  headFlag;
	int  devicetype;
	int  producttype;
	int  netprotrocolver;
	int  configver;
	int	 deviceID;         //device ID
	int  encryptType;      // /< 0表示不加密		1表示AES加密
	int  encryptParam;     //加密参数
	int []  ulReserve = new int[8];
		
	public static int GetStructSize()
    { 
        // 64 bytes is 16 values of 4 bytes each: the eight named ints plus the eight ints in
        // ulReserve.
        return 64; 
    }
	
	public static NETDEVICE_TYPE_INFO deserialize(DataInputStream dis, int iReadBefore) throws IOException
	{
		ServerTool m_util = new ServerTool();
		NETDEVICE_TYPE_INFO dDeviceTypeInfo = new NETDEVICE_TYPE_INFO();
		byte[] testbyte = new byte[4];
		// The mark limit is everything currently available, so the 64 bytes read below stay within
		// it and reset can return here.
		dis.mark(dis.available());
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.headFlag = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.devicetype = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.producttype = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.netprotrocolver = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.configver = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.deviceID = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.encryptType = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dDeviceTypeInfo.encryptParam = m_util.bytes2int(testbyte);
		for(int i =0;i<8;i++)
		{
			dis.read(testbyte,0,4);
			dDeviceTypeInfo.ulReserve[i]= m_util.bytes2int(testbyte);
		}
		dis.reset();
		return dDeviceTypeInfo;
	}
}
