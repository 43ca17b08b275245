/*
 * Holds one recording bookmark: its channel, its start and creation times in both local and
 * date-time forms, and a 64-byte name, with no parsing code of its own.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RECORD_BOOKMARK {
	public DVR4_TVT_LOCAL_TIME localStartTime;
	public int channel;
	public DVR4_TVT_DATE_TIME startTime;
	public DVR4_TVT_LOCAL_TIME localMakeTime;
	public DVR4_TVT_DATE_TIME makeTime;
	public byte[] bookmarkName;

	public DVR4_TVT_RECORD_BOOKMARK() {
		localStartTime = new DVR4_TVT_LOCAL_TIME();

		startTime = new DVR4_TVT_DATE_TIME();

		localMakeTime = new DVR4_TVT_LOCAL_TIME();

		makeTime = new DVR4_TVT_DATE_TIME();

		bookmarkName = new byte[64];
	}
}
