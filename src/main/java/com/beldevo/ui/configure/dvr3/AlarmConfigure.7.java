package com.beldevo.ui.configure.dvr3;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;
import java.util.ArrayList;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface{
	private CMSMenuBar m_iBottomTabBar;	
	private float m_iWidthDensity;
	private float m_iHeightDensity;
	private int m_iViewWidth;
	private int m_iViewHeight;	
	private TextView m_iTitleView;
	int m_iTriggerChannel;
	private AbsoluteLayout m_pTriggerView;
	private int[] m_lAlarmToBuzz;	
	private int[] m_lAlarmToEmail;
	private long[] m_lAlarmToOutput;
	private int m_lTriggerDiskSize;	

	private boolean m_bDefault;

	private ArrayList<PresetAtom> m_PtzPointArray = new ArrayList<PresetAtom>();
	private boolean m_bSupportDiskWarning = true;
	ArrayList<CruiseAtom> m_PtzCruiseArray = new ArrayList<CruiseAtom>();
	
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick() {
		
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter, int position, long id) {
			int iTag = (Integer)view.getTag();
			ComboBoxNotify(iTag);			
		}
	};	
	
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
				pItem.iItemValue = (int)Integer.parseInt(pDisShortageAlarmArray[i]);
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

	UICheckBox m_pAlarmOtherTiggerBuzz;
	UICheckBox m_pAlarmOtherTiggerEmail;
	UICheckBox m_pTiggerAlarmOut[];
	DropView m_pAlarmOtherTiggerDiskCombo;
	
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
}
