/*
 * Defines video output identifiers as single-bit flags from 0x01 to 0x10, so outputs can be
 * combined, e.g. MAIN | SPOT = 0x11.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_OUT_TYPE {
    public static final int TVT_VIDEO_OUT_MAIN = 0x0001;
    public static final int TVT_VIDEO_OUT_SUB1 = 0x0002;
    public static final int TVT_VIDEO_OUT_SUB2 = 0x0004;
    public static final int TVT_VIDEO_OUT_SUB3 = 0x0008;
    public static final int TVT_VIDEO_OUT_SPOT = 0x0010;
}
