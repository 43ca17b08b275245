package com.beldevo.ui;

import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.beldevo.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void showsTheLoginView() throws Exception {
		MainView view = Launcher.Start();
		LoginViewLayout login = view.m_iMainLayout.m_iLoginLayout;
		assertNotNull(login);
		assertNotNull(Ui.Find(login, EditText.class, view.getString(R.string.Login_Text_ServerAddress)));
		assertNotNull(Ui.Find(login, EditText.class, view.getString(R.string.Login_Text_UserName)));
		assertNotNull(Ui.Find(login, EditText.class, view.getString(R.string.Login_Text_Password)));
		assertNotNull(Ui.Find(login, Button.class, view.getString(R.string.Login_Button_Login)));
	}
}
