/*
 * Stand-in for the app's GL renderer of the video windows (com.beldevo.network.GL2JNIView):
 * a plain View that keeps the latest I420 frame given to playVideoData (called off the UI thread)
 * and draws it scaled into itself; clearup drops it.
 */
package com.beldevo.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class GL2JNIView extends View {
	private final Object m_Lock = new Object();
	private byte[] m_pY = null;
	private byte[] m_pU = null;
	private byte[] m_pV = null;
	private int m_iWidth = 0;
	private int m_iHeight = 0;

	public GL2JNIView(Context context) {
		super(context);
	}

	// keeps a copy of the frame (w x h luma, w/2 x h/2 chroma planes) and asks for a redraw
	public void playVideoData(byte[] y, byte[] u, byte[] v, int w, int h) {
		synchronized (m_Lock) {
			m_pY = y.clone();
			m_pU = u.clone();
			m_pV = v.clone();
			m_iWidth = w;
			m_iHeight = h;
		}
		postInvalidate();
	}

	// drops the frame
	public void clearup() {
		synchronized (m_Lock) {
			m_pY = null;
			m_pU = null;
			m_pV = null;
			m_iWidth = 0;
			m_iHeight = 0;
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = null;
		synchronized (m_Lock) {
			if (m_pY != null && m_iWidth > 0 && m_iHeight > 0) {
				bitmap = ToBitmap(m_pY, m_pU, m_pV, m_iWidth, m_iHeight);
			}
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	// I420 (BT.601) to ARGB
	static Bitmap ToBitmap(byte[] y, byte[] u, byte[] v, int w, int h) {
		int[] pixels = new int[w * h];
		int iHalfWidth = w / 2;
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				int Y = (y[j * w + i] & 0xFF) - 16;
				int U = (u[(j / 2) * iHalfWidth + i / 2] & 0xFF) - 128;
				int V = (v[(j / 2) * iHalfWidth + i / 2] & 0xFF) - 128;
				if (Y < 0) {
					Y = 0;
				}
				int r = (1192 * Y + 1634 * V) >> 10;
				int g = (1192 * Y - 833 * V - 400 * U) >> 10;
				int b = (1192 * Y + 2066 * U) >> 10;
				r = r < 0 ? 0 : (r > 255 ? 255 : r);
				g = g < 0 ? 0 : (g > 255 ? 255 : g);
				b = b < 0 ? 0 : (b > 255 ? 255 : b);
				pixels[j * w + i] = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}
}
