/*
 * Orders JPEG quality levels from 1 (lowest) to 6 (highest). No level uses 0.
 */
package com.beldevo.server.dvr3;

class JPEGVIDEO_QUALITY {
	
	public static final int IMAGE_QUALITY_LOWEST  = 1;
	public static final int IMAGE_QUALITY_LOWER   = 2;
	public static final int IMAGE_QUALITY_LOW     = 3;
	public static final int IMAGE_QUALITY_MEDIUM  = 4;
	public static final int IMAGE_QUALITY_HEIGHTER= 5;
	public static final int IMAGE_QUALITY_HEIGHTEST=6;

}
