/*
 * Handles an 8-byte header of two 32-bit values, a debug marker and a data length. deserialize
 * peeks at them in a caller's stream and then restores the stream's position. serialize writes
 * each value after passing it through ServerTool.ntohl.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_NET_DATA_HEAD
{
    public int debugHead;
    public int dataLen;
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
        // The converted values are stored back into the fields, so the object changes as a side
        // effect of serialize.
        debugHead = m_util.ntohl(debugHead);
        dos.writeInt(debugHead);
        dataLen = m_util.ntohl(dataLen);
        dos.writeInt(dataLen);
        return baos.toByteArray();
    }
    public static DVR4_TVT_NET_DATA_HEAD deserialize(DataInputStream dis, int iReadBefore) throws IOException
    {
        DVR4_TVT_NET_DATA_HEAD daHead = new DVR4_TVT_NET_DATA_HEAD();
        ServerTool m_util = new ServerTool();
        // Marks the current position, with the bytes currently available as the read limit, so
        // that reset can return here after the skip and the 8-byte read.
        dis.mark(dis.available());
        dis.skip(iReadBefore);
        byte[] testbyte = new byte[4];
        dis.read(testbyte,0, 4);
        daHead.debugHead = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.dataLen = m_util.bytes2int(testbyte);
        // Returns the stream to the mark, so the caller keeps reading from where it was. This
        // depends on the underlying stream supporting mark and reset.
        dis.reset();
        return daHead;
    }
    public static int GetStructSize()
    {
        return 8;
    }
}
