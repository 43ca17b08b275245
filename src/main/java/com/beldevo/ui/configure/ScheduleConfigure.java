/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class ScheduleConfigure extends BaseConfigure {

	public ScheduleConfigure(Context context) {
		super(context);
	}

}
