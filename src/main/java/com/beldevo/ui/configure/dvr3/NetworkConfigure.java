/*
 * Shows and edits two groups of device network settings, per-channel sub-stream encoding and
 * e-mail sending, on a configure page with a bottom tab bar. SetupLayout builds the tabs and asks
 * the inherited m_iParent for capability items. Replies arrive in Base_QueryConfigureParams, which
 * splits the block into items for OnConfigureCommand, and the item that sets m_iEncodeMaxbit then
 * triggers the query for the current tab's own items. OnConfigureCommand stores parsed values in
 * fields and posts m_iUIhandler messages, and the handler builds or refreshes a layout from those
 * fields, so parsing must come before building. Saving and the e-mail test pack the edited values
 * into byte buffers for m_iParent, and a per-resolution cost table keeps sub-stream frame rates
 * within the device's total budget.
 */
package com.beldevo.ui.configure.dvr3;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.beldevo.server.ServerTool;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.skin.UIToast;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Relies on BaseConfigure for the view-building helpers (AddTextViewToLayOut, AddDropViewToLayout
 * and the like), the progress view and m_iParent, through which every request, save and e-mail
 * test is sent.
 */
public class NetworkConfigure extends BaseConfigure
{
	private int m_iViewWidth;
	private int m_iViewHeight;
	/**
	 * Scale factors against a 480x800 design size, set in SetupLayout; a 720-pixel-wide view gives
	 * 1.5, so a 10-pixel design gap becomes 15 pixels.
	 */
	private float m_iWidthDensity;
	private float m_iHeightDensity;
	
	private Context mContext;
	
	/**
	 * Tab tags; QueryConfigureItem and SaveResponse switch on the selected tab's tag, and 0 also
	 * equals the starting value of iLastMenuTag.
	 */
	public static final int NETWORK_SUBSTREAM_ID = 0;
	public static final int NETWORK_EMAIL_ID = 1;
	
	private CMSMenuBar m_iBottomTabBar;
	private TextView m_iTitleView;
	private TextView m_iUsedCIFText; 
	private AbsoluteLayout m_iBaseLayout;
	
	/**
	 * Message codes for m_iUIhandler, carried in Message.arg1 rather than Message.what.
	 */
	public static final int SETUP_SUBSTREAM = 8192;
	public static final int SETUP_EMAIL = 8193;
	public static final int UPDATE_EMAIL_UI = 8195;
	public static final int CHECK_EMAIL_RESULT = 8196;
	
	public static final int SUBSTREAM = 4097;
	public static final int EMAIL = 4098;
	
	/**
	 * One drop view per channel for each column, indexed by channel number; they are replaced each
	 * time SetupSubstreamUI runs.
	 */
	private DropView[] m_pResolutionCombo;
	private DropView[] m_pFPSCombo;
	private DropView[] m_pEncodeCombo;
	private DropView[] m_pQualityCombo;
	private DropView[] m_pBitrateCombo;
	/**
	 * Choose-all checkbox and the bulk row; saveSubstream uses the bulk views' values for every
	 * channel while the checkbox is ticked.
	 */
	private UICheckBox m_iAllCheckView;
	private DropView m_pResolutionAll;
	private DropView m_pFPSAll;
	private DropView m_pEncodeAll;
	private DropView m_pQualityAll;
	private DropView m_pBitrateAll;
	
	private EditText m_iMailSMTPView;
	private EditText m_iMailPortView;
	private UICheckBox m_iMailSSLView;
	private EditText m_iMailSendMailAddressView;
	private EditText m_iMailPasswordView;
	
	/**
	 * One input per receive address, sized from m_iReceiveAddressCount when the e-mail form is
	 * built.
	 */
	private EditText m_iMailAddressView[];
	private UICheckBox m_iAddFileCheckView;
	private UICheckBox m_iPicCheckView;
	
	/**
	 * Frame budget for all channels counted in CIF units, taken from the PAL or NTSC total in
	 * m_iSupportFrameRate; AutoResizeSet measures usage against it.
	 */
	private int m_iTotalCIFResource = 0;	
	
	private MAIL_SEND_INFO m_iMailSendInfo;
	
	/**
	 * Set together by item 1547; the count sizes m_iMailAddressView and bounds the loops in
	 * UpdateEmail, saveEmail and EmailTestResponse.
	 */
	private int m_iReceiveAddressCount = 0;
	private ArrayList<String> m_strReceiveAddress = new ArrayList<String>();
	
	/**
	 * Attach-picture flag read from item 1548; any nonzero value ticks m_iAddFileCheckView.
	 */
	private long m_lAttachImage;
	
	/**
	 * Drop-view tags. Per-channel tags add the channel index to a base, so channel 2's FPS view is
	 * 2202, and ComboBoxNotify recovers the channel by subtracting the base.
	 */
	public static  final int  SUB_STREAM_CHOOSE_ALL_ID = 1100;
	public static  final int  SUB_STREAM_ENCODE_MODE_CHOOSE_ALL_ID = 1101;
	public static  final int  SUB_STREAM_ENCODE_MODE_ID = 1102;
	public static  final int  SUB_STREAM_RESOLUTION_CHOOSE_ALL_ID = 2099;
	public static  final int  SUB_STREAM_RESOLUTION_ID = 2100;
	public static  final int  SUB_STREAM_FPS_CHOOSE_ALL_ID = 2199;
	public static  final int  SUB_STREAM_FPS_ID = 2200;
	
	/**
	 * Set from item -975, where a payload value of 1 means true. When false the encode and bitrate
	 * columns are hidden and the remaining columns widen; it stays true until that item arrives.
	 */
	private boolean m_iEncodeMaxbit = true;
	
	
	/**
	 * Option lists parsed from the capability items, one 4-byte int per entry; SetupSubstreamUI
	 * uses the last entry of each as the bulk row's preset.
	 */
	private List<Integer> m_MinorQulityLevel;
	private List<Integer> m_MinorEncodeMode;
	private List<Integer> m_MinorBitrateRange;
	/**
	 * Resolution bitmask, per-channel and total frame limits and defaults from item -993;
	 * SetupSubstreamUI reads it without a null check.
	 */
	private NCFG_INFO_SUPPORT_FRAME_RATE m_iSupportFrameRate ;
	/**
	 * From item 260; any nonzero value makes the sub-stream code read the Pal-named limits, zero
	 * the Ntsc-named ones.
	 */
	private int m_lCurrentVideoFormat;
	
	/**
	 * Per-channel settings parsed from item 1026; the array is reused when already long enough, so
	 * it can be longer than the latest reply.
	 */
	private ENCODE_INFO m_iEncodeInfo[];
	static final int SIZEOFINT=4;
	/**
	 * Record size used to split item 1026's payload into one entry per channel.
	 */
	static final int  ENCODESIZE = ENCODE_INFO.GetSize();	
	/**
	 * Tag of the tab last opened; starts at 0, the same value as NETWORK_SUBSTREAM_ID.
	 */
	int iLastMenuTag = 0;
	
	
	/**
	 * Created by showProgressDialog when the e-mail test starts, dismissed when CHECK_EMAIL_RESULT
	 * is handled.
	 */
	ProgressDialog m_dProgressDialog;
	
	/**
	 * Only keeps the context; nothing is built until SetupLayout, which needs the layout params to
	 * be set.
	 */
	public NetworkConfigure(Context context)
	{
		super(context);
		mContext = context;
	}

