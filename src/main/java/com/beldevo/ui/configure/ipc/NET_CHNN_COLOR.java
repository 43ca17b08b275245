package com.beldevo.ui.configure.ipc;

class NET_CHNN_COLOR {
	
	public int brightness;
	public int contrast;
	public int saturation;
	public int hue;
}
