// Stand-in device, type 8: a DVR4 recorder (the device that server/dvr4/Server_DVR4 talks to). Device-wide state:
// the Digest-protected /server.js (HttpEngine), the NetPort listener, the sessions logged in, the talk line, motion
// it raises and clears now and then, what it has recorded (every channel since it started) and its clock.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dvr4 extends Recorder {
	static final String REALM = "DVR4 stand-in";
	static final int RECORD_SCHEDULE = 0x02000000, EVENT_MOTION = 0x010000;
	static final int REC_FILE_SIZE = 552, EVENT_SIZE = 92, DEVICE_PARAM_SIZE = 8424;

	final List<Dvr4Session> m_sessions = new ArrayList<Dvr4Session>();
	final List<long[]> m_events = new ArrayList<long[]>();	// motion events {channel, start ms, end ms}
	final Set<String> m_nonces = new HashSet<String>();
	final SecureRandom m_random = new SecureRandom();
	final ZoneId m_zone = ZoneId.systemDefault();
	volatile long m_lMotion;	// channels with motion now
	Dvr4Session m_talker;	// the session holding the talk line
	int m_iStreamID;
	long m_lMotionStart;	// ms the motion now began

	@Override
	void Start() throws IOException {
		Listen("NetPort", s -> new Dvr4Session(this, s).Run());
		StartAlarms();
	}

	// the body of /cgi/server.js once the digest is right
	@Override
	String ServerJs() {
		return "ServerType=8\nNetPort=" + m_ports.get("NetPort") + "\n";
	}

	@Override
	void Http(HttpServer http) {
		http.removeContext("/server.js");
		http.createContext("/server.js", this::Challenge);
		http.createContext("/cgi/server.js", ex -> {
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !Authorized(auth, ex.getRequestURI().getPath())) {
				Challenge(ex);
				return;
			}
			byte[] body = ServerJs().getBytes(StandardCharsets.ISO_8859_1);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
	}

	// 401 whose first header is the challenge: HttpEngine takes header[0]'s elements [0] realm, [1] nonce, [2] qop
	// and cuts qop at its first comma. No body: the JDK server then sends WWW-Authenticate before Date and
	// Transfer-encoding (it writes its headers in hash order).
	void Challenge(HttpExchange ex) throws IOException {
		String nonce = Long.toHexString(m_random.nextLong()) + Long.toHexString(System.currentTimeMillis());
		synchronized (m_nonces) {
			m_nonces.add(nonce);
		}
		ex.getResponseHeaders().set("WWW-Authenticate",
				"Digest realm=\"" + REALM + "\", nonce=\"" + nonce + "\", qop=\"auth,auth-int\"");
		ex.sendResponseHeaders(401, 0);
		ex.close();
	}

	// RFC 2617 with qop=auth: response = MD5(MD5(user:realm:password):nonce:nc:cnonce:qop:MD5(GET:uri))
	boolean Authorized(String auth, String path) {
		Map<String, String> p = new HashMap<String, String>();
		Matcher m = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))").matcher(auth);
		while (m.find())
			p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
		String user = p.get("username"), nonce = p.get("nonce"), uri = p.get("uri");
		boolean known;
		synchronized (m_nonces) {
			known = nonce != null && m_nonces.contains(nonce);
		}
		boolean ok = auth.startsWith("Digest ") && known && Settings().m_strUser.equals(user) && REALM.equals(p.get("realm"))
				&& "auth".equals(p.get("qop")) && uri != null && uri.endsWith(path) && p.get("nc") != null
				&& p.get("cnonce") != null;
		if (ok) {
			String ha1 = Md5(user + ":" + REALM + ":" + Settings().m_strPassword), ha2 = Md5("GET:" + uri);
			ok = Md5(ha1 + ":" + nonce + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2).equals(p.get("response"));
		}
		Log("DVR4 HTTP digest for " + user + " on " + uri + (ok ? ": accepted" : ": refused"));
		return ok;
	}

	static String Md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1)))
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	int Channels() {
		return Math.min(Settings().m_iChannels, 32);
	}

	int DeviceID() {
		return 1;
	}

	String DeviceName() {
		return "DVR4 " + Channels() + "CH";
	}

	// raise motion on one channel after another, clear it a while later
	@Override
	void Alarm(int k, boolean bOn) {
		int ch = k % Channels();
		if (bOn) {
			m_lMotionStart = System.currentTimeMillis();
			m_lMotion = 1L << ch;
		} else {
			m_lMotion = 0;
			synchronized (m_events) {
				m_events.add(new long[] { ch, m_lMotionStart, System.currentTimeMillis() });
			}
		}
		Log("DVR4 motion " + (bOn ? "on" : "off") + " channel " + ch);
		for (Dvr4Session s : Sessions())
			s.SendAlarm();
	}

	List<Dvr4Session> Sessions() {
		return Copy(m_sessions);
	}

	// the device's clock: TVT_LOCAL_TIME (16: y, m, d, h, min, s as u16, us u32) and TVT_DATE_TIME (8: s, us)
	void LocalTime(ByteBuffer b, long ms) {
		LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), m_zone);
		b.putShort((short) t.getYear()).putShort((short) t.getMonthValue()).putShort((short) t.getDayOfMonth());
		b.putShort((short) t.getHour()).putShort((short) t.getMinute()).putShort((short) t.getSecond());
		b.putInt((int) (ms % 1000 * 1000));
	}

	static void DateTime(ByteBuffer b, long ms) {
		b.putInt((int) (ms / 1000)).putInt((int) (ms % 1000 * 1000));
	}

	// TVT_LOCAL_TIME at b's position -> ms
	long LocalTime(ByteBuffer b) {
		LocalDateTime t = LocalDateTime.of(b.getShort(), b.getShort(), b.getShort(), b.getShort(), b.getShort(), b.getShort());
		return t.atZone(m_zone).toInstant().toEpochMilli() + b.getInt() / 1000;
	}

	// DVR4_TVT_DEVICE_PARAM (8424) from the settings
	byte[] DeviceParam() {
		int n = Channels();
		ByteBuffer b = Wire.Buf(DEVICE_PARAM_SIZE);
		// voiceIn, lineIn (live audio), lineOut (talk), localVideoIn, netVideoIn, videoOut (the client's channel count),
		// netVideoOut, sensorIn, relayOut, rs232, rs485, network ports, usb, sd, eSata, hdmi, cvbs, vga
		short[] counts = { 0, (short) n, 1, (short) n, 0, (short) n, 0, 0, 0, 1, 1, 1, 1, 0, 0, 1, 1, 1 };
		for (short c : counts)
			b.putShort(c);
		b.putInt(DeviceID()).put(Mac());
		Wire.Str(b, DeviceName(), 68);
		b.putInt(0);	// video format PAL
		Wire.Str(b, "SN" + String.format("%08d", DeviceID()), 68);
		Wire.Str(b, "4.0.0", 68);
		Wire.Str(b, "20240101", 68);
		Wire.Str(b, "HW1.0", 68);
		Wire.Str(b, "standin kernel 1.0", 68);
		Wire.Str(b, "MCU1.0", 68);
		Wire.Str(b, "English", 64);
		Wire.Str(b, "20240101", 68);
		Wire.Str(b, "stand-in", 68);
		b.putShort((short) 16).putShort((short) n).putShort((short) 0).putShort((short) 0);	// max connections, channels, groups
		return b.array();
	}

	// 46: GET_RECORD as the client writes it (+0 recv, +2 channelNum, +4 start, +20 end, +36 type mask, +40 mask[32])
	// -> one schedule file per channel asked, from when the device started (or the start asked) to now (or the end)
	byte[] SearchFiles(ByteBuffer q) {
		q.position(4);
		long from = LocalTime(q), to = LocalTime(q);
		int types = q.getInt(36);
		long now = System.currentTimeMillis(), begin = Math.max(from, m_device.m_lStartTime), end = Math.min(to, now);
		ByteBuffer r = Wire.Buf(REC_FILE_SIZE * Channels());
		int k = 0;
		for (int ch = 0; ch < Channels(); ch++) {
			if (q.get(40 + ch) == 0 || (types & RECORD_SCHEDULE) == 0 || begin >= end)
				continue;
			r.position(k * REC_FILE_SIZE);
			r.putShort((short) 0).putShort((short) 0).putShort((short) (end == now ? 1 : 0)).putShort((short) 0);
			r.putInt(k).putInt(ch).putInt(0).putInt(RECORD_SCHEDULE).putInt(DeviceID()).putInt(ch).putInt(0);
			LocalTime(r, begin);
			LocalTime(r, end);
			DateTime(r, begin);
			DateTime(r, end);
			Wire.Str(r, "SN" + String.format("%08d", DeviceID()), 68);
			Wire.Str(r, DeviceName(), 68);
			Wire.Str(r, "Camera " + (ch + 1), 68);
			k++;
		}
		Log("DVR4 file search " + from + "-" + to + " types 0x" + Integer.toHexString(types) + ": " + k + " files");
		return java.util.Arrays.copyOf(r.array(), k * REC_FILE_SIZE);
	}

	// 47: GET_EVENT (+0 start, +16 end, +32 type mask, +36 mask[32]) -> TVT_EVENT_INFO (92) per motion raised
	byte[] SearchEvents(ByteBuffer q) {
		q.position(0);
		long from = LocalTime(q), to = LocalTime(q);
		int types = q.getInt(32);
		List<long[]> found = new ArrayList<long[]>();
		synchronized (m_events) {
			for (long[] e : m_events)
				if ((types & EVENT_MOTION) != 0 && q.get(36 + (int) e[0]) != 0 && e[2] >= from && e[1] <= to)
					found.add(e);
		}
		ByteBuffer r = Wire.Buf(EVENT_SIZE * found.size());
		for (long[] e : found) {
			int ch = (int) e[0];
			r.putInt(ch).putInt(EVENT_MOTION);
			LocalTime(r, e[1]);
			LocalTime(r, e[2]);
			DateTime(r, e[1]);
			DateTime(r, e[2]);
			r.putShort((short) 0).putShort((short) 1);
			byte[] rec = new byte[32];
			rec[ch] = 1;
			r.put(rec);
		}
		Log("DVR4 event search " + from + "-" + to + " types 0x" + Integer.toHexString(types) + ": " + found.size() + " events");
		return r.array();
	}

	synchronized int NewStreamID() {
		return ++m_iStreamID;
	}
}
