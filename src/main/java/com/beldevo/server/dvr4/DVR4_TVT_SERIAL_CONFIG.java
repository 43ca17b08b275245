/*
 * Converts a serial configuration to and from bytes, 16 bytes in all. It holds the type and
 * useMode shorts followed by a 12-byte serial record. The nested record is written by its own
 * serialize and parsed from a 12-byte slice by its own deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SERIAL_CONFIG {
	public short type;
	public short useMode;
	public DVR4_TVT_SERIAL serial = new DVR4_TVT_SERIAL();

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		// These two shorts are not byte-swapped, unlike the nested record's shorts, so they go out
		// in DataOutputStream's big-endian order.
		mData.writeShort(type);
		mData.writeShort(useMode);
		mData.write(serial.serialize());

		return bStream.toByteArray();
	}

	public static DVR4_TVT_SERIAL_CONFIG deserialize(byte[] data,
			int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_SERIAL_CONFIG iReturn = new DVR4_TVT_SERIAL_CONFIG();
		ServerTool m_util = new ServerTool();
		// The buffer is sized to the nested record, so it holds both the 2-byte header reads and
		// the 12-byte serial slice.
		byte[] testbyte = new byte[DVR4_TVT_SERIAL.GetStructSize()];
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte, 0, 2);
		iReturn.type = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.useMode = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, DVR4_TVT_SERIAL.GetStructSize());
		iReturn.serial = DVR4_TVT_SERIAL.deserialize(testbyte, 0);

		return iReturn;
	}

	public static int GetStructSize() {
		// 2 + 2 + 12 = 16.
		return 16;
	}
}
