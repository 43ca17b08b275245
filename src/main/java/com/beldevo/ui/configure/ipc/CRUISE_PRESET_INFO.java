/*
 * Decodes one cruise preset record from a byte buffer at offset iReadBefore: a one-byte preset
 * index, a 36-byte name, then speed and time indices as 4-byte ints converted by
 * ServerTool.bytes2int.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: CRUISE_PRESET_INFO
 * @Description: Data structure of the preset of the cruise
 *
 */
class CRUISE_PRESET_INFO
{
	public byte presetIndex;
	public byte[] name = new byte[36]; 
	public int speedIndex;
	public int timeIndex;
	
	
	public static int GetMemorySize()
	{
		// Reports 48 bytes per record, while deserialize reads 45 of them (1 + 36 + 4 + 4);
		// offsets to following records advance by this value, not by the bytes read.
		return 36 + 4 * 2 + 4;
	}
	
	public static CRUISE_PRESET_INFO deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 CRUISE_PRESET_INFO daHead = new CRUISE_PRESET_INFO();
		 
		 
		 try
		 {
			 dis.skip(iReadBefore);
			 // The index is a single byte, so it is read directly rather than through the 4-byte
			 // temp array.
			 daHead.presetIndex = dis.readByte();
			 dis.read(daHead.name,0, daHead.name.length);

			 byte[] temp = new byte[4];
			 // temp is reused for both ints; each read overwrites all four bytes before
			 // conversion.
			 dis.read(temp,0, temp.length);
			 daHead.speedIndex = m_util.bytes2int(temp);
			 
			 dis.read(temp,0, temp.length);
			 daHead.timeIndex = m_util.bytes2int(temp);
			 
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;
	}
}
