package com.beldevo.ui.configure.dvr3;

import android.text.InputFilter;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;
import java.util.ArrayList;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface{
	UICheckBox m_pAlarmOutBuzzerEnable;
	DropView m_pAlarmOutHoldTimeCombo;
	DropView m_pAlarmOutTime[];
	EditText m_pAlarmOutName[]; 
	
	private int m_lArarmOutNameMaxLen;
	private String[] m_lAlarmOutName;
	private int[] m_lAlarmOutHoldTime;
	private int m_lBuzzerEnable;
	private int m_lBuzzerHoldTime;
	private boolean m_bSupportDiskWarning = true;
	private int m_iViewWidth;
	private int m_iViewHeight;
	
	private AbsoluteLayout m_iBaseViewLayout;
	private TextView m_iTitleView;
	private CMSMenuBar m_iBottomTabBar;
	
	
	private float m_iWidthDensity;
	private float m_iHeightDensity;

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
	
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick() {
		
		@Override
		public void onItemClick(DropView v, BaseAdapter adapter, int position,
				long id) {
			int iTag = (Integer)v.getTag();
			ComboBoxNotify(iTag);
		}
	};
	
}
