/*
 * Reads a 24-byte header of six ints from a stream at a byte offset, in field order, then resets
 * to the mark so the stream is left unconsumed. Values are taken as stored, with no checks between
 * fields such as index against total count or part length against total length.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR3NetCombineData
{
	int	dwDataID;
	int	dwTotalPack;
	int	dwTotalLen;
	int	dwIndex;
	int	dwLen;
	int	dwDataType;	

	
	public static int GetStructSize(){
		// 24 = 6 ints × 4.
		return 24;
	}
	
	/**
	 * 字节数据流转换成相关DVR 参数
	 * @param dis
	 * @param iReadBefore
	 * @throws IOException
	 */
	public static DVR3NetCombineData deserialize(DataInputStream dis,int iReadBefore) throws IOException {
		
		
		ServerTool m_util=new ServerTool();
	 	DVR3NetCombineData daHead=new DVR3NetCombineData();
	    byte[] testbyte;
	    
	    dis.mark(dis.available());
        dis.skip(iReadBefore);
	    
	    // A 4-byte buffer is enough because every field here is an int; each read overwrites it
	    // whole.
	    testbyte=new byte[4];
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwDataID=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwTotalPack=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwTotalLen=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwIndex=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwLen=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.dwDataType=m_util.bytes2int(testbyte);	  
   
		// Rewinding leaves the prefix and these 24 bytes for the caller to read or skip.
		dis.reset();
		return daHead;
	}

}
