/*
 * Subclass of BaseConfigure whose constructor only passes the context upward.
 */
package com.beldevo.ui.configure;

import android.content.Context;

public class RecordConfigure extends BaseConfigure {

	public RecordConfigure(Context context) {
		super(context);
	}

}
