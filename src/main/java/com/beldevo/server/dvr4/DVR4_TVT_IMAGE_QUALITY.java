/*
 * Image quality levels from 1 (lowest) to 6 (highest), with 7 meaning user-defined; no level uses
 * 0.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_IMAGE_QUALITY {
	public static final int	TVT_IMAGE_QUALITY_LOWEST			= 1;		// 最低画质
	public static final int	TVT_IMAGE_QUALITY_LOWER				= 2;		// 较低画质
	public static final int	TVT_IMAGE_QUALITY_LOW				= 3;		// 低画质
	public static final int	TVT_IMAGE_QUALITY_MEDIUM			= 4;		// 中等画质
	public static final int	TVT_IMAGE_QUALITY_HEIGHTER			= 5;		// 较好画质
	public static final int	TVT_IMAGE_QUALITY_HEIGHTEST			= 6;		// 较高画质
	public static final int	TVT_IMAGE_QUALITY_DEFINED			= 7;		// 自定义画质
}
