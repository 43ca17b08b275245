package com.beldevo.network;

// Stand-in for the H.264 decoder library the app loads (not in the tree): decodes Annex-B H.264
// frames with org.jcodec:jcodec 0.2.5 into I420 planes; yuv2rgb writes the planes as a JPEG file.

import android.graphics.Bitmap;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class H264Decode {
	private H264Decoder m_Decoder = null;

	// 0 = failure
	public int initDecode()
	{
		m_Decoder = new H264Decoder();
		return 1;
	}

	// fills y (w*h), u and v (w*h/4); returns len when a picture came out
	public int decodeOneFrame(byte[] in, int len, int w, int h, byte[] y, byte[] u, byte[] v)
	{
		if (m_Decoder == null)
			return -1;
		Picture iPic;
		try {
			Picture iBuf = Picture.create((w + 15) & ~15, (h + 15) & ~15, ColorSpace.YUV420J);
			iPic = m_Decoder.decodeFrame(ByteBuffer.wrap(in, 0, len), iBuf.getData());
		} catch (RuntimeException e) {
			return -1;
		}
		if (iPic == null || iPic.getCroppedWidth() < w || iPic.getCroppedHeight() < h)
			return -1;
		CopyPlane(iPic, 0, y, w, h);
		CopyPlane(iPic, 1, u, w / 2, h / 2);
		CopyPlane(iPic, 2, v, w / 2, h / 2);
		return len;
	}

	// JCodec keeps samples as value - 128
	private static void CopyPlane(Picture iPic, int iPlane, byte[] out, int w, int h)
	{
		byte[] src = iPic.getData()[iPlane];
		int iStride = iPic.getPlaneWidth(iPlane);
		for (int r = 0; r < h; r++)
			for (int c = 0; c < w; c++)
				out[r * w + c] = (byte) (src[r * iStride + c] + 128);
	}

	// writes the I420 planes as a JPEG at strPath
	public void yuv2rgb(int w, int h, byte[] y, byte[] u, byte[] v, String strPath)
	{
		int[] argb = new int[w * h];
		for (int r = 0; r < h; r++) {
			for (int c = 0; c < w; c++) {
				int Y = y[r * w + c] & 0xFF;
				int U = (u[(r / 2) * (w / 2) + c / 2] & 0xFF) - 128;
				int V = (v[(r / 2) * (w / 2) + c / 2] & 0xFF) - 128;
				int R = Clip(Y + ((91881 * V) >> 16));
				int G = Clip(Y - ((22554 * U + 46802 * V) >> 16));
				int B = Clip(Y + ((116130 * U) >> 16));
				argb[r * w + c] = 0xFF000000 | (R << 16) | (G << 8) | B;
			}
		}
		Bitmap bmp = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
		try {
			FileOutputStream fos = new FileOutputStream(strPath);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bmp.recycle();
	}

	private static int Clip(int x)
	{
		return x < 0 ? 0 : (x > 255 ? 255 : x);
	}

	public void cleanup()
	{
		m_Decoder = null;
	}
}
