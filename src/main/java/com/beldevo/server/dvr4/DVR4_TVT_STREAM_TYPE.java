/*
 * Integer codes 0 through 10 for stream and frame types. 0 means none, 1 to 3 are video streams, 4
 * to 8 are other media kinds, and 9 and 10 mark the begin and end of a frame.
 */
package com.beldevo.server.dvr4;

public class DVR4_TVT_STREAM_TYPE
{
	public static final int TVT_STREAM_TYPE_NONE=0;
	public static final int TVT_STREAM_TYPE_VIDEO_1=1;
	public static final int TVT_STREAM_TYPE_VIDEO_2=2;
	public static final int TVT_STREAM_TYPE_VIDEO_3=3;
	public static final int TVT_STREAM_TYPE_AUDIO=4;
	public static final int TVT_STREAM_TYPE_VOICE=5;
	public static final int TVT_STREAM_TYPE_PICTURE=6;
	public static final int TVT_STREAM_TYPE_TEXT=7;
	public static final int TVT_STREAM_TYPE_MOTION=8;
	public static final int TVT_FRAME_TYPE_BEGIN=9;
	public static final int TVT_FRAME_TYPE_END=10;
}
