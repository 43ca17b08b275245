/*
 * Converts an account configuration record to and from a fixed-length byte layout: four short
 * capability fields, then 8 user-group records, then 64 account records. serialize writes every
 * slot in that order, and deserialize skips a leading offset before reading the same order back.
 * GetStructSize gives the total byte length of this layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_ACCOUNT_CONFIG {
	public short supportCreateGroup;
	public short supportModifyUserAuth; 
	public short supportGroupNum;	
	public short supportAccountNum;
	public DVR4_TVT_USER_GROUP[] group = new DVR4_TVT_USER_GROUP[8];
	public DVR4_TVT_ACCOUNT[] user = new DVR4_TVT_ACCOUNT[64];
	
	public byte[] serialize() throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeShort(supportCreateGroup);
		dos.writeShort(supportModifyUserAuth); 
		dos.writeShort(supportGroupNum);	
		dos.writeShort(supportAccountNum);
		
		int i;
		for ( i=0; i<8; i++ )
		{
			// Empty slots are filled with default records so all 8 groups are written; this also
			// stores the new objects in this instance.
			if ( group[i] == null ) group[i] = new DVR4_TVT_USER_GROUP();
			dos.write(group[i].serialize());
		}
		for ( i=0; i<64; i++ )
		{
			if ( user[i] == null ) user[i] = new DVR4_TVT_ACCOUNT();
			dos.write(user[i].serialize());
		}
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_ACCOUNT_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_ACCOUNT_CONFIG iReturn = new DVR4_TVT_ACCOUNT_CONFIG();
		
		// One scratch buffer, sized for an account record, is reused for every field; the short
		// fields use only its first two bytes.
		byte[] testbyte = new byte[DVR4_TVT_ACCOUNT.GetStructSize()];
		ServerTool m_util = new ServerTool();
		
		// Consumes the first iReadBefore bytes so that reading starts at that offset.
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.supportCreateGroup = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.supportModifyUserAuth = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.supportGroupNum = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.supportAccountNum = m_util.bytes2short(testbyte);

		int i;
		for ( i=0; i<8; i++ )
		{
			dis.read(testbyte,0,DVR4_TVT_USER_GROUP.GetStructSize());
			iReturn.group[i] = DVR4_TVT_USER_GROUP.deserialize(testbyte, 0);
		}
		for ( i=0; i<64; i++ )
		{
			dis.read(testbyte,0,DVR4_TVT_ACCOUNT.GetStructSize());
			iReturn.user[i] = DVR4_TVT_ACCOUNT.deserialize(testbyte, 0);
		}

		bais.close();
		dis.close();
		return iReturn;
	}	
	
	static public int GetStructSize()
	{
		// 8 bytes come from the four short fields at 2 bytes each.
		return 8 + 8 * DVR4_TVT_USER_GROUP.GetStructSize() + 64 * DVR4_TVT_ACCOUNT.GetStructSize();
	}
}
