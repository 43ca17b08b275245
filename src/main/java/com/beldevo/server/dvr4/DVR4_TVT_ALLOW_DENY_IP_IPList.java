/*
 * Holds one address range as 40-byte start and end buffers with enable and bUsed flags.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALLOW_DENY_IP_IPList {
	public short enable;
	public byte[] start = new byte[40];
	public byte[] end = new byte[40];
	public short bUsed;
}
