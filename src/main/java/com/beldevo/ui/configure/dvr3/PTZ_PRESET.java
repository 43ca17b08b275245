/*
 * Holds enable and index shorts plus a 36-byte name, 40 bytes in total.
 */
package com.beldevo.ui.configure.dvr3;

public class PTZ_PRESET {
	
	public short enable;
	public short index;
	public byte name[] = new byte[32+4];
	public static int GetSize(){
        return 2 + 2 + 32+4;
	}
}
