/*
 * Lets the user draw a schedule on a horizontal strip split into COUNTSIZE slots. Dragging paints
 * a span blue to add it; a drag that starts inside an existing span paints white and removes that
 * range instead. Spans are kept as pixel ranges in m_ValideTimeList and mirrored into
 * m_bTimeArray, one boolean per m_iGridWidth pixels. To load a schedule, callers call
 * ClearSchedule, then SetSchelude for each range, then EndSendSchelude, which turns the slots back
 * into spans and repaints them. Strokes are drawn both to the screen canvas and to an off-screen
 * bitmap that keeps earlier strokes between redraws.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ChooseTimePeriodView extends View {

	private float m_RectLeft = 0;
	private float m_RectRight = 0;
	private float m_RectTop = 0;
	private float m_RectBottom = 0;
	private float m_RectWidth = 0;
	private float m_RectHeight = 0;
	/**
	 * Right edge used to clamp drag positions in ACTION_MOVE and ACTION_UP.
	 */
	private float m_Right = 0;
	private Paint m_paint = null;
	private Canvas m_canvas = null;
	private Bitmap m_Bitmap = null;

	/**
	 * Spans in pixel offsets; in add mode they are appended without merging, so overlapping spans
	 * can coexist.
	 */
	private ArrayList<TimeLocation> m_ValideTimeList = new ArrayList<TimeLocation>();
	/**
	 * Chosen on ACTION_DOWN: true adds a span, false removes the dragged range.
	 */
	private boolean m_IsAddTimePeriod = true;
	static final int COUNTSIZE = 1440;

	/**
	 * Set by EndSendSchelude so the next onDraw repaints every stored span; the first move event
	 * clears it.
	 */
	boolean bFirstDraw = false;
	Canvas m_iMoveCanvas = null;
	/**
	 * Neither iLastOffset nor iFirstOffset is read by any method of this class.
	 */
	int iLastOffset = -10;
	int iFirstOffset = 0;
	/**
	 * One flag per slot; slot i covers the pixel offset i * m_iGridWidth.
	 */
	boolean m_bTimeArray[] = new boolean[COUNTSIZE];
	/**
	 * Farthest points the finger reached left and right of the touch-down point, so the stored
	 * span covers the whole swept range even if the finger moves back.
	 */
	float iMinRight;
	float iMaxRight;
	/**
	 * Pixels per slot. Example: right = 720 gives 720 / 1440 = 0.5.
	 */
	float m_iGridWidth;

	// 初始化界面的宽度和长度
	public ChooseTimePeriodView(Context context, int left, int right, int top,
			int bottom) {
		super(context);

		m_RectRight = m_Right = (float) (right);
		m_RectTop = (float) top;
		this.m_RectBottom = (float) bottom;
		m_RectWidth = m_RectRight - m_RectLeft;

		m_iGridWidth = m_RectWidth / 1440;

		m_RectHeight = m_RectBottom - m_RectTop;
		// Bitmap.createBitmap throws IllegalArgumentException if the width or height is not
		// positive.
		m_Bitmap = Bitmap.createBitmap(
				(int) (m_RectRight - m_RectLeft),
				(int) (m_RectBottom - m_RectTop),
				Bitmap.Config.ARGB_8888);

		m_canvas = new Canvas(m_Bitmap);

		this.setBackgroundColor(Color.WHITE);
		m_paint = new Paint();
		m_paint.setStyle(Paint.Style.FILL);
		m_paint.setAntiAlias(true);
		m_paint.setColor(Color.WHITE);

		invalidate();

		if (m_bTimeArray == null) {
			m_bTimeArray = new boolean[COUNTSIZE];
		}

		for (int i = 0; i < m_bTimeArray.length; i++)
			m_bTimeArray[i] = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (m_iMoveCanvas == null)
			m_iMoveCanvas = canvas;

		if (m_paint == null) {
			m_paint = new Paint();
			m_paint.setStyle(Paint.Style.FILL);
			m_paint.setAntiAlias(true);
			m_paint.setColor(Color.WHITE);
		}

		// 临时画板画到真实画板上
		canvas.drawBitmap(m_Bitmap, 0, m_RectTop, m_paint);

		// 画有效时间段
		if (bFirstDraw) {
			float begin, end;

			for (int i = 0; i < m_ValideTimeList.size(); i++) {
				TimeLocation item = m_ValideTimeList.get(i);

				begin = item.iBeginLocation;
				end = item.iEndLocation;

				m_RectLeft = begin;

				m_paint.setColor(Color.WHITE);
				canvas.drawRect(m_RectRight, 0, m_RectLeft, m_RectHeight,
						m_paint);

				m_canvas.drawRect(m_RectRight, 0, m_RectLeft, m_RectHeight,
						m_paint);

				m_RectRight = end;

				m_paint.setColor(Color.BLUE);
				canvas.drawRect(begin, 0, end, m_RectHeight, m_paint);
				m_canvas.drawRect(begin, 0, end, m_RectHeight, m_paint);
			}
		}

		// 画当前选择的区域
		m_canvas.drawRect(m_RectLeft, 0, m_RectRight, m_RectHeight, m_paint);

		canvas.drawRect(m_RectLeft, m_RectTop, m_RectRight, m_RectBottom,
				m_paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// The down point resets both drag extremes; touching inside a stored span switches to
			// removal.
			m_RectLeft = event.getX();
			iMinRight = iMaxRight = m_RectLeft;

			m_IsAddTimePeriod = (GetValiedTime(m_RectLeft)) ? false : true;

			if (m_IsAddTimePeriod) {
				m_paint.setColor(Color.BLUE);
			} else {
				m_paint.setColor(Color.WHITE);
			}

			System.out.println("m_IsAddTimePeriod is " + m_IsAddTimePeriod);

			break;
		case MotionEvent.ACTION_MOVE:

			m_RectRight = event.getX();

			if (m_RectRight > m_Right) {
				m_RectRight = m_Right;
			}

			if (m_RectRight > m_RectLeft) {
				if (m_RectRight > iMaxRight)
					iMaxRight = m_RectRight;
			} else {
				if (m_RectRight < iMinRight)
					iMinRight = m_RectRight;
			}

			// After the first move, only the bitmap keeps the replayed spans; the stored spans are
			// no longer repainted on each frame.
			if (bFirstDraw)
				bFirstDraw = false;
			invalidate();

			break;
		case MotionEvent.ACTION_UP:

			m_RectRight = event.getX();

			if (m_RectRight > m_Right) {
				m_RectRight = m_Right;
			}

			// The final stroke is drawn into the bitmap before the extremes widen the range.
			// Example: down at 100, drag to 40, lift at 80 gives iMinRight 40 and iMaxRight 100,
			// so the span 40 to 100 is stored.
			m_canvas.drawRect(m_RectLeft, 0, m_RectRight, m_RectHeight,
					m_paint);

			if (iMinRight < m_RectLeft) {
				m_RectLeft = iMinRight;
			}

			if (iMaxRight > m_RectRight)
				m_RectRight = iMaxRight;

			SetValideToList(m_RectLeft, m_RectRight);

			break;
		}
		return true;
	}

	/**
	 * True when the offset lies inside any stored span, with both ends included.
	 */
	boolean GetValidTime(float iOffset) {
		int i;
		for (i = 0; i < m_ValideTimeList.size(); i++) {
			TimeLocation item = m_ValideTimeList.get(i);

			if (iOffset >= item.iBeginLocation
					&& iOffset <= item.iEndLocation) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example of removal: span 10 to 90, erase 30 to 50 trims it to 10 to 30 and inserts 50 to 90.
	 * Spans that start inside the erased range and end before its end are dropped, stepping i
	 * back; spans that end past it start again at end.
	 */
	void SetValideToList(float begin, float end) {
		float temp;

		// Swapping makes a right-to-left drag store the same span as a left-to-right one.
		if (begin > end) {
			temp = end;
			end = begin;
			begin = temp;
		}

		if (m_IsAddTimePeriod) {
			TimeLocation time = new TimeLocation();
			time.iBeginLocation = begin;
			time.iEndLocation = end;
			m_ValideTimeList.add(time);
		} else {
			int listSize = m_ValideTimeList.size();

			for (int i = 0; i < listSize; i++) {
				TimeLocation time = m_ValideTimeList.get(i);

				if (time.iBeginLocation < begin) {
					if (time.iEndLocation < begin) {
						continue;
					}

					temp = time.iEndLocation;
					time.iEndLocation = begin;
					m_ValideTimeList.set(i, time);

					if (temp > end) {
						TimeLocation newTime = new TimeLocation();
						newTime.iBeginLocation = end;
						newTime.iEndLocation = temp;
						m_ValideTimeList.add(i, newTime);
					}
				} else if (time.iBeginLocation > end) {
					continue;
				} else {

					if (time.iEndLocation < end) {
						m_ValideTimeList.remove(i);
						listSize--;
						i--;
						continue;
					}

					time.iBeginLocation = end;
					m_ValideTimeList.set(i, time);
				}
			}
		}
		// Rebuilds every slot flag after each change, so the slots always follow the span list.
		TransToBooArray();
		return;
	}

	/**
	 * Marks slot i when its left pixel offset lies in any span; the cost grows with slots times
	 * spans, and the elapsed time is logged.
	 */
	void TransToBooArray() {
		long creatTime = System.currentTimeMillis();
		for (int i = 0; i < m_bTimeArray.length; i++) {
			m_bTimeArray[i] = GetValidTime(i * m_iGridWidth);
		}
		Log.e("ChooseTimePeriodView ",
				"TransToBooArray used time is "
						+ (System.currentTimeMillis() - creatTime));
		return;
	}

	boolean GetValiedTime(float iOffset) {

		for (int i = 0; i < m_ValideTimeList.size(); i++) {
			TimeLocation item = m_ValideTimeList.get(i);
			float begin = item.iBeginLocation;
			float end = item.iEndLocation;
			if (iOffset >= begin && iOffset <= end)
				return true;
		}
		return false;
	}

	// 已部署
	public boolean GetSchelude(int iMin) {
		// Throws ArrayIndexOutOfBoundsException for slots outside 0 to COUNTSIZE - 1.
		return m_bTimeArray[iMin];
	}

	// 设置部署
	public void SetSchelude(int iBeginTime, int iEndTime) {
		// Marks slots from iBeginTime up to iEndTime - 1, so (60, 120) sets 60 through 119;
		// iBeginTime is set even when iEndTime is not greater.
		m_bTimeArray[iBeginTime] = true;
		for (int i = iBeginTime + 1; i < iEndTime; i++)
			m_bTimeArray[i] = true;
	}

	/**
	 * Appends one span per run of true slots without clearing the list. A run closes at its first
	 * false slot, or at the last slot if it is still true. Example: grid 0.5 and slots 60 to 119
	 * true give the span 30.0 to 60.0.
	 */
	void TransTimeToPoint() // 时间段转化为点
	{
		boolean bFirst = true;
		int iBeginTime = 0;
		for (int i = 0; i < m_bTimeArray.length; i++) // COUNTSIZE个数
		{
			if (bFirst == true) // 寻找上升沿
			{
				if (m_bTimeArray[i] == true)
				{
					bFirst = false;
					iBeginTime = i;
				}
			} else {
				if( i == (m_bTimeArray.length - 1) )
				{
					if( m_bTimeArray[i] == true )
					{
						TimeLocation item = new TimeLocation();
						item.iBeginLocation = (iBeginTime * m_iGridWidth);
						item.iEndLocation = (i * m_iGridWidth);
						m_ValideTimeList.add(item);
						bFirst = true;
						continue;
					}
				}
				
				if (m_bTimeArray[i] == false) // 下降沿
				{
					TimeLocation item = new TimeLocation();
					item.iBeginLocation = (iBeginTime * m_iGridWidth);
					item.iEndLocation = (i * m_iGridWidth);
					m_ValideTimeList.add(item);
					bFirst = true;
				}
			}
		}
	}

	public void ClearSchedule()
	{
		// Resets the selection to the full width in white and replaces the bitmap, so the next
		// draw wipes earlier strokes.
		m_ValideTimeList.clear();
		m_paint.setColor(Color.WHITE);
		m_RectLeft = 0;
		m_RectRight = m_RectWidth;
		if (m_Bitmap != null) {
			m_Bitmap.recycle();
			m_Bitmap = Bitmap.createBitmap(
					(int) (m_RectRight - m_RectLeft),
					(int) (m_RectBottom - m_RectTop),
					Bitmap.Config.ARGB_8888);
			m_canvas = new Canvas(m_Bitmap);
		}

		for (int i = 0; i < m_bTimeArray.length; i++)
			m_bTimeArray[i] = false;

		invalidate();
	}

	public void EndSendSchelude()
	{
		// Rebuilds spans from the slot flags set by SetSchelude and repaints only when at least
		// one span exists.
		TransTimeToPoint();

		if (m_ValideTimeList.size() > 0) {
			m_paint.setColor(Color.BLUE);// 重新画出上步修改
			bFirstDraw = true;// 第一次画第二个视图
			invalidate();// send repaint request.
		}
	}

	/**
	 * Pixel offsets of one span; SetValideToList stores begin no greater than end.
	 */
	class TimeLocation {
		float iBeginLocation; // 起始值
		float iEndLocation; // 结束值
	}
}
