/*
 * Converts a weekly schedule to and from 432 bytes. The layout is a 7 × 8 grid of 6-byte weekday
 * slots followed by 16 6-byte defined slots, each encoded by its own class. serialize and
 * deserialize walk the same order, day by day and slot by slot, so the byte layouts match. Neither
 * method closes its streams, which hold only in-memory arrays.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SCHEDULE {
	public DVR4_TVT_SCHEDULE_WDAY[][] wDay;
	public DVR4_TVT_SCHEDULE_DEFINED[] defined;

	DVR4_TVT_SCHEDULE() {
		wDay = new DVR4_TVT_SCHEDULE_WDAY[7][8];
		defined = new DVR4_TVT_SCHEDULE_DEFINED[16];
	}
	
	/**
	 * Serialize this object into a byte array.
	 * @return the byte array.
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		for(int i=0; i<7; i++){
			for(int j=0; j<8; j++){
				// Null slots are replaced in place by default entries. This way serialize always
				// emits 432 bytes and leaves this object with no null slots.
				if(wDay[i][j] == null)
					wDay[i][j] = new DVR4_TVT_SCHEDULE_WDAY();
				dos.write(wDay[i][j].serialize());
			}
		}
		for(int i=0; i<16; i++){
			if(defined[i] == null)
				defined[i] = new DVR4_TVT_SCHEDULE_DEFINED();
			dos.write(defined[i].serialize());
		}
		return baos.toByteArray();
	}

	/**
	 * Deserialize an instance of this class from byte array.
	 * @param data
	 * @return this instance.
	 */
	public static DVR4_TVT_SCHEDULE deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_SCHEDULE iReturn = new DVR4_TVT_SCHEDULE();
	    
	    // One buffer of WDAY size also serves the DEFINED reads; both sizes are 6.
	    byte[] testbyte = new byte[DVR4_TVT_SCHEDULE_WDAY.GetStructSize()];
	    dis.read(data, 0, iReadBefore);
        for(int i=0; i<7; i++){
            for(int j=0; j<8; j++){
            	// Slot (i, j) starts at byte iReadBefore + 6 × (8i + j). The last weekday slot,
            	// (6, 7), starts at 330 when iReadBefore is 0.
            	dis.read(testbyte, 0, DVR4_TVT_SCHEDULE_WDAY.GetStructSize());
            	iReturn.wDay[i][j] = DVR4_TVT_SCHEDULE_WDAY.deserialize(testbyte, 0);
            }
        }
        for(int i=0; i<16; i++){
        	dis.read(testbyte, 0, DVR4_TVT_SCHEDULE_DEFINED.GetStructSize());
        	iReturn.defined[i] = DVR4_TVT_SCHEDULE_DEFINED.deserialize(testbyte, 0);
        }
		return iReturn;
	}

	/**
	 * Get size of this structure.
	 * @return the size in bytes.
	 */
	public static int GetStructSize() {
		// 56 × 6 weekday bytes + 16 × 6 defined bytes = 336 + 96 = 432.
		return 432;
	}
}
