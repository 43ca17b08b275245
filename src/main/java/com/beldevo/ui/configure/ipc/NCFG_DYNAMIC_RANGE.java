package com.beldevo.ui.configure.ipc;

// Wide dynamic range
class NCFG_DYNAMIC_RANGE {
	
	public byte ucMode;
	public int value;
	public byte[] unused = new byte[2];
}
