/*
 * An activity that starts the app. On creation it collects screen metrics, the OS release, the app
 * version name, storage paths and the Wi-Fi MAC bytes into static fields of GlobalUnit. It then
 * derives text sizes and layout scale factors, and only after that builds the main layout and
 * shows the login view. Moving to the background hides the layout and posts a persistent
 * notification, and restarting cancels it and brings the layout back. The Back key asks for
 * confirmation, and a positive answer logs off and ends the whole process.
 */
package com.beldevo.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.BaseView;
import com.beldevo.storage.StoragePath;

public class MainView extends BaseView {
	MainViewLayout m_iMainLayout = null;

	private int DENSITY_LOW = 120;
	private int DENSITY_MEDIUM = 160;
	private int DENSITY_TV = 213;
	private int DENSITY_HIGH = 240;
	private int DENSITY_XHIGH = 320;
	private int DENSITY_XXHIGH = 480;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The full-screen flags and the no-title feature are set here, before SetupUI calls
		// setContentView, because a window feature cannot be requested after content has been set.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Keeps only the major number of the release string, so "4.4.2" gives 4 and "10" gives 10.
		// A non-numeric prefix throws NumberFormatException here.
		int version = cutStringToInt(android.os.Build.VERSION.RELEASE, ".");

		if (version < 4) {

			GlobalUnit.m_dm = super.getResources().getDisplayMetrics();
		} else {

			GlobalUnit.m_dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(GlobalUnit.m_dm);
		}

		GlobalUnit.m_iScreenWidth = getWindow().getWindowManager()
				.getDefaultDisplay().getWidth(); // 获得手机屏幕
		GlobalUnit.m_iScreenHeight = getWindow().getWindowManager()
				.getDefaultDisplay().getHeight(); // 获得手机屏幕

		// Snaps the measured horizontal dpi to a standard density bucket. The text-size formulas
		// below divide by this bucket, so it must never be zero.
		int RealDPI = GetRealDPI(GlobalUnit.m_dm.xdpi);

		// ///////////以下部分用以获得手机的相关信息//////////////////
		GlobalUnit.m_strPhoneVersion = android.os.Build.VERSION.RELEASE; // 手机的系统版本号

		// If the package lookup fails, m_strVersionName keeps whatever value it already had.
		try {
			PackageManager pm = this.getPackageManager();

			PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			GlobalUnit.m_strVersionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}

		GlobalUnit.PATH = getApplication().getFilesDir().getAbsolutePath();

