package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// packet head: headFlag 0x31313131, iLen = bytes after the head
class DataHead
{
	int headFlag;
	int iLen;

	public static int GetStructSize(){
		return 8;
	}
	public byte[] serialize() throws IOException{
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
	public static DataHead deserialize(DataInputStream dis, int iReadBefore) throws IOException{
		ServerTool m_util = new ServerTool();
		DataHead daHead = new DataHead();

		dis.mark(dis.available());
		dis.skip(iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte,0,4);
		daHead.headFlag = m_util.bytes2int(testbyte);

		dis.read(testbyte,0,4);
		daHead.iLen = m_util.bytes2int(testbyte);

		dis.reset();

		return daHead;
	}
}
