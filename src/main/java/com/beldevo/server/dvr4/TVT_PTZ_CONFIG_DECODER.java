/*
 * Converts a PTZ decoder setting, six shorts and an int protocol, to and from a 16-byte block.
 * serialize writes the shorts byte-reversed and passes protocol through ServerTool.ntohl before
 * writing. deserialize reads the same order with bytes2short and bytes2int.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TVT_PTZ_CONFIG_DECODER {
    public short addrMin;
    public short addrMax;
    public short enable;
    public short address;
    public short softCruise;
    public short home;
    public int protocol;

    public TVT_PTZ_CONFIG_DECODER()
    {
    }

    /**
     * Short.reverseBytes followed by DataOutputStream's big-endian writeShort puts each short low
     * byte first: address = 0x0102 is written as 02 01.
     */
    public  byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
        dos.writeShort(Short.reverseBytes(addrMin));
        dos.writeShort(Short.reverseBytes(addrMax));
        dos.writeShort(Short.reverseBytes(enable));
        dos.writeShort(Short.reverseBytes(address));
        dos.writeShort(Short.reverseBytes(softCruise));

        dos.writeShort(Short.reverseBytes(home));
        // The converted value is stored back into the protocol field before it is written. After
        // serialize returns the field holds that value, and each further call converts it again.
        protocol = m_util.ntohl(protocol);
        dos.writeInt(protocol);

        return baos.toByteArray();
    }

    public static TVT_PTZ_CONFIG_DECODER deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        TVT_PTZ_CONFIG_DECODER iReturn = new  TVT_PTZ_CONFIG_DECODER();

        ServerTool m_util = new ServerTool();
        // Four bytes cover both the 2-byte short reads and the final 4-byte int read.
        byte[] testbyte = new byte[4];
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.addrMin = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.addrMax = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.address = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.softCruise = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.home = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 4);
        iReturn.protocol = m_util.bytes2int(testbyte);
        return iReturn;
    }

    public static int GetStructSize()
    {
        // Six shorts of 2 bytes each plus one 4-byte int give 12 + 4 = 16.
        return 6*2 + 4;
    }
}
