// Stand-in device: little-endian helpers for the recorders' wire structs.
package standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Wire {
	static final int HEADFLAG = 0x31313131;

	private Wire() {
	}

	static ByteBuffer Buf(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
	}

	static ByteBuffer Wrap(byte[] b) {
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
	}

	// exactly n bytes, or EOFException
	static byte[] Read(InputStream in, int n) throws IOException {
		byte[] b = in.readNBytes(n);
		if (b.length < n)
			throw new EOFException();
		return b;
	}

	// a fixed-size zero-padded string field
	static void Str(ByteBuffer b, String s, int n) {
		byte[] v = s.getBytes(StandardCharsets.UTF_8);
		int len = Math.min(v.length, n - 1);
		b.put(v, 0, len);
		b.put(new byte[n - len]);
	}

	// a fixed-size string field, up to its first zero
	static String Str(ByteBuffer b, int n) {
		byte[] v = new byte[n];
		b.get(v);
		int len = 0;
		while (len < n && v[len] != 0)
			len++;
		return new String(v, 0, len, StandardCharsets.UTF_8);
	}

	static ByteBuffer Wrap(byte[] b, int off) {
		ByteBuffer bb = Wrap(b);
		bb.position(off);
		return bb;
	}

	// the next packet of head {HEADFLAG, len} + len bytes: the len bytes (command + payload); heartbeats (len 0) skipped
	static ByteBuffer ReadCommand(DataInputStream in) throws IOException {
		while (true) {
			ByteBuffer head = Wrap(Read(in, 8));
			if (head.getInt(0) != HEADFLAG)
				throw new IOException("bad head");
			int len = head.getInt(4);
			if (len != 0)
				return Wrap(Read(in, len));
		}
	}

	// the payload after the command's 16-byte CmdStruct {CmdType, cmdID, cmdVer, dataLen}
	static ByteBuffer Payload(ByteBuffer p) {
		return Wrap(Arrays.copyOfRange(p.array(), 16, p.capacity()));
	}
}
