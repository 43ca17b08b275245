package com.beldevo.net.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetStateCheck {

	// true when the phone has a connected network
	public static boolean IsNetStateOK(Context context) {
		ConnectivityManager iManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo iInfo = iManager == null ? null : iManager.getActiveNetworkInfo();
		return iInfo != null && iInfo.isConnected();
	}
}
