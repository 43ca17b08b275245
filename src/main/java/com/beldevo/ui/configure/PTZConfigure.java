/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class PTZConfigure extends BaseConfigure {

	public PTZConfigure(Context context) {
		super(context);
	}

}
