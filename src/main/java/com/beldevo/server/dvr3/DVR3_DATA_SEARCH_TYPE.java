/*
 * Names four search kinds, numbered 0 to 3: by year, by time, by event and by file.
 */
package com.beldevo.server.dvr3;

public class DVR3_DATA_SEARCH_TYPE {
	public static final int DATA_SEARCH_TYPE_YEAR = 0;
	public static final int DATA_SEARCH_TYPE_TIME = 1;
	public static final int DATA_SEARCH_TYPE_EVENT = 2;
	public static final int DATA_SEARCH_TYPE_FILE = 3;

}
