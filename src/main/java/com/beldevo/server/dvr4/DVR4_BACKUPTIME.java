package com.beldevo.server.dvr4;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// 备份时间: start and end time
public class DVR4_BACKUPTIME {
	public DVR4_TVT_LOCAL_TIME startTime = new DVR4_TVT_LOCAL_TIME();
	public DVR4_TVT_LOCAL_TIME endTime = new DVR4_TVT_LOCAL_TIME();

	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.write(startTime.serialize());
		dos.write(endTime.serialize());
		return baos.toByteArray();
	}
}
