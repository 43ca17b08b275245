/*
 * Decodes one 28-byte per-camera recording entry as fourteen 2-byte values, read in field order
 * and each converted by ServerTool.bytes2short. The fields cover the current settings (flags,
 * bound audio channel, alarm times, expiry), then the support flags and upper limits for those
 * settings, then a trailing recv value. DVR4_TVT_RECORD_CONFIG passes each entry already copied to
 * the start of its own buffer, with iReadBefore 0.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_RECORD_CONFIG_RECORD {
	public short bOnlyVideo;
	public short bWithAudio;
    public short bindAudioChannel;
	public short bWithVideo2;
	public short bRedundancy;
    public short preAlarmTime;
	public short postAlarmTime;
	public short expired;
	public short supportBindAudio;
	public short supportRedundancy;
	public short maxPreAlarmTime;
	public short maxPostAlarmTime;
	public short maxExpired;
	public short recv;
	
	   /**
	    * Field reads follow the wire order exactly. Moving or inserting one read shifts how every
	    * later field is decoded.
	    */
	   public static DVR4_TVT_RECORD_CONFIG_RECORD deserialize(byte[] data, int iReadBefore) throws IOException{
	        ByteArrayInputStream bais = new ByteArrayInputStream(data);
	        DataInputStream dis = new DataInputStream(bais);
	        DVR4_TVT_RECORD_CONFIG_RECORD iReturn = new DVR4_TVT_RECORD_CONFIG_RECORD();
	        ServerTool m_util = new ServerTool();
	        
		    // One 2-byte buffer is reused for every field; each read overwrites it before the
		    // conversion.
		    byte[] testbyte = new byte[2];
		    dis.read(data, 0, iReadBefore);
		    dis.read(testbyte, 0, 2);
		    iReturn.bOnlyVideo = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.bWithAudio = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.bindAudioChannel = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.bWithVideo2 = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.bRedundancy = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.preAlarmTime = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.postAlarmTime = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.expired = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.supportBindAudio = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.supportRedundancy = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.maxPreAlarmTime = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.maxPostAlarmTime = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.maxExpired = m_util.bytes2short(testbyte);
		    dis.read(testbyte, 0, 2);
		    iReturn.recv= m_util.bytes2short(testbyte);
	        return iReturn;
	    }
		
		/**
		 * Get size of this structure.
		 * @return the size in bytes.
		 */
		public static int GetStructSize() {
			// 14 shorts × 2 bytes = 28. This is the stride DVR4_TVT_RECORD_CONFIG uses when
			// slicing out its 32 entries.
			return 28;
		}
}
