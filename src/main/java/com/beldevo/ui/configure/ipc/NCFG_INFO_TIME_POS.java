package com.beldevo.ui.configure.ipc;

// Position of the time stamp on the picture
class NCFG_INFO_TIME_POS {
	
	public int postype;
	public int customdefine_X;
	public int customdefine_Y;
}
