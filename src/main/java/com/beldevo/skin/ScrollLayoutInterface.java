package com.beldevo.skin;

public interface ScrollLayoutInterface
{
	// the ScrollLayout came to rest on page index
	public void ScrollToScreen(int index);
}
