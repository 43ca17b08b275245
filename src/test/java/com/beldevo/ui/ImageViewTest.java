package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.skin.UIModelView;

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
			File folder = CaptureFolder(view);
			Snapshot(main, folder, 1);
			long lSecond = System.currentTimeMillis() / 1000;	// the titles show seconds: the next one a second later
			Ui.Idle(() -> System.currentTimeMillis() / 1000 > lSecond, 2);
			Snapshot(main, folder, 2);
			List<File> files = Pictures(folder);

			Ui.Find(main, Button.class, view.getString(R.string.MainView_Image)).performClick();
			ImageViewLayout image = main.m_iImageLayout;
			assertEquals(view.getString(R.string.Image_Sum_Toast_First_Half) + " 2 " + view.getString(R.string.Image_Sum_Toast_Second_Half),
					Ui.Texts(ShadowToast.getLatestToast().getView()).get(0));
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
			// the loading spinner takes the touches until it goes
			Ui.Idle(() -> window.getVideoChannel() == 0 && Ui.Shows(window) && Ui.Inside(window, UIModelView.class) == null, 20);
			Ui.DoubleTap(window);
			Ui.Idle(() -> main.m_iLiveLayout.m_iDisplayMode == 1 && Ui.Inside(window, UIModelView.class) == null, 10);
			Ui.Drag(window, 20, 50, 400, 50, 30);
			assertTrue(Ui.Idle(() -> window.getVideoChannel() == 15, 5));
			File folder = CaptureFolder(view);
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

	// A picture still being written (not yet a whole JPEG) is listed beside a whole one, opened, and passed with Next
	@Test
	public void opensAPictureStillBeingWritten() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout main = view.m_iMainLayout;
			File folder = CaptureFolder(view);
			Snapshot(main, folder, 1);
			File whole = Pictures(folder).get(0);
			File partial = new File(whole.getParentFile(), (System.currentTimeMillis() + 5000) + ".jpg");
			Files.write(partial.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF });

			Ui.Find(main, Button.class, view.getString(R.string.MainView_Image)).performClick();
			GridView grid = main.m_iImageLayout.findViewById(R.id.gridview_image);
			assertTrue(Ui.Idle(() -> grid.getChildCount() == 2, 5));
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals(Title(partial), Title(main.m_iImageLayout));
			Ui.Find(main.m_iImageLayout, Button.class, view.getString(R.string.Image_UI_Edit_Next)).performClick();
			assertEquals(Title(whole), Title(main.m_iImageLayout));
		} finally {
			device.Stop();
		}
	}

	// The folder where the live view's snapshots go
	static File CaptureFolder(MainView view) {
		return new File(view.getFilesDir(), "SuperCam/CaptureFile");
	}

	// Presses the live view's snapshot button and waits for the picture file
	static void Snapshot(MainViewLayout main, File folder, int iPictures) throws Exception {
		VideoView window = main.m_iLiveLayout.m_iVideoWindow[0];
		assertTrue("no picture", Ui.Idle(() -> Ui.Shows(window), 20));
		Ui.Background(main.m_iLiveLayout, R.drawable.capture).performClick();
		assertTrue("no snapshot saved", Ui.Idle(() -> Pictures(folder).size() == iPictures, 15));
	}

	// The pictures under the folder, newest first
	static List<File> Pictures(File folder) {
		List<File> list = Ui.Files(folder, ".jpg");
		list.removeIf(file -> file.length() == 0);
		Collections.sort(list, (a, b) -> b.getName().compareTo(a.getName()));
		return list;
	}

	// "CamN  date  time" of a picture <ch>/<milliseconds>.jpg
	static String Title(File file) {
		Date date = new Date(Long.parseLong(file.getName().replace(".jpg", "")));
		return "Cam" + (Integer.parseInt(file.getParentFile().getName()) + 1) + "  " + new SimpleDateFormat("yyyy-MM-dd").format(date) + "  "
				+ new SimpleDateFormat("HH-mm-ss").format(date);
	}

	// The full view's title
	static String Title(View root) {
		for (String s : Ui.Texts(root)) {
			if (s.startsWith("Cam")) {
				return s;
			}
		}
		return null;
	}
}
