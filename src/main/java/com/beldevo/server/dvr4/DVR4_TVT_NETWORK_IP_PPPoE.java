/*
 * Holds PPPoE flags with a 132-byte account buffer and a 36-byte password buffer.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_IP_PPPoE
{
	public short supportPPPoE;
	public byte[] account ;
	public byte[] password ;
	public short usePPPoE;//[0,1]
	public DVR4_TVT_NETWORK_IP_PPPoE()
	{
		account=new byte[132];
		password=new byte[36];
	}
}
