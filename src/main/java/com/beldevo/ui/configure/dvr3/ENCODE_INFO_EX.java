/*
 * Holds two bytes, a short and three ints, which GetSize totals as 16 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class ENCODE_INFO_EX {
	public byte encodeType;
	public byte quality;
	public short rate;
	public int resolution;
	public int hBitStream;
	public int lBitStream;
	
	public static int GetSize() {
		return 16;
	}
};
