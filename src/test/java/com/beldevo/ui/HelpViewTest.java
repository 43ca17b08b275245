package com.beldevo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.beldevo.R;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class HelpViewTest {
	// The login screen's help button opens the help over it (Close hides it); after logging in, Help on the main bar
	@Test
	public void showsTheHelpInEnglish() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			MainView view = Launcher.Start();
			LoginViewLayout login = view.m_iMainLayout.m_iLoginLayout;
			Ui.Background(login, R.drawable.help_in_login).performClick();
			HelpViewLayout overlay = Ui.Last(login, HelpViewLayout.class);
			assertEquals(View.VISIBLE, overlay.getVisibility());
			assertEquals(Raw(view, R.raw.help_en), Html(overlay));
			Ui.Find(overlay, Button.class, view.getString(R.string.Playback_UI_Close)).performClick();
			assertEquals(View.INVISIBLE, overlay.getVisibility());

			Ui.Login(view, "127.0.0.1:" + device.HttpPort(), "admin", "123456");
			Ui.Idle(() -> view.m_iMainLayout.m_iLiveLayout != null, 30);
			Ui.Find(view.m_iMainLayout, Button.class, view.getString(R.string.MainView_Help)).performClick();
			HelpViewLayout help = view.m_iMainLayout.m_iHelpLayout;
			assertEquals(Raw(view, R.raw.help_en), Html(help));
			assertNull("no Close on the main bar's help", Ui.Find(help, Button.class, view.getString(R.string.Playback_UI_Close)));
		} finally {
			device.Stop();
		}
	}

	// A zh-CN phone gets the Chinese help
	@Test
	public void showsTheHelpInChineseForZhCn() throws Exception {
		Locale old = Locale.getDefault();
		try {
			RuntimeEnvironment.setQualifiers("zh-rCN");
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			MainView view = Launcher.Start();
			LoginViewLayout login = view.m_iMainLayout.m_iLoginLayout;
			Ui.Background(login, R.drawable.help_in_login).performClick();
			assertEquals(Raw(view, R.raw.help_cn), Html(Ui.Last(login, HelpViewLayout.class)));
		} finally {
			Locale.setDefault(old);
		}
	}

	// The html the help's WebView was given
	static String Html(HelpViewLayout help) {
		return shadowOf(Ui.Last(help, WebView.class)).getLastLoadDataWithBaseURL().data;
	}

	static String Raw(MainView view, int iRes) throws Exception {
		try (InputStream in = view.getResources().openRawResource(iRes)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
