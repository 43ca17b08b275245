package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GL2JNIView;
import com.beldevo.network.GlobalUnit;
import com.beldevo.network.RecorderInterface;
import com.beldevo.skin.LivePlaybackView;
import com.beldevo.skin.WheelView;
import com.beldevo.storage.StoragePath;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	// Job 1: the files the live view's Record button wrote are listed for today and their channel; another day lists none
	@Test
	public void searchesLocalFilesByDateAndChannel() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			List<File> files = Record(view, 1);
			PlaybackViewLayout playback = OpenPlayback(view);
			Click(playback, R.string.Playback_Btn_Search);
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 1, 5));
			assertEquals("1", Rows(list).get(0)[0]);
			String strName = files.get(0).getName();
			long lTime = Long.parseLong(strName.substring(0, strName.indexOf(".avi")));
			assertEquals(com.beldevo.date.Time.Change1970SecondToDateString(lTime, "-") + "  "
					+ com.beldevo.date.Time.Change1970SecondToTimeString(lTime, "-"), Rows(list).get(0)[1]);

			// channel 1 unchecked: nothing
			Tap((View) Ui.Find(playback, TextView.class, "1").getParent());
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Rows(list).isEmpty(), 5));
			assertNotNull(Message(view.getString(R.string.Playback_Search_NoData)));
			Tap((View) Ui.Find(playback, TextView.class, "1").getParent());

			// the day wheel dragged to another day: nothing
			List<WheelView> wheels = All(playback, WheelView.class);
			WheelView day = wheels.get(2);
			int iDay = day.getCurrentItem();
			Drag(day, day.getWidth() / 2, day.getHeight() / 2, -day.getHeight() / 2);
			assertTrue(day.getCurrentItem() != iDay);
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Rows(list).isEmpty(), 5));
		} finally {
			device.Stop();
		}
	}

	// Job 2: a listed file plays (frames read back and decoded); pause, play, stop, next and previous file, close;
	// a long press deletes the file
	@Test
	public void playsAndDeletesLocalFiles() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			List<File> files = Record(view, 2);
			PlaybackViewLayout playback = OpenPlayback(view);
			Click(playback, R.string.Playback_Btn_Search);
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 2, 5));

			// newest first: row 0 is the second file
			Row(list, 0).performClick();
			assertTrue(Ui.Idle(() -> Shows(playback), 10));
			ImageView play = (ImageView) ByImage(playback, R.drawable.playback_pause);
			play.performClick();
			assertTrue(playback.m_bPause);
			assertEquals(R.drawable.playback_play, ImageOf(play));
			play.performClick();
			assertFalse(playback.m_bPause);

			ByImage(playback, R.drawable.playback_stop).performClick();
			assertTrue(Ui.Idle(() -> ImageOf(play) == R.drawable.playback_play, 5));
			assertNull(playback.m_Recorder);

			ByImage(playback, R.drawable.playback_next).performClick();
			assertTrue(playback.m_strFilePath.endsWith(files.get(0).getName()));
			assertTrue(Ui.Idle(() -> playback.m_iCurPlayIndex > 2, 10));
			ByImage(playback, R.drawable.playback_pre).performClick();
			assertTrue(playback.m_strFilePath.endsWith(files.get(1).getName()));
			assertTrue(Ui.Idle(() -> playback.m_iCurPlayIndex > 2, 10));

			Click(playback, R.string.Playback_UI_Close);
			assertNull(playback.m_Recorder);
			assertNull(Ui.Inside(playback, GL2JNIView.class));

			// long press on row 1 (the first file), then yes
			Ui.Idle(() -> false, 1);
			Row(list, 1).performLongClick();
			Dialog dialog = Message(view.getString(R.string.Playback_Delete_Alert));
			assertNotNull(dialog);
			Ui.Find(dialog.getWindow().getDecorView(), TextView.class, view.getString(R.string.AlarmView_Positive_Title)).performClick();
			assertFalse(files.get(0).exists());
			assertTrue(files.get(1).exists());
			assertTrue(Ui.Idle(() -> Rows(list).size() == 1, 5));
		} finally {
			device.Stop();
		}
	}

	// A file of one frame at frame rate 0 (what the recorder writes for a stream slower than a frame a second) plays:
	// its frame period falls back to the default instead of a division by zero
	@Test
	public void playsAFileOfOneFrameAtRateZero() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			Picture picture = Picture.create(352, 288, ColorSpace.YUV420J);
			ByteBuffer out = ByteBuffer.allocate(352 * 288 * 3);
			ByteBuffer frame = H264Encoder.createH264Encoder().encodeFrame(picture, out).getData();
			byte[] data = new byte[frame.remaining()];
			frame.get(data);
			RecorderInterface writer = new RecorderInterface();
			assertTrue(writer.CreateWriteAVIFile(StoragePath.CreateRecordFilePath(0, view.m_iMainLayout.GetMacAddress()), 352, 288, 0, 0) > 0);
			writer.WriteAviFile(data, data.length, "1000", 1);
			writer.CloseWriteAviFile();

			PlaybackViewLayout playback = OpenPlayback(view);
			Click(playback, R.string.Playback_Btn_Search);
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 1, 5));
			Row(list, 0).performClick();
			assertEquals(PlaybackViewLayout.PERIOD_DEFAULT, playback.lPeriod);
			assertTrue(Ui.Idle(() -> Shows(playback), 10));
		} finally {
			device.Stop();
		}
	}

	// Job 3: a DVR3's sections show on the time line per channel; a touch on it plays; pause, resume, seek, stop, play
	@Test
	public void playsFromTheTimeLineOfADvr3() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			PlaybackViewLayout playback = OpenPlayback(view);
			Tab(playback, R.string.Playback_UI_Time);
			View line = TimeLine(Ui.Inside(playback, LivePlaybackView.class));
			assertTrue(Ui.Idle(() -> line.getWidth() > 0, 5));
			assertEquals(0, Marked(line, 4));

			// no channel ticked: refused, and the channels and Search take taps again
			for (int i = 1; i <= 4; i++) {
				Tap((View) Ui.Find(playback, TextView.class, "" + i).getParent());
			}
			Click(playback, R.string.Playback_Btn_Search);
			assertNotNull(Message(view.getString(R.string.ServerList_Select_Null_Alert)));
			assertFalse(playback.IsProgressShowing());
			for (int i = 1; i <= 4; i++) {
				Tap((View) Ui.Find(playback, TextView.class, "" + i).getParent());
			}
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Marked(line, 4) == 15, 10));

			// a touch just left of the section's end (now) on channel 1's row
			Calendar midnight = Calendar.getInstance();
			midnight.set(Calendar.HOUR_OF_DAY, 0);
			midnight.set(Calendar.MINUTE, 0);
			midnight.set(Calendar.SECOND, 0);
			midnight.set(Calendar.MILLISECOND, 0);
			float x = (System.currentTimeMillis() - midnight.getTimeInMillis()) / 1000f / 86400 * line.getWidth()
					- ViewPositionDefine.ComputeXScale(20) / 2 - 2;
			Touch(line, x, line.getHeight() / 8);
			assertTrue(Ui.Idle(() -> Shows(playback), 10));
			assertEquals(1, Logged(device, "DVR3 playback start").size());

			ImageView play = (ImageView) ByImage(playback, R.drawable.playback_pause);
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback pause").size() == 1, 5));
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback resume").size() == 1, 5));

			// seek to the middle: stop, then start from a later time
			SeekBar seek = Ui.Inside(playback, SeekBar.class);
			Touch(seek, seek.getWidth() / 2, seek.getHeight() / 2);
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback start").size() == 2, 5));
			assertTrue(From(Logged(device, "DVR3 playback start").get(1)) > From(Logged(device, "DVR3 playback start").get(0)));

			ByImage(playback, R.drawable.playback_stop).performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback stop").size() == 2, 5));
			Ui.Idle(() -> false, 1);
			int[] before = Picture(playback);
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback start").size() == 3, 5));
			assertTrue(Ui.Idle(() -> !Arrays.equals(before, Picture(playback)), 10));

			Click(playback, R.string.Playback_UI_Close);
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback stop").size() == 3, 5));
		} finally {
			device.Stop();
		}
	}

	// Job 4 on a DVR3
	@Test
	public void searchesAndPlaysFilesAndEventsOfADvr3() throws Exception {
		FilesAndEvents(6, "DVR3 playback start", "DVR3 playback pause", "DVR3 playback resume", "DVR3 playback stop",
				"DVR3 motion off");
	}

	// Job 4 on a DVR4
	@Test
	public void searchesAndPlaysFilesAndEventsOfADvr4() throws Exception {
		FilesAndEvents(8, "DVR4 playback start", "DVR4 playback 53", "DVR4 playback 54", "DVR4 playback 55",
				"DVR4 motion off");
	}

	// Job 4: the file rows show channel, start, end; a row plays with pause, resume, stop; then the events (motion
	// raised by the device) likewise; a day without data says so
	static void FilesAndEvents(int iType, String... log) throws Exception {
		Device device = Ui.StartDevice(iType, 4);
		try {
			MainView view = Ui.LoginTo(device);
			PlaybackViewLayout playback = OpenPlayback(view);
			Tab(playback, R.string.Playback_UI_RemoteFile);
			ListView list = Ui.Inside(playback, ListView.class);
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 4, 10));
			for (int i = 0; i < 4; i++) {
				assertEquals("" + (i + 1), Rows(list).get(i)[0]);
				assertTrue(Rows(list).get(i)[1].compareTo(Rows(list).get(i)[2]) <= 0);
			}
			PlayRow(device, playback, list, 1, log);

			Tab(playback, R.string.Playback_UI_Event);
			ListView events = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Logged(device, log[4]).size() > 0, 20));
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Rows(events).size() > 0, 10));
			assertEquals("1", Rows(events).get(0)[0]);
			assertEquals(view.getString(R.string.Playback_Remote_File_Type_Motion_Detecting), Rows(events).get(0)[3]);
			PlayRow(device, playback, events, 2, log);

			// the next day: no data
			WheelView day = All(playback, WheelView.class).get(2);
			Drag(day, day.getWidth() / 2, day.getHeight() / 2, -day.getHeight() / 2);
			Click(playback, R.string.Playback_Btn_Search);
			assertTrue(Ui.Idle(() -> Message(view.getString(R.string.Playback_Search_NoData)) != null, 10));
		} finally {
			device.Stop();
		}
	}

	// Plays the first row (the n-th playback of the device): picture, progress, pause, resume, stop, close
	static void PlayRow(Device device, PlaybackViewLayout playback, ListView list, int n, String... log) throws Exception {
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(Ui.Idle(() -> Logged(device, log[0]).size() == n, 5));
		assertTrue(Ui.Idle(() -> Shows(playback), 10));
		assertTrue(Ui.Idle(() -> Ui.Inside(playback, SeekBar.class).getProgress() > 0, 10));
		ImageView play = (ImageView) ByImage(playback, R.drawable.playback_pause);
		play.performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[1]).size() == n, 5));
		play.performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[2]).size() == n, 5));
		int iStops = Logged(device, log[3]).size();
		ByImage(playback, R.drawable.playback_stop).performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[3]).size() == iStops + 1, 5));
		Click(playback, R.string.Playback_UI_Close);
		assertNull(Ui.Inside(playback, GL2JNIView.class));
	}

	// Clicks the playback screen's tab with the title
	static void Tab(View root, int iText) {
		((View) Ui.Find(root, TextView.class, root.getContext().getString(iText)).getParent()).performClick();
	}

	static List<String> Logged(Device device, String strStart) {
		List<String> list = new ArrayList<String>();
		for (String s : device.Log()) {
			if (s.startsWith(strStart)) {
				list.add(s);
			}
		}
		return list;
	}

	// "... from <seconds> to ..." of a DVR3 playback start
	static long From(String strLine) {
		String[] words = strLine.split(" ");
		return Long.parseLong(words[Arrays.asList(words).indexOf("from") + 1]);
	}

	// The time line of the LivePlaybackView (its drawing of the sections)
	static View TimeLine(LivePlaybackView timeView) {
		for (int i = 0; i < timeView.getChildCount(); i++) {
			if (timeView.getChildAt(i).getClass().getSimpleName().equals("LiveTimeLine")) {
				return timeView.getChildAt(i);
			}
		}
		return null;
	}

	// The channels (bits) of the sections the time line holds to draw (a section of a few seconds is under a pixel)
	static int Marked(View line, int iChannels) {
		int mask = 0;
		try {
			Field content = LivePlaybackView.class.getDeclaredField("iDataContent");
			content.setAccessible(true);
			for (Object time : (List<?>) content.get(line.getParent())) {
				Field channel = time.getClass().getDeclaredField("channel");
				channel.setAccessible(true);
				mask |= 1 << channel.getInt(time);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return mask & ((1 << iChannels) - 1);
	}

	// A touch (down, up) at (x, y) of the view
	static void Touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	// The pixels the GL2JNIView inside root draws
	static int[] Picture(View root) {
		GL2JNIView gl = Ui.Inside(root, GL2JNIView.class);
		Bitmap bitmap = Bitmap.createBitmap(gl.getWidth(), gl.getHeight(), Bitmap.Config.ARGB_8888);
		gl.draw(new Canvas(bitmap));
		int[] pixels = new int[gl.getWidth() * gl.getHeight()];
		bitmap.getPixels(pixels, 0, gl.getWidth(), 0, 0, gl.getWidth(), gl.getHeight());
		return pixels;
	}

	// Presses the live view's Record button iCount times for two seconds each; returns the files written, oldest first
	static List<File> Record(MainView view, int iCount) throws Exception {
		LiveViewLayout live = view.m_iMainLayout.m_iLiveLayout;
		assertTrue(Ui.Idle(() -> Shows(live.m_iVideoWindow[0]), 20));
		View record = ByImage(live, R.drawable.record);
		File dir = new File(GlobalUnit.STORAGEPATH + "/SuperCam/RecordFile");
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < iCount; i++) {
			record.performClick();
			assertTrue(Ui.Idle(() -> Avi(dir).size() > files.size(), 10));
			Ui.Idle(() -> false, 2);
			record.performClick();
			assertFalse(live.m_iVideoWindow[0].getRecordState());
			List<File> now = Avi(dir);
			now.removeAll(files);
			files.add(now.get(0));
			Thread.sleep(5);
		}
		return files;
	}

	static List<File> Avi(File dir) {
		List<File> list = new ArrayList<File>();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					list.addAll(Avi(f));
				} else if (f.getName().endsWith(".avi")) {
					list.add(f);
				}
			}
		}
		return list;
	}

	// Clicks Playback on the main bar
	static PlaybackViewLayout OpenPlayback(MainView view) throws Exception {
		Ui.Find(view.m_iMainLayout, Button.class, view.getString(R.string.MainView_Playback)).performClick();
		assertTrue(Ui.Idle(() -> view.m_iMainLayout.m_iPlaybackLayout != null, 5));
		Ui.Idle(() -> false, 1);
		return view.m_iMainLayout.m_iPlaybackLayout;
	}

	static void Click(View root, int iText) {
		Ui.Find(root, TextView.class, root.getContext().getString(iText)).performClick();
	}

	// The rows of a result list that hold something: {channel, start, ...}
	static List<String[]> Rows(ListView list) {
		List<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<TextView> texts = All(list.getChildAt(i), TextView.class);
			if (!texts.isEmpty() && texts.get(0).getText().length() > 0) {
				String[] row = new String[texts.size()];
				for (int j = 0; j < row.length; j++) {
					row[j] = texts.get(j).getText().toString();
				}
				rows.add(row);
			}
		}
		return rows;
	}

	static View Row(ListView list, int i) {
		return list.getChildAt(i);
	}

	// The latest dialog if it shows the message
	static Dialog Message(String strMessage) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || Ui.Find(dialog.getWindow().getDecorView(), TextView.class, strMessage) == null) {
			return null;
		}
		return dialog;
	}

	// A tap in the middle of the view
	static void Tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2, v.getHeight() / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2, v.getHeight() / 2, 0));
	}

	// A drag on the view from (x, y) by dy
	static void Drag(View v, float x, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	static int ResOf(Drawable d) {
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	static int ImageOf(ImageView v) {
		return ResOf(v.getDrawable());
	}

	// The view whose image or background comes from the drawable resource
	static View ByImage(View root, int iRes) {
		if (ResOf(root.getBackground()) == iRes || (root instanceof ImageView && ImageOf((ImageView) root) == iRes)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = ByImage(((ViewGroup) root).getChildAt(i), iRes);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// The views of the class inside root, depth first
	static <T extends View> List<T> All(View root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		if (type.isInstance(root)) {
			list.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				list.addAll(All(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return list;
	}

	// Whether a GL2JNIView inside root draws a picture
	static boolean Shows(View root) {
		GL2JNIView gl = Ui.Inside(root, GL2JNIView.class);
		if (gl == null || gl.getWidth() <= 0 || gl.getHeight() <= 0) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(gl.getWidth(), gl.getHeight(), Bitmap.Config.ARGB_8888);
		gl.draw(new Canvas(bitmap));
		return bitmap.getPixel(gl.getWidth() / 2, gl.getHeight() / 2) != 0;
	}
}
