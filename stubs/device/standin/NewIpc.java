// Stand-in device, type 7: a NewIPC camera, one channel (the device that server/newipc/Server_NewIPC talks to): the
// 64-byte IPC_NET_DEVICE_TYPE_INFO, login, the supported streams (item 3646), live video (H.264) and G.711 audio,
// key frames, talk (the client's audio comes back to it), motion/sensor status and PTZ.
// Packets both ways: head {0x31313131, iLen} + command {CmdType, cmdID, cmdVer, dataLen} + payload, little-endian.
package standin;

import com.beldevo.network.IPCameraAudioCodec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NewIpc extends Recorder {
	static final int HEADFLAG = 0x31313131, FRAME_CMD = 0x1000C01, PROTOCOL_VER = 3;
	static final int TICK_MS = 40, AUDIO_SAMPLES = 320;
	static final int ITEM_FRAME_RATE = 3646, FRAME_RATE_SIZE = 68;
	static final int MAIN_STREAM = 1, SUB_STREAM = 0x11;	// sub stream of main stream n: n | n << 4

	final List<Session> m_sessions = new ArrayList<Session>();
	volatile int m_iMotion, m_iSensor;	// status now
	volatile Session m_talker;	// the session talking, one at a time

	@Override
	void Start() throws IOException {
		Listen("NetPort", s -> new Session(s).Run());
		StartAlarms();
	}

	@Override
	String ServerJs() {
		return "ServerType=7\nNetPort=" + m_ports.get("NetPort") + "\n";
	}

	// raise motion, then the sensor input, each for a while
	@Override
	void Alarm(int k, boolean bOn) {
		Status(k % 2 == 0 ? 0x1000B01 : 0x1000B02, bOn ? 1 : 0);
		Log("NewIPC " + (k % 2 == 0 ? "motion" : "sensor") + (bOn ? " on" : " off"));
	}

	void Status(int cmd, int status) {
		if (cmd == 0x1000B01)
			m_iMotion = status;
		else
			m_iSensor = status;
		for (Session s : Copy(m_sessions))
			s.SendStatus(cmd, status);
	}

	// one client connection
	class Session {
		final Socket m_socket;
		final OutputStream m_out;
		String m_strUser;
		volatile boolean m_bClosed;

		// live: video stream index asked (0 = none), audio asked, key frame asked
		int m_iStream;
		boolean m_bAudio, m_bKeyAsk;
		Media m_media;
		long m_lNextVideo, m_lAudioSample;
		int m_iFrameIndex, m_iAudioIndex;
		final IPCameraAudioCodec m_codec = new IPCameraAudioCodec();

		Session(Socket s) throws IOException {
			m_socket = s;
			m_out = s.getOutputStream();
		}

		void Run() throws IOException {
			try {
				// IPC_NET_DEVICE_TYPE_INFO: headFlag, device type, product type, protocol, config version, device ID,
				// encryptType 0 (the login strings come in clear), encryptParam
				Write(Wire.Buf(64).putInt(HEADFLAG).putInt(7).putInt(0).putInt(PROTOCOL_VER).putInt(1).putInt(1).array());
				DataInputStream in = new DataInputStream(m_socket.getInputStream());
				while (true) {
					ByteBuffer p = Wire.ReadCommand(in);
					int cmd = p.getInt(0);
					if (m_strUser == null && cmd != 0x101)
						continue;
					synchronized (this) {
						Command(cmd, Wire.Payload(p));
					}
				}
			} finally {
				m_bClosed = true;
				synchronized (m_sessions) {
					m_sessions.remove(this);
					if (m_talker == this)
						m_talker = null;
				}
				if (m_strUser != null)
					Log("NewIPC " + m_strUser + " left");
			}
		}

		synchronized void Write(byte[] b) throws IOException {
			m_out.write(b);
			m_out.flush();
		}

		void Send(int cmd, byte[] payload) throws IOException {
			int n = payload == null ? 0 : payload.length;
			ByteBuffer b = Wire.Buf(24 + n);
			b.putInt(HEADFLAG).putInt(16 + n).putInt(cmd).putInt(0).putInt(0).putInt(n);
			if (payload != null)
				b.put(payload);
			Write(b.array());
		}

		// cmd + IPC_FRAME_INFO (40: type, encodeType, streamIndex, keyFrame, frameIndex, width, height, time,
		// relativeTime, length, pData) + data
		void SendFrame(int cmd, int type, int stream, boolean key, int index, byte[] data, int off, int len) throws IOException {
			ByteBuffer f = Wire.Buf(40 + len);
			long us = System.currentTimeMillis() * 1000;
			f.put((byte) type).put((byte) 0).put((byte) stream).put((byte) (key ? 1 : 0)).putInt(index);
			f.putInt(type == 0 ? Media.WIDTH : 0).putInt(type == 0 ? Media.HEIGHT : 0);
			f.putLong(us).putLong(us - m_device.m_lStartTime * 1000).putInt(len).putInt(0);
			Send(cmd, f.put(data, off, len).array());
		}

		void Command(int cmd, ByteBuffer p) throws IOException {
			switch (cmd) {
			case 0x101:
				Login(p);
				break;
			case 0x407:
				Items(p);
				break;
			case 0x201:
			case 0x202:
				Live(cmd == 0x201, p.get(0), p.get(1) & 0xFF);
				break;
			case 0x203:
				m_bKeyAsk = true;
				Log("NewIPC key frame asked, stream " + (p.get(0) & 0xFF));
				break;
			case 0x602:
				// IPC_NET_PTZ_CTRL {speed, cmdType, cmdPara}
				Log("NewIPC PTZ command type " + p.getInt(4) + " parameter " + p.getInt(8) + " speed " + p.getInt(0));
				break;
			case 0x701:
			case 0x702:
			case 0x703:
				Talk(cmd, p);
				break;
			default:
				Log("NewIPC command 0x" + Integer.toHexString(cmd) + " (" + p.capacity() + " bytes) not handled");
			}
		}

		// IPC_LoginStruct (116): +0 connectType, +4 user[32], +36 password[32], +112 netprotocolver
		void Login(ByteBuffer p) throws IOException {
			Device.Settings st = Settings();
			String user = Wire.Str(Wire.Wrap(p.array(), 4), 32), pass = Wire.Str(Wire.Wrap(p.array(), 36), 32);
			int fail = p.getInt(112) != PROTOCOL_VER ? 1 : !user.equals(st.m_strUser) || !pass.equals(st.m_strPassword) ? 2 : 0;
			if (fail != 0) {
				Log("NewIPC login refused for " + user + " (" + fail + ")");
				Send(0x1000102, Wire.Buf(4).putInt(fail).array());
				return;
			}
			m_strUser = user;
			Log("NewIPC login " + user + " from " + m_socket.getInetAddress().getHostAddress() + ":" + m_socket.getPort());
			Send(0x1000101, LoginReply());
			synchronized (m_sessions) {
				m_sessions.add(this);
			}
			SendStatus(0x1000B01, m_iMotion);
			SendStatus(0x1000B02, m_iSensor);
			Thread t = new Thread(this::Stream, "standin-newipc-stream");
			t.setDaemon(true);
			t.start();
		}

		// IPC_NET_LOGIN_SUCCESS_REPLY (200)
		byte[] LoginReply() {
			ByteBuffer r = Wire.Buf(200);
			r.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);	// config length, PTZ presets, cruises, names
			r.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1);	// PTZ, PAL, sensor in, alarm out
			r.put((byte) 2).put((byte) 0).put((byte) 0);	// streams, snapshot, unused
			r.put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 16).put((byte) 1).putInt(Media.AUDIO_RATE);	// audio
			r.putInt(-1);	// rights
			r.putInt(0x1020300);	// software version 1.2.3 (hex byte pairs, the last one the beta number)
			r.putInt(20240101);	// build date
			r.put(new byte[] { 0x02, 0x00, 0x00, 0x00, 7, 1 });
			Wire.Str(r, "NewIPC stand-in", 34);
			r.putInt(1);	// customer ID, shown as the device ID
			r.put((byte) 128).put((byte) 128).put((byte) 128).put((byte) 128);
			return r.array();
		}

		void SendStatus(int cmd, int status) {
			try {
				Send(cmd, Wire.Buf(8).putInt(0).putInt(status).array());
			} catch (IOException e) {
				// the stream thread finds the link closed
			}
		}

		// 0x407: NCFG_ITEM_HEAD {itemID, num, len, subLen} per item asked -> 0x1000405 + NCFG_BLOCK_HEAD {biSize,
		// ItemNum, netcfgver} + the item heads + the items' data; this camera knows item 3646 (supported streams)
		void Items(ByteBuffer p) throws IOException {
			int asked = p.capacity() / 8, known = 0;
			for (int i = 0; i < asked; i++)
				if (p.getShort(i * 8) == ITEM_FRAME_RATE)
					known++;
			ByteBuffer r = Wire.Buf(12 + known * (8 + 2 * FRAME_RATE_SIZE));
			r.putInt(12).putInt(known).putInt(1);
			for (int i = 0; i < known; i++)
				r.putShort((short) ITEM_FRAME_RATE).putShort((short) 2).putShort((short) (2 * FRAME_RATE_SIZE)).putShort((short) FRAME_RATE_SIZE);
			for (int i = 0; i < known; i++) {
				// IPC_NCFG_INFO_SUPPORT_FRAME_RATE: stream index, resolution mask (2 = CIF), rate, name[16], u16 rates[20]
				for (int stream : new int[] { MAIN_STREAM, SUB_STREAM }) {
					r.putInt(stream).putInt(2).putInt(Media.FPS);
					Wire.Str(r, "CIF", 16);
					r.putShort((short) Media.FPS).put(new byte[38]);
				}
			}
			Log("NewIPC items asked: " + asked + ", answered " + known + " (supported streams)");
			Send(0x1000405, r.array());
		}

		// 0x201 start / 0x202 stop + IPC_NET_REQUEST_STREAM_CTRL {stream type 0 video / 1 audio, stream index}
		void Live(boolean start, int type, int stream) {
			if (type == 1) {
				m_bAudio = start;
			} else {
				m_iStream = start ? stream : 0;
				m_media = null;
			}
			Log("NewIPC live " + (start ? "start " : "stop ") + (type == 1 ? "audio" : "video") + " stream 0x"
					+ Integer.toHexString(stream));
		}

		// 0x701 start (0x1000701 OK, 0x1000702 when another client talks), 0x702 data = IPC_FRAME_INFO + G.711,
		// sent back as 0x1000C03, 0x703 stop
		void Talk(int cmd, ByteBuffer p) throws IOException {
			if (cmd == 0x702) {
				Log("NewIPC talk data " + p.getInt(32) + " bytes");
				if (m_talker == this)
					SendFrame(0x1000C03, 1, 0, true, ++m_iAudioIndex, p.array(), 40, p.getInt(32));
				return;
			}
			boolean ok;
			synchronized (m_sessions) {
				ok = cmd == 0x703 || m_talker == null || m_talker == this;
				if (ok)
					m_talker = cmd == 0x701 ? this : null;
			}
			Log("NewIPC talk " + (cmd == 0x703 ? "stop" : ok ? "start" : "refused, another client talks"));
			if (cmd == 0x701)
				Send(ok ? 0x1000701 : 0x1000702, null);
		}

		// the stream thread: live video and audio
		void Stream() {
			try {
				while (!m_bClosed && !m_bStopped) {
					synchronized (this) {
						LiveTick(System.currentTimeMillis());
					}
					Thread.sleep(TICK_MS);
				}
			} catch (IOException | InterruptedException e) {
				Close(m_socket);
			}
		}

		// frames 0x1000C01: video with frameIndex rising by one (a new stream starts with a key frame), G.711 audio
		void LiveTick(long now) throws IOException {
			long t = now - m_device.m_lStartTime;
			if (m_iStream != 0 && now >= m_lNextVideo) {
				m_lNextVideo = now + 1000 / Media.FPS;
				boolean key = m_media == null || m_bKeyAsk;
				if (m_media == null)
					m_media = new Media(0);
				m_bKeyAsk = false;
				byte[] f = m_media.Frame(t, key);
				SendFrame(FRAME_CMD, 0, m_iStream, m_media.m_bLastKey, ++m_iFrameIndex, f, 0, f.length);
			}
			long samples = t * Media.AUDIO_RATE / 1000;
			if (!m_bAudio || samples - m_lAudioSample > 10 * AUDIO_SAMPLES)
				m_lAudioSample = samples;
			for (; m_bAudio && m_lAudioSample + AUDIO_SAMPLES <= samples; m_lAudioSample += AUDIO_SAMPLES) {
				byte[] pcm = Media.Tone(0, m_lAudioSample, AUDIO_SAMPLES);
				byte[] g711 = m_codec.EncodeOneAudio(pcm, pcm.length);
				SendFrame(FRAME_CMD, 1, 0, true, ++m_iAudioIndex, g711, 0, m_codec.GetEncodeAudioLength());
			}
		}
	}
}
