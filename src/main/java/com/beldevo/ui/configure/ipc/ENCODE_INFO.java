package com.beldevo.ui.configure.ipc;

/**
 * @ClassName: ENCODE_INFO
 * @Description: Code stream information
 * 
 * 
 */
class ENCODE_INFO {
	public byte resolution;	// code stream resolution, see the definition of the enumeration resolution
	public byte quality;	// Code stream quality, range 1 ~ 10, as the checkbox, fixed codestream using rate 
	public byte encodeType; // Code stream Encoding, see the definition of encodetype enumeration
	public byte rate;		// PAL standard (28 ~ 480), NTSC system (32 ~ 375)
	public int hBitStream; 	// Speed ​​when RateType = 1, bit per second = dwBitStream * 1024
	public int lBitStream; 	// Speed ​​when RateType = 1, bit per second = dwBitStream * 1024
	// Code stream information
	public static int GetSize()
	{
		// Four single bytes plus two 4-byte ints: 4 + 4 + 4 = 12 bytes.
		return 12;
	}
}
