/*
 * Keeps app-wide mutable state as public statics and offers helpers used across screens. The
 * statics cover screen and text sizes, storage paths, alarm switches, video settings, the
 * recording list and the stream counter. File helpers work under PATH: WriteLog first calls
 * createFile, which makes the folder and the file when they are missing, and then appends a
 * timestamped line. searchRecord adds to the shared m_RecordList and sortRecordList then orders it
 * by file name. The other helpers format times, dates, MAC bytes and IPv4 addresses, build buttons
 * and labels inside a parent layout, and hand out stream IDs.
 */
package com.beldevo.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beldevo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public class GlobalUnit {
	/**
	 * Every RecorderInterface instance locks this one object, so native recorder calls from all
	 * instances run one at a time.
	 */
	public static ReentrantLock m_RecordInterfaceLock = new ReentrantLock();
	public static int m_iScreenWidth = 1280;
	public static int m_iScreenHeight = 800;
	public static int m_TextSize = 16;
	public static int m_SubTitleSize = 20;
	public static int m_TitleSize = 24;
	public static int m_SmallTextSize = 12;
	public static String PATH	= "/data/data/com.beldevo/files ";
	public static String STORAGEPATH	= "/sdcard";
	public static String m_SdcardPath	= "/sdcard";
	public static final String USER = "/user.txt";
	public static final String FAVNAME	= "/fav.txt";
	public static final String APPRAISEPATH = "appraise.txt";
	public static final String LOGNAME = "/log.txt";
	public static final String CONFIGURENAME = "/config.txt";
	public static final String SETHISTORYNAME = "/his.txt";
	public static String FIRST_ENTER_APP = "/firstenter.txt";
	public static final String ERRORFILE = "/error_log.txt";
	
	public static final String SPECSTRING	= "@";
	
	public static String m_strPhoneVersion = "2.3.0";
	public static String m_strVersionName = "";

	public static final int NORMAL = 0;
	public static final int LOSS = 1;
	public static final int MOTION = 2;
	public static final int SENSOR = 3;
	public static final int SCHEDULEREC = 4;
	public static final int MANUALREC = 5;
	public static final int MOTIONREC = 6;
	public static final int SENSORREC = 7;
	public static final int SWITCH = 8;

	public static final int MAX_CHANNEL_COUNTS = 64;
	public static final int MAX_CLIENTS = 32;//最大登录用户数
	public static final int MAX_PLAY_COUNTS  = 16;//最大同时显示数
	public static final int MAX_BEST_PLAY_COUNTS  = 9;//画面轮循组最大显示通道数
	public static final int MAX_FAVORITE_ITEMS  = 10;//收藏夹分类最大数量
	
	public static final int DEFAULT_SCREEN_WIDTH = 1280;
	public static final int DEFAULT_SCREEN_HEIGHT = 800;
	/**
	 * One less than 24 * 60 * 60 = 86400, so it is the last second of a day when seconds are
	 * counted from 0.
	 */
	public static final int ONE_DAY_SECOND = 86399;
	/**
	 * 7 * 86400 = 604800 seconds.
	 */
	public static final int ONE_WEEK_TIME = 60 * 60 * 24 * 7;
	public static final String SOFTWARE_PATH = "https://play.google.com/store/apps/details?id=com.beldevo";
	
	public static final int NETERR_SUCCESS = 0;
	public static final int NETERR_LOGIN_FAIL_VERSION_ERR = 1;			//登陆失败，版本不匹配
	public static final int NETERR_LOGIN_FAIL_USERPWD_ERR	= 2;		//登陆失败,用户名或密码错误
	public static final int NETERR_LOGIN_FAIL_OVERFLOW	= 3;			//登陆失败，用户数过多
	public static final int NETERR_LOGIN_FAIL_REFUSE	= 4;			//拒绝访问
	public static final int NETERR_OPERATE_FAIL_NOAUTHORITY = 5;	//无此权限
	public static final int NETERR_OPERATE_FAIL_OPERATING = 6;		//操作失败，写入错误
	public static final int NETERR_NO_DISK = 7;
	public static final int NETERR_NO_EVENT = 8;
	public static final int NETERR_FORMATERR_RECORDING = 9;			//正在录像
	public static final int NETERR_NOTSUPPORT	= 10;				//未支持
	public static final int NETERR_MUST_ENTER_CFG = 11;				//不处于配置状态
	public static final int NETERR_DISK_IO_ERR = 12;				//硬盘出错
	public static final int NETERR_MODIFY_PASS_ERR = 13;			//修改密码错误
	public static final int NETERR_MODIFY_PASS_UFUSER = 14;		//禁止修改普通用户的密码
	public static final int NETERR_MODIFY_PASS_ERR_SAVE = 15;		//密码保存出错
	public static final int NETERR_FORMAT_DISK_FORMATING = 16; 		//磁盘正在格式化
	public static final int NETERR_FORMAT_DISK_BACKUP_PLAY = 17; //备份播放中，禁止格式化磁盘

	public static int iErrorCode	= 0;
	public static int m_iVideoWidth	= 0;
	public static int m_iVideoHeight= 0;
	//服务器类型与端口 (network/ old copies)
	public static int m_iSeverType = 0;
	public static int m_iServerDataPort = 0;
	public static int m_iServerCmdPort = 0;

	public static byte[] Buffer	= null;
	
	public static boolean m_bFull	= false;
	public static boolean m_bOpenAlarm	= true;
	public static boolean m_bVideoLossAlarm		= true;
	public static boolean m_bMotionAlarm	= true;
	public static boolean m_bSensorAlarm	= true;
	
	/**
	 * searchRecord only appends to this list, and sortRecordList reorders it in place.
	 */
	public static ArrayList<String> m_RecordList	= new ArrayList<String>();
	 //去掉控制云台
	public static boolean PTZ_VISIBLE = false;
	

	//收藏夹配置文件中每个服务器项的分隔符
	public static final String FAVORITE_ITEM_SPECTRING = "@@@\r\n";
	//画面切换形式，0为主码流连续切换，1为副码流连续切换，2为最佳配置一次切换
	public static int m_iDisplayMode = 0;
	//画面保留时间
	public static int m_iReserveredSize = 1;
	//画面切换时间
	public static int m_iClipSize = 2;
	//是否启动报警声音
	public static boolean m_bAudioAlarm  = true;
	
	public static DisplayMetrics m_dm;
	
	public static byte[] m_strPhoneMac = new byte[8];
	
	//收藏夹分类名称数组
	public static String[] m_strFavoriteNames = new String[MAX_FAVORITE_ITEMS];
	
	//判断设备是否在CMS上显示
	public static boolean m_bCMSStatus = false;
	
	//语言国家键值对
	public static String m_strLanguage ;
	//是否显示切换提示
	public static boolean m_bBestPlayAlert = false;
	//播放句柄
	public static int m_iStreamID = (int)(Math.random() * Integer.MAX_VALUE);
	
	public static int m_iServerListType = -1;
	//视频类型的配置，0为H264， 1为MJPEG，2为MPEG4
	public static int m_iVideoType = 0;
	
	public static Object obj = new Object();
	
	//视频质量更好
	public static final int VIDEO_QUALITY_BETTER = 1;
	//视频质量普通
	public static final int VIDEO_QUALITY_NORMAL = 0;
	
	/**
	 * 隐藏状态栏
	 * @param m_activity
	 */
	public static void HideStatusBar(Activity m_activity) {
		//去掉标题栏
		m_activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去掉状态栏
		m_activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Returns the whole file with "\r\n" after every line, so a file holding "a\nb" comes back as
	 * "a\r\nb\r\n" and an empty file comes back as "". A null path returns null. Any IOException,
	 * including a missing file, also returns null.
	 */
	public static String ReadFile( final String strPath)
	{
		String strText = null;		
		
		if (null == strPath)
		{
			return strText;
		}

		try
		{
					
			BufferedReader br = new BufferedReader( new FileReader(strPath));
			StringBuffer buffer = new StringBuffer();	
			String str =  br.readLine();
			while (null !=  str )
			{
				buffer.append(str +"\r\n") ;
				str =  br.readLine();

			}
			br.close();
			strText =  buffer.toString();
		}
		catch (IOException ioe)
		{
		
			ioe.printStackTrace();
		}
		
		return strText;
	}
	
	public static final String getCurrentTime(String strLink)
	{
		TimeZone tz = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(tz);
		
		calendar.setTime(new Date());
		
		// Calendar.HOUR runs from 0 to 11, so 12 is added when AM_PM is 1 (PM) to get a 24-hour
		// value. For example, 3:05:09 PM with strLink ":" gives "15:05:09", and noon gives 0 + 12
		// = 12. Each part is padded to two digits.
		int hour=calendar.get(calendar.HOUR);
		int minute=calendar.get(calendar.MINUTE);
		int second=calendar.get(calendar.SECOND);
		int iTmp=calendar.get(calendar.AM_PM);
		if (1 == iTmp)
		{
			hour += 12;
		}
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(hour< 10?"0":"" ).append(hour).append(strLink); 
		buffer.append( minute< 10?"0":"" ).append(minute).append(strLink); 
		buffer.append( second< 10?"0":"" ).append(second);
		return buffer.toString();

	}
	
	public static final String getCurrentDate( String strLink )
	{
		TimeZone tz = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance(tz);
		
		calendar.setTime(new Date());
		
		int year=calendar.get(calendar.YEAR);
		// Calendar.MONTH starts at 0, hence the +1. With strLink "-" the result has the yyyy-MM-dd
		// shape, with month and day padded to two digits.
		int month=calendar.get(calendar.MONTH) + 1 ;
		int day=calendar.get(calendar.DAY_OF_MONTH);

		StringBuffer buffer = new StringBuffer();
		buffer.append(year).append(strLink); 
		buffer.append( month< 10?"0":"" ).append(month).append(strLink); 
		buffer.append( day< 10?"0":"" ).append(day);

		return buffer.toString();

	}
	

	public static void WriteLog(String msg,  String m_Type)
	{
		// Each entry is type, message and stamp joined by SPECSTRING. For type "E" and message "x"
		// the line starts "E@x@", followed by the yyyy-MM-dd HH:mm:ss stamp.
		msg = m_Type 
			+ GlobalUnit.SPECSTRING
			+ msg
			+ GlobalUnit.SPECSTRING
			+ getCurrentDate("-") 
			+ " "
			+ getCurrentTime(":"); 
		// Nothing is written if the folder or file cannot be made. The true argument makes
		// FileWriter append rather than overwrite.
		if ( GlobalUnit.createFile(LOGNAME) )
		{
			try
			{
				FileWriter fileWriter  =  new FileWriter(GlobalUnit.PATH + LOGNAME, true);
				fileWriter.write(msg + "\r\n");
				fileWriter.flush();
				fileWriter.close();
			}
			catch( IOException ioe)
			{
				ioe.printStackTrace();
			}

		}
	}
	
	/**
	 * Returns true when the file already exists or was just created. Returns false when the PATH
	 * folder is missing and mkdir cannot make it (mkdir makes only the last folder level), or when
	 * creating the file fails or throws.
	 */
	public static boolean createFile(String filename)
	{
		boolean bRet = false;
				
		String Path = GlobalUnit.PATH;
		File   pathfile = new File(Path);
		if (pathfile.exists() || pathfile.mkdir())
		{
			File file = new File(GlobalUnit.PATH + filename);
			if (!file.exists())
			{
				try
				{
					bRet = file.createNewFile();
				}
				catch (IOException ioex)
				{
					System.out.println("Create File Exception");
				}
			}
			else
			{
				bRet = true;
			}
		}
		
		return bRet;
	}
	
	/**
	 * 遍历目录
	 * @param strFilePath 目录路径
	 */
	public static void searchRecord(String strFilePath)
	{
		//得到指定目录下所有文件
		File dir = new File(strFilePath);
		//数据填充到列表
		File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory, and that ends this
		// branch of the walk.
		if (null != files)
		{
			for( int i = 0 ; i < files.length ; i += 1) 
			{
				if( files[i].isDirectory() )
				{
					// The walk is depth first, so a subfolder's files are added as soon as that
					// subfolder is reached.
					searchRecord(files[i].getAbsolutePath());
				}
				else
				{
					// The path is lowercased before it is stored. Any path containing ".avi"
					// anywhere matches, not only as its ending.
					String strFileName = files[i].getAbsolutePath().toLowerCase();
				
					if ( strFileName.indexOf(".avi") != -1 )
					{
						m_RecordList.add(strFileName);
					}
				}
			}
		}
	}
	
	public static void sortRecordList()
	{
		// Exchange sort: for each slot i, every later entry j is compared with it and the two swap
		// when j's name is smaller, so slot i ends up with the smallest remaining name. Names are
		// the text between the last "/" and ".avi", compared as plain strings, which gives
		// ascending order. For "/r/b.avi" followed by "/r/a.avi", the stems "b" and "a" are
		// compared and the two entries swap. Each entry must contain ".avi" after its last "/".
		if ( m_RecordList.size() > 1 )
		{
			for( int i = 0; i < m_RecordList.size(); i ++ )
			{
				for( int j = i + 1; j < m_RecordList.size() ; j ++ )
				{
					// Both paths are read again on each pass because a swap at slot i changes what
					// later comparisons see.
					String strFilePath1 = m_RecordList.get(i);
					String strFilePath2 = m_RecordList.get(j);
					
					String strFileTime1 = strFilePath1.substring( strFilePath1.lastIndexOf("/") + 1, strFilePath1.indexOf(".avi"));
					String strFileTime2 = strFilePath2.substring( strFilePath2.lastIndexOf("/") + 1, strFilePath2.indexOf(".avi"));
					
					int n = strFileTime1.compareTo(strFileTime2);
					if ( n > 0 )
					{
						m_RecordList.set( i, strFilePath2 );
						m_RecordList.set( j, strFilePath1 );
						
					}
				}
			}
		}
	}
	
	/** 
	 * 前6个byte转换成十六进制字符串 
	 * @param b byte数组 
	 * @return String 每个Byte值之间用"-"分隔 
	 */ 
	public static String bytes2HexString(byte[] b) 
	{
		// Reads exactly b[0] to b[5], so b must hold at least six bytes. Each byte is masked to
		// 0..255, so -1 becomes "FF", then padded to two upper-case hex digits and joined with
		// "-", as in "0A-1B-…". The first value has no leading dash.
		String ret = "";
		for (int i = 0; i < 6; i++) 
		{ 
			String hex = Integer.toHexString(b[i] & 0xFF); 
			if (hex.length() == 1) 
			{ 
				hex = '0' + hex; 
			} 
			
			if( ret == "" ){
				ret += hex.toUpperCase();
			}else{
				ret += "-" + hex.toUpperCase();
			}
		} 
		return ret; 
	} 
	/**
	 * 获取语言国家键值对
	 * @return language-country
	 */
	public static String getLocaleLanguage(){
		// Builds language-country, such as "en-US". A locale with no country gives a result ending
		// in a bare dash, such as "en-".
		Locale le = Locale.getDefault();
		return String.format("%s-%s", le.getLanguage(), le.getCountry());
	}

	/**
	 * 获取按钮
	 * @param context 当前界面
	 * @param drawableId 背景资源id
	 * @param listener 点击响应函数
	 * @param plyout 父窗口
	 * @param params 按钮规格
	 * @return 按钮
	 */
	public static Button getButton( final Context context,
			final int drawableId,
			final View.OnClickListener listener, 
			final ViewGroup plyout,
			final ViewGroup.LayoutParams params ){
		// The button is already added to plyout when it is returned, so it cannot be added to
		// another parent.
		Button btn = new Button(context);
		btn.setBackgroundResource(drawableId);
		btn.setOnClickListener(listener);
		plyout.addView(btn, params);
		return btn;
	}
	
	/**
	 * 获取标签
	 * @param context 当前界面
	 * @param drawableId 背景资源id
	 * @param text 文字文案
	 * @param textColor 文字颜色
	 * @param textsize 标签大小
	 * @param gravity 对齐方式
	 * @param listener 点击响应函数
	 * @param plyout 父窗口
	 * @param params 标签规格
	 * @return 标签
	 */
	public static TextView getTextView( final Context context,
			final int drawableId,
			final String text,
			final int textColor,
			final float textsize,
			final int gravity,
			final View.OnClickListener listener, 
			final ViewGroup plyout, 
			final ViewGroup.LayoutParams params){
		TextView txt = new TextView(context);
		txt.setPadding(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// A drawableId of 0 keeps the default background. Text colour, size and gravity are set
		// only when text is non-null, and no click listener is set when listener is null.
		if(drawableId != 0){
			txt.setBackgroundResource(drawableId);
		}
		if(text != null){
			txt.setText(text);
			txt.setTextColor(textColor);
			txt.setTextSize(textsize);
			txt.setGravity(gravity);
		}
		if(listener != null){
			txt.setOnClickListener(listener);
		}
		plyout.addView(txt, params);
		return txt;
	}
	/**
	 * 按下时背景高亮，抬起时恢复
	 */
	public static final View.OnTouchListener TouchLight = new View.OnTouchListener() {
		// This 4x5 color matrix multiplies red, green, blue and alpha by 10. While the view is
		// pressed, any channel at 26 or above reaches 260 or more and is clamped to 255.
		public final float[] BT_SELECTED = new float[] { 
	        10, 0, 0, 0, 0, 
	        0, 10, 0, 0, 0, 
	        0, 0, 10, 0, 0, 
	        0, 0, 0, 10, 0 };
		// The identity matrix, which restores the original colours when the touch is released.
		public final float[] BT_NOT_SELECTED = new float[] { 
	        1, 0, 0, 0, 0,
	        0, 1, 0, 0, 0,
	        0, 0, 1, 0, 0,
	        0, 0, 0, 1, 0 };

		// Returns false so the event still reaches the view's own handling, such as its click
		// listener. Other actions, including ACTION_MOVE, leave the filter unchanged.
		public boolean onTouch(View v, MotionEvent event) {    
		    if (event.getAction() == MotionEvent.ACTION_DOWN) {   
		        v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));   
		        v.setBackgroundDrawable(v.getBackground());   
		    }   
		    else if (event.getAction() == MotionEvent.ACTION_UP)
		    {   
		        v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));   
		        v.setBackgroundDrawable(v.getBackground());   
		    }   
		    return false;   
		}    
	};
	
	/**
	 * 长整型数转换为点分十进制
	 * @param lIP
	 * @return
	 */
	public static String LongToIPString(long lIP)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(lIP & 0xFF).append(".").append((lIP >> 8 ) & 0xFF).append(".")
			.append((lIP >> 16 ) & 0xFF).append(".").append((lIP >> 24 ) & 0xFF);
		
		return buffer.toString();
	}
			
	/**
	 * 获取播放句柄，用于标识唯一的播放项
	 * @return
	 */
	public static int getStreamID()
	{
		// A counter of 0 is first moved to 1, so that case returns 2. Otherwise the counter is
		// increased and the new value returned: a stored 5 returns 6 and stores 6. When the
		// counter equals Integer.MAX_VALUE, the method returns 0 without changing it, so every
		// later call also returns 0.
		if (0 == m_iStreamID)
		{
			m_iStreamID ++;
		}
		
		return (m_iStreamID < Integer.MAX_VALUE) ? ++m_iStreamID : 0;
	}
	
	/**
	 * Returns the last value given out by getStreamID, or the random starting value if getStreamID
	 * has not been called yet.
	 */
	public static int getCurrentStreamID()
	{
		return m_iStreamID;
	}
	
	/**
	 * 初始化默认收藏夹分类名称
	 * @param context
	 */
	public static void InitFavoriteNames(Context context){
		// Fills all ten slots from string resources. Until this runs, every entry of
		// m_strFavoriteNames is null.
		m_strFavoriteNames[0] = context.getString(R.string.ServerList_Group_1);
		m_strFavoriteNames[1] = context.getString(R.string.ServerList_Group_2);
		m_strFavoriteNames[2] = context.getString(R.string.ServerList_Group_3);
		m_strFavoriteNames[3] = context.getString(R.string.ServerList_Group_4);
		m_strFavoriteNames[4] = context.getString(R.string.ServerList_Group_5);
		m_strFavoriteNames[5] = context.getString(R.string.ServerList_Group_6);
		m_strFavoriteNames[6] = context.getString(R.string.ServerList_Group_7);
		m_strFavoriteNames[7] = context.getString(R.string.ServerList_Group_8);
		m_strFavoriteNames[8] = context.getString(R.string.ServerList_Group_9);
		m_strFavoriteNames[9] = context.getString(R.string.ServerList_Group_10);
	}
}
