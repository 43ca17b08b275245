package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beldevo.R;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {
	// Two snapshots from the live view, listed with their count, opened full size, previous/next, close, one deleted
	@Test
	public void showsAndDeletesTheLiveViewsSnapshots() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout main = view.m_iMainLayout;
			File folder = new File(view.getFilesDir(), "SuperCam/CaptureFile");
			Snapshot(main, folder, 1);
			Thread.sleep(1000);
			Snapshot(main, folder, 2);
			List<File> files = Pictures(folder);

			Ui.Find(main, Button.class, view.getString(R.string.MainView_Image)).performClick();
			ImageViewLayout image = main.m_iImageLayout;
			assertEquals(view.getString(R.string.Image_Sum_Toast_First_Half) + " 2 " + view.getString(R.string.Image_Sum_Toast_Second_Half),
					Texts(ShadowToast.getLatestToast().getView()).get(0));
			GridView grid = image.findViewById(R.id.gridview_image);
			Ui.Idle(() -> grid.getChildCount() == 2, 5);
			assertEquals(2, grid.getChildCount());

			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals(Title(files.get(0)), Title(image));
			Ui.Find(image, Button.class, view.getString(R.string.Image_UI_Edit_Next)).performClick();
			assertEquals(Title(files.get(1)), Title(image));
			Ui.Find(image, Button.class, view.getString(R.string.Image_UI_Edit_Previous)).performClick();
			assertEquals(Title(files.get(0)), Title(image));
			Ui.Find(image, Button.class, view.getString(R.string.Image_UI_Edit_Close)).performClick();
			assertNotNull(image.findViewById(R.id.gridview_image));

			GridView grid2 = image.findViewById(R.id.gridview_image);
			Ui.Idle(() -> grid2.getChildCount() == 2, 5);
			grid2.performItemClick(grid2.getChildAt(1), 1, 1);
			Ui.Find(image, Button.class, view.getString(R.string.Image_UI_Edit_Delete)).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertNotNull(Ui.Find(dialog.getWindow().getDecorView(), TextView.class, view.getString(R.string.Image_Delete_Alert)));
			Ui.Find(dialog.getWindow().getDecorView(), TextView.class, view.getString(R.string.AlarmView_Positive_Title)).performClick();
			assertFalse(files.get(1).exists());
			assertTrue(files.get(0).exists());
			GridView grid3 = image.findViewById(R.id.gridview_image);
			Ui.Idle(() -> grid3.getChildCount() == 1, 5);
			assertEquals(1, grid3.getChildCount());
		} finally {
			device.Stop();
		}
	}

	// A snapshot of channel 16 (folder 15): double tap the first window, fling it back from channel 1 to 16
	@Test
	public void titlesASnapshotOfATwoDigitChannel() throws Exception {
		Device device = Ui.StartDevice(6, 16);
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout main = view.m_iMainLayout;
			VideoView window = main.m_iLiveLayout.m_iVideoWindow[0];
			Ui.Idle(() -> window.getVideoChannel() == 0 && window.getWidth() > 0, 5);
			long t = SystemClock.uptimeMillis();
			Touch(window, t, t, MotionEvent.ACTION_DOWN, 50);
			Touch(window, t, t + 10, MotionEvent.ACTION_UP, 50);
			Touch(window, t + 100, t + 100, MotionEvent.ACTION_DOWN, 50);
			Touch(window, t + 100, t + 110, MotionEvent.ACTION_UP, 50);
			Ui.Idle(() -> false, 1);
			t = SystemClock.uptimeMillis();
			Touch(window, t, t, MotionEvent.ACTION_DOWN, 20);
			Touch(window, t, t + 10, MotionEvent.ACTION_MOVE, 150);
			Touch(window, t, t + 20, MotionEvent.ACTION_MOVE, 300);
			Touch(window, t, t + 30, MotionEvent.ACTION_UP, 400);
			assertTrue(Ui.Idle(() -> window.getVideoChannel() == 15, 5));
			File folder = new File(view.getFilesDir(), "SuperCam/CaptureFile");
			Snapshot(main, folder, 1);
			assertEquals("15", Pictures(folder).get(0).getParentFile().getName());

			Ui.Find(main, Button.class, view.getString(R.string.MainView_Image)).performClick();
			GridView grid = main.m_iImageLayout.findViewById(R.id.gridview_image);
			Ui.Idle(() -> grid.getChildCount() == 1, 5);
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals(Title(Pictures(folder).get(0)), Title(main.m_iImageLayout));
		} finally {
			device.Stop();
		}
	}

	static void Touch(View view, long lDown, long lTime, int iAction, float x) {
		MotionEvent event = MotionEvent.obtain(lDown, lTime, iAction, x, 50, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	// Presses the live view's snapshot button and waits for the picture file
	static void Snapshot(MainViewLayout main, File folder, int iPictures) throws Exception {
		ImageButton button = Button(main.m_iLiveLayout, R.drawable.capture);
		Ui.Idle(() -> false, 1);
		button.performClick();
		assertTrue("no snapshot saved", Ui.Idle(() -> Pictures(folder).size() == iPictures, 15));
	}

	// The ImageButton whose background is the drawable
	static ImageButton Button(View root, int iDrawable) {
		if (root instanceof ImageButton && shadowOf(root.getBackground()).getCreatedFromResId() == iDrawable) {
			return (ImageButton) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ImageButton found = Button(((ViewGroup) root).getChildAt(i), iDrawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// The pictures under the folder, newest first
	static List<File> Pictures(File folder) {
		List<File> list = new ArrayList<File>();
		Collect(folder, list);
		Collections.sort(list, (a, b) -> b.getName().compareTo(a.getName()));
		return list;
	}

	static void Collect(File folder, List<File> list) {
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				Collect(files[i], list);
			} else if (files[i].getName().endsWith(".jpg") && files[i].length() > 0) {
				list.add(files[i]);
			}
		}
	}

	// "CamN  date  time" of a picture <ch>/<milliseconds>.jpg
	static String Title(File file) {
		Date date = new Date(Long.parseLong(file.getName().replace(".jpg", "")));
		return "Cam" + (Integer.parseInt(file.getParentFile().getName()) + 1) + "  " + new SimpleDateFormat("yyyy-MM-dd").format(date) + "  "
				+ new SimpleDateFormat("HH-mm-ss").format(date);
	}

	// The full view's title
	static String Title(View root) {
		for (String s : Texts(root)) {
			if (s.startsWith("Cam")) {
				return s;
			}
		}
		return null;
	}

	static List<String> Texts(View root) {
		List<String> list = new ArrayList<String>();
		if (root instanceof TextView) {
			list.add(String.valueOf(((TextView) root).getText()));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				list.addAll(Texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return list;
	}
}
