/*
 * Parses one 12-byte item. It reads four single bytes directly with readByte, then decodes two
 * 4-byte ints through ServerTool.bytes2int. Only deserialization is provided.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_SMART_INFO_ITEM {
	public byte nIndex;
	public byte nCurrent;
	public byte nWorest;
	public byte nThreshold;
	public int nRawValue;
	public int nStatus;

	public static DVR4_TVT_SMART_INFO_ITEM deserialize(byte[] data,int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_SMART_INFO_ITEM iReturn = new DVR4_TVT_SMART_INFO_ITEM();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[4];
        // Moves the stream past the first iReadBefore bytes before reading the first field.
        dis.read(data, 0, iReadBefore);
        iReturn.nIndex = dis.readByte();
        iReturn.nCurrent = dis.readByte();
        iReturn.nWorest = dis.readByte();
        iReturn.nThreshold = dis.readByte();
        dis.read(testbyte, 0, 4);
        iReturn.nRawValue = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        iReturn.nStatus = m_util.bytes2int(testbyte);

        bais.close();
        dis.close();
        return iReturn;
	}
	
	public static int GetStructSize(){
		// 4 single bytes plus two 4-byte ints make 12.
		return 12;
	}
}
