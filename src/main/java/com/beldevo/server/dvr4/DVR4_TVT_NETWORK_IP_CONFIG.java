/*
 * Groups up to six interface entries with NAT flags; the network slots start null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_IP_CONFIG
{
	public short ethNum;
	public short bSupportNAT;
	public short bEnableNAT;
	public short recv;
	public DVR4_TVT_NETWORK_IP[] network;
	public DVR4_TVT_NETWORK_IP_CONFIG()
	{
		network=new DVR4_TVT_NETWORK_IP[6];
	}
}
