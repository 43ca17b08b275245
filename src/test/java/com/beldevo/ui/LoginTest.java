package com.beldevo.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void logsInToADvr3() throws Exception {
		Device device = Ui.StartDevice(6, 4);
		try {
			Ui.LoginTo(device);
		} finally {
			device.Stop();
		}
	}

	@Test
	public void logsInToADvr4() throws Exception {
		Device device = Ui.StartDevice(8, 4);
		try {
			Ui.LoginTo(device);
		} finally {
			device.Stop();
		}
	}
}
