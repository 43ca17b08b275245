/*
 * Encodes and decodes the 16-byte packet header: four flag bytes, then cmd, len and reserve as
 * 4-byte integers. serialize passes each integer through ServerTool.ntohl before DataOutputStream
 * writes it. deserialize reads at an offset from a marked stream and resets afterwards, leaving
 * the position unchanged.
 */
package com.beldevo.server.pcdvr;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NewCard_PackDataHeader {

	byte[] flag = new byte[4];// flag
	int cmd;// cmd
	int len;
	int reserve;

	NewCard_PackDataHeader() {
		flag[0] = 'T';
		flag[1] = 'V';
		flag[2] = 'T';
		flag[3] = 'N';
		cmd = 0;
		len = 0;
		reserve = 0;
	}

	public static int GetStructSize() {
		return 4 + 4 + 4 + 4;

	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();

		dos.write(flag, 0, 4);

		// The converted value is stored back into the field, so after serialize the object holds
		// converted values, not the ones the caller set.
		cmd = m_util.ntohl(cmd);
		dos.writeInt(cmd);

		len = m_util.ntohl(len);
		dos.writeInt(len);

		reserve = m_util.ntohl(reserve);
		dos.writeInt(reserve);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	public static NewCard_PackDataHeader deserialize(DataInputStream dis,
			int iReadBefore) throws IOException
	{
		ServerTool m_util = new ServerTool();

		NewCard_PackDataHeader daHead = new NewCard_PackDataHeader();
		// As in the other deserializers, the mark here and the final reset leave the header bytes
		// unread for the caller.
		dis.mark(dis.available());

		dis.skipBytes(iReadBefore);
		dis.read(daHead.flag, 0, 4);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.cmd = m_util.bytes2int(testbyte);
		
		
		dis.read(testbyte, 0, 4);
		daHead.len = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.reserve = m_util.bytes2int(testbyte);

		dis.reset();

		return daHead;
	}

}
