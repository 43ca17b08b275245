package com.beldevo.ui;

import android.content.Context;
import android.util.AttributeSet;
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
		LinearLayout ll = (LinearLayout) super.getChildAt(0);
		LinearLayout llFirst = (LinearLayout) ll.getChildAt(0);
		for (int i = llFirst.getChildCount(); i > 0; i--) {
			NumberPicker np = (NumberPicker) llFirst.getChildAt(i - 1);
			np.getLayoutParams().width = 85;
		}
	}

}
