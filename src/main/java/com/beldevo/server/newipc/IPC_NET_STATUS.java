/*
 * Reads an 8-byte channel and status pair from a shared stream, then restores the stream's read
 * position.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;

class IPC_NET_STATUS 
{
	int  	chnn;
	int		status;
    
    public static int GetStructSize()
    {
    	return 4*2;
    }
    
    public static IPC_NET_STATUS deserialize(DataInputStream dis, int iReadBefore) throws java.io.IOException 
    {
	      ServerTool m_util = new ServerTool();
	      IPC_NET_STATUS daHead = new IPC_NET_STATUS();
	      // The mark here, the skip and the closing reset return the stream to where it started,
	      // so the caller reads the same bytes next. If the underlying stream does not support
	      // mark, reset throws IOException.
	      dis.mark(dis.available());
		  dis.skip(iReadBefore);
	      byte[] testbyte = new byte[4];
	      
	      
	      dis.read(testbyte, 0, 4);
	      daHead.chnn  = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.status  = m_util.bytes2int(testbyte);
	      
	      
	      dis.reset();
		  return daHead;
    }
}
