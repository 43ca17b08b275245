/*
 * Converts the fixed-size TVT message header to and from bytes. serialize writes each field in
 * declaration order through ServerTool conversions. deserialize reads the same order from a
 * stream, then rewinds to the marked position so the caller's stream is not moved. Field order,
 * array widths and GetStructSize must change together.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_MSG_PACK
{
	public long msgProtocolVer;      //消息协议版本号，主/被动用
	public int msgType;              //消息类型: 点对点与广播 TVT_MSG_TYPE_
	public int msgID;                //消息ID号
	public int ackFlag;              //消息有效标识
	public int sourceProductType;
	public int destProductType;
	public DVR4_TVT_PRODUCT_VER sourceDeviceVer;
	public DVR4_TVT_PRODUCT_VER destDeviceVer;
	public int sourceDeviceID;
	public int destDeviceID;
	public byte[] sourceDeviceSN;
	public byte[] destDeviceSN;
	public byte[] accoutID;
	public byte[] password;
	public int msgDataLen;           //消息数据长度
	/**
	 * Allocates every byte buffer at its wire width and presets the protocol version, so a new
	 * header serializes at full length before any field is set.
	 */
	public DVR4_TVT_MSG_PACK()
	{
		msgProtocolVer=Server_DVR4_Header.TVT_PROTOCOL_VER;
		
		sourceDeviceVer=new DVR4_TVT_PRODUCT_VER();
		destDeviceVer=new DVR4_TVT_PRODUCT_VER();
		sourceDeviceSN=new byte[68];
		destDeviceSN=new byte[68];
		accoutID=new byte[68];
		password=new byte[36];
	}
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        ServerTool m_util = new ServerTool();
        // The version is a long, so it goes through unsingedInt2byte instead of the ntohl and
        // writeInt pair used for the int fields.
        byte[] testbyte = m_util.unsingedInt2byte(msgProtocolVer);
        dos.write(testbyte);
        
        // Each int field is overwritten in place with its ntohl result before writing, so after
        // serialize the object holds the converted values and a second call converts them again.
        msgType = m_util.ntohl(msgType);
        dos.writeInt(msgType);
        
        msgID = m_util.ntohl(msgID);
        dos.writeInt(msgID);
        
        ackFlag = m_util.ntohl(ackFlag);
        dos.writeInt(ackFlag);
        
        sourceProductType = m_util.ntohl(sourceProductType);
        dos.writeInt(sourceProductType);
        
        destProductType = m_util.ntohl(destProductType);
        dos.writeInt(destProductType);
        
        dos.write(sourceDeviceVer.serialize());
        dos.write(destDeviceVer.serialize());
        
        sourceDeviceID = m_util.ntohl(sourceDeviceID);
        dos.writeInt(sourceDeviceID);
        
        destDeviceID = m_util.ntohl(destDeviceID);
        dos.writeInt(destDeviceID);
        
        // The arrays are written at their full lengths; swapping one for an array of another
        // length moves the header size away from GetStructSize.
        dos.write(sourceDeviceSN,0,sourceDeviceSN.length);
        dos.write(destDeviceSN,0,destDeviceSN.length);
        dos.write(accoutID,0,accoutID.length);
        dos.write(password,0,password.length);
        
        msgDataLen = m_util.ntohl(msgDataLen);
        dos.writeInt(msgDataLen);

		return baos.toByteArray();
	}
	public static DVR4_TVT_MSG_PACK deserialize(DataInputStream dis,int iReadBefore) throws IOException
	{
		DVR4_TVT_MSG_PACK pPack = new DVR4_TVT_MSG_PACK();
		ServerTool m_util = new ServerTool();
		
		// Marking with the available count lets reset at the end rewind past iReadBefore and every
		// header byte, so this method only peeks at the stream.
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		
		// One 24-byte scratch buffer is reused for every four-byte field and for both
		// product-version structs.
		byte[] testbyte=new byte[24];
		dis.read(testbyte,0,4);
		pPack.msgProtocolVer=m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		pPack.msgType = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		pPack.msgID = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		pPack.ackFlag = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		pPack.sourceProductType = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		pPack.destProductType = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,DVR4_TVT_PRODUCT_VER.GetStructSize());
		pPack.sourceDeviceVer=DVR4_TVT_PRODUCT_VER.deserialize(testbyte,0);
		
		dis.read(testbyte,0,DVR4_TVT_PRODUCT_VER.GetStructSize());
		pPack.destDeviceVer=DVR4_TVT_PRODUCT_VER.deserialize(testbyte,0);
		
		dis.read(testbyte,0,4);
		pPack.sourceDeviceID = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		pPack.destDeviceID = m_util.bytes2int(testbyte);
		
		dis.read(pPack.sourceDeviceSN,0,pPack.sourceDeviceSN.length);
		dis.read(pPack.destDeviceSN,0,pPack.destDeviceSN.length);
		dis.read(pPack.accoutID,0,pPack.accoutID.length);
		dis.read(pPack.password,0,pPack.password.length);
		
		dis.read(testbyte,0,4);
		pPack.msgDataLen = m_util.bytes2int(testbyte);
		
		dis.reset();
		return pPack;
	}
	/**
	 * Must equal the number of bytes serialize writes and deserialize reads.
	 */
	public static int GetStructSize()
	{
		return 324;
	}
}
