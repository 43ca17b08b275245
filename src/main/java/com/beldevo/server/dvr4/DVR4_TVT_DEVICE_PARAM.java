/*
 * Parses a device description from a DataInputStream supplied by the caller. It reads eighteen
 * interface counts, the device ID, MAC, identity strings, video format and channel and group
 * totals, then 32 channel records, 32 group records and one decode record, and it hands each
 * record to DVR4_CHANNEL, DVR4_GROUP or DVR4_DECODE. The stream is marked on entry and reset on
 * exit, so the caller's read position ends where it began.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_DEVICE_PARAM 
{
	public short voiceInNum;
	public short lineInNum;
	public short lineOutNum;
	public short localVideoInNum;
	public short netVideoInNum;
	public short videoOutNum;
	public short netVideoOutNum;
	public short sensorInNum;
	public short relayOutNum;
	public short rs232Num;
	public short rs485Num;
	public short networkPortNum;
	public short usbNum;
	public short sdNum;
	public short eSataNum;
	public short hdmiNum;
	public short cvbsNum;
	public short vgaNum;
	
	/**
	 * The declaration order differs from the read order: on the wire, videoFormat comes between
	 * deviceName and deviceSN.
	 */
	public int deviceID;
	public byte mac[] = new byte[8];
	public int videoFormat;
	public short maxConnectNum;
	public short channelNum;
	public short groupNum;
	public short recv;
	public byte deviceName[] = new byte[68];
	public byte deviceSN[] = new byte[68];
	public byte firmwareVersion[] = new byte[68];
	public byte firmwareBuildDate[] = new byte[68];
	public byte hardwareVersion[] = new byte[68];
	public byte kernelVersion[] = new byte[68];
	public byte mcuVersion[] = new byte[68];
	public byte language[] = new byte[64];
	public byte productionDate[] = new byte[68];
	public byte manufacturer[] = new byte[68];
	
	/**
	 * deserialize fills both arrays, and it reads all channels from the stream before any group,
	 * even though group is declared first.
	 */
	public DVR4_GROUP group[] = new DVR4_GROUP[32];
	public DVR4_CHANNEL channel[] = new DVR4_CHANNEL[32];
	public DVR4_DECODE decode;
     
    public DVR4_TVT_DEVICE_PARAM()
    {
    	// decode is non-null from the start, and deserialize replaces it with the parsed record.
    	decode = new DVR4_DECODE();
    }
    
   public static DVR4_TVT_DEVICE_PARAM deserialize(DataInputStream dis, int iReadBefore) throws IOException
   {
		ServerTool m_util = new ServerTool();
		DVR4_TVT_DEVICE_PARAM daHead = new DVR4_TVT_DEVICE_PARAM();
				
		// The reset at the end returns to this point, which requires the underlying stream to
		// support mark and reset.
		dis.mark(dis.available());
		// iReadBefore is counted from the stream's current position, not from its start.
		dis.skip(iReadBefore);
		
		// A single 1028-byte scratch buffer serves every field and sub-record, so each
		// GetStructSize used below must be at most 1028, or read throws IndexOutOfBoundsException.
		byte[] testbyte = new byte[1028];			
		
		dis.read(testbyte, 0, 2);
		daHead.voiceInNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.lineInNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		daHead.lineOutNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		daHead.localVideoInNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		daHead.netVideoInNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.videoOutNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.netVideoOutNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.sensorInNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.relayOutNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.rs232Num = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.rs485Num = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.networkPortNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.usbNum = m_util.bytes2short(testbyte);

	    dis.read(testbyte, 0, 2);
		daHead.sdNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.eSataNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.hdmiNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.cvbsNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		daHead.vgaNum = m_util.bytes2short(testbyte);
		
		// The counts take 36 bytes. Adding deviceID, mac, deviceName, videoFormat, the other nine
		// text fields and the four trailing shorts brings the header to 736 bytes before the first
		// channel.
		dis.read(testbyte, 0, 4);
		daHead.deviceID = m_util.bytes2int(testbyte);
		
		dis.read(daHead.mac, 0, daHead.mac.length);
		
		dis.read(daHead.deviceName, 0, daHead.deviceName.length);
		
		dis.read(testbyte, 0, 4);
		daHead.videoFormat = m_util.bytes2int(testbyte);

		dis.read(daHead.deviceSN, 0, daHead.deviceSN.length);
		
		dis.read(daHead.firmwareVersion, 0, daHead.firmwareVersion.length);
		
		dis.read(daHead.firmwareBuildDate, 0, daHead.firmwareBuildDate.length);
		
		dis.read(daHead.hardwareVersion, 0, daHead.hardwareVersion.length);
	
		dis.read(daHead.kernelVersion, 0, daHead.kernelVersion.length);
		
		dis.read(daHead.mcuVersion, 0, daHead.mcuVersion.length);
		
		dis.read(daHead.language, 0, daHead.language.length);
		
		dis.read(daHead.productionDate, 0, daHead.productionDate.length);
		
		dis.read(daHead.manufacturer, 0, daHead.manufacturer.length);
		
		dis.read(testbyte, 0, 2);
		daHead.maxConnectNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.channelNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.groupNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		daHead.recv = m_util.bytes2short(testbyte);
		
		int i = 0;
		for ( i=0;i<daHead.channel.length;i++ )
		{
			// Each channel's bytes go to the start of the scratch buffer and are parsed from
			// offset 0, and the loop runs over the array length of 32, not over channelNum.
			dis.read(testbyte, 0, DVR4_CHANNEL.GetStructSize());		
			daHead.channel[i] = DVR4_CHANNEL.deserialize(testbyte, 0);
		}

		for (i=0;i<daHead.group.length;i++)
		{
			// Likewise, exactly 32 group records are read whatever groupNum says.
			dis.read(testbyte, 0, DVR4_GROUP.GetStructSize());	
			daHead.group[i]= DVR4_GROUP.deserialize(testbyte, 0);	
		}
		
		dis.read(testbyte, 0, DVR4_DECODE.GetStructSize());
		daHead.decode = DVR4_DECODE.deserialize(testbyte, 0);		
		testbyte =null;
		// Rewinding to the mark lets the caller read the same bytes again from its original
		// position.
		dis.reset();
	    return daHead;
    }	 
    
    public static int GetStructSize()
    {
    	// Subtracting the 736-byte header from 8424 leaves 7688 bytes for the 32 channels, the 32
    	// groups and the decode record.
    	return 8424;
    }
}
