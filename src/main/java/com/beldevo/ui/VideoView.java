/*
 * Shows one live video channel and records it. Server callbacks deliver a header and then frames.
 * Server_VideoData queues frames in m_iFrameList, and the decode thread started by InitCodec pops
 * each one. It passes each frame to RecordFrame for AVI recording, decodes it with H264Decode into
 * Y, U and V planes, and hands those to GL2JNIView, then posts an update message that the
 * UI-thread handler uses for snapshots. SetupLayout must run after layout params are set and
 * before the other UI methods, which dereference the child views it creates. Touch gestures are
 * classified here and forwarded to the VideoViewInterface delegate.
 */
package com.beldevo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.audio.AudioPlay;
import com.beldevo.network.GL2JNIView;
import com.beldevo.network.GlobalUnit;
import com.beldevo.network.H264Decode;
import com.beldevo.network.RecorderInterface;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.storage.StorageCheck;
import com.beldevo.storage.StoragePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

public class VideoView extends BaseAbsoluteLayout
{
	private final static int				BITMAPFILEHEADER_SIZE	= 14;
	private final static int				BITMAPINFOHEADER_SIZE	= 40;
	
	/**
	 * Queue length above which DropFrame discards frames up to the next key frame.
	 */
	private final static int				MAX_DROP_COUNT			= 20;
	
	private VideoViewInterface				m_iDelegate				= null;
	
	/**
	 * -1 means no channel: UpdateInformation collapses the overlays, and the decode thread exits
	 * once its queue is missing or empty.
	 */
	private int								m_iVideoChannel			= -1;
	/**
	 * Used to build record and capture file paths.
	 */
	private String							m_strMacAddress			= "00-00-00-00-00";
	// Audio
	private boolean							m_bAudioing				= false;
	private AudioPlay						m_AudioHandle			= null;
	/**
	 * Guards m_AudioHandle between AudioResponse (UI) and Server_AudioData (network delivery).
	 */
	private ReentrantLock					m_iAudioHandleLock		= new ReentrantLock();
	
	// Capture
	private int								m_bCaptureing			= -1;
	
	// Record
	private boolean							m_bSelected				= false;
	private boolean							m_bRECing				= false;
	/**
	 * Default frame rate for recordings; CreateRecordFile re-estimates it from buffered frame
	 * timestamps.
	 */
	private int								m_iRECFPS				= 3;
	private RecorderInterface				m_RECHandle				= null;
	/**
	 * Clones of frames since the last key frame, rebuilt by RecordFrame; created by InitCodec.
	 */
	private ArrayList<FrameAtom>			m_iRECFrameList			= null;
	/**
	 * Also serializes RecordFrame's writes with StopRecordFile's close of m_RECHandle.
	 */
	private ReentrantLock					m_iRECFrameListLock		= null;
	private ReentrantLock					m_iRECInterfaceLock		= new ReentrantLock();
	/**
	 * Clip size and reserved space in MB, overridable by ClipSize and ReservedSize in the
	 * configure file.
	 */
	private int								m_iRECClipSize			= 2;									//	2M
	private int								m_iRECReservedSize		= 1;
	
	// Live
	private TextView						m_iChanelTextView		= null;
	private TextView						m_iStateTextView		= null;
	private TextView						m_iAuthorTextView		= null;
	private ImageView						m_iStatusView			= null;
	private ImageView						m_iFlashImageView		= null;
	private BaseAbsoluteLayout				m_iInforLayout			= null;
	//Decoding
	private H264Decode 						m_iCodec				= null;
	private ReentrantLock					m_iCodecLock			= new ReentrantLock();
	/**
	 * Result of the last InitCodec; CreateRecordFile refuses to start without it.
	 */
	private boolean							m_bInitSucceed			= false;
	private int								m_iVideoWidth			= 0;
	private int								m_iVideoHeight			= 0;
	private int								m_iRecWidth				= 0;
	private int								m_iRecHeight			= 0;
	/**
	 * Decode queue filled by Server_VideoData and drained by DecodeThread, each access under
	 * m_iFrameListLock.
	 */
	private ArrayList<FrameAtom>			m_iFrameList			= null;
	private ReentrantLock					m_iFrameListLock		= null;
	// Thread
	private Thread							m_iDecodeThread			= null;
	/**
	 * Set by DecodeThread on start; Server_VideoData only queues frames while it is true.
	 */
	private volatile boolean				m_bDecodeThreadRun		= false;
	/**
	 * Handshake flag: ReleaseThread sets it and waits for DecodeThread to clear it on exit.
	 */
	private volatile boolean				m_bThreadCloseing		= false;
	// Message
	private GestureDetector					m_GestureHandle			= null;
	private Handler							m_iMessageHandle		= null;
	// size change
	private int								m_iRecPreviousWidth		= 0;
	private int								m_iRecPreviousHeight	= 0;
	private int								m_iLivePreviousWidth	= 0;
	private int								m_iLivePreviousHeight	= 0;
	/**
	 * While true, Server_VideoData discards frames until a key frame arrives.
	 */
	private boolean							m_bNeedKeyFrame			= true;
	
	private float							x_down					= 0.0f;
	private float							x_up					= 0.0f;
	private float							y_down					= 0.0f;
	private float							y_up					= 0.0f;
	private boolean							m_bScaleWithTwoFinger	= false;
	private boolean							m_bProgressShow			= false;
	
	/**
	 * Planar YUV 4:2:0 output: Y is width*height bytes and U and V are a quarter each, e.g.
	 * 640x480 gives 307200 and 76800 bytes.
	 */
	private byte[]							m_pOutYBuffer			= null;
	private byte[]							m_pOutUBuffer			= null;
	private byte[]							m_pOutVBuffer			= null;
	
	private GL2JNIView 						mOPGLView 				= null;
	private int								m_iStatusResID			= 0;
	private AbsoluteLayout					m_OPGLayout				= null;

	// Main Stream or Code Stream
	private boolean							m_bPreMainCodeStream	= false;
	private boolean 						m_bMainCodeStream		= false;

	/**
	 * Entry point for the decode thread: raises its priority through android.os.Process and then
	 * runs DecodeThread's loop.
	 */
	public Runnable VideoDecodeThread = new Runnable()
	{
		public void run()
		{
			android.os.Process.setThreadPriority(1);
			DecodeThread();
		}
	};
	
	/**
	 * Recording defers opening the AVI file until a key frame arrives.
	 */
	boolean		m_bWaittingIFrame	= true;
	// Relative Stamp	maybe be zero, Abs Stamp will not
	long		m_lFirstRecordStamp	= 0;
	long		m_lPreviousRelativeStamp	= 0;
	Object		mutex				= new Object();
	
