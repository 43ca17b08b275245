/*
 * Data holder with preallocated 40-byte and 260-byte buffers and two short fields; it has no
 * methods.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SEARCH_NET_DISK_INFO
{
	public byte[] ip=new byte[40];
	public byte[] iqnname=new byte[260];
	public short recv;
	public short port;
}
