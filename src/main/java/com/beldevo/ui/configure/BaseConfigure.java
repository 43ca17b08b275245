/*
 * Base layout for configuration pages. SetupBaseLayout scales sizes from the view's layout params
 * and builds a top band: a hidden tip icon and text on the left, Default and Save buttons on the
 * right, and a one-pixel separator. It then calls the SetupLayout hook. The buttons call the
 * overridable DefaultResponse and SaveResponse. ShowTipMessage shows a tip, and a timer hides it
 * through m_iMessageHandle. Save and email results, which any thread may report, are posted to
 * mHandler, which picks a string and shows it as a tip. The other empty methods are hooks that
 * subclasses can override.
 */
package com.beldevo.ui.configure;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.ui.ConfigureViewLayout;
import com.beldevo.ui.configure.ipc.IPCDefined;

import java.util.Timer;
import java.util.TimerTask;

public class BaseConfigure extends BaseAbsoluteLayout
{
	public static final int PAGE_ID_FIRST = 0;
	public static final int PAGE_ID_SECOND = 1;
	public static final int PAGE_ID_THIRD = 2;
	public static final int PAGE_ID_FOURTH = 3;
	public static final int PAGE_ID_FIFTH =4;
	public static final int PAGE_ID_SIXTH =5;
	public static final int PAGE_ID_SEVENTH = 6;
	
	public static final String VIDEO_FORMAT_NTSC 			= "NTSC";
	public static final String VIDEO_FORMAT_PAL				= "PAL";
	public static final String VIDEO_ENCODE_MODE_CBR		= "CBR";
	public static final String VIDEO_ENCODE_MODE_VBR		= "VBR";
	public static final String VIDEO_QUALITY_UNIT			= "Kbps";
	
	public static final int TITLE_SIZE = 18;
	public static final int SUB_TITLE_SIZE = 16;
	public static boolean PAGE_ID_FIRST_DEFAULT = false;
	
	/**
	 * Message codes that mHandler reads from msg.what to pick which result string to show.
	 */
	public static final int SAVE_RESPONSE = 1000;
	public static final int CHECK_EMAIL_RESPONSE = 1001;
	
	/**
	 * Only used to hide the tip. A no-arg Handler binds to the looper of the thread that builds
	 * this object, so the timer thread's message is handled there, not on the timer thread.
	 */
	public Handler m_iMessageHandle = null;//消息句柄
	
	/**
	 * Starting values that SetupBaseLayout overwrites with scaled sizes before SetupLayout runs.
	 */
	public int  DEFAULT_BTN_WIDTH		=   120;//底部按钮宽度
	public int  DEFAULT_BTN_HEIGHT		=   40;//底部按钮高度

	public int  DEFAULT_BOTTOM_BTN_HEIGHT		=   40;//底部容器高度

	public int  DEFAULT_BOTTOM_NULL_HEIGHT		=   200;//底部container高度

	public ConfigureViewLayout m_iParent = null; //所属父级容器

	private Button m_iSaveButton;
	private Button m_iDefaultButton;               //保存和默认按钮
	private ImageView m_iDivirImage;                //分割线
	private ImageView   m_iTipImage = null;   //提示图片
	private TextView    m_iTipTextView = null;//提示控件
	
	public BaseConfigure(Context context) 
	{
		super(context);
		
		m_iMessageHandle = new Handler()
		{
			@Override
			public void handleMessage(Message message) 
			{
				DoHandleMessage(message);
			}
		};
	}

	public void SetupLayout()
	{
		
	}

	public void Base_QueryConfigureParams(byte [] pDataBuffer , int iDataLen)
	{
		
	}
	
