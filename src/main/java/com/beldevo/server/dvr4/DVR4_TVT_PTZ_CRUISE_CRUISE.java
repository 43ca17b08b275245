/*
 * Holds one cruise route: two one-byte counts, a short and 32 cruise points of four bytes, 132
 * bytes in all. serialize writes the counts as single bytes, the short big-endian and then every
 * point, replacing null points with defaults. deserialize reads the same order from a byte array
 * at a given offset, decoding the short with ServerTool.bytes2short.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_CRUISE_CRUISE {
	/*typedef struct tagTvtPtzCruiseCruise{
		unsigned char maxPointNum;
		unsigned char    validPointNum;
		unsigned short maxPresetNum;
		TVT_PTZ_CRUISE_POINT point[TVT_MAX_CRUISE_POINT];
	}TVTCruiseCruise;*/
	public byte  maxPointNum;
	public byte  validPointNum;
	public short maxPresetNum;
	public DVR4_TVT_PTZ_CRUISE_POINT [] point;
	
	DVR4_TVT_PTZ_CRUISE_CRUISE(){
		point = new DVR4_TVT_PTZ_CRUISE_POINT[32];		
	}
	
	public static int GetStructSize(){
		// For 32 points the size is 1 + 1 + 2 + 128 = 132 bytes.
		return 1 + 1 + 2 + (4*32);
	}
	
	public byte [] serialize() throws IOException
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeByte(maxPointNum);
		dos.writeByte(validPointNum);
		dos.writeShort(maxPresetNum);
		
		// All 32 points are written whatever validPointNum holds, which keeps the record at its
		// fixed size.
		for(int i=0;i<32;i++){
			if(point[i]==null){
				point[i] = new DVR4_TVT_PTZ_CRUISE_POINT();				
			}
			dos.write(point[i].serialize());
			
		}
		
		return baos.toByteArray();
	}
	public static DVR4_TVT_PTZ_CRUISE_CRUISE deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PTZ_CRUISE_CRUISE iReturn = new DVR4_TVT_PTZ_CRUISE_CRUISE();
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = new byte[4];
		dis.read(data,0, iReadBefore);
		iReturn.maxPointNum = dis.readByte();
		iReturn.validPointNum = dis.readByte();
		dis.read(testbyte,0,2);
		iReturn.maxPresetNum = m_util.bytes2short(testbyte);
	
		
		
		for(int i=0;i<32;i++){			
			dis.read(testbyte,0,4);
			// Each point is decoded from the 4 bytes just read into the reused buffer.
			iReturn.point[i] = DVR4_TVT_PTZ_CRUISE_POINT.deserialize(testbyte, 0);			
		}
	
		return iReturn;
	}
	
	
	
}
