package com.beldevo.server.dvr4;

/**
 * One mail recipient: a 132-byte name and a 260-byte address.
 */
class DVR4_TVT_EMAIL_CONFIG_RECEIVE {
	public byte[]    receiver = new byte[132];		//< DGC S=:31 E=:DGC>
	public byte[]    emailAddress = new byte[260];  //< DGC S=:63 E=:DGC>
}
