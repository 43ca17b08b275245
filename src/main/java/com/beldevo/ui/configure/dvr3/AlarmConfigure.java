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
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.ChooseTimePeriodView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Configuration page for alarm settings (sensors, motion, outputs, schedules,
 * PTZ presets and cruises).
 */
public class AlarmConfigure extends BaseConfigure implements VideoViewInterface
{
	static final int SIZEOFBYTE = 1;
	static final int SIZEOFSHORT = 2;
	static final int SIZEOFINT   = 4;
	static final int SIZEOFLONG  = 8;
	// ID defined for BottomTabBar
	static final int ALARM_MOTION_ID        = 1000;
	static final int ALARM_MOTION_SCHEDULE_ID = 1001;
	static final int ALARM_SENSOR_ID        = 1002;
	static final int ALARM_SENSOR_SCHEDULE_ID=1003;
	static final int ALARM_VIDEOLOSS_ID     = 1004;
	static final int ALARM_OTHER_ID         = 1005;
	static final int ALARM_OUT_ID           = 1006;
	static final int ALARM_OUT_SCHEDULE_ID  = 1007;
	
	static final int ALARM_MOTION_CHOOSE_ALL_ID=1008;
	
	static final int ALARM_MOTION_TRIGGER_BTN_ID = 2000;
	static final int ALARM_MOTION_TRIGGER_SAVE   = 2001;
	static final int ALARM_MOTION_TRIGGER_CANCEL = 2002;
	static final int ALARM_MOTION_AREA_BTN_SAVE_ID   = 2100;
	static final int ALARM_MOTION_AREA_BTN_CANCEL_ID = 2101;
	
	static final int ALARM_TRIGGER_TYPE_ID  = 2200;
	static final int ALARM_AREA_CHANNEL_ID  = 2300;
	static final int ALARM_AREA_SENSE_ID    = 2301;
	static final int ALARM_ALARM_SCHEDULE_CHANEL_ID = 2302;
	static final int ALARM_ALARM_SCHEDULE_COPY_ID = 2303;
	
	static final int ALARM_SENSOR_CHOOSE_ALL_ID=2400;
	static final int ALARM_SENSOR_TRIGGER_BTN_ID = 2401;
	
	static final int ALARM_OTHER_TRIGGER_SAVE   = 2500;
	static final int ALARM_OTHER_TRIGGER_CANCEL = 2501;
	
	static final int ALARM_MOTION_AREA_BTN_ID = 2600;
	
	private int                   m_iScheduleLength;
	private float                     m_iHeightDensity;
	private float                     m_iWidthDensity;
	private AbsoluteLayout			  m_iBaseViewLayout;
	private CMSMenuBar		  		  m_iBottomTabBar;
	private TextView				  m_iTitleView;
	VideoView m_Player;
	
	private int					  	  m_iViewWidth;
	private int					  	  m_iViewHeight;
	private boolean					  m_bDefault;
	private byte					  m_pScheduleData[];
	// ----------- sensor alarm ----------
	private int[]					  m_lSensorEnable;
	private int[]					  m_lSensorType;
	private int[]					  m_lAlarmToEmail;
	private int[]					  m_lAlarmToBuzz;
	private long[]					  m_lAlarmToRecord;
	private long[]					  m_lAlarmToOutput;
	private TO_PTZ[]           m_lAlarmToPTZ;
	private int[]					  m_lSensorHoldTime;
	private int[]					  m_lMotionEnable;
	private MOTION_DETECT_INFO[]  m_lAlarmArea;
	private int 					  m_lMotionHoldTime[];
	private String					  m_lSensorName[];
	private long[]					  m_lAlarmToBigview;
	
	private int[]					  m_lAlarmOutHoldTime;
	private String					  m_lAlarmOutName[];
	
	private int 					  m_lBuzzerEnable;
	private int 					  m_lBuzzerHoldTime;
	private int						  m_lSensorNameMaxLen;
	private int						  m_lArarmOutNameMaxLen;
	private int						  m_lTriggerDiskSize;
	
	ArrayList<ComboItem>			  m_iMotionHoldTimeList;
	
	int                             m_iFrameChannel;
	int                             m_iLastSelectChannel;
	int                             m_iTriggerChannel;
	
	private AbsoluteLayout 			  m_pTriggerView;
	private AbsoluteLayout 			  m_pAreaView;
	AreaView                          m_pAreaSetView;
	DropView                          m_pAreaChannelCombo;
	DropView                          m_pAreaSenseCombo;
	
	// Schedule Setting
    ChooseTimePeriodView  m_pScheduleView[];
	DropView m_pScheduleChannelCombo;
	DropView m_pScheduleCopyCombo;
	DropView m_pAlarmOutHoldTimeCombo;
	ArrayList<ComboItem>            m_pHoldComboArray;
	
	EditText			  m_pAlarmOutName[];
	DropView m_pAlarmOutTime[];
	ArrayList<ComboItem>            m_pSensorComboArray;
	
	// Sensor
	EditText			  m_pSensorName[];
	EditText			  m_pSensorNameAll;
	Button				  m_pSensorTrigger[];
	Button				  m_pSensorTriggerAllBtn;
	DropView              m_pSensorHold[];
	DropView              m_pSensorHoldAllCombo;
	UICheckBox			  m_pSensorEnable[];
	UICheckBox			  m_pSensorEnableAll;
	DropView              m_pSensorType[];
	DropView              m_pSensorTypeAllCombo;
	UICheckBox			  m_pSensorChooseAll;
	
	// Motion detect
	private UICheckBox            m_pMotionEnableAll;
	private DropView 			  m_pMotionHoldTimeAll;
	private Button[]			  m_pMotionAreaBtn;
	private UICheckBox[]          m_pMotionEnableCheck;
	private DropView[]			  m_pMotionHoldTimeCombo;
	private Button[]              m_pMotionTriggerBtn;
	private UICheckBox 			  m_pMotionChooseAll;
	
	DropView 					  m_pTiggerTypeCombo[];
	DropView					  m_pTiggerNoCombo[];
	UICheckBox                    m_pTiggerEmail;
	UICheckBox                    m_pTiggerRecord[];
	UICheckBox                    m_pTiggerAlarmOut[];
    UICheckBox 					  m_pTiggerBuzz;
	DropView 					  m_pTiggerFullscreen;
	
	
	//Other Alarm
	UICheckBox m_pAlarmOutBuzzerEnable;
	
	UICheckBox    m_pAlarmOtherTiggerEmail;
	UICheckBox    m_pAlarmOtherTiggerAlarmOut;
	UICheckBox    m_pAlarmOtherTiggerBuzz;
	DropView      m_pAlarmOtherTiggerDiskCombo;

	int m_iLastMenuID=ALARM_MOTION_ID;

	private CMSMenuBar.OnTabClickedListener m_iBottomChooseClick = new CMSMenuBar.OnTabClickedListener() 
	{
		
		@Override
		public void onClick(CMSMenuBar.QTab pTab) 
		{
			int iID = (Integer)pTab.getTag();
			if(iID==m_iLastMenuID) return;
			m_iLastMenuID=iID;
			if (m_iBaseViewLayout != null)
			{
				m_iBaseViewLayout.removeAllViews();
				removeView(m_iBaseViewLayout);
				m_iBaseViewLayout = null;				
			}
			ShowProgressView();
			CancelTrigger();
			CancelOtherAlarmTrigger();
			CancelArea();
			
			String showString="";
			switch(iID)
			{
			case ALARM_MOTION_SCHEDULE_ID:
				showString=getContext().getString(R.string.Configure_Alarm_UI_MotionSchedule);
				break;
			case ALARM_SENSOR_SCHEDULE_ID:
				showString=getContext().getString(R.string.Configure_Alarm_UI_SensorSchedule);
				break;
			case ALARM_OUT_SCHEDULE_ID:
				showString=getContext().getString(R.string.Configure_Alarm_UI_AlarmOutSchedule);
				break;
			}
			
			
			m_iTitleView.setText(showString);
			QueryConfigureItem(false);
		}
	};

