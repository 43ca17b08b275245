/*
 * Shows and edits a device's basic settings (name, numeric ID, video format, password check, time
 * display, client limit, output, screen saver, date and time format, time zone) and exchanges them
 * with the device as configuration blocks through the parent's request methods. SetupLayout draws
 * only the title and asks for four capability items. The reply carrying item -1001 starts a second
 * request for the settings themselves, and the reply carrying item 280 posts to the UI handler,
 * which builds the form the first time and refreshes it after that. Building the form therefore
 * depends on capability fields, such as the supported formats and the name length limit, being
 * stored before item 280 arrives. Incoming blocks are split by Base_QueryConfigureParams and
 * handed item by item to OnConfigureCommand, which fills the m_l fields. Saving reads the widgets
 * back and packs a block head, item heads and values into one byte buffer, asking for confirmation
 * first when the video format has changed.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Settings page whose m_l fields hold the last values parsed from the device and whose m_i views
 * are created once by SetupUI; every UI touch goes through m_iUIHandler after parsing.
 */
public class BasicConfigure extends BaseConfigure {

	/**
	 * Dialog id passed to ShowChooseAlertDialog in SaveResponse and matched again in
	 * ChooseAlertDialog_Positive_Clicked, so only that dialog's positive button leads to Save.
	 */
	static final int REBOOT_ID = 80001;

	private TextView m_iTitleView;
	private DropView m_iDataFormatView;
	private DropView m_iTimeFormatView;
	private DropView m_iTimeZoneView;
	private EditText m_iDeviceNameView;
	private EditText m_iDeviceNumView;
	private UICheckBox m_iShowTimeView;
	private DropView m_iScreenSaveView;
	private DropView m_iMaxNetworkView;
	private DropView m_iOutputView;
	private UICheckBox m_iPermissonView;
	private DropView m_iVideoFormatView;

	private ScrollView m_iBasicScrollView;

	/**
	 * Scale factors against a 480 x 800 reference layout, set in SetupLayout and reused by SetupUI
	 * for margins and row heights.
	 */
	private float m_iWidthDensity;
	private float m_iHeightDensity;
	private int m_iViewWidth;
	private int m_iViewHeight;

	private int m_lDeviceID;
	private int m_lVideoFormat;
	/**
	 * Video format as loaded into the form; Save sends item 260 only when the selected value
	 * differs from it.
	 */
	private int m_lOldVideoFormat;
	private int m_lPasswordCheck;
	private int m_lOSDEnable;
	private int m_lMaxClientNum;
	private int m_lVGAResolution;
	/**
	 * Output value as loaded; Save sends item 276 only when the selection differs, then stores the
	 * sent value here so an unchanged second save omits it.
	 */
	private int m_lOldResolution;
	private int m_lTimeSync;
	private int m_lDeviceSuppportResolution;
	private int m_lDateFormat;
	private int m_lHourFormat;
	private int m_lTimeZone;
	/**
	 * Capability value from item -1023, used to build the device name input filter in SetupUI.
	 */
	private int m_lDeviceNameMaxLen;
	/**
	 * Bit mask from item -1009; bit 1 offers NTSC and bit 2 offers PAL in the video format list.
	 */
	private int m_lSupportVideoFormat;
	/**
	 * Count from item -1005; the client limit list offers the values 1 through this count.
	 */
	private int m_lSupportMaxClientNum;
	private int m_lScreenSave;
	private int m_lScreenSaveTime;
	private String m_strDeviceName;
	/**
	 * Option lists rebuilt by SetupUI; each ComboItem pairs the value sent to the device with the
	 * text shown.
	 */
	private ArrayList<ComboItem> m_iVideoFormatList = null;
	private ArrayList<ComboItem> m_iMaxNetworkList = null;
	private ArrayList<ComboItem> m_iOutputList = null;
	private ArrayList<ComboItem> m_iScreenSaveList = null;
	private ArrayList<ComboItem> m_iDateFormatList = null;
	private ArrayList<ComboItem> m_iTimeFormatList = null;
	private ArrayList<ComboItem> m_iTimeZoneList = null;

	/**
	 * Byte sizes of the fixed-width values, used as item sub-lengths and offset steps when packing
	 * the save buffer.
	 */
	public static final int SIZEOFBYTE = 1;
	public static final int SIZEOFSHORT = 2;
	public static final int SIZEOFINT = 4;
	public static final int SIZEOFLONG = 8;

	/**
	 * Selections take no immediate action here; Save reads each DropView's current value through
	 * GetIntValue instead.
	 */
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick() {

		@Override
		public void onItemClick(DropView view, BaseAdapter baseAdapter,
				int position, long id) {
		}

	};

	// builds the UI on the first update, refreshes it afterwards
	private Handler m_iUIHandler = new Handler() {

		// m_iBasicScrollView stays null until SetupUI creates it, so the first message builds the
		// form and later ones, for example after DefaultResponse, only push new field values into
		// the existing widgets.
		@Override
		public void handleMessage(Message msg) {
			if (m_iBasicScrollView == null) {
				SetupUI();
			} else {
				UpdateUI();
			}
		}

	};

