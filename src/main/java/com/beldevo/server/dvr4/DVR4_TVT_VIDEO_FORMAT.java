/*
 * Defines video-format codes as single-bit int flags. Each is a distinct power of two from 0x01 to
 * 0x80, so several formats can share one mask, e.g. PAL | P50 = 0x12.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_FORMAT {
    public static final int TVT_VIDEO_FORMAT_PAL = 0x00000002;            // 标清PAL制
    public static final int TVT_VIDEO_FORMAT_NTSC = 0x00000001;           // 标清NTSC制
    public static final int TVT_VIDEO_FORMAT_I60 = 0x00000040;
    public static final int TVT_VIDEO_FORMAT_P60 = 0x00000004;           // 1080P 60Hz 
    public static final int TVT_VIDEO_FORMAT_I50 = 0x00000080;
    public static final int TVT_VIDEO_FORMAT_P50 = 0x00000010;           // 1080P 50Hz 
    public static final int TVT_VIDEO_FORMAT_P30 = 0x00000008;           // 1080P 30Hz 
    public static final int TVT_VIDEO_FORMAT_P25 = 0x00000020;           // 1080P 25Hz 
}
