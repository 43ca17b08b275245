/*
 * Decodes a 44-byte recording map for one day. It first reads six 2-byte values (year, month, day
 * of month, weekday, recv and channelNum), converting each with ServerTool.bytes2short. It then
 * copies a 32-byte per-channel array as raw bytes. The array is read in full regardless of
 * channelNum, so bytes past channelNum hold whatever the source contained.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_RECORD_MAP {

    public short year;
    public short month;
    public short mday;
    public short wday;
    public short recv;
    public short channelNum;
    public byte[] channel;

    public DVR4_TVT_RECORD_MAP() {
        channel = new byte[32];
    }
    
    
    public static DVR4_TVT_RECORD_MAP deserialize(byte[] data, int iReadBefore) throws IOException{

    	 
    	
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_RECORD_MAP iReturn = new DVR4_TVT_RECORD_MAP();
        ServerTool m_util = new ServerTool();
        
	    byte[] testbyte = new byte[2];
	    // Skips iReadBefore leading bytes so a map can be decoded from inside a larger buffer.
	    dis.read(data, 0, iReadBefore);
	    dis.read(testbyte, 0, 2);
	    iReturn.year = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.month = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.mday = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.wday = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.recv = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.channelNum = m_util.bytes2short(testbyte);
	    
	    dis.read(iReturn.channel, 0, iReturn.channel.length);
        
        return iReturn;
    }
    
    
	
	/**
	 * Get size of this structure.
	 * @return the size in bytes.
	 */
	public static int GetStructSize() {
		// 6 × 2 header bytes + 32 channel bytes = 44.
		return 44;
	}
}
