/*
 * A timestamp made of whole seconds plus a microsecond part, stored as two 4-byte ints (8 bytes in
 * all). It can be decoded from a byte array or from a stream, and encoded back to bytes.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_DATE_TIME {

    public int seconds;
    public int microsecond;

    // c++数据类型对应
    public static DVR4_TVT_DATE_TIME deserialize(byte[] data, int iReadBefore) throws IOException {
        // The first read copies the first iReadBefore bytes of data onto the same positions of
        // data. This leaves the array unchanged and only moves the stream to the start of the
        // struct.
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        ServerTool m_util = new ServerTool();

        DVR4_TVT_DATE_TIME mTime = new DVR4_TVT_DATE_TIME();
        dis.read(data, 0, iReadBefore);

        byte[] testbyte = new byte[4];
        dis.read(testbyte, 0, 4);
        mTime.seconds = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mTime.microsecond = m_util.bytes2int(testbyte);

        bais.close();
        dis.close();
        return mTime;
    }

    // java数据类型对应
    public static DVR4_TVT_DATE_TIME deserialize(DataInputStream dis, int iReadBefore) throws IOException {
        // Marks the stream, skips iReadBefore bytes, reads the two ints, then resets. The stream
        // position is not advanced, so the stream must support mark/reset.
        ServerTool m_util = new ServerTool();

        DVR4_TVT_DATE_TIME mTime = new DVR4_TVT_DATE_TIME();
        dis.mark(dis.available());
        dis.skip(iReadBefore);

        byte[] testbyte = new byte[4];
        dis.read(testbyte, 0, 4);
        mTime.seconds = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        mTime.microsecond = m_util.bytes2int(testbyte);

        dis.reset();
        return mTime;
    }

    /**
     * Both fields are overwritten with their ntohl results before writing, so this object changes
     * on every call.
     */
    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();

        seconds = m_util.ntohl(seconds);
        dos.writeInt(seconds);

        microsecond = m_util.ntohl(microsecond);
        dos.writeInt(microsecond);

        return baos.toByteArray();
    }

    public static int GetStructSize() {
        return 4      //seconds
                + 4;  //microsecond
    }

    /**
     * Returns total microseconds. The long cast comes before the multiplication so that large
     * seconds values cannot overflow int; for example, seconds 2 and microsecond 500 give 2000500.
     */
    public long GetTime() {
        return (long) seconds * 1000 * 1000 + microsecond;
    }
}
