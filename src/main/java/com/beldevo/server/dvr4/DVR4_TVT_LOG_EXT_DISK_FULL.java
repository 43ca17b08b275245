/*
 * Four short fields with no constructor logic; every field starts at zero.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_DISK_FULL {
	  public short allocType;
	  public short alarmChannel;
	  public short alarmGroupIndex;
	  public short recv;

}
