/*
 * Splits the layout into a left list of configuration pages and a right pane that shows one
 * BaseConfigure page at a time, and relays calls between that page and the parent MainViewLayout.
 * Picking a device row first checks an authority bit, then asks the parent to enter configure
 * mode. The asynchronous result comes back through Server_EnterConfigureResult and a Handler, and
 * only then is the chosen page built. Server and reply methods pass device responses to the
 * current page and drop them when no page is shown, while Request methods pass calls up to the
 * parent and do nothing when it is null.
 */
package com.beldevo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.ServerType;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.ui.configure.BaseConfigure;
import com.beldevo.ui.configure.LocalConfigure;
import com.beldevo.ui.configure.dvr3.AlarmConfigure;
import com.beldevo.ui.configure.dvr3.BasicConfigure;
import com.beldevo.ui.configure.dvr3.LiveConfigure;
import com.beldevo.ui.configure.dvr3.NetworkConfigure;
import com.beldevo.ui.configure.dvr3.PTZConfigure;
import com.beldevo.ui.configure.dvr3.RecordConfigure;
import com.beldevo.ui.configure.dvr3.ScheduleConfigure;
import com.beldevo.ui.configure.dvr3.UserConfigure;
import com.beldevo.ui.configure.ipc.IPC_AdvanceConfigure;

import java.util.ArrayList;

public class ConfigureViewLayout extends BaseAbsoluteLayout 
{
	
	/**
	 * Left column, a quarter of this layout's width, which holds the list of pages.
	 */
	BaseAbsoluteLayout      m_iItemLayout = null ;
	/**
	 * Right pane, three quarters of the width, which hosts the single current page.
	 */
	BaseAbsoluteLayout      m_iSubItemLayout = null ;
	/**
	 * The page now shown in m_iSubItemLayout; ListItemClicked releases and replaces it.
	 */
	BaseConfigure           m_iConfigureView = null ;
	
	public  MainViewLayout  m_iParent = null ;
	/**
	 * These counts, the MAC address and the product type are copied once from the parent in the
	 * constructor and are not refreshed afterwards.
	 */
	public  int             m_iVideoCount = 0 ;
	public  int             m_iAuidoCount = 0 ;
	public  int             m_iAlarmCount = 0 ;
	public  int             m_iSensorCount = 0 ;
	public  int             m_iProductType = 0 ;
	/**
	 * Set only by Server_EnterConfigureResult. While false, clicking a device row sends an enter
	 * request instead of opening the page.
	 */
	boolean                   m_bEnterConfigureSucceed = false ;
	//mac
	public String m_strMacAddress = "";
	/**
	 * Id of the last clicked row, kept so the enter-response handler knows which page to open once
	 * the reply arrives.
	 */
	int m_iConfigureIndex = 0 ; // the select configure sub view
	
	public ConfigureViewLayout(Context context, MainViewLayout iParent) 
	{
		super(context);
		m_iParent = iParent ;
		
		m_iVideoCount = m_iParent.GetVideoChannelCount() ;
		m_iAuidoCount = m_iParent.GetAudioChannelCount() ;
		m_iAlarmCount = m_iParent.GetAlarmOutputCount() ;
		m_iSensorCount = m_iParent.GetSensorCount() ;
		m_strMacAddress = m_iParent.GetMacAddress();
		m_iProductType = m_iParent.GetProductType();
		
		// Created on the constructing thread, so DoHandleMsg runs on that thread's looper even
		// when the bad-pixel result arrives from elsewhere.
		m_Handle = new Handler(){
			public void handleMessage(Message message) {
				DoHandleMsg(message);
			}
		};
	}
	
	public String GetUserName()
	{
		if(m_iParent != null)
		{
			return m_iParent.GetUserName() ;
		}
		return "" ;
	}
	
