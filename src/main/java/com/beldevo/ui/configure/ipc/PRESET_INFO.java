/*
 * Decodes a 40-byte preset entry at a given offset: an index byte, 3 unused bytes, then a 36-byte
 * name kept as raw bytes.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PRESET_INFO {
	public byte preseIndex;
	public byte[] noused = new byte[3];
	public  byte[] name = new byte[36];
	public static int GetMemorySize(){
		// 1 index byte + 3 unused + 36 name bytes.
		return 40;
	}
	public PRESET_INFO()
	{
		
	}
	public static PRESET_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		PRESET_INFO daHead = new PRESET_INFO();
		// Offset is skipped with skip, unlike the read-back approach in other records.
		dis.skip(iReadBefore);
		daHead.preseIndex = dis.readByte();
		dis.read(daHead.noused, 0, 3);
		dis.read(daHead.name, 0, 36);
		bais.close();
		dis.close();
		return daHead;
	}
}
