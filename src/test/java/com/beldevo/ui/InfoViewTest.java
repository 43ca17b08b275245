package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.skin.ScrollLayout;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class InfoViewTest {
	// System: guide pages and "Experience now", rate the app, device and local info; Network; Users online
	@Test
	public void showsTheDvr3sInformation() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		Socket second = null;
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout main = view.m_iMainLayout;
			Ui.Find(main, Button.class, view.getString(R.string.MainView_Information)).performClick();
			InfoViewLayout info = main.m_iInfoLayout;
			assertTrue(Ui.Idle(() -> "DVR3-4CH".equals(Row(info, view.getString(R.string.Information_Device_Name))), 10));
			assertEquals("HW1.0", Row(info, view.getString(R.string.Information_Hardware_version)));
			assertEquals("MCU1.0", Row(info, view.getString(R.string.Information_MCU_Version)));
			assertEquals("standin kernel 1.0", Row(info, view.getString(R.string.Information_Kernel_Version)));
			assertEquals("3.0.0", Row(info, view.getString(R.string.Information_Firmware_Version)));
			assertEquals(Build.VERSION.RELEASE, Row(info, view.getString(R.string.Information_Sys_Version)));

			// guide pages: three pages, "Experience now" on the last closes them
			Ui.ClickRow(info, view.getString(R.string.Information_Learn_Quickly));
			TextView experience = Ui.Find(info, TextView.class, view.getString(R.string.Information_Experience_Immediately));
			View guide = (View) experience.getParent();
			assertEquals(View.VISIBLE, guide.getVisibility());
			ScrollLayout pages = (ScrollLayout) ((android.view.ViewGroup) guide).getChildAt(0);
			assertEquals(3, pages.getChildCount());
			Ui.Swipe(pages, -pages.getWidth() * 0.6f);
			assertTrue(Ui.Idle(() -> pages.getCurScreen() == 1, 5));
			assertEquals(View.INVISIBLE, experience.getVisibility());
			Ui.Swipe(pages, -pages.getWidth() * 0.6f);
			assertTrue(Ui.Idle(() -> pages.getCurScreen() == 2, 5));
			assertEquals(View.VISIBLE, experience.getVisibility());
			experience.performClick();
			assertEquals(View.INVISIBLE, guide.getVisibility());

			// rate the app: the store page
			Ui.ClickRow(info, view.getString(R.string.Information_Rate_The_App));
			Intent intent = shadowOf(view).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.beldevo", intent.getDataString());

			// network: the device's reply 393223
			Ui.ClickText(info, view.getString(R.string.Information_Network_State));
			Ui.Idle(() -> Row(info, view.getString(R.string.Information_Http_Port)) != null, 10);
			assertEquals("" + device.HttpPort(), Row(info, view.getString(R.string.Information_Http_Port)));
			assertEquals("" + device.NetPort(), Row(info, view.getString(R.string.Information_Server_Port)));
			assertEquals("127.0.0.1", Row(info, view.getString(R.string.Information_Network_Addr)));
			assertEquals("255.0.0.0", Row(info, view.getString(R.string.Information_Subnet_Mask)));
			assertEquals(view.getString(R.string.Information_Static_IP), Row(info, view.getString(R.string.Information_Way_Of_Connect)));
			assertEquals(view.getString(R.string.Information_Connected), Row(info, view.getString(R.string.Information_Connect_State)));

			// users online: the app and a second client from 127.0.0.2 (reply 393219, 48 bytes a user after the count)
			second = Dvr3Client(device, "127.0.0.2");
			Ui.ClickText(info, view.getString(R.string.Information_User_Online));
			assertTrue(Ui.Idle(() -> Rows(info).size() == 2, 10));
			assertEquals("127.0.0.1", Row(Rows(info).get(0), "admin"));
			assertEquals("127.0.0.2", Row(Rows(info).get(1), "admin"));
		} finally {
			if (second != null) {
				second.close();
			}
			device.Stop();
		}
	}

	// DVR4: Network (reply 70, the first of its NICs) and Users online (reply 71)
	@Test
	public void showsTheDvr4sNetworkAndUsers() throws Exception {
		Device device = Ui.StartDevice(8, 4);
		try {
			MainView view = Ui.LoginTo(device);
			MainViewLayout main = view.m_iMainLayout;
			Ui.Find(main, Button.class, view.getString(R.string.MainView_Information)).performClick();
			InfoViewLayout info = main.m_iInfoLayout;
			Ui.ClickText(info, view.getString(R.string.Information_Network_State));
			Ui.Idle(() -> Row(info, view.getString(R.string.Information_DVR4_Network_IP)) != null, 10);
			assertEquals(view.getString(R.string.Information_DVR4_Network_Status_Connect), Row(info, view.getString(R.string.Information_DVR4_Network_Status)));
			assertEquals("127.0.0.1", Row(info, view.getString(R.string.Information_DVR4_Network_IP)));
			assertEquals("255.0.0.0", Row(info, view.getString(R.string.Information_DVR4_Network_SubnetMask)));
			assertEquals("" + device.HttpPort(), Row(info, view.getString(R.string.Information_DVR4_Network_Http_Port)));
			assertEquals("" + device.NetPort(), Row(info, view.getString(R.string.Information_DVR4_Network_Data_Port)));

			Ui.ClickText(info, view.getString(R.string.Information_User_Online));
			Ui.Idle(() -> Rows(info).size() == 1, 10);
			assertEquals("127.0.0.1", Row(Rows(info).get(0), "admin"));
		} finally {
			device.Stop();
		}
	}

	// A second DVR3 client logged in as admin from the given loopback address
	static Socket Dvr3Client(Device device, String strFrom) throws Exception {
		Socket s = new Socket();
		s.bind(new InetSocketAddress(InetAddress.getByName(strFrom), 0));
		s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), device.NetPort()));
		new DataInputStream(s.getInputStream()).readFully(new byte[64]);
		ByteBuffer b = ByteBuffer.allocate(8 + 16 + 80).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x31313131).putInt(16 + 80).putInt(257).putInt(0).putInt(0).putInt(80);
		b.putInt(0).putInt(0).put("admin".getBytes()).position(24 + 44).put("123456".getBytes());
		OutputStream out = s.getOutputStream();
		out.write(b.array());
		out.flush();
		new DataInputStream(s.getInputStream()).readFully(new byte[8 + 16 + 348]);	// logged in
		return s;
	}

	// The content shown beside the row named strName (null when no such row); names padded with zeros show as the name
	static String Row(View root, String strName) {
		List<String> texts = new java.util.ArrayList<String>();
		for (String s : Ui.Texts(root)) {
			texts.add(s.replace("\0", ""));
		}
		int i = texts.indexOf(strName);
		return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
	}

	// The rows of the (last) list shown
	static List<View> Rows(View root) {
		ListView list = Ui.Last(root, ListView.class);
		List<View> rows = new java.util.ArrayList<View>();
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}
}
