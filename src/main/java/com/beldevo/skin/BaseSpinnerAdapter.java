/*
 * Adapts a list of BaseSpinnerItem titles to rows for a combo box and highlights one selected row.
 * Each row is a LinearLayout holding a single TextView. The row's id is set to its position, so a
 * click can report that position to the parent UIComboBox. ItemClicked keeps at most one
 * highlighted row by swapping the select_bg and select_no_bg backgrounds.
 */
package com.beldevo.skin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;

public	class BaseSpinnerAdapter extends BaseAdapter
{
	private Context							m_iContext = null;
	private ArrayList<BaseSpinnerItem>		m_iItemList = null;
	/**
	 * The row currently showing the select_bg background, or null before any selection.
	 */
	private View							m_iSelectedRow = null;
	/**
	 * The position that is highlighted when its row is bound; -1 matches no row.
	 */
	private int								m_iSelectedIndex = -1;
	private UIComboBox						m_iParent = null;
	
	public BaseSpinnerAdapter(Context context,ArrayList<BaseSpinnerItem> iList, UIComboBox iParent)
	{
		m_iContext = context;
		m_iItemList = iList;
		m_iParent = iParent;
	}
	
	public int getCount()
	{
		return m_iItemList.size();
	}

	public Object getItem(int position)
	{
		return m_iItemList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Only records the index; the highlight is applied the next time getView binds that position.
	 */
	public void setSelectedItem(int iPosition)
	{
		m_iSelectedIndex = iPosition;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			// New rows take the parent's layout width and a fixed height of 40.
			int iViewWidth = parent.getLayoutParams().width;
			int iChooseViewHeight = 40;
			
			LinearLayout iNewLayout = new LinearLayout(m_iContext);
			iNewLayout.setBackgroundColor(0);
			
			TextView iTextView = new TextView(m_iContext);
			iTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,iChooseViewHeight,0,0));
			iTextView.setGravity(Gravity.CENTER_VERTICAL);
			iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
			iTextView.setTextColor(0xFF000000); 
			iNewLayout.addView(iTextView);
			convertView = iNewLayout;
		}
		((TextView)((LinearLayout)convertView).getChildAt(0)).setText("  " + m_iItemList.get(position).GetItemTitle());
		// The id carries the position to the click listener, because recycled views are rebound to
		// different positions.
		convertView.setId(position);
		
		if(position == m_iSelectedIndex)
			ItemClicked(convertView);
		
		convertView.setOnClickListener
		(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ItemClicked(v);
					if(m_iParent != null)
						m_iParent.SetSelectedRow(v.getId());
				}
			}
		);
		
		return convertView;
	}
	
	/**
	 * Clears the old row's background before highlighting the new one. Clicking the already
	 * highlighted row changes nothing.
	 */
	void ItemClicked(View v)
	{
		if(m_iSelectedRow != v)
		{
			if(m_iSelectedRow != null)
			{
				m_iSelectedRow.setBackgroundColor(0);
				m_iSelectedRow.setBackgroundResource(R.drawable.select_no_bg);
			}
			m_iSelectedRow = v;
			
			if(m_iSelectedRow != null)
			{
				m_iSelectedRow.setBackgroundResource(R.drawable.select_bg);
			}
		}
	}
}