	/**
	 * Reads its size from getLayoutParams(), so params must be set before the call. For example, a
	 * width of 1280 gives a 320-wide list at x=0, a 2-pixel separator at x=318 and a 960-wide pane
	 * at x=320.
	 */
	public void SetupLayout()
	{
		int iViewWidth = getLayoutParams().width ;
		int iViewHeight = getLayoutParams().height ;
		
		m_iItemLayout = AddOneABSLayout(getContext(), this, iViewWidth/4, iViewHeight, 0, 0) ;
				
		AddImageViewToLayOut(getContext(), this, R.drawable.seperator, 2, iViewHeight, iViewWidth/4-2, 0, 1) ;
		
		m_iSubItemLayout = AddOneABSLayout(getContext(), this, iViewWidth*3/4, iViewHeight, iViewWidth/4, 0) ;
		
		m_iItemLayout.setBackgroundResource(R.drawable.background) ;
		m_iItemLayout.setVisibility(VISIBLE) ;
		m_iSubItemLayout.setBackgroundResource(R.drawable.background) ;
		
		SetupConfigureItemView() ;
		
		// Opens the local page straight away, since it needs no enter-configure round trip.
		ListItemClicked(0) ;
	}
	
	/**
	 * class: ConfigureItem
	 * Descrip: the data item of the configure view
	 */
	class ConfigureItem
	{
		/**
		 * A CONFIGURE_ITEM value; getView sets it as the row view id, and the click handler reads
		 * it back to choose the page.
		 */
		private int m_iItemID = 0 ;
		private int m_iResourceID = 0 ;
		private String m_iItemTitle = "" ;
		public ConfigureItem(int iItemID, int iResID, String strTitle)
		{
			m_iItemID = iItemID ;
			m_iResourceID = iResID ;
			m_iItemTitle = strTitle ;
		}
		int GetItemID()
		{
			return m_iItemID ;
		}
		int GetResourceID()
		{
			return m_iResourceID ;
		}
		String GetItemTitle()
		{
			return m_iItemTitle ;
		}
	}
	
	/**
	 * class: ConfigureItemAdaper
	 * Descrip: the adapter of the configure item
	 *
	 */
	class ConfigureItemAdaper extends BaseAdapter
	{
		private Context m_iContext = null ;
		private ArrayList<ConfigureItem> m_iItemList = null ;
		/**
		 * The single highlighted row; ItemClicked moves the highlight from it to the new row.
		 */
		private View m_iSelectedRow = null; 
		/**
		 * This is the enclosing ConfigureViewLayout, so m_iParent.m_iParent below reaches the
		 * MainViewLayout.
		 */
		private ConfigureViewLayout m_iParent = null ;
		public ConfigureItemAdaper(Context context, ArrayList<ConfigureItem> iList, ConfigureViewLayout iParent)
		{
			m_iContext = context ;
			m_iItemList = iList ;
			m_iParent = iParent ;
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
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// Rows are built only when no recycled view is given; a non-null convertView is
			// returned as it is.
			if(convertView == null)
			{
				int iViewWidth = parent.getLayoutParams().width ;
				LinearLayout iNewLayout = new LinearLayout(m_iContext) ;
				iNewLayout.setBackgroundColor(Color.TRANSPARENT) ;
				
				ConfigureItem iItem = m_iItemList.get(position) ;
				// The icon is a square whose side is 40 scaled by ComputeXScale, and the title
				// takes the rest of the parent's width.
				int iImageViewWidth = ViewPositionDefine.ComputeXScale(40) ;
				int iImageViewHeight = iImageViewWidth ;
			
				// Storing the item id as the view id is how the click handler later tells which
				// page the row stands for.
				iNewLayout.setId(iItem.GetItemID()) ;  
				ImageView iImageView = AddImageViewToLayOut(m_iContext, iNewLayout, iItem.GetResourceID(), 
																		iImageViewWidth, iImageViewHeight, 0, 0, 0) ;
				iImageView.setScaleType(ImageView.ScaleType.CENTER) ;
				TextView iTextView = AddTextViewToLayOut(m_iContext, iNewLayout, iItem.GetItemTitle(),   
						iViewWidth - iImageViewWidth, iImageViewHeight, iImageViewWidth, 0, 0) ;
				iTextView.setGravity(Gravity.CENTER_VERTICAL) ;
				iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
				iTextView.setTextColor(Color.WHITE) ;
				
				convertView = (View)iNewLayout ;
				
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						ItemClicked(v) ;
						
						if(m_iSelectedRow != null)
						{
							// Remembered before any request so that m_iEnterHandler can open this
							// page when the enter reply comes.
							m_iConfigureIndex = m_iSelectedRow.getId() ;
							if(m_iConfigureIndex != 0)
							{
								// Needs bit 0x0100 in the parent's user authority, except for id 8
								// (USER). For example, authority 0x0001 gives 0x0001 & 0x0100 = 0,
								// so BASIC shows the no-authority box while USER goes on.
								if(((m_iParent.m_iParent.GetUserAuthority() & 0x0100) != 0x0100) && (m_iConfigureIndex != 8))
								{
									ShowMessageBox(getContext(), getContext().getString(R.string.noauthor)) ;
								} else 
								{
									// The first device-page click only sends the enter request and
									// shows progress; the page opens later, in m_iEnterHandler, if
									// the reply succeeds.
									if(!m_bEnterConfigureSucceed) {
										RequestEnterConfigure() ;
									} else {
										m_iParent.ListItemClicked(m_iSelectedRow.getId()) ;
									}
								} 
							}
							else
							{
								// The local row (id 0) opens at once, with no authority check and
								// no enter request.
								m_iParent.ListItemClicked(m_iSelectedRow.getId()) ;
							}
						}
					}
				}) ;
				
