/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class NetworkConfigure extends BaseConfigure {

	public NetworkConfigure(Context context) {
		super(context);
	}

}
