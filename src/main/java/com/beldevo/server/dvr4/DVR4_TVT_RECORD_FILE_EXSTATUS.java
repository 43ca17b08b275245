/*
 * Integer codes for a recording file's extended status; DVR4_TVT_RECORD_TYPE repeats them.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RECORD_FILE_EXSTATUS {
	public static final int TVT_RECORD_FILE_EX_NORMAL = 0;
	public static final int TVT_RECORD_FILE_EX_WRITING = 1;
	public static final int TVT_RECORD_FILE_EX_UNOFFICIAL = 2;
}
