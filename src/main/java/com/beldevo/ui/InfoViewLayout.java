/*
 * Builds the information screen inside the main view. A bottom tab bar switches between a system
 * page, a network-status page and an online-users page, and a hidden, swipeable introduction
 * overlay sits on top of them. SetupLayout must run first, after this view's layout params are
 * set, because it computes the pixel sizes and creates the base layout, tab strip and overlay that
 * every other method draws into. The system page is built at once. The network and users tabs
 * instead show a progress view and send a request through the server handle; ReplyDeviceData later
 * deserializes the reply into fields and posts a message, and the handler rebuilds the page. Which
 * tabs, rows and reply formats are used depends on whether the handle reports DVR3, DVR4 or
 * another server type.
 */
package com.beldevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.server.dvr3.NETWORK_STATUS_INFO;
import com.beldevo.server.dvr3.NET_CLIENT_INFO;
import com.beldevo.server.dvr4.DVR4_TVT_NETWORK_STATUS;
import com.beldevo.server.dvr4.DVR4_TVT_ONLINE_USERS;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.CMSMenuBar.QTab;
import com.beldevo.skin.ScrollLayout;
import com.beldevo.skin.ScrollLayoutInterface;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 信息界面
 */
public class InfoViewLayout extends BaseAbsoluteLayout implements ScrollLayoutInterface {
	/**
	 * Menu identifiers, consecutive from 0: system 0, network 1, users 2, backup 3, restore 4,
	 * disconnect 5. The first three tag the tabs and are the values m_iMenuID takes. Network,
	 * users and disconnect are also the handler message codes. Backup is the button code of the
	 * backup confirmation dialog.
	 */
	final int INFORMATION_SYSTEM			= 0;
	final int INFORMATION_NETWORK			= (INFORMATION_SYSTEM + 1);
	final int INFORMATION_USERS				= (INFORMATION_NETWORK + 1);
	final int INFORMATION_BACKUP			= (INFORMATION_USERS + 1);
	final int INFORMATION_RESTORE			= (INFORMATION_BACKUP + 1);
	final int INFORMATION_SOCKET_DISCONNECT	= (INFORMATION_RESTORE + 1);

	// 控件高度
	final int TITLE_HEIGHT				= 30;
	final int RETURN_BUTTON_HEIGHT		= 24;
	final int RETURN_BUTTON_WIDTH		= 45;
	final int OPERATION_BACK_HEIGHT		= 30;
	final int CONTROL_BUTTON_WIDTH		= 20;
	final int CONTROL_BUTTON_HEIGHT		= 20;
	/**
	 * TEXTVIEW_WIDTH, TEXTVIEW_HEIGHT, HORIZONTAL_DISTANCE and VERTICAL_DISTANCE are dp values
	 * that SetupLayout converts to pixels with the display metrics.
	 */
	final int HORIZONTAL_DISTANCE		= 10;
	final int VERTICAL_DISTANCE			= 10;
	final int TEXTVIEW_WIDTH			= 150;
	final int TEXTVIEW_HEIGHT			= 40;
	
	/**
	 * The owning main view. Its m_pServerHandle is read on nearly every path to pick the server
	 * type. When the handle is null, the device rows are left empty and only the system page is
	 * ever built.
	 */
	private MainViewLayout m_iParent = null;
	/**
	 * Root absolute layout filling this view. The base layout, the tab strip and the introduction
	 * overlay are its children, and the overlay is added last.
	 */
	private AbsoluteLayout iLayout = null;
	
	private CMSMenuBar m_iBottomTabBar	= null;
	/**
	 * Content area above the tab strip. Each page builder clears it and then fills it with a fresh
	 * ScrollView.
	 */
	private AbsoluteLayout m_iBaseLayout = null;
	
	// 欢迎页面，用来背景学习页面
	private AbsoluteLayout m_iStudyLayout = null;
	
	/**
	 * Lists of the page built most recently. They are replaced on every rebuild, and the row click
	 * listener reads them to clear the row highlights.
	 */
	private ListView m_pAboutView = null;
	private ListView m_pLocalView = null;
	private ListView m_pNetworkView = null;
	private ListView m_pUserView = null;
	private ListView m_pDeviceView = null;
	
	/**
	 * The three section lists of the DVR4 network page.
	 */
	private ListView m_pDVR4GeneralView = null;
	private ListView m_pDVR4DDNSView = null;
	private ListView m_pDVR4PPPOEView = null;
	
	private TextView m_tvExperienceImmediate = null;
	/**
	 * m_ivStudy holds the three introduction pages. m_ivRound holds the three indicator dots,
	 * whose alpha marks the current page.
	 */
	private ImageView[] m_ivStudy = null;
	private ImageView[] m_ivRound = null;
	private int m_ivRoundHeight;	// 指示点的高度
	/**
	 * Pager holding the introduction images. Its page changes come back through ScrollToScreen.
	 */
	private ScrollLayout m_sLayout = null;
	/**
	 * Drawable ids of the three introduction pages, one array per language, chosen by locale in
	 * addStudyView. The third entry is the same in both arrays.
	 */
	private int[] m_iStudyCNId = null;
	private int[] m_iStudyENId = null;
	
	/**
	 * The tab now shown. It starts at the system page, which matches the first tab selected in
	 * SetupLayout. The tab listener compares against it so that clicking the current tab again
	 * does nothing.
	 */
	private int m_iMenuID = INFORMATION_SYSTEM;
	/**
	 * Latest device replies, written by ReplyDeviceData just before it posts a message. The page
	 * builders read them afterwards, on the handler's thread.
	 */
	private NETWORK_STATUS_INFO		m_iNetworkInfo = null;
	private NET_CLIENT_INFO[]		m_iClientInfo = null;
	private DVR4_TVT_NETWORK_STATUS	m_iDVR4NetworkInfo = null;
	private DVR4_TVT_ONLINE_USERS[]	m_iDVR4ClientInfo = null;
	
	// 内容View尺寸
	private int iTitleHeight;	// 界面的标题高度
	private int iTextViewWidth;	// 文本框的宽度
	private int iTextViewHeight;// 文本框的高度
	private int iControlWidth;	// 控件的宽度
	private int iVDistance;		// 控件上下间隔
	private int iHDistance;		// 控间左右间隔

	// 动画效果
	private Animation slideRightOut = null; 
	/**
	 * slideLeftIn plays when the overlay is opened from the first About row; slideRightOut plays
	 * when StartExperience closes it.
	 */
	private Animation slideLeftIn = null;
	
	// 构造函数
	public InfoViewLayout(Context context, MainViewLayout iParent) {
		// The constructor only stores the parent and preloads the id tables and animations. No
		// views exist until SetupLayout runs.
		super(context);
		m_iParent = iParent;
		
		m_iStudyCNId = new int[] {R.drawable.cn_liveview1, R.drawable.cn_liveview2, R.drawable.experience};
		m_iStudyENId = new int[] {R.drawable.en_liveview1, R.drawable.en_liveview2, R.drawable.experience};

		// 加载滑动动画 
		slideLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
		slideRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
	}
	
