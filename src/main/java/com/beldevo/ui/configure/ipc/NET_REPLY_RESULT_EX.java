/*
 * Decodes a 1024-byte reply at a given offset: a 4-byte result code converted with bytes2int, then
 * 1020 message bytes.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class NET_REPLY_RESULT_EX {
	int  dwResult;
	byte[]  szMessage = new byte[1020];
	
	public static int GetStructSize(){
		// 4-byte result code plus the 1020-byte message.
		return 1024;
	}
	
	public NET_REPLY_RESULT_EX()
	{
		dwResult = 0;
	}
	public static NET_REPLY_RESULT_EX deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util =new ServerTool();
		NET_REPLY_RESULT_EX daHead = new NET_REPLY_RESULT_EX();
		// Advances past the leading bytes by reading them back into data.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.dwResult = m_util.bytes2int(testbyte);
		// The message stays as raw bytes; no character decoding happens here.
		dis.read(daHead.szMessage, 0, 1020);
		return daHead;
	}
}
