/*
 * Builds the rows of a list of favourite groups in code. Each row is an AbsoluteLayout holding a
 * tappable check image, the group name, a setting label with the group's count, and a bottom
 * divider. Rows are built once per recycled view and then rebound for each position. Each of the
 * three tap targets carries its current position as its tag, and its listener passes that position
 * to the optional FavGroupSelectChild callback. The row at m_iSelectedGroupPos is highlighted
 * through ItemFavImageClicked, which remembers one highlighted row at a time.
 */
package com.beldevo.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.device.FavoriteItem;
import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;

public class FavCHGroupItemAdapter extends BaseAdapter {
	private Context m_iContext = null;
	
	private ArrayList<FavoriteItem> m_iItemList = null;
	
	private View m_iSelectedRow = null;
	
	/**
	 * These are integer quotients against a 1280 by 800 reference screen, so any screen dimension
	 * below the reference gives 0.
	 */
	private int m_iHeightDensity = 0;
	private int m_iWidthDensity = 0;
	
	/**
	 * Receives the row taps; while it is null, taps do nothing.
	 */
	private FavGroupSelectChild m_SelectInterface = null;
	
	/**
	 * Nothing in this class assigns it, so the first row is the one highlighted.
	 */
	private int m_iSelectedGroupPos = 0;
	
	private ServerListViewLayout2 m_iParent = null;
	
	public FavCHGroupItemAdapter(Context context, ArrayList<FavoriteItem> iList, ServerListViewLayout2 iParent)
	{
		m_iHeightDensity = GlobalUnit.m_iScreenHeight / 800;
		m_iWidthDensity = GlobalUnit.m_iScreenWidth / 1280;
		
		m_iContext = context;
		m_iItemList = iList;
		m_iParent = iParent;
	}
	
	public void setSelectInterface(FavGroupSelectChild mSelect)
	{
		m_SelectInterface = mSelect;
	}
	
	@Override
	public int getCount() {
		return m_iItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return m_iItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is built and wired here; a recycled row keeps its views and listeners
		// and is just rebound below.
		if(convertView == null)
		{
			int iViewWidth = m_iParent.GetViewWidth();
			
			// Sizes scale from the 1280 by 800 reference, multiplying before dividing to keep
			// precision; on a 1920 wide screen the image is 24*1920/1280 = 36, the setting label
			// 120 and the gap 12.
			int iItemHeight = 48* GlobalUnit.m_iScreenHeight/800;
			int iImageWidth = 24* GlobalUnit.m_iScreenWidth/1280;
			int iSetBtnWidth = 80* GlobalUnit.m_iScreenWidth/1280;
			int iHdistance = 8* GlobalUnit.m_iScreenWidth/1280;
			
			ChildTag tag = new ChildTag();			
			
			AbsoluteLayout iNewLayout = new AbsoluteLayout(m_iContext);
			
			tag.iFavimageLayout = new AbsoluteLayout(m_iContext);
			tag.iFavimageLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iHdistance*2+iImageWidth, iItemHeight, 0, 0));
			
			iNewLayout.addView(tag.iFavimageLayout);
			
