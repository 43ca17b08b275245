/*
 * Represents a rectangle as four shorts, x, y, cx and cy. They are serialized in that order as 8
 * bytes and read back with the same layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_AREA {
	public short x;
	public short y;
	public short cx;
	public short cy;
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.writeShort(x);
		dos.writeShort(y);
		dos.writeShort(cx);
		dos.writeShort(cy);
		
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_AREA deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_AREA iReturn = new DVR4_TVT_AREA();
		
		ServerTool m_util = new ServerTool();
		// The two-byte buffer is refilled for each field, so each bytes2short call sees only the
		// current field's bytes.
		byte[] testbyte = new byte[2];

		// This reads the first iReadBefore bytes back onto themselves, which only moves the stream
		// past them.
		dis.read(data, 0, iReadBefore);
		
		dis.read(testbyte,0,2);
		iReturn.x = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.y = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.cx = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.cy = m_util.bytes2short(testbyte);
		
		bais.close();
		dis.close();
		return iReturn;
	}
		
	static public int GetStructSize()
	{
		// Example: four shorts of 2 bytes each give 8 bytes.
		return (2*4);
	}
	
}
