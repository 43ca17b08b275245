/*
 * Holds eight int fields covering resolution and the per-channel and total rates for NTSC and PAL;
 * GetSize reports 32 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class NCFG_INFO_SUPPORT_FRAME_RATE {
	public int dwResolution;
	public int defaResolution;
	public int chnnRateNtscOnCif;
	public int chnnRatePalOnCif;
	
	public int totalRateNtscOnCif;
	public int totalRatePalOnCif;
	
	public int defauChnnRateNumNtsc;
	public int defauChnnRateNumPal;
	
	public static int GetSize() {
		return 4 * 8;
	}
}
