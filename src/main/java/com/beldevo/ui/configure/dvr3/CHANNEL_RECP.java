/*
 * Holds two int fields for a channel; GetSize reports 8 bytes, two 4-byte ints.
 */
package com.beldevo.ui.configure.dvr3;

class CHANNEL_RECP {
	public int 	dfVS;
	public int		supVS;
	public static int GetSize() {
		return 8;
	}
}
