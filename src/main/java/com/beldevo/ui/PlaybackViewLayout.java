/*
 * Plays recorded video for one device in two modes: local AVI files found in folders on device
 * storage, and, for DVR3 and DVR4 servers, remote recordings streamed from the server. SetupLayout
 * builds a tab bar, a left search panel of channel boxes and date wheels, and a right result panel
 * that each tab rebuilds; the search button either scans folders into m_localdata and m_RecordList
 * or sends a request whose reply arrives in ReplyDeviceData. Picking a row calls SetupPlayLayout,
 * which covers the view with a player bar and a GL surface. Local frames are read on a Timer
 * thread, while remote frames are delivered to Server_OnVideoData; both paths end in StartDecode,
 * which fills Y, U and V planes through H264Decode and hands them to the GL view. Work that must
 * reach the UI from other threads goes through the numbered messages of handler, and the flags
 * m_bPause and m_bPStop are read and written by all of these threads.
 */
package com.beldevo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.date.Time;
import com.beldevo.device.DeviceItem;
import com.beldevo.network.GL2JNIView;
import com.beldevo.network.GlobalUnit;
import com.beldevo.network.H264Decode;
import com.beldevo.network.RecorderInterface;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.server.dvr3.DVR3_FILE_INFO_EX;
import com.beldevo.server.dvr3.DVR3_NET_DATA_SEARCH;
import com.beldevo.server.dvr3.DVR3_NET_SECTION_INFO;
import com.beldevo.server.dvr4.DVR4_TVT_DATE_TIME;
import com.beldevo.server.dvr4.DVR4_TVT_DOWNLOAD_RECORD;
import com.beldevo.server.dvr4.DVR4_TVT_EVENT_INFO;
import com.beldevo.server.dvr4.DVR4_TVT_GET_EVENT;
import com.beldevo.server.dvr4.DVR4_TVT_GET_RECORD;
import com.beldevo.server.dvr4.DVR4_TVT_LOCAL_TIME;
import com.beldevo.server.dvr4.DVR4_TVT_REC_FILE_INFO;
import com.beldevo.skin.ArrayWheelAdapter;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.LivePlaybackView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.skin.UIToast;
import com.beldevo.skin.WheelView;
import com.beldevo.storage.StoragePath;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every panel size is computed from getLayoutParams(), so the view must be given AbsoluteLayout
 * params with a real width and height before SetupLayout or any Setup method runs.
 */
public class PlaybackViewLayout extends BaseAbsoluteLayout {

	/**
	 * Tab tags; m_iMenuBarID holds one of these four and decides which search request, result
	 * list, row click and player controls apply.
	 */
	final static int  PLAYBACK_LOCAL               = 0x1000;
	final static int  PLAYBACK_REMOTE_TIME         = 0x1001;
	final static int  PLAYBACK_REMOTE_FILE         = 0x1002;
	final static int  PLAYBACK_REMOTE_EVENT        = 0x1003;
	
	final static int  PlayBack_ITEM_CLICK_ID       = 1003;
	/**
	 * Passed to ShowChooseAlertDialog on a long press and checked again in
	 * ChooseAlertDialog_Positive_Clicked so only that dialog deletes a file.
	 */
	final static int  PlayBack_DELETE_ID           = 1004;
	
	private ImageView ivnext;
	private ImageView ivplay;
	private ImageView ivpre;
	private ImageView ivreturn;
	private ImageView ivstop;
	LinearLayout linear;
	private int m_iStartTime;
	
	private MainViewLayout   m_iParent     = null;  
	private  Context      m_context        = null;
	private  Button       m_bsearch        = null;
	/**
	 * Rows of the local result table, each a map with a "channel" string (1-based) and a "time"
	 * string; rows whose channel is "" are padding so the table shows at least 20 rows.
	 */
	private  ArrayList<HashMap<String, String>> m_localdata = new ArrayList<HashMap<String, String>>();
	/**
	 * Search-panel channel boxes indexed by 0-based channel; SetupSearchUI fills rows times
	 * columns entries, so 64 slots bound how many boxes that grid may create.
	 */
	private  UICheckBox[] m_ckb            = new UICheckBox[64]; 
	/**
	 * Boxes of the remote time tab; selectSingleChannel keeps exactly one of them checked, acting
	 * like radio buttons.
	 */
	private  UICheckBox[] m_iRemoteCheck   = new UICheckBox[64];
	ImageView             m_ImageVideo     = null;
	Button                btnPlay          = null;
	private  VideoView        m_iVideoView  = null;
	RecorderInterface         m_Recorder       = null;
	private  H264Decode          Decode        = null;
	int                  m_iVideoWidth         = 0;
	int                  m_iVideoHeight        = 0;
	int                  m_iVideoFrameCounts   = 0;
	/**
	 * Index of the next AVI frame that PlayFrame reads; PlayAvi, playStop and playNext set it back
	 * to 0.
	 */
	int                  m_iCurPlayIndex       = 0;
	int                  m_iVideoFrameRate     = 0;
	/**
	 * Pause and stop flags shared by the UI thread, the Timer thread, the frame-delivery thread
	 * and the replay thread of PlayPauseFrame; m_bPStop makes StartDecode and Server_OnVideoData
	 * drop work.
	 */
	boolean              m_bPause              = false;
	boolean              m_bPStop              = false;
	private Timer             m_PlayTimer      = null;
	private TimerTask         m_PlayTimerTask  = null;
	byte[]               m_DateBuffer          = null;
	Bitmap               bitmap                = null;
	/**
	 * lDelay and lPeriod are handed to Timer.schedule by CreatePlayTimer; PlayAvi derives lPeriod
	 * from the open file and playStop puts both back to their defaults.
	 */
	long                 lDelay                = 100;  // 首次启动的延迟时间
	long                 lPeriod               = 500;  // 播发线程的播发周期
	final static long    PERIOD_DEFAULT        = 500;
	final static long    PERIOD_MIN            = 83;
	final static long    PERIOD_MAX            = 1328;
	final static long    DELAY_DEFAULT         = 100;
	String  m_strFilePath                 = null;
	/**
	 * Full paths of local matches; once the search handler finishes, entry i is the file behind
	 * row i of m_localdata, which clicks, deletes and next/previous depend on.
	 */
	ArrayList<String> m_RecordList        = new ArrayList<String>();
	private Button            m_bclose         = null;
	private TextView          m_tvtitle        = null;
	private int               m_iCHCount       = 32;
	private int               m_iServerType    = 0;
	private String            m_strServerName  = null;
	/**
	 * Row highlighted by both adapters and used as an index into m_RecordList or
	 * m_iRemoteFileList; -1 means nothing is chosen.
	 */
	private int               m_iSelectedItemIndex = -1;
	private PlaybackViewLayout m_PlayLayout    = null;
	ReentrantLock BMPLock = new ReentrantLock();        //BITMAPlock
	/**
	 * Guards m_Recorder and the decode-and-draw step so the Timer thread and CloseAvi never use
	 * the recorder at the same time; m_DecodeLock separately guards creating, using and cleaning
	 * up Decode.
	 */
	private Object  mutex = new Object();
	private String  m_strMacAddress   = null;
	private ReentrantLock       m_DecodeLock  = new ReentrantLock();
	/**
	 * Output planes reused for every decoded frame; InitDecode sizes them from m_iVideoWidth and
	 * m_iVideoHeight, so they must be rebuilt whenever the frame size changes.
	 */
	private byte[]               m_pOutYBuffer = null;
	private byte[]               m_pOutUBuffer = null;
	private byte[]               m_pOutVBuffer = null;
	private GL2JNIView		     mOPGLView = null;
	
	private AbsoluteLayout        m_iMenuBarLayout     = null;
	private CMSMenuBar            m_iBottomTabBar      = null;
	private AbsoluteLayout        m_iPlayLayout        = null;
	private AbsoluteLayout        m_iBaseLayout        = null;
	private AbsoluteLayout        m_iSearchLayout      = null;
	private ListView              m_iLocalDataView     = null;
	private LocalFileAdapter      m_iFileAdapter       = null;
	
	private WheelView m_pYearWheel  = null;                  // 年WheelView
	private WheelView m_pMonthWheel = null;                  // 月WheelView
	private WheelView m_pDayWheel   = null;                  // 日WheelView 
	
	private ArrayList<Integer> m_iYearList   = new ArrayList<Integer>(); 
	private ArrayList<Integer> m_iMonthList  = new ArrayList<Integer>();
	private ArrayList<Integer> m_iDayList    = new ArrayList<Integer>(); 
	
	/**
	 * Tag of the active tab, one of the PLAYBACK_ constants; -1 only before SetupLayout runs.
	 */
	private int                m_iMenuBarID         = -1;
	private LivePlaybackView m_pLiveTimeView      = null;
	private SeekBar            m_iTimePositionView  = null;
	private TextView           m_iProgressValue     = null;

	private ListView              m_iRemoteFileView     = null;
	private ListView              m_iRemoteEventView    = null;
	private RemoteFileAdapter     m_iRemoteFileAdapter  = null;
	private RemoteFileAdapter     m_iRemoteEventAdapter = null;
	
	/**
	 * Remote frames kept while m_bPause is true; PlayPauseFrame replays them on resume, and
	 * seeking or stopping discards them.
	 */
	private ArrayList<FrameAtom>  m_iPauseFrameList     = new ArrayList<FrameAtom>();
	
	/**
	 * Switches the result panel when a tab is clicked; InitSearchUI runs first so the new tab
	 * starts with all channels checked, today's date and no selection.
	 */
	CMSMenuBar.OnTabClickedListener m_iMenuBarClick = new CMSMenuBar.OnTabClickedListener(){
		public void onClick(CMSMenuBar.QTab tab){	
			if(m_iMenuBarLayout != null){
				// The menu bar is hidden while a player is open, so tab clicks are ignored during
				// playback; clicking the tab already shown is ignored too, which keeps its
				// results.
				if(m_iMenuBarLayout.getVisibility() == View.VISIBLE){
					
					int iTag = (Integer)tab.getTag();
					if(m_iMenuBarID != iTag){
						m_iSelectedItemIndex = -1;
						
						InitSearchUI();
						
						// Set before the Setup call so the new adapters and later clicks read the
						// new tab.
						m_iMenuBarID = iTag;
						
						switch(m_iMenuBarID){
							case PlaybackViewLayout.PLAYBACK_LOCAL:{
								SetupLocalUI();
							}
							break;
							case PlaybackViewLayout.PLAYBACK_REMOTE_TIME:{
								SetupRemoteTimeUI();
							}
							break;
							case PlaybackViewLayout.PLAYBACK_REMOTE_FILE:{
								SetupRemoteFileUI();
							}
							break;
							case PlaybackViewLayout.PLAYBACK_REMOTE_EVENT:{
								SetupRemoteEventUI();
							}
							break;
							default:
							break;
						}
					}
				}
			}	
		}
	};
	
	/**
	 * Latest recorded end second for each 0-based channel, raised by UpdateRemoteTimeValue; a
	 * touch on the time bar only starts playback at or before this second.
	 */
	private ArrayList<Integer> iLiveEndTimeList = new ArrayList<Integer>();
	/**
	 * m_iLiveEndTime, m_iStartTime and m_iPlayTime are seconds after the day base (m_iNowTime for
	 * DVR3, the server's m_iCurrentData for DVR4), bounding the seek bar of the open remote
	 * playback.
	 */
	private int m_iLiveEndTime = 0;
	private int m_iPlayChannel = 1;
	private int m_iPlayTime = 0;
	/**
	 * Last seek-bar percent shown; UpdateProgressBarValue only moves the bar forward past it.
	 */
	private int m_iProgress = 0;
	private boolean m_bInitDecode = false;
	/**
	 * Local midnight of the chosen date in seconds since 1970, set by RequestSearchLiveData and
	 * subtracted from DVR3 times to get seconds into the day.
	 */
	int m_iNowTime = 0;
	private ArrayList<DVR3_NET_SECTION_INFO> iDVR3LiveSearchList = new ArrayList<DVR3_NET_SECTION_INFO>();
	private ArrayList<PlaybackFileInfo> m_iRemoteFileList = new ArrayList<PlaybackFileInfo>();
	/**
	 * Stamp of the last decoded remote frame used to pace playback; 0 means the next frame is
	 * shown without waiting.
	 */
	long m_lPreviousTimeStamp = 0;
	/**
	 * When true, Server_OnVideoData skips frames until a key frame arrives, since decoding can
	 * only start cleanly there.
	 */
	boolean m_bNeedKeyFrame = false;
	/**
	 * Frame index last acknowledged to a DVR4 server; acknowledgements are sent on key frames or
	 * when the index has moved more than 2 past it.
	 */
	private int m_iLastFrameIndex = 0;

	/**
	 * Only stores its inputs; no views exist until SetupLayout is called.
	 */
	public PlaybackViewLayout(Context context, MainViewLayout iParent, int channelCount, String strMac){
		super(context);
		m_context = context;
		m_iParent = iParent;
		m_iCHCount = channelCount;
		m_PlayLayout = this;
		m_strMacAddress = strMac;
	}
	
    /**
     * Returns without building anything when there is no parent or server handle, so every later
     * method that touches the search views also needs SetupLayout to have completed.
     */
    public void SetupLayout()
    {
    	if(m_iParent == null || m_iParent.m_pServerHandle == null)
    		return ;
    	
    	m_iServerType = m_iParent.m_pServerHandle.getServerType();
    	DeviceItem iDeviceItem = m_iParent.getDeviceItem(m_iParent.m_pServerHandle.getServerAddress());
    	if(iDeviceItem != null){
    		m_strServerName = iDeviceItem.m_strServerName;
    	}
    	
    	int iViewWidth  = this.getLayoutParams().width;
    	int iViewHeight = this.getLayoutParams().height;
    	
    	boolean bRemotePlayback = GetRemotePlayback();
    	// Tab count: 1 local tab, plus time, file and event tabs for DVR3 (4 in all) or file and
    	// event tabs for DVR4 (3 in all).
    	int iCount = 1;
    	if(bRemotePlayback == true){
    		if(m_iServerType == ServerType.ServerType_DVR3){
    			iCount += 3;
    		}
    		else{
    			iCount += 2;
    		}
    	}
    	
    	// Each tab is an eighth of the width; for a 1280-wide view with 4 tabs the bar is 640 wide
    	// and starts at (1280 - 640) / 2 = 320, so it is centred.
    	int iTitleWidth = iViewWidth/8;
    	int iTitleHeight  = MAIN_UI.MAIN_UI_TITLE;
    	
    	int iHeight = iViewHeight - iTitleHeight;
    	
    	// The menu bar sits at the bottom of the view, one title height tall, below the search and
    	// result panels.
    	m_iMenuBarLayout  = AddOneABSLayout(getContext(), this,
    			iViewWidth, iTitleHeight, 0, iHeight);
    	AddBGImageToView(getContext(), m_iMenuBarLayout, R.drawable.tableback,
    			iViewWidth, iTitleHeight, 0, 0);
    	m_iBottomTabBar = AddMenuBarToLayout(getContext(),m_iMenuBarLayout,iTitleWidth*iCount,iTitleHeight,(iViewWidth - iCount*iTitleWidth)/2,0,1);
    	
    	LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(iTitleWidth,iTitleHeight);
		l.width  = iTitleWidth;
		l.height = iTitleHeight;
		l.weight = 1;
		l.leftMargin = 1;
		
	    m_iBottomTabBar.setTabLayoutParams(l);
	    
	    CMSMenuBar.QTab tab = m_iBottomTabBar.newTab();
	    tab.setIcon(R.drawable.playback_search_local, R.drawable.playback_search_local);
	    tab.setText(getContext().getString(R.string.Playback_UI_LocalFile));
	    tab.setTag(PlaybackViewLayout.PLAYBACK_LOCAL);
	    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg); 
	    m_iBottomTabBar.addTab(tab);
	    
