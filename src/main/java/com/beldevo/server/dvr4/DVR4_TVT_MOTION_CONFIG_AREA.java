/*
 * Holds one channel's motion sensitivity settings and a 16-row detection grid, and converts them
 * to and from a fixed 132-byte block. serialize writes the two shorts and then each row's
 * serialized bytes in order. deserialize reads the same layout back from a byte array starting at
 * a given offset, taking 2 bytes per short and 8 per row. GetStructSize returns 2 + 2 + 8 * 16 =
 * 132, the number of bytes deserialize uses after the offset.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_MOTION_CONFIG_AREA {
    public short definedSens;                   //0--off, 1--on
    public short sensitivity;                   //移动检测灵敏度
    public DVR4_TVT_AREA[] detectArea;      //detectArea[TVT_MD_GRID_ROW]

    public DVR4_TVT_MOTION_CONFIG_AREA() {
        super();
        this.detectArea = new DVR4_TVT_AREA[16] ;
    }

    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        dos.writeShort(definedSens);
        dos.writeShort(sensitivity);

        for(int i=0;i<16;i++)
        {
            // Null rows are replaced with new default DVR4_TVT_AREA objects, which stay in the
            // array. So serialize always emits 16 rows and leaves detectArea fully populated.
            if(detectArea[i] == null)
            {
                detectArea[i] = new DVR4_TVT_AREA();
            }
            dos.write(detectArea[i].serialize());
        }
        return baos.toByteArray();
    }

    public static DVR4_TVT_MOTION_CONFIG_AREA deserialize(byte[] data, int iReadBefore) throws IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_MOTION_CONFIG_AREA iReturn = new DVR4_TVT_MOTION_CONFIG_AREA();
        byte[] testbyte = new byte[8];
        ServerTool m_util = new ServerTool();
        // Moves the stream past the first iReadBefore bytes, so the fields below are read starting
        // at that offset.
        dis.read(data, 0, iReadBefore);
        dis.read(testbyte, 0, 2);
        iReturn.definedSens = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.sensitivity = m_util.bytes2short(testbyte);

        for(int i=0;i<16;i++)
        {
            dis.read(testbyte,0,8);
            iReturn.detectArea[i] = DVR4_TVT_AREA.deserialize(testbyte,0);

        }

        bais.close();
        dis.close();
        return iReturn;
    }
    public static int GetStructSize(){
        return 2 + 2 + 8 * 16;
    }
}
