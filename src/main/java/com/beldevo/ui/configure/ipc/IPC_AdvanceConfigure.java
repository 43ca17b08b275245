/*
 * Builds and runs a five-screen administration panel for a connected device: users, IP/MAC
 * filtering, backup and restore, reboot and firmware upgrade, switched by a bottom tab bar.
 * m_ChildType records which screen is shown. Each screen change shows a progress view and calls
 * QueryConfigureItem, which asks m_iParent for the configuration items that screen needs. Replies
 * reach Base_QueryConfigureParams, are split per item and decoded by OnConfigureCommand into
 * member fields; a Handler message then hides the progress view and rebuilds that screen from
 * those fields. Saving packs edited fields back into one block head, a run of item heads and their
 * payloads in the same order, and hands the buffer to m_iParent. The same format is written to and
 * read from backup files, and an upgrade package is streamed in numbered chunks from a worker
 * thread, paced by the progress value set through setM_iUpgradePercent.
 */
package com.beldevo.ui.configure.ipc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.server.newipc.NCFG_ITEM_HEAD;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.BasicIPUI;
import com.beldevo.skin.BasicMacUI;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.CMSMenuBar.QTab;
import com.beldevo.skin.DropView;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.storage.StorageCheck;
import com.beldevo.storage.StoragePath;
import com.beldevo.ui.configure.BaseConfigure;
import com.beldevo.ui.configure.dvr3.ComboItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Relies on BaseConfigure for the Add*ToLayout view helpers, the message and progress dialogs,
 * DEFAULT_BOTTOM_BTN_HEIGHT and the m_iParent link through which every request and save reaches
 * the device.
 */
public class IPC_AdvanceConfigure extends BaseConfigure {

	// define member variable
	private int m_iViewWidth = 0; // 当前界面容器的宽度
	private int m_iViewHeight = 0; // 当前界面容器的高度

	private ServerTool m_util = null; // 字节流转换工具类的引用
	
	private int m_ChildType = 0; // 当前子界面的类型
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds this
	 * view. Work done elsewhere, such as the upgrade worker thread, reaches the UI only by posting
	 * message codes to it, and DoHandleMsg does the actual view changes.
	 */
	private Handler m_Handle = null;
	
	private CMSMenuBar			m_iBottomTabBar = null;			// 底部按钮导航条的引用

	// 五个配置界面的布局
	private BaseAbsoluteLayout  m_UserConfigureLayout = null;
	private BaseAbsoluteLayout  m_SecurityConfigureLayout = null;
	private BaseAbsoluteLayout  m_BackupAndRecoverLayout = null;
	private BaseAbsoluteLayout  m_RestartDeviceLayout = null;
	private BaseAbsoluteLayout  m_UpgradeLayout = null;

	// 用户配置界面中的成员变量定义
	private ListView		    m_lvUserConfigure = null;		// 用户列表容器的引用
	private int				    m_iSelectedUserConfigureItem = 0;	// 用户配置用户列表中当前选中的项
	private BaseAdapter		    m_userconfigureadapter = null;			// 用户列表容器的适配器引用
	/**
	 * Sized from the length of the item 265 reply, one slot per record the device holds. Saving
	 * always serializes every slot, including empty ones, so the array length must stay equal to
	 * m_iUserMaxNum.
	 */
	private NCFG_INFO_USER[]	m_userArray = null;				// 用户数组
	/**
	 * Indexed directly by a user's group value. Index 1 is manager, 2 is advanced user and 4 is
	 * normal user, matching the values offered by the add-user drop-down; 0 and 3 map to blank
	 * text.
	 */
	private String[]            m_strUserType = new String[] {"", 
															  getContext().getString(R.string.IPCConfigure_User_Config_Manager), 
															  getContext().getString(R.string.IPCConfigure_User_Config_Advance_User), 
															  "", 
															  getContext().getString(R.string.IPCConfigure_User_Config_Normal_User)}; // 用户类型的描述
	/**
	 * Holds the same NCFG_INFO_USER objects as m_userArray, not copies, because
	 * ParseUserNameAndPassword adds the array elements themselves. Editing bytes through the list
	 * therefore also changes the array entries.
	 */
	ArrayList<NCFG_INFO_USER>   m_userlist = new ArrayList<NCFG_INFO_USER>(); // 当前用户的列表
	/**
	 * Derived in OnConfigureCommand as the item length divided by one user record's size. The add
	 * button also uses it as the limit on list size.
	 */
	private int					m_iUserMaxNum = 0;              // 可设置的最多用户范围数量
	/**
	 * Both limits stay 0 until items 3619 and 3620 have been decoded. 0 is also the signal
	 * QueryConfigureItem uses to request them, and the add-user screen attaches no length filter
	 * while they are 0.
	 */
	private int                 m_iDevUserNameMaxLen = 0;       // 用户名最大长度
	private int                 m_iDevUserPWDMaxLen = 0;	    // 密码的最大长度

	private EditText		    m_etUserNameAdd = null;			    // "新增用户"子界面中的用户名输入框的引用
	private EditText			m_etPwdAdd = null;				    // "新增用户"子界面中的密码输入框的引用
	private EditText		    m_etConfirmPWDAdd = null;		    // "新增用户"子界面中的确认密码输入框的引用
	private DropView			m_dvUserTypeAdd = null;		        // "新增用户"子界面中的用户类型的下拉框
	private UICheckBox		    m_ckbBindMAcAdd = null;			    // "新增用户"子界面中的绑定MAC的复选按钮的引用
	private BasicMacUI          m_macuiMacAdd = null;              // "新增用户"子界面中的绑定MAC地址框

	private UICheckBox		    m_ckbModifyPWD = null;			    // "修改用户"子界面中的修改密码的复选按钮的引用
	private EditText			m_etUserNameModify = null;		    // "修改用户"子界面中的用户名输入框的引用
	private EditText			m_etPwdModify = null;				// "修改用户"子界面中的密码输入框的引用
	private EditText			m_etNewPWDModify = null;   		    // "修改用户"子界面中的新密码输入框的引用
	private EditText			m_etConfirmPWDModify = null;   		// "修改用户"子界面中的确认密码输入框的引用
	private UICheckBox		    m_ckbBindMAcModify = null;		    // "修改用户"子界面中的绑定MAC的复选按钮的引用
	private BasicMacUI          m_macuiMacModify = null;           // "修改用户"子界面中的绑定MAC地址框

	// 安全配置界面中的成员变量定义
	private UICheckBox          m_ckbIPAddrFilterEnable = null;     // IP过滤的复选按钮的引用
	private   RadioGroup 		m_IPRadioGroup = null; 			    // IP地址拒绝/允许地址的单选容器
	private   RadioButton 		m_rbRefuseFollowIPAddr = null; 	    // 拒绝的单选按钮
	private   RadioButton 		m_rbAllowFollowIPAddr = null; 	    // 允许的单选按钮
	private   ScrollView        m_svSecurityConfigure = null;       // 安全配置的滚动界面容器
	private BasicIPUI           m_ipuiSecurityCFGIPAddr = null;     // 安全配置中的IP地址框
	private int[]               m_iSecurityCFGIPAddr = new int[4];  // IP过滤的IP地址数据数组
	private UICheckBox          m_ckbMACAddrFilterEnable = null;    // Mac过滤的复选按钮的引用
	private   RadioGroup 		m_MACRadioGroup = null; 			// mac地址拒绝/允许地址的单选容器
	private   RadioButton 	    m_rbRefuseFollowMACAddr = null;     // 拒绝的单选按钮
	private   RadioButton 		m_rbAllowFollowMACAddr = null; 		// 允许的单选按钮
	private BasicMacUI          m_macuiSecurityCFGMACAddr = null;   // 安全配置中的MAC地址框
	private int                 m_iIPMaxNum = 0;                    // 可设置的最多IP地址范围数量
	private int                 m_iMacMaxNum = 0;                   // 可设置的最多MAC地址范围数量
	private int                 m_iIPEnable = 0;                    // IP地址过滤/允许 使能
	private int                 m_iMacEnable = 0;                   // mac地址过滤/允许 使能
	private int                 m_iIPMode = 0;                      // IP地址过滤/允许 的方式
	private int                 m_iMacMode = 0;                     // mac地址过滤/允许 的方式
	/**
	 * Non-empty IP entries are kept packed at indices 0 to m_IpAddrCount - 1, in the same order as
	 * m_SecurityIPAddrList. The add and delete handlers keep that packing, and the save path
	 * serializes the whole array.
	 */
	private NCFG_INFO_FILT_IP[] m_filtIPArray = null;               // 过滤IP地址数组
	/**
	 * Kept packed the same way as m_filtIPArray, with live MAC entries first, in the order shown
	 * in m_SecurityMACAddrList.
	 */
	private MAC[]               m_macArray = null;                  // 过滤MAC地址数组
	private ArrayList<TextView> m_SecurityIPTextList = new ArrayList<TextView>(); // 安全配置IP地址文本输入框的列表
	private ArrayList<TextView> m_SecurityMACTextList = new ArrayList<TextView>(); // 安全配置MAC地址文本输入框的列表
	private Button              m_btnAddIP = null;                  // 添加IP地址按钮的引用
	private Button              m_btnDeleteIP = null;               // 删除IP地址按钮的引用
	private Button              m_btnAddMAC = null;                 // 添加MAC地址按钮的引用
	private Button              m_btnDeleteMAC = null;              // 删除MAC地址按钮的引用
	/**
	 * Counts the non-empty entries found when the security screen was built. Add and delete keep
	 * it equal to the IP list size, and it is the array slot where the next added address is
	 * written.
	 */
	private int                 m_IpAddrCount = 0;                  // ip地址的个数
	private int                 m_MacAddrCount = 0;                 // MAC地址的个数
	private BaseAbsoluteLayout  m_SecurityIPLayout = null;          // IP的滚动区域
	private ListView            m_lvIPAddr = null;                  // IP地址列表的引用
	private ListView            m_lvMacAddr = null;                  // MAC地址列表的引用
	private int				    m_iSelectedIPItem = 0;	            // IP地址配置IP地址列表中当前选中的项
	private int				    m_iSelectedMacItem = 0;	            // IP地址配置Mac地址列表中当前选中的项
	/**
	 * Dotted or colon-separated display strings. Position i here always describes array slot i of
	 * the matching filter array, which is why delete removes the same index from both.
	 */
	private ArrayList<String>   m_SecurityIPAddrList = new ArrayList<String>(); // 地址列表
	private ArrayList<String>   m_SecurityMACAddrList = new ArrayList<String>(); // 地址列表
	/**
	 * These two constants are passed to IPAndMacItemAdaper so one adapter class can tell whether
	 * to compare rows with m_iSelectedIPItem or with m_iSelectedMacItem.
	 */
	private final int           m_iIPAddrAdapter = 0;               // IP地址列表的适配器0
	private final int           m_iMacAddrAdapter = 1;              // MAC地址列表的适配器1
	private BaseAdapter		    m_IPAddrAdapter = null;			    // IP地址列表容器的适配器引用
	private BaseAdapter		    m_MacAddrAdapter = null;			// MAC地址列表容器的适配器引用

	// 备份与恢复配置界面中的成员变量定义
	private DecimalFormat 		m_dformat = new DecimalFormat("00");		// 数字格式转换对象
	/**
	 * Built in stages: the export button sets the storage root and creates the folders, and the
	 * save button on the export screen appends the file name. WriteConfigIntoFile then uses the
	 * full path.
	 */
	private String              m_strSaveConfigPath = "";               // 当前保存配置文件的路径
	private FileBrowserView     m_FileBackupBrowserView = null;         // 配置参数导入/导出路径控件
	private FileBrowserView     m_FileUpgradeBrowserView = null;        // 升级包路径控件
	private DropView            m_dvBackupType = null;                  // 备份类型的下拉框
	private UICheckBox          m_ckbUserConfigure = null;              // "用户配置"的选择框
	private UICheckBox          m_ckbNetworkConfigure = null;           // "网络配置"的选择框
	private EditText            m_etFileName = null;                    // 导出配置文件的文件名输入框
	/**
	 * These codes double as message-box ids, so the dialog's positive-click callback can tell
	 * which export result was shown. They are kept clear of 0–4, which DoHandleMsg reads as screen
	 * types.
	 */
	private final int           EXPORT_CONFIG_SUCCEED = 20;             // 导出配置文件成功
	private final int           EXPORT_CONFIG_FAILURE = 21;             // 导出配置文件失败
	
	private final int           SHOW_UPGRADE_RECEIVE_PROGESSBAR = 22;   // 显示接收升级包进度条
	private final int           HIDE_UPGRADE_RECEIVE_PROGESSBAR = 23;   // 隐藏收升级包进度条
	private final int           SHOW_UPGRADING_PROGESSBAR = 24;         // 显示正在升级的进度条
	private final int           HIDE_UPGRADING_PROGESSBAR = 25;         // 隐藏正在升级的进度条
	private final int           UPGRADE_SUCCEED = 26;                   // 升级成功!
	
	/**
	 * Holds the package with its trailing device-type record already removed. UpgradeSendData
	 * reads it in 100 slices.
	 */
	private byte[]              m_byteUpdateBuffer = null;              // 需要升级的数据缓冲区
	/**
	 * Written from outside through setM_iUpgradePercent and polled by the upgrade worker thread,
	 * which sends the next chunk only when this value catches up.
	 */
	private int                 m_iUpgradePercent = 0;                  // 当前升级进度
	private ProgressBar         m_pbUpgradeReceiveData = null;          // 升级接收数据的进度
	private TextView            m_pbUpgradeReceiveDataText = null;      // 升级进度的文本显示
	private ProgressBar         m_pbUpgrading = null;                   // 正在升级流逝进度
	private TextView            m_pbUpgradingText = null;                   // 正在升级流逝进度条的数据

	/**
	 * The Handler is the only bridge back to the UI. Every screen rebuild goes through DoHandleMsg
	 * rather than being called straight from a reply.
	 */
	public IPC_AdvanceConfigure(final Context context) {
		super(context);

		m_Handle = new Handler() {
			@Override
			public void handleMessage(Message message) {
				DoHandleMsg(message);
			}
		};
	}

	@Override
	public void SetupLayout() {

		// The container must already have explicit LayoutParams. The width and height are read
		// once here and reused by every screen layout built later.
		this.m_iViewWidth = this.getLayoutParams().width;
		this.m_iViewHeight = this.getLayoutParams().height;

		m_util = new ServerTool(); // 字节流转换工具类的引用初始化

		// 添加底部五个按钮到容器
		this.AddBottomItemButtons();
		
		m_ChildType = 0;
		// The progress view stays up until DoHandleMsg receives the message for screen 0, which is
		// posted only after the user item has been decoded.
		ShowProgressView(getContext(), this, m_iViewWidth , m_iViewHeight, 0, 0);
		QueryConfigureItem(false);
		
	}

	@Override
	public void DefaultResponse() {
	}

	/**
	 * Only the user screen (0) and the security screen (1) have anything to save. The backup,
	 * reboot and upgrade screens act at once through their own buttons, so a save there does
	 * nothing.
	 */
	@Override
	public void SaveResponse() {
		if (m_ChildType == 0) // 当前为"用户配置子界面"
		{
			// 保存用户配置中的所有用户
			this.UserConfigureSaveResponse();
		} else if (m_ChildType == 1) {
			this.SecurityConfigureSaveResponse();
		} else if (m_ChildType == 2 || m_ChildType == 3 || m_ChildType == 4 || m_ChildType == 5) {
		} else {
		}
	}

	public void AddBottomItemButtons() {

		// Each of the five tabs gets an equal integer share of the width, and the bar is centred
		// on the leftover. For example, a width of 803 gives tabs of 160, a bar of 800 and a left
		// offset of 1.
		int                     iTabWidth = m_iViewWidth / 5;
		int                     iTabHeight = DEFAULT_BOTTOM_BTN_HEIGHT;
		// 底部按钮区域容器
		int itop = m_iViewHeight - iTabHeight;
		AbsoluteLayout naviLayout = AddOneABSLayout(getContext() , this , m_iViewWidth , iTabHeight , 0 , itop );
		AddBGImageToView(getContext() ,  naviLayout , R.drawable.tableback , m_iViewWidth, iTabHeight, 0, 0);
		m_iBottomTabBar = AddMenuBarToLayout(getContext() , naviLayout , iTabWidth * 5, iTabHeight ,
		                                       (m_iViewWidth - iTabWidth * 5) / 2 , 0 , 1);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iTabWidth , iTabHeight);
		lp.width = iTabWidth;
		lp.height = iTabHeight;
		lp.weight = 1;
		lp.leftMargin = 1;
		m_iBottomTabBar.setTabLayoutParams(lp);
		
		QTab tab1 = m_iBottomTabBar.newTab();
		tab1.setText(getContext().getString(R.string.IPCConfigure_User_Config_Title));
		// Each tab's tag is the screen type it opens. The same number is stored in m_ChildType and
		// posted to the Handler, so tags 0–4 must stay aligned with the cases in
		// QueryConfigureItem and DoHandleMsg.
		tab1.setTag(0);
		tab1.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(tab1);
		
