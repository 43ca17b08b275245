/*
 * Video output settings: four count shorts followed by fixed arrays of four CVBS, four VGA and
 * four HDMI entries. Both methods write and read them in that order, whatever the counts say.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DECODE_VIDEO_OUT {

    public short cameraNum;//目前录像机支持的摄像头个数，一般最大为4个
    public short cvbsNum;//目前录像机CVBS输出的个数，一般最大为4个
    public short vgaNum;//目前录像机VGA输出的个数，为0或1个
    public short hdmiNum;//目前录像机HDMI输出的个数，为0或1个
    public DVR4_TVT_DECODE_VIDEO_OUT_CVBS[] CVBS = new DVR4_TVT_DECODE_VIDEO_OUT_CVBS[4];//CVBS设置
    public DVR4_TVT_DECODE_VIDEO_OUT_VGA[] VGA = new DVR4_TVT_DECODE_VIDEO_OUT_VGA[4];//VGA设置
    public DVR4_TVT_DECODE_VIDEO_OUT_HDMI[] HDMI = new DVR4_TVT_DECODE_VIDEO_OUT_HDMI[4];//HDMI设置 

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // These shorts are passed to writeShort without reversal, so they are written high byte
        // first, as DataOutputStream does.
        dos.writeShort(cameraNum);
        dos.writeShort(cvbsNum);
        dos.writeShort(vgaNum);
        dos.writeShort(hdmiNum);

        // Empty slots in each array are filled with default entries before writing. Exactly four
        // entries of each type are therefore written, and the new entries stay in the arrays.
        for (int i = 0; i < 4; i++) {
            if (CVBS[i] == null) {
                CVBS[i] = new DVR4_TVT_DECODE_VIDEO_OUT_CVBS();
            }
            dos.write(CVBS[i].serialize());
        }
        for (int i = 0; i < 4; i++) {
            if (VGA[i] == null) {
                VGA[i] = new DVR4_TVT_DECODE_VIDEO_OUT_VGA();
            }
            dos.write(VGA[i].serialize());
        }
        for (int i = 0; i < 4; i++) {
            if (HDMI[i] == null) {
                HDMI[i] = new DVR4_TVT_DECODE_VIDEO_OUT_HDMI();
            }
            dos.write(HDMI[i].serialize());
        }
        return baos.toByteArray();
    }

    public static DVR4_TVT_DECODE_VIDEO_OUT deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_DECODE_VIDEO_OUT iReturn = new DVR4_TVT_DECODE_VIDEO_OUT();
        ServerTool m_util = new ServerTool();

        // One buffer of the HDMI entry's size is reused for all twelve entries, so each CVBS and
        // VGA entry is also read as that many bytes.
        byte[] testbyte = new byte[DVR4_TVT_DECODE_VIDEO_OUT_HDMI.GetStructSize()];
        dis.read(data, 0, iReadBefore);

        dis.read(testbyte, 0, 2);
        iReturn.cameraNum = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.cvbsNum = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.vgaNum = m_util.bytes2short(testbyte);

        dis.read(testbyte, 0, 2);
        iReturn.hdmiNum = m_util.bytes2short(testbyte);

        // Entries are read in strict CVBS, VGA, HDMI order, four of each, matching serialize.
        for (int i = 0; i < 4; i++) {
            dis.read(testbyte, 0, testbyte.length);
            iReturn.CVBS[i] = DVR4_TVT_DECODE_VIDEO_OUT_CVBS.deserialize(testbyte, 0);
        }

        for (int i = 0; i < 4; i++) {
            dis.read(testbyte, 0, testbyte.length);
            iReturn.VGA[i] = DVR4_TVT_DECODE_VIDEO_OUT_VGA.deserialize(testbyte, 0);
        }

        for (int i = 0; i < 4; i++) {
            dis.read(testbyte, 0, testbyte.length);
            iReturn.HDMI[i] = DVR4_TVT_DECODE_VIDEO_OUT_HDMI.deserialize(testbyte, 0);
        }

        bais.close();
        dis.close();
        return iReturn;
    }

    public static int GetStructSize() {
        // 8 bytes for the four shorts plus twelve entries, each counted at the HDMI entry size;
        // for example, an entry size of 20 gives 8 + 240 = 248.
        return 8 + 12 * DVR4_TVT_DECODE_VIDEO_OUT_HDMI.GetStructSize();
    }
}
