/*
 * Pairs an extended item header with a 4-byte offset. serialize writes the header's bytes then the
 * offset after ntohl; deserialize reads 16 bytes for the header through
 * DVR4_TVT_CONFIG_ITEM_HEAD_EX.deserialize, then 4 for the offset.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_CONFIG_BLOCK_INFO {

	public DVR4_TVT_CONFIG_ITEM_HEAD_EX itemHead = new DVR4_TVT_CONFIG_ITEM_HEAD_EX();
	public int off;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		dos.write(itemHead.serialize());
		// off keeps the ntohl result after the call, and itemHead.serialize changes itemHead's
		// fields the same way.
		off = m_util.ntohl(off);
		dos.writeInt(off);
		return baos.toByteArray();
	}

	public static DVR4_TVT_CONFIG_BLOCK_INFO deserialize(byte[] bResult,
			int iReadBefore) throws IOException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_CONFIG_BLOCK_INFO iReturn = new DVR4_TVT_CONFIG_BLOCK_INFO();
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[16];

		dis.read(bResult, 0, iReadBefore);

		// DVR4_TVT_CONFIG_ITEM_HEAD_EX
		dis.read(testbyte, 0, 16);
		iReturn.itemHead = DVR4_TVT_CONFIG_ITEM_HEAD_EX.deserialize(testbyte, 0);

		// offset
		dis.read(testbyte, 0, 4);
		iReturn.off = m_util.bytes2int(testbyte);

		return iReturn;

	}

	public static int GetStructSize() {
		// 16 from the extended header plus 4 for off gives 20.
		return DVR4_TVT_CONFIG_ITEM_HEAD_EX.GetStructSize() + 4;
	}
}
