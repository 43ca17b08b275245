/*
 * Converts a video-loss configuration record to and from bytes: two shorts, then 32 detection
 * entries, then 32 alarm-handling entries. serialize writes the fields in that order and hands
 * each entry to the entry's own serialize. deserialize reads the same order and passes each
 * entry's bytes to that entry class's deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_VLOSS_CONFIG {
    public short recv;
    public short cameraNum;
    /**
     * Both arrays have 32 slots that start null; serialize replaces any null slot with a default
     * entry before writing it.
     */
    public DVR4_TVT_VLOSS_CONFIG_DELECTION[] detection; // 视频检测
    public DVR4_TVT_ALARM_HANDING[] handing; // 报警处理

    public DVR4_TVT_VLOSS_CONFIG() {
        detection = new DVR4_TVT_VLOSS_CONFIG_DELECTION[32];
        handing= new DVR4_TVT_ALARM_HANDING[32];
    }

    /**
     * DataOutputStream writes recv and cameraNum big-endian, then all 32 detection and 32 handing
     * entries. Each array needs at least 32 slots or indexing throws.
     */
    public  byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        dos.writeShort(recv);
        dos.writeShort(cameraNum);

        for (int i = 0; i < 32; i++) {
            // Filling the gap keeps the output at exactly 32 entries. Because the new default
            // entry is stored back into the array, serialize changes this object.
            if (detection[i] == null)
            {
                detection[i] = new DVR4_TVT_VLOSS_CONFIG_DELECTION();
            }
            dos.write(detection[i].serialize());
        }

        for (int i = 0; i < 32; i++) {
            if (handing[i] == null)
            {
                handing[i] = new DVR4_TVT_ALARM_HANDING();
            }
            dos.write(handing[i].serialize());
        }

        return baos.toByteArray();
    }

    /**
     * First advances the stream past iReadBefore bytes, then reads the fields in serialize order.
     * testbyte is reused for every field, sized 438 for the largest entry, and each entry is
     * parsed from offset 0 of it.
     */
    public static DVR4_TVT_VLOSS_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        DVR4_TVT_VLOSS_CONFIG iReturn = new DVR4_TVT_VLOSS_CONFIG();

        byte[] testbyte = new byte[438];
        ServerTool m_util = new ServerTool();
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.recv = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.cameraNum = m_util.bytes2short(testbyte);

        for (int i = 0; i < 32; i++) {
            dis.read(testbyte, 0, DVR4_TVT_VLOSS_CONFIG_DELECTION.GetStructSize());
            iReturn.detection[i] = DVR4_TVT_VLOSS_CONFIG_DELECTION.deserialize(testbyte, 0);
        }

        for (int i = 0; i < 32; i++) {
            dis.read(testbyte, 0, 438);
            iReturn.handing[i] = DVR4_TVT_ALARM_HANDING.deserialize(testbyte, 0);
        }

        bais.close();
        dis.close();

        return iReturn;
    }

    /**
     * Each detection entry is 8 bytes and each handing entry is read as 438, so 4 + 32*8 + 32*438
     * = 4 + 256 + 14016 = 14276.
     */
    public static int GetStructSize()
    {
        return 14276;
    }
}
