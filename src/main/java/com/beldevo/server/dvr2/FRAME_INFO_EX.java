/*
 * Describes one media frame as eleven 4-byte ints followed by two 8-byte time values, 60 bytes in
 * all. serialize produces the byte image field by field in declaration order. deserialize reads
 * the same order from a stream at an offset and then resets the stream to where it was. The ints
 * pass through ServerTool conversions in both directions, while the two longs are byte-reversed on
 * write and read back with ServerTool.byte2long.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class FRAME_INFO_EX
{
	int keyFrame = 0;
	int frameType = 0;
	int length = 0;
	int width = 0;
	int height = 0;
	int pData = 0;
	int channel = 0;
	int bufIndex = 0;
	int frameIndex = 0;
	int frameAttrib = 0;
	int streamID = 0;
	long time = 0;
	long relativeTime = 0;

	/**
	 * 11 ints × 4 + 2 longs × 8 = 44 + 16 = 60.
	 */
	public static int GetStructSize(){
		return 60;
	}
	/**
	 * Each int field is overwritten with its ntohl result before it is written, so the object's
	 * values change with every call; refill them before serializing again.
	 */
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		keyFrame = m_util.ntohl(keyFrame);
		dos.writeInt(keyFrame);
		
		frameType = m_util.ntohl(frameType);
		dos.writeInt(frameType);		
		
		length = m_util.ntohl(length);
		dos.writeInt(length);
		
		width = m_util.ntohl(width);
		dos.writeInt(width);
		
		height = m_util.ntohl(height);
		dos.writeInt(height);
		
		pData = m_util.ntohl(pData);
		dos.writeInt(pData);
		
		channel = m_util.ntohl(channel);
		dos.writeInt(channel);
		
		bufIndex = m_util.ntohl(bufIndex);
		dos.writeInt(bufIndex);
		
		frameIndex = m_util.ntohl(frameIndex);		
		dos.writeInt(frameIndex);
		
		frameAttrib = m_util.ntohl(frameAttrib);
		dos.writeInt(frameAttrib);
		
		streamID = m_util.ntohl(streamID);
		dos.writeInt(streamID);
		
		// writeLong emits big-endian, so reversing first puts the least significant byte first.
		// For time = 1 the eight bytes written are 01 00 00 00 00 00 00 00.
		dos.writeLong(Long.reverseBytes(time));
		
		dos.writeLong(Long.reverseBytes(relativeTime));
		
		baos.close();
		dos.close();
		
		return baos.toByteArray();
	}
		
	/**
	 * Fields are read in serialize's order from iReadBefore bytes past the current position. mark
	 * and reset leave the stream's position as it was for the caller.
	 */
	public static FRAME_INFO_EX deserialize(DataInputStream dis, int iReadBefore) throws IOException{
		ServerTool m_util = new ServerTool();
		FRAME_INFO_EX dFrame = new FRAME_INFO_EX();
		
		dis.mark(dis.available());  
		dis.skip(iReadBefore);
		
		// One 8-byte buffer is used for every field. The int reads refill only its first four
		// bytes, and the last two reads request all eight for the longs.
		byte[] testbyte = new byte[8];
        dis.read(testbyte,0,4);
        dFrame.keyFrame = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.frameType = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.length = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.width = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.height = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.pData = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.channel = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.bufIndex = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.frameIndex = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.frameAttrib = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        dFrame.streamID = m_util.bytes2int(testbyte);
              
        dis.read(testbyte,0,8);
  	   	dFrame.time = m_util.byte2long(testbyte);
        
        dis.read(testbyte,0,8);
        dFrame.relativeTime = m_util.byte2long(testbyte);
        
        dis.reset();
		
		return dFrame;
	}
}
