/*
 * Colour component indices 0 to 3; contrast and saturation swap positions versus DVR4_TVT_COLOR's
 * byte order.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_COLOR_TYPE {

	public static final int TVT_COLOR_BRIGHTNESS = 0;
	public static final int TVT_COLOR_HUE = 1;
	public static final int TVT_COLOR_CONTRAST = 2;
	public static final int TVT_COLOR_SATURATION = 3;
}
