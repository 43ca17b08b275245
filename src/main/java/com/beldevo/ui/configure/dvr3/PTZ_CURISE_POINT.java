/*
 * Holds a preset byte, a speed byte and a short time, 4 bytes per GetSize.
 */
package com.beldevo.ui.configure.dvr3;

public class PTZ_CURISE_POINT {

	public byte preset;
	public byte dwellSpeed;
	public short dwellTime;
	public static int GetSize(){
            return 4;
	}
}
