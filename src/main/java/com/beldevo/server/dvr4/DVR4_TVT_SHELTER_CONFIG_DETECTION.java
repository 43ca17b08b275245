/*
 * Converts one detection record to and from 440 bytes. The record is four shorts (enableSchedule,
 * enable, maxHoldTime, holdTime) followed by a 432-byte schedule. serialize writes the shorts in
 * declaration order and adds the schedule's own bytes at the end. deserialize reads them back in
 * the same order and parses the schedule from a 432-byte slice.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SHELTER_CONFIG_DETECTION {
	public short enableSchedule;
	public short enable;
	public short maxHoldTime;
	public short holdTime;
	public DVR4_TVT_SCHEDULE schedule = new DVR4_TVT_SCHEDULE();

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		mData.writeShort(enableSchedule);
		mData.writeShort(enable);
		mData.writeShort(maxHoldTime);
		mData.writeShort(holdTime);
		mData.write(schedule.serialize());

		return bStream.toByteArray();
	}

	public static DVR4_TVT_SHELTER_CONFIG_DETECTION deserialize(byte[] data,
			int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_SHELTER_CONFIG_DETECTION iReturn = new DVR4_TVT_SHELTER_CONFIG_DETECTION();
        byte[] testbyte = new byte[432];
        ServerTool m_util = new ServerTool();
        // Moves the stream past the first iReadBefore bytes before reading the first short.
        dis.read(data, 0, iReadBefore);
        dis.read(testbyte,0,2);
        iReturn.enableSchedule = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.maxHoldTime = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.holdTime = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,432);
        iReturn.schedule = DVR4_TVT_SCHEDULE.deserialize(testbyte,0);
        bais.close();
        dis.close();
        return iReturn;
	}

	public static int GetStructSize() {
		// 8 bytes of shorts plus the 432-byte schedule make 440, which the parent uses as the
		// stride for each of its 32 detection records.
		return 440;
	}
}
