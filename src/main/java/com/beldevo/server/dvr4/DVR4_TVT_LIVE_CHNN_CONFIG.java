/*
 * Holds live-view channel settings, including an eight-element short array and an 8 by 32 grid of
 * channel groups.
 */
package com.beldevo.server.dvr4;

import java.lang.reflect.Array;

class DVR4_TVT_LIVE_CHNN_CONFIG {
	  public short cameraNum;
	  public short[] videoOutImageNum;
	  public short bAutoAudio;
	  public int audioChannel;
	  public short volume;
	  public short recv;
	  public short videoOutMask;
	  public short audioNum;

	  public DVR4_TVT_LIVE_CHNN_GROUP[][] videoOut;
	  
	  DVR4_TVT_LIVE_CHNN_CONFIG()
	  {
	  	this.videoOutImageNum = new short[8];
	  	int[] is = new int[] { 8, 32 };
	  	// Creates eight rows of 32 null references; no group objects exist until each cell is
	  	// assigned.
	  	this.videoOut = ((DVR4_TVT_LIVE_CHNN_GROUP[][])Array.newInstance(DVR4_TVT_LIVE_CHNN_GROUP.class, is));
	  }
}
