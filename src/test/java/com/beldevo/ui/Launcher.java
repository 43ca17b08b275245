package com.beldevo.ui;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The host's part of starting the app (README: the start command): Android starts MainActivity,
// MainActivity starts MainView; this prints the view MainView shows and saves target/screen.png.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static MainView Start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MainView view = Robolectric.buildActivity(MainView.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	@Test
	public void Run() throws Exception {
		MainView view = Start();
		MainViewLayout layout = view.m_iMainLayout;
		System.out.println("MainView shows: "
				+ layout.getChildAt(layout.getChildCount() - 1).getClass().getSimpleName());
		View root = view.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}
}
