/*
 * Builds an absolute-positioned panel that shows the configured devices as expandable groups, with
 * their channels as child rows. From it the user can add, edit, delete, back up and restore
 * devices, pick channels to play, and manage favorite channel groups. SetupLayout must run first:
 * it sizes everything, builds the title, content and bottom bars, and then pulls the device,
 * channel and favorite data from the parent layout. The mode in m_iServerListType, together with
 * the edit and favorite-group flags, decides which buttons, rows and checkboxes are visible and
 * which click path runs. Edits change the device and favorite lists in place, post
 * UPDATE_SERVERLIST to the handler to refresh the adapters, and ask the parent to write devices or
 * favorites.
 */
package com.beldevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.device.FavoriteItem;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.ServerType;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UIToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements TextViewInterface so that each channel row's UITextView reports single and double
 * taps back to this layout, and so that row code can read the panel size through GetViewWidth and
 * GetViewHeight.
 */
public class ServerListViewLayout2 extends BaseAbsoluteLayout implements TextViewInterface
{
	private Context m_context = null;
	
	/**
	 * Pixel sizes are computed in SetupLayout and stay zero until then, so the Add...UI builders
	 * and the adapters must not run before it.
	 */
	private int m_iViewWidth    = 0;
	private int m_iViewHeight   = 0;
	private int m_iTitleHeight  = 0;
	private int m_iContentHeight= 0;
	private int m_iButtonWidth  = 0;
	private int m_iButtonHeight = 0;
	private int m_iItemHeight = 0;
	private int m_iImageWidth = 0;
	private int m_iCheckWidth = 0;
	private int m_iStaticWidth = 0;
	private int m_iLeftMargin = 0;
	
	/**
	 * Design sizes on a 1280x800 reference grid; SetupLayout scales each one by the real screen
	 * width over 1280 or the height over 800. For example, RETURN_BUTTON_WIDTH 45 on a 1920-wide
	 * screen gives 45*1920/1280 = 67 pixels.
	 */
	final int TITLE_HEIGHT = 30;
	final int RETURN_BUTTON_HEIGHT = 24;
	final int RETURN_BUTTON_WIDTH  = 45;
	final int IMAGE_BUTTON_WIDTH  = 22;
	final int CHECK_BOX_HEIGHT = 30;
	final int STATIC_VIEW_WIDTH = 18;
	final int FLAG_WIDTH = 6;
	final int FLAG_HTIGHT = 6;
	
	private AbsoluteLayout m_iBaseLayout = null;
	
	private AbsoluteLayout m_iLoginLayout   = null;
	private AbsoluteLayout m_iLoginContent  = null;
	
	private AbsoluteLayout m_iTitleLayout   = null;
	private EditText       m_pTitleView     = null;
	private Button         m_pReturnView    = null;
	private Button		   m_pCMSView	    = null;
	private Button         m_pAddView       = null;
	private Button         m_pEditView      = null;
	private AbsoluteLayout m_iContentLayout = null;
	private ExpandableListView   m_pContentListView= null;
	private ListTypeAdapter m_pListViewAdapter = null;
	private ListTypeAdapter	m_pFavListViewAdapter = null;
	
	// 10 server list, 20 out of CMS, 30 in CMS, 40 multi-window, 50 favorite group setting
	public int         m_iServerListType = -1;
	private AbsoluteLayout m_iBottomLayout  = null;
	private Button         m_pBackupView    = null;
	private Button         m_pRestoreView   = null;
	private Button         m_pRemainView    = null;
	
	/**
	 * These button ids also serve as the switch keys in m_iButtonClick. CLICK_DELETE, CLICK_BACKUP
	 * and BEST_PLAY_CHANNEL_ALERT are also passed as the dialog code to ShowChooseAlertDialog and
	 * come back in ChooseAlertDialog_Positive_Clicked.
	 */
	static final int  CLICK_RETURN  = 0x1001;
	static final int  CLICK_CMS     = 0x1009;
	static final int  CLICK_ADD     = 0x1002;
	static final int  CLICK_BACKUP  = 0x1003;
	static final int  CLICK_RESTORE = 0x1004;
	static final int  CLICK_REMAIN  = 0x1005;
	static final int  CLICK_MODIFY  = 0x1006;
	static final int  CLICK_DELETE  = 0x1007;
	static final int  CLICK_SELECT  = 0x1008;
	static final int  BEST_PLAY_CHANNEL_ALERT  = 0x8001;
	
	/**
	 * Message codes for handler. All three end in notifyDataSetChanged: the first on every built
	 * adapter, the other two only on the main device adapter.
	 */
	static final int  UPDATE_SERVERLIST     = 0x2001;
	static final int  UPDATE_DEVICE_BROKEN  = 0x2002;
	static final int  UPDATE_DEVICE_CONNECT = 0x2003;
	
	/**
	 * The margin around the panel and the horizontal gap for buttons inside the bars, both in raw
	 * pixels, unlike the scaled sizes above.
	 */
	int iedgeDistance= 2;
	int iHDistance   = 10;
	
	int iAddButtonWidth  = 70;  
	int iAddButtonHeight = 35;
	
	/**
	 * Holds the non-null entries of m_FavoriteItems, built when the favorite group list is first
	 * opened; it backs the FavCHGroupItemAdapter.
	 */
	private ArrayList<FavoriteItem> m_FavGroupItemList = null;
	private Animation slideRightOut = null;
	private Animation slideRightIn = null;
	private Animation slideLeftIn = null;
	
	private EditText  m_iServerName     = null;
	private EditText  m_iServerAddress  = null;
	private EditText  m_iUsername       = null;
	private EditText  m_iPassword       = null;
	private Dialog    m_iLoginDialog    = null;
	
	private InputMethodManager m_iInputManager = null;
	
	private ServerListInterface m_iDelegate = null;
	/**
	 * Index-aligned pair: entry i of m_DeviceChannelList holds the channel rows of device i, so
	 * every add or remove must touch both lists at the same index.
	 */
	public ArrayList<DeviceItem> m_DeviceList = null;
	public ArrayList<ArrayList<DeviceItem>> m_DeviceChannelList = null;
	
	/**
	 * Per-group working copies rebuilt by ResetFavGroupDeviceData, with one entry per device in
	 * m_DeviceList order, so they use the same indexes as the main lists.
	 */
	public ArrayList<DeviceItem> m_FavDeviceList = null;
	public ArrayList<ArrayList<DeviceItem>> m_FavDeviceChannelList = null;
	
	/**
	 * Replaced in SetupLayout by the array the parent returns. Slots may be null, and every index
	 * used against it must stay below GlobalUnit.MAX_FAVORITE_ITEMS.
	 */
	public FavoriteItem[] m_FavoriteItems = new FavoriteItem[GlobalUnit.MAX_FAVORITE_ITEMS];
	
	/**
	 * Group position of the device being edited in the login dialog, or -1 when the dialog adds a
	 * new device; CancelResponse sets it back to -1.
	 */
	private int m_iModifyIndex = -1;
	/**
	 * Group position waiting for the delete confirmation; it goes back to -1 after the delete runs
	 * or when ClickDelete refuses.
	 */
	private int m_iDeleteIndex = -1;
	
	private MainViewLayout m_iParent = null;
	
	/**
	 * m_iFavoriteIndex is the slot of m_FavoriteItems being edited, set by SetFavoriteIndex.
	 * m_iFavoriteSelect is the slot currently flagged as the chosen group, or -1 when none is.
	 */
	private int m_iFavoriteIndex = -1;
	private int m_iFavoriteSelect = -1;
	
	private AbsoluteLayout m_ServerLayout = null;
	private AbsoluteLayout m_FavoriteLayout = null;
	
	private LiveViewLayout m_iLiveDelegate = null;
	
	/**
	 * True while the list is in the edit mode entered through the edit button: rows show modify
	 * and delete icons, and in CMS mode groups do not expand.
	 */
	private boolean m_bModifyStatus = false;
	
	/**
	 * True while the favorite group list is the page on screen; the return button reads it to go
	 * back to the two entry rows.
	 */
	private boolean m_bFavGroupStatus = false;
	private ListView m_FavChList = null;
	private FavCHGroupItemAdapter m_FavGroupAdapter = null;
	
