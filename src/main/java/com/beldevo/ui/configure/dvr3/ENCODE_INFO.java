/*
 * Holds four single-byte encode settings and two ints, 12 bytes in all, as GetSize reports.
 */
package com.beldevo.ui.configure.dvr3;

class ENCODE_INFO {
	public byte encodeType;
	public byte resolution;
	public byte rate;
	public byte quality;
	public int hBitStream;
	public int lBitStream;
	
	public static int GetSize() {
		return 12;
	}
};
