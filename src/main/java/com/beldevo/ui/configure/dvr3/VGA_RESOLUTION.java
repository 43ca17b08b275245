/*
 * Bit-flag constants for VGA output resolutions; each value is a distinct single bit from 0x01 to
 * 0x80, so several resolutions can be combined in one int mask and tested with bitwise AND.
 */
package com.beldevo.ui.configure.dvr3;

/**
 * @ClassName: VGA_RESOLUTION
 * @Description: vga-out resolution
 *
 */
class VGA_RESOLUTION {
    
    public static final int VGA_1280X1024		= 0x00000040;
    public static final int VGA_1280X960		= 0x00000020;
    public static final int VGA_1920X1080       = 0x00000080;
    public static final int VGA_1024X768      	= 0x00000010;  
    public static final int VGA_800X600         = 0x00000008;
    public static final int VGA_720X576         = 0x00000004;
    public static final int VGA_720X480         = 0x00000002;
 	public static final int VGA_640X480         = 0x00000001;
   
}
