/*
 * Holds one IPv6 interface setting; addresses use 40-byte buffers, while subnetMask is a plain
 * int.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_IP_IPv6
{
	public byte[] IP;
	public short useDHCP;//[0,1]
	public int subnetMask;
	public byte[] gateway;
	public byte[] preferredDNS;
	public byte[] alternateDNS;
	public short recv;
	public DVR4_TVT_NETWORK_IP_IPv6()
	{
		IP=new byte[40];
		gateway=new byte[40];
		preferredDNS=new byte[40];
		alternateDNS=new byte[40];
	}
}