	public BasicConfigure(Context context) {
		super(context);
	}

	/**
	 * Sizes come from the layout params, so they must be set before this runs; a 960 x 1600 view
	 * gives both densities as 2.0 and a 20-pixel left inset.
	 */
	@Override
	public void SetupLayout() {
		m_iViewWidth = getLayoutParams().width;
		m_iViewHeight = getLayoutParams().height;

		m_iWidthDensity = m_iViewWidth / 480.0F;
		m_iHeightDensity = m_iViewHeight / 800.0F;
		int nTop = 0;
		int nHeight = ViewPositionDefine.ComputeXScale(40);
		int nLeft = (int) (m_iWidthDensity * 10);
		int nWidth = m_iViewWidth;
		// The title sits below the button row plus a scaled 10-pixel gap.
		nTop = nTop + DEFAULT_BTN_HEIGHT + (int) (10 * m_iHeightDensity);
		m_iTitleView = super.AddTextViewToLayOut(getContext(), this,
				getContext().getString(R.string.Configure_Basic_Title),
				nWidth, nHeight, nLeft / 2, nTop, 1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);

		// device capability items
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// Capability items; the ids are sent as ints but read back as signed 16-bit item ids, so
		// 64513, 64527, 64531 and 64535 arrive as -1023, -1009, -1005 and -1001 in
		// OnConfigureCommand.
		pConfigureList.add(64513);
		pConfigureList.add(64527);
		pConfigureList.add(64531);
		pConfigureList.add(64535);
		if (m_iParent != null)
			m_iParent.RequestConfigureItemParams(pConfigureList, false);
		// The progress view stays up until SetupUI finishes and calls HideProgressView.
		ShowProgressView();
	}

