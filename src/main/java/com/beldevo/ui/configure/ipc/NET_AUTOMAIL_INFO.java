package com.beldevo.ui.configure.ipc;

class NET_AUTOMAIL_INFO {
	
	public byte[] szDestMail = new byte[64];
	public byte[] szSrcMail = new byte[64];
	public byte[] szUserName = new byte[64];
	public byte[] szMailPwd = new byte[64];
	public byte[] szMailServer = new byte[64];
	public byte ucSSL;
	public byte noUsed;
	public short nPort;
}
