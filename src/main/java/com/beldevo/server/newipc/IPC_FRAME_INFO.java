/*
 * Describes one video frame in 40 bytes: four single-byte flags, the frame index, width and
 * height, two 64-bit timestamps, the frame length and a 4-byte pointer field. serialize writes the
 * bytes as they are, the ints through ServerTool.ntohl, and the longs byte-reversed. deserialize
 * reads the same order, starting iReadBefore bytes into the array.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

class IPC_FRAME_INFO 
{
	/*视频帧标识,PROTOCOL_H264_VI_FRAME,PROTOCOL_H264_VP_FRAME
	,PROTOCOL_H264_VB_FRAME,PROTOCOL_H264_VSTD_FRAME   等*/
    byte ucFrameType;
    /* 编码算法,PROTOCOL_CC_H264                 */
    byte  ucEncodeType;
    /* 码流ID，1~16表示主码流，主码流对应的从码流，以位相或的方式区分。*/
    byte ucStreamIndex;
    byte   ucKeyFrame;   /* 关键帧标识. 1表示关键帧，0表示非关键帧*/

    int frameIndex;     /* 帧序号 */
    int width;          /* 帧宽度 */
    int height;     /* 帧高度 */
    /* 时间戳。以xxxx-yy-zz xx: 00:00:00为基准的微秒。
    所以在计算时间的时候要注意,time可能是从后端设备过来的,要对时间进行偏移,接收端发过来是0xFFFFFFFF ,
    要注意判断
	*/
    long time;
    long relativeTime;    /*   相对时间戳。通常从0或某固定值开始，连续性保证   */
    int length;     /* 帧长度 */
    int pData;      // 数据区地址指针，仅CC内部使用
    
    
    /**
     * The size is 4 flag bytes + 3 ints (12) + 2 longs (16) + 2 ints (8) = 40 bytes.
     */
    public static int GetStructSize()
    {
    	return 40;
    }
    
	public byte[] serialize() throws java.io.IOException 
	{
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();
	      DataOutputStream dos = new DataOutputStream(baos);
	      ServerTool m_util = new ServerTool();
	      
	      // The flag bytes go out first with no conversion, since a single byte has no byte order.
	      dos.write(ucFrameType);
	      dos.write(ucEncodeType);
	      dos.write(ucStreamIndex);
	      dos.write(ucKeyFrame);
	      
	      this.frameIndex = m_util.ntohl(this.frameIndex);
	      dos.writeInt(frameIndex);
	      this.width = m_util.ntohl(this.width);
	      dos.writeInt(width);
	      this.height = m_util.ntohl(this.height);
	      dos.writeInt(height);
	      
	      // writeLong emits big-endian, so reversing first puts the low byte first on the wire.
	      // For example, time = 1 goes out as 01 followed by seven zero bytes.
	      dos.writeLong(Long.reverseBytes(time));
	      dos.writeLong(Long.reverseBytes(relativeTime));
	      this.length = m_util.ntohl(this.length);
	      dos.writeInt(length);
	      this.pData = m_util.ntohl(this.pData);
	      dos.writeInt(pData);
	      
	      baos.close();
	      dos.close();
	      
	      return baos.toByteArray();
   }
	
	public static IPC_FRAME_INFO deserialize(byte[] data, int iReadBefore) throws java.io.IOException 
   {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
      
		IPC_FRAME_INFO dFrame = new IPC_FRAME_INFO();
      
		dis.read(data, 0, iReadBefore);
		// One 8-byte buffer is reused throughout. The int fields fill only its first 4 bytes,
		// while the two timestamps fill all 8 for byte2long.
		byte[] testbyte = new byte[8];
		dFrame.ucFrameType = dis.readByte();
		dFrame.ucEncodeType = dis.readByte();
		dFrame.ucStreamIndex = dis.readByte();
		dFrame.ucKeyFrame = dis.readByte();
      
		dis.read(testbyte, 0, 4);
		dFrame.frameIndex  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		dFrame.width = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		dFrame.height = m_util.bytes2int(testbyte);
      
		dis.read(testbyte, 0, 8);
		dFrame.time  = m_util.byte2long(testbyte);
		dis.read(testbyte, 0, 8);
		dFrame.relativeTime  = m_util.byte2long(testbyte);
		dis.read(testbyte, 0, 4);
		dFrame.length  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		dFrame.pData  = m_util.bytes2int(testbyte);
		
		bais.close();
		dis.close();
		
		return dFrame;
   }

}
