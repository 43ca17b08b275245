/*
 * Maps sizes laid out for a 1280 by 800 design onto the real screen. ComputeScale must run first,
 * because both factors start at zero. ComputeSameScale uses the smaller factor, so on 1920 by 1080
 * a value of 100 becomes 135.
 */
package com.beldevo.ui;

public class ViewPositionDefine {

	public static float m_fXScale = 0.0f;
	public static float m_fYScale = 0.0f;

	public static void ComputeScale(int iScreeenWidth, int iScreenHeight) {
		m_fXScale = ((float) iScreeenWidth) / 1280.0f;
		m_fYScale = ((float) iScreenHeight) / 800.0f;
	}

	public static int ComputeXScale(int iWidth) {
		return (int) (iWidth * m_fXScale);
	}

	public static int ComputeYScale(int iHeight) {
		return (int) (iHeight * m_fYScale);
	}

	public static int ComputeSameScale(int iValue) {
		return (m_fXScale > m_fYScale) ? (int) (iValue * m_fYScale)
				: (int) (iValue * m_fXScale);
	}

}
