package com.beldevo.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

// Pages side by side, each as wide as the layout; a horizontal drag moves to the next or previous page.
public class ScrollLayout extends ViewGroup
{
	private Scroller				m_iScroller;
	private int						m_iCurScreen = 0;
	private float					m_fDownX = 0;
	private float					m_fLastX = 0;
	private ScrollLayoutInterface	m_iDelegate = null;
	
	public ScrollLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		m_iScroller = new Scroller(context);
	}
	
	public void setScrollLayoutInterface(ScrollLayoutInterface iDelegate)
	{
		m_iDelegate = iDelegate;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int iWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int iHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(iWidth, iHeight);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int iLeft = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(iLeft, 0, iLeft + (r - l), b - t);
			iLeft += r - l;
		}
		if (m_iScroller.isFinished())
		{
			scrollTo(m_iCurScreen * (r - l), 0);
		}
	}
	
	public int getCurScreen()
	{
		return m_iCurScreen;
	}
	
	int ValidScreen(int index)
	{
		return Math.max(0, Math.min(index, getChildCount() - 1));
	}
	
	// jumps to page index
	public void setToScreen(int index)
	{
		m_iScroller.forceFinished(true);
		m_iCurScreen = ValidScreen(index);
		scrollTo(m_iCurScreen * getWidth(), 0);
	}
	
	// scrolls to page index and reports it
	public void snapToScreen(int index)
	{
		m_iCurScreen = ValidScreen(index);
		int iDelta = m_iCurScreen * getWidth() - getScrollX();
		m_iScroller.startScroll(getScrollX(), 0, iDelta, 0, Math.abs(iDelta));
		invalidate();
		if (m_iDelegate != null)
		{
			m_iDelegate.ScrollToScreen(m_iCurScreen);
		}
	}
	
	@Override
	public void computeScroll()
	{
		if (m_iScroller.computeScrollOffset())
		{
			scrollTo(m_iScroller.getCurrX(), m_iScroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			m_iScroller.forceFinished(true);
			m_fDownX = x;
			m_fLastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int iScrollX = getScrollX() + (int) (m_fLastX - x);
			scrollTo(Math.max(0, Math.min(iScrollX, (getChildCount() - 1) * getWidth())), 0);
			m_fLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float fMoved = m_fDownX - x;
			if (fMoved > getWidth() / 6)
			{
				snapToScreen(m_iCurScreen + 1);
			}
			else if (fMoved < -getWidth() / 6)
			{
				snapToScreen(m_iCurScreen - 1);
			}
			else
			{
				snapToScreen(m_iCurScreen);
			}
			break;
		}
		return true;
	}
}
