package com.beldevo.ui.configure.ipc;

class NET_CHNN_DYNAMIC_RANGE {
	
	public int ucChn;
	public int ucMode;
	public int ucValue;
	public int unused;
}
