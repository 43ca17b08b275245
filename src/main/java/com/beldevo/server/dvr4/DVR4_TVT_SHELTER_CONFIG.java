/*
 * Converts a shelter configuration to and from bytes. The layout is two header shorts, then 32
 * detection records, 32 area records and 32 alarm-handling records, in that order. serialize joins
 * the output of each record's own serialize. deserialize cuts fixed-size slices from the input and
 * passes each one to the matching record's deserialize. GetStructSize gives the total of this
 * layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SHELTER_CONFIG {
	public short cameraNum;
	public short areaNum;
	public DVR4_TVT_SHELTER_CONFIG_DETECTION[] detection = new DVR4_TVT_SHELTER_CONFIG_DETECTION[32];
	public DVR4_TVT_SHELTER_CONFIG_AREA[] area = new DVR4_TVT_SHELTER_CONFIG_AREA[32];
	public DVR4_TVT_ALARM_HANDING[] handing = new DVR4_TVT_ALARM_HANDING[32];

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		mData.writeShort(cameraNum);
		mData.writeShort(areaNum);
		// In all three arrays, null slots are filled in place with default records, so each
		// section always writes 32 fixed-size entries.
		for (int i = 0; i < 32; i++) {
			if ( detection[i] ==null )
			{
				detection[i]=new DVR4_TVT_SHELTER_CONFIG_DETECTION();
			}
			
			mData.write(detection[i].serialize());
		}
		for (int i = 0; i < 32; i++) {
			if ( area[i] ==null )
			{
				area[i]=new DVR4_TVT_SHELTER_CONFIG_AREA();
			}
			mData.write(area[i].serialize());
		}
		for (int i = 0; i < 32; i++) {
			if ( handing[i] ==null )
			{
				handing[i]=new DVR4_TVT_ALARM_HANDING();
			}
			mData.write(handing[i].serialize());
		}

		return bStream.toByteArray();
	}

	public static DVR4_TVT_SHELTER_CONFIG deserialize(byte[] data,int iReadBefore)
			throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_SHELTER_CONFIG iReturn = new DVR4_TVT_SHELTER_CONFIG();
        // 440 bytes fits the largest slice, a detection record. The 32-byte area slices and the
        // 438-byte handling slices reuse the same buffer.
        byte[] testbyte = new byte[440];
        ServerTool m_util = new ServerTool();
        // Moves the stream past the first iReadBefore bytes of data.
        dis.read(data,0,iReadBefore);
        dis.read(testbyte,0,2);
        iReturn.cameraNum = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.areaNum = m_util.bytes2short(testbyte);
        
        for(int i=0;i<32;i++){
            dis.read(testbyte,0,DVR4_TVT_SHELTER_CONFIG_DETECTION.GetStructSize());
            iReturn.detection[i] = DVR4_TVT_SHELTER_CONFIG_DETECTION.deserialize(testbyte,0);
        }

        for(int i=0;i<32;i++){
            dis.read(testbyte,0,DVR4_TVT_SHELTER_CONFIG_AREA.GetStructSize());
            iReturn.area[i] = DVR4_TVT_SHELTER_CONFIG_AREA.deserialize(testbyte,0);
        }

        for(int i=0;i<32;i++){
            // Handling records are cut with a literal length of 438 instead of a GetStructSize
            // call.
            dis.read(testbyte, 0, 438);
            iReturn.handing[i] = DVR4_TVT_ALARM_HANDING.deserialize(testbyte,0);
        }
        bais.close();
        dis.close();
        return iReturn;
	}

	public static int GetStructSize() {
		// 2 + 2 + 32 × 440 + 32 × 32 + 32 × 438 = 29124.
		return 29124;
	}
}
