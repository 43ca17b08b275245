/*
 * Turns a timestamp into calendar fields and a separator-joined string. The input is divided by 1
 * 000 000 to get seconds from 1970. DVR3 times are shifted 8 hours later. Dates are counted in
 * 1461-day four-year blocks with every fourth year treated as leap.
 */
package com.beldevo.network;

import com.beldevo.server.ServerType;

public class TimeOperation
{
	static byte[] Days = 
		{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

		public static String changeTimeToString(long time,String strSeparator)
		{	
			// Subtracting a timezone of -28800 adds 8 hours, so for DVR3 an input of 0 reads
			// 1970-01-01 08:00:00.
			tm DisplayTime = getLoaclTime(time/1000000, GlobalUnit.m_iSeverType == ServerType.ServerType_DVR3 ? -8L * 3600L : 0);

			// tm_year holds years since 1900 and tm_mon is 0-based, so both are made calendar
			// values.
			DisplayTime.tm_year += 1900;
			DisplayTime.tm_mon++;

			// Fields below 10 get a leading zero, e.g. 2024, 3, 5, 9, 7, 1 with "-" gives
			// 2024-03-05-09-07-01.
			String strReturn = String.format("%d%s%s%d%s%s%d%s%s%d%s%s%d%s%s%d",
					DisplayTime.tm_year,strSeparator,
					DisplayTime.tm_mon >=10 ? "":"0",DisplayTime.tm_mon,strSeparator,
					DisplayTime.tm_mday>=10 ? "":"0",DisplayTime.tm_mday,strSeparator,
					DisplayTime.tm_hour>=10 ? "":"0",DisplayTime.tm_hour,strSeparator,
					DisplayTime.tm_min>=10 ? "":"0",DisplayTime.tm_min,strSeparator,
					DisplayTime.tm_sec>=10 ? "":"0",DisplayTime.tm_sec);

			return strReturn;
		}

		public static tm getLoaclTime(long time,long timezone)
		{
			tm tm_time = new tm();

			int n32_Pass4year;
			int n32_hpery;

			time -=timezone;

			// Times before 1970 clamp to 1970-01-01 00:00:00.
			if(time < 0)
			{
				time = 0;
			}
			tm_time.tm_sec  = (int)(time%60);
			time /= 60;

			tm_time.tm_min = (int)(time%60); 
			time /= 60;

			// number of hours in four years
			n32_Pass4year = (int)time / (1461 * 24);

			tm_time.tm_year = (n32_Pass4year << 2) + 70;
			//等价 2^2  (n32_Pass4year * 462) 

			time %= 1461L * 24L;

			// Whole years are removed from the remaining hours, adding 24 hours for a year
			// divisible by 4.
			for (;;) 
			{
				n32_hpery = 365 * 24;

				if (((tm_time.tm_year & 3) == 0)) 
				{
					n32_hpery += 24;

				}
				if (time < n32_hpery)
				{
					break;
				}

				tm_time.tm_year++;
				time -= n32_hpery;
			}

			tm_time.tm_hour = (int)(time % 24);

			time /= 24;

			// Converts to a 1-based day of the year.
			time++;

			// In a leap year day 60 is 29 February. Later days are moved down one so the non-leap
			// Days table fits, e.g. day 61 becomes 60, which is 1 March.
			if (((tm_time.tm_year & 3) == 0))
			{
				if (time > 60)
				{
					--time;
				}
				else 
				{
					if (time == 60) 
					{
						tm_time.tm_mon = 1;
						tm_time.tm_mday = 29;

						return tm_time;
					}
				}
			}

			tm_time.tm_mon = 0;

			// Walks the month lengths until the day fits. Day 1 of 1970 yields month 0, day 1.
			while ( Days[tm_time.tm_mon] < time) 
			{
				time -= Days[tm_time.tm_mon];
				tm_time.tm_mon++;
			}

			tm_time.tm_mday =(int) time;

			return tm_time;
		}
}
