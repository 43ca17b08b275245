// Stand-in for a recorder on the network (DVR, NVR or IP camera, server types 4 to 8) that the client logs in to:
// these machines have none. It answers GET /server.js over HTTP and the type's own protocol over TCP, on 127.0.0.1 only.
// Start: java standin.Device --type 6 --http-port 0 --user admin --password 123456 --channels 4 --rights 0x7FF (port 0 = a free port).
// Tests: Device d = Device.Start(settings); d.HttpPort(); d.NetPort(); d.Stop();
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Device {
	// Recorder classes by server type (4 PCDVR, 5 DVR2, 6 DVR3, 7 NewIPC, 8 DVR4)
	static final String[] TYPE_CLASS = { null, null, null, null, "Pcdvr", "Dvr2", "Dvr3", "NewIpc", "Dvr4" };

	public static class Settings {
		public int m_iType = 6;
		public int m_iHttpPort = 0;
		public String m_strUser = "admin";
		public String m_strPassword = "123456";
		public int m_iChannels = 4;
		public int m_iRights = 0x7FF;	// DVR3 user rights at login (0x100 = configuration)

		public static Settings Parse(String[] args) {
			Settings s = new Settings();
			for (int i = 0; i + 1 < args.length; i += 2) {
				String v = args[i + 1];
				switch (args[i]) {
				case "--type": s.m_iType = Integer.parseInt(v); break;
				case "--http-port": s.m_iHttpPort = Integer.parseInt(v); break;
				case "--user": s.m_strUser = v; break;
				case "--password": s.m_strPassword = v; break;
				case "--channels": s.m_iChannels = Integer.parseInt(v); break;
				case "--rights": s.m_iRights = Integer.decode(v); break;
				default: throw new IllegalArgumentException("unknown setting " + args[i]);
				}
			}
			return s;
		}
	}

	public final Settings m_settings;
	public final long m_lStartTime = System.currentTimeMillis();
	final Recorder m_recorder;
	HttpServer m_http;
	final List<String> m_log = new ArrayList<String>();

	Device(Settings s) throws ReflectiveOperationException {
		m_settings = s;
		m_recorder = (Recorder) Class.forName("standin." + TYPE_CLASS[s.m_iType]).getDeclaredConstructor().newInstance();
		m_recorder.m_device = this;
	}

	public static Device Start(Settings s) throws IOException {
		Device d;
		try {
			d = new Device(s);
		} catch (ReflectiveOperationException e) {
			throw new IOException("no stand-in for type " + s.m_iType, e);
		}
		d.m_http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), s.m_iHttpPort), 16);
		d.m_http.createContext("/server.js", ex -> {
			byte[] body = d.m_recorder.ServerJs().getBytes(StandardCharsets.ISO_8859_1);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		d.m_recorder.Http(d.m_http);
		d.m_recorder.Start();
		d.m_http.start();
		return d;
	}

	public int HttpPort() {
		return m_http.getAddress().getPort();
	}

	// NetPort (the type's TCP port; type 4: CmdPort)
	public int NetPort() {
		Integer p = m_recorder.m_ports.get("NetPort");
		return p != null ? p : m_recorder.m_ports.get("CmdPort");
	}

	public Map<String, Integer> Ports() {
		return m_recorder.m_ports;
	}

	public Recorder Recorder() {
		return m_recorder;
	}

	// What the device logged so far (commands received), one line each
	public List<String> Log() {
		synchronized (m_log) {
			return new ArrayList<String>(m_log);
		}
	}

	void Log(String s) {
		synchronized (m_log) {
			m_log.add(s);
		}
		System.out.println("[device] " + s);
	}

	// Drops the link: closes the clients' connections, keeps listening
	public void DropConnections() {
		m_recorder.DropConnections();
	}

	public void Stop() {
		m_http.stop(0);
		m_recorder.Stop();
	}

	public static void main(String[] args) throws IOException {
		Device d = Start(Settings.Parse(args));
		System.out.println("Stand-in device type " + d.m_settings.m_iType + " (" + TYPE_CLASS[d.m_settings.m_iType]
				+ ") on 127.0.0.1: HTTP port " + d.HttpPort() + ", " + d.Ports() + ", user " + d.m_settings.m_strUser
				+ ", password " + d.m_settings.m_strPassword + ", " + d.m_settings.m_iChannels + " channels");
	}
}
