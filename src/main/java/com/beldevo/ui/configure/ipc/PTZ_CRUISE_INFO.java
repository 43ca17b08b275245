/*
 * Decodes a cruise route: a 48-byte header (flag, index, 36-byte name, available flag) followed by
 * 128 CRUISE_PRESET_INFO entries. Each entry is parsed from the same array by
 * CRUISE_PRESET_INFO.deserialize at a computed offset.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PTZ_CRUISE_INFO {
	public int cruiseFlag;
	public int cruiseIndex;
	public byte[] name = new byte[36];
	public int available;
	/**
	 * Elements stay null until deserialize fills all 128; the constructor leaves them unset.
	 */
	CRUISE_PRESET_INFO[] presetInfo = new CRUISE_PRESET_INFO [128];
	public static int GetMemorySize()
	{
		// 48 header bytes: 4 + 4 + 36 + 4.
		int len = 64-16;
		for(int i=0;i<128;i++)
		{
			len += CRUISE_PRESET_INFO.GetMemorySize();
		}
		return len;
	}
	public PTZ_CRUISE_INFO()
	{
		
	}
	public static PTZ_CRUISE_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		PTZ_CRUISE_INFO daHead = new PTZ_CRUISE_INFO();
		byte[] temp = new byte[4];
		dis.skip(iReadBefore);
		dis.read(temp, 0, 4);
		daHead.cruiseFlag = m_util.bytes2int(temp);
		dis.read(temp, 0, 4);
		daHead.cruiseIndex= m_util.bytes2int(temp);
		dis.read(daHead.name, 0, 36);
		dis.read(temp, 0, 4);
		daHead.available= m_util.bytes2int(temp);
		int offset = 0;
		for(int i=0;i<128;i++)
		{
			// 32+16 is the same 48-byte header; entry i starts at iReadBefore + 48 + i ×
			// CRUISE_PRESET_INFO.GetMemorySize(), e.g. entry 2 at iReadBefore + 48 + 2 × size.
			daHead.presetInfo[i]  = CRUISE_PRESET_INFO.deserialize(data, iReadBefore+32+16+offset);
			offset += CRUISE_PRESET_INFO.GetMemorySize();
		}
		bais.close();
		dis.close();
		return daHead;
	}
}
