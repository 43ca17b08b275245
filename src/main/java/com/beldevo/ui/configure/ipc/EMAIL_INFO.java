package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: EMAIL_INFO
 * @Description: Email information
 * 
 */
class EMAIL_INFO {
	
	public byte[] server = new byte[132];						// Sending Server Domain Name or IP Address
	public int nPort;							// Sending port for the SMTP server
	public byte[] address = new byte[132];						// Mail Sending Address
	public byte[] userName = new byte[132];						// The username for landing Mail
	public byte[] password= new byte[36];							// The password for landing Mail
	public byte chSSL;										// Sending Mail encryption
	public int authMethod;                    // Verification Methods for Sending Mail Server.
	public byte noused;										// Not used
	EMAIL_RECV_ITEM stRecvList[] = new EMAIL_RECV_ITEM[8];	// Collect the Mailbox list

	public static int GetMemorySize()
	{
		// 4+2+1+1 + 132*3 + 36 = 440 header bytes, plus 8 receivers * 68 = 544, gives 984.
		return 984;
	}
	
	public static EMAIL_INFO deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 EMAIL_INFO daHead = new EMAIL_INFO();
		 
		 byte[] temp = new byte[4];
		 
		 try
		 {
			 // Wire order differs from declaration order: authMethod, 2-byte port, SSL byte,
			 // unused byte, then server, address, userName, password.
			 dis.skip(iReadBefore);
			 dis.read(temp,0, temp.length);
			 daHead.authMethod = m_util.bytes2int(temp);
			 
			 // The port takes only 2 bytes on the wire.
			 dis.read(temp,0, 2);
			 daHead.nPort = m_util.bytes2short(temp);
			 
			 daHead.chSSL = dis.readByte();
			 daHead.noused = dis.readByte(); 
			 
			 
			 dis.read(daHead.server,0, daHead.server.length);
			 dis.read(daHead.address,0, daHead.address.length);
			 dis.read(daHead.userName,0, daHead.userName.length);
			 dis.read(daHead.password,0, daHead.password.length);
			 
			 // Receivers start after the 440-byte header. They are parsed from buffer by absolute
			 // offset, 68 bytes apart.
			 int offset = iReadBefore + 132*3+36+2+1+1+4;
			 for(int i = 0; i < 8; i++)
			 {
				 daHead.stRecvList[i] = EMAIL_RECV_ITEM.deserialize(buffer,offset);
				 offset += EMAIL_RECV_ITEM.GetMemorySize();
			 }
			 
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}

}