				// Highlights row 0 when it is first built, matching the local page that
				// SetupLayout opens.
				if(position == 0)
				{
					ItemClicked(convertView) ;
				}
			}
			
			return convertView;
		}
		
		/**
		 * Moves the highlight to v. Clicking the row that is already selected changes nothing, and
		 * the old row gets the unselected background.
		 */
		void ItemClicked(View v)
		{
			if(m_iSelectedRow != v)
			{
				if(m_iSelectedRow != null)
				{
					m_iSelectedRow.setBackgroundColor(Color.TRANSPARENT) ;
					m_iSelectedRow.setBackgroundResource(R.drawable.select_no_bg) ;
				}
				
				m_iSelectedRow = v ;
				if(m_iSelectedRow != null)
					m_iSelectedRow.setBackgroundResource(R.drawable.select_bg) ;
			}
		}
	}
	
	/**
	 * Function: SetupConfigureItemView
	 * Descrip: create the configure item view for user choose
	 */
	void SetupConfigureItemView()
	{
		int iViewWidth = m_iItemLayout.getLayoutParams().width ;
		int iViewHeight = m_iItemLayout.getLayoutParams().height ;
		
		// The list fills the whole left column; its size comes from the params that
		// AddOneABSLayout gave m_iItemLayout.
		ListView m_iItemListView = AddListViewToLayout(getContext(), m_iItemLayout, iViewWidth, iViewHeight, 0, 0, 1) ;
		
		ArrayList<ConfigureItem> iItemList = new ArrayList<ConfigureItem>() ;
		// Local is always added first, so it sits at position 0 and carries id 0.
		iItemList.add(new ConfigureItem(CONFIGURE_ITEM.LOCAL, R.drawable.cfg_localset, 
									getContext().getString(R.string.Configure_UI_Item_Local))) ;
		// Device pages are listed only for DVR3 servers; for other types the list holds just the
		// local row. PTZ is left out for NVR devices, and no IPC ids are added here.
		if(m_iParent.GetServerType() == ServerType.ServerType_DVR3)
		{
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.BASIC, R.drawable.cfg_basic, 
					getContext().getString(R.string.Configure_UI_Item_Basic))) ;
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.LIVE, R.drawable.cfg_live, 
					getContext().getString(R.string.Configure_UI_Item_Live))) ;
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.RECORD, R.drawable.cfg_record, 
					getContext().getString(R.string.Configure_UI_Item_Record))) ;
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.SCHEDULE, R.drawable.cfg_schedule, 
					getContext().getString(R.string.Configure_UI_Item_Schedule))) ;
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.ALARM, R.drawable.cfg_alarm, 
					getContext().getString(R.string.Configure_UI_Item_Alarm))) ;
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.NETWORK, R.drawable.cfg_network, 
					getContext().getString(R.string.Configure_UI_Item_Network))) ;
			
			if(!m_iParent.IsNVRDevice())
			{
				iItemList.add(new ConfigureItem(CONFIGURE_ITEM.PTZ, R.drawable.cfg_ptz, 
						getContext().getString(R.string.Configure_UI_Item_PTZ))) ;
			}
			
			iItemList.add(new ConfigureItem(CONFIGURE_ITEM.USER, R.drawable.cfg_user, 
					getContext().getString(R.string.Configure_UI_Item_User))) ;
		}

		
		m_iItemListView.setAdapter(new ConfigureItemAdaper(getContext(), iItemList, this)) ;
		// A transparent cache hint and a disabled scrolling cache let the background drawable show
		// through while the list scrolls.
		m_iItemListView.setCacheColorHint(0) ;
		m_iItemListView.setScrollingCacheEnabled(false) ;
		m_iItemListView.setDivider(null) ;
		m_iItemListView.setSelector(R.layout.info_listview_shape);
	}
	
	/**
	 * Function: ListItemClicked
	 * Descript: list item clicked
	 */
	void ListItemClicked(int iIndex)
	{
		// The old page releases its resources and is detached before the new one is built, so the
		// pane holds at most one page.
		if(m_iConfigureView != null)
		{
			m_iConfigureView.ReleaseAllResource() ;
			m_iSubItemLayout.removeView(m_iConfigureView) ;
			m_iConfigureView = null ;
		}
		
		// Maps a CONFIGURE_ITEM id to the page class that edits it.
		switch(iIndex)
		{
		case CONFIGURE_ITEM.LOCAL:
			m_iConfigureView = new LocalConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.BASIC:
			m_iConfigureView = new BasicConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.LIVE:
			m_iConfigureView = new LiveConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.RECORD:
			m_iConfigureView = new RecordConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.SCHEDULE:
			m_iConfigureView = new ScheduleConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.ALARM:
			m_iConfigureView = new AlarmConfigure(getContext()) ;
			break ;
		case CONFIGURE_ITEM.NETWORK:
			m_iConfigureView = new NetworkConfigure(getContext()) ;
			break ;
			
		case CONFIGURE_ITEM.USER:
			m_iConfigureView = new UserConfigure(getContext()) ;
			break ;
			
		case CONFIGURE_ITEM.PTZ:
			m_iConfigureView = new PTZConfigure(getContext()) ;
			break ;
		
		case CONFIGURE_ITEM.IPC_ADVANCE:
			m_iConfigureView = new IPC_AdvanceConfigure(getContext()) ;
			break ;
		}
		
		int iViewWidth = m_iSubItemLayout.getLayoutParams().width ;
		int iViewHeight = m_iSubItemLayout.getLayoutParams().height ;
		
		// The parent link and size are assigned before SetupBaseLayout runs and before the page is
		// added to the pane.
		m_iConfigureView.m_iParent = this ;
		
		m_iConfigureView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, 0, 0)) ;
		
		m_iConfigureView.SetupBaseLayout() ;
		
		m_iSubItemLayout.addView(m_iConfigureView) ;
	}
	
	
	void SetupSubItemView()
	{
	}
	
	/**
	 * Function: RequestEnterConfigure
	 */
	void RequestEnterConfigure()
	{
		// The progress overlay covers the whole layout. m_iEnterHandler hides it when entering
		// fails and a device row was chosen.
		ShowProgressView() ;
		if(m_iParent != null)
		{
		   m_iParent.RequestEnterConfigure() ;
		}
	}
	
	/**
	 * Function: RequestLeaveConfigure
	 */
	public void RequestLeaveConfigure()
	{
		if(m_iParent != null)
		{
			m_iParent.RequestLeaveConfigure() ;
		}
	}
	
	
	/**
	 * Function: RequestConfigureItemParams
	 */
	public void RequestConfigureItemParams(ArrayList<Integer> iConfgureItemArray, boolean bDefault)
	{
		if(m_iParent != null)
		{
			m_iParent.RequestConfigureItemParams(iConfgureItemArray, bDefault) ;
		}
	}
	
	/**
	 * Function: RequestSaveConfigureItemParams
	 */
	public void RequestSaveConfigureItemParams(byte[] pDataBuffer, int iDataLen)
	{
		if(m_iParent != null)
		{
			m_iParent.RequestSaveConfigureItemParams(pDataBuffer, iDataLen) ;
		}
	}
	
	public void RequestAttributeSet(int cmd, byte[] pDataBuffer, int iDataLen)
	{
		if(null != m_iParent)
		{
			m_iParent.RequestAttributeSet(cmd, pDataBuffer, iDataLen);
		}
	}
	
	public void RequestAttributeSetCancel(int cmd)
	{
		if(null != m_iParent)
		{
			m_iParent.RequestAttributeSetCancel(cmd);
		}
	}
	/**
	 * Function: RequestNTPImmediately
	 */
	public void RequestNTPImmediately()
	{
		if(m_iParent != null)
		{
			m_iParent.RequestNTPImmediately() ;
		}
	}
	
	/**
	 * Kept so that Server_CloseBadPixelCheckProgressDialog can dismiss the dialog when the result
	 * comes.
	 */
	private ProgressDialog m_pdBadPixelCheck = null;
	public void RequestBadPixelCheck()
	{
		if(m_iParent != null)
		{
			m_iParent.RequestBadPixelCheck();
			// Shown as indeterminate and not cancelable, so it stays up until the result closes
			// it.
			m_pdBadPixelCheck = ProgressDialog.show(getContext(), "", getContext().getString(R.string.IPCConfigure_BadPixelCheck_ProgressDialog_Title), true, false);			
		}
	}
	
	/**
	 * Message code for m_Handle; it is separate from ENTER_RESPONSE, which goes to
	 * m_iEnterHandler.
	 */
	private static final int BadPixelCheckSucceed = 0;
	public void Server_CloseBadPixelCheckProgressDialog(int badpixelresult)
	{
		if(m_pdBadPixelCheck != null && m_pdBadPixelCheck.isShowing()){
			m_pdBadPixelCheck.dismiss();
		}
		// The result code travels in arg1 to m_Handle, so the message box is shown on the
		// handler's thread. DoHandleMsg treats 0 as success.
		Message msg = new Message();
		msg.arg1 = badpixelresult;
		msg.what = BadPixelCheckSucceed;
		m_Handle.sendMessage(msg);
	}
	
	public void Server_SaveCofigureResult(boolean bSucceed)
	{
		
		if(m_iConfigureView != null)
		{
			m_iConfigureView.SaveConfigureResponed(bSucceed) ;
		}
	}
	
	/**
	 * Function: CheckEmail
	 */
	public void CheckEmail(byte[] pDataBuffer, int iDataLen)
	{
		if(m_iParent != null)
		{
			m_iParent.CheckEmail(pDataBuffer, iDataLen) ;
		}
	}
	public void Server_EnterConfigureResult(boolean bSucceed)
	{
		// The flag is stored at once on the calling thread, while the page switch happens later on
		// m_iEnterHandler's thread.
		m_bEnterConfigureSucceed = bSucceed ;
		Message msg = m_iEnterHandler.obtainMessage();
		// Boxed as a Boolean; the handler unboxes it back to a boolean.
		msg.obj = (Object)m_bEnterConfigureSucceed ;
		msg.what = ENTER_RESPONSE ;
		m_iEnterHandler.sendMessage(msg);
	}
	
	static final int ENTER_RESPONSE = 1000 ;
	/**
	 * Built during field setup in construction, so it is bound to the constructing thread's
	 * looper.
	 */
	Handler m_iEnterHandler = new Handler() 
	{
		public void handleMessage(Message msg)
		{
			boolean bEnter = (Boolean)msg.obj ;
			
			
			switch(msg.what)
			{
			case ENTER_RESPONSE:
				// On failure it warns and hides progress only if a device page was chosen (index
				// not 0). On success it opens the page remembered in m_iConfigureIndex.
				if(!bEnter)
				{
					if(m_iConfigureIndex != 0)
					{
						ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Wait)) ;
						HideProgressView() ;
					}
				}
				else
				{
					ListItemClicked(m_iConfigureIndex) ;
				}
				break ;
			}
		}
	} ;
	
	/**
	 * Parameter data from the device goes to the current page; it is dropped when no page is
	 * shown.
	 */
	public void Server_QueryConfigureParams(byte[] pDataBuffer, int iDataLen)
	{
		if(m_iConfigureView != null)
			m_iConfigureView.Base_QueryConfigureParams(pDataBuffer, iDataLen) ;
	}
	
    public void MailTestReplied(byte[] buffer)
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.MailTestReplied(buffer) ;
    	}
    }
    
    public void FTPTestReplied(byte[] buffer)
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.FTPTestReplied(buffer) ;
    	}
    }
    
    public void FormatSDCardReplyPercent(int percent)
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.FormatSDCardReplyPercent(percent) ;
    	}
    }
    
    public void FormatSDCardFail()
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.FormatSDCardFail() ;
    	}
    }
    
    public void PopupSDCardSucc()
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.PopupSDCardSucc() ;
    	}
    }
    
    public void PopupSDCardFail()
    {
    	if(m_iConfigureView != null)
    	{
    		m_iConfigureView.PopupSDCardFail() ;
    	}
    }
    
    public void setM_iUpgradePercent(int upgradePercent)
    {
    	if(null != m_iConfigureView)
    	{
    		m_iConfigureView.setM_iUpgradePercent(upgradePercent);
    	}
    }
    
    /**
	 * Function: Server_CheckEmailResult
	 */
	public void Server_CheckEmailResult(boolean bSucceed)
	{
		if(m_iConfigureView != null)
		{
			m_iConfigureView.CheckEmailResponse(bSucceed) ;
		}
	}
	
	public void Server_OnVideoData(FrameAtom frame)
	{
		if(m_iConfigureView != null)
		{
			m_iConfigureView.Server_OnVideoData(frame) ;
		}
	}
	
	public void Server_VideoHeader(int channel, BITMAPINFOHEADER header)
	{
		if(m_iConfigureView != null)
		{
			m_iConfigureView.Server_OnVideoHeader(channel, header) ;
		}
	}
	
	/**
	 * Frees the current page's resources but leaves it attached and still referenced in
	 * m_iConfigureView.
	 */
	public void ReleaseVideoResource()
	{
		if(m_iConfigureView != null)
			m_iConfigureView.ReleaseAllResource() ;
	}
	
	private Handler m_Handle = null;
	/**
	 * For BadPixelCheckSucceed, arg1 equal to 0 shows the success message and any other value
	 * shows the failure message.
	 */
	void DoHandleMsg(Message message)
	{
		switch(message.what)
		{
		case BadPixelCheckSucceed:
			int i = message.arg1;
			if(i == 0)
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_BadPixelCheck_Succeed));
			}
			else
			{
				ShowMessageBox(getContext(), getContext().getString(R.string.IPCConfigure_BadPixelCheck_Fail));
			}
			
			break;
		}
	}
	
	public void RequestPTZPreview(byte[] pDataBuffer, int iDataLen)
	{
		if(m_iParent != null)
		{
			m_iParent.RequestPTZPreview(pDataBuffer, iDataLen) ;
		}
	}
	
	/**
	 * Passes the call to the parent method spelled RequestPtz.
	 */
	public void RequestPTZ(int iChannel, int iCommand, int iPointIndex, int iSpeed) 
	{
		if(m_iParent != null)
		{
			m_iParent.RequestPtz(iChannel, iCommand, iPointIndex, iSpeed);
		}
	}
	
	public void RequestPreviewResult(boolean bResult)
	{
		if(m_iConfigureView != null)
		{
			m_iConfigureView.RequestPreviewResult(bResult);
		}
		
	}
	
	public void SetNeedRequestPtz(boolean bNeedRequest)
	{
		if(m_iParent != null)
			m_iParent.SetNeedRequestPtz(bNeedRequest);
	}
	
	/**
	 * The overlay covers the full layout, starting at its origin.
	 */
	public void ShowProgressView()
	{
		ShowProgressView(
				getContext(), 
				this,
				getLayoutParams().width, 
				getLayoutParams().height, 0, 0) ;
	}
	
	public void HideProgressView()
	{
		HideProgressView(this) ;
	}
	
	/**
	 * Hides any pending progress overlay before showing the disconnect message.
	 */
	public void DisConnectDevice()
	{
		HideProgressView() ;
		ShowMessageBox(getContext(), getContext().getString(R.string.Configure_Device_DisConnect)) ;
	}
}
