/*
 * Draws a one-day recording timeline: a channel-number column on the left, a 0–24 hour ruler on
 * top, and a grid in which each channel gets an equal horizontal band and each recorded span is a
 * filled rectangle. setData turns seconds of the day into x pixels along the time axis and stores
 * them; SetDataEnd redraws the grid. Touching the grid slides an arrow bitmap, and lifting the
 * finger converts the touch x back into seconds and passes them to the GpsTimeTouched listener.
 * SetupLayout must run after layout params are set and before data, redraws or touches, because it
 * creates the grid and the arrow.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.ui.ViewPositionDefine;

import java.util.ArrayList;

public class LivePlaybackView extends AbsoluteLayout
{
	private LiveTimeLine iLiveTimeView;
	/**
	 * Used as an integer divisor in SetupLayout and in band drawing, so it must be at least 1 or
	 * an ArithmeticException is thrown.
	 */
	private int m_iTotalChannelCount = 0;  //通道总数
	private int m_iChannelWidth;
	/**
	 * Holds spans whose start and end are already pixel x positions, not seconds, so they must be
	 * rebuilt if the view width changes.
	 */
	private ArrayList<LiveRecTime> iDataContent = new ArrayList<LiveRecTime>();  //录像时间段数据
	private ArrayList<LiveRecTime> iDataList = new ArrayList<LiveRecTime>();
	private int m_iWidth;
	private int m_iHeight;
	
	private MoveImageView m_pTimeArrow;
	private GpsTimeTouched iGpsTimeTouched = null;
	private Paint iPaint = new Paint();
	/**
	 * Set by SetLeft; half of it, after integer division, is added to the release x before it
	 * becomes seconds.
	 */
	private int iParentLeft;
	
//-------------------------------------------------------------------------------------------------------------
	
	/**
	 * 
	 * 移动箭头视图,随手指移动
	 *
	 */
	class MoveImageView extends ImageView
	{
		private Bitmap iBitmap;
		/**
		 * Current x offset of the arrow bitmap inside this view; kept from the last accepted
		 * touch.
		 */
		private float iLeft = 0;
				
		public MoveImageView(Context context) 
		{
			super(context);
		}
		
		public void setBitmap(Bitmap bmp)
		{
			iBitmap = bmp;
		}
		
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);		
			if(iBitmap != null)
			{
				canvas.drawBitmap(iBitmap, iLeft, 0, null);
			}
		}
		
		/**
		 * Accepts x only in the range (0, width minus bitmap width], so the arrow never leaves the
		 * view; e.g. width 600 and bitmap 20 ignore x 590 and the arrow stays where it was. It
		 * redraws in either case.
		 */
		public void autoMouse(float x)
		{	
			if(x<=getLayoutParams().width-iBitmap.getWidth() && x>0)
			{
				iLeft = x;
			}
			
			invalidate();
		}
	}
	
	/**
	 * 
	 * 绘制时间线
	 *
	 */
	class LiveTimeLine extends View
	{
		private int iHeight;
		private int iChannel;
		
		public LiveTimeLine(Context context) 
		{
			super(context);
		}
		
		/**
		 * Caches the band area height from the layout params, so it must be called after
		 * setLayoutParams.
		 */
		public void CreateView()
		{
			iHeight = getLayoutParams().height;
			invalidate();
		}
		
		public void setChannelID(int channel)
		{	
			iChannel = channel;  //当前通道
		}
		
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			
			for(int i=0;i<iDataContent.size();i++)
			{
				LiveRecTime time = iDataContent.get(i);			//按通道绘制录像时间段
				// Channel c occupies y from c*h/N to that plus h/N in integer math; e.g. h 320, N
				// 4, channel 2 gives y 160 to 240.
				canvas.drawRect(time.iStartTime, time.channel * iHeight/m_iTotalChannelCount, time.iEndTime, time.channel * iHeight/m_iTotalChannelCount + iHeight/m_iTotalChannelCount, iPaint);
			}
		}
		
		/**
		 * Down and move only slide the arrow; only up reports a time. Returning true keeps the
		 * rest of the gesture coming to this view.
		 */
		public boolean onTouchEvent(MotionEvent event)
		{
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					m_pTimeArrow.autoMouse(event.getX());
					break;
				}
				case MotionEvent.ACTION_MOVE:  
				{
					m_pTimeArrow.autoMouse(event.getX());
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					if(iGpsTimeTouched != null)
					{
						iGpsTimeTouched.OnGpsTimeTouched(HourToMills(event.getX()+0.5f+iParentLeft/2));
					}							
					break;
				}
			}
			return true;
		}
	}
	
	class LiveRecTime
	{
		int channel;
		float iEndTime;
		float iStartTime;
	}
	