	private long m_lPreviousDecodeTime = 0;
	/**
	 * Monitor that serializes Server_VideoData calls.
	 */
	Object		obj					= new Object();
	private NewServerBase m_pServerHandle	= null;
	private String m_strServerName = "";
	private String m_strServerAddress = "";
	
	/**
	 * Integer.valueOf throws NumberFormatException if ClipSize or ReservedSize is not numeric.
	 */
	public VideoView(Context context, VideoViewInterface iDelegate, String strMAC)
	{
		super(context);
		m_iDelegate = iDelegate;
		m_strMacAddress = strMAC;
		Properties iProp = StoragePath.ReadConfigureFile();
		if (iProp != null)
		{
			String strKey = (String)iProp.get("ClipSize");
			if (strKey != null)
			{
				m_iRECClipSize = Integer.valueOf(strKey);
			}
			
			strKey = (String)iProp.get("ReservedSize");
			if (strKey != null)
			{
				m_iRECReservedSize = Integer.valueOf(strKey);
			}
		}
	}
	
	/**
	 * Frees only the decoder; buffers, thread, recording and audio are left as they are.
	 */
	public void ReleaseDecode()
	{
		{
			// release codec
			if (m_iCodec != null)
			{
				m_iCodec.cleanup();
				m_iCodec = null;
			}
		}
	}

	/**
	 * Stops the decode thread first so nothing is decoding while the codec is freed. Recording and
	 * audio are turned off by calling their toggles while their flags are set. Child views are
	 * kept, so the view can be reused for another channel without SetupLayout.
	 */
	public void ReleaseResource()
	{
		// stop thread
		ReleaseThread();
		
		// Release YUV
		m_pOutYBuffer = null;
		m_pOutUBuffer = null;
		m_pOutVBuffer = null;
		
		// release codec
		m_iCodecLock.lock();
		if (m_iCodec != null)
		{
			m_iCodec.cleanup();
			m_iCodec = null;
		}
		m_iCodecLock.unlock();
		
		if (m_bRECing)
		{
			RecordResponse();
		}
		if (m_bAudioing)
		{
			AudioResponse(0,false);
		}
		this.hideOPGlView();
		m_pServerHandle = null;
		m_iVideoChannel = -1;
	}
	
	/**
	 * Same teardown as ReleaseResource, plus it frees the GL view and drops and removes every
	 * child view; SetupLayout must run again before the UI methods are used.
	 */
	public void ReleaseAllResource()
	{
		// stop thread
		ReleaseThread();
		
		// Release YUV
		m_pOutYBuffer = null;
		m_pOutUBuffer = null;
		m_pOutVBuffer = null;
		
		// release codec
		m_iCodecLock.lock();
		if (m_iCodec != null)
		{
			m_iCodec.cleanup();
			m_iCodec = null;
		}
		m_iCodecLock.unlock();
		
		if (m_bRECing)
		{
			RecordResponse();
		}
		if (m_bAudioing)
		{
			AudioResponse(0,false);
		}
		m_iStatusResID = 0;
		hideOPGlView();
		if (mOPGLView != null) {
			mOPGLView.clearup();
			mOPGLView = null;
		}
		m_iChanelTextView = null;
		m_iStateTextView = null;
		m_iAuthorTextView = null;
		m_iFlashImageView = null;
		m_iInforLayout = null;
		m_GestureHandle = null;
		m_iMessageHandle = null;
		m_pServerHandle = null;
		m_iVideoChannel = -1;
		removeAllViews();
		
		return ;
	}
	
	/**
	 * With a channel set, every child is re-laid out to the current layout size. For example, if
	 * ComputeXScale returned 100 and 2 on a 400-px-wide view, the channel label would be 298 px
	 * wide at x 0 and the state label 100 px at x 300.
	 */
	void UpdateInformation()
	{
		if (m_iVideoChannel == -1)
		{
			hideOPGlView();
			HideProgressView(VideoView.this);
			m_bProgressShow = false;
			if (m_iChanelTextView != null)
			{
				m_iChanelTextView.setLayoutParams(new LayoutParams(0, 0, 0, 0));
			}
			if (m_iStateTextView != null)
			{
				m_iStateTextView.setLayoutParams(new LayoutParams(0, 0, 0, 0));
			}
			if (m_iAuthorTextView != null)
			{
				m_iAuthorTextView.setLayoutParams(new LayoutParams(0, 0, 0, 0));
			}
			if (m_iStatusView != null)
			{
				m_iStatusView.setLayoutParams(new LayoutParams(0, 0, 0, 0));
			}
		}
		else
		{
			int iViewWidth = getLayoutParams().width;
			int iViewHeight = getLayoutParams().height;

			int iStateTextWidth = ViewPositionDefine.ComputeXScale(100);
			int iHdistance = ViewPositionDefine.ComputeXScale(2);
			int iImageWidth = ViewPositionDefine.ComputeXScale(15);

			// Undoes the INVISIBLE state that hideOPGlView leaves.
			if (m_OPGLayout.getVisibility() == View.INVISIBLE) {
				m_OPGLayout.setVisibility(View.VISIBLE);
			}

			// Base Layout
			m_iInforLayout.setLayoutParams(new LayoutParams(iViewWidth, iViewHeight, 0, 0));

			m_OPGLayout.setLayoutParams(new LayoutParams(iViewWidth - 2, iViewHeight - 2, 1, 1));
			mOPGLView.setLayoutParams(new LayoutParams(iViewWidth - 2, iViewHeight - 2, 1, 1));

			m_iChanelTextView.setLayoutParams(new LayoutParams(m_iInforLayout.getLayoutParams().width
					- iStateTextWidth
					- iHdistance,
				m_iInforLayout.getLayoutParams().height,
				0, 0));
			m_iStateTextView.setLayoutParams(new LayoutParams(iStateTextWidth,
				m_iInforLayout.getLayoutParams().height,
				m_iInforLayout.getLayoutParams().width - iStateTextWidth,
				0));
			m_iAuthorTextView.setLayoutParams(new LayoutParams(iViewWidth, iViewHeight, 0, 0));
			m_iStatusView.setLayoutParams(new LayoutParams(iImageWidth,
				iImageWidth,
				iHdistance * 2,
				iViewHeight - iImageWidth - iHdistance * 2));
			
			// Channels are shown one-based: channel 0 displays as 1.
			String strChannel = String.valueOf(m_iVideoChannel + 1);
			
			m_iChanelTextView.setText(m_strServerName + getContext().getString(R.string.MediaPlayer_CH) + Integer.parseInt(strChannel));
			String strState = "";
			if (m_bAudioing)
			{
				strState += getContext().getString(R.string.MediaPlayer_Audio);
				strState += "  ";
			}
			if (m_bRECing)
			{
				// Filled circle followed by REC, drawn red by the state label.
				strState += "\u25CFREC ";
			}

			m_iStateTextView.setText(strState.toCharArray(), 0, strState.length());
			
			// Rebuilds the progress indicator for the new size; for an 800x600 view the arguments
			// are 200, 150, 300, 225.
			if (m_bProgressShow)
			{
				HideProgressView(VideoView.this);
				ShowProgressView(getContext(), VideoView.this, iViewWidth / 4, iViewHeight / 4, iViewWidth * 3 / 8, iViewHeight * 3 / 8);
			}
		}
	}
	
