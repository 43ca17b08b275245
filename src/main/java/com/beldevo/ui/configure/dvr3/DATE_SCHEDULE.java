/*
 * Holds 24 hourly long values; GetSize reports 192 bytes, eight per entry.
 */
package com.beldevo.ui.configure.dvr3;

class DATE_SCHEDULE {
	public long[] hour = new long[24];
	public static int GetSize(){
		return 24*8;
	}
}
