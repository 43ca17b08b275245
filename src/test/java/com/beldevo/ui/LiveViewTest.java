package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldevo.R;

import com.beldevo.network.GL2JNIView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
	// Job 1: the live view opens the device's channels, frames are decoded and drawn; the channel picker stops them
	@Test
	public void opensAndStopsLiveVideo() throws Exception {
		for (int iType : new int[] { 6, 4 }) {
			Device device = Ui.StartDevice(iType, 4);
			try {
				MainView view = Ui.LoginTo(device);
				LiveViewLayout live = view.m_iMainLayout.m_iLiveLayout;
				assertTrue("type " + iType, Ui.Idle(() -> Shows(live.m_iVideoWindow[0]), 20));
				// one window, channel 2 only: the others stop
				Tap(Button(live, R.drawable.dis_one));
				Tap(live.m_iCHCheckBox[1]);
				Ok(live);
				String strStopped = iType == 6 ? "DVR3 live 515 video 0x0 audio 0x0" : "PCDVR data link channel 0 closed";
				assertTrue(strStopped, Ui.Idle(() -> device.Log().contains(strStopped), 10));
				assertEquals(1, live.m_iVideoWindow[0].getVideoChannel());
				assertEquals(-1, live.m_iVideoWindow[1].getVideoChannel());
				assertTrue(Ui.Idle(() -> Shows(live.m_iVideoWindow[0]), 10));
			} finally {
				device.Stop();
			}
		}
	}

	// The live view's button that shows the given picture
	static View Button(View root, int iResID) {
		if (root.getBackground() != null && shadowOf(root.getBackground()).getCreatedFromResId() == iResID) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = Button(((ViewGroup) root).getChildAt(i), iResID);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// A finger down and up on the view's centre
	static void Tap(View v) {
		long lNow = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The channel picker's OK
	static void Ok(LiveViewLayout live) {
		Ui.Find(live.m_iCHLayout, Button.class, live.getContext().getString(R.string.AlarmView_Positive_Title)).performClick();
	}

	// The view of the given class inside root (first found)
	static <T extends View> T Inside(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = Inside(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// Whether the window's GL2JNIView draws a picture
	static boolean Shows(VideoView window) {
		GL2JNIView gl = Inside(window, GL2JNIView.class);
		if (gl == null || gl.getWidth() <= 0 || gl.getHeight() <= 0) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(gl.getWidth(), gl.getHeight(), Bitmap.Config.ARGB_8888);
		gl.draw(new Canvas(bitmap));
		return bitmap.getPixel(gl.getWidth() / 2, gl.getHeight() / 2) != 0;
	}
}
