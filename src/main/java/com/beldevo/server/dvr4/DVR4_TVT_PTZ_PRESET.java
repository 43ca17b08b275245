package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire layout, 260 bytes: two 2-byte counts, then 256 enable bytes.
 */
class DVR4_TVT_PTZ_PRESET {
	public short supportPreset;
	public short maxPresetNum;
	public byte[] enablePreset;

	public DVR4_TVT_PTZ_PRESET() {
		enablePreset = new byte[256];
	}
	
	/**
	 * Serialize this object into a byte array.
	 * @return the byte array.
	 */
	public byte[] serialize() throws IOException{
	    // With the default 256-byte enablePreset, output is 2 + 2 + 256 = 260 bytes, matching
	    // GetStructSize. DataOutputStream writes each short high byte first.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    dos.writeShort(supportPreset);
	    dos.writeShort(maxPresetNum);
	    dos.write(enablePreset);
	    return baos.toByteArray();
  	}
	
	/**
	 * Deserialize an instance of this class from byte array.
	 * @param data
	 * @return this instance.
	 */
	public static DVR4_TVT_PTZ_PRESET deserialize(byte[] data, int iReadBefore) throws IOException{
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    DVR4_TVT_PTZ_PRESET iReturn = new DVR4_TVT_PTZ_PRESET();
	    ServerTool m_util = new ServerTool();
	    byte[] testbyte = new byte[2];
	    // Skips the first iReadBefore bytes. The copy lands on the same positions of data, so data
	    // is left unchanged.
	    dis.read(data, 0, iReadBefore);
	    dis.read(testbyte, 0, 2);
	    iReturn.supportPreset = m_util.bytes2short(testbyte);
	    dis.read(testbyte, 0, 2);
	    iReturn.maxPresetNum = m_util.bytes2short(testbyte);
	    dis.read(iReturn.enablePreset, 0, iReturn.enablePreset.length);
	    bais.close();
	    dis.close();
	    return iReturn;
 	}
	
	/**
	 * Get size of this structure.
	 * @return the size in bytes.
	 */
	public static int GetStructSize() {
		return 260;
	}
}
