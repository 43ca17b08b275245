/*
 * Converts a 12-byte item header, two shorts then two ints, to and from bytes. deserialize reads
 * that order after skipping a prefix, using ServerTool conversions; serialize writes the shorts
 * directly and the ints after ntohl.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_CONFIG_ITEM_HEAD {

	public short itemID;
	public short num;
	public int len;
	public int subLen;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		dos.writeShort(itemID);
		dos.writeShort(num);
		// Only the two ints pass through ntohl; itemID and num are written as they are, and len
		// and subLen keep the converted values after the call.
		len = m_util.ntohl(len);
		dos.writeInt(len);
		subLen = m_util.ntohl(subLen);
		dos.writeInt(subLen);
		return baos.toByteArray();
	}

	public static DVR4_TVT_CONFIG_ITEM_HEAD deserialize(byte[] bResult, int iReadBefore)
			throws IOException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_CONFIG_ITEM_HEAD iReturn = new DVR4_TVT_CONFIG_ITEM_HEAD();
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[4];
		dis.read(bResult, 0, iReadBefore);

		dis.read(testbyte, 0, 2);
		iReturn.itemID = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.num = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.len = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.subLen = m_util.bytes2int(testbyte);

		bais.close();
		dis.close();

		return iReturn;
	}

	public static int GetStructSize() {
		// 2 + 2 + 4 + 4 = 12 bytes, written here as 3 * 4.
		return 3 * 4;
	}
}
