/*
 * Holds a 16-byte command header of four ints. serialize writes the ints in field order.
 * deserialize reads them from a marked stream and then resets it, so the caller's stream position
 * is unchanged afterwards.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR3CmdStruct {
    int CmdType;
    int cmdID;
    int cmdVer;
    int dataLen;

    public static int GetStructSize() {
        return 16;
    }

    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();

        // The converted value is stored back into the field, so after this call the object no
        // longer holds the values it had before serialize.
        CmdType = m_util.ntohl(CmdType);
        dos.writeInt(CmdType);

        cmdID = m_util.ntohl(cmdID);
        dos.writeInt(cmdID);

        cmdVer = m_util.ntohl(cmdVer);
        dos.writeInt(cmdVer);

        dataLen = m_util.ntohl(dataLen);
        dos.writeInt(dataLen);

        baos.close();
        dos.close();

        return baos.toByteArray();
    }

    /**
     * iReadBefore is the number of bytes that come before the header in the stream. readFully
     * throws EOFException if the stream ends before that prefix plus 16 bytes have been read.
     */
    public static DVR3CmdStruct deserialize(DataInputStream dis, int iReadBefore)
            throws IOException {

        ServerTool m_util = new ServerTool();
        DVR3CmdStruct daHead = new DVR3CmdStruct();
        byte[] testbyte;

        // The mark's read limit is the byte count available at this moment. The reset at the end
        // returns here, so the header is only peeked at, not consumed.
        dis.mark(dis.available());
        // The prefix bytes are read into a throwaway array and discarded. They stay inside the
        // marked region, so reset rewinds past them too.
        dis.readFully(new byte[iReadBefore]);

        testbyte = new byte[4];

        dis.readFully(testbyte, 0, 4);
        daHead.CmdType = m_util.bytes2int(testbyte);

        dis.readFully(testbyte, 0, 4);
        daHead.cmdID = m_util.bytes2int(testbyte);

        dis.readFully(testbyte, 0, 4);
        daHead.cmdVer = m_util.bytes2int(testbyte);

        dis.readFully(testbyte, 0, 4);
        daHead.dataLen = m_util.bytes2int(testbyte);

        dis.reset();

        return daHead;
    }
}
