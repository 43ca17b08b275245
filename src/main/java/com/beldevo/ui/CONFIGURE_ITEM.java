/*
 * Integer ids for the configuration pages. ConfigureViewLayout stores them as list-row view ids
 * and switches on them to pick the page to build.
 */
package com.beldevo.ui;

class CONFIGURE_ITEM 
{
	static final int LOCAL = 0 ;
	static final int BASIC = 1 ;
	static final int LIVE  = 2 ;
	static final int RECORD = 3 ;
	static final int SCHEDULE = 4 ;
	static final int ALARM = 5 ;
	static final int NETWORK = 6 ;
	static final int PTZ = 7 ;
	static final int USER = 8 ;
	
	/**
	 * The IPC ids continue the numbering after USER, so every id in this class is distinct.
	 */
	static final int IPC_SYSTEM = 9 ;
	static final int IPC_VIDEO = 10 ;
	static final int IPC_PTZ = 11 ;
	static final int IPC_ALARM = 12 ;
	static final int IPC_NETWORK = 13 ;
	static final int IPC_ADVANCE = 14;
}
