/*
 * Defines three distinct integer constants, 1 through 3, each selecting one date ordering.
 */
package com.beldevo.ui.configure.dvr3;

class DATE_MODE {
    public static final int DATE_MODE_YMD = 0x01;
    public static final int DATE_MODE_MDY = 0x02;
    public static final int DATE_MODE_DMY = 0x03;
}
