package com.beldevo.ui.configure.ipc;

class NCFG_INFO_MOTION_INFO {
	
	public int motiontype;
	public int gridWidth;
	public int gridHeight;
	public int xPixel;
	public int yPixel;
	public int[] gridData = new int[128];
	public int Sensitivity;
}
