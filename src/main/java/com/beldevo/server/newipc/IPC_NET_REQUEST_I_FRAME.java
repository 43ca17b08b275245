package com.beldevo.server.newipc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 请求关键帧: ucStreamIndex; 3 bytes padding
 * */
class IPC_NET_REQUEST_I_FRAME
{
	byte ucStreamIndex;

	public static int GetStructSize()
	{
		return 4;
	}

	public byte[] serialize() throws java.io.IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.write(ucStreamIndex);
		dos.write(new byte[3]);

		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
