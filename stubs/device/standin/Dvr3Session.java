// Stand-in device, type 6: one client connection to the DVR3 recorder (Dvr3): the 64-byte NETDEVICE_TYPE_INFO,
// login, heartbeats, live video/audio, status, PTZ, talk, configuration, information, search and playback.
// Packets both ways: head {0x31313131, iLen} + command {CmdType, cmdID, cmdVer, dataLen} + payload, little-endian.
package standin;

import com.beldevo.network.IPCameraAudioCodec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

class Dvr3Session {
	static final int FRAME_CMD = 0x0A000001;
	static final int HEART_MS = 6000, TICK_MS = 40, AUDIO_SAMPLES = 320, ACK_WINDOW = 8;
	static final int RIGHT_LIVE = 0x40, RIGHT_PTZ = 0x20, RIGHT_TALK = 0x400, RIGHT_CONFIG = 0x100;

	final Dvr3 m_dvr;
	final Socket m_socket;
	final OutputStream m_out;
	String m_strUser;
	int m_iConnectType;
	volatile boolean m_bClosed;

	// live: channel masks asked, per channel encoder, header sent, key frame asked
	long m_lVideoMask, m_lAudioMask;
	final Map<Integer, Media> m_media = new HashMap<Integer, Media>();
	long m_lKeyAsk, m_lAudioHeaderSent;
	long m_lNextVideo;
	long m_lAudioSample;
	int m_iFrameIndex;
	final IPCameraAudioCodec m_codec = new IPCameraAudioCodec();

	// playback: channel, stream id, time now and end (ms), paused, last frame index acked
	int m_iPlayChannel = -1, m_iPlayStream, m_iPlayIndex, m_iPlayAcked;
	long m_lPlayTime, m_lPlayEnd, m_lNextPlay;
	boolean m_bPlayPaused, m_bPlayHeader;
	Media m_playMedia;

	boolean m_bTalking;

	Dvr3Session(Dvr3 dvr, Socket s) throws IOException {
		m_dvr = dvr;
		m_socket = s;
		m_out = s.getOutputStream();
	}

	void Log(String s) {
		m_dvr.Log(s);
	}

	void Run() throws IOException {
		try {
			// NETDEVICE_TYPE_INFO alone; nothing else until the client's login
			ByteBuffer v = Wire.Buf(64);
			v.putInt(Dvr3.HEADFLAG).putInt(6).putInt(120 + Math.min(m_dvr.Channels() / 8, 2)).putInt(4).putInt(1).putInt(1);
			Write(v.array());
			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			while (true) {
				ByteBuffer p = Wire.ReadCommand(in);
				int cmd = p.getInt(0);
				if (m_strUser == null && cmd != 257)
					continue;
				synchronized (this) {
					Command(cmd, Wire.Payload(p));
				}
			}
		} finally {
			m_bClosed = true;
			synchronized (m_dvr.m_sessions) {
				m_dvr.m_sessions.remove(this);
			}
			if (m_strUser != null)
				Log("DVR3 " + m_strUser + " left");
		}
	}

	synchronized void Write(byte[] b) throws IOException {
		m_out.write(b);
		m_out.flush();
	}

	void Send(int cmd, byte[] payload) throws IOException {
		int n = payload == null ? 0 : payload.length;
		ByteBuffer b = Wire.Buf(24 + n);
		b.putInt(Dvr3.HEADFLAG).putInt(16 + n).putInt(cmd).putInt(0).putInt(0).putInt(n);
		if (payload != null)
			b.put(payload);
		Write(b.array());
	}

	// 0x0A000001 + DVR3FRAME_INFO_EX (60) + data
	void SendFrame(int type, boolean key, int ch, int streamID, int index, long timeUs, byte[] data, int len) throws IOException {
		ByteBuffer f = Wire.Buf(60 + len);
		boolean video = type == 1 || type == 3;
		f.putInt(key ? 1 : 0).putInt(type).putInt(len).putInt(video ? Media.WIDTH : 0).putInt(video ? Media.HEIGHT : 0);
		f.putInt(0).putInt(ch).putInt(0).putInt(index).putInt(0).putInt(streamID).putLong(timeUs).putLong(0);
		f.put(data, 0, len);
		Send(FRAME_CMD, f.array());
	}

