/*
 * Parses a composite video output setting from bytes. After skipping iReadBefore bytes, it reads
 * six shorts, the int videoFormat and a color block, each into a shared scratch buffer decoded by
 * ServerTool.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TVT_BASIC_CONFIG_CVBS {
    public short recv;
    public short videoOutType;
    public short x;
    public short y;
    public short width;
    public short height;
    public int videoFormat;
    public DVR4_TVT_COLOR color;

    public TVT_BASIC_CONFIG_CVBS()
    {
        color= new DVR4_TVT_COLOR();
    }

    public static TVT_BASIC_CONFIG_CVBS deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        TVT_BASIC_CONFIG_CVBS iReturn = new TVT_BASIC_CONFIG_CVBS();

        ServerTool m_util = new ServerTool();
        // Sized for the color block but also reused for the 2- and 4-byte reads, so it must hold
        // at least 4 bytes.
        byte[] testbyte = new byte[DVR4_TVT_COLOR.GetStructSize()];
        // Advances the stream past the first iReadBefore bytes, so parsing starts at that offset.
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.recv = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.videoOutType = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.x = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.y = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.width = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.height = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 4);
        iReturn.videoFormat = m_util.bytes2int(testbyte);

        // The fixed fields before color take 6*2 + 4 = 16 bytes, so the color block starts at
        // offset iReadBefore + 16.
        dis.read(testbyte, 0, DVR4_TVT_COLOR.GetStructSize());
        iReturn.color = DVR4_TVT_COLOR.deserialize(testbyte, 0);

        return iReturn;
    }

    public static int GetStructSize()
    {
        // This fixed constant is not computed from the reads above, so it must be kept in step
        // with them by hand if fields change.
        return 20;
    }
}
