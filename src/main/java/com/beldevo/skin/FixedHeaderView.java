/*
 * Shows devices as the groups of an expandable list and their channels as its children, with a
 * pinned group header. The same widget serves either a server list or a favourites list, and each
 * has an edit mode. The inner adapter builds every row in code and binds it from DeviceItem data.
 * It sends taps, favourite toggles, deletes, edits and drag-and-drop drops to the
 * ReactChildInterface given to setSelectInterface. Dragging a channel label shows a floating copy
 * of it in the AbsoluteLayout passed to the constructor. Set the adapter with setAdapter(Activity,
 * ...) before reading getContactAdapter, and set the receiver before the events you need, because
 * events that arrive while it is null are dropped.
 */
package com.beldevo.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;

public class FixedHeaderView extends PinnedExpandableListView 
{
	private AbsoluteLayout layoutHeaderView = null;
	private TextView m_FixedHeader_Text;
	private ImageView m_wifiImage;
	private Context m_context = null;	
	public static final int INDEX_IMAGE = 1;
	/**
	 * Host layout that receives the floating drag label and takes focus from the list while a drag
	 * runs; it must be non-null before any channel label is touched.
	 */
	private AbsoluteLayout m_parent = null;
	/**
	 * Sizes are in pixels, as LinearLayout.LayoutParams takes them: a 48-pixel row holds 25 by 25
	 * icons centred vertically.
	 */
	private int iImageWidth = 25;
	private int iImageHeight = 25;
	private int iItemHeight = 48;
	/**
	 * Stays null until setSelectInterface is called; every call site checks for null first, so
	 * clicks, toggles and drops in that window are ignored.
	 */
	private ReactChildInterface m_ReactChildInterface;
	
	public void setSelectInterface(ReactChildInterface mSelect)
	{
		m_ReactChildInterface = mSelect;
	}

	/**
	 * Builds a header-style row with a down arrow, a bold ellipsized title of weight 1 and an
	 * online icon, but only into a local layout. It also registers the handler for taps on the
	 * pinned header.
	 */
	public FixedHeaderView(Context context, AttributeSet attrs,AbsoluteLayout parent) 
	{
		super(context, attrs);
		m_context = context;
		m_parent = parent;
		LinearLayout layout = new LinearLayout(m_context);
		layout.setBackgroundResource(R.drawable.background);
		LinearLayout.LayoutParams relativeparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, iItemHeight);
		relativeparams.leftMargin = 2;
		relativeparams.rightMargin = 2;
		layout.setLayoutParams(relativeparams);
		
		ImageView expandImage = new ImageView(m_context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iImageWidth, iImageHeight);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = 10;
		expandImage.setImageResource(R.drawable.serverlist_arrow_down);
		layout.addView(expandImage, params);
		
		m_FixedHeader_Text = new TextView(m_context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		params1.leftMargin = 10;
		params1.rightMargin = 10;
		m_FixedHeader_Text.setTextSize(18);
		m_FixedHeader_Text.setEllipsize(TextUtils.TruncateAt.END);
		m_FixedHeader_Text.getPaint().setFakeBoldText(true);
		params1.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(m_FixedHeader_Text, params1);
		
		m_wifiImage = new ImageView(m_context);
		m_wifiImage.setImageResource(R.drawable.device_online);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iImageWidth, iImageHeight);
		params2.gravity = Gravity.CENTER_VERTICAL;
		params2.rightMargin = 10;
		layout.addView(m_wifiImage, params2);
		
