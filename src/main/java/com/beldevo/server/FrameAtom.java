/*
 * Holds one media frame in memory: its kind, channel, timestamps and a byte buffer sized when the
 * frame is built. Each of the three constructors fixes the frame type (1, 0 or 2) and fills only
 * the fields that kind uses. ReleaseFrame drops the buffer, and clone copies the fields into a new
 * object.
 */
package com.beldevo.server;

public class FrameAtom implements Cloneable{
	public boolean m_bKeyFrame = false;									// 是否为关键帧
	public int m_iFrameType = 0;										// 帧类型 0 视频帧 1 音频帧 2 其它帧

	public int m_iFrameChannel = 0;										// 帧所属通道
	public int m_iFrameIndex = 0;										// 帧索引
	public long m_lFrameTimeStamp = 0;									// 帧时间戳

	public byte[] m_iFrameBuffer = null;								// 帧数据缓存区
	public int m_iFrameLen = 0;											// 有效帧数据大小

	public int m_iVideoWidth = 0;										// 图像宽度
	public int m_iVideoHeight = 0;										// 图像高度

	public long m_lRelativeStamp = 0;
	public int m_iStreamID = 0;
	
	/**
	 * Builds a type 1 frame (audio by the field comment); the buffer is allocated zero-filled at
	 * iBufferLen and m_iFrameLen equals it, so the caller copies the data in afterwards.
	 */
	public FrameAtom(int iChannel, int iBufferLen,long lTimeStamp){
		m_iFrameType = 1;
		m_iFrameChannel = iChannel;
		m_lFrameTimeStamp = lTimeStamp;
		m_iFrameLen = iBufferLen;
		m_iFrameBuffer = new byte[iBufferLen];
	}
	
	/**
	 * Builds a type 0 (video) frame, the only constructor that sets the key-frame flag, image
	 * size, relative stamp, stream ID and index.
	 */
	public FrameAtom(int iChannel, int iBufferLen, boolean bKeyFrame, 
			long lTimeStamp, int iVideoWidth, int iVideoHeight, long lRelativeStamp, int iStreamID, int iFrameIndex){
		m_iFrameType = 0;
		m_iFrameChannel = iChannel;
		m_bKeyFrame = bKeyFrame;
		m_lFrameTimeStamp = lTimeStamp;
		m_iFrameLen = iBufferLen;
		m_iFrameBuffer = new byte[iBufferLen];
		m_iVideoWidth = iVideoWidth;
		m_iVideoHeight = iVideoHeight;
		m_lRelativeStamp = lRelativeStamp;
		m_iStreamID = iStreamID;
		m_iFrameIndex = iFrameIndex;
	}
	
	/**
	 * Builds a type 2 frame; its channel stays 0.
	 */
	public FrameAtom(int iBufferLen,long lTimeStamp){
		m_iFrameType = 2;
		m_lFrameTimeStamp = lTimeStamp;
		m_iFrameLen = iBufferLen;
		m_iFrameBuffer = new byte[iBufferLen];
	}
	
	public void ReleaseFrame()										
	{
		m_iFrameBuffer = null;
		m_iFrameLen = 0;
	}
	
	@Override
	public FrameAtom clone(){
		FrameAtom iCloneAtom = null;
		try {
			iCloneAtom = (FrameAtom)super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println("Clone frame failed");
		}
		return iCloneAtom;
	}
	
}
