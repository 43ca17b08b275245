/*
 * Builds a 16-byte PTZ control request from four ints, channel, speed, command type and parameter,
 * written in that order. Each is converted with ServerTool.ntohl, and the conversion replaces the
 * field's value in the object.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_PTZ_CTRL
{
	int chnn;
	int speed;
	int cmdType;
	int cmdPara;
	
	/**
	 * Four 4-byte ints, 4 × 4 = 16.
	 */
	public static int GetStructSize(){
		return 16;
	}
	
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		chnn = m_util.ntohl(chnn);
		dos.writeInt(chnn);
		
		speed = m_util.ntohl(speed);
		dos.writeInt(speed);
		
		cmdType = m_util.ntohl(cmdType);
		dos.writeInt(cmdType);
		
		cmdPara = m_util.ntohl(cmdPara);
		dos.writeInt(cmdPara);
		
		baos.close();
		dos.close();
		
		return baos.toByteArray();
	}
}
