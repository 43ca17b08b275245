/*
 * Holds a user group's authority, flags, name and remarks. It converts the two shorts plus the
 * 68-byte name and 260-byte remarks to and from a 332-byte layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_USER_GROUP {
	/**
	 * Neither serialize nor deserialize touches this, so a deserialized group keeps the freshly
	 * built default authority.
	 */
	public DVR4_TVT_AUTHORITY authority = new DVR4_TVT_AUTHORITY();

	public short initial;

	public short enable;

	public byte[] name = new byte[68];

	public byte[] remarks = new byte[260];
	/**
	 * Writes the shorts high byte first through DataOutputStream.writeShort, then the name and
	 * remarks arrays whole.
	 */
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		DataOutputStream dos = new DataOutputStream(baos);      
		
		dos.writeShort(initial);
		dos.writeShort(enable);
		dos.write(name);  
		dos.write(remarks);	  
	
	   return baos.toByteArray();
	}
	public static DVR4_TVT_USER_GROUP deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_USER_GROUP iReturn= new DVR4_TVT_USER_GROUP();		
		byte[] testbyte=new byte[2];
		ServerTool m_util=new ServerTool();
		// skip the bytes in front of the struct
		dis.read(data, 0, iReadBefore);	

		dis.read(testbyte, 0, 2);
		iReturn.initial=m_util.bytes2short(testbyte);	
		dis.read(testbyte, 0, 2);
		iReturn.enable=m_util.bytes2short(testbyte);
		
		dis.read(iReturn.name, 0, iReturn.name.length);	
		dis.read(iReturn.remarks, 0, iReturn.remarks.length);
		bais.close();
		dis.close();	
		return iReturn;
	}
	/**
	 * 2 + 2 + 68 + 260 = 332.
	 */
	public static int GetStructSize(){
		return 332;
	}
}
