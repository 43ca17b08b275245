/*
 * Decodes a holiday entry: a month byte, a day byte and a 2-byte year. It then hands the rest of
 * the entry to DATE_SCHEDULE.deserialize, which reads the same array 4 bytes further on.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class N_HOLIDAY_SCHEDULE {
	public byte month;
	public byte day;
	public int year;
	public DATE_SCHEDULE date;
	
	public static int GetMemorySize(){
		return 196;
	}
	public static N_HOLIDAY_SCHEDULE deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		N_HOLIDAY_SCHEDULE daHead = new N_HOLIDAY_SCHEDULE();
		// Only the first two bytes of this buffer are filled before bytes2short reads it.
		byte[] temp = new byte[8];
		dis.skip(iReadBefore);
		daHead.month = dis.readByte();
		daHead.day = dis.readByte();
		dis.read(temp, 0, 2);
		daHead.year = m_util.bytes2short(temp);
		// +4 skips month (1), day (1) and year (2); the nested parse opens its own stream, so this
		// stream's position does not matter.
		daHead.date  = DATE_SCHEDULE.deserialize(data, iReadBefore+4);
		bais.close();
		dis.close();
		return daHead;
	}
}