	/**
	 * Builds the scrollable form and fills it from the fields parsed so far; it runs once, the
	 * first time item 280 is handled, and relies on the capability values already being stored.
	 */
	private void SetupUI() {
		int nLeft = 0;
		int nTop = 0;
		int nWidth = 0;
		int nHeight = 0;
		int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		nTop = 0;
		nWidth = m_iViewWidth;
		// The scroll area takes what is left of the view height after the buttons, the title and
		// one margin, and starts directly under the title.
		nHeight = m_iViewHeight - m_iTitleView.getLayoutParams().height
				- DEFAULT_TOP - DEFAULT_BTN_HEIGHT;
		nTop = DEFAULT_BTN_HEIGHT + m_iTitleView.getLayoutParams().height
				+ DEFAULT_TOP;
		m_iBasicScrollView = super.AddScrollViewToLayout(getContext(), this,
				nWidth, nHeight, nLeft, nTop, 1);

		AbsoluteLayout layout = super.AddOneABSLayout(getContext(),
				m_iBasicScrollView, nWidth, nHeight, 0, 0);

		nTop = DEFAULT_TOP;
		nLeft = 0;
		nHeight = (int) (50 * m_iHeightDensity);
		// Rows split into a 40 percent label column and a 60 percent input column, each less one
		// margin. At 480 wide with density 1, labels are 182 wide at x 10 and inputs 278 wide at x
		// 192, ending 10 pixels from the right edge.
		nWidth = (int) (0.4 * m_iViewWidth) - DEFAULT_LEFT;
		int iWidth = (int) (0.6 * m_iViewWidth) - DEFAULT_LEFT;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_DeviceName), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iDeviceNameView = super.AddEditTextToLayOut(getContext(), layout, "",
				iWidth, nHeight, nLeft + DEFAULT_LEFT + nWidth, nTop,
				1, android.text.InputType.TYPE_CLASS_TEXT);
		// Each row moves down by its height plus one margin, so every row is 60 pixels lower at
		// density 1.
		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_DeviceID), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iDeviceNumView = super.AddEditTextToLayOut(getContext(), layout, "",
				iWidth, nHeight, nLeft + DEFAULT_LEFT + nWidth, nTop,
				1, android.text.InputType.TYPE_CLASS_NUMBER);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_VideoFormat), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iVideoFormatView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iVideoFormatView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_PWDCheck), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iPermissonView = super.AddCheckBoxToLayout(getContext(), layout, "",
				false, iWidth, nHeight, nLeft + DEFAULT_LEFT + nWidth, nTop,
				1);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_SystemTime), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iShowTimeView = super.AddCheckBoxToLayout(getContext(), layout, "",
				false, iWidth, nHeight, nLeft + DEFAULT_LEFT + nWidth, nTop,
				1);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_MaxOnlineUser), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iMaxNetworkView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iMaxNetworkView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_VideoOutput), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iOutputView = super.AddDropViewToLayout(getContext(), layout, iWidth,
				nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iOutputView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_ScreenSaver), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iScreenSaveView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iScreenSaveView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		// Full-width heading for the date and time rows, drawn at the subtitle size like the page
		// title.
		TextView textView = super.AddTextViewToLayOut(getContext(), layout,
				getContext().getString(R.string.Configure_Basic_DataTime),
				m_iViewWidth, nHeight, DEFAULT_LEFT / 2, nTop,
				1);
		textView.setTextSize(GlobalUnit.m_SubTitleSize);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_DateFormat), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iDataFormatView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iDataFormatView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_TimeFormat), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iTimeFormatView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iTimeFormatView.setItemInterface(m_iDropViewClick);

		nTop += nHeight + DEFAULT_TOP;
		super.AddTextViewToLayOut(getContext(), layout, getContext().getString(
				R.string.Configure_Basic_TimeZone), nWidth, nHeight,
				DEFAULT_LEFT + nLeft, nTop, 1);
		m_iTimeZoneView = super.AddDropViewToLayout(getContext(), layout,
				iWidth, nHeight, iWidth, (int) (200 * m_iHeightDensity), true,
				nLeft + DEFAULT_LEFT + nWidth, nTop, 1);
		m_iTimeZoneView.setItemInterface(m_iDropViewClick);
		nTop += nHeight + DEFAULT_TOP;
		textView = super.AddTextViewToLayOut(getContext(), layout, "",
				m_iViewWidth, 200, 0, nTop, 1);

		// The name length limit comes from capability item -1023, so it is only known once that
		// reply has been parsed.
		InputFilter[] efilters = { new EditTextFilter(m_lDeviceNameMaxLen) };
		System.out.println("---in qtviewhd---m_lDeviceNameMaxLen = "
				+ m_lDeviceNameMaxLen);
		m_iDeviceNameView.setFilters(efilters);
		m_iDeviceNameView.setText(m_strDeviceName);
		m_iDeviceNameView.getText().toString();
		InputFilter[] efilters1 = { new EditTextFilter(5) };
		m_iDeviceNumView.setFilters(efilters1);

		// The ID field shows the numeric value parsed from item 258; Save reads it back and clamps
		// it.
		m_iDeviceNumView.setText("" + m_lDeviceID);

		// video format
		m_iVideoFormatList = new ArrayList<ComboItem>();
		// Only formats whose capability bit is set are offered, and the value sent is 0 or 1
		// rather than the bit. A mask of 3 lists NTSC (0) and PAL (1); a mask of 2 lists only PAL.
		if ((m_lSupportVideoFormat & 1) == 1) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 0;
			pItem.iItemString = "NTSC";
			m_iVideoFormatList.add(pItem);
		}
		if ((m_lSupportVideoFormat & 2) == 2) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 1;
			pItem.iItemString = "PAL";
			m_iVideoFormatList.add(pItem);
		}
		m_iVideoFormatView.setValues(m_iVideoFormatList);
		m_iVideoFormatView.SetIntValue(m_lVideoFormat);
		m_lOldVideoFormat = m_lVideoFormat;

		m_iPermissonView.SetCheckState(m_lPasswordCheck == 1);
		m_iShowTimeView.SetCheckState(m_lOSDEnable == 1);

		// Max Online Network User
		m_iMaxNetworkList = new ArrayList<ComboItem>();

		// Values run from 1 to the supported count, with matching text, so item i has value i + 1.
		for (int i = 0; i < m_lSupportMaxClientNum; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i + 1;
			pItem.iItemString = new StringBuilder().append(i + 1).toString();
			m_iMaxNetworkList.add(pItem);
		}
		m_iMaxNetworkView.setValues(m_iMaxNetworkList);
		// Selection is set only when the stored limit lies in 1..size; with a count of 4 and a
		// limit of 3 the entry at index 2, value 3, is chosen, while a limit of 0 or 5 leaves the
		// view unselected.
		if (m_lMaxClientNum >= 1
				&& m_lMaxClientNum <= m_iMaxNetworkList.size()) {
			m_iMaxNetworkView.SetIntValue(m_iMaxNetworkList
					.get(m_lMaxClientNum - 1).iItemValue);
		}

		// ------- video output
		m_iOutputList = new ArrayList<ComboItem>();

		// Each capability bit adds one entry whose value is that same bit, so the device's output
		// value must be a single bit. A mask of 0x83 offers CVBS (1), 720*480 (2) and HDMI (128).
		if ((m_lDeviceSuppportResolution & 1) == 1) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 1;
			pItem.iItemString = "CVBS";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 2) == 2) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 2;
			pItem.iItemString = "720*480";
			m_iOutputList.add(pItem);

		}
		if ((m_lDeviceSuppportResolution & 4) == 4) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 4;
			pItem.iItemString = "720*576";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 8) == 8) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 8;
			pItem.iItemString = "VGA 800*600";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 0x10) == 0x10) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 16;
			pItem.iItemString = "VGA 1024*768";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 0x20) == 0x20) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 32;
			pItem.iItemString = "VGA 1280*960";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 0x40) == 0x40) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 64;
			pItem.iItemString = "VGA 1280*1024";
			m_iOutputList.add(pItem);
		}
		if ((m_lDeviceSuppportResolution & 0x80) == 0x80) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = 128;
			pItem.iItemString = "HDMI";
			m_iOutputList.add(pItem);
		}
		// The loaded output value becomes the baseline for change detection in Save.
		m_lOldResolution = m_lVGAResolution;
		m_iOutputView.setValues(m_iOutputList);
		m_iOutputView.SetIntValue(m_lVGAResolution);

		// ----- Screen Save
		m_iScreenSaveList = new ArrayList<ComboItem>();
		// Screen saver values are seconds while the text shows minutes: 0 (never), 30 shown as
		// 0.5, then 60, 180 and 300 shown as 1, 3 and 5.
		ComboItem pItem = new ComboItem();
		pItem.iItemValue = 0;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Basic_Never);
		m_iScreenSaveList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 30;
		pItem.iItemString = "0.5";
		m_iScreenSaveList.add(pItem);
		pItem = new ComboItem();
		// The label is derived from the value, so 180 / 60 gives the text 3.
		pItem.iItemValue = 1 * 60;
		pItem.iItemString = new StringBuilder().append(pItem.iItemValue / 60)
				.toString();
		m_iScreenSaveList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 3 * 60;
		pItem.iItemString = new StringBuilder().append(pItem.iItemValue / 60)
				.toString();
		m_iScreenSaveList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 5 * 60;
		pItem.iItemString = new StringBuilder().append(pItem.iItemValue / 60)
				.toString();
		m_iScreenSaveList.add(pItem);
		m_iScreenSaveView.setValues(m_iScreenSaveList);
		m_iScreenSaveView.SetIntValue(m_lScreenSaveTime);

		// Date format
		m_iDateFormatList = new ArrayList<ComboItem>();
		// Date format values start at 1, matching the value stored from item 266.
		pItem = new ComboItem();
		pItem.iItemValue = 1;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Date_Format_1);
		m_iDateFormatList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 2;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Date_Format_2);
		m_iDateFormatList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 3;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Date_Format_3);
		m_iDateFormatList.add(pItem);
		m_iDataFormatView.setValues(m_iDateFormatList);
		m_iDataFormatView.SetIntValue(m_lDateFormat);
		// Time format
		m_iTimeFormatList = new ArrayList<ComboItem>();
		pItem = new ComboItem();
		pItem.iItemValue = 1;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Basic_TimeFormat_12);
		m_iTimeFormatList.add(pItem);
		pItem = new ComboItem();
		pItem.iItemValue = 2;
		pItem.iItemString = getContext().getString(
				R.string.Configure_Basic_TimeFormat_24);
		m_iTimeFormatList.add(pItem);
		m_iTimeFormatView.setValues(m_iTimeFormatList);
		m_iTimeFormatView.SetIntValue(m_lHourFormat);

		// The time zone value is an index into this array, since each entry's position becomes its
		// item value in the loop below.
		String pTimeZoneArray[] = {
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative12),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative11),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative10),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative9),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative8),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative7),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative6),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative5),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative4_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative4),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative3_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative3),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative2),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative1),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Negative0),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive1),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive2),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive3),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive3_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive4),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive4_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive5),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive5_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive5_45),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive6),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive6_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive7),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive8),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive9),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive9_30),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive10),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive11),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive12),
				getContext().getString(
						R.string.Configure_Basic_TimeZone_GMT_Positive13), "" };
		// time zone
		m_iTimeZoneList = new ArrayList<ComboItem>();
		for (int i = 0; i < pTimeZoneArray.length; i++) {
			ComboItem combItem = new ComboItem();
			combItem.iItemValue = i;
			combItem.iItemString = pTimeZoneArray[i];
			m_iTimeZoneList.add(combItem);
		}
		m_iTimeZoneView.setValues(m_iTimeZoneList);
		m_iTimeZoneView.SetIntValue(m_lTimeZone);

		// Closes the progress view opened by SetupLayout once every widget holds its loaded value.
		HideProgressView();

	}

	/**
	 * Refreshes the existing widgets from the m_l fields; it assumes SetupUI already ran, which
	 * the handler's null check guarantees.
	 */
	private void UpdateUI() {
		m_iDeviceNameView.setText(m_strDeviceName);
		m_iDeviceNumView.setText(new StringBuilder().append(m_lDeviceID)
				.toString());
		m_iVideoFormatView.SetIntValue(m_lVideoFormat);
		m_iPermissonView.SetCheckState(m_lPasswordCheck == 1);
		m_iShowTimeView.SetCheckState(m_lOSDEnable == 1);
		// Passing the count directly works because each client limit entry's value equals its
		// number.
		m_iMaxNetworkView.SetIntValue(m_lMaxClientNum);
		m_iOutputView.SetIntValue(m_lVGAResolution);
		m_iScreenSaveView.SetIntValue(m_lScreenSaveTime);
		m_iDataFormatView.SetIntValue(m_lDateFormat);
		m_iTimeFormatView.SetIntValue(m_lHourFormat);
		m_iTimeZoneView.SetIntValue(m_lTimeZone);
	}

	/**
	 * Requests the same settings as the normal query but with the default flag set; the reply
	 * refreshes the form through item 280 like any other.
	 */
	@Override
	public void DefaultResponse() {
		QueryConfigureItem(true);
	}

	/**
	 * Lists the setting items requested from the device. Item 280 is what triggers the UI update
	 * when its value is parsed; ids with no case in OnConfigureCommand are ignored on arrival.
	 */
	private void QueryConfigureItem(boolean bDefault) {
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		pConfigureList.add(258);
		pConfigureList.add(259);
		pConfigureList.add(260);
		pConfigureList.add(261);

		pConfigureList.add(266);
		pConfigureList.add(267);
		pConfigureList.add(269);
		pConfigureList.add(270);
		pConfigureList.add(271);
		pConfigureList.add(272);
		pConfigureList.add(273);
		pConfigureList.add(274);

		pConfigureList.add(276);
		pConfigureList.add(280);

		if (m_iParent != null)
			m_iParent.RequestConfigureItemParams(pConfigureList, bDefault);
	}

	/**
	 * A changed video format needs confirmation through the REBOOT_ID dialog before Save runs;
	 * otherwise Save runs at once.
	 */
	@Override
	public void SaveResponse() {
		long lVideoFormat = m_iVideoFormatView.GetIntValue();
		if (lVideoFormat != m_lOldVideoFormat) {
			ShowChooseAlertDialog(
					getContext(),
					getContext()
							.getString(R.string.Configure_Basic_Alert),
					com.beldevo.ui.configure.dvr3.BasicConfigure.REBOOT_ID);
		} else
			Save();
	}

	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {

		if (whichButton == com.beldevo.ui.configure.dvr3.BasicConfigure.REBOOT_ID) {
			Save();
		}
	}

	/**
	 * Packs the form into one buffer: block head, all item heads, then values in the same order.
	 * iTotalLen and iItemCount are summed as each head is built, so the buffer is sized exactly.
	 * With video format and output unchanged there are 10 items, and the length is block head + 10
	 * item heads + 8 ints + name struct + OSD struct.
	 */
	public void Save() {
		int iItemCount = 0;
		int iTotalLen = 0;
		int deviceID = 0;
		// An empty ID field is reset to "0" and sends 0, since deviceID keeps its initial value.
		if (m_iDeviceNumView.getText().toString().length() <= 0)
			m_iDeviceNumView.setText("0");
		else
			deviceID = Integer.parseInt(m_iDeviceNumView.getText().toString());
		// IDs above 65535 are clamped and the field is rewritten, so 70000 is sent and shown as
		// 65535.
		if (deviceID > 65535) {
			deviceID = 65535;
			m_iDeviceNumView.setText("65535");
		}
		// Every item sends one value, so len equals subLen; for the int items that is 4 bytes.
		NCFG_ITEM_HEAD pDeviceID = new NCFG_ITEM_HEAD();
		pDeviceID.itemID = 258;
		pDeviceID.num = 1;
		pDeviceID.subLen = SIZEOFINT;
		pDeviceID.len = pDeviceID.subLen * pDeviceID.num;
		iTotalLen += pDeviceID.len + NCFG_ITEM_HEAD.GetSize();
		iItemCount++;

		// An empty or all-space name shows a message and skips the rest of Save, so nothing is
		// sent at all.
		if (m_iDeviceNameView.getText().toString().trim().length() <= 0) {
			ShowMessageBox(
					getContext(),
					getContext().getString(
							R.string.Configure_Basic_Alert_DeviceNameNil));
		} else {
			byte[] pDeviceNameString;
			pDeviceNameString = m_iDeviceNameView.getText().toString()
					.getBytes();
			System.out
					.println("--in qtviewhd--pDeviceNameString.length = "
							+ pDeviceNameString.length);
			NCFG_INFO_SHORT_NAME deviceName = new NCFG_INFO_SHORT_NAME();
			// The name bytes are copied into the fixed name array of the short-name struct, which
			// is what the item's length counts, not the text length.
			ServerTool.le_byteArray2Array(pDeviceNameString, deviceName.name, 0);
			NCFG_ITEM_HEAD pDeviceName = new NCFG_ITEM_HEAD();
			pDeviceName.itemID = 259;
			pDeviceName.num = 1;
			pDeviceName.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
			pDeviceName.len = pDeviceName.subLen * pDeviceName.num;
			iTotalLen += pDeviceName.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int videoFromat = m_iVideoFormatView.GetIntValue();
			NCFG_ITEM_HEAD pVideoFormat = new NCFG_ITEM_HEAD();
			// The head is always created but only filled and counted when the format changed; the
			// same condition guards its head and its value below, and all three must stay in step
			// with iTotalLen.
			if (m_lOldVideoFormat != videoFromat) {

				pVideoFormat.itemID = 260;
				pVideoFormat.num = 1;
				pVideoFormat.subLen = SIZEOFINT;
				pVideoFormat.len = pVideoFormat.subLen * pVideoFormat.num;
				iTotalLen += pVideoFormat.len + NCFG_ITEM_HEAD.GetSize();
				iItemCount++;
			}
			int authorzation = 0;
			if (m_iPermissonView.GetCheckState())
				authorzation = 1;
			NCFG_ITEM_HEAD pAuthorzatinCheck = new NCFG_ITEM_HEAD();
			pAuthorzatinCheck.itemID = 261;
			pAuthorzatinCheck.num = 1;
			pAuthorzatinCheck.subLen = SIZEOFINT;
			pAuthorzatinCheck.len = pAuthorzatinCheck.subLen
					* pAuthorzatinCheck.num;
			iTotalLen += pAuthorzatinCheck.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int lDateFormat = m_iDataFormatView.GetIntValue();
			NCFG_ITEM_HEAD pDateFormat = new NCFG_ITEM_HEAD();
			pDateFormat.itemID = 266;
			pDateFormat.num = 1;
			pDateFormat.subLen = SIZEOFINT;
			pDateFormat.len = pDateFormat.subLen * pDateFormat.num;
			iTotalLen += pDateFormat.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int lTimeFormat = m_iTimeFormatView.GetIntValue();
			NCFG_ITEM_HEAD pTimeFormat = new NCFG_ITEM_HEAD();
			pTimeFormat.itemID = 267;
			pTimeFormat.num = 1;
			pTimeFormat.subLen = SIZEOFINT;
			pTimeFormat.len = pTimeFormat.subLen * pTimeFormat.num;
			iTotalLen += pTimeFormat.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int lTimeZone = m_iTimeZoneView.GetIntValue();
			NCFG_ITEM_HEAD pTimeZone = new NCFG_ITEM_HEAD();
			pTimeZone.itemID = 269;
			pTimeZone.num = 1;
			pTimeZone.subLen = SIZEOFINT;
			pTimeZone.len = pTimeZone.subLen * pTimeZone.num;
			iTotalLen += pTimeZone.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			// Time sync is not shown in the form; the value parsed from item 270 is sent back as
			// it was.
			int lKeepSync = m_lTimeSync;
			NCFG_ITEM_HEAD pKeepSync = new NCFG_ITEM_HEAD();
			pKeepSync.itemID = 270;
			pKeepSync.num = 1;
			pKeepSync.subLen = SIZEOFINT;
			pKeepSync.len = pKeepSync.subLen * pKeepSync.num;
			iTotalLen += pKeepSync.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			// The time display check box maps to the OSD struct's enable field, 1 when checked and
			// 0 otherwise.
			boolean bEnable = m_iShowTimeView.GetCheckState();
			int i = 0;
			if (bEnable)
				i = 1;
			OSD_INFO osdInfo = new OSD_INFO();
			osdInfo.bEnable = i;
			NCFG_ITEM_HEAD pTimeDisplay = new NCFG_ITEM_HEAD();
			pTimeDisplay.itemID = 272;
			pTimeDisplay.num = 1;
			pTimeDisplay.subLen = (short) OSD_INFO.GetSize();
			pTimeDisplay.len = pTimeDisplay.subLen * pTimeDisplay.num;
			iTotalLen += pTimeDisplay.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int lScreeenTime = m_iScreenSaveView.GetIntValue();
			NCFG_ITEM_HEAD pScreenTime = new NCFG_ITEM_HEAD();
			pScreenTime.itemID = 274;
			pScreenTime.num = 1;
			pScreenTime.subLen = SIZEOFINT;
			pScreenTime.len = pScreenTime.subLen * pScreenTime.num;
			iTotalLen += pScreenTime.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			int lOutputFormat = m_iOutputView.GetIntValue();
			NCFG_ITEM_HEAD pOutputFormat = new NCFG_ITEM_HEAD();
			// Like the video format, the output item is counted only when the selection differs
			// from the baseline.
			if (m_lOldResolution != lOutputFormat) {
				pOutputFormat.itemID = 276;
				pOutputFormat.num = 1;
				pOutputFormat.subLen = SIZEOFINT;
				pOutputFormat.len = pOutputFormat.subLen * pOutputFormat.num;
				iTotalLen += pOutputFormat.len + NCFG_ITEM_HEAD.GetSize();
				iItemCount++;
			}
			int lMaxUserNumver = m_iMaxNetworkView.GetIntValue();
			NCFG_ITEM_HEAD pMaxUserNumber = new NCFG_ITEM_HEAD();
			pMaxUserNumber.itemID = 280;
			pMaxUserNumber.num = 1;
			pMaxUserNumber.subLen = SIZEOFINT;
			pMaxUserNumber.len = pMaxUserNumber.subLen * pMaxUserNumber.num;
			iTotalLen += pMaxUserNumber.len + NCFG_ITEM_HEAD.GetSize();
			iItemCount++;

			// The block head records its own size and the number of item heads that follow, which
			// the reader needs to find where the values start.
			NCFG_BLOCK_HEAD BlockHead = new NCFG_BLOCK_HEAD();
			BlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
			BlockHead.ItemNum = iItemCount;
			BlockHead.netcfgver = 3;
			iTotalLen += NCFG_BLOCK_HEAD.GetSize();

			byte[] pCommandBuffer;
			// Allocation relies on the sum matching what is written; an extra or missing
			// conditional item would shift every later offset.
			pCommandBuffer = new byte[iTotalLen];
			int offset = 0;
			// Each combined helper writes at offset and returns the next free position, so the
			// calls' order fixes the layout.
			offset = CombinedData.combinedNcfgBlockHead(BlockHead,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pDeviceID,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pDeviceName,
					pCommandBuffer, offset);
			if (m_lOldVideoFormat != videoFromat) {
				offset = CombinedData.combinedNcfgItemHead(pVideoFormat,
						pCommandBuffer, offset);
			}
			offset = CombinedData.combinedNcfgItemHead(pAuthorzatinCheck,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pDateFormat,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pTimeFormat,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pTimeZone,
					pCommandBuffer, offset);

			offset = CombinedData.combinedNcfgItemHead(pKeepSync,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pTimeDisplay,
					pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(pScreenTime,
					pCommandBuffer, offset);
			if (m_lOldResolution != lOutputFormat) {
				offset = CombinedData.combinedNcfgItemHead(pOutputFormat,
						pCommandBuffer, offset);
			}
			// After the last head, values are written in the same order as their heads, each ints
			// taking SIZEOFINT bytes and each struct the size its helper reports.
			offset = CombinedData.combinedNcfgItemHead(pMaxUserNumber,
					pCommandBuffer, offset);

			// ///////////////data
			ServerTool.le_int2byteArray(deviceID, pCommandBuffer, offset);
			offset += SIZEOFINT;
			offset = CombinedData.combinedNcfgInfoShortName(deviceName,
					pCommandBuffer, offset);
			if (m_lOldVideoFormat != videoFromat) {
				ServerTool.le_int2byteArray(videoFromat, pCommandBuffer, offset);
				offset += SIZEOFINT;
			}
			ServerTool.le_int2byteArray(authorzation, pCommandBuffer, offset);
			offset += SIZEOFINT;
			ServerTool.le_int2byteArray(lDateFormat, pCommandBuffer, offset);
			offset += SIZEOFINT;
			ServerTool.le_int2byteArray(lTimeFormat, pCommandBuffer, offset);
			offset += SIZEOFINT;
			ServerTool.le_int2byteArray(lTimeZone, pCommandBuffer, offset);
			offset += SIZEOFINT;

			ServerTool.le_int2byteArray(lKeepSync, pCommandBuffer, offset);
			offset += SIZEOFINT;
			offset = CombinedData
					.combinedOsdInfo(osdInfo, pCommandBuffer, offset);
			ServerTool.le_int2byteArray(lScreeenTime, pCommandBuffer, offset);
			offset += SIZEOFINT;
			if (m_lOldResolution != lOutputFormat) {
				ServerTool.le_int2byteArray(lOutputFormat, pCommandBuffer,
						offset);
				offset += SIZEOFINT;
			}
			ServerTool.le_int2byteArray(lMaxUserNumver, pCommandBuffer, offset);
			offset += SIZEOFINT;
			// The buffer and its computed length go to the parent to send; nothing is sent when
			// there is no parent.
			if (m_iParent != null)
				m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,
						iTotalLen);
			// Moves the output baseline to the value just sent, so the next Save sends item 276
			// only if it changes again.
			m_lOldResolution = lOutputFormat;
			pCommandBuffer = null;
		}
	}

	/**
	 * Splits a reply block: a block head, ItemNum item heads back to back, then every item's value
	 * packed in the same order. Example: with 2 items, heads sit at B and B + H, where B and H are
	 * the block and item head sizes, and values begin at B + 2H.
	 */
	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		Log.e("LiveConfigure",
				"Base_QueryConfigureParams,the buffer length is " + iDataLen);
		// Rejects null buffers, lengths beyond the array and blocks too short to hold a block
		// head.
		if (pDataBuffer != null && iDataLen > 0
				&& iDataLen <= pDataBuffer.length
				&& iDataLen >= NCFG_BLOCK_HEAD.GetSize()) {
			int iPosition = 0;
			NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(
					pDataBuffer, iPosition);
			// A block with zero items is ignored.
			if (pBlockHead.ItemNum > 0) {
				iPosition += NCFG_BLOCK_HEAD.GetSize();

				// Computed in long so a huge ItemNum cannot wrap around and slip past the length
				// check below.
				long lHeadsLen = (long) pBlockHead.ItemNum
						* NCFG_ITEM_HEAD.GetSize();
				if (lHeadsLen > (long) iDataLen - iPosition)
					return;

				// Bytes left for values after the block head and all item heads; the check above
				// keeps this from going negative.
				int rawSize = (int) (iDataLen - iPosition - lHeadsLen);
				int iRemain = rawSize;

				byte[] pRealData = new byte[rawSize];
				// Copies the value area, which starts right after the last item head, into its own
				// array.
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData,
						pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()
								+ iPosition);
				// 读取具体的配置项目信息
				for (int i = 0; i < pBlockHead.ItemNum; i++) {
					// Each item's value is read from the front of pRealData, so the loop handles
					// items strictly in head order.
					NCFG_ITEM_HEAD pItemHead = CombinedData
							.parseNcfgItemHead(pDataBuffer, iPosition);
					// Stops at the first head whose length is negative or larger than the bytes
					// still unread, dropping that item and the rest.
					if (pItemHead.len < 0 || pItemHead.len > iRemain)
						break;
					OnConfigureCommand(pItemHead.itemID, pRealData,
							pItemHead.len, pItemHead.num);
					// Moves the remaining values forward by this item's length so the next item's
					// value sits at index 0, where OnConfigureCommand reads.
					ServerTool.le_byteArray2Array(pRealData, pRealData,
							pItemHead.len);
					iRemain -= pItemHead.len;
					// The head position steps by one item head while the value area shrinks by
					// this item's length.
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
	}

	/**
	 * Stores one parsed item by id; each value is read from index 0 of pData. Ids with no case are
	 * dropped.
	 */
	private void OnConfigureCommand(short iConfigureItem, byte[] pData,
			int iLength, int iItemNum) {
		Log.e("BasicConfigure","iConfigureItem:" + iConfigureItem + ",iLenght:" + iLength);
		
		switch (iConfigureItem) {
		case 258:
			m_lDeviceID = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lDeviceID:" + m_lDeviceID);
			break;
		// The name is decoded as UTF-8 and cut at the first NUL, so a padded name array yields
		// just the text; with no NUL the whole string is kept, then trimmed.
		case 259:
			NCFG_INFO_SHORT_NAME deviceName = CombinedData
					.parseNcfgInfoShortName(pData, 0);
			try {
				m_strDeviceName = new String(deviceName.name, "UTF-8")
						.split("\0", -1)[0].trim();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			break;
		case 260:
			m_lVideoFormat = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lVideoFormat:" + m_lVideoFormat);
			break;
		case 261:
			m_lPasswordCheck = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lPasswordCheck:" + m_lPasswordCheck);
			break;
		case 266:
			m_lDateFormat = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lDateFormat:" + m_lDateFormat);
			break;
		case 267:
			m_lHourFormat = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lHourFormat:" + m_lHourFormat);
			break;
		// Item 268 is only logged; its value is not kept.
		case 268: {
			int devTime = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure","deviceItemInfo:"+devTime);
		}
			break;
		case 269:
			m_lTimeZone = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lTimeZone:" + m_lTimeZone);
			break;
		case 270:
			m_lTimeSync = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lTimeSync:" + m_lTimeSync);
			break;
		// Only the enable field of the OSD struct is kept; Save builds a new OSD struct from the
		// check box.
		case 272:
			OSD_INFO osdInfo = CombinedData.parseOsdInfo(pData, 0);
			m_lOSDEnable = osdInfo.bEnable;
			Log.e("BasicConfigure", "m_lOSDEnable:" + m_lOSDEnable);
			break;
		case 273:
			m_lScreenSave = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lScreenSave:" + m_lScreenSave);
			break;
		case 274:
			m_lScreenSaveTime = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lScreenSaveTime:" + m_lScreenSaveTime);
			break;
		case 276:
			m_lVGAResolution = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lVGAResolution:" + m_lVGAResolution);
			break;
		// Item 280 is the last item QueryConfigureItem asks for, and its arrival posts the message
		// that builds or refreshes the form from the fields stored so far.
		case 280:
			m_lMaxClientNum = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lMaxClientNum:" + m_lMaxClientNum);
			m_iUIHandler.sendEmptyMessage(0);
			break;
		// Capability items use negative ids because 16-bit item ids above 32767 read as negative
		// shorts.
		case -1023:
			m_lDeviceNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lDeviceNameMaxLen:" + m_lDeviceNameMaxLen);
			break;
		case -1009:
			m_lSupportVideoFormat = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lSupportVideoFormat:"
					+ m_lSupportVideoFormat);
			break;
		case -1005:
			m_lSupportMaxClientNum = ServerTool.le_byteArray2int(pData, 0);
			Log.e("BasicConfigure", "m_lSupportMaxClientNum:"
					+ m_lSupportMaxClientNum);
			break;
		// The output capability reply starts the second query for the actual settings, so the form
		// is only built once this has been parsed.
		case -1001:
			m_lDeviceSuppportResolution = ServerTool.le_byteArray2int(pData, 0);
			QueryConfigureItem(false);
			Log.e("BasicConfigure", "m_lDeviceSuppportResolution:"
					+ m_lDeviceSuppportResolution);
			break;
		}
	}

}
