package com.beldevo.server.dvr4;

/**
 * One shortcut entry. caption is 68 bytes and param is 64 bytes, so the two lengths differ.
 */
class DVR4_TVT_GUI_CONFIG_ShortCut {

	public short   enable;												//< DGC A=DISABLE/ENABLE S=: E=: DGC>
	public short	index;												//未开放 顺序 < DGC A=DECIMAL S=:: E=:DGC>
	public int   image;													// 未开放 图片标识 < DGC A=DECIMAL E=:DGC>
	public byte[]    caption = new byte[68];							//未开放 标签 < DGC S=:64/: E=:DGC>
	public byte[]    param = new byte[64];								//< DGC S=:63 E=:DGC>
	public int   msgID;					                                //< DGC A=DECIMAL E=:DGC>
	
}