			tag.iFavImage = new ImageView(m_iContext);
			tag.iFavImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageWidth, iImageWidth, iHdistance, (iItemHeight-iImageWidth)/2));
			tag.iFavImage.setBackgroundResource(R.drawable.add_fav_check_bg);
			tag.iFavimageLayout.addView(tag.iFavImage);
			
			tag.iGroupName = new TextView(m_iContext);
			// The name takes the width left over by the image area and the setting label; with the
			// numbers above and a 600 wide row that is 600-36-120-48 = 396.
			tag.iGroupName.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth-iImageWidth-iSetBtnWidth-4*iHdistance, iItemHeight, iHdistance*2+iImageWidth, 0));
			tag.iGroupName.setGravity(Gravity.CENTER_VERTICAL);
			tag.iGroupName.setTextSize(GlobalUnit.m_SubTitleSize);
			tag.iGroupName.setTextColor(Color.WHITE);
			tag.iGroupName.setSingleLine();
			tag.iGroupName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));			
			
			iNewLayout.addView(tag.iGroupName);
			
			tag.iSetBtn = new TextView(m_iContext);
			tag.iSetBtn.setLayoutParams(new AbsoluteLayout.LayoutParams(iSetBtnWidth, iItemHeight, iViewWidth-iSetBtnWidth-iHdistance, 0));
			tag.iSetBtn.setGravity(Gravity.CENTER);
			tag.iSetBtn.setTextSize(GlobalUnit.m_SubTitleSize);
			tag.iSetBtn.setTextColor(Color.WHITE);
			
			iNewLayout.addView(tag.iSetBtn);
			
			tag.m_pLineView = new TextView(m_iContext);
			tag.m_pLineView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, 4, 0, iItemHeight-4));
			tag.m_pLineView.setBackgroundResource(R.drawable.serverlist_item_line);
			iNewLayout.addView(tag.m_pLineView);
			
			
			convertView = iNewLayout;
			convertView.setTag(tag);
			
			// Each listener reads the position from the view's tag rather than capturing it,
			// because the listener stays with the view when it is reused for another position.
			tag.iFavimageLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int iposition = (Integer) v.getTag();
					
					if(m_SelectInterface != null)
					{
						m_SelectInterface.onGroupImageClick(iposition);
					}
					
				}
			});
			
			tag.iGroupName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int iposition = (Integer) v.getTag();
					if(m_SelectInterface != null)
					{
						m_SelectInterface.onGroupNameClick(iposition);
					}
				}
			});
			
			tag.iSetBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int iposition = (Integer) v.getTag();
					if(m_SelectInterface != null)
					{
						m_SelectInterface.onGroupSetClick(iposition);
					}
				}
			});
			
		}		
		
		
		ChildTag tag = (ChildTag) convertView.getTag();
		
		if(position == m_iSelectedGroupPos)
			ItemFavImageClicked(tag.iFavimageLayout);
		
		FavoriteItem iFavoriteItem = m_iItemList.get(position);
		
		tag.iGroupName.setText(iFavoriteItem.m_strFavoriteName);
				
		// Shows the localized setting label followed by the group's count in parentheses, so a
		// count of 3 ends in "(3)".
		tag.iSetBtn.setText(m_iContext.getResources().getString(R.string.Live_Setting)+"("+iFavoriteItem.m_iFavoriteCounts+")");
		
		tag.iFavImage.setBackgroundResource(iFavoriteItem.m_bGroupSelect?R.drawable.add_to_favorite:R.drawable.not_add_to_favorite);
		
		// Tags are refreshed on every bind so the click listeners always read the row's current
		// position.
		tag.iFavimageLayout.setTag(position);
		tag.iGroupName.setTag(position);
		tag.iSetBtn.setTag(position);
		
		return convertView;
	}
	
	/**
	 * Keeps at most one highlighted row. Passing the view already remembered does nothing;
	 * otherwise the previous row's first child gets the not-added drawable and the new view's
	 * first child gets the added one. The view must be an AbsoluteLayout whose first child is the
	 * image, and null clears the remembered row.
	 */
	void 	ItemFavImageClicked(View v)
	{
		if(m_iSelectedRow == v)
		{	
		}
		else
		{
			if(m_iSelectedRow != null)
			{
				AbsoluteLayout layout = (AbsoluteLayout)m_iSelectedRow;
				
				layout.getChildAt(0).setBackgroundResource(R.drawable.not_add_to_favorite);
			}
			m_iSelectedRow = v;
			if(m_iSelectedRow != null)
			{
				AbsoluteLayout layout = (AbsoluteLayout)m_iSelectedRow;
				layout.getChildAt(0).setBackgroundResource(R.drawable.add_to_favorite);
			}
		}
	}
	
	/**
	 * Stored as the row's tag so rebinding reuses the subviews instead of building them again.
	 */
	class ChildTag
	{
		AbsoluteLayout iFavimageLayout = null;
		ImageView iFavImage = null;
		TextView  iGroupName = null;
		TextView  iSetBtn = null; 

		TextView m_pLineView = null;
	}
	
	/**
	 * Each callback receives the adapter position of the tapped row.
	 */
	public interface FavGroupSelectChild
	{
		void onGroupImageClick(int position);
		void onGroupNameClick(int position);
		void onGroupSetClick(int position);
	}
}
