/*
 * Decodes a cruise header record from a byte buffer: three 4-byte ints (flag, point count, index)
 * followed by a 36-byte name. deserialize starts at offset iReadBefore, so consecutive records in
 * one buffer are reached by advancing that offset by GetMemorySize.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: CRUISE_INFO_HEAD
 * @Description: Head structure of the cruise
 * 
 */
class CRUISE_INFO_HEAD 
{
	// IPC巡航需要使用到的结构体
	public int cruiseFlag;
	public int cruisepointnum; 
	public int cruiseIndex;
	public byte[] name = new byte[36]; 

	public static int GetMemorySize()
	{
		// 3 ints × 4 bytes + 36-byte name = 48, matching the bytes deserialize consumes.
		return 4 * 3 + 36 ;
	}


	public static CRUISE_INFO_HEAD deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 CRUISE_INFO_HEAD daHead = new CRUISE_INFO_HEAD();
		 
		 byte[] temp = new byte[4];
		
		 try
		 {
			 // The buffer is re-wrapped on every call, so iReadBefore is an absolute offset from
			 // the start of the buffer.
			 dis.skip(iReadBefore);
			 // Each int is read as four raw bytes into the shared temp array and converted by
			 // ServerTool.bytes2int, which fixes the byte order, instead of
			 // DataInputStream.readInt.
			 dis.read(temp,0, temp.length);
			 daHead.cruiseFlag = m_util.bytes2int(temp);
			 
			 dis.read(temp,0, temp.length);
			 daHead.cruisepointnum = m_util.bytes2int(temp);

			 dis.read(temp,0, temp.length);
			 daHead.cruiseIndex = m_util.bytes2int(temp);


			 
			 dis.read(daHead.name,0, daHead.name.length);
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}
}
