package com.beldevo.skin;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

// modal layer (behind the progress view): takes every touch so the views below get none
public class UIModelView extends AbsoluteLayout
{
	public UIModelView(Context context)
	{
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return true;
	}
}
