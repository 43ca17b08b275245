/*
 * Builds the 6-byte PTZ command as three 2-byte arrays: channel, command and reserved. They are
 * written raw in that order with no byte-order conversion, so callers fill the arrays already
 * encoded.
 */
package com.beldevo.server.pcdvr;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NewCard_PTZCMD {

	byte[] channel_id = new byte[2];
	byte[] cmd = new byte[2];
	byte[] reserve = new byte[2];

	public static int GetStructSize() {
		return 6;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.write(channel_id, 0, 2);
		dos.write(cmd, 0, 2);
		dos.write(reserve, 0, 2);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}
}
