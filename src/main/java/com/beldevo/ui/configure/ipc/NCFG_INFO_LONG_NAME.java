package com.beldevo.ui.configure.ipc;

class NCFG_INFO_LONG_NAME {
	
	public byte name[]=new byte[64 + 4];
}
