/*
 * Integer codes 0 to 3 for the sensor, motion, shelter and VLOSS alarm kinds.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALARM_TYPE {
	static public final int TVT_ALARM_SENSOR = 0; 
	static public final int TVT_ALARM_MOTION = 1; 
	static public final int TVT_ALARM_SHELTER = 2; 
	static public final int TVT_ALARM_VLOSS = 3;
}
