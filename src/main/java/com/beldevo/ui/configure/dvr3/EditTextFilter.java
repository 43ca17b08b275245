package com.beldevo.ui.configure.dvr3;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextFilter implements InputFilter {
	
	private int nMax;
	public EditTextFilter(int nMAX) {
		this.nMax = nMAX;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		int nDestCount = getCharLength(dest.toString()+ source.toString()) ;
		int nNewCount = nMax - nDestCount ;
		return nNewCount<=0? "" : nNewCount>=end-start? null : source.subSequence(start, start+source.length());
	}
	
	int getCharLength(CharSequence soruce)
    {
		return soruce.toString().getBytes().length;
    }
	
}
