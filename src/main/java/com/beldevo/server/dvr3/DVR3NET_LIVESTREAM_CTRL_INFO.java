/*
 * Serializes a 36-byte live-stream control request in field order: an int stream ID, then four
 * long channel masks for three video streams and audio.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR3NET_LIVESTREAM_CTRL_INFO{
		
	int streamID;
    long fastVideoCH;
    long slowVideoCH;
    long threeVideoCH;
    long audioCH;
    
    
    
	public static int GetStructSize(){
		// 36 = 4 bytes for the stream ID + 4 longs × 8.
		return 36;
	}
	
	public byte[] serialize() throws IOException {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    ServerTool m_util=new ServerTool();
	    
	    streamID=m_util.ntohl(streamID);
		dos.writeInt(streamID);
		
		byte[] testbyte;		    
	    // Each mask is converted by ServerTool.long2bytes and exactly 8 bytes are written. The
	    // same array variable is refilled for the next mask.
	    testbyte=m_util.long2bytes(fastVideoCH);	 
	    dos.write(testbyte, 0, 8);
	    
	    testbyte=m_util.long2bytes(slowVideoCH);	 
	    dos.write(testbyte, 0, 8);
	    
	    testbyte=m_util.long2bytes(threeVideoCH);	 
	    dos.write(testbyte, 0, 8);
	    
	    testbyte=m_util.long2bytes(audioCH);	 
	    dos.write(testbyte, 0, 8);
	    
		
		
	    baos.close();
	    dos.close();
	    
	    return baos.toByteArray();
	}
	

}
