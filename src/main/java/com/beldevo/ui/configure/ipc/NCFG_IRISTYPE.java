package com.beldevo.ui.configure.ipc;

class NCFG_IRISTYPE {
	
	public byte ucMode;
	public byte[] unused = new byte[3];
}
