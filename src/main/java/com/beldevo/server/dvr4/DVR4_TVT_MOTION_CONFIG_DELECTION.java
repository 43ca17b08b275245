/*
 * Holds one channel's motion detection switches, hold times and a DVR4_TVT_SCHEDULE, and converts
 * them to and from a 440-byte block. The layout is four shorts (8 bytes) followed by 432 schedule
 * bytes. serialize writes the shorts in field order and then appends the schedule's own bytes.
 * deserialize reads the same order from the given array, starting at offset iReadBefore.
 * GetStructSize returns 2 + 2 + 2 + 2 + 432 = 440.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_MOTION_CONFIG_DELECTION {
    public short enableSchedule;                    //armDefCla
    public short enable;
    public short maxHoldTime;
    public short holdTime;
    public DVR4_TVT_SCHEDULE schedule;

    public DVR4_TVT_MOTION_CONFIG_DELECTION() {
        super();
        this.schedule = new DVR4_TVT_SCHEDULE();
    }

    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        dos.writeShort(enableSchedule);
        dos.writeShort(enable);
        dos.writeShort(maxHoldTime);
        dos.writeShort(holdTime);
        // schedule must be non-null at this point. The constructor creates one, but if null is
        // assigned later, this call throws a NullPointerException.
        dos.write(schedule.serialize());

        return baos.toByteArray();
    }

    public static DVR4_TVT_MOTION_CONFIG_DELECTION deserialize(byte[] data, int iReadBefore) throws IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_MOTION_CONFIG_DELECTION iReturn = new DVR4_TVT_MOTION_CONFIG_DELECTION();
        // One 432-byte buffer is reused throughout: each 2-byte read overwrites only its first two
        // bytes, and the last read fills it completely for the schedule.
        byte[] testbyte = new byte[432];
        ServerTool m_util = new ServerTool();
        dis.read(data, 0, iReadBefore);
        dis.read(testbyte, 0, 2);
        iReturn.enableSchedule = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.maxHoldTime = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.holdTime = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 432);
        iReturn.schedule = DVR4_TVT_SCHEDULE.deserialize(testbyte,0);


        bais.close();
        dis.close();
        return iReturn;
    }
    public static int GetStructSize(){
        return 2 + 2 + 2 + 2 + 432;
    }
}
