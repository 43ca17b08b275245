/*
 * Stores a table of 128 DVR4_TVT_LIVE_CHNN_GROUP entries and reads or writes it as one run of
 * bytes, taking the entries in index order from 0 to 127. GetStructSize returns the total byte
 * length of that run.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DECODE_VIDEO_OUT_VGA
{
	public DVR4_TVT_LIVE_CHNN_GROUP[] videoOut;
    public DVR4_TVT_DECODE_VIDEO_OUT_VGA()
    {
    	videoOut = new DVR4_TVT_LIVE_CHNN_GROUP[128];
    }
    
    public byte[] serialize() throws IOException
    {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    int i = 0;
	    for (i=0;i<128;i++)
	    {
	    	// Before a slot is written, a null slot is filled with a default group, so the output
	    	// always has all 128 entries and that slot is no longer null.
	    	if (videoOut[i] == null)
	    	{
	    		videoOut[i] = new DVR4_TVT_LIVE_CHNN_GROUP();
	    	}
	    	dos.write(videoOut[i].serialize());
	    }
	    return baos.toByteArray();
    }
    
    public static DVR4_TVT_DECODE_VIDEO_OUT_VGA deserialize(byte[] data, int iReadBefore) throws IOException
    {
     	ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_DECODE_VIDEO_OUT_VGA iReturn = new DVR4_TVT_DECODE_VIDEO_OUT_VGA();

		// skip the bytes that precede this struct
		dis.read(data, 0, iReadBefore);
	    int i = 0;
	    // The scratch buffer holds exactly one group and is overwritten on every loop pass, with
	    // parsing always beginning at offset 0.
	    byte[] testbyte = new byte[DVR4_TVT_LIVE_CHNN_GROUP.GetStructSize()];
	    for ( i=0;i<128;i++ )
	    {
	    	dis.read(testbyte, 0, testbyte.length);
	    	iReturn.videoOut[i] = DVR4_TVT_LIVE_CHNN_GROUP.deserialize(testbyte, 0);
	    }		
	    bais.close();
		dis.close();
	    return iReturn;
    }
    
    public static int GetStructSize()
    {
    	// For example, a 100-byte group makes the table 128 × 100 = 12,800 bytes long.
    	return 128 * DVR4_TVT_LIVE_CHNN_GROUP.GetStructSize();
    }
}
