package com.beldevo.server.dvr4;

/***************************************
 * description : record encode information
 * 
 * function : download the encode config
 **************************************/
class DVR4_TVT_ENCODE_CONFIG {

    public short  cameraNum;							//< DGC A=DECIMAL S=:1 E=:32> 摄像头数量
    public short  recv;
	public DVR4_TVT_ENCODE_CONFIG_ENCODE[][]  encode;
	
	/**
	 * Allocates 32 by 4 slots. Every element stays null until it is filled in.
	 */
	DVR4_TVT_ENCODE_CONFIG() {
		encode = new DVR4_TVT_ENCODE_CONFIG_ENCODE[32][4];
	}
}
