/*
 * Converts a 12-byte header of three ints to and from bytes. deserialize skips a caller-given
 * prefix and converts each 4-byte group with bytes2int; serialize writes each field after passing
 * it through ntohl.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_CONFIG_BLOCK_HEAD {

	public int biSize;
	public int ItemNum;
	public int netcfgver;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		// Each field is reassigned with the ntohl result before writing, so after serialize the
		// object holds the converted values, not the caller's.
		biSize = m_util.ntohl(biSize);
		dos.writeInt(biSize);
		ItemNum = m_util.ntohl(ItemNum);
		dos.writeInt(ItemNum);
		netcfgver = m_util.ntohl(netcfgver);
		dos.writeInt(netcfgver);
		return baos.toByteArray();
	}

	public static DVR4_TVT_CONFIG_BLOCK_HEAD deserialize(byte[] bResult,
			int iReadBefore) throws IOException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_CONFIG_BLOCK_HEAD iReturn = new DVR4_TVT_CONFIG_BLOCK_HEAD();
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[4];
		// Copies the prefix onto itself, leaving bResult unchanged and the stream at the header.
		dis.read(bResult, 0, iReadBefore);

		dis.read(testbyte, 0, 4);
		iReturn.biSize = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.ItemNum = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.netcfgver = m_util.bytes2int(testbyte);

		bais.close();
		dis.close();

		return iReturn;
	}

	public static int GetStructSize() {
		return 4 * 3;
	}
}
