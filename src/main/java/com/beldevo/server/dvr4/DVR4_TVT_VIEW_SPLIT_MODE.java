/*
 * Enumerates screen split layouts as 21 consecutive codes from 0x00 to 0x14.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIEW_SPLIT_MODE {
    /**
     * These are sequential values, not bit flags, so they cannot be combined: 0x0003 is its own
     * layout, not 1X1 | 2X2, and AUTO is zero.
     */
    public static final int TVT_VIEW_SPLIT_AUTO = 0x0000;
    public static final int TVT_VIEW_SPLIT_1X1 = 0x0001;
    public static final int TVT_VIEW_SPLIT_2X2 = 0x0002;
    public static final int TVT_VIEW_SPLIT_1A2 = 0x0003;
    public static final int TVT_VIEW_SPLIT_2X3 = 0x0004;
    public static final int TVT_VIEW_SPLIT_1A5 = 0x0005;
    public static final int TVT_VIEW_SPLIT_3X3 = 0x0006;
    public static final int TVT_VIEW_SPLIT_1A7 = 0x0007;
    public static final int TVT_VIEW_SPLIT_1A12 = 0x0008;
    public static final int TVT_VIEW_SPLIT_4X4 = 0x0009;
    public static final int TVT_VIEW_SPLIT_2A6 = 0x000A;
    public static final int TVT_VIEW_SPLIT_4X6 = 0x000B;
    public static final int TVT_VIEW_SPLIT_1A9 = 0x000C;
    public static final int TVT_VIEW_SPLIT_4A9 = 0x000D;
    public static final int TVT_VIEW_SPLIT_1A16 = 0x000E;
    public static final int TVT_VIEW_SPLIT_4A16 = 0x000F;
    public static final int TVT_VIEW_SPLIT_5X5 = 0x0010;
    public static final int TVT_VIEW_SPLIT_1A11 = 0x0011;
    public static final int TVT_VIEW_SPLIT_1A20 = 0x0012;
    public static final int TVT_VIEW_SPLIT_4A20 = 0x0013;
    public static final int TVT_VIEW_SPLIT_6X6 = 0x0014;
}
