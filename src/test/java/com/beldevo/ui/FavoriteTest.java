package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.device.FavoriteItem;
import com.beldevo.network.GlobalUnit;
import com.beldevo.storage.StoragePath;

import standin.Device;

// CMS mode (every saved device at once), favourite channels and the ten favourite groups
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
	@After
	public void LeaveCms() {
		GlobalUnit.m_bCMSStatus = false;
		GlobalUnit.m_iServerListType = -1;
	}

	@Test
	public void cmsLogsInAndDisconnectsEverySavedDevice() throws Exception {
		Device a = Ui.StartDevice(6, 1);
		Device b = Ui.StartDevice(6, 1);
		try {
			MainView view = Ui.LoginTo(a);
			MainViewLayout layout = view.m_iMainLayout;
			String strB = "127.0.0.1:" + b.HttpPort();
			ServerListViewLayout2 list = DeviceListTest.OpenDeviceList(view);
			DeviceListTest.Save(view, DeviceListTest.Add(view, list), "B", strB, "admin", "123456", 0);
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			DeviceItem itemB = layout.getDeviceItem(strB);
			assertFalse(itemB.m_bLoginState);

			list.findViewById(ServerListViewLayout2.CLICK_CMS).performClick();
			assertTrue(GlobalUnit.m_bCMSStatus);
			assertTrue(Ui.Idle(() -> itemB.m_bLoginState, 20));

			list.findViewById(ServerListViewLayout2.CLICK_CMS).performClick();
			assertFalse(GlobalUnit.m_bCMSStatus);
			assertTrue(Ui.Idle(() -> b.Log().contains("DVR3 admin left"), 10));
			assertFalse(itemB.m_bLoginState);
			assertTrue(layout.getDeviceItem("127.0.0.1:" + a.HttpPort()).m_bLoginState);
		} finally {
			a.Stop();
			b.Stop();
		}
	}

	@Test
	public void keepsFavouriteChannelsAndGroupsOverARestart() throws Exception {
		Device device = Ui.StartDevice(6, 2);
		try {
			MainView view = Ui.LoginTo(device);
			String strAddress = "127.0.0.1:" + device.HttpPort();
			ServerListViewLayout2 list = view.m_iMainLayout.m_iLiveLayout.GetServerList();

			// the star on channel 2 of the device
			((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_ServerList)).getParent()).performClick();
			Touch(Channel(list, 0, 1).getChildAt(1));
			assertTrue(StoragePath.ReadDevice().contains("@admin@123456@0@1@0@"));

			// CMS: group 1 edited (channel 1 ticked, renamed), selected and played
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			EditGroup1(view, list);
			Ui.Find(list, EditText.class, view.getString(R.string.ServerList_Group_1)).setText("Home");
			Touch(Channel(list, 0, 0).getChildAt(2));
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			Group(list, 0).getChildAt(0).performClick();
			Group(list, 0).getChildAt(1).performClick();
			assertTrue(Ui.Idle(() -> view.m_iMainLayout.m_iLiveLayout.GetPlayerVideo().size() == 1, 10));

			// after a restart the app reads them back
			view.m_iMainLayout.LogOff();
			MainView again = Launcher.Start();
			FavoriteItem group = again.m_iMainLayout.m_FavoriteItems[0];
			assertEquals("Home", group.m_strFavoriteName);
			assertTrue(group.m_bGroupSelect);
			assertEquals(strAddress, group.m_iFavoriteItems.get(0).m_strServerAddress);
			assertEquals(1, group.m_iFavoriteItems.get(0).m_FavoriteChannels[0]);
			assertEquals(1, again.m_iMainLayout.getDeviceItem(strAddress).m_FavoriteChannels[1]);
		} finally {
			device.Stop();
		}
	}

	// A device whose name alone is edited keeps its favourite channels in the groups
	@Test
	public void keepsTheFavouritesOfARenamedDevice() throws Exception {
		Device device = Ui.StartDevice(6, 2);
		try {
			MainView view = Ui.LoginTo(device);
			String strAddress = "127.0.0.1:" + device.HttpPort();
			ServerListViewLayout2 list = view.m_iMainLayout.m_iLiveLayout.GetServerList();
			((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_ServerList)).getParent()).performClick();
			EditGroup1(view, list);
			Touch(Channel(list, 0, 0).getChildAt(2));
			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			assertEquals(1, view.m_iMainLayout.m_FavoriteItems[0].m_iFavoriteItems.size());

			list.findViewById(ServerListViewLayout2.CLICK_RETURN).performClick();
			DeviceListTest.OpenDeviceList(view);
			DeviceListTest.Row(list, 0).getChildAt(2).performClick();
			DeviceListTest.Save(view, ShadowDialog.getLatestDialog(), "Shop", strAddress, "admin", "123456", 0);
			assertEquals("Shop", view.m_iMainLayout.getDeviceItem(strAddress).m_strServerName);
			assertEquals(1, view.m_iMainLayout.m_FavoriteItems[0].m_iFavoriteItems.size());
		} finally {
			device.Stop();
		}
	}

	// Turns CMS on, opens the favourite groups and clicks Edit on group 1
	static void EditGroup1(MainView view, ServerListViewLayout2 list) {
		list.findViewById(ServerListViewLayout2.CLICK_CMS).performClick();
		((View) Ui.Find(list, TextView.class, view.getString(R.string.Live_Favorite_Group_List)).getParent())
				.performClick();
		Group(list, 0).getChildAt(2).performClick();
	}

	// Expands the device's row and returns the row of the channel
	static ViewGroup Channel(ServerListViewLayout2 list, int iGroup, int iChild) throws Exception {
		ExpandableListView elv = Ui.Inside(list, ExpandableListView.class);
		if (!elv.isGroupExpanded(iGroup)) {
			View row = DeviceListTest.Row(list, iGroup);
			elv.performItemClick(row, elv.getPositionForView(row), iGroup);
		}
		DeviceListTest.Settle();
		int iFlat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(iGroup, iChild));
		return (ViewGroup) elv.getChildAt(iFlat - elv.getFirstVisiblePosition());
	}

	// The row of a favourite group
	static ViewGroup Group(ServerListViewLayout2 list, int iGroup) {
		DeviceListTest.Settle();
		ListView groups = FindGroups(list);
		return (ViewGroup) groups.getChildAt(iGroup - groups.getFirstVisiblePosition());
	}

	static ListView FindGroups(View root) {
		for (ListView list : Ui.All(root, ListView.class)) {
			if (list.getAdapter() instanceof FavCHGroupItemAdapter) {
				return list;
			}
		}
		return null;
	}

	// A finger put down on the view
	static void Touch(View v) {
		long lNow = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, MotionEvent.ACTION_DOWN, 1, 1, 0));
		DeviceListTest.Settle();
	}
}
