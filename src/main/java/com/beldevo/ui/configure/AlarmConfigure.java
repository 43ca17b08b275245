/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class AlarmConfigure extends BaseConfigure {

	public AlarmConfigure(Context context) {
		super(context);
	}

}
