/*
 * Decodes a 68-byte baud-rate entry at a given offset: one ID byte, 3 unused bytes and a 64-byte
 * name.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PTZ_BAUDRATE_INFO {
	public byte ucbaudrateID;
	public byte[] noused = new byte[3];
	public byte[] szbaudrateName = new byte[64];
	public static int GetMemorySize() {
		// 1 ID byte + 3 unused + 64 name bytes.
		return 68;
	}
	public  PTZ_BAUDRATE_INFO() {
	}
	public static PTZ_BAUDRATE_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		PTZ_BAUDRATE_INFO daHead = new PTZ_BAUDRATE_INFO();
		dis.skip(iReadBefore);
		daHead.ucbaudrateID = dis.readByte();
		dis.read(daHead.noused, 0, 3);
		// The name stays as raw bytes; converting it to text is left to callers.
		dis.read(daHead.szbaudrateName, 0, 64);
		bais.close();
		dis.close();
		return daHead;
	}
}
