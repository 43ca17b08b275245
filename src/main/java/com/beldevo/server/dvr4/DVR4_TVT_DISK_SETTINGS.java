/*
 * Plain holder of three ints giving a disk's group, property and index.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_SETTINGS 
{
	public int diskGroup;
	public int diskProperty;
	public int diskIndex;
	     
    public DVR4_TVT_DISK_SETTINGS()
    {
    }
}
