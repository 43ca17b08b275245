package com.beldevo.network;

public interface BitmapNotify {
		void captureNotify(boolean b_Result);
}
