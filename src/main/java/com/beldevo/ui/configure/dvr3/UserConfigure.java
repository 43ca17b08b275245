/*
 * Edits a device's user account list on a configuration screen. SetupLayout asks the parent for
 * the maximum name and password lengths; the password-length reply requests the account list, and
 * the list reply is parsed into Account objects and posted to m_iUIHandler, which builds the list
 * screen once with SetupUI and only refreshes it afterwards. The add/modify form (InitUserUI) and
 * the password form (InitPasswordUI) are built on demand over the hidden list screen and torn down
 * again by CancelUserResponse and CancelUserPassword. Every edit changes only m_pUserArray, which
 * the list adapter shares, until SaveResponse packs that array into one fixed 64-entry block for
 * the parent.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.BasicMacUI;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class UserConfigure extends BaseConfigure
{
	//Button Tags
	static final int				CHANGE_PASS_OK		= 4097;
	/**
	 * These values are stored as View tags on the OK and Cancel buttons of the two forms, and
	 * m_iBtnClick switches on the tag, so each value must stay unique among the buttons that share
	 * that listener.
	 */
	static final int				CHANGE_PASS_CANCEL	= 4098;
	static final int				ADD_USER_OK			= 4099;
	static final int				ADD_USER_CANCEL		= 4100;
	/**
	 * DELETE_USER is never set on a button; it is passed as the dialog id to ShowChooseAlertDialog
	 * and comes back in ChooseAlertDialog_Positive_Clicked.
	 */
	static final int				DELETE_USER			= 4101;
	static final int				SETUP_USER_OK		= 4102;
	static final int				SETUP_USER_CANCEL	= 4103;
	
	//User List
	private TextView				m_iTitleView;
	/**
	 * Container for the list screen (action buttons, column headers, scrolling list); it is made
	 * invisible while a form is shown and visible again when the form is cancelled or saved.
	 */
	private AbsoluteLayout			m_iUILayout;
	private Button				 	m_iAddUserButton;
	private Button					m_iDeleteButton;
	private Button					m_iSetupButton;
	private Button					m_iChangePasswordButton;
	/**
	 * List of accounts fed by m_iConfigureAdapter; the row view ids are set to the row positions,
	 * which ListItemClicked uses as the selected index.
	 */
	private ListView			 	m_iUserCountView;
	private UserInfomationItemAdaper m_iConfigureAdapter;
	
	/**
	 * Exists only while the add/modify form is open; CancelUserResponse removes it and sets it
	 * back to null.
	 */
	private AbsoluteLayout			m_iAddUserLayout;
	private ScrollView			m_iAddUserScrollView;
	
	/**
	 * Exists only while the change-password form is open; CancelUserPassword removes it and sets
	 * it back to null.
	 */
	private AbsoluteLayout			m_iChangePassLayout;
	private ScrollView			m_iChangePassScrollView;
	
	//Common Params
	private float				m_iWidthDensity;
	/**
	 * Scale factors against a 480 by 800 design size, so every hard-coded pixel value below is
	 * multiplied by one of them; a 960-wide view gives a width factor of 2.0.
	 */
	private float				m_iHeightDensity;
	private int					m_iViewWidth;
	private int					m_iViewHeight;
	/**
	 * The single source of truth for the accounts: the adapter holds the same list object, so any
	 * add, set or remove here must be followed by notifyDataSetChanged on the adapter.
	 */
	private ArrayList<Account>	m_pUserArray = new ArrayList<UserConfigure.Account>();
	/**
	 * Index into m_pUserArray of the highlighted row, or -1 for no selection; every handler that
	 * reads it first checks both -1 and the upper bound.
	 */
	private int					m_iSelecteIndex = -1;
	
	/**
	 * Limits reported by the device; they stay 0 until the reply arrives, and both the input
	 * filters and the length checks on save use them.
	 */
	private int 					m_lDeviceUserNameMaxLen 			= 0;
	private int 					m_lDevicePasswordMaxLen 			= 0;
	
	//Add User
	private EditText 			m_aNameView;
	private EditText 			m_aNewPassView;
	private EditText 			m_aConfirmPassView;
	private DropView 			m_aGroupView;		
	private UICheckBox			m_aBindMacView;
	private BasicMacUI 			m_aPhysicalView;
	private UICheckBox			m_pLogSearchCheck;
	private UICheckBox			m_pSystemSetupCheck;
	private UICheckBox			m_pShutDownCheck;
	private UICheckBox			m_pFileManagerCheck;
	private UICheckBox			m_pDiskManagerCheck;
	private UICheckBox			m_pRemoteLoginCheck;
	private UICheckBox			m_pTwowayAudioCheck;
	private UICheckBox			m_pManualCheck;
	/**
	 * One checkbox per video channel, sized to m_iParent.m_iVideoCount; index i is channel i+1 and
	 * bit i of the matching channel mask in Account. The other channel arrays follow the same
	 * rule.
	 */
	private UICheckBox[]		m_pManualChannelCheck;
	private UICheckBox			m_pPlaybackCheck;
	private UICheckBox[]		m_pPlaybackChannelCheck;
	private UICheckBox			m_pBackupCheck;
	private UICheckBox[]		m_pBackupChannelCheck;
	private UICheckBox			m_pLiveviewCheck;
	private UICheckBox[]		m_pLiveviewChannelCheck;
	private UICheckBox			m_pRemoteLiveviewCheck;
	private UICheckBox[]		m_pRemoteLiveviewChannelCheck;
	private UICheckBox			m_pPTZControlCheck;
	private UICheckBox[]		m_pPTZControlChannelCheck;
	
	//Change Password
	private EditText				m_pNameView;
	private EditText				m_pOldPassView;
	private EditText 			m_pNewPassView;
	private EditText 			m_pConfirmPassView;
	
	/**
	 * Also used as a flag: m_iUIHandler calls SetupUI only while this is still null, so it must be
	 * assigned in SetupUI before any later list reply arrives.
	 */
	private ScrollView			m_iScrollView;
	
	/**
	 * In-memory copy of one device user. The channel fields are bit masks with bit i for channel
	 * i+1, authority is a bit set of general rights, and group uses 1 for the admin label, 2 for
	 * the advanced label and 4 for the normal label, as the adapter shows.
	 */
	class Account
	{
		public int group;
		public int bindMac;
		/**
		 * Six MAC octets kept as ints; SaveResponse narrows each one to a byte, and getMac maps
		 * negative values into 0 to 255 for display.
		 */
		public int[] MAC = new int[6];
		public long authRecordCH;
		public long authLiveCH;
		public long authPlaybackCH;
		public long authBackupCH;
		public long authPTZCtrlCH;
		public long authRemoteViewCH;
		/**
		 * Bit set written by SaveUserResponse and read by InitUserUI; the bit-to-checkbox mapping
		 * in those two methods must stay identical.
		 */
		public int authority;
		public String name;
		public String password;
	}
	
	public UserConfigure(Context context)
	{
		super(context);
	}

	/**
	 * First step of the load sequence: it sizes the view, adds the title and requests the two
	 * length limits. The rest of the list screen is built only after the replies arrive, so the
	 * progress view stays up until then.
	 */
	@Override
	public void SetupLayout()
	{
		m_iViewWidth = getLayoutParams().width;
		m_iViewHeight = getLayoutParams().height;
		// Width and height are scaled separately, so a 480x800 view gives factors of 1.0 and a
		// 720x1280 view gives 1.5 and 1.6.
		m_iWidthDensity = (float)m_iViewWidth / 480;
		m_iHeightDensity = (float)m_iViewHeight / 800;
		
		int TEXT_UI_HEIGHT = ViewPositionDefine.ComputeXScale(40);
		int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		
		// User List
		m_iTitleView = this.AddTextViewToLayOut(getContext(), this, getContext().getString(R.string.Configure_Account_UI_User),
				m_iViewWidth, TEXT_UI_HEIGHT, DEFAULT_LEFT, DEFAULT_BTN_HEIGHT+DEFAULT_TOP, 1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);
		
		// Maximum user name length, then maximum password length
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// These two item ids are requested in this order; the length-limit reply handling in
		// OnConfigureCommand then requests the account list itself, so no list request is made
		// here.
		pConfigureList.add(64533);
		pConfigureList.add(64534);
		
		// With no parent nothing is requested and the progress view is never hidden, because
		// SetupUI runs only from the reply handler.
		if(m_iParent != null)
		{
			m_iParent.RequestConfigureItemParams(pConfigureList,false);
		}
		
		ShowProgressView();
	}	

	/**
	 * Builds the list screen below the title once the account list has been parsed; m_iUIHandler
	 * calls it on the first list reply only. It hides the progress view shown by SetupLayout.
	 */
	private void SetupUI()
	{
		int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		
		// User List
		int iLayoutTop = m_iTitleView.getLayoutParams().height+DEFAULT_BTN_HEIGHT+DEFAULT_TOP;
		int iLayoutHeight = m_iViewHeight - iLayoutTop;

		m_iUILayout = AddOneABSLayout(getContext(), this, m_iViewWidth, iLayoutHeight, 0, iLayoutTop);
		int iBtnWidth = (int) (50 * m_iWidthDensity);
		int iBtnHeight = (int) (50 * m_iHeightDensity);
		// Leaves room for five button slots from the right edge. With a 480x800 view each slot is
		// 60 px, so the buttons start at 180: Add at 180, Delete at 240, Setup at 300, and the
		// double-width Change Password at 360, ending at 460.
		int iBtnLeft = m_iViewWidth - (iBtnWidth+DEFAULT_LEFT)*5;
		// Only a logged-in admin (group 1) gets the add, delete and setup buttons; every user gets
		// Change Password. GetCurrentAccount must find an account here, which relies on the list
		// having been parsed before this runs.
		if(GetCurrentAccount().group == 1)
		{
			m_iAddUserButton = this.AddButtonToLayout(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_Add),
					 iBtnWidth, iBtnHeight, iBtnLeft, 0, 1);
			m_iAddUserButton.setOnClickListener(m_iAddButtonClick);
			m_iAddUserButton.setGravity(Gravity.CENTER);
			
			m_iDeleteButton = this.AddButtonToLayout(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_Delete),
					 iBtnWidth, iBtnHeight, iBtnLeft+(iBtnWidth+DEFAULT_LEFT)*1, 0, 1);
			m_iDeleteButton.setOnClickListener(m_iDeleteButtonClick);
			m_iDeleteButton.setGravity(Gravity.CENTER);
			
			m_iSetupButton = this.AddButtonToLayout(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_Setup),
					 iBtnWidth, iBtnHeight, iBtnLeft+(iBtnWidth+DEFAULT_LEFT)*2, 0, 1);
			m_iSetupButton.setOnClickListener(m_iSetupButtonClick);
			m_iSetupButton.setGravity(Gravity.CENTER);
		}
		
		m_iChangePasswordButton = this.AddButtonToLayout(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_ChangePassword),
						2*iBtnWidth, iBtnHeight, iBtnLeft+(iBtnWidth+DEFAULT_LEFT)*3, 0, 1);
		m_iChangePasswordButton.setOnClickListener(m_iChangePassButtonClick);
		m_iChangePasswordButton.setGravity(Gravity.CENTER);

		int iTitleHeight = (int) (40 * m_iHeightDensity);
		iLayoutTop = iBtnHeight+DEFAULT_TOP;
		
		// The three column headers take 30%, 35% and 35% of the width, the same split the adapter
		// uses for its row text views, so the headers line up with the columns.
		int iNameWidth = (int) (m_iViewWidth*0.3);
		TextView pAuthoritySetting = this.AddTextViewToLayOut(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_Username),
				iNameWidth, iTitleHeight, 0, iLayoutTop, 1);
		pAuthoritySetting.setPadding((int)(10*m_iWidthDensity), 0, 0, 0);
		
		int iWidth = (int) (m_iViewWidth*0.35);
		this.AddTextViewToLayOut(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_UserType),
				iWidth, iTitleHeight, iNameWidth, iLayoutTop, 1);

		int iGroupWidth = iWidth;
		iWidth = (int) (m_iViewWidth*0.35);
		this.AddTextViewToLayOut(getContext(), m_iUILayout, getContext().getString(R.string.Configure_Account_UI_UserMac),
				iWidth, iTitleHeight, iNameWidth+iGroupWidth, iLayoutTop, 1);
		
		iLayoutTop += iTitleHeight;
		iLayoutTop += DEFAULT_TOP;
		
		// The scroll view and its inner layout fill the remaining height below the headers;
		// iLayoutTop is now relative to m_iUILayout, not to this view.
		m_iScrollView = this.AddScrollViewToLayout(getContext(), m_iUILayout, 
				m_iViewWidth, iLayoutHeight-iLayoutTop, 0, iLayoutTop, 1);
		
		AbsoluteLayout pScrollViewLayout = AddOneABSLayout(getContext(),
				m_iScrollView, m_iViewWidth, iLayoutHeight - iLayoutTop, 0, 0);
		
		// The list is placed inside an AbsoluteLayout inside the ScrollView, so the ListView is
		// sized by hand to the remaining height.
		m_iUserCountView = this.AddListViewToLayout(getContext(), pScrollViewLayout, m_iViewWidth, iLayoutHeight-iLayoutTop, 0, 0, 1);
		m_iConfigureAdapter = new UserInfomationItemAdaper(getContext(), m_pUserArray, this);
		m_iUserCountView.setAdapter(m_iConfigureAdapter);
		m_iUserCountView.setCacheColorHint(0);
		m_iUserCountView.setDivider(null);
		m_iUserCountView.setSelector(R.layout.info_listview_shape);
		m_iUserCountView.setVerticalScrollBarEnabled(true);
		m_iUserCountView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Selects the first account by default so that Setup and Delete have a target as soon as
		// the list appears.
		if(m_pUserArray.size()>0)
		{
			m_iSelecteIndex = 0;
		}
		
		HideProgressView();
	}
	
	/**
	 * Finds the account whose name equals the logged-in user name from the parent. If no name
	 * matches, the loop runs to the end and the last account looked at is returned; an empty list
	 * gives null.
	 */
	private Account GetCurrentAccount()
	{
		if(m_pUserArray != null)
		{
			Account pAccount = null;
			for(int i = 0; i < m_pUserArray.size(); i++)
			{
				pAccount = m_pUserArray.get(i);
				if(pAccount.name.equals(m_iParent.GetUserName()))
				{
					break;
				}
			}
			
			return pAccount;
		}
		
		return null;
	}
	
	/**
	 * Opens the empty add form; the list screen is hidden after the form is built so that the form
	 * is drawn in its place.
	 */
	private OnClickListener m_iAddButtonClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ShowProgressView();
			InitUserUI(false);
			m_iUILayout.setVisibility(View.INVISIBLE );
		}
	};
	
	/**
	 * Builds the add form (bModify false) or the modify form for the selected account (bModify
	 * true) over this view. The modify form has no password fields, and SaveUserResponse keeps the
	 * old password in that case. All checkbox fields are replaced on every call, so they always
	 * refer to the form that is currently open.
	 */
	private void InitUserUI(boolean bModify)
	{
		// Hides the base layout and the title so that only the form is seen; CancelUserResponse
		// shows both again.
		this.HideBaseLayout();
		
		m_iTitleView.setVisibility(View.INVISIBLE);
		
		int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		
		// User Setting
		int iBtnWidth = (int) (50 * m_iWidthDensity);
		int iBtnHeight = (int) (50 * m_iHeightDensity);
		// Places OK and Cancel at the right edge. With a 480-wide view: 480-100-30 gives 350, so
		// OK spans 350 to 400 and the 60-px Cancel spans 400 to 460.
		int iBtnLeft = m_iViewWidth - iBtnWidth*2-DEFAULT_LEFT*3;
		int iLayoutTop = DEFAULT_TOP;
		int iLayoutHeight = m_iViewHeight - iLayoutTop;
		
		com.beldevo.skin.EditTextFilter pUserNameFilter;
		com.beldevo.skin.EditTextFilter pUserPasswordFilter;
		
		m_iAddUserLayout = AddOneABSLayout(getContext(), this, m_iViewWidth, iLayoutHeight, 0, iLayoutTop);
		
		Button iBtnOk = this.AddButtonToLayout(getContext(), m_iAddUserLayout,
				getContext().getString(R.string.Configure_OK), iBtnWidth, iBtnHeight, iBtnLeft, 0, 1);
		iBtnOk.setOnClickListener(m_iBtnClick);
		iBtnOk.setGravity(Gravity.CENTER);
		Button iBtnCancel = this.AddButtonToLayout(getContext(), m_iAddUserLayout,
				getContext().getString(R.string.Configure_Cancel), iBtnWidth + DEFAULT_LEFT, iBtnHeight, iBtnLeft
						+ iBtnWidth, 0, 1);
		iBtnCancel.setOnClickListener(m_iBtnClick);
		iBtnCancel.setGravity(Gravity.CENTER);
		// The tags decide whether m_iBtnClick saves a new account or replaces the selected one.
		if(bModify)
		{
			iBtnOk.setTag(SETUP_USER_OK);
			iBtnCancel.setTag(SETUP_USER_CANCEL);
		}
		else
		{
			iBtnOk.setTag(ADD_USER_OK);
			iBtnCancel.setTag(ADD_USER_CANCEL);
		}
		
		iLayoutTop += iBtnHeight;
		
		TextView pUserInfomation = this.AddTextViewToLayOut(getContext(), m_iAddUserLayout, getContext().getString(R.string.Configure_Account_User_Information),
				m_iViewWidth, iBtnHeight, DEFAULT_LEFT / 2, iLayoutTop, 1);
		pUserInfomation.setTextSize(GlobalUnit.m_SubTitleSize);
		
		iLayoutTop += iBtnHeight;
		
		// The scroll area starts one DEFAULT_TOP below the subtitle and is as tall as what is left
		// of the form layout.
		int iScrollViewTop = iLayoutTop + DEFAULT_TOP;
		int iScrollViewHeight = iLayoutHeight - iLayoutTop;
		m_iAddUserScrollView = this.AddScrollViewToLayout(getContext(), m_iAddUserLayout, 
				m_iViewWidth, iScrollViewHeight, 0, iScrollViewTop, 1);
		
		AbsoluteLayout pScrollViewLayout = AddOneABSLayout(getContext(), m_iAddUserScrollView, 
				m_iViewWidth, iScrollViewHeight, 0, 0);
		
		// Each label takes 40% and each editor 60% of the width, both less one margin.
		int UI_HEIGHT = (int) (50 * m_iHeightDensity);
		int LEFT_SIZE = (int) (0.4*m_iViewWidth) - DEFAULT_TOP;
		int RIGHT_SIZE = (int) (0.6*m_iViewWidth) - DEFAULT_TOP;
		
		//User Name
		int fTopPosition = DEFAULT_TOP;
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Name),
				LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		m_aNameView = this.AddEditTextToLayOut(getContext(), pScrollViewLayout, "",
				RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE, fTopPosition, 1, InputType.TYPE_CLASS_TEXT);
		// The limit read from the device caps the typed length; if the reply never arrived the
		// limit is still 0.
		pUserNameFilter = new com.beldevo.skin.EditTextFilter(m_lDeviceUserNameMaxLen);
		InputFilter[] pNameFilter = {pUserNameFilter};
		m_aNameView.setFilters(pNameFilter);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		
		// Password fields exist only on the add form; in modify mode m_aNewPassView and
		// m_aConfirmPassView are not rebuilt and are not read on save.
		if(!bModify)
		{
			pUserPasswordFilter = new com.beldevo.skin.EditTextFilter(m_lDevicePasswordMaxLen);
			InputFilter[] pFilter = {pUserPasswordFilter};

			//User Password
			this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Password),
					LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
			m_aNewPassView = this.AddEditTextToLayOut(getContext(), pScrollViewLayout, "",
					RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE, fTopPosition, 1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			m_aNewPassView.setFilters(pFilter);
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
			
			//Confirm Password
			this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_ConfirmPassword),
					LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
			m_aConfirmPassView = this.AddEditTextToLayOut(getContext(), pScrollViewLayout, "",
					RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE, fTopPosition, 1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			m_aConfirmPassView.setFilters(pFilter);
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		//User Type
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Type),
				LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		// The drop list offers only the normal (4) and advanced (2) groups, so the form can never
		// create an admin; 4 is preselected.
		m_aGroupView = this.AddDropViewToLayout(getContext(), pScrollViewLayout, RIGHT_SIZE, UI_HEIGHT, 
				RIGHT_SIZE, (int)(200 * m_iHeightDensity), true, LEFT_SIZE, fTopPosition, 1);
		ArrayList<ComboItem> list = new ArrayList<ComboItem>();
		ComboItem item1 = new ComboItem();
		item1.iItemString = getContext().getString(R.string.Configure_Account_User_Group_Normal);
		item1.iItemValue = 4;
		list.add(item1);
		
		ComboItem item2 = new ComboItem();
		item2.iItemString = getContext().getString(R.string.Configure_Account_User_Group_Advance);
		item2.iItemValue = 2;
		list.add(item2);
		
		m_aGroupView.setValues(list);
		// Setting the value here does not apply the checkbox presets; the defaults given to the
		// general checkboxes below already equal the preset for group 4.
		m_aGroupView.SetIntValue(list.get(0).iItemValue);
		m_aGroupView.setItemInterface(m_iDropViewClick);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		
		//Bind Mac
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_BindMac),
				LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		m_aBindMacView = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, "", false, RIGHT_SIZE, UI_HEIGHT, 
				LEFT_SIZE, fTopPosition, 1);
		// The MAC editor is enabled only while "bind MAC" is checked; it starts disabled for a new
		// account.
		m_aBindMacView.SetDelegate(new UICheckBoxInterface()
		{
			@Override
			public void UICheckBoxInterface_Clicked(int iChannel, boolean bCheckState)
			{
				m_aPhysicalView.setMyEnable(bCheckState);
			}
		});
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		
		//MAC
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_MAC),
				LEFT_SIZE, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		m_aPhysicalView = this.AddBasicMacUIToLayout(getContext(), pScrollViewLayout, RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE, fTopPosition, 1);
		m_aPhysicalView.setMyEnable(false);
		fTopPosition += DEFAULT_TOP*2;
		fTopPosition += UI_HEIGHT;
		
		// The general rights are placed four to a row, each a quarter of the width less the
		// margin.
		int iUniversalViewWidth = (m_iViewWidth-DEFAULT_LEFT)/4;
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_General),
				m_iViewWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		m_pLogSearchCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_LogSearch),
				false, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		m_pSystemSetupCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_System),
				false, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT*2+iUniversalViewWidth, fTopPosition, 1);
		m_pShutDownCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_ShutDown),
				false, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT*2+2*iUniversalViewWidth, fTopPosition, 1);
		m_pFileManagerCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_FileManagement),
				false, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT*2+3*iUniversalViewWidth, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		m_pDiskManagerCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Diskmanagement),
				false, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		m_pRemoteLoginCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_RemoteLogin),
				true, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT*2+iUniversalViewWidth, fTopPosition, 1);
		m_pTwowayAudioCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_TwowayAudio),
				true, iUniversalViewWidth, UI_HEIGHT, DEFAULT_LEFT*2+iUniversalViewWidth*2, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP*2;
		fTopPosition += UI_HEIGHT;
		
		int iCountPerRow = 8;
		// Rounds the channel count up to whole rows of eight: 12 channels give 1 full row plus 1
		// partial row, and 16 give exactly 2 rows.
		int iRowCount = (m_iParent.m_iVideoCount/iCountPerRow)+(m_iParent.m_iVideoCount%iCountPerRow == 0 ? 0 : 1);
		// With a 480-wide view: (480-40)/8 = 55 px per channel checkbox; the group checkbox above
		// each grid spans the full 440 px.
		int fItemWidth = (m_iViewWidth-(DEFAULT_LEFT*4))/iCountPerRow;
		int fBigItemWidth = (m_iViewWidth-(DEFAULT_LEFT*4));
		
		m_pManualCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_ManualRecord),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		// Each checkbox is labelled with its 1-based channel number; the bound check skips the
		// empty slots of the last row, so with 12 channels the second row holds channels 9 to 12.
		m_pManualChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pManualChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		m_pPlaybackCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Playback),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		m_pPlaybackChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pPlaybackChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		m_pBackupCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Backup),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		m_pBackupChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pBackupChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		m_pLiveviewCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_Liveview),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		m_pLiveviewChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pLiveviewChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		m_pRemoteLiveviewCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_RemoteLiveview),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		m_pRemoteLiveviewChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pRemoteLiveviewChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		m_pPTZControlCheck = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, getContext().getString(R.string.Configure_Account_User_PTZ),
				true, fBigItemWidth, UI_HEIGHT, DEFAULT_LEFT, fTopPosition, 1);
		fTopPosition += DEFAULT_TOP;
		fTopPosition += UI_HEIGHT;
		fTopPosition += 1;
		
		m_pPTZControlChannelCheck = new UICheckBox[m_iParent.m_iVideoCount];
		for(int i = 0; i < iRowCount; i++)
		{
			for(int j = 0; j < iCountPerRow; j++)
			{
				if(i*iCountPerRow+j < m_iParent.m_iVideoCount)
				{
					m_pPTZControlChannelCheck[i*iCountPerRow+j] = this.AddCheckBoxToLayout(getContext(), pScrollViewLayout, i*iCountPerRow+j+1+"",
							true, fItemWidth, UI_HEIGHT, DEFAULT_LEFT*2+j*fItemWidth, fTopPosition, 1);
				}
			}
			
			fTopPosition += DEFAULT_TOP;
			fTopPosition += UI_HEIGHT;
		}
		
		this.AddTextViewToLayOut(getContext(), pScrollViewLayout, "", m_iViewWidth, 20, 0, fTopPosition, 1);
		
		// Fills the form from the selected account after every widget exists; the name cannot be
		// edited because it identifies the account.
		if(bModify)
		{
			// With no valid selection the form is left with its defaults and the method returns.
			if(m_iSelecteIndex == -1 || m_iSelecteIndex >= m_pUserArray.size())
			{
				return;
			}
			
			Account pSelectAccount = m_pUserArray.get(m_iSelecteIndex);
			
			m_aNameView.setText(pSelectAccount.name);
			m_aNameView.setEnabled(false);
			m_aGroupView.SetIntValue(pSelectAccount.group);
			m_aPhysicalView.setMacAddress(1, pSelectAccount.MAC[0]);
			m_aPhysicalView.setMacAddress(2, pSelectAccount.MAC[1]);
			m_aPhysicalView.setMacAddress(3, pSelectAccount.MAC[2]);
			m_aPhysicalView.setMacAddress(4, pSelectAccount.MAC[3]);
			m_aPhysicalView.setMacAddress(5, pSelectAccount.MAC[4]);
			m_aPhysicalView.setMacAddress(6, pSelectAccount.MAC[5]);
			m_aBindMacView.SetCheckState(pSelectAccount.bindMac == 1);
			m_aPhysicalView.setMyEnable(pSelectAccount.bindMac == 1);
			
			// Each general right is read from one authority bit; these masks must match the ones
			// SaveUserResponse sets.
			m_pLogSearchCheck.SetCheckState((pSelectAccount.authority & 0x80) == 0x80);
			m_pSystemSetupCheck.SetCheckState((pSelectAccount.authority & 0x100) == 0x100);
			m_pShutDownCheck.SetCheckState((pSelectAccount.authority & 0x200) == 0x200);
			m_pFileManagerCheck.SetCheckState((pSelectAccount.authority & 0x800) == 0x800);
			m_pDiskManagerCheck.SetCheckState((pSelectAccount.authority & 0x1000) == 0x1000);
			m_pRemoteLoginCheck.SetCheckState((pSelectAccount.authority & 0x2000) == 0x2000);
			m_pTwowayAudioCheck.SetCheckState((pSelectAccount.authority & 0x400) == 0x400);
			m_pManualCheck.SetCheckState((pSelectAccount.authority & 0x4) == 0x4);
			m_pPlaybackCheck.SetCheckState((pSelectAccount.authority & 0x8) == 0x8);
			m_pBackupCheck.SetCheckState((pSelectAccount.authority & 0x10) == 0x10);
			m_pLiveviewCheck.SetCheckState((pSelectAccount.authority & 0x2) == 0x2);
			m_pRemoteLiveviewCheck.SetCheckState((pSelectAccount.authority & 0x40) == 0x40);
			m_pPTZControlCheck.SetCheckState((pSelectAccount.authority & 0x20) == 0x20);
			
			// Channel i is checked when bit i of the mask is set; a mask of 5 (binary 101) checks
			// channels 1 and 3.
			long lMask = 1;
			for(int i = 0; i < m_iParent.m_iVideoCount; i++)
			{
				m_pManualChannelCheck[i].SetCheckState(((pSelectAccount.authRecordCH  >> i) & lMask) == 1);
				m_pPlaybackChannelCheck[i].SetCheckState(((pSelectAccount.authPlaybackCH >> i) & lMask) == 1);
				m_pBackupChannelCheck[i].SetCheckState(((pSelectAccount.authBackupCH >> i) & lMask) == 1);
				m_pLiveviewChannelCheck[i].SetCheckState(((pSelectAccount.authLiveCH >> i) & lMask) == 1);
				m_pRemoteLiveviewChannelCheck[i].SetCheckState(((pSelectAccount.authRemoteViewCH >> i) & lMask) == 1);
				m_pPTZControlChannelCheck[i].SetCheckState(((pSelectAccount.authPTZCtrlCH >> i) & lMask) == 1);
			}
		}
		
		HideProgressView();
	}
	
	/**
	 * Applies the rights preset for the group just chosen in the drop list.
	 */
	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick()
	{
		@Override
		public void onItemClick(DropView v, BaseAdapter adapter, int nSel, long nPos)
		{
			int iValue	= v.GetIntValue();
			CheckBoxNotify(iValue);
		}
	};
	
	/**
	 * Sets the general-rights checkboxes to the preset of group 4 or group 2; any other value
	 * leaves them unchanged. The channel checkboxes are never touched.
	 */
	private void CheckBoxNotify(int iValue)
	{
		if(iValue == 4)
		{
			m_pLogSearchCheck.SetCheckState(false);
			m_pSystemSetupCheck.SetCheckState(false);
			m_pShutDownCheck.SetCheckState(false);
			m_pFileManagerCheck.SetCheckState(false);
			m_pDiskManagerCheck.SetCheckState(false);
			m_pRemoteLoginCheck.SetCheckState(true);
			m_pTwowayAudioCheck.SetCheckState(true);
		}
		else if(iValue == 2)
		{
			m_pLogSearchCheck.SetCheckState(true);
			m_pSystemSetupCheck.SetCheckState(true);
			m_pShutDownCheck.SetCheckState(false);
			m_pFileManagerCheck.SetCheckState(true);
			m_pDiskManagerCheck.SetCheckState(true);
			m_pRemoteLoginCheck.SetCheckState(true);
			m_pTwowayAudioCheck.SetCheckState(true);
		}
	}
	
	//Modify User
	private OnClickListener m_iSetupButtonClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Setup needs a valid selection and refuses accounts of group 1, so the admin cannot
			// be edited through this form.
			if(m_iSelecteIndex == -1 || m_iSelecteIndex >= m_pUserArray.size())
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Select_Alert));
			}
			else if(m_pUserArray.get(m_iSelecteIndex).group != 1)
			{
				ShowProgressView();
				InitUserUI(true);
				m_iUILayout.setVisibility(View.INVISIBLE);
			}
			else
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Change_Admin));
			}
		}
	};
	
	/**
	 * Delete needs a valid selection, refuses group 1, and asks for confirmation; the actual
	 * removal happens in ChooseAlertDialog_Positive_Clicked.
	 */
	private OnClickListener m_iDeleteButtonClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(m_iSelecteIndex == -1 || m_iSelecteIndex >= m_pUserArray.size())
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Select_Alert));
				return;
			}
			
			Account pAccount = m_pUserArray.get(m_iSelecteIndex);
			if(pAccount.group == 1)
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Delete_Admin));
			}
			else
			{
				ShowChooseAlertDialog(getContext(), getContext().getString(R.string.Configure_Account_Delete_Alert), DELETE_USER);
			}
		}
	};
	
	/**
	 * Removes the selected account after the confirmation dialog, acting only for DELETE_USER and
	 * only when the selection is still valid.
	 */
	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton)
	{
		int iClickType = whichButton;
		
		if(iClickType == DELETE_USER && m_iSelecteIndex != -1 && m_iSelecteIndex < m_pUserArray.size())
		{
			// Finds the entry by reference to the selected account and removes it at the index
			// where it is found.
			for(int i = 0; i < m_pUserArray.size(); i++)
			{
				Account account = m_pUserArray.get(i);
				if(account == m_pUserArray.get(m_iSelecteIndex))
				{
					m_pUserArray.remove(i);
					break;
				}
			}
			
			// Clears the selection, so the user must pick a row again before Setup or Delete.
			m_iSelecteIndex = -1;
			m_iConfigureAdapter.notifyDataSetChanged();
		}
	}
	
	//Change Password
	private OnClickListener m_iChangePassButtonClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Opens the change-password form for the logged-in user and hides the list screen
			// behind it.
			ShowProgressView();
			InitPasswordUI();
			m_iUILayout.setVisibility(View.INVISIBLE );
		}
	};
	
	/**
	 * Builds the change-password form directly in a scroll view on this view. The name field shows
	 * the logged-in user and is read-only; the three password fields share one length filter.
	 */
	private void InitPasswordUI()
	{
		this.HideBaseLayout();
		
		m_iTitleView.setVisibility(View.INVISIBLE);
		
		// User Setting
		int iScrollViewTop			 = (int) (10 * m_iHeightDensity);
		int iScrollViewHeight        = m_iViewHeight - iScrollViewTop;
		// The scroll view is added to this view and the form layout into it; CancelUserPassword
		// removes them in the reverse order.
		m_iChangePassScrollView 	 = AddScrollViewToLayout(getContext(), this, m_iViewWidth, iScrollViewHeight, 0, 
				iScrollViewTop, 1);
		m_iChangePassLayout 		 = AddOneABSLayout(getContext(), m_iChangePassScrollView, m_iViewWidth, iScrollViewHeight, 0, 0);
		
		int iBtnWidth 				 = (int) (50 * m_iWidthDensity);
		int iBtnHeight 				 = (int) (50 * m_iHeightDensity);
		// Same right-edge placement as the add form: with a 480-wide view OK spans 350 to 400 and
		// Cancel spans 400 to 460.
		int iBtnLeft 				 = m_iViewWidth - iBtnWidth*2-((int) (10 * m_iWidthDensity))*3;
		int iBtnTop 				 = (int) (10 * m_iHeightDensity);
		Button iBtnOk 				 = this.AddButtonToLayout(getContext(), m_iChangePassLayout,
				getContext().getString(R.string.Configure_OK), iBtnWidth, iBtnHeight, iBtnLeft, iBtnTop, 1);
		iBtnOk.setOnClickListener(m_iBtnClick);
		iBtnOk.setTag(CHANGE_PASS_OK);
		iBtnOk.setGravity(Gravity.CENTER);
		Button iBtnCancel = this.AddButtonToLayout(getContext(), m_iChangePassLayout,
				getContext().getString(R.string.Configure_Cancel), iBtnWidth + (int) (10 * m_iWidthDensity), iBtnHeight, iBtnLeft
						+ ((int) (10 * m_iWidthDensity)+iBtnWidth), iBtnTop, 1);
		iBtnCancel.setOnClickListener(m_iBtnClick);
		iBtnCancel.setTag(CHANGE_PASS_CANCEL);
		iBtnCancel.setGravity(Gravity.CENTER);
		
		iBtnTop += (int) (10 * m_iHeightDensity);
		iBtnTop += iBtnHeight;
		TextView pUserInfomation = this.AddTextViewToLayOut(getContext(), m_iChangePassLayout, getContext().getString(R.string.Configure_Account_UI_ChangePassword),
				m_iViewWidth, iBtnHeight, ((int) (10 * m_iWidthDensity))/2, iBtnTop, 1);
		pUserInfomation.setTextSize(GlobalUnit.m_SubTitleSize);
		
		int UI_HEIGHT = (int) (50 * m_iHeightDensity);
		int LEFT_SIZE = (int) (0.4*m_iViewWidth) - (int) (10 * m_iWidthDensity);
		int RIGHT_SIZE = (int) (0.6*m_iViewWidth) - (int) (10 * m_iWidthDensity);
		
		//User Name
		iBtnTop += iBtnHeight;
		iBtnTop += (int) (10 * m_iHeightDensity);
		this.AddTextViewToLayOut(getContext(), m_iChangePassLayout, getContext().getString(R.string.Configure_Account_User_Name),
				LEFT_SIZE, UI_HEIGHT, (int) (10 * m_iWidthDensity), iBtnTop, 1);
		// GetCurrentAccount supplies the name, so the account list must already be loaded.
		m_pNameView = this.AddEditTextToLayOut(getContext(), m_iChangePassLayout, GetCurrentAccount().name,
				RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE+((int) (10 * m_iWidthDensity)), iBtnTop, 1, InputType.TYPE_CLASS_TEXT);
		m_pNameView.setEnabled(false);
		
		// One filter instance is shared by all three password fields.
		com.beldevo.skin.EditTextFilter pUserPasswordFilter = new com.beldevo.skin.EditTextFilter(m_lDevicePasswordMaxLen);
		InputFilter[] pPasswordFilter = {pUserPasswordFilter};
		
		//Old Password
		iBtnTop += (int) (10 * m_iHeightDensity);
		iBtnTop += UI_HEIGHT;
		this.AddTextViewToLayOut(getContext(), m_iChangePassLayout, getContext().getString(R.string.Configure_Account_Password_OldPassword),
				LEFT_SIZE, UI_HEIGHT, (int) (10 * m_iWidthDensity), iBtnTop, 1);
		m_pOldPassView = this.AddEditTextToLayOut(getContext(), m_iChangePassLayout, "",
				RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE+((int) (10 * m_iWidthDensity)), iBtnTop, 1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		m_pOldPassView.setFilters(pPasswordFilter);
		
		//New Password
		iBtnTop += (int) (10 * m_iHeightDensity);
		iBtnTop += UI_HEIGHT;
		this.AddTextViewToLayOut(getContext(), m_iChangePassLayout, getContext().getString(R.string.Configure_Account_Password_NewPassword),
				LEFT_SIZE, UI_HEIGHT, (int) (10 * m_iWidthDensity), iBtnTop, 1);
		m_pNewPassView = this.AddEditTextToLayOut(getContext(), m_iChangePassLayout, "",
				RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE+((int) (10 * m_iWidthDensity)), iBtnTop, 1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		m_pNewPassView.setFilters(pPasswordFilter);
		
		//Confirm Password
		iBtnTop += (int) (10 * m_iHeightDensity);
		iBtnTop += UI_HEIGHT;
		this.AddTextViewToLayOut(getContext(), m_iChangePassLayout, getContext().getString(R.string.Configure_Account_Password_Confirm),
				LEFT_SIZE, UI_HEIGHT, (int) (10 * m_iWidthDensity), iBtnTop, 1);
		m_pConfirmPassView = this.AddEditTextToLayOut(getContext(), m_iChangePassLayout, "",
				RIGHT_SIZE, UI_HEIGHT, LEFT_SIZE+((int) (10 * m_iWidthDensity)), iBtnTop, 1, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		m_pConfirmPassView.setFilters(pPasswordFilter);
		
		HideProgressView();
	}
	
	/**
	 * Routes OK and Cancel of both forms by the tag set when the form was built.
	 */
	private OnClickListener m_iBtnClick = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The tag is unboxed to an int, so every view using this listener must carry an
			// Integer tag.
			int iClickType = (Integer) (v.getTag());
			switch (iClickType)
			{
			//User
				case SETUP_USER_OK:
				{
					SaveUserResponse(true);
				}
				break;
	
				case SETUP_USER_CANCEL:
				{
					CancelUserResponse();
				}
				break;
				
				case ADD_USER_OK:
				{
					SaveUserResponse(false);
				}
				break;

				case ADD_USER_CANCEL:
				{
					CancelUserResponse();
				}
				break;
				
			//Password
				case CHANGE_PASS_OK:
				{
					SaveUserPassword();
				}
				break;

				case CHANGE_PASS_CANCEL:
				{
					CancelUserPassword();
				}
				break;
			}
		}
	};
	
	/**
	 * Checks the open form, builds a new Account from it and adds it or replaces the selected
	 * entry, then closes the form. On a failed check it shows a message and returns with the form
	 * still open. In modify mode the name and password come from the old entry.
	 */
	private void SaveUserResponse(boolean bModify)
	{
		if(!bModify)
		{
			boolean bExist = false;
			// Only a new account is checked against the names already in the list; a clash keeps
			// the form open.
			for (int i = 0; i < m_pUserArray.size(); i++)
			{
				Account pAccount = m_pUserArray.get(i);
				if (pAccount.name.equals(m_aNameView.getText().toString()))
				{
					bExist = true;
					break;
				}
			}
			
			if(bExist)
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Username_Exist));
				return;
			}
		}
		
		Account pAccount = new Account();
		// The modify path copies name and password from the selected entry; every other field is
		// rebuilt from the form.
		if(bModify)
		{
			Account pOldAccount = m_pUserArray.get(m_iSelecteIndex);
			pAccount.name = pOldAccount.name;
			pAccount.password = pOldAccount.password;
		}

		//UserName
		if (!bModify)
		{
			pAccount.name = m_aNameView.getText().toString().trim();
			// An empty name after trimming, or one longer than the device limit, is rejected.
			if(pAccount.name.length() <= 0 || pAccount.name.length() > m_lDeviceUserNameMaxLen)
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Username_Invalid));
				return;
			}
		}
		
		//Password
		if (!bModify)
		{
			// Passwords longer than the device limit are rejected, then both entries must match
			// exactly, without trimming.
			pAccount.password = m_aNewPassView.getText().toString();
			if (pAccount.password.length() < 0 || pAccount.password.length() > m_lDevicePasswordMaxLen)
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Password_Invalid));
				return;
			}

			if (!pAccount.password.equals(m_aConfirmPassView.getText().toString()))
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Password_Mismatch));
				return;
			}
		}
		
		// The group is whatever the drop list holds, so this form can only give 4 or 2.
		pAccount.group = m_aGroupView.GetIntValue();
		pAccount.bindMac = m_aBindMacView.GetCheckState() ? 1 : 0;
		
		pAccount.MAC[0] = m_aPhysicalView.getMacAddress(1);
		pAccount.MAC[1] = m_aPhysicalView.getMacAddress(2);
		pAccount.MAC[2] = m_aPhysicalView.getMacAddress(3);
		pAccount.MAC[3] = m_aPhysicalView.getMacAddress(4);
		pAccount.MAC[4] = m_aPhysicalView.getMacAddress(5);
		pAccount.MAC[5] = m_aPhysicalView.getMacAddress(6);
		
		// Bit 0x1 is always set; each checked right then ORs in its bit. With only Live view and
		// Remote login checked the result is 0x1|0x2|0x2000 = 0x2003.
		pAccount.authority = 0x1;
		if(m_pManualCheck.GetCheckState())
		{
			pAccount.authority |= 0x4;
		}
		if(m_pPlaybackCheck.GetCheckState())
		{
			pAccount.authority |= 0x8;
		}
		if(m_pBackupCheck.GetCheckState())
		{
			pAccount.authority |= 0x10;
		}
		if(m_pPTZControlCheck.GetCheckState())
		{
			pAccount.authority |= 0x20;
		}
		if(m_pRemoteLiveviewCheck.GetCheckState())
		{
			pAccount.authority |= 0x40;
		}
		if(m_pLiveviewCheck.GetCheckState())
		{
			pAccount.authority |= 0x2;
		}
		if(m_pLogSearchCheck.GetCheckState())
		{
			pAccount.authority |= 0x80;
		}
		if(m_pSystemSetupCheck.GetCheckState())
		{
			pAccount.authority |= 0x100;
		}
		if(m_pShutDownCheck.GetCheckState())
		{
			pAccount.authority |= 0x200;
		}
		if(m_pFileManagerCheck.GetCheckState())
		{
			pAccount.authority |= 0x800;
		}
		if(m_pDiskManagerCheck.GetCheckState())
		{
			pAccount.authority |= 0x1000;
		}
		if(m_pRemoteLoginCheck.GetCheckState())
		{
			pAccount.authority |= 0x2000;
		}
		if(m_pTwowayAudioCheck.GetCheckState())
		{
			pAccount.authority |= 0x400;
		}
		
		System.out.println("pAccount.authority:"+pAccount.authority);
		
		// For each channel, bit i is set when checkbox i is checked. Checking channels 1 and 3 for
		// playback gives authPlaybackCH = 1 + 4 = 5. The masks start at 0 because the Account is
		// new.
		long lMask = 1;
		for(int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			pAccount.authRecordCH |=  (lMask << i) & ((m_pManualChannelCheck[i].GetCheckState()				? 1 : 0) << i);
			pAccount.authPlaybackCH |=  (lMask << i) & ((m_pPlaybackChannelCheck[i].GetCheckState()			? 1 : 0) << i);
			pAccount.authBackupCH |=  (lMask << i) & ((m_pBackupChannelCheck[i].GetCheckState()				? 1 : 0) << i);
			pAccount.authPTZCtrlCH |=  (lMask << i) & ((m_pPTZControlChannelCheck[i].GetCheckState()			? 1 : 0) << i);
			pAccount.authRemoteViewCH |=  (lMask << i) & ((m_pRemoteLiveviewChannelCheck[i].GetCheckState()	? 1 : 0) << i);
			pAccount.authLiveCH |=  (lMask << i) & ((m_pLiveviewChannelCheck[i].GetCheckState()				? 1 : 0) << i);
		}
		
		System.out.println("pAccount.authRecordCH:"+pAccount.authRecordCH);
		System.out.println("pAccount.authPlaybackCH:"+pAccount.authPlaybackCH);
		System.out.println("pAccount.authBackupCH:"+pAccount.authBackupCH);
		System.out.println("pAccount.authPTZCtrlCH:"+pAccount.authPTZCtrlCH);
		System.out.println("pAccount.authRemoteViewCH:"+pAccount.authRemoteViewCH);
		System.out.println("pAccount.authLiveCH:"+pAccount.authLiveCH);
		
		// A new account goes at the end of the list; a modified one replaces the entry at the
		// selected index.
		if (!bModify)
		{
			m_pUserArray.add(pAccount);
		}
		else
		{
			m_pUserArray.set(m_iSelecteIndex, pAccount);
		}
		
		// After the data change, the row view at the selected index is highlighted, and the form
		// is then closed and the list screen shown again.
		m_iConfigureAdapter.notifyDataSetChanged();	
		m_iConfigureAdapter.ItemClicked(m_iUserCountView.getChildAt(m_iSelecteIndex));
		CancelUserResponse();
	}
	
	/**
	 * Removes the add/modify form and shows the list screen, title and base layout again. It must
	 * run only while the form exists, since it uses the form fields before setting them to null.
	 */
	private void CancelUserResponse()
	{
		//User Setting
		m_iAddUserScrollView.removeAllViews();
		// Removes the form layout from this view and clears both references, so the next
		// InitUserUI starts from scratch.
		removeView(m_iAddUserLayout);
		m_iAddUserScrollView = null;
		m_iAddUserLayout = null;
		m_iUILayout.setVisibility(View.VISIBLE );
		ShowBaseLayout();
		m_iTitleView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Changes the password of the logged-in user in m_pUserArray only; the device gets it when
	 * SaveResponse sends the whole list. The old password must match the stored one, the new one
	 * must fit the device limit and equal its confirmation.
	 */
	private void SaveUserPassword()
	{
		Account pAccount = null;
		int		iIndex = 0;
		// Looks for the entry whose name matches the logged-in user and keeps its index for the
		// write-back below.
		for(int i = 0; i < m_pUserArray.size(); i++)
		{
			pAccount = m_pUserArray.get(i);
			if(pAccount.name.equals( m_iParent.GetUserName()))
			{
				iIndex = i;
				break;
			}
		}
		
		if(pAccount != null)
		{
			m_pOldPassView.getText().toString();
			// A wrong old password shows a message and keeps the form open; nothing is changed.
			if(pAccount.password.equals(m_pOldPassView.getText().toString()))
			{
				if(m_pNewPassView.getText().toString().length() < 0 || m_pNewPassView.getText().toString().length() > m_lDevicePasswordMaxLen)
				{
					ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Password_Invalid));
					return;
				}
				
				if(m_pNewPassView.getText().toString().equals(m_pConfirmPassView.getText().toString()))
				{
					pAccount.password = m_pNewPassView.getText().toString();
					// The entry is updated in place, and the form then closes back to the list.
					m_pUserArray.set(iIndex, pAccount);
					CancelUserPassword();
				}
				else
				{
					ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Password_Mismatch));
				}
			}
			else
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Password_OldCheck));
			}
		}
	}
	
	/**
	 * Removes the password form in the reverse order of InitPasswordUI and restores the list
	 * screen, title and base layout.
	 */
	private void CancelUserPassword()
	{
		//User Setting
		m_iChangePassScrollView.removeView(m_iChangePassLayout);
		// Clearing the references lets the next InitPasswordUI build fresh views.
		m_iChangePassLayout = null;
		removeView(m_iChangePassScrollView);
		m_iChangePassScrollView = null;
		m_iUILayout.setVisibility(View.VISIBLE);
		ShowBaseLayout();
		m_iTitleView.setVisibility(View.VISIBLE );
	}
	
	/**
	 * Called by the adapter's row click with the clicked row id, which getView sets to the row
	 * position; -1 means no row was found and only shows the selection alert.
	 */
	private void ListItemClicked(int id)
	{
		if(id == -1)
		{
			ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Account_Select_Alert));
		}
		else
		{
			m_iSelecteIndex = id;
			System.out.println("m_iSelecteIndex:"+m_iSelecteIndex);
		}
	}
	
	/**
	 * Requests the account list again, passing true as the default flag to the parent.
	 */
	@Override
	public void DefaultResponse()
	{
		RequestConfigureItem(true);
	}
	
	/**
	 * Asks the parent for the account list item; the reply comes back through
	 * Base_QueryConfigureParams.
	 */
	private void RequestConfigureItem(boolean bDefault)
	{
		// User account list
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Only the account list item is requested; the length limits are requested once, in
		// SetupLayout.
		list.add(278);
		
		if(m_iParent != null)
		{
			m_iParent.RequestConfigureItemParams(list,bDefault);
		}
	}
	
	/**
	 * Serializes m_pUserArray into one block with a single item of exactly 64 user records and
	 * passes it to the parent. Slots past the end of the list are written as default
	 * NCFG_INFO_USER objects, so the item length is the same whatever the list size.
	 */
	@Override
	public void SaveResponse()
	{
		// The record count is fixed, not taken from the list; accounts beyond index 63 are not
		// written.
		int iUserCount = 64;
		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = 1;
		blockhead.netcfgver = 3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		
		NCFG_ITEM_HEAD useraccount = new NCFG_ITEM_HEAD();
		useraccount.itemID = 278;
		useraccount.num = (short) (iUserCount);
		useraccount.subLen = (short) NCFG_INFO_USER.GetSize();
		// The item length is the record count times the record size, and the buffer is block head
		// plus item head plus that length; with a record size of S the payload is 64*S bytes.
		useraccount.len = useraccount.num * useraccount.subLen;
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + useraccount.len;

		byte[] pCommandBuffer = null;
		pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = CombinedData.combinedNcfgItemHead(useraccount, pCommandBuffer, offset);
		// Each combine call writes one part at the given offset and returns the next offset, so
		// the parts must be written in this order: block head, item head, then the records.
		for (int i = 0; i < iUserCount; i++)
		{
			NCFG_INFO_USER userInfo = new NCFG_INFO_USER();
			if (i < m_pUserArray.size())
			{
				Account pAccount = m_pUserArray.get(i);
				userInfo.authBackupCH = pAccount.authBackupCH;
				userInfo.authLiveCH = pAccount.authLiveCH;
				userInfo.authority = pAccount.authority;
				userInfo.authPlaybackCH = pAccount.authPlaybackCH;
				userInfo.authPTZCtrlCH = pAccount.authPTZCtrlCH;
				userInfo.authRecordCH = pAccount.authRecordCH;
				userInfo.authRemoteViewCH = pAccount.authRemoteViewCH;
				userInfo.bindMac = pAccount.bindMac;
				userInfo.group = pAccount.group;
				
				// Name and password bytes are copied into the fixed-size fields of the record
				// starting at index 0.
				byte[] pUsername = pAccount.name.getBytes();
				byte[] pPassword = pAccount.password.getBytes();
				
				// Each MAC int is narrowed to a byte; values 128 to 255 become negative bytes,
				// which getMac maps back for display.
				for(int j = 0; j < 6; j++)
				{
					userInfo.MAC[j] = (byte) pAccount.MAC[j];
				}

				if(pUsername != null)
				{
					ServerTool.le_byteArray2Array(pUsername, userInfo.name, 0);
				}
				
				if(pPassword != null)
				{
					ServerTool.le_byteArray2Array(pPassword, userInfo.password, 0);
				}
			}
			
			// The record is written even when empty, so every one of the 64 slots fills its part
			// of the buffer.
			offset = CombinedData.combinedDataNcfgInfoUser(userInfo, pCommandBuffer, offset);
		}
		
		if(m_iParent != null)
		{
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
		}
		
		pCommandBuffer = null;
	}
	
	/**
	 * Parses a reply laid out as a block head, then ItemNum item heads back to back, then the
	 * items' data in the same order. Each item's data is passed to OnConfigureCommand and then
	 * removed from the front of a working copy, so each item is read from index 0.
	 */
	@Override
	public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen)
	{
		Log.e("LiveConfigure", "Base_QueryConfigureParams,the buffer length is "+iDataLen);
		if(pDataBuffer != null && iDataLen > 0)
		{
			// Clamps the stated length to the real buffer, then rejects a buffer too short for the
			// block head.
			if(iDataLen > pDataBuffer.length)
			{
				iDataLen = pDataBuffer.length;
			}
			if(iDataLen < NCFG_BLOCK_HEAD.GetSize())
			{
				return;
			}
			
			int iPosition = 0;
			NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
			if(pBlockHead.ItemNum > 0)
			{
				iPosition += NCFG_BLOCK_HEAD.GetSize();
				// The product is computed as a long so that a large ItemNum cannot overflow int,
				// and all item heads must fit in the data that follows the block head.
				long lItemHeadLen = (long) pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize();
				if(lItemHeadLen > iDataLen - iPosition)
				{
					return;
				}
				int iItemHeadLen = (int) lItemHeadLen;
				// pRealData holds the data after the last item head. With block head size B and
				// item head size H and two items, data starts at B+2H while the heads sit at B and
				// B+H.
				byte[] pRealData = new byte[iDataLen-iPosition-iItemHeadLen];
				ServerTool.le_byteArray2Array(pDataBuffer, pRealData, iItemHeadLen+iPosition);
				
				int iRemainLen = pRealData.length;
				for(int i = 0; i < pBlockHead.ItemNum; i++)
				{
					NCFG_ITEM_HEAD pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer, iPosition);
					// Each item's length must be non-negative and fit in what remains of the data,
					// or parsing stops.
					if(pItemHead.len < 0 || pItemHead.len > iRemainLen)
					{
						return;
					}
					OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len, pItemHead.num);
					// The same copy helper used above to fill pRealData from an offset is called
					// on pRealData itself with the item length, so the next item's data is read
					// from the front; iRemainLen tracks how much of it is valid.
					ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
					iRemainLen -= pItemHead.len;
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}
			}
		}
	}
	
	/**
	 * Handles one reply item: the account list replaces m_pUserArray and notifies the UI handler,
	 * and the two length items set the limits. The password-length item also requests the account
	 * list, which keeps the load sequence going.
	 */
	private void OnConfigureCommand(short iConfigureItem, byte[] pData, int iLength, int iItemNum)
	{
		switch(iConfigureItem)
		{
			// User account list
			case 278:
			{
				// The list is cleared before parsing, so a reply fully replaces the local
				// accounts, including unsaved edits.
				m_pUserArray.clear();
				// The record count comes from the item length; a trailing partial record is
				// ignored, so a length of 2.5 records yields 2.
				int iCount = iLength/NCFG_INFO_USER.GetSize();
				for(int i = 0; i < iCount; i++)
				{
					NCFG_INFO_USER userInfo = CombinedData.parseNcfgInfoUser(pData, NCFG_INFO_USER.GetSize()*i);
					
					Account pNewAccount = new Account();
					pNewAccount.authBackupCH =	userInfo.authBackupCH;
					pNewAccount.authLiveCH =	userInfo.authLiveCH;
					pNewAccount.authority	=	userInfo.authority	;
					pNewAccount.authPlaybackCH = userInfo.authPlaybackCH;
					pNewAccount.authPTZCtrlCH = userInfo.authPTZCtrlCH;
					pNewAccount.authRecordCH = userInfo.authRecordCH;
					pNewAccount.authRemoteViewCH = userInfo.authRemoteViewCH;
					pNewAccount.bindMac = userInfo.bindMac;
					pNewAccount.group = userInfo.group;
					
					for(int j = 0; j < 6; j++)
					{
						pNewAccount.MAC[j] = userInfo.MAC[j];
					}
					
					try 
					{
						// The name is decoded as UTF-8 and trimmed; the password is cut at the
						// first NUL so that the fixed-size field's padding is dropped.
						pNewAccount.name =new String(userInfo.name,"UTF-8").trim();
						pNewAccount.password =new String(userInfo.password,"UTF-8");
						if (pNewAccount.password.indexOf("\0") != -1)
							pNewAccount.password = pNewAccount.password.substring(0, pNewAccount.password.indexOf("\0"));
					} catch (UnsupportedEncodingException e) 
					{
						e.printStackTrace();
					}
					
					Log.e("UserConfigure", "bindMac:"+pNewAccount.bindMac+",authority:"+pNewAccount.authority+",group:"+pNewAccount.group+",authLiveCH:"+pNewAccount.authLiveCH+",authRecordCH:"+
							pNewAccount.authRecordCH+",authPlaybackCH:"+pNewAccount.authPlaybackCH+",authBackupCH:"+pNewAccount.authBackupCH+",authPTZCtrlCH:"+pNewAccount.authPTZCtrlCH+
							",authRemoteViewCH:"+pNewAccount.authRemoteViewCH+",name:"+pNewAccount.name+
							",MAC:"+pNewAccount.MAC[0]+"-"+pNewAccount.MAC[1]+"-"+pNewAccount.MAC[2]+"-"+pNewAccount.MAC[3]+"-"
							+pNewAccount.MAC[4]+"-"+pNewAccount.MAC[5]);
					
					// Records with group 0 or less are parsed but not kept, so empty slots, such
					// as the padding written by SaveResponse, do not appear in the list.
					if(userInfo.group > 0)
					{
						m_pUserArray.add(pNewAccount);
					}
				}
				// The UI is built or refreshed through the handler rather than here, so the view
				// work runs on the thread that created the handler.
				m_iUIHandler.sendEmptyMessage(0);
			}
			break;
			
			// Maximum user name length
			case -1003:
			{
				// The limit is read as a little-endian int from the first four bytes; a shorter
				// reply leaves the previous value, 0 at first.
				if(pData.length >= 4)
				{
					m_lDeviceUserNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
				}
				Log.d("UserConfigure", "m_lDeviceUserNameMaxLen:" + m_lDeviceUserNameMaxLen);
			}
			break;
			
			// Maximum password length
			case -1002:
			{
				if(pData.length >= 4)
				{
					m_lDevicePasswordMaxLen = ServerTool.le_byteArray2int(pData, 0);
				}
				Log.d("UserConfigure", "m_lDevicePasswordMaxLen:" + m_lDevicePasswordMaxLen);
				// The password limit reply triggers the account list request, so both limits are
				// normally known before the list, and with it the forms, appear.
				RequestConfigureItem(false);
			}
			break;
		}
	}
	
	/**
	 * Runs after each parsed account list: the first time it builds the list screen, and later it
	 * resets the selection to the first row (or -1 if the list is empty) and refreshes the list.
	 */
	private Handler m_iUIHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			if(m_iScrollView == null)
			{
				SetupUI();
			}
			else if(m_iConfigureAdapter != null)
			{
				m_iSelecteIndex = m_pUserArray.size() > 0 ? 0 : -1;
				m_iConfigureAdapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Formats six octets as upper-case hex joined by dashes, each padded to two digits; {0, 17,
	 * 255, -1, 10, 160} gives "00-11-FF-FF-0A-A0".
	 */
	private String getMac(int[] iMacArray)
	{
		String mac = "";
		for (int i = 0; i < iMacArray.length; i++)
		{
			int iMac = iMacArray[i];
			// Values that arrived as signed bytes are shifted into 0 to 255, so -1 prints as FF.
			if(iMac < 0)
			{
				iMac = iMac + 256;
			}
			
			// Values below 16 would give a single hex digit, so a leading zero is added: 10 prints
			// as 0A.
			if(iMac < 16)
			{
				mac += "0";
			}
			
			
			// The separator is added after every octet except the last.
			if (i == iMacArray.length - 1)
			{
				mac += (Integer.toHexString(iMac)).toUpperCase();
			}
			else
			{
				mac += (Integer.toHexString(iMac)).toUpperCase() + "-";
			}
		}
		
		return mac;
	}

	/**
	 * Adapter over the shared account list. Each row shows name, group and MAC in three text
	 * views, and a single highlighted row is tracked and kept in step with m_iSelecteIndex when
	 * rows are recycled.
	 */
	class UserInfomationItemAdaper extends BaseAdapter
	{
		// The context for this module.
		private Context							m_iContext = null;

		private ArrayList<Account>				m_iItemList = null;

		/**
		 * The row view that currently has the highlight background, or null; ItemClicked is the
		 * only place that changes it.
		 */
		private View 							m_iSelectedRow = null;

		private UserConfigure										m_iParent = null;

		/**
		 * The list passed in is kept by reference, so changes made by the outer class show up
		 * after notifyDataSetChanged.
		 */
		public UserInfomationItemAdaper(Context context, ArrayList<Account> iList,
				UserConfigure iParent)
		{
			m_iContext = context;
			m_iItemList = iList;
			m_iParent = iParent;
		}

		@Override
		public int getCount()
		{
			return m_iItemList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return m_iItemList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// New rows are built only when no recycled view is given; the three text views are
			// kept in a ChildTag so recycled rows can be filled without searching for them.
			if (convertView == null)
			{
				int iViewWidth = parent.getLayoutParams().width;
				
				LinearLayout iNewLayout = new LinearLayout(m_iContext);
				iNewLayout.setBackgroundColor(0);
				
				int iImageViewHeight = (int) (40 * m_iHeightDensity);

				// row with name, group and MAC text views
				ChildTag tag = new ChildTag();
				tag.iNameText = AddTextViewToLayOut(m_iContext, iNewLayout, "", (int) (iViewWidth*0.3), iImageViewHeight, 0, 0, 0);
				tag.iNameText.setGravity(Gravity.CENTER_VERTICAL);
				tag.iNameText.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.iNameText.setTextColor(Color.WHITE);
				tag.iNameText.setPadding((int)(10*m_iWidthDensity), 0, 0, 0);
				
				tag.iGroupText = AddTextViewToLayOut(m_iContext, iNewLayout, "", (int) (iViewWidth*0.35), iImageViewHeight, 0, 0, 0);
				tag.iGroupText.setGravity(Gravity.CENTER_VERTICAL);
				tag.iGroupText.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.iGroupText.setTextColor(Color.WHITE);
				
				tag.iMacText = AddTextViewToLayOut(m_iContext, iNewLayout, "", (int) (iViewWidth*0.35), iImageViewHeight, 0, 0, 0);
				tag.iMacText.setGravity(Gravity.CENTER_VERTICAL);
				tag.iMacText.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.iMacText.setTextColor(Color.WHITE);
				
				convertView = iNewLayout;
				convertView.setTag(tag);
				
				// A click highlights the row and then reports the row's id, which is its list
				// position, to the outer class as the new selection.
				convertView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ItemClicked(v);
						if(m_iSelectedRow != null)
						{
							m_iParent.ListItemClicked(m_iSelectedRow.getId());
						}
						else
						{
							m_iParent.ListItemClicked(-1);
						}
					}
				});
			}

			System.out.println("in getView,the m_iSelecteIndex is " + m_iSelecteIndex);
			// A recycled view can carry the highlight of another position, so the row for the
			// selected index is highlighted and a view that was highlighted but now shows another
			// position loses it.
			if ((m_iSelecteIndex != -1) && (m_iSelecteIndex == position))
			{
				ItemClicked(convertView);
			}
			else if(convertView == m_iSelectedRow)
			{
				ItemClicked(null);
			}

			// The position is stored as the view id so that the click handler can report which
			// account was chosen.
			convertView.setId(position);

			Account iItem = m_iItemList.get(position);

			String group = "";
			
			// The group value picks the label: 1 admin, 2 advanced, 4 normal; 0 and any other
			// value give an empty label.
			if(iItem.group == 1)
			{
				group = getContext().getString(R.string.Configure_Account_User_Group_Admin);
			}
			else if(iItem.group == 2)
			{
				group = getContext().getString(R.string.Configure_Account_User_Group_Advance);
			}
			else if(iItem.group == 0)
			{
				group = "";
			}
			else if(iItem.group == 4)
			{
				group = getContext().getString(R.string.Configure_Account_User_Group_Normal);
			}
			
			ChildTag tag = (ChildTag) convertView.getTag();
			tag.iNameText.setText(iItem.name);
			tag.iGroupText.setText(group);
			tag.iMacText.setText(getMac(iItem.MAC));

			return convertView;
		}

		/**
		 * Moves the highlight from the previous row to v, resetting the old row's background;
		 * passing null only clears the highlight, and passing the row that is already highlighted
		 * changes nothing.
		 */
		void ItemClicked(View v)
		{
			if (m_iSelectedRow != v)
			{
				if (m_iSelectedRow != null)
				{
					m_iSelectedRow.setBackgroundColor(0);
					m_iSelectedRow.setBackgroundResource(R.drawable.select_no_bg);
				}

				m_iSelectedRow = v;

				if (m_iSelectedRow != null)
				{
					m_iSelectedRow.setBackgroundResource(R.drawable.select_bg);
				}
			}
		}

		/**
		 * Holds a row's three text views so getView can update a recycled row directly.
		 */
		class ChildTag
		{
			TextView iNameText;
			TextView iGroupText;
			TextView iMacText;
		}
	}
}
