/*
 * Decodes a 4-byte cruise point: a point byte, a speed byte and a 2-byte stop time read with
 * bytes2short and widened to int.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PTZ_CRUISE_POINT {
	public byte cruisePoint;
	public byte cruiseSpeed;
	public int cruiseStopTime;
	public static int GetMemorySize()
	{
		// 1 + 1 + 2 bytes.
		return 4;
	}
	public PTZ_CRUISE_POINT()
	{
		
	}
	public static PTZ_CRUISE_POINT deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		PTZ_CRUISE_POINT daHead = new PTZ_CRUISE_POINT();
		// Only the first two bytes of this buffer are filled before bytes2short reads it.
		byte[] temp = new byte[4];
		dis.skip(iReadBefore);
		daHead.cruisePoint = dis.readByte();
		daHead.cruiseSpeed = dis.readByte();
		dis.read(temp, 0, 2);
		daHead.cruiseStopTime = m_util.bytes2short(temp);
		bais.close();
		dis.close();
		return daHead;
	}
}
