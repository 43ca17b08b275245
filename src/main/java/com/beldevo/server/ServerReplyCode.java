/*
 * Reply codes fall into groups: 0 to 6 starting at SRC_NOERROR, 700 to 705, and 70 and 71 for
 * login, with LAST_STREAM_ERROR_CODE at 800. Being compile-time constants, they suit == checks and
 * switch labels.
 */
package com.beldevo.server;

public final class ServerReplyCode {
	public static final int SRC_NOERROR = 0;
	public static final int SRC_CONNECT_ERROR =1;
	public static final int SRC_INVALID_ADDRESS =2;
	public static final int SRC_UNKNOWN_SERVER =3;
	public static final int SRC_SERVERJS_FAILED =4;
	public static final int SRC_PAD_NET_INVALID =5;
	public static final int SRC_CONNECT_BROKEN =6;
	
	public static final int SRC_LIGHT_STATE =700;
	public static final int SRC_LOGIN_CONNECT_TIMEOUT =701;
	public static final int SRC_REQUEST_TALK_SUCCEED =702;
	public static final int SRC_REQUEST_TALK_FAIL =703;
	public static final int SERVERCODE_PTZPREVIEWSUC =704;
	public static final int SERVERCODE_PTZPREVIEWFAIL =705;
	
	public static final int SRC_LOGIN_FAILED =70 ;
	public static final int SRC_LOGIN_SUCCEED =71 ;
	public static final int LAST_STREAM_ERROR_CODE   = 800;
}
