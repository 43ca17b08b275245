/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class UserConfigure extends BaseConfigure {

	public UserConfigure(Context context) {
		super(context);
	}

}
