/*
 * Wraps an item header with a trailing 4-byte start position, 16 bytes in all. deserialize hands
 * the first 12 bytes to DVR4_TVT_CONFIG_ITEM_HEAD.deserialize and converts the next 4 with
 * bytes2int; serialize writes the nested header's bytes, then start_pos after ntohl.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_CONFIG_ITEM_HEAD_EX {

	public int start_pos;
	public DVR4_TVT_CONFIG_ITEM_HEAD item_head = new DVR4_TVT_CONFIG_ITEM_HEAD();

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		dos.write(item_head.serialize());
		// start_pos keeps the ntohl result after serialize, as do the nested header's len and
		// subLen.
		start_pos = m_util.ntohl(start_pos);
		dos.writeInt(start_pos);
		return baos.toByteArray();
	}

	public static DVR4_TVT_CONFIG_ITEM_HEAD_EX deserialize(byte[] bResult,
			int iReadBefore) throws IOException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_CONFIG_ITEM_HEAD_EX iReturn = new DVR4_TVT_CONFIG_ITEM_HEAD_EX();
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[12];
		dis.read(bResult, 0, iReadBefore);

		dis.read(testbyte, 0, 12);
		iReturn.item_head = DVR4_TVT_CONFIG_ITEM_HEAD.deserialize(testbyte, 0);

		dis.read(testbyte, 0, 4);
		iReturn.start_pos = m_util.bytes2int(testbyte);

		bais.close();
		dis.close();

		return iReturn;
	}

	public static int GetStructSize() {
		// 12 for the nested header plus 4 gives 16, the length DVR4_TVT_CONFIG_BLOCK_INFO reads
		// for it.
		return DVR4_TVT_CONFIG_ITEM_HEAD.GetStructSize() + 4;
	}
}
