/*
 * Defines white-balance modes as seven single-bit flags from 0x01 to 0x40, so a support mask can
 * combine them, e.g. AUTO | MANUAL = 0x03.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_WHITE_BALANCE {
    public static final int TVT_WHITE_BALANCE_AUTO = 0x00000001;
    public static final int TVT_WHITE_BALANCE_MANUAL = 0x00000002;
    public static final int TVT_WHITE_BALANCE_LAMP = 0x00000004;
    public static final int TVT_WHITE_BALANCE_OUTDOOR = 0x00000008;
    public static final int TVT_WHITE_BALANCE_INDOOR = 0x00000010;
    public static final int TVT_WHITE_BALANCE_CLOUDY = 0x00000020;
    public static final int TVT_WHITE_BALANCE_SUNNY = 0x00000040;		
}
