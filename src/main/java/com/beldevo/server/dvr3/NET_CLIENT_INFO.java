/*
 * Decodes a 48-byte client entry from a byte array after skipping iReadBefore bytes: port and
 * status as 2-byte shorts, client type and IP as 4-byte ints, then the 36-byte user field copied
 * raw.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class NET_CLIENT_INFO 
{
	public short          port;						//客户端端口
	public short          status;					//客户端状态
	public int          clientType;
	public int            IP;						//客户端IP地址
	public byte[]			User = new byte[36];//客户端用户
	/**
	 * 结构体的大小
	 * @return
	 */
	public static int GetStructSize()
	{
		// 2 + 2 + 4 + 4 + 36 = 48 bytes, matching the reads in deserialize.
		return 48;
	}
	
	public static NET_CLIENT_INFO deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		byte[] testbyte = new byte[4];
		ServerTool m_util = new ServerTool();
		NET_CLIENT_INFO iReturn= new NET_CLIENT_INFO();	
		dis.read(data,0,iReadBefore);	
		dis.read(testbyte,0,2);
		iReturn.port = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.status = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		iReturn.clientType = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		iReturn.IP = m_util.bytes2int(testbyte);
		dis.read(iReturn.User,0,iReturn.User.length);
		return iReturn;	
	}
}
