/*
 * Holds one IPv4 interface setting: a DHCP flag and five address buffers, each allocated at a
 * fixed 16 bytes.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_IP_IPv4
{
	public byte[] IP;
	public short useDHCP ;             //0 禁用 1启用
	public byte[] subnetMask;
	public byte[] gateway;
	public byte[] preferredDNS;
	public byte[] alternateDNS;
	public short recv;  
	public DVR4_TVT_NETWORK_IP_IPv4()
	{
		IP=new byte[16];
		subnetMask=new byte[16];
		gateway=new byte[16];
		preferredDNS=new byte[16];
		alternateDNS=new byte[16];
	}
}
