/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class LiveConfigure extends BaseConfigure {

	public LiveConfigure(Context context) {
		super(context);
	}

}
