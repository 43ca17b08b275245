/*
 * Parses a voice frame from bytes. It reads four 4-byte ints (deviceID, channel, length,
 * frameIndex), then 4 bytes into pData, then a date-time block decoded by
 * DVR4_TVT_DATE_TIME.deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_VOICE_FRAME {
    public int deviceID;
    public int channel;
    public int length;
    // 帧数据长度
    public int frameIndex;
    // 数据帧序号
    public byte[] pData;
    // 数据缓冲区
    public DVR4_TVT_DATE_TIME time;


    public DVR4_TVT_VOICE_FRAME() {
        // pData is fixed at 4 bytes; deserialize fills exactly this many, and the length field
        // read earlier does not change that.
        pData = new byte[4];
        time = new DVR4_TVT_DATE_TIME();
    }


    public static DVR4_TVT_VOICE_FRAME deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        ServerTool m_util = new ServerTool();
        DVR4_TVT_VOICE_FRAME frame = new  DVR4_TVT_VOICE_FRAME();
        byte[] testbyte;
        dis.read(data, 0, iReadBefore);
        // Sized for the date-time block but also reused for the 4-byte int reads, so that size
        // must be at least 4.
        testbyte = new byte[DVR4_TVT_DATE_TIME.GetStructSize()];
        dis.read(testbyte, 0, 4);
        frame.deviceID =  m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        frame.channel =  m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        frame.length =  m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        frame.frameIndex =  m_util.bytes2int(testbyte);

        dis.read(frame.pData, 0, frame.pData.length);

        dis.read(testbyte, 0, DVR4_TVT_DATE_TIME.GetStructSize());
        frame.time = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);

        return frame;
    }

    public static int GetStructSize()
    {

        // Within the 28 returned, 16 bytes of ints and 4 of pData come before the date-time block.
        return 28;
    }

}