	private View.OnClickListener m_iOtherAlarmSetClick =new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			if (m_iBaseViewLayout != null)
			{
				m_iBaseViewLayout.setVisibility(View.INVISIBLE);	
			}
			ShowProgressView();
			InitOtherAlarmTrigger((Integer)v.getTag());
			
		}
	};
	private View.OnClickListener m_iMotionTriggerSetClick =new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			if((Integer)v.getTag() >=ALARM_MOTION_TRIGGER_BTN_ID &&  (Integer)v.getTag() <ALARM_MOTION_TRIGGER_BTN_ID+m_iParent.m_iVideoCount)
			{
				int iID=(Integer)v.getTag()-ALARM_MOTION_TRIGGER_BTN_ID;
				ShowProgressView();
				InitTriggerUI(iID);
			}
			else if((Integer)v.getTag() >=ALARM_MOTION_AREA_BTN_ID &&  (Integer)v.getTag() <ALARM_MOTION_AREA_BTN_ID+m_iParent.m_iVideoCount)
			{
				int iID=(Integer)v.getTag()-ALARM_MOTION_AREA_BTN_ID;
				ShowProgressView();
				InitAreaUI(iID);
			}
			else if((Integer)v.getTag() >=ALARM_SENSOR_TRIGGER_BTN_ID &&  (Integer)v.getTag() <ALARM_SENSOR_TRIGGER_BTN_ID+m_iParent.m_iSensorCount)
	{
		int iID=(Integer)v.getTag()-ALARM_SENSOR_TRIGGER_BTN_ID;
		ShowProgressView();
		InitTriggerUI(iID);
	}
			else if((Integer)v.getTag()==ALARM_SENSOR_TRIGGER_BTN_ID +m_iParent.m_iSensorCount)
			{
				int iID=ALARM_SENSOR_TRIGGER_BTN_ID +m_iParent.m_iSensorCount;
				ShowProgressView();
				InitTriggerUI(iID);
			}
			if (m_iBaseViewLayout != null)
			{
				m_iBaseViewLayout.setVisibility(View.INVISIBLE);	
			}
		}
	};

	
	private UICheckBoxInterface m_iChooseAllClick =new UICheckBoxInterface()
	{
		
		@Override
		public void UICheckBoxInterface_Clicked(int iChannel, boolean bCheckState) 
		{
			CheckBoxNotify(bCheckState);
		}
	};
	int m_iAreaChannel=-1;
	private ArrayList<PresetAtom> m_PtzPointArray = new ArrayList<PresetAtom>();
	
	private View.OnClickListener m_iMotionAreaClick =new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			switch((Integer)v.getTag())
			{
			case ALARM_MOTION_AREA_BTN_SAVE_ID:
				SaveArea();
				break;
			case ALARM_MOTION_AREA_BTN_CANCEL_ID:
				CancelArea();
				break;
			}
		}
	};
	private View.OnClickListener m_iMotionTriggerClick =new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			int iID=(Integer)v.getTag();
			switch(iID)
			{
			case ALARM_MOTION_TRIGGER_SAVE:
				SaveTrigger();
				break;
			case ALARM_MOTION_TRIGGER_CANCEL:
				CancelTrigger();
				break;
			case ALARM_OTHER_TRIGGER_SAVE:
				SaveOtherAlarmTrigger();
				break;
			case ALARM_OTHER_TRIGGER_CANCEL:
				CancelOtherAlarmTrigger();
				break;
			}
		}
	};
	private boolean m_bSupportDiskWarning = true;
	ArrayList<CruiseAtom> m_PtzCruiseArray = new ArrayList<CruiseAtom>();
	
	// Builds the page of the chosen tab the first time, refreshes it afterwards
	private Handler m_iUIhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case ALARM_MOTION_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupMotionUI();
					break;
				}
				UpdateMotionUI();
				break;
			case ALARM_MOTION_SCHEDULE_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupMotionScheduleUI();
					break;
				}
				UpdateMotionScheduleUI();
				break;
			case ALARM_SENSOR_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupSensorUI();
					break;
				}
				UpdateSensorUI();
				break;
			case ALARM_SENSOR_SCHEDULE_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupSensorScheduleUI();
					break;
				}
				UpdateSensorScheduleUI();
				break;
			case ALARM_VIDEOLOSS_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupVideoLossUI();
				}
				break;
			case ALARM_OTHER_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupOtherUI();
				}
				break;
			case ALARM_OUT_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupOutUI();
					break;
				}
				UpdateOutUI();
				break;
			case ALARM_OUT_SCHEDULE_ID:
				if (m_iBaseViewLayout == null)
				{
					SetupOutScheduleUI();
					break;
				}
				UpdateOutScheduleUI();
				break;
			}
		}
	};
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick()
	{
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter, int position, long id) 
		{
			int iTag=(Integer)view.getTag();
			ComboBoxNotify(iTag);
		}
	};
	private Context mContext;
	
	public AlarmConfigure(Context context) 
	{
		super(context);
		this.mContext = context;
	}
	
	@Override
	public void SetupLayout()
	{
		m_iViewWidth=getLayoutParams().width;
		m_iViewHeight=getLayoutParams().height;
		m_iWidthDensity=m_iViewWidth/480.0f;
		m_iHeightDensity=m_iViewHeight/800.0f;
		
		int titleHeight=ViewPositionDefine.ComputeXScale(40);
		int titleLeft=(int)(10*m_iWidthDensity);
		int titleTop=DEFAULT_BTN_HEIGHT+(int)(10*m_iHeightDensity);
		m_iTitleView=AddTextViewToLayOut(getContext(), this, getContext().getText(R.string.Configure_Alarm_UI_Motion).toString(), m_iViewWidth, titleHeight, titleLeft/2, titleTop, 1);
		m_iTitleView.setGravity(16);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
		
		int iTabCount=8;
		if(m_iParent.m_iParent.IsNVRDevice())
		{
			iTabCount=7;
		}
		else if(m_iParent.m_iParent.IsAlarmDevice())
		{
			iTabCount=5;
		}
		int tabarWidth=m_iViewWidth/8;
		int tabarHeight=DEFAULT_BOTTOM_BTN_HEIGHT;
		int tabarTop=m_iViewHeight-tabarHeight;
		AbsoluteLayout naviLayout=AddOneABSLayout(mContext, this, m_iViewWidth, tabarHeight, 0, tabarTop);
		AddBGImageToView(getContext(), naviLayout, R.drawable.tableback, m_iViewWidth, tabarHeight, 0, 0);
		m_iBottomTabBar=AddMenuBarToLayout(mContext, naviLayout, tabarWidth*iTabCount, tabarHeight, (m_iViewWidth-iTabCount*tabarWidth)/2, 0, 1);
		LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(tabarWidth, tabarHeight);
		l.width=tabarWidth;
		l.height=tabarHeight;
		l.weight=1.0f;
		l.leftMargin=1;
		m_iBottomTabBar.setTabLayoutParams(l);
		
		CMSMenuBar.QTab tab1=m_iBottomTabBar.newTab();
		tab1.setText(getContext().getText(R.string.Configure_Alarm_UI_Motion).toString());
		tab1.setTag(ALARM_MOTION_ID);
		tab1.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab1.setIcon(R.drawable.cfg_schedule_motion, R.drawable.cfg_schedule_motion);
		m_iBottomTabBar.addTab(tab1);
		
		CMSMenuBar.QTab tab21=m_iBottomTabBar.newTab();
		tab21.setText(getContext().getText(R.string.Configure_Alarm_UI_MotionSchedule).toString());
		tab21.setTag(ALARM_MOTION_SCHEDULE_ID);
		tab21.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab21.setIcon(R.drawable.cfg_alarm_motion_schedule, R.drawable.cfg_alarm_motion_schedule);
		m_iBottomTabBar.addTab(tab21);
		
		if(!m_iParent.m_iParent.IsAlarmDevice())
		{
			CMSMenuBar.QTab tab31=m_iBottomTabBar.newTab();
			tab31.setText(getContext().getText(R.string.Configure_Alarm_UI_Sensor).toString());
			tab31.setTag(ALARM_SENSOR_ID);
			tab31.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab31.setIcon(R.drawable.cfg_schedule_sensor, R.drawable.cfg_schedule_sensor);
			m_iBottomTabBar.addTab(tab31);
			
			CMSMenuBar.QTab tab41=m_iBottomTabBar.newTab();
			tab41.setText(getContext().getText(R.string.Configure_Alarm_UI_SensorSchedule).toString());
			tab41.setTag(ALARM_SENSOR_SCHEDULE_ID);
			tab41.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab41.setIcon(R.drawable.cfg_alarm_sensor_schedule, R.drawable.cfg_alarm_sensor_schedule);
			m_iBottomTabBar.addTab(tab41);
		}
		
		if(!m_iParent.m_iParent.IsNVRDevice())
		{
			CMSMenuBar.QTab tab51=m_iBottomTabBar.newTab();
			tab51.setText(getContext().getText(R.string.Configure_Alarm_UI_VideoLoss).toString());
			tab51.setTag(ALARM_VIDEOLOSS_ID);
			tab51.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab51.setIcon(R.drawable.cfg_alarm_videoloss, R.drawable.cfg_alarm_videoloss);
			m_iBottomTabBar.addTab(tab51);
		}
		
		CMSMenuBar.QTab tab61=m_iBottomTabBar.newTab();
		tab61.setText(getContext().getText(R.string.Configure_Alarm_UI_OtherAlarm).toString());
		tab61.setTag(ALARM_OTHER_ID);
		tab61.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab61.setIcon(R.drawable.cfg_alarm_other, R.drawable.cfg_alarm_other);
		m_iBottomTabBar.addTab(tab61);
		
		if(!m_iParent.m_iParent.IsAlarmDevice())
		{
			CMSMenuBar.QTab tab71=m_iBottomTabBar.newTab();
			tab71.setText(getContext().getText(R.string.Configure_Alarm_UI_AlarmOut).toString());
			tab71.setTag(ALARM_OUT_ID);
			tab71.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab71.setIcon(R.drawable.cfg_alarm_alarmout, R.drawable.cfg_alarm_alarmout);
			m_iBottomTabBar.addTab(tab71);
		}
		
		CMSMenuBar.QTab tab81=m_iBottomTabBar.newTab();
		tab81.setText(getContext().getText(R.string.Configure_Alarm_UI_AlarmOutSchedule).toString());
		tab81.setTag(ALARM_OUT_SCHEDULE_ID);
		tab81.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab81.setIcon(R.drawable.cfg_alarm_alarmout_schedule, R.drawable.cfg_alarm_alarmout_schedule);
		m_iBottomTabBar.addTab(tab81);
		
		m_iBottomTabBar.setOnTabClickedListener(m_iBottomChooseClick);
		m_iBottomTabBar.setSelectedTab(0);
		
		// Configuration items requested from the device for the first page
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		if(!m_iParent.m_iParent.IsNVRDevice())
		{
			int i;
			for(i=0;i<m_iParent.m_iVideoCount;i++)
			{
				pConfigureList.add(Integer.valueOf(63488+i));
			}
			for(i=0;i<m_iParent.m_iVideoCount;i++)
			{
				pConfigureList.add(Integer.valueOf(63552+i));
			}
		}
		pConfigureList.add(Integer.valueOf(64517));
		pConfigureList.add(Integer.valueOf(64518));
		if(m_iParent!=null)
		{
			m_iParent.RequestConfigureItemParams(pConfigureList, false);
		}
		ShowProgressView();
	}


	private void SetupMotionUI()
	{
		if (m_iBaseViewLayout != null)
		{
			m_iBaseViewLayout.removeAllViews();
			removeView(m_iBaseViewLayout);
			m_iBaseViewLayout = null;
		}
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_Motion));

		int iCount = m_iParent.m_iVideoCount;

		m_pMotionEnableCheck = new UICheckBox[iCount];
		m_pMotionHoldTimeCombo = new DropView[iCount];
		m_pMotionTriggerBtn = new Button[iCount];
		m_pMotionAreaBtn = new Button[iCount];
		String[] pHoldingTimeArray = new String[7]; 

		pHoldingTimeArray[0] = "5";
		pHoldingTimeArray[1] = "10";
		pHoldingTimeArray[2] = "20";
		pHoldingTimeArray[3] = "30";
		pHoldingTimeArray[4] = "60";
		pHoldingTimeArray[5] = "120";
		pHoldingTimeArray[6] = getContext().getString(R.string.Configure_Alarm_Motion_HoldTime_Alway);

		ComboItem pItem;
    	m_iMotionHoldTimeList = new ArrayList<ComboItem>();
    	for (int i = 0 ; i < pHoldingTimeArray.length ; i++)
    	{
    		pItem = new ComboItem();
    		pItem.iItemString = pHoldingTimeArray[i];
    		if (i == pHoldingTimeArray.length - 1)
    		{
    			// "always" entry
    			pItem.iItemValue = -1;
    		}
    		else
    		{
    			pItem.iItemValue = Integer.parseInt(pItem.iItemString);
    		}
    		m_iMotionHoldTimeList.add(pItem);
    	}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);

		int iViewHeight = m_iViewHeight - m_iTitleView.getLayoutParams().height - m_iBottomTabBar.getLayoutParams().height - DEFAULT_BTN_HEIGHT;   
		int iViewTop = m_iTitleView.getLayoutParams().height + DEFAULT_BTN_HEIGHT;

		final int iNaviTextHeight = (int) (30 * m_iHeightDensity);		
		int iContentHeight = (int) (50 * m_iHeightDensity);

		int iChannelWidth = (int)(m_iViewWidth * 0.10);  		
		int iMotionEnableWidth = (int)(m_iViewWidth * 0.15) - DEFAULT_LEFT;
		int iMotionHoldTimeWidth = (int)(m_iViewWidth * 0.35) - DEFAULT_LEFT;
		int iMotionTriggerWidth = (int)(m_iViewWidth * 0.20) - DEFAULT_LEFT;
		int iMotionAreaWidth = (int)(m_iViewWidth * 0.20) - DEFAULT_LEFT;

		final int iDropHeight = (int) (200 * m_iHeightDensity);

		int fTopPosition = DEFAULT_TOP;
		m_iBaseViewLayout = AddOneABSLayout(getContext(), AlarmConfigure.this, m_iViewWidth, iViewHeight, 0, iViewTop);
		int iTempLeft = 0; 
		//first step: create the navigation layout;		
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Channel), iChannelWidth, iNaviTextHeight, iTempLeft, fTopPosition, 1).setGravity(Gravity.CENTER);	
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Alarm_Motion_Enable), iMotionEnableWidth, iNaviTextHeight, iTempLeft + iChannelWidth, fTopPosition, 1).setGravity(Gravity.CENTER);	
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Alarm_Motion_HoldTime), iMotionHoldTimeWidth, iNaviTextHeight, iTempLeft + iChannelWidth + iMotionEnableWidth + DEFAULT_LEFT, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Alarm_Motion_Trigger), iMotionTriggerWidth, iNaviTextHeight, iTempLeft + iChannelWidth + iMotionEnableWidth + iMotionHoldTimeWidth + DEFAULT_LEFT * 2, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, getContext().getString(R.string.Configure_Alarm_Motion_Area), iMotionAreaWidth, iNaviTextHeight, iTempLeft + iChannelWidth + iMotionEnableWidth + iMotionHoldTimeWidth + iMotionTriggerWidth + DEFAULT_LEFT * 3, fTopPosition, 1).setGravity(Gravity.CENTER);
		
		fTopPosition += iNaviTextHeight + DEFAULT_TOP;
		//second,make the values;
		ScrollView scrollview = AddScrollViewToLayout(getContext(), m_iBaseViewLayout, m_iViewWidth, iViewHeight - fTopPosition, 0, fTopPosition, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview, m_iViewWidth, iViewHeight - fTopPosition, 0, 0);

		fTopPosition = 0;
		for (int i = 0 ; i <= m_iParent.m_iVideoCount ; i ++) 
		{	
			if (i == m_iParent.m_iVideoCount)
			{
				fTopPosition += DEFAULT_TOP;
				m_pMotionChooseAll = AddCheckBoxToLayout(getContext(), layout, getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iChannelWidth, iContentHeight, 3, fTopPosition, 1);
				m_pMotionChooseAll.SetDelegate(m_iChooseAllClick);
				m_pMotionChooseAll.setTag(1008);

				m_pMotionEnableAll = AddCheckBoxToLayout(getContext(), layout, "", true, iMotionEnableWidth, iContentHeight, iTempLeft + iChannelWidth + (iMotionEnableWidth - iContentHeight + 8)/2, fTopPosition, 1);
				m_pMotionEnableAll.setCheckClick(false);				

				m_pMotionHoldTimeAll = AddDropViewToLayout(getContext(),layout,iMotionHoldTimeWidth, iContentHeight,iMotionHoldTimeWidth,iDropHeight,false, iMotionEnableWidth + iChannelWidth + DEFAULT_LEFT, fTopPosition, 1);
				m_pMotionHoldTimeAll.setItemInterface(m_iDropViewClick);
				m_pMotionHoldTimeAll.setValues(m_iMotionHoldTimeList);
				m_pMotionHoldTimeAll.SetIntValue(m_iMotionHoldTimeList.get(1).iItemValue);
				m_pMotionHoldTimeAll.setTag(1);
			}
			else 
			{
				AddTextViewToLayOut(getContext(), layout, "" + (i + 1), iChannelWidth, iContentHeight, iTempLeft, fTopPosition, 1).setGravity(Gravity.CENTER);						
				m_pMotionEnableCheck[i] = AddCheckBoxToLayout(getContext(), layout, "", m_lMotionEnable[i] == 1, iMotionEnableWidth, iContentHeight, iTempLeft + iChannelWidth + (iMotionEnableWidth - iContentHeight + 8)/2, fTopPosition, 1);

				m_pMotionHoldTimeCombo[i] = AddDropViewToLayout(getContext(),layout,iMotionHoldTimeWidth, iContentHeight,iMotionHoldTimeWidth,iDropHeight,true, iChannelWidth + iMotionEnableWidth + DEFAULT_LEFT, fTopPosition, 1);
				m_pMotionHoldTimeCombo[i].setValues(m_iMotionHoldTimeList);
				m_pMotionHoldTimeCombo[i].SetIntValue(m_lMotionHoldTime[i]);
				m_pMotionHoldTimeCombo[i].setItemInterface(m_iDropViewClick);
				m_pMotionHoldTimeCombo[i].setTag(1);

				m_pMotionTriggerBtn[i] = AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iMotionTriggerWidth, iContentHeight, iTempLeft + iChannelWidth + iMotionEnableWidth + iMotionHoldTimeWidth + DEFAULT_LEFT * 2, fTopPosition, 1);
				m_pMotionTriggerBtn[i].setGravity(Gravity.CENTER);
				m_pMotionTriggerBtn[i].setTag(i + 2000);
				m_pMotionTriggerBtn[i].setOnClickListener(m_iMotionTriggerSetClick);
				
				m_pMotionAreaBtn[i] = AddButtonToLayout(getContext(), layout, getContext().getString(R.string.Configure_Setting), iMotionAreaWidth, iContentHeight, iTempLeft + iChannelWidth + iMotionEnableWidth + iMotionHoldTimeWidth + iMotionTriggerWidth + DEFAULT_LEFT * 3, fTopPosition, 1);
				m_pMotionAreaBtn[i].setGravity(Gravity.CENTER);
				m_pMotionAreaBtn[i].setTag(i + 2600);
				m_pMotionAreaBtn[i].setOnClickListener(m_iMotionTriggerSetClick);				
			}
			fTopPosition += iContentHeight + DEFAULT_TOP;
		}
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth, 200, 0, fTopPosition, 1);
		HideProgressView();
	}
	
	
	
	
	
	
	private void SetupSensorUI()
	{		
		System.out.println("SetupSensorUI");
		if(m_iBaseViewLayout != null)
		{
			m_iBaseViewLayout.removeAllViews();
			removeView(m_iBaseViewLayout);
			m_iBaseViewLayout = null;
		}
		
		
		
		m_iTitleView.setText(this.getContext().getString(R.string.Configure_Alarm_UI_Sensor));
		
		final String[] pHoldingTimeArray = new String[]{"5", "10", "20",  "30",  "60", "120" ,getContext().getString(R.string.Configure_Alarm_Motion_HoldTime_Alway)};
		
		m_pHoldComboArray = new ArrayList<ComboItem>();
		
		for(int i=0; i<pHoldingTimeArray.length; i++)
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pHoldingTimeArray[i];
			if(i == pHoldingTimeArray.length - 1)
			{
				pItem.iItemValue = -1;
			}
			else
			{
				pItem.iItemValue = Integer.parseInt(pItem.iItemString);
			}
			m_pHoldComboArray.add(pItem);	
		}
		
		
		final String[] pSensorTypeArray = new String[]{"NO", "NC"};
		
		m_pSensorComboArray = new ArrayList<ComboItem>();
		
		for(int i=0; i<pSensorTypeArray.length; i++)
		{
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pSensorTypeArray[i];
			pItem.iItemValue = i;
			m_pSensorComboArray.add(pItem);	
		}
		final int DEFAULT_LEFT = (int)(10.0f*m_iWidthDensity);
		final int DEFAULT_TOP  = (int)(10.0f*m_iHeightDensity);
		
		final int iViewHeight = m_iViewHeight-m_iTitleView.getLayoutParams().height-m_iBottomTabBar.getLayoutParams().height-this.DEFAULT_BTN_HEIGHT;
		final int iViewTop    = m_iTitleView.getLayoutParams().height+this.DEFAULT_BTN_HEIGHT;
		final int iNaviTextHeight = (int)(30.0f*m_iHeightDensity);
		final int iContentHeight = (int)(50.0f*m_iHeightDensity);
		final int iChannelWidth = (int)(0.10*m_iViewWidth);
		final int iSensorEnableWidth = (int)(0.15*m_iViewWidth)-DEFAULT_LEFT;
		final int iSensorNameWidth   = (int)(0.20*m_iViewWidth)-DEFAULT_LEFT;
		final int iSensorTypeWidth  = (int)(0.15*m_iViewWidth)-DEFAULT_LEFT;
		final int iSensorHoldTimeWidth  = (int)(0.25*m_iViewWidth)-DEFAULT_LEFT;
		final int iSensorTriggerWidth   = (int)(0.15*m_iViewWidth)-DEFAULT_LEFT;
		final int iDropHeight = (int)(200.0f*m_iHeightDensity);
		
		int fTopPosition = DEFAULT_TOP;
		
		m_iBaseViewLayout = this.AddOneABSLayout(this.getContext(), this, m_iViewWidth, iViewHeight,0,iViewTop);
		
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Channel), iChannelWidth, iNaviTextHeight, 0, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Motion_Enable), iSensorEnableWidth, iNaviTextHeight, iChannelWidth, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Sensor_Name), iSensorNameWidth, iNaviTextHeight, iChannelWidth+iSensorEnableWidth+DEFAULT_LEFT, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type), iSensorTypeWidth, iNaviTextHeight, iChannelWidth+iSensorEnableWidth+iSensorNameWidth+DEFAULT_LEFT*2, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Motion_HoldTime), iSensorHoldTimeWidth, iNaviTextHeight, iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+DEFAULT_LEFT*3, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Motion_Trigger), iSensorTriggerWidth, iNaviTextHeight, iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+iSensorHoldTimeWidth+DEFAULT_LEFT*4, fTopPosition, 1).setGravity(Gravity.CENTER);
		
		
        fTopPosition += iNaviTextHeight+DEFAULT_TOP;
		
		int iCount = m_iParent.m_iSensorCount;
		
		int scrollHeight = iViewHeight - fTopPosition;
		ScrollView scrollview = this.AddScrollViewToLayout(this.getContext(), m_iBaseViewLayout, m_iViewWidth, scrollHeight, 0, fTopPosition, 1);
		
		AbsoluteLayout layout = this.AddOneABSLayout(this.getContext(), scrollview, m_iViewWidth, scrollHeight,0,0);
					
		fTopPosition = 0;
		
		m_pSensorEnable = new UICheckBox[iCount];  	         
		m_pSensorName = new EditText[iCount];     	
		m_pSensorType = new DropView[iCount];	
		m_pSensorHold = new DropView[iCount];	
		m_pSensorTrigger = new Button[iCount];	
		
		InputFilter[] filters={new com.beldevo.skin.EditTextFilter(this.m_lSensorNameMaxLen)};
		System.out.println("filters "+this.m_lSensorNameMaxLen);
		
		// one row per sensor, followed by a final "choose all" row
		for(int i=0;i<=iCount;i++)
		{				
			if(i==iCount)
			{	
				fTopPosition += DEFAULT_TOP;
				this.m_pSensorChooseAll = this.AddCheckBoxToLayout(getContext(), layout, this.getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll), false, iChannelWidth,iContentHeight, 3, fTopPosition, 1);
				m_pSensorChooseAll.setTag(2400);
				m_pSensorChooseAll.SetDelegate(m_iChooseAllClick);				
				
				this.m_pSensorEnableAll   = this.AddCheckBoxToLayout(getContext(), layout, "", false, iSensorEnableWidth,iContentHeight, iChannelWidth + (iSensorEnableWidth - iContentHeight + 8)/2, fTopPosition, 1);
				
				m_pSensorNameAll = this.AddEditTextToLayOut(getContext(),layout,"",iSensorNameWidth,iContentHeight,iChannelWidth+iSensorEnableWidth+DEFAULT_LEFT,fTopPosition,1,1);
				m_pSensorNameAll.setEnabled(false);
				m_pSensorTypeAllCombo = this.AddDropViewToLayout(getContext(),layout,iSensorTypeWidth,iContentHeight,iSensorTypeWidth,iDropHeight,false,iChannelWidth+iSensorEnableWidth+iSensorNameWidth+DEFAULT_LEFT*2,fTopPosition,1);	
				m_pSensorTypeAllCombo.setTag(1);
				m_pSensorTypeAllCombo.setItemInterface(m_iDropViewClick);
				m_pSensorTypeAllCombo.setValues(m_pSensorComboArray);
				m_pSensorTypeAllCombo.SetIntValue(m_pSensorComboArray.get(1).iItemValue);
				
				
				m_pSensorHoldAllCombo = this.AddDropViewToLayout(getContext(),layout,iSensorHoldTimeWidth,iContentHeight,iSensorHoldTimeWidth,iDropHeight,false,iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+DEFAULT_LEFT*3,fTopPosition,1);
				m_pSensorHoldAllCombo.setTag(1);
				m_pSensorHoldAllCombo.setItemInterface(m_iDropViewClick);
				m_pSensorHoldAllCombo.setValues(m_pHoldComboArray);
				m_pSensorHoldAllCombo.SetIntValue(m_pHoldComboArray.get(1).iItemValue);
				
				m_pSensorTriggerAllBtn = this.AddButtonToLayout(getContext(), layout, this.getContext().getString(R.string.Configure_Setting), iSensorTriggerWidth, iContentHeight, iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+iSensorHoldTimeWidth+DEFAULT_LEFT*4, fTopPosition, 1);
				m_pSensorTriggerAllBtn.setEnabled(false);
				m_pSensorTriggerAllBtn.setTextColor(Color.GRAY);
				m_pSensorTriggerAllBtn.setTag(2401+i);
				m_pSensorTriggerAllBtn.setGravity(Gravity.CENTER);
				m_pSensorTriggerAllBtn.setOnClickListener(m_iMotionTriggerSetClick);
			}
			else
			{
				AddTextViewToLayOut(getContext(), layout, (i+1)+"", iChannelWidth, iContentHeight,0, fTopPosition, 1).setGravity(Gravity.CENTER);
				m_pSensorEnable[i] = this.AddCheckBoxToLayout(getContext(), layout, "", (m_lSensorEnable[i]==1), iSensorEnableWidth,iContentHeight, iChannelWidth + (iSensorEnableWidth - iContentHeight + 8)/2, fTopPosition, 1);
				m_pSensorName[i] = this.AddEditTextToLayOut(getContext(),layout,m_lSensorName[i],iSensorNameWidth,iContentHeight,iChannelWidth+iSensorEnableWidth+DEFAULT_LEFT,fTopPosition,1,1);
				m_pSensorName[i].setFilters(filters);
				m_pSensorType[i] = this.AddDropViewToLayout(getContext(),layout,iSensorTypeWidth,iContentHeight,iSensorTypeWidth,iDropHeight,true,iChannelWidth+iSensorEnableWidth+iSensorNameWidth+DEFAULT_LEFT*2,fTopPosition,1);	
				m_pSensorType[i].setTag(i);
				m_pSensorType[i].setValues(m_pSensorComboArray);
				m_pSensorType[i].SetIntValue(m_lSensorType[i]);
				m_pSensorType[i].setItemInterface(m_iDropViewClick);
				
				m_pSensorHold[i] = this.AddDropViewToLayout(getContext(),layout,iSensorHoldTimeWidth,iContentHeight,iSensorHoldTimeWidth,iDropHeight,true,iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+DEFAULT_LEFT*3,fTopPosition,1);
				m_pSensorHold[i].setTag(i);
				m_pSensorHold[i].setValues(m_pHoldComboArray);
				m_pSensorHold[i].SetIntValue(m_lSensorHoldTime[i]);
				m_pSensorHold[i].setItemInterface(m_iDropViewClick);
				
				m_pSensorTrigger[i] = this.AddButtonToLayout(getContext(), layout, this.getContext().getString(R.string.Configure_Setting), iSensorTriggerWidth, iContentHeight, iChannelWidth+iSensorEnableWidth+iSensorNameWidth+iSensorTypeWidth+iSensorHoldTimeWidth+DEFAULT_LEFT*4, fTopPosition, 1);
				m_pSensorTrigger[i].setTag(2401+i);
				m_pSensorTrigger[i].setGravity(Gravity.CENTER);
				m_pSensorTrigger[i].setOnClickListener(m_iMotionTriggerSetClick);
			}
			
			fTopPosition += iContentHeight+DEFAULT_TOP;
		}
		
		// empty filler at the bottom so the last row can scroll into view
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth , 200, 0, fTopPosition, 1);
		
		HideProgressView();
	}
	
	
	
	
	
	
	
	private void SetupVideoLossUI()
	{	
		
		if(m_iBaseViewLayout != null)
		{
			m_iBaseViewLayout.removeAllViews();
			removeView(m_iBaseViewLayout);
			m_iBaseViewLayout = null;
		}
		
		m_iTitleView.setText(this.getContext().getString(R.string.Configure_Alarm_UI_VideoLoss));
		
		
		final int DEFAULT_LEFT = (int)(10.0f*m_iWidthDensity);
		final int DEFAULT_TOP  = (int)(10.0f*m_iHeightDensity);
		
		final int iViewHeight = m_iViewHeight-m_iTitleView.getLayoutParams().height-m_iBottomTabBar.getLayoutParams().height-this.DEFAULT_BTN_HEIGHT;
		final int iViewTop    = m_iTitleView.getLayoutParams().height+this.DEFAULT_BTN_HEIGHT;
		final int iNaviTextHeight = (int)(30.0f*m_iHeightDensity);
		final int iContentHeight = (int)(50.0f*m_iHeightDensity);
		final int iChannelWidth = (int)(0.4*m_iViewWidth);
		final int iVideoLossTriggerWidth = (int)(0.6*m_iViewWidth)-DEFAULT_LEFT;
		
		m_iBaseViewLayout = this.AddOneABSLayout(this.getContext(), this, m_iViewWidth, iViewHeight,0,iViewTop);
		
		int fTopPosition = 0;
		
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Channel), iChannelWidth, iNaviTextHeight, 0, fTopPosition, 1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout, this.getContext().getString(R.string.Configure_Alarm_Motion_Trigger), iVideoLossTriggerWidth, iNaviTextHeight, iChannelWidth, fTopPosition, 1).setGravity(Gravity.CENTER);
		
		
		fTopPosition += iNaviTextHeight+DEFAULT_TOP;
		
		ScrollView scrollview = this.AddScrollViewToLayout(this.getContext(), m_iBaseViewLayout, m_iViewWidth, iViewHeight - fTopPosition, 0, fTopPosition, 1);
	
		AbsoluteLayout layout = this.AddOneABSLayout(this.getContext(), scrollview, m_iViewWidth, iViewHeight - fTopPosition, 0,0);
		
		fTopPosition = 0;
		
		for(int i=0;i<m_iParent.m_iVideoCount;i++)
		{
			
			AddTextViewToLayOut(getContext(), layout, (i+1)+"", iChannelWidth, iContentHeight,0, fTopPosition, 1).setGravity(Gravity.CENTER);
			
			Button pButton = AddButtonToLayout(getContext(), layout, this.getContext().getString(R.string.Configure_Setting), iVideoLossTriggerWidth, iContentHeight, iChannelWidth, fTopPosition, 1);
			pButton.setGravity(Gravity.CENTER);
			pButton.setTag(2000+i);
			pButton.setOnClickListener(m_iMotionTriggerSetClick);
		
			fTopPosition += iContentHeight+DEFAULT_TOP;
		}
		
		AddTextViewToLayOut(getContext(), layout, "", m_iViewWidth , 200, 0, fTopPosition, 1);
		
		HideProgressView();
	}

	private void SetupOutUI() {
		String[] pHoldingTimeArray = new String[]{"5", "10", "20","30","60","120",getContext().getString(R.string.Configure_Alarm_Motion_HoldTime_Alway)};
		ArrayList<ComboItem> pComboArray = new ArrayList<ComboItem>();
		for (int i = 0; i < pHoldingTimeArray.length; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemString = pHoldingTimeArray[i];
			if ( i == pHoldingTimeArray.length - 1){			
				pItem.iItemValue = -1;
			} else {
				pItem.iItemValue = Integer.parseInt(pItem.iItemString);
			}
			pComboArray.add(pItem);
		}
		
		if( m_iBaseViewLayout != null){
			m_iBaseViewLayout.removeAllViews();
			removeView(m_iBaseViewLayout);
			m_iBaseViewLayout = null;
		}
		
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_AlarmOut));
		
		final int DEFAULT_LEFT = (int)(10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int)(10 * m_iHeightDensity);
		
		final int LAYOUT_H = m_iViewHeight - m_iTitleView.getLayoutParams().height - m_iBottomTabBar.getLayoutParams().height - DEFAULT_BTN_HEIGHT;
		final int LAYOUT_T = m_iTitleView.getLayoutParams().height + DEFAULT_BTN_HEIGHT;

		final int NAVIGATION_TEXT_H = (int)(30 * m_iHeightDensity);
		final int CONTENT_H = (int)(50 * m_iHeightDensity);
		
		int iViewTop = 0;
		
		//create layout
		m_iBaseViewLayout = AddOneABSLayout(getContext(), this, m_iViewWidth,
				LAYOUT_H, 0, LAYOUT_T);
		
		
		//Alarm trigger by buzzer
		int NAVIGATION_W = (int)(0.4 * m_iViewWidth);
		int CONTENT_W = (int)(0.6 * m_iViewWidth);
		
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout,getContext().getString(R.string.Configure_Alarm_Trigger_Buzzer),
								 NAVIGATION_W, CONTENT_H, DEFAULT_LEFT, iViewTop, 1);
		
		m_pAlarmOutBuzzerEnable = AddCheckBoxToLayout(getContext(), m_iBaseViewLayout,"",  m_lBuzzerEnable == 1,
										CONTENT_W, CONTENT_H, NAVIGATION_W-DEFAULT_LEFT, iViewTop, 1);
		m_pAlarmOutBuzzerEnable.SetDelegate(new UICheckBoxInterface(){
			@Override
			public void UICheckBoxInterface_Clicked(int iChannel, boolean bCheckState) {
				if( m_pAlarmOutHoldTimeCombo != null){
					m_pAlarmOutHoldTimeCombo.SetTriangleClickable(bCheckState);
				}
			}
		});
		iViewTop += DEFAULT_TOP + CONTENT_H;
		
		//Alarm Out Buzzer Time
		
		AddTextViewToLayOut(getContext(), m_iBaseViewLayout,getContext().getString(R.string.Configure_Alarm_Out_Buzzer_Time),
								 NAVIGATION_W, CONTENT_H, DEFAULT_LEFT, iViewTop, 1);
		
		m_pAlarmOutHoldTimeCombo = AddDropViewToLayout(getContext(), m_iBaseViewLayout,
								 CONTENT_W, CONTENT_H, CONTENT_W, (int)(4*50*m_iHeightDensity), true, NAVIGATION_W-DEFAULT_LEFT,iViewTop,1);
		m_pAlarmOutHoldTimeCombo.setValues(pComboArray);
		m_pAlarmOutHoldTimeCombo.SetIntValue(m_lBuzzerHoldTime);
		m_pAlarmOutHoldTimeCombo.setItemInterface(m_iDropViewClick);
		m_pAlarmOutHoldTimeCombo.setTag(-1);
		
		if( m_lBuzzerEnable != 1)
			m_pAlarmOutHoldTimeCombo.SetTriangleClickable(false);
		iViewTop += DEFAULT_TOP * 2 + CONTENT_H;

		
		if( m_iParent.m_iParent.IsAlarmDevice()){
			HideProgressView();
			return;
		}

		
		final int RELAY_INDEX_W = (int)(0.2 * m_iViewWidth);
		final int RELAY_NAME_W = (int)(0.4 * m_iViewWidth) - DEFAULT_LEFT;
		final int RELAY_HOLD_TIME_W = (int)(0.4 * m_iViewWidth) - DEFAULT_LEFT;
		
		
		TextView pAnalog = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_PTZ_Advanced_Preset_NO), RELAY_INDEX_W, NAVIGATION_TEXT_H, 0, iViewTop, 1);
		pAnalog.setGravity(Gravity.CENTER);
		
		
		TextView pName = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Alarm_Out_AlarmOut_Name), RELAY_NAME_W, NAVIGATION_TEXT_H,RELAY_INDEX_W, iViewTop, 1);
		pName.setGravity(Gravity.CENTER);
		
		TextView pHoldTime = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Alarm_Motion_HoldTime), RELAY_HOLD_TIME_W, NAVIGATION_TEXT_H, RELAY_INDEX_W + RELAY_NAME_W + DEFAULT_LEFT, iViewTop, 1);
		pHoldTime.setGravity(Gravity.CENTER);
		
		iViewTop += DEFAULT_TOP +NAVIGATION_TEXT_H;
		
		//Setup One ScrollView
		final int SCROLLVIEW_H = LAYOUT_H - iViewTop;
		ScrollView pSV = AddScrollViewToLayout(getContext(), m_iBaseViewLayout,
				m_iViewWidth, SCROLLVIEW_H, 0, iViewTop, 1);
		
		
		AbsoluteLayout pScrollviewLay = AddOneABSLayout(getContext(), pSV, m_iViewWidth, SCROLLVIEW_H, 0, 0);
		iViewTop = 0;
		
		m_pAlarmOutName = new EditText[m_iParent.m_iAlarmCount];
		m_pAlarmOutTime = new DropView[m_iParent.m_iAlarmCount];
		
		InputFilter[] filters = {new EditTextFilter(m_lArarmOutNameMaxLen)};
		
		for (int i = 0; i < m_iParent.m_iAlarmCount; i++){
			AddTextViewToLayOut(getContext(), pScrollviewLay, ""+(i+1),
					RELAY_INDEX_W, CONTENT_H, 0, iViewTop, 1).setGravity(Gravity.CENTER);
			
			 m_pAlarmOutName[i] = AddEditTextToLayOut(getContext(), pScrollviewLay,
					 m_lAlarmOutName[i], RELAY_NAME_W, CONTENT_H, RELAY_INDEX_W, iViewTop, 1,1);
			 m_pAlarmOutName[i].setFilters(filters);
			 
			 m_pAlarmOutTime[i] = AddDropViewToLayout(getContext(), pScrollviewLay,
					 RELAY_HOLD_TIME_W, CONTENT_H, RELAY_HOLD_TIME_W, (int)(4*50*m_iHeightDensity), true, 
					 RELAY_INDEX_W + RELAY_NAME_W + DEFAULT_LEFT, iViewTop, 1);
			 m_pAlarmOutTime[i].setValues(pComboArray);
			 m_pAlarmOutTime[i].SetIntValue(m_lAlarmOutHoldTime[i]);
			 m_pAlarmOutTime[i].setItemInterface(m_iDropViewClick);
			 m_pAlarmOutTime[i].setTag(i);
			
			iViewTop += DEFAULT_TOP + CONTENT_H;
		}
		
		//setup one empty layout
		AddTextViewToLayOut(getContext(), pScrollviewLay, "", m_iViewWidth, 200, 0, iViewTop, 1);
		
		HideProgressView();
	}
	
	
	
	private void SetupMotionScheduleUI(){
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_MotionSchedule));
		SetupScheduleUI(1001);
	}
	
	private void SetupSensorScheduleUI(){
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_SensorSchedule));
		SetupScheduleUI(1003);
	}
	
	private void SetupOutScheduleUI(){
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_AlarmOutSchedule));
		SetupScheduleUI(1007);
	}
	
	
	
	
	private void SetupOtherUI() {
		
		
		if( m_iBaseViewLayout != null){
			m_iBaseViewLayout.removeAllViews();
			removeView(m_iBaseViewLayout);
			m_iBaseViewLayout = null;
		}
		
		m_iTitleView.setText(getContext().getString(R.string.Configure_Alarm_UI_OtherAlarm));
		
		final int DEFAULT_LEFT = (int)(10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int)(10 * m_iHeightDensity);
		
		final int LAYOUT_H = m_iViewHeight - m_iTitleView.getLayoutParams().height - m_iBottomTabBar.getLayoutParams().height - DEFAULT_BTN_HEIGHT;
		final int LAYOUT_T = m_iTitleView.getLayoutParams().height + DEFAULT_BTN_HEIGHT;

		final int NAVIGATION_TEXT_H = (int)(30 * m_iHeightDensity);
		final int CONTENT_H =  (int)(50 * m_iHeightDensity);
		
		final int ALARM_TYPE_W = (int) (0.4 * m_iViewWidth);
		final int ALARM_TRIGGER_W = (int)(0.6 * m_iViewWidth) - DEFAULT_LEFT;
		
		
		
		//create layout
		m_iBaseViewLayout = AddOneABSLayout(getContext(), this, m_iViewWidth,
				LAYOUT_H, 0, LAYOUT_T);
		
		
		TextView pAnalog = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Alarm_OtherA_Type), ALARM_TYPE_W, NAVIGATION_TEXT_H, 0, 0, 1);
		pAnalog.setGravity(Gravity.CENTER);
		
		
		TextView pName = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Alarm_Motion_Trigger), ALARM_TRIGGER_W, NAVIGATION_TEXT_H,ALARM_TYPE_W, 0, 1);
		pName.setGravity(Gravity.CENTER);
		
		
		//Setup One ScrollView
		int iViewTop = DEFAULT_TOP+NAVIGATION_TEXT_H;
		ScrollView pSV = AddScrollViewToLayout(getContext(), m_iBaseViewLayout,
				m_iViewWidth, LAYOUT_H - iViewTop, 0, iViewTop, 1);
		
		
		AbsoluteLayout pScrollviewLay = AddOneABSLayout(getContext(), pSV, m_iViewWidth, LAYOUT_H - iViewTop, 0, 0);
		iViewTop = 0;
		
		int nCount = 3;
		if( m_bSupportDiskWarning){
			nCount ++;
		}
		for (int i = 0; i < nCount; i++){
			TextView pType = AddTextViewToLayOut(getContext(), pScrollviewLay, "",  ALARM_TYPE_W, CONTENT_H, 0, iViewTop, 1);
			pType.setGravity(Gravity.CENTER);
			
			 switch (i) {
			case 0:
				pType.setText(getContext().getString(R.string.Configure_Alarm_OtherA_Type_Disk));
				break;
			case 1:
				pType.setText(getContext().getString(R.string.Configure_Alarm_OtherA_Type_IP));
				break;
			case 2:
				pType.setText(getContext().getString(R.string.Configure_Alarm_OtherA_Type_Net));
				break;
				
			case 3:
				pType.setText(getContext().getString(R.string.Configure_Alarm_OtherA_Type_DiskWarning));
				break;	
			}
			Button iBtn = AddButtonToLayout(getContext(), pScrollviewLay, getContext().getString(R.string.Configure_Setting),
											ALARM_TRIGGER_W, CONTENT_H, ALARM_TYPE_W, iViewTop, 1);
			iBtn.setTag(i);
			iBtn.setGravity(Gravity.CENTER);
			iBtn.setOnClickListener(m_iOtherAlarmSetClick);
			
			iViewTop += CONTENT_H + DEFAULT_TOP;
		 }
		 
		//setup one empty layout
		 AddTextViewToLayOut(getContext(), pScrollviewLay, "", m_iViewWidth, 200, 0, iViewTop, 1);
		
		HideProgressView();
	}


	private void SetupScheduleUI(int iAlarmType) {
		// Channel list
		ArrayList<ComboItem> pChannelArray = new ArrayList<ComboItem>();
		if (iAlarmType == 1001) {
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(R.string.Configure_Channel)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}
		} else if (iAlarmType == 1003) {
			for (int i = 0; i < m_iParent.m_iSensorCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Schedule_SensorFormat)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}

		} else {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Alarm_Schedule_AlarmOutFormat)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}
		}


		ArrayList<ComboItem> pCopyChannelArray = new ArrayList<ComboItem>();
		ComboItem item = new ComboItem();
		item.iItemValue = 0;
		item.iItemString = getContext().getString(R.string.Configure_Schedule_All);
		pCopyChannelArray.add(item);

		if (iAlarmType == 1001) {
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(R.string.Configure_Channel)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}
		} else if (iAlarmType == 1003) {
			for (int i = 0; i < m_iParent.m_iSensorCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Schedule_SensorFormat)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}

		} else {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Alarm_Schedule_AlarmOutFormat)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		int iViewTop = DEFAULT_BTN_HEIGHT
				+ m_iTitleView.getLayoutParams().height + DEFAULT_TOP;
		int iViewHeight = m_iViewHeight - iViewTop
				- m_iBottomTabBar.getLayoutParams().height;
		int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		int iContentHeight = (int) (50 * m_iHeightDensity);
		int iTimeHeight = (int) (40 * m_iHeightDensity);
		int iIndexWidth = (int) (0.2 * m_iViewWidth);
		int iRelayNameWidth = (int) (0.5 * m_iViewWidth) - DEFAULT_LEFT;
		int iRelayTimeWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		int iViewWidth = m_iViewWidth - DEFAULT_LEFT * 4;
		// Base ABS
		m_iBaseViewLayout = AddOneABSLayout(getContext(), this, m_iViewWidth,
				iViewHeight, 0, iViewTop);

		int fTopPosition = 0;
		m_pScheduleChannelCombo = AddDropViewToLayout(getContext(),
				m_iBaseViewLayout, iViewWidth, iContentHeight, m_iViewWidth,
				(int) (200 * m_iHeightDensity), true, DEFAULT_LEFT * 2,
				fTopPosition, 1);
		m_pScheduleChannelCombo.setValues(pChannelArray);
		m_pScheduleChannelCombo.SetIntValue(pChannelArray.get(0).iItemValue);
		m_pScheduleChannelCombo.setTag(2302);
		m_pScheduleChannelCombo.setItemInterface(m_iDropViewClick);
		fTopPosition += iContentHeight + DEFAULT_TOP;

		m_pScheduleView = new ChooseTimePeriodView[7];
		String[] pWeekArray = new String[7];
		pWeekArray[0] = getContext().getString(R.string.Configure_Schedule_Week_Sun);
		pWeekArray[1] = getContext().getString(R.string.Configure_Schedule_Week_Mon);
		pWeekArray[2] = getContext().getString(R.string.Configure_Schedule_Week_Tue);
		pWeekArray[3] = getContext().getString(R.string.Configure_Schedule_Week_Wed);
		pWeekArray[4] = getContext().getString(R.string.Configure_Schedule_Week_Thu);
		pWeekArray[5] = getContext().getString(R.string.Configure_Schedule_Week_Fri);
		pWeekArray[6] = getContext().getString(R.string.Configure_Schedule_Week_Sat);

		System.out.println("AlarmConfigure iViewWidth is " + iViewWidth );
		for (int i = 0; i < 7; i++) {
			AddTimeLineToLayout(getContext(), m_iBaseViewLayout, pWeekArray[i],
					iViewWidth, iNaviTextHeight, DEFAULT_LEFT,
					fTopPosition, 1);
			fTopPosition += iNaviTextHeight;

			m_pScheduleView[i] = AddTimePeriodToLayout(getContext(),
					m_iBaseViewLayout, iViewWidth - (iViewWidth / 10),
					iTimeHeight,
					DEFAULT_LEFT + (iViewWidth  / 10), fTopPosition,
					1);
			fTopPosition += iTimeHeight;
		}

		m_iLastSelectChannel = 0;
		SetDataToSchedule(0);
		TextView pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Schedule_Copy_Set),
				iViewWidth, iNaviTextHeight, DEFAULT_LEFT, fTopPosition,
				1);
		pTxt.setTextSize(GlobalUnit.m_SubTitleSize);

		fTopPosition += iNaviTextHeight + DEFAULT_TOP;

		// Channel
		pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext()
						.getString(R.string.Configure_Schedule_Copy_ChannelFormat),
				iIndexWidth, iContentHeight, 0, fTopPosition,
				1);
		pTxt.setGravity(Gravity.CENTER);

		// Copy target channel
		m_pScheduleCopyCombo = AddDropViewToLayout(getContext(),
				m_iBaseViewLayout, iRelayNameWidth, iContentHeight,
				iIndexWidth, (int) (200 * m_iHeightDensity), true,
				iIndexWidth, fTopPosition, 1);
		// Copy button
		Button iBtn = AddButtonToLayout(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Schedule_Copy_Set),
				iRelayTimeWidth, iContentHeight, iIndexWidth
						+ iRelayNameWidth + DEFAULT_LEFT, fTopPosition,
				1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CopyResponse();
			}
		});

		m_pScheduleCopyCombo.setValues(pCopyChannelArray);
		m_pScheduleCopyCombo.SetIntValue(pCopyChannelArray.get(0).iItemValue);
		m_pScheduleCopyCombo
				.setTag(2303);
		m_pScheduleCopyCombo.setItemInterface(m_iDropViewClick);
		m_pScheduleCopyCombo.setDirection(1);

		fTopPosition += iContentHeight + DEFAULT_TOP;
		pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout, "",
				iViewWidth, iContentHeight * 5, 0, fTopPosition,
				1);

		HideProgressView();
	}

	private void SetDataToSchedule(int iChannel) {
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);

		for (int i = 0; i < 7; i++) {
			m_pScheduleView[i].ClearSchedule();
			for (int j = 0; j < 24; j++) {
				// Each hour holds one bit per minute
				long lHour = channelSchedule.week[i].hour[j];
				long lMinitue = 0;
				long lMask = 1;
				for (int k = 0; k < 60; k++) {
					lMinitue = lHour >> k;
					lMinitue = lMinitue & lMask;
					if (lMinitue == lMask) {
						m_pScheduleView[i].SetSchelude(j * 60 + k, j * 60 + k
								+ 1);
					}
				}
			}
			m_pScheduleView[i].EndSendSchelude();
		}
	}

	private void CopyResponse() {
		int iSelectItem = m_pScheduleCopyCombo.GetIntValue();
		if (iSelectItem == 0) {
			int iChannelCount = 0;
			int iTag = (Integer) m_iBottomTabBar.getTab().getTag();
			switch (iTag) {
			case 1001:
				iChannelCount = m_iParent.m_iVideoCount;
				break;
			case 1003:
				iChannelCount = m_iParent.m_iSensorCount;
				break;
			case 1007:
				iChannelCount = m_iParent.m_iAlarmCount;
				break;
			default:
				break;
			}
			for (int i = 0; i < iChannelCount; i++) {
				SaveCurrentScheduleToChannel(i);
			}
		} else if (iSelectItem > 0) {
			int iCopytoChannel = iSelectItem - 1;
			SaveCurrentScheduleToChannel(iCopytoChannel);
		}
	}

	private void SaveCurrentScheduleToChannel(int iChannel) {
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 24; j++) {
				long lHourValue = 0;
				long lMinitue = 0;
				long lMask = 1;
				for (int k = 0; k < 60; k++) {
					boolean bValue = m_pScheduleView[i].GetSchelude(j * 60 + k);
					if (bValue) {
						lMinitue = lMask << k;
						lHourValue = lHourValue | lMinitue;
					}
				}
				channelSchedule.week[i].hour[j] = lHourValue;
			}
		}

		CombinedData.combinedDataWeekSchedule(channelSchedule, m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);
	}

	private void CheckBoxNotify(boolean bCheckState) {
		int iTag = (Integer) m_iBottomTabBar.getTab().getTag();
		switch (iTag) {
		case 1000:
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				m_pMotionEnableCheck[i].setCheckClick(!bCheckState);
				m_pMotionHoldTimeCombo[i].SetTriangleClickable(!bCheckState);
				m_pMotionAreaBtn[i].setEnabled(!bCheckState);
				m_pMotionAreaBtn[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
				m_pMotionTriggerBtn[i].setEnabled(!bCheckState);
				m_pMotionTriggerBtn[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
			}
			m_pMotionEnableAll.setCheckClick(bCheckState);
			m_pMotionHoldTimeAll.SetTriangleClickable(bCheckState);
			break;
		case 1002:
			for (int i = 0; i < m_iParent.m_iSensorCount; i++) {
				m_pSensorEnable[i].setCheckClick(!bCheckState);
				m_pSensorName[i].setEnabled(!bCheckState);
				m_pSensorType[i].SetTriangleClickable(!bCheckState);
				m_pSensorHold[i].SetTriangleClickable(!bCheckState);
				m_pSensorTrigger[i].setEnabled(!bCheckState);
				m_pSensorTrigger[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
			}
			m_pSensorEnableAll.setCheckClick(bCheckState);
			m_pSensorTypeAllCombo.SetTriangleClickable(bCheckState);
			m_pSensorHoldAllCombo.SetTriangleClickable(bCheckState);
			m_pSensorTriggerAllBtn.setEnabled(bCheckState);
			m_pSensorTriggerAllBtn.setTextColor(!bCheckState?Color.GRAY:Color.WHITE);
			break;
		}

	}

	private void InitAreaUI(int iChannel) {
		if (m_pAreaView != null) {
			m_pAreaView.removeAllViews();
			removeView(m_pAreaView);
			m_pAreaView = null;
		}

		HideBaseLayout();
		m_iTitleView.setVisibility(View.INVISIBLE);

		m_iAreaChannel = iChannel;
		m_iFrameChannel= iChannel;
		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		int fTopPosition = DEFAULT_TOP;
		int buttonHeight = (int) (50 * m_iHeightDensity);
		int height = m_iViewHeight - m_iBottomTabBar.getLayoutParams().height
				- fTopPosition;
		m_pAreaView = AddOneABSLayout(getContext(), this, m_iViewWidth,
				height, 0, fTopPosition);
		Button iBtn = AddButtonToLayout(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_OK),
				(int) (100 * m_iWidthDensity), buttonHeight,
				m_iViewWidth - (int) (200 * m_iWidthDensity), fTopPosition,
				1);
		iBtn.setTag(2100);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setOnClickListener(m_iMotionAreaClick);

		Button aBtn = AddButtonToLayout(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Cancel),
				(int) (100 * m_iWidthDensity), buttonHeight, m_iViewWidth
						- (int) (100 * m_iWidthDensity), fTopPosition,
				1);
		aBtn.setTag(2101);
		aBtn.setGravity(Gravity.CENTER);
		aBtn.setOnClickListener(m_iMotionAreaClick);

		fTopPosition += buttonHeight + DEFAULT_TOP;

		// Channel list
		ArrayList<ComboItem> pChannelArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = getContext()
					.getString(R.string.Configure_Channel)
					+ (pItem.iItemValue + 1);
			pChannelArray.add(pItem);
		}

		int iTextWidth = (int) (0.3 * m_iViewWidth);
		int iTextHeight = (int) (50 * m_iHeightDensity);
		AddTextViewToLayOut(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Channel), iTextWidth,
				iTextHeight, DEFAULT_LEFT, fTopPosition,
				1);

		m_pAreaChannelCombo = AddDropViewToLayout(getContext(), m_pAreaView,
				iTextWidth, iTextHeight, iTextWidth,
				(int) (200 * m_iHeightDensity), true, (int) (0.5 * m_iViewWidth),
				fTopPosition, 1);
		m_pAreaChannelCombo.setValues(pChannelArray);
		m_pAreaChannelCombo.SetIntValue(pChannelArray.get(iChannel)
				.iItemValue);
		m_pAreaChannelCombo.setTag(2300);
		m_pAreaChannelCombo.setItemInterface(m_iDropViewClick);

		fTopPosition += iTextHeight + DEFAULT_TOP;
		ArrayList<ComboItem> pSenseArray = new ArrayList<ComboItem>();
		for (int i = 0; i < 8; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = (pItem.iItemValue + 1) + "";
			pSenseArray.add(pItem);
		}
		AddTextViewToLayOut(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Alram_Motion_Sensity_Name),
				iTextWidth, iTextHeight, DEFAULT_LEFT, fTopPosition,
				1);
		m_pAreaSenseCombo = AddDropViewToLayout(getContext(), m_pAreaView, iTextWidth, iTextHeight, iTextWidth,
				(int) (200 * m_iHeightDensity), true, (int) (0.5 * m_iViewWidth),
				fTopPosition, 1);
		m_pAreaSenseCombo.setValues(pSenseArray);
		m_pAreaSenseCombo.SetIntValue(m_lAlarmArea[iChannel].sensitivity);
		m_pAreaSenseCombo.setTag(2301);
		m_pAreaSenseCombo.setItemInterface(m_iDropViewClick);

		fTopPosition += iTextHeight + DEFAULT_TOP;

		int videoWidth = m_iViewWidth - DEFAULT_LEFT * 4;
		int videoHeight = height - fTopPosition;

		// Align the video height to the motion grid rows
		videoHeight = videoHeight - (videoHeight % m_lAlarmArea[iChannel].areaInfo.gridHeight);
		m_Player = new VideoView(getContext(), this,
				"00-00-00-00-00");
		m_Player.setVideoChannel(iChannel);
		m_Player.setLayoutParams(new AbsoluteLayout.LayoutParams(videoWidth, videoHeight,
				DEFAULT_LEFT * 2, fTopPosition));
		m_Player.SetupLayout();
		m_Player.UpdateLayOut();
		m_Player.setServerBase(m_iParent.m_iParent.m_pServerHandle);

		m_pAreaView.addView(m_Player);
		RequestLive(iChannel);

		m_pAreaSetView = new AreaView(getContext());
		m_pAreaSetView.setLayoutParams(new AbsoluteLayout.LayoutParams(videoWidth,
				videoHeight, DEFAULT_LEFT * 2, fTopPosition));
		m_pAreaSetView.SetupLayout(
				m_lAlarmArea[iChannel].areaInfo.gridHeight, m_lAlarmArea[iChannel].areaInfo.gridWidth);
		ByteArrayInputStream bais = new ByteArrayInputStream(
				m_lAlarmArea[iChannel].areaInfo.pData);
		m_pAreaSetView.setValues(bais);
		m_pAreaView.addView(m_pAreaSetView);
		HideProgressView();
	}
	private void InitTriggerUI(int iChannel){	
		HideBaseLayout();
		if (m_pTriggerView != null) {
			m_pTriggerView.removeAllViews();
			removeView(m_pTriggerView);
			m_pTriggerView = null;
		}
		
		m_iTitleView.setVisibility(View.INVISIBLE);
		
		final int DEFAULT_LEFT = (int)(10*m_iWidthDensity);
		final int DEFAULT_TOP = (int)(10*m_iHeightDensity);
		m_iTriggerChannel = iChannel;
		iChannel = m_iTriggerChannel == (m_iParent.m_iSensorCount + 2401)?0:iChannel;
		int DEFAULT_W = (int)(50*m_iHeightDensity);
		int DEFAULT_H = (int)(50*m_iHeightDensity);
		int _iTop = (int)(0*m_iHeightDensity);
		_iTop += DEFAULT_TOP ;
		int _iHeight = m_iViewHeight-m_iBottomTabBar.getLayoutParams().height - _iTop ;
		m_pTriggerView = AddOneABSLayout(getContext(), this, m_iViewWidth, _iHeight, 0, _iTop);
		_iTop = 0;
		
		//ok btn
		Button iBtn = AddButtonToLayout(getContext(), m_pTriggerView, getContext().getString(R.string.Configure_OK),
				(int)(100*m_iWidthDensity), DEFAULT_W, m_iViewWidth - (int)(200*m_iWidthDensity),(int)(0*m_iHeightDensity), 1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(Integer.valueOf(2001));			
		iBtn.setOnClickListener(m_iMotionTriggerClick);
		
		//cancel btn
		iBtn = AddButtonToLayout(getContext(), m_pTriggerView,getContext().getString(R.string.Configure_Cancel),
				(int)(100*m_iWidthDensity), DEFAULT_W,m_iViewWidth - (int)(100*m_iWidthDensity),(int)(0*m_iHeightDensity), 1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(Integer.valueOf(2002));	
		iBtn.setOnClickListener(m_iMotionTriggerClick);
		int _iHeadHeight = DEFAULT_H;
		_iTop += _iHeadHeight;
		AddTextViewToLayOut(getContext(), m_pTriggerView,getContext().getString(R.string.Configure_Alarm_Trigger_Channel),
				m_iViewWidth, _iHeadHeight, DEFAULT_LEFT/2, _iTop, 1).setTextSize(GlobalUnit.m_SubTitleSize);
		
		_iTop += _iHeadHeight;
		_iTop += DEFAULT_TOP;
		//init scrollview
		ScrollView scrollview = AddScrollViewToLayout(getContext(), m_pTriggerView, m_iViewWidth, _iHeight-_iTop, 0, _iTop, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview, m_iViewWidth, _iHeight-_iTop, 0, 0);
		
		//1.init buzz texview
		_iTop = 0;
		int _iTextViewWidth = (int)(m_iViewWidth*0.3);
		int _iTextViewHeight = (int)(30*m_iHeightDensity);
		int _iWidth = m_iViewWidth-_iTextViewWidth-DEFAULT_LEFT;
		int _iDropHeight=(int) (200*m_iHeightDensity);
		
		String sChannelTitle = getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Channel)+ " " + (m_iTriggerChannel+1);
		if (m_iTriggerChannel == (m_iParent.m_iSensorCount + 2401)) {
			sChannelTitle = getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll);
		}
		if (m_iTriggerChannel == 2401) {
			sChannelTitle = getContext().getString(R.string.Configure_Schedule_All);
		}
		
		AddTextViewToLayOut(getContext(), layout,sChannelTitle,_iTextViewWidth, DEFAULT_H, DEFAULT_LEFT, _iTop, 1).setTextSize(GlobalUnit.m_SubTitleSize);
		
		_iTop +=DEFAULT_H;
		_iTop += DEFAULT_TOP;
		AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Buzzer),
				_iTextViewWidth, DEFAULT_H, DEFAULT_LEFT, _iTop, 1);
		m_pTiggerBuzz = AddCheckBoxToLayout(getContext(), layout, "",
				m_lAlarmToBuzz[iChannel] == 1, _iWidth, DEFAULT_H, _iTextViewWidth, _iTop, 1);
		
		//2.init full screen
		_iTop += DEFAULT_H;
		_iTop += DEFAULT_TOP;
		ArrayList<ComboItem> pFullScreenArray = new ArrayList<ComboItem>();		
		for (int i = 0; i <=m_iParent.m_iVideoCount; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = (i==0)?(getContext().getString(R.string.Configure_Alarm_Trigger_FS_None)): (getContext().getString(R.string.Configure_Channel)+i) ;
			pFullScreenArray.add(pItem);
		}
		AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Show_FS),
				_iTextViewWidth, DEFAULT_H, DEFAULT_LEFT, _iTop, 1);
		m_pTiggerFullscreen = AddDropViewToLayout(getContext(), layout, _iWidth, DEFAULT_H ,_iWidth, _iDropHeight, true, _iTextViewWidth, _iTop, 1);
		m_pTiggerFullscreen.setValues(pFullScreenArray);
		m_pTiggerFullscreen.SetIntValue(pFullScreenArray.get(0).iItemValue);
		m_pTiggerFullscreen.setItemInterface(m_iDropViewClick);
		m_pTiggerFullscreen.setTag(1);
		long lValue = m_lAlarmToBigview[iChannel];
		for (int j = 0; j < m_iParent.m_iVideoCount; j++) {
			if(((lValue >> j )& 1)==1){
				m_pTiggerFullscreen.SetIntValue(j+1);
				break;
			}
		}

		//3.init email
		_iTop += DEFAULT_H;
		_iTop += DEFAULT_TOP;
		AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Email),
				_iTextViewWidth, DEFAULT_H, DEFAULT_LEFT, _iTop, 1);
		m_pTiggerEmail = AddCheckBoxToLayout(getContext(), layout, "",
				m_lAlarmToEmail[iChannel] == 1, _iWidth, DEFAULT_H, _iTextViewWidth, _iTop, 1);
		
		//4.Alarm out
		_iTop += DEFAULT_H;
		_iTop += DEFAULT_TOP;
		m_pTiggerAlarmOut = new UICheckBox[m_iParent.m_iAlarmCount];
		System.out.println("m_iParent.m_iAlarmCount:"+m_iParent.m_iAlarmCount);
		if (m_iParent.m_iAlarmCount > 0) {
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_ToAlarmOut),
					_iTextViewWidth, _iTextViewHeight, DEFAULT_LEFT, _iTop, 1).setGravity(Gravity.CENTER_VERTICAL);
			
			//checkbox
			_iTop += _iTextViewHeight;
			_iTop += DEFAULT_TOP;
			int _i = 0;
			int count = 8;//default 8/line
			int iLineCount = m_iParent.m_iAlarmCount/count + (m_iParent.m_iAlarmCount%count == 0?0:1);
			_iWidth = ((m_iViewWidth - count*DEFAULT_LEFT)/count);
			for (int i = 0; i < iLineCount; i++) {
				for (int j = 0; j < count; j++) {
					_i = i*count +j;
					if (_i < m_iParent.m_iAlarmCount) {
						m_pTiggerAlarmOut[_i] = AddCheckBoxToLayout(getContext(), layout, ""+(_i+1),
								((m_lAlarmToOutput[iChannel] >> (_i)) & 1) == 1, _iWidth, DEFAULT_H, DEFAULT_LEFT+(_iWidth+DEFAULT_LEFT)*j, _iTop, 1);
					}
				}
				_iTop += DEFAULT_H;
				_iTop += DEFAULT_TOP;
			}
		}
		
		
		//5.Record
		m_pTiggerRecord = new UICheckBox[m_iParent.m_iVideoCount];
		int iMode = ((Integer)(m_iBottomTabBar.getTab()).getTag()).intValue();
		if(iMode != 1004){
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_ToRecord),
					m_iViewWidth - DEFAULT_LEFT, _iTextViewHeight, DEFAULT_LEFT, _iTop, 1);
			
			_iTop += _iTextViewHeight;
			_iTop += DEFAULT_TOP;
			int count = 8;//default 8/line
			int iLineCount = m_iParent.m_iVideoCount/count + (m_iParent.m_iVideoCount%count == 0?0:1);
			int _i = 0;
			_iWidth = ((m_iViewWidth - count*DEFAULT_LEFT)/count);
			for (int i = 0; i < iLineCount; i++) {
				for (int j = 0; j < count; j++) {
					_i = i*count +j;
					if (_i < m_iParent.m_iVideoCount) {
						m_pTiggerRecord[_i] =AddCheckBoxToLayout(getContext(), layout, ""+(_i+1),
								((m_lAlarmToRecord[iChannel] >> (_i)) & 1) == 1, _iWidth, DEFAULT_H, DEFAULT_LEFT+(_iWidth+DEFAULT_LEFT)*j, _iTop, 1);
					}
				}
				_iTop += DEFAULT_H;
			}
		}
		
		//6.PTZ
		_iTop += DEFAULT_TOP;
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			//init pTriggerArray
			String[] pTypeArray = new String[4];
			pTypeArray[0] = getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type_NOTrigger);
			pTypeArray[1] = getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type_Preset); 
			pTypeArray[2] = getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type_Cruise); 
			pTypeArray[3] = getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type_Track);
			ArrayList<ComboItem> pTriggerArray = new ArrayList<ComboItem>();
			for (int i = 0; i <pTypeArray.length; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = pTypeArray[i];
				pTriggerArray.add(pItem);
			}	
			//table
			int iPTZChannelWidth = (int)(0.30* m_iViewWidth );
			int iPTZTypeWidth = (int)(0.35*m_iViewWidth - DEFAULT_LEFT);
			int iPTZNoWidth = (int)(0.35*m_iViewWidth - DEFAULT_LEFT);
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_ToPtz),
					m_iViewWidth - DEFAULT_LEFT, _iTextViewHeight, DEFAULT_LEFT, _iTop, 1);
			_iTop +=_iTextViewHeight;
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Channel),
					iPTZChannelWidth, _iTextViewHeight, 0, _iTop, 1).setGravity(Gravity.CENTER);
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_Type),
					iPTZTypeWidth, _iTextViewHeight, iPTZChannelWidth, _iTop, 1).setGravity(Gravity.CENTER);
			AddTextViewToLayOut(getContext(), layout,getContext().getString(R.string.Configure_Alarm_Trigger_Ptz_NO),
					iPTZNoWidth, _iTextViewHeight, iPTZChannelWidth + iPTZTypeWidth + DEFAULT_LEFT, _iTop, 1).setGravity(Gravity.CENTER);
			
			_iTop += _iTextViewHeight;
			
			m_pTiggerTypeCombo = new DropView[m_iParent.m_iVideoCount];
			m_pTiggerNoCombo = new DropView[m_iParent.m_iVideoCount];
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				//Channel
				AddTextViewToLayOut(getContext(), layout,""+(i+1),
						iPTZChannelWidth, DEFAULT_H, 0, _iTop, 1).setGravity(Gravity.CENTER);
					//Type
					m_pTiggerTypeCombo[i] = AddDropViewToLayout(getContext(), layout, iPTZTypeWidth, DEFAULT_H,iPTZTypeWidth, _iDropHeight, true, iPTZChannelWidth, _iTop, 1);
					m_pTiggerTypeCombo[i].setValues(pTriggerArray);
					m_pTiggerTypeCombo[i].SetIntValue(pTriggerArray.get(0).iItemValue);
					m_pTiggerTypeCombo[i].setItemInterface(m_iDropViewClick);
					m_pTiggerTypeCombo[i].setTag(2200+i);
					
					//NO
					m_pTiggerNoCombo[i] = AddDropViewToLayout(getContext(), layout, iPTZNoWidth, DEFAULT_H, iPTZNoWidth, _iDropHeight, true, iPTZChannelWidth + iPTZTypeWidth + DEFAULT_LEFT, _iTop, 1);
					m_pTiggerNoCombo[i].setItemInterface(m_iDropViewClick);
					m_pTiggerNoCombo[i].setTag(1);
					
					if(m_lAlarmToPTZ[m_iParent.m_iVideoCount*iChannel +i].cIsEnablePreset == 1){
						m_pTiggerTypeCombo[i].SetIntValue(pTriggerArray.get(1).iItemValue);
						ArrayList<ComboItem> pPresetArray = GetChannelPresetArray(i);
						System.out.println("pPresetArray size is "+pPresetArray.size());
						m_pTiggerNoCombo[i].setValues(pPresetArray);
						m_pTiggerNoCombo[i].SetIntValue(m_lAlarmToPTZ[m_iParent.m_iVideoCount*iChannel +i].ucToPreset);
					}
					else if(m_lAlarmToPTZ[m_iParent.m_iVideoCount*iChannel +i].cIsEnableCruise == 1){
						m_pTiggerTypeCombo[i].SetIntValue(pTriggerArray.get(2).iItemValue);	
						ArrayList<ComboItem> pCruiseArray = GetChannelCruiseArray(i);
						if(pCruiseArray.size() <= 0){
							ComboItem pItem = new ComboItem();
							pItem.iItemValue = 0;
							pItem.iItemString = getContext().getString(R.string.Configure_Alarm_Trigger_FS_None);
							ArrayList<ComboItem> pEmptyArray = new ArrayList<ComboItem>();
							pEmptyArray.add(pItem);
							m_pTiggerNoCombo[i].setValues(pEmptyArray);
							m_pTiggerNoCombo[i].SetIntValue(pEmptyArray.get(0).iItemValue);
						}
						else{
							m_pTiggerNoCombo[i].setValues(pCruiseArray);
							m_pTiggerNoCombo[i].SetIntValue(m_lAlarmToPTZ[m_iParent.m_iVideoCount*iChannel +i].ucToCruise);
						}
					}
					else if(m_lAlarmToPTZ[m_iParent.m_iVideoCount*iChannel +i].cIsEnableTrack == 1){
						m_pTiggerTypeCombo[i].SetIntValue(pTriggerArray.get(3).iItemValue);
						ComboItem pItem = new ComboItem();
						pItem.iItemValue = 0;
						pItem.iItemString = "1"; 
						ArrayList<ComboItem> pTrackArray = new ArrayList<ComboItem>();
						pTrackArray.add(pItem);
						m_pTiggerNoCombo[i].setValues(pTrackArray);
						m_pTiggerNoCombo[i].SetIntValue(pTrackArray.get(0).iItemValue);
					}
					else{
						m_pTiggerNoCombo[i].SetTriangleClickable(false);
					}
					
					if (i == iChannel) {//own channel row is not editable
						m_pTiggerTypeCombo[i].SetTriangleClickable(false);
						m_pTiggerNoCombo[i].SetTriangleClickable(false);
					}
				_iTop += DEFAULT_H;
				_iTop += DEFAULT_TOP;
			}
		}
		
		AddTextViewToLayOut(getContext(), layout,"",m_iViewWidth, 200, 0, _iTop, 1);
		HideProgressView();
	}
	
	
	private void InitOtherAlarmTrigger(int iIndex){
		HideBaseLayout();
		if(m_pTriggerView != null){
			m_pTriggerView.removeAllViews();
			removeView(m_pTriggerView);
			m_pTriggerView = null;
		}
		HideBaseLayout();
		m_iTitleView.setVisibility(View.INVISIBLE);
		m_iTriggerChannel = iIndex;
		
		final int DEFAULT_LEFT = (int)(10*m_iWidthDensity);
		final int DEFAULT_TOP = (int)(10*m_iHeightDensity);
		int fTopPosition = 0;
		int buttonHeight = (int)(50*m_iHeightDensity);
		int buttonTop = DEFAULT_TOP;
		int height = m_iViewHeight - m_iBottomTabBar.getLayoutParams().height - buttonTop;
		int iDropHeight = (int)(200 * m_iHeightDensity);
		m_pTriggerView = AddOneABSLayout(getContext(), this, m_iViewWidth, height, 0, buttonTop);
		Button iBtn = AddButtonToLayout(getContext(), m_pTriggerView, getContext().getString(R.string.Configure_OK),(int)(100*m_iWidthDensity), buttonHeight, m_iViewWidth-(int)(200*m_iWidthDensity), fTopPosition,1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(2500);
		iBtn.setOnClickListener(m_iMotionTriggerClick);
		iBtn = AddButtonToLayout(getContext(), m_pTriggerView, getContext().getString(R.string.Configure_Cancel),(int)(100*m_iWidthDensity), buttonHeight, m_iViewWidth-(int)(100*m_iWidthDensity), fTopPosition,1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setTag(2501);
		iBtn.setOnClickListener(m_iMotionTriggerClick);
		fTopPosition += buttonHeight;
		AddTextViewToLayOut(getContext(), m_pTriggerView, 
				iIndex == 0 ? getContext().getString(R.string.Configure_Alarm_OtherA_Type_Disk) 
						:(iIndex == 1? getContext().getString(R.string.Configure_Alarm_OtherA_Type_IP)
								:(iIndex == 2? getContext().getString(R.string.Configure_Alarm_OtherA_Type_Net)
										:getContext().getString(R.string.Configure_Alarm_OtherA_Type_DiskWarning))),
			m_iViewWidth, buttonHeight, DEFAULT_LEFT/2, fTopPosition,1).setTextSize(GlobalUnit.m_SubTitleSize);
		fTopPosition += buttonHeight;		
		ScrollView scrollview = AddScrollViewToLayout(getContext(), m_pTriggerView , m_iViewWidth, height-fTopPosition, 0,  fTopPosition,1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scrollview, m_iViewWidth, height-fTopPosition, 0, 0);
		fTopPosition = 0;
		int iTypeWidth = (int)(0.4*m_iViewWidth);
		int iContentWidth = (int)(0.6*m_iViewWidth-DEFAULT_LEFT);
		AddTextViewToLayOut(getContext(), layout, 
				getContext().getString(R.string.Configure_Alarm_Trigger_Buzzer), 
				iTypeWidth, buttonHeight, 0, fTopPosition,1).setGravity(Gravity.CENTER);
		m_pAlarmOtherTiggerBuzz = AddCheckBoxToLayout(getContext(), layout, "", 
				m_lAlarmToBuzz[iIndex] == 1, iContentWidth, buttonHeight, iTypeWidth, fTopPosition,1);
		fTopPosition += buttonHeight + DEFAULT_TOP;
		if(iIndex == 0 || iIndex == 3){
			AddTextViewToLayOut(getContext(), layout, 
					getContext().getString(R.string.Configure_Alarm_Trigger_Email), 
					iTypeWidth, buttonHeight, 0, fTopPosition,1).setGravity(Gravity.CENTER);
			m_pAlarmOtherTiggerEmail = AddCheckBoxToLayout(getContext(), layout, "", 
						(m_lAlarmToEmail[iIndex] == 1), iContentWidth, buttonHeight, iTypeWidth, fTopPosition,1);
			fTopPosition += buttonHeight + DEFAULT_TOP;			
		}
		m_pTiggerAlarmOut = new UICheckBox[m_iParent.m_iAlarmCount];
		System.out.println("m_iParent.m_iAlarmCount:"+m_iParent.m_iAlarmCount);
		if(m_iParent.m_iAlarmCount > 0){
			AddTextViewToLayOut(getContext(), layout, 
					getContext().getString(R.string.Configure_Alarm_Trigger_ToAlarmOut), 
					iTypeWidth, buttonHeight, DEFAULT_LEFT, fTopPosition,1).setTextSize(GlobalUnit.m_SubTitleSize);
			fTopPosition += buttonHeight + DEFAULT_TOP;
			int iCountPerRow = 8;
			int iRowCount = m_iParent.m_iAlarmCount/iCountPerRow + (m_iParent.m_iAlarmCount%iCountPerRow==0?0:1);
			int fItemWidth = (m_iViewWidth-iCountPerRow*DEFAULT_LEFT)/iCountPerRow;
			for(int i = 0;i < iRowCount;i++){
				for(int j = 0;j < iCountPerRow;j++){
					if(i*iCountPerRow+j<m_iParent.m_iAlarmCount){
						m_pTiggerAlarmOut[i*iCountPerRow+j] = AddCheckBoxToLayout(getContext(), layout, (i*iCountPerRow+j+1)+"", 
								(((m_lAlarmToOutput[iIndex]>>(i*iCountPerRow+j))&1)==1),
								fItemWidth, buttonHeight,
								DEFAULT_LEFT+(fItemWidth+DEFAULT_LEFT)*j, fTopPosition,1);
					}
				}
				fTopPosition += buttonHeight + DEFAULT_TOP;
			}
		}
	
		if(iIndex == 0){
			String pDisShortageAlarmArray[] = {"0", "128", "256", "384", "512", "1024", "2048", "-1"};
			ArrayList<ComboItem> pDiskComboArray = new ArrayList<ComboItem>();
			for(int i = 0;i < pDisShortageAlarmArray.length;i++){
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = Integer.parseInt(pDisShortageAlarmArray[i]);
				pItem.iItemString = i == pDisShortageAlarmArray.length-1 ? getContext().getString(R.string.Configure_Alarm_Trigger_FS_None) : (pDisShortageAlarmArray[i] + "MB");
				pDiskComboArray.add(pItem);
			}
			AddTextViewToLayOut(getContext(), layout, 
					getContext().getString(R.string.Configure_Alarm_OtherA_Trigger_DiskShortage),
					iTypeWidth, buttonHeight, 0, fTopPosition,1).setGravity(Gravity.CENTER);
			m_pAlarmOtherTiggerDiskCombo = AddDropViewToLayout(getContext(), layout, iContentWidth, buttonHeight, 
					iContentWidth, iDropHeight, true, iTypeWidth, fTopPosition,1);
			m_pAlarmOtherTiggerDiskCombo.setValues(pDiskComboArray);
			m_pAlarmOtherTiggerDiskCombo.SetIntValue(m_lTriggerDiskSize);
			m_pAlarmOtherTiggerDiskCombo.setItemInterface(m_iDropViewClick);
			m_pAlarmOtherTiggerDiskCombo.setTag(-1);
		}
		HideProgressView();
	}
	
	private ArrayList<ComboItem> GetChannelPresetArray(int iChannel){
		ArrayList<ComboItem> pArray = new ArrayList<ComboItem>();
		for(int i = 0;i < m_PtzPointArray.size();i++){
			PresetAtom pAtom = m_PtzPointArray.get(i);
			if(pAtom.m_iPresetInChannel == iChannel){
				ComboItem pItem = new ComboItem();
				pItem.iItemString = pAtom.m_strPresetName;
				pItem.iItemValue = pAtom.m_iPresetIndex;
				pArray.add(pItem);
			}
		}
		return pArray;
	}
	
	private ArrayList<ComboItem> GetChannelCruiseArray(int iChannel){
		ArrayList<ComboItem> pArray = new ArrayList<ComboItem>();
		for(int i = 0;i < m_PtzCruiseArray.size();i++){
			CruiseAtom pAtom = m_PtzCruiseArray.get(i);
			if(pAtom.m_iCruiseInChannel == iChannel){
				ComboItem pItem = new ComboItem();
				pItem.iItemString = pAtom.m_strCrusieName;
				pItem.iItemValue = pAtom.m_iCruiseIndex;
				pArray.add(pItem);
			}
		}
		return pArray;
	}
	
	@Override
	public void DefaultResponse() {
		QueryConfigureItem(true);
	}
	
	private void QueryConfigureItem(boolean bDefault){
		System.out.println("QueryConfigureItem bDefault is " + bDefault);
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		m_bDefault = bDefault;
		switch ((Integer)m_iBottomTabBar.getTab().getTag()) {
		case 1000: // motion
			pConfigureList.add(2305);
			pConfigureList.add(2306);
			pConfigureList.add(2307);
			pConfigureList.add(2308);
			pConfigureList.add(2309);
			pConfigureList.add(2310);
			pConfigureList.add(2311);
			pConfigureList.add(2313);
			pConfigureList.add(2316);
			pConfigureList.add(2317);
			break;
		case 1001: // motion schedule
			pConfigureList.add(1286);
			break;
		case 1002: // sensor
			pConfigureList.add(2049);
			pConfigureList.add(2050);
			pConfigureList.add(2051);
			pConfigureList.add(2052);
			pConfigureList.add(2053);
			pConfigureList.add(2054);
			pConfigureList.add(2055);
			pConfigureList.add(2056);
			pConfigureList.add(2057);
			pConfigureList.add(2061);
			pConfigureList.add(2062);			
			System.out.println("ALARM_SENSOR_ID is send");
			break;
		case 1003: // sensor schedule
			pConfigureList.add(1284);
			break;
		case 1004: // video loss
			pConfigureList.add(2561);
			pConfigureList.add(2563);	
			pConfigureList.add(2564);
			pConfigureList.add(2566);
			pConfigureList.add(2569);
			pConfigureList.add(2570);	
			break;
		case 1005: // other alarms
			pConfigureList.add(283);	
			pConfigureList.add(2561);
			pConfigureList.add(3841);
			pConfigureList.add(3842);		
			pConfigureList.add(3843);
			pConfigureList.add(3844);
			pConfigureList.add(3845);
			pConfigureList.add(3846);	
			pConfigureList.add(3847);
			pConfigureList.add(3848);
			pConfigureList.add(3849);
			if(bDefault == false)
				m_bSupportDiskWarning = false;
			if((bDefault && m_bSupportDiskWarning) || !bDefault){
				pConfigureList.add(3850);
				pConfigureList.add(3851);	
				pConfigureList.add(3852);
			}
			break;
		case 1006: // alarm out
			pConfigureList.add(1793);
			pConfigureList.add(1794);			
			pConfigureList.add(1795);			
			pConfigureList.add(1796);
			break;
		case 1007: // alarm out schedule
			pConfigureList.add(1285);
			break;
		default:
			break;
		}
		if(m_iParent != null){
			m_iParent.RequestConfigureItemParams(pConfigureList, bDefault);
		}
	}

	@Override
	public void SaveResponse() {
		switch ((Integer)m_iBottomTabBar.getTab().getTag()) {
		case 1000:
			Log.e("AlarmConfigure Save", "SaveMotion()");
			SaveMotion();
			break;
		case 1001:
			SaveMotionSchedule();
			break;
		case 1002:
			SaveSensor();
			break;
		case 1003:
			SaveSensorSchedule();
			break;
		case 1004:
			SaveVideoLoss();
			break;
		case 1005:
			SaveOther();
			break;
		case 1006:
			SaveOut();
			break;
		case 1007:
			SaveOutSchelude();
			break;
		default:
			break;
		}
	}

	// ----------- motion alarm ----------
	private void SaveMotion() {
		int iChannelCount = m_iParent.m_iVideoCount;
		int iCommandLen = 0;

		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = m_iParent.m_iParent.IsNVRDevice() ? 8 : 9;
		blockhead.netcfgver = 3;
		iCommandLen += NCFG_BLOCK_HEAD.GetSize();

		// motion alarm enable
		NCFG_ITEM_HEAD itemMotionEnable = new NCFG_ITEM_HEAD();
		itemMotionEnable.itemID = 2305;
		itemMotionEnable.num = (short) iChannelCount;
		itemMotionEnable.subLen = 4;
		itemMotionEnable.len = itemMotionEnable.num * itemMotionEnable.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionEnable.len;

		// motion detect info
		NCFG_ITEM_HEAD itemMotionArea = new NCFG_ITEM_HEAD();
		itemMotionArea.itemID = 2306;
		itemMotionArea.num = (short) iChannelCount;
		itemMotionArea.subLen = (short) MOTION_DETECT_INFO.GetSize();
		itemMotionArea.len = itemMotionArea.num * itemMotionArea.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionArea.len;

		// motion hold time
		NCFG_ITEM_HEAD itemMotionHoldTime = new NCFG_ITEM_HEAD();
		itemMotionHoldTime.itemID = 2307;
		itemMotionHoldTime.num = (short) iChannelCount;
		itemMotionHoldTime.subLen = 4;
		itemMotionHoldTime.len = itemMotionHoldTime.num * itemMotionHoldTime.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionHoldTime.len;

		// motion alarm to output
		NCFG_ITEM_HEAD itemMotionAlarmOut = new NCFG_ITEM_HEAD();
		itemMotionAlarmOut.itemID = 2308;
		itemMotionAlarmOut.num = (short) iChannelCount;
		itemMotionAlarmOut.subLen = 8;
		itemMotionAlarmOut.len = itemMotionAlarmOut.num * itemMotionAlarmOut.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionAlarmOut.len;

		// motion alarm to local record
		NCFG_ITEM_HEAD itemMotionRecord = new NCFG_ITEM_HEAD();
		itemMotionRecord.itemID = 2309;
		itemMotionRecord.num = (short) iChannelCount;
		itemMotionRecord.subLen = 8;
		itemMotionRecord.len = itemMotionRecord.num * itemMotionRecord.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionRecord.len;

		// motion alarm to local bigview
		NCFG_ITEM_HEAD itemMotionBigView = new NCFG_ITEM_HEAD();
		itemMotionBigView.itemID = 2310;
		itemMotionBigView.num = (short) iChannelCount;
		itemMotionBigView.subLen = 8;
		itemMotionBigView.len = itemMotionBigView.num * itemMotionBigView.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionBigView.len;

		// motion alarm to Email alarm
		NCFG_ITEM_HEAD itemMotionEmail = new NCFG_ITEM_HEAD();
		itemMotionEmail.itemID = 2311;
		itemMotionEmail.num = (short) iChannelCount;
		itemMotionEmail.subLen = 4;
		itemMotionEmail.len = itemMotionEmail.num * itemMotionEmail.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionEmail.len;

		// motion alarm to PTZ alarm
		NCFG_ITEM_HEAD itemMotionPtz = new NCFG_ITEM_HEAD();
		itemMotionPtz.itemID = 2313;
		itemMotionPtz.num = (short) (iChannelCount * iChannelCount);
		itemMotionPtz.subLen = (short) TO_PTZ.GetSize();
		itemMotionPtz.len = itemMotionPtz.num * itemMotionPtz.subLen;
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionPtz.len;
		}

		// motion alarm to local buzz
		NCFG_ITEM_HEAD itemMotionBuzz = new NCFG_ITEM_HEAD();
		itemMotionBuzz.itemID = 2316;
		itemMotionBuzz.num = (short) iChannelCount;
		itemMotionBuzz.subLen = 4;
		itemMotionBuzz.len = itemMotionBuzz.num * itemMotionBuzz.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionBuzz.len;

		byte[] pCommandBuffer = new byte[iCommandLen];
		int iCommandPos = 0;

		iCommandPos = CombinedData.combinedNcfgBlockHead(blockhead,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionEnable,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionArea,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionHoldTime,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionAlarmOut,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionRecord,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionBigView,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionEmail,
				pCommandBuffer, iCommandPos);
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionPtz,
					pCommandBuffer, iCommandPos);
		}
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionBuzz,
				pCommandBuffer, iCommandPos);

		boolean bMotionAllChecked = m_pMotionChooseAll.GetCheckState();
		int iCommandDataLen;
		int i;

		// enable flags and detect areas are written as two consecutive arrays
		for (i = 0; i < iChannelCount; i++) {
			int tmp = 0;
			if (bMotionAllChecked) {
				if (m_pMotionEnableAll.GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			} else {
				if (m_pMotionEnableCheck[i].GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos + i * 4);

			// motion detect info
			CombinedData.combinedDataMotionDetectInfo(m_lAlarmArea[i],
					pCommandBuffer, iCommandPos + iChannelCount * 4
							+ MOTION_DETECT_INFO.GetSize() * i);
		}

		iCommandDataLen = 4 * iChannelCount
				+ iChannelCount * MOTION_DETECT_INFO.GetSize();
		iCommandPos += iCommandDataLen;

		for (i = 0; i < iChannelCount; i++) {
			// 写入报警持续时间
			int tmp = 0;

			if (bMotionAllChecked) {
				tmp = m_pMotionHoldTimeAll.GetIntValue();
			} else {
				tmp = m_pMotionHoldTimeCombo[i].GetIntValue();
			}

			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos);
			iCommandPos += 4;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动输出
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动录像
			ServerTool.le_long2byteArray(m_lAlarmToRecord[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动上屏
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动email
			ServerTool.le_int2byteArray(m_lAlarmToEmail[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 4;
		}

		if (!m_iParent.m_iParent.IsNVRDevice()) {
			for (i = 0; i < iChannelCount * iChannelCount; i++) {
				CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
						iCommandPos);
				iCommandPos += TO_PTZ.GetSize();
			}
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动buzz
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 4;
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,
					iCommandLen);
		}

		pCommandBuffer = null;
	}

	private void SaveMotionSchedule() {
		SaveSchelude(1001);
	}

	// ----------- sensor alarm ----------
	private void SaveSensor() {

		int iAlarmInCount = m_iParent.m_iSensorCount;
		int iChannelCount = m_iParent.m_iVideoCount;
		int iCommandLen = 0;

		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = m_iParent.m_iParent.IsNVRDevice() ? 9 : 10;
		blockhead.netcfgver = 3;
		iCommandLen += NCFG_BLOCK_HEAD.GetSize();

		// sensor alarm enable
		NCFG_ITEM_HEAD itemAlarmInEnable = new NCFG_ITEM_HEAD();
		itemAlarmInEnable.itemID = 2049;
		itemAlarmInEnable.num = (short) iAlarmInCount;
		itemAlarmInEnable.subLen = 4;
		itemAlarmInEnable.len = itemAlarmInEnable.num * itemAlarmInEnable.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInEnable.len;

		// sensor alarm type
		NCFG_ITEM_HEAD itemAlarmInType = new NCFG_ITEM_HEAD();
		itemAlarmInType.itemID = 2050;
		itemAlarmInType.num = (short) iAlarmInCount;
		itemAlarmInType.subLen = 4;
		itemAlarmInType.len = itemAlarmInType.num * itemAlarmInType.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInType.len;

		// sensor name
		NCFG_ITEM_HEAD itemAlarmInName = new NCFG_ITEM_HEAD();
		itemAlarmInName.itemID = 2051;
		itemAlarmInName.num = (short) iAlarmInCount;
		itemAlarmInName.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
		itemAlarmInName.len = itemAlarmInName.num * itemAlarmInName.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInName.len;

		// sensor alarm hold time
		NCFG_ITEM_HEAD itemAlarmInHoldTime = new NCFG_ITEM_HEAD();
		itemAlarmInHoldTime.itemID = 2052;
		itemAlarmInHoldTime.num = (short) iAlarmInCount;
		itemAlarmInHoldTime.subLen = 4;
		itemAlarmInHoldTime.len = itemAlarmInHoldTime.num * itemAlarmInHoldTime.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInHoldTime.len;

		// sensor alarm to buzz
		NCFG_ITEM_HEAD itemAlarmInBuzz = new NCFG_ITEM_HEAD();
		itemAlarmInBuzz.itemID = 2053;
		itemAlarmInBuzz.num = (short) iAlarmInCount;
		itemAlarmInBuzz.subLen = 4;
		itemAlarmInBuzz.len = itemAlarmInBuzz.num * itemAlarmInBuzz.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInBuzz.len;

		// sensor alarm to output
		NCFG_ITEM_HEAD itemAlarmInAlarmOut = new NCFG_ITEM_HEAD();
		itemAlarmInAlarmOut.itemID = 2054;
		itemAlarmInAlarmOut.num = (short) iAlarmInCount;
		itemAlarmInAlarmOut.subLen = 8;
		itemAlarmInAlarmOut.len = itemAlarmInAlarmOut.num * itemAlarmInAlarmOut.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInAlarmOut.len;

		// sensor alarm to local record
		NCFG_ITEM_HEAD itemAlarmInRecord = new NCFG_ITEM_HEAD();
		itemAlarmInRecord.itemID = 2055;
		itemAlarmInRecord.num = (short) iAlarmInCount;
		itemAlarmInRecord.subLen = 8;
		itemAlarmInRecord.len = itemAlarmInRecord.num * itemAlarmInRecord.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInRecord.len;

		// sensor alarm to local bigview
		NCFG_ITEM_HEAD itemAlarmInBigView = new NCFG_ITEM_HEAD();
		itemAlarmInBigView.itemID = 2056;
		itemAlarmInBigView.num = (short) iAlarmInCount;
		itemAlarmInBigView.subLen = 8;
		itemAlarmInBigView.len = itemAlarmInBigView.num * itemAlarmInBigView.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInBigView.len;

		// sensor alarm to Email alarm
		NCFG_ITEM_HEAD itemAlarmInEmail = new NCFG_ITEM_HEAD();
		itemAlarmInEmail.itemID = 2057;
		itemAlarmInEmail.num = (short) iAlarmInCount;
		itemAlarmInEmail.subLen = 4;
		itemAlarmInEmail.len = itemAlarmInEmail.num * itemAlarmInEmail.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInEmail.len;

		// sensor alarm to PTZ alarm
		NCFG_ITEM_HEAD itemAlarmInPtz = new NCFG_ITEM_HEAD();
		itemAlarmInPtz.itemID = 2061;
		itemAlarmInPtz.num = (short) (iAlarmInCount * iChannelCount);
		itemAlarmInPtz.subLen = (short) TO_PTZ.GetSize();
		itemAlarmInPtz.len = itemAlarmInPtz.num * itemAlarmInPtz.subLen;
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInPtz.len;
		}

		byte[] pCommandBuffer = new byte[iCommandLen];
		int iCommandPos = 0;

		iCommandPos = CombinedData.combinedNcfgBlockHead(blockhead,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInEnable,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInType,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInName,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInHoldTime,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInBuzz,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInAlarmOut,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInRecord,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInBigView,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInEmail,
				pCommandBuffer, iCommandPos);
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInPtz,
					pCommandBuffer, iCommandPos);
		}
		boolean bSensorAllChecked = m_pSensorChooseAll.GetCheckState();
		int i, tmp;
		// enable flags, types, names and hold times are written as consecutive arrays
		for (i = 0; i < iAlarmInCount; i++) {

			if (bSensorAllChecked) {
				if (m_pSensorEnableAll.GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}

			} else {
				if (m_pSensorEnable[i].GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos + i * 4);

			if (bSensorAllChecked) {
				tmp = m_pSensorTypeAllCombo.GetIntValue();
			} else {
				tmp = m_pSensorType[i].GetIntValue();
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + i * 4);

			NCFG_INFO_SHORT_NAME name = new NCFG_INFO_SHORT_NAME();
			if (m_pSensorName[i].getText().toString().length() <= 0) {
				ShowMessageBox(this.getContext(), this.getContext()
						.getString(R.string.Configure_Alarm_Sensor_NameNil));
				return;
			} else {
				byte[] pChannelNameString = m_pSensorName[i].getText()
						.toString().getBytes();
				if (pChannelNameString != null) {
					ServerTool.le_byteArray2byteArray(pChannelNameString,
							name.name, 0);
				}

				CombinedData.combinedNcfgInfoShortName(name, pCommandBuffer,
						iCommandPos + iAlarmInCount * 2 * 4
								+ NCFG_INFO_SHORT_NAME.GetSize() * i);
			}

			if (bSensorAllChecked) {
				tmp = m_pSensorHoldAllCombo.GetIntValue();
			} else {
				tmp = m_pSensorHold[i].GetIntValue();
			}

			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos
					+ iAlarmInCount * 2 * 4 + NCFG_INFO_SHORT_NAME.GetSize()
					* iAlarmInCount + i * 4);
		}
		iCommandPos += iAlarmInCount * 3 * 4 + NCFG_INFO_SHORT_NAME.GetSize()
				* iAlarmInCount;

		for (i = 0; i < iAlarmInCount; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					iCommandPos + i * 4);
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + i * 8);

			ServerTool.le_long2byteArray(m_lAlarmToRecord[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 8 + i * 8);
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 2 * 8
							+ i * 8);
			ServerTool.le_int2byteArray(
					m_lAlarmToEmail[i],
					pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 3 * 8 + i
							* 4);
		}
		iCommandPos += 4 * iAlarmInCount + 8 * iAlarmInCount * 3 + 4
				* iAlarmInCount;

		if (!m_iParent.m_iParent.IsNVRDevice()) {
			for (i = 0; i < iAlarmInCount * iChannelCount; i++) {
				CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
						iCommandPos);
				iCommandPos += TO_PTZ.GetSize();
			}
		}
		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,
					iCommandLen);
		}

		pCommandBuffer = null;
	}

	private void SaveSensorSchedule() {
		SaveSchelude(1003);
	}

	
	private void SaveVideoLoss() {
		int blockNum = 5;
		int blockLen = 0;
		int iChannelNum = m_iParent.m_iVideoCount;

		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();

		NCFG_ITEM_HEAD lAlarmOut = new NCFG_ITEM_HEAD();
		lAlarmOut.itemID = 2561;
		lAlarmOut.num = (short) iChannelNum;
		lAlarmOut.subLen = 8;
		lAlarmOut.len = lAlarmOut.num * lAlarmOut.subLen;

		blockLen += NCFG_ITEM_HEAD.GetSize() + lAlarmOut.len;
		NCFG_ITEM_HEAD lBigView = new NCFG_ITEM_HEAD();
		lBigView.itemID = 2563;
		lBigView.num = (short) iChannelNum;
		lBigView.subLen = 8;
		lBigView.len = lBigView.num * lBigView.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBigView.len;

		NCFG_ITEM_HEAD lEmail = new NCFG_ITEM_HEAD();
		lEmail.itemID = 2564;
		lEmail.num = (short) iChannelNum;
		lEmail.subLen = 4;
		lEmail.len = lEmail.num * lEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lEmail.len;

		NCFG_ITEM_HEAD lToPTZ = new NCFG_ITEM_HEAD();
		lToPTZ.itemID = 2566;
		lToPTZ.num = (short) (iChannelNum * iChannelNum);
		lToPTZ.subLen = (short) TO_PTZ.GetSize();
		lToPTZ.len = lToPTZ.num * lToPTZ.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lToPTZ.len;

		NCFG_ITEM_HEAD lBuzz = new NCFG_ITEM_HEAD();
		lBuzz.itemID = 2569;
		lBuzz.num = (short) iChannelNum;
		lBuzz.subLen = 4;
		lBuzz.len = lBuzz.num * lBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBuzz.len;

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lAlarmOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBigView, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lEmail, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lToPTZ, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBuzz, pCommandBuffer,
				offset);

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					offset);
			offset += 8;
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					offset);
			offset += 8;
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToEmail[i], pCommandBuffer,
					offset);
			offset += 4;
		}

		for (int i = 0; i < iChannelNum * iChannelNum; i++) {
			CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
					offset);
			offset += TO_PTZ.GetSize();
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					offset);
			offset += 4;
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOther() {
		int blockNum = 10;
		int blockLen = 0;
		
		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();
		
		if (m_bSupportDiskWarning) {
		    pBlockHead.ItemNum += 3;
	    }

		NCFG_ITEM_HEAD lDiskSize = new NCFG_ITEM_HEAD();
		lDiskSize.itemID = 283;
		lDiskSize.num = 1;
		lDiskSize.subLen = 4;
		lDiskSize.len = lDiskSize.num * lDiskSize.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskSize.len;

		NCFG_ITEM_HEAD lDiskBuzz = new NCFG_ITEM_HEAD();
		lDiskBuzz.itemID = 3841;
		lDiskBuzz.num = 1;
		lDiskBuzz.subLen = 4;
		lDiskBuzz.len = lDiskBuzz.num * lDiskBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskBuzz.len;

		NCFG_ITEM_HEAD lDiskOut = new NCFG_ITEM_HEAD();
		lDiskOut.itemID = 3842;
		lDiskOut.num = 1;
		lDiskOut.subLen = 8;
		lDiskOut.len = lDiskOut.num * lDiskOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskOut.len;

		NCFG_ITEM_HEAD lDiskEmail = new NCFG_ITEM_HEAD();
		lDiskEmail.itemID = 3843;
		lDiskEmail.num = 1;
		lDiskEmail.subLen = 4;
		lDiskEmail.len = lDiskEmail.num * lDiskEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskEmail.len;

		NCFG_ITEM_HEAD lIPBuzz = new NCFG_ITEM_HEAD();
		lIPBuzz.itemID = 3844;
		lIPBuzz.num = 1;
		lIPBuzz.subLen = 4;
		lIPBuzz.len = lIPBuzz.num * lIPBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPBuzz.len;

		NCFG_ITEM_HEAD lIPOut = new NCFG_ITEM_HEAD();
		lIPOut.itemID = 3845;
		lIPOut.num = 1;
		lIPOut.subLen = 8;
		lIPOut.len = lIPOut.num * lIPOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPOut.len;

		NCFG_ITEM_HEAD lIPEmail = new NCFG_ITEM_HEAD();
		lIPEmail.itemID = 3846;
		lIPEmail.num = 1;
		lIPEmail.subLen = 4;
		lIPEmail.len = lIPEmail.num * lIPEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPEmail.len;

		NCFG_ITEM_HEAD lDisBuzz = new NCFG_ITEM_HEAD();
		lDisBuzz.itemID = 3847;
		lDisBuzz.num = 1;
		lDisBuzz.subLen = 4;
		lDisBuzz.len = lDisBuzz.num * lDisBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisBuzz.len;

		NCFG_ITEM_HEAD lDisOut = new NCFG_ITEM_HEAD();
		lDisOut.itemID = 3848;
		lDisOut.num = 1;
		lDisOut.subLen = 8;
		lDisOut.len = lDisOut.num * lDisOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisOut.len;

		NCFG_ITEM_HEAD lDisEmail = new NCFG_ITEM_HEAD();
		lDisEmail.itemID = 3849;
		lDisEmail.num = 1;
		lDisEmail.subLen = 4;
		lDisEmail.len = lDisEmail.num * lDisEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisEmail.len;
		
		NCFG_ITEM_HEAD lDiskWarnBuzz = new NCFG_ITEM_HEAD();
		lDiskWarnBuzz.itemID = 3850;
		lDiskWarnBuzz.num = 1;
		lDiskWarnBuzz.subLen = 4;
		lDiskWarnBuzz.len = lDiskWarnBuzz.num * lDiskWarnBuzz.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnBuzz.len;
	    }
		
		NCFG_ITEM_HEAD lDiskWarnOut = new NCFG_ITEM_HEAD();
		lDiskWarnOut.itemID = 3851;
		lDiskWarnOut.num = 1;
		lDiskWarnOut.subLen = 8;
		lDiskWarnOut.len = lDiskWarnOut.num * lDiskWarnOut.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnOut.len;
	    }
		
		NCFG_ITEM_HEAD lDiskWarnEmail = new NCFG_ITEM_HEAD();
		lDiskWarnEmail.itemID = 3852;
		lDiskWarnEmail.num = 1;
		lDiskWarnEmail.subLen = 4;
		lDiskWarnEmail.len = lDiskWarnEmail.num * lDiskWarnEmail.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnEmail.len;
	    }

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lDiskSize, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskEmail, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lIPBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lIPOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lIPEmail, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lDisBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDisOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDisEmail, pCommandBuffer,
				offset);
		
		if (m_bSupportDiskWarning) {
		    offset = CombinedData.combinedNcfgItemHead(lDiskWarnBuzz, pCommandBuffer,
	                offset);
	        offset = CombinedData.combinedNcfgItemHead(lDiskWarnOut,
	                pCommandBuffer, offset);
	        offset = CombinedData.combinedNcfgItemHead(lDiskWarnEmail,
	                pCommandBuffer, offset);
        }

		System.out.println("m_lTriggerDiskSize:" + m_lTriggerDiskSize);
		ServerTool.le_int2byteArray(m_lTriggerDiskSize, pCommandBuffer,
				offset);
		offset += 4;
		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[0], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[0], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[0], pCommandBuffer, offset);
		offset += 4;

		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[1], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[1], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[1], pCommandBuffer, offset);
		offset += 4;

		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[2], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[2], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[2], pCommandBuffer, offset);
		offset += 4;
		
		if (m_bSupportDiskWarning) {
		    ServerTool.le_int2byteArray(m_lAlarmToBuzz[3], pCommandBuffer,
	                offset);
	        offset += 4;
	        ServerTool.le_long2byteArray(m_lAlarmToOutput[3], pCommandBuffer,
	                offset);
	        offset += 8;
	        ServerTool.le_int2byteArray(m_lAlarmToEmail[3], pCommandBuffer,
	                offset);
	        offset += 4;
        }

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOut() {
		int blockNum = 4;
		int blockLen = 0;
		boolean bAlarmDevice = m_iParent.m_iParent.IsAlarmDevice();
		if (bAlarmDevice) {
            blockNum = 2;
        }

		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();

		NCFG_ITEM_HEAD lOutEnable = new NCFG_ITEM_HEAD();
		lOutEnable.itemID = 1793;
		lOutEnable.num = 1;
		lOutEnable.subLen = 4;
		lOutEnable.len = lOutEnable.num * lOutEnable.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lOutEnable.len;

		NCFG_ITEM_HEAD lBuzzer = new NCFG_ITEM_HEAD();
		lBuzzer.itemID = 1794;
		lBuzzer.num = 1;
		lBuzzer.subLen = 4;
		lBuzzer.len = lBuzzer.num * lBuzzer.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBuzzer.len;

		NCFG_ITEM_HEAD lItemName = new NCFG_ITEM_HEAD();
		lItemName.itemID = 1795;
		lItemName.num = (short) m_iParent.m_iAlarmCount;
		lItemName.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
		lItemName.len = lItemName.num * lItemName.subLen;
		if (!bAlarmDevice) {
			blockLen += NCFG_ITEM_HEAD.GetSize() + lItemName.len;
		}

		NCFG_ITEM_HEAD lItemTime = new NCFG_ITEM_HEAD();
		lItemTime.itemID = 1796;
		lItemTime.num = (short) m_iParent.m_iAlarmCount;
		lItemTime.subLen = 4;
		lItemTime.len = lItemTime.num * lItemTime.subLen;
		if (!bAlarmDevice) {
			blockLen += NCFG_ITEM_HEAD.GetSize() + lItemTime.len;
		}

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lOutEnable, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBuzzer, pCommandBuffer,
				offset);
		if (!bAlarmDevice) {
			offset = CombinedData.combinedNcfgItemHead(lItemName, pCommandBuffer,
					offset);
			offset = CombinedData.combinedNcfgItemHead(lItemTime, pCommandBuffer,
					offset);
		}

		int contorl = 0;
		if (m_pAlarmOutBuzzerEnable.GetCheckState()) {
			contorl = 1;
		}

		ServerTool.le_int2byteArray(contorl, pCommandBuffer, offset);
		offset += 4;

		contorl = m_pAlarmOutHoldTimeCombo.GetIntValue();
		ServerTool.le_int2byteArray(contorl, pCommandBuffer, offset);
		offset += 4;

		if (!bAlarmDevice) {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				NCFG_INFO_SHORT_NAME para = new NCFG_INFO_SHORT_NAME();

                if (m_pAlarmOutName[i].getText().toString().length() <= 0) {
                    ShowMessageBox(
                            getContext(),
                            getContext().getString(
                                    R.string.Configure_Alarm_Out_NameNil));
                    return;
                }

				byte pChannelNameString[] = m_pAlarmOutName[i].getText()
						.toString().getBytes();
				if (pChannelNameString != null) {
                    ServerTool.le_byteArray2Array(pChannelNameString,
							para.name, 0);
				}
				CombinedData.combinedNcfgInfoShortName(
						para,
						pCommandBuffer,
						(offset + NCFG_INFO_SHORT_NAME.GetSize() * i));

				int iLogix = m_pAlarmOutTime[i].GetIntValue();
				ServerTool.le_int2byteArray(iLogix, pCommandBuffer, (offset
						+ m_iParent.m_iAlarmCount
						* NCFG_INFO_SHORT_NAME.GetSize() + i * 4));
			}
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOutSchelude() {
		SaveSchelude(1007);
	}

	private void SaveArea() {
		m_lAlarmArea[m_iAreaChannel].areaInfo.pData = m_pAreaSetView
				.getValues();
		m_lAlarmArea[m_iAreaChannel].sensitivity = m_pAreaSenseCombo
				.GetIntValue();
		CancelArea();
	}

	private void CancelArea() {
		ReleasePlayer();
		if (m_pAreaView != null) {
			m_pAreaView.removeAllViews();
			removeView(m_pAreaView);
			m_pAreaView = null;
		}
		ShowBaseLayout();
		m_iTitleView.setVisibility(View.VISIBLE);
		if (m_iBaseViewLayout != null) {
			m_iBaseViewLayout.setVisibility(View.VISIBLE);
		}
	}

	private void ReleasePlayer() {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestLive(0);
		}

		if (m_Player != null) {
			m_Player.ReleaseResource();
			m_Player = null;
		}
	}




