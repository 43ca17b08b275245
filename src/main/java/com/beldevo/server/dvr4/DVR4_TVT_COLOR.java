/*
 * Converts four single-byte colour values to and from a 4-byte array in the byte order brightness,
 * hue, saturation, contrast.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_COLOR {

	public byte brightness;
	public byte contrast;
	public byte hue;
	public byte saturation;

	/**
	 * This order differs from field declaration order; deserialize reads the same order, so the
	 * two methods must change together.
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeByte(brightness);
		dos.writeByte(hue);
		dos.writeByte(saturation);
		dos.writeByte(contrast);
		return baos.toByteArray();
	}

	public static DVR4_TVT_COLOR deserialize(byte[] bResult, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_COLOR iReturn = new DVR4_TVT_COLOR();
		dis.read(bResult, 0, iReadBefore);
		iReturn.brightness = dis.readByte();
		iReturn.hue = dis.readByte();
		iReturn.saturation = dis.readByte();
		iReturn.contrast = dis.readByte();

		return iReturn;
	}

	public static int GetStructSize() {
		return 4;
	}
}
