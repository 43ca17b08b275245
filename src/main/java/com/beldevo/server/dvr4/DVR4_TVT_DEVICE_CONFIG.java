/*
 * Describes a device's identity strings and its port and interface counts, and converts them to
 * and from a 724-byte record. serialize writes one int, ten fixed-width byte arrays, eighteen
 * shorts and two ints, in that order. deserialize skips a given number of leading bytes in a byte
 * array and then reads the same sequence, turning each raw chunk into a number with the ServerTool
 * helpers. The field order in both methods and the total in GetStructSize must change together.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_DEVICE_CONFIG 
{
	public int deviceID;
	/**
	 * Text is kept as raw fixed-width byte arrays, and their lengths define the record layout, so
	 * resizing one shifts every later offset and changes the total in GetStructSize.
	 */
	public byte deviceName[] = new byte[68];
	public byte deviceSN[] = new byte[68];
	public byte firmwareVersion[] = new byte[68];
	public byte firmwareBuildDate[] = new byte[68];
	public byte hardwareVersion[] = new byte[68];
	public byte kernelVersion[] = new byte[68];
	public byte mcuVersion[] = new byte[68];
	/**
	 * language is 64 bytes wide, while the other nine text arrays are 68.
	 */
	public byte language[] = new byte[64];
	public byte productionDate[] = new byte[68];
	public byte manufacturer[] = new byte[68];
	
	public short audioNum;
	public short localVideoInNum;
	public short netVideoInNum;
	public short sensorInNum;
	public short relayOutNum;
	public short voiceInNum;
	public short videoOutNum;
	public short netVideoOutNum;
	public short rs232Num;
	public short rs485Num;
	public short networkPortNum;
	public short maxOnlineUserNum;
	public short vgaNum;
	public short hdmiNum;
	public short cvbsNum;
	public short usbNum;
	public short sdNum;
	public short eSataNum;
	public int keyboard;
	public int productID;
								
    public DVR4_TVT_DEVICE_CONFIG()
    {
     
    }
    
    public byte[] serialize() throws IOException
    {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	     DataOutputStream dos = new DataOutputStream(baos);
	     ServerTool m_util = new ServerTool();

	     // Each of the three int fields goes through m_util.ntohl before writeInt, and the
	     // converted value is stored back into the field, so the object holds that value after
	     // serialize returns.
	     deviceID = m_util.ntohl(deviceID);
	     dos.writeInt(deviceID);
	    
	     // Each array is written at its full length with no length prefix, so a reader has to know
	     // every width in advance.
	     dos.write(deviceName);
	     dos.write(deviceSN);
	     dos.write(firmwareVersion);
	     dos.write(firmwareBuildDate);
	     dos.write(hardwareVersion);
	     dos.write(kernelVersion);
	     dos.write(mcuVersion);
	     dos.write(language);
	     dos.write(productionDate);
	     dos.write(manufacturer);

	     // Each count is written as two big-endian bytes by writeShort, in the same order
	     // deserialize reads them, and these shorts are not passed through ntohl.
	     dos.writeShort(audioNum);
	     dos.writeShort(localVideoInNum);
	     dos.writeShort(netVideoInNum);
	     dos.writeShort(sensorInNum);	    
	     dos.writeShort(relayOutNum);
	     dos.writeShort(voiceInNum);
	     dos.writeShort(videoOutNum);		     			     
	     dos.writeShort(netVideoOutNum);		     			     		     	     
	     dos.writeShort(rs232Num);		     			     		     	     			     
	     dos.writeShort(rs485Num);
	     dos.writeShort(networkPortNum);
	     dos.writeShort(maxOnlineUserNum);
	     dos.writeShort(vgaNum);
	     dos.writeShort(hdmiNum);
	     dos.writeShort(cvbsNum);
	     dos.writeShort(usbNum);
	     dos.writeShort(sdNum);
	     dos.writeShort(eSataNum);
	     
	     keyboard = m_util.ntohl(keyboard);
	     dos.writeInt(keyboard);
		    
	     productID = m_util.ntohl(productID);
	     dos.writeInt(productID);
	     return baos.toByteArray();
    }
    
   public static DVR4_TVT_DEVICE_CONFIG deserialize(byte[] data, int iReadBefore) throws IOException
   {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_DEVICE_CONFIG iReturn = new DVR4_TVT_DEVICE_CONFIG();
		ServerTool m_util = new ServerTool();
		
		// One 4-byte scratch buffer serves every numeric field, and the short fields use only its
		// first two bytes.
		byte[] testbyte = new byte[4];
		
		// skip the bytes that precede this struct
		dis.read(data, 0, iReadBefore);
		
		// Because the stream has already moved past the iReadBefore leading bytes, this first
		// 4-byte read lands on deviceID.
		dis.read(testbyte, 0, 4);
		iReturn.deviceID = m_util.bytes2int(testbyte);
		// Each array is filled straight from the stream in declaration order, which matches the
		// write order in serialize.
		dis.read(iReturn.deviceName, 0, iReturn.deviceName.length);
		dis.read(iReturn.deviceSN, 0, iReturn.deviceSN.length);
		dis.read(iReturn.firmwareVersion, 0, iReturn.firmwareVersion.length);
		dis.read(iReturn.firmwareBuildDate, 0, iReturn.firmwareBuildDate.length);
		dis.read(iReturn.hardwareVersion, 0, iReturn.hardwareVersion.length);
		dis.read(iReturn.kernelVersion, 0, iReturn.kernelVersion.length);
		dis.read(iReturn.mcuVersion, 0, iReturn.mcuVersion.length);
		dis.read(iReturn.language, 0, iReturn.language.length);
		dis.read(iReturn.productionDate, 0, iReturn.productionDate.length);
		dis.read(iReturn.manufacturer, 0, iReturn.manufacturer.length);
			
		// Every count reuses the first two scratch bytes and is converted by m_util.bytes2short.
		dis.read(testbyte, 0, 2);
		iReturn.audioNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		iReturn.localVideoInNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		iReturn.netVideoInNum = m_util.bytes2short(testbyte);
		
		dis.read(testbyte, 0, 2);
		iReturn.sensorInNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.relayOutNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.voiceInNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.videoOutNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.netVideoOutNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.rs232Num = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.rs485Num = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.networkPortNum = m_util.bytes2short(testbyte);	
	    
		dis.read(testbyte, 0, 2);
		iReturn.maxOnlineUserNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.vgaNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.hdmiNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.cvbsNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.usbNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.sdNum = m_util.bytes2short(testbyte);	
		
		dis.read(testbyte, 0, 2);
		iReturn.eSataNum = m_util.bytes2short(testbyte);			
		// keyboard and productID use all four scratch bytes again.
		dis.read(testbyte, 0, 4);
		iReturn.keyboard = m_util.bytes2int(testbyte);	
	
		dis.read(testbyte, 0, 4);
		iReturn.productID = m_util.bytes2int(testbyte);	
	    bais.close();
		dis.close();
	    return iReturn;
    }	 
    
    public static int GetStructSize()
    {
    	// 4 + (9 × 68 + 64) + 18 × 2 + 4 + 4 = 724, which is the number of bytes serialize writes.
    	return 724;
    }	  
}
