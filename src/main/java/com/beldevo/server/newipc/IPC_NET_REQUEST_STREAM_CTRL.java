package com.beldevo.server.newipc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 请求/停止码流: ucStreamType 0 video, 1 audio; ucStreamIndex; 2 bytes padding
 * */
class IPC_NET_REQUEST_STREAM_CTRL
{
	byte ucStreamType;
	byte ucStreamIndex;

	public static int GetStructSize()
	{
		return 4;
	}

	public byte[] serialize() throws java.io.IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.write(ucStreamType);
		dos.write(ucStreamIndex);
		dos.write(new byte[2]);

		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
