/*
 * Names two JPEG frame sizes, numbered 1 and 2.
 */
package com.beldevo.server.dvr3;

class JPEGVIDEO_SIZE {

	public static final int QCIF  = 1;
	public static final int CIF   = 2;
}
