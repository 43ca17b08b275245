/*
 * Builds a 28-byte live stream control request. The stream ID goes first as an int converted with
 * ServerTool.ntohl, and the three 64-bit channel values follow, each turned into 8 bytes by
 * ServerTool.long2bytes.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_LIVESTREAM_CTRL_INFO
{
	int streamID;
	long fastVideoCH;
	long slowVideoCH;
	long audioCH;
	
	/**
	 * One int and three 8-byte values, 4 + 3 × 8 = 28.
	 */
	public static int GetStructSize(){
		return 28;
	}
	
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		streamID = m_util.ntohl(streamID);
		dos.writeInt(streamID);
		
		byte[] testbyte = m_util.long2bytes(fastVideoCH);
		dos.write(testbyte, 0, 8);
		
		testbyte = m_util.long2bytes(slowVideoCH);
		dos.write(testbyte, 0, 8);
		
		testbyte = m_util.long2bytes(audioCH);
		dos.write(testbyte, 0, 8);
		
		baos.close();
		dos.close();
		
		return baos.toByteArray();
	}
}
