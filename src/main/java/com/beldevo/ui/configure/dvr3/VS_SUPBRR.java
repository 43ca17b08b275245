/*
 * Holds twenty video-standard ints and one resolution int; GetSize reports their packed byte size,
 * 4 × 20 + 4 = 84.
 */
package com.beldevo.ui.configure.dvr3;

class VS_SUPBRR {
	
	public int[] vsforbrr = new int[20]; //videostandard for brr;
	public int resolution; //MAIN_RESOLUTION;

	public static int GetSize() {
		
		return 4 *20 + 4;
	
	}

	
}
