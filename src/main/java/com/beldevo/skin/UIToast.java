/*
 * Builds a custom short toast, centred on screen, that shows white text on a rounded coloured box,
 * and shows it on request. SetupLayout creates the toast and keeps its TextView, so SetTextAndShow
 * can change the text and reuse the same toast. Before SetupLayout, both show methods do nothing.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldevo.network.GlobalUnit;

public class UIToast extends View
{
	private Context m_context = null;
	private TextView m_tvToast = null;
	private Toast m_toast = null;
	
	public UIToast(Context context) 
	{
		super(context);
		m_context = context;
	}
	
	public void SetupLayout(String text)
	{
		// Eight radii give each of the four corners a 6-pixel x and y radius, and the filter fills
		// the shape with the given colour.
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 6, 6, 6, 6, 6, 6, 6, 6 }, null, null));
		dialogDrawable.setColorFilter(Color.parseColor("#3D414B"), PorterDuff.Mode.SRC_ATOP);
		LinearLayout linear = new LinearLayout(getContext());
		linear.setBackgroundDrawable(dialogDrawable);
		
		m_tvToast = new TextView(getContext());
		m_tvToast.setGravity(Gravity.CENTER);
		m_tvToast.setTextSize(GlobalUnit.m_SubTitleSize);
		m_tvToast.setTextColor(Color.WHITE);
		m_tvToast.setPadding(10, 10, 10, 10);
		m_tvToast.setText(text);
		linear.addView(m_tvToast, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		m_toast = new Toast(getContext());
		m_toast.setDuration(Toast.LENGTH_SHORT);
		m_toast.setGravity(Gravity.CENTER, 0, 0);
		m_toast.setView(linear);
	}
	
	public void Show()
	{
		// Guards against Show being called before SetupLayout has built the toast.
		if (m_toast != null)
		{
			m_toast.show();
		}
	}
	
	public void SetTextAndShow(String text)
	{
		if (m_tvToast != null)
		{
			m_tvToast.setText(text);
		}
		
		Show();
	}
}
