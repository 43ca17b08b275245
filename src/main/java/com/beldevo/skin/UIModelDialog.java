/*
 * A full-size overlay that holds a popup panel with a pointer arrow beneath it. SetOPUI creates
 * the panel at a given size and place, then SetupUI splits it into a background content area and
 * an arrow strip below. ChangeArrowPosition moves the panel above a given button and slides the
 * arrow under its centre. HandleSingleTapEvent hides the whole overlay when a tap lands outside
 * the panel. SetOPUI must run first, since the other methods use the panel it creates.
 */
package com.beldevo.skin;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.beldevo.R;

public class UIModelDialog extends BaseAbsoluteLayout 
{
	public BaseAbsoluteLayout m_iContentArea = null;
	private BaseAbsoluteLayout m_iArrowArea = null;
	public BaseAbsoluteLayout m_iDialogArea = null;
	private GestureDetector m_GestureHandle = null;
	static public final int ARROW_WIDTH = 40;
	static public final int ARROW_HEIGHT = 20;
	private int m_itype = 0;
	static public final int TYPE_PTZ = 1;
	static public final int TYPE_CHANNELUI = 2;
	
	class SelfestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return true;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		}
	}
	public UIModelDialog(Context c)
	{
		super(c);
	}
	
	/**
	 * Returning false leaves touches on the overlay's empty area unconsumed, so they go back to
	 * the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) 
	{
		return false;
	}
	public void SetOPUI(int iViewWidth, int iViewHeight,int iLeftPosition,int iTopPosition,int iArrowXPosition)
	{
		m_iDialogArea = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, iLeftPosition, iTopPosition);
		// The panel consumes every touch, so taps inside it do not reach the overlay or views
		// beneath.
		m_iDialogArea.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			return true;
			}		
		});
		SetupUI(iArrowXPosition);
	}
	void SetupUI(int iArrowXPosition)
	{
		// Size is read back from the layout params of the panel that SetOPUI just created.
		int iViewWidth = m_iDialogArea.getLayoutParams().width;
		int iViewHeight = m_iDialogArea.getLayoutParams().height;
		int iContentWidth = iViewWidth;
		// Example: a 300 by 200 panel gets a 300 by 180 content area and a 40 by 20 arrow strip.
		int iContentHeight = iViewHeight - ARROW_HEIGHT;
		m_iContentArea = AddOneABSLayout(getContext(), m_iDialogArea, iContentWidth, iContentHeight, 0, 0);
		AddBGImageToView(getContext(), m_iContentArea,R.drawable.modeldialogbg, iContentWidth, iContentHeight, 0, 0);
		
		// The arrow strip overlaps the content bottom by 3 pixels; its left edge is relative to
		// the panel.
		m_iArrowArea = AddOneABSLayout(getContext(), m_iDialogArea, ARROW_WIDTH, ARROW_HEIGHT, iArrowXPosition, iContentHeight-3);
		AddBGImageToView(getContext(), m_iArrowArea, R.drawable.modeldialogarrow, ARROW_WIDTH, ARROW_HEIGHT, 0, 0);
		
	}

	void ChangeArrowPosition(int iArrowXPosition)
	{
		// Does nothing before SetupUI; only the left edge changes and the current top is kept.
		if(m_iArrowArea != null)
			m_iArrowArea.setLayoutParams(new AbsoluteLayout.LayoutParams(ARROW_WIDTH,ARROW_HEIGHT,iArrowXPosition,m_iArrowArea.getTop()));
	}
	//已知的是view高度和宽度，需要通过giveview，来更改的是矩形框的高度,修改两个，一个是框，一个是arrow position
	public void ChangeArrowPosition(View iButtonView,int iButtonTop)
	{
		int iViewCenterX = iButtonView.getLeft()+iButtonView.getWidth()/2-0;//按钮中心点
		int iViewTop = iButtonView.getTop() + iButtonTop;
		int iCHWidth = m_iDialogArea.getWidth();//框框的宽度
		int iCHHeight = m_iDialogArea.getHeight();//框框高度
		int iCHLeft = m_iDialogArea.getLeft();//框框当前left
		int iArrowLeft = 0;
		// Example with panel width 300 and overlay right edge 800: centre 40 is under 150, so
		// panel left 0 and arrow left 20; centre 400 fits, so panel left 250 and arrow 130; centre
		// 700 reaches 850, so panel left 500 and arrow 180.
		if(iViewCenterX < iCHWidth/2)//框框靠左边
		{
			iCHLeft = 0;
			iArrowLeft = iViewCenterX - ARROW_WIDTH/2;
		}
		else if(iViewCenterX >= iCHWidth/2 && iCHWidth/2+iViewCenterX <= getLeft()+getWidth() )//框框在中间
		{
			iCHLeft = iViewCenterX- iCHWidth/2;
			iArrowLeft = iCHWidth/2 - ARROW_WIDTH/2;
		}
		else if(iViewCenterX >= iCHWidth/2 && iCHWidth/2+iViewCenterX > getLeft()+getWidth() )//框框靠右边
		{
			iCHLeft = getLeft()+getWidth() - iCHWidth;//框框的左座标 ＝　ui宽度 －　框框宽度
			iArrowLeft = iCHWidth - ( getLeft()+getWidth() - iViewCenterX +ARROW_WIDTH/2);
		}
		
		// The panel's bottom is set to the button's top, so it sits just above the button.
		m_iDialogArea.setLayoutParams(new AbsoluteLayout.LayoutParams(iCHWidth,iCHHeight,iCHLeft,iViewTop-iCHHeight));
		ChangeArrowPosition(iArrowLeft);
	}
	void HandleSingleTapEvent(MotionEvent ev)
	{
		float fXPosition = ev.getX();
		float fYPosition = ev.getY();
		// Coordinates are compared in this overlay's frame; a tap on an edge counts as inside.
		if(!(fXPosition>=m_iDialogArea.getLeft() && fXPosition <= m_iDialogArea.getRight()
				&& fYPosition >= m_iDialogArea.getTop() && fYPosition <= m_iDialogArea.getBottom()))
		{
			this.setVisibility(View.INVISIBLE);
		}
	}
}
