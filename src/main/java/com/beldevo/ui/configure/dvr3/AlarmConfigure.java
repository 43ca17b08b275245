package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.ChooseTimePeriodView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;
import java.util.ArrayList;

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
	
    ChooseTimePeriodView  m_pScheduleView[];
	DropView m_pScheduleChannelCombo;
	DropView m_pScheduleCopyCombo;
	DropView m_pAlarmOutHoldTimeCombo;
	ArrayList<ComboItem>            m_pHoldComboArray;
	
	EditText			  m_pAlarmOutName[];
	DropView m_pAlarmOutTime[];
	ArrayList<ComboItem>            m_pSensorComboArray;
	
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
}
