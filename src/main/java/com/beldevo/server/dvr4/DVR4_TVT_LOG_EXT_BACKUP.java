/*
 * Holds a channel count, a 260-byte path, a 32-byte chnn buffer and begin and end times, each kept
 * as a local and a date-time object, all created by the constructor.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_BACKUP {
	public int chnnNum;
	public byte[] path;
	public byte[] chnn;
	  public DVR4_TVT_LOCAL_TIME localBeginTime;
	  public DVR4_TVT_DATE_TIME beginTime;
	  public DVR4_TVT_LOCAL_TIME localEndTime;
	  public DVR4_TVT_DATE_TIME endTime;
	
	DVR4_TVT_LOG_EXT_BACKUP()
	{
		this.localBeginTime = new DVR4_TVT_LOCAL_TIME();
		this.beginTime = new DVR4_TVT_DATE_TIME();
		this.localEndTime = new DVR4_TVT_LOCAL_TIME();
		this.endTime = new DVR4_TVT_DATE_TIME();
		this.path = new byte[260];
		this.chnn = new byte[32];
	}
}
