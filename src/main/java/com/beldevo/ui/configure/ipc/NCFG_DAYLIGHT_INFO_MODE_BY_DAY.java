package com.beldevo.ui.configure.ipc;

// Daylight saving switch point: month, day of the month, time
class NCFG_DAYLIGHT_INFO_MODE_BY_DAY {
	
	public int ucMonth;
	public int ucDayOfMonth;
	public int ucHour;
	public int ucMinute;
	public int ucSecond;
	public int[] ucNoused = new int[3];
}
