/*
 * Converts a user account record to and from bytes: four 2-byte shorts, fixed byte arrays for MAC,
 * name, password, email and remarks, then a nested authority block. serialize and deserialize walk
 * the fields in the same order, so a record written by one lines up with the other. The byte
 * arrays are written whole, so they must keep their lengths of 8, 68, 36, 260 and 260 for later
 * fields to stay at their offsets.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_ACCOUNT
{
	/* 该帐号是否可用 */
	public short initial;
	/* 是否启用 */
	public short enable;
	/* 是否具有绑定 MAC 功能 */
	public short bingMAC;
	/* 帐号组 */
	public short    group;
	/* 绑定的主机 MAC 地址 */
	public  byte[] MAC = new byte[8];
	/* 名字 */
	public byte[] name = new byte[68];
	/* 密码 */
	public byte[] password = new byte[36];
	/* 邮箱 */
	public byte[] email = new byte[260];
	/* 描述 */
	public byte[] remarks = new byte[260];
	/* 该用户所拥有的权限 */
	public DVR4_TVT_AUTHORITY  authority = new DVR4_TVT_AUTHORITY();

	public  byte[] serialize() throws IOException
	// ByteArrayOutputStream 用于构造二进制数据流
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// writeShort puts the high byte first; deserialize decodes these with
		// ServerTool.bytes2short instead.
		dos.writeShort ( initial );
		dos.writeShort ( enable );
		dos.writeShort ( bingMAC );
		dos.writeShort ( group );
		dos.write ( MAC );
		dos.write ( name );
		dos.write ( password );
		dos.write ( email );
		dos.write ( remarks );
		dos.write(authority.serialize());
		return baos.toByteArray();
	}


	public static DVR4_TVT_ACCOUNT deserialize ( byte[] data ,int iReadBefore ) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream ( data );
		DataInputStream dis = new DataInputStream ( bais );
		DVR4_TVT_ACCOUNT iReturn = new DVR4_TVT_ACCOUNT ( );
		byte testbyte [] = new byte [ 336 ];    // 权限结构体的大小

		ServerTool m_util = new ServerTool ( );
		dis.read ( data, 0, iReadBefore );
		dis.read ( testbyte, 0, 2 );
		iReturn.initial = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.enable = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.bingMAC = m_util.bytes2short ( testbyte );
		dis.read ( testbyte, 0, 2 );
		iReturn.group = m_util.bytes2short ( testbyte );
		dis.read ( iReturn.MAC, 0, iReturn.MAC.length );
		dis.read ( iReturn.name, 0, iReturn.name.length );
		dis.read ( iReturn.password, 0, iReturn.password.length );
		dis.read ( iReturn.email, 0, iReturn.email.length );
		dis.read ( iReturn.remarks, 0, iReturn.remarks.length );
		// The remaining 336 bytes go to DVR4_TVT_AUTHORITY.deserialize starting at offset 0 of the
		// buffer.
		dis.read(testbyte, 0, 336);
		iReturn.authority =  DVR4_TVT_AUTHORITY.deserialize(testbyte,0);
		bais.close ( );
		dis.close ( );
		return iReturn;
	}
	public static int GetStructSize()
	{
		// 976 = 8 for the shorts + 8 + 68 + 36 + 260 + 260 for the arrays + 336 for authority.
		return 976;
	}
}
