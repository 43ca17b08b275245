/*
 * Plain holder of four int fields and a byte buffer, without behaviour.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_BLOCK {

	public int dataLength;
	public int channel;
	public int streamType;
	public int bufLength;
	public byte[] pBuffer;
}
