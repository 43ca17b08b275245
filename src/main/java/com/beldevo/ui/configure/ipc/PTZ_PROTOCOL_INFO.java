/*
 * Decodes a 68-byte PTZ protocol entry at a given offset: a protocol ID byte, a support-property
 * byte, 2 unused bytes and a 64-byte name kept as raw bytes.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PTZ_PROTOCOL_INFO {

	public byte ucprotocolID;
	public byte supportproperty;
	public byte[] noused = new byte[2];
	public byte[] szProtocolName = new byte[64];
	public static int GetMemorySize() {
		// 1 + 1 + 2 unused + 64 name bytes.
		return 68;
	}
	public PTZ_PROTOCOL_INFO() {
	}
	public static PTZ_PROTOCOL_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		PTZ_PROTOCOL_INFO daHead = new PTZ_PROTOCOL_INFO();
		dis.skip(iReadBefore);
		daHead.ucprotocolID = dis.readByte();
		daHead.supportproperty = dis.readByte();
		dis.read(daHead.noused, 0, 2);
		dis.read(daHead.szProtocolName, 0, 64);
		bais.close();
		dis.close();
		return daHead;
	}
}
