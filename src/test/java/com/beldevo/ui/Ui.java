package com.beldevo.ui;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Test support: finds the app's views as a person sees them and lets the main looper run
public class Ui {
	// The view of the given type whose text or hint is strText (first found, depth first)
	public static <T extends View> T Find(View root, Class<T> type, String strText) {
		if (type.isInstance(root) && root instanceof TextView) {
			TextView text = (TextView) root;
			if (strText.equals(String.valueOf(text.getText())) || strText.equals(String.valueOf(text.getHint()))) {
				return type.cast(root);
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = Find(group.getChildAt(i), type, strText);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// Runs the main looper (its clock kept with real time) until the condition holds or the seconds pass
	public static boolean Idle(BooleanSupplier condition, int iSeconds) throws InterruptedException {
		long lEnd = System.currentTimeMillis() + iSeconds * 1000L;
		while (System.currentTimeMillis() < lEnd) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
