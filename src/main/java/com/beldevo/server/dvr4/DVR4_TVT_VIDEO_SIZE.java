/*
 * Defines resolution codes as sixteen single-bit flags, from 0x0001 to 0x8000, one per size, so a
 * single capability mask can list several sizes at once.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_SIZE {
    /**
     * Bits follow declaration order: QCIF is bit 0 and each later constant doubles up to bit 15,
     * so a mask of 0x3000 selects 720P and 1080P.
     */
    public static final int TVT_VIDEO_SIZE_QCIF = 0x00000001;
    public static final int TVT_VIDEO_SIZE_CIF = 0x00000002;
    public static final int TVT_VIDEO_SIZE_2CIF = 0x00000004;
    public static final int TVT_VIDEO_SIZE_4CIF = 0x00000008;
    public static final int TVT_VIDEO_SIZE_QVGA = 0x00000010;
    public static final int TVT_VIDEO_SIZE_VGA = 0x00000020;
    public static final int TVT_VIDEO_SIZE_960H = 0x00000040;
    public static final int TVT_VIDEO_SIZE_SVGA = 0x00000080;
    public static final int TVT_VIDEO_SIZE_XGA = 0x00000100;
    public static final int TVT_VIDEO_SIZE_XVGA = 0x00000200;
    public static final int TVT_VIDEO_SIZE_SXGA = 0x00000400;
    public static final int TVT_VIDEO_SIZE_UXGA = 0x00000800;
    public static final int TVT_VIDEO_SIZE_720P = 0x00001000;
    public static final int TVT_VIDEO_SIZE_1080P = 0x00002000;
    public static final int TVT_VIDEO_SIZE_QXGA = 0x00004000;
    public static final int TVT_VIDEO_SIZE_XXXX = 0x00008000;
}
