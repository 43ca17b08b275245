/*
 * Converts a buzzer configuration between fields and bytes: four shorts followed by a nested
 * schedule record. serialize writes them in field order and appends the schedule's bytes;
 * deserialize reads the same order and hands the schedule bytes to DVR4_TVT_SCHEDULE.deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_BUZZER_CONFIG {

	public short enable;
	public short maxHoldTime;
	public short holdTime;
	public short enableSchedule;
	public DVR4_TVT_SCHEDULE schedule = new DVR4_TVT_SCHEDULE();

	/**
	 * Each short becomes two bytes, so the output is 8 bytes plus whatever schedule.serialize
	 * returns.
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeShort(enable);
		dos.writeShort(maxHoldTime);
		dos.writeShort(holdTime);
		dos.writeShort(enableSchedule);
		dos.write(schedule.serialize());

		return baos.toByteArray();
	}

	public static DVR4_TVT_BUZZER_CONFIG deserialize(byte[] bResult, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_BUZZER_CONFIG iReturn = new DVR4_TVT_BUZZER_CONFIG();
		byte[] testbyte = new byte[432];
		ServerTool m_util = new ServerTool();
		// Copies bResult's first iReadBefore bytes onto themselves, which only advances the stream
		// to the record start.
		dis.read(bResult, 0, iReadBefore);

		dis.read(testbyte, 0, 2);
		iReturn.enable = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.maxHoldTime = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.holdTime = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.enableSchedule = m_util.bytes2short(testbyte);

		// The schedule takes 432 bytes, hence the 432-byte testbyte; 8 + 432 gives the 440
		// returned by GetStructSize.
		dis.read(testbyte, 0, 432);
		iReturn.schedule = DVR4_TVT_SCHEDULE.deserialize(testbyte, 0);

		bais.close();
		dis.close();
		return iReturn;
	}

	public static int GetStructSize() {
		return 440;
	}
}
