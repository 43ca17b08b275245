/*
 * Stores one permission set: twelve single-byte flags, two shorts, then ten 32-byte per-channel
 * arrays. serialize writes them in declaration order and deserialize reads them back in the same
 * order. The flags use writeByte and readByte directly, while the shorts are read through
 * ServerTool.bytes2short. Adding, removing or reordering a field changes every later offset, and
 * GetStructSize must be updated to match.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_AUTHORITY {
	public byte logSearch;			// check log in local playback
	public byte systemSetup;		// setup in local config setting
	public byte fileManagement;		// file management in local backup
	public byte diskManagement;		// disk management
	public byte remoteLogin;		// remote login and logout
	public byte twoWayAudio;		// two way audio talk in local device
	public byte systemMaintain;		// reboot, restore default, change password
	public byte OnlineUserManagement;	// online user management in local preview
	public byte shutdown;			// shutdown
	public byte alarmOutCtrl;		// alarm out put control in local alarm
	public byte netAlarm;			// net alarm setting
	public byte netSerialCtrl;		// net rs232 and rs485

	public short recv;
	public short cameraNum;

	/**
	 * The ten channel arrays start at record offset 16, after the 12 flag bytes and the two
	 * shorts.
	 */
	public byte[] authCamearCH = new byte[32];
	public byte[] authRecordCH = new byte[32];
	public byte[] authPlaybackCH = new byte[32];
	public byte[] authBackupCH = new byte[32];
	public byte[] authPTZCH = new byte[32];
	public byte[] netAuthViewCH = new byte[32];
	public byte[] netAuthRecordCH = new byte[32];
	public byte[] netAuthPlaybackCH = new byte[32];
	public byte[] netAuthBackupCH = new byte[32];
	public byte[] netAuthPTZCH = new byte[32];

	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		// Each flag takes one byte with no padding, so recv begins at offset 12 and cameraNum at
		// offset 14.
		dos.writeByte(logSearch);
		dos.writeByte(systemSetup);
		dos.writeByte(fileManagement);
		dos.writeByte(diskManagement);
		dos.writeByte(remoteLogin);
		dos.writeByte(twoWayAudio);
		dos.writeByte(systemMaintain);
		dos.writeByte(OnlineUserManagement);
		dos.writeByte(shutdown);
		dos.writeByte(alarmOutCtrl);
		dos.writeByte(netAlarm);
		dos.writeByte(netSerialCtrl);
		
		dos.writeShort(recv);
		dos.writeShort(cameraNum);
		
		dos.write(authCamearCH);
		dos.write(authRecordCH);
		dos.write(authPlaybackCH);
		dos.write(authBackupCH);
		dos.write(authPTZCH);
		dos.write(netAuthViewCH);
		dos.write(netAuthRecordCH);
		dos.write(netAuthPlaybackCH);
		dos.write(netAuthBackupCH);
		dos.write(netAuthPTZCH);
		
		return baos.toByteArray();
	}
	
	static public DVR4_TVT_AUTHORITY deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_AUTHORITY iReturn = new DVR4_TVT_AUTHORITY();
		
		// Only the first two bytes of this buffer are used, once for each short.
		byte[] testbyte = new byte[832];
		ServerTool m_util = new ServerTool();
		
		// This consumes iReadBefore leading bytes by copying them onto the same positions in data.
		dis.read(data, 0, iReadBefore);
		
		iReturn.logSearch = dis.readByte();
		iReturn.systemSetup = dis.readByte();
		iReturn.fileManagement = dis.readByte();
		iReturn.diskManagement = dis.readByte();
		iReturn.remoteLogin = dis.readByte();
		iReturn.twoWayAudio = dis.readByte();
		iReturn.systemMaintain = dis.readByte();
		iReturn.OnlineUserManagement = dis.readByte();
		iReturn.shutdown = dis.readByte();
		iReturn.alarmOutCtrl = dis.readByte();
		iReturn.netAlarm = dis.readByte();
		iReturn.netSerialCtrl = dis.readByte();
	
		dis.read(testbyte,0,2);
		iReturn.recv = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.cameraNum = m_util.bytes2short(testbyte);
		
		dis.read(iReturn.authCamearCH, 0, iReturn.authCamearCH.length);
		// Every array read uses authCamearCH.length as its count. This matches only while all ten
		// arrays are allocated at 32 bytes, so they must be resized together.
		dis.read(iReturn.authRecordCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.authPlaybackCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.authBackupCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.authPTZCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.netAuthViewCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.netAuthRecordCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.netAuthPlaybackCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.netAuthBackupCH, 0, iReturn.authCamearCH.length);
		dis.read(iReturn.netAuthPTZCH, 0, iReturn.authCamearCH.length);
		
		bais.close();
		dis.close();
		return iReturn;
	}
	
	static public int GetStructSize()
	{
		// Example: 12 flags + 2 + 2 + 32*10 = 336 bytes.
		return (12+2+2+32*10);
	}
}