	@Override
	public void SetupLayout()
	{
		// Layout params must be assigned before this call; their width and height fix every
		// position computed later.
		m_iViewWidth = this.getLayoutParams().width;
		m_iViewHeight = this.getLayoutParams().height;
		
		// compute width and height density
		m_iWidthDensity = m_iViewWidth/480.0F;
		m_iHeightDensity = m_iViewHeight/800.0F;
		
		// BASE_TOP places the title row below DEFAULT_BTN_HEIGHT plus a scaled 10-pixel gap.
		int NAVIGATE_HEGHT = ViewPositionDefine.ComputeXScale(40);
		int NAVIGATE_LEFT = (int)(10*m_iWidthDensity);
		int BASE_TOP = DEFAULT_BTN_HEIGHT+(int)(10*m_iHeightDensity);
		
		m_iTitleView = AddTextViewToLayOut(getContext(), this, getContext().getString(R.string.Configure_Network_UI_SubStream), m_iViewWidth, NAVIGATE_HEGHT,NAVIGATE_LEFT/2, BASE_TOP,1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
		
		// NVR devices get only the e-mail tab, so the bar is sized and centred for one button
		// instead of two; with width 480 each button is 60 pixels and two buttons start at x =
		// (480-120)/2 = 180.
		int iCount = 2;
		if(m_iParent.m_iParent.m_pServerHandle.isNvrDevice())
		{
			iCount = 1;
		}
		
		int iBottomBtnWidth = m_iViewWidth/8;
		int iBottomBtnHeight = DEFAULT_BOTTOM_BTN_HEIGHT;
		
		// Bottom strip of DEFAULT_BOTTOM_BTN_HEIGHT pinned to the view's lower edge; the content
		// areas built later stop above it.
		AbsoluteLayout pAbs = AddOneABSLayout(mContext, this, m_iViewWidth, iBottomBtnHeight, 0, m_iViewHeight-iBottomBtnHeight);
		AddBGImageToView(getContext(), pAbs, R.drawable.tableback,  m_iViewWidth, iBottomBtnHeight, 0, 0);
		m_iBottomTabBar = AddMenuBarToLayout(mContext,pAbs,iBottomBtnWidth*iCount,iBottomBtnHeight,
										(m_iViewWidth-iCount*iBottomBtnWidth)/2,0,1);
		
		LinearLayout.LayoutParams l_ContainerLayout = new LinearLayout.LayoutParams(iBottomBtnWidth,iBottomBtnHeight); 
		l_ContainerLayout.width = iBottomBtnWidth;
		l_ContainerLayout.height = iBottomBtnHeight;
		l_ContainerLayout.weight = 1;
		l_ContainerLayout.leftMargin = 1;// 每个Btn控件 左分层间隔1个像素
		m_iBottomTabBar.setTabLayoutParams(l_ContainerLayout);	
		
		m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
		
		if(!m_iParent.m_iParent.m_pServerHandle.isNvrDevice())
		{		
			CMSMenuBar.QTab pSubstreamTab = m_iBottomTabBar.newTab();
			pSubstreamTab.setText(getContext().getString(R.string.Configure_Network_UI_SubStream));
			pSubstreamTab.setTag(NETWORK_SUBSTREAM_ID);
			pSubstreamTab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			pSubstreamTab.setIcon(R.drawable.cfg_network_substream, R.drawable.cfg_network_substream);		
			m_iBottomTabBar.addTab(pSubstreamTab);
		}
		CMSMenuBar.QTab pEmailTab = m_iBottomTabBar.newTab();
		pEmailTab.setText(getContext().getString(R.string.Configure_Network_UI_Email));
		pEmailTab.setTag(NETWORK_EMAIL_ID);
		pEmailTab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		pEmailTab.setIcon(R.drawable.cfg_network_email, R.drawable.cfg_network_email);	
		m_iBottomTabBar.addTab(pEmailTab);
		// Selects the first tab added: sub-stream normally, e-mail on NVR devices.
		// QueryConfigureItem later reads the selected tab's tag, not this index.
		m_iBottomTabBar.setSelectedTab(0);

		// supported frame rate, quality levels, encode modes, bitrate ranges and the max bit rate switch
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// These IDs come back through OnConfigureCommand's short parameter, so as 16-bit signed
		// values 64543 to 64546 are matched there as -993 to -990 and 64561 as -975.
		pConfigureList.add(64543);
		pConfigureList.add(64544);
		pConfigureList.add(64545);
		pConfigureList.add(64546);
		pConfigureList.add(64561);
		
		if(m_iParent != null)
		{
			// false asks for current rather than default values; the reply goes to
			// Base_QueryConfigureParams, and the current tab's own items are requested only once
			// item -975 is handled.
			m_iParent.RequestConfigureItemParams(pConfigureList, false);
		}
		pConfigureList.clear();		
		
		// The progress view stays up until SetupSubstreamUI or SetupEmailUI hides it at the end of
		// building.
		ShowProgressView();
	}

	/**
	 * Tab clicks act only when the tag differs from the last one: the old layout is dropped, the
	 * progress view shown and the new tab's items requested; the new layout is built once their
	 * reply arrives.
	 */
	private CMSMenuBar.OnTabClickedListener m_iMenuBarClick = new CMSMenuBar.OnTabClickedListener()
	{

		@Override
		public void onClick(CMSMenuBar.QTab pQTab) 
		{
			int curTag = (Integer)pQTab.getTag();
			if(iLastMenuTag != curTag)
			{
				if(m_iBaseLayout != null)
				{
					// Clearing m_iBaseLayout here is what makes the handler build a fresh layout
					// instead of refreshing the old one.
					m_iBaseLayout.removeAllViews();
					removeView(m_iBaseLayout);
					m_iBaseLayout = null;				
				}	
					
				ShowProgressView();
				iLastMenuTag = (Integer)pQTab.getTag();
				QueryConfigureItem(false);
			}
		}		
	};
	
	/**
	 * Choose-all checkbox delegate; the channel argument is ignored and SUBSTREAM selects the
	 * sub-stream branch of CheckboxNotify.
	 */
	private UICheckBoxInterface m_iCheckClick = new UICheckBoxInterface()
	{

		@Override
		public void UICheckBoxInterface_Clicked(int iChannel, boolean bCheckState) 
		{
			CheckboxNotify(SUBSTREAM, bCheckState);
		}
		
	};
	
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created this view; the parsing methods post here so every view change happens on that
	 * thread.
	 */
	private Handler m_iUIhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.arg1)
			{
			// A 1026 reply builds the sub-stream layout when none exists and otherwise only
			// refreshes values; since tab switches null m_iBaseLayout, coming back to this tab
			// always rebuilds.
			case SETUP_SUBSTREAM:
				
				if(m_iBaseLayout == null)
				{
					SetupSubstreamUI();				
				}
				else
				{
					updateSubstreamUI();
				}
				
				break;
			// Builds the e-mail form only when no layout exists, then always fills it from the
			// parsed fields.
			case SETUP_EMAIL:
				if(m_iBaseLayout == null)
				{
					SetupEmailUI();
					
				}
				UpdateEmail();
				break;
			case UPDATE_EMAIL_UI:
				if(m_iBaseLayout != null)
				{
					UpdateEmail();					
				}
				break;
			case CHECK_EMAIL_RESULT:
				// Dismisses the dialog opened by showProgressDialog before showing the result
				// toast.
				if(m_dProgressDialog != null)
				{
					m_dProgressDialog.dismiss();
				}
				
								
				// msg.obj is the Boolean boxed in CheckEmailResponse.
				boolean bSucceed = (Boolean) msg.obj;
				String strResult;
				if(bSucceed)
				{
					strResult = getContext().getString(R.string.Configure_Network_Email_Test_Succeed);
				}
				else
				{
					strResult = getContext().getString(R.string.Configure_Network_Email_Test_Failed);
				}
				
				UIToast iToast = new UIToast(getContext());
				iToast.SetupLayout(strResult);
				iToast.Show();
				break;
			default:break;
			}
		}		
	};
	
	/**
	 * Every drop-view selection arrives here with the view's tag; ComboBoxNotify decides by tag
	 * range what else to update.
	 */
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick()
	{
		@Override
		public void onItemClick(DropView iView, BaseAdapter iAdapter, int iPosition, long id)
		{
			int iValue = (Integer)iView.getTag();
			
			ComboBoxNotify(iValue);
		}		
	};
	
	
	/**
	 * Builds the sub-stream table from scratch: a remaining-budget line, a header row, a scrolling
	 * area with one row per channel and a bulk row with the choose-all checkbox, then fills every
	 * drop view. It needs m_iSupportFrameRate, the three Minor lists and one m_iEncodeInfo entry
	 * per channel to be set beforehand.
	 */
	private void SetupSubstreamUI()
	{
		
		if(m_iBaseLayout != null)
		{
			m_iBaseLayout.removeAllViews();
			removeView(m_iBaseLayout);
			m_iBaseLayout = null;				
		}	
		
		m_iTitleView.setText(getContext().getString(R.string.Configure_Network_UI_SubStream));
		
		int iCount = m_iParent.m_iVideoCount;
		
		// Content area runs from below the title to the top of the bottom bar.
		int ABS_TOP = DEFAULT_BTN_HEIGHT+m_iTitleView.getLayoutParams().height+(int)(10*m_iHeightDensity);
		int ABS_HEIGHT = m_iViewHeight-ABS_TOP-m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), this, m_iViewWidth, ABS_HEIGHT,0,ABS_TOP);
		
		
		int iTopPosition = 0;

		
		int DEFAULT_LEFT = (int)(10*m_iWidthDensity);
		// With width 480 (density 1) the channel column is 72 and each data column (int)81.6-10 =
		// 71; when m_iEncodeMaxbit is false the three visible data columns share the rest,
		// (480-72)/3-10 = 126 each.
		int iChannelWidth = (int)(0.15*m_iViewWidth);
		int iNaviTextHeight = (int)(30*m_iWidthDensity);
		int iViewWidth = (int)(0.17*m_iViewWidth) - DEFAULT_LEFT;
		if(!m_iEncodeMaxbit)
			iViewWidth = (m_iViewWidth-iChannelWidth)/3 - DEFAULT_LEFT;
		int iViewHeight = (int)(50*m_iHeightDensity);
		
		int iDropViewWidth = (int)(80*m_iWidthDensity);
		int iDropViewHeight = (int)(100*m_iHeightDensity);
		
		int iUserCIFWidth = (int)(200*m_iWidthDensity);
		int iUserCIFHeight = (int)(30*m_iHeightDensity);
		int iUserCIFLeft = m_iViewWidth-iUserCIFWidth-(int)(10*m_iWidthDensity);
		// Right-aligned line for the remaining budget; UpdateResourceTitle writes it through
		// AutoResizeSet.
		m_iUsedCIFText = AddTextViewToLayOut(getContext(), m_iBaseLayout, "", iUserCIFWidth, iUserCIFHeight, iUserCIFLeft, 0,1);	
		m_iUsedCIFText.setGravity(Gravity.CENTER);
		
		iTopPosition += iUserCIFHeight;
		
		int iNaviCount = 0;
		
		TextView pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_Channel), iChannelWidth, iNaviTextHeight, 0, iTopPosition,1);
		pNaviText.setGravity(Gravity.CENTER);
		
		pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_Resolution), iViewWidth, iNaviTextHeight, iChannelWidth, iTopPosition,1);
		pNaviText.setGravity(Gravity.CENTER);
		
		
		
		iNaviCount++;
		
		// Column n starts at DEFAULT_LEFT*n + channel width + column width*n; in the 480 example
		// column 1 starts at 10+72+71 = 153.
		pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_FPS), iViewWidth, iNaviTextHeight,
									DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
		pNaviText.setGravity(Gravity.CENTER);
		
		iNaviCount++;
		
		// Encode and bitrate headers exist only with m_iEncodeMaxbit, and skipping them keeps the
		// other labels packed to the left.
		if(m_iEncodeMaxbit)
		{
			pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_Encode), iViewWidth, iNaviTextHeight,
									DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
			pNaviText.setGravity(Gravity.CENTER);
			
			iNaviCount++;
		}
		
		pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_Quality), iViewWidth, iNaviTextHeight,
									DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
		pNaviText.setGravity(Gravity.CENTER);
		
		iNaviCount++;
		
		if(m_iEncodeMaxbit)
		{
			pNaviText = AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Configure_Network_Substream_Bitrate), iViewWidth, iNaviTextHeight,
										DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
			pNaviText.setGravity(Gravity.CENTER);
			
			iNaviCount++;
		}
		
		
		iTopPosition += iNaviTextHeight;
		
		// Channel rows scroll beneath the fixed header; the inner absolute layout is the scroll
		// content and holds rows and the bulk row.
		ScrollView pScrollView = AddScrollViewToLayout(getContext(), m_iBaseLayout, m_iViewWidth, ABS_HEIGHT-iTopPosition, 0, iTopPosition,1);
		
		AbsoluteLayout pAbsoluteLayout = AddOneABSLayout(getContext(), pScrollView, m_iViewWidth, ABS_HEIGHT-iTopPosition, 0, 0);
		
		iTopPosition = 0;
		m_pResolutionCombo = new DropView[iCount];
		m_pFPSCombo = new DropView[iCount];
		m_pEncodeCombo = new DropView[iCount];
		m_pQualityCombo = new DropView[iCount];
		m_pBitrateCombo = new DropView[iCount];
		// One row per channel, labelled from 1.
		for(int b=0;b<iCount;b++)
		{
			iNaviCount = 0;
			TextView pChannelNaviText = AddTextViewToLayOut(getContext(), pAbsoluteLayout, b+1+"", iChannelWidth, iViewHeight, 0, iTopPosition,1);
			pChannelNaviText.setGravity(Gravity.CENTER);
			m_pResolutionCombo[b] = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								iChannelWidth, iTopPosition,1);
			m_pResolutionCombo[b].setItemInterface(m_iDropViewClick);
			m_pResolutionCombo[b].setTag(SUB_STREAM_RESOLUTION_ID+b);
			
			iNaviCount++;
			
			// FPS always uses column 1 and encode always column 2, whatever m_iEncodeMaxbit says;
			// only quality and bitrate positions follow iNaviCount.
			m_pFPSCombo[b] = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								DEFAULT_LEFT*1+iChannelWidth+iViewWidth*1, iTopPosition,1);
			m_pFPSCombo[b].setItemInterface(m_iDropViewClick);
			m_pFPSCombo[b].SetTriangleClickable(false);
			m_pFPSCombo[b].setTag(SUB_STREAM_FPS_ID+b);
			iNaviCount++;
			
			m_pEncodeCombo[b] = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
							DEFAULT_LEFT*2+iChannelWidth+iViewWidth*2, iTopPosition ,1);
			m_pEncodeCombo[b].setItemInterface(m_iDropViewClick);
			m_pEncodeCombo[b].setTag(SUB_STREAM_ENCODE_MODE_ID+b);
			// Without max-bit iNaviCount stays 2 here, so the quality view takes the hidden encode
			// view's position.
			if(m_iEncodeMaxbit)
				iNaviCount++;
			
			m_pQualityCombo[b] = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
			m_pQualityCombo[b].setItemInterface(m_iDropViewClick);			
			m_pQualityCombo[b].SetTriangleClickable(false);
			// Quality and bitrate views carry the bare channel index as tag, which for fewer than
			// 1100 channels matches no ComboBoxNotify branch, so picking them triggers nothing
			// further.
			m_pQualityCombo[b].setTag(b);
			iNaviCount++;
			
			m_pBitrateCombo[b] = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
			m_pBitrateCombo[b].setItemInterface(m_iDropViewClick);
			m_pBitrateCombo[b].setTag(b);
			if(m_iEncodeMaxbit)
				iNaviCount++;
						
			
			// Hidden views are still filled from m_iEncodeInfo and read by saveSubstream, so their
			// device values are sent back unchanged.
			if(!m_iEncodeMaxbit)
			{
				m_pEncodeCombo[b].setVisibility(View.INVISIBLE);
				m_pBitrateCombo[b].setVisibility(View.INVISIBLE);
			}
			
			// Row pitch is the row height plus a scaled 10-pixel gap.
			iTopPosition += (int)(m_iHeightDensity*10)+iViewHeight;
			
			
		}
		
		iNaviCount = 0;
		
		iTopPosition += (int) (m_iHeightDensity*10);
		// Bulk row below the channel rows, placed with the same column formula.
		m_iAllCheckView = AddCheckBoxToLayout(getContext(), pAbsoluteLayout,
						getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iChannelWidth, iViewHeight, 3, iTopPosition ,1);
		m_iAllCheckView.SetDelegate(m_iCheckClick);
		
		m_pResolutionAll = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
						iChannelWidth, iTopPosition ,1);
		m_pResolutionAll.setItemInterface(m_iDropViewClick);
		m_pResolutionAll.SetTriangleClickable(false);
		m_pResolutionAll.setTag(SUB_STREAM_RESOLUTION_CHOOSE_ALL_ID);
		iNaviCount++;
		
		m_pFPSAll = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								DEFAULT_LEFT*1+iChannelWidth+iViewWidth*1, iTopPosition,1);
		m_pFPSAll.setItemInterface(m_iDropViewClick);	
		m_pFPSAll.SetTriangleClickable(false);
		m_pFPSAll.setTag(SUB_STREAM_FPS_CHOOSE_ALL_ID);
		iNaviCount++;
		
		m_pEncodeAll = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
							DEFAULT_LEFT*2+iChannelWidth+iViewWidth*2, iTopPosition,1);
		m_pEncodeAll.setItemInterface(m_iDropViewClick);	
		m_pEncodeAll.SetTriangleClickable(false);
		m_pEncodeAll.setTag(SUB_STREAM_ENCODE_MODE_CHOOSE_ALL_ID);
		if(m_iEncodeMaxbit)
			iNaviCount++;
		
		m_pQualityAll = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
								DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
		m_pQualityAll.setItemInterface(m_iDropViewClick);		
		m_pQualityAll.SetTriangleClickable(false);
		// Bulk quality and bitrate views are tagged with the channel count, which for fewer than
		// 1100 channels matches no ComboBoxNotify branch.
		m_pQualityAll.setTag(iCount);
		iNaviCount++;
		
		m_pBitrateAll = AddDropViewToLayout(getContext(), pAbsoluteLayout, iViewWidth, iViewHeight, iDropViewWidth, iDropViewHeight, true,
									DEFAULT_LEFT*iNaviCount+iChannelWidth+iViewWidth*iNaviCount, iTopPosition,1);
		m_pBitrateAll.setItemInterface(m_iDropViewClick);
		m_pBitrateAll.SetTriangleClickable(false);
		m_pBitrateAll.setTag(iCount);
		if(!m_iEncodeMaxbit)
		{
			m_pEncodeAll.setVisibility(View.INVISIBLE);
			m_pBitrateAll.setVisibility(View.INVISIBLE);
		}
		// Empty 200-pixel text view below the bulk row, extending the scroll content past the last
		// row.
		TextView iBlankText = AddTextViewToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth, 200, 0, iTopPosition+iViewHeight,1);
		
		ArrayList<ComboItem> m_iResoluteList = new ArrayList<ComboItem>();
		ArrayList<ComboItem> m_iFPSList = new ArrayList<ComboItem>();
		ArrayList<ComboItem> m_iAllFpsList = new ArrayList<ComboItem>();
		ArrayList<ComboItem> m_iEncodeList = new ArrayList<ComboItem>();
		ArrayList<ComboItem> m_iQualityList = new ArrayList<ComboItem>();
		ArrayList<ComboItem> m_iBitrateList = new ArrayList<ComboItem>();
		
		// Each set bit of dwResolution adds one option whose value is that bit, so 0x0A gives CIF
		// (2) and D1 (8); the same bit values key AutoResizeSet's cost table.
		if((m_iSupportFrameRate.dwResolution&0x01)==0x01) //QCIF
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "QCIF";
			pItem.iItemValue = 1;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x02)==0x02) //CIF
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "CIF";
			pItem.iItemValue = 2;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x04)==0x04) //HD1
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "HD1";
			pItem.iItemValue = 4;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x08)==0x08) //D1
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "D1";
			pItem.iItemValue = 8;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x10)==0x10) //1080P
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "1080P";
			pItem.iItemValue = 16;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x20)==0x20) //720P
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "720P";
			pItem.iItemValue = 32;
			m_iResoluteList.add(pItem);
		}
		if((m_iSupportFrameRate.dwResolution&0x40)==0x40) //WD1
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "WD1";
			pItem.iItemValue = 64;
			m_iResoluteList.add(pItem);
		}
					
		// Any nonzero format value takes the Pal-named limits.
		boolean bIsVideoPAL_1 = (m_lCurrentVideoFormat != 0) ? true : false;
		
		// Offers 1 to N fps, N being the per-channel limit for the format; bulk labels show rate
		// times channel count, such as "6*4" for 6 fps on 4 channels, while the value stays the
		// plain rate.
		for(int c=0;c<(bIsVideoPAL_1? m_iSupportFrameRate.chnnRatePalOnCif : m_iSupportFrameRate.chnnRateNtscOnCif);c++)
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = "" + (c+1);
			pItem.iItemValue = c+1;
			m_iFPSList.add(pItem);
			
			ComboItem pAllItem = new ComboItem();
			pAllItem.iItemString = "" + (c+1) + "*" + m_iParent.m_iVideoCount;
			pAllItem.iItemValue = c+1;
			m_iAllFpsList.add(pAllItem);
		}
		
		// Bit 1 gives the VBR-labelled option with value 1, otherwise bit 2 the CBR-labelled one
		// with value 2; quality is only made editable for value 1.
		for(int e=0;e<m_MinorEncodeMode.size();e++)
		{		
			int Encode = (int)m_MinorEncodeMode.get(e);
			ComboItem pItem = new ComboItem();
			
			if((Encode&1)==1)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_VBR);
				pItem.iItemValue = 1;
			}
			else if((Encode&2)==2)
			{
				pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_CBR);
				pItem.iItemValue = 2;
			}	
			
			m_iEncodeList.add(pItem);
		}
		
		// Levels 1 to 6 map to the Lowest through Highest labels with the level as value.
		for(int q=0;q<m_MinorQulityLevel.size();q++)
		{
			int Quality = (int)m_MinorQulityLevel.get(q);
				ComboItem pItem = new ComboItem();
				
				if(Quality ==  1)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Lowest);
					pItem.iItemValue = 1;
				}
				else if(Quality ==  2)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Lower);
					pItem.iItemValue = 2;
				}
				else if(Quality ==  3)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Low);
					pItem.iItemValue = 3;
				}
				else if(Quality ==  4)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Medium);
					pItem.iItemValue = 4;
				}
				else if(Quality ==  5)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Higher);
					pItem.iItemValue = 5;
				}
				else if(Quality ==  6)
				{
					pItem.iItemString = getContext().getString(R.string.Configure_Network_SB_Quality_Highest);
					pItem.iItemValue = 6;
				}
				// The last list entry is not offered as an option; it serves as the bulk row's
				// preset further down.
				if(q != (m_MinorQulityLevel.size()-1))
				{				
					m_iQualityList.add(pItem);
				}
		}
		
		for(int b=0;b<m_MinorBitrateRange.size();b++)
		{
			int BitRate = (int)m_MinorBitrateRange.get(b);
			// As with quality, the final bitrate entry is left out of the options and used as the
			// bulk preset.
			if(m_MinorBitrateRange.size()-1!=b)
			{
				ComboItem cItem = new ComboItem();
				cItem.iItemString = BitRate + "kbps";
				cItem.iItemValue = BitRate;
				m_iBitrateList.add(cItem);
			}
			
		}
		
		// Total budget for the current format, used by every AutoResizeSet call that follows.
		m_iTotalCIFResource = bIsVideoPAL_1 ? m_iSupportFrameRate.totalRatePalOnCif:
			m_iSupportFrameRate.totalRateNtscOnCif;
		
		System.out.println("m_iTotalCIFResource:" + m_iTotalCIFResource);
		
		// The drop-view arrays were sized from m_iVideoCount above, so the same count indexes them
		// here.
		for(int x=0;x<m_iParent.m_iVideoCount;x++)
		{
			m_pResolutionCombo[x].setValues(m_iResoluteList);
			m_pFPSCombo[x].setValues(m_iFPSList);
			m_pEncodeCombo[x].setValues(m_iEncodeList);
			m_pQualityCombo[x].setValues(m_iQualityList);
			m_pBitrateCombo[x].setValues(m_iBitrateList);
		}
		
		for(int y=0;y<m_iParent.m_iVideoCount;y++)
		{
			m_pResolutionCombo[y].SetIntValue(m_iEncodeInfo[y].resolution);
			m_pEncodeCombo[y].SetIntValue(m_iEncodeInfo[y].encodeType);
			m_pFPSCombo[y].SetIntValue(m_iEncodeInfo[y].rate);
			// Quality is editable only when the channel's encode type has bit 1 set; bit 2 alone
			// locks it.
			if((m_iEncodeInfo[y].encodeType&1)==1)
				m_pQualityCombo[y].SetTriangleClickable(true);
			else if((m_iEncodeInfo[y].encodeType&2)==2)
				m_pQualityCombo[y].SetTriangleClickable(false);
			m_pQualityCombo[y].SetIntValue(m_iEncodeInfo[y].quality);
			m_pBitrateCombo[y].SetIntValue(m_iEncodeInfo[y].hBitStream);
			
		}
		
		m_pResolutionAll.setValues(m_iResoluteList);
		
		// Bulk row presets come from the device defaults for resolution and frame rate.
		m_pResolutionAll.SetIntValue(m_iSupportFrameRate.defaResolution);
		m_pFPSAll.setValues(m_iAllFpsList);
		if(bIsVideoPAL_1)
			m_pFPSAll.SetIntValue(m_iSupportFrameRate.defauChnnRateNumPal);
		else
			m_pFPSAll.SetIntValue(m_iSupportFrameRate.defauChnnRateNumNtsc);
		
		m_pEncodeAll.setValues(m_iEncodeList);
		// The last entry of each Minor list is the bulk preset; an empty list would make get(-1)
		// throw IndexOutOfBoundsException.
		m_pEncodeAll.SetIntValue(m_MinorEncodeMode.get(m_MinorEncodeMode.size()-1));
		
		m_pQualityAll.setValues(m_iQualityList);
		m_pQualityAll.SetIntValue(m_MinorQulityLevel.get(m_MinorQulityLevel.size()-1));
		
		m_pBitrateAll.setValues(m_iBitrateList);
		m_pBitrateAll.SetIntValue(m_MinorBitrateRange.get(m_MinorBitrateRange.size()-1));
		
		// Computes usage for the loaded rates and writes the budget line; if channel 0 alone
		// pushes usage past the budget its rate is lowered and a tip appears.
		AutoResizeSet(0, false);
		
		HideProgressView();
	}
	
	/**
	 * Checked: per-channel resolution, encode and bitrate are locked and the bulk views unlocked,
	 * with quality following its row's encode value (only value 1 allows it); unchecked does the
	 * reverse. Per-channel FPS views are not touched here.
	 */
	private void CheckboxNotify(int iValue , boolean bCheck)
	{
		if(iValue == SUBSTREAM)
		{
			for(int c=0;c<m_iParent.m_iVideoCount;c++)
			{
				m_pBitrateCombo[c].SetTriangleClickable(!bCheck);
				m_pEncodeCombo[c].SetTriangleClickable(!bCheck);
				m_pResolutionCombo[c].SetTriangleClickable(!bCheck);
				if(m_pEncodeCombo[c].GetIntValue() == 1)
					m_pQualityCombo[c].SetTriangleClickable(!bCheck);
				else
					m_pQualityCombo[c].SetTriangleClickable(false);
			}
			
			m_pBitrateAll.SetTriangleClickable(bCheck);
			m_pEncodeAll.SetTriangleClickable(bCheck);
			
			m_pFPSAll.SetTriangleClickable(bCheck);
			m_pResolutionAll.SetTriangleClickable(bCheck);
			if(m_pEncodeAll.GetIntValue() == 1)
				m_pQualityAll.SetTriangleClickable(bCheck);
			else
				m_pQualityAll.SetTriangleClickable(false);
		}
	}
	
	/**
	 * Refreshes values in the existing views without rebuilding them. The refresh is skipped when
	 * the parsed array length differs from the channel count, such as 8 entries kept from an
	 * earlier reply while 4 channels show, but the budget line is still recomputed.
	 */
	private void updateSubstreamUI()
	{
		int iCount = m_iParent.m_iVideoCount;
		if(m_iEncodeInfo != null && m_iEncodeInfo.length == iCount)
		{
			for(int y=0;y<iCount;y++)
			{
				m_pResolutionCombo[y].SetIntValue(m_iEncodeInfo[y].resolution);
				m_pFPSCombo[y].SetIntValue(m_iEncodeInfo[y].rate);
				m_pEncodeCombo[y].SetIntValue(m_iEncodeInfo[y].encodeType);
				if((m_iEncodeInfo[y].encodeType&1)==1)
					m_pQualityCombo[y].SetTriangleClickable(true);
				else if((m_iEncodeInfo[y].encodeType&2)==2)
					m_pQualityCombo[y].SetTriangleClickable(false);
				m_pQualityCombo[y].SetIntValue(m_iEncodeInfo[y].quality);
				m_pBitrateCombo[y].SetIntValue(m_iEncodeInfo[y].hBitStream);
				
			}
		}
		
		AutoResizeSet(0, false);
		
	}
	
	
	/**
	 * Shows remaining budget overall and per channel with integer division: total 200, used 120, 4
	 * channels shows 80 and 20.
	 */
	private void UpdateResourceTitle(int iTotalCIFResource , int iUsedCIFResouece)
	{
		int iLeftCIF = iTotalCIFResource - iUsedCIFResouece;
		
		m_iUsedCIFText.setText(getContext().getString(R.string.Configure_Record_Resource_Tip)+iLeftCIF+
				getContext().getString(R.string.Configure_Record_Resource_Channel_Tip)+iLeftCIF/m_iParent.m_iVideoCount);
	}
	
	/**
	 * Builds the e-mail form: rows for server, port, SSL, sender and password, one row per receive
	 * address, a test button and the attach checkbox, stacked with a scaled 5-pixel gap.
	 * m_iReceiveAddressCount must already hold item 1547's count, since it sizes
	 * m_iMailAddressView.
	 */
	private void SetupEmailUI()
	{
		if(m_iBaseLayout != null)
		{
			m_iBaseLayout.removeAllViews();
			removeView(m_iBaseLayout);
			m_iBaseLayout = null;				
		}	

		m_iTitleView.setText(getContext().getString(R.string.Configure_Network_UI_Email));
		int ABS_TOP = DEFAULT_BTN_HEIGHT+m_iTitleView.getLayoutParams().height+(int)(10*m_iHeightDensity);
		int ABS_HEIGHT = m_iViewHeight-ABS_TOP-m_iBottomTabBar.getLayoutParams().height;
		m_iBaseLayout = AddOneABSLayout(getContext(), this, m_iViewWidth, ABS_HEIGHT,0,ABS_TOP);
		
		int iScrollViewLeft = 0;		

		ScrollView pScrollView = AddScrollViewToLayout(getContext(), m_iBaseLayout, m_iViewWidth, ABS_HEIGHT, iScrollViewLeft, 0,1);
		
		AbsoluteLayout pAbsoluteLayout = AddOneABSLayout(getContext(), pScrollView, m_iViewWidth, ABS_HEIGHT, 0, 0);
		
		// Labels take a third of the width minus 20 scaled pixels; each input starts where the
		// label column ends and spans the rest minus 40 scaled pixels.
		int iWidth = m_iViewWidth/3 - (int)(20*m_iWidthDensity);
		int iHeight = (int)(50*m_iHeightDensity);
		
		int iLeft = (int)(20*m_iWidthDensity);
		
		
		
		
		int iTop = 0;
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_SMTP), iWidth, iHeight, iLeft, iTop,1);
		m_iMailSMTPView = AddEditTextToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1,1);
		InputFilter[] filterSMTP = new InputFilter[1];
		filterSMTP[0] = new EditTextFilter(68);  
		m_iMailSMTPView.setFilters(filterSMTP);
		iTop += iHeight;
		iTop += (int)(5*m_iHeightDensity);
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_Port), iWidth, iHeight, iLeft, iTop,1);
		m_iMailPortView = AddEditTextToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1,1);
		InputFilter[] filterPort = new InputFilter[1];
		filterPort[0] = new EditTextFilter(5);  
		m_iMailPortView.setFilters(filterPort);
		iTop += iHeight;
		iTop += (int)(5*m_iHeightDensity);
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_SSLCheck), iWidth, iHeight, iLeft, iTop,1);
		m_iMailSSLView = AddCheckBoxToLayout(getContext(), pAbsoluteLayout, "", false , m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1);
		iTop += iHeight;
		iTop += (int)(5*m_iHeightDensity);
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_SendAddress), iWidth, iHeight, iLeft, iTop,1);
		m_iMailSendMailAddressView = AddEditTextToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1,1);
		InputFilter[] filterSend = new InputFilter[1];
		filterSend[0] = new EditTextFilter(68);  
		m_iMailSendMailAddressView.setFilters(filterSend);
		iTop += iHeight;
		iTop += (int)(5*m_iHeightDensity);
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_Password), iWidth, iHeight, iLeft, iTop,1);
		m_iMailPasswordView = AddEditTextToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// strip spaces typed into the password
		m_iMailPasswordView.addTextChangedListener(new TextWatcher()
		{
			// isChanged stops re-entry: setText inside afterTextChanged fires this watcher again,
			// and the flag makes that nested call do nothing. trim() removes spaces at the two
			// ends only, then the cursor moves to the end.
			private boolean isChanged = false;  
			@Override  
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{  
			}   
			@Override  
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{  
				if (isChanged)
				{  
				}  
			}   
			@Override  
			public void afterTextChanged(Editable s) 
			{  
				if(!isChanged)
				{  
					if(s.toString().contains(" "))
					{  
						isChanged=true;   
						m_iMailPasswordView.setText(s.toString().trim());  
						m_iMailPasswordView.setSelection(m_iMailPasswordView.length());  
						m_iMailPasswordView.invalidate();  
					}  
					isChanged=false;  
				}  
			}   
		});
    	
		// setFilters replaces the whole filter array, so this is the only filter on the password
		// field.
		InputFilter[] filterPwd = new InputFilter[1];
		filterPwd[0] = new EditTextFilter(36);  
		m_iMailPasswordView.setFilters(filterPwd);
		iTop += iHeight;
		iTop += (int)(5*m_iHeightDensity);
		
		// Receive labels are numbered from 0, and every receive field shares the sender field's
		// filter array.
		m_iMailAddressView = new EditText[m_iReceiveAddressCount];
		for(int c=0;c<m_iReceiveAddressCount;c++)
		{
			AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_RevAddress)+c, iWidth, iHeight, iLeft, iTop,1);
			m_iMailAddressView[c] = AddEditTextToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1,1);
			m_iMailAddressView[c].setFilters(filterSend);
			iTop += (int)(5*m_iHeightDensity);
			iTop += iHeight;		
		}
		
		int iBtnWidth = (int)(100*m_iWidthDensity);
		int iBtnHeight = (int)(50*m_iHeightDensity);
		int iBtnTop = iTop;
		
		// Sends the current, unsaved field values for a test after opening the waiting dialog; the
		// result comes back through CheckEmailResponse.
		Button iTestBtn = AddButtonToLayout(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_Email_Test), iBtnWidth, iBtnHeight, 
				iWidth, iBtnTop,1);
		iTestBtn.setTextSize(GlobalUnit.m_TextSize);
		iTestBtn.setGravity(Gravity.CENTER);
		iTestBtn.setOnClickListener(new View.OnClickListener() 
		{
			
	        @Override
	        public void onClick(View v) 
	        {
	        	showProgressDialog();
	        	EmailTestResponse();
	        }
	    });
		iTop += iBtnHeight;
		iTop += (int)(5*m_iHeightDensity);
		
		AddTextViewToLayOut(getContext(), pAbsoluteLayout, getContext().getString(R.string.Configure_Network_AddFile), iWidth, iHeight, iLeft, iTop,1);
		m_iAddFileCheckView = AddCheckBoxToLayout(getContext(), pAbsoluteLayout, "", false , m_iViewWidth-iWidth-(int)(40*m_iWidthDensity), iHeight , iWidth, iTop,1);
		iTop += iHeight;
		// Empty 200-pixel text view below the last row, extending the scroll content.
		TextView iBlankText = AddTextViewToLayOut(getContext(), pAbsoluteLayout, "", m_iViewWidth, 200, 0, iTop,1);
		HideProgressView();
	}
	
	/**
	 * Makes a new dialog on each test; only the latest is kept in m_dProgressDialog for dismissal.
	 */
	private void showProgressDialog()
	{
		m_dProgressDialog = new ProgressDialog(mContext);
		m_dProgressDialog.setTitle(getContext().getString(R.string.Configure_NetWork_Email_Testing));
		m_dProgressDialog.setMessage(getContext().getString(R.string.Configure_NetWork_Email_Waiting));
		m_dProgressDialog.show();
	}
	
	/**
	 * Re-requests the current tab's items with bDefault true; the reply follows the same parse and
	 * UI path as a normal query.
	 */
	@Override
	public void DefaultResponse() 
	{
		QueryConfigureItem(true);
	}
	
	/**
	 * Sub-stream needs items 260 (video format) and 1026 (per-channel settings); e-mail needs 1546
	 * to 1548. Handling 1026 or 1548 posts the message that builds the matching layout.
	 */
	private void QueryConfigureItem(boolean bDefault)
	{
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		switch ((Integer)m_iBottomTabBar.getTab().getTag())
		{
			case NETWORK_SUBSTREAM_ID:
			{
				pConfigureList.add(260);
				pConfigureList.add(1026);
			}
			break;
			case NETWORK_EMAIL_ID:
			{
				pConfigureList.add(1546);
				pConfigureList.add(1547);
				pConfigureList.add(1548);
			}
			break;
			default :break;
		}
		
		if(m_iParent != null)
		{
			m_iParent.RequestConfigureItemParams(pConfigureList, bDefault);
		}
		pConfigureList.clear();	
	}

	@Override
	public void SaveResponse() 
	{
		// Saves only the tab currently selected; the other tab's edits are lost once its layout
		// has been removed.
		switch ((Integer)m_iBottomTabBar.getTab().getTag())
		{
			case NETWORK_SUBSTREAM_ID:
			{
				saveSubstream();
			}
			break;
			case NETWORK_EMAIL_ID:
			{
				saveEmail();
			}
			break;
			default :break;
		}		
	}
	
	/**
	 * Buffer layout is block head, one item head for 1026, then one ENCODE_INFO per channel. With
	 * 4 channels the item length is 4*ENCODE_INFO.GetSize() and the total adds both head sizes.
	 * When choose-all is ticked every channel gets the bulk row's values.
	 */
	private void saveSubstream()
	{
		int iCount = m_iParent.m_iVideoCount; 
					
		
		NCFG_BLOCK_HEAD blockhead=new NCFG_BLOCK_HEAD();
		blockhead.biSize=NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum=1;
		blockhead.netcfgver=3;		
				
		NCFG_ITEM_HEAD itemHead = new NCFG_ITEM_HEAD();
		itemHead.itemID=1026;
		itemHead.num=(short)iCount;
		itemHead.subLen=(short)ENCODE_INFO.GetSize();
		itemHead.len=itemHead.num*itemHead.subLen;
		
		// Total length must equal the bytes the combine calls write, as iTotalLen is passed along
		// with the buffer.
		int iTotalLen = NCFG_BLOCK_HEAD.GetSize()+(NCFG_ITEM_HEAD.GetSize()+itemHead.len);
		byte[] pCommandBuffer = new byte[iTotalLen];		
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(itemHead, pCommandBuffer, offset);
		
		
		
		boolean bSelectAll = m_iAllCheckView.GetCheckState();
		
		for(int c=0;c<iCount;c++)
		{			
			ENCODE_INFO iChannelEncodeInfo = new ENCODE_INFO();
			iChannelEncodeInfo.resolution = (byte) (bSelectAll ? m_pResolutionAll.GetIntValue() : m_pResolutionCombo[c].GetIntValue());
			iChannelEncodeInfo.rate = (byte) (bSelectAll ? m_pFPSAll.GetIntValue() : m_pFPSCombo[c].GetIntValue()); 
			iChannelEncodeInfo.encodeType = (byte) (bSelectAll ? m_pEncodeAll.GetIntValue() : m_pEncodeCombo[c].GetIntValue()); 
			iChannelEncodeInfo.quality = (byte) (bSelectAll ? m_pQualityAll.GetIntValue() : m_pQualityCombo[c].GetIntValue()); 
			iChannelEncodeInfo.hBitStream = (bSelectAll ? m_pBitrateAll.GetIntValue() : m_pBitrateCombo[c].GetIntValue());
			// The low bitrate field is always sent as 0; only hBitStream carries the chosen rate.
			iChannelEncodeInfo.lBitStream = 0x00;
			
			offset = CombinedData.combinedEncodeInfo(iChannelEncodeInfo, pCommandBuffer, offset);
		}
		if(m_iParent != null)
		{
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;			
		
	}
		
	/**
	 * Copies the parsed fields into the form. Byte arrays are decoded as UTF-8 and trimmed;
	 * String.trim removes every char up to U+0020, including NULs left over from fixed-length
	 * fields.
	 */
	private void UpdateEmail()
	{
		try
		{
			String strSendSMTPAddress = new String(m_iMailSendInfo.server,"utf-8").trim();
			
			m_iMailSMTPView.setText(strSendSMTPAddress);

			m_iMailPortView.setText(m_iMailSendInfo.port+"");
			
			m_iMailPasswordView.setText(new String(m_iMailSendInfo.passwd,"UTF-8").trim());
			
			String strSendAddress = new String(m_iMailSendInfo.name,"UTF-8").trim();
			
			m_iMailSendMailAddressView.setText(strSendAddress);
			
			if(m_iMailSendInfo.bSSL == 1)
			{
				m_iMailSSLView.SetCheckState(true);
			}
			else
			{
				m_iMailSSLView.SetCheckState(false);
			}
			
			// Needs m_iMailAddressView and m_strReceiveAddress to hold m_iReceiveAddressCount
			// entries each, both set from the 1547 count.
			for(int c=0;c<m_iReceiveAddressCount;c++)
			{
				m_iMailAddressView[c].setText(m_strReceiveAddress.get(c));
			}
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		m_iAddFileCheckView.SetCheckState(m_lAttachImage==0? false: true);
	}
	
	/**
	 * Builds a three-item block: sender info (1546), one receive record per address (1547) and a
	 * 4-byte attach flag (1548). All item heads are written before any payload, the same layout
	 * Base_QueryConfigureParams parses. Any validation failure returns before
	 * RequestSaveConfigureItemParams, so nothing is sent.
	 */
	private void saveEmail()
	{
		int iTotalLen = 0;
		
		NCFG_BLOCK_HEAD blockhead=new NCFG_BLOCK_HEAD();
		blockhead.biSize=NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum=3;
		blockhead.netcfgver=3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		
		
		NCFG_ITEM_HEAD sendInfo = new NCFG_ITEM_HEAD();
		sendInfo.itemID=1546;
		sendInfo.num=1;
		sendInfo.subLen=(short)MAIL_SEND_INFO.GetSize();
		sendInfo.len=sendInfo.num*sendInfo.subLen;
		// With 2 receive addresses the total is the block head, three item heads, one
		// MAIL_SEND_INFO, two MAIL_RECV_INFO and 4 bytes.
		iTotalLen += NCFG_ITEM_HEAD.GetSize()+sendInfo.len;
		
		NCFG_ITEM_HEAD receiveInfo = new NCFG_ITEM_HEAD();
		receiveInfo.itemID=1547;
		receiveInfo.num=(short) m_iReceiveAddressCount;
		receiveInfo.subLen=(short)MAIL_RECV_INFO.GetSize();
		receiveInfo.len=receiveInfo.num*receiveInfo.subLen;
		iTotalLen += NCFG_ITEM_HEAD.GetSize()+receiveInfo.len;
		
		NCFG_ITEM_HEAD picAttach = new NCFG_ITEM_HEAD();
		picAttach.itemID=1548;
		picAttach.num=1;
		picAttach.subLen=(short)4;
		picAttach.len=picAttach.num*picAttach.subLen;
		iTotalLen += NCFG_ITEM_HEAD.GetSize()+picAttach.len;
		
		
		byte[] pCommandBuffer = new byte[iTotalLen];		
		
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(sendInfo, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(receiveInfo, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(picAttach, pCommandBuffer, offset);
		
		MAIL_SEND_INFO mailsendInfo = new MAIL_SEND_INFO();
		// Text goes in via getBytes(), the platform default charset, which on Android is UTF-8 and
		// so matches the decode in UpdateEmail.
		String pServerString = m_iMailSMTPView.getText().toString().trim();
		System.out.println("pServerString.length = "+ pServerString.getBytes().length);
		if(pServerString != null && pServerString.length()>0)
		{
			ServerTool.le_byteArray2Array(pServerString.getBytes(), mailsendInfo.server, 0);
		}
		int lPort;
		try
		{
			// A port that is not a number returns without any message.
			lPort = Integer.parseInt(m_iMailPortView.getText().toString().trim());
		}
		catch(Exception e)
		{
			return;
		}
		// Port must fall within 0 to 65535; outside it a toast is shown and nothing is saved.
		if(lPort<0 || lPort>65535)
		{
			UIToast iToast = new UIToast(getContext());
			iToast.SetupLayout(getContext().getString(R.string.Configure_Network_Email_Port_Invalid));
			iToast.Show();
			return;
		}
		mailsendInfo.port=lPort;
		
		
		if(m_iMailSSLView.GetCheckState())
		{
			mailsendInfo.bSSL = 1;
		}
		else
		{
			mailsendInfo.bSSL = 0;
		}
		// Sender address is checked only when not empty; an empty one leaves the field as created.
		String pServerAddressString = m_iMailSendMailAddressView.getText().toString().trim();
		if(pServerAddressString != null && pServerAddressString.length() > 0)
		{
			if(!TestEmail(pServerAddressString))
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Network_Email_Write_Error));
				return;
			}
			
			ServerTool.le_byteArray2Array(pServerAddressString.getBytes(), mailsendInfo.name, 0);
		}
		String pSendPasswordString = m_iMailPasswordView.getText().toString().trim();
		if(pSendPasswordString != null && pSendPasswordString.length() > 0)
		{
			ServerTool.le_byteArray2Array(pSendPasswordString.getBytes(), mailsendInfo.passwd, 0);
		}
		
		offset = CombinedData.combinedMailSendInfo(mailsendInfo, pCommandBuffer, offset);
		
		for(int c=0;c<receiveInfo.num;c++)
		{
			MAIL_RECV_INFO recvInfo = new MAIL_RECV_INFO();
			
			String preciveString = m_iMailAddressView[c].getText().toString().trim();
			
			// Empty receive fields are allowed and still written as a record; nonempty ones must
			// pass TestEmail.
			if(preciveString.length() > 0)
			{
				if(!TestEmail(preciveString))
				{
					ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Network_Email_Write_Error));
					return;
				}
			}
			ServerTool.le_byteArray2Array(preciveString.getBytes(), recvInfo.recvname, 0);
			offset = CombinedData.combinedMailRecvInfo(recvInfo, pCommandBuffer, offset);
		}
		
		// attach picture flag
		ServerTool.le_int2byteArray((m_iAddFileCheckView.GetCheckState()) ? 1 : 0, pCommandBuffer, offset);
		// The flag fills the final 4 bytes, so offset ends exactly at iTotalLen.
		offset += 4;
		if(m_iParent != null)
		{
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
	
	}
	
	boolean TestEmail(String strEmail)
	 {
	  Pattern p = Pattern.compile("[\\w.]+@(\\w+.)+[a-z]{2,}");
	  Matcher m = p.matcher(strEmail);   

	  return m.matches();
	 }
	
	/**
	 * Sends only the sender record plus up to three receive records, with no block or item heads.
	 * Fields are not trimmed or checked, and a non-numeric port is sent as 0. Receive slots beyond
	 * the address count stay zero, as a new byte array is zero-filled.
	 */
	private void EmailTestResponse()
	{
		int iTotalLen = MAIL_SEND_INFO.GetSize()+MAIL_RECV_INFO.GetSize()*3;
		byte[] pCommandBuffer = new byte[iTotalLen];		
		
		MAIL_SEND_INFO mailsendInfo = new MAIL_SEND_INFO();
		String pServerString = m_iMailSMTPView.getText().toString();
		if(pServerString != null && pServerString.length()>0)
		{
			ServerTool.le_byteArray2Array(pServerString.getBytes(), mailsendInfo.server, 0);
		}
		int lPort = 0;
		try{
			lPort = Integer.parseInt(m_iMailPortView.getText().toString());
		}catch(Exception e)
		{
			Log.e("Error", "lPort is string ,not int");
		}
		mailsendInfo.port=lPort;
		
		
		if(m_iMailSSLView.GetCheckState())
		{
			mailsendInfo.bSSL = 1;
		}
		else
		{
			mailsendInfo.bSSL = 0;
		}
		String pServerAddressString = m_iMailSendMailAddressView.getText().toString();
		if(pServerAddressString != null && pServerAddressString.length() > 0)
		{
			ServerTool.le_byteArray2Array(pServerAddressString.getBytes(), mailsendInfo.name, 0);
		}
		String pSendPasswordString = m_iMailPasswordView.getText().toString();
		if(pSendPasswordString != null && pSendPasswordString.length() > 0)
		{
			ServerTool.le_byteArray2Array(pSendPasswordString.getBytes(), mailsendInfo.passwd, 0);
		}
		int offset = 0;
		offset = CombinedData.combinedMailSendInfo(mailsendInfo, pCommandBuffer, offset);
		
		for(int c=0;c<m_iReceiveAddressCount && c<3;c++)
		{
			MAIL_RECV_INFO recvInfo = new MAIL_RECV_INFO();
			
			String preciveString = m_iMailAddressView[c].getText().toString();
			if(preciveString != null)
			{
				ServerTool.le_byteArray2Array(preciveString.getBytes(), recvInfo.recvname, 0);
			}
			offset = CombinedData.combinedMailRecvInfo(recvInfo, pCommandBuffer, offset);
		}
		if(m_iParent != null)
		{
			m_iParent.CheckEmail(pCommandBuffer, iTotalLen);
		}
		pCommandBuffer = null;	
	}
	
	@Override
	public void CheckEmailResponse(boolean bSucceed) 
	{
		// Routes the result through the handler so the dialog and toast are changed on the
		// handler's thread.
		Message msg = m_iUIhandler.obtainMessage();
		msg.arg1 = CHECK_EMAIL_RESULT;
		msg.obj = bSucceed;
		m_iUIhandler.sendMessage(msg);
		
	}

	/**
	 * Reply layout is block head, ItemNum item heads, then the items' payloads back to back in
	 * head order. Payloads are copied into pRealData, and after each item the consumed bytes are
	 * shifted off so the next payload starts at index 0, where OnConfigureCommand reads. Two items
	 * of 4 and 72 bytes: the first handler sees bytes 0 to 3, then the 72 bytes move to the front.
	 */
	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) 
	{
		Log.e("NetworkConfigure", "Base_QueryConfigureParams,the buffer length is " + iDataLen);
		// Drops replies that are null, empty, shorter than the block head or longer than the
		// buffer.
		if(pDataBuffer != null && iDataLen > 0 && iDataLen <= pDataBuffer.length && iDataLen >= NCFG_BLOCK_HEAD.GetSize())
		{
			int iPosition = 0;
			NCFG_BLOCK_HEAD  pBlockHead= CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
			if(pBlockHead.ItemNum > 0)
			{
				iPosition += NCFG_BLOCK_HEAD.GetSize();
				
				// Computed as a long so a large ItemNum cannot overflow before the bound check;
				// failing it discards the whole reply.
				long lItemHeadLen = (long)pBlockHead.ItemNum*NCFG_ITEM_HEAD.GetSize();
				if(lItemHeadLen > iDataLen-iPosition)
				{
					return;
				}
				
				byte[] pRealData = new byte[iDataLen-iPosition-(int)lItemHeadLen];
				
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData, iPosition+(int)lItemHeadLen);
				
				int iRemainLen = pRealData.length;
				for(int c=0;c<pBlockHead.ItemNum;c++)
				{
					NCFG_ITEM_HEAD pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer, iPosition);
					
					// Stops at the first item whose length is negative or exceeds the bytes left;
					// items already handled keep their effect.
					if(pItemHead.len < 0 || pItemHead.len > iRemainLen)
					{
						break;
					}
					
					OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len,pItemHead.num);
					
					ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
					iRemainLen -= pItemHead.len;
					
					// Item heads are read in sequence straight after the block head, one fixed
					// size apiece.
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
		
	}
	
	/**
	 * pData starts at this item's payload. Each case stores its values in fields; only 1026 and
	 * 1548 post layout messages, and -975 starts the query for the current tab.
	 */
	private void OnConfigureCommand(short iConfigureItem , byte[] pData , int iLength ,int iItemNum)
	{
		Log.e("OnConfigureCommand","iConfigureItem is "+iConfigureItem +",the length is " + iLength);
		switch(iConfigureItem)
		{
			case 260:
			{
				m_lCurrentVideoFormat = ServerTool.le_byteArray2int(pData, 0);
				Log.e("OnConfigureCommand","m_lCurrentVideoFormat:" +m_lCurrentVideoFormat);
			}
			break;
			case 1026:
			{
				// Channel count is the payload length divided by the record size, dropping any
				// remainder: 3 records plus 2 stray bytes give 3.
				int iCount = iLength/ENCODESIZE;
                {
					if(m_iEncodeInfo == null || m_iEncodeInfo.length < iCount)
						m_iEncodeInfo = new ENCODE_INFO[iCount];
	                for(int i= 0 ; i < iCount ; i++)
	            	{
		                    m_iEncodeInfo[i] = CombinedData.parseEncodeInfo(pData,ENCODESIZE * i);  
	                }
		            for(int i=0;i<iCount;i++)
		            {
		            	Log.e("m_iEncodeInfo["+i+"]","encodeType:" +(int)m_iEncodeInfo[i].encodeType+",hBitStream:" +
		            	m_iEncodeInfo[i].hBitStream+",lBitStream:" +m_iEncodeInfo[i].lBitStream+",quality:" +(int)m_iEncodeInfo[i].quality+",rate:" +(int)m_iEncodeInfo[i].rate+",resolution:" +(int)m_iEncodeInfo[i].resolution);
		            }		            
	            }
	            
	            Message msg = m_iUIhandler.obtainMessage();
	            msg.arg1 = SETUP_SUBSTREAM;
	            m_iUIhandler.sendMessage(msg); 
			}
			break;
			case -975:
			{
				// Reads the max-bit switch, then requests the current tab's items; this is what
				// starts loading after SetupLayout's capability request.
				m_iEncodeMaxbit = (ServerTool.le_byteArray2int(pData, 0)==1);
			}
			QueryConfigureItem(false);
			break;
			case -992:
			{
				// One 4-byte int per level; a 24-byte payload gives 6 entries. Each reply replaces
				// the earlier list.
				int iCount = iLength/4;
				
				m_MinorQulityLevel = new ArrayList<Integer>();
				for(int q=0;q<iCount;q++)
				{
					int Quality = ServerTool.le_byteArray2int(pData,q*4);
					System.out.println("NCFG_ITEM_MINOR_SUPPORT_QULITY_LEVELNUM:" + Quality);
					if(m_MinorQulityLevel != null)
					m_MinorQulityLevel.add(Quality);
				}
			}
			break;
			case -991:
			{
				m_MinorEncodeMode = new ArrayList<Integer>();
				int iCount = iLength/4;
				
				for(int e=0;e<iCount;e++)
				{
					int Encode = ServerTool.le_byteArray2int(pData, e*4);
					System.out.println("NCFG_ITEM_MINOR_SUPPORT_ENCODEMODE:" + Encode);
					if(m_MinorEncodeMode != null)
					m_MinorEncodeMode.add(Encode);
				}
			}
			break;
			case -993:
			{
				m_iSupportFrameRate = CombinedData.parseNcfgInfoSupportFrameRate(pData, 0);
			}
			break;
			case -990: 
			{
				// Each reply replaces the bitrate list; entries are read as 4-byte ints.
				m_MinorBitrateRange = new ArrayList<Integer>();
				
				int iCount = iLength/4;
				
				for(int b=0;b<iCount;b++)
				{
					int BitRate = ServerTool.le_byteArray2int(pData, b*4);
					
					if(m_MinorBitrateRange!=null)
					m_MinorBitrateRange.add(BitRate);					
				}
			}
			break;
			case 1546: 
			{
				m_iMailSendInfo = CombinedData.parseMailSendInfo(pData, 0);
				
				try {
					String strSendAddress = new String(m_iMailSendInfo.server,"UTF-8").trim();
					String strUserName = new String(m_iMailSendInfo.name,"UTF-8").trim();
					
					Log.e("m_iMailSendInfo","bSSL:" + m_iMailSendInfo.bSSL+",port:" +
							m_iMailSendInfo.port+",server:" + strSendAddress+
							",name:" + strUserName);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}
			break;
			case 1547: 
			{
				// Count is the payload length divided by the record size, and the count and
				// strings are replaced together.
				int iCount = iLength / MAIL_RECV_INFO.GetSize();
				m_iReceiveAddressCount = iCount;
				m_strReceiveAddress = new ArrayList<String>();
				for(int c=0;c<iCount;c++)
				{
					MAIL_RECV_INFO mailreceInfo = CombinedData.parseMailRecvInfo(pData, MAIL_RECV_INFO.GetSize()*c);
					try {
						m_strReceiveAddress.add(new String(mailreceInfo.recvname,"UTF-8").trim());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			break;
			case 1548:
			{
				// Posts SETUP_EMAIL after storing the flag; the form then reads m_iMailSendInfo
				// and the receive count, so items 1546 and 1547 must already be parsed.
				m_lAttachImage = ServerTool.le_byteArray2int(pData, 0);
				System.out.println("m_lAttachImage:" + m_lAttachImage);
				Message msg = m_iUIhandler.obtainMessage();
				msg.arg1 = SETUP_EMAIL;
				m_iUIhandler.sendMessage(msg);
				
			}
			break;
		}
	}
	
	/**
	 * Costs per frame in CIF units: WD1 12, 720P 9, 1080P 20, D1 4, HD1 2, CIF 1, QCIF a quarter
	 * by integer division (3 QCIF frames count 0). With bIsAll false, iChannel's rate is lowered
	 * to fit the remaining budget if needed, then the title shows total usage.
	 */
	private void AutoResizeSet(int iChannel , boolean bIsAll)
	{
		if(!bIsAll)
		{
			int iChannelWantToUse = 0;
			int iUsedCIF = 0;
			for(int c=0;c<m_iParent.m_iVideoCount;c++)
			{
				if(c == iChannel)
				{
					switch (m_pResolutionCombo[c].GetIntValue())
					{
						case 64:	//wd1
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()*12;
							break;
						case 32: //720p
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()*9;
							break;
						case 16://1080p 
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()*20;
							break;
						case 8://D1
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()*4;
							break;
						case 4://HD1
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()*2;
							break;
						case 2://CIF
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue();
							break;
						case 1://QCIF
							iChannelWantToUse += m_pFPSCombo[c].GetIntValue()/4;
							break;
						default:
							break;
							
					}
				}
				else
				{
					switch (m_pResolutionCombo[c].GetIntValue())
					{
						case 64:	//wd1
							iUsedCIF += m_pFPSCombo[c].GetIntValue()*12;
							break;
						case 32: //720p
							iUsedCIF += m_pFPSCombo[c].GetIntValue()*9;
							break;
						case 16://1080p 
							iUsedCIF += m_pFPSCombo[c].GetIntValue()*20;
							break;
						case 8://D1
							iUsedCIF += m_pFPSCombo[c].GetIntValue()*4;
							break;
						case 4://HD1
							iUsedCIF += m_pFPSCombo[c].GetIntValue()*2;
							break;
						case 2://CIF
							iUsedCIF += m_pFPSCombo[c].GetIntValue();
							break;
						case 1://QCIF
							iUsedCIF += m_pFPSCombo[c].GetIntValue()/4;
							break;
						default:
							break;
							
					}
				}
			}
			// Budget 100, other channels use 40, channel 0 at D1 asks 25 fps (cost 100): 140
			// exceeds 100, 60 remain, and the rate becomes 60/4 = 15.
			if( (iUsedCIF+iChannelWantToUse) > m_iTotalCIFResource)
			{
				int iLeftCIF = m_iTotalCIFResource - iUsedCIF;			
				int iCanSetValue = 0;
				
				switch (m_pResolutionCombo[iChannel].GetIntValue())
				{
					case 64:	//wd1
						iCanSetValue += iLeftCIF/12;
						break;
					case 32: //720p
						iCanSetValue += iLeftCIF/9;
						break;
					case 16://1080p 
						iCanSetValue += iLeftCIF/20;
						break;
					case 8://D1
						iCanSetValue += iLeftCIF/4;
						break;
					case 4://HD1
						iCanSetValue += iLeftCIF/2;
						break;
					case 2://CIF
						iCanSetValue += iLeftCIF;
						break;
					case 1://QCIF
						// QCIF frames cost a quarter each, so the remaining budget is multiplied
						// by 4.
						iCanSetValue += iLeftCIF*4;
						break;
					default:
						break;					
				}
				
				m_pFPSCombo[iChannel].SetIntValue(iCanSetValue);
				
				ShowTipMessage(getContext().getString(R.string.Configure_Record_Alert_AutoChange));
			}
			
			// Recounts all channels after the possible clamp so the title shows the final usage.
			iUsedCIF = 0;
			for(int c=0;c<m_iParent.m_iVideoCount;c++)
			{
				switch (m_pResolutionCombo[c].GetIntValue())
				{
					case 64:	//wd1
						iUsedCIF += m_pFPSCombo[c].GetIntValue()*12;
						break;
					case 32: //720p
						iUsedCIF += m_pFPSCombo[c].GetIntValue()*9;
						break;
					case 16://1080p 
						iUsedCIF += m_pFPSCombo[c].GetIntValue()*20;
						break;
					case 8://D1
						iUsedCIF += m_pFPSCombo[c].GetIntValue()*4;
						break;
					case 4://HD1
						iUsedCIF += m_pFPSCombo[c].GetIntValue()*2;
						break;
					case 2://CIF
						iUsedCIF += m_pFPSCombo[c].GetIntValue();
						break;
					case 1://QCIF
						iUsedCIF += m_pFPSCombo[c].GetIntValue()/4;
						break;
					default:
						break;
				}
			}
			
			UpdateResourceTitle(m_iTotalCIFResource, iUsedCIF);
		}
		else
		{
			// Bulk row branch; the iChannel argument is not used here.
			int iCanSetValue = 0;
			int iPreChannelCIF = m_iTotalCIFResource/m_iParent.m_iVideoCount;
			switch (m_pResolutionAll.GetIntValue())
			{
				case 64:	//wd1
					iCanSetValue += iPreChannelCIF/12;
					break;
				case 32: //720p
					iCanSetValue += iPreChannelCIF/9;
					break;
				case 16://1080p 
					iCanSetValue += iPreChannelCIF/20;
					break;
				case 8://D1
					iCanSetValue += iPreChannelCIF/4;
					break;
				case 4://HD1
					iCanSetValue += iPreChannelCIF/2;
					break;
				case 2://CIF
					iCanSetValue += iPreChannelCIF;
					break;
				case 1://QCIF
					iCanSetValue += iPreChannelCIF*4;
					break;
				default:
					break;
				}
			
			// Usage is the bulk resolution's cost times the bulk rate, then multiplied by the
			// channel count: D1 at 6 fps on 4 channels gives 4*6*4 = 96.
			int iUsedCIF = 0;
			switch (m_pResolutionAll.GetIntValue())
			{
				case 64:	//wd1
					iUsedCIF += m_pFPSAll.GetIntValue()*12;
					break;
				case 32: //720p
					iUsedCIF += m_pFPSAll.GetIntValue()*9;
					break;
				case 16://1080p 
					iUsedCIF += m_pFPSAll.GetIntValue()*20;
					break;
				case 8://D1
					iUsedCIF += m_pFPSAll.GetIntValue()*4;
					break;
				case 4://HD1
					iUsedCIF += m_pFPSAll.GetIntValue()*2;
					break;
				case 2://CIF
					iUsedCIF += m_pFPSAll.GetIntValue();
					break;
				case 1://QCIF
					iUsedCIF += m_pFPSAll.GetIntValue()/4;
					break;
				default:
					break;
			}
		
			iUsedCIF *= m_iParent.m_iVideoCount;
					
			
			UpdateResourceTitle(m_iTotalCIFResource, iUsedCIF);
			
		}

	}
	
	/**
	 * Encode changes set the matching quality view (value 2 locks it, any other unlocks it); FPS
	 * changes re-check the budget for that channel or for the bulk row.
	 */
	private void ComboBoxNotify(int iTag)
	{
		// Tag 1104 with 4 channels lies in 1102 to 1105 and so addresses channel 2.
		if(iTag>=SUB_STREAM_ENCODE_MODE_ID && iTag<SUB_STREAM_ENCODE_MODE_ID+m_iParent.m_iVideoCount)
		{			
			if(m_pEncodeCombo[iTag- SUB_STREAM_ENCODE_MODE_ID].GetIntValue() == 2)
				m_pQualityCombo[iTag- SUB_STREAM_ENCODE_MODE_ID].SetTriangleClickable(false);
			else
				m_pQualityCombo[iTag- SUB_STREAM_ENCODE_MODE_ID].SetTriangleClickable(true);
			
		}
		else if(iTag == SUB_STREAM_ENCODE_MODE_CHOOSE_ALL_ID)
		{
			if(m_pEncodeAll.GetIntValue() == 2)
				m_pQualityAll.SetTriangleClickable(false);
			else
				m_pQualityAll.SetTriangleClickable(true);
		}
		else if(iTag>=SUB_STREAM_FPS_ID && iTag<SUB_STREAM_FPS_ID+m_iParent.m_iVideoCount)
		{
			AutoResizeSet(iTag-SUB_STREAM_FPS_ID , false);
		}
		else if(iTag == SUB_STREAM_FPS_CHOOSE_ALL_ID)
		{
			// Passes the tag as the channel, which the bulk branch of AutoResizeSet ignores.
			AutoResizeSet(iTag , true);
		}
	}



}
