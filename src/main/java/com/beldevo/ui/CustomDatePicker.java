/*
 * Extends the platform date picker and, once each constructor's superclass setup is done, sets the
 * width of the number wheels in its first nested row. If the layout is not nested as expected,
 * nothing changes.
 */
package com.beldevo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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

	// Sets a fixed width on each NumberPicker inside the picker's first layout row.
	public void changeDatePickerButtons() {
		// Only the first child and that child's own first child are checked, so wheels in any
		// other row keep their widths.
		View root = super.getChildAt(0);
		if (!(root instanceof LinearLayout)) {
			return;
		}
		LinearLayout ll = (LinearLayout) root;
		View first = ll.getChildAt(0);
		if (!(first instanceof LinearLayout)) {
			return;
		}
		LinearLayout llFirst = (LinearLayout) first;
		for (int i = llFirst.getChildCount(); i > 0; i--) {
			View child = llFirst.getChildAt(i - 1);
			if (child instanceof NumberPicker && child.getLayoutParams() != null) {
				NumberPicker np = (NumberPicker) child;
				// Layout widths are in pixels, so this width does not scale with screen density.
				np.getLayoutParams().width = 85;
			}
		}
	}

}
