/*
 * Disk state codes: 0 not online, 1 lost, 2 unformatted, 3 normal.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_STATUS {
	public static final int    TVT_DISK_STATUS_NO_ONLINE = 0;
	public static final int    TVT_DISK_STATUS_LOSE = 1;
	public static final int    TVT_DISK_STATUS_NO_FORMAT = 2;
	public static final int    TVT_DISK_STATUS_NORMAL = 3;
}
