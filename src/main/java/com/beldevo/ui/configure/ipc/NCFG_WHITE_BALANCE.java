package com.beldevo.ui.configure.ipc;

class NCFG_WHITE_BALANCE {
	
	public byte ucMode;
	public int red;
	public int blue;
}
