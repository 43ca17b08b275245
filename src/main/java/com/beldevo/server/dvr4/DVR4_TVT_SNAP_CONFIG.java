/*
 * Data holder with two shorts and 32-slot arrays of snap settings and schedules; the array slots
 * start out null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SNAP_CONFIG {
	public short supportSnapSchedule;
	public short cameraNum;
	public DVR4_TVT_SNAP_CONFIG_SNAP[] snap = new DVR4_TVT_SNAP_CONFIG_SNAP[32];
	public DVR4_TVT_SCHEDULE[] schedule = new DVR4_TVT_SCHEDULE[32];
}
