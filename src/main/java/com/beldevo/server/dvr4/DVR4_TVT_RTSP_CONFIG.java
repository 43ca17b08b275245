/*
 * Plain holder of six 2-byte RTSP settings; nothing here parses or checks them.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RTSP_CONFIG {
	public short enableRTSP;
	public short rtspPort;
	public short rtpPort;
	public short supportMaxReceiver;
	public short receiverCount;
	public short useUnicast;
}
