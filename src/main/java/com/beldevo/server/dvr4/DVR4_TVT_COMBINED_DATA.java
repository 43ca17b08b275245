/*
 * Peeks a 20-byte header of five ints at an offset in a caller's stream and leaves the stream
 * where it was.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_COMBINED_DATA {

	public int dwDataID;
	public int dwTotalPack;
	public int dwTotalLen;
	public int dwIndex;
	public int dwLen;

	public static DVR4_TVT_COMBINED_DATA deserialize(DataInputStream dis, int iReadBefore)
			throws IOException {
		ServerTool m_util = new ServerTool();
		DVR4_TVT_COMBINED_DATA daHead = new DVR4_TVT_COMBINED_DATA();

		// The mark lets reset return here after reading, so the caller can still read these bytes;
		// the wrapped stream must support mark, or reset throws IOException.
		dis.mark(dis.available());

		dis.skip(iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.dwDataID = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.dwTotalPack = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.dwTotalLen = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.dwIndex = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.dwLen = m_util.bytes2int(testbyte);

		dis.reset();
		return daHead;
	}

	public static int GetStructSize() {
		return 4 * 5;
	}
}
