/*
 * Builds the 16-byte PTZ control request: channel, speed, command type and parameter, each passed
 * through ServerTool.ntohl and written as a 4-byte int.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_PTZ_CTRL 
{
	int	chnn;			// /< 通道号
	int	speed;		// /< 速度	 取值范围根据设备而定，一般1到8；
	int	cmdType;		// /< 命令类型 
	int	cmdPara;
	/**
	 * 结构体的大小
	 * 
	 * @return
	 */
	public static int GetStructSize()
	{
		return 4 * 4;
	}
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		// Fields are overwritten with their converted values, so serialize once per set of values;
		// a second call converts them again.
		chnn = m_util.ntohl(chnn);
		dos.writeInt(chnn);
		speed = m_util.ntohl(speed);
		dos.writeInt(speed);
		cmdType = m_util.ntohl(cmdType);
		dos.writeInt(cmdType);
		cmdPara = m_util.ntohl(cmdPara);
		dos.writeInt(cmdPara);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
