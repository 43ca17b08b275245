package com.beldevo.ui.configure.ipc;

class NETDEVICE_FTP_INFO {
	
	public byte[] szHostName = new byte[64];
	public short nPort;
	public byte[] szUnused = new byte[2];
	public byte[] szFtpUserName = new byte[64];
	public byte[] szFtpPasswd = new byte[64];
	public byte[] szPath = new byte[64];
}
