/*
 * Event type flags, each a distinct single bit, from bit 16 (motion) to bit 19 (sensor).
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_EVENT_TYPE {
	public static final int    TVT_EVENT_MOTION = (0x01<<16);
	public static final int	  TVT_EVENT_SHELTER = (0x01<<17);
	public static final int   TVT_EVENT_BEHAVIOR = (0x01<<18);
	public static final int	  TVT_EVENT_SENSOR = (0x01<<19);
}
