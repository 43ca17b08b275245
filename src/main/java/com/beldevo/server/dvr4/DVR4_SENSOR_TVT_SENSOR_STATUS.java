/*
 * Decodes a sensor channel record: two 2-byte shorts, enable and channel number, followed by raw
 * byte arrays of 260, 68 and 32 bytes for address, name and recording name.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 设备传感器信息
 */
class DVR4_SENSOR_TVT_SENSOR_STATUS
{
	/* 是否存在此通道 */
	public short enable;
	/* 通道号 */
	public short bNO;
	/* 通道网络地址 */
	public byte[] networkAddr = new byte[260];
	/* 通道名字 */
	public byte[] name = new byte[68];
	/* 通道录像名字 */
	public byte[] toRecord = new byte[32];



	/**
	 * java 存在不能像 C/C++一样映射结构体，如果要得到结构体现在的方法时通过
	 * 对byte数组进行解析实现读取内存
	 */
	public static DVR4_SENSOR_TVT_SENSOR_STATUS deserialize ( byte[] data,int iReadBefore ) throws IOException
	{
		DVR4_SENSOR_TVT_SENSOR_STATUS mSensor = new DVR4_SENSOR_TVT_SENSOR_STATUS ( );
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		ServerTool m_util = new ServerTool ( );
		// Skips the leading iReadBefore bytes before the first field.
		dis.read ( data, 0, iReadBefore );
		byte testbyte [] = new byte [ 2 ];
		dis.read ( testbyte, 0, 2 );
		mSensor.enable = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		mSensor.bNO = m_util.bytes2short ( testbyte );
		// The text fields are copied as raw bytes with no character decoding; each read is bounded
		// by the array's preset length.
		dis.read(mSensor.networkAddr,0, 260);
		dis.read(mSensor.name,0, 68 );
		dis.read(mSensor.toRecord,0, 32 );
		return mSensor;
	}



	public static int GetStructSize()
	{
		// 2 + 2 + 260 + 68 + 32 = 364 bytes.
		return
				2+ //enable
						2+ //bNO
					260 +//network
					68 +//name
					32 ; //toRecord
	}


}
