/*
 * Provides a checkbox made of a check image and a white text label placed side by side inside an
 * absolute layout. SetupUI builds both children and a GestureDetector, and every touch on the view
 * goes through that detector; a single tap flips the stored state, swaps the image and reports the
 * view id and new state to the delegate. SetupUI must run before any touch arrives and before the
 * text or state setters have an effect.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.network.GlobalUnit;

public class UICheckBox extends AbsoluteLayout
{
	private ImageView m_iCheckImage;
	private TextView  m_tvCKBName;
	private boolean   m_bCheckState;
	private UICheckBoxInterface m_iDelegate;
	/**
	 * When false, taps neither toggle nor notify; SetCheckState still works from code.
	 */
	private boolean   m_bClick = true;
	private GestureDetector m_GestureHandle;
	
	public UICheckBox(Context context)
	{
		super(context);
		m_iCheckImage  = null;
		m_tvCKBName    = null;
		m_bCheckState  = false;
		m_iDelegate    = null;
		m_GestureHandle = null;
	}
	
	public void SetDelegate(UICheckBoxInterface iDelegate)
	{
		m_iDelegate = iDelegate;
	}
	
	public void SetupUI(String strText)
	{
		int iViewWidth     = getLayoutParams().width;    // current view width
		int iViewHeight    = getLayoutParams().height;   // current view height
		int iVDistance     = 4;                          // vertical margin
		int iHDistance     = 4;                          // horizontal margin
		// The image is a square of side height minus 8, placed 4 px down so it has a 4 px margin
		// above and below.
		int iImageHeight   = iViewHeight - 8;            // checkbox image height
		int iImageWidth    = iViewHeight - 8;
		// Example: width 200 and height 40 give a 32x32 image at (0,4) and a 160x32 label at
		// (44,4).
		int iTextWidth     = iViewWidth - iViewHeight;   // textview width;
		int iTextHeight    = iImageHeight;               // textview height
		
		// Setup checkbox image.
		m_iCheckImage = new ImageView(getContext());
		m_iCheckImage.setBackgroundResource(android.R.drawable.checkbox_off_background);
		m_iCheckImage.setBackgroundColor(0x0);
		m_iCheckImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageWidth, iImageHeight, 0, iVDistance));
		addView(m_iCheckImage);
		
		// Setup textview
		m_tvCKBName = new TextView(getContext());
		m_tvCKBName.setText(strText.toCharArray(), 0, strText.length());
		m_tvCKBName.setTextColor(Color.WHITE);
		m_tvCKBName.setTextSize(GlobalUnit.m_TextSize);
		m_tvCKBName.setBackgroundColor(0x00);
		m_tvCKBName.setGravity(Gravity.CENTER_VERTICAL);
		m_tvCKBName.setLayoutParams(new AbsoluteLayout.LayoutParams(iTextWidth, iTextHeight, iHDistance+iViewHeight, iVDistance));
		addView(m_tvCKBName);
		
		//Setup gesture listener.
		m_GestureHandle = new GestureDetector(getContext(), new SelfestureListener());
	}
	
	/**
	 * Needs SetupUI to have created the detector; earlier touches hit a null reference.
	 */
	public boolean onTouchEvent(MotionEvent e)
	{
		return m_GestureHandle.onTouchEvent(e);
	}
	
	public void SetText(String strtext)
	{
		if(m_tvCKBName != null)
		{
			m_tvCKBName.setText(strtext);
		}
	}
	
	public void SetTextColor(int color)
	{
		if(m_tvCKBName != null)
		{
			m_tvCKBName.setTextColor(color);
		}
	}
	
	public void SetTextSize(float size)
	{
		if(m_tvCKBName != null)
		{
			m_tvCKBName.setTextSize(size);
		}
	}
	
	/**
	 * Before SetupUI the call is ignored and the state is not stored. Changing the state here
	 * never calls the delegate; only a tap does.
	 */
	public void SetCheckState(boolean bCheck)
	{
		if(m_iCheckImage != null)
		{
			m_bCheckState = bCheck;
			m_iCheckImage.setBackgroundResource(bCheck? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
		}
	}
	
	public boolean GetCheckState()
	{
		return m_bCheckState;
	}
	
	/**
	 * Toggles first so the delegate receives the new state.
	 */
	void HandleSingleTapEvent()
	{
		if(m_bClick)
		{
			SetCheckState(!m_bCheckState);
			
			if(m_iDelegate != null)
			{
				m_iDelegate.UICheckBoxInterface_Clicked(getId(), m_bCheckState);
			}
		}
	}
	
	// 不响应自身的CLICK
	public void setCheckClick(boolean bClick)
	{
		this.m_bClick = bClick;
	}
	
	@Override  
    public void setOnClickListener(View.OnClickListener l) 
	{  
      super.setOnClickListener(l);   
    } 
	
	class SelfestureListener extends GestureDetector.SimpleOnGestureListener
	{
		/**
		 * Returning true on down is needed, or the detector gets no later events and no tap is
		 * recognized.
		 */
		public boolean onDown(MotionEvent e)
		{
			return true;
		}
		
		public void onShowPress(MotionEvent e)
		{
			
		}
		
		/**
		 * Reacting on tap-up, not on confirmed tap, toggles at once without waiting to rule out a
		 * double tap.
		 */
		public boolean onSingleTapUp (MotionEvent e)
		{
			HandleSingleTapEvent();
			return true;
		}
		
		/**
		 * The remaining handlers only consume the gesture and change nothing.
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return true;
		}
		
		public void onLongPress(MotionEvent e)
		{
			
		}
		
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return true;
		}
		
		public boolean onDoubleTap(MotionEvent e)
		{
			return true;
		}

		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return true;
		}
		
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return true;
		}
	}
}
