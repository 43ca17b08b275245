/*
 * Describes one media frame as eleven ints followed by two longs, 60 bytes on the wire. serialize
 * emits the fields in declaration order. deserialize reads the same order from a stream at a byte
 * offset, then rewinds to the mark and leaves the stream where it was. Ints pass through
 * ServerTool helpers in both directions; the longs are written with Long.reverseBytes ahead of
 * DataOutputStream.writeLong.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR3FRAME_INFO_EX {
    int keyFrame = 0;//是否为关键帧
    int frameType = 0;//frame type :I,B,P,A,I_EX
    int length = 0;//视频帧：长度为帧的总长度
    //音频帧：长度为帧的总长度/2
    int width = 0;//视频帧：帧宽
    //音频帧：单双音轨 1:单音道 2:双音道
    int height = 0;//视频帧：帧高
    //音频帧：一般为8000
    int pData = 0;//回调数据指针
    int channel = 0;//通道号:注意伙伴平台的数模空间和普通多媒体数据空间
    int bufIndex = 0;//欲取预览数据的本地buffer关联号（有效值0或1）
    int frameIndex = 0;//取到的预览数据的真实帧号
    int frameAttrib = 0;// 帧属性
    int streamID = 0;
    long time = 0;//高32位 时间秒数，低32位 时间毫秒数
    long relativeTime = 0;//相对时间

    /**
     * 60 = 11 ints × 4 + 2 longs × 8. Keep this in step with serialize and deserialize when adding
     * fields.
     */
    public static int GetStructSize() {
        return 60;
    }

    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();

        // Each field is reassigned to its converted value as it is written, so serialize alters
        // this object.
        keyFrame = m_util.ntohl(keyFrame);
        dos.writeInt(keyFrame);

        frameType = m_util.ntohl(frameType);
        dos.writeInt(frameType);

        length = m_util.ntohl(length);
        dos.writeInt(length);

        width = m_util.ntohl(width);
        dos.writeInt(width);

        height = m_util.ntohl(height);
        dos.writeInt(height);

        pData = m_util.ntohl(pData);
        dos.writeInt(pData);

        channel = m_util.ntohl(channel);
        dos.writeInt(channel);

        bufIndex = m_util.ntohl(bufIndex);
        dos.writeInt(bufIndex);

        frameIndex = m_util.ntohl(frameIndex);
        dos.writeInt(frameIndex);

        frameAttrib = m_util.ntohl(frameAttrib);
        dos.writeInt(frameAttrib);

        streamID = m_util.ntohl(streamID);
        dos.writeInt(streamID);

        // writeLong emits the high byte first, so reversing first puts the lowest byte first: a
        // time of 0x0102030405060708 is written as 08 07 06 05 04 03 02 01.
        dos.writeLong(Long.reverseBytes(time));

        dos.writeLong(Long.reverseBytes(relativeTime));


        baos.close();
        dos.close();

        return baos.toByteArray();
    }

    public static DVR3FRAME_INFO_EX deserialize(DataInputStream dis, int iReadBefore)
            throws IOException {

        ServerTool m_util = new ServerTool();
        DVR3FRAME_INFO_EX dFrame = new DVR3FRAME_INFO_EX();
        byte[] testbyte;


        dis.mark(dis.available());
        // Skips the iReadBefore bytes in front of this struct. The mark was taken before the skip,
        // so reset also returns before them.
        dis.skip(iReadBefore);


        // Eight bytes lets one buffer serve both the 4-byte int reads and the two 8-byte long
        // reads; each read fills it from index 0.
        testbyte = new byte[8];

        dis.read(testbyte, 0, 4);
        dFrame.keyFrame = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.frameType = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.length = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.width = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.height = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.pData = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.channel = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.bufIndex = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.frameIndex = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.frameAttrib = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        dFrame.streamID = m_util.bytes2int(testbyte);

        // The two longs occupy the last 16 bytes of the struct, offsets 44 to 59 after the prefix.
        dis.read(testbyte, 0, 8);
        dFrame.time = m_util.byte2long(testbyte);

        dis.read(testbyte, 0, 8);
        dFrame.relativeTime = m_util.byte2long(testbyte);

        // Rewinds to the mark, so the caller can either re-read this frame or move past it using
        // iReadBefore plus GetStructSize().
        dis.reset();

        return dFrame;
    }
}
