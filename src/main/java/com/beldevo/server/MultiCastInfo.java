package com.beldevo.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// LAN search packet (multicast 234.55.55.55:23456)
public class MultiCastInfo
{
	public int head;
	public int cmd;
	public int ver;
	public int ipaddr;
	public int nHttpPort;
	public byte[] DevName = new byte[64];

	public static int GetStructSize(){
		return 4 * 5 + 64;
	}
	public byte[] serialize() throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();

		dos.writeInt(m_util.ntohl(head));
		dos.writeInt(m_util.ntohl(cmd));
		dos.writeInt(m_util.ntohl(ver));
		dos.writeInt(m_util.ntohl(ipaddr));
		dos.writeInt(m_util.ntohl(nHttpPort));
		dos.write(DevName, 0, 64);

		baos.close();
		dos.close();
		return baos.toByteArray();
	}
	public static MultiCastInfo deserialize(byte[] data, int iReadBefore) throws IOException{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		MultiCastInfo daHead = new MultiCastInfo();

		dis.skip(iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte,0,4);
		daHead.head = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.cmd = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.ver = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.ipaddr = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.nHttpPort = m_util.bytes2int(testbyte);
		dis.read(daHead.DevName,0,64);

		bais.close();
		dis.close();
		return daHead;
	}
}
