/*
 * Packs a PTZ command of three ints (speed, command type and command parameter) into 12 bytes.
 * Each int is passed through ServerTool.ntohl before writeInt.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * PTZ控制指令
 * */
class IPC_NET_PTZ_CTRL 
{
	int speed;
	int cmdType;
	int cmdPara;
	
	public static int GetStructSize()
	{
		return 3*4;
	}
	
	/** 序列化 */
	public byte[] serialize() throws java.io.IOException 
	{
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();
	      DataOutputStream dos = new DataOutputStream(baos);
	      ServerTool m_util = new ServerTool();
	      
	      // Each converted value replaces its field, so after serialize the object holds the
	      // converted values.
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
