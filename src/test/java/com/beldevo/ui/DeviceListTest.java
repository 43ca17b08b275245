package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileWriter;
import java.time.Duration;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.storage.StoragePath;

import standin.Device;

// The device list (ServerListViewLayout2) on the login screen and beside the live view
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
	@Test
	public void picksASavedDeviceOnTheLoginScreen() throws Exception {
		try (FileWriter writer = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + GlobalUnit.USER)) {
			writer.write("Office@10.1.2.3:81@boss@secret@\r\n");
		}
		MainView view = Launcher.Start();
		LoginViewLayout login = view.m_iMainLayout.m_iLoginLayout;
		EditText address = Ui.Find(login, EditText.class, view.getString(R.string.Login_Text_ServerAddress));
		ViewGroup form = (ViewGroup) address.getParent();
		form.getChildAt(form.indexOfChild(address) + 1).performClick();	// the triangle beside the address
		Settle();
		ServerListViewLayout2 list = login.GetServerList();
		Row(list, 0).getChildAt(1).performClick();
		assertEquals("10.1.2.3:81", Field(view, login, R.string.Login_Text_ServerAddress));
		assertEquals("boss", Field(view, login, R.string.Login_Text_UserName));
		assertEquals("secret", Field(view, login, R.string.Login_Text_Password));
	}

	@Test
	public void addsEditsAndDeletesADevice() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			String strLogin = "127.0.0.1:" + device.HttpPort();
			ServerListViewLayout2 list = OpenDeviceList(view);

			Dialog form = Add(view, list);
			Save(view, form, "", "127.0.0.1:1", "admin", "1", R.string.LiveView_Alert_Empty_ServerName);
			Save(view, form, strLogin, "127.0.0.1:1", "admin", "1", R.string.LiveView_Alert_Duplicate_Server_Name);
			Save(view, form, "Shop", "", "admin", "1", R.string.LiveView_Alert_Empty_Address);
			Save(view, form, "Shop", "127.0.0.1:70000", "admin", "1", R.string.LiveView_Alert_Invalid_Port);
			Save(view, form, "Shop", strLogin, "admin", "1", R.string.device_already_exist);
			Save(view, form, "Shop", "127.0.0.1:1", "", "1", R.string.LiveView_Alert_Empty_UserName);
			Save(view, form, "Shop", "127.0.0.1:1", "admin", "1", 0);
			assertFalse(form.isShowing());
			assertTrue(StoragePath.ReadDevice().contains("Shop@127.0.0.1:1@admin@1@"));

			Row(list, 1).getChildAt(2).performClick();
			form = ShadowDialog.getLatestDialog();
			assertEquals("Shop", Text(view, form, R.string.ServerList_Text_ServerName).getText().toString());
			Save(view, form, "Store", "127.0.0.1:2", "guest", "2", 0);
			assertTrue(StoragePath.ReadDevice().contains("Store@127.0.0.1:2@guest@2@"));
			assertFalse(StoragePath.ReadDevice().contains("Shop"));

			// an edit to another device's address is refused and changes nothing
			Row(list, 1).getChildAt(2).performClick();
			form = ShadowDialog.getLatestDialog();
			Save(view, form, "Other", strLogin, "guest", "2", R.string.device_already_exist);
			assertEquals("Store", view.m_iMainLayout.m_DeviceList.get(1).m_strServerName);
			form.dismiss();

			Row(list, 0).getChildAt(3).performClick();
			assertTrue(Ui.DialogShows(view.getString(R.string.ServerList_Device_Is_Preview_Can_Not_Delete)));
			Row(list, 1).getChildAt(3).performClick();
			assertTrue(Ui.DialogShows(view.getString(R.string.ServerList_Sure_To_Delete)));
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			assertEquals(1, view.m_iMainLayout.m_DeviceList.size());
			assertFalse(StoragePath.ReadDevice().contains("Store"));
		} finally {
			device.Stop();
		}
	}

	@Test
	public void backsUpAndRestoresTheDeviceList() throws Exception {
		Device device = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(device);
			ServerListViewLayout2 list = OpenDeviceList(view);
			Save(view, Add(view, list), "Shop", "127.0.0.1:1", "admin", "1", 0);

			Ui.Find(list, Button.class, view.getString(R.string.Configure_Account_User_Backup)).performClick();
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			assertTrue(Ui.DialogShows(view.getString(R.string.Information_Backup_Succeed)));
			assertTrue(GlobalUnit.ReadFile(StoragePath.GetBackupFilePath()).contains("Shop@127.0.0.1:1@admin@1@"));

			Row(list, 1).getChildAt(3).performClick();
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			assertEquals(1, view.m_iMainLayout.m_DeviceList.size());
			Ui.Find(list, Button.class, view.getString(R.string.Information_Restore)).performClick();
			assertTrue(Ui.DialogShows(view.getString(R.string.Information_Import_Device_Succeed_1) + 1
					+ view.getString(R.string.Information_Import_Device_Succeed_2)));
			assertNotNull(view.m_iMainLayout.getDeviceItem("127.0.0.1:1"));
			assertTrue(StoragePath.ReadDevice().contains("Shop@127.0.0.1:1@admin@1@"));

			// the same from Information > About: backup, then a restore with nothing new
			view.m_iMainLayout.iInfoBtn.performClick();
			ClickAbout(view, R.string.Configure_Account_User_Backup);
			Ui.ClickInDialog(view.getString(R.string.AlarmView_Positive_Title));
			assertTrue(Ui.DialogShows(view.getString(R.string.Information_Backup_Succeed)));
			ClickAbout(view, R.string.Information_Restore);
			assertTrue(Ui.DialogShows(view.getString(R.string.Information_No_Device_Been_Import)));
		} finally {
			device.Stop();
		}
	}

	// Opens the device list beside the live view in edit mode
	static ServerListViewLayout2 OpenDeviceList(MainView view) throws Exception {
		ServerListViewLayout2 list = view.m_iMainLayout.m_iLiveLayout.GetServerList();
		((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_ServerList)).getParent()).performClick();
		list.findViewById(ServerListViewLayout2.CLICK_MODIFY).performClick();
		Settle();
		return list;
	}

	// Clicks Add in the device list; returns the form
	static Dialog Add(MainView view, ServerListViewLayout2 list) {
		Ui.Find(list, Button.class, view.getString(R.string.IPCConfigure_Button_Add)).performClick();
		return ShadowDialog.getLatestDialog();
	}

	// Fills the device form and clicks Save; the refusal shown (iMessage) or none (0)
	static void Save(MainView view, Dialog form, String strName, String strAddress, String strUser, String strPassword,
			int iMessage) throws Exception {
		Text(view, form, R.string.ServerList_Text_ServerName).setText(strName);
		Text(view, form, R.string.hintserver_noport).setText(strAddress);
		Text(view, form, R.string.hintuser).setText(strUser);
		Text(view, form, R.string.ServerList_Text_Password).setText(strPassword);
		Ui.Find(form.getWindow().getDecorView(), TextView.class, view.getString(R.string.Configure_Base_Save)).performClick();
		Settle();
		if (iMessage != 0) {
			assertTrue(Ui.DialogShows(view.getString(iMessage)));
		} else {
			assertFalse(form.isShowing());
		}
	}

	// Lets the main looper lay out and draw what changed
	static void Settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static EditText Text(MainView view, Dialog form, int iHint) {
		return Ui.Find(form.getWindow().getDecorView(), EditText.class, view.getString(iHint));
	}

	static String Field(MainView view, View root, int iHint) {
		return Ui.Find(root, EditText.class, view.getString(iHint)).getText().toString();
	}

	// The row of a device in the list (laid out)
	static ViewGroup Row(ServerListViewLayout2 list, int iGroup) throws Exception {
		Settle();
		ExpandableListView elv = Ui.Inside(list, ExpandableListView.class);
		int iFlat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(iGroup));
		return (ViewGroup) elv.getChildAt(iFlat - elv.getFirstVisiblePosition());
	}

	// Clicks the item of Information > About
	static void ClickAbout(MainView view, int iText) throws Exception {
		Settle();
		Ui.ClickRow(view.m_iMainLayout.m_iInfoLayout, view.getString(iText));
	}
}
