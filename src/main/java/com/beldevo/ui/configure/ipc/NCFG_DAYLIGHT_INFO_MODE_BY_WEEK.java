package com.beldevo.ui.configure.ipc;

// Daylight saving switch point: month, week of the month, day of the week, time
class NCFG_DAYLIGHT_INFO_MODE_BY_WEEK {
	
	public int ucMonth;
	public int ucWeekOfMonth;
	public int ucDayOfWeek;
	public int ucHour;
	public int ucMinute;
	public int ucSecond;
	public int[] ucNoused = new int[2];
}
