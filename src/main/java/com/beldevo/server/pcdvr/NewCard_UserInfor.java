/*
 * Builds the 108-byte login request: 50-byte name and password arrays copied as raw bytes, then
 * connectType and clientVersion as ints passed through ServerTool.ntohl. GetStructSize gives that
 * same 50 * 2 + 4 * 2.
 */
package com.beldevo.server.pcdvr;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NewCard_UserInfor {

	byte[] username = new byte[50];
	byte[] userpassword = new byte[50];
	int connectType;
	int clientVersion; // 用来识别版本号的 1 后台 2 c web 版本

	public static int GetStructSize() {
		return 50 * 2 + 4 * 2;

	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();

		// Both arrays are written at their full 50 bytes whatever text they hold, which keeps the
		// record length fixed.
		dos.write(username, 0, 50);
		dos.write(userpassword, 0, 50);

		connectType = m_util.ntohl(connectType);
		dos.writeInt(connectType);

		clientVersion = m_util.ntohl(clientVersion);
		dos.writeInt(clientVersion);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}
}