	/**
	 * Set to true the first time GetFavoriteItems runs and never cleared in this class; other code
	 * reads it through GetShowDeviceOffline.
	 */
	private boolean m_bShowDeviceOffline = false;
	
	
	/**
	 * Base of a code range: BEST_PLAY_GROUPNAME_ALERT plus a group position names the group that
	 * the over-nine-channels warning was about. For example, position 2 gives 0x00010003.
	 */
	public static final int BEST_PLAY_GROUPNAME_ALERT = 0x00010001;
	
	
	public ServerListViewLayout2(Context context,MainViewLayout iParent) 
	{
		// Only the animations, the input manager and the parent are set here. Views and sizes wait
		// for SetupLayout, which needs the layout params to be assigned already.
		super(context);
		m_context = context;
		
		slideRightIn = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_in);
		slideLeftIn = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_left_in);
		slideRightOut = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_out);
		
		
		m_iInputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		m_iParent = iParent;
	
	}
	
	public void SetupLayout()
	{
		// Removes any earlier children, so calling SetupLayout again rebuilds the whole panel. It
		// reads getLayoutParams(), so the params must be set before this call.
		removeAllViews();
		
		m_iViewWidth   =  getLayoutParams().width - iedgeDistance*2;
		m_iViewHeight  =  getLayoutParams().height-iedgeDistance*2;
		m_iTitleHeight = MAIN_UI.MAIN_UI_TITLE;
		// The content area sits between the title bar and the bottom bar, each one title height
		// tall. For example, a view height of 596 with a title of 50 leaves 496.
		m_iContentHeight = m_iViewHeight-m_iTitleHeight-m_iTitleHeight;
		m_iButtonWidth = GlobalUnit.m_iScreenWidth*RETURN_BUTTON_WIDTH/1280;
		m_iButtonHeight = GlobalUnit.m_iScreenHeight*RETURN_BUTTON_HEIGHT/800;
		m_iLeftMargin = GlobalUnit.m_iScreenWidth*FLAG_WIDTH/1280;
		m_iItemHeight = GlobalUnit.m_iScreenHeight*48/800;
		m_iImageWidth = GlobalUnit.m_iScreenWidth*IMAGE_BUTTON_WIDTH/1280;
		m_iCheckWidth = GlobalUnit.m_iScreenHeight*CHECK_BOX_HEIGHT/800;
		m_iStaticWidth = GlobalUnit.m_iScreenWidth*STATIC_VIEW_WIDTH/1280;

		m_iBaseLayout = AddOneABSLayout(getContext(),
				this,
				getLayoutParams().width,
				getLayoutParams().height,
				0,
				0);
		m_iBaseLayout.setBackgroundResource(R.layout.background_daylight);
		
		// A full-screen layout that AddLoginUI and CancelResponse only empty and make visible
		// again; the dialog itself shows m_iLoginContent.
		m_iLoginLayout = new AbsoluteLayout(getContext());
		m_iLoginLayout.setLayoutParams(
			     new AbsoluteLayout.LayoutParams(GlobalUnit.m_iScreenWidth,GlobalUnit.m_iScreenHeight, 0, 0));
		
		m_iContentLayout  = AddOneABSLayout(getContext(),
							m_iBaseLayout,
							m_iViewWidth,
							m_iContentHeight,
							iedgeDistance,
							iedgeDistance+m_iTitleHeight);
		m_iContentLayout.setBackgroundResource(R.drawable.server_list_bg);
	  
		// Order matters: the content layout must exist before the entry rows are added to it, and
		// the title and bottom buttons must exist before any SetServerListType call changes their
		// visibility.
		AddTitleUI();
		AddListContentUI();
		
		AddBottomUI();
		
		m_iBaseLayout.startAnimation(slideRightIn);
		
		// The data is fetched after the views are built. The adapters created later read these
		// lists, and m_FavoriteItems is replaced by the parent's array.
		m_DeviceList = m_iParent.GetDeviceList();
		m_DeviceChannelList = m_iParent.GetDeviceChannleList();
		
		m_FavoriteItems = m_iParent.GetFavoriteItems();
		
	}
	
	/**
	 * Builds the title bar with an editable title and four buttons. The return and CMS buttons
	 * share the left slot, and the add and edit buttons are both right-aligned, so the visibility
	 * code switches between the two buttons of each pair.
	 */
	void AddTitleUI()
	{
		int iButtonWidth = ViewPositionDefine.ComputeXScale(26);
		int iButtonHeight = iButtonWidth;
		iAddButtonHeight = ViewPositionDefine.ComputeXScale(30); 
		if(m_iTitleLayout != null)
		{
			m_iTitleLayout.removeAllViews();
		}
		
		int i = (m_iTitleHeight - m_iButtonHeight)/2;
		m_iTitleLayout = AddOneABSLayout(getContext(),
				m_iBaseLayout,
				m_iViewWidth,
				m_iTitleHeight,
				iedgeDistance,
				iedgeDistance);
		m_iTitleLayout.setBackgroundResource(R.drawable.background_shader);
		
		// The title is an EditText so that a favorite group's name can be typed into it.
		// SetServerListType disables it, and only onGroupSetClick enables it for renaming.
		m_pTitleView  = new EditText(getContext());
		m_pTitleView.setLayoutParams(new AbsoluteLayout.LayoutParams(
				(m_iViewWidth/2),
				m_iTitleHeight,
				(m_iViewWidth/4),
				0));
		m_pTitleView.setGravity(Gravity.CENTER);
		m_pTitleView.setTextColor(Color.WHITE);
		m_pTitleView.setPadding(0,-1,0,-1);
		m_pTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
		m_pTitleView.setBackgroundColor(Color.TRANSPARENT);
		m_pTitleView.setText(getResources().getString(R.string.Live_List));
		m_pTitleView.setSingleLine();
		m_iTitleLayout.addView(m_pTitleView);
		
		m_pReturnView = AddButtonToLayout(getContext(),
						m_iTitleLayout,
						"",
						iButtonWidth,
						iButtonHeight,
						iHDistance,
						(m_iTitleHeight-iButtonHeight)/2,
						1);
		m_pReturnView.setBackgroundResource(R.drawable.arrow_left);
		m_pReturnView.setId(CLICK_RETURN);
		m_pReturnView.setOnClickListener(m_iButtonClick);
		
		
		
		m_pCMSView = AddButtonToLayout(getContext(),
				m_iTitleLayout,
                "",
                iButtonWidth,
                iButtonHeight,
				iHDistance,
                (m_iTitleHeight-iButtonHeight)/2,
				1);
		m_pCMSView.setBackgroundResource(R.drawable.cms_normal);
		m_pCMSView.setId(CLICK_CMS);
		m_pCMSView.setOnClickListener(m_iButtonClick);
	
		
		m_pAddView = AddButtonToLayout(getContext(),
                m_iTitleLayout,
                getContext().getString(R.string.IPCConfigure_Button_Add),
                iAddButtonWidth,
                iAddButtonHeight,
                m_iViewWidth-iHDistance-iAddButtonWidth,
                (m_iTitleHeight-iAddButtonHeight)/2,
                1);
		m_pAddView.setId(CLICK_ADD);
		m_pAddView.setGravity(Gravity.CENTER);
		m_pAddView.setBackgroundResource(R.drawable.buttonback);
		m_pAddView.setOnClickListener(m_iButtonClick);
		
		m_pEditView = AddButtonToLayout(getContext(),
                m_iTitleLayout,
                "",
                iButtonWidth,
                iButtonHeight,
                m_iViewWidth-iHDistance-iButtonWidth,
                (m_iTitleHeight-iButtonHeight)/2,
                1);
		m_pEditView.setBackgroundResource(R.drawable.serverlist_btn_edit);
		m_pEditView.setId(CLICK_MODIFY);
		m_pEditView.setOnClickListener(m_iButtonClick);
		
	}
	
	
	/**
	 * Creates the two entry rows of the start page, once each: the server list row at the top and
	 * the favorite group row one title height below it. The favorite row starts hidden and is
	 * shown when SetServerListType enters CMS mode.
	 */
	void AddListContentUI()
	{
		int iButtonWidth = ViewPositionDefine.ComputeXScale(26);
		int iButtonHeight = iButtonWidth;
		
		if(m_ServerLayout == null)
		{
			m_ServerLayout = AddOneABSLayout(getContext(), 
					m_iContentLayout, 
					m_iViewWidth, 
					m_iTitleHeight, 
					0, 
					0);
			TextView iTextView = AddTextViewToLayOut(getContext(), 
					m_ServerLayout,
					getResources().getString(R.string.Live_ServerList),
					m_iViewWidth-iButtonWidth-iHDistance*2, 
					m_iTitleHeight, 
					0, 
					0, 
					1);
			iTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			iTextView.setPadding(20, 0, 0, 0);
			iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
			
			AddImageViewToLayOut(getContext(), 
					m_ServerLayout, 
					R.drawable.arrow_right, 
					iButtonWidth, 
					iButtonHeight, 
					m_iViewWidth-iButtonWidth-iHDistance, 
					(m_iTitleHeight-iButtonHeight)/2, 
					1);
			
			// Tapping this row replaces the entry rows with the device list.
			m_ServerLayout.setOnClickListener(new  View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AddServerListContentUI();
				}
			});
		}
		if(m_FavoriteLayout == null)
		{
			m_FavoriteLayout = AddOneABSLayout(getContext(), 
					m_iContentLayout, 
					m_iViewWidth, 
					m_iTitleHeight, 
					0, 
					m_iTitleHeight);
			TextView iTextView = AddTextViewToLayOut(getContext(), 
					m_FavoriteLayout,
					getResources().getString(R.string.Live_Favorite_Group_List),
					m_iViewWidth-iButtonWidth-iHDistance*2, 
					m_iTitleHeight, 
					0, 
					0, 
					1);
			iTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			iTextView.setPadding(20, 0, 0, 0);
			iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
			
			AddImageViewToLayOut(getContext(), 
					m_FavoriteLayout, 
					R.drawable.arrow_right, 
					iButtonWidth, 
					iButtonHeight, 
					m_iViewWidth-iButtonWidth-iHDistance, 
					(m_iTitleHeight-iButtonHeight)/2, 
					1);
			m_FavoriteLayout.setVisibility(View.INVISIBLE);
			
			
			m_FavoriteLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AddFavGroupListContentUI();
				}
			});
		}
		
		
	}
	
	/**
	 * Shows the favorite group page. The list and its adapter are built on the first call only,
	 * from the favorite slots that are non-null at that moment; later calls only make the list
	 * visible again.
	 */
	void AddFavGroupListContentUI()
	{
		m_bFavGroupStatus = true;
		if(m_ServerLayout != null)
		{
			m_ServerLayout.setVisibility(View.INVISIBLE);
		}
		if(m_FavoriteLayout != null)
		{
			m_FavoriteLayout.setVisibility(View.INVISIBLE);
		}
		m_pReturnView.setVisibility(View.VISIBLE);
		m_pCMSView.setVisibility(View.INVISIBLE);
		
		
		m_pTitleView.setText(getResources().getString(R.string.Live_Favorite_Group_List));
		
		if(m_FavChList == null)
		{
			m_FavChList = new ListView(m_context);
			m_FavChList.setLayoutParams(new AbsoluteLayout.LayoutParams(
					m_iViewWidth,
					m_iContentHeight,
					0, 
					0));
			m_FavChList.setCacheColorHint(0);
			m_FavChList.setScrollingCacheEnabled(false);
			m_FavChList.setSelector(R.drawable.background_setting);
			m_FavChList.setDividerHeight(0);
			m_FavChList.setBackgroundResource(R.drawable.server_list_bg);
			m_iContentLayout.addView(m_FavChList);
			
			
			m_FavGroupItemList = new ArrayList<FavoriteItem>();
			for(int i=0;i<m_FavoriteItems.length;i++)
			{
				if(m_FavoriteItems[i] != null)
				{
					m_FavGroupItemList.add(m_FavoriteItems[i]);
					// Records the last slot flagged m_bGroupSelect as the selected group.
					if(m_FavoriteItems[i].m_bGroupSelect)
					{
						m_iFavoriteSelect = i;
					}
				}
			}
			
			m_FavGroupAdapter = new FavCHGroupItemAdapter(m_context,m_FavGroupItemList,this);
			m_FavChList.setAdapter(m_FavGroupAdapter);
			m_FavGroupAdapter.setSelectInterface(new FavCHGroupItemAdapter.FavGroupSelectChild() {
				
				@Override
				public void onGroupSetClick(int position) {
					// Enters group editing. The mode is switched first so that
					// AddServerListContentUI picks the favorite adapter, and SetFavoriteIndex
					// rebuilds that adapter's lists from the slot before the list is shown.
					m_iServerListType = ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET;
					SetFavoriteIndex(position);
					AddServerListContentUI();
					// The title becomes the editable group name with the cursor at its end; the
					// return button later saves the edited text back into the slot.
					m_pTitleView.setText(m_FavoriteItems[position].m_strFavoriteName);
					m_pTitleView.setEnabled(true);
					m_pTitleView.setCursorVisible(true);
					
					m_pTitleView.setSelection(m_pTitleView.getText().length());
					
					// The remain button shows the group's favorite channel count. For example, a
					// group with channels 0 and 3 of one device flagged shows 2.
					SetRemainText(GetFavGroupFavCHCount(position));
					
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
				}
				
				@Override
				public void onGroupNameClick(int position) {
					// Plays a whole group. An empty group only shows a message. Otherwise the
					// group becomes the only selected one and is played, after a confirmation when
					// it has more than nine channels and the warning has not been accepted yet.
					int iFavoriteCounts = GetFavGroupFavCHCount(position);
					if(iFavoriteCounts == 0)
					{
						ShowMessageBox(m_context,getResources().getString(R.string.Live_Group_No_CH));
					}
					else
					{
						// Clears the previous selection first, so only one group is flagged at a
						// time.
						if((m_iFavoriteSelect != -1) && (m_iFavoriteSelect != position))
						{
							FavoriteItem iFavoriteItem = m_FavGroupItemList.get(m_iFavoriteSelect);
							if(iFavoriteItem.m_bGroupSelect)
							{
								iFavoriteItem.m_bGroupSelect = false;
								m_FavGroupItemList.set(m_iFavoriteSelect, iFavoriteItem);
							}
						}
						FavoriteItem iFavoriteItem = m_FavGroupItemList.get(position);
						iFavoriteItem.m_bGroupSelect = true;
						m_FavGroupItemList.set(position, iFavoriteItem);
						
						m_iFavoriteSelect = iFavoriteItem.m_bGroupSelect ? position : -1;
						if(m_FavGroupAdapter != null)
						{
							m_FavGroupAdapter.notifyDataSetChanged();
						}
						
						if(!GlobalUnit.m_bBestPlayAlert && (iFavoriteCounts > 9))
						{
							// The dialog code carries the position, so
							// ChooseAlertDialog_Positive_Clicked can play this group once the user
							// agrees.
							ShowChooseAlertDialog(m_context,getResources().getString(R.string.ServerList_Over_Best_Play),BEST_PLAY_GROUPNAME_ALERT+position);
						}
						else
						{
							if(m_iDelegate != null)
							{
								m_iDelegate.OnChoiceClick(GetFavoriteItems(position));
							}
							m_iParent.WriteFavorite();
						}
					}
				}
				
				// Toggles the group's selection without playing it. A group with no channels
				// cannot be selected, and the notify redraws its checkbox from the stored state.
				@Override
				public void onGroupImageClick(int position) {
					
					if(GetFavGroupFavCHCount(position) == 0)
					{
						ShowMessageBox(m_context,getResources().getString(R.string.Live_Group_No_CH));
						if(m_FavGroupAdapter != null)
						{
							m_FavGroupAdapter.notifyDataSetChanged();
						}
					}
					else
					{
						if((m_iFavoriteSelect != -1) && (m_iFavoriteSelect != position))
						{
							FavoriteItem iFavoriteItem = m_FavGroupItemList.get(m_iFavoriteSelect);
							if(iFavoriteItem.m_bGroupSelect)
							{
								iFavoriteItem.m_bGroupSelect = false;
								m_FavGroupItemList.set(m_iFavoriteSelect, iFavoriteItem);
							}
						}
						FavoriteItem iFavoriteItem = m_FavGroupItemList.get(position);
						iFavoriteItem.m_bGroupSelect = !iFavoriteItem.m_bGroupSelect;
						m_FavGroupItemList.set(position, iFavoriteItem);
						if(m_FavGroupAdapter != null)
						{
							m_FavGroupAdapter.notifyDataSetChanged();
						}
						// Keeps the slot only while it stays selected; unselecting it leaves no
						// group chosen (-1).
						m_iFavoriteSelect = iFavoriteItem.m_bGroupSelect ? position : -1;
						m_iParent.WriteFavorite();
					}
				}
			});
			
		}
		else
		{
			m_FavChList.setVisibility(View.VISIBLE);
		}
		m_FavChList.startAnimation(slideRightIn);
	}
	
	/**
	 * Shows the device list in place of the entry rows and picks the adapter by mode. In CMS group
	 * editing it uses the favorite adapter. On any other CMS page it uses the main adapter after
	 * rebuilding the play marks. Outside CMS it creates a fresh main adapter each time.
	 */
	void AddServerListContentUI()
	{
		if(m_ServerLayout != null)
		{
			m_ServerLayout.setVisibility(View.INVISIBLE);
		}
		if(m_FavoriteLayout != null)
		{
			m_FavoriteLayout.setVisibility(View.INVISIBLE);
		}
		m_pEditView.setVisibility(View.VISIBLE);
		m_pReturnView.setVisibility(View.VISIBLE);
		m_pCMSView.setVisibility(View.INVISIBLE);
		m_pTitleView.setText(getResources().getString(R.string.Live_ServerList));
		
		if(m_pContentListView == null)
		{
			m_pContentListView = new ExpandableListView(getContext());
			m_pContentListView.setLayoutParams(new AbsoluteLayout.LayoutParams(
					m_iViewWidth,
					m_iContentHeight,
					0, 
					0));
			m_pContentListView.setCacheColorHint(0);
			m_pContentListView.setScrollingCacheEnabled(false);
			m_pContentListView.setSelector(R.drawable.background_setting);
			m_pContentListView.setGroupIndicator(null);
			m_pContentListView.setOnGroupExpandListener(mGroupExpandListener);
			m_pContentListView.setDividerHeight(0);
			m_pContentListView.setOnGroupClickListener(mGroupClick);
			m_pContentListView.setBackgroundResource(R.drawable.server_list_bg);
			m_iContentLayout.addView(m_pContentListView);
		}
		else
		{
			m_pContentListView.setVisibility(View.VISIBLE);
		}
		// In CMS mode the main adapter is created once and reused. The remain button shows the
		// current play total as label(count); for example, three marked channels give label(3).
		if(GlobalUnit.m_bCMSStatus)
		{
			m_pRemainView.setVisibility(View.VISIBLE);
			if(m_iServerListType != ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
			{
				// GetPlayerChannel rebuilds the play marks from what the live view is playing
				// before the counts are read.
				GetPlayerChannel();
				if(m_pListViewAdapter == null)
				{
					m_pListViewAdapter = new ListTypeAdapter(getContext(),this,m_DeviceList,m_DeviceChannelList);
				}
				int iCount = GetPlayChannelCount();
				m_pRemainView.setText(new StringBuilder(getResources().getString(R.string.Configure_OK)).append("(").append(iCount).append(")").toString());
				m_bFavGroupStatus = false;
				m_pContentListView.setAdapter(m_pListViewAdapter);
			}
			else
			{
				// Hides the group list page behind the channel list; the return button shows it
				// again.
				m_FavChList.setVisibility(View.INVISIBLE);
				m_pEditView.setVisibility(View.INVISIBLE);
				if(m_pFavListViewAdapter == null)
				{
					m_pFavListViewAdapter = new ListTypeAdapter(getContext(), this, m_FavDeviceList, m_FavDeviceChannelList);
				}
				m_pContentListView.setAdapter(m_pFavListViewAdapter);
			}
		}
		else
		{
			GetPlayerChannel();
			m_pListViewAdapter = new ListTypeAdapter(getContext(),this,m_DeviceList,m_DeviceChannelList);
			m_pContentListView.setAdapter(m_pListViewAdapter);
		}
		
		m_pContentListView.startAnimation(slideRightIn);
		
	}
	

	/**
	 * Lays out the bottom bar: backup and restore mirrored from the two sides, and the remain
	 * button centred at one and a half widths. With an 800-pixel view and buttons scaled to 80,
	 * iLeft = (800-160)/3+2 = 215, restore sits at 800-215-80 = 505, and remain, 120 wide, sits at
	 * (800-120)/2 = 340.
	 */
	void AddBottomUI()
	{
		int iButtonWidth = ViewPositionDefine.ComputeXScale(80);
		int iButtonHeight= ViewPositionDefine.ComputeYScale(40);
		// Places the buttons so their bottom edge is half a gap above the bar's bottom edge.
		int iTopPosition = (m_iTitleHeight-iButtonHeight-iHDistance/2);
		int iLeft 		 = (m_iViewWidth-iButtonWidth*2)/3+iedgeDistance;
		
		m_iBottomLayout  = AddOneABSLayout(getContext(),
                m_iBaseLayout,
                m_iViewWidth,
                m_iTitleHeight,
                iedgeDistance,
                iedgeDistance+(m_iViewHeight-m_iTitleHeight));

		m_pBackupView     = AddButtonToLayout(getContext(),
							m_iBottomLayout,
							getResources().getString(R.string.Configure_Account_User_Backup),
							iButtonWidth,
							iButtonHeight,
							iLeft,
							iTopPosition,
							1);
		m_pBackupView.setBackgroundResource(R.drawable.buttonback);
		m_pBackupView.setGravity(Gravity.CENTER);
		m_pBackupView.setId(CLICK_BACKUP);
		m_pBackupView.setOnClickListener(m_iButtonClick);
		
		m_pRestoreView    = AddButtonToLayout(getContext(),
		            		m_iBottomLayout,
		            		getResources().getString(R.string.Information_Restore),
		                    iButtonWidth,
		                    iButtonHeight,
		                    m_iViewWidth-iLeft-iButtonWidth,
		                    iTopPosition,
		                    1);
		m_pRestoreView.setBackgroundResource(R.drawable.buttonback);
		m_pRestoreView.setGravity(Gravity.CENTER);
		m_pRestoreView.setId(CLICK_RESTORE);
		m_pRestoreView.setOnClickListener(m_iButtonClick);
		
		m_pRemainView     = AddButtonToLayout(getContext(),
							m_iBottomLayout,
							getResources().getString(R.string.Configure_OK),
							iButtonWidth*3/2,
							iButtonHeight,
							(m_iViewWidth-iButtonWidth*3/2)/2,
							iTopPosition,
							1);
		m_pRemainView.setBackgroundResource(R.drawable.buttonback);
		m_pRemainView.setGravity(Gravity.CENTER);
		m_pRemainView.setId(CLICK_REMAIN);
		m_pRemainView.setOnClickListener(m_iButtonClick);
		
	}

	
	
	/**
	 * One listener for every bar button; it switches on the view id set when each button was
	 * built.
	 */
	Button.OnClickListener m_iButtonClick = new Button.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch( id )
			{
			// Return goes back one page, and what that means depends on the mode and flags. In
			// login mode it hides the whole panel. In normal and CMS modes it first leaves edit
			// mode if edit mode is on; otherwise it goes from the device list or group list back
			// to the entry rows. In group editing it saves the typed name and returns to the group
			// list.
			case CLICK_RETURN:
				if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_LOGIN)
				{
					ClickTitleReturn();
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
				{
					if(m_bModifyStatus)
					{
						m_pTitleView.setText(getResources().getString(R.string.Live_ServerList));
						m_bModifyStatus = false;
						m_pReturnView.setBackgroundResource(R.drawable.arrow_left);
						m_pAddView.setVisibility(View.INVISIBLE);
						m_pEditView.setVisibility(View.VISIBLE);
						m_pBackupView.setVisibility(View.INVISIBLE);
						m_pRestoreView.setVisibility(View.INVISIBLE);
						// Refreshes the rows so the modify and delete icons give way to the
						// checkboxes again.
						handler.sendEmptyMessage(UPDATE_SERVERLIST);
					}
					else
					{
						m_pTitleView.setText(getResources().getString(R.string.Live_List));
						m_pContentListView.startAnimation(slideRightOut);
						m_pContentListView.setVisibility(View.INVISIBLE);
						m_pCMSView.setVisibility(View.VISIBLE);
						m_pReturnView.setVisibility(View.INVISIBLE);
						m_pEditView.setVisibility(View.INVISIBLE);
						m_ServerLayout.setVisibility(View.VISIBLE);
					}
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
				{
					if(m_bFavGroupStatus)
					{
						m_FavChList.setVisibility(View.INVISIBLE);
						m_FavChList.startAnimation(slideRightOut);
						m_pCMSView.setVisibility(View.VISIBLE);
						m_pReturnView.setVisibility(View.INVISIBLE);
						m_pRemainView.setVisibility(View.INVISIBLE);
						m_ServerLayout.setVisibility(View.VISIBLE);
						m_FavoriteLayout.setVisibility(View.VISIBLE);
						m_pTitleView.setText(getResources().getString(R.string.Live_List));
					}
					else
					{
						if(m_bModifyStatus)
						{
							m_pTitleView.setText(getResources().getString(R.string.Live_ServerList));
							m_bModifyStatus = false;
							m_pReturnView.setBackgroundResource(R.drawable.arrow_left);
							m_pAddView.setVisibility(View.INVISIBLE);
							m_pEditView.setVisibility(View.VISIBLE);
							m_pBackupView.setVisibility(View.INVISIBLE);
							m_pRestoreView.setVisibility(View.INVISIBLE);
							m_pRemainView.setVisibility(View.VISIBLE);
							handler.sendEmptyMessage(UPDATE_SERVERLIST);
						}
						else
						{
							m_pTitleView.setText(getResources().getString(R.string.Live_List));
							m_pContentListView.setVisibility(View.INVISIBLE);
							m_pContentListView.startAnimation(slideRightOut);
							m_pCMSView.setVisibility(View.VISIBLE);
							m_pReturnView.setVisibility(View.INVISIBLE);
							m_pRemainView.setVisibility(View.INVISIBLE);
							m_pEditView.setVisibility(View.INVISIBLE);
							m_ServerLayout.setVisibility(View.VISIBLE);
							m_FavoriteLayout.setVisibility(View.VISIBLE);
						}
					}
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
				{
					m_pContentListView.setVisibility(View.INVISIBLE);
					m_pContentListView.startAnimation(slideRightOut);
					m_FavChList.setVisibility(View.VISIBLE);
					m_pRemainView.setVisibility(View.INVISIBLE);
					m_iServerListType = ServerListType.SERVER_LIST_TYPE_MAIN_CMS;
					m_pTitleView.setEnabled(false);
					m_pTitleView.setCursorVisible(false);
		
					// Saves the edited title as the group name in both the slot array and the
					// group list, then writes the favorites. m_iFavoriteIndex was set by
					// onGroupSetClick before this mode was entered.
					FavoriteItem item = m_FavoriteItems[m_iFavoriteIndex];
					item.m_strFavoriteName = m_pTitleView.getText().toString().trim();
					m_pTitleView.setText(getResources().getString(R.string.Live_Favorite_Group_List));
					m_FavoriteItems[m_iFavoriteIndex] = item;
					if(m_FavGroupItemList != null)
					{
						m_FavGroupItemList.set(m_iFavoriteIndex, item);
					}
					
					m_iParent.WriteFavorite();
					
					// Drops m_iFavoriteSelect when no group in the list is still flagged, for
					// example after the edits emptied the selected group.
					boolean bonegroupselected = false;
					for(int i=0;i<m_FavGroupItemList.size();i++)
					{
						FavoriteItem iFavoriteItem = m_FavGroupItemList.get(i);
						if(iFavoriteItem.m_bGroupSelect)
						{
							bonegroupselected = true;
							break;
						}
					}
					if(!bonegroupselected)
					{
						m_iFavoriteSelect = -1;
					}
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
				}
				
				break;
			case CLICK_CMS:
				// Toggles CMS: the current global flag picks the other mode, SetServerListType
				// flips GlobalUnit.m_bCMSStatus, and the parent reacts through CMSResponse. The
				// button stays disabled while that work runs.
				m_pCMSView.setEnabled(false);
				if(GlobalUnit.m_bCMSStatus)
				{
					SetServerListType(ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL);
				}
				else
				{
					SetServerListType(ServerListType.SERVER_LIST_TYPE_MAIN_CMS);
				}
				
				m_iParent.CMSResponse();
				handler.sendEmptyMessage(UPDATE_SERVERLIST);
				m_pCMSView.setEnabled(true);
				
				
				break;
			case CLICK_ADD:
				// A null item opens the login dialog empty. SaveResponse adds a new device
				// whenever m_iModifyIndex is -1.
				AddLoginUI(null);
				break;
			case CLICK_BACKUP:
				ShowChooseAlertDialog(m_context,getContext().getResources().getString(R.string.Information_Sure_To_Backup),CLICK_BACKUP);
				break;
			case CLICK_RESTORE:
				m_iParent.RestoreDevice();
				break;
			case CLICK_REMAIN:
				ClickRemain();
				break;
			// Enters edit mode. The groups are collapsed first, so no channel rows stay open while
			// the rows show modify and delete icons.
			case CLICK_MODIFY:
				if(m_pContentListView != null)
				{
					for(int i=0;i<m_pContentListView.getCount();i++)
					{
						m_pContentListView.collapseGroup(i);
					}
				}
				m_bModifyStatus = true;
				m_pReturnView.setBackgroundResource(R.drawable.btn_return);
				m_pAddView.setVisibility(View.VISIBLE);
				m_pEditView.setVisibility(View.INVISIBLE);
				m_pBackupView.setVisibility(View.VISIBLE);
				m_pRestoreView.setVisibility(View.VISIBLE);
				m_pRemainView.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessage(UPDATE_SERVERLIST);
				break;
			}
		}
		
	};
	
	ExpandableListView.OnGroupExpandListener mGroupExpandListener = new ExpandableListView.OnGroupExpandListener()
	{
		@Override
		public void onGroupExpand(int groupPosition) {
		}
	};
	
	// returning true blocks expanding the group
	ExpandableListView.OnGroupClickListener mGroupClick = new ExpandableListView.OnGroupClickListener()
	{
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// In group editing, a device that holds favorites can always expand, so an offline
			// device can still show its chosen channels.
			if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET && m_FavDeviceList.get(groupPosition).m_iFavCount > 0)
			{
				return false;
			}
			if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_LOGIN)
			{
				return true;
			}
			if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS && m_bModifyStatus)
			{
				return true;
			}
			// Otherwise only logged-in devices expand; GetPlayerChannel empties the channel rows
			// of offline devices.
			return !m_DeviceList.get(groupPosition).m_bLoginState;
		}
	};
	
	
	/**
	 * Posts a refresh rather than notifying the adapters directly, so callers on other threads
	 * reach the adapters through the handler's looper.
	 */
	public void UpdataServerState()
	{
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
	}
	
	
	
	public int GetServerListType()
	{
		return m_iServerListType;
	}
	
	
	
	/**
	 * Switches mode. Every button is first made visible and then each mode hides what it does not
	 * use, so a new mode carries over no button state from the last one. The title is locked
	 * against editing here. Normal mode clears GlobalUnit.m_bCMSStatus and CMS mode sets it; other
	 * methods read that flag to choose their CMS path.
	 */
	public void SetServerListType(int iType)
	{
		m_iServerListType = iType;
		
		//show all button
		m_pReturnView.setVisibility(View.VISIBLE);
		m_pCMSView.setVisibility(View.VISIBLE);
		m_pAddView.setVisibility(View.VISIBLE);
		m_pEditView.setVisibility(View.VISIBLE);
		m_pRemainView.setVisibility(View.VISIBLE);
		m_pBackupView.setVisibility(View.VISIBLE);
		m_pRestoreView.setVisibility(View.VISIBLE);
		
		m_pTitleView.setCursorVisible(false);
		m_pTitleView.setEnabled(false);
		
		if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_LOGIN)
		{
			// Login mode builds the device list on first use; otherwise it shows the content area
			// again.
			if(m_pContentListView == null)
			{
				AddServerListContentUI();
			}
			else
			{
				m_iContentLayout.setVisibility(View.VISIBLE);
			}
			m_pCMSView.setVisibility(View.INVISIBLE);
			m_pRemainView.setVisibility(View.INVISIBLE);
			m_pEditView.setVisibility(View.INVISIBLE);
			m_pTitleView.setText(getResources().getString(R.string.Live_ServerList));
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
		{
			if(GlobalUnit.m_bCMSStatus)
			{
				GlobalUnit.m_bCMSStatus = false;
			}
			
			m_pEditView.setVisibility(View.INVISIBLE);
			m_pReturnView.setBackgroundResource(R.drawable.arrow_left);
			m_pReturnView.setVisibility(View.INVISIBLE);
			m_pAddView.setVisibility(View.INVISIBLE);
			m_pBackupView.setVisibility(View.INVISIBLE);
			m_pRestoreView.setVisibility(View.INVISIBLE);
			m_pRemainView.setVisibility(View.INVISIBLE);
			
			m_pTitleView.setText(getResources().getString(R.string.Live_List));
			m_pCMSView.setBackgroundResource(R.drawable.cms_normal);
			// m_FavoriteLayout must already exist, which holds once SetupLayout has run
			// AddListContentUI.
			m_FavoriteLayout.setVisibility(View.INVISIBLE);
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
		{
			m_pRemainView.setVisibility(View.INVISIBLE);
			m_pReturnView.setVisibility(View.INVISIBLE);
			m_pAddView.setVisibility(View.INVISIBLE);
			m_pBackupView.setVisibility(View.INVISIBLE);
			m_pRestoreView.setVisibility(View.INVISIBLE);
			m_pEditView.setVisibility(View.INVISIBLE);
			m_pTitleView.setText(getResources().getString(R.string.Live_List));
			GlobalUnit.m_bCMSStatus = true;
			m_pCMSView.setBackgroundResource(R.drawable.cms_check);
			m_FavoriteLayout.setVisibility(View.VISIBLE);
		}
		else if(m_iServerListType == 40)
		{
			//Multi-window CMS server list
			m_pCMSView.setVisibility(View.INVISIBLE);
			m_pEditView.setVisibility(View.INVISIBLE);
			m_pRemainView.setVisibility(View.INVISIBLE);
			m_pTitleView.setText(getResources().getString(R.string.Live_ServerList));
			
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
		{
			//favorite channel setting in CMS
			m_pCMSView.setVisibility(View.INVISIBLE);
			m_pAddView.setVisibility(View.INVISIBLE);
			m_pEditView.setVisibility(View.INVISIBLE);
			m_pBackupView.setVisibility(View.INVISIBLE);
			m_pRestoreView.setVisibility(View.INVISIBLE);
		}
		
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
	}
	
	/**
	 * Hides the whole panel with a slide-out. ShowLayout brings it back only while it is
	 * invisible, so repeated calls do not restart the slide-in.
	 */
	public void ClickTitleReturn()
	{
		if(m_iBaseLayout != null)
		{
			m_iBaseLayout.setVisibility(View.INVISIBLE);
			m_iBaseLayout.startAnimation(slideRightOut);
		}
	}
	
	public void ShowLayout()
	{
		if(m_iBaseLayout != null && m_iBaseLayout.getVisibility() == INVISIBLE)
		{
			m_iBaseLayout.setVisibility(View.VISIBLE);
			m_iBaseLayout.startAnimation(slideRightIn);
		}
	}
	
	
	/**
	 * Builds and shows the modal device dialog. Rows are spaced evenly: iDefaultHeight = (layout
	 * height - four text rows - title)/5, for example (380-180-60)/5 = 28 at the reference scale.
	 * Passing an item fills the fields for editing; a null item leaves them empty for a new
	 * device.
	 */
	void AddLoginUI(DeviceItem item)
	{
		if(m_iLoginLayout != null)
		{
			m_iLoginLayout.removeAllViews();
		}
		
		int iDefaultLeft = ViewPositionDefine.ComputeXScale(10);
		int iLoginWidth  = GlobalUnit.m_iScreenWidth;
		int iLoginHeight = GlobalUnit.m_iScreenHeight;
		int iLayoutWidth = ViewPositionDefine.ComputeXScale(500);
		int iLayoutHeight= ViewPositionDefine.ComputeYScale(380);
		int iTitleHeight = ViewPositionDefine.ComputeYScale(60);
		int iTextWidth   = iLayoutWidth/5;
		int iTextHeight  = ViewPositionDefine.ComputeYScale(45);
		int iViewWidth   = iLayoutWidth-iTextWidth-iDefaultLeft*5;
		int iButtonWidth = ViewPositionDefine.ComputeXScale(65);
		int iButtonHeight= ViewPositionDefine.ComputeYScale(40);
		int iDefaultHeight = (iLayoutHeight-iTextHeight*4-iTitleHeight)/5;
		final int iLeft = iDefaultLeft; 
		int iTop = 0;
		
		m_iLoginContent  = new  AbsoluteLayout(getContext());
		m_iLoginContent.setLayoutParams(new AbsoluteLayout.LayoutParams(
				iLayoutWidth, 
				iLayoutHeight, 
				(iLoginWidth-iLayoutWidth)/2, 
				(iLoginHeight-iLayoutHeight)/2));
		
		AddTextViewToLayOut(getContext(), m_iLoginContent, "", 
				iedgeDistance, iLayoutHeight, iLayoutWidth, 0, 1);
		
		TextView  iTitleView = AddTextViewToLayOut(getContext(), m_iLoginContent, "", 
				iLayoutWidth-iedgeDistance*2, iTitleHeight-iedgeDistance*2, iedgeDistance, iedgeDistance, 1);
		iTitleView.setBackgroundResource(R.drawable.background_shader);
		
		TextView  btnReturn = AddTextViewToLayOut(getContext(), m_iLoginContent,
				getContext().getString(R.string.AlarmView_Negative_Title),
				iButtonWidth, 
				iButtonHeight, 
				iLeft,
				iTop+(iTitleHeight-iButtonHeight)/2, 
				1);
		btnReturn.setGravity(Gravity.CENTER);
		btnReturn.setBackgroundResource(R.drawable.buttonback);
		btnReturn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				CancelResponse();
			}
		});
		
		TextView  btnSave   = AddTextViewToLayOut(getContext(), m_iLoginContent, 
				getContext().getString(R.string.Configure_Base_Save),
				iButtonWidth, 
				iButtonHeight, 
				iLayoutWidth-iButtonWidth-iLeft,
				iTop+(iTitleHeight-iButtonHeight)/2,
				1);
		btnSave.setBackgroundResource(R.drawable.buttonback);
		btnSave.setGravity(Gravity.CENTER);
		btnSave.setOnClickListener(new Button.OnClickListener() {	
			@Override
			public void onClick(View v) {
				SaveResponse();
			}
		});
		
		// Moves below the title bar by one gap; each later field row adds one gap plus one text
		// height.
		iTop += iDefaultHeight+iTitleHeight;
		
		// One filter array is shared by the name, user and password fields.
		InputFilter[] filters2 = new InputFilter[] {new EditTextFilter(28) };
		
		AddTextViewToLayOut(getContext(), m_iLoginContent, 
				getContext().getString(R.string.Configure_PTZ_Advanced_Preset_Name),
				iTextWidth,
				iTextHeight, 
				iLeft*2, 
				iTop,
				1);
		m_iServerName = AddEditTextToLayOut(getContext(), m_iLoginContent, "",
				iViewWidth,
				iTextHeight, 
				iLeft*3+iTextWidth, 
				iTop,
				1,InputType.TYPE_CLASS_TEXT);
		m_iServerName.setSingleLine();
		m_iServerName.setHint(getContext().getString(R.string.ServerList_Text_ServerName));
		m_iServerName.setFilters(filters2);
		
		iTop += iDefaultHeight+iTextHeight;
		
		AddTextViewToLayOut(getContext(), m_iLoginContent, 
				getContext().getString(R.string.ServerList_Lable_ServerAddress),
				iTextWidth,
				iTextHeight, 
				iLeft*2, 
				iTop,
				1);
		m_iServerAddress = AddEditTextToLayOut(getContext(), m_iLoginContent, "",
				iViewWidth,
				iTextHeight, 
				iLeft*3+iTextWidth, 
				iTop,
				1,InputType.TYPE_CLASS_TEXT);
		m_iServerAddress.setSingleLine();
		m_iServerAddress.setHint(getContext().getString(R.string.hintserver_noport));
		
		iTop += iDefaultHeight+iTextHeight;
		
		AddTextViewToLayOut(getContext(), m_iLoginContent,
				getContext().getString(R.string.ServerList_Lable_UserName),
				iTextWidth, 
				iTextHeight,
				iLeft*2, 
				iTop,
				1);
		m_iUsername = AddEditTextToLayOut(getContext(), m_iLoginContent, "",
				iViewWidth, 
				iTextHeight,
				iLeft*3+iTextWidth, 
				iTop,
				1,InputType.TYPE_CLASS_TEXT);
		m_iUsername.setFilters(filters2);
		m_iUsername.setSingleLine();
		m_iUsername.setHint(getContext().getString(R.string.hintuser));
		
		iTop += iDefaultHeight+iTextHeight;
		AddTextViewToLayOut(getContext(), m_iLoginContent,
				getContext().getString(R.string.ServerList_Lable_Password),
				iTextWidth, 
				iTextHeight,
				iLeft*2, 
				iTop,
				1);
		m_iPassword = AddEditTextToLayOut(getContext(), m_iLoginContent, "",
				iViewWidth,
				iTextHeight,
				iLeft*3+iTextWidth,
				iTop, 
				1,
				InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		m_iPassword.setSingleLine();
		m_iPassword.setHint(getContext().getString(R.string.ServerList_Text_Password));
		m_iPassword.setFilters(filters2);
		
		iTop += iDefaultHeight+iTextHeight;
		AddTextViewToLayOut(getContext(), m_iLoginContent,
				"",
				iTextWidth,
				1, 
				iLeft*2, 
				iTop,1);
	
		
		if(item != null)
		{
			m_iServerName.setText(item.m_strServerName);
			m_iServerAddress.setText(item.m_strServerAddress);
			m_iUsername.setText(item.m_strUsername);
			m_iPassword.setText(item.m_strPassword);
			// A device that is playing, or is a login device, keeps its address and credentials
			// and only its name can change. Unchanged values send SaveResponse down its name-only
			// branch.
			if(item.m_iPlayCount > 0 || item.m_bLoginDevice)
			{
				m_iServerAddress.setEnabled(false);
				m_iUsername.setEnabled(false);
				m_iPassword.setEnabled(false);
			}
		}
		
		m_iPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		// Any open dialog is dismissed before a new one is created, so at most one login dialog
		// exists.
		if(m_iLoginDialog != null)
		{
			m_iLoginDialog.dismiss();
			m_iLoginDialog = null;
		}
		
		m_iLoginDialog = new Dialog(getContext(),R.style.MyDialog);
		m_iLoginDialog.setContentView(m_iLoginContent);
		// The dialog is not cancelable, so it closes only through the cancel button or a
		// successful save, both of which end in CancelResponse.
		m_iLoginDialog.setCancelable(false);
		m_iLoginDialog.show();
		
	}
	
	
	/**
	 * Closes the dialog: hides the soft keyboard of whichever field has focus, dismisses the
	 * dialog, and resets m_iModifyIndex so the next dialog starts as an add.
	 */
	void CancelResponse()
	{
		if(m_iServerName.hasFocus())
		{
			m_iInputManager.hideSoftInputFromWindow(m_iServerName.getWindowToken(), 0);
		}
		if(m_iServerAddress.hasFocus())
		{
			m_iInputManager.hideSoftInputFromWindow(m_iServerAddress.getWindowToken(), 0);
		}
		if(m_iUsername.hasFocus())
		{
			m_iInputManager.hideSoftInputFromWindow(m_iUsername.getWindowToken(), 0);
		}
		if(m_iPassword.hasFocus())
		{
			m_iInputManager.hideSoftInputFromWindow(m_iPassword.getWindowToken(), 0);
		}
		
		
		if(m_iLoginDialog != null)
		{
			m_iLoginDialog.dismiss();
		}
		
		if(m_iLoginLayout != null)
		{
			m_iLoginLayout.removeAllViews();
			m_iLoginLayout.setVisibility(View.VISIBLE);
		}
		m_iModifyIndex = -1;
	}
	
	/**
	 * Validates the fields in order (name, address, port, user name) and stops at the first
	 * failure with a message. It then either updates the device at m_iModifyIndex or appends a new
	 * one, posts a refresh, and has the parent write the device list.
	 */
	void SaveResponse()
	{
		String strServerName = m_iServerName.getText().toString();
		if(strServerName.equals(""))
		{
			ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Empty_ServerName));
			return;
		}
		else
		{
			DeviceItem tempItem = null;
			// When editing, the device's own current name is left out of the duplicate check, so
			// saving it unchanged passes.
			if(m_iModifyIndex != -1)
			{
				tempItem = m_DeviceList.get(m_iModifyIndex);
			}
		
			if(isExistServerName(strServerName, tempItem))
			{
				ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Duplicate_Server_Name));
				return;
			}
		}
		
		String strAddress = m_iServerAddress.getText().toString();
		int    iPort 	  = 80;
		int    iIndex = strAddress.indexOf(":");
		if(iIndex == -1)
		{
			strAddress += ":"+iPort;
		}
		else
		{
			try{
				iPort = Integer.parseInt(strAddress.substring(iIndex+1));
			}catch(NumberFormatException e) {
				ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Invalid_Port));
				return;
			}
		}
		
		// an empty host has only the port left after the default port was appended
		if(strAddress.equals("") || strAddress.startsWith(":"))
		{
			ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Empty_Address));
			return;
		}
		else if(iPort<0||iPort>65535)
		{
			ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Invalid_Port));
			return;
		}
		
		String strUsername = m_iUsername.getText().toString();
		if(strUsername.equals(""))
		{
			ShowMessageBox(m_context, getContext().getString(R.string.LiveView_Alert_Empty_UserName));
			return;
		}
		// An empty password is accepted.
		String strPassword = m_iPassword.getText().toString();
		
		
		if(m_iModifyIndex != -1)
		{
			DeviceItem item = m_DeviceList.get(m_iModifyIndex);
			// The address must not clash with any other device; the edited device's own current
			// address is skipped.
			if(isExistItem(strAddress,item))
			{
				ShowMessageBox(m_context, getContext().getString(R.string.device_already_exist));
				return;
			}
			item.m_strServerName = strServerName;
			
			// Changing the address, user name or password tears down the old connection. The
			// device leaves the online and login lists, its favorites under the old address are
			// dropped, and it is disconnected before the new values are stored. In CMS mode it
			// then logs in again with them; otherwise only the name changes.
			if((!item.m_strServerAddress.equals(strAddress)||
				!item.m_strUsername.equals(strUsername) ||
			    !item.m_strPassword.equals(strPassword)))
			{
				m_iParent.DeleteOnlineDevice(item);
				m_iParent.DeleteLoginItem(item);
				DeleteFavoriteItem(item.m_strServerAddress);
				if(item.m_ServerHandle != null)
				{
					DisConnectServer(item);
				}
				item.m_strServerName = strServerName;
				item.m_strServerAddress = strAddress;
				item.m_strUsername = strUsername;
				item.m_strPassword = strPassword;
				item.m_bLoginState = false;
				if(GlobalUnit.m_bCMSStatus)
				{
					m_iParent.Login(item);
				}
			}
			else
			{
				item.m_strServerName = strServerName;
			}
			m_DeviceList.set(m_iModifyIndex, item);
			
			handler.sendEmptyMessage(UPDATE_SERVERLIST);
			m_iParent.WriteDevice();
			
			CancelResponse();
		}
		else
		{
			if(isExistItem(strAddress,null))
			{
				ShowMessageBox(m_context, getContext().getString(R.string.device_already_exist));
				return;
			}
			
			DeviceItem item = new DeviceItem();
			item.m_strServerName = strServerName;
			item.m_strServerAddress = strAddress;
			item.m_strUsername = strUsername;
			item.m_strPassword = strPassword;
			m_DeviceList.add(item);
			// Appends an empty channel list so that m_DeviceChannelList stays index-aligned with
			// m_DeviceList.
			m_DeviceChannelList.add(new ArrayList<DeviceItem>());
			// The dialog closes before the refresh and login; m_iModifyIndex is already -1 on this
			// branch.
			CancelResponse();
			
			handler.sendEmptyMessage(UPDATE_SERVERLIST);
			
			if(GlobalUnit.m_bCMSStatus)
			{
				m_iParent.Login(item);
			}
			m_iParent.WriteDevice();
		}
	}
	
	public void SetServerListInterface(ServerListInterface iDelegate)
	{
		m_iDelegate = iDelegate;
	}
	
	/**
	 * Callbacks to the screen that plays video. OnGroupClick passes credentials in login mode.
	 * OnChannelClick and OnChannelMove try to start a channel and report success. OnChoiceClick
	 * receives the full list of channels to play.
	 */
	public interface ServerListInterface
	{
		public void  OnGroupClick(String strServerAddress,String strUsername,String strPassword);
		public boolean OnChannelClick(String strServerAddress,int iChannel);
		public boolean OnChannelMove(String strServerAddress,int iChannel,int iCursorX,int iCursorY);
		public void    OnChoiceClick(ArrayList<DeviceItem> iItems);
	}
	
	

	/**
	 * Returns true when another device already uses strServerName. When iItem is given, every
	 * device whose name equals iItem's current name is skipped. So renaming device A from Cam to
	 * Cam passes, while renaming it to device B's name fails.
	 */
	public boolean isExistServerName(String strServerName,DeviceItem iItem) 
	{
		boolean bResult = false;
		if(m_DeviceList != null)
		{
			for(int i=0;i<m_DeviceList.size();i++)
			{
				DeviceItem deviceitem = m_DeviceList.get(i);
				if(iItem == null)
				{
					if(deviceitem.m_strServerName.equals(strServerName))
					{
						return true;
					}
				}
				else if(!deviceitem.m_strServerName.equals(iItem.m_strServerName))
				{
					if(deviceitem.m_strServerName.equals(strServerName))
					{
						return true;
					}
				}
			}
		}
		return bResult;
	}
	
	/**
	 * Same rule for addresses: when item is given, devices that share item's current address are
	 * skipped, so only clashes with other addresses count.
	 */
	public boolean isExistItem(String strServerAddress,DeviceItem item)
	{
		boolean bResult = false;
		if(m_DeviceList != null)
		{
			for(int i=0;i<m_DeviceList.size();i++)
			{
				DeviceItem mItem = m_DeviceList.get(i);
				if(item == null)
				{
					if(mItem.m_strServerAddress.equals(strServerAddress))
					{
						return true;
					}
				}
				else if(!item.m_strServerAddress.equals(mItem.m_strServerAddress))
				{
					if(mItem.m_strServerAddress.equals(strServerAddress))
					{
						return true;
					}
				}
			}
		}
		return bResult;
	}
	
	/**
	 * The disconnect runs on a new thread, so the caller does not wait on the server call. It
	 * starts only when the device is logged in, while the parent's login entry is removed in every
	 * case.
	 */
	void DisConnectServer(DeviceItem iItem)
	{
		if(iItem.m_bLoginState)
		{
			Thread thread = new Thread(){
				@Override
				public void run(){
					super.run();
					iItem.m_ServerHandle.DisConnectServer();
				}
			};
			thread.start();
		}
		m_iParent.DeleteLoginItem(iItem);
	}
	
	/**
	 * Replaces every entry whose address matches with iItem; the channel lists are left as they
	 * are.
	 */
	public void setDeviceItem(DeviceItem iItem)
	{
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem mItem = m_DeviceList.get(i);
			if(mItem.m_strServerAddress.equals(iItem.m_strServerAddress))
			{
				m_DeviceList.set(i, iItem);
			}
		}
	}
	
	
	/**
	 * Expandable adapter over a device list and its index-aligned channel lists; the same class
	 * serves the main lists and the favorite group lists. Group and child ids are plain positions
	 * and are not stable, so the rows are rebound on each notifyDataSetChanged.
	 */
	private class ListTypeAdapter extends BaseExpandableListAdapter
	{
		private ServerListViewLayout2 m_iServerListParent = null;
		private Context m_Context = null;
		private ArrayList<DeviceItem> iDeviceItem = null;
		private ArrayList<ArrayList<DeviceItem>> iChildItem = null;
		
		public ListTypeAdapter(Context context,ServerListViewLayout2 iParent,ArrayList<DeviceItem> iDeviceItems,ArrayList<ArrayList<DeviceItem>> iChildItems)
		{
			m_Context    = context;
			iDeviceItem = iDeviceItems;
			iChildItem  = iChildItems;
			m_iServerListParent = iParent;
			
			// Holds one connect animation per group position, starting with 32 slots.
			mdeviceConnectAnim = new AnimationDrawable[32];
			
		}

		@Override
		public int getGroupCount() {
			return iDeviceItem.size();
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			return iChildItem.get(groupPosition).size();
		}
		
		@Override
		public Object getGroup(int groupPosition) {
			return iDeviceItem.get(groupPosition);
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return iChildItem.get(groupPosition).get(childPosition);
		}
		
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		
		@Override
		public boolean hasStableIds() {
			return false;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Grows the slot array when a position passes its end. For example, position 32 copies
			// the array to 33 slots, with the new slot null.
			if(groupPosition >= mdeviceConnectAnim.length)
				mdeviceConnectAnim = Arrays.copyOf(mdeviceConnectAnim, groupPosition + 1);
			if(convertView == null)
			{
				int iExpandImageWidth = GlobalUnit.m_iScreenWidth*20/1280; 
				AbsoluteLayout layout = new AbsoluteLayout(m_Context);
				ListViewTag   tag    = new ListViewTag();
				
				// The row views are built once per new layout and kept in a ListViewTag; the code
				// after the null check only rebinds them to the current position.
				tag.m_pExpandView = AddTextViewToLayOut(m_Context, layout, "", iExpandImageWidth, iExpandImageWidth, m_iLeftMargin , (m_iItemHeight-iExpandImageWidth)/2, 1);
				
				tag.m_pTitleView  = AddTextViewToLayOut(m_Context, layout, "", 
						m_iViewWidth-m_iImageWidth*4-m_iLeftMargin*4, 
						m_iItemHeight, 
						m_iImageWidth+m_iLeftMargin, 
						0, 
						1);
				tag.m_pTitleView.setGravity(Gravity.CENTER_VERTICAL);
				tag.m_pTitleView.setPadding(m_iLeftMargin, 0, 0, 0);
				tag.m_pTitleView.setSingleLine();
				tag.m_pTitleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				
				tag.m_pModifyView = AddTextViewToLayOut(m_Context, layout, "", 
						m_iImageWidth, 
						m_iImageWidth, 
						m_iViewWidth-m_iImageWidth*3-m_iLeftMargin*3, 
						(m_iItemHeight-m_iImageWidth)/2, 
						1);
				tag.m_pModifyView.setBackgroundResource(R.drawable.serverlist_btn_edit);
				
				tag.m_pDeleteView = AddTextViewToLayOut(m_Context, layout, "", 
						m_iImageWidth, 
						m_iImageWidth, 
						m_iViewWidth-m_iImageWidth*2-m_iLeftMargin*2, 
						(m_iItemHeight-m_iImageWidth)/2, 
						1);
				tag.m_pDeleteView.setBackgroundResource(R.drawable.favdelete);
				
				tag.m_pCheckView  = AddTextViewToLayOut(m_Context,layout,"",
							m_iImageWidth,
							m_iImageWidth,
							m_iViewWidth-m_iImageWidth*2-m_iLeftMargin*2,
							(m_iItemHeight-m_iImageWidth)/2,
							1);
				
				tag.m_pConnectView = AddTextViewToLayOut(m_Context, layout, "", 
						m_iImageWidth, 
						m_iStaticWidth, 
						m_iViewWidth-m_iImageWidth-m_iLeftMargin, 
						(m_iItemHeight-m_iStaticWidth)/2, 
						1);
				
				tag.m_pLineView = AddTextViewToLayOut(m_Context, layout, "", m_iViewWidth, 4, 0, m_iItemHeight-4, 1);
				tag.m_pLineView.setBackgroundResource(R.drawable.serverlist_item_line);
				
				// The modify and delete icons carry the group position as their view id, set in
				// the rebind below, so the click handlers read the row index from v.getId().
				tag.m_pModifyView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						m_iModifyIndex = v.getId();
						if(m_iServerListParent != null)
						{
							m_iServerListParent.ClickModify();
						}
					}
				});
				tag.m_pDeleteView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						m_iDeleteIndex = v.getId();
						if(m_iServerListParent != null)
						{
							m_iServerListParent.ClickDelete();
						}
					}
				});
				tag.m_pCheckView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ClickSelectView(v);
					}
				});
				
                          	
				// The connect animation is loaded only when a new row layout is created. A
				// position first bound through a recycled view keeps a null slot, so its connect
				// icon stays the plain offline image.
				mdeviceConnectAnim[groupPosition] = (AnimationDrawable) getResources().getDrawable(R.drawable.device_connect_animotion);
				
				convertView = layout;
				convertView.setTag(tag);
			}
			
			DeviceItem iItem = iDeviceItem.get(groupPosition);
			ListViewTag  tag = (ListViewTag)convertView.getTag();
			
			tag.m_pExpandView.setId(groupPosition);
			tag.m_pTitleView.setId(groupPosition);
			tag.m_pModifyView.setId(groupPosition);
			tag.m_pDeleteView.setId(groupPosition);
			tag.m_pConnectView.setId(groupPosition);
			// The check view gets its position as a tag string without '@', which ClickSelectView
			// reads as a whole-device click.
			tag.m_pCheckView.setTag(new StringBuilder("").append(groupPosition).toString());
			tag.m_pExpandView.setVisibility(View.VISIBLE);
			tag.m_pTitleView.setVisibility(View.VISIBLE);
			tag.m_pModifyView.setVisibility(View.VISIBLE);
			tag.m_pDeleteView.setVisibility(View.VISIBLE);
			tag.m_pConnectView.setVisibility(View.VISIBLE);
			tag.m_pCheckView.setVisibility(View.VISIBLE);
			tag.m_pExpandView.setBackgroundResource(isExpanded?R.drawable.serverlist_arrow_down:R.drawable.serverlist_arrow_right);
			tag.m_pConnectView.setBackgroundResource(iItem.m_bLoginState?R.drawable.device_online:R.drawable.device_offline);
			
			// The connect icon shows online when the device is logged in. In CMS mode, or for a
			// login device that is not yet logged in, the connecting animation is started 50 ms
			// later through m_AnimationHandler. Otherwise it shows the offline image.
			if(iItem.m_bLoginState)
			{
				if(mdeviceConnectAnim[groupPosition] != null)
				{
					mdeviceConnectAnim[groupPosition].stop();
				}
				tag.m_pConnectView.setBackgroundResource(R.drawable.device_online);
			}
			else if(GlobalUnit.m_bCMSStatus || iItem.m_bLoginDevice)
			{
				if(mdeviceConnectAnim[groupPosition] != null)
				{
					tag.m_pConnectView.setBackgroundDrawable(mdeviceConnectAnim[groupPosition]);
					Message msg = m_AnimationHandler.obtainMessage();
			        msg.obj = mdeviceConnectAnim[groupPosition];
			        msg.arg1 = 1;
			        m_AnimationHandler.sendMessageDelayed(msg, 50);
				}
			}
			else
			{
				if(mdeviceConnectAnim[groupPosition] != null)
				{
					mdeviceConnectAnim[groupPosition].stop();
				}
				tag.m_pConnectView.setBackgroundResource(R.drawable.device_offline);
			}
			tag.m_pConnectView.invalidate();
			// The device checkbox has three states, from the marked channels against the total.
			// None marked gives check2, some gives check1, and all gives check; a total of 0 with
			// marks also gives check1. Group editing counts favorites and other modes count
			// playing channels, so 2 of 4 playing gives check1.
			if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
			{
				tag.m_pCheckView.setBackgroundResource(iItem.m_iFavCount == 0 ? R.drawable.check2 : (iItem.m_iTotalCount == 0 ? R.drawable.check1:(iItem.m_iFavCount < iItem.m_iTotalCount ? R.drawable.check1:R.drawable.check)));
			}
			else
			{
				tag.m_pCheckView.setBackgroundResource(iItem.m_iPlayCount == 0 ? R.drawable.check2 : (iItem.m_iTotalCount == 0 ? R.drawable.check1:(iItem.m_iPlayCount < iItem.m_iTotalCount ? R.drawable.check1:R.drawable.check)));
			}
			// Devices with any playing channel get green titles.
			tag.m_pTitleView.setTextColor(iItem.m_iPlayCount == 0 ? Color.WHITE : Color.GREEN);
			tag.m_pTitleView.setText(iItem.m_strServerName);
			
			// Login mode shows only the name, modify and delete. The modify and delete icons move
			// one slot right, the title widens to start at x 0, and tapping the title hands the
			// device's credentials to the delegate and hides the panel.
			if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_LOGIN)
			{
				tag.m_pExpandView.setVisibility(View.INVISIBLE);
				tag.m_pCheckView.setVisibility(View.INVISIBLE);
				tag.m_pConnectView.setVisibility(View.INVISIBLE);
				tag.m_pModifyView.setLayoutParams(
						new AbsoluteLayout.LayoutParams(m_iImageWidth, 
														m_iImageWidth, 
														m_iViewWidth-m_iImageWidth*2-m_iLeftMargin*2, 
														(m_iItemHeight-m_iImageWidth)/2));
				
				tag.m_pDeleteView.setLayoutParams(
						new AbsoluteLayout.LayoutParams(m_iImageWidth, 
														m_iImageWidth, 
														m_iViewWidth-m_iImageWidth*1-m_iLeftMargin*1, 
														(m_iItemHeight-m_iImageWidth)/2));
				
				tag.m_pTitleView.setLayoutParams(
						new AbsoluteLayout.LayoutParams(m_iViewWidth-m_iImageWidth*2-m_iLeftMargin*2, 
														m_iItemHeight, 
														0, 
														0));
				tag.m_pTitleView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The title's id is its group position, set above.
						DeviceItem item = m_DeviceList.get(v.getId());
						if(item != null && m_iDelegate != null)
						{
							m_iDelegate.OnGroupClick(item.m_strServerAddress, item.m_strUsername, item.m_strPassword);
							ClickTitleReturn();
						}
					}
				});
				
			}
			else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
			{
				if(m_bModifyStatus)
				{
					tag.m_pCheckView.setVisibility(View.INVISIBLE);
					tag.m_pExpandView.setVisibility(View.INVISIBLE);
				}
				else
				{
					tag.m_pModifyView.setVisibility(View.INVISIBLE);
					tag.m_pDeleteView.setVisibility(View.INVISIBLE);
					tag.m_pCheckView.setVisibility(View.INVISIBLE);
				}
			}
			else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS || m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
			{
				// CMS mode and group editing keep the device checkbox visible outside edit mode so
				// the whole device can be toggled; normal mode hides it.
				if(m_bModifyStatus)
				{
					tag.m_pCheckView.setVisibility(View.INVISIBLE);
					tag.m_pExpandView.setVisibility(View.INVISIBLE);
				}
				else
				{
					tag.m_pModifyView.setVisibility(View.INVISIBLE);
					tag.m_pDeleteView.setVisibility(View.INVISIBLE);
				}
			}	
			else if(m_iServerListType == 40)
			{
				//multi-window client
				tag.m_pConnectView.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}

		/**
		 * Child rows are built once per new layout and rebound here. The bounds check skips the
		 * rebind when the position is no longer in the lists, leaving the recycled row as it was.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			if(convertView == null)
			{
				AbsoluteLayout layout = new AbsoluteLayout(m_Context);
				ListViewTag tag = new ListViewTag();
				// UITextView reports taps to this layout through TextViewInterface, using the
				// group and child positions set below.
				tag.m_pChildTitleView = new UITextView(getContext(),m_iServerListParent);
				tag.m_pChildTitleView.setLayoutParams(
	                      new AbsoluteLayout.LayoutParams(m_iViewWidth-m_iCheckWidth*2-m_iLeftMargin*4, 
                                                          m_iItemHeight, 
	                                                      0, 
	                                                      0));
				tag.m_pChildTitleView.setGravity(Gravity.CENTER_VERTICAL);
				tag.m_pChildTitleView.setPadding(m_iImageWidth+m_iLeftMargin*3, 0, 0, 0);
				tag.m_pChildTitleView.setTextSize(GlobalUnit.m_TextSize);
				layout.addView(tag.m_pChildTitleView);
				
				tag.m_pFavoriteView = new ImageView(m_Context);
				// Both image views use their id as a 0/1 state flag, where 1 means favorite or
				// checked.
				tag.m_pFavoriteView.setId(0);
				layout.addView(tag.m_pFavoriteView);
				
				tag.m_pPlayView = new ImageView(m_Context);
				tag.m_pPlayView.setBackgroundResource(R.drawable.check2);
				tag.m_pPlayView.setId(0);
				layout.addView(tag.m_pPlayView);
				
				
				tag.m_pLineView = AddTextViewToLayOut(m_Context, layout, "", m_iViewWidth, 2, 0, m_iItemHeight-2, 1);
				tag.m_pLineView.setBackgroundResource(R.drawable.serverlist_item_line);
				
				convertView = layout;
				convertView.setTag(tag);
			}
			if(iChildItem.size()>groupPosition && iChildItem.get(groupPosition).size()>childPosition)
			{
				DeviceItem iItem = iChildItem.get(groupPosition).get(childPosition);
				ListViewTag  tag = (ListViewTag)convertView.getTag();
				// The favorite icon flips its id flag and image on touch-down and then reports the
				// click; the touch event is always consumed.
				tag.m_pFavoriteView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							ImageView iv = (ImageView)v;
							int id = iv.getId();
							id = id == 1?0:1;
							iv.setId(id);
							id = iv.getId();
							iv.setBackgroundResource(id == 1?R.drawable.add_to_favorite : R.drawable.not_add_to_favorite);
							ClickFavoriteView(v);
						}
						return true;
					}
				});
				
				tag.m_pPlayView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// An unchecked play box becomes checked in any mode, but a checked box
						// unchecks only in CMS mode or group editing. In normal mode a playing
						// channel cannot be unchecked here.
						if(event.getAction() == MotionEvent.ACTION_DOWN)
						{
							ImageView iv = (ImageView)v;
							int id = iv.getId();
							if(id == 0)
							{
								id = 1;
								iv.setId(id);
								iv.setBackgroundResource(R.drawable.check);
								ClickSelectView(v);
							}
							else if((m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS) || (m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET))
							{
								id = 0;
								iv.setId(id);
								iv.setBackgroundResource(R.drawable.check2);
								ClickSelectView(v);
							}
							
						}
						
						return true;
					}
				});
				
				// The tags encode group@child, for example '2@5' for the sixth channel of the
				// third device; the click helpers parse them back.
				tag.m_pChildTitleView.setTag(new StringBuilder("").append(groupPosition).append("@").append(childPosition).toString());
				tag.m_pFavoriteView.setTag(new StringBuilder("").append(groupPosition).append("@").append(childPosition).toString());
				tag.m_pPlayView.setTag(new StringBuilder("").append(groupPosition).append("@").append(childPosition).toString());
				tag.m_pChildTitleView.SetGroupPos(groupPosition);
				tag.m_pChildTitleView.SetChildPos(childPosition);
				tag.m_pChildTitleView.setVisibility(View.VISIBLE);
				tag.m_pFavoriteView.setVisibility(View.VISIBLE);
				tag.m_pPlayView.setVisibility(View.VISIBLE);
				
				// Channel labels are one-based: channel index 0 shows as 1.
				tag.m_pChildTitleView.setText(new StringBuilder(m_Context.getString(R.string.Configure_Record_OSD_Channel)).append(" ").append(iItem.m_iChannel+1).toString());
				tag.m_pFavoriteView.setId(iItem.m_bFavoriteState ? 1 : 0);
				tag.m_pFavoriteView.setBackgroundResource(iItem.m_bFavoriteState ? R.drawable.add_to_favorite : R.drawable.not_add_to_favorite);
				tag.m_pPlayView.setId(iItem.m_bPlayStatus ? 1 : 0);
				// In group editing the checkbox mirrors the favorite state; in other modes it
				// mirrors the play state.
				if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
				{
					tag.m_pPlayView.setBackgroundResource(iItem.m_bFavoriteState ? R.drawable.check : R.drawable.check2);
				}
				else
				{
					tag.m_pPlayView.setBackgroundResource(iItem.m_bPlayStatus ? R.drawable.check : R.drawable.check2);
				}
				
				tag.m_pPlayView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iCheckWidth, m_iCheckWidth, m_iViewWidth-m_iCheckWidth-m_iLeftMargin*1, (m_iItemHeight-m_iCheckWidth)/2));
				tag.m_pFavoriteView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iCheckWidth, m_iCheckWidth, m_iViewWidth-m_iCheckWidth*2-m_iLeftMargin*3, (m_iItemHeight-m_iCheckWidth)/2));
				
				// Outside CMS, the play and favorite boxes are hidden when the parent reports its
				// server type as ServerType_NewIPC or reports an NVR device.
				if(!GlobalUnit.m_bCMSStatus && (m_iServerListParent.m_iParent.GetServerType()==ServerType.ServerType_NewIPC || m_iParent.IsNVRDevice()))
				{
					tag.m_pPlayView.setVisibility(View.INVISIBLE);
					tag.m_pFavoriteView.setVisibility(View.INVISIBLE);
				}
				else
				{
					tag.m_pFavoriteView.setVisibility(View.VISIBLE);
				}
				
				// Edit mode in normal mode hides the play box; CMS mode and group editing always
				// hide the favorite icon.
				if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
				{
					if(m_bModifyStatus)
					{
						tag.m_pPlayView.setVisibility(View.INVISIBLE);
					}
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS || m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
				{
					tag.m_pFavoriteView.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}
		
		/**
		 * Routes a checkbox click. A tag with '@' is a channel and goes to the handler for the
		 * current mode. A tag without it is a whole device and goes to ClickGroupInCMS. The method
		 * always returns true.
		 */
		boolean ClickSelectView(View v)
		{
			String tag = (String) v.getTag();
			int iIndex = tag.indexOf("@");
			if(iIndex != -1)
			{
				int groupPosition = Integer.parseInt(tag.substring(0,iIndex));
				int childPosition = Integer.parseInt(tag.substring(iIndex+1));
				
				if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
				{
					if(m_iServerListParent != null)
					{
						m_iServerListParent.ClickOrMovePlayChannel(groupPosition, childPosition,-1,-1,false);
					}
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
				{
					if(m_iServerListParent != null)
					{
						m_iServerListParent.ClickSelectChannelInCMS(groupPosition, childPosition, v);
					}
				}
				else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
				{
					if(m_iServerListParent != null)
					{
						m_iServerListParent.ClickFavChanInCMS(groupPosition, childPosition, v);
					}
				}
			}
			else
			{
				int groupPosition = Integer.parseInt(tag);
				if(m_iServerListParent != null)
				{
					m_iServerListParent.ClickGroupInCMS(groupPosition);
				}
			}
			return true;
		}
		
		/**
		 * Favorite clicks act only in normal mode; in other modes the method returns true without
		 * changing any data.
		 */
		boolean ClickFavoriteView(View v)
		{
			String tag = (String) v.getTag();
			int iIndex = tag.indexOf("@");
			if(iIndex != -1)
			{
				int groupPosition = Integer.parseInt(tag.substring(0,iIndex));
				int childPosition = Integer.parseInt(tag.substring(iIndex+1));
			
				if(m_iServerListParent != null && m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
				{
					return m_iServerListParent.ClickFavoriteOutCMS(groupPosition, childPosition);
				}
			}
			
			return true;
		}
		
		AnimationDrawable  mdeviceConnectAnim[] = null;
		/**
		 * Starts (arg1 1) or stops (arg1 2) the AnimationDrawable carried in msg.obj; getGroupView
		 * posts its starts with a 50 ms delay.
		 */
		Handler m_AnimationHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.arg1)
		        {
		            case 1:{
		                AnimationDrawable a = (AnimationDrawable)msg.obj;
		                if(a != null)
		                {
		                	a.start();
		                }

		                break;
		            }
		            case 2:{
		            	AnimationDrawable a = (AnimationDrawable)msg.obj;
		                if(a != null)
		                	a.stop();

		                break;
		            }

		                                             
		        }
			}
		};
		
		
	}
	
	/**
	 * UI refresh handler bound to the looper of the thread that constructs the layout; data
	 * changes in this class post UPDATE_SERVERLIST to it.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			// Refreshes the main adapter, the favorite-group channel adapter and the group list
			// adapter, skipping any that is not built yet.
			case UPDATE_SERVERLIST:{
				if(m_pListViewAdapter != null)
				{
					m_pListViewAdapter.notifyDataSetChanged();
				}
				if(m_pFavListViewAdapter != null)
				{
					m_pFavListViewAdapter.notifyDataSetChanged();
				}
				if(m_FavGroupAdapter != null)
				{
					m_FavGroupAdapter.notifyDataSetChanged();
				}
				break;
			}
			case UPDATE_DEVICE_BROKEN:{
				DeviceItem obj = (DeviceItem)msg.obj;
				if(m_pListViewAdapter != null)
				{
					m_pListViewAdapter.notifyDataSetChanged();
				}
				break;
			}
			case UPDATE_DEVICE_CONNECT:{
				DeviceItem obj = (DeviceItem)msg.obj;
				if(m_pListViewAdapter != null)
				{
					m_pListViewAdapter.notifyDataSetChanged();
				}
				break;
			}
			}
		}
	};
	
	
	/**
	 * m_iModifyIndex is set from the tapped row's view id just before this is called.
	 */
	void ClickModify()
	{
		AddLoginUI(m_DeviceList.get(m_iModifyIndex));
	}
	
	/**
	 * Deletion is refused with a message for a device playing in the live view, a device with
	 * channels marked as playing, or a login device. Otherwise a confirmation is shown, and
	 * DeleteDevice runs from ChooseAlertDialog_Positive_Clicked.
	 */
	void ClickDelete()
	{
		if(m_iDeleteIndex != -1)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(m_iDeleteIndex);
			if(iDeviceItem != null)
			{
				if(m_iLiveDelegate != null && m_iLiveDelegate.IsPlayDevice(iDeviceItem))
				{
					ShowMessageBox(m_context, getResources().getString(R.string.ServerList_Device_Is_Preview_Can_Not_Delete));
					m_iDeleteIndex = -1;
					return;
				}
				if(iDeviceItem.m_iPlayCount > 0)
				{
					ShowMessageBox(m_context, getResources().getString(R.string.ServerList_Device_Is_Preview_Can_Not_Delete));
					m_iDeleteIndex = -1;
					return;
				}
				if(iDeviceItem.m_bLoginDevice)
				{
					ShowMessageBox(m_context, getResources().getString(R.string.ServerList_Login_Device_Can_Not_Delete));
					m_iDeleteIndex = -1;
					return;
				}
				
				ShowChooseAlertDialog(m_context,getResources().getString(R.string.ServerList_Sure_To_Delete),CLICK_DELETE);
				
			}
		}
	}
	
	/**
	 * Looks the device up in the parent by address, removes it from both lists and from every
	 * favorite group, then refreshes and writes the devices. An index outside the list only
	 * refreshes and writes.
	 */
	void DeleteDevice(int iIndex)
	{
		if(m_DeviceList.size()>iIndex)
		{
			DeviceItem item = m_iParent.getDeviceItem(m_DeviceList.get(iIndex).m_strServerAddress);
			ClearItem(item);
			DeleteFavoriteItem(item.m_strServerAddress);
		}
		
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
		m_iParent.WriteDevice();
	}
	
	/**
	 * Removes every entry with the item's address from m_DeviceList, together with the same index
	 * of m_DeviceChannelList, and disconnects the item when it holds a server handle. It then
	 * drops the item from the parent's online and login lists.
	 */
	public void ClearItem(DeviceItem item)
	{
		if(m_DeviceList != null && item != null)
		{
			for(int i=0;i<m_DeviceList.size();i++)
			{
				DeviceItem iItem = m_DeviceList.get(i);
				if(iItem != null && iItem.m_strServerAddress.equals(item.m_strServerAddress))
				{
					m_DeviceList.remove(i);
					m_DeviceChannelList.remove(i);
					if(item.m_ServerHandle != null)
					{
						DisConnectServer(item);
					}
					
				}
			}
			m_iParent.DeleteOnlineDevice(item);
			m_iParent.DeleteLoginItem(item);
		}
	}
	
	
	
	
	/**
	 * Removes the first entry with this address from each favorite slot and subtracts one from the
	 * slot's count for each channel that entry flagged. For example, a slot counting 5 whose
	 * removed entry flagged channels 0 and 2 drops to 3. A slot left at 0 or less is unselected,
	 * and the favorites are written once at the end.
	 */
	void DeleteFavoriteItem(String strAddress)
	{
		for(int m=0;m<GlobalUnit.MAX_FAVORITE_ITEMS;m++)
		{
			FavoriteItem iFavoriteItem = m_FavoriteItems[m];
			if(iFavoriteItem != null)
			{
				ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
				for(int i=0;i<items.size();i++)
				{
					DeviceItem item = items.get(i);
					if(item != null)
					{
						if(item.m_strServerAddress.equals(strAddress))
						{
							for(int j=0;j<item.m_FavoriteChannels.length;j++)
							{
								if(item.m_FavoriteChannels[j] == 1)
								{
									iFavoriteItem.m_iFavoriteCounts--;
								}
							}
							items.remove(i);
							iFavoriteItem.m_iFavoriteItems = items;
							break;
						}
					}
				}	
			}
			
			if(iFavoriteItem != null && iFavoriteItem.m_iFavoriteCounts <= 0)
			{	
				iFavoriteItem.m_bGroupSelect = false;
			}
			m_FavoriteItems[m] = iFavoriteItem;
			if(m_FavGroupItemList != null)
			{
				m_FavGroupItemList.set(m, iFavoriteItem);
			}
		}
		m_iParent.WriteFavorite();
		
	}
	
	/**
	 * Runs the action that a confirmation dialog was opened for, identified by its code. Accepting
	 * either best-play warning sets GlobalUnit.m_bBestPlayAlert, so later plays of more than nine
	 * channels skip the warning. Group codes map back to an index by subtracting
	 * BEST_PLAY_GROUPNAME_ALERT.
	 */
	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
		if(whichButton == CLICK_DELETE)
		{
			DeleteDevice(m_iDeleteIndex);
			m_iDeleteIndex = -1;
		}
		else if(whichButton == CLICK_BACKUP)
		{
			m_iParent.BackupDevice();	
		}
		else if(whichButton == BEST_PLAY_CHANNEL_ALERT)
		{
			GlobalUnit.m_bBestPlayAlert = true;
			PlayRemainChannels();
		}
		else if((whichButton >= BEST_PLAY_GROUPNAME_ALERT) && (whichButton < BEST_PLAY_GROUPNAME_ALERT+GlobalUnit.MAX_FAVORITE_ITEMS))
		{
			GlobalUnit.m_bBestPlayAlert = true;
			if(m_iDelegate != null)
			{
				m_iDelegate.OnChoiceClick(GetFavoriteItems(whichButton-BEST_PLAY_GROUPNAME_ALERT));
			}
		}
	}
	
	public void SetLiveViewDelegate(LiveViewLayout i)
	{
		m_iLiveDelegate = i;
	}
	
	/**
	 * Rebuilds the play marks from scratch. Every device's play count goes to 0, logged-in devices
	 * have all channels unmarked, and offline devices lose their channel rows. Each video the live
	 * view is playing is then marked again through SetPlayerChannel.
	 */
	public void GetPlayerChannel()
	{
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			iDeviceItem.m_iPlayCount = 0;
			ArrayList<DeviceItem> items = m_DeviceChannelList.get(i);
			if(iDeviceItem.m_bLoginState)
			{
				for(int j=0;j<items.size();j++)
				{
					DeviceItem item = items.get(j);
					item.m_bPlayStatus = false;
					items.set(j, item);
				}
			}
			else
			{
				items.clear();
			}
			
			m_DeviceList.set(i, iDeviceItem);
			m_DeviceChannelList.set(i, items);
			
		}
		if(m_iLiveDelegate != null)
		{
			ArrayList<DeviceItem> items = m_iLiveDelegate.GetPlayerVideo();
			if(items != null)
			{
				for(int i=0;i<items.size();i++)
				{
					DeviceItem item = items.get(i);
					SetPlayerChannel(item.m_strServerAddress,item.m_iChannel);
				}
				handler.sendEmptyMessage(UPDATE_SERVERLIST);
			}
		}
	}
	
	/**
	 * Adds one to the play count of each device at strAddress and marks its row for iChannel;
	 * GetPlayerChannel calls it after zeroing the counts.
	 */
	public void SetPlayerChannel(String strAddress,int iChannel)
	{
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if(iDeviceItem.m_strServerAddress.equals(strAddress))
			{
				iDeviceItem.m_iPlayCount++;
				ArrayList<DeviceItem> items = m_DeviceChannelList.get(i);
				for(int j=0;j<items.size();j++)
				{
					DeviceItem item = items.get(j);
					if(item.m_iChannel == iChannel)
					{
						item.m_bPlayStatus = true;
						items.set(j, item);
					}
				}
				m_DeviceList.set(i, iDeviceItem);
				m_DeviceChannelList.set(i, items);
			}
		}
	}
	
	/**
	 * Plays one channel. A rawx of -1 means a tap and goes to OnChannelClick; other values are
	 * drop coordinates and go to OnChannelMove. Returns false for positions outside the lists or
	 * for a channel already playing (after a toast); otherwise it returns true, even when the
	 * delegate fails.
	 */
	boolean ClickOrMovePlayChannel(int groupPosition,int childPosition,int rawx,int rawy,boolean isInCMS)
	{
		boolean bClick = rawx == -1;
		
		if(m_DeviceList.size() <= groupPosition)
		{
			return false;
		}
		
		if(m_DeviceChannelList.size() <= groupPosition || m_DeviceChannelList.get(groupPosition).size()<= childPosition)
		{
			return false;
		}
		
		DeviceItem iDeviceItem  = m_DeviceList.get(groupPosition);
		DeviceItem iChannelItem = m_DeviceChannelList.get(groupPosition).get(childPosition);
		if(iChannelItem != null)
		{
			if(iChannelItem.m_bPlayStatus)
			{
				UIToast iToast = new UIToast(getContext());
				iToast.SetupLayout(getContext().getString(R.string.LiveView_Alert_Channel_Alerady_Playing));
				iToast.Show();
				return false;
			}
			if(m_iDelegate != null)
			{
				// Captures what the selected player shows before the delegate replaces it, so that
				// channel's play mark can be cleared on success.
				String serveraddress = "";
				int  videochannel = 0;
				if(m_iLiveDelegate != null)
				{
					VideoView videotemp = m_iLiveDelegate.GetSelectPlayer();
					if(videotemp != null)
					{
						serveraddress = videotemp.getServerAddress();
						videochannel  = videotemp.getVideoChannel();
					}
					
				}
				
				//click, rawx = -1
				boolean bPlaychannelsuccess = bClick ? m_iDelegate.OnChannelClick(iDeviceItem.m_strServerAddress, iChannelItem.m_iChannel) :
														m_iDelegate.OnChannelMove(iDeviceItem.m_strServerAddress,iChannelItem.m_iChannel,rawx,rawy);
				{
					// On success the replaced channel is unmarked, the new one is marked, and the
					// remain text is set to the total play count.
					if(bPlaychannelsuccess)
					{
						ClearPlayChannel(serveraddress,videochannel);
						if(!iChannelItem.m_bPlayStatus)
						{
							iDeviceItem.m_iPlayCount++;
							m_DeviceList.set(groupPosition, iDeviceItem);
							
							iChannelItem.m_bPlayStatus = true;
							m_DeviceChannelList.get(groupPosition).set(childPosition, iChannelItem);
						}
						SetRemainText(GetPlayChannelCount());
						handler.sendEmptyMessage(UPDATE_SERVERLIST);
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Unmarks the channel on the device at strAddress. The count drops only when the row was
	 * marked, so clearing twice does not lower it a second time.
	 */
	void ClearPlayChannel(String strAddress,int iChannel)
	{
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if(iDeviceItem.m_strServerAddress.equals(strAddress))
			{
				for(int j=0;j<m_DeviceChannelList.get(i).size();j++)
				{
					DeviceItem iChannelItem = m_DeviceChannelList.get(i).get(j);
					if(iChannelItem.m_iChannel == iChannel)
					{
						if(iChannelItem.m_bPlayStatus)
						{
							iChannelItem.m_bPlayStatus = false;
							m_DeviceChannelList.get(i).set(j, iChannelItem);
							iDeviceItem.m_iPlayCount--;
							m_DeviceList.set(i, iDeviceItem);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Toggles a channel's favorite flag outside CMS. Adding needs fewer than 16 favorites on this
	 * device and a pass from IsCanSelectChannel; removing always goes through. The device's
	 * m_FavoriteChannels byte for that channel number is set to match, and the device list is
	 * written.
	 */
	boolean ClickFavoriteOutCMS(int groupPosition,int childPosition)
	{
		DeviceItem iChannelItem = m_DeviceChannelList.get(groupPosition).get(childPosition);
		
		
		int iFavoriteCount = GetFavChanCountOutCMS(groupPosition);
		
		if(!iChannelItem.m_bFavoriteState)
		{
			// On refusal, the refresh redraws the icon that the touch handler already flipped.
			if(iFavoriteCount>=16)
			{
				ShowMessageBox(m_context,getResources().getString(R.string.LiveView_Alert_Favorite_Full));
				handler.sendEmptyMessage(UPDATE_SERVERLIST);
				return false;
			}
			
			if(!IsCanSelectChannel(true,GetLimitChannel(m_DeviceList.get(groupPosition).m_ServerHandle),0))
			{
				ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
				handler.sendEmptyMessage(UPDATE_SERVERLIST);
				return false;
			}
			
		}
		
		iChannelItem.m_bFavoriteState = !iChannelItem.m_bFavoriteState;
		m_DeviceChannelList.get(groupPosition).set(childPosition, iChannelItem);
		DeviceItem iDeviceItem = m_DeviceList.get(groupPosition);
		iDeviceItem.m_FavoriteChannels[iChannelItem.m_iChannel] = (byte) (iChannelItem.m_bFavoriteState ? 1 : 0);
		m_DeviceList.set(groupPosition, iDeviceItem);
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
		
		m_iParent.WriteDevice();
		return true;
		
	}
	
	/**
	 * Counts the favorite-flagged channel rows of one device.
	 */
	public int GetFavChanCountOutCMS(int groupPosition)
	{
		int iCount 		 = 0;
		ArrayList<DeviceItem> items = m_DeviceChannelList.get(groupPosition);
		for(int i=0;i<items.size();i++)
		{
			DeviceItem iChannelItem = items.get(i);
			if(iChannelItem.m_bFavoriteState)
			{
				iCount++;
			}
		}
		return iCount;
	}
	
	
	void SetRemainText(int iSelectCount)
	{
		if(m_pRemainView != null)
		{
			m_pRemainView.setText(new StringBuilder(getResources().getString(R.string.Configure_OK)).append("(").append(iSelectCount).append(")").toString());
		}
	}
	
	/**
	 * Sums the per-device play counts, skipping null entries.
	 */
	int GetPlayChannelCount()
	{
		int iSelectCount = 0;
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if(iDeviceItem != null)
			{
				iSelectCount += iDeviceItem.m_iPlayCount;
			}
			
		}
		
		return iSelectCount;
	}
	
	public void UpdateServerList()
	{
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
	}
	
	/**
	 * Toggles a channel's play mark in CMS mode. Marking needs fewer than 16 marked channels
	 * across all devices and a pass from IsCanSelectChannel; unmarking always goes through. The
	 * device count and remain text follow, so 15 marked plus one gives 16.
	 */
	boolean ClickSelectChannelInCMS(int groupPosition,int childPosition,View v)
	{
		
		if(m_DeviceChannelList.size()<groupPosition+1)
		{
			return false;
		}
		
		if(m_DeviceChannelList.get(groupPosition).size()<childPosition+1)
		{
			return false;
		}

		DeviceItem iChannelItem = m_DeviceChannelList.get(groupPosition).get(childPosition);
		{
			int iSelectCount = GetPlayChannelCount();
			if(iChannelItem != null)
			{
				if(!iChannelItem.m_bPlayStatus)
				{
					if(iSelectCount >= 16)
					{
						ShowMessageBox(m_context,getResources().getString(R.string.ServerList_Play_Number_More_Than_Most));
						handler.sendEmptyMessage(UPDATE_SERVERLIST);
						// The touch handler already drew the box as checked, so a refused mark
						// resets the image directly.
						if(v != null)
						{
							((ImageView)v).setBackgroundResource(R.drawable.check2);
						}
						return false;
					}
					
					if(!IsCanSelectChannel(false,GetLimitChannel(m_DeviceList.get(groupPosition).m_ServerHandle),0))
					{
						ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
						handler.sendEmptyMessage(UPDATE_SERVERLIST);
						return false;
					}
				}
				
				DeviceItem iChannelItem2 = m_DeviceChannelList.get(groupPosition).get(childPosition);
				iChannelItem2.m_bPlayStatus = !iChannelItem2.m_bPlayStatus;
				m_DeviceChannelList.get(groupPosition).set(childPosition, iChannelItem2);
				DeviceItem iDeviceItem = m_DeviceList.get(groupPosition);
				iDeviceItem.m_iPlayCount = iChannelItem2.m_bPlayStatus ? (iDeviceItem.m_iPlayCount+1) : (iDeviceItem.m_iPlayCount-1);
				m_DeviceList.set(groupPosition, iDeviceItem);
				SetRemainText(iChannelItem2.m_bPlayStatus ? (iSelectCount+1) : (iSelectCount-1));
			}
			handler.sendEmptyMessage(UPDATE_SERVERLIST);
			return true;
		}
	}
		
	/**
	 * Counts the channels about to be played: favorites in group editing, play marks otherwise.
	 * More than nine asks for confirmation unless the warning was accepted before; a yes reaches
	 * PlayRemainChannels through ChooseAlertDialog_Positive_Clicked.
	 */
	void ClickRemain()
	{
		int iPlayCount = 0;
		if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
		{
				
			for(int i=0;i<m_FavDeviceChannelList.size();i++)
			{
				ArrayList<DeviceItem> items = m_FavDeviceChannelList.get(i);
				for(int j=0;j<items.size();j++)
				{
					DeviceItem item = items.get(j);
					if(item.m_bFavoriteState)
					{
						iPlayCount++;
					}
				}
			}
		}
		else
		{
			for(int i=0;i<m_DeviceChannelList.size();i++)
			{
				ArrayList<DeviceItem> items = m_DeviceChannelList.get(i);
				for(int j=0;j<items.size();j++)
				{
					DeviceItem item = items.get(j);
					if(item.m_bPlayStatus)
					{
						iPlayCount++;
					}
				}
			}
		}
		
		if(!GlobalUnit.m_bBestPlayAlert && iPlayCount > 9)
		{
			ShowChooseAlertDialog(m_context,getContext().getString(R.string.ServerList_Over_Best_Play),BEST_PLAY_CHANNEL_ALERT);
		}
		else
		{
			PlayRemainChannels();
		}
	}
	
	/**
	 * Hands the chosen channels to the delegate. Outside group editing these are all rows marked
	 * as playing. In group editing, the group at m_iFavoriteIndex is played if it has any channel;
	 * it becomes the only selected group and the favorites are written. An empty group only shows
	 * a message.
	 */
	void PlayRemainChannels()
	{
		if(m_iServerListType != ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
		{
			ArrayList<DeviceItem> iPlayItems = new ArrayList<DeviceItem>();
			for(int i=0;i<m_DeviceChannelList.size();i++)
			{
				ArrayList<DeviceItem> items = m_DeviceChannelList.get(i);
				for(int j=0;j<items.size();j++)
				{
					DeviceItem item = items.get(j);
					if(item.m_bPlayStatus)
					{
						iPlayItems.add(item);
					}
				}
			}
			
			if(m_iDelegate != null)
			{
				m_iDelegate.OnChoiceClick(iPlayItems);
			}
		}
		else
		{
			// GetFavoriteItems returns an empty list outside CMS mode, which lands in the message
			// branch.
			ArrayList<DeviceItem> favItemList = GetFavoriteItems(m_iFavoriteIndex);
			if(favItemList.size() > 0)
			{
				//set group name index
				for(int i = 0; i<m_FavGroupItemList.size(); i++)
				{
					FavoriteItem iFavoriteItem = m_FavGroupItemList.get(i);
					
					if(iFavoriteItem.m_bGroupSelect)
					{
						iFavoriteItem.m_bGroupSelect = false;
						m_FavGroupItemList.set(i, iFavoriteItem);
					}

					if(i == m_iFavoriteIndex)
					{
						iFavoriteItem.m_bGroupSelect = true;
						m_FavGroupItemList.set(i, iFavoriteItem);
						m_iFavoriteSelect = m_iFavoriteIndex;
					}
					
				}
				if(m_FavGroupAdapter != null)
				{
					m_FavGroupAdapter.notifyDataSetChanged();
				}
				
				if(m_iDelegate != null)
				{
					m_iDelegate.OnChoiceClick(favItemList);
				}
				m_iParent.WriteFavorite();
			}
			else
			{
				ShowMessageBox(getContext(), getContext().getResources().getString(R.string.ServerList_Select_Null_Online_CH_Alert));
			}
		}
	}
	
	
	/**
	 * Whole-device click, ignored for offline devices. In CMS mode it toggles all of a logged-in
	 * device's channels. If all are marked, it resets them to none; otherwise it selects them when
	 * they fit under the 16-channel total and pass IsCanSelectChannel. In group editing it does
	 * the same for favorites and copies the result into the group slot.
	 */
	void ClickGroupInCMS(int groupPosition)
	{
		if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
		{
			DeviceItem iItem = m_DeviceList.get(groupPosition);
			if(iItem.m_bLoginState)
			{
				int iPlayCount = GetPlayChannelCountExceptItem(iItem);
				// iCount is the full selection, capped at 16. For example, with other devices
				// playing 10 and this 4-channel device at 0, the 4 channels fit in 16-10 = 6, so
				// all 4 are marked and the remain text shows 14. Clicking again finds 4 == 4 and
				// clears them, back to 10.
				int iCount = iItem.m_iTotalCount > 16 ? 16 : iItem.m_iTotalCount;
				if(iPlayCount < 16)
				{
					if(iItem.m_iPlayCount == iCount)
					{
						//reset
						iItem.m_iPlayCount = 0;
					}	
					else 
					{
						if(iItem.m_iTotalCount > (16-iPlayCount))
						{
							ShowMessageBox(m_context,getResources().getString(R.string.ServerList_Channel_Number_More_Than_Limit));
							return;
						}
						else
						{
							if(!IsCanSelectChannel(false,GetLimitChannel(iItem.m_ServerHandle),iItem.m_iTotalCount))
							{
								ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
								return;
							}
							
							//select
							iItem.m_iPlayCount = iItem.m_iTotalCount > (16-iPlayCount) ? (16-iPlayCount) : iItem.m_iTotalCount;
						}
					}
					
					ArrayList<DeviceItem> items = m_DeviceChannelList.get(groupPosition);
					// A reset walks every row to clear it; a selection marks the first
					// m_iPlayCount rows.
					int iCount2 = (iItem.m_iPlayCount == 0) ? items.size() : iItem.m_iPlayCount;
					for(int i=0;i<iCount2;i++)
					{
						DeviceItem item = items.get(i);
						item.m_bPlayStatus = iItem.m_iPlayCount == 0 ? false : true;
						items.set(i, item);
					}
					m_DeviceChannelList.set(groupPosition, items);
					m_DeviceList.set(groupPosition, iItem);
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
					SetRemainText(iItem.m_iPlayCount+iPlayCount);
					return;
				}
				// Reached only when other devices already play 16 or more channels.
				ShowMessageBox(m_context,getResources().getString(R.string.ServerList_Play_Number_More_Than_Most));
			}
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
		{
			//Group click choose favorite channel
			DeviceItem iItem = m_FavDeviceList.get(groupPosition);
			if(iItem.m_bLoginState)
			{
				int iFavCount = GetFavGroupFavCHCountExceptItem(m_iFavoriteIndex, iItem);
				System.out.println("GetFavGroupFavCHCountExceptItem = "+iFavCount);
				int iCount = iItem.m_iTotalCount > 16 ? 16 : iItem.m_iTotalCount;
				if(iFavCount < 16)
				{
					if(iItem.m_iFavCount == iCount)
					{
						//reset
						iItem.m_iFavCount = 0;
					}	
					else 
					{
						if(iItem.m_iTotalCount > (16-iFavCount))
						{
							ShowMessageBox(m_context,getResources().getString(R.string.ServerList_Channel_Number_More_Than_Limit));
							handler.sendEmptyMessage(UPDATE_SERVERLIST);
							return;
						}
						else
						{
							if(!IsCanSelectChannel(true,GetLimitChannel(iItem.m_ServerHandle),iItem.m_iTotalCount))
							{
								ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
								handler.sendEmptyMessage(UPDATE_SERVERLIST);
								return;
							}
							//select
							iItem.m_iFavCount = iItem.m_iTotalCount;
						}
					}
					
					ArrayList<DeviceItem> items = m_FavDeviceChannelList.get(groupPosition);
					// Marks the first m_iTotalCount rows and the same bytes in m_FavoriteChannels,
					// all on or all off.
					for(int i = 0; i<iItem.m_iTotalCount; i++)
					{
						DeviceItem item = items.get(i);
						item.m_bFavoriteState = (iItem.m_iFavCount == 0) ? false : true;
						items.set(i, item);
					}
					m_FavDeviceChannelList.set(groupPosition, items);
					for(int m=0;m<iItem.m_iTotalCount; m++)
					{
						//when select favorite group channel, set the m_FavoriteChannel for calculate remain count
						iItem.m_FavoriteChannels[m] = (byte) (iItem.m_iFavCount == 0 ? 0 : 1);
					}

					m_FavDeviceList.set(groupPosition, iItem);
					
					SetRemainText(iItem.m_iFavCount+iFavCount);
					
					if(m_iFavoriteIndex == -1 || m_iFavoriteIndex >= GlobalUnit.MAX_FAVORITE_ITEMS)
					{
						return;
					}
					FavoriteItem iFavoriteItem = m_FavoriteItems[m_iFavoriteIndex];
					if(iFavoriteItem != null)
					{
						
						// The group's entry for this device gets the very same byte array as the
						// working item, since Java assigns arrays by reference, so later flag
						// changes through either show in both. A device not yet in the group gets
						// a new entry.
						items = iFavoriteItem.m_iFavoriteItems;
						boolean bExist = false;
						for(int i=0;i<items.size();i++)
						{
							DeviceItem item = items.get(i);
							if(item != null)
							{
								if(item.m_strServerAddress.equals(iItem.m_strServerAddress))
								{
									item.m_FavoriteChannels = iItem.m_FavoriteChannels;
									items.set(i, item);
									bExist = true;
									break;
								}
							}
						}
						if(!bExist)
						{
							DeviceItem item = new DeviceItem();
							item.m_strServerAddress = iItem.m_strServerAddress;
							item.m_strServerName = iItem.m_strServerName;
							item.m_strUsername = iItem.m_strUsername ;
							item.m_strPassword = iItem.m_strPassword;
							item.m_ServerHandle = iItem.m_ServerHandle;
							item.m_FavoriteChannels = iItem.m_FavoriteChannels;
							items.add(item);
						}
						iFavoriteItem.m_iFavoriteItems = items;
						// The group count is this device's favorites plus those of the other
						// devices in the group.
						iFavoriteItem.m_iFavoriteCounts = (iItem.m_iFavCount + iFavCount);
						m_FavoriteItems[m_iFavoriteIndex] = iFavoriteItem;
					}
					// When this group is the selected one, its selected flag follows whether it
					// still has any channels.
					if(m_iFavoriteSelect == m_iFavoriteIndex)
					{
						
						if(GetFavGroupFavCHCount(m_iFavoriteIndex) == 0)
						{
							iFavoriteItem.m_bGroupSelect = false;
						}
						else
						{
							iFavoriteItem.m_bGroupSelect = true;
						}
						m_FavoriteItems[m_iFavoriteIndex] = iFavoriteItem;
					}
					m_iParent.WriteFavorite();
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
					return;
				}
				ShowMessageBox(m_context,getResources().getString(R.string.LiveView_Alert_Favorite_Full));
			}
		}
	}
	
	/**
	 * Play total of all devices whose address differs from item's.
	 */
	int GetPlayChannelCountExceptItem(DeviceItem item)
	{
		int iCount = 0;
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_DeviceList.get(i);
			if(!iDeviceItem.m_strServerAddress.equals(item.m_strServerAddress))
			{
				iCount += m_DeviceList.get(i).m_iPlayCount;
			}
		}
		return iCount;
	}

	/**
	 * Width and height after the edge margins, as computed in SetupLayout; both are 0 before it
	 * runs.
	 */
	@Override
	public int GetViewWidth() {
		return m_iViewWidth;
	}

	@Override
	public int GetViewHeight() {
		return m_iViewHeight;
	}

	/**
	 * Loads a group for editing. It rebuilds the working favorite lists from the device list, then
	 * applies each stored byte of each entry, channel by channel, before recording the slot. A
	 * null slot leaves all favorites cleared.
	 */
	public void SetFavoriteIndex(int iIndex)
	{
		ResetFavGroupDeviceData();
		FavoriteItem iFavoriteItem = m_FavoriteItems[iIndex];
		if(iFavoriteItem != null)
		{
			ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
			for(int i=0;i<items.size();i++)
			{
				DeviceItem item = items.get(i);
				if(item != null)
				{
					for(int j=0;j<item.m_FavoriteChannels.length;j++)
					{
						SetFavoriteChannel(item.m_strServerAddress,j,item.m_FavoriteChannels[j] == 1 ? true:false);
					}
				}
			}
		}
		m_iFavoriteIndex = iIndex;
	}
	
	/**
	 * Creates one working item per device in m_DeviceList order, copying login state, address,
	 * credentials, name and total. Logged-in devices get rows for channels 0 to total-1. Offline
	 * devices get an empty list, which SetFavoriteChannel fills with only the chosen channels.
	 */
	void ResetFavGroupDeviceData()
	{
		if(m_FavDeviceList != null)
		{
			m_FavDeviceList.clear();
		}
		else
		{
			m_FavDeviceList = new ArrayList<DeviceItem>();
		}
		if(m_FavDeviceChannelList != null)
		{
			m_FavDeviceChannelList.clear();
		}
		else
		{
			m_FavDeviceChannelList = new ArrayList<ArrayList<DeviceItem>>();
		}
		for(int i=0;i<m_DeviceList.size();i++)
		{
			DeviceItem iFavItem = new DeviceItem();
			iFavItem.m_bLoginState = m_DeviceList.get(i).m_bLoginState;
			iFavItem.m_strServerAddress = m_DeviceList.get(i).m_strServerAddress;
			iFavItem.m_strUsername = m_DeviceList.get(i).m_strUsername;
			iFavItem.m_strPassword = m_DeviceList.get(i).m_strPassword;
			iFavItem.m_strServerName = m_DeviceList.get(i).m_strServerName;
			iFavItem.m_iTotalCount = m_DeviceList.get(i).m_iTotalCount;
			m_FavDeviceList.add(i,iFavItem);
			
			if(iFavItem.m_bLoginState)
			{
				ArrayList<DeviceItem> channellist = new ArrayList<DeviceItem>();
				for(int j=0;j<iFavItem.m_iTotalCount;j++)
				{
					DeviceItem iChildItem = new DeviceItem();
					iChildItem.m_strServerAddress = iFavItem.m_strServerAddress;
					iChildItem.m_iChannel = j;
					channellist.add(iChildItem);
				}
				m_FavDeviceChannelList.add(channellist);
			}
			else
			{
				m_FavDeviceChannelList.add(new ArrayList<DeviceItem>());
			}
			
		}
	}	
	
	/**
	 * Sets one channel's favorite state in the working lists. An online device flips its existing
	 * row; an offline device gains a row only when the channel is selected. The favorite count
	 * rises by one per selection, and the channel's byte is set either way.
	 */
	void SetFavoriteChannel(String strAddress,int iChannel,boolean bSelect)
	{
		for(int i=0;i<m_FavDeviceList.size();i++)
		{
			DeviceItem iDeviceItem = m_FavDeviceList.get(i);
			if(iDeviceItem.m_strServerAddress.equals(strAddress))
			{
				if(iDeviceItem.m_bLoginState)
				{
					for(int j=0;j<m_FavDeviceChannelList.get(i).size();j++)
					{
						DeviceItem item = m_FavDeviceChannelList.get(i).get(j);
						if(item.m_iChannel == iChannel)
						{
							item.m_bFavoriteState = bSelect;
							m_FavDeviceChannelList.get(i).set(j, item);
						}
					}
				}
				else if(bSelect)
				{
					ArrayList<DeviceItem> items = m_FavDeviceChannelList.get(i);
					DeviceItem item = new DeviceItem();
					item.m_strServerAddress = iDeviceItem.m_strServerAddress;
					item.m_iChannel = iChannel;
					item.m_bFavoriteState = bSelect;
					item.m_iTotalCount = iDeviceItem.m_iTotalCount;
					items.add(item);
					m_FavDeviceChannelList.set(i, items);
				}
				iDeviceItem.m_iFavCount = bSelect ? iDeviceItem.m_iFavCount+1 : iDeviceItem.m_iFavCount;
				iDeviceItem.m_FavoriteChannels[iChannel] = (byte) (bSelect ? 1 : 0);
				m_FavDeviceList.set(i, iDeviceItem);
				
			}
		}
	}
	
	/**
	 * Handles a login result while the favorite lists exist. The matching working item takes the
	 * new state and total, loses its count on failure, and gets fresh unflagged channel rows,
	 * which the stored flags of the group being edited then mark again. In this class
	 * m_FavDeviceList is first created through SetFavoriteIndex, which also sets m_iFavoriteIndex.
	 */
	public void DeviceLoginSucceed(boolean bLoginSucceed,DeviceItem item)
	{
		if(m_FavDeviceList != null)
		{
			int iCount = m_FavDeviceList.size();
			for(int i=0;i<iCount;i++)
			{
				DeviceItem iFavItem = m_FavDeviceList.get(i);
				if(iFavItem != null)
				{
					if(iFavItem.m_strServerAddress.equals(item.m_strServerAddress))
					{
						iFavItem.m_bLoginState = bLoginSucceed;
						// Reads the total from m_DeviceList at the same index, relying on the
						// working list being built in device order.
						iFavItem.m_iTotalCount = m_DeviceList.get(i).m_iTotalCount;
						if(!bLoginSucceed)
							iFavItem.m_iFavCount = 0;
						
						m_FavDeviceList.set(i,iFavItem);
						
						ArrayList<DeviceItem> channellist = new ArrayList<DeviceItem>();
						if(iFavItem.m_bLoginState)
						{
							for(int j=0;j<iFavItem.m_iTotalCount;j++)
							{
								DeviceItem iChildItem = new DeviceItem();
								iChildItem.m_strServerAddress = iFavItem.m_strServerAddress;
								iChildItem.m_iChannel = j;
								channellist.add(iChildItem);
							}
						}
						m_FavDeviceChannelList.set(i, channellist);
						
					}
				}
				
			}
			
			FavoriteItem iFavoriteItem = m_FavoriteItems[m_iFavoriteIndex];
			if(iFavoriteItem != null)
			{
				ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
				for(int i=0;i<items.size();i++)
				{
					DeviceItem iFavItem = items.get(i);
					if(iFavItem != null)
					{
						if(iFavItem.m_strServerAddress.equals(item.m_strServerAddress))
						{
							for(int j=0;j<iFavItem.m_FavoriteChannels.length;j++)
							{
								SetFavoriteChannel(iFavItem.m_strServerAddress,j,iFavItem.m_FavoriteChannels[j] == 1 ? true:false);
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Builds the play list for a favorite slot, in CMS mode only; otherwise the list is empty.
	 * Each flagged byte of each stored entry becomes a new channel item carrying the current
	 * device's handle and name from the parent. Entries whose device the parent no longer knows
	 * are skipped.
	 */
	public ArrayList<DeviceItem> GetFavoriteItems(int iIndex)
	{
		m_bShowDeviceOffline = true;
		
		ArrayList<DeviceItem> iFavoriteItems = new ArrayList<DeviceItem>();
		if(GlobalUnit.m_bCMSStatus)
		{
			FavoriteItem iFavoriteItem = m_FavoriteItems[iIndex];
			ArrayList<DeviceItem> iItems = iFavoriteItem.m_iFavoriteItems;
			for(int i=0;i<iItems.size();i++)
			{
				DeviceItem item = iItems.get(i);
				for(int j=0;j<item.m_FavoriteChannels.length;j++)
				{
					if(item.m_FavoriteChannels[j] == 1)
					{
						DeviceItem newitem = m_iParent.getDeviceItem(item.m_strServerAddress);
						if(newitem != null)
						{
							DeviceItem iChannelItem = new DeviceItem();
							iChannelItem.m_ServerHandle = newitem.m_ServerHandle;
							iChannelItem.m_strServerName = newitem.m_strServerName;
							iChannelItem.m_strServerAddress = item.m_strServerAddress;
							iChannelItem.m_iChannel = j;
							iFavoriteItems.add(iChannelItem);
						}
					}
				}
			}
		}
		
		return iFavoriteItems;
	}
	
	public boolean GetShowDeviceOffline()
	{
		return m_bShowDeviceOffline;
	}
	
	/**
	 * True for a DVR3 server that reports itself as an NVR, or for any NewIPC server. Since &&
	 * binds before ||, the NVR test applies only to DVR3. A null handle gives false.
	 */
	boolean GetLimitChannel(NewServerBase iServerClient)
	{
		boolean bLimitChannel = false;
		if(iServerClient != null)
		{
			int iServerType = iServerClient.getServerType();
			if(iServerType == ServerType.ServerType_DVR3 && iServerClient.isNvrDevice() || iServerType == ServerType.ServerType_NewIPC)
				bLimitChannel = true;
			else
				bLimitChannel = false;
		}
		
		return bLimitChannel;
	}
	
	/**
	 * Caps the limited devices (see GetLimitChannel) at two chosen channels in total. iLimitCount
	 * counts what is already chosen on limited devices: group favorites in CMS group editing, play
	 * counts in CMS mode, flagged rows outside CMS. With 2 or more nothing is allowed; with 1,
	 * iCount must be under 2; with 0, up to 2. Single-channel clicks pass 0 and whole-device
	 * clicks pass the total, so a 2-channel device fits only when none are chosen yet.
	 */
	boolean IsCanSelectChannel(boolean bFavorite,boolean bLimitChannel,int iCount)
	{
		if(!bLimitChannel)
		{
			return true;
		}
		int iLimitCount = 0;
		if(GlobalUnit.m_bCMSStatus)
		{
			if(bFavorite)
			{
				if(m_iFavoriteIndex != -1)
				{
					FavoriteItem iFavoriteItem = m_FavoriteItems[m_iFavoriteIndex];
					ArrayList<DeviceItem> iServerItems = iFavoriteItem.m_iFavoriteItems;
					for(int i=0;i<iServerItems.size();i++)
					{
						DeviceItem iServerItem = iServerItems.get(i);
						DeviceItem iDeviceItem = m_iParent.getDeviceItem(iServerItem.m_strServerAddress);
						if(iServerItem != null && iDeviceItem != null)
						{
							boolean bLimitDVR = GetLimitChannel(iDeviceItem.m_ServerHandle);
							if(bLimitDVR)
							{
								for(int j=0;j<iServerItem.m_FavoriteChannels.length;j++)
								{
									if(iServerItem.m_FavoriteChannels[j] == 1)
									{
										iLimitCount++;
									}
								}
							}
						}
					}
				}
			}
			else
			{
				for(int i=0;i<m_DeviceList.size();i++)
				{
					DeviceItem iServerItem = m_DeviceList.get(i);
					if(iServerItem != null)
					{
						boolean bLimitDVR = GetLimitChannel(iServerItem.m_ServerHandle);
						if(bLimitDVR)
						{
							iLimitCount+= iServerItem.m_iPlayCount;
						}
					}
				}
			}
		}
		else
		{
			for(int i=0;i<m_DeviceList.size();i++)
			{
				DeviceItem iServerItem = m_DeviceList.get(i);
				boolean bLimitDVR = GetLimitChannel(iServerItem.m_ServerHandle);
				if(bLimitDVR)
				{
					for(int j=0;j<m_DeviceChannelList.get(i).size();j++)
					{
						DeviceItem iChannelItem = m_DeviceChannelList.get(i).get(j);
						if(bFavorite ? iChannelItem.m_bFavoriteState : iChannelItem.m_bPlayStatus)
						{
							iLimitCount++;
						}
					}
				}
			}
		}
		return iLimitCount >= 2 ? false : (iLimitCount == 1 ? iCount < 2 : iCount <= 2);
	}
	
	/**
	 * Counts the flagged bytes across every entry of a slot. An index outside
	 * 0..MAX_FAVORITE_ITEMS-1, such as -1 before any group has been opened, gives 0.
	 */
	int GetFavGroupFavCHCount(int iIndex)
	{
		int iCount = 0;
		if(iIndex < 0 || iIndex >= GlobalUnit.MAX_FAVORITE_ITEMS)
			return iCount;
		FavoriteItem iFavoriteItem = m_FavoriteItems[iIndex];
		ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
		for(int i=0;i<items.size();i++)
		{
			DeviceItem item = items.get(i);
			for(int j=0;j<item.m_FavoriteChannels.length;j++)
			{
				if(item.m_FavoriteChannels[j] == 1)
				{
					iCount++;
				}
			}
		}
		
		return iCount;
	}
	
	/**
	 * Same count, leaving out the entries with iItem's address.
	 */
	int GetFavGroupFavCHCountExceptItem(int iIndex,DeviceItem iItem)
	{
		int iCount = 0;
		if(iIndex < 0 || iIndex >= GlobalUnit.MAX_FAVORITE_ITEMS)
			return iCount;
		FavoriteItem iFavoriteItem = m_FavoriteItems[iIndex];
		ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
		for(int i=0;i<items.size();i++)
		{
			DeviceItem item = items.get(i);
			if(!item.m_strServerAddress.equals(iItem.m_strServerAddress))
			{
				for(int j=0;j<item.m_FavoriteChannels.length;j++)
				{
					if(item.m_FavoriteChannels[j] == 1)
					{
						iCount++;
					}
				}
			}
			
		}
		
		return iCount;
	}
	
	/**
	 * Finds the working favorite item for an address, or returns null.
	 */
	public DeviceItem GetFavGroupDeviceItem(String serveraddr)
	{
		for(int i=0;i<m_FavDeviceList.size();i++)
		{
			DeviceItem item = m_FavDeviceList.get(i);
			if(item != null)
			{
				if(item.m_strServerAddress.equals(serveraddr))
				{
					return item;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Toggles a channel's favorite flag in group editing; adding needs fewer than 16 favorites in
	 * the group and a pass from IsCanSelectChannel. The working byte and count follow the new
	 * state. An offline device's row is dropped when unflagged, because offline lists hold only
	 * chosen channels. The remain text shows the new group total, and ModifyFavoriteItem writes
	 * the change into the slot.
	 */
	boolean ClickFavChanInCMS(int groupPosition,int childPosition,View v)
	{
		if(m_FavDeviceChannelList.size()<groupPosition+1)
		{
			return false;
		}
		
		if(m_FavDeviceChannelList.get(groupPosition).size()<childPosition+1)
		{
			return false;
		}
		
		DeviceItem iChannelItem = m_FavDeviceChannelList.get(groupPosition).get(childPosition);
		{
			int iCount = GetFavGroupFavCHCount(m_iFavoriteIndex);
			if(!iChannelItem.m_bFavoriteState)
			{
				if(iCount >= 16)
				{
					ShowMessageBox(m_context,getResources().getString(R.string.LiveView_Alert_Favorite_Full));
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
					if(v != null)
					{
						((ImageView)v).setBackgroundResource(R.drawable.check2);
					}
					return false;
				}
				
				if(!IsCanSelectChannel(true,GetLimitChannel(m_DeviceList.get(groupPosition).m_ServerHandle),0))
				{
					ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
					handler.sendEmptyMessage(UPDATE_SERVERLIST);
					return false;
				}
			}
			
			DeviceItem iChannelItem2 = m_FavDeviceChannelList.get(groupPosition).get(childPosition);
			iChannelItem2.m_bFavoriteState = !iChannelItem2.m_bFavoriteState;
			m_FavDeviceChannelList.get(groupPosition).set(childPosition, iChannelItem2);
			{
				DeviceItem iDeviceItem = m_FavDeviceList.get(groupPosition);
				// iChannelItem and iChannelItem2 are the same list element, so this reads the
				// state after the toggle.
				iDeviceItem.m_FavoriteChannels[iChannelItem.m_iChannel] = (byte)(iChannelItem.m_bFavoriteState ? 1 : 0);
				iDeviceItem.m_iFavCount = iChannelItem2.m_bFavoriteState ? iDeviceItem.m_iFavCount+1 : iDeviceItem.m_iFavCount-1;
				m_FavDeviceList.set(groupPosition, iDeviceItem);
				if(!iDeviceItem.m_bLoginState && !iChannelItem2.m_bFavoriteState)
				{
					m_FavDeviceChannelList.get(groupPosition).remove(childPosition);
				}
			}
			if(iChannelItem2.m_bFavoriteState)
			{
				iCount++;
			}
			else
			{
				iCount--;
			}
			SetRemainText(iCount);
			ModifyFavoriteItem(m_FavDeviceList.get(groupPosition).m_strServerAddress, iChannelItem2.m_iChannel, iChannelItem2.m_bFavoriteState);
			
			handler.sendEmptyMessage(UPDATE_SERVERLIST);
			return true;
		}
	}
	
	/**
	 * Writes one channel flag into the slot being edited. It updates the device's entry, or
	 * creates one from the working item when the device is absent, then moves the slot count by
	 * one. When this slot is the selected one it brings the selected flag in line, then refreshes
	 * and writes the favorites.
	 */
	void ModifyFavoriteItem(String strAddress,int iChannel,boolean bSelect)
	{
		if(m_iFavoriteIndex == -1 || m_iFavoriteIndex >= GlobalUnit.MAX_FAVORITE_ITEMS)
		{
			return;
		}
		FavoriteItem iFavoriteItem = m_FavoriteItems[m_iFavoriteIndex];
		if(iFavoriteItem != null)
		{
			ArrayList<DeviceItem> items = iFavoriteItem.m_iFavoriteItems;
			boolean bExist = false;
			for(int i=0;i<items.size();i++)
			{
				DeviceItem item = items.get(i);
				if(item != null)
				{
					if(item.m_strServerAddress.equals(strAddress))
					{
						item.m_FavoriteChannels[iChannel] = (byte) (bSelect ? 1 : 0);
						items.set(i, item);
						bExist = true;
						break;
					}
				}
			}
			if(!bExist)
			{
				DeviceItem iDeviceItem = GetFavGroupDeviceItem(strAddress);
				if(iDeviceItem != null)
				{
					DeviceItem item = new DeviceItem();
					item.m_strServerName = iDeviceItem.m_strServerName;
					item.m_strServerAddress = iDeviceItem.m_strServerAddress;
					item.m_strUsername = iDeviceItem.m_strUsername;
					item.m_strPassword = iDeviceItem.m_strPassword;
					item.m_bLoginState = iDeviceItem.m_bLoginState;
					item.m_iTotalCount = iDeviceItem.m_iTotalCount;
					item.m_FavoriteChannels[iChannel] = (byte) (bSelect ? 1 : 0);
					items.add(item);
				}
				
			}
			iFavoriteItem.m_iFavoriteItems = items;
			iFavoriteItem.m_iFavoriteCounts = bSelect ? (iFavoriteItem.m_iFavoriteCounts+1) : (iFavoriteItem.m_iFavoriteCounts -1);
			m_FavoriteItems[m_iFavoriteIndex] = iFavoriteItem;
		}
		if(m_iFavoriteSelect == m_iFavoriteIndex)
		{
			
			if(GetFavGroupFavCHCount(m_iFavoriteIndex) == 0)
			{
				iFavoriteItem.m_bGroupSelect = false;
			}
			else
			{
				iFavoriteItem.m_bGroupSelect = true;
			}
			m_FavoriteItems[m_iFavoriteIndex] = iFavoriteItem;
		}
		handler.sendEmptyMessage(UPDATE_SERVERLIST);
		m_iParent.WriteFavorite();
	}
	

	/**
	 * Tapping a channel label does what its checkbox would do in the current mode; the null view
	 * means no checkbox image is reset on refusal.
	 */
	@Override
	public void TextViewInterface_SingleTap(UITextView tv) {
		int groupposition = tv.GetGroupPos();
		int childposition = tv.GetChildPos();
		if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL)
		{
			ClickOrMovePlayChannel(groupposition, childposition,-1,-1,false);
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
		{
			ClickSelectChannelInCMS(groupposition, childposition,null);
		}
		else if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
		{
			ClickFavChanInCMS(groupposition, childposition,null);
		}
	}

	/**
	 * A double-tap in CMS mode plays the channel at once through the tap path of
	 * ClickOrMovePlayChannel, bypassing the 16-channel selection check.
	 */
	@Override
	public void TextViewInterface_DoubleTap(UITextView tv) {
		if(m_iServerListType == ServerListType.SERVER_LIST_TYPE_MAIN_CMS)
		{
			ClickOrMovePlayChannel(tv.GetGroupPos(), tv.GetChildPos(),-1,-1,true);
		}
	}

}
