/*
 * Parses a sensor status block from the caller's stream without consuming it. It marks the stream,
 * skips iReadBefore bytes, reads two shorts, a 32-byte alarmIn array and 32 sensor entries, then
 * resets. Each entry is read into a buffer exactly one entry long and parsed by that entry's
 * deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_SENSOR_STATUS {
	public short sensorNum;
	public short channelNum;
	public byte[] alarmIn = new byte[32];
	public DVR4_SENSOR_TVT_SENSOR_STATUS[] sensor = new DVR4_SENSOR_TVT_SENSOR_STATUS[32];

	public static DVR4_TVT_SENSOR_STATUS deserialize(DataInputStream dis,int iReadBefore) throws IOException {
        DVR4_TVT_SENSOR_STATUS mStatus=new DVR4_TVT_SENSOR_STATUS();
        ServerTool m_util = new ServerTool();
        dis.mark(dis.available());
        dis.skip(iReadBefore);
        byte[] testbyte = new byte[DVR4_SENSOR_TVT_SENSOR_STATUS.GetStructSize()];
        dis.read(testbyte,0,2);
        mStatus.sensorNum = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        mStatus.channelNum = m_util.bytes2short(testbyte);
        dis.read(mStatus.alarmIn);
        for(int i=0;i<32;i++){
        dis.read(testbyte);
        mStatus.sensor[i] = DVR4_SENSOR_TVT_SENSOR_STATUS.deserialize(testbyte, 0);
        }
        // reset returns the stream to the mark set on entry, so the caller's position is unchanged
        // after this call. Moving past this block is left to the caller.
        dis.reset();
        return mStatus;
	}	
	
	public static int GetStructSize(){
		// The total is the two shorts (2 + 2), plus the 32-byte alarmIn array, plus 32 sensor
		// entries.
		return DVR4_SENSOR_TVT_SENSOR_STATUS.GetStructSize()*32+2+2+32;
		
	}
}
