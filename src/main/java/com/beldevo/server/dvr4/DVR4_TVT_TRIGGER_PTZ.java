/*
 * Holds one PTZ trigger entry as eight single bytes and converts it to and from exactly that
 * layout in declaration order. DVR4_TVT_TRIGGER_ADVANCED embeds 32 of these, serializing each in
 * turn and decoding each from its own 8-byte slice.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_TRIGGER_PTZ {
    public byte enablePTZ;

    public byte maxPresetNum;

    public byte maxCruiseNum;

    public byte maxTrackNum;

    public byte toPTZType;

    public byte toIndex;

    public byte backPTZType;

    public byte backIndex;
	/**
	 * Each field becomes one byte, so the result is always 8 bytes; a fresh instance serializes to
	 * eight zero bytes.
	 */
	public byte[] serialize() throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		DataOutputStream dos = new DataOutputStream(baos);      
        
		dos.writeByte(enablePTZ);  

		dos.writeByte(maxPresetNum);
		dos.writeByte(maxCruiseNum);
		dos.writeByte(maxTrackNum);
		dos.writeByte(toPTZType);
		dos.writeByte(toIndex);
	   	dos.writeByte(backPTZType);
	   	dos.writeByte(backIndex);

	   return baos.toByteArray();

	}
	/**
	 * Skips iReadBefore bytes, then reads the eight fields with readByte, which throws
	 * EOFException if the buffer runs out first.
	 */
	public static DVR4_TVT_TRIGGER_PTZ deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);			
		DVR4_TVT_TRIGGER_PTZ iReturn= new DVR4_TVT_TRIGGER_PTZ();		
		// skip the bytes in front of the struct
		dis.read(data, 0, iReadBefore);	
		iReturn.enablePTZ=dis.readByte();	
		iReturn.maxPresetNum=dis.readByte();
		iReturn.maxCruiseNum=dis.readByte();
		iReturn.maxTrackNum=dis.readByte();	
		iReturn.toPTZType=dis.readByte();	
		iReturn.toIndex=dis.readByte();
		iReturn.backPTZType=dis.readByte();
		iReturn.backIndex=dis.readByte();
		bais.close();
		dis.close();	
		return iReturn;
	}
	public static int GetStructSize(){
		return 8;
	}
}