//-------------------------------------------------------------------------------------------------------------
	/**
	 * 构造方法
	 */
	public LivePlaybackView(Context context,int iChannelCount) 
	{
		super(context);
		
		iPaint.setAntiAlias(true);
		iPaint.setStyle(Paint.Style.FILL);
		iPaint.setColor(Color.rgb(97, 97, 255));
		
		m_iTotalChannelCount = iChannelCount;  //总通道数量
	}
	
	/**
	 * 视图内部布局 
	 */
	public void SetupLayout()
	{		
		m_iWidth = getLayoutParams().width;
		m_iHeight = getLayoutParams().height;
		m_iChannelWidth = ViewPositionDefine.ComputeXScale(60);				//通道号栏宽度
		
		int iTimeHeight = ViewPositionDefine.ComputeYScale(40);				//视图绘制时间轴距离
		// Example: width 660 and a 60 px channel column give a 600 px axis and ticks 25 px apart.
		int iTimeWidth = m_iWidth-m_iChannelWidth;							//实际绘制时间轴长度
		int iTimeLineWidth = iTimeWidth/24;									//每一条刻度之间的距离
		
		int iTimeArrowHeight = m_iHeight - iTimeHeight;					//实际绘制时间轴高度
		// Trims the grid height to a multiple of the channel count so every band is equal; e.g.
		// 322 px with 4 channels becomes 320.
		iTimeArrowHeight = iTimeArrowHeight - iTimeArrowHeight%m_iTotalChannelCount;
		
		int iTopPosition = 0;
		
		AbsoluteLayout layout = new AbsoluteLayout(getContext());
		layout.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iWidth,iTimeHeight,m_iChannelWidth,iTopPosition));
		layout.setBackgroundColor(Color.WHITE);
		addView(layout);       													//绘制时间轴
		
		// Draws 25 ticks for hours 0 to 24 and labels every fourth. The 24 label is moved left by
		// three quarters of a tick so it stays inside the ruler.
		for(int i=0;i<=24;i++)
		{
			GlobalUnit.getTextView(getContext(), 0, "|", Color.BLACK,GlobalUnit.m_TextSize,Gravity.LEFT|Gravity.CENTER_VERTICAL, null, layout, new AbsoluteLayout.LayoutParams(iTimeLineWidth,iTimeHeight/2,i*iTimeLineWidth,0));
			if(i%4==0)
			{
				if(i==24)
				{
					GlobalUnit.getTextView(getContext(), 0, i+"", Color.BLACK,GlobalUnit.m_SmallTextSize,Gravity.CENTER_VERTICAL, null, layout, new AbsoluteLayout.LayoutParams(iTimeLineWidth*2,iTimeHeight/2,(i-1)*iTimeLineWidth+iTimeLineWidth/4,iTimeHeight/2));		
				}
				else
				{
					GlobalUnit.getTextView(getContext(), 0, i+"", Color.BLACK,GlobalUnit.m_SmallTextSize,Gravity.CENTER_VERTICAL, null, layout, new AbsoluteLayout.LayoutParams(iTimeLineWidth*2,iTimeHeight/2,i*iTimeLineWidth,iTimeHeight/2));		
				}
			}
		}
		
		// Grid top sits below the ruler plus a small gap scaled to screen height; the channel
		// header below subtracts the same amount to sit beside the ruler.
		iTopPosition = iTopPosition + GlobalUnit.m_iScreenHeight*2/800 + iTimeHeight;
		iLiveTimeView = new LiveTimeLine(getContext());								//绘制时间线
		iLiveTimeView.setLayoutParams(new AbsoluteLayout.LayoutParams(iTimeWidth,iTimeArrowHeight,m_iChannelWidth,iTopPosition));
		iLiveTimeView.setChannelID(0);
		iLiveTimeView.CreateView();
		iLiveTimeView.setBackgroundColor(Color.WHITE);
		addView(iLiveTimeView); 
		
		// Above 16 channels the label height is capped at a sixteenth of the grid, and only
		// channel 1, every fourth channel and the last one get a label.
		int iChannelHeight = iTimeArrowHeight/m_iTotalChannelCount;
		if(m_iTotalChannelCount > 16)
		{
			iChannelHeight = iTimeArrowHeight/16;
		}
		
		GlobalUnit.getTextView(getContext(), 0, getContext().getString(R.string.Configure_Channel), Color.WHITE,GlobalUnit.m_TextSize,Gravity.CENTER, null, this, new AbsoluteLayout.LayoutParams(m_iChannelWidth,iTimeHeight,0,iTopPosition-(GlobalUnit.m_iScreenHeight*2/800+iTimeHeight)));
		for(int i=0;i<m_iTotalChannelCount;i++)
		{
			if(m_iTotalChannelCount > 16)
			{
				if(i == 0  ||  (i+1)%4 == 0  ||  i == (m_iTotalChannelCount-1))
				{
					GlobalUnit.getTextView(getContext(), 0, (i+1)+"", Color.WHITE,GlobalUnit.m_SmallTextSize,Gravity.TOP|Gravity.CENTER_HORIZONTAL, null, this, new AbsoluteLayout.LayoutParams(m_iChannelWidth,iChannelHeight,0,(iTimeArrowHeight/m_iTotalChannelCount*i)+iTopPosition-GlobalUnit.m_iScreenHeight*3/800));
				}
			}
			else
			{
				GlobalUnit.getTextView(getContext(), 0, (i+1)+"", Color.WHITE,GlobalUnit.m_TextSize,Gravity.CENTER, null, this, new AbsoluteLayout.LayoutParams(m_iChannelWidth,iChannelHeight,0,(iTimeArrowHeight/m_iTotalChannelCount*i)+iTopPosition));
			}	
			
			ImageView image = new ImageView(getContext() );
			image.setBackgroundColor(Color.BLACK);
			// A 2 px black line marks the top of each channel band.
			image.setLayoutParams(new AbsoluteLayout.LayoutParams(iTimeWidth,2,m_iChannelWidth,(i*iTimeArrowHeight/m_iTotalChannelCount)+iTopPosition));
			addView(image);
		}
		
		
		// The arrow image is stretched vertically to the grid height while its width is kept.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.timearrow);
		Matrix m = new Matrix();  
		m.setScale(1, (float)iTimeArrowHeight/bmp.getHeight());  
		Bitmap b = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
		
		m_pTimeArrow = new MoveImageView(getContext());
		m_pTimeArrow.setLayoutParams(new AbsoluteLayout.LayoutParams(iTimeWidth,iTimeArrowHeight,m_iChannelWidth,iTopPosition));
		m_pTimeArrow.setBitmap(b);
		addView(m_pTimeArrow);
	}
	
