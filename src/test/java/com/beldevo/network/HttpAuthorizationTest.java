package com.beldevo.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpAuthorizationTest {
	// The worked example of RFC 2617, section 3.5
	@Test
	public void answersTheDigestOfRfc2617() throws Exception {
		HttpAuthorization auth = new HttpAuthorization();
		auth.SetDigestAuth("/dir/index.html", "Mufasa", "Circle Of Life",
				"dcd98b7102dd2f0e8b11d0f600bfb0c093", "testrealm@host.com", "auth", "md5", "0a4f113b");
		assertEquals("6629fae49393a05397450978507c4ef1", new String(auth.GetResponse(), "UTF-8"));
		assertEquals("0a4f113b", new String(auth.GetCnonce(), "UTF-8"));
		assertEquals(1, auth.GetNonce());
	}
}
