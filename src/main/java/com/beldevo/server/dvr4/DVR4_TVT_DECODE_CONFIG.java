/*
 * A decode configuration made of two shorts followed by exactly 128 camera records, each using the
 * 416-byte DVR4_TVT_DECODE_CAMERA layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DECODE_CONFIG {

    public short recv;
    public short cameraNum;//目前录像机支持的摄像头个数，一般最大为128个
    public DVR4_TVT_DECODE_CAMERA[] camera = new DVR4_TVT_DECODE_CAMERA[128];//预先留出128数组内存

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // Shorts are byte-reversed before writeShort so they go out low byte first, as in the
        // camera records.
        dos.writeShort(Short.reverseBytes(recv));
        dos.writeShort(Short.reverseBytes(cameraNum));

        // All 128 slots are written regardless of cameraNum. Empty slots get default cameras, and
        // those stay stored in the array afterwards.
        for (int i = 0; i < 128; i++) {
            if (camera[i] == null) {
                camera[i] = new DVR4_TVT_DECODE_CAMERA();
            }
            dos.write(camera[i].serialize());
        }
        return baos.toByteArray();
    }

    public static DVR4_TVT_DECODE_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_DECODE_CONFIG iReturn = new DVR4_TVT_DECODE_CONFIG();
        ServerTool m_util = new ServerTool();

        byte[] testbyte = new byte[416];
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.recv = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.cameraNum = m_util.bytes2short(testbyte);
        // Reads all 128 records in 416-byte chunks regardless of cameraNum, reusing one buffer.
        for (int i = 0; i < 128; i++) {
            dis.read(testbyte, 0, 416);
            iReturn.camera[i] = DVR4_TVT_DECODE_CAMERA.deserialize(testbyte, 0);
        }
        return iReturn;
    }

    /**
     * 4 + 416 * 128 = 53252 bytes.
     */
    public static int GetStructSize() {
        return 2 * 2      //recv，cameraNum
                + DVR4_TVT_DECODE_CAMERA.GetStructSize() * 128;    //camera[128]
    }
}