		// When external storage is not mounted, STORAGEPATH falls back to the internal files
		// directory stored in PATH.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			GlobalUnit.STORAGEPATH = GlobalUnit.PATH;
		} else {
			GlobalUnit.STORAGEPATH = Environment.getExternalStorageDirectory()
					.toString();
		}

		// Splits the address on colons and parses each of the six hex pairs into a byte, so "ff"
		// becomes 255 and then -1 after the cast. GlobalUnit.m_strPhoneMac must hold at least six
		// entries, and the whole step is skipped when no address is returned.
		String mac = this.getMac(this);
		if (mac != null) {
			String macArray[] = mac.split(":");
			GlobalUnit.m_strPhoneMac[0] = (byte) Integer.parseInt(macArray[0],
					16);
			GlobalUnit.m_strPhoneMac[1] = (byte) Integer.parseInt(macArray[1],
					16);
			GlobalUnit.m_strPhoneMac[2] = (byte) Integer.parseInt(macArray[2],
					16);
			GlobalUnit.m_strPhoneMac[3] = (byte) Integer.parseInt(macArray[3],
					16);
			GlobalUnit.m_strPhoneMac[4] = (byte) Integer.parseInt(macArray[4],
					16);
			GlobalUnit.m_strPhoneMac[5] = (byte) Integer.parseInt(macArray[5],
					16);
		}

		GlobalUnit.m_strLanguage = GlobalUnit.getLocaleLanguage();

		// Each size is widthPixels * base * 160 / RealDPI / 1280, evaluated left to right in
		// integer math. For example, 1920 px at the 320 bucket gives 1920*16*160/320/1280 = 12 for
		// m_TextSize.
		GlobalUnit.m_SmallTextSize = (GlobalUnit.m_dm.widthPixels * 12 * 160
				/ RealDPI / 1280);
		GlobalUnit.m_TextSize = (GlobalUnit.m_dm.widthPixels * 16 * 160
				/ RealDPI / 1280);
		GlobalUnit.m_SubTitleSize = (GlobalUnit.m_dm.widthPixels * 20 * 160
				/ RealDPI / 1280);
		GlobalUnit.m_TitleSize = (GlobalUnit.m_dm.widthPixels * 24 * 160
				/ RealDPI / 1280);

		StoragePath.SetMobilePath(getApplication().getFilesDir()
				.getAbsolutePath());

		// The scale factors are set before SetupUI, so the layout is built with the current screen
		// size.
		ViewPositionDefine.ComputeScale(GlobalUnit.m_iScreenWidth, GlobalUnit.m_iScreenHeight);

		SetupUI();

		System.out.println("onCreate");

	}

	/**
	 * Returns the nearest of six buckets from 120 to 480. Below 120 it gives 120, and from 480 up
	 * it gives 480. A tie goes to the lower bucket because the comparison is strict. Example: 200
	 * lies between 160 and 213, and since 13 < 40 the result is 213.
	 */
	public int GetRealDPI(float xdpi) {
		int realDPI = DENSITY_MEDIUM;

		if (xdpi < DENSITY_LOW)
			realDPI = DENSITY_LOW;
		else if (xdpi < DENSITY_MEDIUM && xdpi >= DENSITY_LOW) {
			if ((DENSITY_MEDIUM - xdpi) < (xdpi - DENSITY_LOW))
				realDPI = DENSITY_MEDIUM;
			else
				realDPI = DENSITY_LOW;
		} else if (xdpi < DENSITY_TV && xdpi >= DENSITY_MEDIUM) {
			if ((DENSITY_TV - xdpi) < (xdpi - DENSITY_MEDIUM))
				realDPI = DENSITY_TV;
			else
				realDPI = DENSITY_MEDIUM;
		} else if (xdpi < DENSITY_HIGH && xdpi >= DENSITY_TV) {
			if ((DENSITY_HIGH - xdpi) < (xdpi - DENSITY_TV))
				realDPI = DENSITY_HIGH;
			else
				realDPI = DENSITY_TV;
		} else if (xdpi < DENSITY_XHIGH && xdpi >= DENSITY_HIGH) {
			if ((DENSITY_XHIGH - xdpi) < (xdpi - DENSITY_HIGH))
				realDPI = DENSITY_XHIGH;
			else
				realDPI = DENSITY_HIGH;
		} else if (xdpi < DENSITY_XXHIGH && xdpi >= DENSITY_XHIGH) {
			if ((DENSITY_XXHIGH - xdpi) < (xdpi - DENSITY_XHIGH))
				realDPI = DENSITY_XXHIGH;
			else
				realDPI = DENSITY_XHIGH;
		} else
			realDPI = DENSITY_XXHIGH;

		return realDPI;
	}

	/**
	 * Returns the MAC string from the current Wi-Fi connection info. The caller handles a null
	 * result.
	 */
	private String getMac(Context context) {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();

		return info.getMacAddress();
	}

	/**
	 * Parses the text before the first occurrence of cut, so ("4.4.2", ".") gives 4.
	 */
	public int cutStringToInt(String str, String cut) {
		int result;

		if (cut == "") {
			result = Integer.parseInt(str);

		} else {
			int location = str.indexOf(cut);

			// no separator: the whole string is the number
			String newStr = location < 0 ? str : str.substring(0, location);

			result = Integer.parseInt(newStr);
		}
		return result;
	}

	/**
	 * The layout is sized to the screen width and height stored in onCreate and placed at 0,0.
	 * SetupLayout runs before ShowLoginView.
	 */
	void SetupUI() {

		m_iMainLayout = new MainViewLayout(this, this);

		setContentView(m_iMainLayout, new AbsoluteLayout.LayoutParams(
				GlobalUnit.m_iScreenWidth, GlobalUnit.m_iScreenHeight, 0, 0));

		m_iMainLayout.SetupLayout();

		m_iMainLayout.ShowLoginView(false);

	}

	@Override
	protected void onStart() {
		System.out.println("Start");
		super.onStart();
	}

	/**
	 * Clears the background notification that onStop posted, then lets the layout return to the
	 * front.
	 */
	@Override
	protected void onRestart() {
		System.out.println("Restart");
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		m_iMainLayout.ReturnToFront();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		System.out.println("Resume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		System.out.println("Pause");
		super.onPause();
	}

	/**
	 * Hides the layout, then posts the HIDE notification with an empty ticker and the app name as
	 * its title.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
		m_iMainLayout.HideToBackground();
		ShowAlarm(R.drawable.sign, NOTIFY_ID.HIDE, "", getResources()
				.getString(R.string.app_name), "");
	}

	@Override
	protected void onDestroy() {
		// Guarded because onDestroy may run even though the layout was never built.
		if (m_iMainLayout != null) {
			m_iMainLayout.SetHideState(false);
		}
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();

		super.onDestroy();
	}

	/**
	 * Back opens an exit confirmation using the MainView_Exit text. Every key, Back included,
	 * returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			this.ShowChooseAlertDialog(this,
					getString(R.string.MainView_Exit));

			break;
		}
		default: {
			break;
		}
		}
		return false;
	}

	/**
	 * Logs off before finishing. System.exit then ends the process, not just this activity.
	 */
	@Override
	public void ChooseAlertDialo_Positive_Clicked() {
		m_iMainLayout.LogOff();
		this.finish();
		System.exit(0);
	}

	/**
	 * Cancels every earlier notification first, so only one is shown at a time. Tapping the
	 * notification relaunches this activity with the intent that started it. For the HIDE id,
	 * FLAG_NO_CLEAR keeps it from being swiped away.
	 */
	public void ShowAlarm(int iResourceID, int iNotifyID, String strTitle,
			String strContentTitle, String strContentText) {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		int icon = iResourceID;
		CharSequence tickerText = strTitle;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentTitle = strContentTitle;
		// My content text.
		CharSequence contentText = strContentText;
		// The PendingIntent to launch our activity if the user selects this
		// notification
		Intent notificationIntent = this.getIntent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(getApplicationContext(), contentTitle,
				contentText, contentIntent);
		if (iNotifyID == NOTIFY_ID.HIDE) {
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		mNotificationManager.notify(iNotifyID, notification);
	}

}
