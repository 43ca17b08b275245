/*
 * Converts the 44-byte frame header that precedes TCP stream data to and from bytes. deserialize
 * reads four shorts and three ints through ServerTool, then passes two buffered slices to
 * DVR4_TVT_LOCAL_TIME and DVR4_TVT_DATE_TIME. serialize writes the same layout with
 * DataOutputStream: the shorts as they are, the ints through ntohl, and then each time struct's
 * own serialize output.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 以下基于TCP通信才存在
 * <p>
 * 码流帧头结构体 实际发送时应按下列顺序发送 视频帧\n （该帧的帧头+帧数据） 音频帧（该帧的帧头+帧数据）
 */
class DVR4_Frame {
	/**
	 * ushort
	 * "视频图象分辨率 见VideoSize"
	 */
	public short width;
	/**
	 * ushort
	 * "视频图象分辨率 见VideoSize"
	 */
	public short height;
	/**
	 * ushort
	 * "是否是关键帧 0: 非关键帧,非0:关键帧"
	 */
	public short bKeyFrame;
	/**
	 * ushort
	 * "压缩格式 见 ENCODE_TYPE"
	 */
	public short encodeType;
	/**
	 * uint
	 * "数据长度"
	 */
	public int length;
	/**
	 * uint
	 * "码流类型 1: 航海,0:正常"
	 */
	public int streamType;
	/**
	 * uint
	 * "通道号 0;1;2;3; ......"
	 */
	public int channel;
	/**
	 * TVT_LOCAL_TIME
	 * "解码使用的时间"
	 */
	public DVR4_TVT_LOCAL_TIME localTime = new DVR4_TVT_LOCAL_TIME();
	/**
	 * TVT_DATE_TIME
	 * "时间戳"
	 */
	public DVR4_TVT_DATE_TIME time = new DVR4_TVT_DATE_TIME();
	
	public static DVR4_Frame deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		DVR4_Frame frame = new DVR4_Frame();
		dis.read(data, 0, iReadBefore);
		// Sixteen bytes, so each nested time size read into this buffer must be at most 16; a
		// larger length makes DataInputStream.read throw IndexOutOfBoundsException.
		byte[] testbyte = new byte[16];
		dis.read(testbyte, 0, 2);
		frame.width = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		frame.height = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		frame.bKeyFrame = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		frame.encodeType = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 4);
		frame.length = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		frame.streamType = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		frame.channel = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, DVR4_TVT_LOCAL_TIME.GetStructSize());
		frame.localTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
		dis.read(testbyte, 0, DVR4_TVT_DATE_TIME.GetStructSize());
		frame.time = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);

		bais.close();
		dis.close();
		return frame;
	}

	/**
	 * 结构体的大小
	 * 
	 * @return
	 */
	public static int GetStructSize() {
		// 4 shorts (8 bytes) + 3 ints (12 bytes) = 20 bytes, leaving 24 for the two time structs
		// together.
		return 44;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();
		dos.writeShort(width);
		dos.writeShort(height);
		dos.writeShort(bKeyFrame);
		dos.writeShort(encodeType);
		// The ints go through ntohl before writeInt, while the shorts above are written without
		// conversion.
		dos.writeInt(m_util.ntohl(length));
		dos.writeInt(m_util.ntohl(streamType));
		dos.writeInt(m_util.ntohl(channel));
		// The time structs are appended after the 20 fixed bytes, in the same order deserialize
		// reads them.
		dos.write(localTime.serialize());
		dos.write(time.serialize());

		return baos.toByteArray();
	}
}