private void SaveTrigger()
    {
        // a trigger channel of sensor count + 2401 applies the settings to every sensor
        final int l_count = (m_iTriggerChannel == (m_iParent.m_iSensorCount+2401)) ? m_iParent.m_iSensorCount : 1;
        int l_index = 0, l_ix = 0, i = 0;
        long l_mask1;
        for (i = 0; i < l_count; i++) {
            l_index = (m_iTriggerChannel == (m_iParent.m_iSensorCount+2401)) ? i
                    : m_iTriggerChannel;

            m_lAlarmToBuzz[l_index] = (m_pTiggerBuzz
                    .GetCheckState()) ? 1 : 0;

            m_lAlarmToEmail[l_index] = (m_pTiggerEmail
                    .GetCheckState()) ? 1 : 0;

            // bigview
            m_lAlarmToBigview[l_index] = (m_pTiggerFullscreen
                    .GetIntValue() == 0) ? 0
                    : (1 << (m_pTiggerFullscreen.GetIntValue() - 1));

            // alarmtooutput
            for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iAlarmCount; l_mask1 <<= 1, l_ix++) {
                if (m_pTiggerAlarmOut[l_ix].GetCheckState()) {
                    m_lAlarmToOutput[l_index] |= l_mask1;
                } else {
                     m_lAlarmToOutput[l_index] &= ~l_mask1;
                }
            }

            // alarmtorecord
            if((Integer) m_iBottomTabBar.getTab().getTag() != 1004){
                for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iVideoCount; l_mask1 <<= 1, l_ix++) {
                    if (m_pTiggerRecord[l_ix].GetCheckState()) {
                        m_lAlarmToRecord[l_index] |= l_mask1;
                    } else {
                        m_lAlarmToRecord[l_index] &= ~l_mask1;
                    }
                }
            }


            // alarmtoptz
            if (!m_iParent.m_iParent.IsNVRDevice() ) {
                for (l_ix = 0; l_ix < m_iParent.m_iVideoCount; l_ix++) {

                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnablePreset = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 1 ? 1 : 0);
                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnableCruise = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 2 ? 1 : 0);
                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnableTrack = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 3 ? 1 : 0);
                    switch (m_pTiggerTypeCombo[l_ix].GetIntValue()) {
                        case 1:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToPreset = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                        case 2:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToCruise = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                        case 3:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToTrack = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                    }
                }
            }
        }
        CancelTrigger();
    }

