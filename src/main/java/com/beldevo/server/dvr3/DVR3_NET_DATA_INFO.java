/*
 * Decodes a 16-byte block of four 32-bit values, each converted by ServerTool, from a byte array
 * at a given offset.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DVR3_NET_DATA_INFO {

	public int dataType;
	public int end;
	public int index;
	public int dataNum;
	
	
	public static int GetStructSize() {
		
		return 16;
		
	}
	static public DVR3_NET_DATA_INFO deserialize(byte[] data,int iReadBefore) throws IOException {
		
		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
        ServerTool m_util = new ServerTool();
		DVR3_NET_DATA_INFO info = new DVR3_NET_DATA_INFO();
		
		// This advances the stream past the first iReadBefore bytes. It reads them back into data
		// at the same offsets, so the array's content stays the same.
		dis.read(data,0,iReadBefore);
	   
       	
       	// The fields are read in the order dataType, end, index, dataNum. With iReadBefore 8 they
       	// come from bytes 8–11, 12–15, 16–19 and 20–23.
       	byte[] testbyte=new byte[4];
       	
       	dis.read(testbyte,0,4);
       	info.dataType=m_util.bytes2int(testbyte);
       	
       	dis.read(testbyte,0,4);
       	info.end=m_util.bytes2int(testbyte);
       	
       	dis.read(testbyte,0,4);
       	info.index=m_util.bytes2int(testbyte);
       	
       	dis.read(testbyte,0,4);
       	info.dataNum=m_util.bytes2int(testbyte);
       	

       	

		return info;
		
	}
}