	// Setup Layout
	public void SetupLayout() {
		// The dot strip height is scaled against an 800-pixel reference height. For example, a
		// 1600-pixel-high screen gives 1600 * 30 / 800 = 60 pixels.
		m_ivRoundHeight = GlobalUnit.m_iScreenHeight * 30 / 800;	// 呼吸点高度
		
		// 获取标题高度
		iTitleHeight = MAIN_UI.MAIN_UI_TITLE;

		// 获得界面尺寸
		int iViewWidth = this.getLayoutParams().width;
		// Reads this view's own layout params, so the caller must have set them before calling
		// SetupLayout.
		int iViewHeight = this.getLayoutParams().height;
		
		// Fills the shared display metrics lazily, so the dp conversions below always have a
		// density to work with.
		if(GlobalUnit.m_dm == null){
			GlobalUnit.m_dm = getResources().getDisplayMetrics();
		}
		// 初始化小控件宽高
		iTextViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXTVIEW_WIDTH, GlobalUnit.m_dm);
		iTextViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXTVIEW_HEIGHT, GlobalUnit.m_dm);
		iVDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, VERTICAL_DISTANCE, GlobalUnit.m_dm);
		iHDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_DISTANCE, GlobalUnit.m_dm);
		// Lists are placed 3 gaps from the left and are 6 gaps narrower than the view, so 3 gaps
		// remain free on the right. For example, a 720-pixel width with a 10 dp gap at density 2
		// (20 px) gives 720 - 120 = 600 px.
		iControlWidth = iViewWidth - 6 * iHDistance;
		
		// Create Layout
		iLayout = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, 0,  0);
		
		// 创建列表内容
		m_iBaseLayout = new AbsoluteLayout(getContext());
		m_iBaseLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight - iTitleHeight, 0,  0));
		iLayout.addView(m_iBaseLayout);
		
		// iTabCount only sizes and centers the bar. It drops to 1 for a non-null handle of another
		// type and stays 3 when the handle is null. The second and third tabs are added further
		// down only for a non-null DVR3 or DVR4 handle.
		int iTabCount = 3;
		if(m_iParent.m_pServerHandle != null && 
				m_iParent.m_pServerHandle.getServerType() != ServerType.ServerType_DVR3 && 
				m_iParent.m_pServerHandle.getServerType() != ServerType.ServerType_DVR4){//其他设备登录，只显示系统消息
			iTabCount = 1;
		}
		
		// 添加底部菜单 
		int tabarWidth = iViewWidth / 8;
		// The strip takes the last iTitleHeight pixels, directly under the base layout, which is
		// iViewHeight - iTitleHeight tall.
		int tabarTop = iViewHeight - iTitleHeight;
		AbsoluteLayout naviLayout = new AbsoluteLayout(getContext());
		naviLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iTitleHeight, 0,  tabarTop));
		naviLayout.setBackgroundResource(R.drawable.tableback);
		iLayout.addView(naviLayout);
		
		m_iBottomTabBar = new CMSMenuBar(getContext());
		m_iBottomTabBar.setLayoutParams(new AbsoluteLayout.LayoutParams(tabarWidth * iTabCount, iTitleHeight, (iViewWidth - iTabCount * tabarWidth) / 2,  0));
		naviLayout.addView(m_iBottomTabBar);
		// Each tab gets a fixed size, equal weight and a 1-pixel left margin.
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(tabarWidth, iTitleHeight);
		l.width = tabarWidth;
		l.height = iTitleHeight;
		l.weight = 1.0f;
		l.leftMargin = 1;
		m_iBottomTabBar.setTabLayoutParams(l);
		m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
		QTab tab1 = m_iBottomTabBar.newTab();
		tab1.setText(this.getResources().getString(R.string.Information_Sys_Info));
		// The tag carries the menu id. m_iMenuBarClick casts it back to Integer to choose the
		// page, so each tab's tag must be one of the INFORMATION_ ids.
		tab1.setTag(INFORMATION_SYSTEM);
		tab1.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		tab1.setIcon(R.drawable.information_system6, R.drawable.information_system6);
		m_iBottomTabBar.addTab(tab1);
		
		// The network and users tabs exist only for DVR3 and DVR4 servers. For other types, the
		// users and network pages can never be selected.
		if(m_iParent.m_pServerHandle != null && 
				(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3 ||
				 m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4)){//C6或C8设备登录，显示全部
			QTab tab2 = m_iBottomTabBar.newTab();
			tab2.setText(this.getResources().getString(R.string.Information_Network_State));
			tab2.setTag(INFORMATION_NETWORK);
			tab2.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab2.setIcon(R.drawable.information_network, R.drawable.information_network);
			m_iBottomTabBar.addTab(tab2);
			
			QTab tab3 = m_iBottomTabBar.newTab();
			tab3.setText(this.getResources().getString(R.string.Information_User_Online));
			tab3.setTag(INFORMATION_USERS);
			tab3.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
			tab3.setIcon(R.drawable.information_users, R.drawable.information_users);
			m_iBottomTabBar.addTab(tab3);
		}
		
		// The first tab is selected to match m_iMenuID's initial value. The system page is then
		// built directly, and the overlay is added last so it draws above the base layout and the
		// tab strip.
		m_iBottomTabBar.setSelectedTab(0);
		
		// 添加系统版本信息
		addSystemInfo();
		
		// 加载学习页面
		addStudyView();
	}
	
	/**
	 * Rebuilds the page named by m_iMenuID. The system page is drawn at once. Network and users
	 * cover the whole view with a progress view and send a request, and the page appears only
	 * after ReplyDeviceData posts a message and a builder runs. Without a server handle, only the
	 * system id does anything.
	 */
	void QueryConfigureItem() {
		if (m_iParent.m_pServerHandle != null) {
			if (m_iMenuID == INFORMATION_SYSTEM) {
				addSystemInfo();
			}
			else if (m_iMenuID == INFORMATION_NETWORK) {
				// The progress view is hidden only at the end of addNetworkInfo,
				// addDVR4NetworkInfo and addUserView, which run after a successfully parsed reply.
				ShowProgressView(getContext(), InfoViewLayout.this, getLayoutParams().width, getLayoutParams().height, 0, 0);
				m_iParent.m_pServerHandle.RequestNetworkItem();
			}
			else if (m_iMenuID == INFORMATION_USERS) {
				ShowProgressView(getContext(), InfoViewLayout.this, getLayoutParams().width, getLayoutParams().height, 0, 0);
				m_iParent.m_pServerHandle.RequestUsersItem();
			}
		}
		else {
			if (m_iMenuID == INFORMATION_SYSTEM) {
				addSystemInfo();
			}
		}
	}
	
	/**
	 * Builds the introduction overlay from three parts: a pager of three full-width images above a
	 * strip of indicator dots, and a button that appears on the last page. It reads iLayout's
	 * size, so SetupLayout must have created iLayout first.
	 */
	private void addStudyView() {
		int iViewWidth = iLayout.getLayoutParams().width;
		int iViewHeight = iLayout.getLayoutParams().height;
		m_iStudyLayout = new AbsoluteLayout(getContext());
		m_iStudyLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, 0,  0));
		m_iStudyLayout.setBackgroundResource(R.drawable.background);
		iLayout.addView(m_iStudyLayout);
		// Starts hidden. Tapping the first About row shows it, and StartExperience hides it again.
		m_iStudyLayout.setVisibility(View.INVISIBLE);
		
		// Create Layout
		m_sLayout = new ScrollLayout(getContext(),null);
		// The pager leaves the bottom m_ivRoundHeight pixels free for the dots.
		m_sLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight - m_ivRoundHeight, 0,  0));
		// Registers this view as the pager's callback, so every page change reaches
		// ScrollToScreen.
		m_sLayout.setScrollLayoutInterface(this);
		m_iStudyLayout.addView(m_sLayout);
		
		// 体验 Button
		int textwidth = GlobalUnit.m_iScreenWidth * 240 / 1280;
		int textheight = GlobalUnit.m_iScreenHeight * 45 / 800;
		int marginbottom = GlobalUnit.m_iScreenHeight * 20 / 800;
		m_tvExperienceImmediate = AddTextViewToLayOut(getContext(), m_iStudyLayout,
		 		getContext().getString(R.string.Information_Experience_Immediately),
		 		textwidth, textheight,
		 		(iViewWidth - textwidth) / 2, iViewHeight - m_ivRoundHeight - marginbottom - textheight,
				1);
		m_tvExperienceImmediate.setBackgroundResource(R.drawable.experience_btn_bk);
		m_tvExperienceImmediate.setGravity(Gravity.CENTER);
		m_tvExperienceImmediate.setTextColor(Color.GRAY);
		m_tvExperienceImmediate.setTextSize(GlobalUnit.m_TitleSize);
		// Stays hidden until ScrollToScreen reports page index 2.
		m_tvExperienceImmediate.setVisibility(View.INVISIBLE);
		m_tvExperienceImmediate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StartExperience();
			}
		});
		
		// 添加介绍图片
		GlobalUnit.m_strLanguage = GlobalUnit.getLocaleLanguage();
		// The Chinese images are used only when the stored locale string contains "zh-CN"; every
		// other locale gets the English set.
		boolean bChina = false;
		if(GlobalUnit.m_strLanguage.indexOf("zh-CN") != -1){
			bChina = true;
		}
		
		m_ivStudy = new ImageView[3];
		// Both id arrays hold exactly three entries, matching the three image views created here.
		for (int i = 0; i < m_ivStudy.length; i++) {
			m_ivStudy[i] = AddImageViewToLayOut(getContext(), m_sLayout, bChina?m_iStudyCNId[i]:m_iStudyENId[i], iViewWidth,
					iViewHeight - m_ivRoundHeight, 0, 0, 1);
		}
		
		// Starts the pager on the first page, matching the first dot that SetRoundPos(0) lights
		// below.
		m_sLayout.setToScreen(0);
		int imagewidth = 10;
		// Dots are 10 pixels wide and iHDistance apart, centered as a group: 30 covers the three
		// dot widths and 2 * iHDistance the two gaps. For example, width 720 with a 20-pixel gap
		// gives marginleft = (720 - 30 - 40) / 2 = 325, so the dots sit at x = 325, 355 and 385.
		int marginleft = (iViewWidth - 30 - iHDistance*2) / 2;
		// Centers the 10-pixel dots vertically in the strip: the strip's middle is iViewHeight -
		// m_ivRoundHeight / 2, and subtracting 5 (half a dot) puts each dot's center there.
		int iTopposition = iViewHeight - m_ivRoundHeight / 2 - 5;
		m_ivRound = new ImageView[3];
		for (int i = 0; i < m_ivRound.length; i++) {
			m_ivRound[i] = new ImageView(getContext());
			m_ivRound[i].setLayoutParams(new AbsoluteLayout.LayoutParams(imagewidth, imagewidth, (iHDistance + imagewidth) * i + marginleft, iTopposition));
			// SetRoundPos changes the alpha of this background to mark the current page.
			m_ivRound[i].setBackgroundResource(R.layout.background_info_listview);
			m_iStudyLayout.addView(m_ivRound[i]);
		}
		
		SetRoundPos(0);
	}
	
	/**
	 *立即体验
	 */
	void StartExperience() {
		// Acts only while the overlay is visible. It first resets the pager to page 0 and hides
		// the button, so the next opening starts at the beginning. It then restores the tab bar
		// and content that opening the overlay had hidden, plays the slide-out and hides the
		// overlay.
		if (m_iStudyLayout != null && m_iStudyLayout.getVisibility() == View.VISIBLE) {
			// 设置SCROLLLAYOUT出事状态为第一页
			if(m_sLayout != null){
				m_sLayout.snapToScreen(0);	// 切换静态 同步状态
				SetRoundPos(0);
				m_tvExperienceImmediate.setVisibility(View.INVISIBLE);
				System.out.println("m_sLayout.getCurScreen() = " +m_sLayout.getCurScreen());
			}
			
			// 显示底部Menu
			if(m_iBottomTabBar != null){
				m_iBottomTabBar.setVisibility(View.VISIBLE);
			}
			
			if (m_iBaseLayout != null) {
				m_iBaseLayout.setVisibility(View.VISIBLE);
			}
			
			m_iStudyLayout.startAnimation(slideRightOut);
			m_iStudyLayout.setVisibility(View.INVISIBLE);
		}
	}

	// 设置指示点状态
	public void SetRoundPos(int position) {
		// Makes the dot at position fully opaque (255) and dims the others to alpha 100 of 255. A
		// position outside 0..2 leaves every dot dimmed. invalidate redraws each dot with its new
		// alpha.
		for (int i = 0; i < m_ivRound.length; i ++) {
			if (i == position) {
				m_ivRound[i].getBackground().setAlpha(255);
			}
			else {
				m_ivRound[i].getBackground().setAlpha(100);
			}
			m_ivRound[i].invalidate();
		}
	}
	
	// 系统版本信息
	private void addSystemInfo(){
		// Rebuilds the system page from scratch with three titled sections, About, device and
		// local, each a fixed-height ListView inside a new ScrollView. The row order of this first
		// list matters, because the row click listener maps positions 0 to 3 to the introduction,
		// the store page, the backup confirmation and the restore.
		ArrayList<InformationItem> iAboutList = new ArrayList<InformationItem>();
		
		InformationItem iAboutItem = new InformationItem();
		iAboutItem.m_strName = getResources().getString(R.string.Information_Learn_Quickly);
		iAboutList.add(iAboutItem);
		
		InformationItem iAboutItem1 = new InformationItem();
		iAboutItem1.m_strName = getResources().getString(R.string.Information_Rate_The_App);
		iAboutList.add(iAboutItem1);
		
		InformationItem iAboutItem2 = new InformationItem();
		iAboutItem2.m_strName = getResources().getString(R.string.Configure_Account_User_Backup);
		iAboutList.add(iAboutItem2);

		InformationItem iAboutItem3 = new InformationItem();
		iAboutItem3.m_strName = getResources().getString(R.string.Information_Restore);
		iAboutList.add(iAboutItem3);
		
		// The device rows are created first and only added to the list below, depending on the
		// server type.
		ArrayList<InformationItem> iDeviceList = new ArrayList<InformationItem>();
		
		InformationItem iDeviceName = new InformationItem();
		iDeviceName.m_strName = getResources().getString(R.string.Information_Device_Name);

		InformationItem iDeviceID = new InformationItem();
		iDeviceID.m_strName = getResources().getString(R.string.Information_Device_No);
		
		InformationItem iDeviceHard = new InformationItem();
		iDeviceHard.m_strName = getResources().getString(R.string.Information_Hardware_version);
		
		InformationItem iDeviceMCU = new InformationItem();
		iDeviceMCU.m_strName =  getResources().getString(R.string.Information_MCU_Version);
		
		InformationItem iDeviceKernel = new InformationItem();
		iDeviceKernel.m_strName = getResources().getString(R.string.Information_Kernel_Version);
		
		InformationItem iDeviceSoft = new InformationItem();
		iDeviceSoft.m_strName = getResources().getString(R.string.Information_Firmware_Version);
		
		InformationItem iDeviceItem = new InformationItem();
		iDeviceItem.m_strName = getResources().getString(R.string.Information_Build_Date);
		
		//显示设备名称
		if (m_iParent.m_pServerHandle == null) {
			// With no handle, every device row keeps only its name and shows no value.
			iDeviceName.m_strContent = "";
			iDeviceID.m_strContent = "";
			iDeviceHard.m_strContent = "";
			iDeviceMCU.m_strContent = "";
			iDeviceKernel.m_strContent = "";
			iDeviceSoft.m_strContent = "";
			iDeviceItem.m_strContent = "";
		}
		else {
			iDeviceName.m_strContent = m_iParent.m_pServerHandle.getDeviceName();
			// Concatenating with "" turns the device ID into text whatever its type.
			iDeviceID.m_strContent = "" + m_iParent.m_pServerHandle.getDeviceID();
			iDeviceHard.m_strContent = m_iParent.m_pServerHandle.getDeviceHardVersion();
			iDeviceMCU.m_strContent = m_iParent.m_pServerHandle.getDeviceMCUVersion();
			iDeviceKernel.m_strContent = m_iParent.m_pServerHandle.getDeviceKernelVersion();
			iDeviceSoft.m_strContent = m_iParent.m_pServerHandle.getDeviceSoftwareVersion();
			iDeviceItem.m_strContent = m_iParent.m_pServerHandle.getDeviceBuildDate();
		}
		
		// Name, number and build date are always added, in that order. The four version rows
		// follow only for DVR3 or DVR4, giving 3 rows or 7.
		iDeviceList.add(iDeviceName);
		iDeviceList.add(iDeviceID);
		iDeviceList.add(iDeviceItem);
		
		if(m_iParent.m_pServerHandle != null && 
				(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3 ||
				 m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4))//C6或C8设备登录，显示全部
		{
			iDeviceList.add(iDeviceHard);
			iDeviceList.add(iDeviceMCU);
			iDeviceList.add(iDeviceKernel);
			iDeviceList.add(iDeviceSoft);
		}
		
		ArrayList<InformationItem> iLocalList = new ArrayList<InformationItem>();
		
		InformationItem iLocalItem = new InformationItem();
		iLocalItem.m_strName = getResources().getString(R.string.Information_Sys_Version);
		// The local rows show the phone's system version and this app's version, both taken from
		// GlobalUnit.
		iLocalItem.m_strContent = GlobalUnit.m_strPhoneVersion;
		
		iLocalList.add(iLocalItem);
		
		InformationItem iLocalItem1 = new InformationItem();
		iLocalItem1.m_strName = getResources().getString(R.string.Information_Software_Version);
		iLocalItem1.m_strContent = GlobalUnit.m_strVersionName;
		
		iLocalList.add(iLocalItem1);
		
		// m_iBaseLayout must already exist here. SetupLayout creates it before the first call.
		int iViewWidth = m_iBaseLayout.getLayoutParams().width;
		int iViewHeight = m_iBaseLayout.getLayoutParams().height;
		
		// 加载分割线
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.serverlist_item_line);
		
		// Removing the previous page first keeps ScrollViews from stacking on top of each other.
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
		}
		
		// 动态加载参数设置图
		int iTopPosition = iVDistance;
		
		// Rows go into an absolute layout inside a ScrollView. iTopPosition tracks the next free y
		// coordinate within it.
		ScrollView scroll = AddScrollViewToLayout(getContext(), m_iBaseLayout, iViewWidth, iViewHeight, 0, 0, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scroll, iViewWidth, iViewHeight, 0,  0);
		
		AddTextViewToLayOut(getContext(), layout,
				getResources().getString(R.string.Information_About), GlobalUnit.m_iScreenWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1).setTextSize(GlobalUnit.m_TextSize);

		iTopPosition += iTextViewHeight + iVDistance;
		
		// The list is made tall enough for all its rows: row height + 4 per row, minus count + 1.
		// For example, 4 rows with 80-pixel text give 84 * 4 - 5 = 331, so the list itself never
		// needs to scroll.
		m_pAboutView = AddListViewToLayout(getContext(), layout, 
				iControlWidth, 
				(iTextViewHeight + 4) * iAboutList.size() - (iAboutList.size() + 1), 
				iHDistance * 3, iTopPosition, 1);
		// The literal 00000000 is octal zero, so the cache color hint is 0, fully transparent.
		m_pAboutView.setBackgroundResource(R.layout.background_info_listview);
		m_pAboutView.setDividerHeight(1);
		m_pAboutView.setDivider(new BitmapDrawable(bitmap));
		m_pAboutView.setCacheColorHint(00000000);
		m_pAboutView.setSelector(R.layout.info_listview_shape);
		m_pAboutView.setOnItemClickListener(m_iListItemClick);
		
		InfoAdapter iAboutAdapter = new InfoAdapter(getContext(), iAboutList, true);
		m_pAboutView.setAdapter(iAboutAdapter);
		
		// The advance uses the full 84-pixel row pitch times the count plus two gaps. That is a
		// few pixels more than the list height (336 against 331 for 4 rows), so the next title
		// sits just below the list.
		iTopPosition += (iTextViewHeight + 4) * iAboutList.size() + iVDistance * 2;
		
		AddTextViewToLayOut(getContext(), layout,
			getResources().getString(R.string.Information_Device_info), iViewWidth, 
			iTextViewHeight, iHDistance, iTopPosition, 1).setTextSize(GlobalUnit.m_TextSize);
		
		iTopPosition += iTextViewHeight + iVDistance;

		// Both branches give the list height of their row count: 7 rows for DVR3 or DVR4,
		// otherwise a fixed 3 rows, where (h + 4) * 3 - 4 is the same formula for 3 rows.
		int i;
		if(m_iParent.m_pServerHandle != null && 
				(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3 ||
				 m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4))//C6或C8设备登录，显示全部
		{
			i = (iTextViewHeight + 4) * iDeviceList.size() - (iDeviceList.size() + 1);
		}
		else
		{
			i = (iTextViewHeight + 4) * 3 - 4;
		}

		m_pDeviceView = AddListViewToLayout(getContext(), layout, 
				iControlWidth, i, 
				iHDistance * 3, iTopPosition, 1);
		m_pDeviceView.setBackgroundResource(R.layout.background_info_listview);
		m_pDeviceView.setDividerHeight(1);
		m_pDeviceView.setDivider(new BitmapDrawable(bitmap));
		m_pDeviceView.setCacheColorHint(00000000);
		m_pDeviceView.setSelector(R.layout.info_listview_shape);
		m_pDeviceView.setOnItemClickListener(m_iListItemClick);

		// Passing false shows the value column and hides the arrow image on every row of this
		// list.
		InfoAdapter iDeviceAdapter = new InfoAdapter(getContext(), iDeviceList, false);
		m_pDeviceView.setAdapter(iDeviceAdapter);
		
		iTopPosition += iVDistance * 2 + i;
		
		AddTextViewToLayOut(getContext(), layout,
				getResources().getString(R.string.Information_Local_info), iViewWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1).setTextSize(GlobalUnit.m_TextSize);
		
		iTopPosition += iTextViewHeight + iVDistance;

		m_pLocalView = AddListViewToLayout(getContext(), layout, 
				iControlWidth, 
				(iTextViewHeight + 4) * iLocalList.size() - (iLocalList.size() + 1), 
				iHDistance * 3, iTopPosition, 1);
		m_pLocalView.setBackgroundResource(R.layout.background_info_listview);
		m_pLocalView.setDividerHeight(1);
		m_pLocalView.setDivider(new BitmapDrawable(bitmap));
		m_pLocalView.setCacheColorHint(00000000);
		m_pLocalView.setSelector(R.layout.info_listview_shape);
		m_pLocalView.setOnItemClickListener(m_iListItemClick);

		InfoAdapter iLocalAdapter = new InfoAdapter(getContext(), iLocalList, false);
		m_pLocalView.setAdapter(iLocalAdapter);
		
		iTopPosition += (iTextViewHeight + 4) * iLocalList.size() + iVDistance;

		// An empty text view placed after the last list adds one text height of space at the end
		// of the scroll content.
		AddTextViewToLayOut(getContext(), layout,
				"", iViewWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1);
	}
	
	/**
	 *网络状态列表
	 */
	void addNetworkInfo(){
		// Builds the DVR3 network page from m_iNetworkInfo, which ReplyDeviceData must have filled
		// before the handler calls this. All eleven rows go into one list, and the method ends by
		// hiding the progress view.
		ArrayList<InformationItem> iNetworkList = new ArrayList<InformationItem>();
		
		InformationItem iHttpItem = new InformationItem();
		iHttpItem.m_strName = getResources().getString(R.string.Information_Http_Port);
		iNetworkList.add(iHttpItem);
		
		InformationItem iServerItem = new InformationItem();
		iServerItem.m_strName = getResources().getString(R.string.Information_Server_Port);
		iNetworkList.add(iServerItem);
		
		InformationItem iNetworkItem = new InformationItem();
		iNetworkItem.m_strName =  getResources().getString(R.string.Information_Network_Addr);
		iNetworkList.add(iNetworkItem);
		
		InformationItem iSubmaskItem = new InformationItem();
		iSubmaskItem.m_strName = getResources().getString(R.string.Information_Subnet_Mask);
		iNetworkList.add(iSubmaskItem);
		
		InformationItem iGatewayItem = new InformationItem();
		iGatewayItem.m_strName = getResources().getString(R.string.Information_Gateway);
		iNetworkList.add(iGatewayItem);
		
		InformationItem iFirstDDNSItem = new InformationItem();
		iFirstDDNSItem.m_strName = getResources().getString(R.string.Information_Prefer_Domain_Name_Server);
		iNetworkList.add(iFirstDDNSItem);
		
		InformationItem iSecondDDNSItem = new InformationItem();
		iSecondDDNSItem.m_strName = getResources().getString(R.string.Information_Alternate_Domain_Name_Server);
		iNetworkList.add(iSecondDDNSItem);
		
		InformationItem iApprochItem = new InformationItem();
		iApprochItem.m_strName = getResources().getString(R.string.Information_Way_Of_Connect);
		iNetworkList.add(iApprochItem);
		
		InformationItem iStatusItem = new InformationItem();
		iStatusItem.m_strName = getResources().getString(R.string.Information_Connect_State);
		iNetworkList.add(iStatusItem);
		
		InformationItem iDDNSItem = new InformationItem();
		iDDNSItem.m_strName = getResources().getString(R.string.Information_Dynamic_Domain_Name_Service);
		iNetworkList.add(iDDNSItem);
		
		InformationItem iMACItem = new InformationItem();
		iMACItem.m_strName = getResources().getString(R.string.Information_MAC_Addr);
		iNetworkList.add(iMACItem);
		// Masking with 0xFFFF keeps the low 16 bits and prints them unsigned, so a port whose low
		// 16 bits are all ones shows as 65535 and not as a negative number.
		iHttpItem.m_strContent = "" + (m_iNetworkInfo.httpPort & 0xFFFF);
		iServerItem.m_strContent = "" + (m_iNetworkInfo.serverPort & 0xFFFF);
		// GlobalUnit.LongToIPString turns each numeric address field into display text.
		iNetworkItem.m_strContent = GlobalUnit.LongToIPString(m_iNetworkInfo.IP);
		iSubmaskItem.m_strContent = GlobalUnit.LongToIPString(m_iNetworkInfo.subMask);
		iGatewayItem.m_strContent = GlobalUnit.LongToIPString(m_iNetworkInfo.gateway);
		iFirstDDNSItem.m_strContent = GlobalUnit.LongToIPString(m_iNetworkInfo.DNS1);
		iSecondDDNSItem.m_strContent = GlobalUnit.LongToIPString(m_iNetworkInfo.DNS2);
		// Each flag is compared with 1; any other value selects the second string.
		iApprochItem.m_strContent = (m_iNetworkInfo.bDHCP == 1)?getResources().getString(R.string.Information_Dynamic_Access):getResources().getString(R.string.Information_Static_IP);
		iStatusItem.m_strContent = (m_iNetworkInfo.netstatus == 1)?getResources().getString(R.string.Information_Connected):getResources().getString(R.string.Information_Disconnected);
		iDDNSItem.m_strContent = (m_iNetworkInfo.bDDNS == 1)?getResources().getString(R.string.Information_Connected):getResources().getString(R.string.Information_Disconnected);
		// The MAC comes from the server handle, not from the network reply.
		iMACItem.m_strContent = m_iParent.m_pServerHandle.getDeviceMAC();
		
		int iViewWidth = m_iBaseLayout.getLayoutParams().width;
		int iViewHeight = m_iBaseLayout.getLayoutParams().height;
		
		// 加载分割线
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.serverlist_item_line);
		
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
		}
		
		// 动态加载参数设置图
		int iTopPosition = iVDistance;
		
		ScrollView scroll = AddScrollViewToLayout(getContext(), m_iBaseLayout, iViewWidth, iViewHeight, 0, 0, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scroll, iViewWidth, iViewHeight, 0,  0);

		m_pNetworkView = AddListViewToLayout(getContext(), layout, 
				iControlWidth, 
				(iTextViewHeight + 4) * iNetworkList.size() - (iNetworkList.size() + 1), 
				iHDistance * 3, iTopPosition, 1);
		m_pNetworkView.setBackgroundResource(R.layout.background_info_listview);
		m_pNetworkView.setDividerHeight(1);
		m_pNetworkView.setDivider(new BitmapDrawable(bitmap));
		m_pNetworkView.setCacheColorHint(00000000);
		m_pNetworkView.setSelector(R.layout.info_listview_shape);
		m_pNetworkView.setOnItemClickListener(m_iListItemClick);

		InfoAdapter iLocalAdapter = new InfoAdapter(getContext(), iNetworkList, false);
		m_pNetworkView.setAdapter(iLocalAdapter);
		
		iTopPosition += (iTextViewHeight + 4) * iNetworkList.size() + iVDistance;

		AddTextViewToLayOut(getContext(), layout,
				"", iViewWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1);
		
		HideProgressView(InfoViewLayout.this);
	}
	
	/**
	 * Builds the DVR4 network page from m_iDVR4NetworkInfo in three titled sections: general
	 * (first Ethernet entry only), DDNS and PPPoE. The general rows index ethernet[0], so the
	 * parsed reply must hold at least one entry.
	 */
	void addDVR4NetworkInfo(){
		ArrayList<InformationItem> iGeneralList = new ArrayList<InformationItem>();
		
		InformationItem iGeneralItem = new InformationItem();
		iGeneralItem.m_strName = getResources().getString(R.string.Information_DVR4_Network_Status);
		// A nicStatus of 1 selects the Disconnect string; any other value selects Connect.
		iGeneralItem.m_strContent = (m_iDVR4NetworkInfo.ethernet[0].nicStatus == 1)? 
				getResources().getString(R.string.Information_DVR4_Network_Status_Disconnect): 
				getResources().getString(R.string.Information_DVR4_Network_Status_Connect);
		iGeneralList.add(iGeneralItem);
		
		// When IPv4.enable is 1, the IPv4 fields are shown through new String. Otherwise the IPv6
		// address uses new String, while the IPv6 mask, gateway and DNS fields are concatenated
		// with "" to show their own string form.
		int bIPV4Enable = m_iDVR4NetworkInfo.ethernet[0].IPv4.enable;
		InformationItem iGeneralItem1 = new InformationItem();
		iGeneralItem1.m_strName = getResources().getString(R.string.Information_DVR4_Network_IP);
		iGeneralItem1.m_strContent = (bIPV4Enable == 1)?
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv4.IP):
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv6.IP);
		iGeneralList.add(iGeneralItem1);
		
		
		InformationItem iGeneralItem2 = new InformationItem();
		iGeneralItem2.m_strName = getResources().getString(R.string.Information_DVR4_Network_SubnetMask);
		iGeneralItem2.m_strContent = (bIPV4Enable == 1)?
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv4.subnetMask):
				 m_iDVR4NetworkInfo.ethernet[0].IPv6.subnetMask + "";
		iGeneralList.add(iGeneralItem2);
		
		InformationItem iGeneralItem3 = new InformationItem();
		iGeneralItem3.m_strName = getResources().getString(R.string.Information_DVR4_Network_Gateway);
		iGeneralItem3.m_strContent = (bIPV4Enable == 1)?
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv4.gateway):
				 m_iDVR4NetworkInfo.ethernet[0].IPv6.gateway + "";
		iGeneralList.add(iGeneralItem3);
		
		InformationItem iGeneralItem4 = new InformationItem();
		iGeneralItem4.m_strName = getResources().getString(R.string.Information_DVR4_Network_1st_DNS);
		iGeneralItem4.m_strContent = (bIPV4Enable == 1)?
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv4.preferredDNS):
				 m_iDVR4NetworkInfo.ethernet[0].IPv6.preferredDNS + "";
		iGeneralList.add(iGeneralItem4);
		
		InformationItem iGeneralItem5 = new InformationItem();
		iGeneralItem5.m_strName = getResources().getString(R.string.Information_DVR4_Network_2nd_DNS);
		iGeneralItem5.m_strContent = (bIPV4Enable == 1)?
				new String(m_iDVR4NetworkInfo.ethernet[0].IPv4.alternateDNS):
				 m_iDVR4NetworkInfo.ethernet[0].IPv6.alternateDNS + "";
		iGeneralList.add(iGeneralItem5);
		
		InformationItem iGeneralItem6 = new InformationItem();
		iGeneralItem6.m_strName = getResources().getString(R.string.Information_DVR4_Network_Multicast_Address);
		// The multicast address is shown whichever IP version is enabled.
		iGeneralItem6.m_strContent = new String(m_iDVR4NetworkInfo.multiCast.IP);
		iGeneralList.add(iGeneralItem6);
		
		InformationItem iGeneralItem7 = new InformationItem();
		iGeneralItem7.m_strName = getResources().getString(R.string.Information_DVR4_Network_Http_Port);
		// The same 0xFFFF masking as the DVR3 page shows the ports unsigned.
		iGeneralItem7.m_strContent = (m_iDVR4NetworkInfo.httpPort & 0xFFFF) + "";
		iGeneralList.add(iGeneralItem7);
		
		InformationItem iGeneralItem8 = new InformationItem();
		iGeneralItem8.m_strName = getResources().getString(R.string.Information_DVR4_Network_Data_Port);
		iGeneralItem8.m_strContent = (m_iDVR4NetworkInfo.dataPort & 0xFFFF) + "";
		iGeneralList.add(iGeneralItem8);
		
		InformationItem iGeneralItem9 = new InformationItem();
		iGeneralItem9.m_strName = getResources().getString(R.string.Information_DVR4_Network_MAC);
		iGeneralItem9.m_strContent = m_iParent.m_pServerHandle.getDeviceMAC();
		iGeneralList.add(iGeneralItem9);
		
		ArrayList<InformationItem> iDDNSList = new ArrayList<InformationItem>();
		InformationItem iDDNSItem = new InformationItem();
		iDDNSItem.m_strName = getResources().getString(R.string.Information_DVR4_Network_DDNS_Status);
		// DDNS enable 1 selects Available; any other value selects Unavailable.
		iDDNSItem.m_strContent = (m_iDVR4NetworkInfo.DDNS.enable == 1)? 
				getResources().getString(R.string.Information_DVR4_Network_DDNS_Status_Available) : 
				getResources().getString(R.string.Information_DVR4_Network_DDNS_Status_Unavailable) ;
		iDDNSList.add(iDDNSItem);
		
		InformationItem iDDNSItem1 = new InformationItem();
		iDDNSItem1.m_strName = getResources().getString(R.string.Information_DVR4_Network_DDNS_type);
		iDDNSItem1.m_strContent = new String(m_iDVR4NetworkInfo.DDNS.DDNSServer);
		iDDNSList.add(iDDNSItem1);
		
		InformationItem iDDNSItem2 = new InformationItem();
		iDDNSItem2.m_strName = getResources().getString(R.string.Information_DVR4_Network_DDNS_Server_URL);
		iDDNSItem2.m_strContent = new String(m_iDVR4NetworkInfo.DDNS.hostDomain);
		iDDNSList.add(iDDNSItem2);
		
		InformationItem iDDNSItem3 = new InformationItem();
		iDDNSItem3.m_strName = getResources().getString(R.string.Information_DVR4_Network_DDNS_Device_Domain);
		iDDNSItem3.m_strContent = new String(m_iDVR4NetworkInfo.DDNS.deviceURL);
		iDDNSList.add(iDDNSItem3);
		
		InformationItem iDDNSItem4 = new InformationItem();
		iDDNSItem4.m_strName = getResources().getString(R.string.Information_DVR4_Network_DDNS_Account);
		iDDNSItem4.m_strContent = new String(m_iDVR4NetworkInfo.DDNS.userName);
		iDDNSList.add(iDDNSItem4);
		
		// The PPPoE section has a single row, where usePPPoE 1 selects Enable and anything else
		// Disable.
		ArrayList<InformationItem> iPPPOEList = new ArrayList<InformationItem>();
		InformationItem iPPPOEItem = new InformationItem();
		iPPPOEItem.m_strName = getResources().getString(R.string.Information_DVR4_Network_PPPOE_IS_Enable);
		iPPPOEItem.m_strContent = (m_iDVR4NetworkInfo.ethernet[0].PPPoE.usePPPoE == 1)? 
				getResources().getString(R.string.Information_DVR4_Network_PPPOE_Enable) : 
				getResources().getString(R.string.Information_DVR4_Network_PPPOE_Disable) ;
		iPPPOEList.add(iPPPOEItem);
		
		int iViewWidth = m_iBaseLayout.getLayoutParams().width;
		int iViewHeight = m_iBaseLayout.getLayoutParams().height;
		
		// 加载分割线
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.serverlist_item_line);
		
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
		}
		
		// 动态加载参数设置图
		int iTopPosition = iVDistance;
		
		ScrollView scroll = AddScrollViewToLayout(getContext(), m_iBaseLayout, iViewWidth, iViewHeight, 0, 0, 1);
		AbsoluteLayout dvr4layout = AddOneABSLayout(getContext(), scroll, iViewWidth, iViewHeight, 0,  0);
		
		// Section titles are left-aligned white text. The general title starts 3 gaps from the
		// left, while the DDNS and PPPoE titles start 1 gap from the left.
		TextView iTextView = AddTextViewToLayOut(getContext(), dvr4layout,
				getContext().getString(R.string.Information_DVR4_Network_General), GlobalUnit.m_iScreenWidth, 
				iTextViewHeight, iHDistance * 3, iTopPosition, 1);
		iTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		iTextView.setTextSize(GlobalUnit.m_TextSize);
		iTextView.setTextColor(Color.WHITE);

		iTopPosition += iTextViewHeight + iVDistance;
		
		m_pDVR4GeneralView = AddListViewToLayout(getContext(), dvr4layout, 
				iControlWidth, (iTextViewHeight + 4) * iGeneralList.size() - (iGeneralList.size() + 1), 
				iHDistance * 3, iTopPosition, 1);
		m_pDVR4GeneralView.setBackgroundResource(R.layout.background_info_listview);
		m_pDVR4GeneralView.setDividerHeight(1);
		m_pDVR4GeneralView.setDivider(new BitmapDrawable(bitmap));
		m_pDVR4GeneralView.setCacheColorHint(00000000);
		m_pDVR4GeneralView.setSelector(R.layout.info_listview_shape);
		m_pDVR4GeneralView.setOnItemClickListener(m_iListItemClick);
		
		InfoAdapter iGeneralAdapter = new InfoAdapter(getContext(), iGeneralList, false);
		m_pDVR4GeneralView .setAdapter(iGeneralAdapter);
		
		// Skips past the general list and two gaps, measured with the full row pitch.
		iTopPosition += (iTextViewHeight + 4) * iGeneralList.size() + iVDistance * 2;
		
		iTextView = AddTextViewToLayOut(getContext(), dvr4layout,
			getContext().getString(R.string.Information_DVR4_Network_DDNS), GlobalUnit.m_iScreenWidth, 
			iTextViewHeight, iHDistance, iTopPosition, 1);
		iTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		iTextView.setTextSize(GlobalUnit.m_TextSize);
		iTextView.setTextColor(Color.WHITE);
		
		iTopPosition += iTextViewHeight + iVDistance;

		int i;
		// With a handle, the DDNS list height subtracts count - 1, so 5 rows at 80 pixels give 84
		// * 5 - 4 = 416. Without a handle it falls back to a fixed 3-row height.
		if(m_iParent.m_pServerHandle != null){
			i = (iTextViewHeight + 4) * iDDNSList.size() - (iDDNSList.size() - 1);
		}
		else{
			i = (iTextViewHeight + 4) * 3 - 4;
		}

		m_pDVR4DDNSView = AddListViewToLayout(getContext(), dvr4layout, 
				iControlWidth, i, 
				iHDistance * 3, iTopPosition, 1);
		m_pDVR4DDNSView.setBackgroundResource(R.layout.background_info_listview);
		m_pDVR4DDNSView.setDividerHeight(1);
		m_pDVR4DDNSView.setDivider(new BitmapDrawable(bitmap));
		m_pDVR4DDNSView.setCacheColorHint(00000000);
		m_pDVR4DDNSView.setSelector(R.layout.info_listview_shape);
		m_pDVR4DDNSView.setOnItemClickListener(m_iListItemClick);

		InfoAdapter iDDNSAdapter = new InfoAdapter(getContext(), iDDNSList, false);
		m_pDVR4DDNSView.setAdapter(iDDNSAdapter);
		
		iTopPosition += iVDistance * 2 + i;
		
		iTextView = AddTextViewToLayOut(getContext(), dvr4layout,
				getContext().getString(R.string.Information_DVR4_Network_PPPOE), GlobalUnit.m_iScreenWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1);
		iTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		iTextView.setTextSize(GlobalUnit.m_TextSize);
		iTextView.setTextColor(Color.WHITE);
		
		iTopPosition += iTextViewHeight + iVDistance;

		// The single-row PPPoE list is 84 - 2 = 82 pixels tall for 80-pixel text.
		m_pDVR4PPPOEView = AddListViewToLayout(getContext(), dvr4layout, 
				iControlWidth, (iTextViewHeight + 4) * iPPPOEList.size() - (iPPPOEList.size() + 1), 
				iHDistance * 3, iTopPosition, 1);
		m_pDVR4PPPOEView.setBackgroundResource(R.layout.background_info_listview);
		m_pDVR4PPPOEView.setDividerHeight(1);
		m_pDVR4PPPOEView.setDivider(new BitmapDrawable(bitmap));
		m_pDVR4PPPOEView.setCacheColorHint(00000000);
		m_pDVR4PPPOEView.setSelector(R.layout.info_listview_shape);
		m_pDVR4PPPOEView.setOnItemClickListener(m_iListItemClick);

		InfoAdapter iPPPOEAdapter = new InfoAdapter(getContext(), iPPPOEList, false);
		m_pDVR4PPPOEView.setAdapter(iPPPOEAdapter);
		
		iTopPosition += (iTextViewHeight + 4) * iPPPOEList.size() + iVDistance;

		AddTextViewToLayOut(getContext(), dvr4layout,
				"", GlobalUnit.m_iScreenWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1);
		
		// The DVR4 page is complete, so the progress view shown by QueryConfigureItem comes down.
		HideProgressView(InfoViewLayout.this);
	}
	
	/**
	 *用户信息列表
	 */
	void addUserView(){
		// Builds the users page from the reply stored for the current server type, one row per
		// user with the name on the left and the address on the right. Count stays 0 for any other
		// type, which leaves the list empty.
		int Count = 0;
		
		ArrayList<InformationItem> iUserList = new ArrayList<InformationItem>();
		
		// For DVR3, names are UTF-8 user bytes and addresses are numeric values converted to text.
		// For DVR4, both name and address are UTF-8 bytes. UTF-8 is always supported in Java, so
		// the catch only prints.
		try {
			// The handle is used without a null check. This path is reached only through the
			// handler after ReplyDeviceData, which also calls it.
			if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3){//C6设备连接
				Count = m_iClientInfo.length;
				for (int i = 0; i < Count; i++) {
					NET_CLIENT_INFO m_iCInfo = m_iClientInfo[i];
					InformationItem iUserItem = new InformationItem();
					iUserItem.m_strName = new String(m_iCInfo.User, "UTF-8");
					iUserItem.m_strContent = GlobalUnit.LongToIPString(m_iCInfo.IP);
					
					iUserList.add(iUserItem);
				}
			}
			else if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4){//C8设备连接
				Count = m_iDVR4ClientInfo.length;
				for (int i = 0; i < Count; i++) {
					DVR4_TVT_ONLINE_USERS info = m_iDVR4ClientInfo[i];
					InformationItem iUserItem = new InformationItem();
					iUserItem.m_strName = new String(info.name,"UTF-8");
					iUserItem.m_strContent = new String(info.networkAddr,"UTF-8");
					
					iUserList.add(iUserItem);
				}
			}
		} catch (UnsupportedEncodingException e1) { e1.printStackTrace();} 
		
		int iViewWidth = m_iBaseLayout.getLayoutParams().width;
		int iViewHeight = m_iBaseLayout.getLayoutParams().height;
		
		// 加载分割线
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.serverlist_item_line);
		
		if (m_iBaseLayout != null) {
			m_iBaseLayout.removeAllViews();
		}
		
		// 动态加载参数设置图
		int iTopPosition = iVDistance;
		
		ScrollView scroll = AddScrollViewToLayout(getContext(), m_iBaseLayout, iViewWidth, iViewHeight, 0, 0, 1);
		AbsoluteLayout layout = AddOneABSLayout(getContext(), scroll, iViewWidth, iViewHeight, 0,  0);

		// The list height uses Count rows with the same row-pitch formula as the other pages.
		m_pUserView = AddListViewToLayout(getContext(), layout, 
				iControlWidth, 
				(iTextViewHeight + 4) * Count - (Count + 1), 
				iHDistance * 3, iTopPosition, 1);
		m_pUserView.setBackgroundResource(R.layout.background_info_listview);
		m_pUserView.setDividerHeight(1);
		m_pUserView.setDivider(new BitmapDrawable(bitmap));
		m_pUserView.setCacheColorHint(00000000);
		m_pUserView.setSelector(R.layout.info_listview_shape);
		m_pUserView.setOnItemClickListener(m_iListItemClick);

		InfoAdapter iLocalAdapter = new InfoAdapter(getContext(), iUserList, false);
		m_pUserView.setAdapter(iLocalAdapter);
		
		iTopPosition += (iTextViewHeight + 4) * Count + iVDistance;

		AddTextViewToLayOut(getContext(), layout,
				"", iViewWidth, 
				iTextViewHeight, iHDistance, iTopPosition, 1);
		
		HideProgressView(InfoViewLayout.this);
	}
	
	/**
	 * Entry point for device replies. It picks the format by server type and reply code,
	 * deserializes the payload into a field, and only then posts the matching message. Posting
	 * after the write means the handler's builder reads the new data, and the views are rebuilt in
	 * handleMessage, not inside this call.
	 */
	public void ReplyDeviceData(int iReplyIndex, byte[] pData, int length) {
		ServerTool m_util = null;
		int iUserNum = 0;
		
		if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3){//C6设备连接返回
			// DVR3 reply code 393223 is parsed as one network status record starting at offset 0.
			if (iReplyIndex == 393223) {
				try {
					m_iNetworkInfo = NETWORK_STATUS_INFO.deserialize(pData, 0);
					handler.sendEmptyMessage(INFORMATION_NETWORK);
				} catch (IOException e) {e.printStackTrace();}
			}
			else if (iReplyIndex == 393219) {
				// DVR3 reply code 393219 starts with a 4-byte user count read by bytes2int,
				// followed by fixed-size records back to back from offset 4. If a record took 72
				// bytes, three users would be read at offsets 4, 76 and 148.
				m_util = new ServerTool();
				iUserNum = m_util.bytes2int(pData); 
				int iCount = NET_CLIENT_INFO.GetStructSize();
				m_iClientInfo = new NET_CLIENT_INFO[iUserNum];
				
				try {
					for (int i = 0; i < iUserNum; i++) {
						m_iClientInfo[i] = NET_CLIENT_INFO.deserialize(pData, i * iCount + 4);
					}
					
					// The message is sent only after every record parses. If any record throws an
					// IOException, the exception is printed, no message is sent, and the page and
					// its progress view stay as they were.
					handler.sendEmptyMessage(INFORMATION_USERS);
				} catch (IOException e) {e.printStackTrace();}
			}
		}
		else if (m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4) {//C8设备连接返回
			// DVR4 reply code 70 is one network status record from offset 0. Code 71 is a list of
			// online users.
			if (iReplyIndex == 70) {
				try {
					m_iDVR4NetworkInfo = DVR4_TVT_NETWORK_STATUS.deserialize(pData, 0);
					handler.sendEmptyMessage(INFORMATION_NETWORK);
				} catch (IOException e) {e.printStackTrace();
				}
			}
			else if (iReplyIndex == 71) {
                // The DVR4 user count comes from the payload length. Integer division drops any
                // trailing partial record: 250 bytes of 100-byte records give 2 users, read at
                // offsets 0 and 100.
                int userNum = length / DVR4_TVT_ONLINE_USERS.GetStructSize();
                m_iDVR4ClientInfo = new DVR4_TVT_ONLINE_USERS[userNum];
                int offset = 0;
                try {
                    for (int i = 0; i < userNum; i++) {
                    	m_iDVR4ClientInfo[i] = DVR4_TVT_ONLINE_USERS.deserialize(pData, offset);
                        offset += DVR4_TVT_ONLINE_USERS.GetStructSize();
                    }
                    handler.sendEmptyMessage(INFORMATION_USERS);
				} catch (IOException e) {e.printStackTrace();}
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this view. Every
	 * page rebuilt from a reply therefore runs on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			DoHandleMessage(message);
		}
	};
	
	/**
	 * Maps message codes to page builders. The network code picks the DVR3 or DVR4 builder by
	 * server type, and for any other type it builds nothing. The users code always builds the
	 * users page.
	 */
	void DoHandleMessage(Message message) {
		switch(message.what) {
		case INFORMATION_NETWORK:
			if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3){//C6设备登录，显示C6网络信息
				addNetworkInfo();
			}else	if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4){//C8设备登录，显示C8网络信息
				addDVR4NetworkInfo();
			}
			break;

		case INFORMATION_USERS:
			addUserView();
			break;

		// The disconnect code shows the offline message box and leaves the page unchanged.
		case INFORMATION_SOCKET_DISCONNECT:
			ShowMessageBox(getContext(), getResources().getString(R.string.Information_Device_Offline));
			break;

		default:
			break;
		}
	}
	
	//---------------------------监听器----------------------------
	// MenuBar 监听器
	CMSMenuBar.OnTabClickedListener m_iMenuBarClick = new CMSMenuBar.OnTabClickedListener() {  
		@Override
		public void onClick(QTab tab) {
			// Clicking the current tab again does nothing. A switch clears the content first, so
			// the old page is not visible while network or users data is requested. m_iMenuID must
			// be updated before QueryConfigureItem, because that method dispatches on it.
			int tag = (Integer)tab.getTag();
			if (m_iMenuID !=tag) {
				if (m_iBaseLayout != null) {
					m_iBaseLayout.removeAllViews();
				}
				m_iMenuID = tag;
				QueryConfigureItem();
			}
		}
    };
    
	// ListView 监听器
 	OnItemClickListener m_iListItemClick = new OnItemClickListener(){ 
 		@Override
 		public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
 			// Clears the highlight on every attached row of each list on the current page, then
 			// highlights the tapped row. getChildCount covers only rows currently attached, and
 			// setBackgroundColor(00000000) sets color 0, which is transparent.
 			if (m_iMenuID == INFORMATION_SYSTEM) {
				for (int i = 0; i < m_pAboutView.getChildCount(); i++) {
					m_pAboutView.getChildAt(i).setBackgroundColor(00000000);
				}
				for (int i = 0; i < m_pDeviceView.getChildCount(); i++) {
					m_pDeviceView.getChildAt(i).setBackgroundColor(00000000);
				}
				for (int i = 0; i < m_pLocalView.getChildCount(); i++) {
					m_pLocalView.getChildAt(i).setBackgroundColor(00000000);
				}
			}
			else if (m_iMenuID == INFORMATION_NETWORK) {
				
				if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3){//C6设备登录，显示C6网络信息
					for (int i = 0; i < m_pNetworkView.getChildCount(); i++) {
						m_pNetworkView.getChildAt(i).setBackgroundColor(00000000);
					}
				}
				else if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4){//C8设备登录，显示C8网络信息
					for (int i = 0; i < m_pDVR4GeneralView.getChildCount(); i++) {
						m_pDVR4GeneralView.getChildAt(i).setBackgroundColor(00000000);
					}
					for (int i = 0; i < m_pDVR4DDNSView.getChildCount(); i++) {
						m_pDVR4DDNSView.getChildAt(i).setBackgroundColor(00000000);
					}
					for (int i = 0; i < m_pDVR4PPPOEView.getChildCount(); i++) {
						m_pDVR4PPPOEView.getChildAt(i).setBackgroundColor(00000000);
					}
				}
			}
			else if (m_iMenuID == INFORMATION_USERS) {
				for (int i = 0; i < m_pUserView.getChildCount(); i++) {
					m_pUserView.getChildAt(i).setBackgroundColor(00000000);
				}
			}

			view.setBackgroundResource(R.drawable.select_bg);

			// Only rows of the About list trigger actions; rows of other lists are only
			// highlighted.
			if (parent == m_pAboutView) {
				if (position == 0) {  //引导界面引导
					if (m_iStudyLayout != null) {
						// Opening the overlay shows it with the slide-in animation, resets it to
						// page 0 and hides the tab bar and content beneath it. StartExperience
						// undoes each of these steps.
						m_iStudyLayout.setVisibility(View.VISIBLE);
						m_iStudyLayout.startAnimation(slideLeftIn);
						
						// 设置SCROLLLAYOUT出事状态为第一页
						if(m_sLayout != null){
							m_sLayout.setToScreen(0);
							SetRoundPos(0);
						}
						
						// 隐藏底部Menu
						if(m_iBottomTabBar != null){
							m_iBottomTabBar.setVisibility(View.INVISIBLE);
						}
						
						if (m_iBaseLayout != null) {
							m_iBaseLayout.setVisibility(View.INVISIBLE);
						}
					}
				}
				else if (position == 1) {//评价应用
					// Opens the store listing with an ACTION_VIEW intent, started through
					// m_iParent.m_iParent.
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.beldevo");   
					Intent it = new Intent(Intent.ACTION_VIEW, uri);   
					m_iParent.m_iParent.startActivity(it);				
				}
				else if (position == 2) { //手机备份
					// The backup runs only after confirmation: the dialog is tagged with
					// INFORMATION_BACKUP and answered in ChooseAlertDialog_Positive_Clicked.
					ShowChooseAlertDialog(getContext(), getResources().getString(R.string.Information_Sure_To_Backup), INFORMATION_BACKUP);
				}
				else if (position == 3) { //手机还原
					// The restore row calls the parent at once, with no confirmation dialog.
					m_iParent.RestoreDevice();
				}
			}
		}
	};
	
	/**
	 * 滚动栏回调函数
	 */
	@Override
	public void ScrollToScreen(int index) {
		// Called by the pager on each page change. The dots follow the index, and the button shows
		// only on index 2, the last of the three pages.
		SetRoundPos(index);
		
		if (index == 2) {
			m_tvExperienceImmediate.setVisibility(View.VISIBLE);
		}
		else {
			m_tvExperienceImmediate.setVisibility(View.INVISIBLE);
		}
	}
	
	// Choose Dialog 监听器
	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
		// Only the backup code acts; any other button code is ignored.
		if (whichButton == INFORMATION_BACKUP) {
			m_iParent.BackupDevice();
		}
	}
	
	// 结构体
	class InformationItem {
		/**
		 * One row's label and value. Both default to "", so a row whose value is never set shows a
		 * blank value column.
		 */
		public String m_strName = "";
		public String m_strContent = "";
	}
	
	// Adapter
	class InfoAdapter extends BaseAdapter {
		private ArrayList<InformationItem> m_iInfomationItem = null;
		private boolean m_bAboutView = false;
		private Context m_Context = null;
		/**
		 * The arrow image is 20x32 on a 1280x800 reference screen and is scaled in the
		 * constructor. A 1920x1200 screen gives 20 * 1920 / 1280 = 30 by 32 * 1200 / 800 = 48.
		 */
		private int iImageWidth = 20;
		private int iImageHeight = 32;

		/**
		 * Keeps the caller's list itself, so the adapter shows whatever that list holds when the
		 * rows are bound.
		 */
		public InfoAdapter(Context context, ArrayList<InformationItem> items, boolean bAbout) {
			m_Context = context;
			m_iInfomationItem = items;
			m_bAboutView = bAbout;
			iImageWidth = iImageWidth * GlobalUnit.m_iScreenWidth / 1280;
			iImageHeight = iImageHeight * GlobalUnit.m_iScreenHeight / 800;
		}

		@Override
		public int getCount() {
			// The row count and the item lookup both come from the held list.
			return m_iInfomationItem.size();
		}

		@Override
		public Object getItem(int position) {
			return m_iInfomationItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are simply the row positions.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InfoTag tag;
			System.out.println("position == " + position);
			
			// A row is built only when no recycled view is given. The name column is
			// iTextViewWidth wide at x 0, the right-aligned value column fills the rest up to
			// iControlWidth, and the arrow sits two image widths in from that edge, vertically
			// centered. For example, iControlWidth 600 with a 30x48 image in an 80-pixel row puts
			// the arrow at (540, 16). The InfoTag stored on the view lets recycled rows reuse
			// these views.
			if (convertView == null) {
				AbsoluteLayout layout = new AbsoluteLayout(m_Context);

				tag = new InfoTag();
				tag.m_pNameView = AddTextViewToLayOut(m_Context, layout, "", 
						iTextViewWidth, iTextViewHeight, 0, 0, 1);
				tag.m_pNameView.setGravity (Gravity.CENTER_VERTICAL);
				tag.m_pNameView.setTextColor(Color.BLACK);
				tag.m_pNameView.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.m_pNameView.setPadding(iHDistance, 0, 0, 0);
				tag.m_pNameView.setSingleLine();
				// TruncateAt.valueOf("END") yields END, so overlong single-line text is cut with
				// an ellipsis at its end.
				tag.m_pNameView.setEllipsize(TruncateAt.valueOf("END"));

				tag.m_pContentView = AddTextViewToLayOut(m_Context, layout, "", 
						iControlWidth - iTextViewWidth, iTextViewHeight, 
						iTextViewWidth, 0, 1);
				tag.m_pContentView.setGravity (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				tag.m_pContentView.setTextColor(Color.rgb(72,86,176));
				tag.m_pContentView.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.m_pContentView.setPadding(0, 0, iHDistance, 0);
				tag.m_pContentView.setSingleLine();
				tag.m_pContentView.setEllipsize(TruncateAt.valueOf("END"));
				
				tag.m_pOpenView = new ImageView(m_Context);
				tag.m_pOpenView.setLayoutParams(new AbsoluteLayout.LayoutParams(
						iImageWidth, iImageHeight, iControlWidth - iImageWidth *2, (iTextViewHeight - iImageHeight)/2));
				tag.m_pOpenView.setBackgroundResource(R.drawable.about_open);
				layout.addView(tag.m_pOpenView);

				convertView = layout;
				convertView.setTag(tag);
			}

			tag = (InfoTag) (convertView.getTag());
			InformationItem item = m_iInfomationItem.get(position);

			// About rows show the arrow and hide the value, and every other list does the reverse.
			// Visibility is set on each bind, so recycled row views always match their adapter.
			if (m_bAboutView) {
				tag.m_pOpenView.setVisibility(ImageView.VISIBLE);
				tag.m_pContentView.setVisibility(TextView.INVISIBLE);
			}
			else {
				tag.m_pOpenView.setVisibility(ImageView.INVISIBLE);
				tag.m_pContentView.setVisibility(TextView.VISIBLE);
			}
			
			tag.m_pNameView.setText(item.m_strName);
			tag.m_pContentView.setText(item.m_strContent);

			return convertView;
		}

		/**
		 * Holds a row's three child views, stored as the row view's tag.
		 */
		class InfoTag {
			public TextView m_pNameView = null;
			public TextView m_pContentView = null;
			public ImageView m_pOpenView = null;
		}
	}
}
