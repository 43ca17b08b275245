// Stand-in device, type 6: a DVR3 recorder (the device that server/dvr3/Server_DVR3 talks to). Device-wide state:
// the NetPort listener, the sessions logged in, motion it raises and clears now and then, what it has recorded
// (every channel since it started), search answers and the configuration (Dvr3Config).
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Dvr3 extends Recorder {
	static final int HEADFLAG = 0x31313131;
	static final int REC_WRITING = 0x20000000, REC_SCHEDULE = 2, REC_MOTION = 4;

	final List<Dvr3Session> m_sessions = new ArrayList<Dvr3Session>();
	final List<int[]> m_events = new ArrayList<int[]>();	// motion events {channel, start s, end s}
	Dvr3Config m_config;
	volatile long m_lMotion;	// channels with motion now
	int m_iLastStreamError;
	int m_iMotionStart;	// s the motion now began

	@Override
	void Start() throws IOException {
		m_config = new Dvr3Config(this);
		Listen("NetPort", s -> new Dvr3Session(this, s).Run());
		StartAlarms();
	}

	@Override
	String ServerJs() {
		return "ServerType=6\nNetPort=" + m_ports.get("NetPort") + "\n";
	}

	int StartSecond() {
		return (int) (m_device.m_lStartTime / 1000);
	}

	static int Now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	// raise motion on one channel after another, clear it a while later
	@Override
	void Alarm(int k, boolean bOn) {
		int ch = k % Channels();
		if (bOn) {
			m_iMotionStart = Now();
			m_lMotion = 1L << ch;
		} else {
			m_lMotion = 0;
			synchronized (m_events) {
				m_events.add(new int[] { ch, m_iMotionStart, Now() });
			}
		}
		Log("DVR3 motion " + (bOn ? "on" : "off") + " channel " + ch);
		Status();
	}

	void Status() {
		for (Dvr3Session s : Sessions())
			s.SendStatus();
	}

	List<Dvr3Session> Sessions() {
		return Copy(m_sessions);
	}

	// 1281: DVR3_NET_DATA_SEARCH -> 327681 + DVR3_NET_DATA_INFO + records, or 327682 for none
	void Search(Dvr3Session s, ByteBuffer q) throws IOException {
		int type = q.getInt(0), streamID = q.getInt(4);
		long mask = q.getLong(8) & AllChannels();
		int from = q.getInt(24), to = q.getInt(28);
		int begin = Math.max(from, StartSecond()), end = Math.min(to, Now());
		ByteBuffer r = Wire.Buf(16 + 24 * Math.max(Channels(), 1) + 24 * m_events.size() + 64);
		r.position(16);
		int n = 0;
		if (type == 1 || type == 3) {
			for (int ch = 0; ch < Channels(); ch++) {
				if ((mask >> ch & 1) == 0 || begin > end)
					continue;
				if (type == 1)
					r.putInt(ch).putInt(begin).putInt(end);
				else
					FileInfo(r, ch, n, REC_WRITING | REC_SCHEDULE, begin, end);
				n++;
			}
		} else if (type == 2) {
			synchronized (m_events) {
				for (int[] e : m_events) {
					if ((mask >> e[0] & 1) != 0 && e[2] >= from && e[1] <= to) {
						if (r.remaining() < 24)
							break;
						FileInfo(r, e[0], n++, REC_MOTION, e[1], e[2]);
					}
				}
			}
		}
		Log("DVR3 search type " + type + " stream " + streamID + " channels 0x" + Long.toHexString(mask) + " from " + from
				+ " to " + to + ": " + n + " records");
		if (n == 0) {
			s.Send(327682, null);
			return;
		}
		r.putInt(0, type).putInt(4, 1).putInt(8, 0).putInt(12, n);
		byte[] out = new byte[r.position()];
		System.arraycopy(r.array(), 0, out, 0, out.length);
		s.Send(327681, out);
	}

	// DVR3_FILE_INFO_EX (24)
	void FileInfo(ByteBuffer r, int ch, int index, int type, int start, int end) {
		r.putShort((short) 0).putShort((short) ch).putShort((short) index).putShort((short) 0);
		r.putInt(type).putInt(ch).putInt(start).putInt(end);
	}
}
