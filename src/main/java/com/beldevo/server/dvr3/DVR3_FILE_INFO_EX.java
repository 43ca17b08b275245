/*
 * Decodes a 24-byte file record from a byte array at a caller-given offset. The record holds four
 * 16-bit indices, then four 32-bit values, each converted from its bytes by a ServerTool helper.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DVR3_FILE_INFO_EX {

	public short deviceID;		//	设备序号
	public short cameraID;		//	通道索引
	public short fileIndex;		//	文件真实索引
	public short diskIndex;		//	磁盘索引

	public int type;			//	文件类型
	/**
	 * This field stays -1 only on objects not built by deserialize, which always assigns it.
	 */
	public int chnn = -1;		//	通道数
	public int startTime;		//	开始时间
	public int endTime;			//	结束时间
	
	
	
	
	static public DVR3_FILE_INFO_EX deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

        DVR3_FILE_INFO_EX iReturn = new DVR3_FILE_INFO_EX();
		
	
        ServerTool m_util = new ServerTool();
		
		byte[] testbyte=new byte[4];
	
		// The record starts iReadBefore bytes into data. With iReadBefore 48 the fields come from
		// bytes 48 to 71, matching GetStructSize's 24 = 4 × 2 + 4 × 4.
		dis.skip(iReadBefore);
		
		dis.read(testbyte,0,2);
		iReturn.deviceID=m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.cameraID=m_util.bytes2short(testbyte);
	    dis.read(testbyte,0,2);
	    iReturn.fileIndex=m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.diskIndex=m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		iReturn.type=m_util.bytes2int(testbyte);		
 
		dis.read(testbyte,0,4);
		iReturn.chnn=m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		iReturn.startTime=m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		iReturn.endTime=m_util.bytes2int(testbyte);
			
		
		
		dis.reset();
		
		return iReturn;
	}
	public static int GetStructSize() {
		
		return 24;
	}
}
