package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

// packet head: headFlag 0x31313131, iLen = bytes after the head
class IPC_DataHead
{
	int headFlag;
	int iLen;

	public static int GetStructSize()
	{
		return 8;
	}

	public byte[] serialize() throws java.io.IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();

		headFlag = m_util.ntohl(headFlag);
		dos.writeInt(headFlag);
		iLen = m_util.ntohl(iLen);
		dos.writeInt(iLen);

		baos.close();
		dos.close();
		return baos.toByteArray();
	}

	public static IPC_DataHead deserialize(byte[] data, int iReadBefore) throws java.io.IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();

		IPC_DataHead daHead = new IPC_DataHead();
		dis.skip(iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.headFlag = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.iLen = m_util.bytes2int(testbyte);

		bais.close();
		dis.close();
		return daHead;
	}
}
