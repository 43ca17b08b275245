/*
 * Plain holder for registration settings: fixed-size server URL, account, password and device
 * number buffers, plus a port and flag shorts.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_TO_REGISTER_CONFIG {
	public byte[] serverURL = new byte[260];

	public short port;

	public byte[] account = new byte[132];

	public byte[] password = new byte[36];

	public byte[] deviceNo = new byte[68];

	public short supportRegister;

	public short enableRegister;

	public short connectType;

}
