/*
 * Monitor output kinds as single-bit flags, so they can be combined into one mask.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_MONITOR_TYPE {
    public static final int TVT_MONITOR_TYPE_CVBS  = 0x01;
    public static final int TVT_MONITOR_TYPE_VGA   = 0x02;
    public static final int TVT_MONITOR_TYPE_HDMI  = 0x04;

}
