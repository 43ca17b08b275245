/*
 * Limits an Android text field by byte length in the platform default charset, trimming each
 * insertion to its longest prefix that fits.
 */
package com.beldevo.skin;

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
		int nDestCount = getCharLength(dest.toString()) - getCharLength(dest.subSequence(dstart, dend)) ;
		int nNewCount = nMax - nDestCount ;
		int nEnd = start;
		// Grows the prefix one char at a time while its bytes fit the room left after the replaced
		// span.
		while (nEnd < end && getCharLength(source.subSequence(start, nEnd + 1)) <= nNewCount)
			nEnd++;
		// Null keeps the whole input; an empty result rejects it.
		return nNewCount<=0? "" : nEnd>=end? null : source.subSequence(start, nEnd);
	}
	
	int getCharLength(CharSequence soruce)
    {
		return soruce.toString().getBytes().length;
    }
	
}
