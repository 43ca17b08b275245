package com.beldevo.skin;

public interface UICheckBoxInterface
{
	// a check box was clicked: its view id and its new state
	public void UICheckBoxInterface_Clicked(int iViewID, boolean bCheckState);
}
