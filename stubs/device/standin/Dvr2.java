// Stand-in device, type 5: a DVR2 recorder (the device that server/dvr2/Server_DVR2 talks to): the 64-byte preamble,
// login, heartbeats, live video (H.264) and audio (4-bit codes for the G726Decode stand-in), status and PTZ.
// Packets both ways: head {0x31313131, iLen} + command {CmdType, cmdID, cmdVer, dataLen} + payload, little-endian.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dvr2 extends Recorder {
	static final int HEADFLAG = 0x31313131, FRAME_CMD = 0xA00001, PROTOCOL_VER = 3;
	static final int HEART_MS = 6000, TICK_MS = 40, AUDIO_SAMPLES = 320;
	static final int WAVE_G726 = 0x64;

	final List<Session> m_sessions = new ArrayList<Session>();
	volatile int m_iMotion = -1;	// channel with motion now

	@Override
	void Start() throws IOException {
		Listen("NetPort", s -> new Session(s).Run());
		StartAlarms();
	}

	@Override
	String ServerJs() {
		return "ServerType=5\nNetPort=" + m_ports.get("NetPort") + "\n";
	}

	// raise motion on one channel after another, clear it a while later
	@Override
	void Alarm(int k, boolean bOn) {
		int ch = k % Channels();
		m_iMotion = bOn ? ch : -1;
		Log("DVR2 motion " + (bOn ? "on" : "off") + " channel " + ch);
		Status(0x900002, ch, bOn ? 1 : 0);
	}

	void Status(int cmd, int ch, int status) {
		for (Session s : Copy(m_sessions))
			s.SendStatus(cmd, ch, status);
	}

	// one client connection
	class Session {
		final Socket m_socket;
		final OutputStream m_out;
		String m_strUser;
		volatile boolean m_bClosed;

		// live: channel masks asked, per channel encoder (header sent), key frames asked, audio headers sent
		long m_lVideoMask, m_lAudioMask, m_lKeyAsk, m_lAudioHeaderSent;
		final Map<Integer, Media> m_media = new HashMap<Integer, Media>();
		long m_lNextVideo, m_lAudioSample;
		int m_iFrameIndex;

		Session(Socket s) throws IOException {
			m_socket = s;
			m_out = s.getOutputStream();
		}

		void Run() throws IOException {
			try {
				// the client skips the 64-byte preamble, then logs in
				Write(Wire.Buf(64).putInt(HEADFLAG).putInt(5).putInt(PROTOCOL_VER).putInt(Channels()).array());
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
				synchronized (m_sessions) {
					m_sessions.remove(this);
				}
				if (m_strUser != null)
					Log("DVR2 " + m_strUser + " left");
			}
		}

		synchronized void Write(byte[] b) throws IOException {
			m_out.write(b);
			m_out.flush();
		}

		// the client parses a reply only when dataLen != 0: every reply has a payload
		void Send(int cmd, byte[] payload) throws IOException {
			ByteBuffer b = Wire.Buf(24 + payload.length);
			b.putInt(HEADFLAG).putInt(16 + payload.length).putInt(cmd).putInt(0).putInt(0).putInt(payload.length);
			Write(b.put(payload).array());
		}

		// 0xA00001 + FRAME_INFO_EX (60) + data
		void SendFrame(int type, boolean key, int ch, int index, byte[] data) throws IOException {
			ByteBuffer f = Wire.Buf(60 + data.length);
			boolean video = type == 1 || type == 3;
			f.putInt(key ? 1 : 0).putInt(type).putInt(data.length).putInt(video ? Media.WIDTH : 0).putInt(video ? Media.HEIGHT : 0);
			f.putInt(0).putInt(ch).putInt(0).putInt(index).putInt(0).putInt(0).putLong(System.currentTimeMillis() * 1000).putLong(0);
			Send(FRAME_CMD, f.put(data).array());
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
			case 1794:
				// NET_PTZ_CTRL {chnn, speed, cmdType, cmdPara}
				Log("DVR2 PTZ channel " + p.getInt(0) + " command type " + p.getInt(8) + " parameter " + p.getInt(12)
						+ " speed " + p.getInt(4));
				break;
			default:
				Log("DVR2 command " + cmd + " (" + p.capacity() + " bytes) not handled");
			}
		}

		// LoginStruct (116): +0 connectType, +4 user[32], +36 password[32], +112 netprotocolver
		void Login(ByteBuffer p) throws IOException {
			Device.Settings st = Settings();
			String user = Wire.Str(Wire.Wrap(p.array(), 4), 32), pass = Wire.Str(Wire.Wrap(p.array(), 36), 32);
			int fail = p.getInt(112) != PROTOCOL_VER ? 1 : !user.equals(st.m_strUser) || !pass.equals(st.m_strPassword) ? 2 : 0;
			if (fail != 0) {
				Log("DVR2 login refused for " + user + " (" + fail + ")");
				Send(65538, Wire.Buf(4).putInt(fail).array());
				return;
			}
			m_strUser = user;
			Log("DVR2 login " + user + " from " + m_socket.getInetAddress().getHostAddress() + ":" + m_socket.getPort());
			Send(65537, LoginReply());
			synchronized (m_sessions) {
				m_sessions.add(this);
			}
			// video loss none, motion where it is, sensor none, recording on every channel
			int motion = m_iMotion;
			for (int ch = 0; ch < Channels(); ch++) {
				SendStatus(0x900001, ch, 0);
				SendStatus(0x900002, ch, ch == motion ? 1 : 0);
				SendStatus(0x900003, ch, 0);
				SendStatus(0x900004, ch, 1);
			}
			Thread t = new Thread(this::Stream, "standin-dvr2-stream");
			t.setDaemon(true);
			t.start();
		}

		// NET_LOGIN_SUCCESS_REPLY (228); the 24 PAL/NTSC resolution ints (+92) stay 0
		byte[] LoginReply() {
			int n = Channels();
			ByteBuffer r = Wire.Buf(228);
			r.put((byte) 128).put((byte) 128).put((byte) 128).put((byte) 128);	// brightness, hue, saturation, contrast
			r.putInt(1).putInt(n).putInt(n).putInt(1);	// PAL, video inputs, sensors, alarm outputs
			r.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);	// PTZ presets, cruises, names; config length
			r.putInt(1).putInt(1).putInt(0).putInt(-1).putInt(0);	// double stream, audio, talk, rights
			r.putInt(0x20100).putInt(20240101).putInt(1);	// software version, build date, device ID
			r.putLong(AllChannels()).putLong(n);	// channel bits, audio channels
			r.position(188);
			r.put(new byte[] { 0x02, 0x00, 0x00, 0x00, 5, (byte) n });
			Wire.Str(r, "DVR2 stand-in", 34);
			return r.array();
		}

		void SendStatus(int cmd, int ch, int status) {
			try {
				Send(cmd, Wire.Buf(8).putInt(ch).putInt(status).array());
			} catch (IOException e) {
				// the stream thread finds the link closed
			}
		}

		// 513 start, 514 change, 515 stop, 516 key frame: NET_LIVESTREAM_CTRL_INFO (28) {streamID, fast, slow, audio}
		void Live(int cmd, ByteBuffer p) {
			long all = AllChannels();
			long video = (p.getLong(4) | p.getLong(12)) & all, audio = p.getLong(20) & all;
			if (cmd == 516) {
				m_lKeyAsk |= video;
				Log("DVR2 key frame asked, channels 0x" + Long.toHexString(video));
				return;
			}
			if (cmd == 515)
				video = audio = 0;
			for (int ch = 0; ch < 64; ch++)
				if ((video >> ch & 1) == 0)
					m_media.remove(ch);
			m_lAudioHeaderSent &= audio;
			m_lVideoMask = video;
			m_lAudioMask = audio;
			Log("DVR2 live " + cmd + " video 0x" + Long.toHexString(video) + " audio 0x" + Long.toHexString(audio));
		}

		// the stream thread: heartbeats and live video and audio
		void Stream() {
			long nextHeart = 0;
			try {
				while (!m_bClosed && !m_bStopped) {
					long now = System.currentTimeMillis();
					if (now >= nextHeart) {
						Write(Wire.Buf(8).putInt(HEADFLAG).putInt(0).array());
						nextHeart = now + HEART_MS;
					}
					synchronized (this) {
						LiveTick(now);
					}
					Thread.sleep(TICK_MS);
				}
			} catch (IOException | InterruptedException e) {
				Close(m_socket);
			}
		}

		// a channel's video header (BITMAPINFOHEADER) comes before its first frame, a key frame
		void LiveTick(long now) throws IOException {
			long t = now - m_device.m_lStartTime;
			if (now >= m_lNextVideo) {
				m_lNextVideo = now + 1000 / Media.FPS;
				for (int ch = 0; ch < Channels(); ch++) {
					if ((m_lVideoMask >> ch & 1) == 0)
						continue;
					Media m = m_media.get(ch);
					boolean first = m == null;
					if (first) {
						m = new Media(ch);
						m_media.put(ch, m);
						SendFrame(3, false, ch, 0, Media.BitmapInfo());
					}
					byte[] f = m.Frame(t, first || (m_lKeyAsk >> ch & 1) != 0);
					m_lKeyAsk &= ~(1L << ch);
					SendFrame(1, m.m_bLastKey, ch, ++m_iFrameIndex, f);
				}
			}
			long samples = t * Media.AUDIO_RATE / 1000;
			if (m_lAudioMask == 0 || samples - m_lAudioSample > 10 * AUDIO_SAMPLES)
				m_lAudioSample = samples;
			while (m_lAudioMask != 0 && m_lAudioSample + AUDIO_SAMPLES <= samples) {
				for (int ch = 0; ch < Channels(); ch++) {
					if ((m_lAudioMask >> ch & 1) == 0)
						continue;
					if ((m_lAudioHeaderSent >> ch & 1) == 0) {
						SendFrame(4, false, ch, 0, Media.WaveFormat(WAVE_G726, 4));
						m_lAudioHeaderSent |= 1L << ch;
					}
					SendFrame(2, false, ch, 0, Codes(Media.Tone(ch, m_lAudioSample, AUDIO_SAMPLES)));
				}
				m_lAudioSample += AUDIO_SAMPLES;
			}
		}
	}

	// 4-bit codes of 16-bit LE PCM, two a byte, low nibble first: the top 4 bits of each sample (the G726Decode
	// stand-in turns code c back into the sample c << 12)
	static byte[] Codes(byte[] pcm) {
		byte[] out = new byte[pcm.length / 4];
		for (int i = 0; i < out.length * 2; i++) {
			int code = (pcm[2 * i + 1] >> 4) & 0x0F;
			out[i / 2] |= (byte) (code << ((i & 1) * 4));
		}
		return out;
	}
}
