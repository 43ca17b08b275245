/*
 * Bookmark query fields: a time range, whose times start null, and a 32-byte channel mask.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_GET_BOOKMARK {

    public DVR4_TVT_LOCAL_TIME   startTime;  //查询起始时间
    public DVR4_TVT_LOCAL_TIME   endTime;	 //查询结束时间
    public byte[]    channelMask = new byte[32];
	
}
