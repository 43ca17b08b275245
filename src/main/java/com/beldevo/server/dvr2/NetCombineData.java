/*
 * Reads a 24-byte record of six ints, in declaration order, from iReadBefore bytes past the
 * stream's current position, and then resets the stream to where it was.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class NetCombineData {
	 int dwDataID;
	 int dwTotalPack;
	 int dwTotalLen;
	 int dwIndex;
	 int dwLen;
	 int dwDataType;
	 
	 /**
	  * Six 4-byte ints, 6 × 4 = 24.
	  */
	 public static int GetStructSize(){
		 return 24;
	 }
	 
	 /**
	  * mark is set before the skip, so reset undoes both the skip and the 24 bytes read. A caller
	  * that moves on to whatever follows must skip iReadBefore + 24 bytes itself.
	  */
	 public static NetCombineData deserialize(DataInputStream dis, int iReadBefore) throws IOException{
			ServerTool m_util = new ServerTool();
			NetCombineData daHead = new NetCombineData();
			
			dis.mark(dis.available());
			dis.skip(iReadBefore);
			
			 // The same 4-byte buffer is refilled before each conversion, one field at a time.
			 byte[] testbyte = new byte[4];
		     dis.read(testbyte,0,4);
	 	     daHead.dwDataID = m_util.bytes2int(testbyte);
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.dwTotalPack = m_util.bytes2int(testbyte);
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.dwTotalLen = m_util.bytes2int(testbyte);
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.dwIndex = m_util.bytes2int(testbyte);  
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.dwLen = m_util.bytes2int(testbyte);  
	 	     
	 	     dis.read(testbyte,0,4);
	 	     daHead.dwDataType = m_util.bytes2int(testbyte);  
	 	     
	 	     dis.reset();        
	 	     
			return daHead;
	}
}
