package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.storage.StoragePath;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void logsInToADvr3() throws Exception {
		LogsIn(6, 4);
	}

	@Test
	public void logsInToADvr4() throws Exception {
		LogsIn(8, 4);
	}

	@Test
	public void logsInToEachOtherType() throws Exception {
		LogsIn(7, 1);
		LogsIn(5, 4);
		LogsIn(4, 4);
	}

	// The DVR2 login reply's MAC and name follow its 24 resolution ints
	@Test
	public void readsTheDvr2sNameAndMac() throws Exception {
		Device device = Ui.StartDevice(5, 4);
		try {
			MainView view = Ui.LoginTo(device);
			assertEquals("DVR2 stand-in", view.m_iMainLayout.GetDeviceName());
			assertEquals("02-00-00-00-05-04", view.m_iMainLayout.GetMacAddress());
		} finally {
			device.Stop();
		}
	}

	// A password longer than the DVR2 login's 32-byte field goes out cut; the device refuses it
	@Test
	public void refusesALongPasswordOnADvr2() throws Exception {
		Device device = Ui.StartDevice(5, 4);
		try {
			MainView view = Launcher.Start();
			Ui.Login(view, "127.0.0.1:" + device.HttpPort(), "admin", "0123456789012345678901234567890123456789");
			assertTrue(Ui.Idle(() -> Ui.DialogShows(view.getString(R.string.usernameorpasserror)), 20));
		} finally {
			device.Stop();
		}
	}

	@Test
	public void showsWhyALoginFails() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Launcher.Start();
			Ui.Login(view, "127.0.0.1:" + device.HttpPort(), "admin", "wrong");
			assertTrue(Ui.Idle(() -> Ui.DialogShows(view.getString(R.string.usernameorpasserror)), 20));
			assertTrue(view.m_iMainLayout.m_iLoginLayout != null && view.m_iMainLayout.m_iLiveLayout == null);

			Ui.Login(view, "", "admin", "123456");
			assertTrue(Ui.DialogShows(view.getString(R.string.Login_Alert_Empty_Address)));

			int iPort = device.HttpPort();
			device.Stop();
			Ui.Login(view, "127.0.0.1:" + iPort, "admin", "123456");
			assertTrue(Ui.Idle(() -> Ui.DialogShows(view.getString(R.string.MainView_Http_Failed)), 20));
			assertEquals(null, StoragePath.ReadLoginFile());
		} finally {
			device.Stop();
		}
	}

	// Logs in from the login screen; the live view shows the device's channels, the login file and device list are written
	static void LogsIn(int iType, int iChannels) throws Exception {
		Device device = Ui.StartDevice(iType, iChannels);
		try {
			MainView view = Ui.LoginTo(device);
			String strAddress = "127.0.0.1:" + device.HttpPort();
			MainViewLayout layout = view.m_iMainLayout;
			DeviceItem item = layout.getDeviceItem(strAddress);
			assertNotNull(item);
			assertEquals(iChannels, layout.m_DeviceChannelList.get(layout.m_DeviceList.indexOf(item)).size());
			assertTrue(Ui.Idle(() -> layout.m_iLiveLayout.GetPlayerVideo().size() == iChannels, 10));
			assertEquals("1@" + strAddress + "@admin@123456@\r\n", StoragePath.ReadLoginFile());
			assertTrue(StoragePath.ReadDevice().contains(strAddress + "@" + strAddress + "@admin@123456@0@"));
		} finally {
			device.Stop();
		}
	}
}
