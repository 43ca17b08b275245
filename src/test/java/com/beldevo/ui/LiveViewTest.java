package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldevo.R;

import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.UIModelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
	// The live view opens the device's channels, frames are decoded and drawn; the channel picker stops them
	@Test
	public void opensAndStopsLiveVideo() throws Exception {
		String[] stops = { null, null, null, null, "PCDVR data link channel 0 closed", "DVR2 live 515", "DVR3 live 515",
				"NewIPC live stop video", "DVR4 live close channel 0" };
		for (int iType : new int[] { 6, 4, 8, 7, 5 }) {
			int iChannels = iType == 7 ? 1 : 4;
			Device device = Ui.StartDevice(iType, iChannels);
			try {
				MainView view = Ui.LoginTo(device);
				LiveViewLayout live = view.m_iMainLayout.m_iLiveLayout;
				assertTrue("type " + iType, Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 20));
				// one window with channel 2 only (a camera: no channel): the others stop
				Ui.Tap(Ui.Background(live, R.drawable.dis_one));
				Ui.Tap(live.m_iCHCheckBox[iChannels > 1 ? 1 : 0]);
				Ok(live);
				assertTrue(stops[iType], Ui.Idle(() -> device.Log().stream().anyMatch(l -> l.startsWith(stops[iType])), 10));
				assertEquals(iChannels > 1 ? 1 : -1, live.m_iVideoWindow[0].getVideoChannel());
				assertEquals(-1, live.m_iVideoWindow[1].getVideoChannel());
				assertTrue(iChannels == 1 || Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 10));
			} finally {
				device.Stop();
			}
		}
	}

	// Split screen 1/4/6/8/9/13/16 with the channel picker; select a window, enlarge and restore it, swipe channels
	@Test
	public void splitsSelectsEnlargesAndSwipes() throws Exception {
		Device device = Ui.StartDevice(6, 16);
		try {
			LiveViewLayout live = Live(device);
			int[] modes = { 1, 4, 6, 8, 9, 13, 16 };
			int[] buttons = { R.drawable.dis_one, R.drawable.dis_four, R.drawable.dis_six, R.drawable.dis_eight, R.drawable.dis_nine,
					R.drawable.dis_thirteen, R.drawable.dis_sixteen };
			for (int i = 0; i < modes.length; i++) {
				Ui.Tap(Ui.Background(live, buttons[i]));
				if (modes[i] > 9) {
					Ui.ClickInDialog(live.getContext().getString(R.string.AlarmView_Positive_Title));	// more than 9 windows: the app asks first
				}
				Ok(live);
				assertEquals(modes[i], live.m_iDisplayMode);
				assertEquals(modes[i] - 1, live.m_iVideoWindow[modes[i] - 1].getVideoChannel());
			}
			assertTrue(Ui.Idle(() -> device.Log().contains("DVR3 live 514 video 0xffff audio 0x0"), 10));
			VideoView window = live.m_iVideoWindow[2];
			assertTrue(Ui.Idle(() -> Ui.Shows(window) && Ui.Inside(window, UIModelView.class) == null, 20));	// the loading spinner takes the touches until it goes
			Ui.Tap(window);
			assertTrue(window.GetSelected());
			assertEquals(window.getServerBase(), live.m_iParent.m_pServerHandle);
			Ui.DoubleTap(window);
			assertEquals(1, live.m_iDisplayMode);
			assertEquals(View.INVISIBLE, live.m_iVideoWindow[0].getVisibility());
			Ui.Swipe(window, -300);
			assertEquals(3, window.getVideoChannel());
			Ui.Swipe(window, 300);
			assertEquals(2, window.getVideoChannel());
			Ui.Idle(() -> false, 1);
			Ui.DoubleTap(window);
			assertEquals(16, live.m_iDisplayMode);
			assertEquals(View.VISIBLE, live.m_iVideoWindow[0].getVisibility());
		} finally {
			device.Stop();
		}
	}

	// One window, the quality button switches between sub and main stream
	@Test
	public void switchesMainAndSubStream() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			LiveViewLayout live = Live(device);
			Ui.Tap(Ui.Background(live, R.drawable.dis_one));
			Ok(live);
			Ui.Tap(Ui.Background(live, R.drawable.codeswitch));
			Ui.Background(live, R.drawable.sub_stream).performClick();
			assertTrue(Ui.Idle(() -> device.Log().contains("DVR3 live streams main 0x1 sub 0x0"), 10));
			assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 10));
			Ui.Idle(() -> Ui.Background(live, R.drawable.main_stream).isEnabled(), 5);
			Ui.Background(live, R.drawable.main_stream).performClick();
			assertTrue(Ui.Idle(() -> device.Log().lastIndexOf("DVR3 live streams main 0x0 sub 0x1")
					> device.Log().indexOf("DVR3 live streams main 0x1 sub 0x0"), 10));
		} finally {
			device.Stop();
		}
	}

	// PTZ: each control of the PTZ pane sends its command with the window's channel and the speed; finger up stops
	@Test
	public void controlsPtz() throws Exception {
		int[] images = { R.drawable.ptz_left, R.drawable.ptz_right, R.drawable.ptz_up, R.drawable.ptz_down, R.drawable.ptz_left_up,
				R.drawable.ptz_left_down, R.drawable.ptz_right_up, R.drawable.ptz_right_down, R.drawable.add1, R.drawable.sub,
				R.drawable.preset_go, R.drawable.cruise_go, R.drawable.cruise_stop };
		int[][] commands = { { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 11, 10, 13 }, { 12, 9, 14 }, { 16 }, { 22 }, { 23 } };
		for (int iType : new int[] { 6, 8, 7, 5, 4 }) {
			Device device = Ui.StartDevice(iType, iType == 7 ? 1 : 4);
			try {
				LiveViewLayout live = Live(device);
				int iChannel = iType == 7 ? 0 : 1;
				assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[iChannel]), 20));
				Ui.Tap(live.m_iVideoWindow[iChannel]);
				assertTrue("type " + iType, Ui.Idle(() -> {
					Ui.Background(live, R.drawable.ptz).performClick();	// DVR3: once its presets and cruises are read
					return live.m_iPTZLayout.getVisibility() == View.VISIBLE;
				}, 10));
				List<String> expected = new ArrayList<String>();
				for (int i = 0; i < images.length; i++) {
					List<View> controls = Ui.Images(live.m_iPTZLayout, images[i]);
					assertEquals(iType == 6 || i < 4 || i > 7 ? commands[i].length : 0, controls.size());
					for (int j = 0; j < controls.size(); j++) {
						Ui.Tap(controls.get(j));
						expected.add(Ptz(iType, iChannel, commands[i][j], 4));
					}
				}
				expected.add(Ptz(iType, iChannel, 0, 4));
				assertTrue(expected.toString(), Ui.Idle(() -> device.Log().containsAll(expected), 10));
			} finally {
				device.Stop();
			}
		}
	}

	// The line the stand-in logs for a PTZ command (preset and cruise number 0), as each type carries it
	static String Ptz(int iType, int iChannel, int iCommand, int iSpeed) {
		int iKind = iCommand == 16 ? 2 : iCommand == 22 ? 4 : iCommand == 23 ? 5 : 0;
		switch (iType) {
		case 6:
			return "DVR3 PTZ channel " + iChannel + " command " + iCommand + " speed " + iSpeed + " parameter 0";
		case 8:
			return "DVR4 PTZ " + (iCommand == 22 ? 25 : iCommand == 23 ? 26 : 24) + " channel " + iChannel + " command " + iCommand
					+ " parameter 0 speed " + iSpeed;
		case 7:
			return "NewIPC PTZ command type " + iKind + " parameter " + (iKind == 0 ? iCommand : 0) + " speed " + iSpeed;
		case 5:
			return "DVR2 PTZ channel " + iChannel + " command type " + iKind + " parameter " + (iKind == 0 ? iCommand : 0) + " speed " + iSpeed;
		default:	// PCDVR: no speed on its wire
			int iCode = iCommand == 16 ? 128 : iCommand == 22 ? 512 : iCommand == 23 ? 0 : iCommand > 4 ? iCommand - 4 : iCommand;
			return "PCDVR PTZ channel " + iChannel + " command " + (iCode == 7 ? 8 : iCode == 8 ? 7 : iCode) + " preset 0";
		}
	}

	// The audio button: the device's audio is decoded and played (NewIPC: by IPCAudioPlay); pressed again it stops
	@Test
	public void listensToAudio() throws Exception {
		String[][] logs = { null, null, null, null, { "PCDVR audio on, channel 0", "PCDVR audio off, channel 0" },
				{ "DVR2 live 514 video 0xf audio 0x1", "DVR2 live 514 video 0xf audio 0x0" },
				{ "DVR3 live 514 video 0xf audio 0x1", "DVR3 live 514 video 0xf audio 0x0" },
				{ "NewIPC live start audio stream 0x0", "NewIPC live stop audio stream 0x0" },
				{ "DVR4 live open channel 0 types 4", "DVR4 live close channel 0 types 4" } };
		int[] iPlayed = { 0 };
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> iPlayed[0] += data.length;
		ShadowAudioTrack.addAudioDataListener(listener);
		try {
			for (int iType : new int[] { 6, 7, 8, 5, 4 }) {
				Device device = Ui.StartDevice(iType, iType == 7 ? 1 : 4);
				try {
					LiveViewLayout live = Live(device);
					Ui.Tap(Ui.Background(live, R.drawable.audio));
					assertTrue(logs[iType][0], Ui.Idle(() -> device.Log().contains(logs[iType][0]), 10));
					iPlayed[0] = 0;
					assertTrue("type " + iType, Ui.Idle(() -> iPlayed[0] > 8000, 10));
					Ui.Tap(Ui.Background(live, R.drawable.audio));
					assertTrue(logs[iType][1], Ui.Idle(() -> device.Log().contains(logs[iType][1]), 10));
					assertFalse(live.m_iVideoWindow[0].GetAudioState());
				} finally {
					device.Stop();
				}
			}
		} finally {
			ShadowAudioTrack.removeAudioDataListener(listener);
		}
	}

	// Two-way talk (DVR3, DVR4, NewIPC): the microphone's audio reaches the device, the device's audio plays; stop
	@Test
	public void talks() throws Exception {
		String[] names = { null, null, null, null, null, null, "DVR3", "NewIPC", "DVR4" };
		int[] iPlayed = { 0, 0 };
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
			iPlayed[0] += data.length;
			for (int i = 0; i + 1 < data.length; i += 2) {
				iPlayed[1] = Math.max(iPlayed[1], Math.abs((short) ((data[i] & 0xFF) | data[i + 1] << 8)));
			}
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean bBlocking) {
				for (int i = 0; i < size; i++) {
					buffer[offset + i] = (short) (Math.sin(i / 3.0) * 8000);
				}
				SystemClock.sleep(size / 8);
				return size;
			}

			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean bBlocking) {
				for (int i = 0; i + 1 < size; i += 2) {
					short v = (short) (Math.sin(i / 6.0) * 8000);
					buffer[offset + i] = (byte) v;
					buffer[offset + i + 1] = (byte) (v >> 8);
				}
				SystemClock.sleep(size / 16);
				return size;
			}
		});
		try {
			for (int iType : new int[] { 6, 8, 7 }) {
				Device device = Ui.StartDevice(iType, iType == 7 ? 1 : 4);
				try {
					LiveViewLayout live = Live(device);
					Ui.Tap(Ui.Background(live, R.drawable.talk));
					ListRow(live, live.m_iParent.GetLoginDevice().m_strServerName).performClick();
					assertTrue(Ui.Idle(() -> device.Log().contains(names[iType] + " talk start"), 10));
					assertTrue(Ui.Idle(() -> device.Log().stream().anyMatch(l -> l.startsWith(names[iType] + " talk data")), 10));
					iPlayed[0] = iPlayed[1] = 0;
					assertTrue(names[iType], Ui.Idle(() -> iPlayed[0] > 8000 && iPlayed[1] > 1000, 10));
					ListRow(live, live.m_iParent.GetLoginDevice().m_strServerName).performClick();
					assertTrue(Ui.Idle(() -> device.Log().contains(names[iType] + " talk stop"), 10));
				} finally {
					device.Stop();
				}
			}
		} finally {
			ShadowAudioTrack.removeAudioDataListener(listener);
			ShadowAudioRecord.clearSource();
		}
	}

	// Snapshot: a picture of the frame appears in the capture folder (ImageViewTest: the Image screen lists it)
	@Test
	public void takesASnapshot() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			LiveViewLayout live = Live(device);
			assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 20));
			Ui.Tap(Ui.Background(live, R.drawable.capture));
			File folder = new File(GlobalUnit.STORAGEPATH, "SuperCam/CaptureFile");
			assertTrue(Ui.Idle(() -> Ui.Files(folder, ".jpg").size() == 1, 10));
			byte[] image = java.nio.file.Files.readAllBytes(Ui.Files(folder, ".jpg").get(0).toPath());
			assertTrue(BitmapFactory.decodeByteArray(image, 0, image.length) != null);
		} finally {
			device.Stop();
		}
	}

	// Local recording: the file grows while recording and is closed on stop; a second window's record is refused
	@Test
	public void recordsLocally() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			LiveViewLayout live = Live(device);
			assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[0]), 20));
			Ui.Tap(Ui.Background(live, R.drawable.record));
			assertTrue(live.m_iVideoWindow[0].getRecordState());
			File folder = new File(GlobalUnit.STORAGEPATH, "SuperCam/RecordFile");
			assertTrue(Ui.Idle(() -> Ui.Files(folder, ".avi").size() == 1 && Ui.Files(folder, ".avi").get(0).length() > 0, 10));
			long lSize = Ui.Files(folder, ".avi").get(0).length();
			assertTrue(Ui.Idle(() -> Ui.Files(folder, ".avi").get(0).length() > lSize, 10));
			// a second window: the app asks before a second record
			Ui.Tap(live.m_iVideoWindow[1]);
			Ui.Tap(Ui.Background(live, R.drawable.record));
			assertTrue(Ui.DialogShows(live.getContext().getString(R.string.LiveView_Record_Tips)));
			assertFalse(live.m_iVideoWindow[1].getRecordState());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			Ui.Tap(live.m_iVideoWindow[0]);
			Ui.Tap(Ui.Background(live, R.drawable.record));
			assertFalse(live.m_iVideoWindow[0].getRecordState());
			long lClosed = Ui.Files(folder, ".avi").get(0).length();
			Ui.Idle(() -> false, 1);
			assertEquals(lClosed, Ui.Files(folder, ".avi").get(0).length());
			// a record file that can't be made (a file stands where channel 2's folder goes): the record stops, the video plays on
			File channel = new File(folder, Ui.Field(live.m_iVideoWindow[1], "m_strMacAddress") + "/1");
			assertTrue(channel.getParentFile().isDirectory() && channel.createNewFile());
			Ui.Tap(live.m_iVideoWindow[1]);
			Ui.Tap(Ui.Background(live, R.drawable.record));
			assertTrue(live.m_iVideoWindow[1].getRecordState());
			assertTrue(Ui.Idle(() -> !live.m_iVideoWindow[1].getRecordState(), 10));
			Ui.Idle(() -> false, 1);
			assertTrue(((Thread) Ui.Field(live.m_iVideoWindow[1], "m_iDecodeThread")).isAlive());
		} finally {
			device.Stop();
		}
	}

	// Channels starred in the side panel play with the favourites button; a channel tapped in the side panel plays in
	// the selected window; a device ticked in CMS plays all its channels (dragging a channel to a window: no view calls
	// OnChannelMove with a position)
	@Test
	public void playsFavouritesAndSwitchesFromTheSidePanel() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			LiveViewLayout live = Live(device);
			MainView view = (MainView) live.getContext();
			ServerListViewLayout2 list = live.GetServerList();
			((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_ServerList)).getParent()).performClick();
			FavoriteTest.Touch(FavoriteTest.Channel(list, 0, 1).getChildAt(1));
			FavoriteTest.Touch(FavoriteTest.Channel(list, 0, 3).getChildAt(1));
			Ui.Background(live, R.drawable.fav1).performClick();
			assertEquals(1, live.m_iVideoWindow[0].getVideoChannel());
			assertEquals(3, live.m_iVideoWindow[1].getVideoChannel());
			assertEquals(-1, live.m_iVideoWindow[2].getVideoChannel());
			assertTrue(Ui.Idle(() -> device.Log().stream().anyMatch(l -> l.matches("DVR3 live 51[34] video 0xa audio 0x0")), 10));

			// channel 1 tapped in the side panel plays in the selected window
			assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[1]), 20));
			Ui.Tap(live.m_iVideoWindow[2]);
			Ui.Tap(FavoriteTest.Channel(list, 0, 0).getChildAt(0));
			Ui.Idle(() -> live.m_iVideoWindow[2].getVideoChannel() == 0, 2);	// the tap is a tap once no second one follows
			assertEquals(0, live.m_iVideoWindow[2].getVideoChannel());
			assertTrue(Ui.Idle(() -> device.Log().stream().anyMatch(l -> l.matches("DVR3 live 51[34] video 0xb audio 0x0")), 10));
			assertTrue(Ui.Idle(() -> Ui.Shows(live.m_iVideoWindow[2]), 20));

			// CMS: the device ticked as a group in the side panel, OK(n) plays all its channels
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			list.findViewById(ServerListViewLayout2.CLICK_CMS).performClick();
			((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_ServerList)).getParent()).performClick();
			DeviceListTest.Row(list, 0).getChildAt(4).performClick();
			list.findViewById(ServerListViewLayout2.CLICK_REMAIN).performClick();
			for (int i = 0; i < 4; i++) {
				assertEquals(i, live.m_iVideoWindow[i].getVideoChannel());
			}
			assertTrue(Ui.Idle(() -> device.Log().lastIndexOf("DVR3 live 514 video 0xf audio 0x0")
					> device.Log().indexOf("DVR3 live 514 video 0xb audio 0x0"), 10));
		} finally {
			GlobalUnit.m_bCMSStatus = false;
			GlobalUnit.m_iServerListType = -1;
			device.Stop();
		}
	}

	// A window's light follows the device's status packets (motion, then scheduled recording); a DVR4's
	// alarm signal lights it too
	@Test
	public void lightsFollowTheStatus() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			VideoView moving = Moving(Live(device));
			assertNotNull(moving);
			assertTrue(Ui.Idle(() -> !Ui.Images(moving, R.drawable.bluegreen).isEmpty(), 20));
		} finally {
			device.Stop();
		}
		device = Ui.StartDevice(8, 4);
		try {
			assertNotNull(Moving(Live(device)));
		} finally {
			device.Stop();
		}
	}

	// The window whose light shows motion (waits for one up to 20 s)
	static VideoView Moving(LiveViewLayout live) throws InterruptedException {
		VideoView[] moving = { null };
		Ui.Idle(() -> {
			for (int i = 0; i < 4; i++) {
				if (!Ui.Images(live.m_iVideoWindow[i], R.drawable.yellow).isEmpty()) {
					moving[0] = live.m_iVideoWindow[i];
				}
			}
			return moving[0] != null;
		}, 20);
		return moving[0];
	}

	// The channel picker ticks the channels that play (not the first windows' numbers)
	@Test
	public void pickerTicksThePlayingChannels() throws Exception {
		Device device = Ui.StartDevice(6, 16);
		try {
			LiveViewLayout live = Live(device);
			Ui.Tap(Ui.Background(live, R.drawable.dis_four));
			for (int i = 4; i < 8; i++) {
				Ui.Tap(live.m_iCHCheckBox[i]);
			}
			Ok(live);
			assertEquals(4, live.m_iVideoWindow[0].getVideoChannel());
			Ui.Tap(Ui.Background(live, R.drawable.dis_one));
			assertTrue(live.m_iCHCheckBox[4].GetCheckState());
			assertFalse(live.m_iCHCheckBox[0].GetCheckState());
			Ok(live);
			assertEquals(4, live.m_iVideoWindow[0].getVideoChannel());
		} finally {
			device.Stop();
		}
	}

	// Starts the app, logs in to the device and returns the live view
	static LiveViewLayout Live(Device device) throws Exception {
		return Ui.LoginTo(device).m_iMainLayout.m_iLiveLayout;
	}

	// The row of a list in the live view that shows the text
	static View ListRow(LiveViewLayout live, String strText) throws InterruptedException {
		assertTrue(Ui.Idle(() -> Ui.Find(live, TextView.class, strText.trim()) != null, 5));
		return (View) Ui.Find(live, TextView.class, strText.trim()).getParent();
	}

	// The channel picker's OK
	static void Ok(LiveViewLayout live) {
		Ui.Find(live.m_iCHLayout, Button.class, live.getContext().getString(R.string.AlarmView_Positive_Title)).performClick();
	}
}
