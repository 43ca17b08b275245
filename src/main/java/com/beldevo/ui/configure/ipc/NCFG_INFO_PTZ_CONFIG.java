package com.beldevo.ui.configure.ipc;

class NCFG_INFO_PTZ_CONFIG {
	
	public int ucBaudrate;
	public int ucProtocolid;
	public int ucDevaddr;
	public int ucNoUsed;
}