	void Command(int cmd, ByteBuffer p) throws IOException {
		switch (cmd) {
		case 257:
			Login(p);
			break;
		case 513:
		case 514:
		case 515:
		case 516:
			Live(cmd, p);
			break;
		case 1794: {
			int ch = p.getInt(0), speed = p.getInt(4), type = p.getInt(8), para = p.getInt(12);
			Log("DVR3 PTZ channel " + ch + " command " + type + " speed " + speed + " parameter " + para);
			break;
		}
		case 1800:
			Log("DVR3 PTZ preview (cruise) " + p.capacity() + " bytes" + Dvr3Config.Describe(p.array()));
			Send(p.capacity() > 0 ? 458764 : 458765, null);
			break;
		case 2817:
			m_bTalking = true;
			Log("DVR3 talk start");
			Send(720897, null);
			SendFrame(8, false, 0, 0, 0, Micros(), Media.WaveFormat(6, 8), 18);
			break;
		case 2818: {
			int n = p.getInt(8);
			Log("DVR3 talk data " + n + " bytes");
			if (m_bTalking)
				SendFrame(7, false, 0, 0, 0, Micros(), java.util.Arrays.copyOfRange(p.array(), 60, 60 + n), n);
			break;
		}
		case 2819:
			m_bTalking = false;
			Log("DVR3 talk stop");
			break;
		case 1025:
		case 1026:
		case 1027:
		case 1028:
		case 1029:
		case 3844:
			m_dvr.m_config.Command(this, cmd, p.array());
			break;
		case 1543:
			Send(393223, Network());
			break;
		case 1539:
			Send(393219, Users());
			break;
		case 1281:
			m_dvr.Search(this, p);
			break;
		case 1282:
		case 1283:
		case 1284:
		case 1287:
		case 1291:
			Playback(cmd, p);
			break;
		case 1292:
			Send(327683, Wire.Buf(4).putInt(m_dvr.m_iLastStreamError).array());
			break;
		default:
			Log("DVR3 command " + cmd + " (" + p.capacity() + " bytes) not handled");
		}
	}

	// DVR3LoginStruct: +0 connectType, +8 user[36], +44 password[36]
	void Login(ByteBuffer p) throws IOException {
		Device.Settings st = m_dvr.Settings();
		String user = Wire.Str(Wire.Wrap(p.array(), 8), 36), pass = Wire.Str(Wire.Wrap(p.array(), 44), 36);
		if (!user.equals(st.m_strUser) || !pass.equals(st.m_strPassword)) {
			Log("DVR3 login refused for " + user);
			Send(65538, Wire.Buf(4).putInt(2).array());
			return;
		}
		m_strUser = user;
		m_iConnectType = p.getInt(0);
		Log("DVR3 login " + user + " from " + m_socket.getInetAddress().getHostAddress() + ":" + m_socket.getPort());
		// listed among the users before the reply goes out; status reaches it only after the reply
		synchronized (m_dvr.m_sessions) {
			m_dvr.m_sessions.add(this);
			Send(65537, LoginReply());
		}
		SendStatus();
		Thread t = new Thread(this::Stream, "standin-dvr3-stream");
		t.setDaemon(true);
		t.start();
	}

