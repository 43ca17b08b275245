// Stand-in device, type 6: the DVR3 recorder's configuration (the items that the client's configure pages
// ui/configure/dvr3/* read and write). One value per item id, {num, subLen, data}, in the layouts those pages parse;
// the starting values follow from the device's settings (channel count, user, password).
// 1025 enter, 1026 leave, 1027 get, 1029 defaults, 1028 set, 3844 mail test.
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Dvr3Config {
	static final int PRESETS = 16, CRUISES = 8, CRUISE_POINTS = 16, USERS = 8, ALARM_OUTS = 1;
	static final long FULL_HOUR = (1L << 60) - 1;

	static class Item {
		final int m_iNum, m_iSubLen;
		final byte[] m_data;

		Item(int num, int subLen, byte[] data) {
			m_iNum = num;
			m_iSubLen = subLen;
			m_data = data;
		}
	}

	final Dvr3 m_dvr;
	final Map<Integer, Item> m_items;

	Dvr3Config(Dvr3 dvr) {
		m_dvr = dvr;
		m_items = Defaults();
	}

	int DeviceID() {
		Item i = m_items == null ? null : m_items.get(0x102);
		return i == null ? 1 : Wire.Wrap(i.m_data).getInt(0);
	}

	String DeviceName() {
		Item i = m_items == null ? null : m_items.get(0x103);
		return i == null ? "DVR3-" + m_dvr.Channels() + "CH" : Wire.Str(Wire.Wrap(i.m_data), 36);
	}

	// -------- defaults --------
	interface Rec {
		void Put(ByteBuffer b, int i);
	}

	static void Add(Map<Integer, Item> m, int id, int num, int subLen, Rec r) {
		ByteBuffer b = Wire.Buf(num * subLen);
		for (int i = 0; i < num; i++) {
			b.position(i * subLen);
			r.Put(b, i);
		}
		m.put(id, new Item(num, subLen, b.array()));
	}

	static void Ints(Map<Integer, Item> m, int id, int num, int v) {
		Add(m, id, num, 4, (b, i) -> b.putInt(v));
	}

	static void List(Map<Integer, Item> m, int id, int... v) {
		Add(m, id, v.length, 4, (b, i) -> b.putInt(v[i]));
	}

	static void Longs(Map<Integer, Item> m, int id, int num, boolean own) {
		Add(m, id, num, 8, (b, i) -> b.putLong(own ? 1L << i : 0));
	}

	static void Names(Map<Integer, Item> m, int id, int num, String prefix) {
		Add(m, id, num, 36, (b, i) -> Wire.Str(b, prefix + (i + 1), 36));
	}

	Map<Integer, Item> Defaults() {
		Device.Settings st = m_dvr.Settings();
		int n = st.m_iChannels, sensors = n;
		Map<Integer, Item> m = new LinkedHashMap<Integer, Item>();
		// limits (0xFC..)
		for (int id : new int[] { 0xFC01, 0xFC04, 0xFC05, 0xFC06, 0xFC15, 0xFC16 })
			Ints(m, id, 1, 31);
		Ints(m, 0xFC0F, 1, 3);	// NTSC | PAL
		Ints(m, 0xFC13, 1, 10);	// max clients
		Ints(m, 0xFC17, 1, 3);	// VGA resolutions
		Ints(m, 0xFC1A, 1, 10);	// pre-record max s
		for (int id : new int[] { 0xFC1B, 0xFC1F })
			Add(m, id, 1, 32, (b, i) -> b.putInt(3).putInt(1).putInt(30).putInt(25).putInt(30 * n).putInt(25 * n).putInt(30).putInt(25));
		List(m, 0xFC1C, 1, 2, 3, 4, 5, 6);
		List(m, 0xFC20, 1, 2, 3, 4, 5, 6);
		List(m, 0xFC1D, 0, 1);
		List(m, 0xFC21, 0, 1);
		List(m, 0xFC1E, 64, 128, 256, 512, 768, 1024, 1536, 2048);
		List(m, 0xFC22, 32, 64, 128, 256, 512);
		Ints(m, 0xFC27, 1, CRUISE_POINTS);
		Ints(m, 0xFC29, 1, CRUISES);
		String[] protocols = { "PELCO-D", "PELCO-P" };
		Add(m, 0xFC2A, protocols.length, 72, (b, i) -> {
			b.putInt(i + 1).putInt(0xFFFF);
			Wire.Str(b, protocols[i], 64);
		});
		Ints(m, 0xFC31, 1, 0);
		// system
		Ints(m, 0x102, 1, 1);
		Add(m, 0x103, 1, 36, (b, i) -> Wire.Str(b, "DVR3-" + n + "CH", 36));
		Ints(m, 0x104, 1, 1);	// PAL
		for (int id : new int[] { 0x105, 0x10A, 0x10B, 0x10C, 0x10D, 0x10E, 0x111 })
			Ints(m, id, 1, 0);
		Add(m, 0x10F, 1, 64, (b, i) -> {
		});
		Add(m, 0x110, 1, 8, (b, i) -> b.putShort((short) 8).putShort((short) 8).putInt(1));
		Ints(m, 0x112, 1, 60);
		Ints(m, 0x113, 1, 1);
		Ints(m, 0x114, 1, 1);
		Add(m, 0x116, 1, 140, (b, i) -> {
			b.putInt(0).putInt(-1).putInt(1);	// bindMac, authority, group (1 = administrator)
			for (int k = 0; k < 6; k++)
				b.putLong(m_dvr.AllChannels());
			Wire.Str(b, st.m_strUser, 36);
			Wire.Str(b, st.m_strPassword, 36);
		});
		Ints(m, 0x118, 1, 10);
		Ints(m, 0x11B, 1, 512);
		// channels
		Names(m, 0x201, n, "CH");
		Ints(m, 0x202, n, 1);
		Add(m, 0x203, n, 4, (b, i) -> b.put((byte) 3).put((byte) 1).put((byte) (i + 1)).put((byte) 0));
		Add(m, 0x211, n, 8, (b, i) -> b.putShort((short) 8).putShort((short) 8).putInt(1));
		Add(m, 0x212, n, 8, (b, i) -> b.putShort((short) 8).putShort((short) 260).putInt(1));
		// record
		Ints(m, 0x301, n, 1);
		Ints(m, 0x302, n, 5);
		Ints(m, 0x303, n, 30);
		Ints(m, 0x304, n, 30);
		Ints(m, 0x305, n, 1);
		// encoding: ENCODE_INFO as parsed {resolution, rate, encodeType, quality, lBitStream, hBitStream}
		Add(m, 0x401, n, 12, (b, i) -> b.put((byte) 1).put((byte) 25).put((byte) 0).put((byte) 4).putInt(64).putInt(1024));
		Add(m, 0x402, n, 12, (b, i) -> b.put((byte) 1).put((byte) 6).put((byte) 0).put((byte) 3).putInt(32).putInt(256));
		for (int id = 0x405; id <= 0x408; id++)
			Ints(m, id, n, 0);
		Add(m, 0x409, 1, 52, (b, i) -> b.putInt(0));
		Add(m, 0x40A, n, 16, (b, i) -> b.put((byte) 0).put((byte) 4).putShort((short) 25).putInt(1).putInt(1024).putInt(64));
		Add(m, 0x40D, 1, 84, (b, i) -> {
			for (int k = 0; k < 20; k++)
				b.putInt(k < 2 ? 1024 : 0);
			b.putInt(1);
		});
		Add(m, 0x40E, n, 8, (b, i) -> b.putInt(1).putInt(3));
		// schedules (WEEK_SCHEDULE: 7 days x 24 hours, one bit a minute): recording all the time, alarms all the time
		for (int id : new int[] { 0x501, 0x502, 0x503, 0x504, 0x505, 0x506 }) {
			int num = id == 0x504 ? sensors : id == 0x505 ? ALARM_OUTS : n;
			Add(m, id, num, 1344, (b, i) -> {
				for (int k = 0; k < 7 * 24; k++)
					b.putLong(FULL_HOUR);
			});
		}
		// network: e-mail
		Add(m, 0x60A, 1, 180, (b, i) -> b.putInt(0).putInt(25));
		Add(m, 0x60B, 3, 68, (b, i) -> {
		});
		Ints(m, 0x60C, 1, 0);
		// alarm out
		Ints(m, 0x701, 1, 1);
		Ints(m, 0x702, 1, 10);
		Names(m, 0x703, ALARM_OUTS, "Alarm-out");
		Ints(m, 0x704, ALARM_OUTS, 10);
		// sensors
		Ints(m, 0x801, sensors, 0);
		Ints(m, 0x802, sensors, 0);
		Names(m, 0x803, sensors, "Sensor");
		Ints(m, 0x804, sensors, 10);
		Ints(m, 0x805, sensors, 0);
		Longs(m, 0x806, sensors, false);
		Longs(m, 0x807, sensors, true);
		Longs(m, 0x808, sensors, false);
		Ints(m, 0x809, sensors, 0);
		Add(m, 0x80D, sensors * n, 8, (b, i) -> {
		});
		Longs(m, 0x80E, sensors, false);
		// motion: grid 22 x 18 of a 32 x 20 area, all cells on
		Ints(m, 0x901, n, 1);
		Add(m, 0x902, n, 648, (b, i) -> {
			b.putInt(4).putShort((short) 22).putShort((short) 18);
			int base = b.position();
			for (int y = 0; y < 18; y++)
				for (int x = 0; x < 22; x++)
					b.put(base + y * 32 + x, (byte) 1);
		});
		Ints(m, 0x903, n, 10);
		Longs(m, 0x904, n, false);
		Longs(m, 0x905, n, true);
		Longs(m, 0x906, n, false);
		Ints(m, 0x907, n, 0);
		Add(m, 0x909, n * n, 8, (b, i) -> {
		});
		Ints(m, 0x90C, n, 0);
		Longs(m, 0x90D, n, false);
		// video loss
		Longs(m, 0xA01, n, false);
		Longs(m, 0xA03, n, false);
		Ints(m, 0xA04, n, 0);
		Add(m, 0xA06, n * n, 8, (b, i) -> {
		});
		Ints(m, 0xA09, n, 0);
		Longs(m, 0xA0A, n, false);
		// exceptions: buzzer (int), alarm out (u64), e-mail (int) for disk full, IP conflict, disconnect, disk warning
		for (int id = 0xF01; id <= 0xF0C; id++) {
			if ((id - 0xF01) % 3 == 1)
				Longs(m, id, 1, false);
			else
				Ints(m, id, 1, 0);
		}
		// PTZ presets (PTZ_PRESET {index, enable, name[36]}) and cruises per channel
		for (int ch = 0; ch < n; ch++) {
			Add(m, 0xF800 + ch, PRESETS, 40, (b, i) -> {
				b.putShort((short) (i + 1)).putShort((short) (i < 2 ? 1 : 0));
				Wire.Str(b, "Preset" + (i + 1), 36);
			});
			m.put(0xF840 + ch, Cruise(1, "Cruise"));
		}
		return m;
	}

	// cruises: num heads {index, pointnum, name[36], offset} then their points {preset, dwellSpeed, dwellTime u16}
	static Item Cruise(int count, String name) {
		int points = 2;
		ByteBuffer b = Wire.Buf(count * (48 + 4 * points));
		for (int c = 0; c < count; c++) {
			b.putInt(c + 1).putInt(points);
			Wire.Str(b, name + (c + 1), 36);
			b.putInt(count * 48 + c * 4 * points);
		}
		for (int c = 0; c < count; c++)
			for (int p = 0; p < points; p++)
				b.put((byte) (p + 1)).put((byte) 5).putShort((short) 5);
		return new Item(count, 48, b.array());
	}

	// -------- commands --------
	synchronized void Command(Dvr3Session s, int cmd, byte[] p) throws IOException {
		switch (cmd) {
		case 1025:
			m_dvr.Log("DVR3 configuration entered");
			s.Send(262145, null);
			break;
		case 1026:
			m_dvr.Log("DVR3 configuration left");
			break;
		case 1027:
		case 1029: {
			Map<Integer, Item> from = cmd == 1027 ? m_items : Defaults();
			List<Integer> ids = new ArrayList<Integer>();
			for (int off = 0; off + 8 <= p.length; off += 8) {
				int id = Wire.Wrap(p).getShort(off) & 0xFFFF;
				if (from.containsKey(id))
					ids.add(id);
				else
					m_dvr.Log("DVR3 configuration item 0x" + Integer.toHexString(id) + " unknown");
			}
			m_dvr.Log("DVR3 configuration " + (cmd == 1027 ? "get" : "defaults") + " " + Ids(ids));
			s.Send(cmd == 1027 ? 262146 : 262147, Block(from, ids));
			break;
		}
		case 1028:
			Set(p);
			s.Send(262145, null);
			break;
		case 3844: {
			// MAIL_SEND_INFO {bSSL, port, server[68], name[68], passwd[36]} + MAIL_RECV_INFO[68] x 3
			ByteBuffer b = Wire.Wrap(p);
			String server = Wire.Str(Wire.Wrap(p, 8), 68), name = Wire.Str(Wire.Wrap(p, 76), 68);
			int port = p.length >= 180 ? b.getInt(4) : 0;
			String to = p.length >= 248 ? Wire.Str(Wire.Wrap(p, 180), 68) : "";
			boolean ok = !server.isEmpty() && name.contains("@") && to.contains("@") && port > 0;
			m_dvr.Log("DVR3 mail test server " + server + ":" + port + " from " + name + " to " + to + (ok ? " ok" : " failed"));
			s.Send(ok ? 983047 : 983048, null);
			break;
		}
		}
	}

	// NCFG_BLOCK_HEAD {biSize 12, ItemNum, netcfgver 3} + NCFG_ITEM_HEAD {id, num, len, subLen} each + data each
	byte[] Block(Map<Integer, Item> from, List<Integer> ids) {
		int size = 12;
		for (int id : ids)
			size += 8 + from.get(id).m_data.length;
		ByteBuffer b = Wire.Buf(size);
		b.putInt(12).putInt(ids.size()).putInt(3);
		for (int id : ids) {
			Item it = from.get(id);
			b.putShort((short) id).putShort((short) it.m_iNum).putShort((short) it.m_data.length).putShort((short) it.m_iSubLen);
		}
		for (int id : ids)
			b.put(from.get(id).m_data);
		return b.array();
	}

	// 1028: the same block; store each item as sent
	void Set(byte[] p) {
		ByteBuffer b = Wire.Wrap(p);
		int count = b.getInt(4);
		int data = 12 + 8 * count;
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			int h = 12 + 8 * i;
			int id = b.getShort(h) & 0xFFFF, num = b.getShort(h + 2), len = b.getShort(h + 4) & 0xFFFF, sub = b.getShort(h + 6);
			if (data + len > p.length)
				break;
			byte[] v = new byte[len];
			System.arraycopy(p, data, v, 0, len);
			data += len;
			m_items.put(id, new Item(num, sub, v));
			ids.add(id);
		}
		m_dvr.Log("DVR3 configuration set " + Ids(ids));
	}

	static String Ids(List<Integer> ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids)
			sb.append(sb.length() == 0 ? "0x" : " 0x").append(Integer.toHexString(id));
		return sb.toString();
	}

	static String Describe(byte[] p) {
		StringBuilder sb = new StringBuilder(":");
		for (int i = 0; i < p.length && i < 24; i++)
			sb.append(String.format(" %02x", p[i]));
		return sb.toString();
	}
}
