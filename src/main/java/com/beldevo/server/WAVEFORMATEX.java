/*
 * Holds an 18-byte audio format header read from a stream at a given offset. The format tag and
 * the two 4-byte rate fields are converted through ServerTool, while the channel count, block
 * align, bits per sample and extra size are kept as raw two-byte arrays for the caller to decode.
 */
package com.beldevo.server;

import java.io.DataInputStream;
import java.io.IOException;

public class WAVEFORMATEX 
{
	public short wFormatTag;   
	public byte[] nChannels = new byte[2];
	public int nSamplesPerSec;   
	public int nAvgBytesPerSec;
	public byte[] nBlockAlign = new byte[2];
	public byte[] wBitsPerSample = new byte[2];
	public byte[] cbSize = new byte[2]; 	

	/**
	 * 18 is the number of bytes deserialize reads: five 2-byte fields plus two 4-byte fields, 10 +
	 * 8.
	 */
	public static int GetStructSize(){
		int nRet = 0;
		nRet += 18;
		return nRet;
	}
	/**
	 * iReadBefore is how many bytes past the stream's current position the header starts. mark
	 * before the skip and reset at the end put the stream back where it was, if the wrapped stream
	 * supports marks, so the caller must advance past these bytes itself.
	 */
	public static WAVEFORMATEX deserialize(DataInputStream dis, int iReadBefore) throws IOException{
		ServerTool m_util = new ServerTool();
		WAVEFORMATEX daHead = new WAVEFORMATEX();
		
		 dis.mark(dis.available());  
		 dis.skip(iReadBefore);

		 byte[] testShort = new byte[2];
   	     dis.read(testShort,0,2);
         daHead.wFormatTag = m_util.bytes2short( testShort );
         
   	     dis.read(daHead.nChannels,0,2);
   	     
   	     // One 4-byte buffer is used for both rate fields, and each is converted right after its
   	     // own read.
   	     byte[] testbyte = new byte[4];
   	     dis.read(testbyte,0,4);
   	     daHead.nSamplesPerSec = m_util.bytes2int(testbyte);
   	     
   	     dis.read(testbyte,0,4);
   	     daHead.nAvgBytesPerSec = m_util.bytes2int(testbyte);
   	     
   	     dis.read(daHead.nBlockAlign,0,2);   	     
   	     
   	     dis.read(daHead.wBitsPerSample,0,2);
   	     
   	     dis.read(daHead.cbSize,0,2);         

   	     dis.reset();       
   	     
		return daHead;
	}
}
