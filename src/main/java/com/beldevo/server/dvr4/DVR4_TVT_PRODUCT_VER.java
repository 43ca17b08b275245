/*
 * Holds a product version record and converts it to and from 24 bytes: a type, a build time and
 * four version numbers, all 4-byte integers. serialize passes each value through ServerTool.ntohl
 * before writing it. deserialize decodes each 4-byte group with ServerTool.bytes2int in the same
 * order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PRODUCT_VER {
	/*typedef struct tagTVTProductVer
{
	int                             type;                           // 产品类型，取值参考TVT_PRODUCT_TYPE
	int                             buildTime;              // 生成时间
	int                             version[4];         
}TVT_PRODUCT_VER;

版本格式举例：                                                         
 TVT4.10.10.10.12345678

 10.10.10必须是10，也就是四位  
 12345678表示的是版本的生成时间*/
	public int type;
	public int buildTime;
	/**
	 * Both methods loop over version.length, so the record stays 24 bytes only while the
	 * four-element array from the constructor is kept.
	 */
	public int[] version;
	DVR4_TVT_PRODUCT_VER(){
		version = new int[4];
	}
	
	
	public byte [] serialize() throws IOException {
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		dos.writeInt(m_util.ntohl(type));
		dos.writeInt(m_util.ntohl(buildTime));
		for(int i=0; i<version.length;i++){
			dos.writeInt(m_util.ntohl(version[i]));			
		}
		
		return baos.toByteArray();
	}
	public static DVR4_TVT_PRODUCT_VER deserialize(byte [] data,int iReadBefore) throws IOException{
		ByteArrayInputStream bais=new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_PRODUCT_VER daHead = new DVR4_TVT_PRODUCT_VER();
		ServerTool m_util = new ServerTool();		
		// Consuming iReadBefore bytes first means type is read from that offset.
		dis.read(data,0, iReadBefore);
		byte [] testbyte = new byte[4];
		dis.read(testbyte,0, 4);
		daHead.type = m_util.bytes2int(testbyte);
		dis.read(testbyte,0, 4);
		daHead.buildTime = m_util.bytes2int(testbyte);
		for(int i=0; i<daHead.version.length;i++){
			dis.read(testbyte,0, 4);
			daHead.version[i] = m_util.bytes2int(testbyte);		
			
		}
		bais.close();
		dis.close();
		return daHead;
	}
	
	public static int GetStructSize(){
		// type + buildTime + four version ints = 6 * 4 = 24 bytes.
		return 6*4;
	}
	
}
