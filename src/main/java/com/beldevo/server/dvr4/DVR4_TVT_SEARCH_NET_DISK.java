/*
 * Data holder with a preallocated 260-byte deviceURL buffer and two short fields; it has no
 * methods.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SEARCH_NET_DISK
{
	public byte[] deviceURL=new byte[260];
	public short recv;
	public short port;
}
