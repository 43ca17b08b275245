/*
 * Decodes a 40-byte network status record from a byte array, starting iReadBefore bytes in. The
 * four enable flags are taken as raw bytes, the two ports as shorts and the addresses and status
 * as ints through ServerTool, and the MAC comes last as 8 raw bytes.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 网络状态信息 定义结构体.
 * 
 */
public class NETWORK_STATUS_INFO
{
	public byte bDHCP;		//是否启动DHCP(0-无效,1-有效)
	public byte bPPPoE;		//是否启动PPPoE(0-无效,1-有效)
	public byte bDDNS;		//是否启动DDNS(0-无效,1-有效)
	public byte bWiFi;		//是否启动WiFi(0-无效,1-有效)
	public short httpPort;		//http 端口
	public short	serverPort;	//服务器侦听端口
	public int		IP;
	public int		subMask;
	public int		gateway;
	public int		DNS1;
	public int		DNS2;
	public byte[] MAC = new byte[8];
	public int	  netstatus;
	/**
	 * 结构体的大小
	 * @return
	 */
	public static int GetStructSize()
	{
		// 4 flag bytes + 2 ports of 2 bytes + 6 ints of 4 bytes + 8 MAC bytes = 4 + 4 + 24 + 8 =
		// 40.
		return 40;
	}
	
	public static NETWORK_STATUS_INFO deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		NETWORK_STATUS_INFO iReturn= new NETWORK_STATUS_INFO();
		byte[] testbyte = new byte[4];
		ServerTool m_util = new ServerTool();
		// Moves the stream past the first iReadBefore bytes; the bytes read are written back over
		// the same positions of data.
		dis.read(data,0,iReadBefore);	
		
		iReturn.bDHCP = dis.readByte();
		iReturn.bPPPoE = dis.readByte();
		iReturn.bDDNS = dis.readByte();
		iReturn.bWiFi = dis.readByte();
		dis.read(testbyte,0,2);
		iReturn.httpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.serverPort = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		iReturn.IP = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		iReturn.subMask = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		iReturn.gateway = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		iReturn.DNS1 = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		iReturn.DNS2 = m_util.bytes2int(testbyte);
		// On the wire netstatus comes before MAC, the reverse of the field order above.
		dis.read(testbyte,0,4);
		iReturn.netstatus = m_util.bytes2int(testbyte);
		dis.read(iReturn.MAC,0,iReturn.MAC.length);
		
		return iReturn;	
	}
}
