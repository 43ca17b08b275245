/*
 * Holds four single-byte serial settings; GetSize reports 4 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class PTZ_SERIAL_INFO {
    public byte baudRate;
    public byte protocol;
    public byte devAddr;	
    public byte bEnable;
	public static int GetSize(){
		return 1 + 1 + 1 + 1;
	}
}
