package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Six single-byte fields, 6 bytes, in the same layout as DVR4_TVT_SCHEDULE_DEFINED.
 */
class DVR4_TVT_SCHEDULE_WDAY {
	public byte startHour;
	public byte startMinute;
	public byte endHour;
	public byte endMinute;
	public byte bEnable;
	public byte param;

	public DVR4_TVT_SCHEDULE_WDAY() {
	}

	/**
	 * Serialize this object into a byte array.
	 * @return the byte array.
	 */
	public byte[] serialize() throws IOException{
	    // write(int) keeps the low 8 bits, so each field goes out as one byte in declaration
	    // order, the order deserialize reads.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    dos.write(startHour);
	    dos.write(startMinute);
	    dos.write(endHour);
	    dos.write(endMinute);
	    dos.write(bEnable);
	    dos.write(param);
	    return baos.toByteArray();
  	}
	
	/**
	 * Deserialize an instance of this class from byte array.
	 * @param data
	 * @return this instance.
	 */
	public static DVR4_TVT_SCHEDULE_WDAY deserialize(byte[] data, int iReadBefore) throws IOException{
	    // Needs iReadBefore + 6 bytes in data. readByte throws EOFException on shorter data.
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    DVR4_TVT_SCHEDULE_WDAY iReturn = new DVR4_TVT_SCHEDULE_WDAY();
	    
	    // Skips the first iReadBefore bytes without changing data, since the copy lands on the
	    // same positions.
	    dis.read(data, 0, iReadBefore);
	    iReturn.startHour = dis.readByte();
	    iReturn.startMinute = dis.readByte();
	    iReturn.endHour = dis.readByte();
	    iReturn.endMinute = dis.readByte();
	    iReturn.bEnable = dis.readByte();
	    iReturn.param = dis.readByte();
	    bais.close();
	    dis.close();
	    return iReturn;
 	}
	
	/**
	 * Get size of this structure.
	 * @return the size in bytes.
	 */
	public static int GetStructSize() {
		return 6;
	}
}