		setOnPinnedHeaderClickLisenter(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Maps the first visible flat row to its group. For example, if child 3 of group 2
				// is at the top, the group is 2, so group 2 collapses and the list moves to its
				// header.
				long flatPosition = getExpandableListPosition(getFirstVisiblePosition());
				int GroupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
				collapseGroup(GroupPosition); 
				setSelectedGroup(GroupPosition);
			}
		});
	}
	/**
	 * Set only by setAdapter(Activity, ...), so getContactAdapter returns null until that has run.
	 */
	private  ContactExpandableAdapter  mAdapter;
    private  ContactExpandableAdapter  mContactExpandableListView;


    public ContactExpandableAdapter getContactAdapter() {
        return mAdapter;
    }

    /**
     * A new adapter is built on each call. Its edit flag starts false, so edit mode from an
     * earlier adapter is not carried over. The adapter keeps the caller's lists, so changes made
     * to them later appear after notifyDataSetChanged.
     */
    public void setAdapter(Activity talkActivity, ArrayList<DeviceItem> group,ArrayList<ArrayList<DeviceItem>> child,boolean bFavorite) {
                mAdapter = new ContactExpandableAdapter(talkActivity,group,child,bFavorite);
                setAdapter(mAdapter);
    }

	/**
	 * View holder stored as the tag of both child and group rows. Child rows fill textView,
	 * favlinearlayout and favImage; group rows fill expandImage, textView, deletelinearlayout and
	 * wifiImage.
	 */
	public class ChildTag
	{
		LinearLayout deletelinearlayout;
		ImageView groupDivider;
		ImageView expandImage;
		TextView textView;
		ImageView favImage;
		ImageView modifyImage;
		ImageView wifiImage;
		LinearLayout favlinearlayout;
	}
	
	/**
	 * Receives user actions from the rows. idevicePosition is a group index and ichannelPosition
	 * is a child index within that group.
	 */
	public interface ReactChildInterface
	{
		public void onClickServerChannel(int idevicePosition,int ichannelPosition);
		public void onClickFavChannel(int idevicePosition,int ichannelPosition);
		public void onDeleteServerListGroup(int idevicePosition);
		public void onDeleteFavListGroup(int idevicePosition);
		public void onModifyServerListGroup(int idevicePosition);
		public void onDeleteFavListChild(int idevicePosition,int ichannelPosition);
		public void onServerChannelToFav(int idevicePosition,int ichannelPosition,boolean bSelect);
		/**
		 * This is the only callback that returns a value: false makes the row fall back to the
		 * not-to-play icon and state.
		 */
		public boolean onFavChannelToPlay(int idevicePosition,int ichannelPosition,boolean bSelect);
		public void onMoveChannel(int idevicePosition,int ichannelPosition,int rawX,int rawY,boolean bFavList);
	}

	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public class ContactExpandableAdapter extends BaseExpandableListAdapter implements PinnedExpandableListViewAdapter {
		
		public final static int GROUP_DIVIDER_ID = 1;
		private ArrayList<DeviceItem> m_group  = null;
		private ArrayList<ArrayList<DeviceItem>> m_child = null;
		private Context m_Context = null;
		private boolean m_bChoice = false;
		private int m_iHeight;
		private int m_iLeft;
		private boolean m_bFavList = false;
		/**
		 * Edit mode. In it, channel drags and favourite toggles are ignored, the delete icons take
		 * their place and group rows change behaviour.
		 */
		private boolean m_bServerListEdit = false;
		
		public boolean isM_bServerListEdit() {
			return m_bServerListEdit;
		}
		/**
		 * Only stores the flag; rows show the new mode the next time they are bound, for example
		 * after notifyDataSetChanged.
		 */
		public void setM_bServerListEdit(boolean m_bServerListEdit) {
			this.m_bServerListEdit = m_bServerListEdit;
		}
		public ContactExpandableAdapter(Context context,ArrayList<DeviceItem> group,ArrayList<ArrayList<DeviceItem>> child,boolean bFavList)
		{
			m_Context = context;
			m_group = group;
			m_child = child;
			// Screen-scaled values: a height of 1600 gives 1600 * 25 / 800 = 50, and a width of
			// 1920 gives 1920 * 10 / 1280 = 15, using integer division.
			m_iHeight = GlobalUnit.m_iScreenHeight * 25 / 800;
			m_iLeft = GlobalUnit.m_iScreenWidth * 10 / 1280;
			m_bFavList = bFavList;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return m_group.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Returns 0 when there is no child list or the group index is negative; otherwise it
		 * returns the size of that group's channel list.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return m_child != null && groupPosition >=0 ? m_child.get(groupPosition).size() : 0;
		}

		@Override
        public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {  
            // A row is built only when no recycled view is passed in. Its layout is a
            // RelativeLayout holding a 48-pixel LinearLayout, which holds the label with weight 1
            // and then a 48 by 48 favourite cell.
            if (convertView == null) {
            	ChildTag viewHolder = new ChildTag();                               
            	RelativeLayout layout = new RelativeLayout(m_Context);
            	LinearLayout linearlayout = new LinearLayout(m_Context);
            	linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, iItemHeight));
            	layout.addView(linearlayout);
            	viewHolder.textView = new TextView(m_Context);
            	viewHolder.textView.setTextSize(16);
            	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f);
            	params.gravity = Gravity.CENTER_VERTICAL;
            	params.leftMargin = 50;
            	linearlayout.addView(viewHolder.textView, params);

				viewHolder.favlinearlayout = new LinearLayout(m_Context);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(iItemHeight, iItemHeight);
				params1.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				viewHolder.favImage = new ImageView(m_Context);
				LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(iImageWidth, iImageHeight);
				linearparams.gravity = Gravity.CENTER_VERTICAL;
				// 48 - 25 - 10 = 13, so the 25-pixel icon sits from pixel 13 to 38 of the 48-pixel
				// cell, leaving 10 pixels on the right.
				linearparams.leftMargin = iItemHeight - iImageWidth - 10;
				viewHolder.favlinearlayout.addView(viewHolder.favImage, linearparams);
				linearlayout.addView(viewHolder.favlinearlayout,params1);
            	convertView = layout;
            	convertView.setTag(viewHolder);
            } 
            // With no channel data the row goes back without binding, so a recycled row keeps
            // whatever it showed before.
            if(m_child == null || m_child.size() == 0 || m_child.get(groupPosition).size() == 0)
            {
            	return convertView;
            }
            ChildTag viewHolder = (ChildTag) convertView.getTag();
            DeviceItem item = m_child.get(groupPosition).get(childPosition);
            // Channels are stored from zero but shown from one: an m_iChannel of 0 is labelled
            // with the channel string followed by 1.
            viewHolder.textView.setText(getResources().getString(R.string.Configure_Record_OSD_Channel) + (item.m_iChannel+1));
            viewHolder.textView.setOnClickListener(null);
            // A new touch listener is attached on each bind, so a recycled row reports the
            // positions of the item it now shows.
            viewHolder.textView.setOnTouchListener(new onDragAndClick(groupPosition,childPosition));
            viewHolder.favImage.setImageResource(item.m_bCheckState ? R.drawable.add_to_favorite : R.drawable.not_add_to_favorite);
            // The image's tag holds its Boolean state, which the click handler reads and flips;
            // the DeviceItem itself is not changed here.
            viewHolder.favImage.setTag(item.m_bCheckState);
            // On the favourites list the image shows play state instead of favourite state. In
            // edit mode it shows the delete icon, and the tag keeps m_bCheckState.
            if(m_bFavList)
            {
            	if(m_bServerListEdit)
            	{
            		viewHolder.favImage.setImageResource(R.drawable.favdelete_live);
            	}
            	else
            	{
            		viewHolder.favImage.setImageResource(item.m_bFavoriteState ? R.drawable.favarite_to_play : R.drawable.favarite_not_to_play);
            		viewHolder.favImage.setTag(item.m_bFavoriteState);
            	}
            }
            // A new listener is made on each bind so that it captures this row's group and child
            // positions.
            viewHolder.favlinearlayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout linear = (LinearLayout)v;
					// The favourite image is the only child of the cell, so index 0 reaches it.
					ImageView image = (ImageView)linear.getChildAt(0);
					if(m_bFavList)
					{
						//fav list
						if(m_bServerListEdit)
						{
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onDeleteFavListChild(groupPosition, childPosition);
							}
						}
						else
						{
							System.out.println("image status is " + (Boolean)image.getTag());
							// Flips the icon and tag first, then reports the new state. The icon
							// can therefore disagree with the DeviceItem until the receiver
							// updates it.
							if((Boolean)image.getTag())
							{
								image.setImageResource(R.drawable.favarite_not_to_play);
								image.setTag(false);
							}
							else
							{
								image.setImageResource(R.drawable.favarite_to_play);
								image.setTag(true);
							}
							if(m_ReactChildInterface != null)
							{
								// A false result forces the off state, whichever way the tap went.
								boolean bSucceed = m_ReactChildInterface.onFavChannelToPlay(groupPosition, childPosition,(Boolean)image.getTag());
								if(!bSucceed)
								{
									image.setImageResource(R.drawable.favarite_not_to_play);
									image.setTag(false);
								}
							}
						}
					}
					else
					{
						//server list
						if(!m_bServerListEdit)
						{
							// Only outside edit mode: each tap flips add-to-favourite, and the new
							// state goes to onServerChannelToFav. In edit mode a tap on the server
							// list does nothing but log.
							if((Boolean)image.getTag())
							{
								image.setImageResource(R.drawable.not_add_to_favorite);
								image.setTag(false);
							}
							else
							{
								image.setImageResource(R.drawable.add_to_favorite);
								image.setTag(true);
							}
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onServerChannelToFav(groupPosition, childPosition,(Boolean)image.getTag());
							}
						}	
					}
					
					System.out.println("---------click serverlist child fav linearlayout---------");
				}
			});
            return convertView;  
        } 
        
        // Treats a touch held longer than 250 ms before moving as a drag of the channel, otherwise as a click
        class onDragAndClick implements OnTouchListener
        {
        	/**
        	 * State of one touch sequence on one label. The times stay at -1 between sequences,
        	 * and isMove stays true from the first late move until up or cancel.
        	 */
        	long downTime = -1;
        	long upTime = -1;
        	long moveTime = -1;
        	boolean isMove = false;
        	TextView dragTextView = null;
        	int groupposition = 0;
        	int childposition = 0;
        	public onDragAndClick(int groupposition,int childposition) {
        		this.groupposition = groupposition;
        		this.childposition = childposition;
			}
            public boolean onTouch(View paramView, MotionEvent paramEvent) 
            {
            	boolean bHandle = false;
            	// Returning false in edit mode leaves the event unconsumed, so no drag or channel
            	// click starts.
            	if(m_bServerListEdit)
            		return false;
            	bHandle = true;
				int rawX = (int) paramEvent.getRawX();
				int rawY = (int) paramEvent.getRawY();
				// The label's trimmed text is copied into the floating drag label.
				String text = ((TextView)paramView).getText().toString().trim();
				switch (paramEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downTime = System.currentTimeMillis();
					dragTextView = new TextView(m_context);
					// The floating label starts hidden and 25 wide by 48 high. For a touch at raw
					// (300, 500) it sits at (300 - 12, 500 - 48 - 12) = (288, 440) in the host.
					dragTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageHeight, iItemHeight, rawX - iImageHeight / 2, rawY - 48 - iImageHeight / 2));
					dragTextView.setTextSize(16);
					dragTextView.setText(text);
					dragTextView.setBackgroundColor(Color.TRANSPARENT);
					dragTextView.setVisibility(View.INVISIBLE);
					m_parent.addView(dragTextView);
					break;
				case MotionEvent.ACTION_MOVE:
					moveTime = System.currentTimeMillis();
					// The move must come more than 250 ms after down. With down at 1000 ms, a move
					// at 1200 ms (200) changes nothing, while a move at 1300 ms (300) starts the
					// drag.
					if((moveTime - downTime) > 250)
					{
						isMove = true;
						if(dragTextView != null)
						{
							dragTextView.setVisibility(View.VISIBLE);
							// Focus moves to the host while the list turns non-focusable and
							// non-clickable, so the drag does not also act as a list click.
							m_parent.setFocusable(true);
							m_parent.setFocusableInTouchMode(true);
							m_parent.requestFocus();
							setFocusableInTouchMode(false);
							setFocusable(false);
							setClickable(false);
							clearFocus();
							// Each move after that puts the label at the raw touch point, with 48
							// taken from y: raw (300, 500) gives (300, 452).
							dragTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, rawX, rawY - 48));
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					upTime = System.currentTimeMillis();
					// A drag ends in onMoveChannel at the drop's raw screen point. Without a drag
					// the touch counts as a channel click. In both cases the floating label is
					// removed first.
					if(isMove == true)
					{
						System.out.println("--------action move done--------moveTime - downTime = "+(moveTime - downTime));
						if(m_bFavList)
						{
							//fav list
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onMoveChannel(groupposition, childposition,rawX,rawY,true);
							}
						}
						else
						{
							//server list
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onMoveChannel(groupposition, childposition,rawX,rawY,false);
							}
						}
						dragTextView.setVisibility(View.GONE);
						m_parent.removeView(dragTextView);
						dragTextView = null;
						// Gives focus back to the list and takes it from the host. This path does
						// not call setClickable(true).
						setFocusable(true);
						setFocusableInTouchMode(true);
						requestFocus();
						m_parent.clearFocus();
						m_parent.setFocusable(false);
						m_parent.setFocusableInTouchMode(false);
					}
					else
					{
						if(dragTextView != null)
						{
							dragTextView.setVisibility(View.GONE);
							m_parent.removeView(dragTextView);
							dragTextView = null;
						}
						System.out.println("--------action click channel--------");
						if(m_bFavList)
						{
							//fav list
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onClickFavChannel(groupposition, childposition);
							}
						}
						else
						{
							//server list
							if(m_ReactChildInterface != null)
							{
								m_ReactChildInterface.onClickServerChannel(groupposition, childposition);
							}
						}
					}
					// Resets the sequence so the next down starts fresh.
					isMove = false;
					moveTime = -1;
					downTime = -1;
					upTime = -1;
					break;
				// Cancel reports nothing. It removes the floating label and, if a drag had
				// started, gives focus and clickability back to the list.
				case MotionEvent.ACTION_CANCEL:
					if(dragTextView != null)
					{
						dragTextView.setVisibility(View.GONE);
						m_parent.removeView(dragTextView);
						dragTextView = null;
					}
					if(isMove == true)
					{
						setFocusable(true);
						setFocusableInTouchMode(true);
						setClickable(true);
						requestFocus();
						m_parent.clearFocus();
						m_parent.setFocusable(false);
						m_parent.setFocusableInTouchMode(false);
					}
					isMove = false;
					moveTime = -1;
					downTime = -1;
					upTime = -1;
					break;
				default:
					break;
				}
				return bHandle;
			}
        	
        }
        
        
		@Override
		public Object getGroup(int groupPosition) {
			return m_group.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return m_group.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are just positions, which matches hasStableIds returning false.
			return groupPosition;
		}

		@Override
		public View getGroupView(final int gposition, boolean isExpanded, View convertView,
				ViewGroup parent) {
            RelativeLayout relLayout = new RelativeLayout(m_Context);
            LinearLayout layout = new LinearLayout(m_Context);
            ChildTag viewholder;
            // On a fresh build the holder is filled; on reuse it is read back from the tag.
            if(convertView == null)
            {
            	
            	viewholder = new ChildTag();
            	layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, iItemHeight));
            	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iImageWidth, iImageHeight);
            	viewholder.expandImage = new ImageView(m_Context);
            	params.gravity = Gravity.CENTER_VERTICAL;
            	params.leftMargin = 10;
            	layout.addView(viewholder.expandImage, params);
            	
            	viewholder.textView = new TextView(m_Context);
            	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
            	params1.leftMargin = 10;
                params1.rightMargin = 10;
            	viewholder.textView.setTextSize(18);
                viewholder.textView.setSingleLine();
                viewholder.textView.setEllipsize(TextUtils.TruncateAt.END);
                viewholder.textView.getPaint().setFakeBoldText(true);
                params1.gravity = Gravity.CENTER_VERTICAL;
            	layout.addView(viewholder.textView, params1);
            	
            	
            	viewholder.deletelinearlayout = new LinearLayout(m_Context);
            	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iItemHeight, iItemHeight);
				params2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				viewholder.wifiImage = new ImageView(m_Context);
				LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(iImageWidth, iImageHeight);
				linearparams.gravity = Gravity.CENTER_VERTICAL;
				linearparams.leftMargin = iItemHeight - iImageWidth - 10;
				viewholder.deletelinearlayout.addView(viewholder.wifiImage, linearparams);
				layout.addView(viewholder.deletelinearlayout,params2);
            	
            	relLayout.addView(layout);
            	convertView = relLayout;
            	convertView.setTag(viewholder);
            } 
            else
            {
            	viewholder = (ChildTag) convertView.getTag();
            }
            

    		// Binds the server name, the login icon (online or offline) and the arrow, which
    		// points down when the group is expanded and right when it is collapsed.
    		DeviceItem item = m_group.get(gposition);
            viewholder.textView.setText(item.m_strServerName);
            viewholder.wifiImage.setImageResource(item.m_bLoginState ? R.drawable.device_online : R.drawable.device_offline);
            viewholder.expandImage.setImageResource(isExpanded ? R.drawable.serverlist_arrow_down : R.drawable.serverlist_arrow_right);
            // The delete cell is given a listener in every mode, but it only calls back in edit
            // mode, to the group delete for the current list.
            viewholder.deletelinearlayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("----delete server click---");
					if(m_ReactChildInterface != null && m_bServerListEdit)
					{
						if(m_bFavList)
						{
							//Fav list delete
							m_ReactChildInterface.onDeleteFavListGroup(gposition);
						}
						else
						{
							//server list delete
							m_ReactChildInterface.onDeleteServerListGroup(gposition);
						}
					}
				}
			});
            // Only the server list in edit mode turns a row tap into onModifyServerListGroup.
            // Every other mode makes a row tap expand or collapse the group itself.
            if(!m_bFavList && m_bServerListEdit)
            {
            	convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("----edit server click---");
						if(m_ReactChildInterface != null)
						{
							//server list modify
							m_ReactChildInterface.onModifyServerListGroup(gposition);
						}
					}
				});
            }
            else
            {
            	convertView.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View paramView) {
						if(isGroupExpanded(gposition))
						{							
							collapseGroup(gposition);
						}
						else
						{
							expandGroup(gposition);
						}
					}
				});
            }
            // On either list, edit mode hides the arrow and puts the delete icon in the login-icon
            // slot; outside edit mode the arrow and login icon are shown.
            if(m_bFavList)
            {
            	if(m_bServerListEdit)
            	{
            		viewholder.expandImage.setVisibility(View.GONE);
            		viewholder.wifiImage.setImageResource(R.drawable.favdelete_live);
            	}
            	else
            	{
            		viewholder.expandImage.setVisibility(View.VISIBLE);
					viewholder.wifiImage.setImageResource(item.m_bLoginState ? R.drawable.device_online : R.drawable.device_offline);
            	}
            }
            else
            {
            	if(m_bServerListEdit)
            	{
            		viewholder.expandImage.setVisibility(View.GONE);
            		viewholder.wifiImage.setImageResource(R.drawable.favdelete_live);
            	}
            	else
            	{
            		viewholder.expandImage.setVisibility(View.VISIBLE);
					viewholder.wifiImage.setImageResource(item.m_bLoginState ? R.drawable.device_online : R.drawable.device_offline);
            	}
            }
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	    /**
	     * Header states: 2 for a group's last child, 0 for a collapsed group's header row (child
	     * -1), and 1 for anything else. With 3 children, child 2 gives 2 and child 0 gives 1.
	     */
	    @Override  
	    public int getPinnedHeaderState(int groupPosition, int childPosition) {  
	    	int group_count = getChildrenCount(groupPosition);
	    	// 2: pushed up, 0: gone, 1: visible
	    	if (childPosition == group_count - 1) {  
                return 2;  
           } else if (childPosition == -1 && !isGroupExpanded(groupPosition)) {  
                return 0;  
           } else {  
                return 1;  
           }  
	    }  
	  
	    @Override  
	    public void configurePinnedHeader(View header, int groupPosition,  
                int childPosition, int alpha) {  
            DeviceItem group = (DeviceItem) getGroup(groupPosition);
	    }  
	    
	    
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
}
