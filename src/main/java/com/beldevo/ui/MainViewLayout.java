/*
 * Hosts the main screen of a device-viewing client: a title bar of navigation buttons over one
 * swappable content area (live, image, playback, settings, information, help), or a full-screen
 * login view. It holds the device list, the per-device channel lists, the favorite groups and the
 * login attempts. These are loaded from storage in the constructor and written back when they
 * change. Network callbacks arrive through the server interface and are either passed straight to
 * whichever subview exists or posted to a Handler, so DoHandleMessage updates state and views on
 * the thread that built this layout. Most device requests and queries act on m_pServerHandle and
 * return a fixed default when it is null. SetupLayout must run after layout params are set and
 * before any navigation method, because those methods use the buttons and the content container it
 * creates.
 */
package com.beldevo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.device.FavoriteItem;
import com.beldevo.message.GlobalMessageHandler;
import com.beldevo.message.GlobalMessageInterface;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.Login;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.storage.StoragePath;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Implements two callback interfaces: NewServerBaseInterface for per-server events, and
 * GlobalMessageInterface for app-wide notifications, which the constructor registers for.
 */
public class MainViewLayout extends BaseAbsoluteLayout implements NewServerBaseInterface, GlobalMessageInterface {

	/**
	 * Dialog ids passed to ShowChooseAlertDialog and handed back to
	 * ChooseAlertDialog_Positive_Clicked, so the log-off confirmation can be told apart from the
	 * reconnect one.
	 */
	final static int BUTTON_LOGOFF_ID = 1000;
	final static int BUTTON_RECONNECT_ID = 1001;

	/**
	 * Highlight image under the navigation buttons; each *Response method moves it to the bounds
	 * of the button that was chosen.
	 */
	ImageView iSlideButton = null;
	Button iLiveBtn = null;
	Button iImageBtn = null;
	Button iPlayBackBtn = null;
	Button iSetBtn = null;
	Button iInfoBtn = null;
	Button iHelpBtn = null;
	Button iServerBtn = null;
	Button iLogoffBtn = null;

	/**
	 * Container below the title bar that holds at most one content subview; CleanSubView empties
	 * it before each Show*View adds a new one.
	 */
	BaseAbsoluteLayout m_iSubViewLayOut = null;
	/**
	 * Each subview reference is non-null only while that view is shown. The login view is added to
	 * this layout itself, not to m_iSubViewLayOut, and while it exists every navigation button is
	 * ignored.
	 */
	LoginViewLayout m_iLoginLayout = null;
	LiveViewLayout m_iLiveLayout = null;
	ImageViewLayout m_iImageLayout = null;
	PlaybackViewLayout m_iPlaybackLayout = null;
	ConfigureViewLayout m_iConfigureLayout = null;
	InfoViewLayout m_iInfoLayout = null;
	HelpViewLayout m_iHelpLayout = null;

	/**
	 * Server that the single-device requests and queries act on. It is set by the user's own
	 * login, taken from the live view's selection when switching views, and replaced when the same
	 * address logs in again.
	 */
	public NewServerBase m_pServerHandle = null;
	int m_iServerType = 0;
	/**
	 * Created on the constructing thread, so messages posted from network or timer threads are
	 * handled on that thread by DoHandleMessage.
	 */
	Handler m_iMessageHandle = null;
	String m_strUserName = "";
	String m_strPassword = "";

	boolean m_iRememberDisMode = true; // 是否保存上次的显示通道
	int m_iDefaultDisMode = 1; // 默认的显示模式
	boolean m_bReconnectEnable = true; // 是否启动自动重连
	int m_iReconnectTime = 30; // 自动重连的时间间隔
	/**
	 * Channels shown in the live view, kept while that view is torn down so they can be restored
	 * or saved; null until ReadRememberChannel or CleanSubView fills it.
	 */
	ArrayList<DeviceItem> m_iSaveChannelList = null;
	private AlertDialog m_iAlertDialog;

	MainView m_iParent = null;
	boolean m_bInHideState = false; // false:前台显示；true:后台隐藏

	/**
	 * Set while the alarm sound plays, so a burst of alarms starts only one player.
	 */
	boolean m_bPlayingAlarm = false;
	boolean m_bShakeAlarm = false;

	boolean m_bRemember = false;

	boolean m_bNeedShowMenu = false; // 是否需要为系统底部菜单留出空间
	/**
	 * Pixel height kept free at the bottom when m_bNeedShowMenu is set.
	 */
	int m_SysBottomMenuHeight = 48;

	private BaseAbsoluteLayout m_TitleLayout = null;

	// 设备列表
	public ArrayList<DeviceItem> m_DeviceList = new ArrayList<DeviceItem>();
	/**
	 * Parallel to m_DeviceList: entry i holds the channel items of device i and stays empty until
	 * that device logs in. Every add, set or clear on one list must be matched on the other,
	 * because lookups use the same index in both.
	 */
	public ArrayList<ArrayList<DeviceItem>> m_DeviceChannelList = new ArrayList<ArrayList<DeviceItem>>();

	// 收藏列表
	public FavoriteItem[] m_FavoriteItems = new FavoriteItem[GlobalUnit.MAX_FAVORITE_ITEMS];
	// 在线设备列表
	public ArrayList<DeviceItem> m_OnlineServerList = new ArrayList<DeviceItem>();

	// 登录项列表
	private ArrayList<Login> m_LoginList = new ArrayList<Login>();

	/**
	 * True from a user-started Login(String, ...) until its success is handled. It marks that
	 * login's device as the login device and gates the error dialogs in DoHandleMessage.
	 */
	private boolean m_bLoginDevice = false;

	private boolean m_bBestPlayAlert = false; // 窄带提示
	private boolean m_bMainStream = false; // 主码流功能

	/**
	 * Cleared by DoHandleMessage on any message, or by the timer itself when it expires; volatile
	 * so the timer thread sees the write.
	 */
	private volatile boolean m_bTiming = true; // 登录认证的超时
	private long m_lBeginTime = 0; // 登录的起始时间
	private long m_lCurTime = 0; // 登录过程中的当前时间

	/**
	 * Most recent user login attempt; the connect timer releases it on timeout.
	 */
	private Login m_mLogin = null;

	/**
	 * Handler message code for the login timeout; it is handled in the same switch as the
	 * ServerReplyCode values.
	 */
	private final int LOGIN_TIME_OUT = 803;

	private boolean m_bRecortAlert = false; // 录像提示

	Object obj = new Object();

	/**
	 * Sets the title and live toolbar heights from a scaled value of 55 before any layout is
	 * built, then loads the stored devices, favorites and settings. ReadDevice must run before
	 * anything that indexes m_DeviceList, since it replaces both device lists.
	 */
	public MainViewLayout(MainView iView, Context context) {
		super(context);

		MAIN_UI.MAIN_UI_TITLE = ViewPositionDefine.ComputeYScale(55);
		LIVE_UI.OP_HEIGHT = ViewPositionDefine.ComputeYScale(55);
		m_iParent = iView;
		m_iMessageHandle = new Handler() {
			public void handleMessage(Message message) {
				DoHandleMessage(message);
			}
		};
		// After this registration GlobalMessage_Nofify can reload the configuration at any time.
		GlobalMessageHandler.RegisterInterface(this);

		// 先读设备列表，其中会读取老版本保存的设备
		ReadDevice();

		// 读通道最爱设置
		ReadFavoriteDevice();

		ReadMainViewLayOutConfigure();
	}
	