	public void SetupBaseLayout()
	{
		// Layout params must already be set, or getLayoutParams() returns null and this fails.
		int iViewWidth = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;

		// The ratios go into static IPCDefined fields, so every page reads the values from the
		// most recent call. For example, a width twice DEFINED_SCREEN_WIDTH gives a density of
		// 2.0, a button width of 240 and a margin of 40.
		IPCDefined.SCREEN_WIDTH_DENSITY = (float) iViewWidth / IPCDefined.DEFINED_SCREEN_WIDTH;
		IPCDefined.SCREEN_HEIGHT_DENSITY = (float) iViewHeight / IPCDefined.DEFINED_SCREEN_HEIGHT;
		
		System.out.println("--------width density = " + IPCDefined.SCREEN_WIDTH_DENSITY + "----height density = " + IPCDefined.SCREEN_HEIGHT_DENSITY);
		
		final int iHDistance = (int)(20*IPCDefined.SCREEN_WIDTH_DENSITY);
		
		DEFAULT_BTN_WIDTH = (int)(120*IPCDefined.SCREEN_WIDTH_DENSITY);
		DEFAULT_BTN_HEIGHT = (int)(40*IPCDefined.SCREEN_HEIGHT_DENSITY);
		DEFAULT_BOTTOM_BTN_HEIGHT = (int)(40*IPCDefined.SCREEN_HEIGHT_DENSITY);
		DEFAULT_BOTTOM_NULL_HEIGHT = (int)(200*IPCDefined.SCREEN_HEIGHT_DENSITY);
	
		// The icon is a square the height of a button, placed at the left margin on the top row.
		m_iTipImage = AddImageViewToLayOut(getContext(),this,R.drawable.alram,DEFAULT_BTN_HEIGHT,DEFAULT_BTN_HEIGHT,iHDistance,0,1);
		m_iTipImage.setScaleType(ImageView.ScaleType.CENTER);
		m_iTipImage.setVisibility(ImageView.INVISIBLE);
		
		// The text starts just right of the icon. Its width is the view width minus both margins
		// and the icon width.
		m_iTipTextView = AddTextViewToLayOut(getContext(),this," ",iViewWidth-iHDistance*2-DEFAULT_BTN_HEIGHT,DEFAULT_BTN_HEIGHT,iHDistance+DEFAULT_BTN_HEIGHT,0,1);
		m_iTipTextView.setGravity(Gravity.FILL_VERTICAL);
		m_iTipTextView .setTextSize(GlobalUnit.m_SubTitleSize);
		m_iTipTextView.setVisibility(ImageView.INVISIBLE);		
		
		//默认按钮
		m_iDefaultButton = AddButtonToLayout(getContext(),this, getContext().getString(R.string.Configure_Base_Default), DEFAULT_BTN_WIDTH,DEFAULT_BTN_HEIGHT, iViewWidth-DEFAULT_BTN_WIDTH*2, 0, 1);
		// Both buttons sit at y=0 and are right-aligned: Default at width-2*btnWidth and Save at
		// width-btnWidth. For example, with width 800 and btnWidth 120, Default is at 560 and Save
		// at 680, so they overlap the tip text's span.
		m_iDefaultButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DefaultResponse();
			}
		});
		m_iDefaultButton.setGravity(Gravity.CENTER);
		//保存按钮
		m_iSaveButton = AddButtonToLayout(getContext(),this, getContext().getString(R.string.Configure_Base_Save), DEFAULT_BTN_WIDTH,DEFAULT_BTN_HEIGHT, iViewWidth-DEFAULT_BTN_WIDTH, 0, 1);
		m_iSaveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SaveResponse();
			}
		});
		m_iSaveButton.setGravity(Gravity.CENTER);
		
		// A one-pixel line at the bottom edge of the top band, inset by the margin on both sides.
		m_iDivirImage = AddImageViewToLayOut(getContext(), this, R.drawable.seperator, iViewWidth-iHDistance*2, 1, iHDistance, DEFAULT_BTN_HEIGHT-1, 1);
		
		// Called last so the subclass sees the scaled DEFAULT_BTN_HEIGHT and the other sizes when
		// it lays out its own content.
		SetupLayout();
	}
	
	public void SaveResponse()
	{
		
	}
	
	public void DefaultResponse()
	{
		
	}
	
	/**
	 * Requires SetupBaseLayout to have run first. Before that these fields are null. The tip views
	 * are left untouched.
	 */
	public void HideBaseLayout()
	{
		m_iSaveButton.setVisibility(View.INVISIBLE);
		m_iDefaultButton.setVisibility(View.INVISIBLE);
		m_iDivirImage.setVisibility(ImageView.INVISIBLE);
	}
	
	public void ShowBaseLayout()
	{
		m_iSaveButton.setVisibility(View.VISIBLE);
		m_iDefaultButton.setVisibility(View.VISIBLE);
		m_iDivirImage.setVisibility(ImageView.VISIBLE);
	}
	
	public void Server_OnVideoHeader(int iRequestID , BITMAPINFOHEADER bmpHeader)
	{
		
	}
	
	public void Server_OnVideoData(FrameAtom frameDecoder)
	{
		
	}
	
	public void ReplySaveResult(boolean bResult)
	{
		
	}
	
	public void setM_iUpgradePercent(int progress) {
		
	}
	
	public void MailTestReplied(byte[]buffer) {
		
	}

	public void FTPTestReplied(byte[] buffer) {
		
	}
	
	public void RequestPreviewResult(boolean bResult)
	{
		
	}
	
	
	/**
	 * Each call starts a new Timer that, 1200 ms later, posts message 0 to m_iMessageHandle, which
	 * hides the tip on the handler's thread. A second call within 1200 ms does not cancel the
	 * first timer, so the tip hides 1200 ms after the earlier call.
	 */
	public void ShowTipMessage(String strMessage)
	{
		m_iTipImage.setVisibility(ImageView.VISIBLE);
		m_iTipTextView.setVisibility(ImageView.VISIBLE);
		m_iTipTextView.setText(strMessage);
		Timer iTimeOutTimer = new Timer("TipTimer");
		TimerTask iTimeOutTask = new TimerTask()
		{
			@Override
			public void run()
			{
              m_iMessageHandle.sendEmptyMessage(0);
			}
		};
		iTimeOutTimer.schedule(iTimeOutTask, 1200);
	}
	void HideTipMessage()
	{
		m_iTipImage.setVisibility(ImageView.INVISIBLE);
		m_iTipTextView.setVisibility(ImageView.INVISIBLE);
	}
	
	/**
	 * Hides the tip for any message, whatever its what value.
	 */
	void DoHandleMessage(Message message) 
	{
		HideTipMessage();
	}
	
	/**
	 * Created during construction, so it runs on the constructing thread's looper and can touch
	 * views. msg.obj must hold a non-null Boolean because it is unboxed before the switch. A what
	 * of 0, or any other code, leaves the string empty, so a blank tip is shown.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			String iTipString = "";
			boolean resData = (Boolean) (msg.obj);
			switch (msg.what) 
			{
				case SAVE_RESPONSE:
					if(resData)
					{
						iTipString = getContext().getString(R.string.Configure_Save_Succeed);
					}
					else
					{
						iTipString = getContext().getString(R.string.Configure_Save_Failed);
					}
					break;
				case CHECK_EMAIL_RESPONSE:
					if(resData)
					{
						iTipString = getContext().getString(R.string.IPCConfigure_Email_Account_Test_Succeed);
					}
					else
					{
						iTipString = getContext().getString(R.string.IPCConfigure_Email_Account_Test_Fail);
					}
					break;
				case 0:
					break;
			}
			
			ShowTipMessage(iTipString);
		}
	};
	
	/**
	 * Posting through mHandler rather than calling ShowTipMessage directly lets a non-UI thread
	 * report the result. The view updates then happen on the handler's thread.
	 */
	public void SaveConfigureResponed(boolean bSucceed)
	{
		Message msg = mHandler.obtainMessage();
		msg.obj = bSucceed;
		msg.what = SAVE_RESPONSE;
		mHandler.sendMessage(msg);
	}
	
	public void ReleaseAllResource()
	{
		
	}
	
	public void CheckEmailResponse(boolean bSucceed)
	{
		Message msg = mHandler.obtainMessage();
		msg.obj = bSucceed;
		msg.what = CHECK_EMAIL_RESPONSE;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Delegates to the parent container. This does nothing until m_iParent is assigned.
	 */
	public void ShowProgressView()
	{
		if(m_iParent != null)
		{
			m_iParent.ShowProgressView();
		}
	}
	
	public void HideProgressView()
	{
		if(m_iParent != null)
		{
			m_iParent.HideProgressView();
		}
	}
	
	/*************************************************************
	 * 格式化SD卡
	 *************************************************************/
	public void FormatSDCardReplyPercent(int percent) {
		
	}
	
	/*************************************************************
	 * 格式化SD卡失败
	 *************************************************************/
	public void FormatSDCardFail() {
		
	}
	
	public void PopupSDCardSucc() {
		
	}
	
	
	public void PopupSDCardFail() {
		
	}
}
