/*
 * Reads an 8-byte channel status record, a channel number followed by a status value, from
 * iReadBefore bytes past the stream's current position. It then resets the stream, so the position
 * is left unchanged.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class NETSTATUS
{
	 int chnn;
	 int status;
	 
	 public static int GetStructSize(){
		 return 8;
	 }
	 
	 public static NETSTATUS deserialize(DataInputStream dis, int iReadBefore) throws IOException{
			ServerTool m_util = new ServerTool();
			NETSTATUS daHead = new NETSTATUS();
			
			dis.mark(dis.available());  
			dis.skip(iReadBefore);
			
			 byte[] testbyte = new byte[4];
		     dis.read(testbyte,0,4);
	 	     daHead.chnn = m_util.bytes2int(testbyte);
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.status = m_util.bytes2int(testbyte);
	 	     
	 	     dis.reset();        
	 	     
			return daHead;
		}
}
