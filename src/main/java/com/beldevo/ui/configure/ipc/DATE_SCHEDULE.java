/*
 * Decodes one day's schedule as 24 eight-byte values, one per hour, read from offset iReadBefore
 * and converted by ServerTool.byte2long into the hour array.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * @ClassName: DATE_SCHEDULE
 * @Description: An day schedule information struct.
 *
 */
class DATE_SCHEDULE {

	public long[] hour = new long[24]; // 当前时刻是否录像,一周中的具体某一天(星期一)
										// 每一个字节的bit0~bit3表示摄像头的录像状态
										// 而bit4~bit7表示为对应bit0~bit3的触发信号类型
										// 00:定时触发 01:移动侦测 02:报警

	public static int GetMemorySize(){
		
		// 24 hours × 8 bytes = 192, exactly what deserialize reads.
		return 192;
	}
	
	public static DATE_SCHEDULE deserialize(byte[] buffer,int iReadBefore)throws IOException{
		
		 ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		 DataInputStream dis = new DataInputStream(in);
		 ServerTool m_util = new ServerTool();
		 DATE_SCHEDULE daHead = new DATE_SCHEDULE();
		 
		 byte[] temp = new byte[8];
		 
		 try
		 {
			 dis.skip(iReadBefore);
			 // Hour i is taken from bytes iReadBefore + 8i through iReadBefore + 8i + 7.
			 for(int i = 0; i < 24; i++ ){
				 dis.read(temp,0, temp.length);
				 daHead.hour[i] = m_util.byte2long(temp);
			 }
		 }finally{
			 in.close();
			 dis.close();
		 }
		 
		 return daHead;	
		
	}
	
}
