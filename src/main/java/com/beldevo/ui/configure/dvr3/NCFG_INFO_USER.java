/*
 * Holds a user's group and authority, fixed name and password buffers, a MAC binding and six long
 * per-channel authority fields; GetSize totals 140 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class NCFG_INFO_USER {
	
	public int group;
	public int authority;
	public byte[] name = new byte[32+4];
	public byte[] password = new byte[32+4];
	public int bindMac;
	public byte[] MAC = new byte[8];
	public long authLiveCH;       
	public long authPlaybackCH;
	public long authRecordCH;
	public long authPTZCtrlCH;
	public long authRemoteViewCH;
	public long authBackupCH;
	
	public static int GetSize() {
		return 4 + 4 + ((32+4)*2) + 4 + 8 + (8*6);
	}

}
