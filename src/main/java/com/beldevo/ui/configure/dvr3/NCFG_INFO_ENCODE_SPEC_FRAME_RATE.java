/*
 * Holds one support int and six long fields, each counted as eight bytes, for 52 bytes per
 * GetSize.
 */
package com.beldevo.ui.configure.dvr3;

class NCFG_INFO_ENCODE_SPEC_FRAME_RATE {
	public int bSupport;

	public long videoSizeCIFChnnBits;
	public long videoSizeD1ChnnBits;
	public long res1;
	public long res2;
	public long res3;
	public long res4;
	
	public static int GetSize() {
		return 4 + (8 * 6);
	}
}