private void SaveSchelude(final int  iTag){
    int iCount=0;
    NCFG_ITEM_HEAD schedule = new NCFG_ITEM_HEAD() ;
    switch(iTag) {
        case 1001:
            iCount = m_iParent.m_iVideoCount;
            schedule.itemID = 1286;
            break;
        case 1003:
            iCount = m_iParent.m_iSensorCount;
            schedule.itemID = 1284;
            break;
        case 1007:
            iCount = m_iParent.m_iAlarmCount;
            schedule.itemID = 1285;
            break;
    }
    int iSendLen = 0;
    NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
    blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
    blockhead.ItemNum=1;
    blockhead.netcfgver = 3;

    iSendLen += NCFG_BLOCK_HEAD.GetSize();

    schedule.num = (short) iCount;
    schedule.subLen = (short) WEEK_SCHEDULE.GetSize(); // sizeof(WEEK_SCHEDULE)
    schedule.len = schedule.num * schedule.subLen;
    iSendLen += (NCFG_ITEM_HEAD.GetSize() + schedule.len);

    //update time schedule at current selected tab
    SaveCurrentScheduleToChannel(m_pScheduleChannelCombo.GetIntValue());

    byte [] pCommandBuffer = null;

    pCommandBuffer = new byte[iSendLen];
    int offset = 0;
    offset = CombinedData.combinedNcfgBlockHead(blockhead,pCommandBuffer,offset);
    offset = CombinedData.combinedNcfgItemHead(schedule,pCommandBuffer,offset);
    ServerTool.le_byteArray2byteArray(m_pScheduleData, pCommandBuffer,offset);
    offset += m_iScheduleLength;

    if (m_iParent != null) {
        m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,iSendLen);
        pCommandBuffer = null;
    }

}

    private void CancelTrigger()
    {
        if (m_pTriggerView != null)
        {
            m_pTriggerView.removeAllViews();
            removeView(m_pTriggerView);
            m_pTriggerView = null;
        }
        if (m_iBaseViewLayout != null)
        {
            m_iBaseViewLayout.setVisibility(View.VISIBLE);
        }
        ShowBaseLayout();
    }


