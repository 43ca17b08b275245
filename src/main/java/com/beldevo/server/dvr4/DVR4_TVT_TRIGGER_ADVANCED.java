/*
 * Converts advanced alarm-trigger settings to and from a flat byte layout of ten shorts, three
 * 32-byte channel maps and 32 eight-byte PTZ entries. serialize writes each short through
 * ServerTool and hands each PTZ entry to DVR4_TVT_TRIGGER_PTZ.serialize. deserialize walks the
 * buffer with a DataInputStream and decodes each PTZ entry from its own 8-byte slice.
 * GetStructSize gives the byte count that serialize produces.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_TRIGGER_ADVANCED {
    public short recv;

    public short cameraNum;

    public short supportSnap;

    public short supportToRecord;

    public short supportToPTZ;

    public short supportToUploadVideo;

    public short enableToSnap;

    public short enableToRecord;

    public short enableToPTZ;

    public short enableToUpload;

    public byte[] snapCH = new byte[32];

    public byte[] recordCH = new byte[32];

    public byte[] uploadVideoCH = new byte[32];

    /**
     * Starts as 32 null slots. serialize fills any slot that is still null with a default entry
     * before writing it.
     */
    public DVR4_TVT_TRIGGER_PTZ[] toPTZ = new DVR4_TVT_TRIGGER_PTZ[32];

    /**
     * Writes the fields in declaration order, so the length stays fixed only while the three
     * channel arrays keep length 32. This changes the object: each null toPTZ slot is replaced
     * with a new DVR4_TVT_TRIGGER_PTZ, which stays in the array afterwards.
     */
    public byte[] serialize() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DataOutputStream dos = new DataOutputStream(baos);

        ServerTool m_util = new ServerTool();
        byte[] testbyte = m_util.short2bytes(recv);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(cameraNum);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(supportSnap);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(supportToRecord);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(supportToPTZ);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(supportToUploadVideo);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(enableToSnap);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(enableToRecord);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(enableToPTZ);
        dos.write(testbyte);
        testbyte = m_util.short2bytes(enableToUpload);
        dos.write(testbyte);

        dos.write(snapCH);
        dos.write(recordCH);
        dos.write(uploadVideoCH);
        int i;
        for (i = 0; i < 32; i++) {
            if (toPTZ[i] == null) {
                toPTZ[i] = new DVR4_TVT_TRIGGER_PTZ();
            }
            dos.write(toPTZ[i].serialize());
        }

        return baos.toByteArray();
    }
	/**
	 * Skips iReadBefore bytes, then reads nine shorts into cameraNum through enableToUpload. It
	 * reads the three channel maps straight into the new object's 32-byte buffers, then reads 32
	 * PTZ entries.
	 */
	public static DVR4_TVT_TRIGGER_ADVANCED deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_TRIGGER_ADVANCED iReturn= new DVR4_TVT_TRIGGER_ADVANCED();		
		byte[] testbyte=new byte[8];
		ServerTool m_util=new ServerTool();
		// skip the bytes in front of the struct
		dis.read(data, 0, iReadBefore);	
		dis.read(testbyte, 0, 2);
		iReturn.cameraNum=m_util.bytes2short(testbyte);	
		dis.read(testbyte, 0, 2);
		iReturn.supportSnap=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.supportToRecord=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.supportToPTZ=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.supportToUploadVideo=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.enableToSnap=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.enableToRecord=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.enableToPTZ=m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		iReturn.enableToUpload=m_util.bytes2short(testbyte);
		dis.read(iReturn.snapCH, 0, 32);
		dis.read(iReturn.recordCH, 0, 32);
		dis.read(iReturn.uploadVideoCH, 0, 32);
		for(int i=0;i<32;i++)
		{
			// testbyte is exactly one 8-byte PTZ entry and is reused on each pass; this works
			// because DVR4_TVT_TRIGGER_PTZ.deserialize copies each byte into its own fields before
			// the next read.
			dis.read(testbyte, 0, 8);
			iReturn.toPTZ[i]=DVR4_TVT_TRIGGER_PTZ.deserialize(testbyte, 0);
		}
		bais.close();
		dis.close();	
		return iReturn;
	}

	/**
	 * 10*2 + 3*32 + 32*8 = 20 + 96 + 256 = 372.
	 */
	public static int GetStructSize() {
		return 372;
	}
}
