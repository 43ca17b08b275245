package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.network.GlobalUnit;
import com.beldevo.storage.StoragePath;

import standin.Device;

// The app shell: leave, exit, background notification, appraise dialog, auto-reconnect
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	@Test
	public void leavesExitsAndGoesToTheBackground() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout layout = view.m_iMainLayout;

			// the app in the background shows a lasting notification; an alarm then shows its own and sounds (the
			// audio alarm on, its default); back in front they are gone
			ShadowNotificationManager notes = shadowOf(
					(NotificationManager) view.getSystemService(Context.NOTIFICATION_SERVICE));
			GlobalUnit.m_bAudioAlarm = true;
			view.onStop();
			Notification note = notes.getNotification(NOTIFY_ID.HIDE);
			assertNotNull(note);
			assertTrue((note.flags & Notification.FLAG_NO_CLEAR) != 0);
			assertTrue(Ui.Idle(() -> notes.getNotification(NOTIFY_ID.MOTION) != null, 20));
			assertTrue(layout.m_bPlayingAlarm);
			view.onRestart();
			assertEquals(0, notes.size());

			// Back asks whether to exit
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(Ui.DialogShows(view.getString(R.string.MainView_Exit)));
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Negative_Title));

			// Leave: confirm, the channels are remembered, the device is let go, the login view shows
			layout.iLogoffBtn.performClick();
			assertTrue(Ui.DialogShows(view.getString(R.string.MainView_LogOff)));
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			assertNotNull(layout.m_iLoginLayout);
			assertNull(layout.m_iLiveLayout);
			assertTrue(GlobalUnit.ReadFile(StoragePath.MOBILE_STORAGE + StoragePath.REMEMBER_CHANNEL_NAME)
					.contains("@127.0.0.1:" + device.HttpPort() + "@0@"));
			assertTrue(Ui.Idle(() -> device.Log().contains("DVR3 admin left"), 10));
			assertFalse(layout.getDeviceItem("127.0.0.1:" + device.HttpPort()).m_bLoginState);
		} finally {
			device.Stop();
		}
	}

	@Test
	public void asksForARatingAfterTheFirstLoginNotAgainAfterNext() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			assertTrue(Ui.DialogShows(view.getString(R.string.Main_Appraise_Alert)));
			Ui.ClickInDialog(view.getString(R.string.Main_Appraise_Next));
			String strAppraise = GlobalUnit.ReadFile(GlobalUnit.PATH + "appraise.txt");
			assertTrue(strAppraise.startsWith("0@"));

			view.m_iMainLayout.iLogoffBtn.performClick();
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			Ui.Login(view, "127.0.0.1:" + device.HttpPort(), "admin", "123456");
			assertTrue(Ui.Idle(() -> view.m_iMainLayout.m_iLiveLayout != null, 30));
			assertFalse(Ui.DialogShows(view.getString(R.string.Main_Appraise_Alert)));
		} finally {
			device.Stop();
		}
	}

	@Test
	public void reconnectsWhenTheDeviceDropsTheLink() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			DeviceItem item = view.m_iMainLayout.getDeviceItem("127.0.0.1:" + device.HttpPort());
			device.DropConnections();
			assertTrue(Ui.Idle(() -> !item.m_bLoginState, 10));
			assertTrue(Ui.Idle(() -> item.m_bLoginState, 30));
			assertEquals(2, device.Log().stream().filter(s -> s.startsWith("DVR3 login admin")).count());
		} finally {
			device.Stop();
		}
	}
}
