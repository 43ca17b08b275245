package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: NCFG_INFO_USER
 * @Description: One user of the ipcamera (item 265)
 * 
 */
class NCFG_INFO_USER {
	
	public int group;								// User group, 0 = unused entry
	public byte[] name = new byte[132];				// User name
	public byte[] password = new byte[132];			// Password
	public byte[] MAC = new byte[8];				// Bound MAC address
	public byte reserved;
	public byte ucBindMac;							// 1 = bound to MAC

	public static int GetMemorySize()
	{
		return 4 + 132 + 132 + 8 + 1 + 1;
	}
	
	public static NCFG_INFO_USER deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 NCFG_INFO_USER daHead = new NCFG_INFO_USER();
		 
		 byte[] temp = new byte[4];
		 
		 try
		 {
			 dis.skip(iReadBefore);
			 dis.read(temp,0, temp.length);
			 daHead.group = m_util.bytes2int(temp);
			 dis.read(daHead.name,0, daHead.name.length);
			 dis.read(daHead.password,0, daHead.password.length);
			 dis.read(daHead.MAC,0, daHead.MAC.length);
			 daHead.reserved = dis.readByte();
			 daHead.ucBindMac = dis.readByte();
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}
	
}
