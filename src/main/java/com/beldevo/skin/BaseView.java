/*
 * Base Activity for the app's screens. It installs StrictMode policies before creation and can
 * chain an uncaught-exception handler that writes to a private log file. A later launch can show
 * that file once in a dialog and then delete it. Layout helpers build AbsoluteLayout-positioned
 * views. ShowChooseAlertDialog draws a custom two-button confirm dialog. Subclasses react to its
 * positive button by overriding ChooseAlertDialo_Positive_Clicked.
 */
package com.beldevo.skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.message.CustomUncaughtExceptionHandler;
import com.beldevo.network.GlobalUnit;
import com.beldevo.ui.ViewPositionDefine;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BaseView extends Activity
{

	private static final String LOG_PATH = "error_log";

	int m_iAlertDialogID = 0;
	/**
	 * The dialog currently shown by ShowChooseAlertDialog; the button handlers dismiss it.
	 */
	android.app.AlertDialog m_iAlertDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// On this thread, disk reads, disk writes and network access are only logged. Leaked
		// SQLite objects kill the process. Both policies are set before super.onCreate runs.
		StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                        .detectDiskWrites().detectNetwork()
                        .penaltyLog().build());
		StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                        .penaltyLog().penaltyDeath().build());
		
		super.onCreate(savedInstanceState);
	}
	
	void registerErrorLog()
	{
		// Chains the previous default handler into the new one, so it is passed along rather than
		// replaced.
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		CustomUncaughtExceptionHandler newHandler = new CustomUncaughtExceptionHandler(this, old, LOG_PATH);
		Thread.setDefaultUncaughtExceptionHandler(newHandler);
	}
	
	void showLastError()
	{
		try 
		{
			// A missing log file throws FileNotFoundException, which is printed, and no dialog is
			// shown.
			FileInputStream in = openFileInput(LOG_PATH);
			
	        byte [] buffer = new byte[5 * 1024];

	        // A single read of up to 5120 bytes. The file is deleted afterwards, so each error is
	        // shown once.
	        in.read(buffer, 0, buffer.length);

	        in.close();

	        deleteFile(LOG_PATH);
	        
	        // trim strips the zero bytes left in the unused part of the buffer.
	        String error = new String(buffer).trim();
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("LastException").setMessage(error)
					.setPositiveButton("OK", null).create().show();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the new layout with absolute size and position parameters; the caller adds it to a
	 * parent.
	 */
	public BaseAbsoluteLayout AddOneABSLayout(Context context,ViewGroup view,int iViewWidth,int iViewHeight,int iViewLeft,int iViewTop)
	{
		BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(context);
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,
				iViewHeight, iViewLeft, iViewTop));
		
		return iNewLayout;
	}
	
	public void ShowChooseAlertDialog(Context context,String strMessage)
	{
		float[] roundRect;
		String strTitle = context.getString(R.string.AlarmView_Title);
		String strPositiveBtnTitle = context.getString(R.string.AlarmView_Positive_Title);
		String strNegativeBtnTitle = context.getString(R.string.AlarmView_Negative_Title);
		
		m_iAlertDialogID = 0;
		// Size and content are set after show(), replacing the builder's default dialog contents.
		m_iAlertDialog = new android.app.AlertDialog.Builder(context).create();
		m_iAlertDialog.show();
		m_iAlertDialog.setCancelable(false);
		
		int iAlarmWidth = ViewPositionDefine.ComputeXScale(350);
		int iAlarmHeight = ViewPositionDefine.ComputeYScale(250);
		int iVDistance = ViewPositionDefine.ComputeYScale(10);
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iTextHeight = ViewPositionDefine.ComputeYScale(40);
		int iSperatorLineHeight = 1;
		int iTextFontSize = GlobalUnit.m_TitleSize;
		
		int iImageButtonWidth = ViewPositionDefine.ComputeXScale(30);
		int iImageButtonHeight = ViewPositionDefine.ComputeYScale(26);
		// Centers the icon in the title row: with unscaled sizes (40-26)/2 = 7.
		int iImageButtonVDistance = (iTextHeight - iImageButtonHeight)/2;
		
		int iOPButtonWidth = ViewPositionDefine.ComputeXScale(120);
		int iOPButtonHeight = ViewPositionDefine.ComputeYScale(35);
		// Splits the width into three equal gaps around the two buttons: unscaled, (350-240)/3 =
		// 36.
		int iOPButtonHDistance = (iAlarmWidth - iOPButtonWidth * 2)/3;
		
		// Height left for the message after the title, button, separator and six vertical gaps:
		// unscaled, 250-40-35-1-60 = 114.
		int iMessageTextHeight = iAlarmHeight - iTextHeight - iOPButtonHeight - iSperatorLineHeight - iVDistance * 6;
		
		roundRect = new float[]{12,12,12,12,12,12,12,12};
		m_iAlertDialog.getWindow().setLayout(iAlarmWidth, iAlarmHeight);
		BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(context);
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iAlarmWidth,iAlarmHeight,0,0));
		m_iAlertDialog.setContentView(iNewLayout);
		
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(roundRect, null,null));
		dialogDrawable.setColorFilter(Color.parseColor("#3D414B"), PorterDuff.Mode.SRC_ATOP);   
		iNewLayout.setBackgroundDrawable(dialogDrawable); 
		
		int iTopPosition = iVDistance+iImageButtonVDistance;
		iNewLayout.AddImageViewToLayOut(context, iNewLayout, R.drawable.alram, iImageButtonWidth, iImageButtonHeight, iHDistance, iTopPosition,1);
		TextView iTextView = iNewLayout.AddTextViewToLayOut(context, iNewLayout, " "+strTitle, iAlarmWidth-iHDistance*2-iImageButtonWidth, iTextHeight,iHDistance + iImageButtonWidth,iVDistance,1);
		iTextView.setGravity(Gravity.FILL_VERTICAL);
		iTextView.setTextSize(iTextFontSize);
		iTextView.setTextColor(Color.WHITE);
		
		// Moves to just below the title row plus one gap: unscaled, 17+26+10+7 = 60 = 10+40+10.
		iTopPosition += iImageButtonHeight + iVDistance + iImageButtonVDistance;
		iNewLayout.AddImageViewToLayOut(context, iNewLayout, R.drawable.alarm_line, iAlarmWidth-iHDistance*2, iSperatorLineHeight, iHDistance, iTopPosition,1);
		
		iTopPosition += iSperatorLineHeight + iVDistance;
		iTextView = iNewLayout.AddTextViewToLayOut(context, iNewLayout, strMessage, iAlarmWidth, iMessageTextHeight, 0, iTopPosition,1);
		iTextView.setGravity(Gravity.CENTER);
		iTextView.setTextSize(iTextFontSize);
		iTextView.setTextColor(Color.WHITE);
		
		// Buttons sit two gaps above the bottom edge: unscaled, 250-35-20 = 195.
		iTopPosition = iAlarmHeight - iOPButtonHeight - iVDistance*2;
		
		roundRect = new float[]{6,6,6,6,6,6,6,6};
		ShapeDrawable btnDrawable = new ShapeDrawable(new RoundRectShape(roundRect, null,null));
		btnDrawable.setColorFilter(Color.parseColor("#99A0A8"), PorterDuff.Mode.SRC_ATOP);
		
		TextView iButton = iNewLayout.AddTextViewToLayOut(context, iNewLayout, strPositiveBtnTitle, iOPButtonWidth, iOPButtonHeight, iOPButtonHDistance, iTopPosition,1);
		iButton.setGravity(Gravity.CENTER);
		iButton.setBackgroundDrawable(btnDrawable);  
		iButton.setTextColor(Color.WHITE);
		iButton.setOnClickListener(
			new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					if(m_iAlertDialog != null)
						m_iAlertDialog.dismiss();
					
					// The dialog is dismissed before the subclass hook runs.
					ChooseAlertDialo_Positive_Clicked();
				}
			}
		);
		
		iButton.setOnTouchListener( 
				new View.OnTouchListener()
				{
					
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						ShapeDrawable btnDrawable = null;
						float [] roundRect = new float[]{6,6,6,6,6,6,6,6};
						btnDrawable = new ShapeDrawable(new RoundRectShape(roundRect, null,null));
						// Released or cancelled touches restore the grey button; any other action
						// shows the pressed blue. Returning false lets the click listener still
						// fire.
						if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
							btnDrawable.setColorFilter(Color.parseColor("#99A0A8"), PorterDuff.Mode.SRC_ATOP);
						else
							btnDrawable.setColorFilter(Color.parseColor("#3366CC"), PorterDuff.Mode.SRC_ATOP);
						v.setBackgroundDrawable(btnDrawable);
						return false;
					}
				}
			);
		
		// The second button starts after two gaps and one button width.
		iButton = iNewLayout.AddTextViewToLayOut(context, iNewLayout, strNegativeBtnTitle,iOPButtonWidth, iOPButtonHeight, iOPButtonHDistance + iOPButtonHDistance + iOPButtonWidth, iTopPosition,1);
		iButton.setGravity(Gravity.CENTER);
		iButton.setBackgroundDrawable(btnDrawable);  
		iButton.setTextColor(Color.WHITE);
		iButton.setOnClickListener
		(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// The negative button only closes the dialog and calls no hook.
					if(m_iAlertDialog != null)
						m_iAlertDialog.dismiss();
				}
			}
		);
		
		iButton.setOnTouchListener
		( 
			new View.OnTouchListener()
			{
				
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					ShapeDrawable btnDrawable = null;
					float [] roundRect = new float[]{6,6,6,6,6,6,6,6};
					btnDrawable = new ShapeDrawable(new RoundRectShape(roundRect, null,null));
					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
						btnDrawable.setColorFilter(Color.parseColor("#99A0A8"), PorterDuff.Mode.SRC_ATOP);   
					else
						btnDrawable.setColorFilter(Color.parseColor("#3366CC"), PorterDuff.Mode.SRC_ATOP);
					v.setBackgroundDrawable(btnDrawable);
					return false;
				}
			}
		);
	}
	/**
	 * Does nothing by default; subclasses override it to act on the positive button.
	 */
	public void ChooseAlertDialo_Positive_Clicked(){};

}
