package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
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

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	// The files the live view's Record button wrote are listed for today and their channel; another day lists none
	@Test
	public void searchesLocalFilesByDateAndChannel() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			List<File> files = Record(view, 1);
			PlaybackViewLayout playback = OpenPlayback(view);
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 1, 5));
			assertEquals("1", Rows(list).get(0)[0]);
			String strName = files.get(0).getName();
			long lTime = Long.parseLong(strName.substring(0, strName.indexOf(".avi")));
			assertEquals(com.beldevo.date.Time.Change1970SecondToDateString(lTime, "-") + "  "
					+ com.beldevo.date.Time.Change1970SecondToTimeString(lTime, "-"), Rows(list).get(0)[1]);

			// channel 1 unchecked: nothing
			Ui.Tap((View) Ui.Find(playback, TextView.class, "1").getParent());
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Rows(list).isEmpty(), 5));
			assertTrue(Ui.DialogShows(view.getString(R.string.Playback_Search_NoData)));
			Ui.Tap((View) Ui.Find(playback, TextView.class, "1").getParent());

			// the day wheel dragged to another day: nothing
			List<WheelView> wheels = Ui.All(playback, WheelView.class);
			WheelView day = wheels.get(2);
			int iDay = day.getCurrentItem();
			Ui.Drag(day, day.getWidth() / 2, day.getHeight() / 2, day.getWidth() / 2, 0, 150);
			assertTrue(day.getCurrentItem() != iDay);
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Rows(list).isEmpty(), 5));
		} finally {
			device.Stop();
		}
	}

	// A listed file plays (frames read back and decoded); pause, play, stop, next and previous file, close;
	// a long press deletes the file
	@Test
	public void playsAndDeletesLocalFiles() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			List<File> files = Record(view, 2);
			PlaybackViewLayout playback = OpenPlayback(view);
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 2, 5));

			// newest first: row 0 is the second file
			Row(list, 0).performClick();
			assertTrue(Ui.Idle(() -> Ui.Shows(playback), 10));
			ImageView play = (ImageView) Ui.Images(playback, R.drawable.playback_pause).get(0);
			play.performClick();
			assertTrue(playback.m_bPause);
			assertEquals(R.drawable.playback_play, ImageOf(play));
			play.performClick();
			assertFalse(playback.m_bPause);

			Ui.Images(playback, R.drawable.playback_stop).get(0).performClick();
			assertTrue(Ui.Idle(() -> ImageOf(play) == R.drawable.playback_play, 5));
			assertNull(playback.m_Recorder);

			Ui.Images(playback, R.drawable.playback_next).get(0).performClick();
			assertTrue(playback.m_strFilePath.endsWith(files.get(0).getName()));
			assertTrue(Ui.Idle(() -> playback.m_iCurPlayIndex > 2, 10));
			Ui.Images(playback, R.drawable.playback_pre).get(0).performClick();
			assertTrue(playback.m_strFilePath.endsWith(files.get(1).getName()));
			assertTrue(Ui.Idle(() -> playback.m_iCurPlayIndex > 2, 10));

			Ui.ClickText(playback, view.getString(R.string.Playback_UI_Close));
			assertNull(playback.m_Recorder);
			assertNull(Ui.Inside(playback, GL2JNIView.class));

			// long press on row 1 (the first file), then yes
			Ui.Idle(() -> false, 1);
			Row(list, 1).performLongClick();
			assertTrue(Ui.DialogShows(view.getString(R.string.Playback_Delete_Alert)));
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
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
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			ListView list = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Rows(list).size() == 1, 5));
			Row(list, 0).performClick();
			assertEquals(PlaybackViewLayout.PERIOD_DEFAULT, playback.lPeriod);
			assertTrue(Ui.Idle(() -> Ui.Shows(playback), 10));
		} finally {
			device.Stop();
		}
	}

	// A DVR3's sections show on the time line per channel; a touch on it plays; pause, resume, seek, stop, play
	@Test
	public void playsFromTheTimeLineOfADvr3() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			PlaybackViewLayout playback = OpenPlayback(view);
			Ui.ClickText(playback, view.getString(R.string.Playback_UI_Time));
			Recorded(device, 3);
			View line = TimeLine(Ui.Inside(playback, LivePlaybackView.class));
			assertTrue(Ui.Idle(() -> line.getWidth() > 0, 5));
			assertEquals(0, Marked(line, 4));

			// no channel ticked: refused, and the channels and Search take taps again
			for (int i = 1; i <= 4; i++) {
				Ui.Tap((View) Ui.Find(playback, TextView.class, "" + i).getParent());
			}
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.DialogShows(view.getString(R.string.ServerList_Select_Null_Alert)));
			assertFalse(playback.IsProgressShowing());
			for (int i = 1; i <= 4; i++) {
				Ui.Tap((View) Ui.Find(playback, TextView.class, "" + i).getParent());
			}
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Marked(line, 4) == 15, 10));

			// a touch just left of the section's end (now) on channel 1's row
			Calendar midnight = Calendar.getInstance();
			midnight.set(Calendar.HOUR_OF_DAY, 0);
			midnight.set(Calendar.MINUTE, 0);
			midnight.set(Calendar.SECOND, 0);
			midnight.set(Calendar.MILLISECOND, 0);
			float x = (System.currentTimeMillis() - midnight.getTimeInMillis()) / 1000f / 86400 * line.getWidth()
					- ViewPositionDefine.ComputeXScale(20) / 2 - 2;
			Ui.Touch(line, x, line.getHeight() / 8);
			assertTrue(Ui.Idle(() -> Ui.Shows(playback), 10));
			assertEquals(1, Logged(device, "DVR3 playback start").size());

			ImageView play = (ImageView) Ui.Images(playback, R.drawable.playback_pause).get(0);
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback pause").size() == 1, 5));
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback resume").size() == 1, 5));

			// seek to the middle: stop, then start from a later time; its header comes before the stop below (the
			// header re-inits the decoder, a new picture buffer; one that came after the stop would start it again)
			SeekBar seek = Ui.Inside(playback, SeekBar.class);
			Object buffer = Ui.Field(playback, "m_pOutYBuffer");
			Ui.Touch(seek, seek.getWidth() / 2, seek.getHeight() / 2);
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback start").size() == 2, 5));
			assertTrue(Ui.Idle(() -> Ui.Field(playback, "m_pOutYBuffer") != buffer, 5));
			assertTrue(From(Logged(device, "DVR3 playback start").get(1)) > From(Logged(device, "DVR3 playback start").get(0)));

			Ui.Images(playback, R.drawable.playback_stop).get(0).performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback stop").size() == 2, 5));
			Ui.Idle(() -> false, 1);
			Bitmap before = Ui.Picture(playback);
			play.performClick();
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback start").size() == 3, 5));
			assertTrue(Ui.Idle(() -> !before.sameAs(Ui.Picture(playback)), 10));

			Ui.ClickText(playback, view.getString(R.string.Playback_UI_Close));
			assertTrue(Ui.Idle(() -> Logged(device, "DVR3 playback stop").size() == 3, 5));
		} finally {
			device.Stop();
		}
	}

	// Files and events of a DVR3
	@Test
	public void searchesAndPlaysFilesAndEventsOfADvr3() throws Exception {
		FilesAndEvents(6, "DVR3 playback start", "DVR3 playback pause", "DVR3 playback resume", "DVR3 playback stop",
				"DVR3 motion off");
	}

	// Files and events of a DVR4
	@Test
	public void searchesAndPlaysFilesAndEventsOfADvr4() throws Exception {
		FilesAndEvents(8, "DVR4 playback start", "DVR4 playback 53", "DVR4 playback 54", "DVR4 playback 55",
				"DVR4 motion off");
	}

	// The file rows show channel, start, end; a row plays with pause, resume, stop; then the events (motion
	// raised by the device) likewise; a day without data says so
	static void FilesAndEvents(int iType, String... log) throws Exception {
		Device device = Ui.StartDevice(iType, 4);
		try {
			MainView view = Ui.LoginTo(device);
			PlaybackViewLayout playback = OpenPlayback(view);
			Ui.ClickText(playback, view.getString(R.string.Playback_UI_RemoteFile));
			Recorded(device, 3);
			ListView list = Ui.Inside(playback, ListView.class);
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Rows(list).size() == 4, 10));
			for (int i = 0; i < 4; i++) {
				assertEquals("" + (i + 1), Rows(list).get(i)[0]);
				assertTrue(Rows(list).get(i)[1].compareTo(Rows(list).get(i)[2]) <= 0);
			}
			PlayRow(device, playback, list, 1, log);

			Ui.ClickText(playback, view.getString(R.string.Playback_UI_Event));
			ListView events = Ui.Inside(playback, ListView.class);
			assertTrue(Ui.Idle(() -> Logged(device, log[4]).size() > 0, 20));
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Rows(events).size() > 0, 10));
			assertEquals("1", Rows(events).get(0)[0]);
			assertEquals(view.getString(R.string.Playback_Remote_File_Type_Motion_Detecting), Rows(events).get(0)[3]);
			PlayRow(device, playback, events, 2, log);

			// the next day: no data
			WheelView day = Ui.All(playback, WheelView.class).get(2);
			Ui.Drag(day, day.getWidth() / 2, day.getHeight() / 2, day.getWidth() / 2, 0, 150);
			Ui.ClickText(playback, view.getString(R.string.Playback_Btn_Search));
			assertTrue(Ui.Idle(() -> Ui.DialogShows(view.getString(R.string.Playback_Search_NoData)), 10));
		} finally {
			device.Stop();
		}
	}

	// Waits until the device has recorded for the seconds: it plays back from its start to now, a picture a second
	static void Recorded(Device device, int iSeconds) throws InterruptedException {
		Ui.Idle(() -> System.currentTimeMillis() - device.m_lStartTime >= iSeconds * 1000L, iSeconds);
	}

	// Plays the first row (the n-th playback of the device): picture, progress, pause, resume, stop, close
	static void PlayRow(Device device, PlaybackViewLayout playback, ListView list, int n, String... log) throws Exception {
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(Ui.Idle(() -> Logged(device, log[0]).size() == n, 5));
		assertTrue(Ui.Idle(() -> Ui.Shows(playback), 10));
		assertTrue(Ui.Idle(() -> Ui.Inside(playback, SeekBar.class).getProgress() > 0, 10));
		ImageView play = (ImageView) Ui.Images(playback, R.drawable.playback_pause).get(0);
		play.performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[1]).size() == n, 5));
		play.performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[2]).size() == n, 5));
		int iStops = Logged(device, log[3]).size();
		Ui.Images(playback, R.drawable.playback_stop).get(0).performClick();
		assertTrue(Ui.Idle(() -> Logged(device, log[3]).size() == iStops + 1, 5));
		Ui.ClickText(playback, playback.getContext().getString(R.string.Playback_UI_Close));
		assertNull(Ui.Inside(playback, GL2JNIView.class));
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
		for (Object time : (List<?>) Ui.Field(line.getParent(), "iDataContent")) {
			mask |= 1 << (Integer) Ui.Field(time, "channel");
		}
		return mask & ((1 << iChannels) - 1);
	}

	// Presses the live view's Record button iCount times, each until a second of frames (25) is written; returns the
	// files written, oldest first
	static List<File> Record(MainView view, int iCount) throws Exception {
		LiveViewLayout live = view.m_iMainLayout.m_iLiveLayout;
		assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 20));
		View record = Ui.Background(live, R.drawable.record);
		File dir = new File(GlobalUnit.STORAGEPATH + "/SuperCam/RecordFile");
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < iCount; i++) {
			record.performClick();
			assertTrue(Ui.Idle(() -> Ui.Files(dir, ".avi").size() > files.size(), 10));
			List<File> now = Ui.Files(dir, ".avi");
			now.removeAll(files);
			assertTrue(Ui.Idle(() -> Frames(now.get(0)) >= 25, 10));
			record.performClick();
			assertFalse(live.m_iVideoWindow[0].getRecordState());
			files.add(now.get(0));
			Thread.sleep(5);
		}
		return files;
	}

	// Clicks Playback on the main bar
	// The frames a record file holds (written so far)
	static int Frames(File file) {
		RecorderInterface reader = new RecorderInterface();
		if (reader.OpenReadAviFile(file.getPath()) <= 0) {
			return 0;
		}
		int iFrames = reader.GetReadAviFileFrameCount();
		reader.CloseAviReadFrame();
		return iFrames;
	}

	static PlaybackViewLayout OpenPlayback(MainView view) throws Exception {
		Ui.Find(view.m_iMainLayout, Button.class, view.getString(R.string.MainView_Playback)).performClick();
		assertTrue(Ui.Idle(() -> view.m_iMainLayout.m_iPlaybackLayout != null
				&& view.m_iMainLayout.m_iPlaybackLayout.getWidth() > 0, 5));
		return view.m_iMainLayout.m_iPlaybackLayout;
	}

	// The rows of a result list that hold something: {channel, start, ...}
	static List<String[]> Rows(ListView list) {
		List<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<TextView> texts = Ui.All(list.getChildAt(i), TextView.class);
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

	static int ResOf(Drawable d) {
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	static int ImageOf(ImageView v) {
		return ResOf(v.getDrawable());
	}
}
