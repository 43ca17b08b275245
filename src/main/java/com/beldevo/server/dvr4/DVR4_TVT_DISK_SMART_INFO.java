/*
 * Decodes a disk's SMART record from a byte buffer that may hold other data first; GetStructSize
 * gives the 392-byte record length.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_DISK_SMART_INFO {
	public byte[]							szModelNumber = new byte[48];
	public byte[]							szSerialNumber = new byte[48];
	public byte[]							szFirmwareRev = new byte[48];
	public int								diskHealth;      // <DGC|MS_CFG_DISK_HEALTH_STATUS>
	public int								interfaceIndex;  // disk interface index
	public DVR4_TVT_SMART_INFO_ITEM[]		smartInfo = new DVR4_TVT_SMART_INFO_ITEM[20]; 
	
	/**
	 * Reads interface index and health as 4-byte ints via ServerTool.bytes2int, then three 48-byte
	 * strings, then twenty 12-byte SMART items, each decoded from the reused testbyte buffer.
	 */
	public static DVR4_TVT_DISK_SMART_INFO deserialize(byte[] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
	    DataInputStream dis=new DataInputStream(bais);
	    DVR4_TVT_DISK_SMART_INFO iReturn = new DVR4_TVT_DISK_SMART_INFO();
	    int i = 0;
	    ServerTool m_util = new ServerTool();
	    byte[] testbyte = new byte[12];
	    
	    // Reading into data itself only moves the stream past the first iReadBefore bytes; the
	    // bytes copied back are the same ones.
	    dis.read(data,0,iReadBefore);
	    
	    dis.read(testbyte,0,4);
	    // Interface index comes before health on the wire, the reverse of the field declaration
	    // order.
	    iReturn.interfaceIndex = m_util.bytes2int(testbyte);
	    dis.read(testbyte,0,4);
	    iReturn.diskHealth = m_util.bytes2int(testbyte);
	    
	    dis.read(iReturn.szModelNumber,0,iReturn.szModelNumber.length);
	    dis.read(iReturn.szSerialNumber,0,iReturn.szSerialNumber.length);
	    dis.read(iReturn.szFirmwareRev,0,iReturn.szFirmwareRev.length);
	    for(i=0;i<20;i++)
	    {
	    	dis.read(testbyte,0,12);
	    	iReturn.smartInfo[i] = DVR4_TVT_SMART_INFO_ITEM.deserialize(testbyte, 0);;
	    }
	    bais.close();
	    dis.close();
		return iReturn;
	}
	
	/**
	 * 8 + 144 + 240 = 392 bytes.
	 */
	public static int GetStructSize(){
		return 4*2 + 48*3 + 12*20;
	}
}
