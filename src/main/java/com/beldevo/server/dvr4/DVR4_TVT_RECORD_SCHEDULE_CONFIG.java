/*
 * Groups five arrays of 32 weekly schedules (general, motion, shelter, sensor, IVS) with support
 * flags and a camera count; every slot starts null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_RECORD_SCHEDULE_CONFIG {
	public short supportSensor;
	public short supportIVS;
	public short supportMotion;
	public short supportShelter;
	public short cameraNum;
	public short recv;
	public DVR4_TVT_SCHEDULE[] schedule;
	public DVR4_TVT_SCHEDULE[] motion;
	public DVR4_TVT_SCHEDULE[] shelter;
	public DVR4_TVT_SCHEDULE[] sensor;
	public DVR4_TVT_SCHEDULE[] ivs;

	public DVR4_TVT_RECORD_SCHEDULE_CONFIG() {
		schedule = new DVR4_TVT_SCHEDULE[32];
		motion = new DVR4_TVT_SCHEDULE[32];
		shelter = new DVR4_TVT_SCHEDULE[32];
		sensor = new DVR4_TVT_SCHEDULE[32];
		ivs = new DVR4_TVT_SCHEDULE[32];
	}
}
