package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldevo.network.GlobalUnit;
import com.beldevo.ui.configure.dvr3.ComboItem;

import java.util.ArrayList;

/*
 * Drop-down box: shows the selected ComboItem; a click opens the list of items
 * (iDropWidth x iDropHeight, iVisibleCount rows at a time) below it (direction 0) or above it (1).
 */
public class DropView extends AbsoluteLayout
{
	public interface DropViewClick
	{
		public void onItemClick(DropView view, BaseAdapter adapter, int position, long id);
	}
	
	private ArrayList<ComboItem>	m_iValues = new ArrayList<ComboItem>();
	private int						m_iSelectIndex = -1;
	private int						m_iDropWidth = 0;
	private int						m_iDropHeight = 0;
	private int						m_iVisibleCount = 3;
	private boolean					m_bTriangle = true;
	private boolean					m_bClickable = true;
	private int						m_iDirection = 0;
	private int						m_iTriangleWidth = 0;
	private int						m_iTriangleHeight = 0;
	private int						m_iTextSize = GlobalUnit.m_TextSize;
	private int						m_iListTextSize = GlobalUnit.m_TextSize;
	private TextView				m_iTextView = null;
	private ImageView				m_iTriangleView = null;
	private PopupWindow				m_iPopup = null;
	private DropViewAdapter			m_iAdapter = new DropViewAdapter();
	private DropViewClick			m_iDelegate = null;
	
	public DropView(Context context)
	{
		super(context);
	}
	
	public void setParameter(int iDropWidth, int iDropHeight, int iVisibleCount, boolean bTriangle)
	{
		m_iDropWidth = iDropWidth;
		m_iDropHeight = iDropHeight;
		m_iVisibleCount = iVisibleCount;
		m_bTriangle = bTriangle;
	}
	
