package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_IP
{
	public short nicType;
    public short nicTypeMask;        //数据类型掩码 0-mac地址有效 1-IPv4有效 2-IPv4 PPPoE有效 4-IPv6有效 8-IPv6 PPPoE有效 16-IPv6 Filter有效
    public short supportIPV6;
    public byte[] MAC;
    public short enable;        //enable
    public DVR4_TVT_NETWORK_IP_IPv4 IPv4;
    public DVR4_TVT_NETWORK_IP_IPv6 IPv6;
    public DVR4_TVT_NETWORK_IP_PPPoE PPPoE;
    public int nicStatus;       //0, No Network, 1,Network Normal
	/**
	 * MAC is 8 bytes. The IPv4, IPv6 and PPPoE blocks are created here, so they are not null after
	 * construction.
	 */
	public DVR4_TVT_NETWORK_IP()
	{
		MAC=new byte[8];
		IPv4=new DVR4_TVT_NETWORK_IP_IPv4();
		IPv6=new DVR4_TVT_NETWORK_IP_IPv6();
		PPPoE=new DVR4_TVT_NETWORK_IP_PPPoE();
	}
}
