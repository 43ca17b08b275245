package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_ADVANCE_CONFIG_UPNP
{
	public short enable;	        // 0:not enable UPNP, 1: enable UPNP
	public short recv;
	public byte[] name;             //路由器名称
	public short bAuto;
	public short bUPNP;             //0:not support upnp, 1:support upnp
	public DVR4_TVT_NETWORK_ADVANCE_CONFIG_PORTMAP[] portMap;
	/**
	 * The eight portMap slots start null and must be created before use.
	 */
	public DVR4_TVT_NETWORK_ADVANCE_CONFIG_UPNP()
	{
		name=new byte[132];
		portMap=new DVR4_TVT_NETWORK_ADVANCE_CONFIG_PORTMAP[8];
	}
}
