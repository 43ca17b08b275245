/*
 * Parses a 900-byte recording configuration block. The block is two 2-byte header values followed
 * by 32 per-camera entries of 28 bytes each, which DVR4_TVT_RECORD_CONFIG_RECORD decodes. All 32
 * slots are filled whatever cameraNum holds.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_RECORD_CONFIG {
	public short recv;
	public short cameraNum;
	public DVR4_TVT_RECORD_CONFIG_RECORD[] record;

	public DVR4_TVT_RECORD_CONFIG() {
		record = new DVR4_TVT_RECORD_CONFIG_RECORD[32];
	}
	
	public static DVR4_TVT_RECORD_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException{
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_RECORD_CONFIG iReturn = new DVR4_TVT_RECORD_CONFIG();
        ServerTool m_util = new ServerTool();
 

        
        // Sized to one camera entry (28 bytes) so a whole entry fits; the two header reads use
        // only its first 2 bytes.
        byte[] testbyte = new byte[DVR4_TVT_RECORD_CONFIG_RECORD.GetStructSize()];
        // Advances the stream past the first iReadBefore bytes. Reading them back onto the start
        // of data leaves the array unchanged.
        dis.read(data, 0, iReadBefore);
	    dis.read(testbyte, 0, 2);
	    iReturn.recv = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.cameraNum = m_util.bytes2short(testbyte);
	    
	    

	    // Entry i starts at byte iReadBefore + 4 + 28*i. For i = 31 with iReadBefore 0 that is
	    // byte 872, and the entry ends at 900.
	    for(int i=0; i<32; i++){
	        
			iReturn.record[i] = new DVR4_TVT_RECORD_CONFIG_RECORD();
			dis.read(testbyte, 0, DVR4_TVT_RECORD_CONFIG_RECORD.GetStructSize());
			iReturn.record[i] = DVR4_TVT_RECORD_CONFIG_RECORD.deserialize(testbyte, 0);
		}
        return iReturn;
    }
	
	/**
	 * Get size of this structure.
	 * @return the size in bytes.
	 */
	public static int GetStructSize() {
		// 4 header bytes plus 32 × 28 entry bytes = 900.
		return 900;
	}
}
