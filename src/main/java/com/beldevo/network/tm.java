package com.beldevo.network;

// C struct tm: the parts TimeOperation fills
public class tm
{
	public int tm_sec;
	public int tm_min;
	public int tm_hour;
	public int tm_mday;
	public int tm_mon;
	public int tm_year;
}
