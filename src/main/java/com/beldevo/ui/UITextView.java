/*
 * A TextView that sends every touch through a GestureDetector and reports confirmed single taps
 * and double taps to a TextViewInterface delegate given at construction. The other gestures are
 * consumed and only logged. It also stores a group and a child position that callers set and read
 * back. The class itself never uses these positions.
 */
package com.beldevo.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class UITextView extends TextView {
	
	/**
	 * Must be non-null, because both tap handlers call it without a check.
	 */
	private TextViewInterface m_iDelegate = null;	
	private	GestureDetector	 m_GestureHandle = null;
	private int m_igroupPosition=0;
	private int m_ichildPosition=0;
	
	public UITextView(Context context,TextViewInterface idelegate) {
		super(context);
		
		m_iDelegate = idelegate;	
		// The listener is an inner class so that it can call this view's tap handlers.
		m_GestureHandle = new GestureDetector(getContext(),new TextViewGestureListener());
	}
	
	void HandleSingleTapEvent()
	{
		m_iDelegate.TextViewInterface_SingleTap(this);
	}
	
	void HandleDoubleTapEvent()
	{
		m_iDelegate.TextViewInterface_DoubleTap(this);
	}
	
	public void SetGroupPos(int pos)
	{
		m_igroupPosition=pos;
	}
	
	public void SetChildPos(int pos)
    {
    	m_ichildPosition=pos;
    }
	
	public int GetGroupPos()
	{
		return m_igroupPosition;
	}
	
	public int GetChildPos()
    {
    	return m_ichildPosition;
    }
	
	/**
	 * The detector's result becomes the view's result. Because onDown returns true, the down event
	 * counts as handled, so the move and up events that follow keep arriving.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return m_GestureHandle.onTouchEvent(event);
	}
	
	class TextViewGestureListener extends GestureDetector.SimpleOnGestureListener{
		
		 @Override  
	     public boolean onDown(MotionEvent e){
			 System.out.println("---onDown---");
              return true;  
         }  
  
        @Override  
        public boolean onDoubleTap(MotionEvent e){ 
            HandleDoubleTapEvent();
        	System.out.println("---onDoubleTap---");
             return true;  
        }  
         
        @Override  
        public boolean onDoubleTapEvent(MotionEvent e){
        	System.out.println("---onDoubleTapEvent---");
            return true;  
        }  
         
        @Override  
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
        	System.out.println("---onFling---");
             return true;  
         }  
         
        @Override  
        public void onLongPress(MotionEvent e) {  
        	System.out.println("---onLongPress---");
            super.onLongPress(e);  
        }  
         
        @Override  
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
        	System.out.println("---onScroll---");
             return true;  
         }  
         
        @Override  
        public void onShowPress(MotionEvent e) {
        	System.out.println("---onShowPress---");
            super.onShowPress(e);   
        }  
         
        @Override  
        public boolean onSingleTapConfirmed(MotionEvent e){ 
        	HandleSingleTapEvent();
        	System.out.println("---onSingleTapConfirmed---");
             return true;  
        }  
         
        @Override  
        public boolean onSingleTapUp(MotionEvent e){ 
        	System.out.println("---onSingleTapUp---");
             return true;  
        }  
         
    }
	

}
