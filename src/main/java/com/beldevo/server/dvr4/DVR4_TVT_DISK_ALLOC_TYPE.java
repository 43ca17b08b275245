/*
 * Two int codes for how disks are allocated: 1 for defined and 2 for group.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_ALLOC_TYPE 
{
	public static final int TVT_DISK_ALLOC_DEFINED  = 1; 
	public static final int TVT_DISK_ALLOC_GROUP    = 2;  
}
