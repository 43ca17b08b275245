/*
 * Builds the byte image of a PTZ control record laid out like the C struct in the comment below:
 * the point array first, then five ints. GetStructSize gives the length that serialize produces.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_PTZ_CTRL {
	/*	typedef struct tagTvtPtzCtrl
	{
		TVT_POINT point[TVT_MAX_POINT];
		int cmd;				//controlPTZ 的dwCommandIndex
		int channel;
		int param;
		int speed;				//传输过来的是0~8级速度，返回0~63的速度（屏蔽掉保留4个bat拉倒）
		int pointNum;			//253		级以上的速度，mask 上1，扩展速度保存到TVT_POINT 里面,与mdvr 沟通达成一致
		//添加pointNum后sizeof(TVT_PTZ_CTRL) 数值变大，终端收发时要区别sizeof
	}TVT_PTZ_CTRL, *PTVT_PTZ_CTRL;	*/
	public int channel;
	public int cmd;
	public int param;
	public int speed;
	public int pointNum;
	public DVR4_POINT[] point;
	
	/**
	 * Slots start null, and serialize fills them.
	 */
	DVR4_TVT_PTZ_CTRL(){
		point = new DVR4_POINT[32];
	}

	public byte [] serialize() throws IOException
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		
		// Empty slots are filled in place with a default DVR4_POINT, so the array always writes
		// its full length.
		for(int i=0;i<point.length;i++){
			if(point[i]==null){
				point[i] = new DVR4_POINT();				
			}
			dos.write(point[i].serialize());
		}
		
		// The ints follow the struct order (cmd before channel), not the field order. Each field
		// is overwritten with its converted value, so afterwards the fields hold what was written.
		cmd= m_util.ntohl(cmd); 
		dos.writeInt(cmd);
		channel = m_util.ntohl(channel); 
		dos.writeInt(channel);
		param = m_util.ntohl(param); 
		dos.writeInt(param);
		speed= m_util.ntohl(speed); 
		dos.writeInt(speed);
		pointNum= m_util.ntohl(pointNum); 
		dos.writeInt(pointNum);
		
		return baos.toByteArray();
	}
	
	public static int GetStructSize(){
		// Five 4-byte ints plus 32 points. This matches serialize only while point keeps its 32
		// entries.
		return 5*4+ 32*DVR4_POINT.GetStructSize();
	}
	
	
}