private void SaveOtherAlarmTrigger()
    {
        int l_ix = 0;
        long l_mask1;
        m_lAlarmToBuzz[m_iTriggerChannel] = (m_pAlarmOtherTiggerBuzz
                .GetCheckState()) ? 1 : 0;
        if(m_iTriggerChannel == 0 || m_iTriggerChannel == 3){
            m_lAlarmToEmail[m_iTriggerChannel] = (m_pAlarmOtherTiggerEmail
                    .GetCheckState()) ? 1 : 0;
        }
        // alarmtooutput
        for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iAlarmCount; l_mask1 <<= 1, l_ix++) {
            if (m_pTiggerAlarmOut[l_ix].GetCheckState()) {
                m_lAlarmToOutput[m_iTriggerChannel] |= l_mask1;
            } else {
                m_lAlarmToOutput[m_iTriggerChannel] &= ~l_mask1;
            }
        }

        if(m_iTriggerChannel == 0){
            m_lTriggerDiskSize = (m_pAlarmOtherTiggerDiskCombo.GetIntValue());
        }

        System.out.println("m_lTriggerDiskSize:::" + m_lTriggerDiskSize);

        CancelOtherAlarmTrigger();
    }


    private void CancelOtherAlarmTrigger()
    {
        if (m_pTriggerView != null)
        {
            m_pTriggerView.removeAllViews();
            removeView(m_pTriggerView);
            m_pTriggerView = null;
        }
        if (m_iBaseViewLayout != null)
        {
            m_iBaseViewLayout.setVisibility(View.VISIBLE);
        }
        ShowBaseLayout();
        m_iTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
        Log.e("AlarmConfigure", "Base_QueryConfigureParams,the buffer length is " + iDataLen);
        if (pDataBuffer == null || iDataLen <= 0 || iDataLen > pDataBuffer.length
                || iDataLen < NCFG_BLOCK_HEAD.GetSize()) {
            return;
        }
        int iPosition = 0,i;
        NCFG_ITEM_HEAD pItemHead;
        NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer,iPosition);
        if (pBlockHead.ItemNum > 0) {
            iPosition += NCFG_BLOCK_HEAD.GetSize();
            long lHeadLen = (long) iPosition + (long) pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize();
            if (lHeadLen > iDataLen) {
                return;
            }
            byte[] pRealData = new byte[iDataLen - iPosition
                    - pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
            int iRemain = pRealData.length;
            ServerTool.le_byteArray2Array(pDataBuffer, pRealData, iPosition
                    + pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize());
            for (i = 0; i < pBlockHead.ItemNum; i++) {
                pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer,iPosition);
                if (pItemHead.len < 0 || pItemHead.len > iRemain) {
                    break;
                }
                OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len,
                        pItemHead.num);
                ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
                iRemain -= pItemHead.len;
                iPosition += NCFG_ITEM_HEAD.GetSize();
            }
        }

    }

	private void OnConfigureCommand(short iConfigureItem, byte[] pData,
			int iLength, int iItemNum)
	{
		Log.e("OnConfigureCommand", "iConfigureItem is " + iConfigureItem + ","
				+ "the length is " + iLength + "," + "the pData size is "
				+ pData.length);
		
		// one item per channel holds the PTZ cruises of that channel
		if(iConfigureItem >= -1984 && iConfigureItem < (short) (63552 + m_iParent.m_iVideoCount)){

			int iCount =  iItemNum;
			
			System.out.println("m_PtzCruiseArray size is " + iCount);
			for (int i = 0; i < iCount; i++)
			{
				CruiseAtom pAtom   			   = new CruiseAtom();
				NCFG_INFO_CRUISE_HEAD cruiseHead = CombinedData.parseNcfgInfoCruiseHead(pData, NCFG_INFO_CRUISE_HEAD.GetSize()*i);
				pAtom.m_iCruiseInChannel 	   = iConfigureItem + 1984;//set cruise in channel index
				pAtom.m_iCruiseIndex	 	   = cruiseHead.index;//set cruise index
				pAtom.m_iPrsetsNumInCrusie 	   = cruiseHead.cruisepointnum;//set cruise point num
				try
				{
					pAtom.m_strCrusieName	   = new String(cruiseHead.name, "UTF-8").split("\0", -1)[0].trim();//set cruise name
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}			
				
				for (int j =0; j < cruiseHead.cruisepointnum; ++j)
				{						
					PresetAtom pPresetAtom   = new PresetAtom();					
					PTZ_CURISE_POINT ptzPoint= CombinedData.parsePtzCurisePoint(pData, cruiseHead.offset+PTZ_CURISE_POINT.GetSize()*j);										
					pPresetAtom.m_iWellSpeed = ptzPoint.dwellSpeed;
					pPresetAtom.m_iWellTime  = ptzPoint.dwellTime;
					pPresetAtom.m_iPresetIndex=ptzPoint.preset ;																		
					pAtom.m_PresetArray.add(pPresetAtom);					
				}
				m_PtzCruiseArray.add(pAtom);
			}		
			
		}
		// one item per channel holds the PTZ presets of that channel
		else if(iConfigureItem >= -2048 && iConfigureItem < (short) (63488 + m_iParent.m_iVideoCount))
		{
			int iCount =  iLength / PTZ_PRESET.GetSize();
			
			System.out.println("m_PtzPointArray size is " + iCount);
			for (int i = 0; i < iCount; i++)
			{
				PresetAtom pAtom   = new PresetAtom();
				PTZ_PRESET presetInfo = CombinedData.parsePtzPreset(pData, PTZ_PRESET.GetSize()*i);
				pAtom.m_iPresetInChannel  = iConfigureItem + 2048;
				pAtom.m_bPresetEnable  	  = presetInfo.enable;
				pAtom.m_iPresetIndex      =  presetInfo.index;
				try
				{
					pAtom.m_strPresetName = new String(presetInfo.name, "UTF-8").split("\0", -1)[0].trim();
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}
				m_PtzPointArray.add(pAtom);
			}
		}
		
		
		switch (iConfigureItem)
		{
		case -1019: // sensor name max length
		{
			m_lSensorNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			System.out.println("m_lSensorNameMaxLen is "
					+ m_lSensorNameMaxLen);
			break;
		}
		case -1018: // alarm out name max length
		{
			m_lArarmOutNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			QueryConfigureItem(false);
			break;
		}
		case 283: // disk size that triggers the disk warning
		{
			m_lTriggerDiskSize = ServerTool
					.le_byteArray2int(pData, 0);
			System.out.println("m_lTriggerDiskSize----"+m_lTriggerDiskSize);
			break;
		}
		case 1284: // schedule data
		{
			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1003);
			break;
		}
		case 1285: // schedule data
		{

			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1007);
			break;
		}
		case 1286: // schedule data
		{
			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1001);
			break;
		}
		case 1793: // buzzer enable
		{
			m_lBuzzerEnable = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 1794: // buzzer hold time
		{
			m_lBuzzerHoldTime = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 1795: // alarm out names
		{
			int iCount = iLength / NCFG_INFO_SHORT_NAME.GetSize();
			m_lAlarmOutName = new String[iCount];
			for (int i = 0; i < iCount; i++)
			{
				NCFG_INFO_SHORT_NAME pName = CombinedData
						.parseNcfgInfoShortName(pData,
								NCFG_INFO_SHORT_NAME.GetSize() * i);
				try
				{
					String outName = new String(pName.name,	"UTF-8").split("\0", -1)[0].trim();
					int iEnd = outName.indexOf("\u0000");
					if (iEnd!= -1)
					{
						m_lAlarmOutName[i] = outName.substring(0, iEnd);
					}
					else
					{
						m_lAlarmOutName[i] = outName;
					}					
					
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}
			}
			break;
		}
		case 1796: // alarm out hold times
		{
			int iCount = iLength / 4;
			m_lAlarmOutHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmOutHoldTime[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1006);
			break;
		}
		case 2049: // sensor enable
		{
			int iCount = iLength / 4;
			m_lSensorEnable = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorEnable[i] = ServerTool.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2050: // sensor type
		{
			int iCount = iLength / 4;
			m_lSensorType = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorType[i] = ServerTool.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2051: // sensor names
		{
			int iCount = iLength / NCFG_INFO_SHORT_NAME.GetSize();
			m_lSensorName = new String[iCount];
			for (int i = 0; i < iCount; i++)
			{
				NCFG_INFO_SHORT_NAME pName = CombinedData
						.parseNcfgInfoShortName(pData,
								NCFG_INFO_SHORT_NAME.GetSize() * i);
				try
				{
					String strSensorName = new String(pName.name, "UTF-8");
					if(strSensorName.indexOf("\0")!=-1)
					{
						strSensorName = strSensorName.split("\0", -1)[0].trim();
						m_lSensorName[i] = strSensorName;
					}
					else
					{
						m_lSensorName[i] = "";
					}
					
				}
				catch (Exception e1)
				{
				}				
			}
			break;
		}
		case 2052: // sensor hold time, 0 is shown as 5
		{
			int iCount = iLength / 4;
			m_lSensorHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorHoldTime[i] = ServerTool
						.le_byteArray2int(pData, i * 4) == 0 ? 5 : ServerTool
						.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2053: // sensor to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2054: // sensor to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2055: // sensor to record
		{
			int iCount = iLength / 8;
			m_lAlarmToRecord = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToRecord[i] = ServerTool.le_byteArray2long(pData,
						i * 8);
			}
			break;
		}
		case 2056: // sensor to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2057: // sensor to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2061: // sensor to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			m_iUIhandler.sendEmptyMessage(1002);
			break;
		}
		case 2305: // motion enable
		{
			int iCount = iLength / 4;
			m_lMotionEnable = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lMotionEnable[i] = ServerTool
						.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2306: // motion area
		{
			int iCount = iLength / MOTION_DETECT_INFO.GetSize();
			m_lAlarmArea = new MOTION_DETECT_INFO[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmArea[i] = CombinedData.parseMotionDetectInfo(pData,
						MOTION_DETECT_INFO.GetSize() * i);
			}
			break;
		}
		case 2307: // motion hold time
		{
			int iCount = iLength / 4;
			m_lMotionHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lMotionHoldTime[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
				System.out.println("m_lMotionHoldTime[" + i + "]:"
						+ m_lMotionHoldTime[i]);
			}
			break;
		}
		case 2308: // motion to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2309: // motion to record
		{
			int iCount = iLength / 8;
			m_lAlarmToRecord = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToRecord[i] = ServerTool.le_byteArray2long(pData,
						i * 8);
			}
			break;
		}
		case 2310: // motion to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
				System.out.println("m_lAlarmToBigview[" + i + "] is "
						+ m_lAlarmToBigview[i]);
			}
			break;
		}
		case 2311: // motion to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2313: // motion to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			System.out.println("m_lAlarmToPTZ size is "+iCount);
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			break;
		}
		case 2316: // motion to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1000);
			break;
		}
		case 2317:
		{
			m_iUIhandler.sendEmptyMessage(1000);
			break;
		}
		case 2561: // to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2563: // to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2564: // to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2566: // to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			break;
		}
		case 2569: // to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1004);
			break;
		}
		// single actions of the exception alarms, one slot per exception
		case 3841:
		{
			m_lAlarmToBuzz[0] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3842:
		{
			m_lAlarmToOutput[0] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3843:
		{
			m_lAlarmToEmail[0] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3844:
		{
			m_lAlarmToBuzz[1] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3845:
		{
			m_lAlarmToOutput[1] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3846:
		{
			m_lAlarmToEmail[1] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3847:
		{
			m_lAlarmToBuzz[2] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3848:
		{
			m_lAlarmToOutput[2] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3849:
		{
			m_lAlarmToEmail[2] = ServerTool.le_byteArray2int(pData, 0);
			if ((m_bDefault && m_bSupportDiskWarning) || !m_bDefault)
			{
				m_iUIhandler.sendEmptyMessage(1005);
			}

			break;
		}
		case 3850: // disk warning to buzzer
		{
			m_bSupportDiskWarning = true;
			m_lAlarmToBuzz[3] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3851: // disk warning to output
		{
			m_bSupportDiskWarning = true;
			m_lAlarmToOutput[3] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3852: // disk warning to e-mail
		{
			m_lAlarmToEmail[3] = ServerTool.le_byteArray2int(pData, 0);
			if ((!m_bDefault || !m_bSupportDiskWarning) && m_bDefault)
			{
				m_iUIhandler.sendEmptyMessage(1005);
			}
			m_bSupportDiskWarning = true;
			break;
		}
		default:
		{
			break;
		}
		}
			
	}

	private void UpdateMotionUI()
	{
		for (int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			m_pMotionEnableCheck[i].SetCheckState(m_lMotionEnable[i] == 1);
			m_pMotionHoldTimeCombo[i].SetIntValue(m_lMotionHoldTime[i]);
		}
	}

	private void UpdateMotionScheduleUI()
	{
		int iChannel = m_pScheduleChannelCombo.GetIntValue();
		SetDataToSchedule(iChannel);
		m_pScheduleCopyCombo.SetIntValue(0);
	}

	private void UpdateSensorUI()
	{
		for (int i = 0; i < m_iParent.m_iSensorCount; i++)
		{
			m_pSensorEnable[i].SetCheckState(m_lSensorEnable[i] == 1);
			m_pSensorName[i].setText(m_lSensorName[i]);
			m_pSensorType[i].SetIntValue(m_lSensorType[i]);
			m_pSensorHold[i].SetIntValue(m_lSensorHoldTime[i]);
		}
	}

	private void UpdateSensorScheduleUI()
	{
		UpdateMotionScheduleUI();
	}

	private void UpdateOutUI()
	{
		for (int i = 0; m_pAlarmOutName != null && i < m_iParent.m_iAlarmCount; i++)
		{
			m_pAlarmOutName[i].setText(m_lAlarmOutName[i]);
			m_pAlarmOutTime[i].SetIntValue(m_lAlarmOutHoldTime[i]);
		}
		m_pAlarmOutBuzzerEnable.SetCheckState(m_lBuzzerEnable == 1);
		m_pAlarmOutHoldTimeCombo.SetIntValue(m_lBuzzerHoldTime);
	}

	private void UpdateOutScheduleUI()
	{
		UpdateMotionScheduleUI();
	}
	
	private void ComboBoxNotify(int iTag)
	{
		// Tags 2200 + channel: trigger type combo of that channel
		if (iTag >= 2200&&iTag < 2200+m_iParent.m_iVideoCount)
		{
			int iChannel = iTag-2200;	
			int iType = m_pTiggerTypeCombo[iChannel].GetIntValue();
			switch(iType)
			{
				case 0://None
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(false);
					ComboItem pItem = new ComboItem();
					pItem.iItemValue = 0;
					pItem.iItemString = "";
					ArrayList<ComboItem> pEmptyArray = new ArrayList<ComboItem>();
					pEmptyArray.add(pItem);
					m_pTiggerNoCombo[iChannel].setValues(pEmptyArray);
					m_pTiggerNoCombo[iChannel].SetIntValue(pEmptyArray.get(0).iItemValue);
				}
				break;
				case 1://Preset Point
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ArrayList<ComboItem> pPresetArray = GetChannelPresetArray(iChannel);
					m_pTiggerNoCombo[iChannel].setValues(pPresetArray);
					if (pPresetArray.size() > 0)
						m_pTiggerNoCombo[iChannel].SetIntValue(pPresetArray.get(0).iItemValue);
				}
				break;
				case 2://Cruise
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ArrayList<ComboItem> pCruiseArray = GetChannelCruiseArray(iChannel);
					if (pCruiseArray.size() > 0)
					{
						m_pTiggerNoCombo[iChannel].setValues(pCruiseArray);
						m_pTiggerNoCombo[iChannel].SetIntValue(pCruiseArray.get(0).iItemValue);
					}
					else
					{
						ComboItem pItem = new ComboItem();
						pItem.iItemValue = 0;						
						pItem.iItemString = getContext().getString(R.string.Configure_Alarm_Trigger_FS_None);
						ArrayList<ComboItem> pEmptyArray = new ArrayList<ComboItem>();
						pEmptyArray.add(pItem);
						m_pTiggerNoCombo[iChannel].setValues(pEmptyArray);
						m_pTiggerNoCombo[iChannel].SetIntValue(pEmptyArray.get(0).iItemValue);
					}
				}
				break;
				case 3:
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ComboItem pItem = new ComboItem();
					pItem.iItemValue = 0;
					pItem.iItemString = "1";
					ArrayList<ComboItem> pTrackArray = new ArrayList<ComboItem>();
					pTrackArray.add(pItem);
					m_pTiggerNoCombo[iChannel].setValues(pTrackArray);
					m_pTiggerNoCombo[iChannel].SetIntValue(pTrackArray.get(0).iItemValue);
				}
				break;
				default:
				break;
			}
		}
		else if (iTag == 2300)// area channel combo
		{

			m_iAreaChannel = m_pAreaChannelCombo.GetIntValue();
			m_iFrameChannel = m_pAreaChannelCombo.GetIntValue();
			if (m_Player != null)
			{
				RequestLive(m_iFrameChannel);
				m_Player.setVideoChannel(m_iFrameChannel);
				m_Player.UpdateLayOut();
			}
			if (m_pAreaSetView != null)
			{
				ByteArrayInputStream bais = new ByteArrayInputStream(m_lAlarmArea[m_iAreaChannel].areaInfo.pData);
				m_pAreaSetView.setValues(bais);
			}
		}
		else if (iTag == 2302)// schedule channel combo
		{
			int iSelectChannel = m_pScheduleChannelCombo.GetIntValue();
			if (iSelectChannel != m_iLastSelectChannel)
			{
				SaveCurrentScheduleToChannel(m_iLastSelectChannel);
			}
			m_iLastSelectChannel = iSelectChannel;
			SetDataToSchedule(iSelectChannel);
		}
	}
	
	private void RequestLive(int iChannel)
	{
		if (m_iParent.m_iParent != null)
		{
			// 0x40: live watch authority bit
			if ((m_iParent.m_iParent.GetUserAuthority() & 0x40) == 0x40)
			{
				int iRequestChannel = 0;
				if ((m_iParent.m_iParent.GetLiveAuthority()>>iChannel & 1L)>0L)
				{
					iRequestChannel |= 1<<iChannel;
				}
				else
				{
					m_Player.ShowNoAuthority(true);
				}
				m_iParent.m_iParent.RequestLive(iRequestChannel);
			}
		}
	}
	
	@Override
	public void Server_OnVideoData(FrameAtom f)
	{
		if (m_Player != null)
		{
			if (f.m_iFrameChannel == m_iFrameChannel)
			{
				m_Player.Server_VideoData(f);
			}
		}
	}

	@Override
	public void Server_OnVideoHeader(int iChannel, BITMAPINFOHEADER header)
	{
		System.out.println("PTZConfigure Server_OnVideoHeader");
		if (m_Player != null)
		{
			if (iChannel == m_iFrameChannel)
			{
				m_Player.Server_VideoHeader(iChannel, header);
			}		
		}		
		m_iParent.m_iParent.RequestIFrame(iChannel);
	}

	@Override
	public void VideoViewInterface_SingleTap(VideoView iVideoView)
	{

	}

	@Override
	public void VideoViewInterface_DoubleTap(VideoView iVideoView)
	{

	}

	@Override
	public void VideoViewInterface_Fling(int direction, int iChannel, MotionEvent e)
	{

	}

	@Override
	public void VideoViewInterface_LongPress(int iChannel)
	{

	}

	@Override
	public void VideoViewInterface_ScaleWithTwoFinger(MotionEvent e)
	{

	}
}
