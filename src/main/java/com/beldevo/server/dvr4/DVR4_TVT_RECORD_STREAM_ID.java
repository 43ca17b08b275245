/*
 * Integer codes 0–3 for which stream a recording uses: none, main, sub or REDU.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RECORD_STREAM_ID {
	public static final int TVT_RECORD_STREAM_NONE = 0;
	public static final int TVT_RECORD_STREAM_MAIN = 1;
	public static final int TVT_RECORD_STREAM_SUB = 2;
	public static final int TVT_RECORD_STREAM_REDU = 3;
}
