/*
 * Numbers the kinds of frame. Codes 0 to 11 run without gaps, and JPEG stands apart at 18.
 */
package com.beldevo.server.dvr3;

class FRAME_TYPE {

	final static int   FRAME_TYPE_NONE             = 0;
	final static int   FRAME_TYPE_VIDEO            = 1;
	final static int   FRAME_TYPE_AUDIO            = 2;
	final static int   FRAME_TYPE_VIDEO_FORMAT     = 3;
	final static int   FRAME_TYPE_AUDIO_FORMAT     = 4;
	final static int   FRAME_TYPE_EVENT            = 5;
	final static int   FRAME_TYPE_TEXT             = 6;
	final static int   FRAME_TYPE_TALK_AUDIO       = 7;
	final static int   FRAME_TYPE_TALK_AUDIO_FORMAT= 8;
	final static int   FRAME_TYPE_END              = 9;
	/**
	 * FRAME_TYPE_END is 9 and these two kinds follow at 10 and 11, so END is not an upper bound
	 * for the list.
	 */
	final static int   FRAME_TYPE_FILE_HEAD        = 10;
	final static int   FRAME_TYPE_FILE_INFO        = 11;
	
	final static int   FRAME_TYPE_JPEG             = 18;
	
}
