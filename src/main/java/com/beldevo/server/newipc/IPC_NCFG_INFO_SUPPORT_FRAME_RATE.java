/*
 * Decodes one frame-rate capability record, starting iReadBefore bytes into the array. The record
 * holds stream index, resolution and rate as 4-byte values, a 16-byte resolution name, then twenty
 * 2-byte frame-rate entries.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class IPC_NCFG_INFO_SUPPORT_FRAME_RATE 
{//* 当前码流索引, 1~16为主码流，主码流对应的从码流，以位与的方式区分，(比如第一个主码流对应的从码流为0x11，第二个主码流对应的为0x22)
	public int dwStreamIndex;; 
	//* 分辨率
	public int dwResolution;
	//* 码流
	public int dwRate;
	//* 分辨率名称
	public byte[] strResolutionName = new byte[16];
	//* 不同分辨率支持的帧率
	public short[] supportDataRate = new short[20];
	
	
	public static IPC_NCFG_INFO_SUPPORT_FRAME_RATE deserialize(byte[] data, int iReadBefore) throws java.io.IOException 
	{
	      ByteArrayInputStream bais = new ByteArrayInputStream(data);
	      DataInputStream dis = new DataInputStream(bais);
	      byte[] testbyte = new byte[4];
	      ServerTool m_util = new ServerTool();
	      IPC_NCFG_INFO_SUPPORT_FRAME_RATE iReturn = new IPC_NCFG_INFO_SUPPORT_FRAME_RATE();
	      
	      dis.read(data, 0, iReadBefore);
	      
	      dis.read(testbyte, 0, 4);
	      iReturn.dwStreamIndex = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      iReturn.dwResolution = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      iReturn.dwRate = m_util.bytes2int(testbyte);

	      // The name bytes are copied raw into the 16-byte array; no string decoding is done here.
	      dis.read(iReturn.strResolutionName, 0, iReturn.strResolutionName.length);
	      
	      for(int i = 0; i < iReturn.supportDataRate.length; i++)
	      {
		      // Each entry takes 2 bytes, so the 20 entries cover 40 bytes. Only the first two
		      // positions of the 4-byte buffer are refilled on each pass.
		      dis.read(testbyte, 0, 2);
		      iReturn.supportDataRate[i] = m_util.bytes2short(testbyte);
	      }

	      return iReturn;
	}
	
	/**
	 * The size is 12 bytes of ints + 16 name bytes + 40 entry bytes = 68.
	 */
	public static int GetStructSize()
	{
		return 4*3 + 16 + 2*20;
	}
}