	/**
	 * 取消第一次进入APP的判断标志
	 */
	public void CancelFirstEnterApp() {
		// Stores the string "false", not a boolean, under FirstEnterApp in the preferences named
		// after the app; ResetFirstEnterApp writes "true" to the same key.
		SharedPreferences MyPreferences = m_iParent.getSharedPreferences(getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = MyPreferences.edit();
		editor.putString("FirstEnterApp", "false");
		editor.commit();
	}
	
	/**
	 * Counterpart of CancelFirstEnterApp, committed synchronously with commit().
	 */
	public void ResetFirstEnterApp() {
		SharedPreferences MyPreferences = m_iParent.getSharedPreferences(getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = MyPreferences.edit();
		editor.putString("FirstEnterApp", "true");
		editor.commit();
	}

	/**
	 * Builds the title bar and the content container from this view's layout params, so it must be
	 * called after they are set. The saved code stream type is read first; 1 selects the main
	 * stream, matching what LogOff writes.
	 */
	public void SetupLayout() {
		// 码流类型
		SharedPreferences MyPreferences = m_iParent.getSharedPreferences(getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		int codestream = MyPreferences.getInt("CodeStreamType", 0);
		m_bMainStream = (codestream == 1);

		int iViewWidth = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;

		m_bNeedShowMenu = false;
		// Build.VERSION.SDK is a string and is parsed here; API levels 11 to 13 get space kept
		// free for the bottom system menu.
		if (Integer.valueOf(Build.VERSION.SDK) >= 11
				&& Integer.valueOf(Build.VERSION.SDK) <= 13) {
			m_bNeedShowMenu = true;
		}

		// 标题栏层
		m_TitleLayout = AddOneABSLayout(getContext(), this, iViewWidth, MAIN_UI.MAIN_UI_TITLE, 0, 0);
		AddBGImageToView(getContext(), m_TitleLayout, R.drawable.titleback, m_TitleLayout.getLayoutParams().width,
				m_TitleLayout.getLayoutParams().height, 0, 0);

		// 滑动按钮的容器层位于按钮层之下。
		BaseAbsoluteLayout iSliderLayout = AddOneABSLayout(getContext(), m_TitleLayout, m_TitleLayout
				.getLayoutParams().width, m_TitleLayout.getLayoutParams().height, 0, 0);

		// The buttons go in a linear layout added after the slider layer, so they draw on top of
		// the highlight image that slides behind them.
		LinearLayout iOPLayout = AddOneLLayout(getContext(), m_TitleLayout, m_TitleLayout.getLayoutParams().width,
				m_TitleLayout.getLayoutParams().height);

		// One-pixel separator on the last row of the title bar.
		AddImageViewToLayOut(getContext(), this, R.drawable.seperator, iViewWidth, 1, 0, MAIN_UI.MAIN_UI_TITLE - 1, 1);

		// 导航栏
		int iOPViewWidth = iOPLayout.getLayoutParams().width / 12; // 横向均分
		// Buttons fill the title height, so iVDistance works out to 0. Each button is one twelfth
		// of the bar width, e.g. 1280 px gives 106 px.
		int iButtonHeight = MAIN_UI.MAIN_UI_TITLE; // 纵向不均分
		int iVDistance = (MAIN_UI.MAIN_UI_TITLE - iButtonHeight) / 2; // 纵向间距
		// Horizontal gap scaled from 10 px at a 1280 px wide screen, e.g. an 800 px wide screen
		// gives 6 px.
		int iHDistance = GlobalUnit.m_iScreenWidth * 10 / 1280;// 横向间距

		// iYPosition is used as the width of the blank spacer before each button and as that
		// button's left offset, not as a vertical position.
		int iYPosition = iHDistance;

		// Empty text view used as a spacer. The spacer-then-button pattern repeats for all seven
		// buttons, in the order live, image, playback, settings, information, help and leave.
		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iLiveBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Live),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iLiveBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LiveResponse();
			}
		});
		iLiveBtn.setGravity(Gravity.CENTER);
		iLiveBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iImageBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Image),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iImageBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ImageResponse();
			}
		});
		iImageBtn.setGravity(Gravity.CENTER);
		iImageBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iPlayBackBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Playback),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iPlayBackBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				PlaybackResponse();
			}
		});
		iPlayBackBtn.setGravity(Gravity.CENTER);
		iPlayBackBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iSetBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Settings),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iSetBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ConfigureResponse();
			}
		});
		iSetBtn.setGravity(Gravity.CENTER);
		iSetBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iInfoBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Information),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iInfoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InformationResponse();
			}
		});
		iInfoBtn.setGravity(Gravity.CENTER);
		iInfoBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iHelpBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Help),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iHelpBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				HelpResponse();
			}
		});
		iHelpBtn.setGravity(Gravity.CENTER);
		iHelpBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		AddTextViewToLayOut(getContext(), iOPLayout, "", iYPosition, iButtonHeight, 0, 0, 0);

		iLogoffBtn = AddButtonToLayout(getContext(), iOPLayout, getContext().getString(R.string.MainView_Leave),
				iOPViewWidth * 1, iButtonHeight, iYPosition, iVDistance, 0);
		iLogoffBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LogffResponse();
			}
		});
		iLogoffBtn.setGravity(Gravity.CENTER);
		iLogoffBtn.setTextSize(GlobalUnit.m_SubTitleSize);

		// 所有子图层的容器位于标题栏之下
		if (m_bNeedShowMenu) {
			iViewHeight = iViewHeight - m_SysBottomMenuHeight;
		}
		// The container takes the height left below the title, less the menu space on API 11 to
		// 13; e.g. an 800 px view with a 55 px title and no menu gives 745 px.
		m_iSubViewLayOut = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight - MAIN_UI.MAIN_UI_TITLE, 0,
				MAIN_UI.MAIN_UI_TITLE);
		AddBGImageToView(getContext(), m_iSubViewLayOut, R.drawable.background, m_iSubViewLayOut.getLayoutParams().width, m_iSubViewLayOut
						.getLayoutParams().height, 0, 0);

		// 摆放滑动按钮
		iSlideButton = AddImageViewToLayOut(getContext(), iSliderLayout, R.drawable.tab_select_bg, iLiveBtn
				.getLayoutParams().width, MAIN_UI.MAIN_UI_TITLE, iLiveBtn.getLeft(), 0, 1);
	}

	/**
	 * Clearing a view animation returns the view to its drawn position, so the end coordinates
	 * m_iAnimationAfterX and m_iAnimationAfterY are written into real layout params to keep the
	 * highlight where the animation stopped.
	 */
	@Override
	public void AnimationStop() {
		iSlideButton.clearAnimation();
		iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iSlideButton.getWidth(), iSlideButton.getHeight(),
				m_iAnimationAfterX, m_iAnimationAfterY));
	}

	// Login
	public void Login(String strServerAddress, String name, String password, int iVideoType) {
		// Marks this as the user's own login, so LoginSucceed flags its device and DoHandleMessage
		// shows the result. An address without a colon gets port 80 added, e.g. "host" becomes
		// "host:80", while "host:8080" is kept as is. The timer starts before the Login object is
		// made, so a connect that never reports back still times out.
		m_bLoginDevice = true;
		GlobalUnit.m_iVideoType = iVideoType;
		int iPort = 80;
		if (strServerAddress.indexOf(":") == -1) {
			strServerAddress = strServerAddress + ":" + iPort;
		}
		StartConnectTimer();
		m_mLogin = new Login(getContext(), this, strServerAddress, name, password, true);
		AddLoginItem(m_mLogin);
	}

	/**
	 * Runs a polling thread that loops until m_bTiming turns false or 30000 ms have passed since
	 * the start. On timeout it releases the current user login attempt and posts LOGIN_TIME_OUT.
	 * Any message that reaches DoHandleMessage clears m_bTiming first, which ends the loop without
	 * a timeout.
	 */
	public void StartConnectTimer() {
		Thread thread = new Thread("Connect Timer Thread in Login") {
			public void run() {
				m_bTiming = true;
				m_lBeginTime = System.currentTimeMillis();
				while (m_bTiming) {
					m_lCurTime = System.currentTimeMillis();
					// 超过30秒视为登录超时
					if (m_lCurTime - m_lBeginTime >= 30000L) {
						if (m_mLogin != null) {
							m_mLogin.ReleaseAllResource();
						}
						m_lBeginTime = 0;
						m_lCurTime = 0;
						m_bTiming = false;
						m_iMessageHandle.sendEmptyMessage(LOGIN_TIME_OUT);
					}
				}

			}
		};
		thread.start();
	}

	// 连接断开后重新连接该地址的登录项
	public void LoginInBrokenSocket(String strAddress) {
		// Reconnects on a new thread so StartConnect does not block the caller; an address with no
		// stored Login does nothing.
		final Login login = GetLoginItem(strAddress);
		if (login != null) {
			Thread thread = new Thread() {
				public void run() {
					super.run();
					login.StartConnect();
				}
			};
			thread.start();
		}
	}

	// connect server
	public void Login(final DeviceItem item) {
		// Background login for a stored device: the Login is created on a new thread with false as
		// its last argument, where the user login passes true, and is then registered by address.
		// A null item, which LoginSucceed can pass after a failure for a device that is not
		// stored, is ignored.
		if (item != null) {
			Thread thread = new Thread() {
				synchronized public void run() {
					super.run();
					Login login = new Login(getContext(), MainViewLayout.this, item.m_strServerAddress,
							item.m_strUsername, item.m_strPassword, false);
					AddLoginItem(login);
				}
			};
			thread.start();
		}
	}

	// 增加登录项
	synchronized void AddLoginItem(Login login) {
		// Keeps one Login per server address: a matching entry is released and replaced in place,
		// otherwise the new one is appended. It is synchronized with the other login-list methods
		// because logins are added from worker threads.
		if (m_LoginList == null) {
			m_LoginList = new ArrayList<Login>();
		}
		for (int i = 0; i < m_LoginList.size(); i++) {
			Login logintemp = m_LoginList.get(i);
			if (login.GetServerAddress().equals(logintemp.GetServerAddress())) {
				logintemp.ReleaseAllResource();
				m_LoginList.set(i, login);
				return;
			}
		}
		m_LoginList.add(login);
	}

	/**
	 * Removes only the first entry for the device's address, calling ReleaseTimer on it rather
	 * than ReleaseAllResource.
	 */
	public synchronized void DeleteLoginItem(DeviceItem iItem) {
		if (m_LoginList != null) {
			for (int i = 0; i < m_LoginList.size(); i++) {
				Login login = m_LoginList.get(i);
				if (login.GetServerAddress().equals(iItem.m_strServerAddress)) {
					login.ReleaseTimer();
					m_LoginList.remove(i);
					return;
				}
			}
		}
	}

	// 根据地址找登录项
	synchronized Login GetLoginItem(String strAddress) {
		// Returns the first Login whose address equals strAddress exactly, or null when none
		// matches or the list is null.
		if (m_LoginList != null) {
			for (int i = 0; i < m_LoginList.size(); i++) {
				Login login = m_LoginList.get(i);
				if (login.GetServerAddress().equals(strAddress)) {
					return login;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	// 停止除登录设备以外的所有登录项
	synchronized void StopAllLogin() {
		// Releases every Login whose address maps to a stored device other than the login device,
		// and resets that device's login state. Logins whose address is not in m_DeviceList are
		// left untouched, and no entry is removed from the list.
		if (m_LoginList != null) {

			for (int i = 0; i < m_LoginList.size(); i++) {
				Login login = m_LoginList.get(i);
				if (login != null) {
					DeviceItem iItem = getDeviceItem(login.GetServerAddress());// 通过服务器地址找设备
					if (iItem != null) {
						if (iItem != GetLoginDevice()) {
							iItem.m_bLoginState = false;// 重置该设备的登录状态
							login.ReleaseAllResource();
						}
					}
				}
			}

			// The live view's server list is refreshed once after the loop so it shows the reset
			// login states.
			if (m_iLiveLayout != null) {
				m_iLiveLayout.UpdateServerList();
			}
		}
	}

	// server handle create
	void LoginSucceed(NewServerBase iServerBase, boolean bLoginSucceed) {
		// Records a login result for one server. For a known address it updates the stored item in
		// place and rebuilds its channel list, which stays empty on failure. An unknown address is
		// added only on success, under a name made unique by GetDistinctServerName, and the device
		// file is saved. The views are then told to request saved channels or drop the device. A
		// failure also disconnects the handle and starts a fresh background login for that device.
		if (iServerBase != null) {
			boolean bExist = false;
			DeviceItem iItem = null;
			DeviceItem item;
			for (int i = 0; i < m_DeviceList.size(); i++) {
				item = m_DeviceList.get(i);
				if (item.m_strServerAddress.equals(iServerBase.getServerAddress())) {
					bExist = true;
					item.m_strUsername = iServerBase.m_strUserName;
					item.m_strPassword = iServerBase.m_strPassword;
					item.m_ServerHandle = iServerBase;
					item.m_bLoginState = bLoginSucceed;
					item.m_iTotalCount = iServerBase.getVideoChannelCount();
					// m_bLoginDevice is still true here during the user's login, because
					// DoHandleMessage clears it only after this call returns.
					if (m_bLoginDevice) {
						// 登录设备
						item.m_bLoginDevice = true;
					}
					if (!bLoginSucceed) {
						item.m_iPlayCount = 0;
					}
					m_DeviceList.set(i, item);
					AddOnlineDevice(bLoginSucceed, item);

					iItem = item;

					// 创建通道
					ArrayList<DeviceItem> list = new ArrayList<DeviceItem>();
					// One child item per video channel, carrying channel index j and the favorite
					// flag read from the parent's m_FavoriteChannels.
					if (bLoginSucceed) {
						for (int j = 0; j < iServerBase.getVideoChannelCount(); j++) {
							DeviceItem iChildItem = new DeviceItem();
							iChildItem.m_strServerAddress = item.m_strServerAddress;
							iChildItem.m_ServerHandle = item.m_ServerHandle;
							iChildItem.m_strServerName = item.m_strServerName;
							iChildItem.m_iChannel = j;
							iChildItem.m_bFavoriteState = item.m_FavoriteChannels[j] == 1;
							list.add(iChildItem);
						}
					}
					// Using the same index i as m_DeviceList keeps the two lists aligned.
					m_DeviceChannelList.set(i, list);
					break;
				}
			}
			// 新设备
			if (!bExist) {
				if (bLoginSucceed) {
					item = new DeviceItem();
					item.m_ServerHandle = iServerBase;
					item.m_bLoginState = true;
					if (m_bLoginDevice) {
						// 登录设备
						item.m_bLoginDevice = true;
					}
					for (int i = 0; i < m_DeviceList.size(); i++) {
						DeviceItem itemtemp = m_DeviceList.get(i);
						if (itemtemp.m_strServerName.equals(iServerBase.getServerAddress())) {
							break;// 跳出当前循环
						}
					}

					// E.g. if the address "host:80" is already used as a device name, the new
					// device is named "host:80(1)".
					item.m_strServerName = GetDistinctServerName(iServerBase.getServerAddress());

					item.m_strUsername = iServerBase.getUsername();
					item.m_strPassword = iServerBase.getPassword();
					item.m_strServerAddress = iServerBase.getServerAddress();
					item.m_iTotalCount = iServerBase.getVideoChannelCount();

					ArrayList<DeviceItem> list = new ArrayList<DeviceItem>();
					for (int j = 0; j < iServerBase.getVideoChannelCount(); j++) {
						DeviceItem iChildItem = new DeviceItem();
						iChildItem.m_strServerAddress = item.m_strServerAddress;
						iChildItem.m_ServerHandle = item.m_ServerHandle;
						iChildItem.m_strServerName = item.m_strServerName;
						iChildItem.m_iChannel = j;
						iChildItem.m_bFavoriteState = item.m_FavoriteChannels[j] == 1;
						list.add(iChildItem);
					}
					// Both lists grow together, so the new device and its channels share one
					// index.
					m_DeviceChannelList.add(list);
					m_DeviceList.add(item);
					AddOnlineDevice(bLoginSucceed, item);
					// The device file is saved only when a new device is added; updates to
					// existing entries are not written here.
					WriteDevice();
				}
			}
			
			// Live view reaction: on success it is asked to request the device's saved channels,
			// on failure it disconnects the device if that device had a handle.
			if (m_iLiveLayout != null) {
				if (bLoginSucceed) {
					m_iLiveLayout.RequestSaveChannel(iItem);
				} else {
					if (iItem != null && iItem.m_ServerHandle != null) {
						m_iLiveLayout.DisConnectDevice(iItem);
					}

				}
			}

			// The configure view drops its connection only when the failed server is the one it
			// works on, matched by address.
			if (m_iConfigureLayout != null) {
				if (!bLoginSucceed) {
					if (m_pServerHandle != null) {
						if (m_pServerHandle.getServerAddress().equals(iServerBase.getServerAddress())) {
							m_iConfigureLayout.DisConnectDevice();
						}
					}
				}
			}

			// After a failure the old handle is disconnected and a new background login starts for
			// the same item, so each failure leads to another attempt.
			if (!bLoginSucceed) {
				if (iItem != null && iItem.m_ServerHandle != null) {
					iItem.m_ServerHandle.DisConnectServer();
				}

				Login(iItem);
			} else {
				// A fresh handle for the current server's address replaces m_pServerHandle, so
				// later requests use the live connection.
				if (m_pServerHandle != null) {
					if (m_pServerHandle.getServerAddress().equals(iServerBase.getServerAddress())) {
						m_pServerHandle = iServerBase;
					}
				}
			}

			// IPG设备登录成功以后请求PTZ巡航信息
			if (bLoginSucceed) {
				if (iServerBase.getServerType() == ServerType.ServerType_DVR3) {
					iServerBase.RequestPTZCruise();
				}
			}
		}
	}

	// 给LIVE界面提供在线设备
	void AddOnlineDevice(boolean bLogin, DeviceItem item) {
		// On success, only devices whose handle reports talk support are added, with their check
		// state cleared; on failure, entries with the item's address are removed. The live view's
		// talk list is refreshed either way.
		if (m_OnlineServerList == null) {
			m_OnlineServerList = new ArrayList<DeviceItem>();
		}

		if (bLogin) {
			if (item.m_ServerHandle != null) {
				if (item.m_ServerHandle.getSupportTalk())// 是否支持对讲
				{
					item.m_bCheckState = false;
					m_OnlineServerList.add(item);
				}

			}
		} else {
			for (int i = 0; i < m_OnlineServerList.size(); i++) {
				DeviceItem iOnlineItem = m_OnlineServerList.get(i);
				if (iOnlineItem.m_strServerAddress.equals(item.m_strServerAddress)) {
					m_OnlineServerList.remove(i);
				}
			}
		}

		if (m_iLiveLayout != null) {
			m_iLiveLayout.UpdateOnlineTalk();
		}
	}

	// 从在线设备列表中删除设备
	void DeleteOnlineDevice(DeviceItem item) {
		// Removes only the first entry with the item's address, then refreshes the live view's
		// talk list.
		if (m_OnlineServerList != null && item != null) {
			for (int i = 0; i < m_OnlineServerList.size(); i++) {
				DeviceItem iOnlineItem = m_OnlineServerList.get(i);
				if (iOnlineItem.m_strServerAddress.equals(item.m_strServerAddress)) {
					m_OnlineServerList.remove(i);
					break;
				}
			}
			if (m_iLiveLayout != null) {
				m_iLiveLayout.UpdateOnlineTalk();
			}
		}
	}

	// 读取设备
	void ReadDevice() {
		// Rebuilds both device lists from scratch, first from legacy per-device image files and
		// then from the device file. At the end it rewrites the device file, so legacy entries are
		// kept in the current format.
		m_DeviceList = new ArrayList<DeviceItem>();
		m_DeviceChannelList = new ArrayList<ArrayList<DeviceItem>>();

		// 读取老文件
		StoragePath.m_FileList.clear();
		// searchImage fills the shared StoragePath.m_FileList, which is cleared just before so
		// stale names are not parsed.
		StoragePath.searchImage(StoragePath.CreateOldServerFilePath());
		if (StoragePath.m_FileList != null && StoragePath.m_FileList.size() > 0) {
			int iCount = StoragePath.m_FileList.size();
			for (int i = 0; i < iCount; i++) {
				String strServer = StoragePath.m_FileList.get(i);
				// Legacy file names hold the fields in the name itself, e.g.
				// "cam--host!8080--admin--pw.jpg" gives name cam, address host:8080 with "!"
				// turned back into ":", user admin and password pw.
				int iIndex = strServer.lastIndexOf("/");
				if (iIndex != -1) {
					strServer = strServer.substring(iIndex + "/".length(), strServer.length());
					iIndex = strServer.indexOf("--");
					if (iIndex != -1) {
						DeviceItem item = new DeviceItem();
						item.m_strServerName = strServer.substring(0, iIndex);
						strServer = strServer.substring(iIndex + "--".length(), strServer.length());
						iIndex = strServer.indexOf("--");
						if (iIndex != -1) {
							item.m_strServerAddress = strServer.substring(0, iIndex);
							strServer = strServer.substring(iIndex + "--".length(), strServer.length());
							if ((item.m_strServerAddress != null) && (item.m_strServerAddress.lastIndexOf("!") != -1)) {
								item.m_strServerAddress = item.m_strServerAddress.replace("!", ":");
							}
							iIndex = strServer.indexOf("--");
							if (iIndex != -1) {
								item.m_strUsername = strServer.substring(0, iIndex);
								strServer = strServer.substring(iIndex + "--".length(), strServer.length());
								iIndex = strServer.indexOf(".jpg");
								if (iIndex != -1) {
									item.m_strPassword = strServer.substring(0, iIndex);

									// Each legacy device gets an empty channel list at the same
									// index.
									m_DeviceList.add(item);

									// DeviceChannelList
									ArrayList<DeviceItem> l = new ArrayList<DeviceItem>();
									m_DeviceChannelList.add(l);
								}
							}
						}
					}
				}
			}

			// Legacy files are deleted once read; their devices survive through the WriteDevice
			// call at the end.
			StoragePath.ClearAllFile(StoragePath.CreateOldServerFilePath());
		}

		// Each record is one line "name@address@user@password@" followed by favorite channel
		// flags, each ending in "@", e.g. "cam@host:80@admin@pw@1@0@". The flags are parsed as
		// integers and stored as bytes.
		String strContent = StoragePath.ReadDevice();
		if (strContent == null) {
			strContent = "";
		}
		// A record missing any of the four leading fields ends parsing for the rest of the
		// content, and text after the last CRLF is not read. Favorite flags stop at the first
		// missing "@" or when m_FavoriteChannels is full.
		while (true) {
			int iIndex = strContent.indexOf("\r\n");
			if (iIndex != -1) {
				DeviceItem item = new DeviceItem();
				String strDeviceItem = strContent.substring(0, iIndex);
				strContent = strContent.substring(iIndex + "\r\n".length(), strContent.length());
				iIndex = strDeviceItem.indexOf("@");
				if (iIndex != -1) {
					item.m_strServerName = strDeviceItem.substring(0, iIndex);
					strDeviceItem = strDeviceItem.substring(iIndex + "@".length(), strDeviceItem.length());
					iIndex = strDeviceItem.indexOf("@");
					if (iIndex != -1) {
						item.m_strServerAddress = strDeviceItem.substring(0, iIndex);
						strDeviceItem = strDeviceItem.substring(iIndex + "@".length(), strDeviceItem.length());
						iIndex = strDeviceItem.indexOf("@");
						if (iIndex != -1) {
							item.m_strUsername = strDeviceItem.substring(0, iIndex);
							strDeviceItem = strDeviceItem.substring(iIndex + "@".length(), strDeviceItem.length());
							iIndex = strDeviceItem.indexOf("@");
							if (iIndex != -1) {
								item.m_strPassword = strDeviceItem.substring(0, iIndex);
								strDeviceItem = strDeviceItem.substring(iIndex + "@".length(), strDeviceItem.length());
								for (int i = 0; i < item.m_FavoriteChannels.length; i++) {
									iIndex = strDeviceItem.indexOf("@");
									if (iIndex != -1) {
										item.m_FavoriteChannels[i] = (byte) Integer.parseInt(strDeviceItem.substring(0,
												iIndex));
										strDeviceItem = strDeviceItem.substring(iIndex + "@".length(), strDeviceItem
												.length());
									} else {
										break;
									}
								}
							} else {
								break;
							}
						} else {
							break;
						}
					} else {
						break;
					}
				} else {
					break;
				}

				ArrayList<DeviceItem> l = new ArrayList<DeviceItem>();
				m_DeviceList.add(item);
				m_DeviceChannelList.add(l);

			} else {
				break;
			}
		}
		WriteDevice();
	}

	public void WriteDevice() {
		StoragePath.WriteDevice(m_DeviceList);
	}

	// 读取收藏项
	void ReadFavoriteDevice() {
		// Fills m_FavoriteItems from the favorites file. Each group ends with "@@@\r\n" and starts
		// with "name@selected@", where selected is 1 or 0, followed by device lines in the
		// device-file format. A channel flag that does not parse counts as 0.
		String strFavorite = StoragePath.ReadFavorite();
		if (strFavorite == null) {
			strFavorite = "";
		}

		int iPosition = 0;
		while (true) {
			FavoriteItem iFavoriteItem = new FavoriteItem();
			int iIndex = strFavorite.indexOf("@@@\r\n");
			if (iIndex == -1) {
				break;
			}

			// 获取收藏节点
			String strFavoriteItem = strFavorite.substring(0, iIndex);
			strFavorite = strFavorite.substring(iIndex + "@@@\r\n".length());

			// 读取组名称
			iIndex = strFavoriteItem.indexOf("@");
			if (iIndex == -1) {
				break;
			}
			iFavoriteItem.m_strFavoriteName = strFavoriteItem.substring(0, iIndex);
			System.out.println("1 in mainview m_strFavoriteName =  " + iFavoriteItem.m_strFavoriteName);
			strFavoriteItem = strFavoriteItem.substring(iIndex + "@".length());

			// 读取组选择状态
			iIndex = strFavoriteItem.indexOf("@");
			if (iIndex == -1) {
				break;
			}
			// Integer.parseInt throws on a non-numeric selection field, unlike the channel flags
			// below, which fall back to 0.
			iFavoriteItem.m_bGroupSelect = Integer.parseInt(strFavoriteItem.substring(0, iIndex)) == 1;
			strFavoriteItem = strFavoriteItem.substring(iIndex + "@".length());

			ArrayList<DeviceItem> items = new ArrayList<DeviceItem>();
			int favcount = 0;
			while (true) {
				iIndex = strFavoriteItem.indexOf("\r\n");
				if (iIndex == -1) {
					break;
				}
				String strDeviceItem = strFavoriteItem.substring(0, iIndex);
				strFavoriteItem = strFavoriteItem.substring(iIndex + "\r\n".length());

				DeviceItem item = new DeviceItem();

				iIndex = strDeviceItem.indexOf("@");
				if (iIndex == -1) {
					break;
				}
				item.m_strServerName = strDeviceItem.substring(0, iIndex);
				strDeviceItem = strDeviceItem.substring(iIndex + "@".length());

				iIndex = strDeviceItem.indexOf("@");
				if (iIndex == -1) {
					break;
				}
				item.m_strServerAddress = strDeviceItem.substring(0, iIndex);
				strDeviceItem = strDeviceItem.substring(iIndex + "@".length());

				iIndex = strDeviceItem.indexOf("@");
				if (iIndex == -1) {
					break;
				}
				item.m_strUsername = strDeviceItem.substring(0, iIndex);
				strDeviceItem = strDeviceItem.substring(iIndex + "@".length());

				iIndex = strDeviceItem.indexOf("@");
				if (iIndex == -1) {
					break;
				}
				item.m_strPassword = strDeviceItem.substring(0, iIndex);
				strDeviceItem = strDeviceItem.substring(iIndex + "@".length());

				// favcount totals the flags equal to 1 across every device in the group, e.g. two
				// devices with flags 1,0,1 and 1 give 3.
				for (int i = 0; i < item.m_FavoriteChannels.length; i++) {
					iIndex = strDeviceItem.indexOf("@");
					if (iIndex == -1) {
						break;
					}
					try {
						item.m_FavoriteChannels[i] = (byte) Integer.parseInt(strDeviceItem.substring(0, iIndex));
					} catch (NumberFormatException e) {
						item.m_FavoriteChannels[i] = 0;
					}
					strDeviceItem = strDeviceItem.substring(iIndex + "@".length());
					if (item.m_FavoriteChannels[i] == 1) {
						favcount++;
					}
				}
				items.add(item);
			}

			iFavoriteItem.m_iFavoriteItems = items;
			iFavoriteItem.m_iFavoriteCounts = favcount;

			// A group with no favorite channels is never left selected, whatever the file said.
			if (favcount <= 0) {
				iFavoriteItem.m_bGroupSelect = false;
			}

			m_FavoriteItems[iPosition] = iFavoriteItem;
			iPosition++;
		}

		// Unread slots get default names from GlobalUnit, and the favorites file is rewritten with
		// every slot filled.
		if (iPosition < GlobalUnit.MAX_FAVORITE_ITEMS) {
			GlobalUnit.InitFavoriteNames(getContext());

			for (int i = iPosition; i < GlobalUnit.MAX_FAVORITE_ITEMS; i++) {
				FavoriteItem item = new FavoriteItem();
				item.m_strFavoriteName = GlobalUnit.m_strFavoriteNames[i];
				m_FavoriteItems[i] = item;
			}
			WriteFavorite();
		}
	}

	// 把通道收藏的状态写进文件
	public void WriteFavorite() {
		StoragePath.WriteFavoriteDevice(m_FavoriteItems);
	}

	// connect all servers in the device list
	void ConnectServer() {
		// Starts a background login for every stored device from one thread; each Login(item)
		// spawns its own thread, so the logins run in parallel.
		Thread thread = new Thread() {
			public void run() {
				for (int i = 0; i < m_DeviceList.size(); i++) {
					DeviceItem item = m_DeviceList.get(i);
					Login(item);
				}
			}
		};
		thread.start();
	}

	// judge this device is in the device list or not
	boolean isDeviceLogined(DeviceItem iFavoriteItem) {
		// Returns true when any stored device has the item's address; login state is not
		// consulted.
		DeviceItem item;
		for (int i = 0; i < m_DeviceList.size(); i++) {
			item = m_DeviceList.get(i);
			if (item.m_strServerAddress.equals(iFavoriteItem.m_strServerAddress)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With item null it checks every stored name. With item given, stored entries whose name
	 * equals the item's current name are skipped, so keeping a device's own name is not reported
	 * as a clash; e.g. renaming A to B returns true only if another device is named B.
	 */
	public boolean isExistServerName(String strName, DeviceItem item) {
		for (int i = 0; i < m_DeviceList.size(); i++) {
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if (item == null) {
				if (iDeviceItem.m_strServerName.equals(strName)) {
					return true;
				}
			} else if (!iDeviceItem.m_strServerName.equals(item.m_strServerName)) {
				if (iDeviceItem.m_strServerName.equals(strName)) {
					return true;
				}
			}
		}
		return false;
	}

	// judge this address had exist before or not.
	// return true ,exist;return false ,not exist.
	public boolean isExistDevice(String strAddress, int iModifyIndex) {
		// Index iModifyIndex is skipped so an edited device does not clash with its own address;
		// any index outside the list, such as -1, checks every device.
		for (int i = 0; i < m_DeviceList.size(); i++) {
			if (i != iModifyIndex) {
				DeviceItem item = m_DeviceList.get(i);
				if (item.m_strServerAddress.equals(strAddress)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 预览界面响应函数
	 */
	void LiveResponse() {
		// Ignored while the login view is up or the live view is already visible. Outside CMS mode
		// with no current server, the login device's handle becomes current. The live view is
		// rebuilt, and when no channel list was kept a default one is made: 1 channel for an NVR,
		// otherwise the device's channel count capped at 9, e.g. 4 for a 4-channel device and 9
		// for a 16-channel one.
		if (m_iLoginLayout == null) {
			if (m_iLiveLayout == null || m_iLiveLayout.getVisibility() != VISIBLE) {
				if ((!GlobalUnit.m_bCMSStatus) && (m_pServerHandle == null)) {
					DeviceItem item = GetLoginDevice();
					if (item != null) {
						m_pServerHandle = item.m_ServerHandle;
					}
				}

				iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iLiveBtn.getWidth(), iLiveBtn.getHeight(),
						iLiveBtn.getLeft(), iLiveBtn.getTop()));

				// ShowLiveView runs CleanSubView first, which may store an existing live view's
				// channels into m_iSaveChannelList before the null check below.
				ShowLiveView();
				if (m_iSaveChannelList == null) {
					int iCount = 9;
					if (IsNVRDevice()) {
						iCount = 1;
					} else {
						if (m_pServerHandle.getVideoChannelCount() <= 9) {
							iCount = m_pServerHandle.getVideoChannelCount();
						}
					}
					ReadRememberChannel(iCount);
				}

				// 通过保存的通道信息来识别当前窗口的显示模式，而不能再直接用默认的显示模式
				GlobalUnit.m_iDisplayMode = m_iLiveLayout.JudgeDisplayMode(m_iSaveChannelList.size());
				// The display mode follows from how many channels are kept and is applied before
				// the saved channels are requested.
				m_iLiveLayout.SetupDisplayMode(GlobalUnit.m_iDisplayMode);
				m_iLiveLayout.RequestSaveChannel();

				// 同时更新一下当前码流状态
				m_iLiveLayout.UpdateQualityUI(m_pServerHandle);
				// Cruise data is requested again only when the handle reports that it is needed.
				if (GetNeedRequestPtz()) {
					m_pServerHandle.RequestPTZCruise();
				}
			}
		}
	}

	/**
	 * 图片相应函数
	 */
	void ImageResponse() {
		// As in the other server-bound views, the live view's selected server is adopted first if
		// there is one; in CMS mode, with no server selected, the switch is refused with a
		// message.
		if (m_iLoginLayout == null) {
			if (m_iImageLayout == null || m_iImageLayout.getVisibility() != VISIBLE) {
				if (m_iLiveLayout != null) {
					if (m_iLiveLayout.GetSelectServerHandle() != null) {
						m_pServerHandle = m_iLiveLayout.GetSelectServerHandle();
					}
				}
				if ((GlobalUnit.m_bCMSStatus) && (m_pServerHandle == null)) {
					ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Select_Null_Server));
				} else {
					iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageBtn.getWidth(), iImageBtn
							.getHeight(), iImageBtn.getLeft(), iImageBtn.getTop()));

					ShowImageView();
				}
			}
		}
	}

	/**
	 * 录像界面响应函数
	 */
	void PlaybackResponse() {
		// Same selection rule as ImageResponse; the playback view is then built with the current
		// server's channel count and MAC.
		if (m_iLoginLayout == null) {
			if (m_iPlaybackLayout == null || m_iPlaybackLayout.getVisibility() != VISIBLE) {
				if (m_iLiveLayout != null) {
					if (m_iLiveLayout.GetSelectServerHandle() != null) {
						m_pServerHandle = m_iLiveLayout.GetSelectServerHandle();
					}
				}
				if ((GlobalUnit.m_bCMSStatus) && (m_pServerHandle == null)) {
					ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Select_Null_Server));
				} else {
					iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iPlayBackBtn.getWidth(), iPlayBackBtn
							.getHeight(), iPlayBackBtn.getLeft(), iPlayBackBtn.getTop()));

					ShowPlaybackView();
				}
			}
		}
	}

	/**
	 * 设置界面响应函数
	 */
	void ConfigureResponse() {
		// Same selection rule; CleanSubView later sends a leave-configure request if entering the
		// configure session had succeeded.
		if (m_iLoginLayout == null) {
			if (m_iConfigureLayout == null || m_iConfigureLayout.getVisibility() != VISIBLE) {
				if (m_iLiveLayout != null) {
					if (m_iLiveLayout.GetSelectServerHandle() != null) {
						m_pServerHandle = m_iLiveLayout.GetSelectServerHandle();
					}
				}

				if ((GlobalUnit.m_bCMSStatus) && (m_pServerHandle == null)) {
					ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Select_Null_Server));
				} else {
					iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iSetBtn.getWidth(),
							iSetBtn.getHeight(), iSetBtn.getLeft(), iSetBtn.getTop()));

					ShowConfigureView();
				}
			}
		}
	}

	/**
	 * 显示信息界面响应函数
	 */
	void InformationResponse() {
		// Same selection rule as the other server-bound views.
		if (m_iLoginLayout == null) {
			if (m_iInfoLayout == null || m_iInfoLayout.getVisibility() != VISIBLE) {
				if (m_iLiveLayout != null) {
					if (m_iLiveLayout.GetSelectServerHandle() != null) {
						m_pServerHandle = m_iLiveLayout.GetSelectServerHandle();
					}
				}

				if ((GlobalUnit.m_bCMSStatus) && (m_pServerHandle == null)) {
					ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Select_Null_Server));
				} else {

					iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iInfoBtn.getWidth(), iInfoBtn
							.getHeight(), iInfoBtn.getLeft(), iInfoBtn.getTop()));

					ShowInformationView();
				}
			}
		}
	}

	/**
	 * 帮助界面响应函数
	 */
	void HelpResponse() {
		// Help needs no server, so it adopts the live view's selection but never refuses.
		if (m_iLoginLayout == null) {
			if (m_iHelpLayout == null || m_iHelpLayout.getVisibility() != VISIBLE) {
				if (m_iLiveLayout != null) {
					if (m_iLiveLayout.GetSelectServerHandle() != null) {
						m_pServerHandle = m_iLiveLayout.GetSelectServerHandle();
					}
				}

				iSlideButton.setLayoutParams(new AbsoluteLayout.LayoutParams(iHelpBtn.getWidth(), iHelpBtn
						.getHeight(), iHelpBtn.getLeft(), iHelpBtn.getTop()));

				ShowHelpView();
			}
		}
	}

	/**
	 * 注销界面响应函数
	 */
	void LogffResponse() {
		// Log-off only asks for confirmation here; the work happens in
		// ChooseAlertDialog_Positive_Clicked with BUTTON_LOGOFF_ID.
		if (m_iLoginLayout == null) {
			ShowChooseAlertDialog(getContext(), getContext().getString(R.string.MainView_LogOff), BUTTON_LOGOFF_ID);
		}
	}

	/**
	 * 清除子界面
	 */
	void CleanSubView() {
		// Tears down whichever views exist. The live view's list type and channels are saved into
		// GlobalUnit and m_iSaveChannelList before its resources are released, so a later
		// LiveResponse or SaveRememberChannel can restore them.
		if (m_iLiveLayout != null) {
			GlobalUnit.m_iServerListType = m_iLiveLayout.GetServerListType();
			m_iSaveChannelList = m_iLiveLayout.GetSaveChannel();
			m_iLiveLayout.ReleaseAllResource();
			m_iLiveLayout.removeAllViews();
			
			m_iSubViewLayOut.removeView(m_iLiveLayout);
			m_iLiveLayout = null;
		}

		if (m_iImageLayout != null) {
			m_iImageLayout.removeAllViews();
			m_iSubViewLayOut.removeView(m_iImageLayout);
			m_iImageLayout = null;
		}

		// Playback closes its file and cleans up before its views are removed.
		if (m_iPlaybackLayout != null) {
			m_iPlaybackLayout.CloseAvi();
			m_iPlaybackLayout.Cleanup();
			m_iPlaybackLayout.removeAllViews();
			m_iSubViewLayOut.removeView(m_iPlaybackLayout);
			m_iPlaybackLayout = null;
		}

		if (m_iConfigureLayout != null) {
			// Only a configure session that was entered is left: the flag is cleared, a leave
			// request goes to the current server and the view's video resources are released.
			if (m_iConfigureLayout.m_bEnterConfigureSucceed){
				m_iConfigureLayout.m_bEnterConfigureSucceed = false;
				RequestLeaveConfigure();
				m_iConfigureLayout.ReleaseVideoResource();
			}

			m_iConfigureLayout.removeAllViews();
			m_iSubViewLayOut.removeView(m_iConfigureLayout);
			m_iConfigureLayout = null;
		}

		if (m_iInfoLayout != null) {
			m_iInfoLayout.removeAllViews();
			m_iSubViewLayOut.removeView(m_iInfoLayout);
			m_iInfoLayout = null;
		}

		if (m_iHelpLayout != null) {
			m_iHelpLayout.removeAllViews();
			m_iSubViewLayOut.removeView(m_iHelpLayout);
			m_iHelpLayout = null;
		}

		// The login view lives on this layout itself, so it is removed here rather than from
		// m_iSubViewLayOut.
		if (m_iLoginLayout != null) {
			m_iLoginLayout.removeAllViews();
			removeView(m_iLoginLayout);
			m_iLoginLayout = null;
		}

		System.gc();
	}

	/**
	 * 显示登陆界面
	 */
	void ShowLoginView(boolean bLogoff) {
		// The login view covers this whole layout, title bar included; bLogoff is passed on to its
		// setup.
		CleanSubView();

		m_iLoginLayout = new LoginViewLayout(this, getContext());
		addView(m_iLoginLayout, new AbsoluteLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height, 0,
				0));
		m_iLoginLayout.SetupLayout(bLogoff);
	}

	/**
	 * 显示实时界面
	 */
	void ShowLiveView() {
		// Each Show*View follows the same order: clear all subviews, create the new one, add it
		// filling the container, then call its SetupLayout once it has layout params.
		CleanSubView();
		m_iLiveLayout = new LiveViewLayout(getContext(), this);
		m_iSubViewLayOut.addView(m_iLiveLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut.getLayoutParams().width,
				m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iLiveLayout.SetupLayout();
	}

	/**
	 * 显示图片界面
	 */
	void ShowImageView() {
		CleanSubView();
		// The image view is keyed by the current server's MAC, or by GetMacAddress's fixed default
		// when there is no server.
		m_iImageLayout = new ImageViewLayout(getContext(), GetMacAddress());
		m_iSubViewLayOut.addView(m_iImageLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut
				.getLayoutParams().width, m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iImageLayout.SetupLayout();
	}

	/**
	 * 显示录像回放界面
	 */
	void ShowPlaybackView() {
		CleanSubView();
		m_iPlaybackLayout = new PlaybackViewLayout(getContext(), this, GetVideoChannelCount(), GetMacAddress());
		m_iSubViewLayOut.addView(m_iPlaybackLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut
				.getLayoutParams().width, m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iPlaybackLayout.SetupLayout();
	}

	/**
	 * 显示服务器配置界面
	 */
	void ShowConfigureView() {
		CleanSubView();

		m_iConfigureLayout = new ConfigureViewLayout(getContext(), this);
		m_iSubViewLayOut.addView(m_iConfigureLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut
				.getLayoutParams().width, m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iConfigureLayout.SetupLayout();
	}

	/**
	 * 显示服务器信息界面
	 */
	void ShowInformationView() {
		CleanSubView();

		m_iInfoLayout = new InfoViewLayout(getContext(), this);
		m_iSubViewLayOut.addView(m_iInfoLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut
				.getLayoutParams().width, m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iInfoLayout.SetupLayout();
	}

	/**
	 * 显示帮助界面
	 */
	void ShowHelpView() {
		CleanSubView();

		m_iHelpLayout = new HelpViewLayout(getContext(), this);
		m_iSubViewLayOut.addView(m_iHelpLayout, new AbsoluteLayout.LayoutParams(m_iSubViewLayOut
				.getLayoutParams().width, m_iSubViewLayOut.getLayoutParams().height, 0, 0));
		m_iHelpLayout.SetupLayout();
	}

	// liveviewlayout
	public void RequestLive(int iChannel, boolean bStop) {
		// Switches the channel using the stream chosen by m_bMainStream. This request and the ones
		// below are dropped silently when no server is current.
		if (m_pServerHandle != null) {
			m_pServerHandle.setChannel(iChannel, bStop, m_bMainStream);
		}
	}
	public void RequestLive(int iChannel) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestLive(iChannel);
		}
	}
	public void RequestIFrame(int iChannel) {
		if (m_pServerHandle != null) {
			m_pServerHandle.requestIFrame(iChannel);
		}
	}

	public void RequestAudio(int iChannel) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestAuido(iChannel);
		}
	}

	public void RequestTalk(boolean bOpenTalk) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestTalk(bOpenTalk);
		}
	}

	public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestPtz(iChannel, iCommand, iPointIndex, iSpeed);
		}
	}

	public void RequestSendTalkData(byte[] iBuffer, int iBufferLen) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestSendTalkData(iBuffer, iBufferLen);
		}
	}

	/**
	 * Talk and audio states read fields of the current handle directly and report false when there
	 * is none.
	 */
	public boolean GetServerTalkPlaying() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.m_bTalkPlaying;
		}
		return false;
	}

	public void SetServerTalkPlaying(boolean talk) {
	}

	public boolean GetSupportTalk() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getSupportTalk();
		}
		return false;
	}

	public boolean GetServerAudioPlaying() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.m_bAudioing;
		}
		return false;
	}

	// 获取服务器类型
	public int GetServerType() {
		// 0 is returned when no server is current.
		if (m_pServerHandle != null) {
			return m_pServerHandle.getServerType();
		}
		return 0;
	}

	public NewServerBase GetServerBase() {
		return m_pServerHandle;
	}

	/**
	 * Callers can swap the current server directly; every request wrapper reads it at call time.
	 */
	public void SetServerBase(NewServerBase serverbase) {
		m_pServerHandle = serverbase;
	}

	// 判断是NVR设备还是IPC设备
	public boolean IsNVRDevice() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.isNvrDevice();
		}
		return false;
	}

	public boolean IsAlarmDevice() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getAlarmDevice();
		}
		return false;
	}

	// configureviewlayout
	void RequestEnterConfigure() {
		// Enter and leave mark the bounds of a configure session; CleanSubView sends the leave
		// when the configure view had entered successfully.
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestEnterConfigure();
		}
	}

	void RequestLeaveConfigure() {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestLeaveConfigure();
		}
	}

	void RequestConfigureItemParams(ArrayList<Integer> iConfgureItemArray, boolean bDefault) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestConfigureItemParams(iConfgureItemArray, bDefault);
		}
	}

	void RequestSaveConfigureItemParams(byte[] pDataBuffer, int iDataLen) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestSaveConfigureItemParams(pDataBuffer, iDataLen);
		}
	}

	void RequestNTPImmediately() {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestNTPImmediately();
		}
	}

	void RequestBadPixelCheck() {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestBadPixelCheck();
		}
	}

	void RequestAttributeSet(int cmd, byte[] pDataBuffer, int iDataLen) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestAttributeSet(cmd, pDataBuffer, iDataLen);
		}
	}

	void RequestAttributeSetCancel(int cmd) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestAttributeSetCancel(cmd);
		}
	}

	void CheckEmail(byte[] pDataBuffer, int iDataLen) {
		if (m_pServerHandle != null) {
			m_pServerHandle.CheckEmail(pDataBuffer, iDataLen);
		}
	}

	// liveviewlayout
	void UpdateServerList() {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.UpdateServerList();
		}
	}

	/**
	 * 处理线程，主要是处理界面，控制逻辑
	 * 
	 * @param message
	 */
	void DoHandleMessage(Message message) {
		// Runs on the handler's thread. Clearing m_bTiming first stops the login timer on any
		// message, including messages about other devices. Connection errors show a dialog only
		// during the user's own login, and each error case refreshes the live view's server list.
		m_bTiming = false;
		
		switch (message.what) {
		case ServerReplyCode.SRC_CONNECT_ERROR: {
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}
				ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Connect_Failed));
			}
			UpdateServerList();
			break;
		}

		case ServerReplyCode.SRC_INVALID_ADDRESS: {
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}
				ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Invalid_Address));
			}
			UpdateServerList();
			break;
		}

		case ServerReplyCode.SRC_UNKNOWN_SERVER: {
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}
				ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Unknown_Server));
			}
			UpdateServerList();
			break;
		}

		case ServerReplyCode.SRC_SERVERJS_FAILED: {
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}
				ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Http_Failed));
			}
			UpdateServerList();
			break;
		}

		case ServerReplyCode.SRC_PAD_NET_INVALID: {
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}
				ShowMessageBox(getContext(), getContext().getString(R.string.MainView_Invalid_Network));
			}
			UpdateServerList();
			break;
		}

		case ServerReplyCode.SRC_CONNECT_BROKEN: // 连接断开
			System.out.println("------SRC_CONNECT_BROKEN------");
			// A broken connection is treated as a failed login, which disconnects the device and
			// starts a new background login.
			LoginSucceed((NewServerBase) message.obj, false);
			UpdateServerList();
			break;

		case ServerReplyCode.SRC_LOGIN_SUCCEED: // 登录认证成功
			NewServerBase iServerBase = (NewServerBase) message.obj;
			// The result is recorded in CMS mode, when there is no login device yet, or when it is
			// for the login device's address; outside CMS, other servers are not recorded here.
			if (GlobalUnit.m_bCMSStatus || (GetLoginDevice() == null)
					|| GetLoginDevice().m_ServerHandle.m_strAddress.equals(iServerBase.m_strAddress)) {
				LoginSucceed(iServerBase, true);
			}

			// Only the user's own login switches the screen: the server becomes current, the login
			// item is saved, subviews are cleared, the live view opens and the rating prompt may
			// show. m_bLoginDevice is cleared last, so LoginSucceed above still saw it set.
			if (m_bLoginDevice) {
				m_pServerHandle = iServerBase;

				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
					m_iLoginLayout.WriteLoingItem();
				}

				CleanSubView();
				LiveResponse();
				ReadAppraise();

				UpdateServerList();
				m_bLoginDevice = false;
			}

			break;
		case ServerReplyCode.SRC_LOGIN_FAILED: // 登录认证失败
			if (m_bLoginDevice) {
				if (m_iLoginLayout != null) {
					m_iLoginLayout.LoginEnd();
				}

				String strErrorCode = "";
				// Error codes not listed leave the text empty, so the dialog shows no message.
				switch (GlobalUnit.iErrorCode) {
				case GlobalUnit.NETERR_LOGIN_FAIL_VERSION_ERR:
					strErrorCode = getContext().getString(R.string.versionerror);// "版本不符";
					break;
				case GlobalUnit.NETERR_LOGIN_FAIL_USERPWD_ERR:
					strErrorCode = getContext().getString(R.string.usernameorpasserror);// "用户名密码错误";
					break;
				case GlobalUnit.NETERR_LOGIN_FAIL_OVERFLOW:
					strErrorCode = getContext().getString(R.string.networkoverload);// "网络负荷过重";
					break;
				case GlobalUnit.NETERR_LOGIN_FAIL_REFUSE:
					strErrorCode = getContext().getString(R.string.filteriperror);// "被过滤掉的IP地址";
				}

				ShowMessageBox(getContext(), strErrorCode);
			}
			UpdateServerList();
			break;
		// 更新设备的告警信息
		case ServerReplyCode.SRC_LIGHT_STATE: {
			UpdateLightState((NewServerBase) message.obj);
			break;
		}
		
		case ServerReplyCode.SRC_LOGIN_CONNECT_TIMEOUT:
			ShowMessageBox(getContext(), getContext().getString(R.string.Login_Connect_Timeout));
			break;
		case ServerReplyCode.SRC_REQUEST_TALK_SUCCEED: // 对讲请求成功
			if (m_iLiveLayout != null) {
				m_iLiveLayout.RequestTalkResponse(true);
			}
			break;

		case ServerReplyCode.SRC_REQUEST_TALK_FAIL: // 对讲请求失败
			if (m_iLiveLayout != null) {
				m_iLiveLayout.RequestTalkResponse(false);
			}
			ShowMessageBox(getContext(), getContext().getString(R.string.Live_Request_Talk_Fail));
			break;

		case ServerReplyCode.SERVERCODE_PTZPREVIEWSUC:
			if (m_iConfigureLayout != null) {
				m_iConfigureLayout.RequestPreviewResult(true);
			}
			break;
		case ServerReplyCode.SERVERCODE_PTZPREVIEWFAIL:
			if (m_iConfigureLayout != null) {
				m_iConfigureLayout.RequestPreviewResult(false);
			}
			break;
			
		case LOGIN_TIME_OUT: // 登录请求超时
			if (m_iLoginLayout != null) {
				m_iLoginLayout.LoginEnd();
			}
			ShowMessageBox(getContext(), getContext().getResources().getString(R.string.Login_Connect_Timeout));
			break;
		// The busy message is shown only while playback is open.
		case ServerReplyCode.LAST_STREAM_ERROR_CODE: {
			if (m_iPlaybackLayout != null) {
				ShowMessageBox(getContext(), getContext().getResources().getString(R.string.Playback_System_Busy));
			}
			UpdateServerList();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 更新告警信息
	 * 
	 * @param iServerBase
	 */
	void UpdateLightState(NewServerBase iServerBase) {
		// Bit i of each state mask belongs to channel i, e.g. channel 2 tests mask 4. For each
		// channel, video loss takes precedence over sensor and sensor over motion, so a channel
		// raises at most one notification. Notifications, sound and vibration happen only while
		// hidden, while the live view is updated for every channel.
		if (iServerBase != null) {
			// 处理本地的告警
			for (int i = 0; i < iServerBase.getVideoChannelCount(); ++i) {
				long lMask = 1;
				// Shifting a long keeps the mask valid for channels up to 63.
				long channel = lMask << i;
				if (m_iLiveLayout != null) {
					m_iLiveLayout.UpdateLightState(iServerBase, i);
				}

				if ((iServerBase.getVideoLossState() & channel) > 0) {
					if (m_bInHideState) {
						m_iParent.ShowAlarm(R.drawable.videolossalarm, NOTIFY_ID.VIDEOLOSS, "VideoLoss Alarm",
								"VideoLoss Alarm", "Channel: " + String.valueOf(i + 1));
						// The sound plays only when audio alarms are enabled in the configuration;
						// vibration depends on m_bShakeAlarm.
						if (GlobalUnit.m_bAudioAlarm) {
							PlayAudioAlarm();
						}
						if (m_bShakeAlarm) {
							PlayShakeAlarm();
						}
					}
				} else if ((iServerBase.getSensorState() & channel) > 0) {
					if (m_bInHideState) {
						m_iParent.ShowAlarm(R.drawable.sensoralarm, NOTIFY_ID.SENSOR, "Sensor Alarm",
								"Sensor Alarm", "Channel: " + String.valueOf(i + 1));
						if (GlobalUnit.m_bAudioAlarm) {
							PlayAudioAlarm();
						}
						if (m_bShakeAlarm) {
							PlayShakeAlarm();
						}
					}
				} else if ((iServerBase.getMotionState() & channel) > 0) {
					if (m_bInHideState) {
						m_iParent.ShowAlarm(R.drawable.motionalarm, NOTIFY_ID.MOTION, "Motion Alarm",
								"Motion Alarm ", "Channel: " + String.valueOf(i + 1));
						if (GlobalUnit.m_bAudioAlarm) {
							PlayAudioAlarm();
						}
						if (m_bShakeAlarm) {
							PlayShakeAlarm();
						}
					}
				}
			}

		}
	}

	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
		// Reconnect reopens the live view; log-off clears the views, disconnects and shows the
		// login view in log-off mode.
		if (BUTTON_RECONNECT_ID == whichButton) {
			LiveResponse();
		} else if (BUTTON_LOGOFF_ID == whichButton) {
			CleanSubView();
			LogOff();
			ShowLoginView(true);
		}
	}

	/**
	 * 注销响应函数：保存通道，断开所有设备，并保存码流类型
	 */
	public void LogOff() {
		// Channels are saved before disconnecting, while the live view still holds them. The code
		// stream type is stored as 1 or 0 under the key that SetupLayout reads.
		SaveRememberChannel(); // 保存通道

		DisConnectServer();

		if (m_iSaveChannelList != null) {
			m_iSaveChannelList.clear();
			m_iSaveChannelList = null;
		}
		if (m_OnlineServerList != null) {
			m_OnlineServerList.clear();
			m_OnlineServerList = null;
		}

		m_bRecortAlert = false;
		// Resets CMS mode and sets the list type to -1 for the next session.
		GlobalUnit.m_bCMSStatus = false;

		// 重置控件列表的状态
		GlobalUnit.m_iServerListType = -1;

		SharedPreferences MyPreferences = getContext().getSharedPreferences(
				getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = MyPreferences.edit();
		editor.putInt("CodeStreamType", m_bMainStream ? 1 : 0);
		editor.commit();
	}

	// disconnect server
	void DisConnectServer() {

		// Disconnects every stored device and resets its login fields and counts while keeping it
		// in the list, with an empty channel list at the same index. Because every login-device
		// flag is cleared first, GetLoginDevice returns null inside StopAllLogin and no Login is
		// spared.
		for (int i = 0; i < m_DeviceList.size(); i++) {
			DeviceItem iItem = m_DeviceList.get(i);
			if (iItem.m_ServerHandle != null) {
				iItem.m_ServerHandle.DisConnectServer();
			}
			iItem.m_bLoginState = false;
			iItem.m_bLoginDevice = false;
			iItem.m_ServerHandle = null;
			iItem.m_iPlayCount = 0;
			iItem.m_iTotalCount = 0;

			m_DeviceList.set(i, iItem);
			m_DeviceChannelList.set(i, new ArrayList<DeviceItem>());
		}
		StopAllLogin();
	}

	/**
	 * The listed codes are posted to the handler, with the server as obj when there is one, so
	 * they are handled in order on the handler's thread; other codes are dropped here.
	 */
	public void Server_Response(int code, NewServerBase iServerBase) {
		switch (code) {
		case ServerReplyCode.SRC_CONNECT_ERROR:
		case ServerReplyCode.SRC_INVALID_ADDRESS:
		case ServerReplyCode.SRC_UNKNOWN_SERVER:
		case ServerReplyCode.SRC_SERVERJS_FAILED:
		case ServerReplyCode.SRC_PAD_NET_INVALID:
		case ServerReplyCode.SRC_CONNECT_BROKEN:
		case ServerReplyCode.SRC_LOGIN_FAILED:
		case ServerReplyCode.SRC_LOGIN_SUCCEED:
		case ServerReplyCode.SRC_LIGHT_STATE:
		case ServerReplyCode.SERVERCODE_PTZPREVIEWSUC:
		case ServerReplyCode.SERVERCODE_PTZPREVIEWFAIL:
		case ServerReplyCode.LAST_STREAM_ERROR_CODE: {
			Message msg = m_iMessageHandle.obtainMessage();
			if (iServerBase != null) {
				msg.obj = iServerBase;
			}
			msg.what = code;
			m_iMessageHandle.sendMessage(msg);
			break;
		}

		}
	}

	/**
	 * Audio and talk data go only to the live view and are dropped when it is closed.
	 */
	public void Server_AudioData(FrameAtom frame) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_AudioData(frame);
		}
	}

	public void Server_AudioHeader(int channel, WAVEFORMATEX header) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_AudioHeader(channel, header);
		}
	}

	public void Server_TalkData(FrameAtom frame) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_TalkData(frame);
		}
	}

	public void Server_TalkHeader(WAVEFORMATEX header) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_TalkHeader(header);
		}
	}

	/**
	 * Video goes to the first existing view among live, configure and playback; CleanSubView keeps
	 * at most one content view alive.
	 */
	public void Server_VideoData(FrameAtom frame, NewServerBase iServerBase) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_VideoData(frame,iServerBase);
		} else if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_OnVideoData(frame);
		} else if (m_iPlaybackLayout != null) {
			m_iPlaybackLayout.Server_OnVideoData(frame);
		}
	}

	public void Server_VideoHeader(int channel, BITMAPINFOHEADER header, NewServerBase iServerBase) {
		if (m_iLiveLayout != null) {
			m_iLiveLayout.Server_VideoHeader(channel, header, iServerBase);
		} else if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_VideoHeader(channel,header);
		}else if(m_iPlaybackLayout != null){
			m_iPlaybackLayout.Server_VideoHeader(channel,header);
		}
	}

	public void Server_SaveConfigureResult(boolean bSucceed) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_SaveCofigureResult(bSucceed);
		}
	}

	public void Server_EnterConfigureResult(boolean bSucceed) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_EnterConfigureResult(bSucceed);
		}
	}

	public void Server_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_QueryConfigureParams(pDataBuffer, iDataLen);
		}
	}

	/**
	 * Upgrade progress, test replies and SD card results below reach only the configure view and
	 * are dropped when it is closed.
	 */
	@Override
	public void setM_iUpgradePercent(int upgradePercent) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.setM_iUpgradePercent(upgradePercent);
		}
	}

	@Override
	public void MailTestReplied(byte[] buffer) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.MailTestReplied(buffer);
		}
	}

	@Override
	public void FTPTestReplied(byte[] buffer) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.FTPTestReplied(buffer);
		}
	}

	@Override
	public void FormatSDCardReplyPercent(int percent) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.FormatSDCardReplyPercent(percent);
		}
	}

	@Override
	public void FormatSDCardFail() {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.FormatSDCardFail();
		}
	}

	@Override
	public void PopupSDCardSucc() {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.PopupSDCardSucc();
		}
	}

	@Override
	public void PopupSDCardFail() {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.PopupSDCardFail();
		}
	}

	public void Server_CheckEmailResult(boolean bSucceed) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_CheckEmailResult(bSucceed);
		}
	}

	/**
	 * 获取video通道数，如果m_pServerHandle为null，则返回0
	 * 
	 * @return
	 */
	public int GetVideoChannelCount() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getVideoChannelCount();
		}
		return 0;
	}

	public String GetUserName() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getUsername();
		}
		return "";
	}

	/**
	 * 获取audio通道数，如果m_pServerHandle为null，则返回0，就是音频通道数
	 * 
	 * @return
	 */
	public int GetAudioChannelCount() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getAudioChannelCount();
		}
		return 0;
	}

	/**
	 * 获取告警输出通道数，如果m_pServerHandle为null，则返回0，就是告警输出通道数
	 * 
	 * @return
	 */
	public int GetAlarmOutputCount() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getAlarmOutPutCount();
		}
		return 0;
	}

	/**
	 * 获取告警输入通道数，如果m_pServerHandle为null，则返回0，就是告警输入通道数
	 * 
	 * @return
	 */
	public int GetSensorCount() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getSensorCount();
		}
		return 0;
	}

	/**
	 * 获取服务器是否支持音频
	 * 
	 * @return
	 */
	public boolean IsSupportAudio() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.isSupportAudio();
		}
		return false;
	}

	/**
	 * 获取服务器是否支持对讲功能
	 * 
	 * @return
	 */
	public boolean IsSupportTalk() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.isSupportTalk();
		}
		return false;
	}

	/**
	 * 获取用户权限值
	 * 
	 * @return
	 */
	public int GetUserAuthority() {
		// Integer.MAX_VALUE is returned when no server is current.
		if (m_pServerHandle != null) {
			return m_pServerHandle.getUserAuthority();
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * 获取该服务器是否有PTZ功能
	 */
	public boolean GetPTZEnable() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getPTZEnable();
		}
		return true;
	}

	/**
	 * 获取服务器的回放权限值
	 * 
	 * @return
	 */
	public long GetPlaybackAuthority() {
		// Authority masks default to Long.MAX_VALUE, every bit set except the sign bit, when no
		// server is current.
		if (m_pServerHandle != null) {
			return m_pServerHandle.getPlaybackAuthority();
		}
		return Long.MAX_VALUE;
	}

	/**
	 * 获取服务器的云台权限值
	 * 
	 * @return
	 */
	public long GetPTZAuthority() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getPTZAuthority();
		}
		return Long.MAX_VALUE;
	}

	/**
	 * 获取服务器的预览权限值
	 * 
	 * @return
	 */
	public long GetLiveAuthority() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getLiveAuthority();
		}
		return Long.MAX_VALUE;
	}

	/**
	 * 获取服务器的MAC地址
	 * 
	 * @return
	 */
	public String GetMacAddress() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceMAC();
		}
		return "00-00-00-00-00";
	}

	/**
	 * 获取服务器设备名称
	 * 
	 * @return
	 */
	public String GetDeviceName() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceName();
		}
		return "";
	}

	/**
	 * 获取服务器设备ID
	 * 
	 * @return
	 */
	public String GetDeviceID() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceID();
		}
		return "";
	}

	/**
	 * 获取服务器软件版本号
	 * 
	 * @return
	 */
	public String GetDeviceSoftwareVersion() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceSoftwareVersion();
		}
		return "";
	}

	/**
	 * 获取软件创建日期
	 * 
	 * @return
	 */
	public String GetDeviceBuildDate() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceBuildDate();
		}
		return "";
	}

	/**
	 * 获取硬件版本号
	 * 
	 * @return
	 */
	public String GetDeviceHardVersion() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceHardVersion();
		}
		return "";
	}

	/**
	 * 获取MCU版本号
	 * 
	 * @return
	 */
	public String GetDeviceMCUVersion() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceMCUVersion();
		}
		return "";
	}

	/**
	 * 获取内核版本号
	 * 
	 * @return
	 */
	public String GetDeviceKernelVersion() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.getDeviceKernelVersion();
		}
		return "";
	}

	/**
	 * 和程序进入后台有关
	 */
	public void HideToBackground() {
		// The live view's channels are kept before its players stop, and m_bInHideState turns on
		// alarm notifications in UpdateLightState.
		if (m_iLiveLayout != null) {
			m_iSaveChannelList = m_iLiveLayout.GetSaveChannel();
			m_iLiveLayout.StopAllPlayers();
		}
		m_bInHideState = true;
	}

	public void ReturnToFront() {
		if (m_iLiveLayout != null) {
			// The double-tap flag is read before SetupDisplayMode and written back after it, so
			// its value survives the re-layout; the players then restart.
			boolean temp = m_iLiveLayout.isM_bDoubleTap();
			m_iLiveLayout.SetupDisplayMode(m_iLiveLayout.m_iDisplayMode);
			m_iLiveLayout.setM_bDoubleTap(temp);
			m_iLiveLayout.StartAllPlayers();
		}
		m_bInHideState = false;
	}

	// 播放告警声音
	void PlayAudioAlarm() {
		// The flag blocks new sounds until the completion listener clears it, so overlapping
		// alarms play one sound.
		if (!m_bPlayingAlarm) {
			m_bPlayingAlarm = true;
			MediaPlayer mediaPlayer01 = MediaPlayer.create(getContext(), R.raw.hifi);
			mediaPlayer01.start();
			mediaPlayer01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					m_bPlayingAlarm = false;
				}
			});
		}
	}

	/**
	 * 震动报警
	 */
	void PlayShakeAlarm() {
		// Vibrates for 3000 ms on each call.
		Vibrator vibrator = (Vibrator) m_iParent.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(3000);
	}

	/**
	 * 把默认的图片从资源中保存到文件
	 */
	void saveDefaultImageToAblum() {
		try {

			// Copies the resource to a new server file in 1024-byte chunks; failures are only
			// printed.
			InputStream is = getResources().openRawResource(R.drawable.nophoto);
			BufferedInputStream in = new BufferedInputStream(is);
			String sfile = StoragePath.CreateServerFileName();

			FileOutputStream fout = new FileOutputStream(sfile);
			BufferedOutputStream out = new BufferedOutputStream(fout);

			byte[] buf = new byte[1024];
			int len = in.read(buf);
			while (len != -1) {
				out.write(buf, 0, len);
				len = in.read(buf);
			}

			out.close();
			fout.close();
			in.close();
			is.close();

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取配置文件里的配置，主要是快照的尺寸、留空的大小和声音告警开关
	 */
	void ReadMainViewLayOutConfigure() {
		// Missing keys keep their current GlobalUnit values. A non-numeric size throws
		// NumberFormatException, and AudiAlarm is true only for the text "true", case ignored.
		Properties iProp = StoragePath.ReadConfigureFile();
		if (iProp != null) {
			String strKey = (String) iProp.get("ClipSize");
			if (strKey != null) {
				GlobalUnit.m_iClipSize = Integer.valueOf(strKey);
			}

			strKey = (String) iProp.get("ReservedSize");
			if (strKey != null) {
				GlobalUnit.m_iReserveredSize = Integer.valueOf(strKey);
			}

			strKey = (String) iProp.get("AudiAlarm");
			if (strKey != null) {
				GlobalUnit.m_bAudioAlarm = Boolean.valueOf(strKey);
			}
		}
	}

	@Override
	public void GlobalMessage_Nofify(int messageCode) {
		// Code 1 reloads the configuration; other codes are ignored.
		switch (messageCode) {
		case 1: // 重新加载配置
			ReadMainViewLayOutConfigure();
			break;
		}
	}

	/**
	 * 登录后默认打开n路通道 保存默认的显示n路通道在内存中
	 * 
	 * @param iCount
	 */
	void ReadRememberChannel(int iCount) {
		// Takes channels 0 to iCount-1 of the current server from its channel list. Channels not
		// found there, e.g. before the device logged in, are skipped, so the list can be shorter
		// than iCount.
		m_iSaveChannelList = new ArrayList<DeviceItem>();
		for (int i = 0; i < iCount; ++i) {
			DeviceItem item = GetDeviceChannelItem(m_pServerHandle.getServerAddress(), i);
			if (item != null) {
				m_iSaveChannelList.add(item);
			}
		}
	}

	public void SaveRememberChannel() {
		// Writes one line per channel, "name@address@channel@videoIndex@\r\n". The channels come
		// from the live view if it exists, which also releases that view's resources, otherwise
		// from the kept list; when neither exists the file gets no lines.
		if (m_iRememberDisMode) {
			String message = "";

			if (m_iLiveLayout != null) {
				ArrayList<DeviceItem> iChannelArray = m_iLiveLayout.GetSaveChannel();
				for (int i = 0; i < iChannelArray.size(); ++i) {
					DeviceItem item = iChannelArray.get(i);
					message = message + item.m_strServerName + "@" + item.m_strServerAddress + "@" + item.m_iChannel
							+ "@" + item.m_iVideoIndex + "@" + "\r\n";
				}

				m_iLiveLayout.ReleaseAllResource();
			} else if (m_iSaveChannelList != null) {
				for (int i = 0; i < m_iSaveChannelList.size(); ++i) {
					DeviceItem item = m_iSaveChannelList.get(i);
					message = message + item.m_strServerName + "@" + item.m_strServerAddress + "@" + item.m_iChannel
							+ "@" + item.m_iVideoIndex + "@" + "\r\n";
				}
			}
			StoragePath.WriteRememberChannelFile(message);
		}

	}

	public void Server_CloseBadPixelCheckProgressDialog(int badpixelresult) {
		if (m_iConfigureLayout != null) {
			m_iConfigureLayout.Server_CloseBadPixelCheckProgressDialog(badpixelresult);
		}
	}

	public void HideTitleBar() {
		if (m_TitleLayout != null) {
			// Hides only from VISIBLE, so a title bar set GONE elsewhere is left alone;
			// ShowTitleBar likewise restores only from INVISIBLE.
			if (m_TitleLayout.getVisibility() == VISIBLE) {
				m_TitleLayout.setVisibility(INVISIBLE);
			}
		}
	}

	public void ShowTitleBar() {
		if (m_TitleLayout != null) {
			if (m_TitleLayout.getVisibility() == INVISIBLE) {
				m_TitleLayout.setVisibility(VISIBLE);
			}
		}
	}

	// 全屏的时候，隐藏标题栏的时候，videoviewlayout也应该相应的调整其高度。
	public void ChangeLiveHeight(boolean fullscreen) {
		// Full screen: the container spans the whole height at y 0, inset 1 px on each side (width
		// minus 2 at x 1); otherwise it sits below the title. Both keep the menu space on API 11
		// to 13. The live view is resized to match, so it must exist when this is called.
		if (m_iSubViewLayOut != null) {
			if (fullscreen) {
				m_iSubViewLayOut.setLayoutParams(new AbsoluteLayout.LayoutParams(getLayoutParams().width - 2,
						m_bNeedShowMenu ? (getLayoutParams().height - m_SysBottomMenuHeight) : getLayoutParams().height, 1, 0));
				m_iLiveLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iSubViewLayOut.getLayoutParams().width,
						m_iSubViewLayOut.getLayoutParams().height, 0, 0));
			} else {
				m_iSubViewLayOut.setLayoutParams(new AbsoluteLayout.LayoutParams(getLayoutParams().width,
						(m_bNeedShowMenu ? (getLayoutParams().height - m_SysBottomMenuHeight) : getLayoutParams().height)
								- MAIN_UI.MAIN_UI_TITLE, 0, MAIN_UI.MAIN_UI_TITLE));
				m_iLiveLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iSubViewLayOut.getLayoutParams().width,
						m_iSubViewLayOut.getLayoutParams().height, 0, 0));
			}
		}
	}

	@Override
	public void RequestTalkResult(boolean bSucceed) {
		// Posted to the handler so the live view is updated from DoHandleMessage on the handler's
		// thread.
		if (bSucceed) {
			m_iMessageHandle.sendEmptyMessage(ServerReplyCode.SRC_REQUEST_TALK_SUCCEED);
		} else {
			m_iMessageHandle.sendEmptyMessage(ServerReplyCode.SRC_REQUEST_TALK_FAIL);
		}
	}

	public void RequestPTZPreview(byte[] pDataBuffer, int iDataLen) {
		if (m_pServerHandle != null) {
			m_pServerHandle.RequestPTZPreview(pDataBuffer, iDataLen);
		}
	}

	public void SetNeedRequestPtz(boolean bNeedRequest) {
		if (m_pServerHandle != null) {
			m_pServerHandle.SetNeedRequestPtz(bNeedRequest);
		}
	}

	public boolean GetNeedRequestPtz() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.GetNeedRequestPtz();
		}
		return false;
	}

	// IPG相关
	public int GetPresetCount(int iChannel) {
		if (m_pServerHandle != null) {
			// Preset and cruise counts exist only for ServerType_DVR3 servers; other servers
			// report 0.
			if (m_pServerHandle.getServerType() == ServerType.ServerType_DVR3) {
				return m_pServerHandle.GetPresetCount(iChannel);
			}
		}
		return 0;
	}

	public int GetCruiseCount(int iChannel) {
		if (m_pServerHandle != null) {
			if (m_pServerHandle.getServerType() == ServerType.ServerType_DVR3) {
				return m_pServerHandle.GetCruiseCount(iChannel);
			}
		}
		return 0;
	}

	public int GetProductType() {
		if (m_pServerHandle != null) {
			return m_pServerHandle.GetProductType();
		}
		return 0;
	}

	public DeviceItem GetDeviceChannelItem(String strServerAddress, int iChannel) {
		DeviceItem iDeviceItem;

		// Finds the device by address, then the item with that channel index in the parallel
		// channel list. Returns null when the device is unknown or its channel list is still
		// empty.
		for (int i = 0; i < m_DeviceList.size(); i++) {
			iDeviceItem = m_DeviceList.get(i);
			if (iDeviceItem.m_strServerAddress.equals(strServerAddress)) {
				for (int j = 0; j < m_DeviceChannelList.get(i).size(); j++) {
					DeviceItem iItem = m_DeviceChannelList.get(i).get(j);
					if (iItem.m_iChannel == iChannel) {
						return iItem;
					}
				}
			}
		}

		return null;
	}

	public DeviceItem GetLoginDevice() {
		// First item flagged as the login device, or null after log-off, since DisConnectServer
		// clears every flag.
		for (int i = 0; i < m_DeviceList.size(); i++) {
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if (iDeviceItem.m_bLoginDevice) {
				return iDeviceItem;
			}
		}
		return null;
	}

	public int GetFavoriteCounts(DeviceItem iItem) {
		int iCount = 0;

		// Counts the favorite channel items stored for the device's address; a device with no
		// channel list yet counts 0.
		for (int i = 0; i < m_DeviceList.size(); i++) {
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if (iDeviceItem.m_strServerAddress.equals(iItem.m_strServerAddress)) {
				for (int j = 0; j < m_DeviceChannelList.get(i).size(); j++) {
					DeviceItem item = m_DeviceChannelList.get(i).get(j);
					if (item.m_bFavoriteState) {
						iCount++;
					}
				}
			}
		}
		return iCount;
	}

	public int GetFavoriteGroupIndex() {
		// Index of the first selected favorite group, or -1. ReadFavoriteDevice fills every slot,
		// so no entry is null after construction.
		for (int i = 0; i < m_FavoriteItems.length; i++) {
			FavoriteItem iFavoriteItem = m_FavoriteItems[i];
			if (iFavoriteItem.m_bGroupSelect) {
				return i;
			}
		}
		return -1;
	}

	// 返回在CMS显示下当前选中收藏组的收藏通道数目
	public int GetFavoriteCountsInCMS(DeviceItem iItem) {
		// A -1 from GetFavoriteGroupIndex makes GetFavoriteItemsInCMS return null, which counts as
		// 0.
		ArrayList<DeviceItem> iFavoriteItems = GetFavoriteItemsInCMS(GetFavoriteGroupIndex(), iItem);
		if (iFavoriteItems == null) {
			return 0;
		} else {
			return iFavoriteItems.size();
		}
	}

	// 返回在CMS显示下指定收藏组的收藏通道列表，排除iItem所指的设备
	public ArrayList<DeviceItem> GetFavoriteItemsInCMS(int iGroupIndex, DeviceItem iItem) {
		// Adds one entry per channel flagged 1, writing that channel index into the item's
		// m_iChannel, and skips devices at iItem's address; a group index out of range gives null.
		if (iGroupIndex >= 0 && iGroupIndex < GlobalUnit.MAX_FAVORITE_ITEMS) {
			ArrayList<DeviceItem> iReturnItem = new ArrayList<DeviceItem>();
			FavoriteItem iFavoriteItem = m_FavoriteItems[iGroupIndex];
			ArrayList<DeviceItem> iDeviceItems = iFavoriteItem.m_iFavoriteItems;
			for (int i = 0; i < iDeviceItems.size(); i++) {
				DeviceItem iDeviceItem = iDeviceItems.get(i);
				for (int j = 0; j < iDeviceItem.m_FavoriteChannels.length; j++) {
					if (iDeviceItem.m_FavoriteChannels[j] == 1) {
						if (iItem == null) {
							iDeviceItem.m_iChannel = j;
							iReturnItem.add(iDeviceItem);
						} else if (!iItem.m_strServerAddress.equals(iDeviceItem.m_strServerAddress)) {
							iDeviceItem.m_iChannel = j;
							iReturnItem.add(iDeviceItem);
						}
					}
				}
			}
			return iReturnItem;
		}
		return null;
	}

	public void ReplyDeviceData(int iType, byte[] data, int iReadBefore) {
		// Device data goes to the information view if it is open, otherwise to playback.
		if (m_iInfoLayout != null) {
			m_iInfoLayout.ReplyDeviceData(iType, data, iReadBefore);
		} else if (m_iPlaybackLayout != null) {
			m_iPlaybackLayout.ReplyDeviceData(iType, data, iReadBefore);
		}
	}

	/**
	 * 评分界面处理函数
	 * 
	 */
	OnClickListener iAppraiseClick = new OnClickListener() {
		// Opens the fixed details URI with ACTION_VIEW, closes the dialog and records that the
		// user rated, so ReadAppraise stops asking.
		public void onClick(View v) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.beldevo");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			m_iParent.startActivity(it);
			if (m_iAlertDialog != null)
				m_iAlertDialog.dismiss();

			WriteAppraise(true);
		}
	};

	/**
	 * 评论界面处理函数
	 * 
	 */
	OnClickListener iNextClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Closing without rating records the current time, so ReadAppraise can ask again
			// later.
			if (m_iAlertDialog != null)
				m_iAlertDialog.dismiss();
			WriteAppraise(false);
		}
	};

	/**
	 * 显示评论界面
	 * 
	 */
	void ShowAppraiseView() {
		// Sizes are scaled from a 1280 by 800 reference: the dialog is two fifths of the screen
		// width, e.g. 512 px on a 1280 px screen, and 250/800 of the height. Buttons are inset 4
		// gaps from the left and are 8 gaps narrower than the dialog, so they sit centered.
		int iViewWidth = GlobalUnit.m_iScreenWidth * 2 / 5;
		int iHDistance = GlobalUnit.m_iScreenWidth * 10 / 1280;
		int iVDistance = GlobalUnit.m_iScreenHeight * 10 / 800;
		int iButtonWidth = iViewWidth - iHDistance * 8;
		int iContentHeight = GlobalUnit.m_iScreenHeight * 250 / 800;
		int iButtonHeight = GlobalUnit.m_iScreenHeight * 40 / 800;
		int iTopPosition = iVDistance * 4;

		AbsoluteLayout m_iAppraiseView = new AbsoluteLayout(getContext());
		LayoutParams params = new LayoutParams(iViewWidth, iContentHeight, 0, 0);
		m_iAppraiseView.setLayoutParams(params);
		m_iAppraiseView.setBackgroundResource(R.layout.background_daylight);

		// TextView显示
		TextView pTitle = AddTextViewToLayOut(getContext(), m_iAppraiseView, getContext().getString(
				R.string.Main_Appraise_Alert), iViewWidth, iButtonHeight, 0, iTopPosition, 1);
		pTitle.setGravity(Gravity.CENTER);
		pTitle.setTextSize(GlobalUnit.m_TextSize);
		pTitle.setTextColor(Color.WHITE);

		// 现在评论
		iTopPosition += iVDistance * 2 + iButtonHeight;
		Button pAppraise = AddButtonToLayout(getContext(), m_iAppraiseView, getContext().getString(
				R.string.Main_Appraise_Appraise), iButtonWidth, iButtonHeight, iHDistance * 4, iTopPosition,
				1);
		pAppraise.setOnClickListener(iAppraiseClick);
		pAppraise.setBackgroundResource(R.drawable.login_btn_bk);
		pAppraise.setTextSize(GlobalUnit.m_TextSize);
		pAppraise.setTextColor(Color.WHITE);
		pAppraise.setGravity(Gravity.CENTER);

		// 下次再说
		iTopPosition += iVDistance * 2 + iButtonHeight;
		Button pNext = AddButtonToLayout(getContext(), m_iAppraiseView, getContext()
				.getString(R.string.Main_Appraise_Next), iButtonWidth, iButtonHeight, iHDistance * 4, iTopPosition,
				1);
		pNext.setOnClickListener(iNextClick);
		pNext.setBackgroundResource(R.drawable.login_btn_bk);
		pNext.setTextSize(GlobalUnit.m_TextSize);
		pNext.setTextColor(Color.WHITE);
		pNext.setGravity(Gravity.CENTER);

		// The dialog is shown before its window is sized and its content view set.
		m_iAlertDialog = new AlertDialog.Builder(getContext()).create();
		m_iAlertDialog.setCancelable(false);
		m_iAlertDialog.show();

		Window window = m_iAlertDialog.getWindow();
		window.setLayout(iViewWidth, iContentHeight);
		window.setGravity(Gravity.CENTER);

		m_iAlertDialog.setContentView(m_iAppraiseView);
	}

	/**
	 * 读取评分记录，需要时显示评分界面
	 * 
	 */
	void ReadAppraise() {
		// 没新建的话，先新建文件
		if (GlobalUnit.createFile("appraise.txt")) {
			// 文件已经存在，则直接读取内容
			String strContent = GlobalUnit.ReadFile(GlobalUnit.PATH + "appraise.txt");
			// Everything depends on createFile returning true; when it returns false, nothing
			// shows. An empty file shows the prompt. Otherwise the first line is read as
			// "flag@millis": flag 1 means the user already rated, while flag 0 shows the prompt
			// again once more than 604800 seconds, one week, have passed since millis.
			if (strContent != null && !strContent.equals("")) {
				int iIndex = strContent.indexOf("\r\n");
				if (iIndex != -1) {
					strContent = strContent.substring(0, iIndex);

					iIndex = strContent.indexOf("@");
					if (iIndex != -1) {
						boolean status = (Integer.parseInt(strContent.substring(0, iIndex)) == 1) ? true : false;
						if (!status) {
							long time = Long.parseLong(strContent.substring(iIndex + "@".length()));
							long now = System.currentTimeMillis();
							// 隔一周弹出评论对话框
							if ((now - time) / 1000 > 7 * 24 * 60 * 60) {

								ShowAppraiseView();
							}
						}
					}
				}
			} else {

				ShowAppraiseView();
			}
		}
	}

	/**
	 * 把评论写进文件
	 * 
	 */
	void WriteAppraise(boolean bAppraised) {
		try {
			FileWriter writer = new FileWriter(GlobalUnit.PATH + "appraise.txt", false);
			String strMessage = "";

			// Writes "1" after rating, or "0@" plus the current time otherwise, overwriting the
			// file; write errors are ignored.
			strMessage += (bAppraised ? 1 : "0@" + System.currentTimeMillis());
			writer.write(strMessage);
			writer.close();
		} catch (IOException e) {
		}
	}

	public ArrayList<DeviceItem> GetDeviceList() {
		return m_DeviceList;
	}

	public ArrayList<ArrayList<DeviceItem>> GetDeviceChannleList() {
		return m_DeviceChannelList;
	}

	public FavoriteItem[] GetFavoriteItems() {
		return m_FavoriteItems;
	}

	/**
	 * A null array is ignored; otherwise it replaces the groups and is saved at once.
	 */
	public void SetFavoriteItems(FavoriteItem[] items) {
		if (items != null) {
			m_FavoriteItems = items;
			WriteFavorite();
		}
	}

	public void CMSResponse() {

		// Entering CMS mode logs in every stored device except the login device. Leaving it
		// disconnects those devices, drops them from the talk list and clears their channels, then
		// stops the remaining logins and calls RequestLoginChannel on the live view.
		for (int i = 0; i < m_DeviceList.size(); i++) {

			DeviceItem iDeviceItem = m_DeviceList.get(i);

			if (iDeviceItem != null && !iDeviceItem.m_bLoginDevice) {

				if (GlobalUnit.m_bCMSStatus) {
					Login(iDeviceItem);
				} else {

					if (iDeviceItem.m_ServerHandle != null) {
						AddOnlineDevice(false, iDeviceItem);
						iDeviceItem.m_ServerHandle.DisConnectServer();
						iDeviceItem.m_bLoginState = false;
						m_DeviceList.set(i, iDeviceItem);
						m_DeviceChannelList.get(i).clear();
					}
				}
			}
		}

		if (!GlobalUnit.m_bCMSStatus) {
			StopAllLogin();
			if (m_iLiveLayout != null) {
				m_iLiveLayout.RequestLoginChannel();
			}
		}

		if (m_iLiveLayout != null) {
			m_iLiveLayout.UpdateOperationUI(true);
		}
	}

	public DeviceItem getDeviceItem(String strServerAddress) {
		if (m_DeviceList != null) {
			for (int i = 0; i < m_DeviceList.size(); i++) {
				DeviceItem item = m_DeviceList.get(i);
				if (item != null && item.m_strServerAddress.equals(strServerAddress)) {
					return item;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	public int GetVideoType() {
		return GlobalUnit.m_iVideoType;
	}

	public void SetPlayAlert(boolean bPlayAlert) {
		m_bBestPlayAlert = bPlayAlert;
	}

	public boolean GetPlayAlert() {
		return m_bBestPlayAlert;
	}

	public void SetMainStreamState(boolean bMainStream) {
		m_bMainStream = bMainStream;
	}

	public boolean GetMainStreamState() {
		return m_bMainStream;
	}

	boolean GetExistDevice(String strAddress) {
		for (int i = 0; i < m_DeviceList.size(); i++) {
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if (iDeviceItem != null && iDeviceItem.m_strServerAddress.equals(strAddress)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads backup lines in the device-file format and adds only addresses not already stored,
	 * each with an empty channel list and, in CMS mode, an immediate background login. The file is
	 * saved and the lists refreshed only when something was added, and the message reports the
	 * count.
	 */
	public void RestoreDevice() {
		String strPath = StoragePath.GetBackupFilePath();
		String strContent = GlobalUnit.ReadFile(strPath);
		if (strContent == null) {
			strContent = "";
		}

		int iAddCount = 0;
		while (true) {
			int iIndex = strContent.indexOf("\r\n");
			if (iIndex != -1) {
				DeviceItem item = new DeviceItem();
				String strFaveItem = strContent.substring(0, iIndex);
				strContent = strContent.substring(iIndex + "\r\n".length(), strContent.length());

				// As in ReadDevice, a record missing one of the four leading fields ends the whole
				// import.
				iIndex = strFaveItem.indexOf("@");
				if (iIndex != -1) {
					item.m_strServerName = strFaveItem.substring(0, iIndex);
					strFaveItem = strFaveItem.substring(iIndex + "@".length(), strFaveItem.length());

					iIndex = strFaveItem.indexOf("@");
					if (iIndex != -1) {
						item.m_strServerAddress = strFaveItem.substring(0, iIndex);
						strFaveItem = strFaveItem.substring(iIndex + "@".length(), strFaveItem.length());

						iIndex = strFaveItem.indexOf("@");
						if (iIndex != -1) {
							item.m_strUsername = strFaveItem.substring(0, iIndex);
							strFaveItem = strFaveItem.substring(iIndex + "@".length(), strFaveItem.length());

							iIndex = strFaveItem.indexOf("@");
							if (iIndex != -1) {
								item.m_strPassword = strFaveItem.substring(0, iIndex);
								strFaveItem = strFaveItem.substring(iIndex + "@".length(), strFaveItem.length());

								for (int i = 0; i < item.m_FavoriteChannels.length; i++) {
									iIndex = strFaveItem.indexOf("@");
									if (iIndex != -1) {
										item.m_FavoriteChannels[i] = (byte) Integer.parseInt(strFaveItem.substring(0,
												iIndex));
										strFaveItem = strFaveItem.substring(iIndex + "@".length(), strFaveItem.length());
									} else {
										break;
									}
								}
							} else {
								break;
							}
						} else {
							break;
						}
					} else {
						break;
					}
				} else {
					break;
				}

				if (!GetExistDevice(item.m_strServerAddress)) {
					iAddCount++;

					DeviceItem iServerItem = new DeviceItem();
					iServerItem.m_strServerName = item.m_strServerName;
					iServerItem.m_strServerAddress = item.m_strServerAddress;
					iServerItem.m_strUsername = item.m_strUsername;
					iServerItem.m_strPassword = item.m_strPassword;
					// The flag array is shared with the parsed item, which is discarded
					// afterwards.
					iServerItem.m_FavoriteChannels = item.m_FavoriteChannels;

					m_DeviceList.add(iServerItem);
					ArrayList<DeviceItem> l = new ArrayList<DeviceItem>();
					m_DeviceChannelList.add(l);

					if (GlobalUnit.m_bCMSStatus) {
						Login(iServerItem);
					}
				}
			} else {
				break;
			}
		}

		if (iAddCount > 0) {
			WriteDevice();

			if (m_iLiveLayout != null) {
				m_iLiveLayout.GetServerList().UpdateServerList();
			}

			if (m_iLoginLayout != null) {
				if (m_iLoginLayout.GetServerList() != null) {
					m_iLoginLayout.GetServerList().UpdateServerList();
				}
			}

			ShowMessageBox(getContext(), getContext().getString(R.string.Information_Import_Device_Succeed_1)
					+ iAddCount + getContext().getString(R.string.Information_Import_Device_Succeed_2));
		} else {
			ShowMessageBox(getContext(), getContext().getString(R.string.Information_No_Device_Been_Import));
		}
	}

	public void BackupDevice() {
		// Writes each non-null device as "name@address@user@password@" plus every favorite flag
		// and a CRLF, the format RestoreDevice and ReadDevice parse; a null path shows the
		// no-SD-card message.
		String strPath = StoragePath.CreateBackupFilePath();

		if (strPath == null) {
			ShowMessageBox(getContext(), getContext().getResources().getString(R.string.Information_No_Sdcard));
		} else {
			try {
				FileWriter writer = new FileWriter(strPath);
				String strMessage = "";

				for (int i = 0; i < m_DeviceList.size(); i++) {
					DeviceItem item = m_DeviceList.get(i);
					if (item != null) {
						strMessage += item.m_strServerName + "@";
						strMessage += item.m_strServerAddress + "@";
						strMessage += item.m_strUsername + "@";
						strMessage += item.m_strPassword + "@";

						for (int j = 0; j < item.m_FavoriteChannels.length; j++) {
							strMessage += item.m_FavoriteChannels[j] + "@";
						}
						strMessage += "\r\n";
					}
				}

				writer.write(strMessage);
				writer.close();
				ShowMessageBox(getContext(), getContext().getResources()
						.getString(R.string.Information_Backup_Succeed));
			} catch (IOException e) {
				ShowMessageBox(getContext(), getContext().getResources()
						.getString(R.string.Information_Backup_Failed));
			}
		}
	}

	@Override
	public void ReplyRemoteData(byte[] data, int iReadBefore) {
		if (m_iPlaybackLayout != null) {
			m_iPlaybackLayout.ReplyRemoteData(data, iReadBefore);
		}
	}

	/**
	 * Starts the scan again after each clash with the next suffix; e.g. with "cam" and "cam(1)"
	 * stored, "cam" becomes "cam(2)". The suffix is always added to the original name, never to an
	 * earlier result.
	 */
	public String GetDistinctServerName(String servername) {
		String name = servername;
		boolean bServerNameExist = false;
		int iCount = 0;
		do {
			bServerNameExist = false;
			for (int i = 0; i < m_DeviceList.size(); i++) {
				DeviceItem item = m_DeviceList.get(i);
				if (item.m_strServerName.equals(name)) {
					bServerNameExist = true;
					iCount++;
					name = servername + "(" + String.valueOf(iCount) + ")";
					break;
				}
			}
		} while (bServerNameExist);

		return name;
	}

	public void SetRecordAlert(boolean bRecordAlert) {
		m_bRecortAlert = bRecordAlert;
	}

	public boolean GetRecordAlert() {
		return m_bRecortAlert;
	}

	/**
	 * Lets the parent set the hidden state directly; the state gates alarm notifications in
	 * UpdateLightState.
	 */
	public void SetHideState(boolean bHideState) {
		m_bInHideState = bHideState;
	}
}
