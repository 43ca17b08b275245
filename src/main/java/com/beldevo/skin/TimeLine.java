/*
 * Builds a horizontal strip with a day label in the first tenth of its width and six fixed hour
 * labels from 00:00 to 20:00 sharing the rest equally. SetupUI reads its own layout params, so
 * they must be set first, and setDayText works only after SetupUI has created the day label.
 */
package com.beldevo.skin;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.network.GlobalUnit;

public class TimeLine extends LinearLayout {

	private TextView m_iDayText;
	
	public TimeLine(Context context) 
	{
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Widths come from the assigned layout params; a layout with no fixed width would give
	 * meaningless sizes.
	 */
	public void SetupUI()
	{
		int iWidth  = this.getLayoutParams().width;
		int iHeight = this.getLayoutParams().height;
		
		int iDayWidth  = iWidth/10;
		// Example: width 700 gives a 70 px day label and six 105 px hour labels; integer division
		// can leave a few pixels unused at the right.
		int iTimeWidth = (iWidth - iDayWidth)/6;
		
		m_iDayText = new TextView(getContext());
		m_iDayText.setLayoutParams(new LinearLayout.LayoutParams(iDayWidth,iHeight));
		m_iDayText.setGravity(Gravity.CENTER);
		m_iDayText.setTextSize(GlobalUnit.m_TextSize);
		addView(m_iDayText);
		
		TextView tView = new TextView(getContext());
		tView.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView.setGravity(Gravity.CENTER_VERTICAL);
		tView.setText("00:00");
		tView.setTextSize(GlobalUnit.m_TextSize);
		addView(tView);
		
		TextView tView1 = new TextView(getContext());
		tView1.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView1.setGravity(Gravity.CENTER_VERTICAL);
		tView1.setText("04:00");
		tView1.setTextSize(GlobalUnit.m_TextSize);
		addView(tView1);
		
		TextView tView2 = new TextView(getContext());
		tView2.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView2.setGravity(Gravity.CENTER_VERTICAL);
		tView2.setText("08:00");
		tView2.setTextSize(GlobalUnit.m_TextSize);
		addView(tView2);
		
		TextView tView3 = new TextView(getContext());
		tView3.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView3.setGravity(Gravity.CENTER_VERTICAL);
		tView3.setText("12:00");
		tView3.setTextSize(GlobalUnit.m_TextSize);
		addView(tView3);
		
		TextView tView4 = new TextView(getContext());
		tView4.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView4.setGravity(Gravity.CENTER_VERTICAL);
		tView4.setText("16:00");
		tView4.setTextSize(GlobalUnit.m_TextSize);
		addView(tView4);
		
		TextView tView5 = new TextView(getContext());
		tView5.setLayoutParams(new LinearLayout.LayoutParams(iTimeWidth,iHeight));
		tView5.setGravity(Gravity.CENTER_VERTICAL);
		tView5.setText("20:00");
		tView5.setTextSize(GlobalUnit.m_TextSize);
		addView(tView5);
	}
	
	/**
	 * Throws a NullPointerException if called before SetupUI, since the label is created there.
	 */
	public void setDayText(String text)
	{
		m_iDayText.setText(text);
	}
	
}
