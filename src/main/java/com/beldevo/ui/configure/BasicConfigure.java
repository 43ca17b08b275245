/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class BasicConfigure extends BaseConfigure {

	public BasicConfigure(Context context) {
		super(context);
	}

}
