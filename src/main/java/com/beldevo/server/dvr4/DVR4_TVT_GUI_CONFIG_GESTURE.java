package com.beldevo.server.dvr4;

/**
 * One gesture binding: a 64-byte param, a message id and a type.
 */
class DVR4_TVT_GUI_CONFIG_GESTURE {
	
	public byte[]    param = new byte[64];										//< DGC S=:63 E=:DGC>
	public int    msgID;														//< DGC A=DECIMAL E=:DGC>
	public int		type;													//未开放 手势类型 Click=1/DoubleClick=2/ClickAndHold=3/VerticalSlide=4/HorizontalSlide=5 < DGC>
}
