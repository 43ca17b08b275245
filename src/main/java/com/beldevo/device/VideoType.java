/*
 * Integer constants for two video quality levels: normal is 0 and better is 1.
 */
package com.beldevo.device;

public class VideoType {
	public final static int VIDEO_QUALITY_NORMAL = 0;
	public final static int VIDEO_QUALITY_BETTER = 1;

}
