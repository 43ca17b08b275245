// Stand-in device, type 4: a PCDVR card (the PC recorder that server/pcdvr/Server_PCDVR and Server_PCDVR_Data talk to).
// CmdPort: a 64-byte version block, login (48 or refusal 58), channel states (5064..5080, motion raised now and then),
// PTZ (5071, logged). DataPort: one link per channel: BITMAPINFOHEADER, WAVEFORMATEX, then I and P frames and, while
// audio is on (5090), raw 8-bit PCM; frames and audio end in an 8-byte timestamp (us). Packets both ways:
// NewCard_PackDataHeader {"TVTN", cmd, len, reserve} + len bytes, little-endian; command link payloads start with a pad byte.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Pcdvr extends Recorder {
	static final int FLAG = 0x4E545654;	// "TVTN"
	static final int COMMAND_ID = 10086;
	static final int ERROR_PASSWORD = 2;	// the client shows "user name or password wrong"

	final List<OutputStream> m_logins = new ArrayList<OutputStream>();	// command links logged in
	volatile long m_lMotion;	// channels with motion now

	@Override
	void Start() throws IOException {
		Listen("DataPort", s -> new DataLink(s).Run());
		Listen("CmdPort", this::Command);
		StartAlarms();
	}

	// HttpEngine reads ServerType up to "\n", the ports up to "\r\n"
	@Override
	String ServerJs() {
		return "ServerType=4\nDataPort=" + m_ports.get("DataPort") + "\r\nCmdPort=" + m_ports.get("CmdPort") + "\r\n";
	}

	static void Write(OutputStream out, byte[] b) throws IOException {
		synchronized (out) {
			out.write(b);
			out.flush();
		}
	}

	// header + payload (command link payloads carry their pad byte already)
	static void Send(OutputStream out, int cmd, int reserve, byte[] payload) throws IOException {
		ByteBuffer b = Wire.Buf(16 + payload.length);
		b.putInt(FLAG).putInt(cmd).putInt(payload.length).putInt(reserve).put(payload);
		Write(out, b.array());
	}

	// {cmd, len, reserve} of the next packet
	static int[] Head(DataInputStream in) throws IOException {
		ByteBuffer h = Wire.Wrap(Wire.Read(in, 16));
		if (h.getInt(0) != FLAG)
			throw new IOException("bad head");
		return new int[] { h.getInt(4), h.getInt(8), h.getInt(12) };
	}

	// the command link
	void Command(Socket s) throws IOException {
		OutputStream out = s.getOutputStream();
		Write(out, Wire.Buf(64).putInt(Settings().m_iType).putInt(Channels()).array());
		DataInputStream in = new DataInputStream(s.getInputStream());
		String user = null;
		try {
			while (true) {
				int[] h = Head(in);
				ByteBuffer p = Wire.Wrap(Wire.Read(in, h[1]));
				if (h[0] == 0) {
					Log("PCDVR command link, id " + p.getInt(1));
				} else if (h[0] == 48) {
					user = Login(out, p);
				} else if (user == null) {
					Log("PCDVR command " + h[0] + " before login, ignored");
				} else if (h[0] == 5071) {
					// byte channel, then NewCard_PTZCMD {channel u16, cmd u16, preset u16}
					Log("PCDVR PTZ channel " + p.getShort(1) + " command " + p.getShort(3) + " preset " + p.getShort(5));
				} else {
					Log("PCDVR command " + h[0] + " (" + h[1] + " bytes) not handled");
				}
			}
		} finally {
			synchronized (m_logins) {
				m_logins.remove(out);
			}
			if (user != null)
				Log("PCDVR " + user + " left");
		}
	}

	// pad + NewCard_UserInfor {user[50], password[50], connectType, clientVersion}: 48 + NewCard_LoginInfor, or 58 + error
	String Login(OutputStream out, ByteBuffer p) throws IOException {
		Device.Settings st = Settings();
		String user = Wire.Str(Wire.Wrap(p.array(), 1), 50), pass = Wire.Str(Wire.Wrap(p.array(), 51), 50);
		if (!user.equals(st.m_strUser) || !pass.equals(st.m_strPassword)) {
			Log("PCDVR login refused for " + user);
			Send(out, 58, 0, Wire.Buf(5).put((byte) 0).putInt(ERROR_PASSWORD).array());
			return null;
		}
		Log("PCDVR login " + user + ", connect type " + p.getInt(101));
		Send(out, 48, 0, LoginInfor());
		synchronized (m_logins) {
			m_logins.add(out);
		}
		SendStates(out);
		return user;
	}

	// pad + NewCard_LoginInfor (188) as the client reads it
	byte[] LoginInfor() {
		int n = Channels();
		ByteBuffer r = Wire.Buf(1 + 188);
		r.put((byte) 0);
		r.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 1);	// playback, record control, two-way audio, PAL
		r.putInt(100).putInt(20240101);	// software version, build date
		r.putInt(n).putInt(0).putInt((int) AllChannels()).putInt(0);	// video inputs, audio channel, audio mask, sensors
		r.putInt(n);	// alarm outputs: the client takes them for the audio channel count
		for (int i = 0; i < 64; i++)
			r.put((byte) (AllChannels() >> (8 * i)));	// PTZ on every channel
		r.position(1 + 120);
		r.putInt(0x3F).putInt(16).putInt(12).putInt(Media.WIDTH).putInt(Media.HEIGHT);	// rights, grid, resolution
		r.position(1 + 168);
		r.put(new byte[] { 0x02, 0x00, 0x00, 0x00, (byte) Settings().m_iType, (byte) n });	// MAC
		r.position(1 + 176);	// 2 bytes of alignment after the MAC
		r.putInt(0).putInt(1);	// tool functions, product type (PC)
		return r.array();
	}

	// pad + CARDSTATE (64 bytes, byte i is 1 for channel i)
	static byte[] CardState(long mask) {
		byte[] b = new byte[1 + 64];
		for (int i = 0; i < 64; i++)
			b[1 + i] = (byte) (mask >> i & 1);
		return b;
	}

	// as the client reads them: 5064 video loss (none), 5065 switch, 5069 schedule record (every channel), 5070 manual
	// record, 5079 motion, 5080 sensor
	void SendStates(OutputStream out) throws IOException {
		long[][] states = { { 5064, 0 }, { 5065, 0 }, { 5069, AllChannels() }, { 5070, 0 }, { 5079, m_lMotion }, { 5080, 0 } };
		for (long[] st : states)
			Send(out, (int) st[0], 0, CardState(st[1]));
	}

	// raise motion on one channel after another, clear it a while later; tell every link logged in
	@Override
	void Alarm(int k, boolean bOn) {
		int ch = k % Channels();
		m_lMotion = bOn ? 1L << ch : 0;
		Log("PCDVR motion " + (bOn ? "on" : "off") + " channel " + ch);
		for (OutputStream out : Copy(m_logins)) {
			try {
				Send(out, 5079, 0, CardState(m_lMotion));
			} catch (IOException e) {
				// the link's own thread finds it closed
			}
		}
	}

	// one data link: a channel's video and audio
	class DataLink {
		final Socket m_socket;
		final OutputStream m_out;
		int m_iChannel = -1;
		volatile boolean m_bKey, m_bAudio;

		DataLink(Socket s) throws IOException {
			m_socket = s;
			m_out = s.getOutputStream();
		}

		void Run() throws IOException {
			DataInputStream in = new DataInputStream(m_socket.getInputStream());
			while (true) {
				int[] h;
				try {
					h = Head(in);
				} catch (IOException e) {
					Log("PCDVR data link channel " + m_iChannel + " closed");
					throw e;
				}
				ByteBuffer p = Wire.Wrap(Wire.Read(in, h[1]));
				if (h[0] == 0) {
					Log("PCDVR data link, id " + p.getInt(0));
				} else if (h[0] == 39 && m_iChannel < 0) {
					// NewCard_avCheackInfor {imageType, chn + 3 pad, connettype}
					int ch = p.get(4);
					Log("PCDVR data link channel " + ch + ", image type " + p.getInt(0) + ", connect type " + p.getInt(8));
					if (ch < 0 || ch >= Channels())
						return;
					m_iChannel = ch;
					Thread t = new Thread(this::Stream, "standin-pcdvr-data");
					t.setDaemon(true);
					t.start();
				} else if (h[0] == 5075) {
					m_bKey = true;
					Log("PCDVR key frame asked, channel " + h[2]);
				} else if (h[0] == 5090) {
					m_bAudio = p.getInt(0) != 0;
					Log("PCDVR audio " + (m_bAudio ? "on" : "off") + ", channel " + h[2]);
				} else {
					Log("PCDVR data command " + h[0] + " (" + h[1] + " bytes) not handled");
				}
			}
		}

		// data + 8-byte timestamp (us)
		void SendStamped(int cmd, byte[] data, long lNow) throws IOException {
			Send(m_out, cmd, m_iChannel, Wire.Buf(data.length + 8).put(data).putLong(lNow * 1000).array());
		}

		void Stream() {
			Media media = new Media(m_iChannel);
			long start = m_device.m_lStartTime, next = System.currentTimeMillis(), sample = -1;
			try {
				Send(m_out, 3, m_iChannel, Media.BitmapInfo());
				Send(m_out, 5, m_iChannel, Media.WaveFormat(1, 8));
				for (boolean first = true; !m_bStopped; first = false) {
					long now = System.currentTimeMillis();
					byte[] f = media.Frame(now - start, first || m_bKey);
					m_bKey = false;
					SendStamped(media.m_bLastKey ? 1 : 2, f, now);
					long samples = (now - start) * Media.AUDIO_RATE / 1000;
					if (m_bAudio) {
						if (sample < 0)
							sample = samples - Media.AUDIO_RATE / Media.FPS;
						byte[] pcm = Media.Tone(m_iChannel, sample, (int) (samples - sample)), pcm8 = new byte[pcm.length / 2];
						for (int i = 0; i < pcm8.length; i++)
							pcm8[i] = (byte) (pcm[2 * i + 1] + 128);	// unsigned 8-bit
						SendStamped(4, pcm8, now);
						sample = samples;
					} else {
						sample = -1;
					}
					next += 1000 / Media.FPS;
					Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
				}
			} catch (IOException | InterruptedException e) {
				Close(m_socket);
			}
		}
	}
}
