/*
 * Serializes a 12-byte snapshot request, an int stream ID followed by a long channel mask, with no
 * reading counterpart.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR3NET_JPEG_STREAM_INF0{
		
	int streamID;//要抓取图片的流ID
	long jpegCH;  //每个BIT对应一个通道 最多64通道
	
	public static int GetStructSize(){
		return 12;
	}
	
	public byte[] serialize() throws IOException {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    ServerTool m_util=new ServerTool();
	    
	    streamID=m_util.ntohl(streamID);
		dos.writeInt(streamID);
		
		byte[] testbyte;		    
	    // The mask goes through ServerTool.long2bytes rather than writeLong, and only its first 8
	    // bytes are written, so the byte order is whatever that helper produces.
	    testbyte=m_util.long2bytes(jpegCH);	 
	    dos.write(testbyte, 0, 8);
	    
		
		
	    baos.close();
	    dos.close();
	    
	    return baos.toByteArray();
	}
	

}
