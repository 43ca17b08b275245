package com.beldevo.net.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

// The first step of logging in: HttpEngine.Download reads /server.js
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
	private static HttpServer Serve(final String strBody) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/server.js", exchange -> {
			byte[] data = strBody.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		});
		server.start();
		return server;
	}

	// Logs in as admin to the server and checks the type and command port that Download read; stops the server
	private static void Reads(HttpServer server, int iType, int iCmdPort) throws Exception {
		try {
			HttpEngine engine = new HttpEngine();
			assertTrue(engine.Download("127.0.0.1:" + server.getAddress().getPort(), "admin", "123456"));
			assertEquals(iType, engine.GetServerType());
			assertEquals(iCmdPort, engine.GetServerCmdPort());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void readsTheTypeAndPortOfADvr() throws Exception {
		Reads(Serve("ServerType=6\nNetPort=6036\n"), 6, 6036);
	}

	@Test
	public void readsTheDataAndCommandPortsOfAPcdvr() throws Exception {
		HttpServer server = Serve("ServerType=4\nDataPort=5050\r\nCmdPort=5051\r\n");
		try {
			HttpEngine engine = new HttpEngine();
			assertTrue(engine.Download("http://127.0.0.1:" + server.getAddress().getPort(), "admin", ""));
			assertEquals(4, engine.GetServerType());
			assertEquals(5050, engine.GetSeverDataPort());
			assertEquals(5051, engine.GetServerCmdPort());
		} finally {
			server.stop(0);
		}
	}

	// A recorder whose /server.js ends its lines with CRLF
	@Test
	public void readsAServerJsWithCrlfLines() throws Exception {
		Reads(Serve("ServerType=6\r\nNetPort=6036\r\n"), 6, 6036);
	}

	// A DVR4 asks for Digest with a single qop and more headers than the challenge
	@Test
	public void answersADigestChallengeWithOneQop() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/server.js", exchange -> {
			exchange.getResponseHeaders().add("Server", "dvr");
			exchange.getResponseHeaders().add("Cache-Control", "no-cache");
			exchange.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"dvr\", nonce=\"abc123\", qop=\"auth\"");
			exchange.sendResponseHeaders(401, -1);
			exchange.close();
		});
		server.createContext("/cgi/server.js", exchange -> {
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			byte[] data = "ServerType=8\nNetPort=6036\n".getBytes("UTF-8");
			boolean ok = auth != null && auth.startsWith("Digest ") && auth.contains("qop=auth,") && auth.contains("nonce=\"abc123\"");
			exchange.sendResponseHeaders(ok ? 200 : 401, ok ? data.length : -1);
			if (ok) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(data);
				}
			}
			exchange.close();
		});
		server.start();
		Reads(server, 8, 6036);
	}

	@Test
	public void failsWhereNothingAnswers() throws Exception {
		int iPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			iPort = socket.getLocalPort();
		}
		assertFalse(new HttpEngine().Download("127.0.0.1:" + iPort, "admin", ""));
	}
}
