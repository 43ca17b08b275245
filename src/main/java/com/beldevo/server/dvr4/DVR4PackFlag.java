/*
 * Wraps the 4-byte packet header flag; serialize writes the bytes unchanged, and deserialize peeks
 * at them without moving the stream.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 包头标志
 * <p>
 * 用来标识是STRING包, 图片包或是其他包;
 */
class DVR4PackFlag {
	/**
	 * Byte[4]
	 * 包头标志
	 */
	byte[] flag = new byte[4];

	/**
	 * 结构体的大小
	 * @return
	 */
	public static int GetStructSize() {
		return 4;
	}
	
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.write(flag);
		baos.close();
		dos.close();
		return baos.toByteArray();

	}

	public static DVR4PackFlag deserialize(DataInputStream dis, int iReadBefore)
			throws IOException {
		DVR4PackFlag daHead = new DVR4PackFlag();
		// The mark is set before skipping iReadBefore, so reset returns to the caller's original
		// position, not to the flag.
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		dis.read(daHead.flag, 0, 4);
		dis.reset();
		return daHead;

	}
}
