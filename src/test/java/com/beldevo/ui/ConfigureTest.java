package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.ChooseTimePeriodView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.storage.StoragePath;
import com.beldevo.ui.configure.LocalConfigure;
import com.beldevo.ui.configure.dvr3.AlarmConfigure;
import com.beldevo.ui.configure.dvr3.BasicConfigure;
import com.beldevo.ui.configure.dvr3.LiveConfigure;
import com.beldevo.ui.configure.dvr3.NetworkConfigure;
import com.beldevo.ui.configure.dvr3.PTZConfigure;
import com.beldevo.ui.configure.dvr3.RecordConfigure;
import com.beldevo.ui.configure.dvr3.ScheduleConfigure;
import com.beldevo.ui.configure.dvr3.UserConfigure;

import standin.Device;

// The configure pages (Settings on the main bar) against the stand-in DVR3: change a value, save, read it back
@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
	// Settings on the main bar; returns the configure view once its first page (Local) shows
	private static ConfigureViewLayout OpenSettings(MainView view) throws Exception {
		Ui.Find(view.m_iMainLayout, Button.class, view.getString(R.string.MainView_Settings)).performClick();
		if (!Ui.Idle(() -> view.m_iMainLayout.m_iConfigureLayout != null
				&& view.m_iMainLayout.m_iConfigureLayout.m_iConfigureView != null, 10))
			throw new AssertionError("no configure view");
		return view.m_iMainLayout.m_iConfigureLayout;
	}

	// clicks the item row of that title; returns the new page once it shows with the device's values
	private static <T extends View> T OpenItem(ConfigureViewLayout cfg, int iTitle, Class<T> type) throws Exception {
		String strTitle = cfg.getContext().getString(iTitle);
		Ui.Idle(() -> Ui.Find(cfg.m_iItemLayout, TextView.class, strTitle) != null, 5);
		View old = cfg.m_iConfigureView;
		Ui.Click(Ui.Find(cfg.m_iItemLayout, TextView.class, strTitle));
		if (!Ui.Idle(() -> type.isInstance(cfg.m_iConfigureView) && cfg.m_iConfigureView != old && !cfg.IsProgressShowing(), 10))
			throw new AssertionError("page " + strTitle + " not shown");
		return type.cast(cfg.m_iConfigureView);
	}

	// leaves the page (Local) and opens it again: the page reads its items from the device anew
	private static <T extends View> T Reopen(ConfigureViewLayout cfg, int iTitle, Class<T> type) throws Exception {
		OpenItem(cfg, R.string.Configure_UI_Item_Local, LocalConfigure.class);
		return OpenItem(cfg, iTitle, type);
	}

	// opens the drop-down list and clicks the row showing that text
	private static void Pick(DropView drop, String strItem) {
		drop.performClick();
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		for (int i = 0; i < list.getCount(); i++) {
			if (strItem.equals(drop.GetValues().get(i).iItemString)) {
				list.performItemClick(list, i, i);
				return;
			}
		}
		throw new AssertionError("no item " + strItem);
	}

	// the text the drop-down shows
	private static String Shown(DropView drop) {
		return String.valueOf(((TextView) drop.getChildAt(0)).getText());
	}

	// clicks the bottom tab of that title; returns once its items came
	private static void Tab(ConfigureViewLayout cfg, int iTitle) throws Exception {
		Ui.Click(Ui.Find(Ui.Inside(cfg.m_iConfigureView, CMSMenuBar.class), TextView.class, cfg.getContext().getString(iTitle)));
		Settle(cfg);
	}

	// picks an item other than the one shown; returns its text
	private static String PickOther(DropView drop) {
		for (com.beldevo.ui.configure.dvr3.ComboItem item : drop.GetValues()) {
			if (!item.iItemString.equals(Shown(drop))) {
				Pick(drop, item.iItemString);
				return item.iItemString;
			}
		}
		throw new AssertionError("one item only");
	}

	private static void Save(View page) throws Exception {
		Ui.Find(page, Button.class, page.getContext().getString(R.string.Configure_Base_Save)).performClick();
	}

	// waits for the device to log a configuration set that holds the items (ids)
	private static void Saved(Device device, String... ids) throws Exception {
		if (!Ui.Idle(() -> Arrays.stream(ids).allMatch(LastSet(device)::contains), 10))
			throw new AssertionError(LastSet(device));
	}

	// waits while the configure view shows its progress (a request to the device)
	private static void Settle(ConfigureViewLayout cfg) throws Exception {
		Ui.Idle(() -> !cfg.IsProgressShowing(), 10);
	}

	// the last configuration set the device logged
	private static String LastSet(Device device) {
		List<String> log = device.Log();
		for (int i = log.size() - 1; i >= 0; i--)
			if (log.get(i).startsWith("DVR3 configuration set"))
				return log.get(i);
		return "";
	}

	// Clip size, reserved space, audio alarm go to the settings file; the main view reads them back
	@Test
	public void localSettingsAreSavedAndReadBack() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			LocalConfigure local = (LocalConfigure) cfg.m_iConfigureView;
			Ui.Click(Ui.Field(local, "m_iClipSizeCombo"));
			Dialog combo = ShadowDialog.getLatestDialog();
			Ui.Idle(() -> Ui.Find(combo.getWindow().getDecorView(), TextView.class, "  8MB") != null, 5);
			Ui.Click(Ui.Find(combo.getWindow().getDecorView(), TextView.class, "  8MB"));
			combo.dismiss();
			EditText reserve = Ui.Field(local, "m_iReserveEdit");
			reserve.setText("5");
			UICheckBox alarm = Ui.Field(local, "m_iAudioAlarmCheckBox");
			boolean bAlarm = !alarm.GetCheckState();
			Ui.Tap(alarm);
			Save(local);
			Properties file = StoragePath.ReadConfigureFile();
			assertEquals("8", file.get("ClipSize"));
			assertEquals("5", file.get("ReservedSize"));
			assertEquals(String.valueOf(bAlarm), file.get("AudiAlarm"));
			GlobalUnit.m_iClipSize = 2;
			GlobalUnit.m_iReserveredSize = 1;
			GlobalUnit.m_bAudioAlarm = !bAlarm;
			Launcher.Start();	// the app started again reads them
			local = Reopen(cfg, R.string.Configure_UI_Item_Local, LocalConfigure.class);
			assertEquals("5", ((EditText) Ui.Field(local, "m_iReserveEdit")).getText().toString());
			assertEquals(8, GlobalUnit.m_iClipSize);
			assertEquals(bAlarm, ((UICheckBox) Ui.Field(local, "m_iAudioAlarmCheckBox")).GetCheckState());
		} finally {
			device.Stop();
		}
	}

	// The basic page saves every item it shows; the device name and screensaver come back
	@Test
	public void basicSettingsAreSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			BasicConfigure basic = OpenItem(cfg, R.string.Configure_UI_Item_Basic, BasicConfigure.class);
			Ui.Find(basic, EditText.class, "DVR3-4CH").setText("Front door");
			DropView clients = Ui.Field(basic, "m_iMaxNetworkView");
			Pick(clients, "5");
			Save(basic);
			Saved(device, "0x103", "0x118");
			basic = Reopen(cfg, R.string.Configure_UI_Item_Basic, BasicConfigure.class);
			assertNotNull(Ui.Find(basic, EditText.class, "Front door"));
			assertEquals("5", Shown(Ui.Field(basic, "m_iMaxNetworkView")));
		} finally {
			device.Stop();
		}
	}

	// Camera names and the show-name flags
	@Test
	public void cameraNamesAreSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			LiveConfigure live = OpenItem(cfg, R.string.Configure_UI_Item_Live, LiveConfigure.class);
			Ui.Find(live, EditText.class, "CH2").setText("Gate");
			Ui.Tap(((UICheckBox[]) Ui.Field(live, "m_iShowNameView"))[1]);
			Save(live);
			Saved(device, "0x201 0x202");
			live = Reopen(cfg, R.string.Configure_UI_Item_Live, LiveConfigure.class);
			assertNotNull(Ui.Find(live, EditText.class, "Gate"));
			assertEquals(false, ((UICheckBox[]) Ui.Field(live, "m_iShowNameView"))[1].GetCheckState());
		} finally {
			device.Stop();
		}
	}

	// Master stream, record basic and OSD tabs, each saved on its own
	@Test
	public void recordTabsAreSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			RecordConfigure record = OpenItem(cfg, R.string.Configure_UI_Item_Record, RecordConfigure.class);
			String strFps = PickOther(((DropView[]) Ui.Field(record, "m_pFPSCombo"))[0]);
			Save(record);
			Saved(device, "0x401");
			Tab(cfg, R.string.Configure_Record_UI_RecordBasic);
			UICheckBox rec = ((UICheckBox[]) Ui.Field(record, "m_iRecordView"))[0];
			boolean bRecord = !rec.GetCheckState();
			Ui.Tap(rec);
			Save(record);
			Saved(device, "0x301");
			Tab(cfg, R.string.Configure_Record_UI_OSD);
			UICheckBox name = ((UICheckBox[]) Ui.Field(record, "m_iChannelName"))[0];
			boolean bName = !name.GetCheckState();
			Ui.Tap(name);
			Save(record);
			Saved(device, "0x211");
			record = Reopen(cfg, R.string.Configure_UI_Item_Record, RecordConfigure.class);
			assertEquals(strFps, Shown(((DropView[]) Ui.Field(record, "m_pFPSCombo"))[0]));
			Tab(cfg, R.string.Configure_Record_UI_RecordBasic);
			assertEquals(bRecord, ((UICheckBox[]) Ui.Field(record, "m_iRecordView"))[0].GetCheckState());
			Tab(cfg, R.string.Configure_Record_UI_OSD);
			assertEquals(bName, ((UICheckBox[]) Ui.Field(record, "m_iChannelName"))[0].GetCheckState());
		} finally {
			device.Stop();
		}
	}

	// A schedule cleared for the morning of Sunday on channel 1, copied to all channels, per tab
	@Test
	public void schedulesAreCopiedAndSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			ScheduleConfigure schedule = OpenItem(cfg, R.string.Configure_UI_Item_Schedule, ScheduleConfigure.class);
			int[] tabs = { R.string.Configure_Schedule_UI_Schedule, R.string.Configure_Schedule_UI_Motion, R.string.Configure_Schedule_UI_Sensor };
			String[] ids = { "0x501", "0x502", "0x503" };
			for (int t = 0; t < 3; t++) {
				Tab(cfg, tabs[t]);
				ChooseTimePeriodView sunday = ((ChooseTimePeriodView[]) Ui.Field(schedule, "m_pScheduleView"))[0];
				Ui.Drag(sunday, 1, 2, sunday.getLayoutParams().width / 2, 2, 100);
				Pick(Ui.Field(schedule, "m_pScheduleCopyCombo"), view.getString(R.string.Configure_Schedule_All));
				Ui.Click(Ui.Find(schedule, Button.class, view.getString(R.string.Configure_Schedule_Copy_Set)));
				Save(schedule);
				Saved(device, ids[t]);
			}
			schedule = Reopen(cfg, R.string.Configure_UI_Item_Schedule, ScheduleConfigure.class);
			for (int t = 0; t < 3; t++) {
				Tab(cfg, tabs[t]);
				Pick(Ui.Field(schedule, "m_pScheduleChannelCombo"), view.getString(R.string.Configure_Channel) + "4");
				ChooseTimePeriodView sunday = ((ChooseTimePeriodView[]) Ui.Field(schedule, "m_pScheduleView"))[0];
				assertTrue(!sunday.GetSchelude(60) && sunday.GetSchelude(1439));
				assertTrue(((ChooseTimePeriodView[]) Ui.Field(schedule, "m_pScheduleView"))[1].GetSchelude(60));
			}
		} finally {
			device.Stop();
		}
	}

	// the OK button of the screen the page shows over its tab (trigger or area screen)
	private static void Ok(View screen) {
		Ui.Find(screen, Button.class, screen.getContext().getString(R.string.Configure_OK)).performClick();
	}

	// Motion (with its trigger and area screens), sensor, video loss, other alarms, alarm out and the
	// three alarm schedules, each tab saved on its own; read back after the page is opened again
	@Test
	public void alarmTabsAreSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			AlarmConfigure alarm = OpenItem(cfg, R.string.Configure_UI_Item_Alarm, AlarmConfigure.class);
			UICheckBox motion = ((UICheckBox[]) Ui.Field(alarm, "m_pMotionEnableCheck"))[0];
			boolean bMotion = !motion.GetCheckState();
			Ui.Tap(motion);
			((Button[]) Ui.Field(alarm, "m_pMotionTriggerBtn"))[0].performClick();
			boolean bBuzz = !((UICheckBox) Ui.Field(alarm, "m_pTiggerBuzz")).GetCheckState();
			Ui.Tap(Ui.Field(alarm, "m_pTiggerBuzz"));
			Ok(Ui.Field(alarm, "m_pTriggerView"));
			((Button[]) Ui.Field(alarm, "m_pMotionAreaBtn"))[0].performClick();
			String strSense = PickOther(Ui.Field(alarm, "m_pAreaSenseCombo"));
			// every cell of the device's 22 x 18 grid is on: a tap on row 1, column 0 turns off that cell
			AreaView area = Ui.Field(alarm, "m_pAreaSetView");
			Ui.Idle(() -> area.getHeight() > 0, 5);
			Ui.Touch(area, 1, area.getHeight() * 1.5f / 18);
			assertEquals(0, area.getValues()[AreaView.AREA_ROW_SIZE]);
			Ok(Ui.Field(alarm, "m_pAreaView"));
			Save(alarm);
			Saved(device, "0x901 0x902");
			Tab(cfg, R.string.Configure_Alarm_UI_Sensor);
			String strType = PickOther(((DropView[]) Ui.Field(alarm, "m_pSensorType"))[0]);
			Save(alarm);
			Saved(device, "0x801");
			Tab(cfg, R.string.Configure_Alarm_UI_VideoLoss);
			Ui.Click(Ui.Find(alarm, Button.class, view.getString(R.string.Configure_Setting)));
			Ui.Tap(Ui.Field(alarm, "m_pTiggerBuzz"));
			Ok(Ui.Field(alarm, "m_pTriggerView"));
			Save(alarm);
			Saved(device, "0xa01");
			Tab(cfg, R.string.Configure_Alarm_UI_OtherAlarm);
			Ui.Click(Ui.Find(alarm, Button.class, view.getString(R.string.Configure_Setting)));
			Ui.Tap(Ui.Field(alarm, "m_pAlarmOtherTiggerBuzz"));
			Ok(Ui.Field(alarm, "m_pTriggerView"));
			Save(alarm);
			Saved(device, "0xf01");
			Tab(cfg, R.string.Configure_Alarm_UI_AlarmOut);
			UICheckBox buzzer = Ui.Field(alarm, "m_pAlarmOutBuzzerEnable");
			boolean bBuzzer = !buzzer.GetCheckState();
			Ui.Tap(buzzer);
			Save(alarm);
			Saved(device, "0x701");
			int[] tabs = { R.string.Configure_Alarm_UI_MotionSchedule, R.string.Configure_Alarm_UI_SensorSchedule, R.string.Configure_Alarm_UI_AlarmOutSchedule };
			String[] ids = { "0x506", "0x504", "0x505" };
			for (int t = 0; t < 3; t++) {
				Tab(cfg, tabs[t]);
				ChooseTimePeriodView sunday = ((ChooseTimePeriodView[]) Ui.Field(alarm, "m_pScheduleView"))[0];
				Ui.Drag(sunday, 1, 2, sunday.getLayoutParams().width / 2, 2, 100);
				Save(alarm);
				Saved(device, ids[t]);
			}
			alarm = Reopen(cfg, R.string.Configure_UI_Item_Alarm, AlarmConfigure.class);
			assertEquals(bMotion, ((UICheckBox[]) Ui.Field(alarm, "m_pMotionEnableCheck"))[0].GetCheckState());
			((Button[]) Ui.Field(alarm, "m_pMotionTriggerBtn"))[0].performClick();
			assertEquals(bBuzz, ((UICheckBox) Ui.Field(alarm, "m_pTiggerBuzz")).GetCheckState());
			Ok(Ui.Field(alarm, "m_pTriggerView"));
			((Button[]) Ui.Field(alarm, "m_pMotionAreaBtn"))[0].performClick();
			assertEquals(strSense, Shown(Ui.Field(alarm, "m_pAreaSenseCombo")));
			Tab(cfg, R.string.Configure_Alarm_UI_Sensor);
			assertEquals(strType, Shown(((DropView[]) Ui.Field(alarm, "m_pSensorType"))[0]));
			Tab(cfg, R.string.Configure_Alarm_UI_OtherAlarm);
			Ui.Click(Ui.Find(alarm, Button.class, view.getString(R.string.Configure_Setting)));
			assertTrue(((UICheckBox) Ui.Field(alarm, "m_pAlarmOtherTiggerBuzz")).GetCheckState());
			Tab(cfg, R.string.Configure_Alarm_UI_AlarmOut);
			assertEquals(bBuzzer, ((UICheckBox) Ui.Field(alarm, "m_pAlarmOutBuzzerEnable")).GetCheckState());
			for (int t = 0; t < 3; t++) {
				Tab(cfg, tabs[t]);
				ChooseTimePeriodView sunday = ((ChooseTimePeriodView[]) Ui.Field(alarm, "m_pScheduleView"))[0];
				assertTrue(!sunday.GetSchelude(60) && sunday.GetSchelude(1439));
			}
		} finally {
			device.Stop();
		}
	}

	// Substream and e-mail (sender, recipient, attachment), the mail test
	@Test
	public void networkSettingsAreSavedAndTheMailTested() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			NetworkConfigure network = OpenItem(cfg, R.string.Configure_UI_Item_Network, NetworkConfigure.class);
			String strFps = PickOther(((DropView[]) Ui.Field(network, "m_pBitrateCombo"))[1]);
			Save(network);
			Saved(device, "0x402");
			Tab(cfg, R.string.Configure_Network_UI_Email);
			((EditText) Ui.Field(network, "m_iMailSMTPView")).setText("smtp.example");
			((EditText) Ui.Field(network, "m_iMailSendMailAddressView")).setText("dvr@example");
			((EditText[]) Ui.Field(network, "m_iMailAddressView"))[0].setText("me@example");
			((EditText[]) Ui.Field(network, "m_iMailAddressView"))[1].setText("first.last@example.com");
			UICheckBox attach = Ui.Field(network, "m_iAddFileCheckView");
			boolean bAttach = !attach.GetCheckState();
			Ui.Tap(attach);
			Ui.Click(Ui.Find(network, Button.class, view.getString(R.string.Configure_Network_Email_Test)));
			assertTrue(Ui.Idle(() -> device.Log().contains("DVR3 mail test server smtp.example:25 from dvr@example to me@example ok"), 10));
			Save(network);
			Saved(device, "0x60a 0x60b 0x60c");
			network = Reopen(cfg, R.string.Configure_UI_Item_Network, NetworkConfigure.class);
			assertEquals(strFps, Shown(((DropView[]) Ui.Field(network, "m_pBitrateCombo"))[1]));
			Tab(cfg, R.string.Configure_Network_UI_Email);
			assertEquals("dvr@example", ((EditText) Ui.Field(network, "m_iMailSendMailAddressView")).getText().toString());
			assertEquals("me@example", ((EditText[]) Ui.Field(network, "m_iMailAddressView"))[0].getText().toString());
			assertEquals("first.last@example.com", ((EditText[]) Ui.Field(network, "m_iMailAddressView"))[1].getText().toString());
			assertEquals(bAttach, ((UICheckBox) Ui.Field(network, "m_iAddFileCheckView")).GetCheckState());
		} finally {
			device.Stop();
		}
	}

	// PTZ serial settings; a preset added to the cruise of channel 1, previewed (0x708), saved with the cruises
	@Test
	public void ptzSerialAndCruisesAreSavedToTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			PTZConfigure ptz = OpenItem(cfg, R.string.Configure_UI_Item_PTZ, PTZConfigure.class);
			((EditText[]) Ui.Field(ptz, "m_pSerialAddress"))[0].setText("7");
			String strProtocol = PickOther(((DropView[]) Ui.Field(ptz, "m_pSerialProtocol"))[0]);
			Save(ptz);
			Saved(device, "0x203");
			Tab(cfg, R.string.Configure_PTZ_Advanced);
			((Button[]) Ui.Field(ptz, "m_iCruiseResponseBtn"))[0].performClick();
			Settle(cfg);
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Table_Modify)));
			Settle(cfg);
			String strPreset = PickOther(((DropView[]) Ui.Field(ptz, "m_pCruisePresetCombo"))[2]);
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Preview)));
			assertTrue(Ui.Idle(() -> device.Log().stream().anyMatch(l -> l.startsWith("DVR3 PTZ preview (cruise)")), 10));
			long lPoints = Arrays.stream((DropView[]) Ui.Field(ptz, "m_pCruisePresetCombo")).filter(d -> d.GetIntValue() != -1).count();
			assertTrue(device.Log().stream().anyMatch(l -> l.startsWith("DVR3 PTZ preview (cruise) " + (12 + 4 * lPoints) + " bytes")));	// the points being edited
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Preview_Return)));
			Ok(Ui.Field(ptz, "m_iCruiseSetLayout"));
			Settle(cfg);
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Table_Modify)));
			Settle(cfg);
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Preview)));
			assertTrue(Ui.Idle(() -> device.Log().stream().filter(l -> l.startsWith("DVR3 PTZ channel 0 command 22 ")).count() == 2, 10));
			assertEquals(2, device.Log().stream().filter(l -> l.equals("DVR3 PTZ channel 0 command 22 speed 4 parameter 1")).count());
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Preview_Return)));
			Ok(Ui.Field(ptz, "m_iCruiseSetLayout"));
			Settle(cfg);
			Ok(Ui.Field(ptz, "m_iCruiseSetLayout"));
			Save(ptz);
			Saved(device, "0xf840");
			ptz = Reopen(cfg, R.string.Configure_UI_Item_PTZ, PTZConfigure.class);
			assertEquals("7", ((EditText[]) Ui.Field(ptz, "m_pSerialAddress"))[0].getText().toString());
			assertEquals(strProtocol, Shown(((DropView[]) Ui.Field(ptz, "m_pSerialProtocol"))[0]));
			Tab(cfg, R.string.Configure_PTZ_Advanced);
			((Button[]) Ui.Field(ptz, "m_iCruiseResponseBtn"))[0].performClick();
			Settle(cfg);
			Ui.Click(Ui.Find(ptz, Button.class, view.getString(R.string.Configure_PTZ_Advanced_Cruise_Table_Modify)));
			Settle(cfg);
			assertEquals(strPreset, Shown(((DropView[]) Ui.Field(ptz, "m_pCruisePresetCombo"))[2]));
		} finally {
			device.Stop();
		}
	}

	// clicks the page's button of that title
	private static void Press(View page, int iTitle) throws Exception {
		View cfg = page;	// found first: the click may take the page away
		while (!(cfg instanceof ConfigureViewLayout))
			cfg = (View) cfg.getParent();
		Ui.Click(Ui.Find(page, Button.class, page.getContext().getString(iTitle)));
		Settle((ConfigureViewLayout) cfg);
	}

	// the user page's change password screen: old, new and confirmed password, OK
	private static void ChangePassword(UserConfigure user, String strOld, String strNew, String strConfirm) throws Exception {
		Press(user, R.string.Configure_Account_UI_ChangePassword);
		((EditText) Ui.Field(user, "m_pOldPassView")).setText(strOld);
		((EditText) Ui.Field(user, "m_pNewPassView")).setText(strNew);
		((EditText) Ui.Field(user, "m_pConfirmPassView")).setText(strConfirm);
		Press(Ui.Field(user, "m_iChangePassLayout"), R.string.Configure_OK);
	}

	// A user added, then modified (group, MAC binding, rights), the own password changed, saved (0x116) and
	// read back; then the user deleted
	@Test
	public void aUserIsAddedModifiedAndDeletedOnTheDevice() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			UserConfigure user = OpenItem(cfg, R.string.Configure_UI_Item_User, UserConfigure.class);
			Press(user, R.string.Configure_Account_UI_Add);
			((EditText) Ui.Field(user, "m_aNameView")).setText("guest");
			((EditText) Ui.Field(user, "m_aNewPassView")).setText("4321");
			((EditText) Ui.Field(user, "m_aConfirmPassView")).setText("4321");
			Press(user, R.string.Configure_OK);
			Ui.Click(Ui.Find(user, TextView.class, "guest"));
			Press(user, R.string.Configure_Account_UI_Setup);
			Pick(Ui.Field(user, "m_aGroupView"), view.getString(R.string.Configure_Account_User_Group_Advance));
			Ui.Tap(Ui.Field(user, "m_aBindMacView"));
			View mac = Ui.Field(user, "m_aPhysicalView");
			for (int i = 1; i <= 6; i++)
				((EditText) Ui.Field(mac, "iEditText" + i)).setText("0" + (char) ('@' + i));
			Ui.Tap(Ui.Field(user, "m_pPTZControlCheck"));
			Ui.Tap(((UICheckBox[]) Ui.Field(user, "m_pPlaybackChannelCheck"))[1]);
			Press(user, R.string.Configure_OK);
			ChangePassword(user, "123456", "654321", "654321");
			Save(user);
			Saved(device, "0x116");
			user = Reopen(cfg, R.string.Configure_UI_Item_User, UserConfigure.class);
			UserConfigure page = user;
			assertTrue(Ui.Idle(() -> Ui.Find(page, TextView.class, "guest") != null, 5));
			assertNotNull(Ui.Find(user, TextView.class, "0A-0B-0C-0D-0E-0F"));
			assertNotNull(Ui.Find(user, TextView.class, view.getString(R.string.Configure_Account_User_Group_Advance)));
			Ui.Click(Ui.Find(user, TextView.class, "guest"));
			Press(user, R.string.Configure_Account_UI_Setup);
			assertTrue(((UICheckBox) Ui.Field(user, "m_aBindMacView")).GetCheckState());
			assertTrue(!((UICheckBox) Ui.Field(user, "m_pPTZControlCheck")).GetCheckState());
			assertTrue(!((UICheckBox[]) Ui.Field(user, "m_pPlaybackChannelCheck"))[1].GetCheckState());
			assertTrue(((UICheckBox[]) Ui.Field(user, "m_pPlaybackChannelCheck"))[0].GetCheckState());
			Press(user, R.string.Configure_Cancel);
			ChangePassword(user, "123456", "1", "1");
			assertTrue(Ui.DialogShows(view.getString(R.string.Configure_Account_Password_OldCheck)));
			ShadowDialog.getLatestDialog().dismiss();
			Press(Ui.Field(user, "m_iChangePassLayout"), R.string.Configure_Cancel);
			Press(user, R.string.Configure_Account_UI_Delete);
			Dialog confirm = ShadowDialog.getLatestDialog();
			Ui.Click(Ui.Find(confirm.getWindow().getDecorView(), TextView.class, view.getString(R.string.AlarmView_Positive_Title)));
			Press(user, R.string.Configure_Account_UI_Setup);
			assertTrue(Ui.DialogShows(view.getString(R.string.Configure_Account_Select_Alert)));
			Save(user);
			user = Reopen(cfg, R.string.Configure_UI_Item_User, UserConfigure.class);
			assertNotNull(Ui.Find(user, TextView.class, "admin"));
			assertEquals(null, Ui.Find(user, TextView.class, "guest"));
		} finally {
			device.Stop();
		}
	}

	// What the user page refuses: a name that exists, an empty name, passwords that differ, the
	// administrator deleted or modified; nothing is sent
	@Test
	public void theUserPageRefusesWrongEntries() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			UserConfigure user = OpenItem(cfg, R.string.Configure_UI_Item_User, UserConfigure.class);
			String[][] adds = { { "admin", "1", "1" }, { "", "1", "1" }, { "guest", "1", "2" } };
			int[] messages = { R.string.Configure_Account_Username_Exist, R.string.Configure_Account_Username_Invalid, R.string.Configure_Account_Password_Mismatch };
			Press(user, R.string.Configure_Account_UI_Add);
			for (int i = 0; i < adds.length; i++) {
				((EditText) Ui.Field(user, "m_aNameView")).setText(adds[i][0]);
				((EditText) Ui.Field(user, "m_aNewPassView")).setText(adds[i][1]);
				((EditText) Ui.Field(user, "m_aConfirmPassView")).setText(adds[i][2]);
				Press(Ui.Field(user, "m_iAddUserLayout"), R.string.Configure_OK);
				assertTrue(Ui.DialogShows(view.getString(messages[i])));
			}
			Press(Ui.Field(user, "m_iAddUserLayout"), R.string.Configure_Cancel);
			Press(user, R.string.Configure_Account_UI_Delete);
			assertTrue(Ui.DialogShows(view.getString(R.string.Configure_Account_Delete_Admin)));
			Press(user, R.string.Configure_Account_UI_Setup);
			assertTrue(Ui.DialogShows(view.getString(R.string.Configure_Account_Change_Admin)));
			ChangePassword(user, "123456", "1", "2");
			assertTrue(Ui.DialogShows(view.getString(R.string.Configure_Account_Password_Mismatch)));
			assertEquals("", LastSet(device));
		} finally {
			device.Stop();
		}
	}

	// Without the configuration right (0x100) only Local and User open; the others are refused
	@Test
	public void aUserWithoutTheConfigurationRightIsRefused() throws Exception {
		Device device = Device.Start(Device.Settings.Parse(new String[] { "--type", "6", "--rights", "0x6FF" }));
		try {
			MainView view = Ui.LoginTo(device);
			ConfigureViewLayout cfg = OpenSettings(view);
			Ui.Click(Ui.Find(cfg.m_iItemLayout, TextView.class, view.getString(R.string.Configure_UI_Item_Basic)));
			assertTrue(Ui.Idle(() -> Ui.DialogShows(view.getString(R.string.noauthor)), 10));
			assertTrue(cfg.m_iConfigureView instanceof LocalConfigure);
			assertTrue(!device.Log().contains("DVR3 configuration entered"));
			OpenItem(cfg, R.string.Configure_UI_Item_User, UserConfigure.class);
			assertTrue(device.Log().contains("DVR3 configuration entered"));
		} finally {
			device.Stop();
		}
	}
}
