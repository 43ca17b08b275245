/*
 * Integer codes for 12-hour (1) and 24-hour (2) clock display.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_TIME_MODE {
    public final static int TVT_TIME_MODE_12 = 1;

    public final static int TVT_TIME_MODE_24 = 2;

}
