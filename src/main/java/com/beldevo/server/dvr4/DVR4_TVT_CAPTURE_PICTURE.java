/*
 * Plain holder of one int and six short capture settings, without behaviour.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_CAPTURE_PICTURE {

	public int channel;
	public short bCapture;
	public short interval;
	public short resolution;
	public short quality;
	public short encodeType;
	public short snapNum;
}
