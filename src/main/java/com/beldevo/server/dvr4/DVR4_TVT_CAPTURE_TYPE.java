/*
 * Three int constants; the manual and auto values use separate bits.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_CAPTURE_TYPE {

	public static final int TVT_CAPTURE_NONE = 0x0000;
	public static final int TVT_CAPTURE_MANUAL = 0x0010;
	public static final int TVT_CAPTURE_AUTO = 0x0020;
}
