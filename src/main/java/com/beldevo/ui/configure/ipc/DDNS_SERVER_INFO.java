/*
 * Decodes a DDNS server entry from a buffer at offset iReadBefore: four single bytes (ID, support
 * property and two unused) followed by a 64-byte server name.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: DDNS_SERVER_INFO
 * @Description: DDNS information
 *
 */
class DDNS_SERVER_INFO {
	
	public byte ucDDNSID;					// DDNS ID
	public byte supportproperty;			// Not used
	public byte[] noused = new byte[2];		// Not used
	public byte[] szDDNSServerName = new byte[64]; // DDNS server name

	public static int GetMemorySize()
	{
		// The four one-byte fields count as 4, plus the 64-byte name, giving 68.
		return 4 + 64;
	}
	
	public static DDNS_SERVER_INFO deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 DDNS_SERVER_INFO daHead = new DDNS_SERVER_INFO();
		 
		 try
		 {
			 // Every field here is a single byte, so no byte-order conversion is needed.
			 dis.skip(iReadBefore);
			 daHead.ucDDNSID = dis.readByte();
			 daHead.supportproperty = dis.readByte();
			 daHead.noused[0] = dis.readByte();
			 daHead.noused[1] = dis.readByte();
			 
			 // Copies the name with readByte, which throws EOFException if the buffer ends before
			 // 64 bytes, unlike the bulk read used by the other records.
			 for(int i=0;i<64;i++)
			 {
		     	daHead.szDDNSServerName[i] = dis.readByte();
			 }
			 
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}

}
