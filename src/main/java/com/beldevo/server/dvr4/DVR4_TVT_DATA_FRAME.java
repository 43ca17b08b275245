/*
 * Holds one data-frame record made of six 4-byte header ints, a nested DVR4_Frame and a trailing
 * checkBits int. deserialize decodes these fields from a stream, and serialize encodes them back
 * in the same order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DATA_FRAME {

    public int position;
    public int length;
    public int deviceID;
    public int cameraID;
    public int freameID;
    public int streamID;
    public byte[] pData = new byte[4];
    public DVR4_Frame frame = new DVR4_Frame();
    public int checkBits;

    /**
     * Peeks rather than consumes: the stream is marked, advanced iReadBefore bytes, read, then
     * reset. The caller's position is left where it was, so the stream must support mark/reset.
     */
    public static DVR4_TVT_DATA_FRAME deserialize(DataInputStream dis, int iReadBefore) throws IOException {
        DVR4_TVT_DATA_FRAME mFrame = new DVR4_TVT_DATA_FRAME();
        ServerTool m_util = new ServerTool();
        dis.mark(dis.available());
        dis.skip(iReadBefore);

        // One 44-byte buffer is reused for every field. Each int read overwrites its first four
        // bytes, and the frame read fills DVR4_Frame.GetStructSize() bytes of it.
        byte[] testbyte = new byte[44];
        dis.read(testbyte, 0, 4);
        mFrame.position = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mFrame.length = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mFrame.deviceID = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mFrame.cameraID = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mFrame.freameID = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mFrame.streamID = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, DVR4_Frame.GetStructSize());
        mFrame.frame = DVR4_Frame.deserialize(testbyte, 0);

        dis.read(testbyte, 0, 4);
        mFrame.checkBits = m_util.bytes2int(testbyte);

        dis.reset();
        return mFrame;
    }

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();

        // Each field is replaced by its ntohl result before it is written. serialize therefore
        // changes this object's fields, and a second call applies ntohl to them again.
        position = m_util.ntohl(position);
        dos.writeInt(position);
        length = m_util.ntohl(length);
        dos.writeInt(length);
        deviceID = m_util.ntohl(deviceID);
        dos.writeInt(deviceID);
        cameraID = m_util.ntohl(cameraID);
        dos.writeInt(cameraID);
        freameID = m_util.ntohl(freameID);
        dos.writeInt(freameID);
        streamID = m_util.ntohl(streamID);
        dos.writeInt(streamID);
        dos.write(frame.serialize());
        checkBits = m_util.ntohl(checkBits);
        dos.writeInt(checkBits);

        return baos.toByteArray();
    }

    /**
     * 72 = 24 header bytes + 4 checkBits bytes + 44 bytes left for the frame, which matches the
     * read buffer's size.
     */
    public static int GetStructSize() {
        return 72;
    }
}
