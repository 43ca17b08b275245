package com.beldevo.server;

import java.io.DataInputStream;
import java.io.IOException;

// Win32 BITMAPINFOHEADER (40 bytes): biSize, biWidth, biHeight, ...
public class BITMAPINFOHEADER
{
	public int biWidth;
	public int biHeight;

	public static BITMAPINFOHEADER deserialize(DataInputStream dis, int iReadBefore) throws IOException{
		ServerTool m_util = new ServerTool();
		BITMAPINFOHEADER daHead = new BITMAPINFOHEADER();

		dis.mark(dis.available());
		dis.skip(iReadBefore + 4);	// biSize

		byte[] testbyte = new byte[4];
		dis.read(testbyte,0,4);
		daHead.biWidth = m_util.bytes2int(testbyte);

		dis.read(testbyte,0,4);
		daHead.biHeight = m_util.bytes2int(testbyte);

		dis.reset();

		return daHead;
	}
}
