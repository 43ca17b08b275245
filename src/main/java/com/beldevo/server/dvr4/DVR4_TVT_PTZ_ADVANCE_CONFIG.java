/*
 * Holds the advanced PTZ configuration: two shorts, then 32 preset records and 32 cruise records,
 * and converts it to and from bytes. serialize writes the shorts through ServerTool.short2bytes,
 * then each nested record's own serialized bytes, creating default records for empty slots.
 * deserialize reads the shorts, then copies 260 bytes per preset and 1060 bytes per cruise into a
 * reused buffer and passes each slice to the nested deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_ADVANCE_CONFIG {
	/*
	 typedef struct tagTvtPtzAdvanceConfig
{
	unsigned short cameraNum;
	unsigned short maxTrackNum;
	TVT_PTZ_PRESET preset[TVT_MAX_VIDEO];
	TVT_PTZ_CRUISE cruise[TVT_MAX_TRACK];
}TVT_PTZ_ADVANCE_CONFIG;*/
	
	public short cameraNum;
	public short maxTrackNum;
	public DVR4_TVT_PTZ_PRESET [] preset;
	public DVR4_TVT_PTZ_CRUISE [] cruise;
	
	DVR4_TVT_PTZ_ADVANCE_CONFIG(){
		preset = new DVR4_TVT_PTZ_PRESET[32];
		cruise = new DVR4_TVT_PTZ_CRUISE[32];
	}
	public static int GetStructSize(){
		return 300164;
	}
	
	public byte [] serialize() throws IOException
	{		
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = m_util.short2bytes(cameraNum);
		dos.write(testbyte);
		testbyte = m_util.short2bytes(maxTrackNum);
		dos.write(testbyte);

		// Null preset and cruise slots are filled in place, so the output always holds 32 of each.
		for(int i=0;i<32;i++){
			if(preset[i]== null){
				preset[i] = new DVR4_TVT_PTZ_PRESET();
			}
			dos.write(preset[i].serialize());
			
		}
		
		for(int i=0;i<32;i++){		
			if(cruise[i]== null){
				cruise[i] = new DVR4_TVT_PTZ_CRUISE();
			}
			dos.write(cruise[i].serialize());			
		}
		
		
		return baos.toByteArray();
		
	}
	public static DVR4_TVT_PTZ_ADVANCE_CONFIG deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PTZ_ADVANCE_CONFIG iReturn = new DVR4_TVT_PTZ_ADVANCE_CONFIG();
		ServerTool m_util = new ServerTool();
		
		// The buffer is sized for the largest nested record, a 1060-byte cruise; after the offset
		// the method consumes 4 + 32 * 260 + 32 * 1060 = 42244 bytes.
		byte [] testbyte = new byte[1060];
		dis.read(data,0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.cameraNum = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.maxTrackNum = m_util.bytes2short(testbyte);
		for(int i=0;i<32;i++){		
			dis.read(testbyte,0,260);
			iReturn.preset[i] = DVR4_TVT_PTZ_PRESET.deserialize(testbyte, 0);			
		}

		for(int i=0;i<32;i++){		
			dis.read(testbyte,0,1060);
			iReturn.cruise[i] = DVR4_TVT_PTZ_CRUISE.deserialize(testbyte, 0);			
		}
		
		bais.close();
		dis.close();
		return iReturn;
	}
	
}
