package com.beldevo.server.dvr4;

/**
 * These are the values stored in DVR4_TVT_MSG_PACK.msgType.
 */
class DVR4_TVT_MSG_TYPE
{
	public static final int TVT_MSG_TYPE_PTOP_GO        =0;	//P2P  go
	public static final int TVT_MSG_TYPE_PTOP_RE        =1;	//P2P  re
	public static final int TVT_MSG_TYPE_BROADCAST		=2;	//广播
}
