/*
 * Holds the protocol version that LoginToServer puts into each login request.
 */
package com.beldevo.server.dvr2;

public class Server_DVR2_Header {
	static final int NET_PROTOCOL_VER = 3;
}
