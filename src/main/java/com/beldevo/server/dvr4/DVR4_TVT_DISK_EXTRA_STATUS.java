/*
 * Two int codes for a disk's extra status: 0 for none and 1 for sleep.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_EXTRA_STATUS 
{
	public static final int TVT_DISK_EXTRA_STATUS_NULL       = 0;
	public static final int TVT_DISK_EXTRA_STATUS_SLEEP   = 1;
}
