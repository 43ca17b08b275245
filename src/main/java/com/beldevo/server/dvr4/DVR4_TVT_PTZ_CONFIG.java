/*
 * Holds the PTZ configuration for 32 cameras and converts it to and from bytes. The layout is two
 * shorts, a 32 by 32 protocol mask, 32 decoder records of 16 bytes and 32 serial records of 12
 * bytes. serialize writes them in that order and fills null decoder and serial slots with
 * defaults; deserialize reads the same layout from a byte array starting at a given offset.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_CONFIG {
	/*typedef struct tagTvtPtz
	{
		unsigned short supportPTZ;           		// bitmap, 1 bit per each ptz
		unsigned short cameraNum;            	// camera number
		unsigned char protocolMask[TVT_MAX_VIDEO][TVT_MAX_PTZ_PROTOCOL];       //协议信息
		TVT_PTZ_CONFIG_DECODER decoder[TVT_MAX_VIDEO];
		TVT_SERIAL serial[TVT_MAX_VIDEO];
	}TVT_PTZ_CONFIG;*/
	public short supportPTZ;           		// bitmap, 1 bit per each ptz
	public short cameraNum;            	// camera number
	public byte [][] protocolMask;       //协议信息
	public TVT_PTZ_CONFIG_DECODER[] decoder;
	public DVR4_TVT_SERIAL [] serial;
	
	DVR4_TVT_PTZ_CONFIG(){
		protocolMask = new byte[32][32] ;
		decoder = new TVT_PTZ_CONFIG_DECODER[32];
		serial = new DVR4_TVT_SERIAL[32];
		
	}
	
	public static int GetStructSize(){
		// The size is 2 + 2 + 1024 + 512 + 384 = 1924 bytes.
		return 2 + 2 + 32 * 32 + 32 * 16 + 32 * 12;
	}
	
	public byte [] serialize() throws IOException
	{		
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// Swapping the bytes before the big-endian writeShort puts the low byte first; for
		// example, supportPTZ 0x0003 is written as 03 00.
		dos.writeShort(Short.reverseBytes(supportPTZ));
		dos.writeShort(Short.reverseBytes(cameraNum));
		
		for(int i=0;i<32;i++){			
			// Each row is written whole, so every row must keep the 32-byte length set in the
			// constructor, or the later records shift.
			dos.write(protocolMask[i]);			
		}	
		
		for(int i=0;i<32;i++){
			if(decoder[i]==null){
				decoder[i] = new TVT_PTZ_CONFIG_DECODER();
			}
			dos.write(decoder[i].serialize());			
		}
		
		for(int i=0;i<32;i++){
			if(serial[i]==null){
				serial[i] = new DVR4_TVT_SERIAL();
			}
			dos.write(serial[i].serialize());			
		}
		return baos.toByteArray();
		
	}
	public static DVR4_TVT_PTZ_CONFIG deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PTZ_CONFIG iReturn = new DVR4_TVT_PTZ_CONFIG();
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = new byte[16];
		dis.read(data,0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.supportPTZ = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.cameraNum = m_util.bytes2short(testbyte);
		for(int i=0;i<32;i++){					
			// Mask rows are read straight into the new object's arrays rather than through the
			// shared buffer.
			dis.read(iReturn.protocolMask[i],0,32);			
		}
		
		
		for(int i=0;i<32;i++){		
			dis.read(testbyte,0,16);
			iReturn.decoder[i] = TVT_PTZ_CONFIG_DECODER.deserialize(testbyte, 0);			
		}

		for(int i=0;i<32;i++){		
			dis.read(testbyte,0,12);
			iReturn.serial[i] = DVR4_TVT_SERIAL.deserialize(testbyte, 0);			
		}
		
		return iReturn;
	}
	
}
