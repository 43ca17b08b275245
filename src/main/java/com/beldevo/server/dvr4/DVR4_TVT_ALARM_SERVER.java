/*
 * Plain data holder for alarm server settings: a 260-byte URL buffer plus port, protocol and
 * self-report shorts.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALARM_SERVER {
	public byte[] serverURL = new byte[260];
	public short port;
	public short protocol;
	public short protocolMask;
	public short selfreportMode;
	public short selfreportTime;
	public short supportAlarmServ;
}
