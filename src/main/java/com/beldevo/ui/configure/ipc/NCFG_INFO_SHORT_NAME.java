package com.beldevo.ui.configure.ipc;

class NCFG_INFO_SHORT_NAME {
	
	public byte name[]=new byte[32 + 4];
}
