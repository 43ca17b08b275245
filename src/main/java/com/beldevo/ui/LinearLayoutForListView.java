/*
 * Shows every item of a BaseAdapter as a child of this LinearLayout, with no view recycling. The
 * click listeners reach the children only when bindLinearLayout runs, so set them before
 * setAdapter or rebind afterwards.
 */
package com.beldevo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {

	private BaseAdapter m_adapter = null;

	private android.view.View.OnClickListener m_onClickListener = null;

	private android.view.View.OnLongClickListener m_onLongClickListener;

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	/**
	 * Needs a non-null adapter; clearing first keeps a rebind from duplicating items.
	 */
	public void bindLinearLayout() {
		removeAllViews();
		for (int i = 0; i < m_adapter.getCount(); i++) {

			// A null convertView makes the adapter build each item view anew.
			View v = m_adapter.getView(i, null, this);

			v.setOnClickListener(m_onClickListener);
			v.setOnLongClickListener(m_onLongClickListener);

			this.addView(v, i);
		}
	}

	public BaseAdapter getAdapter() {
		return m_adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.m_adapter = adapter;
		bindLinearLayout();
	}

	public View.OnClickListener getOnClickListener() {
		return m_onClickListener;
	}

	/**
	 * Overrides View's setter, so this layout itself gets no click listener.
	 */
	public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
		this.m_onClickListener = onClickListener;
	}
	
	public void setOnLongClickListener(OnLongClickListener l) {
		m_onLongClickListener = l;
	}

}