	    if(bRemotePlayback == true){
	    	if(m_iServerType == ServerType.ServerType_DVR3){
			    tab = m_iBottomTabBar.newTab();
			    tab.setIcon(R.drawable.playback_search_time, R.drawable.playback_search_time);
			    tab.setText(getContext().getString(R.string.Playback_UI_Time));
			    tab.setTag(PlaybackViewLayout.PLAYBACK_REMOTE_TIME);
			    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg); 
			    m_iBottomTabBar.addTab(tab);
	    	}
	    	
	    	tab = m_iBottomTabBar.newTab();
		    tab.setIcon(R.drawable.playback_search_file, R.drawable.playback_search_file);
		    tab.setText(getContext().getString(R.string.Playback_UI_RemoteFile));
		    tab.setTag(PlaybackViewLayout.PLAYBACK_REMOTE_FILE);
		    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg); 
		    m_iBottomTabBar.addTab(tab);
			
		    tab = m_iBottomTabBar.newTab();
		    tab.setIcon(R.drawable.playback_search_event, R.drawable.playback_search_event);
		    tab.setText(getContext().getString(R.string.Playback_UI_Event));
		    tab.setTag(PlaybackViewLayout.PLAYBACK_REMOTE_EVENT);
		    tab.setSelectedBackgound(R.drawable.sp_dock_item_select_bg); 
		    m_iBottomTabBar.addTab(tab);
	    }
	    
	    // Attached after all tabs exist and before m_iMenuBarID is set, so the tab click handler
	    // compares against the local tab.
	    m_iBottomTabBar.setOnTabClickedListener(m_iMenuBarClick);
	    
	    m_iMenuBarID = PlaybackViewLayout.PLAYBACK_LOCAL;
	    
	    // SetupSearchUI must run before SetupLocalUI and before any InitSearchUI, since it creates
	    // the wheels and check boxes those methods use.
	    SetupSearchUI();
	    
	    SetupLocalUI();
    }
    
    /**
     * True only when the parent reports a non-zero video type, the device is not an NVR and the
     * server type is DVR3 or DVR4; otherwise only the local tab is offered.
     */
    boolean GetRemotePlayback() 
    {
		if (m_iParent.GetVideoType() != 0) {
			if(m_iParent.m_pServerHandle.isNvrDevice() != true) {
				m_iParent.m_pServerHandle.isSDIDevice();
				if(m_iParent.m_pServerHandle .getServerType() == ServerType.ServerType_DVR3 || m_iParent.m_pServerHandle .getServerType() == ServerType.ServerType_DVR4) {
					return true;
				}
			}
		}
		
		return false;
	}
    
    void InitSearchUI()
    {
    	// Checks every channel so a new tab starts with a search over all channels.
    	for(int i = 0; i < m_iCHCount; ++i)
    	{
    		m_ckb[i].SetCheckState(true); 
    	}
    	
    	Date curDate = new Date(System.currentTimeMillis()); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy"); 
		// The year wheel's item i is year i, so its index is the year itself; the month and day
		// wheels start at 1, hence the -1.
		m_pYearWheel.setCurrentItem(Integer.parseInt(formatter.format(curDate)));
		
		SimpleDateFormat formatter1 = new SimpleDateFormat("MM"); 
		m_pMonthWheel.setCurrentItem(Integer.parseInt(formatter1.format(curDate)) - 1);
		
		SimpleDateFormat formatter2 = new SimpleDateFormat("dd"); 
		m_pDayWheel.setCurrentItem(Integer.parseInt(formatter2.format(curDate)) - 1);
		
		m_localdata.clear();
		m_iSelectedItemIndex = -1;
    }
    
    /**
     * Rebuilds the left search panel: a title and Search button, a grid of channel check boxes, a
     * date title and three date wheels, then wires the button to the local scan or to a remote
     * search request.
     */
    public void SetupSearchUI(){	
		if(m_iBaseLayout != null){
			m_iBaseLayout.removeAllViews();
			m_iBaseLayout = null;
		}
		
		// Columns are 4, or 8 above 16 channels, never more than the channel count; 20 channels
		// gives 8 columns and 20 / 8 = 2 rows plus 1 for the remainder, so 3 rows.
		int iColumnCount  = 4;
		
		if(m_iCHCount > 16)
			iColumnCount = 8;
		
		if(iColumnCount > m_iCHCount) 
			iColumnCount = m_iCHCount;
		
		int iRowCount = (m_iCHCount/iColumnCount) + ((m_iCHCount%iColumnCount >= 1) ? 1 : 0);
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iVDistance = ViewPositionDefine.ComputeYScale(10);
		
		int iViewWidth = this.getLayoutParams().width;
		int iViewHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
		
		int iSearchWidth = iViewWidth*2/5;
    	m_iSearchLayout = AddOneABSLayout(getContext(), this,
    			iSearchWidth, iViewHeight, 0, 0);
    	
		AddImageViewToLayOut(getContext(), m_iSearchLayout, R.drawable.seperator, 1, iViewHeight, iSearchWidth - 1, 0, 1);
		
    	int iTop = iVDistance;
    	
    	// Title
    	int iTitleHeight = MAIN_UI.MAIN_UI_TITLE;
    	AddTextViewToLayOut(getContext(), m_iSearchLayout, getContext().getString(R.string.Playback_ChooseChannel),
    			iSearchWidth, iTitleHeight, iHDistance, iTop, 1);
    	
    	// Search Button
    	int iSearchBtnWidth = (iSearchWidth - iHDistance*2)/4;
    	m_bsearch = AddButtonToLayout(getContext(), m_iSearchLayout,getContext().getString(R.string.Playback_Btn_Search),
    			iSearchBtnWidth, iTitleHeight, (iSearchWidth - iSearchBtnWidth - iHDistance), iTop, 1);
    	m_bsearch.setGravity(Gravity.CENTER);
    	m_bsearch.setBackgroundResource(R.drawable.btnback);
    	
    	// Check Button
    	iTop += (iTitleHeight + iVDistance);
    	// Box width splits the panel into at least 4 slots, so with fewer than 4 channels the
    	// boxes keep a quarter width instead of stretching.
    	int iCheckWidth = (iSearchWidth - iHDistance*2)/(iColumnCount<=4 ? 4 : iColumnCount);
    	int iCheckHeight = ViewPositionDefine.ComputeYScale(40);
    	int iCheckIndex  = 0;
    	for(int i = 0; i < iRowCount; ++i){
    		for(int j = 0; j < iColumnCount; ++j){
    			// The array index is taken before the label is built, so the post-increment makes
    			// labels 1-based while slots stay 0-based; the loop fills every grid cell, for
    			// example 24 boxes for 20 channels.
    			m_ckb[iCheckIndex++] = AddCheckBoxToLayout(getContext(), m_iSearchLayout, ""+(iCheckIndex), true, 
    					iCheckWidth, iCheckHeight, (j*iCheckWidth + iHDistance), iTop, 1);
    		}
    		iTop += (iCheckHeight + iVDistance);
    	}
    	
    	// -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the wheels take their own
    	// height.
    	int iWheelHeight = -2;
    	
    	AddTextViewToLayOut(getContext(), m_iSearchLayout, getContext().getString(R.string.Playback_ChooseDate),
    			iSearchWidth, iTitleHeight, iHDistance, iTop, 1);
    	iTop += (iTitleHeight + iVDistance);
    	
    	// Shows 5 wheel rows, or 3 when fewer than 90 scaled pixels remain below the date title.
    	int iVisibleItem = 5; 
    	int iFlag = iViewHeight - iTop;
		if(iFlag < ViewPositionDefine.ComputeYScale(90)){
			iVisibleItem = 3; 
		}
		
    	int iYWheelWidth = ViewPositionDefine.ComputeXScale(160);
    	int iMWheelWidth = ViewPositionDefine.ComputeXScale(120);
    	int iDWheelWidth = ViewPositionDefine.ComputeXScale(120);
    	int iWheelLeft = (iSearchWidth - iYWheelWidth - iMWheelWidth - iDWheelWidth)/2;
    	
        m_pYearWheel = new WheelView(getContext());
        m_pYearWheel.setLayoutParams(new AbsoluteLayout.LayoutParams
        		(iYWheelWidth, iWheelHeight, iWheelLeft, iTop));
        m_pYearWheel.setCyclic(false);
        m_pYearWheel.setVisibleItems(iVisibleItem); 
        
        m_pMonthWheel = new WheelView(getContext());
        m_pMonthWheel.setLayoutParams(new AbsoluteLayout.LayoutParams
        		(iMWheelWidth, iWheelHeight, iWheelLeft + iYWheelWidth, iTop));
        m_pMonthWheel.setCyclic(true);
        m_pMonthWheel.setVisibleItems(iVisibleItem); 
        
        m_pDayWheel = new WheelView(getContext());
        m_pDayWheel.setLayoutParams(new AbsoluteLayout.LayoutParams
        		(iDWheelWidth, iWheelHeight, iWheelLeft + iYWheelWidth + iMWheelWidth, iTop));
        m_pDayWheel.setCyclic(true);
        m_pDayWheel.setVisibleItems(iVisibleItem); 
		
        m_iSearchLayout.addView(m_pYearWheel);
        m_iSearchLayout.addView(m_pMonthWheel);
        m_iSearchLayout.addView(m_pDayWheel);
        
        // Item i of the year wheel names year i, letting the wheel index stand for the year in
        // every search and comparison.
        final String year[] = new String[3000];
		final String month[] = new String[12];
		final String m_i28DayArray[] = new String[28];
		final String m_i29DayArray[] = new String[29];
		final String m_i30DayArray[] = new String[30];
		final String m_i31DayArray[] = new String[31];
		
		for (int i = 0; i < year.length; i++) {
			year[i] = String.valueOf(i) + getContext().getString(R.string.year);
			m_iYearList.add(i);
		}
        m_pYearWheel.setAdapter(new ArrayWheelAdapter<String>(year));
		
		for (int i = 0; i < month.length; i++) {
			month[i] = String.valueOf(i+1) + getContext().getString(R.string.month);
			m_iMonthList.add(i+1);
		}
        m_pMonthWheel.setAdapter(new ArrayWheelAdapter<String>(month));

		// One pass fills all four day arrays; the wheel starts with 31 days and the listeners
		// below swap in a shorter array for the chosen month.
		for (int i = 0; i < m_i31DayArray.length; i++)
		{
			if(i < 28)
				m_i28DayArray[i] = String.valueOf(i+1) + getContext().getString(R.string.day);
		    if(i < 29)
		    	m_i29DayArray[i] = String.valueOf(i+1) + getContext().getString(R.string.day);
		    if(i < 30)
			    m_i30DayArray[i] = String.valueOf(i+1) + getContext().getString(R.string.day);
			m_i31DayArray[i] = String.valueOf(i+1) + getContext().getString(R.string.day);
			m_iDayList.add(i+1);
		}
        m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i31DayArray));

        // A year change only matters when February (index 1) is shown: a year index divisible by 4
        // gets 29 days, any other year 28.
        m_pYearWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(m_pMonthWheel.getCurrentItem() == 1)
                {
                	if(m_pYearWheel.getCurrentItem()%4 == 0)
                		m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i29DayArray));
                	else
                		m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i28DayArray));
                }
            }
        });

        m_pMonthWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	
            	// Index 1 is February; indices 0, 2, 4, 6, 7, 9 and 11 get 31 days and the
            	// remaining months 30.
            	if(wheel.getCurrentItem() == 1)
            	{
            		if(m_pYearWheel != null && m_pYearWheel.getCurrentItem()%4 == 0)
            			m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i29DayArray));
            		else
            			m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i28DayArray));
            	}
            	else if( wheel.getCurrentItem() == 0 || wheel.getCurrentItem() == 2 ||
            			wheel.getCurrentItem() == 4  || wheel.getCurrentItem() == 6 ||
            			wheel.getCurrentItem() == 7  || wheel.getCurrentItem() == 9 ||
            			wheel.getCurrentItem() == 11)
            	{
            		m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i31DayArray));
            	}
            	else
            	{
            		m_pDayWheel.setAdapter(new ArrayWheelAdapter<String>(m_i30DayArray));
            	}
            }
        });

		Date curDate = new Date(System.currentTimeMillis()); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy"); 

		// Starts the wheels on today; setting the month fires its listener, so the day wheel has
		// the right length before the day is set.
		m_pYearWheel.setCurrentItem(Integer.parseInt(formatter.format(curDate)));
		
		SimpleDateFormat formatter1 = new SimpleDateFormat("MM"); 
		m_pMonthWheel.setCurrentItem(Integer.parseInt(formatter1.format(curDate)) - 1);
		
		SimpleDateFormat formatter2 = new SimpleDateFormat("dd"); 
	    m_pDayWheel.setCurrentItem(Integer.parseInt(formatter2.format(curDate)) - 1);
	    
	    m_bsearch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Shown for both paths; the local path hides it at the end of this handler, while
				// the remote path hides it once a reply or an empty selection is handled.
				ShowProgressView(getContext(), PlaybackViewLayout.this, getLayoutParams().width, getLayoutParams().height, 0, 0);
				if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_LOCAL){
					m_date[0] = m_pYearWheel.getCurrentItem();
					m_date[1] = m_pMonthWheel.getCurrentItem() + 1;
					m_date[2] = m_pDayWheel.getCurrentItem() + 1;

					m_localdata.clear();
					m_RecordList.clear();

					// Scans two storage roots into m_RecordList; CreateSearchFilePath returns null
					// when a folder cannot be made, and searchRecord then skips that root.
					searchRecord(CreateSearchFilePath("/sdcard"));
					searchRecord(CreateSearchFilePath(StoragePath.MOBILE_STORAGE));

					// Sorting first makes the rows built below come out in the same newest-first
					// order as m_RecordList.
					sortRecordList();

					String strFileName = "";
					String strFile = "";
					String strCam = "";

					long seconds;
					String secondsTime;
					String secondsDate;

					if(m_RecordList.size() > 0){
						for(int i = 0;i < m_RecordList.size();i++){
							strFileName = m_RecordList.get(i);
							// The path is expected as .../<channel>/<seconds>.avi; for
							// ".../2/123456.avi" the name gives 123456 seconds and the folder "2",
							// shown as channel 3.
							strFileName = strFileName.substring(strFileName.lastIndexOf( "/" )+1,strFileName.lastIndexOf(".avi"));
							seconds = Long.valueOf(strFileName);

							secondsTime = Time.Change1970SecondToTimeString(seconds,"-");
							secondsDate = Time.Change1970SecondToDateString(seconds,"-");
							strFile = m_RecordList.get(i).substring(0, m_RecordList.get(i).lastIndexOf("/"));
							strCam = strFile.substring(strFile.lastIndexOf( "/" )+1,strFile.length());

							strCam = String.valueOf((Integer.valueOf(strCam)).intValue() + 1);

							// A file found under both roots with the same channel and time yields
							// one row only.
							if(!isItemExits(strCam,secondsDate+"  "+secondsTime))
							{
								HashMap<String, String> item = new HashMap<String, String>();
								item.put("channel", strCam);
								item.put("time", secondsDate+"  "+secondsTime);
								m_localdata.add(item);
							}
							else
							{
								// keep the record list aligned with the displayed entries
								m_RecordList.remove(i);
								i--;
							}
						}
					}

					// Pads the table to 20 rows so the list always fills its area; padding rows
					// have empty fields and ignore clicks.
					if(m_localdata.size() < 20){
						int i = m_localdata.size();
						for(int j = 0; j < 20 - i; ++j){
							HashMap<String, String> item = new HashMap<String, String>();
							item.put("channel", "");
							item.put("time", "");
							m_localdata.add(item);
						}
					}

					m_iFileAdapter.notifyDataSetChanged();

					// Counts real matches from m_RecordList, since m_localdata also holds padding
					// rows.
					if(m_RecordList.size() == 0)
						ShowMessageBox(m_context, getResources().getString(R.string.Playback_Search_NoData));

					HideProgressView(m_PlayLayout);
				}
				else{
					if(m_pLiveTimeView != null){
						m_pLiveTimeView.ClearData();
					}
					
					// Remote tabs clear the old time bars and send a request; results come back
					// through ReplyDeviceData.
					RequestSearchLiveData();
				}
			}
	    });
    }
    
    /**
     * Clicks on padding rows do nothing except redraw; a real row opens the player only when its
     * index also exists in m_RecordList.
     */
    public void ClickLocalRecord(int position) {
		if (!m_localdata.get(position).get("channel").equals("")) 
		{
			m_iSelectedItemIndex  = position;
				
			if(m_iSelectedItemIndex < 0 || m_iSelectedItemIndex >= m_RecordList.size()){
				return;
			}
			SetupPlayLayout(true);
		}
		
		m_iFileAdapter.notifyDataSetChanged();
	}
    
	/**
	 * Long press on a real row remembers it and asks for delete confirmation; returning true stops
	 * the plain click from also firing.
	 */
	public boolean ClickLongLocalRecord(int position) {
		
		if (!m_localdata.get(position).get("channel").equals("")) 
		{
			m_iSelectedItemIndex  = position;
			
			ShowChooseAlertDialog(m_context, getResources().getString(R.string.Playback_Delete_Alert), PlayBack_DELETE_ID);
		}
		
		m_iFileAdapter.notifyDataSetChanged();
		
		return true;
	}
	
	/**
	 * Builds the local result table on the right 3/5 of the view: a channel header, a start-time
	 * header and a list backed by m_localdata.
	 */
	public void SetupLocalUI(){
		if(m_iBaseLayout != null){
			m_iBaseLayout.removeAllViews();
			m_iBaseLayout = null;
		}
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iVDistance = ViewPositionDefine.ComputeYScale(5);
		// For a 1280-wide view the panel is 768 wide and starts at 1280 - 768 = 512, just right of
		// the search panel that takes 2/5.
		int iViewWidth = this.getLayoutParams().width*3/5;
		int iViewHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
		int iChannelWidth = iViewWidth*1/5 - iHDistance;
		int iFileWidth = iViewWidth*4/5 - iHDistance - 2;
		
    	int iDataHeight = (iViewHeight - MAIN_UI.MAIN_UI_TITLE*2 - iVDistance*2);
    	int iDataWidth  = iViewWidth - iHDistance*2;
		
		int iViewTop = 0;
		
		m_iBaseLayout = AddOneABSLayout(getContext(), this,
    			iViewWidth, iViewHeight, this.getLayoutParams().width - iViewWidth, iViewTop);
		
		AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_SearchResult),
				iViewWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
		
		iViewTop += (MAIN_UI.MAIN_UI_TITLE + iVDistance);
		
		// TableTitle
    	Button iBtn =AddButtonToLayout(getContext(), m_iBaseLayout,getContext().getString(R.string.Playback_LF_Channel),
    			iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iChannelWidth + iHDistance, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_BeginTime),
    			iFileWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance + iChannelWidth + 2, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	iViewTop += (MAIN_UI.MAIN_UI_TITLE);
    	
    	m_iLocalDataView = AddListViewToLayout(getContext(), m_iBaseLayout, iDataWidth, iDataHeight,
    			iHDistance, iViewTop, 1);
    	m_iLocalDataView.setCacheColorHint(0);
    	m_iLocalDataView.setSelector(R.layout.info_listview_shape);
    	m_iLocalDataView.setDividerHeight(0);
    	m_iLocalDataView.setBackgroundColor(Color.WHITE);

		// Starts at the current size, so rows from an earlier search are kept and only missing
		// rows are padded up to 20.
		for(int i = m_localdata.size(); i < 20; ++i){
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("channel", "");
			item.put("time", "");
			m_localdata.add(item);
		}
    	m_iFileAdapter = new LocalFileAdapter(getContext(), m_localdata);
    	m_iLocalDataView.setAdapter(m_iFileAdapter);
	}

	/**
	 * Builds the remote time tab: one check box per channel acting as a single-choice selector,
	 * and a LivePlaybackView showing recorded spans over the chosen day.
	 */
	public void SetupRemoteTimeUI(){		
		if(m_iBaseLayout != null){
			m_iBaseLayout.removeAllViews();
			m_iBaseLayout = null;
		}
		
		// 8 columns, cut to the channel count when smaller, then 12 above 32 channels and 16 at 64
		// or more.
		int iColumnCount = 8;
		if(iColumnCount > m_iCHCount) iColumnCount = m_iCHCount;
		if(m_iCHCount > 32) iColumnCount = 12;
		if(m_iCHCount >= 64) iColumnCount = 16;

		
		int iRowCount = (m_iCHCount/iColumnCount) + ((m_iCHCount%iColumnCount >= 1) ? 1 : 0);
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iVDistance = ViewPositionDefine.ComputeYScale(10);
		int iViewWidth = this.getLayoutParams().width*3/5;
		int iViewHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
		
		int iTitleHeight = MAIN_UI.MAIN_UI_TITLE;
		int iCheckWidth = (iViewWidth - iHDistance*2)/iColumnCount;
    	int iCheckHeight = ViewPositionDefine.ComputeYScale(40);
    	int iCheckIndex  = 0;
    	
    	int iViewTop = 0;
    	
    	m_iBaseLayout = AddOneABSLayout(getContext(), this,
    			iViewWidth, iViewHeight, this.getLayoutParams().width - iViewWidth, iViewTop);
    	
    	AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_SearchResult),
				iViewWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
    	
    	iViewTop += (MAIN_UI.MAIN_UI_TITLE + iVDistance);
		
		for(int i = 0; i < iRowCount; ++i){
    		for(int j = 0; j < iColumnCount; ++j){
    			m_iRemoteCheck[iCheckIndex] = AddCheckBoxToLayout(getContext(), m_iBaseLayout, ""+(iCheckIndex+1), true, 
    					iCheckWidth, iCheckHeight, (j*iCheckWidth + iHDistance), iViewTop, 1);
    			// The id is the 0-based channel, which selectSingleChannel compares to decide
    			// which box stays checked.
    			m_iRemoteCheck[iCheckIndex].setId(iCheckIndex);
    			m_iRemoteCheck[iCheckIndex].SetDelegate(SingleChannelConfListen);
    			
    			if(iCheckIndex == 0){
    				m_iRemoteCheck[iCheckIndex].SetCheckState(true);
    			}
    			else{
    				m_iRemoteCheck[iCheckIndex].SetCheckState(false);
    			}
    			
    			iCheckIndex++;
    			
    			// Adds one zero end time per created box so iLiveEndTimeList can be indexed by
    			// channel before any search reply arrives.
    			iLiveEndTimeList.add(0);
    		}
    		iViewTop += (iCheckHeight + iVDistance);
    	}
		
		int iPromptHeight = iViewHeight - iViewTop - iVDistance;
		int iTimeHeight = iPromptHeight;
		int iTimeWidth = iViewWidth - iHDistance*2;
		// Trims the width to a multiple of 24, so 700 becomes 700 - 700 % 24 = 696.
		iTimeWidth -= (iTimeWidth%24);
    	
    	int iTimeLeft = iHDistance;
		m_pLiveTimeView = new LivePlaybackView(getContext(), m_iCHCount);
		m_pLiveTimeView.setLayoutParams(new AbsoluteLayout.LayoutParams(iTimeWidth, iTimeHeight, iTimeLeft, iViewTop));
		m_pLiveTimeView.SetupLayout();
		
		m_pLiveTimeView.setGpsTimeTouched(new LivePlaybackView.GpsTimeTouched(){
			// A touch past the selected channel's last recorded second is ignored; otherwise
			// playback runs from the touched second to that end, started on the UI thread by
			// message 1013.
			public void OnGpsTimeTouched(int time) {
				if(time <= iLiveEndTimeList.get(m_iPlayChannel - 1)){
					m_iLiveEndTime = iLiveEndTimeList.get(m_iPlayChannel - 1);
					m_iStartTime   = time;
					m_iPlayTime    = time;
					handler.sendEmptyMessage(1013);
				}
			}
		});
		
		m_pLiveTimeView.SetLeft(iTimeLeft);
		m_iBaseLayout.addView(m_pLiveTimeView);
	}
	
	/**
	 * Builds the remote file tab: a four-column table of channel, start, end and status, backed by
	 * m_iRemoteFileList and filled by ReplyDeviceData.
	 */
	public void SetupRemoteFileUI(){
		if(m_iBaseLayout != null){
			m_iBaseLayout.removeAllViews();
			m_iBaseLayout = null;
		}
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iVDistance = ViewPositionDefine.ComputeYScale(5);
		int iViewWidth = this.getLayoutParams().width*3/5;
		int iViewHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
		int iChannelWidth = iViewWidth*1/5 - iHDistance;
		// Two time columns share what is left after two channel-width columns and the margins,
		// less 2 pixels for each separator.
		int iFileWidth = (iViewWidth - iChannelWidth*2 - iHDistance*2)/2 - 2;
		
    	int iDataHeight = (iViewHeight - MAIN_UI.MAIN_UI_TITLE*2 - iVDistance*2);
    	int iDataWidth  = iViewWidth - iHDistance*2;
		
    	int iViewTop = 0;
    	m_iBaseLayout = AddOneABSLayout(getContext(), this,
    			iViewWidth, iViewHeight, this.getLayoutParams().width - iViewWidth, 0);
    	
    	AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_SearchResult),
				iViewWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
		
		iViewTop += (MAIN_UI.MAIN_UI_TITLE + iVDistance);
		
		// TableTitle
    	Button iBtn =AddButtonToLayout(getContext(), m_iBaseLayout,getContext().getString(R.string.Playback_LF_Channel),
    			iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iChannelWidth + iHDistance, iViewTop, 1);
    	
    	iBtn =  AddButtonToLayout(getContext(), m_iBaseLayout,getContext().getString(R.string.Playback_LF_BeginTime),
    			iFileWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance + iChannelWidth + 2, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iFileWidth + iChannelWidth + iHDistance + 2, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getResources().getString(R.string.IPCConfigure_DataAndTime_End_Time),
    			iFileWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth + iHDistance + iChannelWidth + 4, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iFileWidth*2 + iChannelWidth + iHDistance + 4, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getResources().getString(R.string.IPCConfigure_SDCard_Status),
    			iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth*2 + iHDistance + iChannelWidth + 6, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	iViewTop += (MAIN_UI.MAIN_UI_TITLE);
    	
    	m_iRemoteFileView = AddListViewToLayout(getContext(), m_iBaseLayout, iDataWidth, iDataHeight,
    			iHDistance, iViewTop, 1);
    	m_iRemoteFileView.setCacheColorHint(0);
    	m_iRemoteFileView.setSelector(R.layout.info_listview_shape);
    	m_iRemoteFileView.setDividerHeight(0);
    	m_iRemoteFileView.setBackgroundColor(Color.WHITE);
    	
    	// Blank rows (channel -1) are ignored; a real row converts its times into seconds after
    	// the day base and opens the remote player at its start.
    	m_iRemoteFileView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			if(position < m_iRemoteFileList.size() && position >= 0){
    				m_iSelectedItemIndex = position;
    				m_iRemoteFileAdapter.notifyDataSetChanged();
    				
    				PlaybackFileInfo iFileInfo = m_iRemoteFileList.get(position);
    				if(iFileInfo != null && iFileInfo.m_iChannel != -1){
    					m_iPlayChannel = iFileInfo.m_iChannel;
    		    		if(m_iServerType == ServerType.ServerType_DVR3){
    		    			// DVR3 times are seconds since 1970, so a file starting 7200 seconds
    		    			// after m_iNowTime plays from 7200.
    		    			m_iStartTime = (int)(iFileInfo.m_iStartTime - m_iNowTime);
    		    			m_iLiveEndTime = (int)(iFileInfo.m_iEndTime - m_iNowTime);
    		    			m_iPlayTime    = (int)(iFileInfo.m_iStartTime - m_iNowTime);
    		    		}
    		    		else if(m_iServerType == ServerType.ServerType_DVR4){
    		    			// DVR4 times are divided by 1000000 before the day base is taken off,
    		    			// so a start of (base + 7200) * 1000000 gives 7200.
    		    			m_iStartTime = (int)(iFileInfo.m_iStartTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    			m_iLiveEndTime = (int)(iFileInfo.m_iEndTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    			m_iPlayTime    = (int)(iFileInfo.m_iStartTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    		} 
    		    		SetupPlayLayout(false);
    				}
    			}
    		}
    	});
    	
    	if(m_iRemoteFileList == null)
    		m_iRemoteFileList = new ArrayList<PlaybackFileInfo>();
    	
    	// Empties then pads with 20 blank rows so the table keeps its shape until a search reply
    	// fills it.
    	m_iRemoteFileList.clear();

    	if(m_iRemoteFileList.size() < 20){
    		int iCount = m_iRemoteFileList.size();
    		for(int i = 0; i < 20 - iCount; ++i){
    			PlaybackFileInfo iFileInfo = new PlaybackFileInfo();
    			m_iRemoteFileList.add(iFileInfo);
    		}
    	}
    	// The adapter holds the same list object that ReplyDeviceData refills in place, so message
    	// 1017 only has to call notifyDataSetChanged.
    	m_iRemoteFileAdapter = new RemoteFileAdapter(getContext(), m_iRemoteFileList);
    	m_iRemoteFileView.setAdapter(m_iRemoteFileAdapter);
	}
	
	/**
	 * Same table as the file tab except the last column shows the event type; it shares
	 * m_iRemoteFileList and its click handler with that tab's logic.
	 */
	public void SetupRemoteEventUI(){
		if(m_iBaseLayout != null){
			m_iBaseLayout.removeAllViews();
			m_iBaseLayout = null;
		}
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iVDistance = ViewPositionDefine.ComputeYScale(5);
		int iViewWidth = this.getLayoutParams().width*3/5;
		int iViewHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
		int iChannelWidth = iViewWidth*1/5 - iHDistance;
		int iFileWidth = (iViewWidth - iChannelWidth*2 - iHDistance*2)/2 - 2;
		
    	int iDataHeight = (iViewHeight - MAIN_UI.MAIN_UI_TITLE*2 - iVDistance*2);
    	int iDataWidth  = iViewWidth - iHDistance*2;
		
    	int iViewTop = 0;
    	m_iBaseLayout = AddOneABSLayout(getContext(), this,
    			iViewWidth, iViewHeight, this.getLayoutParams().width - iViewWidth, 0);
    	
    	AddTextViewToLayOut(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_SearchResult),
				iViewWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
		
		iViewTop += (MAIN_UI.MAIN_UI_TITLE + iVDistance);
		
		// TableTitle
    	Button iBtn =AddButtonToLayout(getContext(), m_iBaseLayout,getContext().getString(R.string.Playback_LF_Channel),
    			iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iChannelWidth + iHDistance, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getContext().getString(R.string.Playback_LF_BeginTime),
    			iFileWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance + iChannelWidth + 2, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iFileWidth + iChannelWidth + iHDistance + 2, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getResources().getString(R.string.IPCConfigure_DataAndTime_End_Time),
    			iFileWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth + iHDistance + iChannelWidth + 4, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	AddImageViewToLayOut(getContext(), m_iBaseLayout,
                R.drawable.seperator, 2, MAIN_UI.MAIN_UI_TITLE, iFileWidth*2 + iChannelWidth + iHDistance + 4, iViewTop, 1);
    	
    	iBtn = AddButtonToLayout(getContext(), m_iBaseLayout, getResources().getString(R.string.Configure_Alarm_Trigger_Ptz_Type),
    			iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth*2 + iHDistance + iChannelWidth + 6, iViewTop, 1);
    	iBtn.setBackgroundResource(R.drawable.tableback);
    	iBtn.setGravity(Gravity.CENTER);
    	
    	iViewTop += (MAIN_UI.MAIN_UI_TITLE);
    	
    	m_iRemoteEventView = AddListViewToLayout(getContext(), m_iBaseLayout, iDataWidth, iDataHeight,
    			iHDistance, iViewTop, 1);
    	m_iRemoteEventView.setCacheColorHint(0);
    	m_iRemoteEventView.setSelector(R.layout.info_listview_shape);
    	m_iRemoteEventView.setDividerHeight(0);
    	m_iRemoteEventView.setBackgroundColor(Color.WHITE);
    	
    	m_iRemoteEventView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			if(position < m_iRemoteFileList.size() && position >= 0){
    				m_iSelectedItemIndex = position;
    				m_iRemoteEventAdapter.notifyDataSetChanged();
    				
    				PlaybackFileInfo iFileInfo = m_iRemoteFileList.get(position);
    				if(iFileInfo != null && iFileInfo.m_iChannel != -1){
    					m_iPlayChannel = iFileInfo.m_iChannel;
    		    		if(m_iServerType == ServerType.ServerType_DVR3){
    		    			m_iStartTime = (int)(iFileInfo.m_iStartTime - m_iNowTime);
    		    			m_iLiveEndTime = (int)(iFileInfo.m_iEndTime - m_iNowTime);
    		    			m_iPlayTime    = (int)(iFileInfo.m_iStartTime - m_iNowTime);
    		    		}
    		    		else if(m_iServerType == ServerType.ServerType_DVR4){
    		    			m_iStartTime = (int)(iFileInfo.m_iStartTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    			m_iLiveEndTime = (int)(iFileInfo.m_iEndTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    			m_iPlayTime    = (int)(iFileInfo.m_iStartTime/1000000 - m_iParent.m_pServerHandle.m_iCurrentData);
    		    		} 
    		    		SetupPlayLayout(false);
    				}
    			}
    		}
    	});
    	
    	if(m_iRemoteFileList == null)
    		m_iRemoteFileList = new ArrayList<PlaybackFileInfo>();
    	
    	m_iRemoteFileList.clear();

    	if(m_iRemoteFileList.size() < 20){
    		int iCount = m_iRemoteFileList.size();
    		for(int i = 0; i < 20 - iCount; ++i){
    			PlaybackFileInfo iFileInfo = new PlaybackFileInfo();
    			m_iRemoteFileList.add(iFileInfo);
    		}
    	}
    	m_iRemoteEventAdapter = new RemoteFileAdapter(getContext(), m_iRemoteFileList);
    	m_iRemoteEventView.setAdapter(m_iRemoteEventAdapter);
	}
	
	/**
	 * Reached through message 1017 on the UI thread once a file search reply is stored; it also
	 * hides the progress view the search button showed.
	 */
	public void UpdateRemoteFileUI(){
		if(m_iRemoteFileAdapter != null){
			m_iRemoteFileAdapter.notifyDataSetChanged();
		}
		
		HideProgressView(this);
	}
	
	/**
	 * Event-tab counterpart of UpdateRemoteFileUI, reached the same way.
	 */
	public void UpdateRemoteEventUI(){
		if(m_iRemoteEventAdapter != null){
			m_iRemoteEventAdapter.notifyDataSetChanged();
		}
		
		HideProgressView(this);
	}
	
    /**
     * Forwards a box click from the time tab so only the clicked channel stays selected.
     */
    private UICheckBoxInterface  SingleChannelConfListen = new UICheckBoxInterface(){
		public void UICheckBoxInterface_Clicked(int iChannel,
				boolean bCheckState) {
			selectSingleChannel(iChannel);
		}
    };
    
    void selectSingleChannel(int iChannel){
    	// Stores the choice 1-based, the form used by all request and frame-matching code.
    	m_iPlayChannel = iChannel + 1;
    	for(int i = 0; i < m_iCHCount; ++i){
    		if(m_iRemoteCheck[i].getId() != iChannel)
    			m_iRemoteCheck[i].SetCheckState(false);
    		else
    			m_iRemoteCheck[i].SetCheckState(true);
    	}
    }
	
	public void ShowProgress(){
		ShowProgressView(getContext(), this, this.getLayoutParams().width, this.getLayoutParams().height, 0, 0);	
	}

	/**
	 * Walks a folder tree depth first and appends to m_RecordList each .avi file whose name, read
	 * as seconds since 1970, falls on the wheel date and whose parent folder is a checked channel.
	 */
	void searchRecord(String strFilePath)
	{
		if (strFilePath == null)                // no such storage (CreateSearchFilePath could not make it)
			return;
		File dir  = new File(strFilePath);
		File [] files=dir.listFiles();
		// listFiles returns null for a missing or unreadable folder, so the walk stops there
		// instead of failing.
		if (files==null)                        // 先判断目录是否为空，否则会报空指针
			return;
		
		for(int i = 0;i < files.length;i++){
			if (files[i].isDirectory()){	      // 检查子目录
				searchRecord( files[i].getAbsolutePath() );
			}
			else{
				String strFileName =files[i].getAbsolutePath();
				
				if(strFileName.indexOf(".avi") == -1)
				  continue;
			    // The name between the last "/" and ".avi" must be a number; any other name makes
			    // Long.valueOf throw.
			    String seconds = strFileName.substring(strFileName.lastIndexOf( "/" )+1,strFileName.lastIndexOf(".avi"));
			    
			    String [] secondsdate = (Time.Change1970SecondToDateString(Long.valueOf(seconds),"-")).split("-");
			    
			    // Year is compared with the wheel index directly, month and day with index + 1,
			    // matching how the wheels are filled.
			    if((Integer.valueOf(secondsdate[0])).intValue() == (m_pYearWheel.getCurrentItem()) && (Integer.valueOf(secondsdate[1])).intValue() == (m_pMonthWheel.getCurrentItem()+1) && (Integer.valueOf(secondsdate[2])).intValue()== (m_pDayWheel.getCurrentItem()+1) && isChannelChecked(strFileName))
			    {
			    	 m_RecordList.add(strFileName);
			    }            
			}
		}
	 }
	
	/**
	 * The parent folder name is the 0-based channel used as an index into m_ckb; for
	 * ".../5/123.avi" it reads box 5, labelled channel 6.
	 */
	private boolean isChannelChecked(String filename)
    {
		String s = filename.substring(0,filename.lastIndexOf( "/" ));
		String channel = s.substring(s.lastIndexOf("/")+1,s.length());
		int m = Integer.valueOf(channel);
		
		return m_ckb[m].GetCheckState();
    }
	
	/**
	 * Linear scan for a row with the same channel and time text, used to drop duplicate files
	 * found under both storage roots.
	 */
	boolean isItemExits(String channel, String time)
	{
		if (m_localdata.size() > 0)
		{
			for (int i=0; i<m_localdata.size(); i++)
			{
				if (m_localdata.get(i).get("channel").equals(channel) &&	m_localdata.get(i).get("time").equals(time))
					return true;
			}
		}
		return false;
	}
	
	public void HideOPGLView()
	{
		if(mOPGLView != null)
		{
			// Shrinks the GL view to 0 by 0 instead of removing it, so ShowOPGLView can restore it
			// without a new surface.
			mOPGLView.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
		}
		else if( m_iVideoView != null)
		{
			m_iVideoView.hideOPGlView();
		}
	}
	
	public void ShowOPGLView()
	{
		if(mOPGLView != null)
		{
			// Restores the full area above the control bar.
			mOPGLView.setLayoutParams(new AbsoluteLayout.LayoutParams( 
					this.getLayoutParams().width, this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE, 0, 0));
		}
	}
	
	/**
	 * Hides the search, result and tab panels and builds the player: a background image, a GL view
	 * for frames, and a bottom bar with title, play, stop, previous, next, seek bar, time label
	 * and close button; bLocal selects file playback or remote streaming.
	 */
	public void SetupPlayLayout(boolean bLocal) {
		if(m_iSearchLayout != null){
			m_iSearchLayout.setVisibility(View.INVISIBLE);
		}
		
		if(m_iBaseLayout != null){
			m_iBaseLayout.setVisibility(View.INVISIBLE);
		}
		
		if(m_iMenuBarLayout != null){
			m_iMenuBarLayout.setVisibility(View.INVISIBLE);
		}
		
		int iViewWidth = this.getLayoutParams().width;
		int iViewHeight = this.getLayoutParams().height;
		int iButtonWidth = ViewPositionDefine.ComputeXScale(100);
		int iButtonHeight = ViewPositionDefine.ComputeYScale(50);
		int iImageWidth = ViewPositionDefine.ComputeXScale(35);
		int iImageHeight = ViewPositionDefine.ComputeYScale(31);
		int iTitleWidth = ViewPositionDefine.ComputeXScale(340);
		
		int iHDistance = ViewPositionDefine.ComputeXScale(10);
		
		int iSeekBarTextWidth = ViewPositionDefine.ComputeXScale(150);
		// The seek bar gets what is left of the width after the title, two icons, the close
		// button, the time label and 7 gaps.
		int iSeekBarWidth = iViewWidth - iTitleWidth - iImageWidth*2
				- iButtonWidth - iSeekBarTextWidth - iHDistance*7;
				
		// Views from an earlier player are removed before a new layout replaces the reference.
		if (m_iPlayLayout != null) {
			m_iPlayLayout.removeAllViews();
		}

		m_iPlayLayout = AddOneABSLayout(getContext(), this,
				iViewWidth, iViewHeight, 0, 0);
		
        m_ImageVideo = AddImageViewToLayOut(getContext(), m_iPlayLayout, 0,
        		iViewWidth, iViewHeight - MAIN_UI.MAIN_UI_TITLE, 0, 0, 1);
        m_ImageVideo.setBackgroundResource(R.drawable.playerback);
        
        // Added after the background image so decoded frames draw on top of it.
        mOPGLView = new GL2JNIView( getContext());
        mOPGLView.setLayoutParams(new AbsoluteLayout.LayoutParams(
        		iViewWidth, iViewHeight - MAIN_UI.MAIN_UI_TITLE, 0, 0));
        m_iPlayLayout.addView(mOPGLView);
                
        AbsoluteLayout layout = AddOneABSLayout(getContext(), m_iPlayLayout,
        		iViewWidth, MAIN_UI.MAIN_UI_TITLE, 0, iViewHeight - MAIN_UI.MAIN_UI_TITLE);
        layout.setBackgroundResource(R.drawable.tableback);
        
        m_bclose = AddButtonToLayout(getContext(), layout,getContext().getString(R.string.Playback_UI_Close),
        		iButtonWidth, iButtonHeight, iViewWidth - iButtonWidth - iHDistance, 
        		(MAIN_UI.MAIN_UI_TITLE - iButtonHeight)/2, 1);
        m_bclose.setBackgroundResource(R.drawable.buttonback);
        m_bclose.setTextSize(GlobalUnit.m_SubTitleSize);
        m_bclose.setTextColor(Color.WHITE);
        m_bclose.setGravity(Gravity.CENTER);
        
        m_tvtitle = AddTextViewToLayOut(getContext(), layout, "", 
        							iTitleWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, 0, 1);
        m_tvtitle.setTextSize(GlobalUnit.m_SubTitleSize);
        m_tvtitle.setTextColor(Color.WHITE);
        m_tvtitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        
        ivplay = AddImageViewToLayOut(getContext(), layout,R.drawable.playback_pause,
        		iImageWidth, iImageHeight, iTitleWidth + iHDistance,(MAIN_UI.MAIN_UI_TITLE - iImageHeight)/2,1);
        
        ivstop = AddImageViewToLayOut(getContext(),layout,R.drawable.playback_stop,
        		iImageWidth, iImageHeight,iTitleWidth+iImageWidth+iHDistance*2,(MAIN_UI.MAIN_UI_TITLE - iImageHeight)/2,1);
        
        ivpre = AddImageViewToLayOut(getContext(), layout,R.drawable.playback_pre,
        		iImageWidth, iImageHeight, iImageWidth*2 + iTitleWidth + iHDistance*3,(MAIN_UI.MAIN_UI_TITLE - iImageHeight)/2,1);
        
        ivnext = AddImageViewToLayOut(getContext(), layout,R.drawable.playback_next,
        		iImageWidth, iImageHeight,iImageWidth*3+iTitleWidth+iHDistance*4,(MAIN_UI.MAIN_UI_TITLE - iImageHeight)/2,1);
        
        int iImageHeight1 = ViewPositionDefine.ComputeYScale(60);
        AbsoluteLayout iSeekLayout = AddOneABSLayout(getContext(), layout, iSeekBarWidth, iImageHeight1,
        		iImageWidth*2 + iTitleWidth+iHDistance*4,(MAIN_UI.MAIN_UI_TITLE - iImageHeight1)/2);
        LinearLayout iSeekLayout1 = AddOneLLayout(getContext(), iSeekLayout, iSeekBarWidth, iImageHeight1);
        iSeekLayout1.setGravity(Gravity.CENTER_VERTICAL);
        
        m_iTimePositionView = AddSeekBarToLayout(getContext(), iSeekLayout1, iSeekBarWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 
        		iImageWidth*2 + iTitleWidth + iHDistance*3,0,  100, 0);
        m_iTimePositionView.setProgress(0);
        m_iProgress = 0;
        m_iTimePositionView.setPadding(5, 0, 5, 0);
        
        m_iProgressValue = AddTextViewToLayOut(getContext(), layout, "", iSeekBarTextWidth, MAIN_UI.MAIN_UI_TITLE, 
        		iViewWidth - iButtonWidth - iSeekBarTextWidth - iHDistance*2, 0, 1);
        m_iProgressValue.setGravity(Gravity.CENTER);
        m_iProgressValue.setTextSize(GlobalUnit.m_TextSize);
        m_iProgressValue.setTextColor(Color.WHITE);
        m_iProgressValue.setVisibility(View.INVISIBLE);
        
        m_bclose.setOnClickListener(new OnClickListener()
        {	            
        	public void onClick(View v) 	            
        	{
        		// Local playback closes the AVI and decoder; remote playback releases the decoder
        		// and asks the server to stop the stream before the panels come back.
        		if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_LOCAL)
        			playStop();
        		else
        			Cleanup();

        		if (m_iPlayLayout != null) {
        			m_iPlayLayout.removeAllViews();
        			m_iPlayLayout = null;
        		}
        		
        		if(m_iSearchLayout != null){	
        			m_iSearchLayout.setVisibility(View.VISIBLE);
        		}
        		
        		if(m_iBaseLayout != null){
        			m_iBaseLayout.setVisibility(View.VISIBLE);
        		}
        		
        		if(m_iMenuBarLayout != null){
        			m_iMenuBarLayout.setVisibility(View.VISIBLE);
        		}
        		
        		// Cleared so the next remote playback re-creates the decoder on its first frame.
        		m_bInitDecode = false; 
        		
        		m_iFileAdapter.notifyDataSetChanged();
			}
        });
        
        ivplay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Remote play goes through message 1016 so RemotePlayStart runs on the UI thread
				// via the handler queue.
				if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_LOCAL)
					playStartOrPause();
				else
					handler.sendEmptyMessage(1016);
			}
        });
        
        ivstop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_LOCAL)
					playStop();
				else{
					// Sends the stop command to the server first, then message 1015 resets the
					// player state.
					RequestPauseLiveData(1287);
					handler.sendEmptyMessage(1015);
				}
			}
        });
        
        ivnext.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only local playback can reach these, since remote playback hides both icons.
				playNext(true);
			}
        });
        
        ivpre.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playNext(false);
			}
        });
        
        m_iTimePositionView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onStopTrackingTouch(SeekBar seekBar) {
				// Frames queued before the seek belong to the old position, so they are dropped
				// and the player leaves pause.
				if(m_iPauseFrameList != null){
					m_iPauseFrameList.clear();
				}
				
				m_bPause = false;
				m_iProgressValue.setVisibility(View.INVISIBLE);
				ivplay.setImageResource(R.drawable.playback_pause);
				
				// Maps the percent to seconds: with start 3600, end 7200 and progress 25 the new
				// play time is 25 * 3600 / 100 + 3600 = 4500.
				int time = (seekBar.getProgress()*(m_iLiveEndTime - m_iStartTime)/100+m_iStartTime);
				m_iProgress = seekBar.getProgress();
				
				// DVR3 seeks by stopping the stream from the old start and requesting a new one
				// from the chosen second; DVR4 sends one progress-change request.
				if(m_iServerType == ServerType.ServerType_DVR3){
					RequestLiveData(true, m_iStartTime);
					m_iPlayTime = time;
					RequestLiveData(false, time);
				}
				else if(m_iServerType == ServerType.ServerType_DVR4){
					m_iPlayTime = time;
					RequestProgressChanged(time);
				}
				
				// The first frame after a seek is shown without waiting, since its stamp has no
				// relation to the old one.
				m_lPreviousTimeStamp  = 0;
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				m_iProgressValue.setVisibility(View.VISIBLE);
				ShowProgressValue(seekBar.getProgress());
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				ShowProgressValue(progress);
			}
        });
        
        // Remote playback hides previous and next, titles the bar with the server name and
        // channel, and requests the stream at m_iStartTime; local playback hides the seek bar and
        // opens the selected file.
        if(bLocal != true){
        	ivpre.setVisibility(View.INVISIBLE);
        	ivnext.setVisibility(View.INVISIBLE);
        	m_tvtitle.setText(m_strServerName + " " + getContext().getString(R.string.Playback_LF_Channel) + ":" + m_iPlayChannel);
        	m_bPStop = false;   // a stop or pause of the last playback would drop or queue this one's frames
        	m_bPause = false;
        	RequestLiveData(false, m_iStartTime);
        }
        else{
        	m_iTimePositionView.setVisibility(View.INVISIBLE);
        	initData();
        }
        
        if(m_iServerType == ServerType.ServerType_DVR3 && m_iParent.m_pServerHandle != null){
        	// Only DVR3 servers get this request after the player opens.
        	m_iParent.m_pServerHandle.SendGetLastStreamError();
        }
	}
	
	void ShowProgressValue(int progress){
		// Seconds since 1970 for the seek position: with start 3600, end 7200 and progress 50 it
		// is base + 5400, formatted as a local HH:mm:ss after multiplying by 1000 into
		// milliseconds.
		long iTime = (m_iLiveEndTime - m_iStartTime)*progress/100 + (m_iServerType == ServerType.ServerType_DVR4 ? m_iParent.m_pServerHandle.m_iCurrentData : m_iNowTime) + m_iStartTime;	
		
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss"); 
		String hms = formatter.format(1000*iTime); 
		m_iProgressValue.setText(hms);
	}
	
	/**
	 * Three states: after a stop it requests the stream again from m_iStartTime; while playing it
	 * sends a pause command and queues later frames; while paused it shows the pause icon, clears
	 * m_bPause and replays queued frames.
	 */
	void RemotePlayStart(){
		if(m_bPStop == true){
			RequestLiveData(false, m_iStartTime);
			ivplay.setImageResource(R.drawable.playback_pause); 
			m_bPStop = false;
			m_bPause = false;
		}
		else{
			if(m_bPause != true){
				RequestPauseLiveData(1283);
				m_bPause = true;
				ivplay.setImageResource(R.drawable.playback_play);
			}
			else{
				handler.sendEmptyMessage(1018);
				m_bPause = false;
				
				PlayPauseFrame();
			}
		}
	}
	
	void PlayPauseFrame(){
		if(m_iPauseFrameList != null){
			// The queue is copied and cleared on the UI thread, and since m_bPause is already
			// false, new frames decode directly while the copy is replayed.
			final ArrayList<FrameAtom> iFrames = new ArrayList<FrameAtom>(m_iPauseFrameList);
			m_iPauseFrameList.clear();
			// Replay runs on its own thread because Server_OnVideoData may sleep up to 500 ms per
			// frame for pacing.
			new Thread(new Runnable(){ public void run(){
			int iCount = iFrames.size();
			
			for(; iCount > 0; --iCount){
				FrameAtom iAtom = iFrames.get(0);
				
				if(iAtom != null){
					Server_OnVideoData(iAtom);
				}
				
				iFrames.remove(0);
			}
			
			// The resume command goes to the server only after the queued frames are shown, and
			// only if the user has not paused or stopped again meanwhile.
			if(!m_bPause && !m_bPStop)
				RequestPauseLiveData(1284);
			}}).start();
		}
	}
	
	/**
	 * Puts the remote player into the stopped state: drops queued frames, shows the play icon,
	 * rewinds the bar and frees the decoder, so RemotePlayStart will request the stream again.
	 */
	void RemotePlayStop(){
		if(m_iPauseFrameList != null){
			m_iPauseFrameList.clear();
		}
		
		m_bPause = true;
		ivplay.setImageResource(R.drawable.playback_play);
		
		m_bPStop = true;
		m_iTimePositionView.setProgress(0);
		m_iProgress = 0;
		ReleaseDecoder();
		m_bInitDecode = false;
		if(m_iVideoView != null){
			m_iVideoView.ReleaseThread();
			m_iVideoView.ReleaseDecode();
			m_iVideoView.hideOPGlView();
		}
	}
	
	/**
	 * Runs on the UI thread via message 1012 or after a reply; converts each DVR3 section, or each
	 * DVR4 file in m_iRemoteFileList, into seconds of the chosen day for the time bars and raises
	 * each channel's latest end time.
	 */
	void UpdateRemoteTimeValue(){
		HideProgressView(this);
		
		int channel   = 0;
		int startTime = 0;
		int endTime   = 0;
		
		if(m_iServerType == ServerType.ServerType_DVR3){
			for(int i = 0; i < iDVR3LiveSearchList.size(); ++i){
				DVR3_NET_SECTION_INFO info = iDVR3LiveSearchList.get(i);
				
				// Local midnight of the wheel date; the year argument is years since 1900 and the
				// month is 0-based, hence -1900 and +1-1.
				Timestamp stime = new Timestamp(m_pYearWheel.getCurrentItem() - 1900,m_pMonthWheel.getCurrentItem() + 1 - 1, m_pDayWheel.getCurrentItem() + 1, 0, 0, 0, 0);
				
				channel = info.channel;
				// DVR3 times are seconds, so a section from base + 3600 to base + 7200 becomes
				// 3600 to 7200; spans before midnight start at 0 and spans after the day end at
				// 86399.
				startTime = (int)(info.starTime - stime.getTime()/1000);
			    endTime = (int)(info.endTime - stime.getTime()/1000);
					
				if(startTime < 0){ startTime = 0;}
				if(endTime > 86399) {endTime = 86399;}
				
				if(m_pLiveTimeView != null){
					m_pLiveTimeView.setData(channel, startTime, endTime);
				}
				
				//设置时间轴最大值
				if(endTime > iLiveEndTimeList.get(channel)){
					iLiveEndTimeList.set(channel, endTime);
				}
			}
			
			if(m_pLiveTimeView != null){
				m_pLiveTimeView.SetDataEnd();
			}
		}
		else if(m_iServerType == ServerType.ServerType_DVR4){
			for(int i = 0; i < m_iRemoteFileList.size(); ++i){
				PlaybackFileInfo info = m_iRemoteFileList.get(i);
				
				Timestamp stime = new Timestamp(m_pYearWheel.getCurrentItem() - 1900,m_pMonthWheel.getCurrentItem() + 1 - 1, m_pDayWheel.getCurrentItem() + 1, 0, 0, 0, 0);
				
				channel = info.m_iChannel;
				// DVR4 times are microseconds: dividing by 1000 gives milliseconds, the midnight
				// milliseconds are taken off, and a final /1000 gives seconds of the day.
				startTime = (int)(((info.m_iStartTime/1000) - stime.getTime())/1000);
			    endTime = (int)(((info.m_iEndTime/1000) - stime.getTime())/1000);
					
				if(startTime < 0){ startTime = 0;}
				if(endTime > 86399) {endTime = 86399;}
				
				if(m_pLiveTimeView != null){
					m_pLiveTimeView.setData(channel, startTime, endTime);
				}
				
				//设置时间轴最大值
				if(endTime > iLiveEndTimeList.get(channel)){
					iLiveEndTimeList.set(channel, endTime);
				}
			}
		}
		
		if(m_pLiveTimeView != null){
			m_pLiveTimeView.invalidate();
		}
	}
	
	/**
	 * Runs on the UI thread via message 1014 with a frame stamp in microseconds; it turns the
	 * stamp into seconds after the day base, then into a percent of the playback range.
	 */
	void UpdateProgressBarValue(long time){
		if(m_iTimePositionView != null){
			if(m_iServerType == ServerType.ServerType_DVR3){
				time = (time/1000000) - m_iNowTime;
			}
			else if(m_iServerType == ServerType.ServerType_DVR4){
				time = (time/1000000) - m_iParent.m_pServerHandle.m_iCurrentData;
			}
			
			int progress = 0;		
			if(m_iLiveEndTime - m_iStartTime != 0){
				// With start 3600, end 7200 and a frame at second 5400 the progress is (5400 -
				// 3600) * 100 / 3600 = 50; an empty range leaves it 0.
				progress = (int)((time - m_iStartTime)*100/(m_iLiveEndTime - m_iStartTime));
			}
			
			m_iPlayTime = (int)time;
			// The bar only moves forward, so frames that arrive out of order or while replaying a
			// queue do not make it jump back.
			if(m_iProgress < progress){
				m_iTimePositionView.setProgress(progress);
				m_iProgress = progress;
			}		
		}
	}
	
	/**
	 * With no open file it opens m_strFilePath and starts the timer; with a file open it toggles
	 * pause by cancelling the timer or creating a new one at the same frame index.
	 */
	void playStartOrPause() 
	{
		if (m_Recorder == null) 
		{
			ivplay.setImageResource(R.drawable.playback_pause); 
			
			PlayAvi();
		}
		else
		{
			if (m_bPause != true) 
			{
				m_bPause = true;
				ClosePlayTimer();
				ivplay.setImageResource(R.drawable.playback_play);
			}
			else 
			{
				m_bPause = false;
				CreatePlayTimer();
				ivplay.setImageResource(R.drawable.playback_pause);
			}
		}
	}
	
	/**
	 * Can be called from the Timer thread at the end of a file, so icon and image changes are sent
	 * to the handler instead of done here.
	 */
	void playStop() 
	{
		m_bPStop = true;
		CloseAvi();
		m_bPause = false;
		m_iCurPlayIndex = 0;
		lPeriod = PERIOD_DEFAULT;
        lDelay = DELAY_DEFAULT;
        handler.sendEmptyMessage(1000);
        handler.sendEmptyMessage(1001);
	}
	
	/**
	 * Moves the selection one row in m_RecordList, shows a toast and restores the index at either
	 * end, otherwise closes the current file and opens the new one.
	 */
	void playNext(boolean bNext) 
	{
		if(bNext){
			m_iSelectedItemIndex++;
			if(m_iSelectedItemIndex >= m_RecordList.size()){
				UIToast iToast = new UIToast(getContext());
				iToast.SetupLayout(getContext().getString(R.string.Playback_Play_Next_Toast));
				iToast.Show();
				
				m_iSelectedItemIndex--;
				return;
			}
		}
		else{
			m_iSelectedItemIndex--;
			if(m_iSelectedItemIndex < 0){
				UIToast iToast = new UIToast(getContext());
				iToast.SetupLayout(getContext().getString(R.string.Playback_Play_Pre_Toast));
				iToast.Show();
				
				m_iSelectedItemIndex++;
				return;
			}
		}
		
		m_bPStop = true;
		// CloseAvi sets m_Recorder to null, which is what makes playStartOrPause open the new file
		// rather than toggle pause.
		CloseAvi();
		m_bPause = false;
		m_iCurPlayIndex = 0;
		m_DateBuffer = null;
		m_strFilePath = m_RecordList.get(m_iSelectedItemIndex);
		playStartOrPause();
	}

	Handler handler = new Handler() {          // 用于回显数据
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 1000 and 1001 come from playStop; 1011 reports an empty search; 1012 and 1017
			// refresh remote results; 1013 opens remote playback; 1014 moves the seek bar; 1015
			// and 1016 stop or toggle remote playback; 1018 shows the pause icon.
			case 1000:
				ivplay.setImageResource(R.drawable.playback_play);
				break;

			case 1001:
				imageInvalidate();
				break;
				
			case 1011:{
				// the search emptied the remote list
				if(m_iRemoteFileAdapter != null) m_iRemoteFileAdapter.notifyDataSetChanged();
				if(m_iRemoteEventAdapter != null) m_iRemoteEventAdapter.notifyDataSetChanged();
				ShowMessageBox(getContext(), getContext().getString(R.string.Playback_Search_NoData));
				
				HideProgressView(PlaybackViewLayout.this.m_PlayLayout);
			}
			break;
			
			case 1012:{
				UpdateRemoteTimeValue();
			}
			break;
			
			case 1013:{
				SetupPlayLayout(false);
			}
			break;
			
			case 1014:{
				long time =  ((Long)msg.obj).longValue();
				UpdateProgressBarValue(time);
			}
			break;
			
			case 1015:{
				RemotePlayStop();
			}
			break;
			
			case 1016:{
				RemotePlayStart();
			}
			break;
			
			case 1017:{
				if(PlaybackViewLayout.this.m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE){
					UpdateRemoteFileUI();
				}
				else if(PlaybackViewLayout.this.m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_EVENT){
					UpdateRemoteEventUI();
				}
			}
			break;
			
			case 1018:{
				if(PlaybackViewLayout.this.ivplay != null)
					PlaybackViewLayout.this.ivplay.setImageResource(R.drawable.playback_pause);
			}
			break;
			
			}
		}
	};

	/**
	 * Cancels the timer, closes the recorder under mutex so a running PlayFrame finishes first,
	 * then frees the decoder.
	 */
	public void CloseAvi()
	{
		ClosePlayTimer();
		
		if (m_Recorder != null) 
		{
			synchronized (mutex) {
				if (m_Recorder != null)
					m_Recorder.CloseAviReadFrame();
				m_Recorder = null;
			}
		}
		ReleaseDecoder();
	}

	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so both objects are dropped and
	 * CreatePlayTimer makes new ones.
	 */
	public void ClosePlayTimer() {
		if (m_PlayTimer != null) {
			m_PlayTimer.cancel();
			m_PlayTimer = null;
		}
		if (m_PlayTimerTask != null) {
			m_PlayTimerTask.cancel();
			m_PlayTimerTask = null;
		}
	}

	/**
	 * Takes m_DecodeLock so cleanup never runs while StartDecode or InitDecode holds the decoder.
	 */
	public void ReleaseDecoder()
	{
		ClosePlayTimer();
		
		m_DecodeLock.lock();
		if(Decode != null)
		{
			Decode.cleanup();
			Decode = null;
		}
		m_DecodeLock.unlock();
		
	}
	/**
	 * Replaces the last video frame with the placeholder image scaled to 1000 by 800 and stretched
	 * to fit; the unscaled source bitmap is recycled once its scaled copy is made.
	 */
	void imageInvalidate() {
	    InputStream is = getResources().openRawResource(R.drawable.playerback);

		bitmap = BitmapFactory.decodeStream(is);
		
	    Bitmap bmp =  Bitmap.createScaledBitmap(bitmap, 1000, 800, false);
	    m_ImageVideo.setImageBitmap(bmp);
	    m_ImageVideo.setScaleType(ImageView.ScaleType.FIT_XY);
	    
	    m_ImageVideo.invalidate();
	    
	    bitmap.recycle();
	}
	
	void initData()
	{
		// Requires m_iSelectedItemIndex to point inside m_RecordList, which ClickLocalRecord
		// checks before opening the player.
		m_strFilePath = m_RecordList.get(m_iSelectedItemIndex);
		playStartOrPause();
	}

	/**
	 * Opens m_strFilePath, titles the bar from the path's channel folder and file-name seconds,
	 * reads the frame count, size and rate, derives the timer period from the first and last frame
	 * stamps, then sets up the decoder and starts the timer.
	 */
	public void PlayAvi() {
		if (m_Recorder == null) 
		{
			m_Recorder = new RecorderInterface();
			int iReturn = m_Recorder.OpenReadAviFile(m_strFilePath);
			
			// Return values above 0 or below -6 are handled as an opened file; values from -6 to 0
			// show an error and close the recorder.
			if(iReturn > 0 || iReturn < -6)
			{	
				String s = m_strFilePath;
				String seconds = s.substring(s.lastIndexOf( "/" )+1,s.lastIndexOf(".avi"));
			    String secondstime = Time.Change1970SecondToTimeString(Long.valueOf(seconds),"-");
			    String secondsdate = Time.Change1970SecondToDateString(Long.valueOf(seconds),"-");
			    String strcam = s.substring(0,s.lastIndexOf("/"));
				strcam = strcam.substring(strcam.lastIndexOf( "/" )+1,strcam.length());
				strcam = String.valueOf((Integer.valueOf(strcam)).intValue() + 1);
				
				m_tvtitle.setText("CH"+strcam+"  "+secondsdate+"  "+secondstime);
				m_iVideoFrameCounts = m_Recorder.GetReadAviFileFrameCount();
				m_iVideoHeight = m_Recorder.GetReadAviFileHeight();
				m_iVideoWidth = m_Recorder.GetReadAviFileWidth();
				m_iVideoFrameRate = m_Recorder.GetReadAviFileFrameRate();
				
				String sTime = "";
				byte[] bTime = null;
				long lStartTime = 0;
				long lEndTime = 0;
				
				// Scans forward for the first frame whose stamp does not start with the byte 48;
				// lStartTime stays 0 while none is found, so later frames keep being tried.
				for(int i=0;i<m_iVideoFrameCounts;i++){
					bTime = m_Recorder.AviReadFrameTimestamp(i);
					if(lStartTime == 0 && bTime[0] != 48)
					{
						for(int j=0;j<bTime.length;j++){
							// Each byte is an ASCII digit, so subtracting 48 gives its value and
							// the digits are joined into one decimal number.
							sTime += (bTime[j] - 48);
						}
						lStartTime = Long.parseLong(sTime);	
					}
				}
				
				sTime = ""; 
				bTime = null;
				
				for(int i=m_iVideoFrameCounts-1;i>=0;i--){
					bTime = m_Recorder.AviReadFrameTimestamp(i);
					if(lEndTime == 0 && bTime[0] != 48)
					{
						for(int j=0;j<bTime.length;j++){
							sTime += (bTime[j] - 48);
						}
						lEndTime = Long.parseLong(sTime);	
					}
				}
				
				bTime = null;
				// The span between first and last stamps divided by 1000 and by the frame count is
				// the period: a span of 4000000 over 100 frames gives 40.
				lPeriod = (m_iVideoFrameCounts > 0)?(int) ((lEndTime - lStartTime)/1000/m_iVideoFrameCounts):0;
				long lRatePeriod = (m_iVideoFrameRate > 0)?(1000 / m_iVideoFrameRate):PERIOD_DEFAULT;
				// A period of 0 or less falls back to 1000 / frame rate (25 fps gives 40), or 500
				// when the rate is 0; above 2000 the rate-based period is used too.
				lPeriod = (lPeriod > 0)?lPeriod:lRatePeriod;
				lPeriod = (lPeriod > 2000)?lRatePeriod:lPeriod;
				
				ShowOPGLView();
				// Creates the decoder before the timer starts so the first PlayFrame has a decoder
				// and output planes.
				m_bInitDecode = InitDecode();
				m_DateBuffer = new byte[m_iVideoHeight * m_iVideoWidth];
				m_iCurPlayIndex = 0;
				CreatePlayTimer();
				m_bPStop = false;
			}
			else
			{
				ShowMessageBox(getContext(), getResources().getString(R.string.Playback_File_Play_Error));
				m_tvtitle.setText("Title");

				m_ImageVideo.setImageResource(R.drawable.background);

				if (m_Recorder != null) 
				{
					m_Recorder.CloseAviReadFrame();
					m_Recorder = null;
				}
			}
		}
	}
	
	public void CreatePlayTimer()
	{
		// Each call starts a new Timer thread; pause cancels it and resume calls this again, so at
		// most one is meant to be live.
		m_PlayTimer = new Timer();             // 创建一计时器对象
		m_PlayTimerTask = new TimerTask() {    // 创建一计时器处理程序对象
			public void run() {
				PlayFrame();
			}
		};
		m_PlayTimer.schedule(m_PlayTimerTask, lDelay, lPeriod);
	}

	/**
	 * Runs on the Timer thread once per period: under mutex it seeks to, reads and decodes the
	 * next frame, or stops playback after the last one.
	 */
	void PlayFrame() {
		synchronized (mutex) {
		if (m_Recorder != null) 
		{
			if(m_iCurPlayIndex < m_iVideoFrameCounts)
			{
				m_Recorder.AviSetNewPosition(m_iCurPlayIndex);				
				m_DateBuffer = m_Recorder.AviReadFrameData(m_iCurPlayIndex);
				int iFrameLen = m_Recorder.AviReadFrameLength(m_iCurPlayIndex);
				StartDecode(m_DateBuffer, iFrameLen);	
				m_iCurPlayIndex++;
			}
			else
			{
				// Java monitors are reentrant, so the synchronized block inside CloseAvi does not
				// block this thread, which already holds mutex.
				playStop();
			}
		}
		}
	}
	
	/**
	 * Returns false only when stopped, after freeing the decoder; otherwise it decodes one frame
	 * and returns true even when the decoder rejects it.
	 */
	public boolean StartDecode(byte[] iSourceBuffer,int iSourceLength)
	{
		if(m_bPStop)
		{
			ReleaseDecoder();
			return false;
		}

		synchronized (mutex) {

			int ret = -1;
			m_DecodeLock.lock();
			
			if(Decode != null)
				ret = Decode.decodeOneFrame(
						iSourceBuffer, iSourceLength, 
						m_iVideoWidth, m_iVideoHeight,
						m_pOutYBuffer, m_pOutUBuffer, m_pOutVBuffer);
			
			m_DecodeLock.unlock();
			
			// A frame counts as decoded only when the decoder reports consuming all iSourceLength
			// bytes; only then are the planes drawn.
			if (ret == iSourceLength) {
				if(m_pOutYBuffer != null && m_pOutUBuffer != null && m_pOutVBuffer != null)
				{
					if(mOPGLView != null)
						mOPGLView.playVideoData(m_pOutYBuffer, m_pOutUBuffer, m_pOutVBuffer, m_iVideoWidth, m_iVideoHeight);
				}
			} 
			else {
				System.out.println("Decode Failed");
			}
			
			return true;
		}
		
	}
	
	/**
	 * Clears the stop flag and pacing state, allocates 4:2:0 planes and replaces any existing
	 * decoder; 640 by 480 gives a Y plane of 307200 bytes and U and V planes of 76800 each.
	 */
	public boolean		InitDecode()
	{
		boolean bRet = false;
		
		m_bPStop  = false;
		m_iLastFrameIndex = 0;
		m_lPreviousTimeStamp = 0;
		m_pOutYBuffer = new byte[m_iVideoWidth * m_iVideoHeight];
		
		if(m_pOutYBuffer != null)
		{
			m_pOutUBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
			
			if(m_pOutUBuffer != null)
			{
				m_pOutVBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
				if(m_pOutVBuffer != null)
				{
					m_DecodeLock.lock();
					if(Decode != null)
						Decode.cleanup();
					Decode = new H264Decode();
					int ret = Decode.initDecode();
					m_DecodeLock.unlock();
					
					// initDecode returning non-zero is taken as success.
					if (ret != 0) {
						System.out.println("Decode Init Succeed");
						bRet = true;
					} else {
						System.out.println("Decode Init Failed");
					}
				}
			}
		}
		
		return bRet;
	}
	
	/**
	 * Returns pathHead/<app folder>/RecordFile/<MAC address>, making each level that is missing,
	 * or null when any level cannot be made.
	 */
	public String CreateSearchFilePath(String pathHead){
		String strPath = pathHead;
		String s = null;

		strPath += "/SuperCam";
		if(CreateDirectory(strPath))
		{
			strPath += "/RecordFile";
			if(CreateDirectory(strPath))
			{
				strPath += "/" + m_strMacAddress;
				if(CreateDirectory(strPath))
				{
					s = strPath;
				}
			}
		}

		return s;
	}
	
	public boolean CreateDirectory(String strPath)
	{
		File pFileDir = new File(strPath);
		// mkdir makes one level only, which is why CreateSearchFilePath creates the levels in
		// order.
		return pFileDir.exists() ? true : pFileDir.mkdir();
	}
	
	@Override
	public void	ChooseAlertDialog_Positive_Clicked(int whichButton)
	{
		// Acts only when the remembered row is a real file in m_RecordList and the dialog was the
		// delete prompt.
		if(m_iSelectedItemIndex >= 0 && m_iSelectedItemIndex < m_RecordList.size()){
			if(whichButton == PlayBack_DELETE_ID){
				String strFilePath =  m_RecordList.get(m_iSelectedItemIndex);
				// Removes the same index from both lists to keep them aligned, deletes the file,
				// then appends a blank row so the table keeps its row count.
				m_RecordList.remove(m_iSelectedItemIndex);
				m_localdata.remove(m_iSelectedItemIndex);
				
				File DelFile = new File(strFilePath);
				DelFile.delete();
				
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("channel", "");
				item.put("time", "");
				m_localdata.add(item);
				m_iFileAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Swaps whenever an earlier name sorts before a later one, leaving m_RecordList newest first;
	 * names are compared as text, so the order is numeric only for names with the same number of
	 * digits.
	 */
	public void sortRecordList(){
		if(m_RecordList.size() > 1){
			String strFilePath1 = null;
			String strFilePath2 = null;
			for(int i = 0; i < m_RecordList.size(); ++i){
				for(int j = i + 1; j < m_RecordList.size(); ++j){
					strFilePath1 = m_RecordList.get(i);
					strFilePath2 = m_RecordList.get(j);
					
					String strFileTime1 = strFilePath1.substring(strFilePath1.lastIndexOf("/") + 1, strFilePath1.indexOf(".avi"));
					String strFileTime2 = strFilePath2.substring(strFilePath2.lastIndexOf("/") + 1, strFilePath2.indexOf(".avi"));
					
					int n = strFileTime1.compareTo(strFileTime2);
					if(n < 0){
						m_RecordList.set(i, strFilePath2);
						m_RecordList.set(j, strFilePath1);
					}
				}
			}
		}
	}
    
	/**
	 * Sends a day-long search for the checked channels on the chosen date: DVR3 gets one search
	 * command, DVR4 a time conversion followed by a file or event request; replies come through
	 * ReplyDeviceData.
	 */
	void RequestSearchLiveData(){
		if (m_pYearWheel == null || m_pMonthWheel == null || m_pDayWheel == null){
			return;
		}
		
		int videoCH = 0;
		for (int i = 0; i < m_iCHCount; i++) {
			// Bit i is set for checked box i: boxes 0 and 2 checked gives 1 + 4 = 5.
			videoCH |= ((m_ckb[i].GetCheckState() ? 1 : 0) << i);
		}
		
		if (videoCH == 0) {
			HideProgressView(this);
			ShowMessageBox(getContext(), getResources().getString(R.string.ServerList_Select_Null_Alert));
			return;
		}
		
		Timestamp stime = new Timestamp(m_pYearWheel.getCurrentItem() - 1900,m_pMonthWheel.getCurrentItem() + 1 - 1, m_pDayWheel.getCurrentItem() + 1, 0, 0, 0, 0);
		// Saved for every later conversion between server times and seconds of the chosen day.
		m_iNowTime = (int)(stime.getTime()/1000);
		
		if(m_iServerType == ServerType.ServerType_DVR3){
			if(m_iParent.m_pServerHandle != null){
				try {
					// Search type 1 for the time tab, 3 for the file tab and 2 for the event tab.
					int iSearchType = 1;
					if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE){
						iSearchType = 3;
					}
					else if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_EVENT){
						iSearchType = 2;
					}
					
					DVR3_NET_DATA_SEARCH info = new DVR3_NET_DATA_SEARCH(); 
					info.searchType = iSearchType;
					info.streamID   = GlobalUnit.getStreamID();
					
					info.videoCH = videoCH;
					info.audioCH = 0;
					info.startTime = m_iNowTime;
					info.endTime = m_iNowTime + 86399;
					info.dataType            = 0;
					info.RecordTypeMASK      = 15;
					info.dataOwnerby         = 0;
					
					m_iParent.m_pServerHandle.RequestSearchData(info.serialize());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if(m_iServerType == ServerType.ServerType_DVR4){
			DVR4_TVT_GET_RECORD  iFileInfo  = new DVR4_TVT_GET_RECORD();
			DVR4_TVT_GET_EVENT   iEventInfo = new DVR4_TVT_GET_EVENT();
			
			DVR4_TVT_LOCAL_TIME starttime = new DVR4_TVT_LOCAL_TIME();
			starttime.year   = (short)m_pYearWheel.getCurrentItem();
			starttime.month  = (short)(m_pMonthWheel.getCurrentItem() + 1);
			starttime.mday   = (short)(m_pDayWheel.getCurrentItem() + 1);
			starttime.hour   = 0;
			starttime.minute = 0;
			starttime.second = 0;
			// The start time is first sent alone through RequestConvertDateOrLocalTime, before the
			// record or event request.
			RequestConvertDateOrLocalTime(null, starttime);
			
			DVR4_TVT_LOCAL_TIME endtime = new  DVR4_TVT_LOCAL_TIME();
			endtime.year   = starttime.year;
			endtime.month  = starttime.month;
			endtime.mday   = starttime.mday;
			endtime.hour   = 23;
			endtime.minute = 59;
			endtime.second = 59;
			
			iFileInfo.startTime = starttime;
			iFileInfo.endTime   = endtime;
			iFileInfo.recordTypeMask = 520093696L;
			
		    iEventInfo.startTime = starttime;
		    iEventInfo.endTime   = endtime;
		    iEventInfo.eventTypeMask = 983040L;
			
			for(int i = 0; i < m_iCHCount; ++i){
				// DVR4 takes one byte per channel instead of a bitmask, 1 for checked.
				iFileInfo.channelMask[i] = (byte)(m_ckb[i].GetCheckState() ?  1 : 0);
				iEventInfo.channelMask[i] = iFileInfo.channelMask[i];
			}

			if(m_iParent.m_pServerHandle != null){
				try {
					// Only one request is sent: command 46 with the record filter on the file tab,
					// command 47 with the event filter otherwise.
					m_iParent.m_pServerHandle.RequestData((m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE) ? 46 : 47,
							(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE) ? iFileInfo.serialize() : iEventInfo.serialize());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Starts (bStop false) or stops (bStop true) the remote stream of m_iPlayChannel for the range
	 * from startTime to m_iLiveEndTime seconds after the day base.
	 */
	void RequestLiveData(boolean bStop, int startTime){
		int iChannel = m_iPlayChannel - 1;
		// Channel 3 gives 1 << 2 = 4, one bit for the one channel.
		int videoCH = (1 << iChannel);
		
		if (videoCH == 0) {
			return;
		}
		
		if(m_iServerType == ServerType.ServerType_DVR3){
			int iRequstRemoteLiveCmdType;
			if(bStop == true)
				iRequstRemoteLiveCmdType = 1287;
			else
				iRequstRemoteLiveCmdType = 1282;
			
			if(m_iParent.m_pServerHandle != null){
				try {
					DVR3_NET_DATA_SEARCH info = new DVR3_NET_DATA_SEARCH(); 
					info.searchType = 0;
					info.streamID   = GlobalUnit.getCurrentStreamID();
					
					info.videoCH = videoCH;
					info.audioCH = 0;
					info.startTime = m_iNowTime + startTime;
					info.endTime = m_iNowTime + m_iLiveEndTime;
					info.dataType            = 0;
					info.RecordTypeMASK      = 0;
					info.dataOwnerby         = 0;
					
					m_iParent.m_pServerHandle.RequestRemoteLiveData(iRequstRemoteLiveCmdType, info.serialize());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if(m_iServerType == ServerType.ServerType_DVR4){
			if(bStop == true){
				// The DVR4 stop carries only the stream id, passed through ServerTool.ntohl before
				// DataOutputStream writes it, and clears m_bDVR4ReplyRemoteLive first.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	            DataOutputStream dos = new DataOutputStream(baos);
	            ServerTool m_util = new ServerTool();
	            
	            try {
	            	if(m_iParent.m_pServerHandle != null){
	            		int iStreamID = m_util.ntohl(m_iParent.m_pServerHandle.m_iDVR4StreamID);
	                    dos.writeInt(iStreamID);
	                    
	                    m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = false;
	                    m_iParent.m_pServerHandle.RequestData(55, baos.toByteArray());
	            	} 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else{
				if(m_iParent.m_pServerHandle != null){
					// Seconds after the server day base become an absolute instant, then local
					// calendar fields for the DVR4 request.
					int playtime = startTime + m_iParent.m_pServerHandle.m_iCurrentData;
					Date d = new Date(playtime*(long)1000);
					Calendar c = Calendar.getInstance();
					c.setTime(d);
					
					DVR4_TVT_LOCAL_TIME starttime = new DVR4_TVT_LOCAL_TIME();
			        starttime.year   = (short)c.get(Calendar.YEAR);
			        starttime.month  = (short)(c.get(Calendar.MONTH)+1);
			        starttime.mday   = (short)c.get(Calendar.DAY_OF_MONTH);
			        starttime.hour   = (short)c.get(Calendar.HOUR_OF_DAY);
			        starttime.minute = (short)c.get(Calendar.MINUTE);
			        starttime.second = (short)c.get(Calendar.SECOND);
			        
			        DVR4_TVT_DOWNLOAD_RECORD iRecord = new DVR4_TVT_DOWNLOAD_RECORD();
			        iRecord.downloadType = 0;
			        iRecord.playTime = starttime;
			        iRecord.indexNo  = -1;
			        iRecord.bSynchro = 1;
			        iRecord.bWriteLog = 0;
			        iRecord.channelNum = 1;
			        // Only the played channel's entry is set to 1.
			        iRecord.streamType[m_iPlayChannel - 1] = 1;
					
					try {
						m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = true;
						m_iParent.m_pServerHandle.RequestData(52, iRecord.serialize());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Sends command 91 with a date-time, or 90 with a local time when no date-time is given.
	 */
	public void RequestConvertDateOrLocalTime(DVR4_TVT_DATE_TIME datetime, DVR4_TVT_LOCAL_TIME localtime){
		NewServerBase m_pServerHandle = m_iParent.m_pServerHandle;
		
		try {
			if(m_pServerHandle != null){
				if(datetime != null)
					m_iParent.m_pServerHandle.RequestData(91, datetime.serialize());
				else if(localtime != null)
					m_iParent.m_pServerHandle.RequestData(90, localtime.serialize());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void ReplyDeviceData(final int iDataCount, final byte[] data, int iReadBefore) {
		// the lists that the adapters show are filled on the UI thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			final int iBefore = iReadBefore;
			// iReadBefore changes later in this method, so a final copy is what the Runnable
			// captures.
			post(new Runnable() { public void run() { ReplyDeviceData(iDataCount, data, iBefore); } });
			return;
		}
		// A null reply is treated as an empty result and reported through message 1011.
		if (data == null) {
			handler.sendEmptyMessage(1011);
			return;
		}
		
		if(m_iServerType == ServerType.ServerType_DVR3)
		{
			if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_TIME){
				if(iDVR3LiveSearchList != null){
					iDVR3LiveSearchList.clear();
				}
				
				ArrayList<DVR3_NET_SECTION_INFO> iData = new ArrayList<DVR3_NET_SECTION_INFO>();
				
				// Each record is read at iReadBefore and the offset then moves on by the fixed
				// struct size.
				for (int i = 0; i < iDataCount; ++i) {
					try {
						DVR3_NET_SECTION_INFO iDvrData = DVR3_NET_SECTION_INFO.deserialize(data, iReadBefore);
						iData.add(iDvrData);
						
						iReadBefore += DVR3_NET_SECTION_INFO.GetStructSize();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				// Only a non-empty parse replaces the section list; it is drawn by message 1012,
				// while an empty parse reports no data through 1011.
				if(iData != null && iData.size() != 0){
					iDVR3LiveSearchList = iData;	
					handler.sendEmptyMessage(1012);
				}
				else{
					handler.sendEmptyMessage(1011);
				}
			}
			else if( m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE 
					|| m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_EVENT){
				if(m_iRemoteFileList == null)
					m_iRemoteFileList = new ArrayList<PlaybackFileInfo>();
				
				m_iRemoteFileList.clear();
				
				DVR3_FILE_INFO_EX iFileInfo;
				
				try {
					for (int i = 0; i < iDataCount; ++i) {
						iFileInfo = DVR3_FILE_INFO_EX.deserialize(data, iReadBefore);
						iReadBefore += DVR3_FILE_INFO_EX.GetStructSize();
						
						// Files starting before the day base are left out, so only files starting
						// on or after the chosen midnight are listed.
						if(iFileInfo.startTime >= m_iNowTime){
							PlaybackFileInfo iFileItem = new PlaybackFileInfo();
							
							iFileItem.m_iChannel = iFileInfo.chnn + 1;
							iFileItem.m_iStartTime = iFileInfo.startTime;
							iFileItem.m_iEndTime   = iFileInfo.endTime;
							iFileItem.m_iType      = iFileInfo.type;
							
							m_iRemoteFileList.add(iFileItem);
						}
					}
					
					// A non-empty result is padded to 20 rows and refreshed through 1017; an empty
					// one reports no data through 1011.
					if( m_iRemoteFileList != null && m_iRemoteFileList.size() != 0 ){
						int iCount = m_iRemoteFileList.size();
						if(iCount < 20){
							for(int i = iCount; i < 20; ++i){
								PlaybackFileInfo iFileItem = new PlaybackFileInfo();
								
								m_iRemoteFileList.add(iFileItem);
							}
						}
						
						handler.sendEmptyMessage(1017);
					}
					else{
						handler.sendEmptyMessage(1011);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
		}	
		else if(m_iServerType == ServerType.ServerType_DVR4){
			// Clearing in place matters because the adapters hold this same list object.
			if(m_iRemoteFileList != null)
				m_iRemoteFileList.clear();
			else
				m_iRemoteFileList = new ArrayList<PlaybackFileInfo>();
			
			for(int i = 0; i < iDataCount; ++i){
				try {
					if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE){
						DVR4_TVT_REC_FILE_INFO iDvrData = DVR4_TVT_REC_FILE_INFO.deserialize(data, iReadBefore);
						iReadBefore += DVR4_TVT_REC_FILE_INFO.GetStructSize();	
						
						// DVR4 times are microseconds, so /1000000 makes them comparable with
						// m_iNowTime; the full microsecond values are stored in the row.
						if(iDvrData.localStartTime.GetTime()/1000000 >= m_iNowTime){
							PlaybackFileInfo iFileItem = new PlaybackFileInfo();
							
							iFileItem.m_iChannel = iDvrData.channel + 1;
							iFileItem.m_iStartTime = iDvrData.localStartTime.GetTime();
							iFileItem.m_iEndTime   = iDvrData.localEndTime.GetTime();
							iFileItem.m_iType      = iDvrData.exStatus;
							
							m_iRemoteFileList.add(iFileItem);
						}
					}
					else if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_EVENT){
						DVR4_TVT_EVENT_INFO iDvrData = DVR4_TVT_EVENT_INFO.deserialize(data, iReadBefore);
						iReadBefore += DVR4_TVT_EVENT_INFO.GetStructSize();
						
						if(iDvrData.localStartTime.GetTime()/1000000 >= m_iNowTime){
							PlaybackFileInfo iFileItem = new PlaybackFileInfo();
							
							iFileItem.m_iChannel = iDvrData.channel + 1;
							iFileItem.m_iStartTime = iDvrData.localStartTime.GetTime();
							iFileItem.m_iEndTime   = iDvrData.localEndTime.GetTime();
							iFileItem.m_iType      = iDvrData.eventType;
							
							m_iRemoteFileList.add(iFileItem);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if( m_iRemoteFileList != null && m_iRemoteFileList.size() != 0){
				int iCount = m_iRemoteFileList.size();
				if(iCount < 20){
					for(int i = iCount; i < 20; ++i){
						PlaybackFileInfo iFileItem = new PlaybackFileInfo();
						
						m_iRemoteFileList.add(iFileItem);
					}
				}
				
				handler.sendEmptyMessage(1017);
			}
			else{
				handler.sendEmptyMessage(1011);
			}
		}
	}

	/**
	 * Reads a DVR4 local time at iReadBefore and sends command 52 to play the selected channel
	 * from that time.
	 */
	public void ReplyRemoteData(byte[]data, int iReadBefore) {
		
		try {
			
			int iChannel = PlaybackViewLayout.this.m_iPlayChannel - 1;
			
			DVR4_TVT_LOCAL_TIME localtime = DVR4_TVT_LOCAL_TIME.deserialize(data, iReadBefore);
			
			DVR4_TVT_DOWNLOAD_RECORD info = new DVR4_TVT_DOWNLOAD_RECORD();
			info.downloadType = 0;
			info.playTime = localtime;
			info.bSynchro = 1;
			info.bWriteLog = 0;
			info.channelNum = 1;
			info.indexNo = -1;
			
			// Marks only the selected 0-based channel among 32 stream-type entries.
			for(int i = 0; i < 32; ++i){
				if(i == iChannel)
					info.streamType[i] = 1;
				else
					info.streamType[i] = 0;
			}
			
			if(m_iParent == null || m_iParent.m_pServerHandle == null)
				return;
			
			try {
				m_iParent.m_pServerHandle.RequestData(52, info.serialize());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Applies a stream header only for the channel being played: it takes the size from the
	 * header, or the view size when there is none, and re-creates the decoder.
	 */
	public void Server_VideoHeader(int ichannel,BITMAPINFOHEADER header) {
		if (PlaybackViewLayout.this.m_iPlayChannel -1 == ichannel) {
			if (header != null) {
				m_iVideoWidth = header.biWidth;
				m_iVideoHeight = header.biHeight;
			} else {
				m_iVideoWidth = this.getLayoutParams().width;
				m_iVideoHeight = this.getLayoutParams().height - MAIN_UI.MAIN_UI_TITLE;
			}
			System.out.println(
					"PlaybackViewLayout Server_VideoHeader channel is " + ichannel);
			
			m_lPreviousTimeStamp  = 0;
			// A new stream must start decoding at a key frame, and its first frame is shown
			// without pacing.
			m_bNeedKeyFrame = true;
			handler.post(new Runnable(){ public void run(){ m_iProgress = 0; }});	// after the progress of the frames before this stream
			
			m_bInitDecode = InitDecode();
		}
	}

	/**
	 * Entry point for remote frames: drops them when stopped or for another channel, queues them
	 * while paused, otherwise decodes, paces, acknowledges and reports progress.
	 */
	public void Server_OnVideoData(FrameAtom iAtom) {
		if(m_bPStop)
			return;
			
		if (PlaybackViewLayout.this.m_iPlayChannel -1 == iAtom.m_iFrameChannel && !m_bPStop){
			if(m_bPause == true){
				m_iPauseFrameList.add(iAtom);
			}
			else{
				// The decoder is created lazily from the first frame's size; if that fails the
				// frame is dropped and the next one tries again.
				if(m_bInitDecode == false){
					m_bNeedKeyFrame = true;
					m_iVideoWidth = iAtom.m_iVideoWidth;
					m_iVideoHeight = iAtom.m_iVideoHeight;
					m_bInitDecode = InitDecode();
					m_lPreviousTimeStamp  = 0;
					
					if(m_bInitDecode == false)
						return;
				}
				
				// A size change rebuilds the planes and decoder and waits for a key frame, since
				// the old planes no longer fit.
				if(m_iVideoWidth != iAtom.m_iVideoWidth || m_iVideoHeight != iAtom.m_iVideoHeight){
					m_bNeedKeyFrame = true;
					m_iVideoWidth = iAtom.m_iVideoWidth;
					m_iVideoHeight = iAtom.m_iVideoHeight;
					m_bInitDecode = InitDecode();
					m_lPreviousTimeStamp  = 0;
					if(m_bInitDecode == false)
						return;
				}
				
				// While a key frame is awaited, other frames are skipped without being decoded.
				if( (m_bNeedKeyFrame == true && iAtom.m_bKeyFrame == true) || 
						m_bNeedKeyFrame == false){
					m_bNeedKeyFrame = false;
					
					long time = System.currentTimeMillis();
					StartDecode(iAtom.m_iFrameBuffer,iAtom.m_iFrameLen);
	
					long lDecodeTime = System.currentTimeMillis() - time;
					
					if(iAtom.m_lRelativeStamp == 0){
						if(m_lPreviousTimeStamp != 0){
							try {
								// Stamps are microseconds and the decode time milliseconds: stamps
								// 40000 apart with 10 ms of decoding sleep (40000 - 10000) / 1000
								// = 30 ms, clamped to 0 to 500 ms.
								long lSleepTime = (iAtom.m_lFrameTimeStamp - m_lPreviousTimeStamp - 1000 * lDecodeTime)/1000;
								
								if(lSleepTime > 500) lSleepTime = 500;
								if(lSleepTime < 0) lSleepTime = 0;
								
								Thread.sleep(lSleepTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						
						// Relative stamps are used for pacing when the frame has one; otherwise
						// the absolute frame stamp is used.
						m_lPreviousTimeStamp = iAtom.m_lFrameTimeStamp;
					}
					else{	
						if(m_lPreviousTimeStamp != 0){
							try {
								long lSleepTime = (iAtom.m_lRelativeStamp - m_lPreviousTimeStamp - 1000 * lDecodeTime)/1000;
								
								if(lSleepTime > 500) lSleepTime = 500;
								if(lSleepTime < 0) lSleepTime = 0;	
								
								Thread.sleep(lSleepTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						
		             	m_lPreviousTimeStamp = iAtom.m_lRelativeStamp;
					}
					
					if(m_iParent.m_pServerHandle != null){
						if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR4){		
							// DVR4 is acknowledged on key frames or when the index has moved more
							// than 2 since the last acknowledgement; DVR3 is acknowledged for
							// every decoded frame.
							if(iAtom.m_bKeyFrame == true || (iAtom.m_iFrameIndex - m_iLastFrameIndex) > 2 ){
								m_iParent.m_pServerHandle.OnReplyRemoteLive(iAtom.m_iFrameChannel, iAtom.m_iFrameIndex, iAtom.m_iStreamID);
								m_iLastFrameIndex = iAtom.m_iFrameIndex;
							}
							
						}
						else if(m_iParent.m_pServerHandle.getServerType() == ServerType.ServerType_DVR3){
							m_iParent.m_pServerHandle.OnReplyRemoteLive(iAtom.m_iFrameChannel, iAtom.m_iFrameIndex, iAtom.m_iStreamID);
						}
					}
					
					if(m_iServerType == ServerType.ServerType_DVR3 || m_iServerType == ServerType.ServerType_DVR4){
						// The seek bar can only change on the UI thread, so the stamp goes through
						// message 1014.
						Message msg = handler.obtainMessage();
						msg.what = 1014;
						msg.obj  = Long.valueOf(iAtom.m_lFrameTimeStamp);
						handler.sendMessage(msg);
					}
					
					iAtom.ReleaseFrame();
				}
			}
		}
	}
	
    /**
     * Sends pause, resume or stop for the played channel; for DVR3 the command is passed on as
     * given, while for DVR4 1284 maps to 54 and sets m_bDVR4ReplyRemoteLive, 1283 to 53 and 1287
     * to 55 both clear it.
     */
    void RequestPauseLiveData(int cmdType){
    	int iChannel = m_iPlayChannel - 1;
		int videoCH = (1 << iChannel);
		
		if(m_iServerType == ServerType.ServerType_DVR3){
			if(m_iParent.m_pServerHandle != null){
				try {
					DVR3_NET_DATA_SEARCH info = new DVR3_NET_DATA_SEARCH(); 
					info.searchType = 0;
					info.streamID   = GlobalUnit.getCurrentStreamID();
					
					info.videoCH = videoCH;
					info.audioCH = 0;
					info.startTime = m_iNowTime + m_iStartTime;
					info.endTime = m_iNowTime + 86399;
					info.dataType            = 0;
					info.RecordTypeMASK      = 0;
					info.dataOwnerby         = 0;
					
					m_iParent.m_pServerHandle.RequestRemoteLiveData(cmdType, info.serialize());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if(m_iServerType == ServerType.ServerType_DVR4){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            DataOutputStream dos = new DataOutputStream(baos);
            ServerTool m_util = new ServerTool(); 
            
            try {
            	if(m_iParent.m_pServerHandle != null){
            		if(cmdType == 1284){
            			cmdType = 54;
            			m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = true;
            		}
            		else if(cmdType == 1283){
            			cmdType = 53;
            			m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = false;
            		}
            		else if(cmdType == 1287){
            			cmdType = 55;
            			m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = false;
            		}
            		
            		// The DVR4 command body is the stream id alone, passed through
            		// ServerTool.ntohl before being written.
            		int iStreamID = m_util.ntohl(m_iParent.m_pServerHandle.m_iDVR4StreamID);
            		dos.writeInt(iStreamID);
            		
            		m_iParent.m_pServerHandle.RequestData(cmdType, baos.toByteArray());
            	}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
	
    /**
     * DVR4 seek: turns seconds after the server day base into local calendar fields and sends
     * command 59 with the stream id followed by that time.
     */
    void RequestProgressChanged(int startTime){
    	int playtime = startTime + m_iParent.m_pServerHandle.m_iCurrentData;
    	
		Date d = new Date(playtime*(long)1000);
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		
		DVR4_TVT_LOCAL_TIME starttime = new DVR4_TVT_LOCAL_TIME();
        starttime.year   = (short)c.get(Calendar.YEAR);
        starttime.month  = (short)(c.get(Calendar.MONTH)+1);
        starttime.mday   = (short)c.get(Calendar.DAY_OF_MONTH);
        starttime.hour   = (short)c.get(Calendar.HOUR_OF_DAY);
        starttime.minute = (short)c.get(Calendar.MINUTE);
        starttime.second = (short)c.get(Calendar.SECOND);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
		
        try {
        	if(m_iParent.m_pServerHandle != null){
        		int iStreamID = m_util.ntohl(m_iParent.m_pServerHandle.m_iDVR4StreamID);
                dos.writeInt(iStreamID);
                dos.write(starttime.serialize());
        		
                m_iParent.m_pServerHandle.m_bDVR4ReplyRemoteLive = true;
        		m_iParent.m_pServerHandle.RequestData(59, baos.toByteArray());
        	}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Only remote playback with an open player is torn down: the decoder is freed and a stop for
     * the stream from m_iStartTime is sent.
     */
    public void Cleanup(){
    	if(m_iMenuBarID != PlaybackViewLayout.PLAYBACK_LOCAL){
    		if(m_iPlayLayout != null){
	    		ReleaseDecoder();
	    		RequestLiveData(true, m_iStartTime);
    		}
    	}
    }
	
	/**
	 * Holds a row's text views so a reused row view is refilled without searching its children.
	 */
	class FileTag{
		public TextView m_iChannelView   = null;
		public TextView m_iBeginTimeView = null;
		public TextView m_iEndTimeView   = null;
		public TextView m_iStatusView    = null;
		public TextView m_iSpeatorView   = null;
	}
	
	/**
	 * Shows m_localdata rows; clicks come through listeners set on each row view rather than
	 * through the list's item listener.
	 */
	class LocalFileAdapter extends BaseAdapter{
		private ArrayList<HashMap<String, String>>  m_iData = null;
		private Context                  m_Context = null;
		
		public LocalFileAdapter(Context context, ArrayList<HashMap<String, String>> iList) {
			super();
			m_Context = context;
			m_iData  = iList; 
		}
		
		@Override
		public int getCount() {
			return m_iData.size();
		}

		@Override
		public Object getItem(int position) {
			return m_iData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Column widths come from the current result panel, so rows match the headers
				// SetupLocalUI placed.
				int iChannelWidth = m_iBaseLayout.getLayoutParams().width/5;
				int iTextWidth = m_iBaseLayout.getLayoutParams().width*4/5;
				
				AbsoluteLayout layout = new AbsoluteLayout(m_Context);
				
				FileTag tag = new FileTag();
				tag.m_iChannelView   = AddTextViewToLayOut(m_Context, layout, "", 
						iChannelWidth, MAIN_UI.MAIN_UI_TITLE, 0, 0, 1);
				tag.m_iChannelView.setGravity(Gravity.CENTER);
				tag.m_iChannelView.setTextColor(Color.BLACK);
			
				tag.m_iBeginTimeView = AddTextViewToLayOut(m_Context, layout, "", 
						iTextWidth, MAIN_UI.MAIN_UI_TITLE, iChannelWidth - 2, 0, 1);
				tag.m_iBeginTimeView.setGravity(Gravity.CENTER);
				tag.m_iBeginTimeView.setTextColor(Color.BLACK);
				
    	        tag.m_iSpeatorView = AddTextViewToLayOut(m_Context, layout, "", 
        				m_iBaseLayout.getLayoutParams().width, 1, 0, MAIN_UI.MAIN_UI_TITLE - 1, 1);
    	        tag.m_iSpeatorView.setBackgroundColor(Color.BLACK);
    	        
    	        convertView = layout;
    	        
    	        convertView.setTag(tag);
			}
			
			// The row view's id carries its position so the click listeners know which row was
			// touched after the view is reused.
			convertView.setId(position);
			
			HashMap<String, String> map = m_iData.get(position);
	        FileTag tag = (FileTag)convertView.getTag();		        
	        
	        tag.m_iChannelView.setText(map.get("channel"));
	        tag.m_iBeginTimeView.setText(map.get("time"));
	        
	        if(position == m_iSelectedItemIndex){
	        	convertView.setBackgroundResource(R.drawable.select_bg);
	        }
	        else{
				convertView.setBackgroundColor(Color.TRANSPARENT);
	        }
	        
	        // Listeners are set on each bind; they highlight the row at once, then let
	        // ClickLocalRecord or ClickLongLocalRecord decide what happens.
	        convertView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					v.setBackgroundResource(R.drawable.select_bg);
					
					ClickLocalRecord(v.getId());
				}
	        });
	        
	        convertView.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					v.setBackgroundResource(R.drawable.select_bg);
					
					return ClickLongLocalRecord(v.getId());
				}	
	        });
	        
	        return convertView;
		}
	}
	
	/**
	 * One remote row; m_iChannel is 1-based and -1 marks a padding row, times are seconds for DVR3
	 * and microseconds for DVR4, and m_iType holds the file status or event bits.
	 */
	class PlaybackFileInfo{
		public int   m_iChannel = -1;
		public long  m_iStartTime;
		public long  m_iEndTime;
		public int   m_iType;
	}
	
	/**
	 * Shows m_iRemoteFileList for both the file and event tabs; the status column's meaning
	 * depends on m_iMenuBarID and m_iServerType at draw time.
	 */
	class RemoteFileAdapter extends BaseAdapter{
    	private ArrayList<PlaybackFileInfo> m_iItemList    = null;
		private Context                     m_Context      = null;
		
		public RemoteFileAdapter(Context context, ArrayList<PlaybackFileInfo> iItemList) {
			super();
			m_Context = context;
			m_iItemList  = iItemList; 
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
		
		String TimeToString(int iTime){
			return "";
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				int iHDistance = ViewPositionDefine.ComputeXScale(20);
				int iChannelWidth = m_iBaseLayout.getLayoutParams().width*1/5 - iHDistance;
				int iFileWidth = (m_iBaseLayout.getLayoutParams().width - iChannelWidth*2 - iHDistance*2)/2 - 2;
				
				AbsoluteLayout layout = new AbsoluteLayout(m_Context);
				
				FileTag tag = new FileTag();
				tag.m_iChannelView   = AddTextViewToLayOut(m_Context, layout, "", 
						iChannelWidth, MAIN_UI.MAIN_UI_TITLE, 0, 0, 1);
				tag.m_iChannelView.setGravity(Gravity.CENTER);
				tag.m_iChannelView.setTextColor(Color.BLACK);
			
				tag.m_iBeginTimeView = AddTextViewToLayOut(m_Context, layout, "", 
						iFileWidth, MAIN_UI.MAIN_UI_TITLE, iChannelWidth + 2, 0, 1);
				tag.m_iBeginTimeView.setGravity(Gravity.CENTER);
				tag.m_iBeginTimeView.setTextColor(Color.BLACK);
				
				tag.m_iEndTimeView = AddTextViewToLayOut(m_Context, layout, "", 
						iFileWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth + iChannelWidth + 4, 0, 1);
				tag.m_iEndTimeView.setGravity(Gravity.CENTER);
				tag.m_iEndTimeView.setTextColor(Color.BLACK);
				
				tag.m_iStatusView = AddTextViewToLayOut(m_Context, layout, "", 
						iChannelWidth, MAIN_UI.MAIN_UI_TITLE, iFileWidth*2 + iChannelWidth + 6, 0, 1);
				tag.m_iStatusView.setGravity(Gravity.CENTER);
				tag.m_iStatusView.setTextColor(Color.BLACK);
				
    	        tag.m_iSpeatorView = AddTextViewToLayOut(m_Context, layout, "", 
        				m_iBaseLayout.getLayoutParams().width, 1, 0, MAIN_UI.MAIN_UI_TITLE - 1, 1);
    	        tag.m_iSpeatorView.setBackgroundColor(Color.BLACK);
    	        
    	        convertView = layout;
    	        
    	        convertView.setTag(tag);
			}
			
			FileTag tag = (FileTag)convertView.getTag();		        	        
	        
			PlaybackFileInfo iFileInfo = m_iItemList.get(position);
			if(iFileInfo.m_iChannel != -1){
				// Brings both server formats to milliseconds: DVR3 seconds times 1000, DVR4
				// microseconds divided by 1000.
				long startTime = (m_iServerType == ServerType.ServerType_DVR3 ? iFileInfo.m_iStartTime*1000 : iFileInfo.m_iStartTime/1000);
				long endTime   = (m_iServerType == ServerType.ServerType_DVR3 ? iFileInfo.m_iEndTime*1000 : iFileInfo.m_iEndTime/1000);
				
				String strStartTime =Time.Change1970SecondToDateString(startTime,"-") +" "+Time.Change1970SecondToTimeString(startTime,"-");
				String strEndTime =Time.Change1970SecondToDateString(endTime,"-" )+" "+Time.Change1970SecondToTimeString(endTime,"-");
				
				tag.m_iChannelView.setText(""+iFileInfo.m_iChannel);
				tag.m_iBeginTimeView.setText(strStartTime);
				tag.m_iEndTimeView.setText(strEndTime);
				String strStatus = "";
				
				if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_FILE){
					if(m_iServerType == ServerType.ServerType_DVR3){
						// Only the first matching flag is shown, checked from the highest bit
						// down, so a locked file that is also read-only shows as locked.
						if((iFileInfo.m_iType & 0x80000000) == 0x80000000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Lock);
						}
						else if((iFileInfo.m_iType & 0x40000000) == 0x40000000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Read_Only);
						}
						else if((iFileInfo.m_iType & 0x20000000) == 0x20000000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Writing);
						}
						else if((iFileInfo.m_iType & 0x10000000) == 0x10000000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Reading);
						}
						else if((iFileInfo.m_iType & 0x08000000) == 0x08000000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Informal);
						}
					}
					else if(m_iServerType == ServerType.ServerType_DVR4){
						int m_iType = iFileInfo.m_iType;
						
						// Every DVR4 file row shows the same normal status.
						strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Normal);
					}
				}
				else if(m_iMenuBarID == PlaybackViewLayout.PLAYBACK_REMOTE_EVENT){
					if(m_iServerType == ServerType.ServerType_DVR3){
						// DVR3 event bits are tested from the lowest up and only the first set bit
						// is named.
						if((iFileInfo.m_iType & 0x00000001) == 0x00000001){
							strStatus += getResources().getString(R.string.Configure_Account_User_ManualRecord);
						}
						else if((iFileInfo.m_iType & 0x00000002) == 0x00000002){
							strStatus += getResources().getString(R.string.Playback_Remote_File_Type_Plan_To_Video);
						}
						else if((iFileInfo.m_iType & 0x00000004) == 0x00000004){
							strStatus += getResources().getString(R.string.Playback_Remote_File_Type_Motion_Detecting);
						}
						else if((iFileInfo.m_iType & 0x00000008) == 0x00000008){
							strStatus += getResources().getString(R.string.IPCConfigure_Sensor_Alarm_Setting_Sensor);
						}
					}
					else if(m_iServerType == ServerType.ServerType_DVR4){
						// DVR4 event bits are tested from 0x010000 upwards and only the first set
						// bit is named.
						if((iFileInfo.m_iType & 0x010000) == 0x010000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Motion_Detecting);
						}
						else if((iFileInfo.m_iType & 0x020000) == 0x020000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Keep_Out_Alarm);
						}
						else if((iFileInfo.m_iType & 0x040000) == 0x040000){
							strStatus = getResources().getString(R.string.Playback_Remote_File_Type_Intelligent_Alarm);
						}
						else if((iFileInfo.m_iType & 0x080000) == 0x080000){
							strStatus = getResources().getString(R.string.Configure_Alarm_UI_Sensor);
						}
					}
				}
				
				tag.m_iStatusView.setText(strStatus);
			}
			else{
				tag.m_iChannelView.setText("");
				tag.m_iBeginTimeView.setText("");
				tag.m_iEndTimeView.setText("");
				tag.m_iStatusView.setText("");
			}
			
	        // Rows are reused, so each bind sets the background explicitly, highlight or
	        // transparent.
	        if(position == m_iSelectedItemIndex){
	        	convertView.setBackgroundResource(R.drawable.select_bg);
	        }
	        else{
				convertView.setBackgroundColor(Color.TRANSPARENT);
	        }
			
	        return convertView;
		}	
    }


}
