package com.beldevo.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;

// Vertical wheel of the adapter's items: the current one in the middle, a drag turns it.
public class WheelView extends View
{
	public interface OnWheelChangedListener
	{
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}
	
	private WheelAdapter						m_iAdapter = null;
	private boolean								m_bCyclic = false;
	private int									m_iVisibleItems = 5;
	private int									m_iCurrentItem = 0;
	private float								m_fOffset = 0;		// drag offset of the items (pixels)
	private float								m_fLastY = 0;
	private Paint								m_iPaint;
	private ArrayList<OnWheelChangedListener>	m_iListeners = new ArrayList<OnWheelChangedListener>();
	
	public WheelView(Context context)
	{
		super(context);
		m_iPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_iPaint.setTextAlign(Paint.Align.CENTER);
		m_iPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, GlobalUnit.m_TextSize,
				getResources().getDisplayMetrics()));
	}
	
	public void setAdapter(WheelAdapter iAdapter)
	{
		m_iAdapter = iAdapter;
		if (m_iCurrentItem >= GetCount())
		{
			setCurrentItem(GetCount() - 1);
		}
		requestLayout();
		invalidate();
	}
	
	public void setCyclic(boolean bCyclic)
	{
		m_bCyclic = bCyclic;
		invalidate();
	}
	
	public void setVisibleItems(int iCount)
	{
		m_iVisibleItems = iCount;
		requestLayout();
		invalidate();
	}
	
	public int getCurrentItem()
	{
		return m_iCurrentItem;
	}
	
	// selects index (wrapped on a cyclic wheel, kept inside the items otherwise) and tells the listeners
	public void setCurrentItem(int index)
	{
		int iCount = GetCount();
		if (iCount <= 0)
		{
			return;
		}
		index = m_bCyclic ? ((index % iCount) + iCount) % iCount : Math.max(0, Math.min(index, iCount - 1));
		if (index != m_iCurrentItem)
		{
			int iOld = m_iCurrentItem;
			m_iCurrentItem = index;
			for (int i = 0; i < m_iListeners.size(); i++)
			{
				m_iListeners.get(i).onChanged(this, iOld, index);
			}
		}
		invalidate();
	}
	
	public void addChangingListener(OnWheelChangedListener iListener)
	{
		m_iListeners.add(iListener);
	}
	
	int GetCount()
	{
		return m_iAdapter == null ? 0 : m_iAdapter.getItemsCount();
	}
	
	int GetItemHeight()
	{
		return (int) (m_iPaint.getTextSize() * 2);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int iWidth = (int) (m_iPaint.getTextSize() * ((m_iAdapter == null ? 0 : m_iAdapter.getMaximumLength()) + 2));
		int iHeight = GetItemHeight() * m_iVisibleItems;
		setMeasuredDimension(resolveSize(iWidth, widthMeasureSpec), resolveSize(iHeight, heightMeasureSpec));
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		int iWidth = getWidth();
		int iHeight = getHeight();
		int iItemHeight = GetItemHeight();
		float fCenter = iHeight / 2.0f;
		
		canvas.drawColor(Color.WHITE);
		m_iPaint.setColor(0xFFDDE8F8);
		canvas.drawRect(0, fCenter - iItemHeight / 2.0f, iWidth, fCenter + iItemHeight / 2.0f, m_iPaint);
		
		int iCount = GetCount();
		int iHalf = m_iVisibleItems / 2 + 1;
		Paint.FontMetrics fm = m_iPaint.getFontMetrics();
		for (int i = -iHalf; i <= iHalf; i++)
		{
			int index = m_iCurrentItem + i;
			if (m_bCyclic && iCount > 0)
			{
				index = ((index % iCount) + iCount) % iCount;
			}
			if (index < 0 || index >= iCount)
			{
				continue;
			}
			float y = fCenter + i * iItemHeight + m_fOffset;
			m_iPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(m_iAdapter.getItem(index), iWidth / 2.0f, y - (fm.ascent + fm.descent) / 2, m_iPaint);
		}
		m_iPaint.setColor(Color.GRAY);
		canvas.drawLine(0, 0, iWidth, 0, m_iPaint);
		canvas.drawLine(0, iHeight - 1, iWidth, iHeight - 1, m_iPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float y = event.getY();
		int iItemHeight = GetItemHeight();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			m_fLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			m_fOffset += y - m_fLastY;
			m_fLastY = y;
			// a drag of half an item moves to the neighbour
			while (m_fOffset > iItemHeight / 2.0f && (m_bCyclic || m_iCurrentItem > 0))
			{
				m_fOffset -= iItemHeight;
				setCurrentItem(m_iCurrentItem - 1);
			}
			while (m_fOffset < -iItemHeight / 2.0f && (m_bCyclic || m_iCurrentItem < GetCount() - 1))
			{
				m_fOffset += iItemHeight;
				setCurrentItem(m_iCurrentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			m_fOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
