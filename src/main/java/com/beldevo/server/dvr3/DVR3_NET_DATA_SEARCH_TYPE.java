/*
 * Names three search purposes, numbered 0 to 2: playback, backup and fast backup.
 */
package com.beldevo.server.dvr3;

public class DVR3_NET_DATA_SEARCH_TYPE {
	public static final int NET_DATA_SEARCH_PLAYBACK = 0;
	public static final int NET_DATA_SEARCH_BACKUP = 1;
	public static final int NET_DATA_FAST_BACKUP = 2;

}
