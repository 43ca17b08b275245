package com.beldevo.ui.configure.dvr3;

import android.graphics.Color;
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
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;
import java.util.ArrayList;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface
{	
	
	private int m_iViewHeight,m_iViewWidth;
	private float m_iHeightDensity,m_iWidthDensity;
	


	private TextView 	  m_iTitleView;
	private AbsoluteLayout m_iBaseViewLayout;
	private CMSMenuBar	   m_iBottomTabBar;
	
	private int[]        m_lSensorEnable = null;
	private String[]     m_lSensorName = null;
	private int[]		 m_lSensorType = null;
	private int[]		 m_lSensorHoldTime = null;
	private int m_lSensorNameMaxLen;
	UICheckBox[] m_pSensorEnable = null;
	EditText[] 	 m_pSensorName = null;
	DropView[] 	 m_pSensorType = null;
	DropView[] 	 m_pSensorHold = null;
	Button[] 	 m_pSensorTrigger = null;
	
	
	UICheckBox 	 m_pSensorChooseAll;
	UICheckBox   m_pSensorEnableAll;
	
	EditText     m_pSensorNameAll;
	DropView     m_pSensorTypeAllCombo;
	DropView	 m_pSensorHoldAllCombo;	
	Button       m_pSensorTriggerAllBtn;
	
	
	ArrayList<ComboItem> m_pSensorComboArray;
	ArrayList<ComboItem> m_pHoldComboArray;
	
	private UICheckBoxInterface m_iChooseAllClick = new UICheckBoxInterface() {

		@Override
		public void UICheckBoxInterface_Clicked(int iChannel,
				boolean bCheckState) {
			
			CheckBoxNotify(bCheckState);
		}
	};
	
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick() {

		@Override
		public void onItemClick(DropView view, BaseAdapter adapter, int position, long id) {
			
			int iTag = (Integer)view.getTag();
			ComboBoxNotify(iTag);
		}
	};
	
	
	
	
	
	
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
	
	
	
	
	
	
	
	
	
	
}
