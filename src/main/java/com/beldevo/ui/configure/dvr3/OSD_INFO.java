/*
 * Holds an enable int and two short coordinates, 8 bytes per GetSize.
 */
package com.beldevo.ui.configure.dvr3;

class OSD_INFO {

public int			bEnable;
public short			x;
public short			y;

	public static int GetSize(){
        return 4+2+2;
	}
}
