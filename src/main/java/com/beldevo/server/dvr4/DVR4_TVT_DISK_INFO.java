/*
 * Plain holder for one disk: group, index, type and status codes as shorts, total and free space
 * as ints, and name, URL, iqn and path as zero-filled fixed-width byte arrays.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_INFO 
{
	public short group;
	public short index;
	public short partitionNum;
	public short property;
	public short type;
	public short status;
	public short extraStatus;
	public short port;
	public int space;
	public int picSpace;
	public int dataSpace;
	public int picFreeSpace;
	public int dataFreeSpace;
	public byte diskName[] = new byte[64];
	public byte deviceURL[] = new byte[64];
	public byte iqn[] = new byte[ 260];
	public byte path[] = new byte[ 260]; 
	     
    public DVR4_TVT_DISK_INFO()
    {
    }
}
