/*
 * Converts a serial-port setting of four shorts and one int (12 bytes) to and from bytes.
 * serialize byte-swaps each short with Short.reverseBytes before the big-endian writeShort, so
 * each short goes out in little-endian order. The int goes through ServerTool.ntohl before it is
 * written. deserialize reads the same five fields in the same order using ServerTool helpers.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SERIAL {
	public short dataBit;
	public short stopBit;
	public short parity;
	public short dataFlowControl;
	public int baudRate;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		ServerTool m_util = new ServerTool();
		// For example, dataBit 8 (0x0008) becomes 0x0800 after reverseBytes and is written as the
		// bytes 08 00.
		mData.writeShort(Short.reverseBytes(dataBit));
		mData.writeShort(Short.reverseBytes(stopBit));
		mData.writeShort(Short.reverseBytes(parity));
		mData.writeShort(Short.reverseBytes(dataFlowControl));
		mData.writeInt(m_util.ntohl(baudRate));

		return bStream.toByteArray();
	}

	public static DVR4_TVT_SERIAL deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_SERIAL iReturn = new DVR4_TVT_SERIAL();
		ServerTool m_util = new ServerTool();
		// A 4-byte scratch buffer serves both the 2-byte reads and the final 4-byte read.
		byte[] testbyte = new byte[4];
		// Moves the stream past the first iReadBefore bytes; the copy lands on those same bytes of
		// data.
		dis.read(data, 0, iReadBefore);
		dis.read(testbyte, 0, 2);
		iReturn.dataBit = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.stopBit = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.parity = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.dataFlowControl = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 4);
		iReturn.baudRate = m_util.bytes2int(testbyte);
		return iReturn;
	}

	public static int GetStructSize() {
		// Four 2-byte shorts plus one 4-byte int make 12.
		return 12;
	}
}
