/*
 * Reads a screen position, x and then y, each two bytes, from a byte array at a given offset.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_POSITION {
	public short x;
	public short y;
	
/*	typedef struct tagTVTPosition
	{
	unsigned short x;
	unsigned short y;
	}TVT_POSITION;*/
	public static int GetStructSize(){
		return 4;
	}
	public static DVR4_TVT_POSITION deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_POSITION rtnPosition = new DVR4_TVT_POSITION();
		ServerTool m_util = new ServerTool();
		byte [] testbyte = new byte[2];
		// Consuming iReadBefore bytes first means x is read from that offset, and the position
		// takes 4 bytes after it.
		dis.read(data,0, iReadBefore);
		dis.read(testbyte,0,2);
		rtnPosition.x = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		rtnPosition.y = m_util.bytes2short(testbyte);
		bais.close();
		dis.close();
		return rtnPosition;
	}
	
}
