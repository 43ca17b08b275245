package com.beldevo.ui;

import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.beldevo.R;

// The host's part of starting the app (README: the start command): Android starts MainActivity,
// MainActivity starts MainView; this prints the view MainView shows and saves target/screen.png.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static MainView Start() throws IOException {
		AddMedia(RuntimeEnvironment.getApplication());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MainView view = Robolectric.buildActivity(MainView.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	// The host plays the app's sound (MediaPlayer.create(context, R.raw.hifi)): Robolectric's media player is told
	// of it, with the length that its WAVE header gives (data bytes / bytes a second)
	static void AddMedia(Context context) throws IOException {
		byte[] head = new byte[44];
		try (InputStream in = context.getResources().openRawResource(R.raw.hifi)) {
			new DataInputStream(in).readFully(head);
		}
		ByteBuffer wave = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.hifi),
				new ShadowMediaPlayer.MediaInfo((int) (wave.getInt(40) * 1000L / wave.getInt(28)), 0));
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
