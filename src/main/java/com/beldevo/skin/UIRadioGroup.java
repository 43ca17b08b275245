/*
 * A two-choice open/close switch built from a horizontal RadioGroup whose two buttons each take
 * half this layout's width. The chosen state is kept in m_CheckOpen, which the group's listener
 * updates on taps and setCheckOpen sets along with the buttons. SetupUI must run after this
 * layout's params are set and before setCheckOpen, which uses the buttons it creates.
 */
package com.beldevo.skin;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;

public class UIRadioGroup extends AbsoluteLayout
{
	private RadioButton m_RadioButtonOpen = null;
	private RadioButton m_RadioButtonClose = null;
	/**
	 * Starts true, though no button shows as checked until setCheckOpen is called.
	 */
	private boolean m_CheckOpen = true;
	
	public UIRadioGroup(Context context) 
	{
		super(context);
	}
	
	public void SetupUI()
	{
		// Reads the size this layout was given, so layout params must already be set.
		int iViewWidth = this.getLayoutParams().width;
		int iViewHeight = this.getLayoutParams().height;
		
		RadioGroup pRadioGroup = new RadioGroup(getContext());
		pRadioGroup.setLayoutParams(new LayoutParams(iViewWidth, iViewHeight, 0, 0));
		pRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		m_RadioButtonOpen = new RadioButton(getContext());
		m_RadioButtonClose = new RadioButton(getContext());
		pRadioGroup.addView(m_RadioButtonOpen);
		pRadioGroup.addView(m_RadioButtonClose);
		
		// Example: a 200 by 40 group gives each button 100 by 40.
		m_RadioButtonOpen.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth/2, iViewHeight));
		m_RadioButtonOpen.setGravity(Gravity.CENTER);
		m_RadioButtonOpen.setText(getContext().getString(R.string.Configure_Radio_Button_Open));
		m_RadioButtonOpen.setTextSize(GlobalUnit.m_SubTitleSize);
		
		m_RadioButtonClose.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth/2, iViewHeight));
		m_RadioButtonClose.setGravity(Gravity.CENTER);
		m_RadioButtonClose.setText(getContext().getString(R.string.Configure_Radio_Button_Close));
		m_RadioButtonClose.setTextSize(GlobalUnit.m_SubTitleSize);
		
		pRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				// Any other id, including -1 when the group's check is cleared, counts as closed.
				if(checkedId == m_RadioButtonOpen.getId())
				{
					m_CheckOpen = true;
				}
				else
				{
					m_CheckOpen = false;
				}
			}
		});
		
		this.addView(pRadioGroup);
	}
	
	public boolean getCheckOpen()
	{
		return m_CheckOpen;
	}
	
	public void setCheckOpen(boolean checkOpenOrClose)
	{
		m_CheckOpen = checkOpenOrClose;
		// Checking a button here also fires the group listener, which sets m_CheckOpen to the same
		// value.
		if(checkOpenOrClose)
		{
			m_RadioButtonOpen.setChecked(true);
			m_RadioButtonClose.setChecked(false);
		}
		else
		{
			m_RadioButtonOpen.setChecked(false);
			m_RadioButtonClose.setChecked(true);
		}
	}
}
