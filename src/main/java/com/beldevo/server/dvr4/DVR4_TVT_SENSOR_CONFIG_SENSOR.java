/*
 * Converts one sensor record to and from bytes. The record holds six shorts, then three fixed text
 * buffers of 68, 68 and 260 bytes, then a nested schedule. serialize writes these in wire order
 * and adds the schedule's own bytes at the end. deserialize reads the same order and passes a
 * 432-byte slice to the schedule's deserialize. The parent configuration uses GetStructSize as the
 * stride when it slices out each of its 32 records.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SENSOR_CONFIG_SENSOR {
	public short enableSchedule;
	public short enable;
	public short bNO;
	public short maxHoldTime;
	public short holdTime;
	public byte[] area = new byte[68];
	public byte[] name = new byte[68];
	public byte[] address = new byte[260];
	public DVR4_TVT_SCHEDULE schedule = new DVR4_TVT_SCHEDULE();
	public short recv;
	
	public byte[] serialize() throws IOException{
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		// recv is written first even though it is declared last; deserialize follows this same
		// order.
		mData.writeShort(recv);
		mData.writeShort(enableSchedule);
		mData.writeShort(enable);
		mData.writeShort(bNO);
		mData.writeShort(maxHoldTime);
		mData.writeShort(holdTime);
		// Each buffer is written whole, so its length (68, 68 or 260) sets the record layout.
		// Assigning an array of another length would shift every field after it.
		mData.write(area);
		mData.write(name);
		mData.write(address);
		mData.write(schedule.serialize());
		
		return bStream.toByteArray();
	}
	
	public static DVR4_TVT_SENSOR_CONFIG_SENSOR deserialize(byte[] data,int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_SENSOR_CONFIG_SENSOR iReturn = new DVR4_TVT_SENSOR_CONFIG_SENSOR();
        byte[] testbyte = new byte[432];
        ServerTool m_util = new ServerTool();
        dis.read(data, 0, iReadBefore);
        dis.read(testbyte,0,2);
        iReturn.recv = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.enableSchedule = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.bNO = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.maxHoldTime = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        iReturn.holdTime = m_util.bytes2short(testbyte);
        // These reads fill the existing arrays in place, using each array's current length.
        dis.read(iReturn.area, 0, iReturn.area.length);
        dis.read(iReturn.name, 0, iReturn.name.length);
        dis.read(iReturn.address, 0, iReturn.address.length);
        // The schedule slice is 432 bytes, which is the whole scratch buffer.
        dis.read(testbyte, 0, 432);
        iReturn.schedule =DVR4_TVT_SCHEDULE.deserialize(testbyte,0);
        
        bais.close();
        dis.close();
        return iReturn;
	}
	
	public static int GetStructSize(){
		// The parent uses this value as the per-record stride, so 32 records take 32 × 832 bytes.
		return 832;
	}
}
