/*
 * Callbacks a UITextView makes on its delegate, passing itself, after single and double taps.
 */
package com.beldevo.ui;

public interface TextViewInterface {
	
	public void TextViewInterface_SingleTap(UITextView iSender);
	public void TextViewInterface_DoubleTap(UITextView iSender);
	

}
