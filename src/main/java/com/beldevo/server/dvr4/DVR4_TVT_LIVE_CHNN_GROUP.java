/*
 * Converts one channel-group record to and from a 44-byte binary form made of two shorts, one int
 * and a 36-byte channel buffer. serialize writes the fields in that order through a
 * DataOutputStream. deserialize starts at a given offset in a byte array and decodes the same
 * fields with ServerTool helpers.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_LIVE_CHNN_GROUP {
	  public short imageNum;
	  public short holdTime;
	  public int splitMode;
	  public byte[] channel;
	  public byte[] serialize() throws IOException
	  {
	     ByteArrayOutputStream baos = new ByteArrayOutputStream();
	      DataOutputStream dos = new DataOutputStream(baos);
	      ServerTool m_util = new ServerTool();

	      dos.writeShort(this.imageNum);

	      dos.writeShort(this.holdTime);
	      
	      // The converted value replaces splitMode before it is written, so the object keeps the
	      // converted value after the call.
	      this.splitMode = m_util.ntohl(this.splitMode);
	      dos.writeInt(this.splitMode);
	      
	      dos.write(this.channel);
	      
	      
	      return baos.toByteArray();
	  }
	  
	  public static DVR4_TVT_LIVE_CHNN_GROUP deserialize(byte[] data, int iReadBefore) throws IOException
	  {
	      
	      ByteArrayInputStream bais = new ByteArrayInputStream(data);
	      DataInputStream dis = new DataInputStream(bais);
		  DVR4_TVT_LIVE_CHNN_GROUP iReturn = new DVR4_TVT_LIVE_CHNN_GROUP();
	      
		  ServerTool m_util = new ServerTool();
		  
		  byte testbyte[] = new byte[4];
	      dis.read(data, 0, iReadBefore);// skip the bytes preceding this struct
		  dis.read(testbyte, 0, 2);
		  iReturn.imageNum = m_util.bytes2short(testbyte);
		  dis.read(testbyte, 0, 2);
		  iReturn.holdTime = m_util.bytes2short(testbyte);
		  dis.read(testbyte, 0, 4);
		  iReturn.splitMode = m_util.bytes2int(testbyte);
		  // Fills the 36 bytes the constructor allocated; 2 + 2 + 4 + 36 gives the 44 that
		  // GetStructSize returns, and a missing buffer here would fail on channel.length.
		  dis.read(iReturn.channel, 0, iReturn.channel.length);  

	      bais.close();
	      dis.close();

	      return iReturn;
	  }
	  
	  DVR4_TVT_LIVE_CHNN_GROUP()
	  {
        this.channel = new byte[36];
	  }
	  
	  
	  public static int GetStructSize()
	  {
		  return 44;
	  }
}
