/*
 * Three parallel 32-entry short arrays, indexed alike, that start as all zeros.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_GROUP 
{
    public short[] bEnable = new short[32];
	public short[] disk = new short[32];
	public short[] camera = new short[32];
	     
    public DVR4_TVT_DISK_GROUP()
    {
    }
}
