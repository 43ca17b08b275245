package com.beldevo.ui.configure.dvr3;

import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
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
	ArrayList<ComboItem> m_iMotionHoldTimeList;

	private UICheckBox m_pMotionChooseAll;
	private UICheckBox m_pMotionEnableAll;
	private DropView m_pMotionHoldTimeAll;
	private UICheckBox[] m_pMotionEnableCheck;
	private DropView[] m_pMotionHoldTimeCombo;
	private Button[] m_pMotionTriggerBtn;
	private Button[] m_pMotionAreaBtn;	

	private TextView m_iTitleView;
	private AbsoluteLayout m_iBaseViewLayout;
	private float m_iWidthDensity;
	private float m_iHeightDensity;
	private int m_iViewWidth;
	private int m_iViewHeight;
	private CMSMenuBar m_iBottomTabBar;

	private int m_lMotionEnable[];
	private int m_lMotionHoldTime[];

	private UICheckBoxInterface m_iChooseAllClick = new UICheckBoxInterface()
	{
		public void UICheckBoxInterface_Clicked(int iChannel, boolean bCheckState)
		{
			CheckBoxNotify(bCheckState);
		}
	};

	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick()
	{
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter, int position, long id) 
		{
			int iTag = (Integer) view.getTag();
			ComboBoxNotify(iTag);
		}		
	};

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
}
