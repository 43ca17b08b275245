/*
 * Reads a card state value at an offset without consuming input: it marks the stream, skips
 * iReadBefore bytes, reads 64 bytes, converts them with ServerTool.byteFuckLong into iState, then
 * resets.
 */
package com.beldevo.server.pcdvr;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class CARDSTATE
{
	long iState;
	
	CARDSTATE()
	{
		iState = 0;
	}
	
	public static CARDSTATE deserialize(DataInputStream dis, int iReadBefore) throws IOException 
	{
		ServerTool m_util = new ServerTool(); 
		CARDSTATE daHead = new CARDSTATE(); 
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		
		byte[] testbyte = new byte[64];
		dis.read(testbyte, 0, 64);
		daHead.iState = m_util.byteFuckLong(testbyte);
		
		dis.reset();
		
		return daHead; 
	}
}
