package com.beldevo.ui;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevo.R;

import standin.Device;

// Test support: finds the app's views as a person sees them and lets the main looper run
public class Ui {
	// The view of the given type whose text or hint is strText (first found, depth first)
	public static <T extends View> T Find(View root, Class<T> type, String strText) {
		if (type.isInstance(root) && root instanceof TextView) {
			TextView text = (TextView) root;
			if (strText.equals(String.valueOf(text.getText())) || strText.equals(String.valueOf(text.getHint()))) {
				return type.cast(root);
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = Find(group.getChildAt(i), type, strText);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// The first view of the given type inside root (depth first)
	public static <T extends View> T Inside(View root, Class<T> type) {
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

	// The first view inside root whose background is the drawable
	public static View Background(View root, int iDrawable) {
		if (root.getBackground() != null && shadowOf(root.getBackground()).getCreatedFromResId() == iDrawable) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = Background(((ViewGroup) root).getChildAt(i), iDrawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// A stand-in device of the given type on free loopback ports (user admin, password 123456)
	public static Device StartDevice(int iType, int iChannels) throws Exception {
		return Device.Start(Device.Settings.Parse(new String[] { "--type", "" + iType, "--channels", "" + iChannels }));
	}

	// Types the address, user and password into the login view and clicks its login button
	public static void Login(MainView view, String strAddress, String strUser, String strPassword) {
		LoginViewLayout login = view.m_iMainLayout.m_iLoginLayout;
		Find(login, EditText.class, view.getString(R.string.Login_Text_ServerAddress)).setText(strAddress);
		Find(login, EditText.class, view.getString(R.string.Login_Text_UserName)).setText(strUser);
		Find(login, EditText.class, view.getString(R.string.Login_Text_Password)).setText(strPassword);
		Find(login, Button.class, view.getString(R.string.Login_Button_Login)).performClick();
	}

	// Starts the app and logs in to the device; returns once the live view shows
	public static MainView LoginTo(Device device) throws Exception {
		MainView view = Launcher.Start();
		Login(view, "127.0.0.1:" + device.HttpPort(), "admin", "123456");
		if (!Idle(() -> view.m_iMainLayout.m_iLiveLayout != null, 30)) {
			throw new AssertionError("no live view after logging in to " + device.HttpPort());
		}
		return view;
	}

	// Runs the main looper (its clock kept with real time) until the condition holds or the seconds pass
	public static boolean Idle(BooleanSupplier condition, int iSeconds) throws InterruptedException {
		long lEnd = System.currentTimeMillis() + iSeconds * 1000L;
		while (System.currentTimeMillis() < lEnd) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
