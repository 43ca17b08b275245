/*
 * Decodes an FTP server entry from a buffer at offset iReadBefore in fixed order: 4-byte ID,
 * 36-byte description, 132-byte host, 2-byte port, 2 unused bytes, 68-byte user name, 68-byte
 * password and 132-byte path. GetMemorySize sums these to 444 bytes, the stride between
 * consecutive entries.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class FTP_SERVER {
	
	public int dwServerID;										//! FTP server ID
	public byte[] szServerName = new byte[36];								//! Server description
	public byte[] szHostName = new byte[132];									//! Server address
	/**
	 * Held as an int but filled from only two bytes in deserialize.
	 */
	public int nPort;											//! FTP port number
	public byte[] szUnused = new byte[2];										//! Not for use
	public byte[] szFtpUserName = new byte[68];								//! FTP user name
	public byte[] szFtpPasswd = new byte[68];								//! FTP password
	public byte[] szPath = new byte[132];

	public static int GetMemorySize()
	{
		// 4 + 36 + 132 + 2 (port) + 2 (unused) + 68 + 68 + 132 = 444, the byte layout deserialize
		// follows.
		return 4 + 36 + 132 + 2 + 2 + 68 + 68 + 132;
	}
	
	public static FTP_SERVER deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 FTP_SERVER daHead = new FTP_SERVER();
		 
		 byte[] temp = new byte[4];
		 
		 try
		 {
			 dis.skip(iReadBefore);
			 dis.read(temp,0, temp.length);
			 daHead.dwServerID = m_util.bytes2int(temp);
			 dis.read(daHead.szServerName,0, daHead.szServerName.length);
			 dis.read(daHead.szHostName,0, daHead.szHostName.length);
			 
			 // Only temp[0] and temp[1] are overwritten here; temp[2] and temp[3] still hold bytes
			 // of the server ID when bytes2short converts the array.
			 dis.read(temp,0, 2);
			 daHead.nPort = m_util.bytes2short(temp);
			 
			 dis.read(daHead.szUnused,0, daHead.szUnused.length);
			 dis.read(daHead.szFtpUserName,0, daHead.szFtpUserName.length);
			 dis.read(daHead.szFtpPasswd,0, daHead.szFtpPasswd.length);
			 dis.read(daHead.szPath,0, daHead.szPath.length);
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}

}