	public void SetupUI()
	{
		removeAllViews();
		int iViewWidth  = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;
		
		m_iTriangleWidth = iViewHeight / 2;
		m_iTriangleHeight = m_iTriangleWidth * 8 / 15;
		int iTriangleArea = m_bTriangle ? iViewHeight : 0;
		
		m_iTextView = new TextView(getContext());
		m_iTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, 0, 0));
		ShapeDrawable iBackDrawable = new ShapeDrawable(new RoundRectShape(new float[]{3,3,3,3,3,3,3,3}, null, null));
		iBackDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		m_iTextView.setBackgroundDrawable(iBackDrawable);
		m_iTextView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTextView.setPadding(5, 0, iTriangleArea, 0);
		m_iTextView.setSingleLine();
		m_iTextView.setTextSize(m_iTextSize);
		m_iTextView.setTextColor(Color.BLACK);
		addView(m_iTextView);
		
		if (m_bTriangle)
		{
			Path path = new Path();
			path.moveTo(0, 0);
			path.lineTo(15, 0);
			path.lineTo(7, 8);
			path.close();
			ShapeDrawable iTriangle = new ShapeDrawable(new PathShape(path, 15, 8));
			iTriangle.getPaint().setStyle(Paint.Style.FILL);
			m_iTriangleView = new ImageView(getContext());
			m_iTriangleView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iTriangleWidth, m_iTriangleHeight,
					iViewWidth - (iTriangleArea + m_iTriangleWidth) / 2, (iViewHeight - m_iTriangleHeight) / 2));
			m_iTriangleView.setBackgroundDrawable(iTriangle);
			addView(m_iTriangleView);
		}
		
		setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				ShowDropList();
			}
		});
		
		SetTriangleClickable(m_bClickable);
		UpdateText();
	}
	
	void ShowDropList()
	{
		if (!m_bClickable || m_iValues.size() == 0)
		{
			return;
		}
		int iWidth = m_iDropWidth > 0 ? m_iDropWidth : getWidth();
		int iRowHeight = m_iDropHeight / (m_iVisibleCount > 0 ? m_iVisibleCount : 1);
		int iHeight = Math.min(m_iDropHeight, iRowHeight * m_iValues.size());
		
		ListView iListView = new ListView(getContext());
		iListView.setBackgroundColor(Color.WHITE);
		iListView.setCacheColorHint(0);
		iListView.setDivider(new ColorDrawable(Color.GRAY));
		iListView.setDividerHeight(1);
		m_iAdapter.m_iRowHeight = iRowHeight;
		iListView.setAdapter(m_iAdapter);
		iListView.setSelection(m_iSelectIndex < 0 ? 0 : m_iSelectIndex);
		iListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				HideDropList();
				m_iSelectIndex = position;
				UpdateText();
				if (m_iDelegate != null)
				{
					m_iDelegate.onItemClick(DropView.this, m_iAdapter, position, id);
				}
			}
		});
		
		m_iPopup = new PopupWindow(iListView, iWidth, iHeight, true);
		m_iPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		m_iPopup.setOutsideTouchable(true);
		m_iPopup.showAsDropDown(this, 0, m_iDirection == 1 ? -(getHeight() + iHeight) : 0);
	}
	
	void HideDropList()
	{
		if (m_iPopup != null)
		{
			m_iPopup.dismiss();
			m_iPopup = null;
		}
	}
	
	void UpdateText()
	{
		if (m_iTextView != null)
		{
			m_iTextView.setText(m_iSelectIndex < 0 ? "" : m_iValues.get(m_iSelectIndex).iItemString);
		}
	}
	
	// the items; the first becomes the selected one
	public void setValues(ArrayList<ComboItem> iValues)
	{
		m_iValues = iValues;
		m_iSelectIndex = m_iValues.size() > 0 ? 0 : -1;
		m_iAdapter.notifyDataSetChanged();
		UpdateText();
	}
	
	public ArrayList<ComboItem> GetValues()
	{
		return m_iValues;
	}
	
	// selects the item whose value is iValue
	public void SetIntValue(int iValue)
	{
		for (int i = 0; i < m_iValues.size(); i++)
		{
			if (m_iValues.get(i).iItemValue == iValue)
			{
				m_iSelectIndex = i;
				UpdateText();
				break;
			}
		}
	}
	
	// value of the selected item, -1 when none
	public int GetIntValue()
	{
		return m_iSelectIndex < 0 ? -1 : m_iValues.get(m_iSelectIndex).iItemValue;
	}
	
	// selects the item at iIndex
	public void setSelection(int iIndex)
	{
		if (iIndex >= 0 && iIndex < m_iValues.size())
		{
			m_iSelectIndex = iIndex;
			UpdateText();
		}
	}
	
	// false: the list does not open (the triangle turns grey)
	public void SetTriangleClickable(boolean bClickable)
	{
		m_bClickable = bClickable;
		if (m_iTriangleView != null)
		{
			((ShapeDrawable) m_iTriangleView.getBackground()).getPaint().setColor(bClickable ? Color.GRAY : Color.LTGRAY);
			m_iTriangleView.invalidate();
		}
		if (m_iTextView != null)
		{
			m_iTextView.setTextColor(bClickable ? Color.BLACK : Color.GRAY);
		}
	}
	
	public int GetTriangleWidth()
	{
		return m_iTriangleWidth;
	}
	
	public int GetTriangleHeight()
	{
		return m_iTriangleHeight;
	}
	
	public void setItemInterface(DropViewClick iDelegate)
	{
		m_iDelegate = iDelegate;
	}
	
	// 0 the list opens below, 1 above
	public void setDirection(int iDirection)
	{
		m_iDirection = iDirection;
	}
	
	// text size of the box, and of the list rows too when bList
	public void SetTextSize(boolean bList, int iSize)
	{
		m_iTextSize = iSize;
		if (bList)
		{
			m_iListTextSize = iSize;
		}
		if (m_iTextView != null)
		{
			m_iTextView.setTextSize(iSize);
		}
	}
	
	class DropViewAdapter extends BaseAdapter
	{
		int m_iRowHeight = 40;
		
		public int getCount()
		{
			return m_iValues.size();
		}
		
		public Object getItem(int position)
		{
			return m_iValues.get(position);
		}
		
		public long getItemId(int position)
		{
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView iTextView = (TextView) convertView;
			if (iTextView == null)
			{
				iTextView = new TextView(getContext());
				iTextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, m_iRowHeight));
				iTextView.setGravity(Gravity.CENTER_VERTICAL);
				iTextView.setPadding(5, 0, 0, 0);
				iTextView.setSingleLine();
			}
			iTextView.setTextSize(m_iListTextSize);
			iTextView.setText(m_iValues.get(position).iItemString);
			iTextView.setTextColor(position == m_iSelectIndex ? Color.BLUE : Color.BLACK);
			return iTextView;
		}
	}
}
