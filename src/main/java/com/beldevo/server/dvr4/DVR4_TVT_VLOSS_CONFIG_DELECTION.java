/*
 * Converts one video-loss detection entry, four shorts, to and from an 8-byte block. serialize
 * writes recv, enable, maxHoldTime and holdTime in that order. deserialize reads them back in the
 * same order, reading two bytes at a time into a scratch buffer and decoding them with
 * bytes2short.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_VLOSS_CONFIG_DELECTION {
    public short recv;
    public short enable; // 启用/不启用视频丢失报警功能
    public short maxHoldTime; // 最大报警时间
    public short holdTime;

    /**
     * Every field starts at zero, which is exactly what the parent config writes for a slot it had
     * to fill with a default.
     */
    DVR4_TVT_VLOSS_CONFIG_DELECTION()
    {
        recv = 0;
        enable = 0;
        maxHoldTime =0;
        holdTime =0;
    }

    /**
     * DataOutputStream writes each short big-endian, so enable = 1 becomes bytes 00 01, and the
     * output is always 8 bytes.
     */
    public  byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        dos.writeShort(recv);
        dos.writeShort(enable);
        dos.writeShort(maxHoldTime);
        dos.writeShort(holdTime);

        return baos.toByteArray();
    }

    public static DVR4_TVT_VLOSS_CONFIG_DELECTION deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        DVR4_TVT_VLOSS_CONFIG_DELECTION iReturn = new  DVR4_TVT_VLOSS_CONFIG_DELECTION();

        // Each field read fills only the first two bytes of this buffer before it is decoded.
        byte[] testbyte = new byte[432];
        ServerTool m_util = new ServerTool();
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.recv = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.maxHoldTime = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.holdTime = m_util.bytes2short(testbyte);

        bais.close();
        dis.close();

        return iReturn;
    }

    /**
     * Four shorts at two bytes each give 8, the same length serialize produces.
     */
    public static int GetStructSize()
    {
        return 8;
    }
}
