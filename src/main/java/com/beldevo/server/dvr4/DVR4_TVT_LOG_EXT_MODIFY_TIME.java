/*
 * Holds two shorts and before and after times, each kept as a date-time and a local-time object
 * created by the constructor; these four time fields are package-private.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_MODIFY_TIME {
	
	public short recv1;
	public short recv2;
	DVR4_TVT_DATE_TIME beforeTime;
	DVR4_TVT_LOCAL_TIME beforeLTime;
	DVR4_TVT_DATE_TIME afterTime;
	DVR4_TVT_LOCAL_TIME afterLTime;
	
	DVR4_TVT_LOG_EXT_MODIFY_TIME()
	{
		this.beforeTime = new DVR4_TVT_DATE_TIME();
		this.beforeLTime = new DVR4_TVT_LOCAL_TIME();
		this.afterTime = new DVR4_TVT_DATE_TIME();
		this.afterLTime = new DVR4_TVT_LOCAL_TIME();
	}
}