//-------------------------------------------------------------------------------------------------------------	
	/**
	 *用户接口函数 
	 */
	
	public void setData(int channel, int iStartTime,int iEndTime)
	{
		if(m_iWidth==0)
		{
			m_iWidth = getLayoutParams().width;
		}
		if(m_iHeight==0)
		{
			m_iHeight = getLayoutParams().height;		
		}
		LiveRecTime time = new LiveRecTime();
		time.channel = channel;
		time.iStartTime = MillsToHour(iStartTime);
		time.iEndTime = MillsToHour(iEndTime);
		iDataContent.add(time);	
	}
	
	/**
	 * Redraws the grid once after a batch of setData calls; needs SetupLayout to have created the
	 * view.
	 */
	public void SetDataEnd()
	{
		iLiveTimeView.invalidate();   //UI强制刷新
	}
	
	/**
	 * Does not redraw; call SetDataEnd afterwards to remove the old spans from the screen.
	 */
	public void ClearData()
	{
		if(iDataContent != null)
		{				
			iDataContent.clear();
		}
	}
	
	//一天内的秒数换算成时间轴横坐标
	private float MillsToHour(int mills)
	{
		// x = axisWidth * seconds / 86400, with negative seconds treated as 0 and no upper clamp;
		// e.g. a 600 px axis puts 43200 s at x 300.
		int n;
		if(mills < 0)
		{
			n = 0;
		}
		else
		{
			n = mills;
		}
		return (m_iWidth-m_iChannelWidth)*n/(24*60*60.0f);
	}
	
	//时间轴横坐标换算成一天内的秒数
	private int HourToMills(float hour)
	{
		// Clamps x to [0, axisWidth] and scales back to seconds; e.g. x 150 on 600 px gives 21600.
		// The right end gives 86399 rather than 86400, so the result stays within the day.
		if(hour < 0)
		{
			hour = 0;
		}
		if(hour > m_iWidth-m_iChannelWidth)
		{
			hour = m_iWidth-m_iChannelWidth;
		}
		int n = (int) (24*60*60.0f*hour/(m_iWidth-m_iChannelWidth));
		if(hour == m_iWidth-m_iChannelWidth)
		{
			n = n - 1;
		}
		return n;
	}
	
	public void SetLeft(int left)
	{
		iParentLeft = left;
	}
	
	public interface GpsTimeTouched
	{
		/**
		 * Receives the touched time as whole seconds since the start of the day.
		 */
		public void OnGpsTimeTouched(int iSeconds);
	} 
	
	public void setGpsTimeTouched(GpsTimeTouched gps)
	{
		iGpsTimeTouched = gps;
	}
	
	public void clearData()
	{
		if(iDataList != null)
		{
			iDataList.clear();
		}
	}
}
