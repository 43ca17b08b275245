/*
 * Shows saved server entries as a grid of tiles with a trailing add tile, and lets the user add,
 * edit, delete or pick one. Each server is kept only as an image file whose path encodes name,
 * address, account and password, joined by "--", with ':' in the address stored as '!'.
 * SetupLayout must run first: it loads m_FileList from storage via InitGridData, builds the
 * parallel row list data through prepare, wires the form and grid listeners, and creates the
 * Handler that discovered devices are posted to. Each add, edit or delete updates m_FileList and
 * data at the same index, so row k of the grid describes file k and the add tile sits at index
 * m_FileList.size().
 */
package com.beldevo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldevo.R;
import com.beldevo.date.Time;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerItem;
import com.beldevo.server.ServerLocal;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.storage.StoragePath;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerListViewLayout extends BaseAbsoluteLayout {

	/**
	 * Request id passed to ShowChooseAlertDialog for the delete confirmation;
	 * ChooseAlertDialog_Positive_Clicked acts only when it gets this id back.
	 */
	static final int ServerList_Delete_ID = 1005;
	/**
	 * Message code the device callback uses to hand a discovered ServerItem to m_Handler.
	 */
	private static final int UPDATE_DEVICE					= 0x1010;				// 枚举设备通知
	private static boolean isActivityStart = false;
	private RelativeLayout relativeadd;
	GridView gridView;
	private EditText etname, etserver, etaccount, etpassword;
	private Button bsave, bcancel;
	private TextView tvservername, tvserveraddress, tvtitle, tvaddress;
	private LinearLayout lineargridview;
	private LayoutInflater m_inflater;
	private String servername = "";
	private String serveraddress = "";
	private String username = "";
	private String password = "";
	private String m_FileString = "";
	/**
	 * Full paths of the server files, in grid order; all parsing in this class relies on the "--"
	 * field format built by getFileName.
	 */
	private ArrayList<String> m_FileList = new ArrayList<String>();
	private ImageView m_Image = null;
	private int m_iCurPicIndex = 0;
	/**
	 * Row maps for the adapter, one per entry of m_FileList plus the add tile as the last element;
	 * new rows are inserted before that tile.
	 */
	private ArrayList data = new ArrayList();
	private Context m_context = null;
	lvButtonAdapter serverAdapter;
	int counter = 0;
	/**
	 * -1 while the form adds a new server; otherwise the index of the entry being edited, set by
	 * the edit icon and reset after save or cancel.
	 */
	private int isEditServer = -1;
	private LoginViewLayout m_loginlayout = null;
	private Button m_btnReturn = null;
	private RelativeLayout m_relativeTitle = null;
	/**
	 * Row last targeted by a delete or edit icon; used for the delete and for the duplicate checks
	 * when saving an edit.
	 */
	private int m_iSelectedItemIndex = -1;
	private ServerLocal m_ServerLocal = null;
	/**
	 * Created in SetupLayout; m_DeviceInterface posts to it, so discovery results must not arrive
	 * before SetupLayout has run.
	 */
	private Handler m_Handler							= null;

	public ServerListViewLayout(Context context) {
		super(context);
		m_context = context;
		
	}

	/**
	 * Inflates the layout, sizes it against loginlayout when one is given (otherwise against this
	 * view less the title bar), loads the grid data and installs all listeners; a non-null
	 * loginlayout also enables picking a server to log in with.
	 */
	public void SetupLayout(LoginViewLayout loginlayout){
		m_loginlayout = loginlayout;
		
		m_inflater = LayoutInflater.from(getContext());
		View localView2 = m_inflater.inflate(R.layout.serverlist1, null);
		RelativeLayout layout = (RelativeLayout)localView2.findViewById(R.id.serverlist1_layout);
		relativeadd = (RelativeLayout)layout.findViewById(R.id.relativeadd);
		
		m_btnReturn = (Button)layout.findViewById(R.id.breturn);
		m_relativeTitle = (RelativeLayout)layout.findViewById(R.id.relative_sl_title);

		if (m_loginlayout != null) {
			boolean m_bNeedShowMenu = false;
			// Build.VERSION.SDK is a string, so it is parsed first; on API level 11 and above, 48
			// pixels are taken off the login layout height, e.g. an 800-high login layout gives a
			// 752-high list.
			if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
				m_bNeedShowMenu = true;
			} 
			int iheight = 0;
			if (m_bNeedShowMenu) {
				iheight = m_loginlayout.getLayoutParams().height
						- 48;
			} else {
				iheight = m_loginlayout.getLayoutParams().height;
			}
			addView(layout, m_loginlayout.getLayoutParams().width, iheight);
			m_relativeTitle.setVisibility(View.VISIBLE);
			
		}
		else{
			// Without a login layout the title row is hidden and the space for MAIN_UI_TITLE is
			// removed from this view's own height.
			addView(layout,getLayoutParams().width,getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE);
			m_relativeTitle.setVisibility(View.GONE);
		}
		 
		// Must run before the adapter is created, since the adapter holds this same data list
		// object and reads it on each redraw.
		InitGridData();
		data.size();

		gridView = (GridView) findViewById(R.id.gridview1);

		// The key order here fixes what getView expects at each index: icon path, delete icon,
		// edit icon, title, address.
		serverAdapter = new lvButtonAdapter(m_context,
				data,// 数据来源
				R.layout.gridview_item1,
				// 动态数组与ImageItem对应的子项
				new String[] { "icon", "deleteicon","editicon","title","address" },
				// ImageItem的XML文件里面的三个ImageView,两个TextView ID
				new int[] { R.id.imageview1, R.id.ivdelete,R.id.ivedit,R.id.tvtitle,R.id.tvaddress });
		// 添加并且显示
		gridView.setAdapter(serverAdapter);

		int taskCount = gridView.getChildCount();

		View view2 = m_inflater.inflate(R.layout.gridview_item1, null);
		RelativeLayout irelativeGVItem = (RelativeLayout) view2.findViewById(R.id.gridview_item1_layout);

		TextView itvTitle = (TextView) irelativeGVItem.findViewById(R.id.tvtitle);
		itvTitle.setTextSize(GlobalUnit.m_TitleSize);
		TextView itvAddress = (TextView) irelativeGVItem.findViewById(R.id.tvaddress);
		itvAddress.setTextSize(GlobalUnit.m_SubTitleSize);
		
		tvservername = (TextView) findViewById(R.id.tvname);
		tvservername.setTextSize(GlobalUnit.m_SubTitleSize);
		tvserveraddress = (TextView) findViewById(R.id.tvserver);
		tvserveraddress.setTextSize(GlobalUnit.m_SubTitleSize);
		TextView itvAccount = (TextView) findViewById(R.id.tvaccount);
		itvAccount.setTextSize(GlobalUnit.m_SubTitleSize);
		TextView itvPassword = (TextView) findViewById(R.id.tvpassword);
		itvPassword.setTextSize(GlobalUnit.m_SubTitleSize);
		
		bsave = (Button) findViewById(R.id.bsaveadd);
		bsave.setTextSize(GlobalUnit.m_SubTitleSize);
		bcancel = (Button) findViewById(R.id.bcanceladd);
		bcancel.setTextSize(GlobalUnit.m_SubTitleSize);
		
		etname = (EditText) findViewById(R.id.etname);
		etname.setTextSize(GlobalUnit.m_SubTitleSize);
		etname.setTextColor(Color.BLACK);
		etname.setSingleLine();
		etserver = (EditText) findViewById(R.id.etserver);
		etserver.setTextSize(GlobalUnit.m_SubTitleSize);
		etserver.setTextColor(Color.BLACK);
		etserver.setSingleLine();
		etaccount = (EditText) findViewById(R.id.etaccount);
		etaccount.setTextSize(GlobalUnit.m_SubTitleSize);
		etaccount.setTextColor(Color.BLACK);
		etaccount.setSingleLine();
		etpassword = (EditText) findViewById(R.id.etpassword);
		etpassword.setTextSize(GlobalUnit.m_SubTitleSize);
		etpassword.setTextColor(Color.BLACK);
		etpassword.setSingleLine();
		
		etname.setHint(getResources().getString(R.string.Login_Text_ServerName));
		etserver.setHint(getResources().getString(R.string.Login_Text_ServerAddress));
		etaccount.setHint(getResources().getString(R.string.Login_Text_UserName));
		etpassword.setHint(getResources().getString(R.string.Login_Text_Password));
		
		lineargridview = (LinearLayout) findViewById(R.id.linear_gridview);

		m_btnReturn.setOnClickListener(new View.OnClickListener() {
			// 返回按钮的实现
			@Override
			public void onClick(View v) {
				RemoveAllViews();
				
			}
		});

		// Cancel only hides the form and leaves add mode; the fields keep their text until the
		// next add or edit fills them.
		bcancel.setOnClickListener(new View.OnClickListener() {
			// 取消按钮的实现，
			@Override
			public void onClick(View v) {
				relativeadd.setVisibility(RelativeLayout.INVISIBLE);
				isEditServer = -1;
			}
		});
		
		bsave.setOnClickListener(new View.OnClickListener() {
			// 保存按钮的实现，
			@Override
			public void onClick(View v) {
				if (isEditServer != -1) {
					// Both branches check the same fields in this order: name non-empty and at
					// most 32 characters after trimming, address non-empty, account non-empty;
					// password may be empty. Only the first failure is shown.
					if(etname.getText().toString().trim().equals("") || 
							etname.getText().toString().trim().length() > 32){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_ServerName_Invalid),
								Toast.LENGTH_SHORT).show();
					}
					else if (etserver.getText().toString().trim().equals("")){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_ServerAddress_Invalid),
								Toast.LENGTH_SHORT).show();
					}
					else if (etaccount.getText().toString().trim().equals("")){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_UserName_Invalid),
								Toast.LENGTH_SHORT).show();
					}
					else {
								HashMap<String, Object> item = new HashMap<String, Object>();
								String oldfile = m_FileList.get(isEditServer);
								
								String strFields[] = oldfile.split("--"); 
								
								// isNameExist and isServerExist return a matching file path or
								// null; a match is accepted only when it is the file being edited,
								// so an entry can be saved with its own unchanged name or address.
								String namefile = StoragePath.isNameExist(etname.getText().toString().trim());
								if(namefile != null && !m_FileList.get(m_iSelectedItemIndex).
										equals(namefile)){
									Toast.makeText(
											m_context,
											getResources().getString(R.string.ServerList_ServerName_Exist),
											Toast.LENGTH_SHORT).show();
									return;
								}
								String serverfile = StoragePath.isServerExist(etserver.getText().toString().trim());
								if(serverfile != null && !m_FileList.get(m_iSelectedItemIndex).
										equals(serverfile)){
									Toast.makeText(
											m_context,
											getResources().getString(R.string.ServerList_Server_Exist),
											Toast.LENGTH_SHORT).show();
									return;
								}
								
								// The old file is deleted before the new one is written, because a
								// changed name, address, account or password changes the file path
								// itself.
								if(isEditServer<m_FileList.size()){
									String strFilePath = m_FileList.get(isEditServer);
									File DelFile = new File(strFilePath);
									DelFile.delete();
								}
								// Index 0 is treated as the default server, so renaming it updates
								// the stored default name and AddDefultServerImage still finds it
								// on the next load.
								if(isEditServer == 0){
									StoragePath.CURRENT_DEFAULT_SERVER_NAME = etname.getText().toString().trim();	
								}
								String strPath = getFileName();
								StoragePath.saveDefaultImageToAblum(getContext(),strPath);
								// The path and the row are replaced at the same index, so the grid
								// position does not change.
								m_FileList.set(isEditServer, strPath);
								String strNewFields[] = strPath.replace("!", ":").split("--");
								String name = strNewFields[0].substring(strNewFields[0].lastIndexOf("/")+1, strNewFields[0].length());
								item.put("icon", strPath);
								item.put("deleteicon",R.drawable.serverdelete35);
								item.put("editicon",R.drawable.serveredit35);
								item.put("title", name);
								item.put("address", strNewFields[1]);
								data.set(isEditServer, item);
								BaseAdapter sadapter = (BaseAdapter) gridView.getAdapter(); 
								sadapter.notifyDataSetChanged(); 
								isEditServer = -1;
								relativeadd.setVisibility(RelativeLayout.INVISIBLE);
								Toast.makeText(
										m_context,
										getResources().getString(R.string.ServerList_Edit_Succeed),
										Toast.LENGTH_SHORT).show();
							}
				} 
				else {
					if(etname.getText().toString().trim().equals("")|| 
							etname.getText().toString().trim().length() > 32){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_ServerName_Invalid),
								Toast.LENGTH_SHORT).show();
						
					}
					else if (etserver.getText().toString().trim().equals("")){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_ServerAddress_Invalid),
								Toast.LENGTH_SHORT).show();
					}
					else if (etaccount.getText().toString().trim().equals("")){
						Toast.makeText(
								m_context,
								getResources().getString(R.string.ServerList_UserName_Invalid),
								Toast.LENGTH_SHORT).show();
					}
					else{
						// When adding, any existing name or address blocks the save, with no
						// exception for a selected entry.
						String namefile = StoragePath.isNameExist(etname.getText().toString().trim());
						if(namefile != null){
							Toast.makeText(
									m_context,
									getResources().getString(R.string.ServerList_ServerName_Exist),
									Toast.LENGTH_SHORT).show();
							
						}
						else{
							String serverfile = StoragePath.isServerExist(etserver.getText().toString().trim());
							
							if(serverfile == null){
								String strPath = getFileName();
								StoragePath.saveDefaultImageToAblum(getContext(),strPath);
								// Appended to the end of m_FileList while the row goes before the
								// add tile; with 3 servers data has 4 rows, the new row takes
								// index 3 and the add tile moves to 4, matching the new file index
								// 3.
								m_FileList.add(strPath);
							
								String strFields[] = strPath.replace("!", ":").split("--"); 
								String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
								HashMap<String, Object> item = new HashMap<String, Object>();
								item.put("icon", strPath);
								item.put("deleteicon",R.drawable.serverdelete35);
								item.put("editicon",R.drawable.serveredit35);
								item.put("title", name);
								item.put("address", strFields[1]);
								data.add(data.size()-1,  item);

								BaseAdapter bada = (BaseAdapter) gridView.getAdapter();// 得到之前指定的适配器
								bada.notifyDataSetChanged();// 激发刷新动作
								relativeadd.setVisibility(RelativeLayout.INVISIBLE);
								Toast.makeText(
										m_context,
										getResources().getString(R.string.ServerList_Add_Succeed),
										Toast.LENGTH_SHORT).show();
								}
						else{
							Toast.makeText(
									m_context,
									getResources().getString(R.string.ServerList_Server_Exist),
									Toast.LENGTH_SHORT).show();
							}	
						}
					}
				}
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// 点击gridview中的某个项的响应方法，其中arg2代表的是当前点击的项
				if (relativeadd.getVisibility() == RelativeLayout.INVISIBLE) {

					// Clicks are ignored while the form is showing. Position m_FileList.size() is
					// the add tile, which opens an empty form with its hints restored.
					if (arg2 == m_FileList.size()) {
						relativeadd.setVisibility(RelativeLayout.VISIBLE);
						etname.setText("");
						etserver.setText("");
						etaccount.setText("");
						etpassword.setText("");
						etname.setHint(getResources().getString(R.string.Login_Text_ServerName));
						etserver.setHint(getResources().getString(R.string.Login_Text_ServerAddress));
						etaccount.setHint(getResources().getString(R.string.Login_Text_UserName));
						etpassword.setHint(getResources().getString(R.string.Login_Text_Password));
						
					} else {
						// Picking a server only works when a login layout was given; it receives
						// the address with '!' turned back into ':', and then this view removes
						// its children.
						if(m_loginlayout != null){
							HashMap<String, String> data = new HashMap<String, String>();
							// The ".jpg" suffix is cut before splitting. String.split drops
							// trailing empty strings, so an entry stored as "name--addr----.jpg"
							// yields only two fields, and account and password fall back to "".
							String strFields[] = m_FileList.get(arg2).substring(0, m_FileList.get(arg2).indexOf(".jpg")).split("--");
							String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
							data.put("name", name);
							data.put("server", strFields[1]);
							String account = "";
							String password = "";
							if(strFields.length >= 3){
								account = strFields[2];
							}
							if(strFields.length == 4){
								password = strFields[3];
							}
							data.put("account", account);
							data.put("password", password);
							data.put("index", String.valueOf(arg2));
							m_loginlayout.OnGroupClick(data.get("server").replace("!", ":"), account, password);
							RemoveAllViews();
							
						}
					}
				}
			}
		});
		
		// Runs on the thread that called SetupLayout, so discovered devices are added to the grid
		// there even if the callback fires on another thread.
		m_Handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what)
				{
					case UPDATE_DEVICE:
						ServerItem deviceInfo = (ServerItem)msg.obj;
						
						if (null != deviceInfo)
						{
							// ExistDeviceInfo itself appends an unknown device; the print only
							// happens when the address is already listed.
							if (ExistDeviceInfo(deviceInfo))
							{
								System.out.println("----------true---server = "+deviceInfo.m_strServerAddress);
							}
							
						}
						break;
						
						
					default:
						
						break;
				}
			}
		};
	}

	
	/**
	 * Device discovery callback; it only wraps the ServerItem in an UPDATE_DEVICE message, leaving
	 * all list changes to m_Handler.
	 */
	ServerLocal.UpdateDeviceInterface m_DeviceInterface = new ServerLocal.UpdateDeviceInterface()
	{
		@Override
		public void UpdateDeviceInfo(ServerItem deviceInfo)
		{
			Message msg = m_Handler.obtainMessage();
			msg.what = UPDATE_DEVICE;
			msg.obj  = deviceInfo;
			m_Handler.sendMessage(msg);		
		}
	};
	
	/**
	 * Collects the absolute paths of ".bmp" files in any subfolder named "ServerlistImage"
	 * directly under strFilePath, appending them to m_FileList without clearing it.
	 */
	void searchImage(String strFilePath) {
		File dir = new File(strFilePath);
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().equals("ServerlistImage")) {
					File dir1 = new File(files[i].getAbsolutePath().toString());
					File[] imagesfile = dir1.listFiles();
					// listFiles returns null for a non-directory or on an I/O error, so both
					// levels check for null.
					for (int j = 0; imagesfile != null && j < imagesfile.length; j++) {
						String strFileName1 = imagesfile[j].getAbsolutePath();
						if (strFileName1.indexOf(".bmp") != -1) {
							m_FileList.add(strFileName1);
						}
					}
				}
			}
		}
	}

	//  填充数据
	public void prepare() {
		// Rebuilds data from m_FileList: one row per path, with the name taken from after the last
		// '/' of the first field and the address from the second field, then the add tile with -1
		// icon markers so no edit or delete icons show.
		try {
			data.clear();
			
			for (int i = 0; i < m_FileList.size(); i++) {
					
				HashMap<String, Object> item = new HashMap<String, Object>();
				String strFields[] = m_FileList.get(i).replace("!", ":").split("--"); 
				
				String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
				item.put("icon", m_FileList.get(i));
				item.put("deleteicon",R.drawable.serverdelete35);
				item.put("editicon",R.drawable.serveredit35);
				item.put("title", name);
				item.put("address", strFields[1]);
				data.add(item);
			}
			// 添加新增按钮
			HashMap<String, Object> item = new HashMap<String, Object>();
			// The add tile's icon is a file path like every other row, so getView decodes it the
			// same way.
			item.put("icon", saveAddBitmap());
			item.put("deleteicon",-1);
			item.put("editicon",-1);
			item.put("title", "");
			item.put("address", "");
			data.add(item);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	// 判断是否已经存在
	boolean isServerExist() {
		// Compares the raw second field of each path with the trimmed address as typed, and also
		// with that address plus ":80"; returns on the first match.
		for (int i = 0; i < m_FileList.size(); i++) {

			String strFields[] = m_FileList.get(i).split("--"); 
			if (strFields[1].equals(etserver.getText().toString().trim())
					||strFields[1].equals(etserver.getText().toString().trim()+":80")) {
				return true;
			}
		}
		return false;
	}


	// 保存增加按钮
	String saveAddBitmap() {
		// Each directory level is appended only when it already exists or mkdir succeeds, and the
		// bitmap name only after both; the resulting path is returned whether or not the copy
		// below worked.
		String strPath = "/sdcard";
		if (creatDirectory(strPath))
			strPath += "/AndroidPadData";

		if (creatDirectory(strPath)) {
			strPath += "/emptyitem.bmp";
		}

		File DelFile = new File(strPath);
		// The bundled emptyitem resource is copied in 1024-byte chunks only when the file is
		// missing, so later calls reuse the same file.
		if (!DelFile.exists()) {
			InputStream is;
			try {
				is = getResources().openRawResource(R.drawable.emptyitem);
				BufferedInputStream in = new BufferedInputStream(is);
				String sfile = strPath;
				FileOutputStream fout = new FileOutputStream(sfile);
				BufferedOutputStream out = new BufferedOutputStream(fout);
				byte[] buf = new byte[1024];
				int len = in.read(buf);
				while (len != -1) {
					out.write(buf, 0, len);
					len = in.read(buf);
				}
				out.close();
				fout.close();
				in.close();
				is.close();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return strPath;

	}
	
	String getFileName(){
		
		String strPath = StoragePath.CreateServerFilePath();
		if(etname.getText().toString().trim().equals("")){
			Long seconds = Time.GetSecondsFrom1970();
			String secondstime = Time.Change1970SecondToTimeString(seconds, "-");
			String secondsdate = Time.Change1970SecondToDateString(seconds, "-");
			strPath += "/";
			strPath += secondsdate; 
			strPath += "_";
			strPath += secondstime; 
			strPath += "--";
			strPath += etserver.getText();
		}
		else{
			strPath += "/";
			strPath += etname.getText(); 
			strPath += "--";
			strPath += etserver.getText();
		}
		if(etserver.getText().toString().indexOf(":") == -1){
			strPath += "!";
			strPath += "80";
		}
		else{
			strPath = strPath.replace(":", "!");	
		}
		
		strPath += "--";
		strPath += etaccount.getText();
		strPath += "--";
		strPath += etpassword.getText();
		strPath += ".jpg";
		return strPath;
		
	}
	
	//  检查目录是否存在，不存在则先创建目标！
	boolean creatDirectory(String strPath) {

		// Returns true if the path already exists, as a file or folder, or a single-level mkdir
		// succeeds; parent folders are not created.
		File pFileDir = new File(strPath);
		if (!pFileDir.exists()) {
			return pFileDir.mkdir();
		}
		return true;
	}

	/**
	 * Sorts m_FileList in place by the file name after the last '/', ascending by
	 * String.compareTo, with an exchange sort that compares each slot with every later one. E.g.
	 * ".../b--x" and ".../A--y" swap, since uppercase sorts before lowercase. data is not rebuilt
	 * here, so prepare must run afterwards for the grid to match.
	 */
	public void sortFileList()
	{
		if (m_FileList.size() > 1)
		{
			for (int i = 0; i < m_FileList.size(); i++)
			{
				for (int j = i + 1; j < m_FileList.size(); j++)
				{
					String strFilePath1  = m_FileList.get(i);
					String strFilePath2  = m_FileList.get(j);
					String strFileTime1  = strFilePath1.substring(strFilePath1.lastIndexOf("/") + 1, strFilePath1.length());
					String strFileTime2  = strFilePath2.substring(strFilePath2.lastIndexOf("/") + 1, strFilePath2.length());
					int n = strFileTime1.compareTo(strFileTime2);
					if (n > 0)
					{
						m_FileList.set(i, strFilePath2);
						m_FileList.set(j, strFilePath1);
					}
				}
			}
		}
	}
	
	/**
	 * Adapter over the data row maps; from names the keys and to the view ids, both read by
	 * position, so their order must match the five fields getView reads.
	 */
	public class lvButtonAdapter extends BaseAdapter {

		private LayoutInflater mInflater; // 动态布局映射
		private Context mContext;
		private String[] keyString;
		private int[] valueViewID;
		private buttonViewHolder holder;
		private ArrayList<HashMap<String, Object>> mAppList;

		public lvButtonAdapter(Context c,

				ArrayList<HashMap<String, Object>> appList, int resource,
				// map的key和view一一映射
				String[] from, int[] to)
		{
			mAppList = appList;
			mContext = c;
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The arrays are copied, so later changes to the caller's arrays do not reach the
			// adapter.
			keyString = new String[from.length];
			valueViewID = new int[to.length];
			System.arraycopy(from, 0, keyString, 0, from.length);
			System.arraycopy(to, 0, valueViewID, 0, to.length);
		}

		public int getCount()
		{
			return mAppList.size();// 返回数组的长度
		}

		public Object getItem(int position)
		{
			return mAppList.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}
		

		/**
		 * Removes the row from the shared data list and redraws; callers must remove the matching
		 * m_FileList entry too, to keep indices aligned.
		 */
		public void removeItem(int position)
		{ // 删除节点，并且通知主线程更新UI!
			mAppList.remove(position);
			notifyDataSetChanged();
		}

		/**
		 * Reuses a recycled view's holder from its tag, or inflates a new row and stores its
		 * holder; then fills title, address and image, shows the edit and delete icons unless the
		 * row carries -1 markers, and attaches listeners bound to this position. The last bound
		 * holder stays in the adapter's holder field, which lvButtonListener reads for view ids.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			
			if (convertView != null)
			{
				holder = (buttonViewHolder) convertView.getTag();
			} 
			else
			{
				convertView = mInflater.inflate(R.layout.gridview_item1,
						null);
				holder = new buttonViewHolder();
				holder.imageview = (ImageView) convertView
						.findViewById(valueViewID[0]);
				holder.ivdelete = (ImageView) convertView
						.findViewById(valueViewID[1]);
				holder.ivedit = (ImageView) convertView
						.findViewById(valueViewID[2]);
				holder.tvtitle = (TextView) convertView
						.findViewById(valueViewID[3]);
				holder.tvtitle.setTextSize(GlobalUnit.m_SubTitleSize);
				holder.tvaddress = (TextView) convertView
						.findViewById(valueViewID[4]);
				holder.tvaddress.setTextSize(GlobalUnit.m_SubTitleSize);
				convertView.setTag(holder);
				
			}
			HashMap<String, Object> appInfo = mAppList.get(position);// 从中取出一个hashmap数据
			if (appInfo != null)
			{
				String filename1 = (String) appInfo.get(keyString[0]);
				// Cast to Integer, so every row must carry integer icon values; the add tile uses
				// -1.
				int deleteicon = (Integer) appInfo.get(keyString[1]);
				int editicon = (Integer) appInfo.get(keyString[2]);
				String title = (String) appInfo.get(keyString[3]);
				String address = (String) appInfo.get(keyString[4]);

				holder.tvtitle.setText(title);
				holder.tvaddress.setText(address);
				
				// A null icon, as for discovered devices, shows the nophoto drawable; a file path
				// is decoded and scaled to 300 by 300.
				if(filename1 !=null){
					Bitmap bitmap1 = BitmapFactory.decodeFile(filename1);
					if (bitmap1 != null) {
						holder.imageview
								.setImageBitmap(Bitmap.createScaledBitmap(bitmap1, 300, 300, true));
					}
				}
				else{
					holder.imageview.setImageResource(R.drawable.nophoto);
				}		
				holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				
				if(deleteicon != -1 && editicon != -1){
					holder.ivdelete.setImageDrawable(holder.ivdelete.getResources().getDrawable(deleteicon));
					holder.ivedit.setImageDrawable(holder.ivedit.getResources().getDrawable(editicon));
					holder.ivdelete.setScaleType(ImageView.ScaleType.CENTER);
					holder.ivedit.setScaleType(ImageView.ScaleType.CENTER);
					holder.ivdelete.setVisibility(ImageView.VISIBLE);
					holder.ivedit.setVisibility(ImageView.VISIBLE);
				}
				else{
					holder.ivdelete.setVisibility(ImageView.INVISIBLE);
					holder.ivedit.setVisibility(ImageView.INVISIBLE);
				}

				// A new listener per bind captures the current position, so a recycled view acts
				// on the row it now shows.
				holder.ivdelete.setOnClickListener(new lvButtonListener(position, holder.tvtitle
						.getText().toString().trim()));
				holder.ivedit.setOnClickListener(new lvButtonListener(position, holder.tvtitle
						.getText().toString().trim()));

			}
			return convertView;
		}

/**
 * Holds one row's views so getView avoids repeated findViewById calls.
 */
private class buttonViewHolder
{
	ImageView	imageview;
	ImageView	ivdelete;
	ImageView	ivedit;
	TextView	tvtitle;
	TextView	tvaddress;

}
		/**
		 * Index read by the dialog's OK handler, since that anonymous listener runs later.
		 */
		int	deleteIndex;

		/**
		 * Asks for confirmation and, on OK, removes the path at num from m_FileList, deletes that
		 * file and removes the grid row; num at or past the number of files, such as the add tile,
		 * shows no dialog.
		 */
		void deleteImage(int num)
		{
			deleteIndex = num;

			if (num < m_FileList.size())
			{
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.ServerList_Delete_Alert)
						.setPositiveButton(
								R.string.ServerList_Delete_Alert_OK,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int whichButton)
									{
										String strFilePath = m_FileList
												.get(deleteIndex);
										m_FileList.remove(deleteIndex);

										File DelFile = new File(strFilePath);

										DelFile.delete();

										removeItem(deleteIndex);
									}
								})
						.setNegativeButton(
								R.string.ServerList_Delete_Alert_Cancel,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
											int whichButton)
									{
										/* User clicked Cancel */

									}
								}).show();
			}

		}

		/**
		 * Click handler for a row's delete and edit icons; it tells them apart by view id and does
		 * nothing while the form is open.
		 */
		class lvButtonListener implements View.OnClickListener
		{
			private int	position;
			private String	servername;

			lvButtonListener(int pos, String name)
			{
				position = pos;
				servername = name;
			}

			@Override
			public void onClick(View v)
			{


				int vid = v.getId();
				// All rows inflate the same layout, so the ids from the shared holder match the
				// icons of any row.
				if (vid == holder.ivdelete.getId()
						&& relativeadd.getVisibility() == RelativeLayout.INVISIBLE)
				{
								m_iSelectedItemIndex = position;
								// Only records the index; the delete itself happens in
								// ChooseAlertDialog_Positive_Clicked when the dialog returns
								// ServerList_Delete_ID.
								ShowChooseAlertDialog(m_context, getResources().getString(R.string.ServerList_Delete_Alert), ServerList_Delete_ID);
				} 
				else if(vid == holder.ivedit.getId()
						&& relativeadd.getVisibility() == RelativeLayout.INVISIBLE){
							m_iSelectedItemIndex = position;
							relativeadd.setVisibility(RelativeLayout.VISIBLE);
							// Fills the form from the path: name after the last '/', address with
							// '!' back to ':', then account and password when present.
							String strpath = m_FileList.get(position);
							strpath = strpath.substring(0,strpath.indexOf(".jpg"));
							
							String strFields[] = strpath.split("--");
							
							String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
							etname.setText(name);
							etserver.setText(strFields[1].replace("!", ":"));
							if (strFields.length >= 3){
								etaccount.setText(strFields[2]);
							}
							else{
								etaccount.setText("");
							}
							if(strFields.length == 4){
								etpassword.setText(strFields[3]);
							}
							else{
								etpassword.setText("");
							}
							
							// Set last, so the save button takes the edit branch for this
							// position.
							isEditServer = position;
						}
			}
		}

	}
	
	/**
	 * Stops device discovery when a ServerLocal is set, then removes all child views; used by the
	 * return button and after picking a server.
	 */
	public void RemoveAllViews() {
		stopSearchDevice();
		removeAllViews();
	}

	/**
	 * Passes the result to the base class first; then, for the delete request, removes the
	 * selected path, its file and its grid row at the same index.
	 */
	@Override
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
		super.ChooseAlertDialog_Positive_Clicked(whichButton);
		if(whichButton == ServerList_Delete_ID){
			String strFilePath = m_FileList.get(m_iSelectedItemIndex);
			m_FileList.remove(m_iSelectedItemIndex);
	
			File DelFile = new File(strFilePath);
	
			DelFile.delete();
	
			serverAdapter.removeItem(m_iSelectedItemIndex);
		}
	}


	/**
	 * Overwrites the first-enter file under GlobalUnit.PATH with the single line "1", printing the
	 * stack trace on failure.
	 */
	void WriteFirstEnter()
	{
		try
		{
			String strItem;
			FileWriter writer = new FileWriter(GlobalUnit.PATH + GlobalUnit.FIRST_ENTER_APP, false);

			strItem = "1\r\n";
			writer.write(strItem);

			writer.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * When GlobalUnit.createFile reports true, reads the marker file, rewrites it as "1", and
	 * returns true only if the text before the first CRLF is "0" or there is no CRLF; e.g. "0\r\n"
	 * gives true once, and the next call sees "1\r\n" and gives false. Otherwise it returns true
	 * without touching the file.
	 */
	boolean ReadFirstEnter()
	{
		String strReturn;
		int		iIndex;
		if (GlobalUnit.createFile(GlobalUnit.FIRST_ENTER_APP))
		{
			strReturn = GlobalUnit.ReadFile(GlobalUnit.PATH + GlobalUnit.FIRST_ENTER_APP);
			
			WriteFirstEnter();
			
			iIndex = strReturn.indexOf("\r\n");
			if (iIndex != -1 && !strReturn.substring(0,iIndex).equals("0"))
				return false;
			
			return true;
		}
		return true;
	}
	
	/**
	 * Fills m_FileList from fileList, first adding a built-in default entry when no entry's name
	 * equals CURRENT_DEFAULT_SERVER_NAME and ReadFirstEnter returns true. The default path uses
	 * DEFAULT_SERVER_NAME and fixed address, port, account and password fields in the getFileName
	 * format, and its image is saved to storage. Because of the && order, ReadFirstEnter, which
	 * rewrites the marker file, only runs when the default is missing.
	 */
	private void AddDefultServerImage(ArrayList<String> fileList)
	{
		int			i;
		int			iexistdefaultserver = -1;
		String strPath;
		
		for (i = 0; i < fileList.size(); i++)
		{
			
			String strFields[] = (fileList.get(i)).replace("!", ":").split("--"); 
			
			String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
			if (name.equals(StoragePath.CURRENT_DEFAULT_SERVER_NAME))
			{
				iexistdefaultserver = i;
				break;
			}
		}

		if (iexistdefaultserver == -1 && ReadFirstEnter())
		{
			strPath = StoragePath.CreateServerFilePath();
			strPath += "/";
			strPath += StoragePath.DEFAULT_SERVER_NAME; 
			strPath += "--";
			strPath += "demo.example";
			strPath += "!";
			strPath += 82;
			strPath += "--";
			strPath += "user";
			strPath += "--";
			strPath += "PASSWORD";
			strPath += ".jpg";
			StoragePath.saveDefaultImageToAblum(getContext(),strPath);
			m_FileList.add(strPath);
			for (i = 0; i < fileList.size(); i++)
			{
				m_FileList.add(fileList.get(i));
			}
		}
		else
		{
			for (i = 0; i < fileList.size(); i++)
			{
				m_FileList.add(fileList.get(i));
			}
		}
	}
	
	/**
	 * Reloads from storage: clears both lists, lets StoragePath.searchImage fill its own list from
	 * the server folder, copies it through AddDefultServerImage, then rebuilds data with prepare;
	 * an existing adapter must be notified separately.
	 */
	public void InitGridData()
	{	
		if (m_FileList.size() > 0)
			m_FileList.clear();
		
		StoragePath.m_FileList.clear();
		StoragePath.searchImage(StoragePath.CreateServerFilePath());
		AddDefultServerImage(StoragePath.m_FileList);
		
		prepare();

	}
	

	
	/**
	 * Returns true when some entry's address, with '!' read as ':', equals the device address.
	 * Otherwise it appends an entry with the device's name and address and empty account and
	 * password, turning every ':' in the path into '!', inserts its row before the add tile with a
	 * null icon, refreshes the grid and returns false. No file is written, so the entry lasts only
	 * until the next InitGridData.
	 */
	boolean ExistDeviceInfo(ServerItem deviceInfo)
	{
		System.out.println("-----------find a device-----------");
		for (int i = 0; i < m_FileList.size(); i++)
		{
			String strFields[] = (m_FileList.get(i)).replace("!", ":").split("--"); 
			if (strFields[1].equals(deviceInfo.m_strServerAddress))
			{
				return true;
			}
		}
		
		String strPath = StoragePath.CreateServerFilePath();
		strPath += "/";
		strPath += deviceInfo.m_strServerName; 
		strPath += "--";
		strPath += deviceInfo.m_strServerAddress;
		strPath += "--";
		strPath += "";
		strPath += "--";
		strPath += "";
		strPath += ".jpg";
		strPath = strPath.replace(":", "!");
		
		System.out.println("--in ExistDeviceInfo--strPath = "+strPath);
		m_FileList.add(strPath);

		HashMap<String, Object> item = new HashMap<String, Object>();
		
		String strFields[] = m_FileList.get(m_FileList.size()-1).replace("!", ":").split("--"); 
		
		String name = strFields[0].substring(strFields[0].lastIndexOf("/")+1, strFields[0].length());
		
		item.put("icon", null);
		item.put("deleteicon",R.drawable.serverdelete35);
		item.put("editicon",R.drawable.serveredit35);
		item.put("title", name);
		item.put("address", strFields[1]);
		
		data.add(data.size()-1,  item);
		
		BaseAdapter sadapter = (BaseAdapter) gridView.getAdapter(); 
		sadapter.notifyDataSetChanged(); 
		return false;
	}
	
	/**
	 * Does nothing when no ServerLocal has been set; the null check skips the call.
	 */
	public void stopSearchDevice()
	{
		if(null != m_ServerLocal)
			m_ServerLocal.stopSearchDevice();
	}

}
