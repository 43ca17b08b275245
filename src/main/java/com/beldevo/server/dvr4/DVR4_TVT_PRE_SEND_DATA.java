/*
 * Decodes the 64-byte header a device sends first: sixteen 4-byte integers, nine named fields
 * followed by seven reserved ones, each decoded with ServerTool.bytes2int. deserialize reads from
 * the caller's stream and then rewinds it, so the caller can read the same bytes again afterwards.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_PRE_SEND_DATA {
	public int dwFlag;						//标志 ，如 0x123456 或 0x654321 ，这样上面可以判断网络序和我的大小端序
	public int dwDevType;					// ECMS 根据标志来判断 是哪个设备 
	public int dwProductType;				// 产品类型，参考 TVT_PRODUCT_TYPE 
	public int dwProtocolVer;				// 协议的版本号 ，后面新追加的就换这个 协议版本号
	public int dwConfigVer;					// 配置的版本号 ，用以跟上层模块兼容的版本号
	public int dwID;						// 设备标志 根据这个标志来判断是那个设备
	public int dwEncryptType;             	//使用参考：TVT_ENCRYPT_TYPE
	public int dwEncryptParam;				// 加密使用的参数
	public int dwBan;						// 禁用状态 ( 仅用于 ECMS )
	public int[] dwReserved=new int[7];	// 预留
	
	/**
	 * Nine named ints plus seven reserved ints make 16 * 4 = 64 bytes.
	 */
	public static int GetStructSize(){
		return 64;
	}
	
	public static DVR4_TVT_PRE_SEND_DATA deserialize(DataInputStream dis,int iReadBefore) throws IOException{
		DVR4_TVT_PRE_SEND_DATA dvrPSD = new DVR4_TVT_PRE_SEND_DATA();
		ServerTool m_util = new ServerTool();
		
		byte [] testbyte = new byte[4];
		// Marking before the skip lets reset return to the caller's starting position; reset needs
		// the wrapped stream to support mark, and otherwise it throws IOException.
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		dis.read(testbyte,0,4);
		dvrPSD.dwFlag = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dvrPSD.dwDevType = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dvrPSD.dwProductType = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		dvrPSD.dwProtocolVer = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dvrPSD.dwConfigVer = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dvrPSD.dwID = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		dvrPSD.dwEncryptType = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		dvrPSD.dwEncryptParam = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);
		dvrPSD.dwBan = m_util.bytes2int(testbyte);

		for(int i=0;i<7;i++){
			dis.read(testbyte,0,4);
			dvrPSD.dwReserved[i] = m_util.bytes2int(testbyte);			
		}
		// After the rewind, the stream sits where it was before this call, with the offset skip
		// undone as well.
		dis.reset();		
		return dvrPSD;
	}
	
}
