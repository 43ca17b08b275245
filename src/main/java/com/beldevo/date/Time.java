package com.beldevo.date;

import java.text.SimpleDateFormat;
import java.util.Date;

// Date and time strings of a time given in milliseconds since 1970 (local time zone).
public class Time {
	public static Long GetSecondsFrom1970() {
		return System.currentTimeMillis();
	}

	// HH<sep>mm<sep>ss
	public static String Change1970SecondToTimeString(long lMillis, String strSep) {
		return new SimpleDateFormat(("HH'" + strSep + "'mm'" + strSep + "'ss").replace("''", "")).format(new Date(lMillis));
	}

	// yyyy<sep>MM<sep>dd
	public static String Change1970SecondToDateString(long lMillis, String strSep) {
		return new SimpleDateFormat(("yyyy'" + strSep + "'MM'" + strSep + "'dd").replace("''", "")).format(new Date(lMillis));
	}
}
