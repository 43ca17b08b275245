package com.beldevo.ui.configure.dvr3;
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

public class AlarmConfigure  extends BaseConfigure implements VideoViewInterface{

	private float m_iWidthDensity = 0.0f;
	private float m_iHeightDensity = 0.0f;
	private int m_iViewWidth = 0;
	private int m_iViewHeight = 0;
	
	private CMSMenuBar m_iBottomTabBar = null;
	int m_iTriggerChannel;
	private int[] m_lAlarmToBuzz = null;
	private long[] m_lAlarmToBigview = null;	
	private int[] m_lAlarmToEmail = null;	
	private long[] m_lAlarmToOutput = null;
	private long[] m_lAlarmToRecord = null;
	private TO_PTZ[] m_lAlarmToPTZ = null;
	private AbsoluteLayout m_pTriggerView = null;
	DropView m_pTiggerFullscreen = null;
	UICheckBox m_pTiggerEmail = null;		
	UICheckBox m_pTiggerBuzz = null;
	UICheckBox[] m_pTiggerAlarmOut = null;
	UICheckBox[] m_pTiggerRecord = null;
	DropView[] m_pTiggerTypeCombo = null;
	DropView[] m_pTiggerNoCombo = null;
	private TextView m_iTitleView;
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick(){
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter, int position,
				long id) {
			int iTag = ((Integer)view.getTag()).intValue();
			ComboBoxNotify(iTag);
		}
	};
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
}