	/**
	 * Builds the child views from the current layout params. The GL view sits inside
	 * m_iInforLayout with the labels, while the no-authority text and status icon are added
	 * directly to this view. The message Handler is created once, on the calling thread's Looper.
	 */
	public void SetupLayout()
	{
		setBackgroundColor(Color.DKGRAY);
		int iViewWidth = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;
		
		int iStateTextWidth = ViewPositionDefine.ComputeXScale(100);
		int iHdistance = ViewPositionDefine.ComputeXScale(2);
		int iImageWidth = ViewPositionDefine.ComputeXScale(15);
		
		// Base Layout
		m_iInforLayout = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, 0, 0);
		
		// The 1-px inset keeps the border drawn in onDraw uncovered.
		m_OPGLayout = AddOneABSLayout(getContext(), m_iInforLayout, iViewWidth - 2, iViewHeight - 2, 1, 1);
		// opengl view
		mOPGLView = new GL2JNIView(getContext());
		mOPGLView.setLayoutParams(new LayoutParams(iViewWidth - 2, iViewHeight - 2, 1, 1));
		m_OPGLayout.addView(mOPGLView);
		
		m_iChanelTextView = AddTextViewToLayOut(getContext(),
			m_iInforLayout,
			"",
			m_iInforLayout.getLayoutParams().width
				- iStateTextWidth
				- iHdistance,
			m_iInforLayout.getLayoutParams().height,
			0,
			0,
			1);

		m_iChanelTextView.setSingleLine();
		m_iChanelTextView.setGravity(Gravity.LEFT | Gravity.TOP);
		m_iChanelTextView.setPadding(iHdistance, iHdistance, 0, 0);
		m_iChanelTextView.setEllipsize(TextUtils.TruncateAt.END);
		m_iChanelTextView.setTextSize(GlobalUnit.m_TextSize);

		m_iStateTextView = AddTextViewToLayOut(getContext(),
			m_iInforLayout,
			"",
			iStateTextWidth,
			m_iInforLayout.getLayoutParams().height,
			m_iInforLayout.getLayoutParams().width
				- iStateTextWidth,
			0,
			1);
		m_iStateTextView.setSingleLine();
		m_iStateTextView.setEllipsize(TextUtils.TruncateAt.END);
		m_iStateTextView.setGravity(Gravity.RIGHT);
		m_iStateTextView.setTextColor(android.graphics.Color.RED);
		m_iStateTextView.setTextSize(GlobalUnit.m_TextSize);

		m_iAuthorTextView = AddTextViewToLayOut(getContext(),
			this,
			getContext().getString(R.string.MediaPlayer_NoAuthority),
			iViewWidth,
			iViewHeight,
			0,
			0,
			1);
		
		m_iAuthorTextView.setGravity(Gravity.CENTER);
		m_iAuthorTextView.setTextColor(Color.WHITE);
		// Hidden until ShowNoAuthority or ShowDeviceOffline reveals it.
		m_iAuthorTextView.setVisibility(View.INVISIBLE);
		
		m_iStatusView = AddImageViewToLayOut(getContext(),
			this,
			m_iStatusResID,
			iImageWidth,
			iImageWidth,
			iHdistance * 2,
			iViewHeight - iImageWidth - iHdistance * 2,
			1);
		
		// Gesture detection is recreated on each SetupLayout call.
		m_GestureHandle = new GestureDetector(getContext(), new VideoViewGestureListener());
		
