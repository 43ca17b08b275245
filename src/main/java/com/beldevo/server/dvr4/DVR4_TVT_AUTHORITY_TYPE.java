/*
 * Numeric permission codes 0 to 21. Codes 0 to 11 follow the same order as DVR4_TVT_AUTHORITY's
 * twelve flag bytes, and codes 12 to 21 follow the order of its ten per-channel arrays.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_AUTHORITY_TYPE {
	static public final int TVT_AUTH_CHECK_LOG = 0;
	static public final int TVT_AUTH_SETUP = 1;
	static public final int TVT_AUTH_FILE_MAN = 2;
	static public final int TVT_AUTH_DISK_MAN = 3;
	static public final int TVT_AUTH_NET_LOGIN = 4;
	static public final int TVT_AUTH_TALKING = 5;
	static public final int TVT_AUTH_UPGRADE = 6;
	static public final int TVT_AUTH_ONLINE_USER_MAN = 7;
	static public final int TVT_AUTH_SHUTDOWN = 8;
	static public final int TVT_AUTH_ALARM = 9;
	static public final int TVT_AUTH_REMOTE_ALARM = 10;
	static public final int TVT_AUTH_NET_SERIAL = 11;
	/**
	 * Codes 12 to 16 match the five per-channel arrays without the net prefix, from authCamearCH
	 * to authPTZCH.
	 */
	static public final int TVT_AUTH_CAMERA_MAN = 12;
	static public final int TVT_AUTH_MANUAL_REC = 13;
	static public final int TVT_AUTH_PLAYBACK = 14;
	static public final int TVT_AUTH_BACKUP = 15;
	static public final int TVT_AUTH_PTZ_CTRL = 16;
	
	/**
	 * Codes 17 to 21 match the five net-prefixed channel arrays, in the same order as codes 12 to
	 * 16.
	 */
	static public final int TVT_AUTH_NET_VIEW = 17; 
	static public final int TVT_AUTH_NET_MANUAL_REC = 18;
	static public final int TVT_AUTH_NET_PLAYBACK = 19;
	static public final int TVT_AUTH_NET_BACKUP = 20; 
	static public final int TVT_AUTH_NET_PTZ_CTRL = 21; 
}
