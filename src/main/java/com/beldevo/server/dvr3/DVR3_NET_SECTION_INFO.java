package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DVR3_NET_SECTION_INFO {

	public int channel;			//	通道 (0-based)
	public int starTime;		//	开始时间 (秒)
	public int endTime;			//	结束时间 (秒)

	static public DVR3_NET_SECTION_INFO deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		DVR3_NET_SECTION_INFO iReturn = new DVR3_NET_SECTION_INFO();

		ServerTool m_util = new ServerTool();

		byte[] testbyte=new byte[4];

		dis.skip(iReadBefore);

		dis.read(testbyte,0,4);
		iReturn.channel=m_util.bytes2int(testbyte);

		dis.read(testbyte,0,4);
		iReturn.starTime=m_util.bytes2int(testbyte);

		dis.read(testbyte,0,4);
		iReturn.endTime=m_util.bytes2int(testbyte);

		bais.close();
		dis.close();

		return iReturn;
	}
	public static int GetStructSize() {

		return 12;
	}
}
