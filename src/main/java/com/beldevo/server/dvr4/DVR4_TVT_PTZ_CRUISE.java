/*
 * Holds one cruise set: an enable flag, a count and eight cruise routes of 132 bytes, 1060 bytes
 * in all. serialize writes the two shorts with big-endian writeShort and then each route, creating
 * default routes for null slots. deserialize reads the shorts with ServerTool.bytes2short and
 * passes each 132-byte slice to the route's own deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_CRUISE {
	/*typedef struct tagTVTPtzCruise
{
	unsigned short enableCruise;
	unsigned short maxCruiseNum;
	TVTCruiseCruise cruise[TVT_MAX_CRUISE];

}TVTPtzCruise;*/
	public short enableCruise;
	public short maxCruiseNum;
	public DVR4_TVT_PTZ_CRUISE_CRUISE [] cruise;
	
	DVR4_TVT_PTZ_CRUISE(){
		cruise = new DVR4_TVT_PTZ_CRUISE_CRUISE[8];		
	}	
	public static int GetStructSize(){
		// The size is 2 + 2 + 8 * 132 = 1060 bytes.
		return 1060;
	}
	
	public byte [] serialize() throws IOException	
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeShort(enableCruise);
		dos.writeShort(maxCruiseNum);
		
		// Null routes are replaced in place, so exactly eight are written.
		for(int i=0;i<8;i++){
			if(cruise[i]==null){
				cruise[i] = new DVR4_TVT_PTZ_CRUISE_CRUISE();
			}			
			dos.write(cruise[i].serialize());
			
		}		
		return baos.toByteArray();		
		
	}
	
	public static DVR4_TVT_PTZ_CRUISE deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PTZ_CRUISE iReturn = new DVR4_TVT_PTZ_CRUISE();
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = new byte[132];
		// Consuming iReadBefore bytes first means enableCruise is read from that offset.
		dis.read(data,0, iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.enableCruise = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.maxCruiseNum = m_util.bytes2short(testbyte);
		
		for(int i=0;i<8;i++){	
			dis.read(testbyte,0,132);
			iReturn.cruise[i] = DVR4_TVT_PTZ_CRUISE_CRUISE.deserialize(testbyte, 0);			
		}
		
		return iReturn;
	}
	
	
}
