/*
 * Defines the single alarm-server protocol code, which has the value 1.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALARM_SERVER_PROTOCOL_TYPE {
	static public final int TVT_ALARM_SERVER_PROTOCOL_PRITIVE = 1; 
}
