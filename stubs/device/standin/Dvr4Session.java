// Stand-in device, type 8: one client connection to the DVR4 recorder (Dvr4): DVR4_TVT_PRE_SEND_DATA, login,
// device parameters, heartbeats, live video/audio, key frames, alarm push, talk, PTZ, clock conversions, network
// and user information, search and playback. Packets both ways: NET_DATA_HEAD {0x31313131, len} + DVR4_TVT_MSG_PACK
// (324) + msgDataLen bytes, usually MSG_DATA_HEAD (24: bufSize, dataLen, subLen, subNum, 2 params) + data.
package standin;

import com.beldevo.network.IPCameraAudioCodec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class Dvr4Session {
	static final int HEADFLAG = 0x31313131;
	static final long PROTOCOL_VER = 4020111110L;
	static final int MSG_PACK = 324, DATA_HEAD = 24, FRAME = 72;
	static final int DATA_STREAM = 0x0F000000, ALARM_SIGNAL = 0x0F000002;
	static final int ACK_OK = 0, ACK_BUSY = 0x0303, ACK_ID_PW_WRONG = 0x0400, ACK_NO_DATA = 0x0409, ACK_PARAM = 0x1000;
	static final int HEART_MS = 6000, TICK_MS = 40, AUDIO_SAMPLES = 320, ACK_WINDOW = 8;
	static final int MAIN = 1, SUB = 2, AUDIO = 4;

	final Dvr4 m_dvr;
	final Socket m_socket;
	final OutputStream m_out;
	String m_strUser;
	byte[] m_clientMac = new byte[8];
	long m_lLoginTime;
	boolean m_bParamSent;
	volatile boolean m_bClosed;

	// live: stream types started per channel (MAIN | SUB | AUDIO), an encoder per channel and type, key frames asked
	final int[] m_streams = new int[32];
	final Map<Integer, Media> m_media = new HashMap<Integer, Media>();
	long m_lKeyAsk;
	long m_lNextVideo, m_lAudioSample;
	int m_iFrameIndex;
	final IPCameraAudioCodec m_codec = new IPCameraAudioCodec();

	// playback: channel, stream id, time now (ms), paused, frames sent and acked
	int m_iPlayChannel = -1, m_iPlayStream, m_iPlayIndex, m_iPlayAcked;
	long m_lPlayTime, m_lNextPlay;
	boolean m_bPlayPaused;
	Media m_playMedia;

	Dvr4Session(Dvr4 dvr, Socket s) throws IOException {
		m_dvr = dvr;
		m_socket = s;
		m_out = s.getOutputStream();
	}

	void Log(String s) {
		m_dvr.Log(s);
	}

	void Run() throws IOException {
		try {
			// DVR4_TVT_PRE_SEND_DATA alone: flag, device type, product type (TVT_PRODUCT_DVR), protocol and config
			// versions, device id, no encryption; the client logs in after it
			ByteBuffer v = Wire.Buf(64);
			v.putInt(0x123456).putInt(0).putInt(0).putInt((int) PROTOCOL_VER).putInt(20110919).putInt(m_dvr.DeviceID());
			Write(v.array());
			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			while (true) {
				ByteBuffer p = Wire.ReadCommand(in);
				int msg = p.getInt(8), n = Math.min(p.getInt(320), p.capacity() - MSG_PACK);
				byte[] payload = Arrays.copyOfRange(p.array(), MSG_PACK, MSG_PACK + n);
				if (m_strUser == null && msg != 4)
					continue;
				synchronized (this) {
					Message(msg, p, Wire.Wrap(payload));
				}
			}
		} finally {
			m_bClosed = true;
			synchronized (m_dvr.m_sessions) {
				m_dvr.m_sessions.remove(this);
			}
			synchronized (m_dvr) {
				if (m_dvr.m_talker == this)
					m_dvr.m_talker = null;
			}
			if (m_strUser != null)
				Log("DVR4 " + m_strUser + " left");
		}
	}

	synchronized void Write(byte[] b) throws IOException {
		m_out.write(b);
		m_out.flush();
	}

	// NET_DATA_HEAD + DVR4_TVT_MSG_PACK {protocol version, type 0, msgID, ackFlag, .., msgDataLen} + payload
	void Send(int msg, int ack, byte[] payload) throws IOException {
		int n = payload == null ? 0 : payload.length;
		ByteBuffer b = Wire.Buf(8 + MSG_PACK + n);
		b.putInt(HEADFLAG).putInt(MSG_PACK + n);
		b.putInt((int) PROTOCOL_VER).putInt(0).putInt(msg).putInt(ack);
		b.position(8 + 320);
		b.putInt(n);
		if (payload != null)
			b.put(payload);
		Write(b.array());
	}

	// MSG_DATA_HEAD {bufSize, dataLen, subLen, subNum} + data
	static byte[] Data(int subLen, int subNum, byte[] data) {
		ByteBuffer b = Wire.Buf(DATA_HEAD + data.length);
		b.putInt(data.length).putInt(data.length).putInt(subLen).putInt(subNum).putInt(0).putInt(0);
		b.put(data);
		return b.array();
	}

	static byte[] Int(int v) {
		return Wire.Buf(4).putInt(v).array();
	}

	// 0x0F000000 + head + DVR4_TVT_DATA_FRAME (72) + data: +16 frameID, +20 streamID, +24 frame {width, height,
	// key, encode type (u16), length, stream type (1-3 video, 4 audio, 5 talk), channel, local time, date time}
	void SendFrame(int type, int ch, int streamID, int index, boolean key, long ms, byte[] data, int len) throws IOException {
		boolean video = type <= 3;
		ByteBuffer f = Wire.Buf(FRAME + len);
		f.putInt(0).putInt(FRAME + len).putInt(m_dvr.DeviceID()).putInt(ch).putInt(index).putInt(streamID);
		f.putShort((short) (video ? Media.WIDTH : 0)).putShort((short) (video ? Media.HEIGHT : 0));
		f.putShort((short) (key ? 1 : 0)).putShort((short) 0).putInt(len).putInt(type).putInt(ch);
		m_dvr.LocalTime(f, ms);
		Dvr4.DateTime(f, ms);
		f.putInt(0);
		f.put(data, 0, len);
		Send(DATA_STREAM, ACK_OK, Data(FRAME + len, 1, f.array()));
	}

	void Message(int msg, ByteBuffer pack, ByteBuffer p) throws IOException {
		switch (msg) {
		case 4:
			Login(pack, p);
			break;
		case 0:
			Send(0, ACK_OK, Data(Dvr4.DEVICE_PARAM_SIZE, 1, m_dvr.DeviceParam()));
			if (!m_bParamSent) {
				m_bParamSent = true;
				Thread t = new Thread(this::Stream, "standin-dvr4-stream");
				t.setDaemon(true);
				t.start();
			}
			break;
		case 35:
		case 36:
			Live(msg, p);
			break;
		case 38:
			for (int ch = 0; ch < m_dvr.Channels(); ch++)
				if (p.get(DATA_HEAD + ch) != 0)
					m_lKeyAsk |= 1L << ch;
			Log("DVR4 key frame asked, channels 0x" + Long.toHexString(m_lKeyAsk));
			Send(38, ACK_OK, null);
			break;
		case 20:
			Talk(true);
			break;
		case 21:
			Talk(false);
			break;
		case DATA_STREAM: {
			int type = p.getInt(DATA_HEAD + 36), n = p.getInt(DATA_HEAD + 32);
			if (type == 5)
				Log("DVR4 talk data " + n + " bytes");
			if (type == 5 && m_dvr.m_talker == this)
				SendFrame(5, 0, 0, 0, false, System.currentTimeMillis(), Arrays.copyOfRange(p.array(), DATA_HEAD + FRAME,
						DATA_HEAD + FRAME + n), n);
			break;
		}
		case 24:
		case 25:
		case 26: {
			int at = DATA_HEAD + 32 * 4;	// TVT_PTZ_CTRL: 32 points {preset, speed, time u16}, cmd, channel, param, speed, pointNum
			Log("DVR4 PTZ " + msg + " channel " + p.getInt(at + 4) + " command " + p.getInt(at) + " parameter "
					+ p.getInt(at + 8) + " speed " + p.getInt(at + 12));
			break;
		}
		case 90: {
			p.position(DATA_HEAD);
			long ms = m_dvr.LocalTime(p);
			ByteBuffer t = Wire.Buf(8);
			Dvr4.DateTime(t, ms);
			Send(90, ACK_OK, Data(8, 1, t.array()));
			break;
		}
		case 91: {
			long ms = p.getInt(DATA_HEAD) * 1000L + p.getInt(DATA_HEAD + 4) / 1000;
			ByteBuffer t = Wire.Buf(16);
			m_dvr.LocalTime(t, ms);
			Send(91, ACK_OK, Data(16, 1, t.array()));
			break;
		}
		case 70:
			Send(70, ACK_OK, Data(NETWORK_SIZE, 1, Network()));
			break;
		case 71: {
			byte[] users = Users();
			Send(71, ACK_OK, Data(USER_SIZE, users.length / USER_SIZE, users));
			break;
		}
		case 46:
		case 47: {
			ByteBuffer q = Wire.Wrap(Arrays.copyOfRange(p.array(), DATA_HEAD, p.capacity()));
			byte[] r = msg == 46 ? m_dvr.SearchFiles(q) : m_dvr.SearchEvents(q);
			int size = msg == 46 ? Dvr4.REC_FILE_SIZE : Dvr4.EVENT_SIZE;
			if (r.length == 0)
				Send(msg, ACK_NO_DATA, null);
			else
				Send(msg, ACK_OK, Data(size, r.length / size, r));
			break;
		}
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 59:
			Playback(msg, p);
			break;
		default:
			Log("DVR4 message " + msg + " (" + p.capacity() + " bytes) not handled");
		}
	}

	// 4: account and password in the MSG_PACK (+216 [68], +284 [36]); payload head + the client's MAC (8)
	void Login(ByteBuffer pack, ByteBuffer p) throws IOException {
		Device.Settings st = m_dvr.Settings();
		String user = Wire.Str(Wire.Wrap(pack.array(), 216), 68), pass = Wire.Str(Wire.Wrap(pack.array(), 284), 36);
		if (!user.equals(st.m_strUser) || !pass.equals(st.m_strPassword)) {
			Log("DVR4 login refused for " + user);
			Send(4, ACK_ID_PW_WRONG, null);
			return;
		}
		m_strUser = user;
		m_lLoginTime = System.currentTimeMillis();
		if (p.capacity() >= DATA_HEAD + 8)
			p.position(DATA_HEAD).get(m_clientMac);
		Log("DVR4 login " + user + " from " + m_socket.getInetAddress().getHostAddress() + ":" + m_socket.getPort());
		Send(4, ACK_OK, null);
		synchronized (m_dvr.m_sessions) {
			m_dvr.m_sessions.add(this);
		}
	}

	// 35 open / 36 close: head + int[32], per channel 1 main, 2 sub, 4 audio; 35 is answered with the types opened
	void Live(int msg, ByteBuffer p) throws IOException {
		int[] opened = new int[32];
		for (int ch = 0; ch < m_dvr.Channels(); ch++) {
			int v = p.getInt(DATA_HEAD + 4 * ch) & (MAIN | SUB | AUDIO);
			if (v == 0)
				continue;
			if (msg == 35) {
				for (int t = MAIN; t <= SUB; t++)
					if ((v & t) != 0 && (m_streams[ch] & t) == 0)
						m_media.put(ch * 4 + t, new Media(ch));
				m_streams[ch] |= v;
				opened[ch] = v;
			} else {
				m_streams[ch] &= ~v;
				for (int t = MAIN; t <= SUB; t++)
					if ((v & t) != 0)
						m_media.remove(ch * 4 + t);
			}
			Log("DVR4 live " + (msg == 35 ? "open" : "close") + " channel " + ch + " types " + v);
		}
		if (msg == 35) {
			ByteBuffer r = Wire.Buf(128);
			for (int v : opened)
				r.putInt(v);
			Send(35, ACK_OK, Data(4, 32, r.array()));
		}
	}

	// 20 start (ack 0, or 771 while another client holds the line), 21 stop
	void Talk(boolean bStart) throws IOException {
		boolean ok;
		synchronized (m_dvr) {
			ok = m_dvr.m_talker == null || m_dvr.m_talker == this;
			if (ok)
				m_dvr.m_talker = bStart ? this : null;
		}
		Log("DVR4 talk " + (bStart ? "start" : "stop") + (ok ? "" : " refused: line busy"));
		if (bStart)
			Send(20, ok ? ACK_OK : ACK_BUSY, null);
	}

	// 0x0F000002: head + DVR4_TVT_ALARM_SIGNAL (sensor, motion, shelter, ivs, video loss [32] each, exception [16])
	void SendAlarm() {
		long motion = m_dvr.m_lMotion;
		byte[] a = new byte[5 * 32 + 16];
		for (int ch = 0; ch < m_dvr.Channels(); ch++)
			a[32 + ch] = (byte) (motion >> ch & 1);
		try {
			Send(ALARM_SIGNAL, ACK_OK, Data(a.length, 1, a));
		} catch (IOException e) {
			// the stream thread finds the link closed
		}
	}

	// 52 start: DVR4_TVT_DOWNLOAD_RECORD (+8 download type, +12 play time, +44 stream type [32]) -> stream id;
	// 53 pause, 54 resume, 55 stop: stream id; 56 frame ack: stream id, frame index; 59 seek: stream id, local time
	void Playback(int msg, ByteBuffer p) throws IOException {
		int d = DATA_HEAD;
		if (msg == 52) {
			int ch = 0;
			while (ch < 32 && p.getInt(d + 44 + 4 * ch) == 0)
				ch++;
			p.position(d + 12);
			long from = m_dvr.LocalTime(p), now = System.currentTimeMillis();
			Log("DVR4 playback start channel " + ch + " from " + from);
			if (p.getInt(d + 8) != 0 || ch >= m_dvr.Channels() || from >= now) {
				Send(52, ACK_PARAM, null);
				return;
			}
			m_iPlayChannel = ch;
			m_iPlayStream = m_dvr.NewStreamID();
			m_lPlayTime = Math.max(from, m_dvr.m_device.m_lStartTime);
			m_iPlayIndex = m_iPlayAcked = 0;
			m_bPlayPaused = false;
			m_playMedia = new Media(ch);
			Send(52, ACK_OK, Data(4, 1, Int(m_iPlayStream)));
			return;
		}
		int stream = p.getInt(d);
		if (m_iPlayChannel < 0 || stream != m_iPlayStream) {
			if (msg != 56)
				Send(msg, ACK_PARAM, null);
			return;
		}
		switch (msg) {
		case 53:
			m_bPlayPaused = true;
			break;
		case 54:
			m_bPlayPaused = false;
			break;
		case 55:
			m_iPlayChannel = -1;
			break;
		case 56:
			m_iPlayAcked = Math.max(m_iPlayAcked, p.getInt(d + 4));
			return;
		case 59:
			p.position(d + 4);
			m_lPlayTime = Math.max(m_dvr.LocalTime(p), m_dvr.m_device.m_lStartTime);
			m_playMedia = new Media(m_iPlayChannel);
			m_iPlayAcked = m_iPlayIndex;
			break;
		}
		Log("DVR4 playback " + msg + " stream " + stream);
		Send(msg, ACK_OK, Data(4, 1, Int(stream)));
	}

	// the stream thread: heartbeats, live video and audio, playback
	void Stream() {
		long nextHeart = System.currentTimeMillis() + HEART_MS;
		try {
			while (!m_bClosed && !m_dvr.m_bStopped) {
				long now = System.currentTimeMillis();
				if (now >= nextHeart) {
					Write(Wire.Buf(8).putInt(HEADFLAG).putInt(0).array());
					nextHeart = now + HEART_MS;
				}
				synchronized (this) {
					LiveTick(now);
					PlayTick(now);
				}
				Thread.sleep(TICK_MS);
			}
		} catch (IOException | InterruptedException e) {
			m_dvr.Close(m_socket);
		}
	}

	void LiveTick(long now) throws IOException {
		if (now >= m_lNextVideo) {
			m_lNextVideo = now + 1000 / Media.FPS;
			for (int ch = 0; ch < m_dvr.Channels(); ch++) {
				for (int t = MAIN; t <= SUB; t++) {
					Media m = m_media.get(ch * 4 + t);
					if (m == null)
						continue;
					byte[] f = m.Frame(now - m_dvr.m_device.m_lStartTime, (m_lKeyAsk >> ch & 1) != 0);
					SendFrame(t, ch, 0, m_iFrameIndex++, m.m_bLastKey, now, f, f.length);
				}
				m_lKeyAsk &= ~(1L << ch);
			}
		}
		boolean audio = false;
		for (int ch = 0; ch < m_dvr.Channels(); ch++)
			audio |= (m_streams[ch] & AUDIO) != 0;
		long samples = (now - m_dvr.m_device.m_lStartTime) * Media.AUDIO_RATE / 1000;
		if (!audio || samples - m_lAudioSample > 10 * AUDIO_SAMPLES)
			m_lAudioSample = samples;
		while (audio && m_lAudioSample + AUDIO_SAMPLES <= samples) {
			for (int ch = 0; ch < m_dvr.Channels(); ch++) {
				if ((m_streams[ch] & AUDIO) == 0)
					continue;
				byte[] pcm = Media.Tone(ch, m_lAudioSample, AUDIO_SAMPLES);
				byte[] g711 = m_codec.DVR4EncodeOneAudio(pcm, pcm.length);
				SendFrame(4, ch, 0, 0, false, now, g711, m_codec.GetEncodeAudioLength());
			}
			m_lAudioSample += AUDIO_SAMPLES;
		}
	}

	// recorded frames at the frame rate, while not paused and not too far ahead of the client's acks, up to now
	void PlayTick(long now) throws IOException {
		if (m_iPlayChannel < 0 || m_bPlayPaused || now < m_lNextPlay || m_iPlayIndex - m_iPlayAcked > ACK_WINDOW)
			return;
		m_lNextPlay = now + 1000 / Media.FPS;
		if (m_lPlayTime > now) {
			Log("DVR4 playback end stream " + m_iPlayStream);
			m_iPlayChannel = -1;
			return;
		}
		byte[] f = m_playMedia.Frame(m_lPlayTime - m_dvr.m_device.m_lStartTime, false);
		SendFrame(MAIN, m_iPlayChannel, m_iPlayStream, ++m_iPlayIndex, m_playMedia.m_bLastKey, m_lPlayTime, f, f.length);
		m_lPlayTime += 1000 / Media.FPS;
	}

	static final int NETWORK_SIZE = 3406, USER_SIZE = 944;

	// DVR4_TVT_NETWORK_STATUS (3406): NTP, HTTP port, data port, NIC count (the first NIC is the one in use),
	// multicast (44), 6 x ethernet (400: MAC, NIC type, IPv4 84, IPv6 168, PPPoE 136), DDNS (914), UPnP (36)
	byte[] Network() {
		ByteBuffer b = Wire.Buf(NETWORK_SIZE);
		b.putShort((short) 0).putShort((short) 0).putShort((short) m_dvr.m_device.HttpPort());
		b.putShort((short) m_dvr.m_device.NetPort()).putInt(1);	// one NIC
		b.position(56);
		b.put(m_dvr.Mac()).putInt(0x20);	// 10/100/1000M auto negotiation
		b.putShort((short) 1).putShort((short) 0);	// IPv4 on, static
		String local = m_socket.getLocalAddress().getHostAddress();
		Wire.Str(b, local, 16);
		Wire.Str(b, "255.0.0.0", 16);
		Wire.Str(b, local, 16);
		Wire.Str(b, local, 16);
		Wire.Str(b, "", 16);
		return b.array();
	}

	// DVR4_TVT_ONLINE_USERS (944) per client logged in now: doing, login time, MAC, address, name, remarks, group
	byte[] Users() {
		java.util.List<Dvr4Session> list = m_dvr.Sessions();
		ByteBuffer b = Wire.Buf(USER_SIZE * list.size());
		for (Dvr4Session s : list) {
			b.putInt(0);
			m_dvr.LocalTime(b, s.m_lLoginTime);
			b.put(s.m_clientMac);
			Wire.Str(b, s.m_socket.getInetAddress().getHostAddress(), 260);
			Wire.Str(b, s.m_strUser, 68);
			Wire.Str(b, "", 260);
			Wire.Str(b, s.m_strUser.equals(m_dvr.Settings().m_strUser) ? "Administrator" : "", 68);
			Wire.Str(b, "", 260);
		}
		return b.array();
	}
}
