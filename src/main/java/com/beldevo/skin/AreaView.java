package com.beldevo.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayInputStream;

/*
 * Motion area grid drawn over the live video: gridHeight rows x gridWidth cells, one byte a cell
 * (non-zero = the cell is watched), as MOTION_AREA_INFO.pData (20 rows of 32 bytes) holds them: cell
 * (row, column) at row * 32 + column.
 * A touch toggles the cell under the finger; a drag gives the cells it passes the same state.
 */
public class AreaView extends View
{
	public static final int AREA_ROW_SIZE = 32;
	public static final int AREA_DATA_SIZE = AREA_ROW_SIZE * 20;
	
	private short	m_iGridHeight = 0;
	private short	m_iGridWidth = 0;
	private byte[]	m_pValues = new byte[AREA_DATA_SIZE];
	private byte	m_iDragValue = 1;
	private Paint	m_iPaint = new Paint();
	
	public AreaView(Context context)
	{
		super(context);
	}
	
	public void SetupLayout(short gridHeight, short gridWidth)
	{
		m_iGridHeight = gridHeight;
		m_iGridWidth = gridWidth;
		invalidate();
	}
	
	// reads the cells from the stream
	public void setValues(ByteArrayInputStream bais)
	{
		m_pValues = new byte[AREA_DATA_SIZE];
		bais.read(m_pValues, 0, AREA_DATA_SIZE);
		invalidate();
	}
	
	// the cells, AREA_DATA_SIZE bytes
	public byte[] getValues()
	{
		return m_pValues.clone();
	}
	
	int GetCell(float x, float y)
	{
		if (m_iGridHeight <= 0 || m_iGridWidth <= 0 || getWidth() <= 0 || getHeight() <= 0)
		{
			return -1;
		}
		int iColumn = (int) (x * m_iGridWidth / getWidth());
		int iRow = (int) (y * m_iGridHeight / getHeight());
		int iCell = iRow * AREA_ROW_SIZE + iColumn;
		if (iColumn < 0 || iColumn >= m_iGridWidth || iRow < 0 || iRow >= m_iGridHeight || iCell >= AREA_DATA_SIZE)
		{
			return -1;
		}
		return iCell;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int iCell = GetCell(event.getX(), event.getY());
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (iCell >= 0)
			{
				m_iDragValue = (byte) (m_pValues[iCell] == 0 ? 1 : 0);
				m_pValues[iCell] = m_iDragValue;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (iCell >= 0 && m_pValues[iCell] != m_iDragValue)
			{
				m_pValues[iCell] = m_iDragValue;
				invalidate();
			}
			break;
		}
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (m_iGridHeight <= 0 || m_iGridWidth <= 0)
		{
			return;
		}
		float fCellWidth = (float) getWidth() / m_iGridWidth;
		float fCellHeight = (float) getHeight() / m_iGridHeight;
		
		m_iPaint.setStyle(Paint.Style.FILL);
		m_iPaint.setColor(0x60FF0000);
		for (int r = 0; r < m_iGridHeight; r++)
		{
			for (int c = 0; c < m_iGridWidth; c++)
			{
				int iCell = r * AREA_ROW_SIZE + c;
				if (iCell < AREA_DATA_SIZE && m_pValues[iCell] != 0)
				{
					canvas.drawRect(c * fCellWidth, r * fCellHeight, (c + 1) * fCellWidth, (r + 1) * fCellHeight, m_iPaint);
				}
			}
		}
		
		m_iPaint.setColor(Color.WHITE);
		for (int r = 0; r <= m_iGridHeight; r++)
		{
			canvas.drawLine(0, r * fCellHeight, getWidth(), r * fCellHeight, m_iPaint);
		}
		for (int c = 0; c <= m_iGridWidth; c++)
		{
			canvas.drawLine(c * fCellWidth, 0, c * fCellWidth, getHeight(), m_iPaint);
		}
	}
}
