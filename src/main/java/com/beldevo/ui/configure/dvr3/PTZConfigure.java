/*
 * Configures PTZ cameras on a multi-channel recorder through two tabbed screens: per-channel
 * serial port settings, and an advanced screen for presets, cruises and track recording. Data
 * arrives through Base_QueryConfigureParams, which splits a reply block into items for
 * OnConfigureCommand. That method fills the protocol list, the limits, the serial info and the
 * preset and cruise lists, then posts to m_iUIHandler so the matching screen is built or
 * refreshed. The capability items requested in SetupLayout have to be answered first, because the
 * protocol reply is what calls RequestConfigure and the serial screen needs that list. Edits stay
 * in the in-memory lists until SaveResponse packs them into a byte buffer for the parent, while
 * live video and PTZ commands go through the grandparent m_iParent.m_iParent.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.CMSMenuBar.OnTabClickedListener;
import com.beldevo.skin.CMSMenuBar.QTab;
import com.beldevo.skin.DropView;
import com.beldevo.skin.DropView.DropViewClick;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PTZConfigure extends BaseConfigure implements
		VideoViewInterface, OnSeekBarChangeListener {

	/**
	 * Scale factors from a 480 by 800 base layout to the real view size, set in SetupLayout; for a
	 * 960-wide view m_iWidthDensity is 2.0, so a 10-unit margin becomes 20 pixels.
	 */
	private float m_iWidthDensity;
	private float m_iHeightDensity;

	/**
	 * Two-tab bar at the bottom; the tag of its selected tab decides which items RequestConfigure
	 * asks for and which save routine SaveResponse runs.
	 */
	private CMSMenuBar m_iBottomTabBar;

	private Context mContext;

	/**
	 * PTZ_SERIAL_PORT_ID and PTZ_ADVANCED_ID serve both as tab tags and as message codes for
	 * m_iUIHandler, so a tab and its screen-building message share one number.
	 */
	static final int PTZ_SERIAL_PORT_ID = 1000;
	static final int PTZ_SERIAL_CHOOSE_ALL_ID = 1002;
	static final int PTZ_ADVANCED_ID = 1001;

	/**
	 * Base of the preset button tags in SetupAdvanceUI; m_iPresetClick subtracts it to get the
	 * channel index back.
	 */
	static final int PTZ_ADVANCED_SET_ID = 1100;

	static final int PTZ_PLAY_PRESET_ID = 1300;
	static final int PTZ_PLAY_CRUISE_ID = 1301;
	static final int PTZ_PLAY_TRACK_ID = 1302;

	/**
	 * Tags of the OK and Cancel buttons on each overlay screen, dispatched by m_iBtnClick.
	 */
	static final int PTZ_PRESET_CANCEL = 1401;
	static final int PTZ_PRESET_SAVE = 1400;
	static final int PTZ_CRUISE_SAVE = 1402;

	static final int PTZ_PRESET_SET_CHANNEL_ID = 1200;
	static final int PTZ_PRESET_SET_INDEX_ID = 1201;
	static final int PTZ_TRACK_SET_CHANNEL_ID = 1202;

	static final int PTZ_CRUISE_CANCEL = 1403;
	static final int PTZ_PRESET_PRESET_SAVE = 1404;
	static final int PTZ_PRESET_PRESET_CANCEL = 1405;
	static final int PTZ_TRACK_SAVE = 1406;
	static final int PTZ_TRACK_CANCEL = 1407;

	/**
	 * Tags dispatched by m_iCruiseSetClick for the cruise list and cruise edit screens;
	 * PTZ_CRUISE_ADD and PTZ_CRUISE_MODIFY are also stored in iCruiseAdd so CruiseItemSave knows
	 * which mode it is in.
	 */
	static final int PTZ_CRUISE_ADD = 1500;
	static final int PTZ_CRUISE_MODIFY = 1501;
	static final int PTZ_CRUISE_DELETE = 1502;

	static final int PTZ_CRUISE_OPERATION_PREVIEW = 1503;
	static final int PTZ_CRUISE_OPERATION_SAVE = 1504;
	static final int PTZ_CRUISE_OPERATION_CANCEL = 1505;

	static final int PTZ_CRUISE_PREVIEW = 1506;

	static final int PTZ_DROPVIEW_TRACK_CHANNEL = 1600;
	static final int PTZ_DROPVIEW_PRESET_CHANNEL = 1601;
	static final int PTZ_DROPVIEW_PRESET_PRESET = 1602;

	static final int PTZ_ENLARGE_DEGREE = 5;

	/**
	 * Content area of the current tab, built by SetupSerialPortUI or SetupAdvanceUI; m_iUIHandler
	 * treats null as a request to build from scratch, so tab switches clear it before asking for
	 * data.
	 */
	private AbsoluteLayout m_iBaseLayout;

	private TextView m_iTitleView;

	/**************************** for serial port **********************************/
	private UICheckBox m_pSerialChooseAll;
	/**
	 * Controls of the extra choose-all row; they stay disabled until m_pSerialChooseAll is
	 * checked, after which SaveSerialPort takes enable, baud and protocol from them for every
	 * channel.
	 */
	private UICheckBox m_pSerialEnableAll;
	private EditText m_pSerialAddressAll;
	private DropView m_pSerialBaudAll;
	private DropView m_pSerialProtocolAll;
	/**
	 * Per-channel rows, indexed by channel and sized to m_iVideoCount.
	 */
	private UICheckBox[] m_pSerialEnable;
	private EditText[] m_pSerialAddress;

	private DropView[] m_pSerialBaud;
	private DropView[] m_pSerialProtocol;
	/**
	 * Items for the baud and protocol drop lists; a baud item's value is its list position, a
	 * protocol item's value is the protocol ID reported by the device.
	 */
	private ArrayList<ComboItem> pBaudRateComboArray;
	private ArrayList<ComboItem> pProtocolArray;

	/**************************** for preset **********************************/
	private Button[] m_iPresetResponseBtn;

	/**
	 * Preset table rows built by InitPresetUI in the order GetChannelPresetAtomArray returns,
	 * which SavePreset relies on to match rows back to atoms.
	 */
	private Button[] m_iPresetSetView;

	private UICheckBox[] m_iPresetEnableView;
	private EditText[] m_iPresetNameView;

	/**************************** for cruise **********************************/
	private Button[] m_iCruiseResponseBtn;
	/**
	 * Working copy of the edited channel's cruises; it shares CruiseAtom objects with
	 * m_PtzCruiseArray, but add, modify and delete change only this list until SaveCruiseSet
	 * merges it back. Null means no cruise edit is open.
	 */
	private ArrayList<CruiseAtom> m_pChannelCuriseArray;

	/**************************** for track **********************************/
	private Button[] m_iTrackResponseBtn;

	/**************************** for other **********************************/

	private DropView m_iChannelSelectView;
	/**
	 * Drop lists of the preset-position screen opened by PresetSetResponse: the channel shown and
	 * the preset to go to or store.
	 */
	private DropView m_iPresetSelectView;

	/**
	 * Channel drop list of the track screen; it is locked while recording.
	 */
	private DropView m_pSetChannelCombo;

	/**
	 * Overlay holding a video screen (preset position, cruise preview or track); each opener
	 * removes an earlier one first, so only one exists at a time.
	 */
	AbsoluteLayout m_pPtzVideoView;
	/**
	 * Player inside m_pPtzVideoView; frames reach it only when their channel equals
	 * m_iFrameChannel.
	 */
	VideoView m_Player;
	int m_iFrameChannel;

	private Button m_pTrackSaveBtn;

	/**
	 * Channel being edited on the preset, cruise or track screens; PTZResponse, PTZResponse2, the
	 * track commands and the cruise commands all target it.
	 */
	private int m_iPresetSetChannel;

	/**
	 * Serial settings parsed from item 515, one per channel; the serial screen indexes it by
	 * channel, so it needs at least m_iVideoCount entries.
	 */
	private PTZ_SERIAL_INFO[] m_PtzSerialInfo;
	/**
	 * Parallel lists from the protocol item: name, ID and support flags sit at the same index.
	 */
	private ArrayList<String> m_PtzProtocolNameArray;
	private ArrayList<Integer> m_PtzProtocolIDArray;
	private ArrayList<Integer> m_PtzProtocolSupportArray;
	/**
	 * Limits read from the capability items; both stay 0 until those replies arrive, and with 0
	 * the cruise edit screen has no rows and every add or modify attempt shows the max-count
	 * message.
	 */
	int m_lMaxPresetNumPerCruise;
	int m_lMaxCruiseNumPerChannel;

	/**
	 * All presets and cruises of all channels, appended as reply items arrive and cleared by
	 * RequestConfigure before the advanced items are asked for again; each atom records its own
	 * channel.
	 */
	private ArrayList<PresetAtom> m_PtzPointArray = new ArrayList<PresetAtom>();
	private ArrayList<CruiseAtom> m_PtzCruiseArray = new ArrayList<CruiseAtom>();

	private ListView m_iCruiseListView;
	/**
	 * Adapter over m_pChannelCuriseArray itself, so removals from that list show after
	 * notifyDataSetChanged.
	 */
	private CruiseItemAdapter m_iConfigureAdapter;
	/**
	 * Position of the cruise opened for editing within m_pChannelCuriseArray (0 when adding); it
	 * is also the index sent with the cruise preview and stop commands.
	 */
	private int m_iCurrentCruiseIndex = 0;
	private EditText m_pCruiseNameEdit;

	/**
	 * One row of combos per cruise point, m_lMaxPresetNumPerCruise rows, built by
	 * InitCrusieOperationUI and read back by GetNewCruiseAtom.
	 */
	private DropView[] m_pCruisePresetCombo;
	private DropView[] m_pCruisePresetTimeCombo;
	private DropView[] m_pCruisePresetSpeedCombo;

	/**
	 * True when the edit screen was opened by Modify; GetNewCruiseAtom then keeps the existing
	 * cruise index instead of assigning a new one.
	 */
	boolean m_bCrusieModify;

	/**
	 * Shared overlay for the preset table, the cruise list and the cruise edit screen; each opener
	 * removes the previous content, and the cancel paths remove it and show the base layout again.
	 */
	private AbsoluteLayout m_iCruiseSetLayout;
	private int m_iViewWidth;
	private int m_iViewHeight;

	public PTZConfigure(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void SetupLayout() {
		// Sizes come from the layout params, so they must be set on this view before SetupLayout
		// runs.
		m_iViewWidth = this.getLayoutParams().width;
		m_iViewHeight = this.getLayoutParams().height;
		m_iWidthDensity = (float) m_iViewWidth / 480;
		m_iHeightDensity = (float) m_iViewHeight / 800;

		int height = ViewPositionDefine.ComputeXScale(40);
		int left = (int) (10 * m_iWidthDensity);
		// The title sits under the top button row, whose height DEFAULT_BTN_HEIGHT comes from
		// BaseConfigure, plus a scaled margin.
		int top = DEFAULT_BTN_HEIGHT + (int) (10 * m_iHeightDensity);
		int width = m_iViewWidth;
		m_iTitleView = AddTextViewToLayOut(getContext(), this,
				getContext().getString(R.string.Configure_PTZ_SerialPort),
				width, height, left / 2, top, 1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);

		// The bar is two tabs of one eighth width each, centred: for a 480-wide view each tab is
		// 60 wide and the bar starts at (480 - 120) / 2 = 180.
		int QTabWidth = m_iViewWidth / 8;
		int QTabHeight = DEFAULT_BOTTOM_BTN_HEIGHT;
		int QTabTop = m_iViewHeight - QTabHeight;
		AbsoluteLayout m_iLayout = AddOneABSLayout(mContext, this,
				m_iViewWidth, QTabHeight, 0, QTabTop);
		AddBGImageToView(this.getContext(), m_iLayout, R.drawable.tableback,
				m_iViewWidth, QTabHeight, 0, 0);
		m_iBottomTabBar = AddMenuBarToLayout(mContext, m_iLayout,
				QTabWidth * 2, QTabHeight, (m_iViewWidth - QTabWidth * 2) / 2,
				0, 1);

		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(QTabWidth,
				QTabHeight);
		l.width = QTabWidth;
		l.height = QTabHeight;
		l.weight = 1;
		l.leftMargin = 1;
		m_iBottomTabBar.setTabLayoutParams(l);

		QTab m_pSerialPortTab = m_iBottomTabBar.newTab();
		m_pSerialPortTab.setIcon(R.drawable.cfg_ptz_serialport,
				R.drawable.cfg_ptz_serialport);
		m_pSerialPortTab.setText(getContext().getString(R.string.Configure_PTZ_SerialPort));
		m_pSerialPortTab.setTag(PTZ_SERIAL_PORT_ID);
		m_pSerialPortTab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(m_pSerialPortTab);

		QTab m_pAdvancedTab = m_iBottomTabBar.newTab();
		m_pAdvancedTab.setText(getContext().getString(R.string.Configure_PTZ_Advanced));
		m_pAdvancedTab.setTag(PTZ_ADVANCED_ID);
		m_pAdvancedTab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_pAdvancedTab.setIcon(R.drawable.cfg_ptz_advance,
				R.drawable.cfg_ptz_advance);
		m_iBottomTabBar.addTab(m_pAdvancedTab);

		m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);

		// for check the ptz.
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// Asks for three capability items before any tab data. Read as signed shorts in
		// OnConfigureCommand, 64553, 64551 and 64554 become -983, -985 and -982, which that method
		// stores as the cruise-per-channel limit, the points-per-cruise limit and the protocol
		// list; the protocol reply then calls RequestConfigure for the tab contents.
		pConfigureList.add(64553);
		pConfigureList.add(64551);
		pConfigureList.add(64554);
		if (m_iParent != null) {
			m_iParent.RequestConfigureItemParams(pConfigureList, false);
		}
		pConfigureList.clear();

		// The progress view stays up until a Setup or Init method finishes building its screen.
		ShowProgressView();
	}

	/**
	 * Asks the parent for the items of the selected tab; bDefault is passed through so
	 * DefaultResponse can reuse this path. The replies come back through
	 * Base_QueryConfigureParams.
	 */
	private void RequestConfigure(boolean bDefault) {
		System.out.println("RequestConfigure");
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		switch ((Integer) m_iBottomTabBar.getTab().getTag()) {
		case PTZ_SERIAL_PORT_ID:
			// Item 515 holds the serial settings of all channels in one block.
			pConfigureList.add(515);
			break;
		case PTZ_ADVANCED_ID:
			// Reply items are appended to these lists, so they are emptied first; otherwise a
			// reload would duplicate every preset and cruise.
			m_PtzPointArray.clear();
			m_PtzCruiseArray.clear();
			// One preset item per channel, IDs 63488 + i, then one cruise item per channel, IDs
			// 63552 + i; OnConfigureCommand recovers the channel from each ID, and the advanced
			// screen is built once the last channel's cruise item is parsed.
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				pConfigureList.add(63488 + i);
			}
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				pConfigureList.add(63552 + i);
			}
			break;
		}
		if (m_iParent != null) {
			m_iParent
					.RequestConfigureItemParams(pConfigureList, bDefault);
		}
	}

	@Override
	public void DefaultResponse() {
		RequestConfigure(true);
	}

	/**
	 * Switching tabs tears down the current content and any open overlay, then requests the new
	 * tab's data; because m_iBaseLayout ends up null, m_iUIHandler builds the screen afresh when
	 * the reply is parsed.
	 */
	private OnTabClickedListener m_iMenuBarClick = new OnTabClickedListener() {
		public void onClick(QTab tab) {
			if (m_iBaseLayout != null) {
				m_iBaseLayout.removeAllViews();
				PTZConfigure.this.removeView(m_iBaseLayout);
				m_iBaseLayout = null;
			}
			ShowProgressView();
			// Each cancel method checks its own views for null, so this closes whichever overlay
			// is open without knowing which one it is.
			CancelCruiseSet();
			CancelPreset();
			CancelPresetVideoSet();
			CancelTrack();

			RequestConfigure(false);
		}
	};

	/**
	 * Only m_pSerialChooseAll uses this delegate; its state switches which row of controls is
	 * editable.
	 */
	private UICheckBoxInterface m_iCheckBoxClick = new UICheckBoxInterface() {
		public void UICheckBoxInterface_Clicked(int iChannel,
				boolean bCheckState) {
			CheckBoxNotify(bCheckState, PTZ_SERIAL_PORT_ID);
		}
	};

	/**
	 * Shared listener for every drop list; only the three checked below react at once, the others
	 * just hold a value that the save routines read later.
	 */
	private DropViewClick m_iDropViewClick = new DropViewClick() {
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter,
				int position, long id) {
			ComboItem pItem = (ComboItem) adapter.getItem(position);
			// This changes only the channel being displayed; m_iPresetSetChannel, which PTZ
			// commands target, is left as it was.
			if (view == m_iChannelSelectView) {
				m_iFrameChannel = pItem.iItemValue;
				if (m_Player != null) {
					RequestLive(m_iFrameChannel);
					m_Player.setVideoChannel(m_iFrameChannel);
					m_Player.UpdateLayOut();
				}
			} else if (view == m_iPresetSelectView) {
				// -1 is the None entry appended by PresetSetResponse, for which no command is
				// sent.
				if (m_iPresetSelectView.GetIntValue() != -1) {
					PTZResponse2(m_iPresetSelectView.GetIntValue());
				}
			} else if (view == m_pSetChannelCombo) {
				// On the track screen the choice moves both the displayed channel and the channel
				// that PTZ and record commands go to.
				m_iPresetSetChannel = pItem.iItemValue;
				m_iFrameChannel = m_iPresetSetChannel;
				if (m_Player != null) {
					RequestLive(m_iPresetSetChannel);
					m_Player.setVideoChannel(m_iPresetSetChannel);
					m_Player.UpdateLayOut();
				}
			}
		}
	};

	/**
	 * Builds the serial port table from m_PtzSerialInfo and the protocol lists, so it must run
	 * after both the protocol item and item 515 have been parsed.
	 */
	private void SetupSerialPortUI() {
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
			this.removeView(m_iBaseLayout);
			m_iBaseLayout = null;
		}

		m_iTitleView.setText(getContext().getString(R.string.Configure_PTZ_SerialPort));

		// An entry's value is its position, and the device's baudRate is that position: a stored 6
		// shows as 9600. The last entry, at position 14, has empty text.
		String[] pBaudRateArray = { "110", "300", "600", "1200", "2400",
				"4800", "9600", "19200", "38400", "57600", "115200", "230400",
				"460800", "921600", "" };
		pBaudRateComboArray = new ArrayList<ComboItem>();
		for (int i = 0; i < pBaudRateArray.length; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pBaudRateArray[i];
			pItem.iItemValue = i;
			pBaudRateComboArray.add(pItem);
		}

		pProtocolArray = new ArrayList<ComboItem>();
		// Protocol entries carry the device's protocol ID as value, so SetIntValue(protocol)
		// selects by ID rather than by position.
		for (int i = 0; i < m_PtzProtocolNameArray.size(); i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemString = m_PtzProtocolNameArray.get(i);
			pItem.iItemValue = m_PtzProtocolIDArray.get(i);
			System.out.println("pItem.iItemValue:" + pItem.iItemValue);
			pProtocolArray.add(pItem);
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);

		// The channel count also sets the number of table rows and the size of every per-channel
		// array below.
		int iCount = m_iParent.m_iVideoCount;

		// Content sits below the top buttons and title and above the tab bar.
		final int viewTop = DEFAULT_BTN_HEIGHT
				+ m_iTitleView.getLayoutParams().height + DEFAULT_TOP;
		final int viewHeight = m_iViewHeight - viewTop
				- m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0, viewTop);

		// Column widths as fractions of the view: 10% for the channel number, then 15%, 25%, 25%
		// and 25%, each less one margin, for enable, address, baud and protocol.
		final int iNaviTextWidth = (int) (0.1 * m_iViewWidth);
		final int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		final int iNaviTextTop = DEFAULT_TOP;
		final int iEnableWidth = (int) (0.15 * m_iViewWidth) - DEFAULT_LEFT;
		final int iAddressWidth = (int) (0.25 * m_iViewWidth) - DEFAULT_LEFT;
		final int iBaudRateWidth = (int) (0.25 * m_iViewWidth) - DEFAULT_LEFT;
		final int iProtocolWidth = (int) (0.25 * m_iViewWidth) - DEFAULT_LEFT;

		final int iViewHeight = (int) (50 * m_iHeightDensity);
		final int iDropViewHeight = (int) (200 * m_iHeightDensity);

		// Columns after the channel number start at iNaviTextWidth; baud and protocol add one and
		// two margins so the drop lists do not touch their neighbours.
		int iViewLeft = iNaviTextWidth;
		int fTopPosition = iNaviTextHeight;

		m_iTitleView.setText(getContext().getString(R.string.Configure_PTZ_SerialPort));
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_Channel), iNaviTextWidth,
				iNaviTextHeight, 0, iNaviTextTop, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_SerialPort_Enable), iEnableWidth,
				iNaviTextHeight, iViewLeft, iNaviTextTop, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_SerialPort_Address), iAddressWidth,
				iNaviTextHeight, iViewLeft + iEnableWidth, iNaviTextTop, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_SerialPort_BaudRate), iBaudRateWidth,
				iNaviTextHeight, iViewLeft + DEFAULT_LEFT + iEnableWidth
						+ iAddressWidth, iNaviTextTop, 1).setGravity(
				Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_SerialPort_Protocol), iProtocolWidth,
				iNaviTextHeight, iViewLeft + 2 * DEFAULT_LEFT + iEnableWidth
						+ iAddressWidth + iBaudRateWidth, iNaviTextTop,
				1).setGravity(Gravity.CENTER);
		fTopPosition += iNaviTextHeight;

		// Only the rows scroll; the column headers stay fixed above.
		ScrollView m_iSerialPortView = AddScrollViewToLayout(getContext(),
				m_iBaseLayout, m_iViewWidth, viewHeight - fTopPosition, 0,
				fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iSerialPortView, m_iViewWidth,
				viewHeight - fTopPosition, 0, 0);

		fTopPosition = 0;
		m_pSerialEnable = new UICheckBox[iCount];
		m_pSerialAddress = new EditText[iCount];
		m_pSerialBaud = new DropView[iCount];
		m_pSerialProtocol = new DropView[iCount];

		InputFilter[] fliters = new InputFilter[1];
		fliters[0] = new EditTextFilter(3);
		// The loop runs one extra pass: i == iCount adds the choose-all row below the channel
		// rows.
		for (int i = 0; i <= iCount; i++) {
			if (i == iCount) {
				fTopPosition += DEFAULT_TOP;
				m_pSerialChooseAll = AddCheckBoxToLayout(getContext(), layout,
						getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll),
						false, iNaviTextWidth, iViewHeight, 3,
						fTopPosition, 1);
				m_pSerialChooseAll.SetDelegate(m_iCheckBoxClick);

				m_pSerialEnableAll = AddCheckBoxToLayout(getContext(), layout,
						"", false, iEnableWidth, iViewHeight, iViewLeft
								+ (iEnableWidth - iViewHeight + 8) / 2,
						fTopPosition, 1);
				// The all-row controls start disabled; CheckBoxNotify enables them when choose-all
				// is checked.
				m_pSerialEnableAll.setCheckClick(false);

				m_pSerialAddressAll = AddEditTextToLayOut(getContext(), layout,
						"", iAddressWidth, iViewHeight, iViewLeft
								+ iEnableWidth, fTopPosition, 1, 2);
				// CheckBoxNotify never enables this field, so SaveSerialPort reads each channel's
				// own address even in choose-all mode.
				m_pSerialAddressAll.setEnabled(false);

				m_pSerialBaudAll = AddDropViewToLayout(
						getContext(),
						layout,
						iBaudRateWidth,
						iViewHeight,
						iBaudRateWidth,
						iDropViewHeight,
						false,
						iViewLeft + DEFAULT_LEFT + iEnableWidth + iAddressWidth,
						fTopPosition, 1);
				m_pSerialBaudAll.setItemInterface(m_iDropViewClick);
				m_pSerialBaudAll.setValues(pBaudRateComboArray);
				// The all-row drop lists start with channel 1's settings.
				m_pSerialBaudAll
						.SetIntValue(m_PtzSerialInfo[0].baudRate);

				m_pSerialProtocolAll = AddDropViewToLayout(
						getContext(),
						layout,
						iProtocolWidth,
						iViewHeight,
						iBaudRateWidth,
						iDropViewHeight,
						false,
						iViewLeft + 2 * DEFAULT_LEFT + iEnableWidth
								+ iAddressWidth + iBaudRateWidth, fTopPosition, 1);
				m_pSerialProtocolAll.setItemInterface(m_iDropViewClick);
				m_pSerialProtocolAll.setValues(pProtocolArray);
				m_pSerialProtocolAll.SetIntValue(
						m_PtzSerialInfo[0].protocol);
			} else {
				AddTextViewToLayOut(getContext(), layout, (i + 1) + "",
						iNaviTextWidth, iViewHeight, 0, fTopPosition, 1).setGravity(
						Gravity.CENTER);

				// Centres the check box in its column: with a 60-wide column and a 50-high row it
				// starts (60 - 50 + 8) / 2 = 9 into the column.
				m_pSerialEnable[i] = AddCheckBoxToLayout(getContext(), layout,
						"", false, iEnableWidth, iViewHeight, iViewLeft
								+ (iEnableWidth - iViewHeight + 8) / 2,
						fTopPosition, 1);
				m_pSerialEnable[i]
						.SetCheckState(m_PtzSerialInfo[i].bEnable == 1);

				m_pSerialAddress[i] = AddEditTextToLayOut(getContext(), layout,
						"", iAddressWidth, iViewHeight, iViewLeft
								+ iEnableWidth, fTopPosition, 1, 2);
				// devAddr is a signed byte; masking with 0xFF shows it as 0 to 255, so a stored
				// -56 reads as 200.
				m_pSerialAddress[i]
						.setText(""
								+ (m_PtzSerialInfo[i].devAddr & 0xFF));
				// Input length is limited by EditTextFilter(3); values above 255 are clamped when
				// saving.
				m_pSerialAddress[i].setFilters(fliters);

				m_pSerialBaud[i] = AddDropViewToLayout(
						getContext(),
						layout,
						iBaudRateWidth,
						iViewHeight,
						iBaudRateWidth,
						iDropViewHeight,
						true,
						iViewLeft + DEFAULT_LEFT + iEnableWidth + iAddressWidth,
						fTopPosition, 1);
				m_pSerialBaud[i].setValues(pBaudRateComboArray);
				m_pSerialBaud[i]
						.SetIntValue(m_PtzSerialInfo[i].baudRate);
				m_pSerialBaud[i].setItemInterface(m_iDropViewClick);

				m_pSerialProtocol[i] = AddDropViewToLayout(
						getContext(),
						layout,
						iProtocolWidth,
						iViewHeight,
						iBaudRateWidth,
						iDropViewHeight,
						true,
						iViewLeft + 2 * DEFAULT_LEFT + iEnableWidth
								+ iAddressWidth + iBaudRateWidth, fTopPosition, 1);
				m_pSerialProtocol[i].setValues(pProtocolArray);
				m_pSerialProtocol[i]
						.SetIntValue(m_PtzSerialInfo[i].protocol);
				m_pSerialProtocol[i].setItemInterface(m_iDropViewClick);
			}
			fTopPosition += iViewHeight + DEFAULT_TOP;
		}

		// An empty 200-high view under the last row extends the scrolled content past it.
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0,
				fTopPosition, 1);
		HideProgressView();
	}

	/**
	 * Refreshes the existing controls after a reload, such as DefaultResponse, instead of
	 * rebuilding them; m_PtzSerialInfo must again hold at least m_iVideoCount entries.
	 */
	private void UpdateSerialPortUI() {
		for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
			m_pSerialEnable[i]
					.SetCheckState(m_PtzSerialInfo[i].bEnable == 1);
			m_pSerialAddress[i].setText(""
					+ (m_PtzSerialInfo[i].devAddr & 0xFF));
			m_pSerialBaud[i].SetIntValue(m_PtzSerialInfo[i].baudRate);
			m_pSerialProtocol[i]
					.SetIntValue(m_PtzSerialInfo[i].protocol);
		}
	}

	/**
	 * Sends command 16 with the chosen preset index to the channel being edited, as soon as the
	 * preset is picked.
	 */
	private void PTZResponse2(int iPreset) {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(m_iPresetSetChannel,
					16, iPreset, 4);
		}
	}

	/**
	 * Makes either the per-channel controls or the all-row controls editable, never both at once;
	 * id names the calling screen and only PTZ_SERIAL_PORT_ID is handled.
	 */
	private void CheckBoxNotify(boolean bCheckState, int id) {
		switch (id) {
		case PTZ_SERIAL_PORT_ID:
			if (bCheckState) {
				for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
					m_pSerialEnable[i].setCheckClick(false);
					m_pSerialAddress[i]
							.setEnabled(false);
					m_pSerialBaud[i].SetTriangleClickable(false);
					m_pSerialProtocol[i]
							.SetTriangleClickable(false);
				}
				m_pSerialEnableAll.setCheckClick(true);
				m_pSerialBaudAll.SetTriangleClickable(true);
				m_pSerialProtocolAll.SetTriangleClickable(true);
			} else {
				for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
					m_pSerialEnable[i].setCheckClick(true);
					m_pSerialAddress[i].setEnabled(true);
					m_pSerialBaud[i].SetTriangleClickable(true);
					m_pSerialProtocol[i].SetTriangleClickable(true);
				}
				m_pSerialEnableAll.setCheckClick(false);
				m_pSerialBaudAll.SetTriangleClickable(false);
				m_pSerialProtocolAll.SetTriangleClickable(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one row per channel with Setting buttons for preset, cruise and track; each opens its
	 * overlay and hides this layout.
	 */
	private void SetupAdvanceUI() {
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
			this.removeView(m_iBaseLayout);
			m_iBaseLayout = null;
		}
		m_iTitleView.setText(getContext().getString(R.string.Configure_PTZ_Advanced));

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);

		int iCount = m_iParent.m_iVideoCount;

		final int viewTop = DEFAULT_BTN_HEIGHT
				+ m_iTitleView.getLayoutParams().height + DEFAULT_TOP;
		final int viewHeight = m_iViewHeight - viewTop
				- m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(this.getContext(), this, m_iViewWidth,
				viewHeight, 0, viewTop);

		final int iNaviTextWidth = (int) (0.1 * m_iViewWidth);
		final int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		final int iNaviTextTop = DEFAULT_TOP;
		final int iNaviTextLeft = (int) (0.2 * iNaviTextWidth);
		final int iBtnWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		final int iBtnHeight = (int) (50 * m_iHeightDensity);

		int iViewLeft = iNaviTextWidth + iNaviTextLeft;
		int fTopPosition = iNaviTextHeight;

		m_iTitleView
				.setText(getContext().getString(R.string.Configure_PTZ_Advanced));
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_Channel), iNaviTextWidth,
				iNaviTextHeight, 0, iNaviTextTop, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Preset), iBtnWidth,
				iNaviTextHeight, iViewLeft, iNaviTextTop, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Crise), iBtnWidth,
				iNaviTextHeight, iViewLeft + iBtnWidth + DEFAULT_LEFT,
				iNaviTextTop, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Track), iBtnWidth,
				iNaviTextHeight, iViewLeft + 2 * iBtnWidth + 2 * DEFAULT_LEFT,
				iNaviTextTop, 1).setGravity(Gravity.CENTER);
		fTopPosition += DEFAULT_TOP;

		ScrollView m_iAdvanceView = AddScrollViewToLayout(getContext(),
				m_iBaseLayout, m_iViewWidth, viewHeight - fTopPosition, 0,
				fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iAdvanceView,
				m_iViewWidth, viewHeight - fTopPosition, 0, viewTop);

		fTopPosition = 0;
		m_iPresetResponseBtn = new Button[iCount];
		m_iCruiseResponseBtn = new Button[iCount];
		m_iTrackResponseBtn = new Button[iCount];
		for (int i = 0; i < iCount; i++) {
			AddTextViewToLayOut(getContext(), layout, (i + 1) + "",
					iNaviTextWidth, iBtnHeight, 0, fTopPosition, 1)
					.setGravity(Gravity.CENTER);

			m_iPresetResponseBtn[i] = AddButtonToLayout(getContext(), layout,
					getContext().getString(R.string.Configure_Setting),
					iBtnWidth, iBtnHeight, iViewLeft, fTopPosition, 1);
			// Preset tags are offset by PTZ_ADVANCED_SET_ID, so the second channel (index 1) gets
			// 1101.
			m_iPresetResponseBtn[i].setTag(PTZ_ADVANCED_SET_ID + i);
			m_iPresetResponseBtn[i].setOnClickListener(m_iPresetClick);
			m_iPresetResponseBtn[i].setGravity(Gravity.CENTER);

			m_iCruiseResponseBtn[i] = AddButtonToLayout(getContext(), layout,
					getContext().getString(R.string.Configure_Setting), iBtnWidth, iBtnHeight,
					iViewLeft + iBtnWidth + DEFAULT_LEFT, fTopPosition, 1);
			// The expression reduces to i, so cruise and track tags are plain channel indices,
			// which their click handlers compare against directly.
			m_iCruiseResponseBtn[i].setTag(PTZ_PLAY_CRUISE_ID + i
					- PTZ_PLAY_CRUISE_ID);
			m_iCruiseResponseBtn[i].setOnClickListener(m_iCruiseClick);
			m_iCruiseResponseBtn[i].setGravity(Gravity.CENTER);

			m_iTrackResponseBtn[i] = AddButtonToLayout(getContext(), layout,
					getContext().getString(R.string.Configure_Setting), iBtnWidth, iBtnHeight,
					iViewLeft + 2 * iBtnWidth + 2 * DEFAULT_LEFT, fTopPosition, 1);
			m_iTrackResponseBtn[i].setTag(PTZ_PLAY_TRACK_ID + i
					- PTZ_PLAY_TRACK_ID);
			m_iTrackResponseBtn[i].setOnClickListener(m_iTrackClick);
			m_iTrackResponseBtn[i].setGravity(Gravity.CENTER);
			fTopPosition += iBtnHeight + DEFAULT_TOP;
		}

		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0,
				fTopPosition, 1);
		HideProgressView();
	}

	/**
	 * Filters by channel but keeps the same CruiseAtom objects, so changing an atom in the result
	 * changes it in m_PtzCruiseArray too, while removing from the result does not.
	 */
	private ArrayList<CruiseAtom> GetChannelCruiseAtomArray(int iChannel) {
		ArrayList<CruiseAtom> pArray = new ArrayList<CruiseAtom>();
		for (int i = 0; i < m_PtzCruiseArray.size(); i++) {
			CruiseAtom pAtom = m_PtzCruiseArray.get(i);
			if (pAtom.m_iCruiseInChannel == iChannel) {
				pArray.add(pAtom);
			}
		}
		return pArray;
	}

	/**
	 * Like the cruise helper, this returns the very objects held in m_PtzPointArray; SavePreset
	 * relies on that identity.
	 */
	private ArrayList<PresetAtom> GetChannelPresetAtomArray(int iChannel) {
		ArrayList<PresetAtom> pArray = new ArrayList<PresetAtom>();
		for (int i = 0; i < m_PtzPointArray.size(); i++) {
			PresetAtom pAtom = m_PtzPointArray.get(i);
			if (pAtom.m_iPresetInChannel == iChannel) {
				pArray.add(pAtom);
			}
		}
		return pArray;
	}

	/**
	 * Builds a cruise from the open edit screen, so the edit controls must exist. Rows whose
	 * preset is None (-1) are dropped, leaving the remaining points packed in row order; with rows
	 * 1 and 3 set, the cruise has two points.
	 */
	private CruiseAtom GetNewCruiseAtom() {
		CruiseAtom pNewCruiseAtom = new CruiseAtom();
		pNewCruiseAtom.m_iCruiseInChannel = m_iPresetSetChannel;
		pNewCruiseAtom.m_strCrusieName = m_pCruiseNameEdit.getText()
				.toString().trim();
		for (int i = 0; i < m_lMaxPresetNumPerCruise; i++) {
			if (m_pCruisePresetCombo[i].GetIntValue() != -1) {
				PresetAtom pNewPrestAtom = new PresetAtom();
				pNewPrestAtom.m_iWellSpeed = m_pCruisePresetSpeedCombo[i]
						.GetIntValue();
				pNewPrestAtom.m_iWellTime = (short) m_pCruisePresetTimeCombo[i]
						.GetIntValue();
				pNewPrestAtom.m_iPresetIndex = m_pCruisePresetCombo[i]
						.GetIntValue();
				pNewCruiseAtom.m_PresetArray.add(pNewPrestAtom);
			}
		}
		pNewCruiseAtom.m_iPrsetsNumInCrusie = pNewCruiseAtom.m_PresetArray
				.size();

		// A modified cruise keeps its index; a new one gets the count of this channel's cruises in
		// m_PtzCruiseArray, e.g. 2 when two are stored, so unsaved additions in the working copy
		// are not counted.
		pNewCruiseAtom.m_iCruiseIndex = m_bCrusieModify ? m_pChannelCuriseArray
				.get(m_iCurrentCruiseIndex).m_iCruiseIndex
				: GetChannelCruiseArray(m_iPresetSetChannel).size();
		return pNewCruiseAtom;
	}

	/**
	 * Turns the channel's cruises into combo items valued by cruise index.
	 */
	private ArrayList<ComboItem> GetChannelCruiseArray(int iChannel) {
		ArrayList<ComboItem> pArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_PtzCruiseArray.size(); i++) {
			CruiseAtom pAtom = m_PtzCruiseArray.get(i);
			if (pAtom.m_iCruiseInChannel == iChannel) {
				ComboItem pItem = new ComboItem();
				pItem.iItemString = pAtom.m_strCrusieName;
				pItem.iItemValue = pAtom.m_iCruiseIndex;
				pArray.add(pItem);
			}
		}
		return pArray;
	}

	private OnClickListener m_iPresetClick = new OnClickListener() {
		public void onClick(View v) {
			// Recovers the channel index from the tag; the loop only confirms 0 <= tag <
			// m_iVideoCount before opening the preset table.
			int tag = (Integer) v.getTag() - PTZ_ADVANCED_SET_ID;
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				if (tag == i) {
					ShowProgressView();
					InitPresetUI(tag);
					m_iBaseLayout.setVisibility(INVISIBLE);
					break;
				}
			}
		}
	};

	/**
	 * One listener for all overlay OK and Cancel buttons, dispatched by tag.
	 */
	private OnClickListener m_iBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			switch (tag) {
			case PTZ_PRESET_SAVE:
				SavePreset();
				break;
			case PTZ_PRESET_CANCEL:
				CancelPreset();
				break;
			case PTZ_CRUISE_SAVE:
				SaveCruiseSet();
				break;
			case PTZ_CRUISE_CANCEL:
				CancelCruiseSet();
				break;
			case PTZ_PRESET_PRESET_SAVE:
				SavePresetVideoSet();
				break;
			case PTZ_PRESET_PRESET_CANCEL:
				CancelPresetVideoSet();
				break;
			case PTZ_TRACK_SAVE:
				SaveTrack();
				break;
			case PTZ_TRACK_CANCEL:
				CancelTrack();
				break;
			case PTZ_CRUISE_PREVIEW:
				CruisePreviewOK();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The tag is the row position in the preset table, which PresetSetResponse uses to preselect
	 * that preset.
	 */
	private OnClickListener m_iPresetSetClick = new OnClickListener() {
		public void onClick(View v) {
			ShowProgressView();
			PresetSetResponse((Integer) v.getTag());
		}
	};

	private OnClickListener m_iCruiseClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				if (tag == i) {
					ShowProgressView();
					InitCruiseUI(tag);
					m_iBaseLayout.setVisibility(INVISIBLE);
					break;
				}
			}
		}
	};

	/**
	 * m_iSelectIndex is the selected row of the cruise list; iCruiseAdd remembers whether the edit
	 * screen was opened for add or for modify.
	 */
	int m_iSelectIndex = 0;
	int iCruiseAdd = 0;
	private OnClickListener m_iCruiseSetClick = new OnClickListener() {
		public void onClick(View v) {
			int nIndex = (Integer) v.getTag();
			switch (nIndex) {
			case PTZ_CRUISE_ADD:
				iCruiseAdd = PTZ_CRUISE_ADD;
				CruiseAddResponse();
				break;
			case PTZ_CRUISE_MODIFY:
				iCruiseAdd = PTZ_CRUISE_MODIFY;
				CruiseModifyResponse();
				break;
			case PTZ_CRUISE_DELETE:
				CruiseDeleteResponse();
				break;
			case PTZ_CRUISE_OPERATION_PREVIEW:
				CruisePreview();
				break;
			case PTZ_CRUISE_OPERATION_SAVE:
				CruiseItemSave();
				break;
			case PTZ_CRUISE_OPERATION_CANCEL:
				CruiseItemCancel();
				break;
			default:
				break;
			}
		}
	};

	private OnClickListener m_iTrackClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				if (tag == i) {
					ShowProgressView();
					InitTrackUI(tag);
					m_iBaseLayout.setVisibility(INVISIBLE);
					break;
				}
			}
		}
	};

	/**
	 * Opens the preset table for one channel in m_iCruiseSetLayout, one row per preset parsed for
	 * that channel with its enable flag, name and a Setting button; edits stay in the views until
	 * SavePreset.
	 */
	private void InitPresetUI(int iChannel) {
		if (iChannel >= 0) {
			// The shared overlay may still hold another screen, which is removed before this one
			// is built.
			if (m_iCruiseSetLayout != null) {
				m_iCruiseSetLayout.removeAllViews();
				this.removeView(m_iCruiseSetLayout);
				m_iCruiseSetLayout = null;
			}
			HideBaseLayout();
			m_iTitleView.setVisibility(INVISIBLE);
			m_iPresetSetChannel = iChannel;

			final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
			final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
			final int DEFAULT_BTN_WIDTH = (int) (50 * m_iWidthDensity); 
			final int DEFAULT_BTN_HEIGHT = (int) (50 * m_iHeightDensity);
			final int viewLeft = m_iViewWidth - 2 * DEFAULT_BTN_WIDTH - 3
					* DEFAULT_LEFT;
			final int viewTop = DEFAULT_TOP;
			final int viewHeight = m_iViewHeight
					- m_iBottomTabBar.getLayoutParams().height - viewTop;
			m_iCruiseSetLayout = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0,
					viewTop);
			Button okButton = AddButtonToLayout(getContext(), m_iCruiseSetLayout,
					getContext().getString(R.string.Configure_OK),
					DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT, viewLeft, 0, 1);
			okButton.setGravity(Gravity.CENTER);
			okButton.setTag(PTZ_PRESET_SAVE);
			okButton.setOnClickListener(m_iBtnClick);

			Button cancelButton = AddButtonToLayout(getContext(), m_iCruiseSetLayout,
					getContext().getString(R.string.Configure_Cancel),
					DEFAULT_BTN_WIDTH + DEFAULT_LEFT, DEFAULT_BTN_HEIGHT,
					viewLeft + DEFAULT_BTN_WIDTH, 0, 1);
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setTag(PTZ_PRESET_CANCEL);
			cancelButton.setOnClickListener(m_iBtnClick);

			int fTopPosition = viewTop + DEFAULT_BTN_HEIGHT;
			AddTextViewToLayOut(
					getContext(),
					m_iCruiseSetLayout,
					getContext().getString(
							R.string.Configure_PTZ_Advanced__Preset_Set),
					m_iViewWidth, DEFAULT_BTN_HEIGHT, DEFAULT_LEFT / 2,
					fTopPosition, 1).setTextSize(GlobalUnit.m_SubTitleSize);

			fTopPosition += DEFAULT_BTN_HEIGHT;

			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_Channel) + " "
					+ (iChannel + 1), m_iViewWidth, DEFAULT_BTN_HEIGHT,
					DEFAULT_LEFT / 2, fTopPosition, 1).setTextSize(
					GlobalUnit.m_SubTitleSize);

			fTopPosition += DEFAULT_BTN_HEIGHT + DEFAULT_TOP;

			final int iNaviTextHeight = (int) (30 * m_iHeightDensity);
			final int iIndexWidth = (int) (0.15 * m_iViewWidth) - DEFAULT_LEFT;
			final int iEnableWidth = (int) (0.15 * m_iViewWidth) - DEFAULT_LEFT;
			final int iNameWidth = (int) (0.4 * m_iViewWidth) - DEFAULT_LEFT;
			final int iSetWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;

			final int iContentHeight = (int) (50 * m_iHeightDensity);
			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_PTZ_Advanced_Preset_NO), iIndexWidth,
					iNaviTextHeight, 0, fTopPosition, 1).setGravity(
					Gravity.CENTER);
			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_PTZ_Advanced_Preset_Enable),
					iEnableWidth, iNaviTextHeight, iIndexWidth, fTopPosition, 1)
					.setGravity(Gravity.CENTER);
			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_PTZ_Advanced_Preset_Name), iNameWidth,
					iNaviTextHeight, iIndexWidth + iEnableWidth + DEFAULT_LEFT
							* 2, fTopPosition, 1).setGravity(Gravity.CENTER);
			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_PTZ_Advanced_Preset_Trigger), iSetWidth,
					iNaviTextHeight, iIndexWidth + iEnableWidth + iNameWidth
							+ DEFAULT_LEFT * 3, fTopPosition, 1).setGravity(
					Gravity.CENTER);

			final int scrollHeight = viewHeight - DEFAULT_BTN_HEIGHT
					- DEFAULT_TOP - iNaviTextHeight - DEFAULT_TOP;
			fTopPosition += iNaviTextHeight + DEFAULT_TOP;
			ScrollView scrollview = AddScrollViewToLayout(getContext(),
					m_iCruiseSetLayout, m_iViewWidth, scrollHeight, 0,
					fTopPosition, 1);
			AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview,
					m_iViewWidth, scrollHeight, 0, 0);

			fTopPosition = DEFAULT_TOP;

			ArrayList<PresetAtom> pChannelPresetArray = GetChannelPresetAtomArray(iChannel);
			int iCount = pChannelPresetArray.size();
			m_iPresetEnableView = new UICheckBox[iCount];
			m_iPresetNameView = new EditText[iCount];
			m_iPresetSetView = new Button[iCount];

			InputFilter[] filters = new InputFilter[1];
			// Preset names are limited by EditTextFilter(32).
			filters[0] = new EditTextFilter(32);
			for (int i = 0; i < iCount; i++) {
				PresetAtom pAtom = pChannelPresetArray.get(i);
				AddTextViewToLayOut(getContext(), layout, (i + 1) + "",
						iIndexWidth, iNaviTextHeight, 0, fTopPosition, 1)
						.setGravity(Gravity.CENTER);
				m_iPresetEnableView[i] = AddCheckBoxToLayout(getContext(),
						layout, "", false, iEnableWidth, iContentHeight,
						iIndexWidth + (iEnableWidth - iContentHeight + 8) / 2,
						fTopPosition, 1);
				m_iPresetEnableView[i]
						.SetCheckState(pAtom.m_bPresetEnable == 1);
				m_iPresetNameView[i] = AddEditTextToLayOut(getContext(), layout,
						"", iNameWidth, iContentHeight, iIndexWidth
								+ iEnableWidth + DEFAULT_LEFT * 2, fTopPosition, 1, 1);
				m_iPresetNameView[i].setFilters(filters);
				m_iPresetNameView[i].setText(pAtom.m_strPresetName);
				m_iPresetSetView[i] = AddButtonToLayout(getContext(), layout,
						getContext()
								.getString(R.string.Configure_Setting),
						iSetWidth, iContentHeight, iIndexWidth + iEnableWidth
								+ iNameWidth + DEFAULT_LEFT * 3, fTopPosition, 1);
				m_iPresetSetView[i].setOnClickListener(m_iPresetSetClick);
				m_iPresetSetView[i].setTag(i);
				m_iPresetSetView[i].setGravity(Gravity.CENTER);
				fTopPosition += iContentHeight + DEFAULT_TOP;
			}

			AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0,
					fTopPosition, 1);
			HideProgressView();
		}
	}

	/**
	 * Copies names and enable flags from the table back into the atoms. Row i must match the order
	 * InitPresetUI used, which holds while m_PtzPointArray is unchanged; the identity match (==)
	 * works because GetChannelPresetAtomArray returns the stored objects rather than copies.
	 */
	private void SavePreset() {
		ArrayList<PresetAtom> pChannelPresetArray = GetChannelPresetAtomArray(m_iPresetSetChannel);
		int iChannelPresetCount = pChannelPresetArray.size();
		int iOriginCount = m_PtzPointArray.size();
		for (int i = 0; i < iChannelPresetCount; i++) {
			PresetAtom pAtom = pChannelPresetArray.get(i);
			for (int j = 0; j < iOriginCount; j++) {
				PresetAtom pAtomOrigin = m_PtzPointArray.get(j);
				if (pAtom == pAtomOrigin) {
					pAtomOrigin.m_strPresetName = m_iPresetNameView[i]
							.getText().toString();
					pAtomOrigin.m_bPresetEnable = m_iPresetEnableView[i]
							.GetCheckState() ? (byte) 1 : (byte) 0;
					m_PtzPointArray.set(j, pAtomOrigin);
					break;
				}
			}
		}
		// Saving ends like cancelling; nothing goes to the device until SaveResponse.
		CancelPreset();
	}

	/**
	 * Closes the preset table and shows the advanced layout again; with no table open it only
	 * makes the base layout and title visible.
	 */
	private void CancelPreset() {
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.removeAllViews();
			this.removeView(m_iCruiseSetLayout);
			m_iCruiseSetLayout = null;
		}

		ShowBaseLayout();
		m_iTitleView.setVisibility(VISIBLE);
		if (m_iBaseLayout != null) {
			m_iBaseLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Opens the live-video screen for moving the camera to a preset and storing it. The preset
	 * table is hidden rather than removed, so CancelPresetVideoSet can show it again; tag is the
	 * clicked row position.
	 */
	private void PresetSetResponse(int tag) {
		m_iFrameChannel = m_iPresetSetChannel;
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.setVisibility(INVISIBLE);
		}
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}
		ArrayList<ComboItem> pChannelNumArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem item = new ComboItem();
			// Labels number channels from 1, values from 0.
			item.iItemString = getContext().getString(R.string.Configure_Channel)
					+ (i + 1);
			item.iItemValue = i;
			pChannelNumArray.add(item);
		}

		// None (-1) is appended last, so real presets keep their table positions and get(tag)
		// finds the clicked one.
		ArrayList<ComboItem> pChanelPresetArray = GetChannelPresetArray(m_iPresetSetChannel);
		ComboItem pTopItem = new ComboItem();
		pTopItem.iItemString = getContext().getString(R.string.Configure_Alarm_Trigger_FS_None);
		pTopItem.iItemValue = -1;
		pChanelPresetArray.add(pTopItem);

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		final int DEFAULT_BTN_WIDTH = (int) (50 * m_iWidthDensity);
		final int DEFAULT_BTN_HEIGHT = (int) (50 * m_iHeightDensity);
		final int viewLeft = m_iViewWidth - 2 * DEFAULT_BTN_WIDTH - 3
				* DEFAULT_LEFT;
		final int viewTop = DEFAULT_TOP;
		final int viewHeight = m_iViewHeight
				- m_iBottomTabBar.getLayoutParams().height - viewTop;
		m_pPtzVideoView = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0, viewTop);

		Button iBtn = AddButtonToLayout(getContext(), m_pPtzVideoView, getContext()
				.getString(R.string.Configure_OK), DEFAULT_BTN_WIDTH,
				DEFAULT_BTN_HEIGHT, viewLeft, 0, 1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(PTZ_PRESET_PRESET_SAVE);
		iBtn.setOnClickListener(m_iBtnClick);
		iBtn = AddButtonToLayout(getContext(), m_pPtzVideoView, getContext()
				.getString(R.string.Configure_Cancel), DEFAULT_BTN_WIDTH
				+ DEFAULT_LEFT, DEFAULT_BTN_HEIGHT, viewLeft
				+ DEFAULT_BTN_WIDTH, 0, 1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(PTZ_PRESET_PRESET_CANCEL);
		iBtn.setOnClickListener(m_iBtnClick);

		int fTopPosition = viewTop + DEFAULT_BTN_HEIGHT;
		AddTextViewToLayOut(
				getContext(),
				m_pPtzVideoView,
				getContext().getString(
						R.string.Configure_PTZ_Advanced_Cruise_Preset_Name),
				m_iViewWidth, DEFAULT_BTN_HEIGHT, DEFAULT_LEFT / 2,
				fTopPosition, 1).setTextSize(GlobalUnit.m_TextSize);

		fTopPosition += DEFAULT_BTN_HEIGHT + DEFAULT_TOP;

		int dropviewWidth = (int) (0.3 * m_iViewWidth);
		int textviewWidth = (int) (0.2 * m_iViewWidth) - DEFAULT_LEFT;

		AddTextViewToLayOut(getContext(), m_pPtzVideoView, getContext()
				.getString(R.string.Configure_Channel), textviewWidth,
				DEFAULT_BTN_HEIGHT, 0, fTopPosition, 1).setGravity(Gravity.CENTER);
		m_iChannelSelectView = AddDropViewToLayout(getContext(),
				m_pPtzVideoView, dropviewWidth, DEFAULT_BTN_HEIGHT,
				dropviewWidth, (int) (150 * m_iHeightDensity), true,
				textviewWidth, fTopPosition, 1);
		m_iChannelSelectView.setValues(pChannelNumArray);
		// Item values equal positions in this list, so get(channel) selects the edited channel.
		m_iChannelSelectView.SetIntValue(pChannelNumArray
						.get(m_iPresetSetChannel).iItemValue);
		m_iChannelSelectView.setItemInterface(m_iDropViewClick);

		AddTextViewToLayOut(getContext(), m_pPtzVideoView, getContext()
				.getString(R.string.Configure_PTZ_Advanced_PresetSet_Index),
				textviewWidth, DEFAULT_BTN_HEIGHT, dropviewWidth
						+ textviewWidth, fTopPosition, 1).setGravity(
				Gravity.CENTER);
		m_iPresetSelectView = AddDropViewToLayout(getContext(), m_pPtzVideoView,
				dropviewWidth, DEFAULT_BTN_HEIGHT, dropviewWidth,
				(int) (250 * m_iHeightDensity), true, textviewWidth * 2
						+ dropviewWidth, fTopPosition, 1);
		m_iPresetSelectView.setValues(pChanelPresetArray);
		m_iPresetSelectView.SetIntValue(pChanelPresetArray
						.get(tag).iItemValue);
		m_iPresetSelectView.setItemInterface(m_iDropViewClick);

		fTopPosition += DEFAULT_BTN_HEIGHT + DEFAULT_TOP;

		// The video area fills the space under the drop lists, inset by two margins on each side.
		int iViewHeight = viewHeight - fTopPosition;
		int videoWidth = m_iViewWidth - 4 * DEFAULT_LEFT;
		int videoHeight = iViewHeight - DEFAULT_TOP;
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_pPtzVideoView,
				videoWidth, videoHeight, DEFAULT_LEFT * 2, fTopPosition);
		// The player must exist before RequestLive, which may call m_Player.ShowNoAuthority.
		InitPlayerUI(true, layout);
		RequestLive(m_iPresetSetChannel);
		HideProgressView();
	}

	/**
	 * Sends command 15 for the channel and preset chosen in the drop lists, which may differ from
	 * the preset table's channel. With None chosen, the index sent is -1.
	 */
	private void SavePresetVideoSet() {
		int lChannel = m_iChannelSelectView.GetIntValue();
		int lPointIndex = m_iPresetSelectView.GetIntValue();
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(lChannel,
					15, lPointIndex, 4);
		}
		// After the command the screen returns to the preset table.
		CancelPresetVideoSet();
	}

	/**
	 * Stops live video, removes the video screen and shows the preset table hidden by
	 * PresetSetResponse.
	 */
	private void CancelPresetVideoSet() {
		ReleasePlayer();
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Adds a VideoView filling pView and, when bShowPTZ is set, an overlaid pad of direction,
	 * zoom, focus and iris buttons; each button sends its command on press and 0 on release
	 * through PTZResponse.
	 */
	private void InitPlayerUI(boolean bShowPTZ, AbsoluteLayout pView) {
		final int lViewWidth = pView.getLayoutParams().width;
		final int lViewHeight = pView.getLayoutParams().height;
		final int iViewWidth = (int) (200 * m_iWidthDensity);
		final int iViewHeight = (int) (200 * m_iHeightDensity);
		final int iButtonWidth = ViewPositionDefine.ComputeXScale(30);
		final int iButtonHeight = ViewPositionDefine.ComputeXScale(30);
		final int iVDistance = ViewPositionDefine.ComputeYScale(4);
		final int iHDistance = iVDistance;
		// The round pane is square and fills the pad height minus the top and bottom gaps.
		final int iPaneHeight = iViewHeight - iVDistance * 2;
		final int iPaneWidth = iPaneHeight;

		final int iPane1Width = ViewPositionDefine.ComputeXScale(66);
		final int iPane1Height = ViewPositionDefine.ComputeXScale(66);
		final int iPane2Width = ViewPositionDefine.ComputeXScale(50);
		final int iPane2Height = ViewPositionDefine.ComputeXScale(50);

		final int iOPBtnWidth = ViewPositionDefine.ComputeXScale(40);
		final int iOPBtnHeight = ViewPositionDefine.ComputeXScale(40);
		final int iOPTextWidth = ViewPositionDefine.ComputeXScale(90);
		final int iOPTextHeight = iOPBtnHeight;
		// Spreads three rows of buttons over the pane height: with pane 192 and buttons 40 the gap
		// is (192 - 120) / 2 = 36.
		final int iOPVDistance = (iPaneHeight - iOPBtnHeight * 3) / 2;

		final int iSliderTextWidth = ViewPositionDefine.ComputeXScale(70);

		final int iSliderWidth = iViewWidth - iViewHeight - iOPBtnWidth * 4
				- iOPTextWidth - iHDistance * 5 - iSliderTextWidth;

		// The player is created for m_iPresetSetChannel, so callers set that field before calling
		// here.
		m_Player = AddVideoView(m_iPresetSetChannel);
		m_Player.setLayoutParams(new AbsoluteLayout.LayoutParams(lViewWidth,
				lViewHeight, 0, 0));
		m_Player.SetupLayout();
		// The server base comes from the grandparent, which also serves the live video and PTZ
		// requests.
		m_Player.setServerBase(m_iParent.m_iParent.GetServerBase());
		m_Player.UpdateLayOut();
		pView.addView(m_Player);
		if (bShowPTZ) {
			// PTZ view
			AbsoluteLayout ptzView = AddOneABSLayout(getContext(), pView,
					iViewWidth, iViewHeight, (lViewWidth - iViewWidth) / 2,
					lViewHeight - iViewHeight - 15);
			// The pad is centred horizontally and sits 15 pixels above the bottom of the video
			// area.
			ptzView.setBackgroundResource(R.drawable.ptz_bg);

			// Pane
			AddImageViewToLayOut(getContext(), ptzView, R.drawable.ptz_pane,
					iPaneWidth, iPaneHeight, iHDistance, iVDistance, 1);
			AddImageViewToLayOut(getContext(), ptzView, R.drawable.ptz_pane1,
					iPane1Width, iPane1Height, iHDistance + (iPaneWidth - iPane1Width) / 2,
					iVDistance + (iPaneHeight - iPane1Height) / 2, 1);
			AddImageViewToLayOut(getContext(), ptzView, R.drawable.ptz_pane2,
					iPane2Width, iPane2Height, iHDistance + (iPaneWidth - iPane2Width) / 2,
					iVDistance + (iPaneHeight - iPane2Height) / 2, 1);

			// Direction buttons sit at the left, top, right and bottom edges of the pane, with
			// stop in the centre; each touch handler repeats its button's position so
			// AddImageViewTouchEffect can enlarge and restore it in place.
			ImageButton iBtn = AddBGImageButtonToLayout(getContext(), ptzView,
					R.drawable.ptz_left, iButtonWidth, iButtonHeight, iHDistance, iVDistance
							+ (iPaneHeight - iButtonHeight) / 2, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iButtonWidth,
							iButtonHeight, iHDistance, iVDistance
									+ (iPaneHeight - iButtonHeight) / 2, 5);
					// The left button sends 1, up 3, right 2, down 4 and the centre button 0.
					PTZResponse(1, event);
					return true;
				}
			});
			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.ptz_up,
					iButtonWidth, iButtonHeight, iHDistance
							+ (iPaneWidth - iButtonWidth) / 2, iVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iButtonWidth,
							iButtonHeight, iHDistance
									+ (iPaneWidth - iButtonWidth) / 2,
							iVDistance, 5);
					PTZResponse(3, event);
					return true;
				}
			});
			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.ptz_right,
					iButtonWidth, iButtonHeight, iPaneWidth - iButtonWidth
							+ iHDistance, iVDistance
							+ (iPaneHeight - iButtonHeight) / 2, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iButtonWidth,
							iButtonHeight, iPaneWidth - iButtonWidth
									+ iHDistance, iVDistance
									+ (iPaneHeight - iButtonHeight) / 2, 5);
					PTZResponse(2, event);
					return true;
				}
			});
			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.ptz_down,
					iButtonWidth, iButtonHeight, iHDistance
							+ (iPaneWidth - iButtonWidth) / 2, iPaneHeight
							- iButtonHeight + iVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iButtonWidth,
							iButtonHeight, iHDistance
									+ (iPaneWidth - iButtonWidth) / 2,
							iPaneHeight - iButtonHeight + iVDistance, 5);
					PTZResponse(4, event);
					return true;
				}
			});
			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.ptz_stop,
					iButtonWidth, iButtonHeight, iHDistance
							+ (iPaneWidth - iButtonWidth) / 2, iVDistance
							+ (iPaneHeight - iButtonHeight) / 2, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iButtonWidth,
							iButtonHeight, iHDistance
									+ (iPaneWidth - iButtonWidth) / 2,
							iVDistance + (iPaneHeight - iButtonHeight) / 2, 5);
					PTZResponse(0, event);
					return true;
				}
			});
			if (m_iParent.m_iParent != null) {
				// Diagonal buttons, sending 5 to 8, are added only for DVR3-type servers; they sit
				// at the quarter points of the pane.
				if (m_iParent.m_iParent.GetServerType() == ServerType.ServerType_DVR3) {
					iBtn = AddBGImageButtonToLayout(getContext(), ptzView,
							R.drawable.ptz_left_up, iButtonWidth,
							iButtonHeight, iHDistance + iPaneWidth / 4
									- iButtonWidth / 2, iVDistance
									+ iPaneHeight / 4 - iButtonHeight / 2, 1);
					iBtn.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							AddImageViewTouchEffect(v, event, iButtonWidth,
									iButtonHeight, iHDistance + iPaneWidth / 4
											- iButtonWidth / 2, iVDistance
											+ iPaneHeight / 4 - iButtonHeight
											/ 2, 5);
							PTZResponse(5, event);
							return true;
						}
					});
					iBtn = AddBGImageButtonToLayout(getContext(), ptzView,
							R.drawable.ptz_right_up, iButtonWidth,
							iButtonHeight, iHDistance + iPaneWidth * 3 / 4
									- iButtonWidth / 2, iVDistance
									+ iPaneHeight / 4 - iButtonHeight / 2, 1);
					iBtn.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							AddImageViewTouchEffect(v, event, iButtonWidth,
									iButtonHeight, iHDistance + iPaneWidth * 3
											/ 4 - iButtonWidth / 2, iVDistance
											+ iPaneHeight / 4 - iButtonHeight
											/ 2, 5);
							PTZResponse(7, event);
							return true;
						}
					});
					iBtn = AddBGImageButtonToLayout(getContext(), ptzView,
							R.drawable.ptz_left_down, iButtonWidth,
							iButtonHeight, iHDistance + iPaneWidth / 4
									- iButtonWidth / 2, iVDistance
									+ iPaneHeight * 3 / 4 - iButtonHeight / 2, 1);
					iBtn.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							AddImageViewTouchEffect(v, event, iButtonWidth,
									iButtonHeight, iHDistance + iPaneWidth / 4
											- iButtonWidth / 2, iVDistance
											+ iPaneHeight * 3 / 4
											- iButtonHeight / 2, 5);
							PTZResponse(6, event);
							return true;
						}
					});
					iBtn = AddBGImageButtonToLayout(getContext(), ptzView,
							R.drawable.ptz_right_down, iButtonWidth,
							iButtonHeight, iHDistance + iPaneWidth * 3 / 4
									- iButtonWidth / 2, iVDistance
									+ iPaneHeight * 3 / 4 - iButtonHeight / 2, 1);
					iBtn.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							AddImageViewTouchEffect(v, event, iButtonWidth,
									iButtonHeight, iHDistance + iPaneWidth * 3
											/ 4 - iButtonWidth / 2, iVDistance
											+ iPaneHeight * 3 / 4
											- iButtonHeight / 2, 5);
							PTZResponse(8, event);
							return true;
						}
					});
				}
			}

			// option button
			final int btnleft = (iViewWidth - iPaneWidth - iHDistance - iOPBtnWidth
					* 2 - iOPTextWidth)
					/ 2 + iHDistance + iPaneWidth;
			// btnleft centres the plus button, label and minus button in the space right of the
			// pane. Zoom sends 11 and 12, focus 10 and 9, iris 13 and 14, plus button first in
			// each pair.
			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.add1,
					iOPBtnWidth, iOPBtnHeight, btnleft, iVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft, iVDistance, 5);
					PTZResponse(11, event);
					return true;
				}
			});

			TextView iTextView = AddTextViewToLayOut(
					getContext(),
					ptzView,
					getContext().getString(R.string.LiveView_Ptz_Zoom),
					iOPTextWidth, iOPTextHeight, btnleft + iOPBtnWidth,
					iVDistance, 1);
			iTextView.setGravity(Gravity.CENTER);
			iTextView.setTextSize(GlobalUnit.m_TextSize);

			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.sub,
					iOPBtnWidth, iOPBtnHeight, btnleft + iOPBtnWidth
							+ iOPTextWidth, iVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft + iOPBtnWidth + iOPTextWidth,
							iVDistance, 5);
					PTZResponse(12, event);
					return true;
				}
			});

			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.add1,
					iOPBtnWidth, iOPBtnHeight, btnleft, iVDistance + iOPBtnHeight
							+ iOPVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft, iVDistance + iOPBtnHeight
									+ iOPVDistance, 5);
					PTZResponse(10, event);
					return true;
				}
			});

			iTextView = AddTextViewToLayOut(getContext(), ptzView,
					getContext().getString(R.string.LiveView_Ptz_Focus),
					iOPTextWidth, iOPTextHeight, btnleft + iOPBtnWidth,
					iVDistance + iOPTextHeight + iOPVDistance, 1);
			iTextView.setGravity(Gravity.CENTER);
			iTextView.setTextSize(GlobalUnit.m_TextSize);

			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.sub,
					iOPBtnWidth, iOPBtnHeight, btnleft + iOPBtnWidth
							+ iOPTextWidth, iVDistance + iOPBtnHeight
							+ iOPVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft + iOPBtnWidth + iOPTextWidth,
							iVDistance + iOPBtnHeight + iOPVDistance, 5);
					PTZResponse(9, event);
					return true;
				}
			});

			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.add1,
					iOPBtnWidth, iOPBtnHeight, btnleft, iVDistance + 2
							* iOPBtnHeight + 2 * iOPVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft, iVDistance + 2 * iOPBtnHeight
									+ 2 * iOPVDistance, 5);
					PTZResponse(13, event);
					return true;
				}
			});

			iTextView = AddTextViewToLayOut(getContext(), ptzView,
					getContext().getString(R.string.LiveView_Ptz_Iris),
					iOPTextWidth, iOPTextHeight, btnleft + iOPBtnWidth,
					2 * iOPTextHeight + iVDistance + 2 * iOPVDistance, 1);
			iTextView.setGravity(Gravity.CENTER);
			iTextView.setTextSize(GlobalUnit.m_TextSize);

			iBtn = AddBGImageButtonToLayout(getContext(), ptzView, R.drawable.sub,
					iOPBtnWidth, iOPBtnHeight, btnleft + iOPBtnWidth
							+ iOPTextWidth, 2 * iOPBtnHeight + iVDistance + 2
							* iOPVDistance, 1);
			iBtn.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AddImageViewTouchEffect(v, event, iOPBtnWidth,
							iOPBtnHeight, btnleft + iOPBtnWidth + iOPTextWidth,
							iVDistance + iOPBtnHeight * 2 + iOPVDistance * 2, 5);
					PTZResponse(14, event);
					return true;
				}
			});
		}
	}

	/**
	 * Turns a touch into a pair of commands: press sends the button's command and release sends 0;
	 * other actions, such as moves, send nothing.
	 */
	public void PTZResponse(int iPtzCommand, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PTZResponse(iPtzCommand);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			PTZResponse(0);
		}
	}

	/**
	 * Commands go to m_iPresetSetChannel, not to m_iFrameChannel.
	 */
	public void PTZResponse(int iPtzCommand) {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(m_iPresetSetChannel,
					iPtzCommand, 0, 4);
		}
	}

	/**
	 * The SeekBar callbacks do nothing.
	 */
	@Override
	public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar view) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar view) {
	}

	VideoView AddVideoView(int iChannel) {
		VideoView v = new VideoView(getContext(), PTZConfigure.this,
				"00-00-00-00-00");
		v.setVideoChannel(iChannel);
		return v;
	}

	/**
	 * Builds or refreshes screens after reply items are parsed: the serial tab builds once and
	 * afterwards updates in place, the advanced tab builds only when no content layout exists.
	 */
	private Handler m_iUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case PTZ_SERIAL_PORT_ID:
				if (m_iBaseLayout == null) {
					SetupSerialPortUI();
				} else {
					UpdateSerialPortUI();
				}
				break;
			case PTZ_ADVANCED_ID:
				if (m_iBaseLayout == null) {
					SetupAdvanceUI();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Saves the currently selected tab; each tab is saved as a whole.
	 */
	@Override
	public void SaveResponse() {
		switch ((Integer) m_iBottomTabBar.getTab().getTag()) {
		case PTZ_SERIAL_PORT_ID:
			SaveSerialPort();
			break;
		case PTZ_ADVANCED_ID:
			SaveAdvance();
			break;
		default:
			break;
		}
	}

	/**
	 * Packs one block head, one item head for item 515 and one PTZ_SERIAL_INFO per channel into a
	 * buffer sized in advance, then hands it to the parent. An empty address field stops the save
	 * with a message before anything is sent.
	 */
	private void SaveSerialPort() {
		int iCount = m_iParent.m_iVideoCount;

		// header
		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = 1;
		blockhead.netcfgver = 3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();

		// items
		NCFG_ITEM_HEAD schedule = new NCFG_ITEM_HEAD();
		schedule.itemID = 515;
		schedule.num = (short) iCount;
		schedule.subLen = (short) PTZ_SERIAL_INFO.GetSize();
		// With 4 channels and a 4-byte record, len is 16, and the buffer holds the block head, the
		// item head and those 16 bytes.
		schedule.len = schedule.num * schedule.subLen;
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + schedule.len;

		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(schedule, pCommandBuffer,
				offset);
		boolean bChooseAll = m_pSerialChooseAll.GetCheckState();
		for (int i = 0; i < iCount; i++) {
			PTZ_SERIAL_INFO ptzInfo = new PTZ_SERIAL_INFO();
			// One empty address abandons the whole save, including channels already packed.
			if (m_pSerialAddress[i].getText().length() <= 0) {
				this.ShowMessageBox(getContext(), getContext()
						.getString(R.string.Configure_PTZ_SerialPort_Address_Null));
				return;
			}
			// Values above 255 are clamped and the field updated, so 300 is saved as 255.
			int address = Integer.parseInt(m_pSerialAddress[i].getText()
					.toString());
			if (address > 255) {
				address = 255;
				m_pSerialAddress[i].setText("" + address);
			}

			// In choose-all mode enable, baud and protocol come from the all-row for every
			// channel; the address is still per channel.
			ptzInfo.bEnable = (byte) (bChooseAll ? (m_pSerialEnableAll.GetCheckState() ? 1
					: 0)
					: (m_pSerialEnable[i].GetCheckState() ? 1 : 0));
			// The byte cast keeps the low 8 bits; addresses 128 to 255 become negative bytes,
			// which the screen masks back when shown.
			ptzInfo.devAddr = (byte) address;

			ptzInfo.baudRate = (byte) (bChooseAll ? m_pSerialBaudAll.GetIntValue() : m_pSerialBaud[i].GetIntValue());
			ptzInfo.protocol = (byte) (bChooseAll ? m_pSerialProtocolAll.GetIntValue()
					: m_pSerialProtocol[i].GetIntValue());
			offset = CombinedData.combinedDataPtzSerialInfo(ptzInfo,
					pCommandBuffer, offset);
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;
	}

	/**
	 * Packs every channel's presets and cruises into one buffer: block head, all item heads
	 * (presets for each channel, then cruises for each channel), then item contents in that same
	 * order. The total length is computed first from the same lists, so the sizing pass and the
	 * writing passes must walk them identically.
	 */
	private void SaveAdvance() {
		int iCount = m_iParent.m_iVideoCount;

		// Two items per channel, one preset and one cruise, so 4 channels give 8.
		int iItemCount = 0;
		iItemCount += iCount; // for preset
		for (int i = 0; i < iCount; i++)
			// for crusie
			iItemCount++;

		// header
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = iItemCount;
		blockhead.netcfgver = 3;

		int iTotalLen = NCFG_BLOCK_HEAD.GetSize()
				+ NCFG_ITEM_HEAD.GetSize() * iItemCount;
		for (int i = 0; i < iCount; i++) {
			// for preset
			ArrayList<PresetAtom> pChannelPresetArray = GetChannelPresetAtomArray(i);

			// The Get helpers return a new list each time, so these checks always pass and a
			// channel with no presets or cruises still gets an item head with num 0.
			if (pChannelPresetArray != null) {
				iTotalLen += pChannelPresetArray.size() * PTZ_PRESET.GetSize();
			}

			// for crusie
			ArrayList<CruiseAtom> pChannelCrusieArray = GetChannelCruiseAtomArray(i);
			if (pChannelCrusieArray != null) {
				iTotalLen += pChannelCrusieArray.size()
						* NCFG_INFO_CRUISE_HEAD.GetSize();

				for (int j = 0; j < pChannelCrusieArray.size(); j++) {
					CruiseAtom pCrusieAtom = pChannelCrusieArray.get(j);
					if (pCrusieAtom != null) {
						iTotalLen += pCrusieAtom.m_PresetArray.size()
								* PTZ_CURISE_POINT.GetSize();
					}
				}
			}
		}

		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer,
				offset);

		// for preset
		for (int i = 0; i < iCount; i++) {
			ArrayList<PresetAtom> pChannelPresetArray = GetChannelPresetAtomArray(i);
			if (pChannelPresetArray != null) {
				NCFG_ITEM_HEAD presetItem = new NCFG_ITEM_HEAD();
				// 63488 + i matches the preset IDs requested in RequestConfigure, so the device
				// gets back the same per-channel items.
				presetItem.itemID = (short) (63488 + i);
				presetItem.num = (short) pChannelPresetArray.size();
				presetItem.subLen = (short) PTZ_PRESET.GetSize();
				presetItem.len = presetItem.num * presetItem.subLen;
				offset = CombinedData.combinedNcfgItemHead(presetItem,
						pCommandBuffer, offset);
			}
		}

		// for crusie
		for (int i = 0; i < iCount; i++) {
			ArrayList<CruiseAtom> pChannelCrusieArray = GetChannelCruiseAtomArray(i);
			if (pChannelCrusieArray != null) {
				NCFG_ITEM_HEAD crusieItem = new NCFG_ITEM_HEAD();
				crusieItem.itemID = (short) (63552 + i);
				crusieItem.num = (short) pChannelCrusieArray.size();
				crusieItem.len = 0;
				// A cruise item's len covers its cruise heads plus all their points.
				for (int j = 0; j < pChannelCrusieArray.size(); j++) {
					crusieItem.len += NCFG_INFO_CRUISE_HEAD.GetSize();
					CruiseAtom pAtom = pChannelCrusieArray.get(j);
					if (pAtom != null) {
						crusieItem.len += pAtom.m_PresetArray.size()
								* PTZ_CURISE_POINT.GetSize();
					}
				}
				offset = CombinedData.combinedNcfgItemHead(crusieItem,
						pCommandBuffer, offset);
			}
		}

		// contents
		// for preset
		for (int i = 0; i < iCount; i++) {
			ArrayList<PresetAtom> pChannelPresetArray = GetChannelPresetAtomArray(i);
			if (pChannelPresetArray != null) {
				for (int j = 0; j < pChannelPresetArray.size(); j++) {
					PresetAtom pAtom = pChannelPresetArray.get(j);
					if (pAtom != null) {
						PTZ_PRESET point = new PTZ_PRESET();
						point.enable = (short) pAtom.m_bPresetEnable;
						point.index = (short) pAtom.m_iPresetIndex;
						// The name bytes are copied into the fixed name field from index 0.
						byte[] stringName = pAtom.m_strPresetName.getBytes();
						if (stringName != null) {
							ServerTool.le_byteArray2Array(stringName,
									point.name, 0);
						}
						offset = CombinedData.combinedDataPtzPreset(point,
								pCommandBuffer, offset);
					}
				}
			}
		}

		// for crusie
		for (int i = 0; i < iCount; i++) {
			ArrayList<CruiseAtom> pChannelCrusieArray = GetChannelCruiseAtomArray(i);
			if (pChannelCrusieArray != null) {
				// Each cruise head's offset points at its first point, counted from the start of
				// this item's data: heads come first, then all points in cruise order. With two
				// cruises of 3 and 2 points, offsets are 2H and 2H + 3P, H and P being the head
				// and point sizes.
				int iOffSet = pChannelCrusieArray.size()
						* NCFG_INFO_CRUISE_HEAD.GetSize();
				for (int j = 0; j < pChannelCrusieArray.size(); j++) {
					NCFG_INFO_CRUISE_HEAD cruiseHeader = new NCFG_INFO_CRUISE_HEAD();
					cruiseHeader.offset = iOffSet;
					CruiseAtom pAtom = pChannelCrusieArray.get(j);
					if (pAtom != null) {
						// index is written as the position in the channel list, so cruises are
						// renumbered 0, 1, 2 and so on when saved.
						cruiseHeader.index = j;
						byte[] stringName = pAtom.m_strCrusieName.getBytes();
						if (stringName != null) {
							ServerTool.le_byteArray2Array(stringName,
									cruiseHeader.name, 0);
						}
						cruiseHeader.cruisepointnum = pAtom.m_PresetArray.size();
						iOffSet += cruiseHeader.cruisepointnum
								* PTZ_CURISE_POINT.GetSize();
					}
					// The head is written even when the atom is null, keeping the head count equal
					// to num.
					offset = CombinedData.combinedDataNcfgInfoCruiseHead(
							cruiseHeader, pCommandBuffer, offset);
				}
				for (int j = 0; j < pChannelCrusieArray.size(); j++) {
					CruiseAtom pAtom = pChannelCrusieArray.get(j);
					if (pAtom != null) {
						for (int k = 0; k < pAtom.m_PresetArray.size(); k++) {
							PresetAtom pPresetAtom = pAtom.m_PresetArray.get(k);
							if (pPresetAtom != null) {
								PTZ_CURISE_POINT point = new PTZ_CURISE_POINT();
								point.dwellSpeed = (byte) pPresetAtom.m_iWellSpeed;
								point.dwellTime = pPresetAtom.m_iWellTime;
								point.preset = (byte) pPresetAtom.m_iPresetIndex;
								offset = CombinedData
										.combinedDataPtzCurisePoint(point,
												pCommandBuffer, offset);
							}
						}
					}
				}
			}
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;

		// The parent is flagged with SetNeedRequestPtz(true) once the save has been handed over.
		if (m_iParent != null) {
			m_iParent.SetNeedRequestPtz(true);
		}
	}

	/**
	 * Parses a reply block: a block head, ItemNum item heads, then each item's data back to back.
	 * The checks reject buffers too short for the heads; each item's data is handed over from the
	 * front of pRealData and then shifted out.
	 */
	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		Log.e("PTZConfigure", "Base_QueryConfigureParams,the buffer length is "+iDataLen);
		if (pDataBuffer != null && iDataLen > 0
				&& iDataLen <= pDataBuffer.length
				&& iDataLen >= NCFG_BLOCK_HEAD.GetSize()) {
			int iPosition = 0;
			NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(
					pDataBuffer, iPosition);
			// The long cast keeps ItemNum times the head size from overflowing int before the
			// comparison.
			if (pBlockHead.ItemNum > 0
					&& (long) pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize() <= iDataLen
							- NCFG_BLOCK_HEAD.GetSize()) {
				iPosition += NCFG_BLOCK_HEAD.GetSize();
				// pRealData is everything after the item heads: a 100-byte reply with an 8-byte
				// block head and two 8-byte item heads leaves 100 - 8 - 16 = 76 bytes.
				byte[] pRealData = new byte[iDataLen - iPosition
						- pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData,
						pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()
								+ iPosition);
				int iRemainLen = pRealData.length;
				for (int i = 0; i < pBlockHead.ItemNum; i++) {
					NCFG_ITEM_HEAD pItemHead = CombinedData.parseNcfgItemHead(
							pDataBuffer, iPosition);
					// An item claiming more bytes than remain stops parsing; items already handled
					// keep their effect.
					if (pItemHead.len < 0 || pItemHead.len > iRemainLen) {
						break;
					}
					OnConfigureCommand(pItemHead.itemID, pRealData,
							pItemHead.len, pItemHead.num);
					// Copies pRealData from offset len onto itself, in the same source-offset form
					// as the copy above, so the next item's data starts at index 0.
					ServerTool.le_byteArray2Array(pRealData, pRealData,
							pItemHead.len);
					iRemainLen -= pItemHead.len;
					// Heads are read from pDataBuffer and data from pRealData, so the two advance
					// separately.
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
	}

	/**
	 * Dispatches one item by its signed 16-bit ID. 63488 + i arrives as -2048 + i and 63552 + i as
	 * -1984 + i, and the channel is recovered by adding 2048 or 1984 back. After the range checks
	 * a second switch handles 515 and the two limits.
	 */
	private void OnConfigureCommand(short iConfigureItem, byte[] pData,
			int iLength, int iItemNum) {
		Log.e("PTZConfigure", "iConfigureItem:"+iConfigureItem+",iLenght:"+iLength);
		// This range holds the capability items; only -982, the protocol list, is handled inside
		// it.
		if (iConfigureItem > -1024 && iConfigureItem < -965) {
			switch (iConfigureItem) {
			case -982:
				int iCount = iLength / PTZ_PROTOCOL_INFO.GetSize();
				m_PtzProtocolNameArray = new ArrayList<String>();
				m_PtzProtocolIDArray = new ArrayList<Integer>();
				m_PtzProtocolSupportArray = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {

					PTZ_PROTOCOL_INFO ptzInfo = CombinedData
							.parsePtzProtocolInfo(pData,
									PTZ_PROTOCOL_INFO.GetSize() * i);
					try {
						String protocolName = new String(
								ptzInfo.szProtocolName, "UTF-8").trim();
						// Cuts the name at the first NUL left inside it after trim, dropping any
						// bytes that follow.
						int index = protocolName.indexOf("\0");
						if (index != -1)
							protocolName = protocolName.substring(0, index);
						m_PtzProtocolNameArray.add(protocolName);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}

					m_PtzProtocolIDArray.add(Integer.valueOf(ptzInfo.ucprotocolID));
					m_PtzProtocolSupportArray.add(Integer.valueOf(ptzInfo.supportproperty));
				}
				// The serial screen needs the protocol list, so the tab's own items are requested
				// only after it is parsed.
				RequestConfigure(false);
				break;
			}
		} else if (iConfigureItem >= -2048
				&& iConfigureItem < (short) (63488
						+ m_iParent.m_iVideoCount)) {
			// Preset item for channel iConfigureItem + 2048: with 4 channels the range is -2048 to
			// -2045, and -2046 is channel index 2.
			int iCount = iLength / PTZ_PRESET.GetSize();
			System.out.println("m_PtzPointArray size is " + iCount);
			for (int i = 0; i < iCount; i++) {
				PresetAtom pAtom = new PresetAtom();
				PTZ_PRESET presetInfo = CombinedData.parsePtzPreset(pData,
						PTZ_PRESET.GetSize() * i);
				pAtom.m_iPresetInChannel = iConfigureItem + 2048;
				pAtom.m_bPresetEnable = presetInfo.enable;
				pAtom.m_iPresetIndex = presetInfo.index;
				try {
					pAtom.m_strPresetName = new String(presetInfo.name, "UTF-8")
							.trim();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				m_PtzPointArray.add(pAtom);
			}
		} else if (iConfigureItem >= -1984
				&& iConfigureItem < (short) (63552
						+ m_iParent.m_iVideoCount)) {
			int iCount = iItemNum;
			// Reads at most as many cruise heads as fit in the data: num 5 with room for 3 heads
			// gives 3.
			if ((long) NCFG_INFO_CRUISE_HEAD.GetSize() * iCount > iLength) {
				iCount = iLength / NCFG_INFO_CRUISE_HEAD.GetSize();
			}
			System.out.println("m_PtzCruiseArray size is " + iCount);
			for (int i = 0; i < iCount; i++) {
				CruiseAtom pAtom = new CruiseAtom();
				NCFG_INFO_CRUISE_HEAD cruiseHead = CombinedData
						.parseNcfgInfoCruiseHead(pData,
								NCFG_INFO_CRUISE_HEAD.GetSize() * i);
				// A head whose points would run past the item is skipped; the remaining heads are
				// still read.
				if (cruiseHead.offset < 0
						|| cruiseHead.cruisepointnum < 0
						|| (long) cruiseHead.offset
								+ (long) PTZ_CURISE_POINT.GetSize()
								* cruiseHead.cruisepointnum > iLength) {
					continue;
				}
				// Channel index from the ID, as for presets: -1983 is index 1.
				pAtom.m_iCruiseInChannel = iConfigureItem + 1984;
				pAtom.m_iCruiseIndex = cruiseHead.index;
				pAtom.m_iPrsetsNumInCrusie = cruiseHead.cruisepointnum;
				try {
					pAtom.m_strCrusieName = new String(cruiseHead.name, "UTF-8")
							.trim();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				System.out.println("cruiseHead.cruisepointnum:"
						+ cruiseHead.cruisepointnum + ",cruiseHead.offset:"
						+ cruiseHead.offset);
				for (int j = 0; j < cruiseHead.cruisepointnum; j++) {
					PresetAtom pPresetAtom = new PresetAtom();
					System.out.println(iLength
							+ "===="
							+ (cruiseHead.offset + PTZ_CURISE_POINT.GetSize()
									* j));
					PTZ_CURISE_POINT ptzPoint = CombinedData
							.parsePtzCurisePoint(pData, cruiseHead.offset
									+ PTZ_CURISE_POINT.GetSize() * j);
					pPresetAtom.m_iWellSpeed = ptzPoint.dwellSpeed;
					pPresetAtom.m_iWellTime = ptzPoint.dwellTime;
					pPresetAtom.m_iPresetIndex = ptzPoint.preset;
					pAtom.m_PresetArray.add(pPresetAtom);
				}
				m_PtzCruiseArray.add(pAtom);
			}
			// The last channel's cruise item ends the advanced request list; once it is parsed the
			// advanced screen is built.
			if (iConfigureItem == (short) (63552
					+ m_iParent.m_iVideoCount - 1)) {
				m_iUIHandler.sendEmptyMessage(PTZ_ADVANCED_ID);
			}
		}

		switch (iConfigureItem) {
		// Serial info for all channels; the count comes from the item length, not from num.
		case 515:
			int count = (iLength / PTZ_SERIAL_INFO.GetSize());
			System.out.println("m_PtzSerialInfo size is " + count);
			// The array is replaced on every reply, so a reload can change its length.
			m_PtzSerialInfo = new PTZ_SERIAL_INFO[count];
			for (int i = 0; i < count; i++) {
				m_PtzSerialInfo[i] = CombinedData.parsePtzSerialInfo(pData,
						PTZ_SERIAL_INFO.GetSize() * i);
			}
			m_iUIHandler.sendEmptyMessage(PTZ_SERIAL_PORT_ID);
			break;
		case -985:
			if (iLength >= 4) {
				// Negative values are clamped to 0; these limits set the number of cruise edit
				// rows and cap the cruise count.
				m_lMaxPresetNumPerCruise = Math.max(0, ServerTool
						.le_byteArray2int(pData, 0));
			}
			break;
		case -983:
			if (iLength >= 4) {
				m_lMaxCruiseNumPerChannel = Math.max(0, ServerTool.le_byteArray2int(
						pData, 0));
			}
			break;
		}
	}

	@Override
	public void VideoViewInterface_SingleTap(VideoView iVideoView) {

	}

	@Override
	public void VideoViewInterface_DoubleTap(VideoView iVideoView) {

	}

	@Override
	public void VideoViewInterface_Fling(int direction, int iChannel,
			MotionEvent e) {

	}

	@Override
	public void VideoViewInterface_ScaleWithTwoFinger(MotionEvent e) {

	}

	@Override
	public void VideoViewInterface_LongPress(int iChannel) {

	}

	/**
	 * Grows a button by enlargeDegree on each side while pressed and restores it on release: 30 by
	 * 30 at (10, 20) with 5 becomes 40 by 40 at (5, 15). The caller must pass the button's
	 * original position.
	 */
	public void AddImageViewTouchEffect(View v, MotionEvent event, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int enlargeDegree) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(enlargeDegree * 2 + iViewWidth,
					enlargeDegree * 2 + iViewHeight, iViewLeft - enlargeDegree, iViewTop - enlargeDegree));
			break;
		case MotionEvent.ACTION_UP:
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			break;
		}
	}

	/**
	 * Frames of other channels are dropped, so only m_iFrameChannel is shown.
	 */
	@Override
	public void Server_OnVideoData(FrameAtom frame) {
		if (m_Player != null && frame.m_iFrameChannel == m_iFrameChannel) {
			m_Player.Server_VideoData(frame);
		}
	}

	@Override
	public void Server_OnVideoHeader(int channel, BITMAPINFOHEADER header) {
		System.out.println("PTZConfigure Server_OnVideoHeader");
		if (m_Player != null && channel == m_iFrameChannel) {
			m_Player.Server_VideoHeader(channel, header);
		}
		// An I-frame is requested for the header's channel even when no player shows it.
		m_iParent.m_iParent.RequestIFrame(channel);
	}

	/**
	 * Sends command 23 with the current cruise index to the edited channel before releasing the
	 * player, the same pair CruisePreviewOK sends.
	 */
	@Override
	public void ReleaseAllResource() {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(
					m_iPresetSetChannel,
					23,
					m_iCurrentCruiseIndex, 4);
		}
		ReleasePlayer();
	}

	/**
	 * RequestLive(0) passes an empty channel mask before the player is released.
	 */
	private void ReleasePlayer() {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestLive(0);
		}
		if (m_Player != null) {
			m_Player.ReleaseResource();
			m_Player = null;
		}
	}

	/**
	 * Requests live video for one channel as a bit mask: channel 3 gives 1 << 3 = 8. Without live
	 * rights for that channel the mask stays 0 and the player shows its no-authority notice, so
	 * m_Player must already exist.
	 */
	private void RequestLive(int iChannel) {
		if (m_iParent.m_iParent != null) {
			// 0x40: remote live view right
			if ((m_iParent.m_iParent.GetUserAuthority() & 0x40) == 64) {
				int iRequestChannel = 0;
				int iMask = 0x01;
				long lAuthMask = 0x01;
				if (((m_iParent.m_iParent.GetLiveAuthority() >> iChannel) & lAuthMask) > 0) {
					iRequestChannel |= iMask << iChannel;
				} else {
					m_Player.ShowNoAuthority(true);
				}
				m_iParent.m_iParent.RequestLive(iRequestChannel);
			}
		}
	}

	/**
	 * Opens the cruise list for one channel in the shared overlay with Add, Modify and Delete
	 * buttons. The working copy is created only if none exists, so returning here from the edit
	 * screen keeps unsaved changes until OK or Cancel.
	 */
	private void InitCruiseUI(int iChannel) {
		if (iChannel >= 0) {
			if (m_iCruiseSetLayout != null) {
				m_iCruiseSetLayout.removeAllViews();
				this.removeView(m_iCruiseSetLayout);
				m_iCruiseSetLayout = null;
			}
			HideBaseLayout();
			m_iTitleView.setVisibility(INVISIBLE);

			m_iPresetSetChannel = iChannel;
			m_iFrameChannel = m_iPresetSetChannel;

			if (m_pChannelCuriseArray == null) {
				m_pChannelCuriseArray = GetChannelCruiseAtomArray(iChannel);
			}

			final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
			final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
			final int DEFAULT_BTN_WIDTH = (int) (50 * m_iWidthDensity); 
			final int DEFAULT_BTN_HEIGHT = (int) (50 * m_iHeightDensity);
			final int viewLeft = m_iViewWidth - 2 * DEFAULT_BTN_WIDTH - 3
					* DEFAULT_LEFT;
			final int viewTop = DEFAULT_TOP;
			final int viewHeight = m_iViewHeight
					- m_iBottomTabBar.getLayoutParams().height - viewTop;
			m_iCruiseSetLayout = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0,
					viewTop);

			Button okButton = AddButtonToLayout(getContext(), m_iCruiseSetLayout,
					getContext().getString(R.string.Configure_OK),
					DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT, viewLeft, 0, 1);
			okButton.setGravity(Gravity.CENTER);
			okButton.setTag(PTZ_CRUISE_SAVE);
			okButton.setOnClickListener(m_iBtnClick);

			Button cancelButton = AddButtonToLayout(getContext(), m_iCruiseSetLayout,
					getContext().getString(R.string.Configure_Cancel),
					DEFAULT_BTN_WIDTH + DEFAULT_LEFT, DEFAULT_BTN_HEIGHT,
					viewLeft + DEFAULT_BTN_WIDTH, 0, 1);
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setTag(PTZ_CRUISE_CANCEL);
			cancelButton.setOnClickListener(m_iBtnClick);

			int fTopPosition = viewTop + DEFAULT_BTN_HEIGHT;
			AddTextViewToLayOut(
					getContext(),
					m_iCruiseSetLayout,
					getContext().getString(
							R.string.Configure_PTZ_Advanced_Cruise_Table_Set),
					m_iViewWidth, DEFAULT_BTN_HEIGHT, DEFAULT_LEFT / 2,
					fTopPosition, 1).setTextSize(GlobalUnit.m_SubTitleSize);

			fTopPosition += DEFAULT_BTN_HEIGHT;

			AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
					.getString(R.string.Configure_Channel) + " "
					+ (iChannel + 1), m_iViewWidth, DEFAULT_BTN_HEIGHT,
					DEFAULT_LEFT / 2, fTopPosition, 1).setTextSize(
					GlobalUnit.m_SubTitleSize);

			fTopPosition += DEFAULT_BTN_HEIGHT;

			final int scrollHeight = viewHeight - fTopPosition;
			ScrollView scrollview = AddScrollViewToLayout(getContext(),
					m_iCruiseSetLayout, m_iViewWidth, scrollHeight, 0,
					fTopPosition, 1);
			AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview,
					m_iViewWidth, scrollHeight, 0, 0);

			fTopPosition = 0;

			// Add, Modify and Delete sit right-aligned at the top of the scroll content, each 100
			// base units wide.
			Button addBtn = AddButtonToLayout(
					getContext(),
					layout,
					getContext()
							.getString(
									R.string.Configure_PTZ_Advanced_Cruise_Table_Add),
					(int) (100 * m_iWidthDensity),
					(int) (50 * m_iHeightDensity),
					m_iViewWidth - (int) (300 * m_iWidthDensity), fTopPosition, 1);
			addBtn.setGravity(Gravity.CENTER);
			addBtn.setTag(PTZ_CRUISE_ADD);
			addBtn.setOnClickListener(m_iCruiseSetClick);

			Button modifyBtn = AddButtonToLayout(
					getContext(),
					layout,
					getContext()
							.getString(
									R.string.Configure_PTZ_Advanced_Cruise_Table_Modify),
					(int) (100 * m_iWidthDensity),
					(int) (50 * m_iHeightDensity),
					m_iViewWidth - (int) (200 * m_iWidthDensity),
					fTopPosition, 1);
			modifyBtn.setGravity(Gravity.CENTER);
			modifyBtn.setTag(PTZ_CRUISE_MODIFY);
			modifyBtn.setOnClickListener(m_iCruiseSetClick);

			Button deleteBtn = AddButtonToLayout(
					getContext(),
					layout,
					getContext()
							.getString(
									R.string.Configure_PTZ_Advanced_Cruise_Table_Delete),
					(int) (100 * m_iWidthDensity),
					(int) (50 * m_iHeightDensity),
					m_iViewWidth - (int) (100 * m_iWidthDensity),
					fTopPosition, 1);
			deleteBtn.setGravity(Gravity.CENTER);
			deleteBtn.setTag(PTZ_CRUISE_DELETE);
			deleteBtn.setOnClickListener(m_iCruiseSetClick);

			fTopPosition += (int) (50 * m_iHeightDensity) + DEFAULT_TOP;

			m_iCruiseListView = AddListViewToLayout(getContext(), layout,
					m_iViewWidth, scrollHeight - (int) (50 * m_iHeightDensity)
							- DEFAULT_TOP, // leaves room for the add/modify/delete buttons above
					0, fTopPosition, 1);
			m_iConfigureAdapter = new CruiseItemAdapter(getContext(),
					m_pChannelCuriseArray, this);
			System.out.println("m_pChannelCuriseArray.size():::::"
					+ m_pChannelCuriseArray.size());
			m_iCruiseListView.setAdapter(m_iConfigureAdapter);
			m_iCruiseListView.setCacheColorHint(0);
			m_iCruiseListView.setScrollingCacheEnabled(false);
			m_iCruiseListView.setDivider(null);
			m_iCruiseListView.setSelector(R.layout.info_listview_shape);

			HideProgressView();
		}
	}

	/**
	 * Records the clicked row; -1 stands for no selected row and only shows a message.
	 */
	private void ListItemClicked(int id) {
		if (id == -1) {
			this.ShowMessageBox(
					getContext(),
					getContext().getString(
							R.string.Configure_PTZ_Advanced_Select_Null));
		} else {
			m_iSelectIndex = id;
			System.out.println("m_iSelecteIndex:" + m_iSelectIndex);
		}
	}

	/**
	 * Opens a video screen without the PTZ pad and asks the device to preview the cruise being
	 * edited; it reads the edit controls through RequestCruisePreview, so it is opened from the
	 * edit screen. With an empty working list it does nothing.
	 */
	private void CruisePreview() {
		if (m_pChannelCuriseArray == null || m_pChannelCuriseArray.size() == 0) {
			return;
		}

		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.setVisibility(INVISIBLE);
		}
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		final int DEFAULT_BTN_WIDTH = (int) (50 * m_iWidthDensity);
		final int DEFAULT_BTN_HEIGHT = (int) (50 * m_iHeightDensity);
		final int viewLeft = m_iViewWidth - 2 * (DEFAULT_BTN_WIDTH + DEFAULT_LEFT);
		final int viewTop = DEFAULT_TOP;
		final int viewHeight = m_iViewHeight
				- m_iBottomTabBar.getLayoutParams().height - viewTop;
		m_pPtzVideoView = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0, viewTop);
		m_iTitleView.setText("");

		Button okButton = AddButtonToLayout(
				getContext(),
				m_pPtzVideoView,
				getContext().getString(
						R.string.Configure_PTZ_Advanced_Cruise_Preview_Return),
				DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT, viewLeft, 0, 1);
		okButton.setGravity(Gravity.CENTER);
		okButton.setTag(PTZ_CRUISE_PREVIEW);
		okButton.setOnClickListener(m_iBtnClick);

		int fTopPosition = DEFAULT_BTN_HEIGHT + DEFAULT_TOP;
		int iViewHeight = viewHeight - fTopPosition;
		int videoWidth = m_iViewWidth - 4 * DEFAULT_LEFT;
		int videoHeight = iViewHeight - DEFAULT_TOP;
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_pPtzVideoView,
				videoWidth, videoHeight, DEFAULT_LEFT * 2, fTopPosition);
		InitPlayerUI(false, layout);
		RequestLive(m_iPresetSetChannel);
		// The preview uses the points currently in the edit rows, not the saved cruise.
		RequestCruisePreview(m_iCurrentCruiseIndex);
	}

	/**
	 * Ends the preview with command 23 and returns to the edit screen hidden by CruisePreview.
	 */
	private void CruisePreviewOK() {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(
					m_iPresetSetChannel,
					23,
					m_iCurrentCruiseIndex, 4);
		}
		ReleasePlayer();
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}

		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Add opens an empty edit screen at index 0; the limit check is in InitCrusieOperationUI.
	 */
	private void CruiseAddResponse() {
		ShowProgressView(); 
		InitCrusieOperationUI(false, 0);
	}

	private void CruiseModifyResponse() {
		// Needs a valid selected row; m_iSelectIndex starts at 0, so Modify opens the first cruise
		// when no row was clicked.
		if (m_iSelectIndex == -1 || m_iSelectIndex >= m_pChannelCuriseArray.size()
				|| m_pChannelCuriseArray.size() <= 0) {
			return;
		}
		ShowProgressView();
		InitCrusieOperationUI(true, m_iSelectIndex);
	}

	/**
	 * Removes the selected cruise from the working copy only; m_PtzCruiseArray changes when OK
	 * runs SaveCruiseSet. The selection resets to row 0.
	 */
	private void CruiseDeleteResponse() {
		if (m_iSelectIndex == -1 || m_PtzCruiseArray == null || m_PtzCruiseArray.size() == 0
				|| m_PtzCruiseArray.size() < m_iSelectIndex
				|| m_pChannelCuriseArray == null || m_pChannelCuriseArray.size() == 0
				|| m_pChannelCuriseArray.size() <= m_iSelectIndex) {
			return;
		}

		m_pChannelCuriseArray.remove(m_iSelectIndex);
		m_iSelectIndex = 0;
		m_iConfigureAdapter.notifyDataSetChanged();
	}

	/**
	 * Requires a non-blank name. The new atom is appended or replaces row m_iSelectIndex depending
	 * on iCruiseAdd, then the list screen is rebuilt with the working copy kept.
	 */
	private void CruiseItemSave() {
		if (m_pCruiseNameEdit.getText().toString().trim().equals("")) {
			this.ShowMessageBox(
					getContext(),
					getContext().getString(
							R.string.Configure_PTZ_Advanced_Cruise_Name_Null));
			return;
		} else {
			CruiseAtom pNewAtom = GetNewCruiseAtom();
			if (iCruiseAdd == PTZ_CRUISE_ADD) {
				m_pChannelCuriseArray.add(pNewAtom);
				CruiseItemCancel();
			} else if (iCruiseAdd == PTZ_CRUISE_MODIFY) {
				m_pChannelCuriseArray.set(m_iSelectIndex, pNewAtom);
				CruiseItemCancel();
			}
		}
	}

	private void CruiseItemCancel() {
		ShowProgressView();
		InitCruiseUI(m_iPresetSetChannel);
	}

	/**
	 * Builds the cruise edit screen: a name field and m_lMaxPresetNumPerCruise rows of preset,
	 * dwell time and speed. The list overlay is removed, so leaving this screen goes through
	 * CruiseItemCancel, which rebuilds the list.
	 */
	private void InitCrusieOperationUI(boolean bModify, int iCrusieIndex) {
		m_iCurrentCruiseIndex = iCrusieIndex;

		if (bModify) {
			// Modify is allowed at the limit but Add is not: with a limit of 4 and 4 cruises,
			// Modify opens and Add shows the max-count message.
			if (m_pChannelCuriseArray.size() > m_lMaxCruiseNumPerChannel) {
				this.ShowMessageBox(
						getContext(),
						getContext()
								.getString(
										R.string.Configure_PTZ_Advanced_Cruise_MaxCount));
				HideProgressView();
				return;
			}
		} else {
			if (m_pChannelCuriseArray.size() >= m_lMaxCruiseNumPerChannel) {
				this.ShowMessageBox(
						getContext(),
						getContext()
								.getString(
										R.string.Configure_PTZ_Advanced_Cruise_MaxCount));
				HideProgressView();
				return;
			}
		}
		m_bCrusieModify = bModify;
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.removeAllViews();
			this.removeView(m_iCruiseSetLayout);
			m_iCruiseSetLayout = null;
		}

		CruiseAtom pCruiseAtom = null;
		if (bModify) {
			pCruiseAtom = m_pChannelCuriseArray.get(iCrusieIndex);
		}

		ArrayList<ComboItem> pChanelPresetArray = GetChannelPresetArray(m_iPresetSetChannel);
		ComboItem pTopItem = new ComboItem();
		pTopItem.iItemString = getContext().getString(R.string.Configure_Alarm_Trigger_FS_None);
		pTopItem.iItemValue = -1;
		pChanelPresetArray.add(pTopItem);

		// Item values are the parsed numbers; 0 is the last entry and each row's initial choice.
		String[] pHoldingTimeArray = { "5", "10", "15", "20", "30", "60", "0" };
		ArrayList<ComboItem> pHoldComboArray = new ArrayList<ComboItem>();
		for (int i = 0; i < pHoldingTimeArray.length; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pHoldingTimeArray[i];
			pItem.iItemValue = Integer.parseInt(pItem.iItemString);
			pHoldComboArray.add(pItem);
		}

		// Speeds follow the same scheme, with 0 last as the initial choice.
		String[] pSpeedArray = { "1", "2", "3", "4", "5", "6", "7", "8", "0" };
		ArrayList<ComboItem> pSpeedComboArray = new ArrayList<ComboItem>();
		for (int i = 0; i < pSpeedArray.length; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pSpeedArray[i];
			pItem.iItemValue = Integer.parseInt(pItem.iItemString);
			pSpeedComboArray.add(pItem);
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		final int iIndexWidth = (int) (0.1 * m_iViewWidth);
		final int iPresetWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		final int iTimeWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		final int iSpeedWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		final int viewHeight = (int) (50 * m_iHeightDensity);
		final int iDropWidth = iPresetWidth;
		final int iDropHeight = (int) (200 * m_iHeightDensity);
		final int buttonHeight = (int) (50 * m_iHeightDensity);
		final int viewTop = DEFAULT_TOP;
		final int viewHeight2 = m_iViewHeight
				- m_iBottomTabBar.getLayoutParams().height - viewTop;

		m_iCruiseSetLayout = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth,
				viewHeight2, 0, viewTop);

		int fTopPosition = 0;
		Button previewBtn = AddButtonToLayout(
				getContext(),
				m_iCruiseSetLayout,
				getContext()
						.getString(R.string.Configure_PTZ_Advanced_Cruise_Preview),
				(int) (100 * m_iWidthDensity), buttonHeight,
				m_iViewWidth - (int) (300 * m_iWidthDensity), fTopPosition, 1);
		previewBtn.setGravity(Gravity.CENTER);
		previewBtn.setTag(PTZ_CRUISE_OPERATION_PREVIEW);
		previewBtn.setOnClickListener(m_iCruiseSetClick);

		Button okBtn = AddButtonToLayout(getContext(), m_iCruiseSetLayout,
				getContext().getString(R.string.Configure_OK),
				(int) (100 * m_iWidthDensity), buttonHeight,
				m_iViewWidth - (int) (200 * m_iWidthDensity), fTopPosition, 1);
		okBtn.setGravity(Gravity.CENTER);
		okBtn.setTag(PTZ_CRUISE_OPERATION_SAVE);
		okBtn.setOnClickListener(m_iCruiseSetClick);

		Button cancelBtn = AddButtonToLayout(
				getContext(),
				m_iCruiseSetLayout,
				getContext().getString(
						R.string.Configure_PTZ_Advanced_Cruise_Cancel),
				(int) (100 * m_iWidthDensity), buttonHeight, m_iViewWidth
						- (int) (100 * m_iWidthDensity), fTopPosition,
				1);
		cancelBtn.setGravity(Gravity.CENTER);
		cancelBtn.setTag(PTZ_CRUISE_OPERATION_CANCEL);
		cancelBtn.setOnClickListener(m_iCruiseSetClick);

		fTopPosition += buttonHeight + DEFAULT_TOP;
		AddTextViewToLayOut(
				getContext(),
				m_iCruiseSetLayout,
				getContext().getString(
						R.string.Configure_PTZ_Advanced_Cruise_Name), m_iViewWidth / 3,
				(int) (50 * m_iHeightDensity), (int) (30 * m_iWidthDensity),
				fTopPosition, 1);
		// New cruises start with the name "Cruise"; Modify replaces it with the stored name.
		m_pCruiseNameEdit = AddEditTextToLayOut(getContext(),
				m_iCruiseSetLayout, "Cruise", m_iViewWidth * 2 / 3,
				(int) (50 * m_iHeightDensity), m_iViewWidth / 3 - DEFAULT_LEFT,
				fTopPosition, 1, 1);
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new EditTextFilter(32);
		m_pCruiseNameEdit.setFilters(filters);
		m_pCruiseNameEdit.setSingleLine();
		if (bModify) {
			m_pCruiseNameEdit.setText(pCruiseAtom.m_strCrusieName);
		}

		fTopPosition += (int) (50 * m_iHeightDensity) + DEFAULT_TOP;

		final int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Cruise_Preset_NO),
				iIndexWidth, iNaviTextHeight, 0, fTopPosition, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Cruise_Preset_Name),
				iPresetWidth, iNaviTextHeight, iIndexWidth, fTopPosition, 1)
				.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Cruise_Preset_Time),
				iTimeWidth, iNaviTextHeight, iIndexWidth + iPresetWidth
						+ DEFAULT_LEFT, fTopPosition, 1).setGravity(
				Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iCruiseSetLayout, getContext()
				.getString(R.string.Configure_PTZ_Advanced_Cruise_Preset_Speed),
				iSpeedWidth, iNaviTextHeight, iIndexWidth + iPresetWidth
						+ iTimeWidth + 2 * DEFAULT_LEFT, fTopPosition, 1)
				.setGravity(Gravity.CENTER);

		fTopPosition += iNaviTextHeight;

		int iViewHeight = viewHeight2 - fTopPosition - DEFAULT_TOP;
		ScrollView scrollview = AddScrollViewToLayout(getContext(),
				m_iCruiseSetLayout, m_iViewWidth, iViewHeight, 0, fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview,
				m_iViewWidth, iViewHeight, 0, 0);

		fTopPosition = DEFAULT_TOP;
		// The row count comes from the device limit, and GetNewCruiseAtom walks the same count.
		m_pCruisePresetCombo = new DropView[m_lMaxPresetNumPerCruise];
		m_pCruisePresetTimeCombo = new DropView[m_lMaxPresetNumPerCruise];
		m_pCruisePresetSpeedCombo = new DropView[m_lMaxPresetNumPerCruise];
		System.out.println("m_lMaxPresetNumPerCruise:"
				+ m_lMaxPresetNumPerCruise);
		for (int i = 0; i < m_lMaxPresetNumPerCruise; i++) {
			AddTextViewToLayOut(getContext(), layout, (i + 1) + "", iIndexWidth,
					viewHeight, 0, fTopPosition, 1).setGravity(
					Gravity.CENTER);
			m_pCruisePresetCombo[i] = AddDropViewToLayout(getContext(), layout,
					iPresetWidth, viewHeight, iDropWidth, iDropHeight, true,
					iIndexWidth, fTopPosition, 1);
			m_pCruisePresetCombo[i].setValues(pChanelPresetArray);
			// Each row starts on None (-1), so unused rows are dropped by GetNewCruiseAtom.
			m_pCruisePresetCombo[i].SetIntValue(pChanelPresetArray
					.get(pChanelPresetArray.size() - 1).iItemValue);
			m_pCruisePresetCombo[i].setItemInterface(m_iDropViewClick);
			m_pCruisePresetCombo[i].setSelection(0);

			m_pCruisePresetTimeCombo[i] = AddDropViewToLayout(getContext(),
					layout, iTimeWidth, viewHeight, iDropWidth, iDropHeight,
					true, iIndexWidth + iPresetWidth + DEFAULT_LEFT,
					fTopPosition, 1);
			m_pCruisePresetTimeCombo[i].setValues(pHoldComboArray);
			m_pCruisePresetTimeCombo[i].SetIntValue(pHoldComboArray.get(
					pHoldComboArray.size() - 1).iItemValue);
			m_pCruisePresetTimeCombo[i].setItemInterface(m_iDropViewClick);
			m_pCruisePresetTimeCombo[i].setSelection(0);

			m_pCruisePresetSpeedCombo[i] = AddDropViewToLayout(getContext(),
					layout, iTimeWidth, viewHeight, iDropWidth, iDropHeight,
					true, iIndexWidth + iPresetWidth + iTimeWidth + 2
							* DEFAULT_LEFT, fTopPosition, 1);
			m_pCruisePresetSpeedCombo[i].setValues(pSpeedComboArray);
			m_pCruisePresetSpeedCombo[i].SetIntValue(pSpeedComboArray.get(
					pSpeedComboArray.size() - 1).iItemValue);
			m_pCruisePresetSpeedCombo[i].setItemInterface(m_iDropViewClick);
			m_pCruisePresetSpeedCombo[i].setSelection(0);

			if (bModify) {
				// Existing points fill the first rows and later rows stay None; points beyond the
				// row count are not shown, so they are not in the cruise GetNewCruiseAtom builds.
				if (i < pCruiseAtom.m_PresetArray.size()) {
					PresetAtom pAtom = pCruiseAtom.m_PresetArray.get(i);
					m_pCruisePresetCombo[i].SetIntValue(pAtom.m_iPresetIndex);
					m_pCruisePresetTimeCombo[i].SetIntValue(pAtom.m_iWellTime);
					m_pCruisePresetSpeedCombo[i].SetIntValue(pAtom.m_iWellSpeed);
				}
			}
			fTopPosition += viewHeight + DEFAULT_TOP;
		}
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0,
				fTopPosition, 1);

		HideProgressView();
	}

	/**
	 * Preset combo items for one channel, in m_PtzPointArray order, valued by preset index.
	 */
	private ArrayList<ComboItem> GetChannelPresetArray(int iChannel) {
		ArrayList<ComboItem> pArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_PtzPointArray.size(); i++) {
			PresetAtom pAtom = m_PtzPointArray.get(i);
			if (pAtom.m_iPresetInChannel == iChannel) {
				ComboItem pItem = new ComboItem();
				pItem.iItemString = pAtom.m_strPresetName;
				pItem.iItemValue = pAtom.m_iPresetIndex;
				pArray.add(pItem);
			}
		}
		return pArray;
	}

	/**
	 * Replaces the channel's cruises in m_PtzCruiseArray with the working copy: the old ones are
	 * removed, then the copy is appended, so this channel's cruises end up at the end of the list.
	 * Nothing is sent until SaveResponse.
	 */
	private void SaveCruiseSet() {
		for (int i = 0; i < m_PtzCruiseArray.size();) {
			CruiseAtom pAtom = m_PtzCruiseArray.get(i);
			if (pAtom.m_iCruiseInChannel == m_iPresetSetChannel) {
				m_PtzCruiseArray.remove(i);
				// Restarting at 0 after each removal avoids skipping the element that shifted into
				// position i.
				i = 0;
			} else {
				i++;
			}
		}

		for (int i = 0; i < m_pChannelCuriseArray.size(); i++) {
			CruiseAtom pAtom = m_pChannelCuriseArray.get(i);
			m_PtzCruiseArray.add(pAtom);
		}
		CancelCruiseSet();
	}

	private void CancelCruiseSet() {
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.removeAllViews();
			this.removeView(m_iCruiseSetLayout);
			m_iCruiseSetLayout = null;
		}
		ShowBaseLayout();
		m_iTitleView.setVisibility(VISIBLE);
		if (m_iBaseLayout != null) {
			m_iBaseLayout.setVisibility(VISIBLE);
		}
		// Dropping the working copy makes the next InitCruiseUI take a fresh copy from
		// m_PtzCruiseArray.
		m_pChannelCuriseArray = null;
	}


	/**
	 * Opens the track screen: live video with the PTZ pad, a channel drop list and a start/stop
	 * record button. The cruise overlay, if any, is hidden, not removed.
	 */
	private void InitTrackUI(int iChannel) {
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}
		HideBaseLayout();
		m_iTitleView.setVisibility(INVISIBLE);
		if (m_iCruiseSetLayout != null) {
			m_iCruiseSetLayout.setVisibility(INVISIBLE);
		}

		m_iPresetSetChannel = iChannel;
		m_iFrameChannel = m_iPresetSetChannel;

		ArrayList<ComboItem> pChannelNumArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem item = new ComboItem();
			item.iItemString = getContext().getString(R.string.Configure_Channel)
					+ (i + 1);
			item.iItemValue = i;
			pChannelNumArray.add(item);
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		final int DEFAULT_BTN_WIDTH = (int) (50 * m_iWidthDensity);
		final int DEFAULT_BTN_HEIGHT = (int) (50 * m_iHeightDensity); 
		final int viewLeft = m_iViewWidth - 2 * DEFAULT_BTN_WIDTH - 3
				* DEFAULT_LEFT;
		final int viewTop = DEFAULT_TOP;
		final int viewHeight = m_iViewHeight
				- m_iBottomTabBar.getLayoutParams().height - viewTop;
		m_pPtzVideoView = AddOneABSLayout(getContext(), PTZConfigure.this, m_iViewWidth, viewHeight, 0, viewTop);

		m_pTrackSaveBtn = AddButtonToLayout(
				getContext(),
				m_pPtzVideoView,
				getContext().getString(
						R.string.Configure_PTZ_Advanced_Track_StartRecord),
				DEFAULT_BTN_WIDTH * 2, DEFAULT_BTN_HEIGHT, viewLeft
						- DEFAULT_BTN_WIDTH, 0, 1);
		m_pTrackSaveBtn.setGravity(Gravity.CENTER);
		m_pTrackSaveBtn.setTag(PTZ_TRACK_SAVE);
		m_pTrackSaveBtn.setOnClickListener(m_iBtnClick);
		Button iBtn = AddButtonToLayout(getContext(), m_pPtzVideoView,
				getContext().getString(R.string.Configure_Cancel),
				DEFAULT_BTN_WIDTH + DEFAULT_LEFT, DEFAULT_BTN_HEIGHT, viewLeft
						+ DEFAULT_BTN_WIDTH, 0, 1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(PTZ_TRACK_CANCEL);
		iBtn.setOnClickListener(m_iBtnClick);

		int fTopPosition = DEFAULT_BTN_HEIGHT + DEFAULT_TOP;

		int dropviewWidth = (int) (0.3 * m_iViewWidth);
		int textviewWidth = (int) (0.2 * m_iViewWidth) - DEFAULT_LEFT;

		AddTextViewToLayOut(getContext(), m_pPtzVideoView, getContext()
				.getString(R.string.Configure_Channel), textviewWidth,
				DEFAULT_BTN_HEIGHT, dropviewWidth + textviewWidth
						+ dropviewWidth, fTopPosition, 1)
				.setGravity(Gravity.CENTER);
		m_pSetChannelCombo = AddDropViewToLayout(getContext(),
				m_pPtzVideoView, dropviewWidth, DEFAULT_BTN_HEIGHT,
				dropviewWidth, (int) (150 * m_iHeightDensity), true,
				textviewWidth * 2 + dropviewWidth, fTopPosition, 1);
		m_pSetChannelCombo.setValues(pChannelNumArray);
		// Channel item values equal positions, so get(channel) preselects the edited channel.
		m_pSetChannelCombo.SetIntValue(pChannelNumArray
						.get(m_iPresetSetChannel).iItemValue);
		m_pSetChannelCombo.setItemInterface(m_iDropViewClick);

		fTopPosition += DEFAULT_BTN_HEIGHT + DEFAULT_TOP;

		int iViewHeight = viewHeight - fTopPosition;
		int videoWidth = m_iViewWidth - 4 * DEFAULT_LEFT;
		int videoHeight = iViewHeight - DEFAULT_TOP;
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_pPtzVideoView,
				videoWidth, videoHeight, DEFAULT_LEFT * 2, fTopPosition);
		InitPlayerUI(true, layout);
		RequestLive(iChannel);

		HideProgressView();
	}

	/**
	 * True between the start and stop record commands; CancelTrack uses it to send a stop when the
	 * screen is left mid-recording.
	 */
	boolean m_bRecording = false;

	/**
	 * Toggles recording: start sends 27 and stop sends 28 to the edited channel; the channel drop
	 * list is locked while recording, so start and stop reach the same channel.
	 */
	private void SaveTrack() {
		m_bRecording = !m_bRecording;
		m_pTrackSaveBtn.setText(m_bRecording ? getContext()
				.getString(R.string.Configure_PTZ_Advanced_Track_StopRecord)
				: getContext().getString(
						R.string.Configure_PTZ_Advanced_Track_StartRecord));
		m_pSetChannelCombo.SetTriangleClickable(!m_bRecording);

		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestPtz(
					m_iPresetSetChannel,
					m_bRecording ? 27
							: 28, 0, 4);
		}
	}

	/**
	 * Leaving the track screen while recording first sends the stop command.
	 */
	private void CancelTrack() {
		if (m_iParent.m_iParent != null && m_bRecording) {
			m_iParent.m_iParent.RequestPtz(m_iPresetSetChannel,
					28, 0, 4);
			m_bRecording = false;
		}
		ReleasePlayer();
		if (m_pPtzVideoView != null) {
			m_pPtzVideoView.removeAllViews();
			this.removeView(m_pPtzVideoView);
			m_pPtzVideoView = null;
		}
		if (m_iBaseLayout != null) {
			m_iBaseLayout.setVisibility(VISIBLE);
		}
		ShowBaseLayout();
		m_iTitleView.setVisibility(VISIBLE);
	}

	/*************** for cruise listview ************************/

	class CruiseItemAdapter extends BaseAdapter {
		/**
		 * Row views are built once per recycled view; the highlighted row is kept in
		 * m_iSelectedRow.
		 */
		private Context m_iContext = null;
		private ArrayList<CruiseAtom> m_iItemList = null;
		private View m_iSelectedRow = null;
		/**
		 * The owning PTZConfigure, which receives row clicks.
		 */
		private PTZConfigure m_iParent = null;

		public CruiseItemAdapter(Context context, ArrayList<CruiseAtom> iList,
				PTZConfigure iParent) {
			m_iContext = context;
			m_iItemList = iList;
			m_iParent = iParent;
		}

		@Override
		public int getCount() {
			return m_iItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return m_iItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each row is a LinearLayout holding one white text view; its id is reset to the position
		 * on every call, so the click handler reports the row's current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				int iViewWidth = parent.getLayoutParams().width;
				LinearLayout iNewLayout = new LinearLayout(m_iContext);
				iNewLayout.setBackgroundColor(0);
				int iImageViewHeight = (int) (40 * m_iHeightDensity);
				ChildTag tag = new ChildTag();
				tag.iNameText = AddTextViewToLayOut(m_iContext, iNewLayout, "",
						iViewWidth, iImageViewHeight, 0, 0, 0);
				tag.iNameText.setGravity(Gravity.CENTER_VERTICAL);
				tag.iNameText.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.iNameText.setTextColor(Color.WHITE);
				tag.iNameText.setPadding(
						(int) (10 * PTZConfigure.this.m_iWidthDensity), 0, 0, 0);
				convertView = iNewLayout;
				convertView.setTag(tag);
				// ItemClicked sets m_iSelectedRow to the clicked view before its id is read and
				// reported.
				convertView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						ItemClicked(v);
						if (m_iSelectedRow != null) {
							m_iParent.ListItemClicked(m_iSelectedRow.getId());
						} else {
							m_iParent.ListItemClicked(-1);
						}
					}
				});
			}
			System.out.println("in getView,the m_iSelecteIndex is "+m_iSelectIndex);
			// Reapplies the highlight to the row at m_iSelectIndex when views are rebound, e.g.
			// after a delete resets it to 0.
			if(PTZConfigure.this.m_iSelectIndex == position){
				ItemClicked(convertView);
			}
			 
			convertView.setId(position);
			CruiseAtom iItem = m_iItemList.get(position);
			ChildTag tag = (ChildTag) convertView.getTag();
			tag.iNameText.setText(iItem.m_strCrusieName);
			return convertView;
		}

		/**
		 * Moves the highlight: the previous row goes back to select_no_bg and the new one gets
		 * select_bg.
		 */
		void ItemClicked(View v) {
			if (m_iSelectedRow != v) {
				if (m_iSelectedRow != null) {
					m_iSelectedRow.setBackgroundColor(0);
					m_iSelectedRow.setBackgroundResource(R.drawable.select_no_bg);
				}
				m_iSelectedRow = v;
				if (m_iSelectedRow != null) {
					m_iSelectedRow.setBackgroundResource(R.drawable.select_bg);
				}
			}
		}

		class ChildTag {
			TextView iNameText;
		}
	}

	/**
	 * Answer to the preview request: on success command 22 is sent with the index GetNewCruiseAtom
	 * computes from the edit screen; on failure a message is shown.
	 */
	@Override
	public void RequestPreviewResult(boolean bResult) {
		if (bResult) {
			CruiseAtom pAtom = GetNewCruiseAtom();
			if (m_iParent != null) {
				m_iParent.RequestPTZ(m_iPresetSetChannel,
						22, pAtom.m_iCruiseIndex, 4);
			}
		} else {
			this.ShowMessageBox(getContext(), getResources().getString(R.string.Configure_Ptz_Cruise_Preview_Fail));
		}
	}

	/**
	 * Packs the preview request: three little-endian ints (channel, cruise index, point count), 12
	 * bytes, then one PTZ_CURISE_POINT per point. With 3 points of size P the buffer is 12 + 3P
	 * bytes.
	 */
	public void RequestCruisePreview(int iCrusieIndex) {
		CruiseAtom pCruiseAtom = GetNewCruiseAtom();	// the points being edited
		int iCurrentChannel = m_iPresetSetChannel;
		int iPresetCountInCruise = pCruiseAtom.m_iPrsetsNumInCrusie;
		int iTotalLen = PTZ_CURISE_POINT.GetSize() * iPresetCountInCruise + 12;
		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		ServerTool.le_int2byteArray(iCurrentChannel, pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_int2byteArray(iCrusieIndex, pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_int2byteArray(iPresetCountInCruise, pCommandBuffer,
				offset);
		offset += 4;
		for (int j = 0; j < iPresetCountInCruise; j++) {
			PresetAtom pPresetAtom = pCruiseAtom.m_PresetArray.get(j);
			if (pPresetAtom != null) {
				PTZ_CURISE_POINT point = new PTZ_CURISE_POINT();
				point.dwellSpeed = (byte) pPresetAtom.m_iWellSpeed;
				point.dwellTime = pPresetAtom.m_iWellTime;
				point.preset = (byte) pPresetAtom.m_iPresetIndex;
				offset = CombinedData.combinedDataPtzCurisePoint(point,
						pCommandBuffer, offset);
			}
		}

		if (m_iParent != null) {
			m_iParent.RequestPTZPreview(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;
	}
}
