/*
 * Converts a sensor configuration block to and from bytes. The layout is two header shorts, then
 * 32 sensor records, then 32 alarm-handling records. serialize asks each record for its own bytes
 * and joins them in that order. deserialize cuts the input into fixed-size slices and passes each
 * slice to the matching record's deserialize. GetStructSize gives the total length of this layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SENSOR_CONFIG {
	public short sensorNum;
	public DVR4_TVT_SENSOR_CONFIG_SENSOR[] sensor = new DVR4_TVT_SENSOR_CONFIG_SENSOR[32];
	public short recv;
	public DVR4_TVT_ALARM_HANDING[] handing = new DVR4_TVT_ALARM_HANDING[32];

	public byte[] serialize() throws IOException{
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		// On the wire recv comes before sensorNum, which is not their declaration order;
		// deserialize reads them in this same order.
		mData.writeShort(recv);
		mData.writeShort(sensorNum);
		for (int i = 0; i < 32; i++)
		{
			// Null slots are filled in place with default records, so the output always has
			// exactly 32 entries in each section and the array has no nulls afterwards.
			if (sensor[i] == null)
			{
				sensor[i] = new DVR4_TVT_SENSOR_CONFIG_SENSOR();
			}
			mData.write(sensor[i].serialize());
		}
		for (int i = 0; i < 32; i++)
		{
			if (handing[i] == null)
			{
				handing[i] = new DVR4_TVT_ALARM_HANDING();
			}
			mData.write(handing[i].serialize());
		}
		
		return bStream.toByteArray();
	}
	
	public static DVR4_TVT_SENSOR_CONFIG deserialize(byte[] data,int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_SENSOR_CONFIG iReturn = new DVR4_TVT_SENSOR_CONFIG();
        // One 832-byte scratch buffer is big enough for the largest slice. It is reused for the
        // 2-byte header reads and for the 438-byte handling slices.
        byte[] testbyte = new byte[832];
        ServerTool m_util = new ServerTool();
        // Reading into data itself only moves the stream past the first iReadBefore bytes, because
        // those bytes are copied onto themselves.
        dis.read(data, 0, iReadBefore);
        dis.read(testbyte,0,2);
        iReturn.recv = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.sensorNum = m_util.bytes2short(testbyte);
        for (int i = 0; i < 32; i++)
        {
        	dis.read(testbyte, 0, DVR4_TVT_SENSOR_CONFIG_SENSOR.GetStructSize());
        	iReturn.sensor[i] = DVR4_TVT_SENSOR_CONFIG_SENSOR.deserialize(testbyte,0);
        }
        for (int i = 0; i < 32; i++)
        {
        	dis.read(testbyte, 0, 438);
        	iReturn.handing[i] = DVR4_TVT_ALARM_HANDING.deserialize(testbyte,0);
        }
        bais.close();
        dis.close();
        return iReturn;
	}
	
	public static int GetStructSize(){
		// 2 + 2 + 32 × 832 + 32 × 438 = 40644, which covers the header, the sensor records and the
		// handling records that deserialize reads.
		return 40644;
	}
}
