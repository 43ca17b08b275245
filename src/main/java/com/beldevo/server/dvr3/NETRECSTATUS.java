/*
 * Reads a 36-byte recording status record: a 4-byte channel count followed by four 8-byte
 * recording masks (manual, schedule, motion, sensor), each converted by ServerTool.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 校时信息及录像状态
 *
 */
class NETRECSTATUS 
{
	int chnn_count; // /< 通道数
	long ullManualRec; //手动录像掩码	
	long ullScheduleRec;	// /< 定时录像掩码
	long ullMotionRec;		// /< 移动侦测录象掩码
	long ullSensorRec;	// /< 告警触发录像掩码
	/**
	 * 结构体的大小
	 * 
	 * @return
	 */
	public static int GetStructSize()
	{
		// One 4-byte count plus four 8-byte masks: 4 + 32 = 36.
		return 4 + 8 *4;
	}

	/**
	 * 跳过iReadBefore字节后读取录像状态, 读取完成后流复位到原位置
	 * 
	 * @param dis
	 * @param iReadBefore
	 * @return
	 * @throws IOException
	 */
	public static NETRECSTATUS deserialize(DataInputStream dis,
			int iReadBefore) throws IOException 
	{
		dis.mark( dis.available( ) );
		dis.skip( iReadBefore );
		ServerTool m_util = new ServerTool();
		NETRECSTATUS daHead = new NETRECSTATUS( );
		// Eight bytes so the same buffer holds each mask; the count read fills only its first four
		// bytes.
		byte[] testbyte = new byte[8];
		dis.read( testbyte, 0, 4 );
		daHead.chnn_count = m_util.bytes2int( testbyte );
		dis.read( testbyte, 0, 8 );
		daHead.ullManualRec = m_util.byte2long( testbyte );
		dis.read( testbyte, 0, 8 );
		daHead.ullScheduleRec = m_util.byte2long( testbyte );
		dis.read( testbyte, 0, 8 );
		daHead.ullMotionRec = m_util.byte2long( testbyte );
		dis.read( testbyte, 0, 8 );
		daHead.ullSensorRec = m_util.byte2long( testbyte );
		dis.reset( );
		return daHead;
	}
}
