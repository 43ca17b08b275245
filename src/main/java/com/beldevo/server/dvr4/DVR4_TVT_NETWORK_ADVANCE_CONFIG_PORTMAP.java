/*
 * Holds one local-to-router port pair, one entry of the UPNP port map.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_ADVANCE_CONFIG_PORTMAP
{
	public short localPort;
	public short routePort;
}
