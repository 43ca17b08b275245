/*
 * Decodes one mail recipient entry: a 4-byte index converted by ServerTool.bytes2int, then a
 * 64-byte address, starting at iReadBefore. EMAIL_INFO reads eight of these back to back,
 * advancing its offset by GetMemorySize after each.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: EMAIL_RECV_ITEM
 * @Description: Collect the Mailbox list
 * 
 */
class EMAIL_RECV_ITEM {
	
	public int dwIndex;										// Mailbox Index
	public byte[] szRecvAddr = new byte[64];								// Mailbox Address

	public static int GetMemorySize()
	{
		// 4-byte index + 64-byte address = 68, the stride EMAIL_INFO uses between entries.
		return 64+4;
	}
	
	public static EMAIL_RECV_ITEM deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 EMAIL_RECV_ITEM daHead = new EMAIL_RECV_ITEM();
		 
		 byte[] temp = new byte[4];
		 
		 try
		 {
			 // Skips to this entry's start; the stream always begins at buffer index 0.
			 dis.skip(iReadBefore);
			 dis.read(temp,0, temp.length);
			 daHead.dwIndex = m_util.bytes2int(temp);
			 dis.read(daHead.szRecvAddr,0, daHead.szRecvAddr.length);
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}
	
}
