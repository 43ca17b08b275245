/*
 * Implements a drop-down: a white rounded text box showing the selected item's title with an arrow
 * icon at its right edge. A click opens a new AlertDialog holding a ListView backed by a
 * BaseSpinnerAdapter, which is given this combo box; SetSelectedRow updates the index and the text
 * and closes any open dialog. SetupUI must be called after layout params are set and before
 * SetSelectedRow, since it creates the text view.
 */
package com.beldevo.skin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;

public class UIComboBox extends AbsoluteLayout
{
	private ArrayList<BaseSpinnerItem>  m_iItemList;
	/**
	 * Index into m_iItemList; GetValue and the dialog's highlighted row both read it.
	 */
	private int                   		m_iSelectIndex;
	private BaseSpinnerAdapter    		m_iSpinnerAdapter;
	private ListView              		m_pListView;
	private AlertDialog           		m_iAlertDialog;
	private TextView              		m_iTextView;
	
	public UIComboBox(Context context, ArrayList<BaseSpinnerItem> iItemArray, int iSelcectRowIndex)
	{
		super(context);
		m_iItemList       = null;
		m_iSelectIndex    = 0;
		m_iSpinnerAdapter = null;
		m_pListView       = null;
		m_iAlertDialog    = null;
		m_iTextView       = null;
		m_iItemList       = iItemArray;
		m_iSelectIndex    = iSelcectRowIndex;
	}
	
	public void SetupUI()
	{
		int iViewWidth  = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;
		
		m_iTextView = new TextView(getContext());
		m_iTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, 0, 0));
		// All eight corner radii are 3, and the color filter paints the shape white.
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(new float[]{3,3,3,3,3,3,3,3}, null, null));
		dialogDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		m_iTextView.setBackgroundDrawable(dialogDrawable);
		m_iTextView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTextView.setTextSize(GlobalUnit.m_TextSize);
		m_iTextView.setTextColor(Color.BLACK);
		
		ImageView iImageView = new ImageView(getContext());
		// A square as tall as the view at the right edge, drawn over the end of the text box.
		iImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewHeight, iViewHeight, iViewWidth-iViewHeight, 0));
		iImageView.setImageResource(R.drawable.choose);
		iImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		addView(m_iTextView);
		addView(iImageView);
		
		// Setup listener event
		setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				HandleClickResponse();
			}
		});
		
		// Shows the initial title; an index past the end leaves the text empty.
		SetSelectedRow(m_iSelectIndex);
	}
	
	/**
	 * Builds a fresh dialog on every click; its content is set after show with the list layout.
	 */
	void HandleClickResponse()
	{
		// Setup dialog.
		m_iAlertDialog = new AlertDialog.Builder(getContext()).create();
		m_iAlertDialog.show();
		// Clearing the reference on cancel keeps SetSelectedRow from dismissing a dialog that is
		// already gone.
		m_iAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				m_iAlertDialog.dismiss();
				m_iAlertDialog = null;
			}
		});
		
		int iDialogWidth  = 400;
		int iItemHeight   = 40;
		int iEdgeWidth    = 3;
		
		// Height is 40 px per item plus 11 px of edges, capped at 700; e.g. 5 items give 211 px,
		// 20 items would give 811 and are capped, so the list scrolls.
		int iDialogHeight = m_iItemList.size() * iItemHeight + 2*iEdgeWidth + 5;
		
		if(iDialogHeight > 700)
		{
			iDialogHeight = 700;
		}
		
		AbsoluteLayout iNewLayout = new AbsoluteLayout(getContext());
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogWidth, iDialogHeight, 0, 0));
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(new float[]{3,3,3,3,3,3,3,3}, null, null));
		dialogDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		iNewLayout.setBackgroundDrawable(dialogDrawable);
		m_iAlertDialog.setContentView(iNewLayout);
		
		// Setup spinner
		m_pListView = new ListView(getContext());
		// The list is inset by the 3 px edge on every side, hence the 6 px subtracted from each
		// dimension.
		m_pListView.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogWidth-6, iDialogHeight-6, iEdgeWidth, iEdgeWidth));
		m_iSpinnerAdapter = new BaseSpinnerAdapter(getContext(), m_iItemList, this);
		m_pListView.setAdapter(m_iSpinnerAdapter);
		m_pListView.setCacheColorHint(0);  
		m_pListView.setScrollingCacheEnabled(false);
		m_pListView.setDivider(new ColorDrawable(Color.GRAY));
		m_pListView.setDividerHeight(1);

		iNewLayout.addView(m_pListView);
		
		// Set current selected item.
		m_iSpinnerAdapter.setSelectedItem(m_iSelectIndex);
	}
	
	/*
	 * 设置选择项
	 */
	public void SetSelectedRow(int iIndex)
	{
		// Only indexes at or past the end are rejected; a negative index reaches get and throws
		// IndexOutOfBoundsException.
		if(iIndex >= m_iItemList.size())
		{
			System.out.println("Invalid index");
			return;
		}
		
		m_iSelectIndex = iIndex;
		BaseSpinnerItem iItem = m_iItemList.get(m_iSelectIndex);
		// Two leading spaces pad the title away from the box's left edge.
		m_iTextView.setText("  " + iItem.GetItemTitle());
		
		// Closing here makes a pick from the list also end the popup.
		if(m_iAlertDialog != null)
		{
			m_iAlertDialog.dismiss();
			m_iAlertDialog = null;
		}
	}
	
	/**
	 * The first item with a matching value wins; if none matches, the selection is left unchanged.
	 */
	public void SetSelectedRowByValue(int iValue)
	{
		for(int i=0; i<m_iItemList.size(); i++)
		{
			BaseSpinnerItem iItem = m_iItemList.get(i);
			if(iItem.GetItemValue()==iValue)
			{
				SetSelectedRow(i);
				break;
			}
		}
	}
	
	/**
	 * Reads the current index directly, so it throws if the list is empty or the index is out of
	 * range.
	 */
	public Integer GetValue()
	{
		BaseSpinnerItem iItem = m_iItemList.get(m_iSelectIndex);
		return iItem.GetItemValue();
	}
}