		QTab tab2 = m_iBottomTabBar.newTab();
		tab2.setText(getContext().getString(R.string.IPCConfigure_Security_Config_Title));
		tab2.setTag(1);
		tab2.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(tab2);
		
		QTab tab3 = m_iBottomTabBar.newTab();
		tab3.setText(getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Title));
		tab3.setTag(2);
		tab3.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(tab3);
		
		QTab tab4 = m_iBottomTabBar.newTab();
		tab4.setText(getContext().getString(R.string.IPCConfigure_Reboot_Title));
		tab4.setTag(3);
		tab4.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(tab4);
		
		QTab tab5 = m_iBottomTabBar.newTab();
		tab5.setText(getContext().getString(R.string.IPCConfigure_Upgrade_Title));
		tab5.setTag(4);
		tab5.setSelectedBackgound(R.drawable.sp_dock_item_select_bg);
		m_iBottomTabBar.addTab(tab5);
		
		m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
	}
	
	// 点击底部tab的按钮切换到各个界面
	private CMSMenuBar.OnTabClickedListener m_iMenuBarClick = new CMSMenuBar.OnTabClickedListener() {
		@Override
		public void onClick(QTab tab) {
			// The tag is read back as an Integer object, so setTag must have stored a boxed int,
			// as AddBottomItemButtons does.
			int tag = (Integer) tab.getTag();
			// Clicking the tab of the screen already shown is ignored, so it neither re-queries
			// the device nor discards unsaved edits.
			if ( tag != m_ChildType ){ // 当前为不是该子界面，则允许重新访问
				// 显示进度框
				ShowProgressView(getContext(),  IPC_AdvanceConfigure.this , m_iViewWidth , m_iViewHeight, 0, 0);
				m_ChildType = tag ;
				QueryConfigureItem(false);
			}
		}
	};
	
	/**
	 * Requests all items for the current m_ChildType in one call to m_iParent. bDefault is passed
	 * through unchanged. The screen itself is drawn later, when the reply or the posted message
	 * reaches DoHandleMsg.
	 */
	public void QueryConfigureItem(boolean bDefault)
	{
		ArrayList<Integer>   pConfigureList = new ArrayList<Integer>();

		// 根据当前界面一次性请求所有相关的配置参数		

		switch (m_ChildType) {
			case 0: // 用户配置界面的所有参数
			{
				// The name and password length limits are fetched only on the first visit. Once
				// item 3619 has been decoded the field is non-zero, and later visits ask only for
				// the user list.
				if(m_iDevUserNameMaxLen == 0){
					pConfigureList.add(3619);
					pConfigureList.add(3620);
				}
				pConfigureList.add(265);
			}break;
			case 1: // 安全配置界面的所有参数
			{
				// The IP and MAC count limits follow the same first-visit rule, keyed on
				// m_iIPMaxNum being 0.
				if(m_iIPMaxNum == 0){
					pConfigureList.add(3629);
					pConfigureList.add(3630);
				}
				// The six filter items are requested in this order. The MAC list (1059) comes
				// last, and decoding it is what posts the screen message.
				pConfigureList.add(1041);
				pConfigureList.add(1057);
				pConfigureList.add(1042);
				pConfigureList.add(1058);
				pConfigureList.add(1043);
				pConfigureList.add(1059);
			}break;
			case 2: // 备份和恢复配置界面的所有参数
			{
				// These screens need no device items, so the screen message is posted straight
				// away and the request list stays empty.
				m_Handle.sendEmptyMessage(m_ChildType);
			}break;
			case 3: // 重启设备配置界面的所有参数
			{
				m_Handle.sendEmptyMessage(m_ChildType);
			}break;
			case 4: // 升级包配置界面的所有参数
			{
				m_Handle.sendEmptyMessage(m_ChildType);
			}break;
		}
		
		// The request is made even when the list is empty, as it is for screens 2–4.
		if( m_iParent != null )
		{
			m_iParent.RequestConfigureItemParams(pConfigureList , bDefault); // 所有配置参数的请求命令放到了这里
		}

		pConfigureList.clear();
		
	}
	
	/**
	 * UserConfigureSaveResponse
	 * 保存用户配置
	 */
	public void UserConfigureSaveResponse() {
		// The buffer is one block head, one item head and m_iUserMaxNum fixed-size user records.
		// Its length is computed before any bytes are written, so every serializer call must
		// advance the offset by exactly its declared size.
		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		// 此处主要做头的变量的赋值
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = 1;
		blockhead.netcfgver = 3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();
		NCFG_ITEM_HEAD userinfo = new NCFG_ITEM_HEAD();
		userinfo.itemID = 265;
		userinfo.num = 1;
		// The payload length is truncated to a short. For example, 16 users with a record size R
		// give subLen = 16 × R, which must fit in 16 bits.
		userinfo.subLen = (short) (m_iUserMaxNum * NCFG_INFO_USER.GetMemorySize());
		userinfo.len = (short) (userinfo.num * userinfo.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + userinfo.len;
		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		offset = IPCCombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(userinfo, pCommandBuffer, offset);
		// The first call encodes names and passwords in place and refreshes every slot of
		// m_userArray from m_userlist, padding the rest with empty records. The serializer loop
		// below depends on those slots being filled.
		EncryptionNameAndPassword();
		for (int i = 0; i < m_iUserMaxNum; i++) {
			offset = IPCCombinedData.combinedNcfgInfoUser(m_userArray[i], pCommandBuffer, offset);
		}
		EncryptionNameAndPassword(); // 异或运算可逆，再次调用以恢复列表中的明文

		if (m_iParent != null) {

			// The success tip is shown as soon as the buffer has been handed to m_iParent. It is
			// not tied to any reply from the device.
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
			// 显示提示对话框，提示保存成功
			ShowTipMessage(getContext().getString(R.string.Configure_Save_Succeed));
		}
	}

	/**
	 * UserConfigureSetupLayout
	 * 用户配置主界面
	 */
	public void UserConfigureSetupLayout() {

		// Rebuilds the user screen from m_userlist every time it is shown. Because of this, the
		// add and modify screens need only change the list and call this method to refresh.
		this.m_ChildType = 0;  // 设置当前界面的类型
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		// A fresh child layout is made on every call. RemoveAllViews has just detached the
		// previous one that this field referred to.
		m_UserConfigureLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Title),
				iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);

		iTopPosition += itextheight + iVDistance;

		// Three equal columns fit between the margins. For example, with width 800 and iHDistance
		// 20, each column is (800 − 140) / 3 = 220 wide and they start at 60, 300 and 540, so the
		// last one ends at 760.
		int iTextItemWidth = (m_iViewWidth - iHDistance * 7) / 3;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_User_Name),
				iTextItemWidth, itextheight, iHDistance * 3, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_User_Type),
				iTextItemWidth, itextheight, iHDistance * 4 + iTextItemWidth,iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Binding_MAC),
				iTextItemWidth, itextheight, iHDistance * 5 + iTextItemWidth * 2, iTopPosition, 1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		iTopPosition += itextheight + iVDistance;
		// The list fills the space between the column headers and the button row, which sits one
		// text height plus a gap above the bottom bar.
		m_lvUserConfigure = AddListViewToLayout(getContext(),
				m_UserConfigureLayout, m_iViewWidth - iHDistance * 4,
				(m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT - itextheight - iVDistance * 2 - iTopPosition),
				iHDistance * 2, iTopPosition,1);
		m_lvUserConfigure.setBackgroundColor(Color.WHITE);
		m_lvUserConfigure.setHorizontalFadingEdgeEnabled(false);
		// The adapter reads m_userlist directly, so changes to the list show after
		// notifyDataSetChanged without building a new adapter.
		m_userconfigureadapter = new UserConfigureItemAdaper(getContext(), m_userlist);
		m_lvUserConfigure.setAdapter(m_userconfigureadapter);
		m_lvUserConfigure.setCacheColorHint(0);
		m_lvUserConfigure.setScrollingCacheEnabled(false);
		m_lvUserConfigure.setDivider(null);
		m_lvUserConfigure.setSelector(R.layout.info_listview_shape);
		m_lvUserConfigure.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the row views currently attached are reset. getChildCount counts visible
				// rows, not list items.
				for (int i = 0; i < m_lvUserConfigure.getChildCount(); i++) {
					m_lvUserConfigure.getChildAt(i).setBackgroundResource(
							R.drawable.select_no_bg);
				}
				view.setBackgroundResource(R.drawable.select_bg);
				m_iSelectedUserConfigureItem = position;

			}
		});

		iTopPosition = m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT
				- itextheight - iVDistance;

		Button ibtnAdd = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Add),
				iButtonWidth, itextheight, m_iViewWidth - iHDistance * 4 - iButtonWidth * 3,iTopPosition,1);
		ibtnAdd.setBackgroundResource(R.layout.background_relative);
		ibtnAdd.setGravity(Gravity.CENTER);
		ibtnAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The add screen opens only while the list holds fewer users than the device's
				// slot count. This keeps later saves within the m_userArray length.
				if(m_userlist.size() >= m_iUserMaxNum)
				{
					// 显示提示对话框，提示已经达到最大数量
					ShowMessageBox(getContext(),getContext().getString(R.string.IPCConfigure_Alarm_Reach_Limited_Count));
				}
				else
				{
				   AddUserConfigureSetupLayout();
				}				
			}
		});

		Button ibtnDelete = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Delete),
				iButtonWidth, itextheight, m_iViewWidth - iHDistance * 3 - iButtonWidth * 2,iTopPosition, 1);
		ibtnDelete.setBackgroundResource(R.layout.background_relative);
		ibtnDelete.setGravity(Gravity.CENTER);
		ibtnDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection index is checked against the list before use, so a stale index
				// left after earlier deletes is ignored.
				if(m_iSelectedUserConfigureItem >= 0 && m_iSelectedUserConfigureItem < m_userlist.size()){
					// List children are indexed from the first visible row, so the position is
					// shifted by getFirstVisiblePosition. The result is null when the row is
					// scrolled out of view.
					View iSelView = m_lvUserConfigure.getChildAt(m_iSelectedUserConfigureItem - m_lvUserConfigure.getFirstVisiblePosition());
					if (iSelView != null) iSelView.setBackgroundResource(R.drawable.select_no_bg);
					m_userlist.remove(m_iSelectedUserConfigureItem);
					m_userconfigureadapter.notifyDataSetChanged();
					// After a delete the selection moves to the previous row, or stays at 0. For
					// example, deleting row 2 of 3 selects row 1.
					if(m_iSelectedUserConfigureItem > 0){
						m_iSelectedUserConfigureItem --; 
					}
					iSelView = m_lvUserConfigure.getChildAt(m_iSelectedUserConfigureItem - m_lvUserConfigure.getFirstVisiblePosition());
					if (iSelView != null) iSelView.setBackgroundResource(R.drawable.select_bg);
				}
				  
			}
		});

		Button ibtnModify = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Modify),
				iButtonWidth, itextheight, m_iViewWidth - iHDistance * 2
						- iButtonWidth, iTopPosition,1);
		ibtnModify.setBackgroundResource(R.layout.background_relative);
		ibtnModify.setGravity(Gravity.CENTER);
		ibtnModify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The modify screen reads m_userlist.get(m_iSelectedUserConfigureItem) without
				// further checks, so it opens only for a valid selection.
				if(m_iSelectedUserConfigureItem >= 0 && m_iSelectedUserConfigureItem < m_userlist.size()){
				ModifyUserConfigureSetupLayout();
				}
			}
		});
	}

	/**
	 * Reuses m_UserConfigureLayout and screen type 0, so tab handling and SaveResponse still treat
	 * this form as part of the user screen.
	 */
	public void AddUserConfigureSetupLayout() {

		this.m_ChildType = 0;
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_UserConfigureLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Title),
				iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);

		iTopPosition += itextheight + iVDistance;

		String name = getContext().getString(R.string.IPCConfigure_Button_Add);
		iTextView = AddTextViewToLayOut(getContext(), m_UserConfigureLayout,
				name, iTextViewWidth + iEditTextWidth, itextheight, iHDistance,
				iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		iTextView.setGravity(Gravity.CENTER);
		iTopPosition += ((itextheight + iVDistance) * 2);
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_User_Name),
				iButtonWidth * 2, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etUserNameAdd = AddEditTextToLayOut(getContext(),
				m_UserConfigureLayout, "", iEditTextWidth,
				itextheight, iButtonWidth * 2 + iHDistance * 2, iTopPosition,1,1);
		m_etUserNameAdd.setTextSize(GlobalUnit.m_SubTitleSize);
		// The device's limits are applied only once they are known. When items 3619 and 3620 have
		// not been decoded, the fields take input of any length.
		if( m_iDevUserNameMaxLen != 0 ){
			m_etUserNameAdd.setFilters(new InputFilter[]{new EditTextFilter(m_iDevUserNameMaxLen) });
		}

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_User_Password),
				iButtonWidth * 2, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etPwdAdd = AddEditTextToLayOut(getContext(),
				m_UserConfigureLayout, "", iEditTextWidth,
				itextheight, iButtonWidth * 2 + iHDistance * 2, iTopPosition,1,1);
		m_etPwdAdd.setTextSize(GlobalUnit.m_SubTitleSize);
		if( m_iDevUserPWDMaxLen != 0 ){
			m_etPwdAdd.setFilters(new InputFilter[]{new EditTextFilter(m_iDevUserPWDMaxLen) });
		}

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Confirm_Password),
				iButtonWidth * 2, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etConfirmPWDAdd = AddEditTextToLayOut(getContext(),
				m_UserConfigureLayout, "", iEditTextWidth,
				itextheight, iButtonWidth * 2 + iHDistance * 2, iTopPosition,1,1);
		m_etConfirmPWDAdd.setTextSize(GlobalUnit.m_SubTitleSize);
		if( m_iDevUserPWDMaxLen != 0 ){
			m_etConfirmPWDAdd.setFilters(new InputFilter[]{new EditTextFilter(m_iDevUserPWDMaxLen) });
		}

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(getContext(), m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_User_Config_User_Type),// "用户类型:"  
				iButtonWidth * 2, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_dvUserTypeAdd = AddDropViewToLayout(getContext(),
				m_UserConfigureLayout, iEditTextWidth, itextheight, iEditTextWidth, itextheight,
				true, iButtonWidth * 2 + iHDistance * 2, iTopPosition,1);

		// Each item value is the group code stored in the new record, and the same code indexes
		// m_strUserType when the list is drawn.
		ArrayList<ComboItem> m_ListUserTypeAdd;
		m_ListUserTypeAdd = new ArrayList<ComboItem>();

		ComboItem pItemFTPAddr = new ComboItem();
		pItemFTPAddr.iItemString = getContext().getString(R.string.IPCConfigure_User_Config_Normal_User);// 普通用户
		pItemFTPAddr.iItemValue = 4;
		m_ListUserTypeAdd.add(pItemFTPAddr);

		ComboItem pItemFTPAddr1 = new ComboItem();
		pItemFTPAddr1.iItemString = getContext().getString(R.string.IPCConfigure_User_Config_Advance_User);// 高级用户
		pItemFTPAddr1.iItemValue = 2;
		m_ListUserTypeAdd.add(pItemFTPAddr1);

		ComboItem pItemFTPAddr2 = new ComboItem();
		pItemFTPAddr2.iItemString = getContext().getString(R.string.IPCConfigure_User_Config_Manager);// 管理员
		pItemFTPAddr2.iItemValue = 1;
		m_ListUserTypeAdd.add(pItemFTPAddr2);

		m_dvUserTypeAdd.setValues(m_ListUserTypeAdd);
		m_dvUserTypeAdd.SetTextSize(true, GlobalUnit.m_SubTitleSize);
		// New users default to group 4, the normal-user entry.
		m_dvUserTypeAdd.SetIntValue(4);

		iTopPosition += itextheight + iVDistance;
		m_ckbBindMAcAdd = AddCheckBoxToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Binding_MAC),
				false, iTextViewWidth + iEditTextWidth , itextheight,
				iHDistance * 2, iTopPosition,1);
		m_ckbBindMAcAdd.SetDelegate(new UICheckBoxInterface() {

			@Override
			public void UICheckBoxInterface_Clicked(int channel, boolean checkState) {

				if (checkState) {
					m_macuiMacAdd.setMyEnable(true);
				} else {
					m_macuiMacAdd.setMyEnable(false);
				}

			}

		});

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Binding_Physical_Addr),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_macuiMacAdd = new BasicMacUI(getContext());
		m_macuiMacAdd.setLayoutParams(new AbsoluteLayout.LayoutParams(
				iEditTextWidth * 2, itextheight, iHDistance * 2
						+ iTextViewWidth, iTopPosition));
		m_macuiMacAdd.SetupLayout();
		// An 8-byte buffer is given to the MAC control, although only 6 bytes are copied back out
		// when the user is saved.
		byte [] mac = new byte[8];
		m_macuiMacAdd.setAllMacAddress(mac);
		m_UserConfigureLayout.addView(m_macuiMacAdd);
        // The MAC box follows the checkbox's starting state here, because the delegate above fires
        // only when the checkbox is clicked.
        if (!m_ckbBindMAcAdd.GetCheckState()){
        	m_macuiMacAdd.setMyEnable(false);
        }

		iTopPosition += (itextheight + iVDistance) * 2;
		Button ibtnOK = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_OK),
				iButtonWidth, itextheight, iHDistance * 2
								+ (iTextViewWidth + iEditTextWidth - iButtonWidth * 2) / 2, iTopPosition,1);
		ibtnOK.setBackgroundResource(R.layout.background_relative);
		ibtnOK.setGravity(Gravity.CENTER);
		ibtnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in a fixed order: empty name, empty password, password mismatch, then
				// duplicate name. Only the first failure is reported, and nothing is added.
				if(m_etUserNameAdd.getText().toString().trim().equals(""))
				{
					ShowMessageBox(getContext(),
							getContext().getString(R.string.IPCConfigure_Alarm_UserName_Empty));
				}
				else if(m_etPwdAdd.getText().toString().trim().equals(""))
				{
					ShowMessageBox(getContext(),
							getContext().getString(R.string.IPCConfigure_Alarm_Password_Empty));
				}
				else if (!m_etPwdAdd.getText().toString().trim().equals(m_etConfirmPWDAdd.getText().toString().trim()))
				{
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_New_PWD_Not_Match));
				}
				else 
				{
					// Names are compared after trimming the stored bytes as a String. Trimming
					// also strips NUL padding, since String.trim removes characters at or below a
					// space.
					for(int i = 0; i < m_userlist.size(); i++)
					{
						String name = new String(m_userlist.get(i).name).trim();
						
						if(m_etUserNameAdd.getText().toString().trim().equals(name))
						{
							ShowMessageBox(getContext(),
									getContext().getString(R.string.IPCConfigure_Alarm_Username_Exist));
							return;
						}
					}
					
					// A blank record is filled in, so any field not set here keeps the record's
					// initial value, for example ucBindMac when the MAC box is unchecked.
					NCFG_INFO_USER item = new NCFG_INFO_USER();
					
					item.group = m_dvUserTypeAdd.GetIntValue();
					// The name's platform-encoded bytes are copied into the record's fixed array.
					// The input filter is what keeps them within bounds when a length limit is
					// known.
					System.arraycopy(m_etUserNameAdd.getText().toString().trim().getBytes(), 0, item.name, 0, m_etUserNameAdd.getText().toString().trim().getBytes().length);
					System.arraycopy(m_etPwdAdd.getText().toString().trim().getBytes(), 0, item.password, 0, m_etPwdAdd.getText().toString().trim().getBytes().length);
					
					if(m_ckbBindMAcAdd.GetCheckState())
					{
						// Only the first 6 bytes of the MAC control's value go into the record,
						// and binding is flagged only when the box is ticked.
						System.arraycopy(m_macuiMacAdd.getAllDecimalMacAddress(), 0, item.MAC, 0, 6);
						item.ucBindMac = 1;
					}
					m_userlist.add(item);  // 新增的用户信息保存到用户列表中
					UserConfigureSetupLayout();  // 重新切换到主界面
				}
			}
		});

		Button ibtnCancel = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Cancel),
				iButtonWidth, itextheight, iHDistance * 3
						+ (iTextViewWidth + iEditTextWidth - iButtonWidth * 2)
						/ 2 + iButtonWidth, iTopPosition,1);
		ibtnCancel.setBackgroundResource(R.layout.background_relative);
		ibtnCancel.setGravity(Gravity.CENTER);
		ibtnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UserConfigureSetupLayout();
			}
		});
	}

	/**
	 * Fills the form from the currently selected user. This needs m_iSelectedUserConfigureItem to
	 * be valid, which the modify button checks before calling.
	 */
	public void ModifyUserConfigureSetupLayout() {

		this.m_ChildType = 0;
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_UserConfigureLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Title),
				iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);

		iTopPosition += itextheight + iVDistance;

		iTextView = AddTextViewToLayOut(getContext(), m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Modify),
				m_iViewWidth - iHDistance * 4, itextheight, iHDistance * 2,
				iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		iTextView.setGravity(Gravity.CENTER);

		iTopPosition += ((itextheight + iVDistance) * 2);

		BaseAbsoluteLayout iModifyPWDLayout = AddOneABSLayout(getContext() , m_UserConfigureLayout,
				                                  m_iViewWidth - iHDistance * 2,
				                                  iVDistance * 4 + 105,
				                                  iHDistance, iTopPosition);
		iModifyPWDLayout.setBackgroundResource(R.layout.background_daylight);
		iTopPosition += iVDistance;
		m_ckbModifyPWD = AddCheckBoxToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Modify_Password), true, iTextViewWidth + iEditTextWidth, itextheight, iHDistance * 2, iTopPosition,1);
		m_ckbModifyPWD.SetDelegate(new UICheckBoxInterface() {

			@Override
			public void UICheckBoxInterface_Clicked(int channel,boolean checkState) {

				if (checkState) {
					m_etPwdModify.setEnabled(true);
					m_etNewPWDModify.setEnabled(true);
					m_etConfirmPWDModify.setEnabled(true);
				} else {
					m_etPwdModify.setEnabled(false);
					m_etNewPWDModify.setEnabled(false);
					m_etConfirmPWDModify.setEnabled(false);
				}

			}

		});

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_User_Name),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etUserNameModify = AddEditTextToLayOut(getContext(), m_UserConfigureLayout, "",
				m_iViewWidth / 2 - iTextViewWidth - iHDistance * 2, itextheight,
				iTextViewWidth + iHDistance * 2, iTopPosition,1,1);
		m_etUserNameModify.setTextSize(GlobalUnit.m_SubTitleSize);
        int namelen = 0;
        // namelen ends as the index of the last zero byte in the array, and the String is taken
        // from the bytes before that index. trim then drops any NUL padding left inside.
        for(int nameIndex = 0; nameIndex < (m_userlist.get(m_iSelectedUserConfigureItem).name.length); nameIndex++){
        	 if(m_userlist.get(m_iSelectedUserConfigureItem).name[nameIndex] == 0){
        		 namelen = nameIndex;
        	 }
        }
        String name = new String(m_userlist.get(m_iSelectedUserConfigureItem).name, 0, namelen).trim();
        m_etUserNameModify.setText(name);
        m_etUserNameModify.setFilters(new InputFilter[]{new EditTextFilter(132) });
        // The user name is shown but cannot be edited, and the OK handler copies the stored name
        // bytes as they are.
        m_etUserNameModify.setEnabled(false);

		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_User_Password),
				iTextViewWidth - iHDistance, itextheight, m_iViewWidth / 2 + iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etPwdModify = AddEditTextToLayOut(getContext(), m_UserConfigureLayout, "",
				m_iViewWidth / 2 - iTextViewWidth - iHDistance * 2, itextheight,
				 m_iViewWidth / 2 + iTextViewWidth, iTopPosition,1,129);
		m_etPwdModify.setTextSize(GlobalUnit.m_SubTitleSize);
		m_etPwdModify.setFilters(new InputFilter[]{new EditTextFilter(132) });

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_User_New_Password),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etNewPWDModify = AddEditTextToLayOut(getContext(),
				m_UserConfigureLayout, "",
				m_iViewWidth / 2 - iTextViewWidth - iHDistance * 2, itextheight,
				iTextViewWidth + iHDistance * 2, iTopPosition,1,129);
		m_etNewPWDModify.setTextSize(GlobalUnit.m_SubTitleSize);
		m_etNewPWDModify.setFilters(new InputFilter[]{new EditTextFilter(132) });
		
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Confirm_Password),
				iTextViewWidth - iHDistance, itextheight, m_iViewWidth / 2 + iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_etConfirmPWDModify = AddEditTextToLayOut(getContext(),
				m_UserConfigureLayout, "",
				m_iViewWidth / 2 - iTextViewWidth - iHDistance * 2, itextheight,
				 m_iViewWidth / 2 + iTextViewWidth, iTopPosition,1,129);
		m_etConfirmPWDModify.setTextSize(GlobalUnit.m_SubTitleSize);
        m_etConfirmPWDModify.setFilters(new InputFilter[]{new EditTextFilter(132) });
        
        iTopPosition = iTopPosition + itextheight + iVDistance + iVDistance;

        BaseAbsoluteLayout iBindMACLayout = AddOneABSLayout(getContext() , m_UserConfigureLayout,
                m_iViewWidth - iHDistance * 2,
                iVDistance * 3 + 70,
                iHDistance, iTopPosition);
        iBindMACLayout.setBackgroundResource(R.layout.background_daylight);
        iTopPosition += iVDistance;
        
		m_ckbBindMAcModify = AddCheckBoxToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Binding_MAC),
				false,  iTextViewWidth + iEditTextWidth, itextheight, iHDistance * 2, iTopPosition,1);
		m_ckbBindMAcModify.SetDelegate(new UICheckBoxInterface() {

			@Override
			public void UICheckBoxInterface_Clicked(int channel, boolean checkState) {

				if (checkState) {
					m_macuiMacModify.setMyEnable(true);
				} else {
					m_macuiMacModify.setMyEnable(false);
				}

			}

		});

		iTopPosition += itextheight + iVDistance;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_User_Config_Binding_Physical_Addr),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		m_macuiMacModify = new BasicMacUI(getContext());
		m_macuiMacModify.setLayoutParams(new AbsoluteLayout.LayoutParams(
				iEditTextWidth * 2, itextheight, iHDistance * 2
						+ iTextViewWidth, iTopPosition));
		m_macuiMacModify.SetupLayout();
		// The MAC control starts disabled and is enabled only when the stored record is flagged as
		// bound, below.
		m_macuiMacModify.setAllMacAddress(m_userlist.get(m_iSelectedUserConfigureItem).MAC);
		m_macuiMacModify.setMyEnable(false);
		m_UserConfigureLayout.addView(m_macuiMacModify);

		iTopPosition += (itextheight + iVDistance) * 2;
		if(m_userlist.get(m_iSelectedUserConfigureItem).ucBindMac == 1){
		  m_ckbBindMAcModify.SetCheckState(true);
		  m_macuiMacModify.setMyEnable(true);
		}

		Button ibtnOK = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_OK),
				iButtonWidth,
				itextheight,
				iHDistance * 2 + (m_iViewWidth - iHDistance * 4 - iButtonWidth * 2) / 2,
				iTopPosition,1);
		ibtnOK.setBackgroundResource(R.layout.background_relative);
		ibtnOK.setGravity(Gravity.CENTER);
		ibtnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a replacement record instead of editing the stored one, so Cancel and the
				// early returns leave m_userlist untouched.
				NCFG_INFO_USER item = new NCFG_INFO_USER();
				
				// The group is carried over unchanged, because this form offers no way to edit it.
				item.group = m_userlist.get(m_iSelectedUserConfigureItem).group;
				System.arraycopy(m_userlist.get(m_iSelectedUserConfigureItem).name, 0, item.name, 0, m_userlist.get(m_iSelectedUserConfigureItem).name.length);
				
				if(m_ckbModifyPWD.GetCheckState())
				{
					int pwdlen = 0;
					// pwdlen is found the same way as namelen in the layout code: it is the index
					// of the last zero byte in the stored password.
					for (int i = 0; i < m_userlist.get(m_iSelectedUserConfigureItem).password.length; i++) {
						if (m_userlist.get(m_iSelectedUserConfigureItem).password[i] == 0) {
							pwdlen = i;
						}
					}
					String password = new String(m_userlist.get(m_iSelectedUserConfigureItem).password, 0, pwdlen).trim();

					// A password change needs the current password to match the stored one after
					// both are trimmed. On a mismatch the handler returns without any change.
					if (!m_etPwdModify.getText().toString().trim().equals(password)) {
						ShowMessageBox(getContext(),
								getContext().getString(R.string.IPCConfigure_Wrong_Password));
						return;
					}
					
					if (m_etNewPWDModify.getText().toString().trim().equals("")) {
						ShowMessageBox(getContext(),
								getContext().getString(R.string.IPCConfigure_Alarm_Password_Empty));
						return;
					}
					if (!m_etNewPWDModify.getText().toString().trim()
							.equals(m_etConfirmPWDModify.getText().toString().trim())) {
						ShowMessageBox(getContext(),
								getContext().getString(R.string.IPCConfigure_Alarm_New_PWD_Not_Match));
						return;
					}
					
					System.arraycopy(m_etNewPWDModify.getText().toString().trim().getBytes(), 0, item.password, 0, m_etNewPWDModify.getText().toString().trim().getBytes().length);
				}
				else
				{
					// With the box unticked, the full stored password array is copied byte for
					// byte, padding included.
					System.arraycopy(m_userlist.get(m_iSelectedUserConfigureItem).password, 0, item.password, 0, m_userlist.get(m_iSelectedUserConfigureItem).password.length);
				}
				
				
				// The MAC and its binding flag are set only when the box is ticked. Unticking it
				// leaves the new record's initial MAC and flag in place.
				if(m_ckbBindMAcModify.GetCheckState())
				{
					System.arraycopy(m_macuiMacModify.getAllDecimalMacAddress(), 0, item.MAC, 0, 6);
					
					item.ucBindMac = 1;
				}
				
				// The edited user is removed and appended, so it moves to the end of the list and
				// of the saved array order.
				m_userlist.remove(m_iSelectedUserConfigureItem);
				m_userlist.add(item);
				UserConfigureSetupLayout();  // 重新切换到主界面
			}
		});

		Button ibtnCancel = AddButtonToLayout(
				getContext(),
				m_UserConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Cancel),
				iButtonWidth,
				itextheight,
				iHDistance * 3 + (m_iViewWidth - iHDistance * 4 - iButtonWidth * 2)/2
						+ iButtonWidth, iTopPosition,1);
		ibtnCancel.setBackgroundResource(R.layout.background_relative);
		ibtnCancel.setGravity(Gravity.CENTER);
		ibtnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UserConfigureSetupLayout();
			}
		});
	}

	/**
	 * Sends six items in one buffer: four single-byte flags, then the IP and MAC filter lists at
	 * 320 bytes each. It needs the security screen to have been built, because it reads its
	 * checkboxes and radio groups.
	 */
	public void SecurityConfigureSaveResponse() {

		int iTotalLen = 0;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		// 此处主要做头的变量的赋值
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = 6;
		blockhead.netcfgver = 3;
		iTotalLen += NCFG_BLOCK_HEAD.GetSize();

		NCFG_ITEM_HEAD ipenable = new NCFG_ITEM_HEAD();
		ipenable.itemID = 1041;
		ipenable.num = 1;
		ipenable.subLen = 1;
		ipenable.len = (short) (ipenable.num * ipenable.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + ipenable.len;

		NCFG_ITEM_HEAD macenable = new NCFG_ITEM_HEAD();
		macenable.itemID = 1057;
		macenable.num = 1;
		macenable.subLen = 1;
		macenable.len = (short) (macenable.num * macenable.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + macenable.len;

		NCFG_ITEM_HEAD ipmode = new NCFG_ITEM_HEAD();
		ipmode.itemID = 1042;
		ipmode.num = 1;
		ipmode.subLen = 1;
		ipmode.len = (short) (ipmode.num * ipmode.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + ipmode.len;

		NCFG_ITEM_HEAD macmode = new NCFG_ITEM_HEAD();
		macmode.itemID = 1058;
		macmode.num = 1;
		macmode.subLen = 1;
		macmode.len = (short) (macmode.num * macmode.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + macmode.len;

		NCFG_ITEM_HEAD iplist = new NCFG_ITEM_HEAD();
		iplist.itemID = 1043;
		iplist.num = 1;
		// The 320-byte payload is assumed to equal the full m_filtIPArray length times one
		// record's size, since the loop below serializes every slot.
		iplist.subLen = 320;
		iplist.len = (short) (iplist.num * iplist.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + iplist.len;

		NCFG_ITEM_HEAD maclist = new NCFG_ITEM_HEAD();
		maclist.itemID = 1059;
		maclist.num = 1;
		maclist.subLen = 320;
		maclist.len = (short) (maclist.num * maclist.subLen);
		iTotalLen += NCFG_ITEM_HEAD.GetSize() + maclist.len;
		
		// The total is the block head plus six item heads plus 4 + 320 + 320 payload bytes, that
		// is block head + 6 × item head + 644.
		byte[] pCommandBuffer = new byte[iTotalLen];
		int offset = 0;
		// All item heads are written first and the payloads after them, in the same order as the
		// heads. The device reads payloads positionally, so the two orders must match.
		offset = IPCCombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(ipenable, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(macenable, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(ipmode, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(macmode, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(iplist, pCommandBuffer, offset);
		offset = IPCCombinedData.combinedNcfgItemHead(maclist, pCommandBuffer, offset);
		
		// The enable fields are refreshed from the checkboxes before writing, so a later rebuild
		// of this screen shows what was saved.
		if (m_ckbIPAddrFilterEnable.GetCheckState()) {
			m_iIPEnable = 1;
		} else {
			m_iIPEnable = 0;
		}
		if (m_ckbMACAddrFilterEnable.GetCheckState()) {
			m_iMacEnable = 1;
		} else {
			m_iMacEnable = 0;
		}
		pCommandBuffer[offset] = (byte)m_iIPEnable;
		offset++;
		pCommandBuffer[offset] = (byte)m_iMacEnable;
		offset++;
		
		// Mode 0 means the deny button is checked and 1 means allow. SecurityConfigureSetupLayout
		// uses the same mapping to restore the radio buttons.
		if (m_IPRadioGroup.getCheckedRadioButtonId() == m_rbRefuseFollowIPAddr.getId()) {
			m_iIPMode = 0;
		} else {
			m_iIPMode = 1;
		}
		if (m_MACRadioGroup.getCheckedRadioButtonId() == m_rbRefuseFollowMACAddr.getId()) {
			m_iMacMode = 0;
		} else {
			m_iMacMode = 1;
		}
		pCommandBuffer[offset] = (byte)m_iIPMode;
		offset++;
		pCommandBuffer[offset] = (byte)m_iMacMode;
		offset++;
		
		// Every slot is written, including zeroed ones. Deleted entries were zeroed and moved to
		// the end, so empty slots follow the live addresses.
		for(int i = 0; i < m_filtIPArray.length; i++)
		{
			offset = IPCCombinedData.combinedNcfgFiltIpInfo(m_filtIPArray[i], pCommandBuffer, offset);
		}
		
		for(int i = 0; i < m_macArray.length; i++)
		{
			offset = IPCCombinedData.combinedMac(m_macArray[i], pCommandBuffer, offset);
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
			// 显示提示对话框，提示保存成功
			ShowTipMessage(getContext().getString(R.string.Configure_Save_Succeed));
		}
		
	}

	/**
	 * Rebuilds the whole security screen from the decoded fields. m_filtIPArray and m_macArray
	 * must be non-null, which holds once items 1043 and 1059 have been decoded.
	 */
	public void SecurityConfigureSetupLayout() {

		this.m_ChildType = 1; // 设置当前界面的类型
		// The counters and selections are reset because they are recounted from the arrays below.
		// Any unsaved list edits are lost on rebuild.
		m_IpAddrCount = 0;
		m_MacAddrCount =0;
		m_iSelectedMacItem = 0;
		m_iSelectedIPItem = 0;
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		

		m_SecurityConfigureLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_Security_Config_IP_Address_Filter_Setting), 
						m_iViewWidth / 2 - iHDistance * 3, itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);

		iTopPosition += itextheight + iVDistance;

		m_ckbIPAddrFilterEnable = AddCheckBoxToLayout(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Security_Config_Enable_IP_Address_Filtering),
				false,
				m_iViewWidth / 2 - iHDistance * 2,// 与主布局采用相同的间距，保持对齐
				itextheight, iHDistance * 2, iTopPosition,1);

		iTopPosition += itextheight + iVDistance; // 下面为拒绝/允许的单选分组

		m_IPRadioGroup = new RadioGroup(getContext());
		// The radio group is half the content width minus margins, tall enough for two 40-pixel
		// buttons and the spacer view between them.
		m_IPRadioGroup.setLayoutParams(new AbsoluteLayout.LayoutParams((m_iViewWidth - iHDistance * 4) / 2,
				                                                       iVDistance + 70 + 10,
				                                                       iHDistance * 2,
				                                                       iTopPosition));
		m_IPRadioGroup.setOrientation(RadioGroup.VERTICAL);
		
		m_rbRefuseFollowIPAddr = new RadioButton(getContext());
		m_rbAllowFollowIPAddr = new RadioButton(getContext());
		View iview = new View(getContext());
		iview.setLayoutParams(new LinearLayout.LayoutParams(m_iViewWidth, iVDistance));
		
		m_IPRadioGroup.addView(m_rbRefuseFollowIPAddr);
		m_IPRadioGroup.addView(iview);
		m_IPRadioGroup.addView(m_rbAllowFollowIPAddr);

		m_rbRefuseFollowIPAddr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40));
		m_rbRefuseFollowIPAddr.setGravity(Gravity.CENTER);
		m_rbRefuseFollowIPAddr.setText(getContext().getString(R.string.IPCConfigure_Security_Config_Deny_The_Following_IP_Address));
		m_rbRefuseFollowIPAddr.setTextSize(GlobalUnit.m_SubTitleSize);
		
	
		m_rbAllowFollowIPAddr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40));
		m_rbAllowFollowIPAddr.setGravity(Gravity.CENTER);
		m_rbAllowFollowIPAddr.setText(getContext().getString(R.string.IPCConfigure_Security_Config_Allow_The_Following_IP_Address));
		m_rbAllowFollowIPAddr.setTextSize(GlobalUnit.m_SubTitleSize);
		
		m_SecurityConfigureLayout.addView(m_IPRadioGroup);

		// The radio state is restored from the mode read from the device, or from the last save.
		if (m_iIPMode == 0) {
			m_rbRefuseFollowIPAddr.setChecked(true);
		} else {
			m_rbAllowFollowIPAddr.setChecked(true);
		}

		// Moves below the two 40-pixel radio rows and their spacing, to where the IP list starts.
		iTopPosition += 2 *(iVDistance+ 40);

		m_lvIPAddr = AddListViewToLayout(getContext(),
				                         m_SecurityConfigureLayout,
				                         m_iViewWidth / 2 - iHDistance * 3,
				                         (m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT  - 70 - iVDistance * 3 - iTopPosition),
				                           iHDistance * 2, iTopPosition,1);
		m_lvIPAddr.setBackgroundColor(Color.WHITE);
		m_SecurityIPAddrList.clear();
		// Only entries with a non-zero octet are listed, and each one found raises m_IpAddrCount.
		for (int i = 0; i < m_filtIPArray.length; i++)
		{
			if(m_filtIPArray[i].dwIp[0] != 0 || m_filtIPArray[i].dwIp[1] != 0
					|| m_filtIPArray[i].dwIp[2] != 0 || m_filtIPArray[i].dwIp[3] != 0)
			{
				String name = String.valueOf(m_filtIPArray[i].dwIp[0]).trim() + "." +
						      String.valueOf(m_filtIPArray[i].dwIp[1]).trim() + "." +
						      String.valueOf(m_filtIPArray[i].dwIp[2]).trim() + "." +
						      String.valueOf(m_filtIPArray[i].dwIp[3]).trim();
				m_SecurityIPAddrList.add(name);
				m_IpAddrCount ++;
			}
		}
		// A new adapter wraps the refilled string list. Adding or deleting then changes that list
		// in place and calls notifyDataSetChanged.
		m_IPAddrAdapter = new IPAndMacItemAdaper (getContext(), m_SecurityIPAddrList,
				                                  m_iIPAddrAdapter);
		m_lvIPAddr.setAdapter(m_IPAddrAdapter);
		m_lvIPAddr.setCacheColorHint(0);
		m_lvIPAddr.setScrollingCacheEnabled(false);
		m_lvIPAddr.setDivider(null); //listView设置分隔线
		m_lvIPAddr.setSelector(R.layout.info_listview_shape);
		m_lvIPAddr.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < m_lvIPAddr.getChildCount(); i++) {
					m_lvIPAddr.getChildAt(i).setBackgroundResource(
							R.drawable.select_no_bg);
				}
				view.setBackgroundResource(R.drawable.select_bg);
				m_iSelectedIPItem = position;

			}
		});
		
		// 最下面的IP地址输入框
		m_ipuiSecurityCFGIPAddr = new BasicIPUI(getContext());
		// The IP entry box is capped at twice the label width. For example, a width of 800 with
		// iHDistance 20 gives 360, which is cut to 300 when iTextViewWidth is 150.
		int ipuiwidth = m_iViewWidth / 2 - iHDistance * 2;
		if (ipuiwidth > iTextViewWidth * 2){
			ipuiwidth = iTextViewWidth * 2;
		}
		m_ipuiSecurityCFGIPAddr.setLayoutParams(new AbsoluteLayout.LayoutParams(
				                                ipuiwidth, itextheight, iHDistance * 2, 
				                                m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT  - 70 - iVDistance * 2));
		m_ipuiSecurityCFGIPAddr.SetupLayout();
		m_ipuiSecurityCFGIPAddr.SetALLIPAddress(m_iSecurityCFGIPAddr);
		m_SecurityConfigureLayout.addView(m_ipuiSecurityCFGIPAddr);
		
		int iNextTopPosition = iTopPosition + (itextheight + iVDistance); // 下一个元素的起始位置
		// The add and delete buttons sit on the last row above the bottom bar, under the IP entry
		// box.
		m_btnAddIP = AddButtonToLayout(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Add),
				iButtonWidth, itextheight, iHDistance * 2,
				m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT  - itextheight - iVDistance, 1);
		m_btnAddIP.setBackgroundResource(R.layout.background_relative);
		m_btnAddIP.setGravity(Gravity.CENTER);
		m_btnAddIP.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The limit is the device-reported m_iIPMaxNum. It stays 0 until item 3629 is
				// decoded, and while it is 0 every add attempt is refused.
				if(m_SecurityIPAddrList.size() < m_iIPMaxNum)
				{
					int [] ipaddr = m_ipuiSecurityCFGIPAddr.getALLIPAddress();
					String name = String.valueOf(ipaddr[0]).trim() + "." +
							      String.valueOf(ipaddr[1]).trim() + "." +
							      String.valueOf(ipaddr[2]).trim() + "." +
							      String.valueOf(ipaddr[3]).trim();
					
					// Duplicates are found by comparing the dotted strings, so the same address
					// typed again is rejected before any array slot is written.
					for(int i = 0; i < m_SecurityIPAddrList.size(); i++)
		    		{
			    		if(name.equals(m_SecurityIPAddrList.get(i).trim()))
			    		{
			    			ShowMessageBox(getContext(),
			    					getContext().getString(R.string.IPCConfigure_Security_Config_Alarm_IP_Addr_Exist));
				    		return;
			    		}
		    		}
					
					// The address goes into the first free slot, which is m_IpAddrCount because
					// live entries are packed at the front. The control's int array is stored as
					// it is, and the mask is cleared.
					m_filtIPArray[m_IpAddrCount].dwIp = ipaddr;
					m_filtIPArray[m_IpAddrCount].ipMask = 0;
					m_SecurityIPAddrList.add(name);
					m_iSelectedIPItem = m_IpAddrCount;
					m_IpAddrCount ++;
					m_IPAddrAdapter.notifyDataSetChanged();
					m_lvIPAddr.setSelection(m_lvIPAddr.getChildCount() - 1);
				}
				else
				{
					// 提示最多可设置数量
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Reach_Limited_Count));
				}
			}
		});

		m_btnDeleteIP = AddButtonToLayout(getContext(), m_SecurityConfigureLayout,
				          getContext().getString(R.string.IPCConfigure_Button_Delete),
				          iButtonWidth, itextheight, iHDistance * 3 + iButtonWidth,
				          m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT  - itextheight - iVDistance, 1);
		m_btnDeleteIP.setBackgroundResource(R.layout.background_relative);
		m_btnDeleteIP.setGravity(Gravity.CENTER);
		m_btnDeleteIP.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The selected entry is zeroed, and the slots after it shift down one place. The
				// zeroed record is put in the last slot, so the array keeps its length and its
				// packing.
				if(m_SecurityIPAddrList.size() > 0)
				{
					for(int i = 0; i < 4; i++)
					{
						m_filtIPArray[m_iSelectedIPItem].dwIp[i] = 0;
					}
					m_filtIPArray[m_iSelectedIPItem].ipMask = 0;
					NCFG_INFO_FILT_IP iRemovedIP = m_filtIPArray[m_iSelectedIPItem];
					// For example, with slots [A, B, C, D] and B selected, B is cleared and C and
					// D move down, giving [A, C, D, B-cleared].
					System.arraycopy(m_filtIPArray, m_iSelectedIPItem + 1, m_filtIPArray, m_iSelectedIPItem, m_filtIPArray.length - m_iSelectedIPItem - 1);
					m_filtIPArray[m_filtIPArray.length - 1] = iRemovedIP;
					m_SecurityIPAddrList.remove(m_iSelectedIPItem);
					m_IpAddrCount --;
					if(m_iSelectedIPItem > 0){
						m_iSelectedIPItem --;
					}
					m_IPAddrAdapter.notifyDataSetChanged();
					System.out.println("-----delete--m_lvIPAddr.getChildCount() = " + m_lvIPAddr.getChildCount());
				}
			}
		});
		
		// The MAC half of the screen is laid out from the top again, in the right-hand column that
		// starts at half the width.
		iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;
		
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(
						R.string.IPCConfigure_Security_Config_MAC_Filter_Setting),
				m_iViewWidth / 2 - iHDistance * 2, itextheight, m_iViewWidth / 2, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);

		iTopPosition += itextheight + iVDistance;
		
		m_ckbMACAddrFilterEnable = AddCheckBoxToLayout(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Security_Config_Enable_MAC_Address_Filtering),
				false,
				m_iViewWidth / 2 - iHDistance * 2, itextheight,
				m_iViewWidth / 2, iTopPosition,1);
		
		iTopPosition += itextheight + iVDistance;
		
		m_MACRadioGroup = new RadioGroup(getContext());
		m_MACRadioGroup.setLayoutParams(new AbsoluteLayout.LayoutParams((m_iViewWidth - iHDistance * 4) / 2,
				                                                        iVDistance + 70 + 10,
				                                                        m_iViewWidth / 2,
				                                                        iTopPosition));
		m_MACRadioGroup.setOrientation(RadioGroup.VERTICAL);
		
		m_rbRefuseFollowMACAddr = new RadioButton(getContext());
		m_rbAllowFollowMACAddr = new RadioButton(getContext());
		View iview1 = new View(getContext());
		iview1.setLayoutParams(new LinearLayout.LayoutParams(m_iViewWidth, iVDistance));
		
		m_MACRadioGroup.addView(m_rbRefuseFollowMACAddr);
		m_MACRadioGroup.addView(iview1);
		m_MACRadioGroup.addView(m_rbAllowFollowMACAddr);

		m_rbRefuseFollowMACAddr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40));
		m_rbRefuseFollowMACAddr.setGravity(Gravity.CENTER);
		m_rbRefuseFollowMACAddr.setText(getContext().getString(R.string.IPCConfigure_Security_Config_Deny_The_Following_MAC_Address));
		m_rbRefuseFollowMACAddr.setTextSize(GlobalUnit.m_SubTitleSize);
		
		m_rbAllowFollowMACAddr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40));
		m_rbAllowFollowMACAddr.setGravity(Gravity.CENTER);
		m_rbAllowFollowMACAddr.setText(getContext().getString(R.string.IPCConfigure_Security_Config_Allow_The_Following_MAC_Address));
		m_rbAllowFollowMACAddr.setTextSize(GlobalUnit.m_SubTitleSize);
		
		m_SecurityConfigureLayout.addView(m_MACRadioGroup);

		if (m_iMacMode == 0) {
			m_rbRefuseFollowMACAddr.setChecked(true);
		} else {
			m_rbAllowFollowMACAddr.setChecked(true);
		}
		
		// The MAC radio rows are spaced 5 pixels more than the IP rows, so the MAC list starts a
		// little lower than the IP list.
		iTopPosition += 2 *(iVDistance+ 40 + 5);
		
		m_lvMacAddr = AddListViewToLayout(getContext(), m_SecurityConfigureLayout,
		              m_iViewWidth / 2 - iHDistance * 3,
		              (m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT - 70 - iVDistance * 3 - iTopPosition),
		               m_iViewWidth / 2, iTopPosition,1);
		m_lvMacAddr.setBackgroundColor(Color.WHITE);
		m_SecurityMACAddrList.clear();
		// A MAC entry is listed when any of its first six bytes is non-zero.
		for (int i = 0; i < m_macArray.length; i++)
		{
			if(m_macArray[i].mac[0] != 0 || m_macArray[i].mac[1] != 0
					|| m_macArray[i].mac[2] != 0 || m_macArray[i].mac[3] != 0
					|| m_macArray[i].mac[4] != 0 || m_macArray[i].mac[5] != 0)
			{
				String name = "";
				for(int m = 0; m < 6; m++)
				{
					// Bytes are masked to 0–255 and printed as two hex digits. For example, 10
					// becomes "0a" and −1 becomes "ff".
					if((m_macArray[i].mac[m] & 0xFF) < 16){
						name += "0" + Integer.toHexString((m_macArray[i].mac[m] & 0xFF)).trim();
					} else {
						name += Integer.toHexString((m_macArray[i].mac[m] & 0xFF)).trim();
					}
					
					if(m != 5)
					{
						name += ":";
					}
					 
				}
				m_SecurityMACAddrList.add(name);
				m_MacAddrCount++;
			}
		}
		m_MacAddrAdapter = new IPAndMacItemAdaper (getContext(), m_SecurityMACAddrList,
                m_iMacAddrAdapter);
		m_lvMacAddr.setAdapter(m_MacAddrAdapter);
		m_lvMacAddr.setCacheColorHint(0);
		m_lvMacAddr.setScrollingCacheEnabled(false);
		m_lvMacAddr.setDivider(null);
		m_lvMacAddr.setSelector(R.layout.info_listview_shape);
		m_lvMacAddr.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < m_lvMacAddr.getChildCount(); i++) {
					m_lvMacAddr.getChildAt(i).setBackgroundResource(
							R.drawable.select_no_bg);
				}
				view.setBackgroundResource(R.drawable.select_bg);
				m_iSelectedMacItem = position;

			}
		});
		
		// 最下面的MAC地址的地方
		m_macuiSecurityCFGMACAddr = new BasicMacUI(getContext());
		int macuiwidth = m_iViewWidth / 2 - iHDistance * 2;
		if( macuiwidth > iTextViewWidth * 2 )
		{
			macuiwidth = iTextViewWidth * 2;
		}
		m_macuiSecurityCFGMACAddr.setLayoutParams(new AbsoluteLayout.LayoutParams(
				macuiwidth, itextheight, m_iViewWidth / 2,
				m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT - 70 - iVDistance * 2));
		m_macuiSecurityCFGMACAddr.SetupLayout();
		byte [] mac = new byte[8];
		m_macuiSecurityCFGMACAddr.setAllMacAddress(mac);
		m_SecurityConfigureLayout.addView(m_macuiSecurityCFGMACAddr);
		
		int iNextMacTopPosition = iTopPosition + (itextheight + iVDistance); // 下一个元素的起始位置
		m_btnAddMAC = AddButtonToLayout(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Add),
				iButtonWidth, itextheight, m_iViewWidth / 2,
				m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT - itextheight - iVDistance, 1);
		m_btnAddMAC.setBackgroundResource(R.layout.background_relative);
		m_btnAddMAC.setGravity(Gravity.CENTER);
		m_btnAddMAC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(m_SecurityMACAddrList.size() < m_iMacMaxNum)
				{
					// Each field of the MAC control is padded to two characters. For example, "a",
					// "" and "1f" become "0a", "00" and "1f", so the joined string can be compared
					// with the listed ones.
					String [] macaddr = m_macuiSecurityCFGMACAddr.getAllMacAddress();
					String name = "";
					for(int m = 0; m < 6; m++)
					{
						if(macaddr[m].length() == 0)
						{
							macaddr[m] = "00";
						}
						if(macaddr[m].length() == 1)
						{
							macaddr[m] = "0" + macaddr[m];
						}
						name += macaddr[m];
						if(m != 5)
						{
							name += ":";
						}
					}
					
					for(int i = 0; i < m_SecurityMACAddrList.size(); i++)
		    		{
			    		if(name.equals(m_SecurityMACAddrList.get(i).trim()))
			    		{
			    			ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Security_Config_Alarm_Mac_Addr_Exist));
				    		return;
			    		}
		    		}
					// The stored bytes come from the control's numeric form, not from the display
					// string built above.
					m_macArray[m_MacAddrCount].mac = m_macuiSecurityCFGMACAddr.getAllDecimalMacAddress();
					m_SecurityMACAddrList.add(name);
					m_iSelectedMacItem = m_MacAddrCount;
					m_MacAddrCount ++;
					m_MacAddrAdapter.notifyDataSetChanged();
					m_lvMacAddr.setSelection(m_lvMacAddr.getChildCount() - 1);
				}
				else
				{
					// 提示最多可设置数量
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Reach_Limited_Count));
				}
			}
		});

		m_btnDeleteMAC = AddButtonToLayout(
				getContext(),
				m_SecurityConfigureLayout,
				getContext().getString(R.string.IPCConfigure_Button_Delete),
				iButtonWidth, itextheight, m_iViewWidth / 2 + iHDistance + iButtonWidth,
				m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT  - itextheight - iVDistance, 1);
		m_btnDeleteMAC.setBackgroundResource(R.layout.background_relative);
		m_btnDeleteMAC.setGravity(Gravity.CENTER);
		m_btnDeleteMAC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(m_SecurityMACAddrList.size() > 0)
				{
					// Eight bytes are cleared, so every MAC record's byte array must hold at least
					// eight entries.
					for(int i = 0; i < 8; i++)
					{
						m_macArray[m_iSelectedMacItem].mac[i] = 0;
					}
					MAC iRemovedMac = m_macArray[m_iSelectedMacItem];
					System.arraycopy(m_macArray, m_iSelectedMacItem + 1, m_macArray, m_iSelectedMacItem, m_macArray.length - m_iSelectedMacItem - 1);
					m_macArray[m_macArray.length - 1] = iRemovedMac;
					m_SecurityMACAddrList.remove(m_iSelectedMacItem);
					m_MacAddrCount --;
					if(m_iSelectedMacItem > 0){
						m_iSelectedMacItem --;
					}
					m_MacAddrAdapter.notifyDataSetChanged();
				}
			}
		});
		
		// Controls are enabled or disabled to match the flags from the device. This is done before
		// the delegates are attached, so it does not trigger them.
		if (m_iIPEnable == 0) {
			m_ckbIPAddrFilterEnable.SetCheckState(false);
			m_rbRefuseFollowIPAddr.setEnabled(false);
			m_rbAllowFollowIPAddr.setEnabled(false);
			m_lvIPAddr.setEnabled(false);
			m_ipuiSecurityCFGIPAddr.setMyEnabled(false);
			m_btnAddIP.setEnabled(false);
			m_btnDeleteIP.setEnabled(false);
		} else {
			m_ckbIPAddrFilterEnable.SetCheckState(true);
			m_ckbIPAddrFilterEnable.SetCheckState(true);
			m_rbRefuseFollowIPAddr.setEnabled(true);
			m_rbAllowFollowIPAddr.setEnabled(true);
			m_lvIPAddr.setEnabled(true);
			m_ipuiSecurityCFGIPAddr.setMyEnabled(true);
			m_btnAddIP.setEnabled(true);
			m_btnDeleteIP.setEnabled(true);
		}
		
		if (m_iMacEnable == 0) {
			m_ckbMACAddrFilterEnable.SetCheckState(false);
			m_rbRefuseFollowMACAddr.setEnabled(false);
			m_rbAllowFollowMACAddr.setEnabled(false);
			m_lvMacAddr.setEnabled(false);
			m_macuiSecurityCFGMACAddr.setMyEnable(false);
			m_btnAddMAC.setEnabled(false);
			m_btnDeleteMAC.setEnabled(false);
		} else {
			m_ckbMACAddrFilterEnable.SetCheckState(true);
			m_rbRefuseFollowMACAddr.setEnabled(true);
			m_rbAllowFollowMACAddr.setEnabled(true);
			m_lvMacAddr.setEnabled(true);
			m_macuiSecurityCFGMACAddr.setMyEnable(true);
			m_btnAddMAC.setEnabled(true);
			m_btnDeleteMAC.setEnabled(true);
		}
		
		// Checkbox clicks only change which controls are enabled. The flags are read again from
		// the checkbox when saving.
		m_ckbIPAddrFilterEnable.SetDelegate(new UICheckBoxInterface() {

			@Override
			public void UICheckBoxInterface_Clicked(int channel, boolean checkState) {

				if (checkState) {
					m_ckbIPAddrFilterEnable.SetCheckState(true);
					m_lvIPAddr.setEnabled(true);
					m_ipuiSecurityCFGIPAddr.setMyEnabled(true);
					m_btnAddIP.setEnabled(true);
					m_btnDeleteIP.setEnabled(true);
					m_rbRefuseFollowIPAddr.setEnabled(true);
					m_rbAllowFollowIPAddr.setEnabled(true);
				} else {
					m_ckbIPAddrFilterEnable.SetCheckState(false);
					m_lvIPAddr.setEnabled(false);
					m_ipuiSecurityCFGIPAddr.setMyEnabled(false);
					m_btnAddIP.setEnabled(false);
					m_btnDeleteIP.setEnabled(false);
					m_rbRefuseFollowIPAddr.setEnabled(false);
					m_rbAllowFollowIPAddr.setEnabled(false);
				}

			}

		});

		m_ckbMACAddrFilterEnable.SetDelegate(new UICheckBoxInterface() {

			@Override
			public void UICheckBoxInterface_Clicked(int channel, boolean checkState) {

				if (checkState) {
					m_MACRadioGroup.setEnabled(true);
					m_rbRefuseFollowMACAddr.setEnabled(true);
					m_rbAllowFollowMACAddr.setEnabled(true);
					m_lvMacAddr.setEnabled(true);
					m_macuiSecurityCFGMACAddr.setMyEnable(true);
					m_btnAddMAC.setEnabled(true);
					m_btnDeleteMAC.setEnabled(true);
				} else {
					m_MACRadioGroup.setEnabled(false);
					m_rbRefuseFollowMACAddr.setEnabled(false);
					m_rbAllowFollowMACAddr.setEnabled(false);
					m_lvMacAddr.setEnabled(false);
					m_macuiSecurityCFGMACAddr.setMyEnable(false);
					m_btnAddMAC.setEnabled(false);
					m_btnDeleteMAC.setEnabled(false);
				}

			}
		});
			
	}

	/**
	 * Builds the import, export and factory-default section. Import and export use the file
	 * browser, the backup-type drop-down and the two exclusion checkboxes.
	 */
	public void BackupAndRecoverSetupLayout() {

		this.m_ChildType = 2; // 设置当前界面的类型
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_BackupAndRecoverLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(
				getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(
						R.string.IPCConfigure_Config_Backup_And_Restore_Import_Setting), 
						iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
        iTextView.setTextSize(GlobalUnit.m_TitleSize);
		
        iTopPosition += itextheight + iVDistance;
        
        iTextView = AddTextViewToLayOut(
				getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Path),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
        iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		
        // 导入配置文件的路径控件
        m_FileBackupBrowserView = new FileBrowserView(getContext(), 1);
        m_FileBackupBrowserView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iViewWidth - iHDistance * 2
        		                                 - iTextViewWidth, itextheight, iHDistance * 2 + iTextViewWidth, iTopPosition));
        m_FileBackupBrowserView.SetupLayout(m_iViewWidth - iHDistance * 5 - iTextViewWidth * 2, iTextViewWidth);
        m_BackupAndRecoverLayout.addView(m_FileBackupBrowserView);
        
        iTopPosition += itextheight + iVDistance;
        // Value 0 imports everything. Value 1 lets ImportConfig leave out the sections whose boxes
        // are ticked.
        m_dvBackupType = AddDropViewToLayout(getContext(),
        		                             m_BackupAndRecoverLayout,
        		                             m_iViewWidth - iHDistance * 5 - iTextViewWidth * 2,
        		                             itextheight, 
        		                             m_iViewWidth - iHDistance * 5 - iTextViewWidth * 2,
        		                             140,
        		                             true, 
        		                             iHDistance * 2 + iTextViewWidth, 
        		                             iTopPosition,
        		                             1);
        
        ArrayList<ComboItem> m_ListBackupType;
        m_ListBackupType = new ArrayList<ComboItem>();
        
        ComboItem pItemBackupType = new ComboItem();
        pItemBackupType.iItemString = getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_All_Configuration);
        pItemBackupType.iItemValue = 0;
        m_ListBackupType.add(pItemBackupType);

        ComboItem pItemBackupType1 = new ComboItem();
        pItemBackupType1.iItemString = getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_All_Configuration_Exception_For);
        pItemBackupType1.iItemValue = 1;
        m_ListBackupType.add(pItemBackupType1);
        m_dvBackupType.setValues(m_ListBackupType);
        // Value 1 is preselected, but with both boxes unticked ImportConfig still takes its
        // full-import branch.
        m_dvBackupType.SetIntValue(1);
        iTopPosition += itextheight + iVDistance;
        m_ckbUserConfigure = AddCheckBoxToLayout(getContext(), m_BackupAndRecoverLayout,
        		          getContext().getString(R.string.IPCConfigure_User_Config_Title),
        		          false, iTextViewWidth, itextheight, iHDistance * 2 + iTextViewWidth, iTopPosition,1);
        m_ckbNetworkConfigure = AddCheckBoxToLayout(getContext(), m_BackupAndRecoverLayout,
        		          getContext().getString(R.string.IPCConfigure_Network_Title),
        		          false, iTextViewWidth * 2, itextheight, iHDistance * 3 + iTextViewWidth * 2, iTopPosition, 1);
        
        
        iTopPosition += itextheight + iVDistance ;
        Button ibtnInportConfigure = AddButtonToLayout(getContext(), m_BackupAndRecoverLayout,
		          getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Import_Setting),
		          iTextViewWidth, itextheight, (m_iViewWidth - iTextViewWidth) / 2, iTopPosition, 1);
        ibtnInportConfigure.setBackgroundResource(R.layout.background_relative);
        ibtnInportConfigure.setGravity(Gravity.CENTER);
        ibtnInportConfigure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImportConfig();
			}
		});
        
        iTopPosition += (itextheight + iVDistance) * 2;
        iTextView = AddTextViewToLayOut(
				getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Export_Setting), 
						iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
        iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
        
        iTopPosition += itextheight + iVDistance;
		Button ibtnExportConfigure = AddButtonToLayout(getContext(), m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Export_Setting),
				iTextViewWidth, itextheight,  (m_iViewWidth - iTextViewWidth) / 2, iTopPosition, 1);
		ibtnExportConfigure.setBackgroundResource(R.layout.background_relative);
		ibtnExportConfigure.setGravity(Gravity.CENTER);
		ibtnExportConfigure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// IsMemoryEnough records where to write: 0 means no space, 1 means external
				// storage, 2 means internal storage. External storage is tried first, then
				// internal, and each needs at least 20 KB free.
				int IsMemoryEnough = 0 ; // 默认不够
				if (StorageCheck.externalMemoryAvailable()) {
					long mem = StorageCheck.getAvailableExternalMemorySize();
					if(StorageCheck.GetFormatSizeInKB(mem) >= 20) // 不小于20K就可以使用
					{
						IsMemoryEnough = 1;
					}
					else
					{
						long memm = StorageCheck.getAvailableInternalMemorySize();
						if(StorageCheck.GetFormatSizeInKB(memm) >= 20) // 不小于20K就可以使用
						{
							IsMemoryEnough = 2;
						}
					}
				}
				else
				{
					long mem = StorageCheck.getAvailableInternalMemorySize();
					if(StorageCheck.GetFormatSizeInKB(mem) >= 20) // 不小于20K就可以使用
					{
						IsMemoryEnough = 2;
					}
				}
				
				if(IsMemoryEnough > 0) // 说明空间可用
				{
					if(IsMemoryEnough == 1)
					{
						m_strSaveConfigPath = "/sdcard";
					}
					else
					{
						m_strSaveConfigPath = StoragePath.MOBILE_STORAGE;
					}
					// Fixed folder names are appended, and each level is created before the next.
					// If creating either level fails, the export screen is not opened.
					m_strSaveConfigPath += "/SuperCam";
					if(!StoragePath.CreateDirectory(m_strSaveConfigPath))
					{
						System.out.println("---create export config file failure !------");
					}
					else
					{
						m_strSaveConfigPath += "/" + "BackupConfigFile";
						if(!StoragePath.CreateDirectory(m_strSaveConfigPath))
						{
							System.out.println("---create export config file failure !------");
						}
						else
						{
							// 直接显示导出配置参数界面
							ExportConfigSetupLayout();
						}
					}
				}
				else
				{
					// 进行提示无可用存储空间
					ShowMessageBox(getContext() , getContext().getString(R.string.IPCConfigure_Alarm_Memory_Not_Enough));
				}				
				
			}

		});
		 
		iTopPosition += (itextheight + iVDistance) * 2;
		iTextView = AddTextViewToLayOut(
				getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Default_Setting),
				iTextViewWidth,itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);

		iTopPosition += itextheight + iVDistance;
		Button ibtnFactorySetting = AddButtonToLayout(getContext(), m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Load_Default),
				iTextViewWidth, itextheight, (m_iViewWidth - iTextViewWidth) / 2, iTopPosition, 1);
		ibtnFactorySetting.setBackgroundResource(R.layout.background_relative);
		ibtnFactorySetting.setGravity(Gravity.CENTER);
		ibtnFactorySetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if( m_iParent != null ){
					// Restoring defaults is a single attribute request with no payload. The
					// success box is shown as soon as the request has been handed to m_iParent.
					m_iParent.RequestAttributeSet(1025, null, 0);
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Load_Default_Succeed));
				}
			}
		});
		 
	}

	public void RestartDeviceSetupLayout() {

		this.m_ChildType = 3; // 设置当前界面的类型
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_RestartDeviceLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(
				getContext(),
				m_RestartDeviceLayout,
				getContext().getString(
						R.string.IPCConfigure_Reboot_Title), 
						iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
        iTextView.setTextSize(GlobalUnit.m_TitleSize);
		
        
        iTopPosition += itextheight + iVDistance;
        Button ibtnRestartDevice = AddButtonToLayout(getContext(), m_RestartDeviceLayout,
		          getContext().getString(R.string.IPCConfigure_Reboot_Title),
		          iTextViewWidth, itextheight, (m_iViewWidth - iTextViewWidth) / 2, iTopPosition, 1);
        ibtnRestartDevice.setBackgroundResource(R.layout.background_relative);
        ibtnRestartDevice.setGravity(Gravity.CENTER);
        ibtnRestartDevice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( m_iParent != null ){
					// Reboot uses the same attribute call with a different id and no payload.
					m_iParent.RequestAttributeSet(517, null, 0);
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Reboot_Succeed));
				}
			}
		});
	}

	/**
	 * Builds the upgrade screen. Its button validates the chosen path and then hands the rest of
	 * the work to Update.
	 */
	public void UpgradeSetupLayout() {

		this.m_ChildType = 4; // 设置当前界面的类型
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iEditTextWidth = (int) (200 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_UpgradeLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);

		TextView iTextView = AddTextViewToLayOut(
				getContext(),
				m_UpgradeLayout,
				getContext().getString(
						R.string.IPCConfigure_Upgrade_Title), 
						iTextViewWidth, itextheight, iHDistance, iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_TitleSize);
		
		iTopPosition += itextheight + iVDistance;
        iTextView = AddTextViewToLayOut(
				getContext(),
				m_UpgradeLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Path),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition,1);
        iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		
        m_FileUpgradeBrowserView = new FileBrowserView(getContext(), 2);
        m_FileUpgradeBrowserView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iViewWidth - iHDistance * 2
        		                                 - iTextViewWidth, itextheight, iHDistance * 2 + iTextViewWidth, iTopPosition));
        m_FileUpgradeBrowserView.SetupLayout(m_iViewWidth - iHDistance * 5 - iTextViewWidth * 2, iTextViewWidth);
        m_UpgradeLayout.addView(m_FileUpgradeBrowserView);
        
        iTopPosition += itextheight + iVDistance;
        Button ibtnUpgrade = AddButtonToLayout(getContext(), m_UpgradeLayout,
		          getContext().getString(R.string.IPCConfigure_Upgrade_Title),
		          iTextViewWidth, itextheight, (m_iViewWidth - iTextViewWidth) / 2, iTopPosition, 1);
        ibtnUpgrade.setBackgroundResource(R.layout.background_relative);
        ibtnUpgrade.setGravity(Gravity.CENTER);
        ibtnUpgrade.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty path shows a prompt. Update shows its own message for a package it
				// rejects, and the failure box here appears when Update returns false.
				String filepath = m_FileUpgradeBrowserView.getFilePath();
				if(filepath.equals(""))
				{
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Path_Empty));
				}
				else if(!Update(filepath))
				{
					ShowMessageBox(getContext() , getContext().getString(R.string.IPCConfigure_Upgrade_Fail));
				}
			}
		});
	}

	/**
	 * RemoveAllViews
	 * 移除所有子界面的布局
	 */
	public void RemoveAllViews() {

		// Detaches every screen layout that has been built. Only one is attached at a time, but
		// removing all of them means the caller need not know which.
		if (m_UserConfigureLayout != null) {
			this.removeView(m_UserConfigureLayout);
		}
		if (m_SecurityConfigureLayout != null) {
			this.removeView(m_SecurityConfigureLayout);
		}
		if (m_BackupAndRecoverLayout != null) {
			this.removeView(m_BackupAndRecoverLayout);
		}
		if (m_RestartDeviceLayout != null) {
			this.removeView(m_RestartDeviceLayout);
		}
		if (m_UpgradeLayout != null) {
			this.removeView(m_UpgradeLayout);
		}
	}

	@Override
	public void ReleaseAllResource() {

		RemoveAllViews();
	}

	/*
	 * 处理命令端口返回的配置参数
	 */
	@Override
	public void Base_QueryConfigureParams(byte[] dataBuffer, int dataLen) {
		// Handles every configuration reply. A reply with more than 100 items is taken as the full
		// export requested by QueryAllConfigureItem; anything else is split into items and
		// decoded. Null or empty data is ignored.
		if (dataBuffer == null || dataLen <= 0)  // 添加了保护机制
			return;
		int iPosition = 0;
		NCFG_BLOCK_HEAD pBlockHead = IPCCombinedData.parseNcfgBlockHead(dataBuffer, iPosition);
		if (pBlockHead.ItemNum <= 0) return; // 添加了保护机制
		// QueryAllConfigureItem asks for 108 items, more than any single screen requests, so the
		// item count alone tells an export reply from a screen reply.
		if( pBlockHead.ItemNum > 100 ){
			System.out.println("--in base_query... export config---pBlockHead.ItemNum = " + pBlockHead.ItemNum);
			// Before the reply is saved to file, its block head is rewritten with the standard
			// head size and the server's config version. The first bytes of the buffer are
			// overwritten in place.
			pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		    pBlockHead.netcfgver = m_iParent.m_iParent.m_pServerHandle.m_iConfigver;
			IPCCombinedData.combinedNcfgBlockHead(pBlockHead, dataBuffer, 0);
		    if( WriteConfigIntoFile(dataBuffer) )
		    {
		    	m_Handle.sendEmptyMessage(EXPORT_CONFIG_SUCCEED);
					
		    }
		    else
		    {
		    	m_Handle.sendEmptyMessage(EXPORT_CONFIG_FAILURE);
		    }
		}
		else{
		
			iPosition += NCFG_BLOCK_HEAD.GetSize();
			// The payload array is the reply minus the block head and all item heads. For example,
			// two items with 1 and 320 payload bytes give a 321-byte array.
			byte[] pRealData = new byte[dataLen - iPosition
					- pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
			ServerTool.le_byteArray2Array(dataBuffer, pRealData, iPosition
	                + pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize());
			for (int i = 0; i < pBlockHead.ItemNum; i++) {
				// Item heads are read one after another from the reply, while the payload for each
				// is read from the front of pRealData.
				NCFG_ITEM_HEAD pItemHead = IPCCombinedData.parseNcfgItemHead(dataBuffer, iPosition);
				// 根据子项的编号执行对应的操作
				OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len, pItemHead.num);
	            // OnConfigureCommand always reads from index 0. This call, with the consumed
	            // length as its offset and the same array as source and destination, is meant to
	            // bring the next item's bytes to the front.
	            ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
				iPosition += NCFG_ITEM_HEAD.GetSize();
			}
		}

	}

	// 根据配置项编号解析对应的配置数据
	private void OnConfigureCommand(short iConfigureItem, byte[] pData,int iLength, int iItemNum) {

		// Decodes one item by id into fields. Only the user list (265) and the MAC filter list
		// (1059) post a screen message; the other items just store values.
		switch (iConfigureItem) {
		case 265: {
			// The slot count comes from the payload length. For example, a payload of 10 record
			// sizes gives 10 slots, and any leftover bytes are ignored.
			m_iUserMaxNum = iLength / (NCFG_INFO_USER.GetMemorySize());
			m_userArray = new NCFG_INFO_USER[m_iUserMaxNum];
			int offset = 0;
			for (int i = 0; i < m_iUserMaxNum; i++){
				try {
					m_userArray[i] = NCFG_INFO_USER.deserialize(pData,offset);
				} catch (IOException e) {
					e.printStackTrace();
				}
				offset += NCFG_INFO_USER.GetMemorySize();
			}
			ParseUserNameAndPassword();
			// The message uses m_ChildType, so the screen that is current when the reply arrives
			// is the one rebuilt.
			m_Handle.sendEmptyMessage(m_ChildType);
		}
			break;
		case 1041: // IP地址使能
			// Each single-value item is read from its first payload byte as a signed Java byte.
			m_iIPEnable = pData[0];		
			break;
		case 1057: // Mac地址使能		
			m_iMacEnable = pData[0];
			break;
		case 1042: // IP拒绝/允许 方式	
			m_iIPMode = pData[0];
			break;
		case 1058: // Mac拒绝/允许 方式
			m_iMacMode = pData[0];
			break;
		case 1043: // IP地址过滤
		{
			// As with users, the number of entries comes from the payload length divided by one
			// filter record's size.
			int max = iLength / (NCFG_INFO_FILT_IP.GetMemorySize());
			m_filtIPArray = new NCFG_INFO_FILT_IP[max];
			int offset = 0;
			for (int i = 0; i < max; i++){
				try {
					m_filtIPArray[i] = NCFG_INFO_FILT_IP.deserialize(pData, offset);
					offset += NCFG_INFO_FILT_IP.GetMemorySize();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case 1059: // Mac地址过滤
		{
			int max = iLength / (MAC.GetMemorySize());
			m_macArray = new MAC[max];
			int offset = 0;
			for (int i = 0; i < max; i++){
				try {
					m_macArray[i] = MAC.deserialize(pData, offset);					
					offset += MAC.GetMemorySize();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Posted only here, after the MAC list, which QueryConfigureItem requests last for the
			// security screen. The earlier security items only set fields.
			m_Handle.sendEmptyMessage(m_ChildType);
		}
			break;
		case 3619: // 用户名设备最大长度
			// The value is a signed byte, so only lengths 0–127 come through as positive numbers.
			m_iDevUserNameMaxLen = pData[0];
			System.out.println("-----------m_iDevUserNameMaxLen = " + m_iDevUserNameMaxLen);
			break;
		case 3620: // 用户密码的最大长度
			m_iDevUserPWDMaxLen = pData[0];
			System.out.println("-----------m_iDevUserPWDMaxLen = " + m_iDevUserPWDMaxLen);
			break;
		case 3629: // IP地址过滤最大条数
			m_iIPMaxNum = pData[0];
			break;
		case 3630: // Mac地址过滤最大条数
			m_iMacMaxNum = pData[0];
			break;
		}
	}
	
	/**
	 * handle message
	 * 
	 * @param message
	 */
	void DoHandleMsg(Message message) {
		// 依照子项的编号执行对应的UI刷新操作
		switch (message.what) {
		// Codes 0–4 are screen types, posted from QueryConfigureItem or OnConfigureCommand. Each
		// one hides the progress view and builds the matching layout.
		case 0: // 用户配置
		{
			// 显示用户配置子界面
			HideProgressView(IPC_AdvanceConfigure.this);
			UserConfigureSetupLayout();
		}
		    break;
		case 1: // 安全配置
		{
			// 刷新界面
			HideProgressView(IPC_AdvanceConfigure.this);
			SecurityConfigureSetupLayout();
		}
	    break;
		case 2: // 备份和恢复配置
		{
			// 刷新界面
			HideProgressView(IPC_AdvanceConfigure.this);
			BackupAndRecoverSetupLayout();
		}
		    break;
		case 3: // 重启设备配置
		{
			HideProgressView(IPC_AdvanceConfigure.this);
			RestartDeviceSetupLayout();
		}
		    break;
		case 4: // 升级包配置
		{
			// 刷新界面
			HideProgressView(IPC_AdvanceConfigure.this);
			UpgradeSetupLayout();
		}
		    break;
		// The message-box id is the message code, so the dialog's positive click can route back to
		// the backup screen.
		case EXPORT_CONFIG_SUCCEED: // 导出配置文件成功
		{
			ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Export_Succeed), EXPORT_CONFIG_SUCCEED);
		}
		    break;
		case EXPORT_CONFIG_FAILURE: // 导出配置文件失败
		{
			ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Export_Fail), EXPORT_CONFIG_FAILURE);
		}
		    break;
		// Posted before each upgrade chunk is sent, with the percent value current at that moment.
		case SHOW_UPGRADE_RECEIVE_PROGESSBAR: //显示接收升级包进度条	    
		{
			ShowPercentDialog(getContext().getString(R.string.IPCConfigure_Alarm_Upgrade_Data_Receiving), m_iUpgradePercent);
		}
		    break;
		case HIDE_UPGRADE_RECEIVE_PROGESSBAR: //隐藏接收升级包进度条
		{
			ClosePercentDialog();
		}
		    break;
		case SHOW_UPGRADING_PROGESSBAR: //显示正在升级的进度条
		{
			ShowStringDialog(getContext().getString(R.string.IPCConfigure_Alarm_Data_Processing));

		}
		    break;
		case HIDE_UPGRADING_PROGESSBAR: //隐藏正在升级的进度条
		{
			CloseStringDialog();
			
		}
		    break;
		case UPGRADE_SUCCEED: // 升级成功
		{
			ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Upgrade_Succeed));
		}
		    break;
		default:
			break;
		}

	}
	
	// 请求导出所需的全部配置参数
	public void QueryAllConfigureItem()
	{
		// Requests every item a backup file needs, 108 entries in all. The reply count above 100
		// is what sends the data to Base_QueryConfigureParams' export branch.
		ArrayList<Integer>   pConfigureList = new ArrayList<Integer>();
		pConfigureList.add(3621);
		pConfigureList.add(3598);
		pConfigureList.add(3599);
		pConfigureList.add(3600);
		pConfigureList.add(3601);
		pConfigureList.add(3605);
		pConfigureList.add(257);
		pConfigureList.add(261);
		pConfigureList.add(269);
		pConfigureList.add(260);
		pConfigureList.add(262);
		pConfigureList.add(3602);
		pConfigureList.add(597);
		pConfigureList.add(598);
		pConfigureList.add(593);
		pConfigureList.add(594);
		pConfigureList.add(595);
		pConfigureList.add(596);
		pConfigureList.add(599);
		pConfigureList.add(600);
		pConfigureList.add(603);
		pConfigureList.add(601);
		pConfigureList.add(602);
		pConfigureList.add(2818);
		pConfigureList.add(611);
		pConfigureList.add(3646);
		pConfigureList.add(1794);
		pConfigureList.add(1796);
		pConfigureList.add(1797);
		pConfigureList.add(1795);
		pConfigureList.add(3614);
		pConfigureList.add(604);
		pConfigureList.add(259);
		pConfigureList.add(609);
		pConfigureList.add(610);
		pConfigureList.add(3644);
		pConfigureList.add(3645);
		pConfigureList.add(267);
		pConfigureList.add(513);
		pConfigureList.add(2064);
		pConfigureList.add(2128);
		pConfigureList.add(2064);
		pConfigureList.add(2128);
		pConfigureList.add(1602);
		pConfigureList.add(1601);
		pConfigureList.add(1619);
		pConfigureList.add(1604);
		pConfigureList.add(1611);
		pConfigureList.add(1606);
		pConfigureList.add(1613);
		pConfigureList.add(1616);
		pConfigureList.add(1614);
		pConfigureList.add(1615);
		pConfigureList.add(1608);
		pConfigureList.add(1612);
		pConfigureList.add(1609);
		pConfigureList.add(771);
		pConfigureList.add(772);
		pConfigureList.add(1571);
		pConfigureList.add(1570);
		pConfigureList.add(1585);
		pConfigureList.add(1569);
		pConfigureList.add(1572);
		pConfigureList.add(1577);
		pConfigureList.add(1573);
		pConfigureList.add(1579);
		pConfigureList.add(1582);
		pConfigureList.add(1580);
		pConfigureList.add(1581);
		pConfigureList.add(1574);
		pConfigureList.add(1578);
		pConfigureList.add(1575);
		pConfigureList.add(769);
		pConfigureList.add(770);
		pConfigureList.add(1537);
		pConfigureList.add(1538);
		pConfigureList.add(1283);
		pConfigureList.add(1284);
		pConfigureList.add(1521);
		pConfigureList.add(1522);
		pConfigureList.add(1524);
		pConfigureList.add(1523);
		pConfigureList.add(1285);
		pConfigureList.add(1286);
		pConfigureList.add(1525);
		pConfigureList.add(1526);
		pConfigureList.add(1527);
		pConfigureList.add(1393);
		pConfigureList.add(1397);
		pConfigureList.add(1395);
		pConfigureList.add(1396);
		pConfigureList.add(3631);
		pConfigureList.add(1345);
		pConfigureList.add(1346);
		pConfigureList.add(1347);
		pConfigureList.add(1348);
		pConfigureList.add(1349);
		pConfigureList.add(1281);
		pConfigureList.add(1282);
		pConfigureList.add(263);
		pConfigureList.add(264);
		pConfigureList.add(265);
		pConfigureList.add(1041);
		pConfigureList.add(1057);
		pConfigureList.add(1042);
		pConfigureList.add(1058);
		pConfigureList.add(1043);
		pConfigureList.add(1059);

		// No progress view is shown here. The only feedback is the export success or failure box
		// posted once the reply has been written.
		if( m_iParent != null )
		{
			m_iParent.RequestConfigureItemParams(pConfigureList , false);
		}

		pConfigureList.clear();
	}
	
	/**
	 * WriteConfigIntoFile
	 * 写入配置参数到文件
	 * @return boolean
	 */
	public boolean WriteConfigIntoFile(byte[] data)
	{
		// Writes the whole buffer to m_strSaveConfigPath. It returns true only when open, write,
		// flush and close all finish without an exception.
		boolean bResult = false;
		try {
			// The path already ends in the file name appended by the export screen's save button.
			File f = new  File(m_strSaveConfigPath);
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (Exception e) {
				}
			}
			FileOutputStream outStream=new FileOutputStream(f); 			
			outStream.write(data);
			//关闭输出流
			outStream.flush();  
			outStream.close(); 
			bResult = true;
            } catch (FileNotFoundException e) {
	            e.printStackTrace();
            } catch (IOException e) {
	            e.printStackTrace();
            }
            
		return bResult;
	}
	
	/**
	 * ImportConfig
	 * 配置参数导入处理
	 */
	public void ImportConfig() {
		
		
		// Reads the chosen backup file and sends it to the device, either with some sections
		// removed or whole with its user records re-keyed. An empty path does nothing.
		String strfilepath = m_FileBackupBrowserView.getFilePath();

		if( strfilepath.equals("") ){
		}else{

			try {
				
				File file = new File(strfilepath); 
				FileInputStream inStream=new FileInputStream(file);
				
				// The whole file is read into one buffer sized by available().
				int length=inStream.available();
				byte [] buffer=new byte[length]; 
				inStream.read(buffer);
				// Filtering applies only when "all except" is chosen and at least one exclusion
				// box is ticked. Otherwise the full-import branch runs.
				if(m_dvBackupType.GetIntValue() == 1 && 
				   (m_ckbUserConfigure.GetCheckState() ||  m_ckbNetworkConfigure.GetCheckState()))
				{
					if (buffer != null && length > 0) {
						int iPosition = 0;
						NCFG_BLOCK_HEAD pBlockHead = IPCCombinedData.parseNcfgBlockHead(buffer, iPosition);
						if (pBlockHead.ItemNum <= 0) return; // 添加了保护机制

						iPosition += NCFG_BLOCK_HEAD.GetSize();
						// The payload region is split from the heads in the same way as in
						// Base_QueryConfigureParams.
						byte[] pRealData = new byte[length - iPosition
								- pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
						
						int iRealDataPosition = 0;
						ServerTool.le_byteArray2Array(buffer, pRealData, iPosition	+ pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize());
						
						int newbuflen = length;
						int newrealdatalen = length - iPosition	- pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize();
						int iitemorignum = pBlockHead.ItemNum;
						int iitemnum = pBlockHead.ItemNum;
						// The first pass counts the items that survive and shrinks the payload
						// length. For example, heads for 265 (100 bytes), 1300 (50) and 600 (20)
						// with both boxes ticked leave one item and a 20-byte payload.
						for (int i = 0; i < pBlockHead.ItemNum; i++) {
							NCFG_ITEM_HEAD itemhead = IPCCombinedData.parseNcfgItemHead(buffer, iPosition);
							if(m_ckbUserConfigure.GetCheckState() && (itemhead.itemID == 265)){ // 用户配置
								iitemnum--;
								newbuflen -= itemhead.len;
								newrealdatalen -= itemhead.len;
							}
							// Item ids from 1281 up to, but not including, 1530 count as network
							// configuration.
							if(m_ckbNetworkConfigure.GetCheckState() && (itemhead.itemID >= 1281) && 
								itemhead.itemID < 1530){ // 网络配置
								iitemnum--;
								newbuflen -= itemhead.len;
								newrealdatalen -= itemhead.len;
							}
							iPosition += NCFG_ITEM_HEAD.GetSize();
						}
						
						byte [] newbuffer = new byte[newbuflen];
						byte [] pNewRealData = new byte[newrealdatalen];
						int iNewPosition = 0;
						int iNewRealDataPosition = 0;
						// The block head is written with the reduced item count, so the device
						// reads only the kept heads.
						pBlockHead.ItemNum = iitemnum;
						iNewPosition = IPCCombinedData.combinedNcfgBlockHead(pBlockHead, newbuffer, iNewPosition);
						
						iPosition = NCFG_BLOCK_HEAD.GetSize();
						// The second pass copies each kept head and its payload slice.
						// iRealDataPosition advances for every item, kept or not, so payload
						// slices stay aligned with their heads.
						for (int i = 0; i < iitemorignum; i++) {
							NCFG_ITEM_HEAD itemhead = IPCCombinedData.parseNcfgItemHead(buffer, iPosition);
							if( (m_ckbUserConfigure.GetCheckState() && (itemhead.itemID == 265)) ||
								(m_ckbNetworkConfigure.GetCheckState() && (itemhead.itemID >= 1281) && 
								itemhead.itemID < 1530))
							{
								// 不进行保存
							}
							else
							{							
								System.arraycopy(buffer, iPosition, newbuffer, iNewPosition, NCFG_ITEM_HEAD.GetSize());
								iNewPosition += NCFG_ITEM_HEAD.GetSize();
								System.arraycopy(pRealData, iRealDataPosition, pNewRealData, iNewRealDataPosition, itemhead.len);
								iNewRealDataPosition += itemhead.len;
							}
							iPosition += NCFG_ITEM_HEAD.GetSize();
							iRealDataPosition += itemhead.len;
						}
						// The kept payloads are appended after the last kept head, matching the
						// head-then-payload layout.
						System.arraycopy(pNewRealData, 0, newbuffer, iNewPosition, pNewRealData.length);
						if( m_iParent != null ){
							m_iParent.RequestSaveConfigureItemParams(newbuffer, newbuffer.length);
							ShowTipMessage( getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Import_Succeed) );
						}
					}
				}
				else
				{
					if (buffer != null && length > 0) {
						int iPosition = 0;
						NCFG_BLOCK_HEAD pBlockHead = IPCCombinedData.parseNcfgBlockHead(buffer, iPosition);
						if (pBlockHead.ItemNum <= 0) return; // 添加了保护机制
	
						iPosition += NCFG_BLOCK_HEAD.GetSize();
						byte[] pRealData = new byte[length - iPosition
								- pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
						
						int iRealDataPosition = 0;
						ServerTool.le_byteArray2Array(buffer, pRealData, iPosition	+ pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize());
						// The device-type record from the exporting device is captured from item
						// 3621. This works only if that head comes before item 265.
						NET_DEVICE_TYPE_INFO m_deviceTypeInfo = null;
						for (int i = 0; i < pBlockHead.ItemNum; i++) {
							NCFG_ITEM_HEAD itemhead = IPCCombinedData.parseNcfgItemHead(buffer, iPosition);
							// The payload's absolute offset in the file is the block head plus all
							// item heads plus the payload bytes of the items already passed.
							if (itemhead.itemID == 3621) {
								m_deviceTypeInfo = NET_DEVICE_TYPE_INFO.deserialize(buffer, NCFG_BLOCK_HEAD.GetSize() + pBlockHead.ItemNum
										* NCFG_ITEM_HEAD.GetSize() + iRealDataPosition); // 获取设备类型信息
							}
	
							// User records are rewritten in place inside the file buffer, so the
							// buffer sent at the end carries them re-keyed while every other item
							// is unchanged.
							if (itemhead.itemID == 265) {
								m_iUserMaxNum = itemhead.len / (NCFG_INFO_USER.GetMemorySize());
								m_userArray = new NCFG_INFO_USER[m_iUserMaxNum];
								int offset = 0;
								// The exporting device's key bytes, filled only when item 3621 was
								// parsed earlier in the head list.
								byte[] szBufferOri = new byte[4];
								if (m_deviceTypeInfo != null) {
									ServerTool.le_int2byteArray(m_deviceTypeInfo.encryptParam, szBufferOri, 0);
								}
	
								byte[] szBuffer = new byte[4];
								// The current device's key bytes, taken from the connected
								// server's encrypt parameter.
								ServerTool.le_int2byteArray(m_iParent.m_iParent.m_pServerHandle.m_iEncryptParam, szBuffer, 0);
								for (int j = 0; j < m_iUserMaxNum; j++) {
	
									try {
										m_userArray[j] = NCFG_INFO_USER.deserialize(buffer, NCFG_BLOCK_HEAD.GetSize() + pBlockHead.ItemNum
												* NCFG_ITEM_HEAD.GetSize() + iRealDataPosition + offset);
										// 先用导出设备的参数解密，再用当前设备的参数加密
										int m = 0;
										// Each byte k is XORed with key byte k mod 4, first with
										// the exporting device's key to decode and then with the
										// current key to encode again. For example, bytes 0–5 use
										// key bytes 0, 1, 2, 3, 0, 1.
										for (int k = 0; k < m_userArray[j].name.length; k++) {
	
											m_userArray[j].name[k] = (byte) (m_userArray[j].name[k] ^ szBufferOri[m++]);
	
											if (m >= 4) {
												m = 0;
											}
										}
										m = 0;
										for (int k = 0; k < m_userArray[j].name.length; k++) {
	
											m_userArray[j].name[k] = (byte) (m_userArray[j].name[k] ^ szBuffer[m++]);
											if (m >= 4) {
												m = 0;
											}
										}
										m = 0;
										for (int k = 0; k < m_userArray[j].password.length; k++) {
											m_userArray[j].password[k] = (byte) (m_userArray[j].password[k] ^ szBufferOri[m++]);
											if (m >= 4) {
												m = 0;
											}
										}
										m = 0;
										for (int k = 0; k < m_userArray[j].password.length; k++) {
	
											m_userArray[j].password[k] = (byte) (m_userArray[j].password[k] ^ szBuffer[m++]);
											if (m >= 4) {
												m = 0;
											}
										}
	
									} catch (IOException e) {
										e.printStackTrace();
									}
	
									offset += NCFG_INFO_USER.GetMemorySize();
								}
	
								// Serialization restarts at the item's payload offset, so the
								// re-keyed records overwrite the originals byte for byte.
								offset = NCFG_BLOCK_HEAD.GetSize() + pBlockHead.ItemNum
										* NCFG_ITEM_HEAD.GetSize() + iRealDataPosition;
	
								for (int r = 0; r < m_iUserMaxNum; r++) {
	
									offset = IPCCombinedData.combinedNcfgInfoUser(m_userArray[r], buffer, offset);
								}
	
								// The loop stops after the user item, and later heads are not
								// walked, because nothing after it needs changing.
								break;
							}
	
							iPosition += NCFG_ITEM_HEAD.GetSize();
							iRealDataPosition += itemhead.len;
						}
	
						if (m_iParent != null) {
							
							// The full file length is sent. In this branch the item count and
							// sizes are exactly those of the file.
							m_iParent.RequestSaveConfigureItemParams(buffer, length);
							
							ShowTipMessage(getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_Import_Succeed));
						}
					}
				}
				
		   } catch (FileNotFoundException e) {
			  e.printStackTrace();
		   } catch (IOException e) {
		     e.printStackTrace();
	       }
		}
	}
	
	public void ExportConfigSetupLayout()
	{
		// Shown in place of the backup screen and still counted as screen 2, so the tab for that
		// screen will not reopen the backup layout while this form is up.
		this.m_ChildType = 2; // 设置当前界面的类型
		this.RemoveAllViews();
		int iVDistance = (int) (10 * IPCDefined.SCREEN_HEIGHT_DENSITY);
		int iHDistance = (int) (20 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int itextheight = 35;
		int iTextViewWidth = (int) (150 * IPCDefined.SCREEN_WIDTH_DENSITY);
		// The file-name box is twice as wide as on other screens.
		int iEditTextWidth = (int) (400 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iButtonWidth = (int) (100 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iTopPosition = DEFAULT_BOTTOM_BTN_HEIGHT + iVDistance;

		int iIconWidth = (int) (26 * IPCDefined.SCREEN_WIDTH_DENSITY);
		int iIconHeight = (int) (26 * IPCDefined.SCREEN_HEIGHT_DENSITY);

		m_BackupAndRecoverLayout = AddOneABSLayout(getContext(), this ,
				m_iViewWidth, m_iViewHeight - DEFAULT_BOTTOM_BTN_HEIGHT, 0, 0);
        
		TextView iTextView = AddTextViewToLayOut(
				getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(
						R.string.IPCConfigure_Config_Backup_And_Restore_Export_Setting), 
						iTextViewWidth + iEditTextWidth, itextheight, iHDistance * 2, iTopPosition,1);
		iTextView.setGravity(Gravity.CENTER);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
        
        iTopPosition += itextheight + iVDistance;
		TextView itvFileName = AddTextViewToLayOut(getContext(),
				m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Config_Backup_And_Restore_File_Name),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition, 1);
		itvFileName.setTextSize(GlobalUnit.m_SubTitleSize);
		itvFileName.setGravity(Gravity.CENTER);
		
        m_etFileName = AddEditTextToLayOut(getContext(), m_BackupAndRecoverLayout,
				"" , iEditTextWidth, itextheight, iTextViewWidth + iHDistance * 2, iTopPosition, 1, 1);
		
		iTopPosition += (itextheight + iVDistance) * 2;
		
        Button m_btnSave = AddButtonToLayout(getContext(), m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Button_Save),
				iTextViewWidth, itextheight, iHDistance * 2, iTopPosition, 1);
        m_btnSave.setBackgroundResource(R.layout.background_relative);
        m_btnSave.setGravity(Gravity.CENTER);
        m_btnSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CheckConfigFileName(m_etFileName.getText().toString().trim()))
				{
					// 添加配置参数文件名
					m_strSaveConfigPath += "/" + m_etFileName.getText().toString().trim();
					// The name is checked before it is appended to the folder path. The export
					// then starts by requesting all items, and the file is written when the reply
					// arrives.
					QueryAllConfigureItem();
				}
                else
                {
                	// 提示文件名为空或已存在
					ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_File_Empty_Or_Not_Exist));
                }
			}
		});
		
        Button m_btnCancel = AddButtonToLayout(getContext(), m_BackupAndRecoverLayout,
				getContext().getString(R.string.IPCConfigure_Button_Cancel),
				iTextViewWidth, itextheight, iEditTextWidth + iHDistance * 2, iTopPosition, 1);
        m_btnCancel.setBackgroundResource(R.layout.background_relative);
        m_btnCancel.setGravity(Gravity.CENTER);
        m_btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 切换回备份与恢复界面
				BackupAndRecoverSetupLayout();
			}
		});
	}
	
	@Override
	public void ChooseMessageDialog_Positive_Clicked(int whichButton) {
		// Both export results lead back to the backup screen, but only after the user confirms the
		// message box.
		switch(whichButton)
		{
		  case EXPORT_CONFIG_SUCCEED:
		  {
		  	  // 返回到前一个界面
			  BackupAndRecoverSetupLayout();
		  }break;
		  case EXPORT_CONFIG_FAILURE:
		  {
			  // 返回到前一个界面
			  BackupAndRecoverSetupLayout();
		  }break;
		}
	}
	
	/**
	 * CheckConfigFileName
	 * 检测用户输入的参数文本文件是否有效
	 * @param filename
	 * @return boolean
	 */
	public boolean CheckConfigFileName(String filename)
	{
		// A name is accepted when it is non-empty and no entry in the export folder has exactly
		// that name.
		boolean bResult = false;
		if(!filename.equals(""))
		{
			File folder = new File(m_strSaveConfigPath);
			// listFiles gives null when the folder cannot be listed. The loop condition then skips
			// the check and the name is accepted.
			File[] files = folder.listFiles();
			for (int i = 0 ; files != null && i < files.length; i ++)
			{
				if(filename.equals(files[i].getName()))
				{
					return bResult;
				}					
			}
			return true;
		}
		return bResult;
	}
	
	 public  boolean Update(String filepath) 
	 {  
		// Returns true only after a matching package has been copied and the sender thread
		// started. Rejected packages show their own message and return false, as do read errors.
		boolean bResult = false;
		try { 
		   FileInputStream inStream ;
		   if(m_FileUpgradeBrowserView.getRootDirFlag())
		   {
		      inStream = new FileInputStream(filepath);
		   }
		   else
		   {
			   BufferedReader in = new BufferedReader(new FileReader(filepath));
		      inStream = new FileInputStream(filepath);
		   }		   
		   // The file is read in one go, sized by available().
		   int iFileLen = inStream.available();
		   byte [] buffer=new byte[iFileLen];  // 需要根据服务器判断升级包是否正确
		   inStream.read(buffer);
		   // The last GetStructSize bytes of the file are read as a device-type record describing
		   // the target device.
		   NET_DEVICE_TYPE_INFO i_deviceTypeInfo = NET_DEVICE_TYPE_INFO.deserialize(buffer, iFileLen - NET_DEVICE_TYPE_INFO.GetStructSize());
           // Only files whose trailer carries the expected marker value are treated as upgrade
           // packages.
           if( i_deviceTypeInfo.headFlag == 1684104552) // 根据文件尾部的标志判断升级包类型
           {
        	   // The trailer is removed, so only the package body is sent.
        	   iFileLen -= NET_DEVICE_TYPE_INFO.GetStructSize(); // 计算出需要升级包大小
        	   // The package must name the same device type and product type as the connected
        	   // server.
        	   if( i_deviceTypeInfo.devicetype == m_iParent.m_iParent.m_pServerHandle.m_iDeviceType &&  i_deviceTypeInfo.producttype == m_iParent.m_iParent.m_pServerHandle.m_iProductType) // 判断升级包是否一样
        	   {
        		   m_byteUpdateBuffer = new byte[iFileLen];
        		   System.arraycopy(buffer, 0, m_byteUpdateBuffer, 0, iFileLen);
        		   
        		   // Sending runs off the UI thread because UpgradeSendData loops until the device
        		   // reports progress.
        		   Thread m_iUpgradeSendDataThread = new Thread(null, UpgradeSendDataThread, "UpgradeSendDataThread");
        		   m_iUpgradeSendDataThread.start();
        		   
        		   bResult = true;
        	   }
        	   else
        	   {
        		   // 显示提示升级包无效的对话框
        		   ShowMessageBox(getContext(), getContext().getString( R.string.IPCConfigure_Alarm_Wrong_Upgrade_Package ));
        	   }
           }
           else
           {
        	   // 显示提示升级包无效的对话框
        	   ShowMessageBox( getContext(), getContext().getString( R.string.IPCConfigure_Alarm_Wrong_Upgrade_Package )); 
           }
        			
		 }  
		 catch (FileNotFoundException e) 
		 {           	  
			 Log.e("-----ERROR---------",e.toString());
		 }  
		 catch (IOException e)  
		 {  
			 Log.e("-----ERROR---------",e.toString());
		 }  
		 
		 return bResult;
	}
	
	// 发送升级包数据的线程
	public Runnable  UpgradeSendDataThread = new Runnable()
	{

		@Override
		public void run() {
			
			// The runnable only delegates, so the worker's pacing and messages all live in
			// UpgradeSendData.
			UpgradeSendData();
			
		}
		
	};
	
	// 发送升级包数据，分100包发送，每包等待设备确认进度后再发下一包
	public void UpgradeSendData()
	{
		// Sends the package as chunks numbered 1 to 100. Each chunk carries a 4-byte little-endian
		// index followed by its data, and chunk n is sent only once the reported percent equals n
		// − 1.
		int sendindex =1;
		// The base chunk size is length / 100, and the 100th chunk also takes the remainder. For
		// example, 1050 bytes give 99 chunks of 10 and a last chunk of 60, ending at offset 1050.
		int isendoncelen = m_byteUpdateBuffer.length/100;
		byte[] isendoncebuffer = new byte[isendoncelen+4];
		int offset = 0;
		
		// The bound allows a pass after chunk 100 has been sent, and in that pass the loop waits
		// for the device to report 100.
		while(sendindex <= 101)
		{
			// A reported 100 ends the loop and posts the hide and success messages.
			if(m_iUpgradePercent == 100)
		   {
				m_Handle.sendEmptyMessage(HIDE_UPGRADING_PROGESSBAR);
				m_Handle.sendEmptyMessage(UPGRADE_SUCCEED);
				sendindex++;
				break;
		   }
		   // For example, after chunk 3 is sent, sendindex is 4, and chunk 4 goes out only when
		   // the device reports 3.
		   if(m_iUpgradePercent == (sendindex-1)) // 下一个包等待升级完成才开始
		   {
			   m_Handle.sendEmptyMessage(SHOW_UPGRADE_RECEIVE_PROGESSBAR);
			   // The last chunk's buffer is made again to fit the larger size that includes the
			   // remainder.
			   if(sendindex == 100)
			   {
				   isendoncelen += m_byteUpdateBuffer.length%100;
				   isendoncebuffer = null;
				   isendoncebuffer = new byte[isendoncelen+4];
			   }
			   // The chunk index is written into the first 4 bytes before the data slice is copied
			   // in after it.
			   ServerTool.le_int2byteArray(sendindex, isendoncebuffer , 0);
			   System.arraycopy(m_byteUpdateBuffer, offset, isendoncebuffer, 4, isendoncelen);
			   if( m_iParent != null )
			   {
			       m_iParent.RequestAttributeSet(2562, isendoncebuffer, isendoncebuffer.length);
			   }
			   offset += isendoncelen;
			   sendindex++;
			   // This is true right after chunk 100 goes out, since that chunk is sent only at 99.
			   // The dialog switches from receiving to processing at that point.
			   if( m_iUpgradePercent == 99 )
			   {
				   m_Handle.sendEmptyMessage(HIDE_UPGRADE_RECEIVE_PROGESSBAR);
				   m_Handle.sendEmptyMessage(SHOW_UPGRADING_PROGESSBAR);
			   }
		   }
	   }
	}
	
	public int getM_iUpgradePercent() {
		return m_iUpgradePercent;
	}

	@Override
	public void setM_iUpgradePercent(int upgradePercent) {
		// Called from outside with the device's progress. The worker thread reads this field to
		// pace itself.
		m_iUpgradePercent = upgradePercent;
	}	
	
	// 用户的list数据适配器
	class UserConfigureItemAdaper extends BaseAdapter {

		/**
		 * Adapter over m_userlist. Each row shows the name, the group text and the bound MAC in
		 * three equal columns, each with a spacer in front.
		 */
		private Context m_iContext = null;
	    private ArrayList<NCFG_INFO_USER> m_iItemList = null;

		public UserConfigureItemAdaper(Context context,
				ArrayList<NCFG_INFO_USER> iList) {
			m_iContext = context;
			m_iItemList = iList;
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

			// Row views are built once and reused. The text is refreshed on every call in the
			// block below.
			if (convertView == null) {
				int iViewWidth = parent.getLayoutParams().width;
				int iViewHeight = parent.getLayoutParams().height;

				LinearLayout iNewLayout = new LinearLayout(m_iContext);
				iNewLayout.setOrientation(LinearLayout.HORIZONTAL);
				iNewLayout.setBackgroundColor(Color.TRANSPARENT);

				ChildTag iTag = new ChildTag();

				int iHDistance = 20;
				// Three equal columns, each after a 20-pixel spacer. For example, a list width of
				// 700 gives columns (700 − 60) / 3 = 213 wide.
				int itextwidth = (iViewWidth - 3 * iHDistance) / 3;
				int itextheight = 35;
				
				View view = new View(getContext());
				view.setLayoutParams(new LinearLayout.LayoutParams(iHDistance, itextheight));
				iNewLayout.addView(view);
				iTag.pUserNameView = AddTextViewToLayOut(m_iContext,
						iNewLayout, "", itextwidth, itextheight, 0, 0, 0);
				iTag.pUserNameView.setGravity(Gravity.CENTER_VERTICAL);
				iTag.pUserNameView.setTextSize(GlobalUnit.m_SubTitleSize);
				iTag.pUserNameView.setTextColor(Color.BLACK);
				iTag.pUserNameView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				iTag.pUserNameView.setSingleLine(true);
				
				View view1 = new View(getContext());
				view1.setLayoutParams(new LinearLayout.LayoutParams(iHDistance, itextheight));
				iNewLayout.addView(view1);
				iTag.pUserTypeView = AddTextViewToLayOut(m_iContext,
						iNewLayout, "", itextwidth, itextheight, 0, 0, 0);
				iTag.pUserTypeView.setGravity(Gravity.CENTER_VERTICAL);
				iTag.pUserTypeView.setTextSize(GlobalUnit.m_SubTitleSize);
				iTag.pUserTypeView.setTextColor(Color.BLACK);
				iTag.pUserTypeView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				iTag.pUserTypeView.setSingleLine();
				
				View view2 = new View(getContext());
				view2.setLayoutParams(new LinearLayout.LayoutParams(iHDistance, itextheight));
				iNewLayout.addView(view2);
				iTag.pMACAddrView = AddTextViewToLayOut(m_iContext,
						iNewLayout, "", itextwidth, itextheight, 0, 0, 0);
				iTag.pMACAddrView.setGravity(Gravity.CENTER_VERTICAL);
				iTag.pMACAddrView.setTextSize(GlobalUnit.m_SubTitleSize);
				iTag.pMACAddrView.setTextColor(Color.BLACK);
				iTag.pMACAddrView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				iTag.pMACAddrView.setSingleLine();
                               
                // The highlight is set only when a row view is first created. Later selection
                // changes come from the list's click handler.
                if(position == m_iSelectedUserConfigureItem)
				{
					iNewLayout.setBackgroundResource(R.drawable.select_bg);
				}

				convertView = iNewLayout;
				convertView.setTag(iTag);
			}

			// 此处刷新值
			if (true) {
				NCFG_INFO_USER iItem = m_iItemList.get(position);
				
				int namelen = 0;
		        int pwdlen = 0;
		        
		        // As on the modify screen, the length ends as the index of the last zero byte.
		        for(int i = 0; i < iItem.name.length; i++){
		        	if(iItem.name[i] == 0){
		        		namelen = i;
		        	}
		        }
		        
		        for(int i = 0; i < iItem.password.length; i++){
		        	if(iItem.password[i] == 0){
		        		pwdlen = i;
		        	}
		        }
		        
		        String username = new String(iItem.name, 0, namelen).trim();
		        System.out.println("-----------namelen = " + namelen);
		        String password = new String(iItem.password, 0, pwdlen).trim();
		        			
				// The group must be 0–4 to index m_strUserType.
				String usertype = m_strUserType[iItem.group];
				String macaddr = "00:00:00:00:00:00";
				// An unbound user, with all six bytes zero, is shown as the all-zero MAC text.
				// Otherwise each byte is printed as two hex digits.
				if(iItem.MAC[0] != 0 || iItem.MAC[1] != 0 || iItem.MAC[2] != 0 || 
					iItem.MAC[3] != 0 || iItem.MAC[4] != 0 || iItem.MAC[5] != 0){
					macaddr = "";
					for(int m = 0; m < 6; m++)
					{
						
						if((iItem.MAC[m] & 0xFF) < 16){
							macaddr += "0" + Integer.toHexString((iItem.MAC[m] & 0xFF)).trim();
						} else {
							macaddr += Integer.toHexString((iItem.MAC[m] & 0xFF)).trim();
						}
						
						if(m != 5)
						{
							macaddr += ":";
						}						 
					}				
				}

				ChildTag iTag = (ChildTag) convertView.getTag();
				iTag.pUserNameView.setText(username);
				iTag.pUserTypeView.setText(usertype);
				iTag.pMACAddrView.setText(macaddr);

			}

			return convertView;
		}

		/**
		 * Holds the row's three text views, so reused rows are updated without searching the
		 * layout.
		 */
		class ChildTag {
			TextView pUserNameView;
			TextView pUserTypeView;
			TextView pMACAddrView;
		}
	}
	
	// IP地址或MAC地址的list数据适配器
	class IPAndMacItemAdaper extends BaseAdapter {

		/**
		 * Adapter over the IP or MAC display strings. One TextView per row, with a highlight that
		 * follows the selection field chosen by m_iIPOrMac.
		 */
		private Context m_iContext = null;
	    private ArrayList<String> m_iItemList = null;
	    /**
	     * 0 selects the IP selection index and any other value selects the MAC one, matching
	     * m_iIPAddrAdapter and m_iMacAddrAdapter.
	     */
	    private int     m_iIPOrMac = 0;

		public IPAndMacItemAdaper(Context context,
				ArrayList<String> iList, int ipormac) {
			m_iContext = context;
			m_iItemList = iList;
			m_iIPOrMac = ipormac;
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

			if (convertView == null) {
				int iViewWidth = parent.getLayoutParams().width;
				int iViewHeight = parent.getLayoutParams().height;

				LinearLayout iNewLayout = new LinearLayout(m_iContext);
				iNewLayout.setOrientation(LinearLayout.HORIZONTAL);
				iNewLayout.setBackgroundColor(Color.TRANSPARENT);

				ChildTag iTag = new ChildTag();

				int itextheight = 35;

				iTag.tv = AddTextViewToLayOut(m_iContext,
						iNewLayout, "", iViewWidth, itextheight, 0, 0, 0);
				iTag.tv.setGravity(Gravity.CENTER_VERTICAL);
				iTag.tv.setTextSize(GlobalUnit.m_SubTitleSize);
				iTag.tv.setTextColor(Color.BLACK);
				iTag.tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				iTag.tv.setSingleLine(true);
				iTag.tv.setPadding(10, 0, 0, 0);
				
				convertView = iNewLayout;
				convertView.setTag(iTag);
			}

			// 此处刷新值
			if(m_iIPOrMac == 0){
				// The background is set on every call, so a reused row never keeps an old
				// highlight.
				if (position == m_iSelectedIPItem) {
					convertView.setBackgroundResource(R.drawable.select_bg);
				} else {
					convertView.setBackgroundResource(R.drawable.select_no_bg);
				}
			} else {
				if (position == m_iSelectedMacItem) {
					convertView.setBackgroundResource(R.drawable.select_bg);
				} else { 
					convertView.setBackgroundResource(R.drawable.select_no_bg);
				}
			}
			
			ChildTag iTag;
			iTag = (ChildTag) convertView.getTag();
			iTag.tv.setText(m_iItemList.get(position));

			return convertView;
		}

		class ChildTag {
			TextView tv = null;
		}
	}
	
	/**
	 * ParseUserNameAndPassword
	 * 提取转换用户名和密码
	 */
	public void ParseUserNameAndPassword()
	{
		// Rebuilds m_userlist from m_userArray after each user reply, then decodes names and
		// passwords in place when the server reports encryption.
		m_userlist.clear();
		// 加密参数解密处理
		int m_iEncryptType = m_iParent.m_iParent.m_pServerHandle.m_iEncryptType;
		    for( int i = 0; i < m_userArray.length ; i ++ )
            {
            	// Slots with group 0 are treated as empty and left out of the list.
            	if( m_userArray[i].group != 0 )
            	{
                    m_userlist.add(m_userArray[i]);
            	}
            }
		if( m_iEncryptType != 0 )
		{
            for(int i = 0; i < m_userlist.size(); i++)
            {
            	// Decoding stops at the first listed entry that lacks its name or password array.
            	if((m_userlist.get(i).name == null) || (m_userlist.get(i).password == null) || (m_userlist.get(i).group == 0))
    				break;
            	
            	// The 4 key bytes come from the server's encrypt parameter in little-endian order
            	// and are cycled over every byte, as in the import code.
            	byte[] szBuffer = new byte[4];
    			ServerTool.le_int2byteArray(m_iParent.m_iParent.m_pServerHandle.m_iEncryptParam, szBuffer, 0);
    			int m = 0;
    			for (int j = 0; j < m_userlist.get(i).name.length; j++) {
    				m_userlist.get(i).name[j] = (byte) (m_userlist.get(i).name[j] ^ szBuffer[m++]);
    				if (m >= 4) {
    					m = 0;
    				}
    			}
    			m = 0;
    			for (int j = 0; j < m_userlist.get(i).password.length; j++) {
    				m_userlist.get(i).password[j] = (byte) (m_userlist.get(i).password[j] ^ szBuffer[m++]);
    				if (m >= 4) {
    					m = 0;
    				}
    			}
            }
		}
	}
	
	/**
	 * EncryptionNameAndPassword
	 * 加密保存用户名和密码
	 */
	public void EncryptionNameAndPassword()
	{
		// Encodes every listed user's name and password in place and copies the list into
		// m_userArray in list order. A second call decodes them again, because XOR with the same
		// key is its own inverse.
		for (int i = 0; i < m_userlist.size(); i++) {
			// A fresh key buffer is made for each user, and it is loaded only when the server's
			// encrypt type is non-zero.
			byte[] szBuffer = new byte[4];
			if (m_iParent.m_iParent.m_pServerHandle.m_iEncryptType != 0)
				ServerTool.le_int2byteArray(m_iParent.m_iParent.m_pServerHandle.m_iEncryptParam, szBuffer, 0);
			int m = 0;
			for (int j = 0; j < m_userlist.get(i).name.length; j++) {
				m_userlist.get(i).name[j] = (byte) (m_userlist.get(i).name[j] ^ szBuffer[m++]);
				if (m >= 4) {
					m = 0;
				}
			}
			m = 0;
			for (int j = 0; j < m_userlist.get(i).password.length; j++) {
				m_userlist.get(i).password[j] = (byte) (m_userlist.get(i).password[j] ^ szBuffer[m++]);
				if (m >= 4) {
					m = 0;
				}
			}
			// List order becomes slot order, so a modified user moved to the end of the list is
			// saved in the last used slot.
			m_userArray[i] = m_userlist.get(i);
		}
		// Slots past the list are refilled with blank records. For example, 8 slots and 3 users
		// leave slots 3–7 blank. This requires the list to hold no more than m_iUserMaxNum users,
		// which the add button enforces.
		for(int i = m_userlist.size(); i < m_iUserMaxNum; i++)
		{
			NCFG_INFO_USER item = new NCFG_INFO_USER();
			m_userArray[i] = item;
		}
	}
}
