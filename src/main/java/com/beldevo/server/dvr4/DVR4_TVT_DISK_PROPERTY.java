/*
 * Int codes for disk access: 0 for read-write, 1 for read-only and 2 for redundancy.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_PROPERTY 
{
	public static final int TVT_DISK_ONLY_READ         = 1;
	public static final int TVT_DISK_READ_WRITE         = 0;
	public static final int TVT_DISK_REDUNDANCY     = 2;
}
