package com.beldevo.ui;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.beldevo.R;
import com.beldevo.network.GL2JNIView;

import standin.Device;

// Test support: finds the app's views as a person sees them and lets the main looper run
public class Ui {
	// The view of the given type whose text or hint is strText (first found, depth first)
	public static <T extends View> T Find(View root, Class<T> type, String strText) {
		for (T v : All(root, type)) {
			if (v instanceof TextView && (strText.equals(String.valueOf(((TextView) v).getText()))
					|| strText.equals(String.valueOf(((TextView) v).getHint())))) {
				return v;
			}
		}
		return null;
	}

	// The first view of the given type inside root (depth first)
	public static <T extends View> T Inside(View root, Class<T> type) {
		List<T> list = All(root, type);
		return list.isEmpty() ? null : list.get(0);
	}

	// The first view inside root whose background is the drawable
	public static View Background(View root, int iDrawable) {
		for (View v : All(root, View.class)) {
			if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == iDrawable) {
				return v;
			}
		}
		return null;
	}

	// The views of the given type inside root, depth first
	public static <T extends View> List<T> All(View root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		if (type.isInstance(root)) {
			list.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			list.addAll(All(((ViewGroup) root).getChildAt(i), type));
		}
		return list;
	}

	// The last view of the given type inside root (depth first)
	public static <T extends View> T Last(View root, Class<T> type) {
		List<T> list = All(root, type);
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	// The images inside root that show the drawable, depth first
	public static List<View> Images(View root, int iDrawable) {
		List<View> list = new ArrayList<View>();
		for (ImageView image : All(root, ImageView.class)) {
			if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == iDrawable) {
				list.add(image);
			}
		}
		return list;
	}

	// The texts of the TextViews inside root, depth first
	public static List<String> Texts(View root) {
		List<String> list = new ArrayList<String>();
		for (TextView text : All(root, TextView.class)) {
			list.add(String.valueOf(text.getText()));
		}
		return list;
	}

	// A field of the object that no view shows (private to its class)
	@SuppressWarnings("unchecked")
	public static <T> T Field(Object object, String strField) {
		try {
			java.lang.reflect.Field field = object.getClass().getDeclaredField(strField);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// What the GL2JNIView inside root draws (null while there is none or it has no size)
	public static Bitmap Picture(View root) {
		GL2JNIView gl = Inside(root, GL2JNIView.class);
		if (gl == null || gl.getWidth() <= 0 || gl.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(gl.getWidth(), gl.getHeight(), Bitmap.Config.ARGB_8888);
		gl.draw(new Canvas(bitmap));
		return bitmap;
	}

	// Whether the GL2JNIView inside root draws a picture
	public static boolean Shows(View root) {
		Bitmap picture = Picture(root);
		return picture != null && picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) != 0;
	}

	// The latest dialog shows the text
	public static boolean DialogShows(String strText) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing()
				&& Find(dialog.getWindow().getDecorView(), TextView.class, strText) != null;
	}

	// Clicks the view with the text in the latest dialog
	public static void ClickInDialog(String strText) {
		Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, strText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Clicks the view or the first of its parents that takes clicks
	public static void Click(View v) {
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	// Clicks the TextView (or Button) with the text inside root, or the first of its parents that takes clicks
	public static void ClickText(View root, String strText) {
		Click(Find(root, TextView.class, strText));
	}

	// Clicks the list row that holds the text
	public static void ClickRow(View root, String strText) {
		View row = Find(root, TextView.class, strText);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		int iPosition = list.getPositionForView(row);
		list.performItemClick(row, iPosition, iPosition);
	}

	// One touch event at (x, y) of the view
	public static void Event(View v, long lDown, long lTime, int iAction, float x, float y) {
		MotionEvent event = MotionEvent.obtain(lDown, lTime, iAction, x, y, 0);
		v.dispatchTouchEvent(event);
		event.recycle();
	}

	// A finger down and up at (x, y) of the view; the main looper then runs what that posted
	public static void Touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		Event(v, t, t, MotionEvent.ACTION_DOWN, x, y);
		Event(v, t, t + 50, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// A finger down and up on the view's centre
	public static void Tap(View v) {
		Touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	// A finger drawn on the view from (x1, y1) to (x2, y2), lifted iMillis after it went down: half way, at the end,
	// then up, a third of the time apart (a finger that rests 40 ms or more at the end does not fling)
	public static void Drag(View v, float x1, float y1, float x2, float y2, int iMillis) {
		long t = SystemClock.uptimeMillis();
		Event(v, t, t, MotionEvent.ACTION_DOWN, x1, y1);
		Event(v, t, t + iMillis / 3, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		Event(v, t, t + iMillis * 2 / 3, MotionEvent.ACTION_MOVE, x2, y2);
		Event(v, t, t + iMillis, MotionEvent.ACTION_UP, x2, y2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// A quick finger stroke across the view's centre (dx < 0: to the left)
	public static void Swipe(View v, float dx) {
		Drag(v, v.getWidth() / 2f - dx / 2, v.getHeight() / 2f, v.getWidth() / 2f + dx / 2, v.getHeight() / 2f, 60);
	}

	// Two taps in a row on the view's centre
	public static void DoubleTap(View v) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		Event(v, t, t, MotionEvent.ACTION_DOWN, x, y);
		Event(v, t, t + 30, MotionEvent.ACTION_UP, x, y);
		Event(v, t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y);
		Event(v, t + 100, t + 130, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The files under the folder whose names end so
	public static List<File> Files(File folder, String strEnding) {
		List<File> list = new ArrayList<File>();
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				list.addAll(Files(files[i], strEnding));
			} else if (files[i].getName().endsWith(strEnding)) {
				list.add(files[i]);
			}
		}
		return list;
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