		if (m_iMessageHandle == null)
		{
			m_iMessageHandle = new Handler()
			{
				
				public void handleMessage(Message msg)
				{
					DoHandleMessage(msg);
				}
			};
		}
	}
	
	/**
	 * Two pointers go to the delegate as a pinch. The pointer-down sets m_bScaleWithTwoFinger,
	 * which suppresses single tap and long press until a one-pointer ACTION_UP clears it. One
	 * pointer goes to the GestureDetector.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bRet = false;
		if (event.getPointerCount() == 2)
		{
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)
			{
				m_bScaleWithTwoFinger = true;
			}
			bRet = true;
			HandleScaleWithTwoFinger(event);
		}
		else if (event.getPointerCount() == 1)
		{
			int iAction = event.getAction() & MotionEvent.ACTION_MASK;
			if (m_GestureHandle != null)
			{
				bRet = m_GestureHandle.onTouchEvent(event);
			}
			if (iAction == MotionEvent.ACTION_UP)
			{
				m_bScaleWithTwoFinger = false;
			}
		}
		return bRet;
	}
	
	public void UpdateLayOut()
	{
		UpdateInformation();
		HideProgressView(this);
		ShowProgressView(getContext(), this, getLayoutParams().width / 4, getLayoutParams().height / 4,  getLayoutParams().width * 3 / 8, getLayoutParams().height * 3 / 8);
		m_bProgressShow = true;
	}
	
	// Region Live Methods
	class VideoViewGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		long	m_lDoubleTapTime	= 0;
		
		/**
		 * Debounce: a double tap within 1000 ms of the previous one is ignored. The timestamp
		 * updates even when ignored, so taps at 0, 700 and 1500 ms handle only the first, because
		 * 1500-700 = 800.
		 */
		public boolean onDoubleTap(MotionEvent e)
		{
			long time = System.currentTimeMillis();
			if (m_lDoubleTapTime == 0)
			{
				HandleDoubleTapEvent();
			}
			else
			{
				if (time - m_lDoubleTapTime > 1000)
				{
					HandleDoubleTapEvent();
				}
			}
			m_lDoubleTapTime = time;
			return true;
		}
		
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return true;
		}
		
		public boolean onDown(MotionEvent e)
		{
			return true;
		}
		
		/**
		 * Classifies the fling by displacement with a 100-px threshold: 1 up, 2 up-right, 3 right,
		 * 4 down-right, 5 down, 6 down-left, 7 left, 8 up-left. Screen y grows downward, so
		 * y_down-y_up > 100 means an upward move. Down at (100,400) and up at (300,200) gives dy
		 * 200 and dx -200, so 2. A move with an axis at exactly 100 matches no case, but it still
		 * returns true.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			if (getVideoChannel() != -1)
			{
				if (e1 != null && e2 != null)
				{
					x_down = e1.getX();
					x_up = e2.getX();
					y_down = e1.getY();
					y_up = e2.getY();
					if ((y_down - y_up) > 100 && Math.abs(x_down - x_up) < 100)
					{
						HandleFlingEvent(1, e1);
					}
					else if ((y_down - y_up) > 100 && (x_down - x_up) < -100)
					{
						HandleFlingEvent(2, e1);
					}
					else if ((x_down - x_up) < -100 && Math.abs(y_down - y_up) < 100)
					{
						HandleFlingEvent(3, e1);
					}
					else if ((x_down - x_up) < -100 && (y_down - y_up) < -100)
					{
						HandleFlingEvent(4, e1);
					}
					else if ((y_down - y_up) < -100 && Math.abs(x_down - x_up) < 100)
					{
						HandleFlingEvent(5, e1);
					}
					else if ((y_down - y_up) < -100 && (x_down - x_up) > 100)
					{
						HandleFlingEvent(6, e1);
					}
					else if (Math.abs(y_down - y_up) < 100 && (x_down - x_up) > 100)
					{
						HandleFlingEvent(7, e1);
					}
					else if ((y_down - y_up) > 100 && (x_down - x_up) > 100)
					{
						HandleFlingEvent(8, e1);
					}
					
					// Clears the shared coordinates so they hold nothing between flings.
					x_down = 0.0f;
					x_up = 0.0f;
					y_down = 0.0f;
					y_up = 0.0f;
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		
		public void onLongPress(MotionEvent e)
		{
			if (!m_bScaleWithTwoFinger)
			{
				HandleLongPressEvent();
			}
		}
		
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return true;
		}
		
		public void onShowPress(MotionEvent e)
		{}
		
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return true;
		}
		
		/**
		 * Fires on the first tap's up, so a double tap also delivers a single tap before
		 * onDoubleTap.
		 */
		public boolean onSingleTapUp(MotionEvent e)
		{
			if (!m_bScaleWithTwoFinger)
			{
				HandleSingleTapEvent();
			}
			return true;
		}
	}

	// Video channel
	public void setVideoChannel(int ideoChannel)
	{
		m_iVideoChannel = ideoChannel;
	}
	
	public int getVideoChannel()
	{
		return m_iVideoChannel;
	}

	public boolean getDecodeThreadRun()
	{
		return m_bDecodeThreadRun;
	}
	
	// Thread methods
	void ReleaseThread()
	{
		if (m_bDecodeThreadRun)
		{
			m_bDecodeThreadRun = false;
			m_bThreadCloseing = true;
			int iCount = 0;
			while (m_bThreadCloseing)
			{
				try
				{
					Thread.sleep(1);
				}
				catch (InterruptedException e)
				{
					Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
				}
				if (iCount > 200)
				{
					break;
				}
				iCount++;
			}
			m_bThreadCloseing = false;	// no thread left to clear it (not started yet, or the wait timed out)
		}
	}
	
	/**
	 * Loop of the decode thread. Each queued frame is first trimmed by DropFrame, then removed
	 * from the head, cloned into the record list by RecordFrame, decoded, and finally released. It
	 * exits on a cleared run flag, a closing request, or channel -1 with nothing to process.
	 * Exiting releases every queued and record-buffered frame.
	 */
	public void DecodeThread()
	{
		try
		{
			m_bDecodeThreadRun = true;
			while (m_bDecodeThreadRun && !m_bThreadCloseing)
			{
				// Queue not created yet: wait while a channel is assigned.
				if (m_iFrameList == null)
				{
					if (m_iVideoChannel != -1)
					{
						Thread.sleep(1);
					}
					else
					{
						break;
					}
				}
				else
				{
					m_iFrameListLock.lock();
					int iFrameCount = m_iFrameList.size();
					m_iFrameListLock.unlock();
					
					if (iFrameCount > 0)
					{
						// clean up the buffer
						DropFrame();

						FrameAtom iFrameAtom = null;

						m_iFrameListLock.lock();
						// Rechecked under the lock because the count was read in an earlier
						// critical section.
						if (m_iFrameList != null)
						{
							if (m_iFrameList.size() > 0)
							{
								iFrameAtom = m_iFrameList.get(0);
								m_iFrameList.remove(0);
							}
						}
						m_iFrameListLock.unlock();

						if (iFrameAtom != null)
						{
							// handle the record
							RecordFrame(iFrameAtom);
							
							// Decode
							DecodeVideoFrame(iFrameAtom);

							// Release Frame
							iFrameAtom.ReleaseFrame();
						}
					}
					else
					{
						// Idle wait when the queue is empty.
						Thread.sleep(10);
						if (m_iVideoChannel != -1)
						{
							continue;
						}
						else
						{
							break;
						}
					}
				}
			}
			// Tells ReleaseThread the loop has ended.
			m_bThreadCloseing = false;
			if (m_iFrameListLock != null)
			{
				m_iFrameListLock.lock();
				if (m_iFrameList != null)
				{
					while (m_iFrameList.size() > 0)
					{
						FrameAtom iFrameAtom = m_iFrameList.get(0);
						if (iFrameAtom != null)
						{
							iFrameAtom.ReleaseFrame();
						}
						m_iFrameList.remove(0);
					}
				}
				m_iFrameListLock.unlock();
			}
			EmptyRecordFrameList();
		}
		catch (InterruptedException e)
		{
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	/**
	 * Releases and removes every buffered record frame; a null lock means InitCodec has not run
	 * yet.
	 */
	void EmptyRecordFrameList()
	{
		if (m_iRECFrameListLock != null)
		{
			m_iRECFrameListLock.lock();
			if (m_iRECFrameList != null)
			{
				while (m_iRECFrameList.size() > 0)
				{
					FrameAtom iFrameAtom = m_iRECFrameList.get(0);
					if (iFrameAtom != null)
					{
						iFrameAtom.ReleaseFrame();
					}
					m_iRECFrameList.remove(0);
				}
			}
			m_iRECFrameListLock.unlock();
		}
	}
	
	/**
	 * A key frame resets the record buffer, so it holds only the current group of pictures, which
	 * CreateRecordFile uses for its FPS estimate. A clone is stored because the caller releases
	 * the original after decoding. A resolution change restarts an active recording at the new
	 * size.
	 */
	void RecordFrame(FrameAtom iAtom)
	{
		if (iAtom.m_bKeyFrame)
		{
			EmptyRecordFrameList();
		}
		m_iRECFrameListLock.lock();
		if (m_iRECFrameList != null)
		{
			m_iRECFrameList.add(iAtom.clone());
		}
		m_iRECFrameListLock.unlock();
		
		if (m_iRecPreviousWidth != 0 && m_iRecPreviousHeight != 0)
		{
			if (iAtom.m_iVideoWidth != m_iRecPreviousWidth || iAtom.m_iVideoHeight != m_iRecPreviousHeight)
			{
				m_iRecWidth = iAtom.m_iVideoWidth;
				m_iRecHeight = iAtom.m_iVideoHeight;
				if (m_bRECing)
				{
					StopRecordFile();
					CreateRecordFile();
				}
			}
		}
		m_iRecPreviousWidth = iAtom.m_iVideoWidth;
		m_iRecPreviousHeight = iAtom.m_iVideoHeight;
		
		ReentrantLock iRECLock = m_iRECFrameListLock;	// StopRecordFile (UI thread) closes the recorder under it
		iRECLock.lock();
		if (m_bRECing)
		{
			if (m_bWaittingIFrame)
			{
				if (iAtom.m_bKeyFrame)
				{
					// Opening returns -1 on failure, which stops recording.
					if (m_RECHandle.CreateWriteAVIFile(StoragePath.CreateRecordFilePath(m_iVideoChannel, m_strMacAddress), m_iRecWidth, m_iRecHeight, m_iRECFPS, 0) == -1)
					{
						System.out.println("create record failed");
						StopRecordFile();
						iRECLock.unlock();
						post(new Runnable()
						{
							public void run()
							{
								UpdateInformation();	// on the UI thread: RecordFrame runs on the decode thread
							}
						});
						return;
					}
					else
					{
						m_bWaittingIFrame = false;
					}
				}
			}
			if (m_RECHandle != null && !m_bWaittingIFrame)
			{
				// Two timestamp modes. Without relative stamps, the first frame is written as 0
				// and later ones accumulate absolute deltas: stamps 1000 then 1040 write 0 then
				// 1040. With relative stamps, the first frame writes its absolute stamp and later
				// ones add relative deltas: abs 5000 at rel 200, then rel 240, write 5000 then
				// 5040.
				long lTimeStamp = 0;
				if (iAtom.m_lRelativeStamp == 0)
				{
					if (m_lFirstRecordStamp == 0)
					{
						m_lFirstRecordStamp = iAtom.m_lFrameTimeStamp;
					}
					else
					{
						m_lFirstRecordStamp += iAtom.m_lFrameTimeStamp - m_lPreviousRelativeStamp;
						lTimeStamp = m_lFirstRecordStamp;
					}
					m_lPreviousRelativeStamp = iAtom.m_lFrameTimeStamp;
				}
				else
				{
					if (m_lFirstRecordStamp == 0)
					{
						lTimeStamp = iAtom.m_lFrameTimeStamp;
						m_lFirstRecordStamp = lTimeStamp;
					}
					else
					{
						m_lFirstRecordStamp += iAtom.m_lRelativeStamp - m_lPreviousRelativeStamp;
						lTimeStamp = m_lFirstRecordStamp;
					}
					m_lPreviousRelativeStamp = iAtom.m_lRelativeStamp;
				}
				m_RECHandle.WriteAviFile(iAtom.m_iFrameBuffer, iAtom.m_iFrameLen, String.valueOf(lTimeStamp), 1);
			}
			// Runs while this thread holds m_iRECFrameListLock; the lock is reentrant, so
			// StopRecordFile and CreateRecordFile can take it again.
			CheckDisk();
		}
		iRECLock.unlock();
	}
	
	/**
	 * Rotates the clip once its size exceeds m_iRECClipSize MB (2 gives 2097152 bytes). It stops
	 * recording when StorageCheck reports less than the reserved MB, and notifies the UI through
	 * the handler because this runs on the decode thread.
	 */
	void CheckDisk()
	{
		if (m_RECHandle != null)
		{
			long lFileSize = m_RECHandle.GetRecordFileSize();
			if (lFileSize > (m_iRECClipSize * 1024 * 1024))
			{
				System.out.println("Change rec file");
				StopRecordFile();
				CreateRecordFile();
			}
			if (StorageCheck.getTotalMemorySize() < (m_iRECReservedSize * 1024 * 1024))
			{
				StopRecordFile();
				m_iMessageHandle.sendEmptyMessage(MESSAGE_CODE.MESSAGE_CODE_NO_DISK_SPACE);
			}
		}
	}
	
	/**
	 * Only arms recording: the AVI file itself is opened by RecordFrame on the next key frame. FPS
	 * comes from the first two buffered frames when more than two are buffered; a stamp gap of
	 * 40000 gives 40, so 1000/40 = 25. Math.max keeps the divisor at least 1, which gives 1000 for
	 * gaps below 1000.
	 */
	boolean CreateRecordFile()
	{
		boolean bCreated = false;
		if (m_bInitSucceed)
		{
			m_iRECInterfaceLock.lock();
			m_RECHandle = new RecorderInterface();
			if (m_RECHandle == null)
			{
				m_iRECInterfaceLock.unlock();
			}
			else
			{
				m_iRECInterfaceLock.unlock();
				{
					m_iRECFrameListLock.lock();
					if (m_iRECFrameList.size() > 2)
					{
						FrameAtom iAtomOne = m_iRECFrameList.get(0);
						m_iRECFPS = 1000 / Math.max(1, (int)((m_iRECFrameList.get(1).m_lFrameTimeStamp - iAtomOne.m_lFrameTimeStamp) / 1000));
					}
					m_iRECFrameListLock.unlock();
					
					m_bWaittingIFrame = true;
					m_bRECing = true;
					bCreated = true;
				}
			}
		}
		return bCreated;
	}
	
	/**
	 * Flags drop first so RecordFrame stops writing. The recorder is closed under the record lock
	 * so no write overlaps the close, and the next recording waits for a key frame.
	 */
	void StopRecordFile()
	{
		m_bRECing = false;
		m_bWaittingIFrame = true;
		// 1 stop video
		m_iRECFrameListLock.lock();
		if (m_RECHandle != null)
		{
			m_RECHandle.CloseWriteAviFile();
			m_RECHandle = null;
		}
		m_iRECFrameListLock.unlock();
	}
	
	/**
	 * Toggles recording and refreshes the REC indicator.
	 */
	public void RecordResponse()
	{
		if (m_bRECing)
		{
			System.out.println("StopRecord");
			StopRecordFile();
		}
		else
		{
			System.out.println("StartRecord");
			CreateRecordFile();
		}
		UpdateInformation();
	}
	
	public boolean getRecordState()
	{
		return m_bRECing;
	}
	
	public void SetSelected(boolean bSelected)
	{
		m_bSelected = bSelected;
		invalidate();
	}
	
	public boolean GetSelected()
	{
		return m_bSelected;
	}

	/**
	 * Toggles audio. For ServerType_NewIPC only the flag flips and no local player is created.
	 * Otherwise an AudioPlay at 8000 Hz is started or stopped under the audio lock, keyed by 1000
	 * for talk audio or by the channel number.
	 */
	public void AudioResponse(int iServerType,boolean bTalkAudio)
	{
		// done audio
		if (iServerType == ServerType.ServerType_NewIPC)
		{
			if (m_bAudioing)
			{
				m_bAudioing = false;
			}
			else
			{
				m_bAudioing = true;
			}
		}
		else
		{
			if (m_bAudioing)
			{
				m_iAudioHandleLock.lock();
				if (m_AudioHandle != null)
				{
					m_AudioHandle.StopAudioPlay();
					m_AudioHandle = null;
				}
				m_iAudioHandleLock.unlock();
				
				m_bAudioing = false;
			}
			else
			{
				m_bAudioing = true;

				m_iAudioHandleLock.lock();
				m_AudioHandle = new AudioPlay((bTalkAudio)?1000:m_iVideoChannel);
				switch (iServerType)
				{
					case ServerType.ServerType_PCDVR:
						m_AudioHandle.StartAudioPlay(8000, true, true);
					break;
					case ServerType.ServerType_DVR2:
						m_AudioHandle.StartAudioPlay(8000, false, true);
					break;
					case ServerType.ServerType_NewIPC:
					break;
					case ServerType.ServerType_DVR3:
					case ServerType.ServerType_DVR4:
					default:
					m_AudioHandle.StartAudioPlay(8000, false, true);
					break;
				}
				m_iAudioHandleLock.unlock();
			}
		}
		UpdateInformation();
	}
	
	public boolean GetAudioState()
	{
		return m_bAudioing;
	}
	
	/**
	 * Shares m_iAuthorTextView with the no-authority message, and hides the video while the text
	 * is visible.
	 */
	public void ShowDeviceOffline(boolean bShow)
	{
		if (m_iAuthorTextView != null)
		{
			m_iAuthorTextView.setText(getContext().getResources().getString(
				R.string.ServerList_Device_Offline_Alert));
			m_iAuthorTextView.setVisibility((bShow) ? (View.VISIBLE)
				: (View.INVISIBLE));
		}
		if (mOPGLView != null) {
			mOPGLView.setVisibility((bShow) ? View.INVISIBLE: View.VISIBLE);
		}
		HideProgressView(this);
		m_bProgressShow = false;
	}
	
	/**
	 * Dereferences m_iAuthorTextView unchecked, so SetupLayout must have run.
	 */
	public void ShowNoAuthority(boolean bShow)
	{
		m_iAuthorTextView.setText(getContext().getString(R.string.MediaPlayer_NoAuthority));
		m_iAuthorTextView.setVisibility((bShow) ? (View.VISIBLE)
			: (View.INVISIBLE));
		
		if (mOPGLView != null) {
			mOPGLView.setVisibility((bShow) ? View.INVISIBLE: View.VISIBLE);
		}
		HideProgressView(this);
		m_bProgressShow = false;
	}

	/**
	 * Only sets the mode. The image is written from the next decoded frame in DoHandleMessage, and
	 * only local captures get the flash overlay.
	 */
	public void CaptureResponse(boolean isServerCapture)
	{
		if (isServerCapture) {
			m_bCaptureing = 2;
		} else {
			m_bCaptureing = 1;
			ShowCaptureFlashLight();
		}
	}
	

	/**
	 * Creates the overlay only when none is showing; AnimationStop removes it when the animation
	 * finishes.
	 */
	public void ShowCaptureFlashLight() {
		if (m_iFlashImageView == null) {
			m_iFlashImageView = AddImageViewToLayOut(getContext(), this,
					R.drawable.flashlight, getLayoutParams().width,
					getLayoutParams().height, 0, 0,
					1);
			ShowAlphaAnimation(m_iFlashImageView);
		}
	}

	public void HideCaptureFlashLight() {
		if (m_iFlashImageView != null) {
			this.removeView(m_iFlashImageView);
			m_iFlashImageView = null;
		}
	}

	@Override
	public void AnimationStop() {
		HideCaptureFlashLight();
	}
	
	/**
	 * Once more than MAX_DROP_COUNT frames are queued, the head is discarded up to the first key
	 * frame so decoding resumes from a decodable frame. With 25 queued and a key frame at index
	 * 18, 18 frames are released and 7 remain. If no key frame is queued, nothing is dropped. The
	 * lock is held per step, so producers can append meanwhile, and a get that fails mid-scan ends
	 * the method.
	 */
	void DropFrame()
	{
		m_iFrameListLock.lock();
		int iFrameCount = m_iFrameList.size();
		m_iFrameListLock.unlock();
		if (iFrameCount > MAX_DROP_COUNT)
		{
			int iKeyFrameCount = 0;
			for (int i = 0; i < iFrameCount; i++)
			{
				FrameAtom iFrameAtom = null;
				m_iFrameListLock.lock();
				try
				{
					iFrameAtom= m_iFrameList.get(i);
				}
				catch(Exception e)
				{
					m_iFrameListLock.unlock();
					return ;
				}
				m_iFrameListLock.unlock();
				if (iFrameAtom.m_bKeyFrame)
				{
					iKeyFrameCount++;
				}
			}
			if (iKeyFrameCount == 0)
			{
				return;
			}
			while (true)
			{
				m_iFrameListLock.lock();
				FrameAtom iFrameAtom = null;
				if (m_iFrameList.size() > 0)
				{
					iFrameAtom = m_iFrameList.get(0);
				}
				m_iFrameListLock.unlock();
				// Queue emptied meanwhile: wait for frames to arrive.
				if (iFrameAtom == null)
				{
					try
					{
						Thread.sleep(5);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					continue;
				}
				if (iFrameAtom.m_bKeyFrame)
				{
					return;
				}
				iFrameAtom.ReleaseFrame();
				m_iFrameListLock.lock();
				m_iFrameList.remove(0);
				m_iFrameListLock.unlock();
				iFrameCount--;
			}
		}
	}
	
	/**
	 * A resolution change recreates the decoder and reallocates the planes, e.g. 1280x720 gives
	 * 921600 Y bytes and 230400 each for U and V. A decode counts as successful only when it
	 * consumes the whole frame length. Each such frame is pushed to the GL view and triggers
	 * MESSAGE_CODE_UPDATE on the UI thread.
	 */
	void DecodeVideoFrame(FrameAtom iFrameAtom)
	{
		if (m_iLivePreviousWidth != 0 && m_iLivePreviousHeight != 0)
		{
			if (m_iLivePreviousWidth != iFrameAtom.m_iVideoWidth || m_iLivePreviousHeight != iFrameAtom.m_iVideoHeight)
			{
				// reset decoder
				if (m_iCodec != null)
				{
					m_iCodec.cleanup();

					// start decode
					m_iCodec = new H264Decode();
					m_iCodec.initDecode();
				}
				m_iVideoWidth = iFrameAtom.m_iVideoWidth;
				m_iVideoHeight = iFrameAtom.m_iVideoHeight;
				// recreate YUV buffer
				m_pOutYBuffer = new byte[m_iVideoWidth * m_iVideoHeight];
				m_pOutUBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
				m_pOutVBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
			}
		}
		
		m_iLivePreviousWidth = iFrameAtom.m_iVideoWidth;
		m_iLivePreviousHeight = iFrameAtom.m_iVideoHeight;
		
		if (m_iCodec != null)
		{
			m_iCodecLock.lock();
			int iReturn = m_iCodec == null ? -1 : m_iCodec.decodeOneFrame(iFrameAtom.m_iFrameBuffer, iFrameAtom.m_iFrameLen, 
					iFrameAtom.m_iVideoWidth, iFrameAtom.m_iVideoHeight, m_pOutYBuffer, m_pOutUBuffer, m_pOutVBuffer);
			m_iCodecLock.unlock();
			if (iReturn == iFrameAtom.m_iFrameLen)
			{
				if (m_pOutYBuffer != null && m_pOutVBuffer != null && m_pOutUBuffer != null)
				{
					if (mOPGLView != null)
					{
						mOPGLView.playVideoData(m_pOutYBuffer, m_pOutUBuffer, m_pOutVBuffer, m_iVideoWidth, m_iVideoHeight);
						m_iMessageHandle.sendEmptyMessage(MESSAGE_CODE.MESSAGE_CODE_UPDATE);
					}
				}
				else
				{
					System.out.println("YUV Data empty~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				}
			}
		}
	}

	/**
	 * Returns true when any byte differs from 48, and false for an empty array.
	 */
	boolean CheckBuffer(byte[] data)
	{
		boolean bRet = false;
		for (int i = 0; i < data.length; i++)
		{
			if (((int)data[i] - 48) != 0)
			{
				bRet = true;
				break;
			}
		}
		return bRet;
	}
	
	/**
	 * Replaces the decoder; initDecode returning 0 counts as failure. On success it sizes the
	 * planes from m_iVideoWidth and m_iVideoHeight, so the header or first key frame must have set
	 * them. It then makes fresh decode and record queues with their locks and starts the decode
	 * thread.
	 */
	boolean InitCodec()
	{
		boolean bSucceed = false;
		
		// create codec
		m_iCodecLock.lock();
		if (m_iCodec != null)
			m_iCodec.cleanup();
		m_iCodec = new H264Decode();
		if (m_iCodec == null)
		{
			m_iCodecLock.unlock();
		}
		else
		{
			if (m_iCodec.initDecode() == 0)
			{
				System.out.println("Get decode handle failed");
				m_iCodecLock.unlock();
			}
			else
			{
				m_iCodecLock.unlock();
				
				// start decode
				bSucceed = true;
				m_pOutYBuffer = new byte[m_iVideoWidth * m_iVideoHeight];
				if (m_pOutYBuffer != null)
				{
					m_pOutUBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
					if (m_pOutUBuffer != null)
					{
						m_pOutVBuffer = new byte[m_iVideoWidth * m_iVideoHeight / 4];
						if (m_pOutVBuffer != null)
						{
							m_iRECFrameList = new ArrayList<FrameAtom>();
							if (m_iRECFrameList != null)
							{
								m_iRECFrameListLock =  new ReentrantLock();
								if (m_iRECFrameListLock != null)
								{
									m_iFrameList = new ArrayList<FrameAtom>();
									if (m_iFrameList!= null)
									{
										m_iFrameListLock = new ReentrantLock();
										if (m_iFrameListLock != null)
										{
											m_iDecodeThread = new Thread(null, VideoDecodeThread, m_strServerAddress + 
												",Channel:" + String.valueOf(m_iVideoChannel) + " Decode Thread");
											if (m_iDecodeThread != null)
											{
												m_iDecodeThread.setPriority(Thread.NORM_PRIORITY);
												m_iDecodeThread.start();
												
												Handler iMessageHandle = m_iMessageHandle;	// ReleaseResource (UI thread) may clear it meanwhile
												if (IsProgressShowing() && iMessageHandle != null)
												{
													// Posted rather than called because this can run off
													// the UI thread.
													iMessageHandle.sendEmptyMessage(MESSAGE_CODE.MESSAGE_CODE_HIDE_PROGRESS);	// send message to HIDE the progress
												}
											}
											else
											{
												bSucceed = false;
											}
										}
										else
										{
											bSucceed = false;
										}
									}
									else
									{
										bSucceed = false;
									}
								}
								else
								{
									bSucceed = false;
								}
							}
							else
							{
								bSucceed = false;
							}
						}
						else
						{
							bSucceed = false;
						}
					}
					else
					{
						bSucceed = false;
					}
				}
				else
				{
					bSucceed = false;
				}
			}
		}
		return bSucceed;
	}
	
	/**
	 * Runs on the Looper thread of m_iMessageHandle; decode-thread events arrive here as messages.
	 */
	void DoHandleMessage(Message msg)
	{
		switch (msg.what)
		{
			case MESSAGE_CODE.MESSAGE_CODE_NO_DISK_SPACE:
			{
				UpdateInformation();
				ShowMessageBox(getContext(), getContext().getString(R.string.MediaPlayer_NoDiskSpace));
			}
			break;
			case MESSAGE_CODE.MESSAGE_CODE_HIDE_PROGRESS:
			{
				HideProgressView(VideoView.this);
				m_bProgressShow = false;
			}
			break;
			case MESSAGE_CODE.MESSAGE_CODE_UPDATE:
			{
				// A server capture deletes any existing server file before writing the new one.
				// The snapshot converts the current YUV planes to RGB at the current video size.
				if (m_bCaptureing > 0)
				{
					String strPath = "";
					if (m_bCaptureing == 1)
					{						
						strPath = StoragePath.CreateCaptureFilePath(m_iVideoChannel, m_strMacAddress);						
					}
					else
					{
						strPath = StoragePath.CreateServerFileName();
						String strServerFile = StoragePath.isServerExist(null);
						if (strServerFile != null)
						{
							File DelFile = new File(strServerFile);
							if (DelFile.exists())
							{
								DelFile.delete();
							}
						}
					}
					if (m_iCodec != null)
					{
						m_iCodec.yuv2rgb(m_iVideoWidth, m_iVideoHeight, m_pOutYBuffer, m_pOutUBuffer, m_pOutVBuffer, strPath);
					}
					m_bCaptureing = -1;
				}
			}
			break;
			default:
			break;
		}
	}

	/**
	 * Collapses to 0x0 and hides the GL view, so UpdateInformation must restore both size and
	 * visibility.
	 */
	public void hideOPGlView() {
		if (m_OPGLayout != null) {
			m_OPGLayout.setLayoutParams(new LayoutParams(0, 0, 0, 0));
			m_OPGLayout.setVisibility(View.INVISIBLE);
		}
		if (mOPGLView != null) {
			mOPGLView.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
			mOPGLView.setVisibility(View.INVISIBLE);
			mOPGLView.invalidate();
		}
	}

	/**
	 * The id is kept so a later SetupLayout recreates the icon with it, but only when the icon
	 * view exists.
	 */
	public void UpdateStatusView(int iResID) {
		if (m_iStatusView != null) {
			m_iStatusView.setImageResource(iResID);
			m_iStatusResID = iResID;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw border
		Paint iPaint = new Paint();
		// Red border when selected, white otherwise.
		iPaint.setColor(m_bSelected ? 0xFFFF0000 : 0xFFFFFFFF);
		iPaint.setStyle(Paint.Style.STROKE);
		iPaint.setStrokeWidth(1f);

		// Minus 1 so the right and bottom lines fall inside the view.
		int iViewWidth = getLayoutParams().width - 1;
		int iViewHeight = getLayoutParams().height - 1;

		// Top Left left to right
		canvas.drawLine(0f, 0f, iViewWidth, 0f, iPaint);

		// Top Right
		// top to bottom
		canvas.drawLine(iViewWidth, 0f, iViewWidth, iViewHeight, iPaint);

		// Bottom right
		// right to left
		canvas.drawLine(iViewWidth, iViewHeight, 0f, iViewHeight, iPaint);

		// Bottom left
		// bottom to top
		canvas.drawLine(0f, iViewHeight, 0f, 0f, iPaint);
	}
	
	/**
	 * Audio frames are discarded unless audio is on and a player exists.
	 */
	public void Server_AudioData(FrameAtom frame)
	{
		if (m_bAudioing)
		{
			m_iAudioHandleLock.lock();
			if (m_AudioHandle == null)
			{
				m_iAudioHandleLock.unlock();
			}
			else
			{
				if (m_AudioHandle != null)
				{
					m_AudioHandle.AddAudioFrame(frame);
				}
				m_iAudioHandleLock.unlock();
			}
		}
	}
	
	public void Server_AudioHeader(int channel,WAVEFORMATEX header)
	{
	}
	
	/**
	 * Frames are discarded until the decode thread is running. In the deferred-init path (DVR4),
	 * the first key frame supplies the size and triggers InitCodec. After that, frames are queued
	 * once m_bNeedKeyFrame has been cleared by a key frame.
	 */
	public void Server_VideoData(FrameAtom frame)
	{
		synchronized(obj)
		{
			if (m_bDecodeThreadRun)
			{
				if (!m_bInitSucceed)
				{
					if (!frame.m_bKeyFrame)
					{
						return;
					}
					if (m_pServerHandle != null && m_pServerHandle.getServerType() == ServerType.ServerType_DVR4)
					{
						m_iVideoWidth = frame.m_iVideoWidth;
						m_iVideoHeight = frame.m_iVideoHeight;
						m_iRecWidth = frame.m_iVideoWidth;
						m_iRecHeight = frame.m_iVideoHeight;
						m_bNeedKeyFrame = true;
					}
					
					m_bInitSucceed = InitCodec();
					if (!m_bInitSucceed)
					{
						return;
					}
				}
				if ((m_bNeedKeyFrame && frame.m_bKeyFrame) || !m_bNeedKeyFrame)
				{
					if (m_iFrameList != null)	
					{
						m_iFrameListLock.lock();
						{
							m_iFrameList.add(frame);
						}
						m_iFrameListLock.unlock();
						m_bNeedKeyFrame = false;
					}
				}
			}
		}
	}
	
	/**
	 * Takes the size from the header, or from GlobalUnit defaults when null. It seeds the live
	 * previous size so the first frame causes no decoder reset. DVR4 marks the thread flag running
	 * and defers codec setup to the first key frame in Server_VideoData; other types initialize
	 * immediately, and the new thread sets the flag again.
	 */
	public void Server_VideoHeader(int channel,BITMAPINFOHEADER header)
	{
		if (header != null)
		{
			m_iVideoWidth = header.biWidth;
			m_iVideoHeight = header.biHeight;
			m_iRecWidth = header.biWidth;
			m_iRecHeight = header.biHeight;
		}
		else
		{
			m_iVideoWidth = GlobalUnit.m_iVideoWidth;
			m_iVideoHeight = GlobalUnit.m_iVideoHeight;
			m_iRecWidth = GlobalUnit.m_iVideoWidth;
			m_iRecHeight = GlobalUnit.m_iVideoHeight;
		}
		m_iLivePreviousWidth = m_iVideoWidth;
		m_iLivePreviousHeight = m_iVideoHeight;
		
		m_bDecodeThreadRun = false;
		// create thread to decode all frames
		if (m_pServerHandle != null && m_pServerHandle.getServerType() == ServerType.ServerType_DVR4)
		{
			m_bInitSucceed = false;
			m_bDecodeThreadRun = true;
		}
		else
		{
			m_bInitSucceed = InitCodec();
			m_bNeedKeyFrame = true;
		}
	}

	public void Server_TalkData(FrameAtom frame)
	{
	}

	public void Server_TalkHeader(WAVEFORMATEX header)
	{
	}
	
	void HandleSingleTapEvent()
	{
		m_iDelegate.VideoViewInterface_SingleTap(VideoView.this);
	}
	
	void HandleDoubleTapEvent()
	{
		m_iDelegate.VideoViewInterface_DoubleTap(VideoView.this);
	}
	
	void HandleLongPressEvent()
	{}
	
	void HandleMoveEvent(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{}
	
	/**
	 * Passes the direction code from onFling together with this view's channel.
	 */
	void HandleFlingEvent(int direction,MotionEvent e)
	{
		m_iDelegate.VideoViewInterface_Fling(direction, m_iVideoChannel, e);
	}
	
	void HandleScaleWithTwoFinger(MotionEvent e)
	{
		m_iDelegate.VideoViewInterface_ScaleWithTwoFinger(e);
	}
	
	// New Server List Methods
	public void setServerBase(NewServerBase iServerBase)
	{
		m_pServerHandle = iServerBase;
	}
	
	public NewServerBase getServerBase()
	{
		return m_pServerHandle;
	}
	
	public void setServerName(String strName)
	{
		m_strServerName = strName;
	}
	
	public String getServerName()
	{
		return m_strServerName;
	}
	
	public void setMacAddress(String strMac)
	{
		m_strMacAddress = strMac;
	}
	
	/**
	 * Used in the decode thread's name.
	 */
	public void setServerAddress(String strAddress)
	{
		m_strServerAddress = strAddress;
	}
	
	public String getServerAddress()
	{
		return m_strServerAddress;
	}

	public boolean getPreMainCodeStream() {
		return m_bPreMainCodeStream;
	}

	public void setPreMainCodeStream(boolean type) {
		m_bPreMainCodeStream = type;
	}
}
