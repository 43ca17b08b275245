/*
 * Callbacks that pass a VideoView sender for single and double taps, a raw two-finger scale event,
 * a long-press group, and a fling with group, channel and event.
 */
package com.beldevo.ui;

import android.view.MotionEvent;

public interface VideoViewInterface {
	
	public void VideoViewInterface_SingleTap(VideoView iSender);
	
	public void VideoViewInterface_DoubleTap(VideoView iSender);
	
	public void VideoViewInterface_ScaleWithTwoFinger(MotionEvent iEvent);
	
	public void VideoViewInterface_LongPress(int iGroup);
	
	public void VideoViewInterface_Fling(int iGroup, int iChannel, MotionEvent iEvent);

}
