/*
 * Pairs an int index with a network-status object the constructor creates.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_IP_ADDR {
	public int nicIndex;
	public DVR4_TVT_NETWORK_STATUS nicCfg;
	
	DVR4_TVT_LOG_EXT_IP_ADDR()
	{
		this.nicCfg = new DVR4_TVT_NETWORK_STATUS();
	}
}
