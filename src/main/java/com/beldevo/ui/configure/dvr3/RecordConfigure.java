/*
 * Builds a three-tab recording configuration screen for a connected device (main-stream encoding,
 * basic recording options and on-screen text positions). It turns the device's reply items into
 * editable combo boxes and check boxes, and later turns them back into a save buffer. SetupLayout
 * asks for capability items; when item -975 arrives, OnConfigureCommand requests the selected
 * tab's items through RequestConfigureItem. Base_QueryConfigureParams splits each reply into items
 * and OnConfigureCommand stores them in fields; the last item a tab needs posts the tab id to
 * m_iUIHandler, which builds the tab while m_iBaseLayout is null and otherwise only refreshes its
 * values. Switching tabs discards m_iBaseLayout so the next reply rebuilds it, and SaveResponse
 * serializes whichever tab is selected into a block head, item heads and packed data; per-channel
 * view arrays are all sized by the parent's video count.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.util.ArrayList;

public class RecordConfigure extends BaseConfigure{

	static final int MASTER_STREAM_CHOOSE_ALL_ID = 1003;
	static final int RECORD_BASIC_CHOOSE_ALL_ID = 1004;
	static final int OSD_CHOOSE_ALL_ID = 1005;
	
	/**
	 * Per-channel combo tags are a base plus the channel index, so channel 3's resolution box is
	 * tagged 2103 and ComboBoxNotify recovers the channel by subtracting the base. Each choose-all
	 * tag sits one below its base (1999, 2099, 2199).
	 */
	static final int MASTER_STREAM_RESOLUTION_ID = 2100;
	static final int MASTER_STREAM_FPS_ID = 2200;
	static final int MASTER_STREAM_ENCODE_MODE_ID = 2000;
	static final int MASTER_STREAM_RESOLUTION_CHOOSE_ALL_ID = 2099;
	static final int MASTER_STREAM_FPS_CHOOSE_ALL_ID = 2199;
	static final int MASTER_STREAM_ENCODE_MODE_CHOOSE_ALL_ID = 1999;
	
	/**
	 * Set buttons in the OSD tab are tagged base plus channel, and the choose-all row uses base
	 * plus the video count; PositionSetResponse and SavePosition treat any tag from 12289 up to
	 * 16384 as camera-name and anything from 16385 up as timestamp.
	 */
	static final int OSD_CAMERANAME_SET_ID = 12289;
	static final int OSD_TIMESTAMP_SET_ID = 16385;
	
	/**
	 * Tags of the OK and Cancel buttons in the position editor, dispatched by m_iBtnClick.
	 */
	static final int SET_OK = 4097;
	static final int SET_CANCEL = 4098;
	
	/**
	 * Tab tags double as the message codes posted to m_iUIHandler, so the reply item that
	 * completes a tab's data posts that tab's tag.
	 */
	static final int TAB_MASTER_STREAM_ID = 0;
	static final int TAB_RECORD_BASIC_ID = 1;
	static final int TAB_OSD_ID = 2;
	
	/**
	 * Width in bytes of one integer entry; list items such as 769 to 773 and -996 to -994 are read
	 * as consecutive 4-byte values, so an item of 64 bytes yields 16 entries.
	 */
	static final int SIZEOFINT = 4;
	
	/**
	 * Set when item 1033 arrives and cleared before each non-default main-stream request; a
	 * default request only asks for 1033 again if the previous reply included it.
	 */
	boolean m_bRecordStreamNeedSpec;
	
	private AbsoluteLayout m_iBaseLayout;
	
	private TextView m_iTitleView;
	private CMSMenuBar m_iBottomTabBar;
	
	/**
	 * Upper limit for the pre-alarm time choices, from item -998; RecordBasicUI offers multiples
	 * of 5 up to it.
	 */
	private int m_lPreRecordMaxTime;
	
	/**
	 * Loop-recording flag from item 275; 1 shows the switch as checked and SaveRecordBasic writes
	 * back 1 or 0.
	 */
	private int m_lRecyleRecord;
	
	/**
	 * Per-channel values from items 769 (record), 773 (audio), 770 (pre-alarm), 771 (post-alarm)
	 * and 772 (hold time), indexed by channel, each paired with its row views and a choose-all
	 * view that is used when m_iBasicAll is checked.
	 */
	private ArrayList<Integer> m_lRecordEnable;
	private UICheckBox[] m_iRecordView;
	private UICheckBox m_iRecordAll;
	private ArrayList<Integer> m_lAudioRecEnable;
	private UICheckBox[] m_iAudioView;
	private UICheckBox m_iAudioAll;
	private ArrayList<Integer> m_lPreAlarmRecTime;
	private DropView[] m_iBeforeAlarmView;
	private DropView m_iBeforeAlarmAll;
	private ArrayList<Integer> m_lPostAlarmRecTime;
	private DropView[] m_iAfterAlarmView;
	private DropView m_iAfterAlarmAll;
	private ArrayList<Integer> m_lHoldRecTime;
	private DropView[] m_iExpiredDayView;
	private DropView m_iExpiredDayAll;
	private UICheckBox m_iRecycleRecSwitch;
	private UICheckBox m_iBasicAll;
	
	/**
	 * OSD settings from items 529 (timestamp) and 530 (camera name), one entry per channel;
	 * SavePosition edits x and y in these entries and SaveRecordOSD writes them out together with
	 * the check-box states.
	 */
	private ArrayList<OSD_INFO> m_CameraOSD;
	private ArrayList<OSD_INFO> m_TimestampOSD;
	private UICheckBox m_iChannelNameAll;
	private UICheckBox[] m_iChannelName;
	private UICheckBox m_iTimeAll;
	private UICheckBox[] m_iTime;
	private UICheckBox m_iOSDAllCheck;
	private Button m_iChannelAllSet;
	private Button[] m_iChannelSet;
	private Button m_iTimeAllSet;
	private Button[] m_iTimeSet;
	
	/**
	 * Main-stream combo boxes, one per channel; the *All boxes form the choose-all row, built only
	 * when the device is neither a 2708 device nor a mixing device.
	 */
	private DropView[] m_pResolutionCombo;
	private DropView[] m_pFPSCombo;
	private DropView[] m_pEncodeCombo;
	private DropView[] m_pQualityCombo;
	private DropView[] m_pBitrateCombo;
	private DropView m_pResolutionAll;
	private DropView m_pFPSAll;
	private DropView m_pEncodeAll;
	private DropView m_pQualityAll;
	private DropView m_pBitrateAll;
	private UICheckBox m_iAllCheckView;
	
	/**
	 * Choice lists handed to the combo boxes; m_iFPSList is cleared and refilled by SetFpsArray
	 * each time UpdateFPSArray runs, and m_iAllFpsList labels each rate with the channel count,
	 * such as 25*16.
	 */
	private ArrayList<ComboItem> m_iResoluteList;
	private ArrayList<ComboItem> m_iFPSList;
	private ArrayList<ComboItem> m_iAllFpsList;
	private ArrayList<ComboItem> m_iEncodeList;
	private ArrayList<ComboItem> m_iQualityList;
	private ArrayList<ComboItem> m_iBitrateList;
	private ArrayList<ComboItem> m_iFPSSpecD1Array;
	
	/**
	 * Rate lists for 1080P channels, filled only on 2716XDM devices with the first 15 rates.
	 */
	private ArrayList<ComboItem> m_i1080PFPSList = null;
	private ArrayList<ComboItem> m_i1080AllFPSList = null;
	
	/**
	 * From item -975; when false the encode and bitrate columns are hidden, the remaining columns
	 * widen, and resolution and quality are locked. It stays true until that item arrives.
	 */
	private boolean m_iEncodeMaxbit = true;
	
	private ArrayList<ComboItem> pPreTimeArray;
	private ArrayList<ComboItem> pPostTimeArray;
	private ArrayList<ComboItem> pExpiredDayArray;
	
	/**
	 * Capability lists from items -995 (encode), -996 (quality) and -994 (bitrate). The last entry
	 * of each is used as the choose-all default and is left out of the quality and bitrate
	 * choices.
	 */
	private ArrayList<Integer> m_MinorEncodeMode;
	private ArrayList<Integer> m_MinorQulityLevel;
	private ArrayList<Integer> m_MinorBitrateRange;
	
	/**
	 * Per-channel encoding from item 1025; the array is reused when the reply's count matches and
	 * replaced otherwise.
	 */
	private ENCODE_INFO[] m_iEncodeInfo;
	
	/**
	 * Frame-rate capabilities from item -997 and special-rate rules from item 1033; UpdateFPSArray
	 * does nothing until the latter is set.
	 */
	private NCFG_INFO_SUPPORT_FRAME_RATE m_iSupportFrameRate;
	private NCFG_INFO_ENCODE_SPEC_FRAME_RATE m_iSpecREC;
	/**
	 * Video format from item 260; 0 selects the NTSC rate fields and any other value the PAL ones.
	 */
	private int m_lCurrentVideoFormat;
	
	/**
	 * Read once in SetupLayout; a mixing device gets items 1034, 1037 and 1038 instead of 1025,
	 * and its per-channel resolution and bitrate choices come from those arrays.
	 */
	private boolean m_bMixingDevice = false;
	private ENCODE_INFO_EX[] m_iMixDeviceEncode = null;
	private VS_SUPBRR[] m_iMixVsSupbrr = null;
	private CHANNEL_RECP[] m_iMixChannelRecp = null;
	
	/**
	 * Position editor built by PositionSetResponse; m_iAddUserLayout is non-null only while it is
	 * shown. m_iVerticalView holds the x value and m_iHorizontalView holds y.
	 */
	private ScrollView m_iPositionScrollView;
	EditText m_iVerticalView;
	EditText m_iHorizontalView;
	AbsoluteLayout m_iAddUserLayout;
	
	/**
	 * Remaining-resource label and the total CIF budget that AutoResizeSet checks rate changes
	 * against.
	 */
	private TextView m_iUsedCIFText;
	private int m_iTotalCIFResource;
	
	/**
	 * Layout scale factors relative to a 480 by 800 design, set in SetupLayout from this view's
	 * layout params.
	 */
	private int m_iViewWidth;
	private int m_iViewHeight;
	private float m_iWidthDensity; 
	private float m_iHeightDensity;
	
	private Context mContext;
	
	public RecordConfigure(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Change the layout based on the phone size
	 */
	@Override
	public void SetupLayout()
	{
		// Each tab is one eighth of the view width and the bar is centered; with a 480-wide view
		// and 3 tabs each tab is 60 wide and the bar starts at (480 - 180) / 2 = 150.
		int iTabCount = 3;
		// Read before any request because RequestConfigureItem and the main-stream builder branch
		// on it.
		m_bMixingDevice = m_iParent.m_iParent.m_pServerHandle.getMixingDevice();

		m_iViewWidth = this.getLayoutParams().width;
		m_iViewHeight = this.getLayoutParams().height;

		// Scales measured against a 480x800 layout; a 720x1280 view gives 1.5 and 1.6, and the
		// pixel sizes below are multiplied by one of them.
		m_iWidthDensity = m_iViewWidth/480f;
		m_iHeightDensity = m_iViewHeight/800f;
		
		int AutoID = 1;
		int iWidth = 0,iHeight = 0, iLeft = 0, iTop = 0;
		iHeight = ViewPositionDefine.ComputeXScale(40);
		iLeft = (int) (10 * m_iWidthDensity);
		iTop = DEFAULT_BTN_HEIGHT + (int) (10 * m_iHeightDensity);
		m_iTitleView = AddTextViewToLayOut(getContext(), this, getContext().getString(R.string.Configure_Record_UI_MasterSteam), m_iViewWidth, iHeight, iLeft/2, iTop, 1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
		
		if(m_iParent.m_iParent.m_pServerHandle.isNvrDevice())
		{
			iTabCount = 2;
		}
		iWidth = (m_iViewWidth / 8);
		iHeight = DEFAULT_BOTTOM_BTN_HEIGHT;
		iTop = m_iViewHeight - iHeight;
		AbsoluteLayout iBottomLayout = AddOneABSLayout(mContext, this, m_iViewWidth, iHeight, 0, iTop);
		AddBGImageToView(getContext(), iBottomLayout, R.drawable.tableback,m_iViewWidth,iHeight, 0, 0);
		
		m_iBottomTabBar = AddMenuBarToLayout(mContext, iBottomLayout, iWidth * iTabCount, iHeight, (m_iViewWidth - iWidth * iTabCount)/2, 0, AutoID);
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(iWidth, iHeight);
		{
			l.width = iWidth;
			l.height = iHeight;
			l.weight = 1;
			l.leftMargin = 1;
		}
		m_iBottomTabBar.setTabLayoutParams(l);
		
		// The main-stream tab is left out only on an NVR with two or more network video inputs;
		// the basic and OSD tabs are always added.
		if(m_iParent.m_iParent.m_pServerHandle.m_iNetVideoInputNum < 2 || !m_iParent.m_iParent.m_pServerHandle.isNvrDevice())
		{
			CMSMenuBar.QTab tab1 = m_iBottomTabBar.newTab();
			tab1.setText(getContext().getString(R.string.Configure_Record_UI_MasterSteam));
			tab1.setTag(TAB_MASTER_STREAM_ID);
			tab1.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab1.setIcon(R.drawable.cfg_record_masterstream,R.drawable.cfg_record_masterstream);
			m_iBottomTabBar.addTab(tab1);
		}
		
		CMSMenuBar.QTab tab2 = m_iBottomTabBar.newTab();
		tab2.setText(getContext().getString(R.string.Configure_Record_UI_RecordBasic));
		tab2.setTag(TAB_RECORD_BASIC_ID);
		tab2.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab2.setIcon(R.drawable.cfg_record_basic,R.drawable.cfg_record_basic);
		m_iBottomTabBar.addTab(tab2);
		
		CMSMenuBar.QTab tab3 = m_iBottomTabBar.newTab();
		tab3.setText(getContext().getString(R.string.Configure_Record_UI_OSD));
		tab3.setTag(TAB_OSD_ID);
		tab3.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab3.setIcon(R.drawable.cfg_record_osd,R.drawable.cfg_record_osd);
		m_iBottomTabBar.addTab(tab3);

		m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
		
		
		// Capability request. These ids lie above the signed 16-bit range, so they come back to
		// OnConfigureCommand as negative shorts: 64538 is -998, 64539 is -997, 64540 is -996,
		// 64541 is -995, 64542 is -994 and 64561 is -975.
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();

		pConfigureList.add(64539);
		pConfigureList.add(64538);
		pConfigureList.add(64540);
		pConfigureList.add(64541);
		pConfigureList.add(64542);
		pConfigureList.add(64561);
		
		// Passing false asks for current values rather than defaults; the reply is parsed by
		// Base_QueryConfigureParams, and the -975 item then requests the selected tab's data.
		if (m_iParent != null)
			m_iParent.RequestConfigureItemParams(pConfigureList, false);
		
		pConfigureList.clear();
		
		// Stays up until the tab builder or the position editor calls HideProgressView once data
		// has arrived.
		ShowProgressView();
	}
	
	private CMSMenuBar.OnTabClickedListener m_iMenuBarClick = new CMSMenuBar.OnTabClickedListener()
	{
		@Override
		public void onClick(CMSMenuBar.QTab tab) {
			// Clicking the tab already shown does nothing; iLastMenuTag starts at -1, so the first
			// click always goes through. Removing m_iBaseLayout before the request makes
			// m_iUIHandler rebuild the new tab instead of refreshing the old tab's views, and
			// CancelPosition closes any open position editor.
			int iTabID = (Integer)tab.getTag();
			if(iTabID != iLastMenuTag)
			{
				if(m_iBaseLayout != null)
				{
					m_iBaseLayout.removeAllViews();
					RecordConfigure.this.removeView(m_iBaseLayout);
					m_iBaseLayout = null;
				}
				
				ShowProgressView();
				CancelPosition();
				
				RequestConfigureItem(false);
				
				iLastMenuTag = iTabID;
			}
		}
	};
	
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick()
	{
		@Override
		public void onItemClick(DropView pSpin,
				BaseAdapter pAdapter, int pPosition, long pID)
		{
			// Routes every selection by the view's tag. Tags below 1999, as used by the quality
			// and bitrate boxes and by the basic-tab boxes, match no branch in ComboBoxNotify and
			// need no follow-up.
			ComboBoxNotify((Integer)pSpin.getTag());
		}
	};
	
	private UICheckBoxInterface m_iCheckClick = new UICheckBoxInterface()
	{
		@Override
		public void UICheckBoxInterface_Clicked(int index, boolean isCheck) {
			// The selected tab, not the clicked box, decides which choose-all logic runs, and the
			// index argument is ignored; each tab wires exactly one check box to this listener.
			int TabID = (Integer)m_iBottomTabBar.getTab().getTag();
			CheckboxNotify(TabID, isCheck);
		}
		
	};
	
	private View.OnClickListener m_iSetClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0) {
			// Remembers which Set button opened the editor; SavePosition reads its tag to find the
			// channel and the OSD kind.
			pTouchView = (Button)arg0;
			ShowProgressView();
			
			PositionSetResponse(pTouchView);
		}
	};
	
	private View.OnClickListener m_iBtnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// OK stores the fields into the OSD lists and closes the editor; Cancel only closes
			// it. pTouchView is cleared either way, so the SavePosition call at the start of
			// SaveRecordOSD does nothing unless an editor is still open.
			int iTag = (Integer)v.getTag();
			switch(iTag)
			{
				case SET_OK:
					SavePosition();
					break;
				case SET_CANCEL:
					CancelPosition();
					break;
			}
			pTouchView = null;
		}
	};
	
	Button pTouchView;
	/**
	 * Receives tab tags posted by OnConfigureCommand. A null m_iBaseLayout means the tab has not
	 * been built since the last tab switch, so the full builder runs; otherwise only the values
	 * are refreshed.
	 */
	private Handler m_iUIHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case TAB_MASTER_STREAM_ID:
					if(m_iBaseLayout == null)
					{
						RecordSubstreamUI();
					}
					else
					{
						UpdateRecordSubstream();
					}
					break;
				case TAB_RECORD_BASIC_ID:
					if(m_iBaseLayout == null)
					{
						RecordBasicUI();
					}
					else
					{
						UpdateBasicUI();
					}
					break;
				case TAB_OSD_ID:
					if(m_iBaseLayout == null)
					{
						RecordOSDUI();
					}
					else
					{
						UpdateOSDUI();
					}
					break;
			}
		}
	};
	
	/**
	 * Tag of the tab last opened through the bar; -1 until the first click.
	 */
	int iLastMenuTag = -1;
	private void RequestConfigureItem(boolean bDefault)
	{
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		
		// Items are chosen by the selected tab. Each tab's builder is triggered by the last item
		// it needs (1025 or 1038 for the main stream, 773 for basic, 530 for OSD), so the other
		// items in the list must be parsed before it for the builder to find its fields filled.
		switch((Integer)m_iBottomTabBar.getTab().getTag())
		{
		case TAB_MASTER_STREAM_ID:
			pConfigureList.add(260);
			if(!m_bMixingDevice)pConfigureList.add(1025);
			if(!bDefault)m_bRecordStreamNeedSpec = false;
			// Item 1033 is always requested on a normal request, but on a default request only if
			// the previous reply carried it, because the flag is cleared just above on normal
			// requests and set again when 1033 is parsed.
			if((bDefault && m_bRecordStreamNeedSpec)||(!bDefault))
			{
				pConfigureList.add(1033);
			}
			
			// Mixing devices use per-channel encoding (1034), bitrate tables per resolution (1037)
			// and per-channel resolution support (1038) in place of 1025.
			if(m_bMixingDevice)
			{
				pConfigureList.add(1034);
				pConfigureList.add(1037);
				pConfigureList.add(1038);
			}
			break;
		case TAB_RECORD_BASIC_ID:
			pConfigureList.add(275);
			pConfigureList.add(769);
			pConfigureList.add(770);
			pConfigureList.add(771);
			pConfigureList.add(772);
			pConfigureList.add(773);
			break;
		case TAB_OSD_ID:
			pConfigureList.add(529);
			pConfigureList.add(530);
			break;
		}
		
		if (m_iParent != null)
			m_iParent.RequestConfigureItemParams(pConfigureList, bDefault);
		
		pConfigureList.clear();
	}
	/**
	 * 主码流UI
	 */
	private void RecordSubstreamUI()
	{
		int iCount;
		// Removes any previous content so the builder can be called again for the same tab.
		if(m_iBaseLayout != null)
		{
			m_iBaseLayout.removeAllViews();
			RecordConfigure.this.removeView(m_iBaseLayout);
			m_iBaseLayout = null;
		}
		m_iTitleView.setText(getContext().getString(R.string.Configure_Record_UI_MasterSteam));
		iCount = m_iParent.m_iVideoCount;
		
		// The content area sits below the title and above the tab bar.
		int iTabBottonTop = DEFAULT_BTN_HEIGHT  + m_iTitleView.getLayoutParams().height+ (int) (10 * m_iHeightDensity);
		int iALayoutHeight = m_iViewHeight - iTabBottonTop - m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), RecordConfigure.this, m_iViewWidth, iALayoutHeight, 0, iTabBottonTop);
		
		//导航栏左
		int iNaviTextWidth = (int) (0.15 * m_iViewWidth);
		int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		int iNaviTextTop = (int) (10 * m_iHeightDensity);
		int iNaviTextLeft = (int) (0.2 * iNaviTextWidth);
		//导航栏右
		int iNaviViewWidth = (m_iViewWidth - iNaviTextWidth - iNaviTextLeft) / 5 - (int) (5 * m_iWidthDensity);
		if(!m_iEncodeMaxbit)
			iNaviViewWidth = (m_iViewWidth - iNaviTextWidth - iNaviTextLeft) / 3 - (int) (5 * m_iWidthDensity);
		int iNaviViewHeight = (int) (50 * m_iHeightDensity);
		int iDropViewWidth = iNaviViewWidth;
		int iDropViewHeight = (int) (100 * m_iHeightDensity);
		int iNaviViewLeft = iNaviTextWidth;
		
		int m_iUsedCIFTextWidth = (int) (200 * m_iWidthDensity);
		int m_iUsedCIFTextHeight = (int) (30 * m_iHeightDensity);
		int m_iUsedCIFTextLeft = m_iViewWidth - m_iUsedCIFTextWidth - (int) (10 * m_iWidthDensity);
		
		// Remaining-resource text at the top right; it stays empty until UpdateResourceTitle fills
		// it.
		m_iUsedCIFText = AddTextViewToLayOut(getContext(), m_iBaseLayout, "", m_iUsedCIFTextWidth, m_iUsedCIFTextHeight, m_iUsedCIFTextLeft, 0, 1);
		m_iUsedCIFText.setGravity(Gravity.CENTER);
		
		iNaviTextTop += m_iUsedCIFTextHeight;
		
		int fTopPosition = 0;
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_Channel), iNaviTextWidth, iNaviTextHeight, 0, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_Resolution), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + (int) (5 * m_iWidthDensity), iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_FPS), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + 1 *((int) (5 * m_iWidthDensity) + iNaviViewWidth), iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		// Counts header columns so that quality and bitrate shift left when encode is absent:
		// quality lands in column 3 with encode shown and in column 2 without it.
		int iNaviCount = 2;
		if(m_iEncodeMaxbit)
		{
			AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_Encode), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + 2 *((int) (5 * m_iWidthDensity) + iNaviViewWidth), iNaviTextTop, 1)
			.setGravity(Gravity.CENTER);
			iNaviCount ++;
		}
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_Quality), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + iNaviCount *((int) (5 * m_iWidthDensity) + iNaviViewWidth), iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		iNaviCount ++;
		if(m_iEncodeMaxbit)
		{
			AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_MS_Bitrate), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + iNaviCount *((int) (5 * m_iWidthDensity) + iNaviViewWidth), iNaviTextTop, 1)
			.setGravity(Gravity.CENTER);
			iNaviCount ++;
		}


		fTopPosition = iNaviTextTop + iNaviTextHeight + + (int) (10 * m_iHeightDensity);
		// Rows scroll inside this view while the title, headers and tab bar stay fixed.
		ScrollView m_iSubstreamScrollView = AddScrollViewToLayout(getContext(), m_iBaseLayout, m_iViewWidth, iALayoutHeight - fTopPosition, 0, fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iSubstreamScrollView, m_iViewWidth, iALayoutHeight - fTopPosition, 0, 0);

		fTopPosition = 0;
		
		m_pResolutionCombo = new DropView[iCount];
		m_pFPSCombo = new DropView[iCount];
		m_pEncodeCombo = new DropView[iCount];
		m_pQualityCombo = new DropView[iCount];
		m_pBitrateCombo = new DropView[iCount];
		iNaviCount = 0;
		for (int i = 0; i < iCount; i++)
		{
			// Column index for this row: resolution 0, FPS 1, encode 2, then quality and bitrate
			// at 3 and 4. When m_iEncodeMaxbit is false they sit at 2 and 3, and the hidden encode
			// box shares column 2 with quality.
			iNaviCount = 0;
			AddTextViewToLayOut(getContext(), layout, (i + 1) + "", iNaviTextWidth, iNaviViewHeight, 0, fTopPosition, 1)
					.setGravity(Gravity.CENTER);
			m_pResolutionCombo[i] = AddDropViewToLayout(getContext(), layout, 
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft, fTopPosition, 1);
			iNaviCount ++;
			// 设置监听
			m_pResolutionCombo[i].setItemInterface(m_iDropViewClick);
			m_pResolutionCombo[i].setTag(MASTER_STREAM_RESOLUTION_ID + i);
			m_pFPSCombo[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth,
					iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, (int) (iNaviViewLeft + iNaviCount * (5 * m_iWidthDensity + iNaviViewWidth)), fTopPosition, 1);
			iNaviCount ++;
			// 设置监听
			m_pFPSCombo[i].setItemInterface(m_iDropViewClick);
			m_pFPSCombo[i].setTag(MASTER_STREAM_FPS_ID + i);
			m_pEncodeCombo[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth,
					iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, (int) (iNaviViewLeft + iNaviCount * (5 * m_iWidthDensity + iNaviViewWidth)), fTopPosition, 1);
			// 设置监听
			m_pEncodeCombo[i].setItemInterface(m_iDropViewClick);
			m_pEncodeCombo[i].setTag(MASTER_STREAM_ENCODE_MODE_ID + i);
			if(m_iEncodeMaxbit)
			{
				iNaviCount ++;
			}
			m_pQualityCombo[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth,
					iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, (int) (iNaviViewLeft + iNaviCount * (5 * m_iWidthDensity + iNaviViewWidth)), fTopPosition, 1);
			iNaviCount ++;
			// 设置监听
			m_pQualityCombo[i].setItemInterface(m_iDropViewClick);
			// Quality starts locked and is unlocked later by the encode rules in the builder,
			// CheckboxNotify and ComboBoxNotify; its tag is the bare channel index, which
			// ComboBoxNotify ignores.
			m_pQualityCombo[i].SetTriangleClickable(false);
			m_pQualityCombo[i].setTag(i);
			m_pBitrateCombo[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth,
					iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, (int) (iNaviViewLeft + iNaviCount * (5 * m_iWidthDensity + iNaviViewWidth)), fTopPosition, 1);
			if(m_iEncodeMaxbit)
			{
				iNaviCount ++;
			}
			// 设置监听
			m_pBitrateCombo[i].setItemInterface(m_iDropViewClick);
			m_pBitrateCombo[i].setTag(i);
			
			// Compact mode makes resolution and quality read-only and hides encode and bitrate,
			// leaving resolution, FPS and quality visible.
			if(!m_iEncodeMaxbit)
			{
				m_pResolutionCombo[i].SetTriangleClickable(false);
				m_pQualityCombo[i].SetTriangleClickable(false);
				m_pEncodeCombo[i].setVisibility(View.INVISIBLE);
				m_pBitrateCombo[i].setVisibility(View.INVISIBLE);
			}
			fTopPosition += (int) (10 * m_iHeightDensity) + iNaviViewHeight;
		}
		int allViewTop = fTopPosition;
		iNaviCount = 0;
		// The choose-all row is built only for devices that are neither 2708 nor mixing; otherwise
		// m_iAllCheckView is not created here, and SaveRecordSubstream treats a null one as
		// unchecked. All of these boxes start locked, and CheckboxNotify unlocks them when the
		// choose-all box is checked.
		if(!m_iParent.m_iParent.m_pServerHandle.m_b2708Device && !m_bMixingDevice)
		{
			m_iAllCheckView = AddCheckBoxToLayout(getContext(), layout, getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iNaviTextWidth, iNaviViewHeight, 3, allViewTop,1);
			m_iAllCheckView.SetDelegate(m_iCheckClick);
			
			m_pResolutionAll = AddDropViewToLayout(getContext(), layout,
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft, allViewTop, 1);
			// 设置监听
			m_pResolutionAll.setItemInterface(m_iDropViewClick);
			m_pResolutionAll.SetTriangleClickable(false);
			m_pResolutionAll.setTag(MASTER_STREAM_RESOLUTION_CHOOSE_ALL_ID);
			iNaviCount ++;
			m_pFPSAll = AddDropViewToLayout(getContext(), layout,
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + 1 *((int) (5 * m_iWidthDensity) + iNaviViewWidth), allViewTop, 1);
			// 设置监听
			m_pFPSAll.setItemInterface(m_iDropViewClick);
			m_pFPSAll.SetTriangleClickable(false);
			m_pFPSAll.setTag(MASTER_STREAM_FPS_CHOOSE_ALL_ID);
			iNaviCount ++;
			m_pEncodeAll = AddDropViewToLayout(getContext(), layout,
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + 2 *((int) (5 * m_iWidthDensity) + iNaviViewWidth), allViewTop, 1);
			// 设置监听
			m_pEncodeAll.setItemInterface(m_iDropViewClick);
			m_pEncodeAll.setTag(MASTER_STREAM_ENCODE_MODE_CHOOSE_ALL_ID);
			m_pEncodeAll.SetTriangleClickable(false);
			if(m_iEncodeMaxbit)
			{
				iNaviCount ++;
			}
			m_pQualityAll = AddDropViewToLayout(getContext(), layout,
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + iNaviCount *((int) (5 * m_iWidthDensity) + iNaviViewWidth), allViewTop, 1);
			// 设置监听
			m_pQualityAll.setItemInterface(m_iDropViewClick);
			m_pQualityAll.SetTriangleClickable(false);
			m_pQualityAll.setTag(iCount);
			iNaviCount ++;
			m_pBitrateAll = AddDropViewToLayout(getContext(), layout,
					iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + iNaviCount * ((int) (5 * m_iWidthDensity) + iNaviViewWidth), allViewTop, 1);
			if(m_iEncodeMaxbit)
			{
				iNaviCount ++;
			}
			// 设置监听
			m_pBitrateAll.setItemInterface(m_iDropViewClick);
			m_pBitrateAll.SetTriangleClickable(false);
			m_pBitrateAll.setTag(iCount);

			if(!m_iEncodeMaxbit)
			{
				m_pEncodeAll.setVisibility(View.INVISIBLE);
				m_pBitrateAll.setVisibility(View.INVISIBLE);
			}
		}
		// A blank 200-pixel view below the last row extends the scroll content past it.
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0, allViewTop + iNaviViewHeight, 1);
		

		m_iResoluteList = new ArrayList<ComboItem>();
		m_iFPSList = new ArrayList<ComboItem>();
		m_iAllFpsList = new ArrayList<ComboItem>();
		m_iEncodeList = new ArrayList<ComboItem>();
		m_iQualityList = new ArrayList<ComboItem>();
		m_iBitrateList = new ArrayList<ComboItem>();
		
		m_i1080PFPSList = new ArrayList<ComboItem>();
		m_i1080AllFPSList = new ArrayList<ComboItem>();
		
		// Encode choices come from capability bits: bit 1 gives VBR with value 1, otherwise bit 2
		// gives CBR with value 2, and entries with neither bit are dropped. An entry of 3
		// therefore yields only VBR.
		for (int i = 0; i < m_MinorEncodeMode.size(); i++)
		{
			int encode = m_MinorEncodeMode.get(i);
			ComboItem pItem = new ComboItem();
			if((encode & 1) == 1)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_VBR);
				pItem.iItemValue = 1;
			}
			else
			if((encode & 2) == 2)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_CBR);				
				pItem.iItemValue = 2;
			}
			
			if(pItem.iItemString != null)
				m_iEncodeList.add(pItem);
		}

		// Quality levels 1 to 6 become named choices with the same value, and other numbers are
		// dropped. The last list entry is skipped because it serves as the choose-all default, so
		// a list of 1, 2, 3, 4, 5, 6, 4 offers six levels and defaults to 4.
		for (int i = 0; i < m_MinorQulityLevel.size(); i++)
		{
			int quality = m_MinorQulityLevel.get(i);
			ComboItem pItem = new ComboItem();
			
			if(quality == 1)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Lowest);
				pItem.iItemValue = 1;
			}
			else
			if(quality == 2)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Lower);
				pItem.iItemValue = 2;
			}
			else
			if(quality == 3)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Low);
				pItem.iItemValue = 3;
			}
			else
			if(quality == 4)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Medium);
				pItem.iItemValue = 4;
			}
			else
			if(quality == 5)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Higher);
				pItem.iItemValue = 5;
			}
			else
			if(quality == 6)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Highest);
				pItem.iItemValue = 6;
			}
			
			if(i != m_MinorQulityLevel.size() - 1)
				if(pItem.iItemString != null)
					m_iQualityList.add(pItem);
		}

		// Bitrate choices in kbps, again without the last entry, which becomes the choose-all
		// default: 512, 1024, 2048, 1024 offers three rates and defaults to 1024.
		for (int i = 0; i < m_MinorBitrateRange.size(); i++)
		{
			int bitrate = m_MinorBitrateRange.get(i);
			if((m_MinorBitrateRange.size() - 1) == i)continue;
			ComboItem cItem = new ComboItem();
			cItem.iItemString = bitrate + "kbps";
			cItem.iItemValue = bitrate;
			m_iBitrateList.add(cItem);
		}
		
		// Format 0 picks the NTSC rate fields; anything else picks PAL.
		boolean bPAL = true;
		if(m_lCurrentVideoFormat == 0)
		{
			bPAL = false;
		}

		if(!m_bMixingDevice)
		{
			 // Resolution bits, also stored as the item values: 1 QCIF, 2 CIF, 4 HD1, 8 D1, 16
			 // 1080P, 32 720P, 64 WD1. The same codes drive the CIF weights in AutoResizeSet and
			 // the bitrate ranges in UpdateBitrateCombox. A mask of 26 gives CIF, D1 and 1080P.
			 if((m_iSupportFrameRate.dwResolution & 1) == 1)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "QCIF";
				 pItem.iItemValue = 1;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 2) == 2)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "CIF";
				 pItem.iItemValue = 2;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 4) == 4)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "HD1";
				 pItem.iItemValue = 4;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 8) == 8)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "D1";
				 pItem.iItemValue = 8;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 16) == 16)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "1080P";
				 pItem.iItemValue = 16;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 32) == 32)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "720P";
				 pItem.iItemValue = 32;
				 m_iResoluteList.add(pItem);
			 }
			 if((m_iSupportFrameRate.dwResolution & 64) == 64)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = "WD1";
				 pItem.iItemValue = 64;
				 m_iResoluteList.add(pItem);
			 }
			 // In compact mode with 16 or more channels only CIF is offered, and the list is empty
			 // if the device does not report CIF.
			 if(!m_iEncodeMaxbit && iCount >= 16)
			 {
				 m_iResoluteList.clear();
				 if((m_iSupportFrameRate.dwResolution & 2) == 2)
				 {
					 ComboItem pItem = new ComboItem();
					 pItem.iItemString = "CIF";
					 pItem.iItemValue = 2;
					 m_iResoluteList.add(pItem);
				 }
			 }

			 // Rates run from 1 to the default per-channel rate. The choose-all list shows the
			 // same values labelled with the channel count, such as 25*16 for 25 fps on 16
			 // channels.
			 for (int i = 0; 
					 i < ((bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
							 : m_iSupportFrameRate.defauChnnRateNumNtsc); i++)
			 {
				 ComboItem pItem = new ComboItem();
				 pItem.iItemString = (i + 1) + "";
				 pItem.iItemValue = i + 1;
				 m_iFPSList.add(pItem);
				 
				 ComboItem aItem = new ComboItem();
				 aItem.iItemString = (i + 1) + "*" + m_iParent.m_iVideoCount;
				 aItem.iItemValue = i + 1;
				 m_iAllFpsList.add(aItem);
			 }

			 // 2716XDM devices get a fixed list of 1 to 25 (PAL) or 1 to 30 (NTSC), whatever
			 // default is reported, and the first 15 of those form the 1080P lists.
			 if(m_iParent.m_iParent.m_pServerHandle.get2716XDMDevice())
			 {
				 m_iFPSList.clear();
				 m_iAllFpsList.clear();
				 
				 for(int i = 0; i < (bPAL ? 25 : 30); i++)
				 {
					 ComboItem pItem = new ComboItem();
					 pItem.iItemString = (i + 1) + "";
					 pItem.iItemValue = i + 1;
					 m_iFPSList.add(pItem);
					 
					 ComboItem aItem = new ComboItem();
					 aItem.iItemString = (i + 1) + "*" + m_iParent.m_iVideoCount;
					 aItem.iItemValue = i + 1;
					 m_iAllFpsList.add(aItem);
					 
					 if(i < 15)
					 {
						 m_i1080PFPSList.add(pItem);
						 m_i1080AllFPSList.add(aItem);
					 }
				 }
			 }
			// 初始化specD1
			m_iFPSSpecD1Array = new ArrayList<ComboItem>();
			// The special D1 list runs to a quarter of the default rate using integer division; a
			// default of 25 gives 1 to 6.
			for (int i = 0; i < ((bPAL) ? (m_iSupportFrameRate.defauChnnRateNumPal/4)
							: (m_iSupportFrameRate.defauChnnRateNumNtsc/4)); i++)
			{
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = "" + pItem.iItemValue;
				m_iFPSSpecD1Array.add(pItem);
			}
			// Total CIF budget for the chosen format; AutoResizeSet compares the weighted sum over
			// all channels against it.
			m_iTotalCIFResource = ((bPAL) ? m_iSupportFrameRate.totalRatePalOnCif
					: m_iSupportFrameRate.totalRateNtscOnCif);
			System.out.println("m_iTotalCIFResource:" + m_iTotalCIFResource);

			// On 2708 devices, channels 0 to 3 offer 720P and 1080P and the rest offer only D1;
			// other devices share m_iResoluteList.
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				if(m_iParent.m_iParent.m_pServerHandle.m_b2708Device)
				{
					ArrayList<ComboItem> pResoluteList = new ArrayList<ComboItem>();
					if(i < 4)
					{
						ComboItem pItem = new ComboItem();
						pItem.iItemString = "720P";
						pItem.iItemValue = 32;
						pResoluteList.add(pItem);
						
						ComboItem pItem1 = new ComboItem();
						pItem1.iItemString = "1080P";
						pItem1.iItemValue = 16;
						pResoluteList.add(pItem1);
					}
					else
					{
						ComboItem pItem = new ComboItem();
						pItem.iItemString = "D1";
						pItem.iItemValue = 8;
						pResoluteList.add(pItem);
					}

					m_pResolutionCombo[i].setValues(pResoluteList);
				}
				else
				{
					m_pResolutionCombo[i].setValues(m_iResoluteList);
				}
				m_pFPSCombo[i].setValues(m_iFPSList);
				m_pEncodeCombo[i].setValues(m_iEncodeList);
				m_pQualityCombo[i].setValues(m_iQualityList);
				m_pBitrateCombo[i].setValues(m_iBitrateList);
 			}

			// Current values are applied only when the reply's channel count matches the view
			// count. The resolution is set first so that UpdateFPSArray can fit the rate list to
			// it before the saved rate is selected.
			if (m_iEncodeInfo != null && m_iEncodeInfo.length == iCount)
			{
				for (int i = 0; i < iCount; i++)
				{
					m_pResolutionCombo[i].SetIntValue(m_iEncodeInfo[i].resolution);
					UpdateFPSArray(m_pResolutionCombo[i], m_pFPSCombo[i], i);
					m_pEncodeCombo[i].SetIntValue(m_iEncodeInfo[i].encodeType);
					m_pFPSCombo[i].SetIntValue(m_iEncodeInfo[i].rate);

					// 1080P channels on 2716XDM devices are limited to the 15-entry list.
					if(m_iParent.m_iParent.m_pServerHandle.get2716XDMDevice()
							&& m_iEncodeInfo[i].resolution == 16)
					{
						m_pFPSCombo[i].setValues(m_i1080PFPSList);
					}
					
					// With encode bit 1 (VBR) the quality box is editable; with bit 2 (CBR) it is
					// locked.
					if(m_iEncodeMaxbit)
					{
						if((m_iEncodeInfo[i].encodeType & 1) == 1)
						{
							m_pQualityCombo[i].SetTriangleClickable(true);
						}
						else
						if((m_iEncodeInfo[i].encodeType & 2) == 2)
						{
							m_pQualityCombo[i].SetTriangleClickable(false);
						}
					}
					m_pQualityCombo[i].SetIntValue(m_iEncodeInfo[i].quality);
					// Bitrate choices are narrowed to the channel's resolution before the saved
					// bitrate is selected.
					m_pBitrateCombo[i].setValues(UpdateBitrateCombox(m_pResolutionCombo[i].GetIntValue()));
					m_pBitrateCombo[i].SetIntValue(m_iEncodeInfo[i].hBitStream);
				}
			}

			// Defaults for the choose-all row: the reported default resolution and rate, and the
			// last entry of each capability list for encode, quality and bitrate. UpdateFPSArray
			// with -1 relabels the rate list with the channel count.
			if(!m_iParent.m_iParent.m_pServerHandle.m_b2708Device)
			{
				m_pResolutionAll.setValues(m_iResoluteList);
				m_pResolutionAll.SetIntValue(m_iSupportFrameRate.defaResolution);
				
				m_pFPSAll.setValues(m_iAllFpsList);
				m_pFPSAll
						.SetIntValue((bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
								: m_iSupportFrameRate.defauChnnRateNumNtsc);
				m_pEncodeAll.setValues(m_iEncodeList);
				m_pEncodeAll.SetIntValue(m_MinorEncodeMode.get(m_MinorEncodeMode.size() - 1));
				m_pQualityAll.setValues(m_iQualityList);
				m_pQualityAll.SetIntValue(m_MinorQulityLevel.get(m_MinorQulityLevel.size() - 1));
				m_pBitrateAll.setValues(m_iBitrateList);
				m_pBitrateAll.SetIntValue(m_MinorBitrateRange.get(m_MinorBitrateRange.size() - 1));
				
				UpdateFPSArray(m_pResolutionAll, m_pFPSAll, -1);
			}
		}
		else
		{
			 // Mixing devices build each channel's resolution list from that channel's own support
			 // mask, using the same bit codes, and its rate list from the shared default rate.
			 if(m_iSupportFrameRate != null)
			 {
				 m_iTotalCIFResource = (bPAL) ? m_iSupportFrameRate.totalRatePalOnCif
					: m_iSupportFrameRate.totalRateNtscOnCif;
				 
				 for (int i = 0; i < iCount; i++)
				 {
					 ArrayList<ComboItem> iResoluteList = new ArrayList<ComboItem>();
					 ArrayList<ComboItem> iFpsList = new ArrayList<ComboItem>();
					 
					 
						 if((m_iMixChannelRecp[i].supVS & 1) == 1)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "QCIF";
							 pItem.iItemValue = 1;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 2) == 2)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "CIF";
							 pItem.iItemValue = 2;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 4) == 4)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "HD1";
							 pItem.iItemValue = 4;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 8) == 8)
						 {	 
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "D1";
							 pItem.iItemValue = 8;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 16) == 16)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "1080P";
							 pItem.iItemValue = 16;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 32) == 32)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "720P";
							 pItem.iItemValue = 32;
							 iResoluteList.add(pItem);
						 }
						 if((m_iMixChannelRecp[i].supVS & 64) == 64)
						 {
							 ComboItem pItem = new ComboItem();
							 pItem.iItemString = "WD1";
							 pItem.iItemValue = 64;
							 iResoluteList.add(pItem);
						 }
						 if(!m_iEncodeMaxbit && iCount >= 16)
						 {
							 iResoluteList.clear();
							 if((m_iMixChannelRecp[i].supVS & 2) == 2)
							 {
								 ComboItem pItem = new ComboItem();
								 pItem.iItemString = "CIF";
								 pItem.iItemValue = 2;
								 iResoluteList.add(pItem);
							 }
						 }
				 
					 for (int j = 0;
					 j < ((bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
							 : m_iSupportFrameRate.defauChnnRateNumNtsc); j++)
					 {
						 ComboItem pItem = new ComboItem();
						 pItem.iItemString = (j + 1) + "";
						 pItem.iItemValue = j + 1;
						 iFpsList.add(pItem);
					 }
					 
					 m_pResolutionCombo[i].setValues(iResoluteList);
					 m_pFPSCombo[i].setValues(iFpsList);
					 m_pEncodeCombo[i].setValues(m_iEncodeList);
					 m_pQualityCombo[i].setValues(m_iQualityList);
					 m_pBitrateCombo[i].setValues(m_iBitrateList);
				 }
			 }

			// Applies the mixing device's per-channel values in the same order as the non-mixing
			// branch.
			if (m_iMixDeviceEncode != null && m_iMixDeviceEncode.length == iCount)
			{
				for (int i = 0; i < iCount; i++)
				{
					m_pResolutionCombo[i].SetIntValue(m_iMixDeviceEncode[i].resolution);
					UpdateFPSArray(m_pResolutionCombo[i], m_pFPSCombo[i], i);
					m_pEncodeCombo[i].SetIntValue(m_iMixDeviceEncode[i].encodeType);
					m_pFPSCombo[i].SetIntValue(m_iMixDeviceEncode[i].rate);

					if(m_iParent.m_iParent.m_pServerHandle.get2716XDMDevice()
							&& m_iMixDeviceEncode[i].resolution == 16)
					{
						m_pFPSCombo[i].setValues(m_i1080PFPSList);
					}
					
					if(m_iEncodeMaxbit)
					{
						if((m_iMixDeviceEncode[i].encodeType & 1) == 1)
						{
							m_pQualityCombo[i].SetTriangleClickable(true);
						}
						else
						if((m_iMixDeviceEncode[i].encodeType & 2) == 2)
						{
							m_pQualityCombo[i].SetTriangleClickable(false);
						}
					}
					m_pQualityCombo[i].SetIntValue(m_iMixDeviceEncode[i].quality);
					m_pBitrateCombo[i].setValues(UpdateBitrateCombox(m_pResolutionCombo[i].GetIntValue()));
					m_pBitrateCombo[i].SetIntValue(m_iMixDeviceEncode[i].hBitStream);
				}
			}
		}

		// AutoResizeSet may lower channel 0's rate to fit the budget and show a tip; the
		// remaining-resource text itself is written only when m_bNeedShowFrameResource is set,
		// inside UpdateResourceTitle.
		if(!m_iParent.m_iParent.m_pServerHandle.m_bNeedShowFrameResource)
		{
			AutoResizeSet(0,false);
		}
		
		HideProgressView();
	}
	private void UpdateResourceTitle(int iTotalCIFResource,int iUsedCIFResouece)
	{
		// Shows the remaining budget and its even share per channel, using integer division: a
		// total of 400 with 320 used on 16 channels reads 80 and 5.
		if(m_iParent.m_iParent.m_pServerHandle.m_bNeedShowFrameResource)
		{
			int iLeftCIF = iTotalCIFResource - iUsedCIFResouece;
			m_iUsedCIFText.setText(getContext().getString(R.string.Configure_Record_Resource_Tip) + 
					iLeftCIF + getContext().getString(R.string.Configure_Record_Resource_Channel_Tip) + 
					iLeftCIF / m_iParent.m_iVideoCount);
		}
	}
	private void AutoResizeSet(int iChannel,boolean bChooseAll)
	{
		// Each channel costs its rate times a CIF weight: QCIF a quarter, CIF 1, HD1 and 720P 2,
		// D1 4, 1080P and WD1 8; other codes cost nothing. For one channel, it sums the other
		// channels' cost and this channel's cost separately so that only this channel is adjusted.
		if(!bChooseAll)
		{
			//Calc used CIF
			int iUsedCIF = 0;
			int iChannelWantToUse = 0;
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				if(i == iChannel)
				{
					switch(m_pResolutionCombo[i].GetIntValue())
					{
						case 1:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue()/4;
							break;
							
						case 2:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue();
							break;
							
						case 4:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue() * 2;
							break;
							
						case 8:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue() * 4;
							break;
							
						case 16:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue() * 8;
							break;
							
						case 32:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue() * 2;
							break;

						case 64:
							iChannelWantToUse += m_pFPSCombo[i].GetIntValue() * 8;
							break;	
					}
				}
				else
				{
					switch(m_pResolutionCombo[i].GetIntValue())
					{
						case 1:
							iUsedCIF += m_pFPSCombo[i].GetIntValue()/4;
							break;
							
						case 2:
							iUsedCIF += m_pFPSCombo[i].GetIntValue();
							break;
							
						case 4:
							iUsedCIF += m_pFPSCombo[i].GetIntValue() * 2;
							break;
							
						case 8:
							iUsedCIF += m_pFPSCombo[i].GetIntValue() * 4;
							break;
							
						case 16:
							iUsedCIF += m_pFPSCombo[i].GetIntValue() * 8;
							break;
							
						case 32:
							iUsedCIF += m_pFPSCombo[i].GetIntValue() * 2;
							break;
							
						case 64:
							iUsedCIF += m_pFPSCombo[i].GetIntValue() * 8;
							break;	
					}
				}
			}

			// Over budget: this channel gets whatever the others leave, divided by its weight.
			// With a budget of 400, others using 352 and this channel at D1 and 25 fps (cost 100),
			// 48 remain, so the rate becomes 48 / 4 = 12 and a tip is shown.
			if(iUsedCIF + iChannelWantToUse > m_iTotalCIFResource)
			{
				 int iLeftCIF = m_iTotalCIFResource - iUsedCIF;
				 int iCanSetValue = 0;
				 switch(m_pResolutionCombo[iChannel].GetIntValue())
				 {
					case 1:
						iCanSetValue += iLeftCIF * 4;
						break;
						
					case 2:
						iCanSetValue += iLeftCIF;
						break;
						
					case 4:
						iCanSetValue += iLeftCIF/2;
						break;
						
					case 8:
						iCanSetValue += iLeftCIF/4;
						break;
						
					case 16:
						iCanSetValue += iLeftCIF/8;
						break;
						
					case 32:
						iCanSetValue += iLeftCIF/2;
						break;
						
					case 64:
						iCanSetValue += iLeftCIF/8;
						break;	
				 }
				 m_pFPSCombo[iChannel].SetIntValue(iCanSetValue);
				 
				 ShowTipMessage(getContext().getString(R.string.Configure_Record_Alert_AutoChange));
			}
			
			//Calc used CIF
			iUsedCIF = 0;
			// Recomputed over all channels after any adjustment, so the label shows the final
			// usage.
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				switch(m_pResolutionCombo[i].GetIntValue())
				{
					case 1:
						iUsedCIF += m_pFPSCombo[i].GetIntValue()/4;
						break;
						
					case 2:
						iUsedCIF += m_pFPSCombo[i].GetIntValue();
						break;
						
					case 4:
						iUsedCIF += m_pFPSCombo[i].GetIntValue() * 2;
						break;
						
					case 8:
						iUsedCIF += m_pFPSCombo[i].GetIntValue() * 4;
						break;

					case 16:
						iUsedCIF += m_pFPSCombo[i].GetIntValue() * 8;
						break;	
						
					case 32:
						iUsedCIF += m_pFPSCombo[i].GetIntValue() * 2;
						break;

					case 64:
						iUsedCIF += m_pFPSCombo[i].GetIntValue() * 8;
						break;					
				}
			}

			UpdateResourceTitle(m_iTotalCIFResource,iUsedCIF);
		}
		else
		{
			// Choose-all mode applies only where the choose-all row exists; the iChannel argument
			// is not used.
			if(!m_iParent.m_iParent.m_pServerHandle.m_b2708Device)
			{
				int iCanSetValue = 0;
				// Each channel's even share of the budget caps the common rate: 400 over 16
				// channels is 25 CIF, which at D1 allows 25 / 4 = 6 fps.
				int iPerChannelCIF = m_iTotalCIFResource/m_iParent.m_iVideoCount;
				switch(m_pResolutionAll.GetIntValue())
				{
					case 1:
						iCanSetValue += iPerChannelCIF * 4;
						break;
						
					case 2:
						iCanSetValue += iPerChannelCIF;
						break;
						
					case 4:
						iCanSetValue += iPerChannelCIF/2;
						break;
						
					case 8:
						iCanSetValue += iPerChannelCIF/4;
						break;
						
					case 16:
						iCanSetValue += iPerChannelCIF/8;
						break;
						
					case 32:
						iCanSetValue += iPerChannelCIF/2;
						break;
						
					case 64:
						iCanSetValue += iPerChannelCIF/8;
						break;	
				}
				
				if(m_pFPSAll.GetIntValue() > iCanSetValue)
				{
					m_pFPSAll.SetIntValue(iCanSetValue);
					ShowTipMessage(getContext().getString(R.string.Configure_Record_Alert_AutoChange));
				}
				
				int iUsedCIF = 0;
				switch(m_pResolutionAll.GetIntValue())
				{
					case 1:
						iUsedCIF += m_pFPSAll.GetIntValue()/4;
						break;
						
					case 2:
						iUsedCIF += m_pFPSAll.GetIntValue();
						break;
						
					case 4:
						iUsedCIF += m_pFPSAll.GetIntValue() * 2;
						break;
						
					case 8:
						iUsedCIF += m_pFPSAll.GetIntValue() * 4;
						break;

					case 16:
						iUsedCIF += m_pFPSAll.GetIntValue() * 8;
						break;	
						
					case 32:
						iUsedCIF += m_pFPSAll.GetIntValue() * 2;
						break;

					case 64:
						iUsedCIF += m_pFPSAll.GetIntValue() * 8;
						break;	
				}
				// Every channel uses the same setting, so usage is one channel's cost times the
				// channel count.
				iUsedCIF *= m_iParent.m_iVideoCount;
				
				UpdateResourceTitle(m_iTotalCIFResource,iUsedCIF);
			}
		}
	}

	private void CheckboxNotify(int tag,boolean bCheckState)
	{
		// Checking choose-all locks every per-channel control and unlocks the choose-all row;
		// unchecking does the reverse. Quality follows the encode box and is unlocked only when
		// the encode value is 1 (VBR).
		if(tag == TAB_MASTER_STREAM_ID)
		{
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				m_pBitrateCombo[i].SetTriangleClickable(!bCheckState);
				m_pEncodeCombo[i].SetTriangleClickable(!bCheckState);
				m_pResolutionCombo[i].SetTriangleClickable(!bCheckState);	
				m_pFPSCombo[i].SetTriangleClickable(!bCheckState);
				
				
				if(m_pEncodeCombo[i].GetIntValue() == 1)
				{
					m_pQualityCombo[i].SetTriangleClickable(!bCheckState);
				}
				else
				{
					m_pQualityCombo[i].SetTriangleClickable(false);
				}
				
				// Compact mode keeps resolution and FPS locked whatever the check state.
				if(!m_iEncodeMaxbit)
				{
					m_pResolutionCombo[i].SetTriangleClickable(false);
					m_pFPSCombo[i].SetTriangleClickable(false);
				}
			}
			if(!m_iParent.m_iParent.m_pServerHandle.m_b2708Device)
			{
				m_pBitrateAll.SetTriangleClickable(bCheckState);
				m_pEncodeAll.SetTriangleClickable(bCheckState);
				m_pFPSAll.SetTriangleClickable(bCheckState);
				m_pResolutionAll.SetTriangleClickable(bCheckState);

				if(m_pEncodeAll.GetIntValue() == 1)
				{
					m_pQualityAll.SetTriangleClickable(bCheckState);
				}
				else
				{
					m_pQualityAll.SetTriangleClickable(false);
				}
			}
		}
		else
		if(tag == TAB_RECORD_BASIC_ID)
		{
			// Audio boxes exist only for the first m_iAuidoCount channels, so the index is
			// guarded.
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				m_iRecordView[i].setCheckClick(!bCheckState);
				if(i < m_iParent.m_iAuidoCount)
				m_iAudioView[i].setCheckClick(!bCheckState);
				m_iBeforeAlarmView[i].SetTriangleClickable(!bCheckState);
				m_iAfterAlarmView[i].SetTriangleClickable(!bCheckState);
				m_iExpiredDayView[i].SetTriangleClickable(!bCheckState);
			}
			m_iRecordAll.setCheckClick(bCheckState);
			m_iAudioAll.setCheckClick(bCheckState);

			m_iBeforeAlarmAll.SetTriangleClickable(bCheckState);
			m_iAfterAlarmAll.SetTriangleClickable(bCheckState);
			m_iExpiredDayAll.SetTriangleClickable(bCheckState);
		}
		else
		if(tag == TAB_OSD_ID)
		{
			// While choose-all is checked, per-channel Set buttons are disabled and greyed and the
			// choose-all Set buttons are enabled and white; the editor opened from those writes
			// the same x and y into every channel.
			for (int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				m_iChannelName[i].setCheckClick(!bCheckState);
				m_iChannelSet[i].setEnabled(!bCheckState);
				m_iChannelSet[i].setTextColor((bCheckState)?Color.GRAY:Color.WHITE);
				
				m_iTime[i].setCheckClick(!bCheckState);
				m_iTimeSet[i].setEnabled(!bCheckState);
				m_iTimeSet[i].setTextColor((bCheckState)?Color.GRAY:Color.WHITE);
			}
			m_iChannelNameAll.setCheckClick(bCheckState);
			m_iChannelAllSet.setEnabled(bCheckState);
			m_iChannelAllSet.setTextColor((bCheckState)?Color.WHITE:Color.GRAY);
			
			m_iTimeAll.setCheckClick(bCheckState);
			m_iTimeAllSet.setEnabled(bCheckState);
			m_iTimeAllSet.setTextColor((!bCheckState)?Color.GRAY:Color.WHITE);
		}
	}
	private void ComboBoxNotify(int iTag)
	{
		// The encode range is checked first: setting a channel's encode value to 2 (CBR) locks its
		// quality box, any other value unlocks it, and nothing changes in compact mode.
		if(iTag >= MASTER_STREAM_ENCODE_MODE_ID 
				&& iTag <= (MASTER_STREAM_ENCODE_MODE_ID + m_iParent.m_iVideoCount))
		{
			if(m_iEncodeMaxbit)
			{
				if(m_pEncodeCombo[iTag - MASTER_STREAM_ENCODE_MODE_ID].GetIntValue() == 2)
				{
					m_pQualityCombo[iTag - MASTER_STREAM_ENCODE_MODE_ID].SetTriangleClickable(false);
				}
				else
				{
					m_pQualityCombo[iTag - MASTER_STREAM_ENCODE_MODE_ID].SetTriangleClickable(true);
				}
			}
		}
		else
		if(iTag == MASTER_STREAM_ENCODE_MODE_CHOOSE_ALL_ID)
		{
			// The same rule applies to the choose-all row, which exists only on devices that are
			// not 2708.
			if(!m_iParent.m_iParent.m_pServerHandle.m_b2708Device)
			{
				if(m_pEncodeAll.GetIntValue() == 2)
				{
					m_pQualityAll.SetTriangleClickable(false);
				}
				else
				{
					m_pQualityAll.SetTriangleClickable(true);
				}
			}
		}
		else
		if(iTag >= MASTER_STREAM_FPS_ID 
				&& iTag <= (MASTER_STREAM_FPS_ID + m_iParent.m_iVideoCount))
		{
			// A new per-channel rate is checked against the budget and may be lowered.
			int iChannel = iTag - MASTER_STREAM_FPS_ID;
			AutoResizeSet(iChannel,false);
		}
		else
		if(iTag == MASTER_STREAM_FPS_CHOOSE_ALL_ID)
		{
			// The tag is passed as the channel but is ignored in choose-all mode.
			AutoResizeSet(iTag,true);
		}
		else if (iTag == MASTER_STREAM_RESOLUTION_CHOOSE_ALL_ID) {
			// A new choose-all resolution rebuilds the rate list, clamps the rate to the
			// per-channel share and picks the default bitrate; the bitrate list itself is not
			// narrowed here.
			UpdateFPSArray(m_pResolutionAll, m_pFPSAll, -1);
			AutoResizeSet(iTag,true);
			int iBitrate = GetDefaultBirtrateByResulotion(m_pResolutionAll.GetIntValue());
			if (iBitrate != -1)
				m_pBitrateAll.SetIntValue(iBitrate);
		} else if (iTag >= MASTER_STREAM_RESOLUTION_ID
				&& iTag < (MASTER_STREAM_RESOLUTION_ID + m_iParent.m_iVideoCount)) {
			// A new per-channel resolution rebuilds the channel's rate list and re-checks the
			// budget, then narrows the bitrate choices and selects the resolution's default. QCIF
			// has no default, so its bitrate box is left untouched.
			int iChannel = iTag - MASTER_STREAM_RESOLUTION_ID;
			UpdateFPSArray(m_pResolutionCombo[iChannel], m_pFPSCombo[iChannel],
					iChannel);
			AutoResizeSet(iChannel,false);
			int iBitrate = GetDefaultBirtrateByResulotion(m_pResolutionCombo[iChannel].GetIntValue());
			if (iBitrate != -1) {
				m_pBitrateCombo[iChannel].setValues(UpdateBitrateCombox(m_pResolutionCombo[iChannel].GetIntValue()));
				m_pBitrateCombo[iChannel].SetIntValue(iBitrate);
			}
		}
	}

	ArrayList<ComboItem> UpdateBitrateCombox(int resolution) {
		// Builds a new list on each call, so every caller gets its own choice list.
		ArrayList<ComboItem> iBitrateList = new ArrayList<ComboItem>();
		// Mixing devices: gathers every non-zero rate from the tables whose resolution matches; an
		// unmatched resolution gives an empty list.
		if (m_bMixingDevice) {
			for (int i = 0; i < m_iMixVsSupbrr.length; i++) {
				VS_SUPBRR iSuppbrr = m_iMixVsSupbrr[i];
				if (iSuppbrr.resolution == resolution) {
					for (int j = 0; j < iSuppbrr.vsforbrr.length; j++) {
						int iForbrr = iSuppbrr.vsforbrr[j];
						if(iForbrr == 0)continue;
						ComboItem item = new ComboItem();
						item.iItemValue = iForbrr;
						item.iItemString = iForbrr + "kbps";
						iBitrateList.add(item);
					}
				}
			}

			return iBitrateList;
		} else {

			// Otherwise the range comes from the first matching bit, checked in the order 1080P,
			// 720P, WD1, D1 or HD1, CIF. 720P keeps rates from 512 to 6144 kbps and D1 from 0 to
			// 2048. QCIF or an unknown code leaves both limits at 0, so only entries of exactly 0
			// would pass.
			int maxBitRate = 0, minBitRate = 0;
			if ((resolution & 16) != 0) {
				maxBitRate = 12288;
				minBitRate = 512;
			} else if ((resolution & 32) != 0) {
				maxBitRate = 6144;
				minBitRate = 512;
			} else if ((resolution & 64) != 0) {
				maxBitRate = 2560;
				minBitRate = 512;
			} else if (((resolution & 8) != 0)
					|| ((resolution & 4) != 0)) {
				maxBitRate = 2048;
			} else if ((resolution & 2) != 0) {
				maxBitRate = 1536;
			}

			for (int i = 0; i < m_iBitrateList.size(); i++) {
				ComboItem iItem = m_iBitrateList.get(i);
				if (iItem != null && iItem.iItemValue >= minBitRate
						&& iItem.iItemValue <= maxBitRate)
					iBitrateList.add(iItem);
			}

			return iBitrateList;

		}
	}

	int GetDefaultBirtrateByResulotion(int iResulotion) {
		// Default bitrate in kbps per resolution code, such as 1536 for D1 (8); QCIF and unknown
		// codes give -1, which callers take as leave the current value.
		int iBrirtrate = -1;
		switch (iResulotion) {
		case 16:
			iBrirtrate = 10240;
			break;
		case 32:
			iBrirtrate = 6144;
			break;
		case 64:
			iBrirtrate = 2048;
			break;
		case 8:
			iBrirtrate = 1536;
			break;
		case 4:
			iBrirtrate = 1024;
			break;
		case 2:
			iBrirtrate = 768;
			break;

		default:
			break;
		}
		return iBrirtrate;
	}
	/**
	 * UI:主码流UI
	 */
	private void UpdateRecordSubstream()
	{
		int iCount;
		Log.d("RecordConfigure", "UpdateRecordSubstream is start");
		// Refreshes the values on combos built earlier without rebuilding their choice lists;
		// unlike the builder, it neither switches 1080P channels to the 15-entry list nor narrows
		// the bitrate list.
		iCount = m_iParent.m_iVideoCount;
		
		if(!m_bMixingDevice)
		{
			if (m_iEncodeInfo != null
					&& m_iEncodeInfo.length == iCount)
			{
				for (int i = 0; i < iCount; i++)
				{
					m_pResolutionCombo[i].SetIntValue(m_iEncodeInfo[i].resolution);
					UpdateFPSArray(m_pResolutionCombo[i], m_pFPSCombo[i], i);
					m_pEncodeCombo[i].SetIntValue(m_iEncodeInfo[i].encodeType);
					m_pFPSCombo[i].SetIntValue(m_iEncodeInfo[i].rate);
					
					if(m_iEncodeMaxbit)
					{
						if((m_iEncodeInfo[i].encodeType & 1) == 1)
						{
							m_pQualityCombo[i].SetTriangleClickable(true);
						}
						else
						if((m_iEncodeInfo[i].encodeType & 2) == 2)
						{
							m_pQualityCombo[i].SetTriangleClickable(false);
						}
					}
					m_pQualityCombo[i].SetIntValue(m_iEncodeInfo[i].quality);
					m_pBitrateCombo[i].SetIntValue(m_iEncodeInfo[i].hBitStream);
				}
			}
		}
		else
		{
			if (m_iMixDeviceEncode != null
					&& m_iMixDeviceEncode.length == iCount)
			{
				for (int i = 0; i < iCount; i++)
				{
					m_pResolutionCombo[i].SetIntValue(m_iMixDeviceEncode[i].resolution);
					UpdateFPSArray(m_pResolutionCombo[i], m_pFPSCombo[i], i);
					m_pEncodeCombo[i].SetIntValue(m_iMixDeviceEncode[i].encodeType);
					m_pFPSCombo[i].SetIntValue(m_iMixDeviceEncode[i].rate);
					
					if(m_iEncodeMaxbit)
					{
						if((m_iMixDeviceEncode[i].encodeType & 1) == 1)
						{
							m_pQualityCombo[i].SetTriangleClickable(true);
						}
						else
						if((m_iMixDeviceEncode[i].encodeType & 2) == 2)
						{
							m_pQualityCombo[i].SetTriangleClickable(false);
						}
					}
					m_pQualityCombo[i].SetIntValue(m_iMixDeviceEncode[i].quality);
					m_pBitrateCombo[i].SetIntValue(m_iMixDeviceEncode[i].hBitStream);
				}
			}
		}

		// The budget check and resource label run only when the device wants the frame resource
		// shown.
		if(m_iParent.m_iParent.m_pServerHandle.m_bNeedShowFrameResource)
		{
			AutoResizeSet(0,false);
		}

	}

	/**
	 * Save:主码流Save
	 */
	private void SaveRecordSubstream()
	{
		ENCODE_INFO iChannelEncodeInfo;
		// Save buffer layout: a block head with one item, the 1025 item head, then one encode
		// record per channel. Its length is therefore block head + item head + channels times the
		// record size.
		int offset = 0;
		int iCount = m_iParent.m_iVideoCount;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		{
			blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
			blockhead.ItemNum = 1;
			blockhead.netcfgver = 3;
		}
		NCFG_ITEM_HEAD encodeInformation = new NCFG_ITEM_HEAD();
		{
			encodeInformation.itemID = 1025;
			encodeInformation.num = (short)iCount;
			encodeInformation.subLen = (short)ENCODE_INFO.GetSize();
			encodeInformation.len = encodeInformation.num * encodeInformation.subLen;
		}
		
		int iTotalLen = NCFG_BLOCK_HEAD.GetSize() + NCFG_ITEM_HEAD.GetSize() + encodeInformation.len;
		byte[] pCommandBuffer = new byte[iTotalLen];
		
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(encodeInformation, pCommandBuffer, offset);

		boolean bSelectAll;
		// With no choose-all row on this device, per-channel values are always saved.
		if(m_iAllCheckView == null)
		{
			bSelectAll = false;
		}
		else
		{
			bSelectAll = m_iAllCheckView.GetCheckState();
		}
		// Each channel's record takes either the choose-all row or its own row; resolution, rate,
		// encode type and quality are narrowed to a byte each, and the low bitstream field is
		// always written as 0.
		for (int i = 0; i < iCount; i++)
		{
			iChannelEncodeInfo = new ENCODE_INFO();
			iChannelEncodeInfo.resolution = (byte)((bSelectAll)
					? m_pResolutionAll.GetIntValue()
					: m_pResolutionCombo[i].GetIntValue());
			iChannelEncodeInfo.rate = (byte)((bSelectAll) ? m_pFPSAll.GetIntValue()
					: m_pFPSCombo[i].GetIntValue());
			iChannelEncodeInfo.encodeType = (byte)((bSelectAll) ? m_pEncodeAll.GetIntValue()
					: m_pEncodeCombo[i].GetIntValue());
			iChannelEncodeInfo.quality = (byte)((bSelectAll) ? m_pQualityAll.GetIntValue()
					: m_pQualityCombo[i].GetIntValue());
			iChannelEncodeInfo.hBitStream = (bSelectAll) ? m_pBitrateAll.GetIntValue()
					: m_pBitrateCombo[i].GetIntValue();
			iChannelEncodeInfo.lBitStream = 0;
			offset = CombinedData.combinedEncodeInfo(iChannelEncodeInfo, pCommandBuffer, offset);
		}
	
        // The finished buffer and its length go to the parent's save request.
        if (m_iParent != null) {
        	m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
        }

        pCommandBuffer = null;
	}

	/**
	 * UI:录像基本参数UI
	 */
	private void RecordBasicUI()
	{
		// Choice lists are built before the layout. Pre-alarm times go up in steps of 5 to
		// m_lPreRecordMaxTime, so a maximum of 30 gives 5 to 30 and a maximum below 5 gives the
		// single value 5.
		int DEFAULT_LEFT = (int) (0 + 10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (0 + 10 * m_iHeightDensity);
		int iCount = m_iParent.m_iVideoCount;
		ComboItem pItem;
		m_iTitleView.setText(getContext().getString(R.string.Configure_Record_UI_RecordBasic));
		//Pre time
		pPreTimeArray = new ArrayList<ComboItem>();
		
		System.out.println("-------m_lPreRecordMaxTime = " + m_lPreRecordMaxTime);
		
		for (int i = 0; i < (m_lPreRecordMaxTime) / 5; i++)
		{
			pItem = new ComboItem();
			pItem.iItemValue = (i + 1) * 5;
			pItem.iItemString = "" + pItem.iItemValue;
			pPreTimeArray.add(pItem);
		}
		if (pPreTimeArray.size() == 0)
		{
			pItem = new ComboItem();
			pItem.iItemValue = 5;
			pItem.iItemString = "" + pItem.iItemValue;
			pPreTimeArray.add(pItem);
		}

		//Post time
		String[] timeArray =
		{ "10", "15", "20", "30", "60", "120","180","300","0" };
		// Post-alarm times are a fixed list whose last entry is 0; the choose-all row defaults to
		// index 3, which is 30.
		ArrayList<ComboItem> pTimeArray = new ArrayList<ComboItem>();
		for (int i = 0; i < timeArray.length; i++)
		{
			pItem = new ComboItem();
			pItem.iItemString = timeArray[i];
			pItem.iItemValue = Integer.parseInt(pItem.iItemString);

			pTimeArray.add(pItem);
		}
		
		pPostTimeArray = new ArrayList<ComboItem>();
		for (int i = 0; i < pTimeArray.size(); i++)
		{
			pItem = new ComboItem();
			pItem.iItemString = pTimeArray.get(i).iItemString;
			pItem.iItemValue = pTimeArray.get(i).iItemValue;
			
			pPostTimeArray.add(pItem);
		}
		
		//PreExpiredDay
		pExpiredDayArray = new ArrayList<ComboItem>();
		
		// Expiry choices are 0 to 60 days stored in seconds, so 2 days is 172800. 0 is shown as
		// the never text, and the choose-all row defaults to the last entry, 60 days.
		for(int i = 0; i <= 60; i ++)
		{
			pItem = new ComboItem();
			pItem.iItemValue = i * 24*60*60;
			if(i == 0)
				pItem.iItemString = getContext().getString(R.string.Configure_Basic_Never);
			else
				pItem.iItemString = (i) + "";
			
			pExpiredDayArray.add(pItem);
		}
		
		
		
		// Drops any previous content so the builder can run again.
		if(m_iBaseLayout != null)
		{
			m_iBaseLayout.removeAllViews();
			RecordConfigure.this.removeView(m_iBaseLayout);
			m_iBaseLayout = null;
		}
		int iTabBottonTop = DEFAULT_BTN_HEIGHT  + m_iTitleView.getLayoutParams().height+ (int) (10 * m_iHeightDensity);
		int iALayoutHeight = m_iViewHeight - iTabBottonTop - m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), RecordConfigure.this, m_iViewWidth, iALayoutHeight, 0, iTabBottonTop);
		
		//导航栏左
		int iNaviTextWidth = (int) (0.1 * m_iViewWidth);
		int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		int iNaviTextTop = DEFAULT_TOP;
		int iNaviTextLeft = (int) (0.2 * iNaviTextWidth);
		//导航栏右
		int iCheckWidth = (int) (0.12 * m_iViewWidth);
		// The three drop-down columns share the width left after the channel label and the two
		// check-box columns.
		int iNaviViewWidth = (m_iViewWidth - iNaviTextWidth - iNaviTextLeft - DEFAULT_LEFT - 2 * iCheckWidth ) / 3 - DEFAULT_LEFT;
		int iNaviViewHeight = (int) (50 * m_iHeightDensity);
		int iDropViewWidth = iNaviViewWidth;
		int iDropViewHeight = (int) (200 * m_iHeightDensity);
		int iNaviViewLeft = iNaviTextWidth;

		int fTopPosition = iNaviTextTop;
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_Channel), iNaviTextWidth, iNaviTextHeight, 0, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_Record), iCheckWidth, iNaviTextHeight, iNaviViewLeft + DEFAULT_LEFT, iNaviTextTop, 1);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_Audio), iCheckWidth, iNaviTextHeight, iNaviViewLeft + DEFAULT_LEFT + iCheckWidth, iNaviTextTop, 1);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_PreRECTime), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_PostRECTime), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 2 + iNaviViewWidth, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_RB_ExpireTime), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 3 + iNaviViewWidth * 2, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);

		fTopPosition = iNaviTextTop + iNaviTextHeight + DEFAULT_TOP;
		ScrollView m_iBasicSrollView = AddScrollViewToLayout(getContext(), m_iBaseLayout, m_iViewWidth, iALayoutHeight-fTopPosition, 0, fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iBasicSrollView, m_iViewWidth, iALayoutHeight-fTopPosition, 0, 0);

		fTopPosition = 0;
		m_iRecordView = new UICheckBox[iCount];
		m_iAudioView = new UICheckBox[iCount];
		m_iBeforeAlarmView = new DropView[iCount];
		m_iAfterAlarmView = new DropView[iCount];
		m_iExpiredDayView = new DropView[iCount];
		// The loop runs one past the last channel; that extra pass builds the choose-all row at
		// the bottom.
		for (int i = 0; i <= iCount; i++)
		{
			// The choose-all controls start locked, and CheckboxNotify unlocks them when
			// m_iBasicAll is checked. Their tags are the channel count, which ComboBoxNotify
			// ignores.
			if(iCount == i)
			{
				m_iBasicAll = AddCheckBoxToLayout(getContext(), layout, getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iNaviTextWidth, iNaviViewHeight, 3, fTopPosition, 1);
				m_iBasicAll.SetDelegate(m_iCheckClick);
					
				m_iRecordAll = AddCheckBoxToLayout(getContext(), layout, "", true, iCheckWidth, iNaviViewHeight, iNaviViewLeft + DEFAULT_LEFT, fTopPosition, 1);
				m_iRecordAll.setCheckClick(false);
				
				m_iAudioAll = AddCheckBoxToLayout(getContext(), layout, "", true, iCheckWidth, iNaviViewHeight, iNaviViewLeft + DEFAULT_LEFT + iCheckWidth, fTopPosition, 1);
				m_iAudioAll.setCheckClick(false);
				
				m_iBeforeAlarmAll = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, false, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 1, fTopPosition, 1);
				m_iBeforeAlarmAll.setValues(pPreTimeArray);
				m_iBeforeAlarmAll.SetIntValue(pPreTimeArray.get(0).iItemValue);
				m_iBeforeAlarmAll.setItemInterface(m_iDropViewClick);
				m_iBeforeAlarmAll.setTag(iCount);
				m_iBeforeAlarmAll.SetTriangleClickable(false);
				
				m_iAfterAlarmAll = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, false, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 2 + iNaviViewWidth, fTopPosition, 1);
		        m_iAfterAlarmAll.setValues(pPostTimeArray);
		        m_iAfterAlarmAll.SetIntValue(pPostTimeArray.get(3).iItemValue);
		        m_iAfterAlarmAll.setItemInterface(m_iDropViewClick);
		        m_iAfterAlarmAll.setTag(iCount);
		        m_iAfterAlarmAll.SetTriangleClickable(false);
		        
		        m_iExpiredDayAll = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, false, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 3 + iNaviViewWidth * 2, fTopPosition, 1);
		        m_iExpiredDayAll.setValues(pExpiredDayArray);
		        m_iExpiredDayAll.SetIntValue(pExpiredDayArray.get(pExpiredDayArray.size()-1).iItemValue);
		        m_iExpiredDayAll.setItemInterface(m_iDropViewClick);
		        m_iExpiredDayAll.SetTriangleClickable(false);
		        m_iExpiredDayAll.setTag(iCount);
			}
			else
			{
				AddTextViewToLayOut(getContext(), layout, (i + 1) + "", iNaviTextWidth, iNaviViewHeight, 0, fTopPosition, 1)
				.setGravity(Gravity.CENTER);
				
				m_iRecordView[i] = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + DEFAULT_LEFT, fTopPosition, 1);
				// A device value of 1 means enabled. The views are filled from the lists parsed
				// from items 769 to 773, which therefore need at least iCount entries
				// (m_iAuidoCount for audio).
				m_iRecordView[i].SetCheckState(m_lRecordEnable.get(i) == 1);
				
				// Audio check boxes exist only for audio channels; later entries of m_iAudioView
				// stay null.
				if(i < m_iParent.m_iAuidoCount)
				{
					m_iAudioView[i] = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + DEFAULT_LEFT + iCheckWidth, fTopPosition, 1);
					m_iAudioView[i].SetCheckState(m_lAudioRecEnable.get(i) == 1);
				}
				
				m_iBeforeAlarmView[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 1, fTopPosition, 1);
				m_iBeforeAlarmView[i].setValues(pPreTimeArray);
	            m_iBeforeAlarmView[i].SetIntValue(m_lPreAlarmRecTime.get(i));
	            m_iBeforeAlarmView[i].setItemInterface(m_iDropViewClick);
	            m_iBeforeAlarmView[i].setTag(i);
	            
	            m_iAfterAlarmView[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 2 + iNaviViewWidth, fTopPosition, 1);
	            m_iAfterAlarmView[i].setValues(pPostTimeArray);
	            m_iAfterAlarmView[i].SetIntValue(m_lPostAlarmRecTime.get(i));
	            m_iAfterAlarmView[i].setItemInterface(m_iDropViewClick);
	            m_iAfterAlarmView[i].setTag(i);
	            
	            m_iExpiredDayView[i] = AddDropViewToLayout(getContext(), layout, iNaviViewWidth, iNaviViewHeight, iDropViewWidth, iDropViewHeight, true, iNaviViewLeft + 2 * iCheckWidth + DEFAULT_LEFT * 3 + iNaviViewWidth * 2, fTopPosition, 1);
	            m_iExpiredDayView[i].setValues(pExpiredDayArray);
	            m_iExpiredDayView[i].SetIntValue(m_lHoldRecTime.get(i));
	            m_iExpiredDayView[i].setItemInterface(m_iDropViewClick);
	            m_iExpiredDayView[i].setTag(i);
			}
			
			fTopPosition += (iNaviViewHeight + DEFAULT_TOP);
		}
		
		AddTextViewToLayOut(getContext(), layout, getContext().getString(R.string.Configure_Record_Loop_Video), iNaviViewWidth, iNaviTextHeight, iNaviTextLeft, fTopPosition, 1);
		fTopPosition += iNaviTextHeight + DEFAULT_TOP;
		
		AddTextViewToLayOut(getContext(), layout, getContext().getString(R.string.Configure_Record_Loop_Video), iNaviViewWidth, iNaviTextHeight, iNaviTextLeft, fTopPosition, 1)
		.setGravity(Gravity.CENTER);
		// Loop-recording switch below the rows, checked when item 275 was 1.
		m_iRecycleRecSwitch = AddCheckBoxToLayout(getContext(), layout, "", false, iNaviViewWidth, iNaviViewHeight, iNaviViewWidth * 2, fTopPosition, 1);
		m_iRecycleRecSwitch.SetCheckState(m_lRecyleRecord == 1);
		
		fTopPosition += iNaviViewHeight + DEFAULT_TOP;
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0, fTopPosition, 1);
		
		HideProgressView();
	}

	/**
	 * 录像基本参数Save
	 */
	private void SaveRecordBasic()
	{
		// The save buffer holds six item heads after the block head (275, 769, 770, 771, 772,
		// 773), then their data in the same order; every entry is a 4-byte integer.
		int iVideoCount = m_iParent.m_iVideoCount;
		int iAudioCount = m_iParent.m_iAuidoCount;
		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		{
			blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
			blockhead.ItemNum = 6;
			blockhead.netcfgver = 3;
		}
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		
		//loop record
		NCFG_ITEM_HEAD recyleRecord = new NCFG_ITEM_HEAD();
		{
			recyleRecord.itemID = 275;
			recyleRecord.num = 1;
			recyleRecord.subLen = 4;
			recyleRecord.len = recyleRecord.num * recyleRecord.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + recyleRecord.len;

		//record enable
		NCFG_ITEM_HEAD RecordEnable = new NCFG_ITEM_HEAD();
		{
			RecordEnable.itemID = 769;
			RecordEnable.num = (short) iVideoCount;
			RecordEnable.subLen = 4;
			RecordEnable.len = RecordEnable.num * RecordEnable.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + RecordEnable.len;

		//record pre time
		NCFG_ITEM_HEAD RecordPreTime = new NCFG_ITEM_HEAD();
		{
			RecordPreTime.itemID = 770;
			RecordPreTime.num = (short) iVideoCount;
			RecordPreTime.subLen = 4;
			RecordPreTime.len = RecordPreTime.num * RecordPreTime.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + RecordPreTime.len;

		//record post time
		NCFG_ITEM_HEAD RecordPostTime = new NCFG_ITEM_HEAD();
		{
			RecordPostTime.itemID = 771;
			RecordPostTime.num = (short) iVideoCount;
			RecordPostTime.subLen = 4;
			RecordPostTime.len = RecordPostTime.num * RecordPostTime.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + RecordPostTime.len;
		
		//record hold time
		NCFG_ITEM_HEAD RecordHoldTime = new NCFG_ITEM_HEAD();
		{
			RecordHoldTime.itemID = 772;
			RecordHoldTime.num = (short) iVideoCount;
			RecordHoldTime.subLen = 4;
			RecordHoldTime.len = RecordHoldTime.num * RecordHoldTime.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + RecordHoldTime.len;
		
		//audio enable
		NCFG_ITEM_HEAD RecordAudio = new NCFG_ITEM_HEAD();
		{
			RecordAudio.itemID = 773;
			// The audio item's length follows the audio count, not the video count.
			RecordAudio.num = (short) iAudioCount;
			RecordAudio.subLen = 4;
			RecordAudio.len = RecordAudio.num * RecordAudio.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + RecordAudio.len;
		
		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(recyleRecord, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(RecordEnable, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(RecordPreTime, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(RecordPostTime, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(RecordHoldTime, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(RecordAudio, pCommandBuffer, offset);

		// The loop-recording flag is the single entry of item 275.
		int bRecyleRecord = (m_iRecycleRecSwitch.GetCheckState()) ? 1 : 0;
		ServerTool.le_int2byteArray(bRecyleRecord, pCommandBuffer, offset);
		offset += 4;
		
		boolean bChooseAll = m_iBasicAll.GetCheckState();
		// Per-channel arrays start here and are written by index: record enable at iBegins + 4i,
		// pre-alarm one array later, then post-alarm, expiry and audio. With 4 video channels the
		// five arrays start at iBegins, +16, +32, +48 and +64.
		int iBegins = offset;
		for(int i = 0; i < iVideoCount; i++)
		{
			int lRecordEnable;
			if(bChooseAll)
			{
				if(m_iRecordAll.GetCheckState())
					lRecordEnable = 1;
				else
					lRecordEnable = 0;
			}
			else
			{
				if(m_iRecordView[i].GetCheckState())
					lRecordEnable = 1;
				else
					lRecordEnable = 0;
			}
			ServerTool.le_int2byteArray(lRecordEnable, pCommandBuffer, i * 4 + iBegins);
			ServerTool.le_int2byteArray((bChooseAll) ? m_iBeforeAlarmAll.GetIntValue() : m_iBeforeAlarmView[i].GetIntValue(),
					pCommandBuffer, iVideoCount * 4 + iBegins + i * 4);
			int lPostTime;
			if(bChooseAll)
			{
				lPostTime = m_iAfterAlarmAll.GetIntValue();
			}
			else
			{
				lPostTime = m_iAfterAlarmView[i].GetIntValue();
			}
			ServerTool.le_int2byteArray(lPostTime, pCommandBuffer, iVideoCount * 2 * 4 + iBegins + i * 4);
			
			int lExpireTime;
			if(bChooseAll)
			{
				lExpireTime = m_iExpiredDayAll.GetIntValue();
			}
			else
			{
				lExpireTime = m_iExpiredDayView[i].GetIntValue();
			}
			ServerTool.le_int2byteArray(lExpireTime, pCommandBuffer, iVideoCount * 3 * 4 + iBegins + i * 4);
			
			// Audio entries are written only for channels below both counts; if there are more
			// audio than video channels, the remaining audio bytes keep their zero start value.
			if(i < iAudioCount)
			{
				ServerTool.le_int2byteArray((bChooseAll) ? ((m_iAudioAll.GetCheckState()) ? 1 : 0) : ((m_iAudioView[i].GetCheckState()) ? 1: 0)
						, pCommandBuffer, iVideoCount * 4 * 4 + iBegins + i * 4);
			}
	    }

		 if (m_iParent != null) {
	        	m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
	     }

        pCommandBuffer = null;
	}

	private void UpdateBasicUI()
	{
		// Refreshes check and drop-down values from the latest reply without rebuilding the rows.
		for (int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			m_iRecordView[i].SetCheckState(m_lRecordEnable.get(i) == 1);
			if(i < m_iParent.m_iAuidoCount)
			m_iAudioView[i].SetCheckState(m_lAudioRecEnable.get(i) == 1);
			m_iBeforeAlarmView[i].SetIntValue(m_lPreAlarmRecTime.get(i));
			m_iAfterAlarmView[i].SetIntValue(m_lPostAlarmRecTime.get(i));
			m_iExpiredDayView[i].SetIntValue(m_lHoldRecTime.get(i));
		}
		m_iRecycleRecSwitch.SetCheckState(m_lRecyleRecord == 1);
	}

	/**
	 * UI:录像OSD参数UI
	 */
	private void RecordOSDUI()
	{
		// Does not remove an existing m_iBaseLayout itself; the tab switch clears it first, and
		// the handler calls this only while it is null.
		m_iTitleView.setText(getContext().getString(R.string.Configure_Record_UI_OSD));
		int iCount = m_iParent.m_iVideoCount;
		int DEFAULT_LEFT = (int) (0 + 10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (0 + 10 * m_iHeightDensity);
		
		int iTabBottonTop = DEFAULT_BTN_HEIGHT  + m_iTitleView.getLayoutParams().height+ (int) (10 * m_iHeightDensity);
		int iALayoutHeight = m_iViewHeight - iTabBottonTop - m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), RecordConfigure.this, m_iViewWidth, iALayoutHeight, 0, iTabBottonTop);
		
		//导航栏左
		int iNaviTextWidth = (int) (0.1 * m_iViewWidth);
		int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		int iNaviTextTop = DEFAULT_TOP;
		int iNaviTextLeft = (int) (0.2 * iNaviTextWidth);
		//导航栏右
		int iCheckWidth = (int) (0.2 * m_iViewWidth);
		// Columns: channel label, camera-name check, its Set button, timestamp check, its Set
		// button. The two Set columns share what is left after the label and the two check
		// columns.
		int iNaviViewWidth = (m_iViewWidth - iNaviTextWidth - iNaviTextLeft - 2 * iCheckWidth ) / 2 - DEFAULT_LEFT * 2;
		int iNaviViewHeight = (int) (50 * m_iHeightDensity);
		int iNaviViewLeft = iNaviTextWidth;
		
		int fTopPosition = iNaviTextTop;
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_OSD_Channel), iNaviTextWidth, iNaviTextHeight, 0, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_OSD_CameraName), iCheckWidth, iNaviTextHeight, iNaviViewLeft, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_OSD_CameraName_Pos), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + iCheckWidth + DEFAULT_LEFT, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_OSD_TimeStamp), iCheckWidth, iNaviTextHeight, iNaviViewLeft + DEFAULT_LEFT * 2 + iCheckWidth + iNaviViewWidth, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Record_OSD_TimeStamp_Pos), iNaviViewWidth, iNaviTextHeight, iNaviViewLeft + DEFAULT_LEFT * 3 + iCheckWidth * 2 + iNaviViewWidth, iNaviTextTop, 1)
		.setGravity(Gravity.CENTER);
		
		int fTopPosition1 = fTopPosition + (iNaviTextHeight + DEFAULT_TOP);
		ScrollView m_iOSDScrollView = AddScrollViewToLayout(getContext(), m_iBaseLayout, m_iViewWidth, iALayoutHeight - fTopPosition1, 0, fTopPosition1, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iOSDScrollView, m_iViewWidth, iALayoutHeight - fTopPosition1, 0, 0);
		
		fTopPosition1 = 0;
		m_iChannelName = new UICheckBox[iCount];
		m_iChannelSet = new Button[iCount];
		m_iTime = new UICheckBox[iCount];
		m_iTimeSet = new Button[iCount];
		// As in the basic tab, the extra last pass builds the choose-all row.
		for (int i = 0; i <= iCount; i++)
		{
			if(i == iCount)
			{
				m_iOSDAllCheck = AddCheckBoxToLayout(getContext(), layout, getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iNaviTextWidth, iNaviViewHeight, 3, fTopPosition1, 1);
				m_iOSDAllCheck.SetDelegate(m_iCheckClick);
				
				// The choose-all check box and Set buttons start locked and grey. Their tags are
				// the base plus the video count, which PositionSetResponse and SavePosition read
				// as all channels.
				m_iChannelNameAll = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + (iCheckWidth - iNaviViewHeight + 8) / 2, fTopPosition1, 1);
				m_iChannelNameAll.setCheckClick(false);

				m_iChannelAllSet= AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iNaviViewWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth + DEFAULT_LEFT, fTopPosition1, 1);
				m_iChannelAllSet.setEnabled(false);
				m_iChannelAllSet.setGravity(Gravity.CENTER);
				m_iChannelAllSet.setTextColor(Color.GRAY);
				m_iChannelAllSet.setOnClickListener(m_iSetClick);
				m_iChannelAllSet.setTag(OSD_CAMERANAME_SET_ID + i);
				
				m_iTimeAll = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth + iNaviViewWidth + DEFAULT_LEFT * 2 + (iCheckWidth - iNaviViewHeight + 8) / 2, fTopPosition1, 1);
				m_iTimeAll.setCheckClick(false);
				
				m_iTimeAllSet= AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iNaviViewWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth * 2 + iNaviViewWidth + DEFAULT_LEFT * 3, fTopPosition1, 1);
				m_iTimeAllSet.setEnabled(false);
				m_iTimeAllSet.setClickable(false);
				m_iTimeAllSet.setGravity(Gravity.CENTER);
				m_iTimeAllSet.setTextColor(Color.GRAY);
				m_iTimeAllSet.setOnClickListener(m_iSetClick);
				m_iTimeAllSet.setTag(OSD_TIMESTAMP_SET_ID + i);
			}
			else
			{
				AddTextViewToLayOut(getContext(), layout, (i + 1) + "", iNaviTextWidth, iNaviViewHeight, iNaviTextLeft, fTopPosition1, 1)
				.setGravity(Gravity.CENTER);
				
				m_iChannelName[i] = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + (iCheckWidth - iNaviViewHeight + 8) / 2, fTopPosition1, 1);
				// Check boxes show bEnable == 1 from items 530 and 529; positions stay in the
				// lists and are edited only through the Set buttons.
				m_iChannelName[i].SetCheckState(m_CameraOSD.get(i).bEnable == 1);
				
				m_iChannelSet[i] = AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iNaviViewWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth + DEFAULT_LEFT, fTopPosition1, 1);
				m_iChannelSet[i].setGravity(Gravity.CENTER);
				m_iChannelSet[i].setOnClickListener(m_iSetClick);
				m_iChannelSet[i].setTag(OSD_CAMERANAME_SET_ID + i);
				
				m_iTime[i] = AddCheckBoxToLayout(getContext(), layout, "", false, iCheckWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth + iNaviViewWidth + DEFAULT_LEFT * 2 + (iCheckWidth - iNaviViewHeight + 8) / 2, fTopPosition1, 1);
				m_iTime[i].SetCheckState(m_TimestampOSD.get(i).bEnable == 1);
				
				m_iTimeSet[i] = AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iNaviViewWidth, iNaviViewHeight, iNaviViewLeft + iCheckWidth * 2 + iNaviViewWidth + DEFAULT_LEFT * 3, fTopPosition1, 1);
				m_iTimeSet[i].setGravity(Gravity.CENTER);
				m_iTimeSet[i].setOnClickListener(m_iSetClick);
				m_iTimeSet[i].setTag(OSD_TIMESTAMP_SET_ID + i);
			}
			
			fTopPosition1 += (DEFAULT_TOP + iNaviViewHeight);
		}
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0, fTopPosition1, 1);

		HideProgressView();
	}
	
	private void SaveRecordOSD()
	{
		//Save Position
		SavePosition();
		
		// Runs after SavePosition, so an editor left open has its values written into the OSD
		// lists first. Layout: a block head with two items, item heads 529 then 530, then all
		// timestamp records followed by all camera-name records.
		int iCount = m_iParent.m_iVideoCount;
		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		{
			blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
			blockhead.ItemNum = 2;
			blockhead.netcfgver = 3;
		}
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		NCFG_ITEM_HEAD timeStamp = new NCFG_ITEM_HEAD();
		{
			timeStamp.itemID = 529;
			timeStamp.num = (short)iCount;
			timeStamp.subLen = (short)OSD_INFO.GetSize();
			timeStamp.len = timeStamp.num * timeStamp.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + timeStamp.len;
		NCFG_ITEM_HEAD cameName = new NCFG_ITEM_HEAD();
		{
			cameName.itemID = 530;
			cameName.num = (short)iCount;
			cameName.subLen = (short)OSD_INFO.GetSize();
			cameName.len = cameName.num * cameName.subLen;
		}
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + cameName.len;
		
		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(timeStamp, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(cameName, pCommandBuffer, offset);
		
		OSD_INFO timeStampOSD;
		OSD_INFO channelNameOSD;
		// Only the enable flag comes from the check boxes, or from the choose-all boxes when
		// choose-all is checked; x and y always come from the stored lists.
		boolean bChooseAllState = m_iOSDAllCheck.GetCheckState();
		for(int i = 0; i < iCount; i++)
		{
			timeStampOSD = new OSD_INFO();
			timeStampOSD.bEnable = (bChooseAllState)? ((m_iTimeAll.GetCheckState()) ? 1 : 0) : ((m_iTime[i].GetCheckState()) ? 1 : 0);
			timeStampOSD.x = m_TimestampOSD.get(i).x;
			timeStampOSD.y = m_TimestampOSD.get(i).y;
			channelNameOSD = new OSD_INFO();
			channelNameOSD.bEnable = (bChooseAllState)? ((m_iChannelNameAll.GetCheckState()) ? 1 : 0) : ((m_iChannelName[i].GetCheckState()) ? 1 : 0);

			channelNameOSD.x = m_CameraOSD.get(i).x;
			channelNameOSD.y = m_CameraOSD.get(i).y;
			// Timestamp record i sits at offset + i records, and camera-name record i follows all
			// timestamp records: with 4 channels, channel 1's camera-name record is at offset + 5
			// records.
			CombinedData.combinedOsdInfo(timeStampOSD, pCommandBuffer, i * OSD_INFO.GetSize() + offset);
			CombinedData.combinedOsdInfo(channelNameOSD, pCommandBuffer, (i + iCount) *OSD_INFO.GetSize() + offset);
		}
		
		if (m_iParent != null) {
				m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;
	}

	private void UpdateOSDUI()
	{
		// Closes any open editor before refreshing, which discards unsaved field values.
		CancelPosition();
		for (int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			m_iChannelName[i].SetCheckState(m_CameraOSD.get(i).bEnable == 1);
			m_iTime[i].SetCheckState(m_TimestampOSD.get(i).bEnable == 1);
		}
	}

	private void PositionSetResponse(Button button)
	{
		// Hides the tab content and title, and lays the editor over the area above the tab bar.
		if(m_iBaseLayout != null)
			m_iBaseLayout.setVisibility(View.INVISIBLE);
		HideBaseLayout();
		m_iTitleView.setVisibility(View.INVISIBLE);
		
		int iChannel = -1;
		String x = "";
		String y = "";
		
		// The channel is the tag minus its base, and a channel equal to the video count means the
		// choose-all button, whose fields start at 0, 0. The timestamp button in the third row
		// (16387) opens with channel 2's stored x and y.
		int tag = (Integer)button.getTag();
		if(tag >= OSD_CAMERANAME_SET_ID && tag < OSD_TIMESTAMP_SET_ID)//camera	
		{
			iChannel = tag - OSD_CAMERANAME_SET_ID;
			if(tag == OSD_CAMERANAME_SET_ID + m_iParent.m_iVideoCount)
			{
				x = "0";
				y = "0";
			}
			else
			{
				x = m_CameraOSD.get(iChannel).x + "";
				y = m_CameraOSD.get(iChannel).y + "";
			}
		}
		else
		if(tag >= OSD_TIMESTAMP_SET_ID)//timestamp
		{
			iChannel = tag - OSD_TIMESTAMP_SET_ID;
			if(tag == OSD_TIMESTAMP_SET_ID + m_iParent.m_iVideoCount)
			{
				x = "0";
				y = "0";
			}
			else
			{
				x = m_TimestampOSD.get(iChannel).x + "";
				y = m_TimestampOSD.get(iChannel).y + "";
			}
		}
		
		String strTitle = "";
		// The title is the all-channels text for the choose-all button; otherwise it is the
		// channel text followed by the 1-based number.
		if(iChannel == m_iParent.m_iVideoCount)
		{
			strTitle =	getContext().getString(R.string.Configure_Record_OSD_All_Channel);
		}
		else
		{
			strTitle =	getContext().getString(R.string.Configure_Channel) + (iChannel + 1);
		}
		
		int DEFAULT_LEFT = (int) (0 + 10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (0 + 10 * m_iHeightDensity);
		int iBtnWidth = (int) (50 * m_iWidthDensity);
		int iBtnHeight = (int) (50 * m_iHeightDensity);
		
		int iLeft = m_iViewWidth - iBtnWidth * 2 - DEFAULT_LEFT * 3;
		int iTop = DEFAULT_TOP;
		int iLayoutHeight = m_iViewHeight - m_iBottomTabBar.getLayoutParams().height - iTop;
		
		m_iAddUserLayout = AddOneABSLayout(getContext(), RecordConfigure.this, m_iViewWidth, iLayoutHeight, 0, iTop);

		int fTopPosition = 0;
		Button buttonOK = AddButtonToLayout(getContext(), m_iAddUserLayout, getContext().getString(R.string.Configure_OK), iBtnWidth, iBtnHeight, iLeft, fTopPosition  , 1);
		buttonOK.setOnClickListener(m_iBtnClick);
		buttonOK.setGravity(Gravity.CENTER);
		buttonOK.setTag(SET_OK);
		Button buttonCancel = AddButtonToLayout(getContext(), m_iAddUserLayout, getContext().getString(R.string.Configure_Cancel), iBtnWidth + DEFAULT_LEFT, iBtnHeight, iLeft + iBtnWidth, fTopPosition, 1);
		buttonCancel.setOnClickListener(m_iBtnClick);
		buttonCancel.setGravity(Gravity.CENTER);
		buttonCancel.setTag(SET_CANCEL);

		fTopPosition += iBtnHeight;
		AddTextViewToLayOut(getContext(), m_iAddUserLayout, strTitle, m_iViewWidth, iBtnHeight, DEFAULT_LEFT/2, fTopPosition, 1)
		.setTextSize(GlobalUnit.m_SubTitleSize);
		fTopPosition += iBtnHeight;

		int scrollheight = iLayoutHeight - fTopPosition;
		m_iPositionScrollView = AddScrollViewToLayout(getContext(), m_iAddUserLayout, m_iViewWidth, scrollheight, 0, fTopPosition, 1);

		AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iPositionScrollView, m_iViewWidth, scrollheight, 0, 0);	

		// Both fields share one EditTextFilter(2) and accept numeric input only.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new EditTextFilter(2);		
		
		int TextWidth = (int) (0.35 * m_iViewWidth);
		int TextHeight = (int) (50 * m_iHeightDensity);
		int EditWidth = m_iViewWidth - TextWidth - DEFAULT_LEFT * 3;
		int TextTop = DEFAULT_TOP;
		
		AddTextViewToLayOut(getContext(), layout, getContext().getString(R.string.Configure_Record_OSD_Set_H_Pos), TextWidth, TextHeight, DEFAULT_LEFT, TextTop, 1);
		// The field for x is labelled with the horizontal-position text, and the field for y with
		// the vertical-position text.
		m_iVerticalView = AddEditTextToLayOut(getContext(), layout, x, EditWidth, TextHeight, TextWidth + DEFAULT_LEFT * 2, TextTop, 1, InputType.TYPE_CLASS_NUMBER);
		m_iVerticalView.setFilters(filters);
		TextTop += TextHeight + DEFAULT_TOP;
		AddTextViewToLayOut(getContext(), layout, getContext().getString(R.string.Configure_Record_OSD_Set_V_Pos), TextWidth, TextHeight, DEFAULT_LEFT, TextTop, 1);
		m_iHorizontalView = AddEditTextToLayOut(getContext(), layout, y, EditWidth, TextHeight, TextWidth + DEFAULT_LEFT * 2, TextTop, 1, InputType.TYPE_CLASS_NUMBER);
		m_iHorizontalView.setFilters(filters);

		HideProgressView();
	}
	
	private void SavePosition()
	{
		// Does nothing unless a Set button opened the editor.
		if(pTouchView != null)
		{
			int tag = (Integer)pTouchView.getTag();
			if(tag >= OSD_CAMERANAME_SET_ID && tag < OSD_TIMESTAMP_SET_ID)//camera
			{
				int iChannel = tag - OSD_CAMERANAME_SET_ID;
				// Choose-all writes the same x and y into every channel's entry.
				if(iChannel == m_iParent.m_iVideoCount)
				{
					OSD_INFO info;
					for (int i = 0; i < m_iParent.m_iVideoCount; i++)
					{
						info = m_CameraOSD.get(i);
						// An empty field counts as 0 and is filled with 0; otherwise its text is
						// parsed and narrowed to a short.
						if (m_iVerticalView.getText().toString().length() <= 0)
						{
							m_iVerticalView.setText("0");
							info.x = 0;
						}
						else
						{
							info.x = (short) Integer.parseInt(m_iVerticalView.getText().toString());
						}

						if (m_iHorizontalView.getText().toString().length() <= 0)
						{
							m_iHorizontalView.setText("0");
							info.y = 0;
						}
						else
						{
							info.y = (short) Integer.parseInt(m_iHorizontalView.getText().toString());
						}
						
						m_CameraOSD.set(i, info);
					}
				}
				else
				{
					// For a single channel, only that channel's entry changes.
					OSD_INFO info = m_CameraOSD.get(iChannel);
					if (m_iVerticalView.getText().toString().length() <= 0)
					{
						m_iVerticalView.setText("0");
						info.x = 0;
					}
					else
					{
						info.x = (short) Integer.parseInt(m_iVerticalView.getText().toString());
					}

					if (m_iHorizontalView.getText().toString().length() <= 0)
					{
						m_iHorizontalView.setText("0");
						info.y = 0;
					}
					else
					{
						info.y = (short) Integer.parseInt(m_iHorizontalView.getText().toString());
					}

					m_CameraOSD.set(iChannel, info);
				}
			}
			else
			if(tag >= OSD_TIMESTAMP_SET_ID)//timestamp
			{
				int iChannel = tag - OSD_TIMESTAMP_SET_ID;
				if(iChannel == m_iParent.m_iVideoCount)
				{
					OSD_INFO info;
					for (int i = 0; i < m_iParent.m_iVideoCount; i++)
					{
						
						info = m_TimestampOSD.get(i);
						if (m_iVerticalView.getText().toString().length() <= 0)
						{
							m_iVerticalView.setText("0");
							info.x = 0;
						}
						else
						{
							info.x = (short) Integer.parseInt(m_iVerticalView.getText().toString());
						}

						if (m_iHorizontalView.getText().toString().length() <= 0)
						{
							m_iHorizontalView.setText("0");
							info.y = 0;
						}
						else
						{
							info.y = (short) Integer.parseInt(m_iHorizontalView.getText().toString());
						}

						
						m_TimestampOSD.set(i, info);
					}
				}
				else
				{
					OSD_INFO info = m_TimestampOSD.get(iChannel);
					if (m_iVerticalView.getText().toString().length() <= 0)
					{
						m_iVerticalView.setText("0");
						info.x = 0;
					}
					else
					{
						info.x = (short) Integer.parseInt(m_iVerticalView.getText().toString());
					}

					if (m_iHorizontalView.getText().toString().length() <= 0)
					{
						m_iHorizontalView.setText("0");
						info.y = 0;
					}
					else
					{
						info.y = (short) Integer.parseInt(m_iHorizontalView.getText().toString());
					}

					m_TimestampOSD.set(iChannel, info);
				}
			}

			// The editor is closed after either the choose-all or the single-channel path.
			CancelPosition();
		}
	}
	
	private void CancelPosition()
	{
		// With no editor open, this only makes the base layout and title visible again.
		if(m_iAddUserLayout != null)
		{
			m_iAddUserLayout.removeAllViews();
			RecordConfigure.this.removeView(m_iAddUserLayout);
			m_iAddUserLayout = null;

			m_iPositionScrollView = null;
		}
		ShowBaseLayout();
		if(m_iBaseLayout != null)
			m_iBaseLayout.setVisibility(View.VISIBLE);
		m_iTitleView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void DefaultResponse() {
		// Asks the device for the selected tab's default values; the reply goes through the same
		// parser and refreshes the views.
		RequestConfigureItem(true);
	}
	@Override
	public void SaveResponse() {
		// Saves only the selected tab, whose views must have been built because each saver reads
		// them.
		switch((Integer)m_iBottomTabBar.getTab().getTag())
		{
		case TAB_MASTER_STREAM_ID:
			SaveRecordSubstream();
			break;
		case TAB_RECORD_BASIC_ID:
			SaveRecordBasic();
			break;
		case TAB_OSD_ID:
			SaveRecordOSD();
			break;
		}
	}
	
	private void UpdateFPSArray(DropView pResolutionCombo,
			DropView pFPSCombo, int iChannel)
	{
		// Does nothing until item 1033 has been parsed. A channel of -1 marks the choose-all row,
		// whose rate labels include the channel count.
		if (m_iSpecREC != null)
		{
			boolean bAll;
			if (iChannel == -1)
				bAll = true;
			else
				bAll = false;

			// The rate shown before the rebuild is kept and clamped to the new list at the end.
			int iFPSValue = pFPSCombo.GetIntValue();
			SetFpsArray(pResolutionCombo.GetIntValue(), bAll);
			
			switch (pResolutionCombo.GetIntValue())
			{
			case 2:
				if(m_iParent.m_iProductType == 180
				|| m_iParent.m_iProductType == 181
				|| m_iParent.m_iProductType == 182)
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				else
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				break;
			case 4:
				if(m_iParent.m_iProductType == 180
				|| m_iParent.m_iProductType == 181
				|| m_iParent.m_iProductType == 182)
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				else
				{
					// HD1 with special-rate support uses the quarter-rate list and selects its
					// highest rate, both for the choose-all row and for every channel.
					if (m_iSpecREC.bSupport == 1)
					{
						if (iChannel == -1)
						{
							pFPSCombo.setValues(m_iFPSSpecD1Array);
							pFPSCombo.SetIntValue(m_iFPSSpecD1Array.get(m_iFPSSpecD1Array.size() - 1).iItemValue);
						}
						else
						{
							long lTemp = 1;

							if ((((lTemp << iChannel) & m_iSpecREC.videoSizeD1ChnnBits) == 1))
							{
								pFPSCombo.setValues(m_iFPSSpecD1Array);
								pFPSCombo.SetIntValue(m_iFPSSpecD1Array.get(m_iFPSSpecD1Array.size() - 1).iItemValue);
							}
							else
							{
								pFPSCombo.setValues(m_iFPSSpecD1Array);
								pFPSCombo.SetIntValue(m_iFPSSpecD1Array.get(m_iFPSSpecD1Array.size() - 1).iItemValue);
							}
						}
					}
					else
					{
						pFPSCombo.setValues(m_iFPSList);
					}
				}
				break;
			case 8:
				if(m_iParent.m_iProductType == 180
				|| m_iParent.m_iProductType == 181
				|| m_iParent.m_iProductType == 182)
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				else
				{
					if (m_iSpecREC.bSupport == 1)
					{
						if (iChannel == -1)
						{
							pFPSCombo.setValues(m_iFPSSpecD1Array);
							pFPSCombo.SetIntValue(m_iFPSSpecD1Array.get(m_iFPSSpecD1Array.size() - 1).iItemValue);
						}
						else
						{
							long lTemp = 1;
							// D1 with special-rate support: a channel whose bit is set in
							// videoSizeD1ChnnBits gets the full list and others get the
							// quarter-rate list; either way the highest rate is selected before
							// the clamp below.
							if ((((lTemp << iChannel) & m_iSpecREC.videoSizeD1ChnnBits) != 0))
							{
								pFPSCombo.setValues(m_iFPSList);
								pFPSCombo.SetIntValue(m_iFPSList.get(m_iFPSList.size() - 1).iItemValue);
							}
							else
							{
								pFPSCombo.setValues(m_iFPSSpecD1Array);
								pFPSCombo.SetIntValue(m_iFPSSpecD1Array.get(m_iFPSSpecD1Array.size() - 1).iItemValue);
							}
						}
					}
					else
					{
						pFPSCombo.setValues(m_iFPSList);
					}
				}
				break;
			// For 1080P and 720P, only the listed product types switch to the rebuilt list; others
			// keep the list already on the box.
			case 16:
			case 32:
				if(m_iParent.m_iProductType == 10672
				|| m_iParent.m_iProductType == 10671
				|| m_iParent.m_iProductType == 10670
				|| m_iParent.m_iProductType == 10643
				|| m_iParent.m_iProductType == 10648)
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				break;
			case 64:
				if(m_iParent.m_iProductType == 180
				|| m_iParent.m_iProductType == 181
				|| m_iParent.m_iProductType == 182)
				{
					pFPSCombo.setValues(m_iFPSList);
				}
				break;
			}
			
			// Clamps the remembered rate to the last list entry: a prior 25 on a list ending at 12
			// becomes 12, while a lower value is restored unchanged, overriding any highest-rate
			// choice made above.
			ArrayList<ComboItem> items = pFPSCombo.GetValues();
			if(items != null)
			{
				if(iFPSValue > items.get(items.size() - 1).iItemValue)
				{
					iFPSValue = items.get(items.size() - 1).iItemValue;
				}
				pFPSCombo.SetIntValue(iFPSValue);
			}
		}
	}
	
	void SetFpsArray(int iVideoSize, boolean bAll) {
		// Rebuilds m_iFPSList from 1 up to a top rate picked by product type and resolution.
		boolean bPAL = true;
		if(m_lCurrentVideoFormat == 0)
		{
			bPAL = false;
		}
		
		int iFPS = 0;
		if(m_iParent.m_iProductType == 10672
		|| m_iParent.m_iProductType == 10671
		|| m_iParent.m_iProductType == 10670
		|| m_iParent.m_iProductType == 10643
		|| m_iParent.m_iProductType == 10648)
		{
			// For this product group, the per-channel CIF rate is scaled by RealRate; 1080P above
			// 15 falls back to the default rate, and 720P is capped at 25 (PAL) or 30 (NTSC). A
			// CIF rate of 100 at D1 gives 25.
			iFPS = RealRate(((bPAL) ? m_iSupportFrameRate.chnnRatePalOnCif : m_iSupportFrameRate.chnnRateNtscOnCif), iVideoSize);
			if (iVideoSize == 16 && iFPS > 15)
			{
				iFPS = (bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
							 : m_iSupportFrameRate.defauChnnRateNumNtsc;
			}
			else if(iVideoSize == 32)
			{
				if(bPAL)
				{
					if(iFPS > 25)iFPS = 25;
				}
				else
				{
					if(iFPS > 30)iFPS = 30;
				}
			}
		}
		else
		if(m_iParent.m_iProductType == 180
		|| m_iParent.m_iProductType == 181
		|| m_iParent.m_iProductType == 182)
		{
			// For types 180 to 182: D1 and WD1 take the default rate, HD1 twice it, CIF the CIF
			// rate capped at 25 or 30, and any other resolution 0, which leaves the list empty.
			if (iVideoSize == 8 || iVideoSize == 64)
			{
				iFPS = (bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
						: m_iSupportFrameRate.defauChnnRateNumNtsc;;
			}
			else
			if(iVideoSize == 4)
			{
				iFPS = (bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
						: m_iSupportFrameRate.defauChnnRateNumNtsc;;
				iFPS *= 2;
			}
			else
			if(iVideoSize == 2)
			{
				int iRate = (bPAL) ? m_iSupportFrameRate.chnnRatePalOnCif
						: m_iSupportFrameRate.chnnRateNtscOnCif;
				
				if(bPAL)
				{
					if(m_iSupportFrameRate.chnnRatePalOnCif > 25)iFPS = 25;
					else
						iFPS = m_iSupportFrameRate.chnnRatePalOnCif;
				}
				else
				{
					if(m_iSupportFrameRate.chnnRateNtscOnCif > 30)iFPS = 30;
					else
						iFPS = m_iSupportFrameRate.chnnRateNtscOnCif;
				}
			}
		}
		else
		if(m_iParent.m_iProductType == 10648)
		{
			if((iVideoSize == 16) || (iVideoSize == 32))
			{
				iFPS = 30; 
			}
		}
		else
		{
			// All other products use the default per-channel rate.
			iFPS = (bPAL) ? m_iSupportFrameRate.defauChnnRateNumPal
					: m_iSupportFrameRate.defauChnnRateNumNtsc;;
		}
		
		// Labels read like 12*16 for the choose-all row and 12 for a single channel.
		m_iFPSList.clear();
		for (int i = 0; i < iFPS; i++)
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i + 1;
			pItem.iItemString = (bAll) ? ((i + 1) + "*" + m_iParent.m_iVideoCount)
					: ((i + 1) + "");
			m_iFPSList.add(pItem);
		}
	}
	
	int RealRate(int rate, int videoSize)
	{
		// Converts a CIF-based rate to one for the given resolution by dividing by its CIF weight:
		// D1 by 4, HD1 and 720P by 2, 1080P and WD1 by 8, with CIF and QCIF unchanged. 100 becomes
		// 12 at 1080P.
		if (8 == videoSize)
		{
			rate >>= 2;
		}
		else if (4 == videoSize)
		{
			rate >>= 1;
		}
		else if (32 == videoSize)
		{
			rate >>= 1;
		}
		else if (16 == videoSize || 64 == videoSize)
		{
			rate >>= 3;
		}
		else if (2 == videoSize
				|| 1 == videoSize)
		{

		}
		else
		{
			// Java asserts fire only when enabled; otherwise an unknown code yields 0.
			assert (false);
			rate = 0;
		}
		
		return rate;
	}
	
	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		Log.e("LiveConfigure", "Base_QueryConfigureParams,the buffer length is " + iDataLen);
		// Accepts the buffer only if it holds at least a block head and the stated length fits
		// within the array.
		if ((pDataBuffer != null) && (iDataLen > 0)
				&& iDataLen <= pDataBuffer.length
				&& iDataLen >= NCFG_BLOCK_HEAD.GetSize()) {
			int iPosition = 0;

			NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(
					pDataBuffer, iPosition);
			int iItemNum = pBlockHead.ItemNum;
			if (iItemNum > 0) {
				iPosition += NCFG_BLOCK_HEAD.GetSize();
				// Item heads follow the block head back to back, and the item data follows all
				// heads. The head total is computed as a long so that a large item count cannot
				// overflow before the check.
				long lHeadLen = (long)iItemNum * NCFG_ITEM_HEAD.GetSize();
				if (lHeadLen > (long)(iDataLen - iPosition)) {
					return;
				}
				// pRealData holds everything after the heads, and item data is always read from
				// its front.
				int iRemain = iDataLen - iPosition - (int)lHeadLen;
				byte[] pRealData = new byte[iRemain];
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData, (int)lHeadLen + iPosition);
				// Each pass reads the next head and hands the handler the data at the front of
				// pRealData. The copy after it is given the item length as offset, so the next
				// item's data moves to the front: with items of 8 and 12 bytes, the first sees
				// bytes 0 to 7 and the second then sees its 12 bytes from index 0.
				for (int i = 0; i < iItemNum; i++) {
					NCFG_ITEM_HEAD pItemHead = CombinedData.parseNcfgItemHead(
							pDataBuffer, iPosition);
					int iItemLen = pItemHead.len;
					// Stops at a head whose length is negative or larger than the data left.
					if (iItemLen < 0 || iItemLen > iRemain) {
						break;
					}
					OnConfigureCommand(pItemHead.itemID, pRealData,
							iItemLen, pItemHead.num);
					ServerTool.le_byteArray2Array(pRealData, pRealData, iItemLen);
					iRemain -= iItemLen;
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
	}
	private void OnConfigureCommand(short iConfigureItem, byte[] pData, int iLength,int iItemNum)
	{
		// Stores each item by id; ids requested as 64538 and up arrive as negative shorts. The
		// items that complete a tab post that tab's tag to m_iUIHandler.
		Log.e("RecordConfigure","iConfigureItem:" + iConfigureItem + ",iLenght:" + iLength);
		int deviceItemInfo;
		switch(iConfigureItem)
		{
			// Pre-alarm maximum, a single integer.
			case -998:
				deviceItemInfo = ServerTool.le_byteArray2int(pData, 0);
				m_lPreRecordMaxTime = deviceItemInfo;
				break;
				
			// Frame-rate support, used for resolution bits, default rates and the CIF budget.
			case -997:
				m_iSupportFrameRate = CombinedData.parseNcfgInfoSupportFrameRate(pData, 0);
				break;
				
			// Quality levels, one per 4 bytes; the last one becomes the choose-all default.
			case -996:
				int iCount = iLength / SIZEOFINT;
				m_MinorQulityLevel = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					if (m_MinorQulityLevel != null)
						m_MinorQulityLevel.add(deviceItemInfo);
				}
				break;
				
			case -995:
				m_MinorEncodeMode = new ArrayList<Integer>();
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					if (m_MinorEncodeMode != null)
						m_MinorEncodeMode.add(deviceItemInfo);
				}
				break;
				
			case -994:
				m_MinorBitrateRange = new ArrayList<Integer>();
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					if (m_MinorBitrateRange != null)
						m_MinorBitrateRange.add(deviceItemInfo);
				}
				break;
				
			// Encoder option: 1 shows all five main-stream columns. This item also starts the
			// request for the selected tab's items, so tab data is asked for only once it has been
			// handled.
			case -975:
				m_iEncodeMaxbit = ServerTool.le_byteArray2int(pData, 0) == 1;
				RequestConfigureItem(false);
				break;
				
			// Video format, read as PAL unless it is 0.
			case 260:
				m_lCurrentVideoFormat = ServerTool.le_byteArray2int(pData, 0);
				break;
				
			case 275:
				m_lRecyleRecord = ServerTool.le_byteArray2int(pData, 0);
				break;
				
			// Timestamp OSD entries, one record each; they are stored here, but the OSD tab is
			// posted only by item 530.
			case 529:
				iCount = iLength/OSD_INFO.GetSize();
				System.out.println("m_TimestampOSD size is " + iCount);
				m_TimestampOSD = new ArrayList<OSD_INFO>();
				OSD_INFO info;
				for(int i = 0; i < iCount; i++)
				{
					info = CombinedData.parseOsdInfo(pData, i * OSD_INFO.GetSize());
					m_TimestampOSD.add(info);
				}
				break;

			// Camera-name OSD entries; posting the OSD tab here relies on the timestamp list from
			// item 529, which the builder also reads.
			case 530:
				iCount = iLength/OSD_INFO.GetSize();
				System.out.println("m_CameraOSD size is " + iCount);
				m_CameraOSD = new ArrayList<OSD_INFO>();
				for(int i = 0; i < iCount; i++)
				{
					info = CombinedData.parseOsdInfo(pData, i * OSD_INFO.GetSize());
					m_CameraOSD.add(info);
				}
				m_iUIHandler.sendEmptyMessage(TAB_OSD_ID);
				break;
			// Record enable flags, one per channel.
			case 769:
				iCount = iLength / SIZEOFINT;
				m_lRecordEnable = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					m_lRecordEnable.add(deviceItemInfo);
				}
				break;
			case 770:
				iCount = iLength / SIZEOFINT;
				m_lPreAlarmRecTime = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					m_lPreAlarmRecTime.add(deviceItemInfo);
				}
				break;
			case 771:
				iCount = iLength / SIZEOFINT;
				m_lPostAlarmRecTime = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					
					System.out.println("m_lPostAlarmRecTime is " + deviceItemInfo);
					
					m_lPostAlarmRecTime.add(deviceItemInfo);
				}
				break;
			case 772:
				iCount = iLength / SIZEOFINT;
				m_lHoldRecTime = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					m_lHoldRecTime.add(deviceItemInfo);
				}
				break;
			// Audio enable flags. This is the item that posts the basic tab, so the builder then
			// reads the lists from 769 to 773 and the flag from 275.
			case 773:
				iCount = iLength / SIZEOFINT;
				m_lAudioRecEnable = new ArrayList<Integer>();
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
					m_lAudioRecEnable.add(deviceItemInfo);
				}
				m_iUIHandler.sendEmptyMessage(TAB_RECORD_BASIC_ID);
				break;
			// Per-channel encoding; the array is reused when the count is unchanged. One message
			// is posted per channel, so the first builds the tab while its layout is null and the
			// rest only refresh the values.
			case 1025:
				int iItemLength = ENCODE_INFO.GetSize();
				iCount = iLength / iItemLength;
				if(m_iEncodeInfo == null || iCount != m_iEncodeInfo.length)
				{
					m_iEncodeInfo = new ENCODE_INFO[iCount];
				}
				for (int i = 0; i < iCount; i++)
				{
					m_iEncodeInfo[i] = CombinedData.parseEncodeInfo(pData,
							ENCODE_INFO.GetSize() * i);
				}
				for (int i = 0; i < iCount; i++)
				{
					m_iUIHandler.sendEmptyMessage(TAB_MASTER_STREAM_ID);
				}
				break;
			// Items 1029 to 1032 are read entry by entry, but nothing is kept.
			case 1029:
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
				}
				break;
			case 1030:
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
				}
				break;
			case 1031:
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
				}
				break;
			case 1032:
				iCount = iLength / SIZEOFINT;
				for (int i = 0; i < iCount; i++) {
					deviceItemInfo = ServerTool.le_byteArray2int(pData, i * 4);
				}
				break;
			// Special-rate rules; also marks that the device answers 1033, so default requests ask
			// for it too.
			case 1033:
				m_bRecordStreamNeedSpec = true;
				m_iSpecREC = CombinedData.parseNcfgInfoEncodeSpecFrameRate(pData, 0);
				System.out.println("m_iSpecREC.bSupport:" + m_iSpecREC.bSupport + ",m_iSpecREC.videoSizeCIFChnnBits:"
				+ m_iSpecREC.videoSizeCIFChnnBits + ",m_iSpecREC.videoSizeD1ChnnBits:" + m_iSpecREC.videoSizeD1ChnnBits);
				break;
			// Mixing device per-channel encoding, with the same fields the builder reads from
			// 1025.
			case 1034:
				iItemLength = ENCODE_INFO_EX.GetSize();
				iCount = iLength / iItemLength;
				m_iMixDeviceEncode = new ENCODE_INFO_EX[iCount];
				for (int i = 0; i < iCount; i++)
				{
					m_iMixDeviceEncode[i] = CombinedData.parseEncodeInfoEx(pData, i * iItemLength);
				}
				break;
			// Mixing device bitrate tables, one per resolution, used by UpdateBitrateCombox.
			case 1037:
				iItemLength = VS_SUPBRR.GetSize();
				iCount = iLength / iItemLength;
				m_iMixVsSupbrr = new VS_SUPBRR[iCount];
				for (int i = 0; i < iCount; i++)
				{
					m_iMixVsSupbrr[i] = CombinedData.parseVs_Supbrr(pData, i * iItemLength);
				}
				break;
				
			// Mixing device per-channel resolution support, the last of the mixing items
			// requested.
			case 1038:
				iItemLength = CHANNEL_RECP.GetSize();
				iCount = iLength / iItemLength;
				m_iMixChannelRecp = new CHANNEL_RECP[iCount];
				for (int i = 0; i < iCount; i++)
				{
					m_iMixChannelRecp[i] = CombinedData.parseChannel_Recp(pData, i * iItemLength);
				}
				
				// The main-stream tab is posted here only when fewer than two network video inputs
				// are reported.
				if(m_iParent.m_iParent.m_pServerHandle.m_iNetVideoInputNum < 2)
					m_iUIHandler.sendEmptyMessage(TAB_MASTER_STREAM_ID);
				break;
		}
	}
}
