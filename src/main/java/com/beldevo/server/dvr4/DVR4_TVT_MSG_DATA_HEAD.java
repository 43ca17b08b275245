/*
 * Represents a fixed 24-byte header of six ints that describes a data buffer. It records the
 * buffer's capacity, the filled length, and the size and count of the sub-items it holds, plus two
 * extra parameters. serialize writes the six fields in declaration order as 4-byte ints.
 * deserialize reads them in the same order from a stream at an offset and leaves the stream where
 * it was. GetStructSize returns 4 * 6 = 24.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_MSG_DATA_HEAD {
    public int bufSize;               //TVT_MSG_SYS_DATA 缓冲区大小
    public int dataLen;               //TVT_MSG_SYS_DATA 数据长度. 该值<=bufSize
    public int subLen;                //每个子项的长度
    public int subNum;                //子项的个数
    public int param1;
    public int param2;

    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
        // Each field is passed through ServerTool.ntohl and the result is stored back into the
        // field before it is written. After serialize returns, the object holds the converted
        // values rather than the originals.
        bufSize = m_util.ntohl(bufSize);
        dos.writeInt(bufSize);
        dataLen = m_util.ntohl(dataLen);
        dos.writeInt(dataLen);
        subLen = m_util.ntohl(subLen);
        dos.writeInt(subLen);
        subNum = m_util.ntohl(subNum);
        dos.writeInt(subNum);
        param1 = m_util.ntohl(param1);
        dos.writeInt(param1);
        param2 = m_util.ntohl(param2);
        dos.writeInt(param2);


        return baos.toByteArray();
    }

    public static DVR4_TVT_MSG_DATA_HEAD deserialize(DataInputStream dis, int iReadBefore) throws IOException {

        ServerTool m_util = new ServerTool();
        DVR4_TVT_MSG_DATA_HEAD daHead = new DVR4_TVT_MSG_DATA_HEAD();
        // Marking here and resetting at the end puts the caller's stream back at its starting
        // position. The mark limit is the number of bytes still available, and reset only works if
        // the underlying stream supports mark.
        dis.mark(dis.available());
        dis.skip(iReadBefore);
        byte[] testbyte = new byte[4];
        dis.read(testbyte, 0, 4);
        daHead.bufSize = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.dataLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.subLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.subNum = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.param1 = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.param2 = m_util.bytes2int(testbyte);
        dis.reset();
        return daHead;
    }
    public static int GetStructSize(){
        return 4 * 6;
    }
}
