/*
 * Edits a weekly per-minute schedule for every video channel, on one of three tabs that each map
 * to a configure item ID (0x0501, 0x0502 or 0x0503). A tab click or default request asks the
 * parent for that item. The reply comes back through Base_QueryConfigureParams, and
 * OnConfigureCommand stores the bytes of all channels in m_pScheduleData. It then posts to
 * m_iUIHandler, which builds the views on first arrival and reloads them afterwards. The seven day
 * views show one channel at a time, and its edits go back into m_pScheduleData before another
 * channel is shown, copied or saved. SaveResponse wraps the whole buffer in a block head and an
 * item head and hands it to the parent.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.CMSMenuBar.OnTabClickedListener;
import com.beldevo.skin.CMSMenuBar.QTab;
import com.beldevo.skin.ChooseTimePeriodView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.DropView.DropViewClick;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.util.ArrayList;

public class ScheduleConfigure extends BaseConfigure {
	/**
	 * Tags 1000 to 1002 mark the three tabs and 1003 and 1004 mark the two drop views, so one
	 * listener can tell its sources apart by getTag().
	 */
	public static final int  SCHEDULE_BASE_SCHEDULE_ID = 1000;
	public static final int SCHEDULE_MOTION_SCHEDULE_ID = SCHEDULE_BASE_SCHEDULE_ID+1;
	public static final int SCHEDULE_SENSOR_SCHEDULE_ID = SCHEDULE_BASE_SCHEDULE_ID+2;
	public static final int SCHEDULE_CHANNEL_COMBO_ID        = SCHEDULE_BASE_SCHEDULE_ID+3;
	public static final int SCHEDULE_COPY_COMBO_ID        = SCHEDULE_BASE_SCHEDULE_ID+4;
	
	
	/**
	 * Starts at -1 so the first tab click always differs from it; clicking the tab already shown
	 * does nothing.
	 */
	int iLastMenuID = -1;
	private TextView m_iTitleView;
	AbsoluteLayout m_iBaseViewLayout;
	private CMSMenuBar m_iBottomTabBar;
		
	private float m_iWidthDensity;
	private float m_iHeightDensity;
	private int m_iViewWidth, m_iViewHeight;
	
	DropView m_pScheduleChannelCombo;
	ChooseTimePeriodView[]	m_pScheduleView;
	DropView m_pScheduleCopyCombo;
	
	/**
	 * All channels of the current tab back to back, each WEEK_SCHEDULE.GetSize() bytes long;
	 * channel n starts at n times that size.
	 */
	byte[] m_pScheduleData;
	int      m_iScheduleLength;
	int      m_iLastSelectChannel;
	private  Context mContext;
	private OnTabClickedListener m_iMenuBarClick = new OnTabClickedListener(){

		@Override
		public void onClick(QTab iTab) {
			String strTitle = "";
			int iMenuID = (Integer)iTab.getTag();
			if(iMenuID != iLastMenuID)
			{
				if(m_iBaseViewLayout != null)
				{
					// Dropping the layout and nulling the field makes the next data arrival run
					// InitUI instead of UpdateUI, so the views are rebuilt for the new tab.
					m_iBaseViewLayout.removeAllViews();
					removeView(m_iBaseViewLayout);
					m_iBaseViewLayout = null;
				}
				ShowProgressView();
				iLastMenuID = iMenuID;
				switch(iMenuID)
				{
				case SCHEDULE_BASE_SCHEDULE_ID:
					strTitle = getContext().getString(R.string.Configure_Schedule_UI_Schedule);
					break;
				case SCHEDULE_MOTION_SCHEDULE_ID:
					strTitle = getContext().getString(R.string.Configure_Schedule_UI_Motion);
					break;
				case SCHEDULE_SENSOR_SCHEDULE_ID:
					strTitle = getContext().getString(R.string.Configure_Schedule_UI_Sensor);
					break;
				default:
					break;
				}
				m_iTitleView.setText(strTitle);
				// Reads the tag of the bar's current tab, so this relies on the bar having
				// switched to the clicked tab before this listener runs.
				QueryConfigureItem(false);	
			}
		}
		
	};
	
	private DropView.DropViewClick m_iDropViewClick= new DropViewClick()
	{
		@Override
		public void onItemClick(DropView parent, BaseAdapter adapter, int paramInt,
				long lID) {
			// The tag is the ID set in InitUI; only the channel combo is acted on, and the copy
			// combo is read only when its button is pressed.
			int iTag = (Integer) parent.getTag();
			ComboBoxNotify(iTag);
		}
	};
	
	/*Build the views on first data arrival, refresh them afterwards*/
	private Handler m_iUIHandler = new Handler()
	{
		// Handler() with no arguments binds to the looper of the thread that builds this view, so
		// InitUI and UpdateUI run there; msg.what is never read.
		@Override
		public void handleMessage(Message msg) {
			if(m_iBaseViewLayout == null)
				InitUI();
			else
				UpdateUI();
		}
	};
	
	public ScheduleConfigure(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void SetupLayout() {
		m_iViewWidth = getLayoutParams().width;
		m_iViewHeight = getLayoutParams().height;
		
		// Scale factors against a 480 by 800 reference; at 960 by 1600 both are 2.0 and every
		// hard-coded offset below doubles.
		m_iWidthDensity = m_iViewWidth/480.0f;
		m_iHeightDensity = m_iViewHeight/800.0f;
		
	    /*Add title to view*/
	    int iTitleWidth = m_iViewWidth, iTitleHeight = ViewPositionDefine.ComputeXScale(40);
	    int iTitleLeft = 0+(int)(10.0f*m_iWidthDensity), iTitleTop = DEFAULT_BTN_HEIGHT+(int)(5.0f*m_iHeightDensity);
	    m_iTitleView = AddTextViewToLayOut(getContext(), this, getContext().getString(R.string.Configure_Schedule_UI_Schedule), iTitleWidth, iTitleHeight, iTitleLeft/2, iTitleTop, 1);
	    m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
	    m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
	    
	    /*Add menu list*/
	    int iMenuWidth = m_iViewWidth/8, iMenuHeight =  DEFAULT_BOTTOM_BTN_HEIGHT;
	  
	    int iMenuTop = m_iViewHeight - iMenuHeight;
	    /*Add menubar to the view*/
	   
	    AbsoluteLayout naviLayout = AddOneABSLayout(mContext, this, m_iViewWidth, iMenuHeight, 0, iMenuTop);
	    AddBGImageToView(getContext(), naviLayout, R.drawable.tableback, m_iViewWidth, iMenuHeight, 0, 0);
	    // Three tabs, each an eighth of the width, centred: at width 480 each tab is 60, the bar
	    // 180, and its left edge (480 - 180) / 2 = 150.
	    m_iBottomTabBar = AddMenuBarToLayout(mContext, naviLayout, iMenuWidth*3, iMenuHeight, (m_iViewWidth-iMenuWidth*3)/2, 0, 1);
	    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iMenuWidth, iMenuHeight);
	    param.width = iMenuWidth;
	    param.height = iMenuHeight;
	    param.weight = 1;
	    param.leftMargin = 1;
	    m_iBottomTabBar.setTabLayoutParams(param);
	    QTab tab = m_iBottomTabBar.newTab();
	    tab.setText(getContext().getString(R.string.Configure_Schedule_UI_Schedule));
	    tab.setTag(SCHEDULE_BASE_SCHEDULE_ID);
	    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
	    tab.setIcon(R.drawable.cfg_schedule_schedule, R.drawable.cfg_schedule_schedule);
	    m_iBottomTabBar.addTab(tab);
	    tab = m_iBottomTabBar.newTab();
	    tab.setText(getContext().getString(R.string.Configure_Schedule_UI_Motion));
	    tab.setTag(SCHEDULE_MOTION_SCHEDULE_ID);
	    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
	    tab.setIcon(R.drawable.cfg_schedule_motion, R.drawable.cfg_schedule_motion);
	    m_iBottomTabBar.addTab(tab);
	    tab = m_iBottomTabBar.newTab();
	    tab.setText(getContext().getString(R.string.Configure_Schedule_UI_Sensor));
	    tab.setTag(SCHEDULE_SENSOR_SCHEDULE_ID);
	    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
	    tab.setIcon(R.drawable.cfg_schedule_sensor, R.drawable.cfg_schedule_sensor);
	    m_iBottomTabBar.addTab(tab);
	    m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
	    // Has to follow the addTab calls, because QueryConfigureItem reads the tag of the bar's
	    // current tab.
	    QueryConfigureItem(false);	
	    ShowProgressView();
	}
	
	/**
	 * Maps the current tab to one item ID and asks the parent for it, for the stored values or,
	 * with bDefault true, for defaults; an unknown tag sends an empty list. Nothing is sent when
	 * there is no parent.
	 */
	private void QueryConfigureItem(boolean bDefault)
	{
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		int iConfigureItem = 0;
		QTab pCurrentTab = m_iBottomTabBar.getTab();
		iConfigureItem = (Integer) pCurrentTab.getTag();
		switch(iConfigureItem)
		{
		case SCHEDULE_BASE_SCHEDULE_ID:
			pConfigureList.add(0x0501);
			break;
		case SCHEDULE_MOTION_SCHEDULE_ID:
			pConfigureList.add(0x0502);
			break;
		case SCHEDULE_SENSOR_SCHEDULE_ID:
			pConfigureList.add(0x0503);
			break;
			default: break;
		}
		if(m_iParent!=null)
			m_iParent.RequestConfigureItemParams(pConfigureList, bDefault);
		pConfigureList.clear();
	}
	
	/**
	 * Runs once per tab, on the first data that arrives after the layout was dropped, and shows
	 * channel 0 when it ends.
	 */
	private void InitUI()
	{
		/*Init Channel Combo box*/
		ArrayList<ComboItem> pChannelArray = new ArrayList<ComboItem>();
		int i = 0;
		// Channel combo values are 0-based channel indexes, labelled from 1: value 0 shows as
		// channel 1.
		for (i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = getContext().getString(R.string.Configure_Channel)+(pItem.iItemValue+1);
			pChannelArray.add(pItem);
		}
		ArrayList<ComboItem> pCopyChannelArray = new ArrayList<ComboItem>();
		ComboItem item = new ComboItem();
        item.iItemString = getContext().getString(R.string.Configure_Schedule_All);
        item.iItemValue = 0;
        pCopyChannelArray.add(item);
        // Copy combo value 0 means all channels and value n means channel n - 1, so its labels and
        // values match; CopyResponse undoes the shift.
        for (i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i+1;
			pItem.iItemString = getContext().getString(R.string.Configure_Channel)+(pItem.iItemValue);
			pCopyChannelArray.add(pItem);
		}
		
		/*Init the view width and height*/
		int DEFAULT_VIEW_LEFT = (int)(10.0f*m_iWidthDensity),  DEFAULT_VIEW_TOP = (int)(10.0f*m_iHeightDensity);
		// Space between the title and the bottom bar, less the top button strip.
		int iViwHeight = m_iViewHeight - m_iTitleView.getLayoutParams().height -  m_iBottomTabBar.getLayoutParams().height - DEFAULT_BTN_HEIGHT;
		int iViewTop = m_iTitleView.getLayoutParams().height + DEFAULT_BTN_HEIGHT;
		 int iNaviHeight = (int)(30.0f*m_iHeightDensity), iDropHeight = (int)(50.0f*m_iHeightDensity), iViewHeight = (int)(40.0f*m_iHeightDensity);
	     int iTimeLeft = (int)(0.2*m_iViewWidth), iCopyLeft = (int)(0.5*m_iViewWidth)-DEFAULT_VIEW_LEFT, iBtnWidth = (int)(0.3*m_iViewWidth)-DEFAULT_VIEW_LEFT;
	     int iViewWidth = m_iViewWidth-4*DEFAULT_VIEW_LEFT;
		/*Init Channel layout*/
		m_iBaseViewLayout = AddOneABSLayout(getContext(), this, m_iViewWidth, iViwHeight, 0, iViewTop);
		int iTopPosition = 0;
		m_pScheduleChannelCombo = AddDropViewToLayout(getContext(),m_iBaseViewLayout,iViewWidth, iDropHeight, m_iViewWidth, (int)(200.0f*m_iHeightDensity), true, 2*DEFAULT_VIEW_LEFT, iTopPosition, 1);
		m_pScheduleChannelCombo.setTag(SCHEDULE_CHANNEL_COMBO_ID);
		m_pScheduleChannelCombo.setValues(pChannelArray);
		// get(0) throws when m_iVideoCount is 0, so at least one channel is needed.
		m_pScheduleChannelCombo.SetIntValue(pChannelArray.get(0).iItemValue);
		m_pScheduleChannelCombo.setItemInterface(m_iDropViewClick);
		
		iTopPosition+=(iDropHeight+DEFAULT_VIEW_TOP);
		m_pScheduleView = new ChooseTimePeriodView[7];
		String[] pWeekArray = new String[7];
	    pWeekArray[0] = getContext().getString(R.string.Configure_Schedule_Week_Sun);
	    pWeekArray[1]= getContext().getString(R.string.Configure_Schedule_Week_Mon);
	    pWeekArray[2] = getContext().getString(R.string.Configure_Schedule_Week_Tue);
	    pWeekArray[3] = getContext().getString(R.string.Configure_Schedule_Week_Wed);
	    pWeekArray[4] = getContext().getString(R.string.Configure_Schedule_Week_Thu);
	    pWeekArray[5] = getContext().getString(R.string.Configure_Schedule_Week_Fri);
	    pWeekArray[6] = getContext().getString(R.string.Configure_Schedule_Week_Sat);
	    System.out.println("AlarmConfigure iViewWidth is "+iViewWidth);
		// Each day takes a label row and then its timeline; at height density 1.0 that is 30 + 40
		// = 70 px, or 490 px for the week.
		for(i = 0; i < 7; i++)
		{
			AddTimeLineToLayout(getContext(), m_iBaseViewLayout, pWeekArray[i],iViewWidth, iNaviHeight, DEFAULT_VIEW_LEFT, iTopPosition, 1);
			iTopPosition+=iNaviHeight;
			// Timelines are indented by a tenth of the width, leaving room for nothing to the left
			// of the bar.
			m_pScheduleView[i] = AddTimePeriodToLayout(getContext(), m_iBaseViewLayout, iViewWidth-iViewWidth/10, iViewHeight, DEFAULT_VIEW_LEFT+iViewWidth/10, iTopPosition, 1);
			iTopPosition+=iViewHeight;
		}
		
		TextView pCopyNaviView = AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Schedule_Copy_Set), iViewWidth, iNaviHeight, DEFAULT_VIEW_LEFT, iTopPosition, 1);
		pCopyNaviView.setTextSize(GlobalUnit.m_SubTitleSize);
		iTopPosition+=(iNaviHeight+DEFAULT_VIEW_TOP);

		TextView pCopyTextView = AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Schedule_Copy_ChannelFormat), iTimeLeft, iDropHeight, 0, iTopPosition, 1);
		pCopyTextView.setGravity(Gravity.CENTER);
		m_pScheduleCopyCombo = AddDropViewToLayout(getContext(),m_iBaseViewLayout,iCopyLeft, iDropHeight, iTimeLeft, (int)(200.0f*m_iHeightDensity), true, iTimeLeft, iTopPosition, 1);
		
		Button pCopyBtn = AddButtonToLayout(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Schedule_Copy_Set), iBtnWidth, iDropHeight, iTimeLeft+iCopyLeft+DEFAULT_VIEW_LEFT, iTopPosition, 1);
		pCopyBtn.setGravity(Gravity.CENTER);
		pCopyBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				CopyResponse();
			}
			
		});
		m_pScheduleCopyCombo.setValues(pCopyChannelArray);
		m_pScheduleCopyCombo.SetIntValue(pCopyChannelArray.get(0).iItemValue);
		m_pScheduleCopyCombo.setTag(SCHEDULE_COPY_COMBO_ID);
		m_pScheduleCopyCombo.setDirection(1);
		// Matches the combo's first value, so ComboBoxNotify knows which channel the views hold.
		m_iLastSelectChannel = 0;
		SetDataToSchedule(m_iLastSelectChannel);
		HideProgressView();
	}
	
	/**
	 * Refreshes the views from fresh data for whatever channel the combo shows; edits not yet
	 * written back to the buffer are replaced.
	 */
	private void UpdateUI()
	{
		int iChannel = m_pScheduleChannelCombo.GetIntValue();
		m_iLastSelectChannel = iChannel;
		SetDataToSchedule(m_iLastSelectChannel);
	}
	
	/**
	 * Each hour is a long whose low 60 bits are its minutes, and each set bit k of hour j marks
	 * minute j*60+k as a one-minute span. For example, hour 2 with value 5 (bits 0 and 2) marks
	 * minutes 120 and 122.
	 */
	private void SetDataToSchedule(int iChannel)
	{
		// Offset is the channel's slot: channel 2 starts at 2 * WEEK_SCHEDULE.GetSize().
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize()*iChannel);
		
		for(int i = 0; i < 7; i++)
	    {
			m_pScheduleView[i].ClearSchedule();
			for(int j = 0; j < 24; j++)
			{
				long lHour = channelSchedule.week[i].hour[j];
				long lMask = 0x00000001;
				for(int k = 0; k < 60; k++)
				{
					// Shifts bit k down to bit 0 and masks it, so only that minute is tested.
					if(((lHour>>k)&lMask) == 1)
						m_pScheduleView[i].SetSchelude(j*60+k, j*60+k+1);
				}
			}
			// Called once per day after all its minutes have been set.
			m_pScheduleView[i].EndSendSchelude();
		}
	}
	
	/**
	 * Writes the schedule shown now into the chosen slot, or into every slot for value 0. This
	 * only changes m_pScheduleData; the device gets it when SaveResponse runs.
	 */
	private void CopyResponse()
	{
		int iSelectItem = m_pScheduleCopyCombo.GetIntValue();
		if(iSelectItem == 0)
		{
			int iChannelCount = m_iParent.m_iVideoCount;
			for(int i = 0; i < iChannelCount; i++)
			{
				SaveCurrentScheduleToChannel(i);
			}
		}
		else if(iSelectItem > 0)
		{
			int iCopytoChannel = iSelectItem-1;
			SaveCurrentScheduleToChannel(iCopytoChannel);
		}
	}
	
	/**
	 * The inverse of SetDataToSchedule: it reads each minute of the views back into bits and
	 * writes the channel's slot in m_pScheduleData.
	 */
	private void SaveCurrentScheduleToChannel(int iChannel)
	{
		// The slot is parsed first so the struct is complete when it is written back; only the
		// hour values are replaced.
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize()*iChannel);
		for(int i = 0; i < 7; i++)
	    {
			for(int j = 0; j < 24; j++)
			{
				// lMask is a long, so lMask << 59 stays in range. Minutes 0 and 59 on give 1 | (1L
				// << 59).
				long lHourValue = 0, lMask = 0x00000001;
				for(int k = 0; k < 60; k++)
				{
					boolean bValue = m_pScheduleView[i].GetSchelude(j*60+k);
					if (bValue == true)
					{
						lHourValue |= (lMask << k);
					}
				}
				channelSchedule.week[i].hour[j] = lHourValue;
			}
		}
		
		// Writes to the same offset that was parsed, so no other channel's bytes change.
		CombinedData.combinedDataWeekSchedule(channelSchedule, m_pScheduleData, WEEK_SCHEDULE.GetSize()*iChannel);
	}
	
	/**
	 * The views still hold the previous channel here, so they are written back under
	 * m_iLastSelectChannel before the new channel's data is loaded over them.
	 */
	private void ComboBoxNotify(int iTag) {
		if(iTag == SCHEDULE_CHANNEL_COMBO_ID)
		{
			int iSelectChannel = m_pScheduleChannelCombo.GetIntValue();
			if (iSelectChannel != m_iLastSelectChannel) {
				SaveCurrentScheduleToChannel(m_iLastSelectChannel);
			}
			m_iLastSelectChannel = iSelectChannel;
			SetDataToSchedule(iSelectChannel);
		}
	}
	@Override
	public void DefaultResponse() {
		// Asks for defaults for the current tab; the reply comes back through the same path as a
		// normal query.
		QueryConfigureItem(true);
	}

	@Override
	public void SaveResponse() {
		// The channel on screen is written back first, or its latest edits would be left out of
		// the buffer being sent.
		int iSelectChannel = m_pScheduleChannelCombo.GetIntValue();
		SaveCurrentScheduleToChannel(iSelectChannel);
		int iCount = m_iParent.m_iVideoCount;
		int iBufferPosition = 0, iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		// The block carries a single item holding all channels of the current tab.
		blockhead.ItemNum = 1;
		blockhead.netcfgver = 3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		NCFG_ITEM_HEAD schedule = new NCFG_ITEM_HEAD();
		QTab pSelectTab = m_iBottomTabBar.getTab();
		switch((Integer)pSelectTab.getTag())
		{
		case SCHEDULE_BASE_SCHEDULE_ID:
			schedule.itemID = 0x0501;
			break;
		case SCHEDULE_MOTION_SCHEDULE_ID:
			schedule.itemID = 0x0502;
			break;
		case SCHEDULE_SENSOR_SCHEDULE_ID:
			schedule.itemID = 0x0503;
			break;
		}
		
		// One sub-record per channel: with 4 channels, len = 4 * WEEK_SCHEDULE.GetSize(). The
		// buffer is the block head, then the item head, then m_pScheduleData.
		schedule.num = (short) iCount;
		schedule.subLen = (short) WEEK_SCHEDULE.GetSize();
		schedule.len = schedule.num*schedule.subLen;
		iTotalLen += (NCFG_ITEM_HEAD.GetSize()+schedule.len);
		
		byte[] pCommandBuffer = new byte[iTotalLen];
		
		iBufferPosition = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, iBufferPosition);
		iBufferPosition =  CombinedData.combinedNcfgItemHead(schedule, pCommandBuffer, iBufferPosition);
		// Copies the whole schedule buffer in after the two heads.
		ServerTool.le_byteArray2byteArray(m_pScheduleData, pCommandBuffer, iBufferPosition);
		
		if(m_iParent!=null)
		m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		pCommandBuffer = null;
	}

	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		Log.e("ScheduleConfigure", "Base_QueryConfigureParams,the buffer length is "+iDataLen);
		if(pDataBuffer != null && iDataLen > 0)
		{
			int iPosition = 0;
			NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
			if(pBlockHead.ItemNum > 0)
			{
				iPosition+=NCFG_BLOCK_HEAD.GetSize();
				// The payload size is the total minus all heads: with one item, iDataLen minus one
				// block head and one item head.
				byte[] pRealData = new byte[iDataLen-iPosition-(pBlockHead.ItemNum*NCFG_ITEM_HEAD.GetSize())];
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData, iPosition+(pBlockHead.ItemNum*NCFG_ITEM_HEAD.GetSize()));
				for(int i = 0; i < pBlockHead.ItemNum; i++)
				{
					NCFG_ITEM_HEAD pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer,iPosition);
					OnConfigureCommand(pItemHead.itemID,pRealData,pItemHead.len, pItemHead.num);
					// Reuses the copy call with the item's length as offset, so the next item's
					// payload is read from the front of pRealData.
					ServerTool.le_byteArray2Array(pRealData, pRealData,pItemHead.len);
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
	}
	
	/**
	 * Each of the three IDs replaces m_pScheduleData with the first iLength bytes and posts to the
	 * UI handler; other IDs are ignored. iItemNum is not read.
	 */
	private void OnConfigureCommand(short iConfigureItem, byte[] pData, int iLength, int iItemNum)
    {
		Log.e("ScheduleConfigure", "iConfigureItem is "+iConfigureItem+" and the iLength is "+iLength);
        switch (iConfigureItem)
        {
        case 0x0501:
        	if(m_pScheduleData != null)
        	{
        		m_pScheduleData = null;
        	}
        	m_pScheduleData = new byte[iLength];
            if(m_pScheduleData != null)
            {
            	ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
            	m_iScheduleLength = iLength;
            }
            m_iUIHandler.sendEmptyMessage(SCHEDULE_BASE_SCHEDULE_ID);
            break;
        case 0x0502:
        	if(m_pScheduleData != null)
        	{
        		m_pScheduleData = null;
        	}
        	m_pScheduleData = new byte[iLength];
            if(m_pScheduleData != null)
            {
            	ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
            	m_iScheduleLength = iLength;
            }
            m_iUIHandler.sendEmptyMessage(SCHEDULE_MOTION_SCHEDULE_ID);
            break;
        case 0x0503:
        	if(m_pScheduleData != null)
        	{
        		m_pScheduleData = null;
        	}
        	m_pScheduleData = new byte[iLength];
            if(m_pScheduleData != null)
            {
            	ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
            	m_iScheduleLength = iLength;
            }
            m_iUIHandler.sendEmptyMessage(SCHEDULE_SENSOR_SCHEDULE_ID);
            break;
        default:
            break;
        }
    }

}
