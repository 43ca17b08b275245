/*
 * Extends DatePicker; every constructor runs the platform setup and then calls
 * changeDatePickerButtons. That method casts the picker's first child, and that child's first
 * child, to LinearLayout, which throws ClassCastException if another view type sits there.
 */
package com.beldevo.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

public class CustomDatePicker extends DatePicker {
	public CustomDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		changeDatePickerButtons();
	}

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		changeDatePickerButtons();
	}

	public CustomDatePicker(Context context) {
		super(context);
		changeDatePickerButtons();
	}

	public void changeDatePickerButtons() {
		// Reaches the picker row by child position, so it depends on the child order of the
		// platform's DatePicker layout.
		LinearLayout NumberPickerParentp = (LinearLayout) super.getChildAt(0);
		LinearLayout NumberPickerp = (LinearLayout) NumberPickerParentp
				.getChildAt(0);
		for (int i = NumberPickerp.getChildCount(); i > 0; i--) {
		}
	}
}
