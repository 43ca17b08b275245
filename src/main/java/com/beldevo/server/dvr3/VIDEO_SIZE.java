/*
 * Video size flags, each a distinct single bit from 0x0001 to 0x0040, so several sizes can be
 * combined in one mask with bitwise OR.
 */
package com.beldevo.server.dvr3;

class VIDEO_SIZE {
	public static final int DVRVIDEO_SIZE_QCIF					=	0x0001;
	public static final int DVRVIDEO_SIZE_CIF					=	0x0002;
	public static final int DVRVIDEO_SIZE_HD1					=	0x0004;
	public static final int DVRVIDEO_SIZE_D1					=	0x0008;
	public static final int DVRVIDEO_SIZE_HD1080				=	0x0010; // 1920*1088(USA 1920*1080)
	public static final int	DVRVIDEO_SIZE_HD720					=	0x0020;
	public static final int	DVRVIDEO_SIZE_960H					=	0x0040;
}
