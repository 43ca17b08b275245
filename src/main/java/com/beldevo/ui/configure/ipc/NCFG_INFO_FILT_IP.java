package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: NCFG_INFO_FILT_IP
 * @Description: One filtered IP address (item 1043)
 * 
 */
class NCFG_INFO_FILT_IP {
	
	public int[] dwIp = new int[4];					// IP address, one byte per part
	public int ipMask;

	public static int GetMemorySize()
	{
		return 4 + 4;
	}
	
	public static NCFG_INFO_FILT_IP deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 NCFG_INFO_FILT_IP daHead = new NCFG_INFO_FILT_IP();
		 
		 byte[] temp = new byte[4];
		 
		 try
		 {
			 dis.skip(iReadBefore);
			 for (int i = 0; i < 4; i++)
			 {
				 daHead.dwIp[i] = dis.readUnsignedByte();
			 }
			 dis.read(temp,0, temp.length);
			 daHead.ipMask = m_util.bytes2int(temp);
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}
	
}
