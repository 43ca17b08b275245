/*
 * Decodes the 24-byte header of one part of a combined data packet: data ID, total part count,
 * total length, part index, part length and data type. Each is a 4-byte value read with
 * ServerTool.bytes2int, starting iReadBefore bytes into the array.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

class IPC_NetCombineData
{
	int   dwDataID;    /*  组合数据包ID号即时间戳*/
    int dwTotalPack;    /* 组合数据包的总数*/
    int dwTotalLen;     /*总的数据长度*/
    int dwIndex;        /*组合数据包索引,从1-dwTotalPack */
    int dwLen;          /*当前分包的长度*/
    int dwDataType;     /* 组合数据包的数据类型，ASF 、DATA*/
    
    /**
     * Six 4-byte fields give 24 bytes.
     */
    public static int GetStructSize()
    {
    	return 24;
    }
    
    public static IPC_NetCombineData deserialize(byte[] data, int iReadBefore) throws java.io.IOException 
    {
	      ByteArrayInputStream bais = new ByteArrayInputStream(data);
	      DataInputStream dis = new DataInputStream(bais);
	      ServerTool m_util = new ServerTool();
	      
	      IPC_NetCombineData daHead = new IPC_NetCombineData();
	      // This read only advances past the first iReadBefore bytes. It copies those bytes onto
	      // themselves, so data is unchanged.
	      dis.read(data, 0, iReadBefore);
	      byte[] testbyte = new byte[4];
	      
	      dis.read(testbyte, 0, 4);
	      daHead.dwDataID = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.dwTotalPack = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.dwTotalLen = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.dwIndex = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.dwLen = m_util.bytes2int(testbyte);
	      dis.read(testbyte, 0, 4);
	      daHead.dwDataType = m_util.bytes2int(testbyte);
	      
	      bais.close();
	      dis.close();
	      return daHead;
    }

}
