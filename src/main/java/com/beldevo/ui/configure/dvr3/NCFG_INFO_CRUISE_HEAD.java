/*
 * Holds an offset, a 36-byte name, an index and a point count; GetSize gives 48 bytes.
 */
package com.beldevo.ui.configure.dvr3;

public class NCFG_INFO_CRUISE_HEAD {
	public int offset;
	public byte[] name = new byte[36];
	public int index;
	public int cruisepointnum;
	
	public static int GetSize(){
        return  4 + 36 + 4 + 4;
		}	
}
