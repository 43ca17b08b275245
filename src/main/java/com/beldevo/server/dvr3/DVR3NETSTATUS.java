/*
 * Reads a 12-byte status record, an int channel value followed by a long, from a stream at an
 * offset. Afterwards mark and reset restore the stream to where it was.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 注意：此类只代表部份参数
 * 后面如果使用自己添加
 */
class DVR3NETSTATUS
{


	int chnn;//cameras
	long status;//状态位
	
	public static int GetStructSize(){
		return 12;
	}
	
	/**
	 * 字节数据流转换成相关DVR 参数
	 * @param dis
	 * @param iReadBefore
	 * @throws IOException
	 */
	public static DVR3NETSTATUS deserialize(DataInputStream dis,int iReadBefore) throws IOException {
		
		dis.mark(dis.available());
        dis.skip(iReadBefore);
		
		
		ServerTool m_util=new ServerTool();
	 	DVR3NETSTATUS daHead=new DVR3NETSTATUS();
	    byte[] testbyte;
	    
	    // The 8-byte buffer is shared: the int read fills only its first four bytes, then the long
	    // read overwrites all eight.
	    testbyte=new byte[8];
	    dis.read(testbyte, 0, 4);	    	    
	    daHead.chnn=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.status=m_util.byte2long(testbyte);
	    
   
		dis.reset();
		return daHead;
	}
	
	
}
