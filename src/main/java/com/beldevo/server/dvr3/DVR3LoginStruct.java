/*
 * Builds a 120-byte login request and has no reading counterpart. serialize writes, in field
 * order, two ints, four fixed-size byte fields and a trailing int.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class  DVR3LoginStruct
{


	int connectType;
	int IP;//注册设备所在IP
	byte[] userName = new byte[36];//注册字串
	byte[] password = new byte[36];//密码
	byte[] computerName = new byte[28];
	byte[] MAC = new byte[6];
	byte[] resv = new byte[2];
	int netprotocolver;//网络协议版本号
	
	public static int GetStructSize(){
		// 120 = 4 + 4 + 36 + 36 + 28 + 6 + 2 + 4.
		return 120;
	}
	
	public byte[] serialize() throws IOException {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    ServerTool m_util=new ServerTool();
	    
	    connectType=m_util.ntohl(connectType);
		dos.writeInt(connectType);
		
		IP=m_util.ntohl(IP);
		dos.writeInt(IP);
		
		// Byte arrays are written raw at fixed lengths. A replacement array shorter than the
		// length makes write throw IndexOutOfBoundsException, and bytes beyond the length are left
		// out.
		dos.write(userName, 0, 36);
		
		dos.write(password, 0, 36);
		
		dos.write(computerName, 0, 28);
		
		dos.write(MAC, 0, 6);
		
		dos.write(resv, 0, 2);
		
		netprotocolver=m_util.ntohl(netprotocolver);
		dos.writeInt(netprotocolver);
		

	    baos.close();
	    dos.close();
	    
	    return baos.toByteArray();
	}

	
}
