/*
 * Integer codes 0–4 for a recording file's status, such as unused, used, locked or hidden.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RECORD_FILE_STATUS {
	public static final int TVT_RECORD_FILE_UNUSED = 0;
	public static final int TVT_RECORD_FILE_USED = 1;
	public static final int TVT_RECORD_FILE_LOCK = 2;
	public static final int TVT_RECORD_FILE_HIDE = 3;
	public static final int TVT_RECORD_FILE_OR = 4;
}
