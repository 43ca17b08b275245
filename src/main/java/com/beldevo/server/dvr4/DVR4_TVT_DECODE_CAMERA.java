/*
 * One decode channel entry: flags and numbers, a start and an end local time, and fixed URL and
 * credential buffers. It is converted to and from a 416-byte record, and serialize writes the
 * fields in the same order that deserialize reads them.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DECODE_CAMERA {

    public short bEnable;//0为禁用，非0为使能
    public short bPlayback;//是否回放通道，0为不回放，非0用于回放
    public short cameraNo;//通道号
    public short dataport;//dataport
    public int streamID;//码流，0为主，非0为辅
    public int channel;//远端CH号
    public int manufacturerID;//厂商编号，请查看TVT_DEVICE_INFO.manufacturerID定义
    public DVR4_TVT_LOCAL_TIME startTime = new DVR4_TVT_LOCAL_TIME();//开始时间（录像回放时间段的开始时间）
    public DVR4_TVT_LOCAL_TIME endTime = new DVR4_TVT_LOCAL_TIME();//结束时间（录像回放时间段的结束时间），如果回放通道不是回放时间段（即bPlayback为0），结束时间无效，不处理
    public byte[] deviceURL = new byte[260];//设备URL地址
    public byte[] userName = new byte[68];//IPC用户名
    public byte[] password = new byte[36];//IPC密码

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();

        // DataOutputStream writes shorts big-endian, so reversing them first puts the low byte
        // first. For example, bEnable 1 is written as 01 00.
        dos.writeShort(Short.reverseBytes(bEnable));
        dos.writeShort(Short.reverseBytes(bPlayback));
        dos.writeShort(Short.reverseBytes(cameraNo));
        dos.writeShort(Short.reverseBytes(dataport));
        // The int fields are replaced by their ntohl results before writing, so this object's
        // values change on each call.
        streamID = m_util.ntohl(streamID);
        dos.writeInt(streamID);
        channel = m_util.ntohl(channel);
        dos.writeInt(channel);
        manufacturerID = m_util.ntohl(manufacturerID);
        dos.writeInt(manufacturerID);

        dos.write(startTime.serialize());
        dos.write(endTime.serialize());
        // Arrays are written whole, so the record stays 416 bytes only while deviceURL, userName
        // and password keep their lengths of 260, 68 and 36.
        dos.write(deviceURL);
        dos.write(userName);
        dos.write(password);

        return baos.toByteArray();
    }

    public static DVR4_TVT_DECODE_CAMERA deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_DECODE_CAMERA iReturn = new DVR4_TVT_DECODE_CAMERA();
        ServerTool m_util = new ServerTool();

        byte[] testbyte = new byte[16];
        // Copies the first iReadBefore bytes of data onto themselves, which only moves the stream
        // past those bytes.
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.bEnable = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.bPlayback = m_util.bytes2short(testbyte);
        
        dis.read(testbyte, 0, 2);
        iReturn.cameraNo = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.dataport = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 4);
        iReturn.streamID = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        iReturn.channel = m_util.bytes2int(testbyte);

        dis.read(testbyte, 0, 4);
        iReturn.manufacturerID = m_util.bytes2int(testbyte);

        // Each local time is read as 16 bytes, the full length of the reused buffer.
        dis.read(testbyte, 0, 16);
        iReturn.startTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
        
        dis.read(testbyte, 0, 16);
        iReturn.endTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);

        dis.read(iReturn.deviceURL, 0, iReturn.deviceURL.length);
        dis.read(iReturn.userName, 0, iReturn.userName.length);
        dis.read(iReturn.password, 0, iReturn.password.length);
        bais.close();
        dis.close();
        return iReturn;
    }

    /**
     * 8 bytes of shorts + 12 bytes of ints + 32 bytes for the two times + 364 bytes for the three
     * buffers = 416.
     */
    public static int GetStructSize() {
        return 416;
    }

}