	// DVR3NET_LOGIN_SUCCESS_REPLY (348)
	byte[] LoginReply() {
		int n = m_dvr.Channels();
		long all = m_dvr.AllChannels();
		ByteBuffer r = Wire.Buf(348);
		r.putInt(m_dvr.Settings().m_iRights);
		for (int i = 0; i < 6; i++)
			r.putLong(all);
		r.put((byte) n).put((byte) n).put((byte) n).put((byte) 1);	// video in, audio in, sensors, relay out
		r.putInt(0x0F);	// display resolutions
		r.put((byte) 1).put((byte) n).put((byte) 0).put((byte) 0);	// video out, net video out, net video in, IVS
		r.put((byte) Dvr3Config.PRESETS).put((byte) Dvr3Config.CRUISES).put((byte) Dvr3Config.CRUISE_POINTS).put((byte) 0);
		r.put((byte) Dvr3Config.USERS).put((byte) 10).put((byte) n).put((byte) 0);	// users, clients, streams, device type
		r.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 0);	// dual stream, audio stream, talk, password check
		r.put((byte) 128).put((byte) 128).put((byte) 128).put((byte) 128);
		r.putShort((short) n).putShort((short) m_dvr.m_config.DeviceID()).putInt(1);	// PAL
		r.position(120);
		r.put(new byte[] { 127, 0, 0, 1 });
		r.put(m_dvr.Mac());
		r.putInt(2024 << 16 | 1 << 8 | 1).putInt(0);
		Wire.Str(r, m_dvr.m_config.DeviceName(), 36);
		Wire.Str(r, "3.0.0", 36);
		Wire.Str(r, "standin kernel 1.0", 64);
		Wire.Str(r, "HW1.0", 36);
		Wire.Str(r, "MCU1.0", 36);
		return r.array();
	}

	// video loss (none), motion, sensor (none), record state (every channel, schedule; motion where it is)
	void SendStatus() {
		long motion = m_dvr.m_lMotion, all = m_dvr.AllChannels();
		int n = m_dvr.Channels();
		try {
			Send(0x09000001, Wire.Buf(12).putInt(n).putLong(0).array());
			Send(0x09000002, Wire.Buf(12).putInt(n).putLong(motion).array());
			Send(0x09000003, Wire.Buf(12).putInt(n).putLong(0).array());
			Send(0x09000004, Wire.Buf(36).putInt(n).putLong(0).putLong(all).putLong(motion).putLong(0).array());
		} catch (IOException e) {
			// the stream thread finds the link closed
		}
	}

	// 513 start, 514 change, 515 stop, 516 key frame: DVR3NET_LIVESTREAM_CTRL_INFO (36)
	void Live(int cmd, ByteBuffer p) {
		long all = m_dvr.AllChannels();
		long video = (p.getLong(4) | p.getLong(12) | p.getLong(20)) & all, audio = p.getLong(28) & all;
		if (cmd == 516) {
			m_lKeyAsk |= video;
			Log("DVR3 key frame asked, channels 0x" + Long.toHexString(video));
			return;
		}
		if (cmd == 515)
			video = audio = 0;
		for (int ch = 0; ch < 64; ch++)
			if ((m_lVideoMask >> ch & 1) != 0 && (video >> ch & 1) == 0)
				m_media.remove(ch);
		m_lAudioHeaderSent &= audio;
		m_lVideoMask = video;
		m_lAudioMask = audio;
		Log("DVR3 live " + cmd + " video 0x" + Long.toHexString(video) + " audio 0x" + Long.toHexString(audio));
		Log("DVR3 live streams main 0x" + Long.toHexString(p.getLong(4) & video) + " sub 0x" + Long.toHexString(p.getLong(12) & video));
	}

	static long Micros() {
		return System.currentTimeMillis() * 1000;
	}

	// the stream thread: heartbeats, live video and audio, playback
	void Stream() {
		long nextHeart = 0;
		try {
			while (!m_bClosed && !m_dvr.m_bStopped) {
				long now = System.currentTimeMillis();
				if (now >= nextHeart) {
					Write(Wire.Buf(8).putInt(Dvr3.HEADFLAG).putInt(0).array());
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
				if ((m_lVideoMask >> ch & 1) == 0)
					continue;
				Media m = m_media.get(ch);
				boolean first = m == null;
				if (first) {
					m = new Media(ch);
					m_media.put(ch, m);
					SendFrame(3, false, ch, 0, 0, Micros(), Media.BitmapInfo(), 40);
				}
				byte[] f = m.Frame(now - m_dvr.m_device.m_lStartTime, first || (m_lKeyAsk >> ch & 1) != 0);
				m_lKeyAsk &= ~(1L << ch);
				SendFrame(1, m.m_bLastKey, ch, 0, m_iFrameIndex++, Micros(), f, f.length);
			}
		}
		long samples = (now - m_dvr.m_device.m_lStartTime) * Media.AUDIO_RATE / 1000;
		if (m_lAudioMask == 0 || samples - m_lAudioSample > 10 * AUDIO_SAMPLES)
			m_lAudioSample = samples;
		while (m_lAudioMask != 0 && m_lAudioSample + AUDIO_SAMPLES <= samples) {
			for (int ch = 0; ch < m_dvr.Channels(); ch++) {
				if ((m_lAudioMask >> ch & 1) == 0)
					continue;
				if ((m_lAudioHeaderSent >> ch & 1) == 0) {
					SendFrame(4, false, ch, 0, 0, Micros(), Media.WaveFormat(6, 8), 18);
					m_lAudioHeaderSent |= 1L << ch;
				}
				byte[] pcm = Media.Tone(ch, m_lAudioSample, AUDIO_SAMPLES);
				byte[] g711 = m_codec.EncodeOneAudio(pcm, pcm.length);
				SendFrame(2, false, ch, 0, 0, Micros(), g711, m_codec.GetEncodeAudioLength());
			}
			m_lAudioSample += AUDIO_SAMPLES;
		}
	}

	// 1282 start, 1283 pause, 1284 resume, 1287 stop, 1291 frame ack: DVR3_NET_DATA_SEARCH (44)
	void Playback(int cmd, ByteBuffer p) {
		int stream = p.getInt(4), from = p.getInt(24), to = p.getInt(28);
		long mask = p.getLong(8);
		switch (cmd) {
		case 1282: {
			int ch = Long.numberOfTrailingZeros(mask);
			int begin = Math.max(from, m_dvr.StartSecond()), end = Math.min(to, Dvr3.Now());
			Log("DVR3 playback start stream " + stream + " channel " + ch + " from " + from + " to " + to);
			if (ch >= m_dvr.Channels() || begin > end) {
				m_dvr.m_iLastStreamError = 1002;
				m_iPlayChannel = -1;
				return;
			}
			m_dvr.m_iLastStreamError = 0;
			m_iPlayChannel = ch;
			m_iPlayStream = stream;
			m_lPlayTime = begin * 1000L;
			m_lPlayEnd = end * 1000L;
			m_iPlayIndex = m_iPlayAcked = 0;
			m_bPlayPaused = m_bPlayHeader = false;
			m_playMedia = new Media(ch);
			break;
		}
		case 1283:
			m_bPlayPaused = true;
			Log("DVR3 playback pause");
			break;
		case 1284:
			m_bPlayPaused = false;
			Log("DVR3 playback resume");
			break;
		case 1287:
			m_iPlayChannel = -1;
			Log("DVR3 playback stop");
			break;
		case 1291:
			m_iPlayAcked = Math.max(m_iPlayAcked, p.getInt(32));
			break;
		}
	}

	void PlayTick(long now) throws IOException {
		if (m_iPlayChannel < 0 || m_bPlayPaused || now < m_lNextPlay || m_iPlayIndex - m_iPlayAcked > ACK_WINDOW)
			return;
		m_lNextPlay = now + 1000 / Media.FPS;
		if (m_lPlayTime > m_lPlayEnd) {
			Log("DVR3 playback end stream " + m_iPlayStream);
			m_iPlayChannel = -1;
			return;
		}
		if (!m_bPlayHeader) {
			SendFrame(3, false, m_iPlayChannel, m_iPlayStream, 0, m_lPlayTime * 1000, Media.BitmapInfo(), 40);
			m_bPlayHeader = true;
		}
		byte[] f = m_playMedia.Frame(m_lPlayTime, m_iPlayIndex == 0);
		SendFrame(1, m_playMedia.m_bLastKey, m_iPlayChannel, m_iPlayStream, ++m_iPlayIndex, m_lPlayTime * 1000, f, f.length);
		m_lPlayTime += 1000 / Media.FPS;
	}

	// NETWORK_STATUS_INFO (40)
	byte[] Network() {
		ByteBuffer b = Wire.Buf(40);
		b.put(new byte[4]).putShort((short) m_dvr.m_device.HttpPort()).putShort((short) (int) m_dvr.m_ports.get("NetPort"));
		b.put(new byte[] { 127, 0, 0, 1 }).put(new byte[] { (byte) 255, 0, 0, 0 }).put(new byte[] { 127, 0, 0, 1 });
		b.put(new byte[] { 127, 0, 0, 1 }).put(new byte[4]).putInt(1).put(m_dvr.Mac());
		return b.array();
	}

	// int count + NET_CLIENT_INFO (48) per user logged in now
	byte[] Users() {
		java.util.List<Dvr3Session> list = m_dvr.Sessions();
		ByteBuffer b = Wire.Buf(4 + 48 * list.size());
		b.putInt(list.size());
		for (Dvr3Session s : list) {
			b.putShort((short) s.m_socket.getPort()).putShort((short) 1).putInt(s.m_iConnectType);
			b.put(s.m_socket.getInetAddress().getAddress());
			Wire.Str(b, s.m_strUser, 36);
		}
		return b.array();
	}
}
