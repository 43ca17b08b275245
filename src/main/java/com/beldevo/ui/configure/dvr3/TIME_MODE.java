/*
 * Two integer codes, 1 and 2, for 12-hour and 24-hour time modes.
 */
package com.beldevo.ui.configure.dvr3;

class TIME_MODE {

	public static final int TIME_MODE_12 = 1;
	public static final int TIME_MODE_24 = 2;
}
