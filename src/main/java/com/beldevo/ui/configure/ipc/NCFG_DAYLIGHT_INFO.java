package com.beldevo.ui.configure.ipc;

class NCFG_DAYLIGHT_INFO {
	
	public int ucEnableDaylight;
	public int ucDayLightMode;						// 0 = by week, else by day
	public short nDisSecond;
	public NCFG_DAYLIGHT_MODE_INFO daylightModeInfoStart = new NCFG_DAYLIGHT_MODE_INFO();
	public NCFG_DAYLIGHT_MODE_INFO daylightModeInfoEnd = new NCFG_DAYLIGHT_MODE_INFO();

	// One switch point, written as the mode says
	static class NCFG_DAYLIGHT_MODE_INFO {
		public NCFG_DAYLIGHT_INFO_MODE_BY_WEEK daylightModeByWeek = new NCFG_DAYLIGHT_INFO_MODE_BY_WEEK();
		public NCFG_DAYLIGHT_INFO_MODE_BY_DAY daylightModeByDay = new NCFG_DAYLIGHT_INFO_MODE_BY_DAY();
	}
}
