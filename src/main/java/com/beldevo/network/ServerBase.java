/*
 * Base for a video server connection. createConnection opens a SocketEngine whose reader thread
 * feeds bytes into onReceive. onReceive appends them to a reassembly buffer and calls
 * onReceiveDataPackage or onReceiveCmdPackage repeatedly. Frames passed to addFrame go into a
 * queue guarded by mutex. A background thread drains that queue to the ServerInterface listener
 * until stopFrameThread runs or closeConnection nulls the queue. Microphone capture at 8 kHz mono
 * 16-bit hands little-endian bytes to sendTalkData. The protocol hooks (parsing, talk, PTZ, live
 * requests, time messages) have empty or false-returning bodies here.
 */
package com.beldevo.network;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.beldevo.server.ServerType;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ServerBase 
{
	/**
	 * Main connection; in PCDVR mode bytes arriving from this socket go to its command buffer and
	 * bytes from any other socket go to that socket's data buffer.
	 */
	public SocketEngine  m_SocketEngine = null;
	public ServerInterface  m_Notify = null;
	private H264Decode Decode = null; 
	public Vector<H264Decode> m_DecodeList = new Vector<H264Decode>();//解码源
	public int m_iVideoWidth = 0;//视频宽度
	public int m_iVideoHeight = 0;//视频高度
	/**
	 * Unread bytes of m_Databuf3 lie between m_DataBufferReadIndex and m_DataBufferWriteIndex; the
	 * 100000 limits in onReceive match this buffer's length.
	 */
	int m_DataBufferReadIndex = 0;//读缓冲区的位置
	int m_DataBufferWriteIndex = 0;//写缓冲区的位置
	byte[] m_Databuf3 = new byte[100000];//缓冲区
	long m_lTimeStamp = 0;//帧时间戳
	int m_iCurrentChannel = 0;//当前通道
	boolean m_bRecording = false;//是否录像
	boolean m_bWaittingIFrame = false;//是否等待I帧
	String m_strRecordFileName = null;
	private Timer m_RecordTimer = null;//录像定时器
	private TimerTask  m_RecordTimerTask = null;
	private long  m_RecordFileSize = 0;//录像文件大小
	static final int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;	
	public boolean m_bTalkPlaying = false;//对讲
	boolean m_bOpenAudio = false;//启动音频
	public int m_CurAudioChannel = 0;//当前音频通道号
	AudioPlay m_AudioHandle =null;//音频播放
	public AudioRecord m_AudioRecord = null;//录音
	byte[] m_AudioDate = new byte[50000];//音频缓冲区
	int m_iBufferSize = 0;//音频缓存区
	boolean m_bAudioRecording = false;//是否在录音
	final int MAX_VOICE_SIZE = 5000;//最大音频数据大小
	int iLeftLen = 0;
	/**
	 * Shared between addFrame and the frame thread, always accessed under mutex; null after
	 * closeConnection.
	 */
	Queue<Frame> m_FrameList = new  LinkedList<Frame>();//显示帧列表
	boolean m_FramePlaying = false;//是否播放帧
	public boolean iFirstFrame = true;
	public ArrayList <SocketEngine>m_SokectList = new ArrayList<SocketEngine>();//套接字列表
	byte [] m_OneFrameDate = new byte[50000];//显示一帧数据缓冲区
	public int m_RecvFramLen = 0;
	byte[] m_FrameData = new byte[50000];
	boolean bkeyFrame = false;
	DataOutputStream dos = null;//输出流
	boolean  m_bConnected = false;//是否连接

	ServerBase()
	{
	}
	
	/**
	 * Any previous engine is closed first. PCDVR servers are reached on the command port and every
	 * other type on the data port, e.g. data 5000 and command 5001 connect to 5001 for PCDVR, else
	 * 5000. Returns the result of openConnection.
	 */
	public boolean createConnection(String strServerAddress, int iDataPort, int iCmdPort) 
	{
		if (m_SocketEngine != null) 
		{
			m_SocketEngine.closeSocketConnection();
		}
		m_SocketEngine = new SocketEngine(this);
		return m_SocketEngine == null ? false : m_SocketEngine.openConnection(strServerAddress, GlobalUnit.m_iSeverType == ServerType.ServerType_PCDVR? Integer.toString(iCmdPort) : Integer.toString(iDataPort));
	}

	public void closeConnection() 
	{
		synchronized (mutex) {
			// With the queue null, addFrame drops every frame and the frame thread stops at its
			// next poll.
			m_FrameList = null;
		}
	}

	//连接OK
	public void isConnectOk() 
	{

	}
	//接收错误
	public void receiveError() 
	{

	}
	//接收数据
	public void onReceive(byte recvBuffer[], int count) 
	{

	}
	
	/**
	 * Ignores empty reads and a null socket. The first non-empty read sets m_bConnected and calls
	 * isConnectOk once. Bytes are then appended to the buffer chosen by server type and socket,
	 * and parsed.
	 */
	public void onReceive(SocketEngine pSocket, byte recvBuffer[], int count) 
	{
		if (count > 0&& pSocket != null) //判断包是否完整,(是否断开连接)
		{
			if (!m_bConnected) 
			{
				m_bConnected = true;
				isConnectOk();
			}

			if (GlobalUnit.m_iSeverType != ServerType.ServerType_PCDVR) 
			{
				// Compaction: when appending would pass the 100000-byte end, the unread tail moves
				// to the front. Example: read 90000, write 99000, count 5000 gives tail 9000;
				// 9000+5000 fits, so the tail lands at 0..9000, the new data at 9000..14000, and
				// write becomes 14000.
				if (m_DataBufferWriteIndex + count > 100000) //缓冲区是否接受不了
				{
					System.out.println("Change Frame Buffer");
					int iTailen = m_DataBufferWriteIndex- m_DataBufferReadIndex;
					if (iTailen + count > 100000) 
					{
						try 
						{
							Thread.sleep(1);
						} catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
					if (iTailen + count > 100000) 
					{
						// If tail plus new data still cannot fit, all unread bytes are dropped and
						// only the new packet is kept.
						m_DataBufferReadIndex = m_DataBufferWriteIndex;
						iTailen = 0;
					}
					byte[] szbuffer = new byte[iTailen];
					System.arraycopy(m_Databuf3, m_DataBufferReadIndex, szbuffer,0, iTailen);
					System.arraycopy(szbuffer, 0, m_Databuf3, 0, iTailen);
					m_DataBufferWriteIndex = 0;//写缓存区的位置
					m_DataBufferReadIndex = 0;//读缓存区的位置
					m_DataBufferWriteIndex += iTailen;

					System.arraycopy(recvBuffer, 0, m_Databuf3, m_DataBufferWriteIndex, count);//把接收的数据放到缓冲区后面追加
					m_DataBufferWriteIndex += count;//写缓存区的位置
				} 
				else 
				{
					System.arraycopy(recvBuffer, 0, m_Databuf3,m_DataBufferWriteIndex, count);
					m_DataBufferWriteIndex += count;
				}
				// A parser returning true has consumed one package and may find another, so it is
				// called until it returns false. The base version returns false at once.
				while (onReceiveDataPackage(pSocket)) 
				{
				}
			} 
			else 
			{
				// Per-socket buffers hold MAX_UDP_SIZEX * 10 = 100000 bytes. They are compacted
				// the same way as m_Databuf3.
				if (pSocket != m_SocketEngine) 
				{
					if (pSocket.m_DataBufferWriteIndex + count > pSocket.MAX_UDP_SIZEX * 10) 
					{
						System.out.println("Change Frame Buffer");
						int iTailen = pSocket.m_DataBufferWriteIndex- pSocket.m_DataBufferReadIndex;
						if (iTailen + count > pSocket.MAX_UDP_SIZEX * 10) 
						{
							try 
							{
								Thread.sleep(1);
							} catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
						}
						if (iTailen + count > pSocket.MAX_UDP_SIZEX * 10) 
						{
							pSocket.m_DataBufferReadIndex = pSocket.m_DataBufferWriteIndex;
							iTailen = 0;
						}
						byte[] szbuffer = new byte[iTailen];
						System.arraycopy(pSocket.m_Databuf3, pSocket.m_DataBufferReadIndex, szbuffer, 0, iTailen);
						System.arraycopy(szbuffer, 0, pSocket.m_Databuf3, 0,iTailen);
						pSocket.m_DataBufferWriteIndex = 0;
						pSocket.m_DataBufferReadIndex = 0;
						pSocket.m_DataBufferWriteIndex += iTailen;

						System.arraycopy(recvBuffer, 0, pSocket.m_Databuf3,pSocket.m_DataBufferWriteIndex, count);
						pSocket.m_DataBufferWriteIndex += count;
					} 
					else 
					{
						System.arraycopy(recvBuffer, 0, pSocket.m_Databuf3,pSocket.m_DataBufferWriteIndex, count);
						pSocket.m_DataBufferWriteIndex += count;
					}
					while (onReceiveDataPackage(pSocket)) 
					{
					}
				} 
				else 
				{
					// The main socket's bytes use its separate command buffer and indices, parsed
					// by onReceiveCmdPackage.
					if (pSocket.m_CmdBufferWriteIndex + count > pSocket.MAX_UDP_SIZEX * 10) 
					{
						System.out.println("Change Frame Buffer");
						int iTailen = pSocket.m_CmdBufferWriteIndex- pSocket.m_CmdBufferReadIndex;
						if (iTailen + count > pSocket.MAX_UDP_SIZEX * 10) 
						{
							try 
							{
								Thread.sleep(1);
							} catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
						}
						if (iTailen + count > pSocket.MAX_UDP_SIZEX * 10) 
						{
							pSocket.m_CmdBufferReadIndex = pSocket.m_CmdBufferWriteIndex;
							iTailen = 0;
						}
						byte[] szbuffer = new byte[iTailen];
						System.arraycopy(pSocket.m_Cmdbuf3, pSocket.m_CmdBufferReadIndex, szbuffer, 0, iTailen);
						System.arraycopy(szbuffer, 0, pSocket.m_Cmdbuf3, 0,iTailen);
						pSocket.m_CmdBufferWriteIndex = 0;
						pSocket.m_CmdBufferReadIndex = 0;
						pSocket.m_CmdBufferWriteIndex += iTailen;

						System.arraycopy(recvBuffer, 0, pSocket.m_Cmdbuf3,pSocket.m_CmdBufferWriteIndex, count);
						pSocket.m_CmdBufferWriteIndex += count;
					} 
					else 
					{
						System.arraycopy(recvBuffer, 0, pSocket.m_Cmdbuf3,pSocket.m_CmdBufferWriteIndex, count);
						pSocket.m_CmdBufferWriteIndex += count;
					}
					while (onReceiveCmdPackage(pSocket)) 
					{
					}
				}
			}
		}
	}
	//设置频道
	public void setChannel(int iChannel, boolean bFirstTime, boolean bStopChannel) 
	{

	}
	//发送云台指令
	public void sendPtzCommand(int iCommandType, int iControlType,int iCurChannel, int ptzSpeed) 
	{

	}
	//请求I帧
	public boolean requestIFrame(int iCurrentChannel) 
	{
		// The base class never requests a frame and reports false.
		return false;

	}
	//发送命令对讲状态
	public void sendTalkCommand(boolean bStart) 
	{

	}
	//音频通道
	public void sendAudioCommand(int iCurChannel, boolean bOpenAudio) 
	{

	}
	//停止音频播放
	void existAudioPlayer()
	{
		if ( m_AudioHandle != null)
		{
			m_AudioHandle.stopAudioPlay();
		}
	}
	//初始化音频播放
	void initAudioPlayer(boolean b_PCM16)
	{
		// Each call replaces the previous player without stopping it.
		m_AudioHandle = new AudioPlay();
		m_AudioHandle.initAudioPlay( b_PCM16);
	}
	//初始化录音
	void initAudioRecorder()
	{
		// Capture format is 8000 Hz, mono, 16-bit PCM. The buffer size is the minimum the platform
		// reports for that format, in bytes.
		int iRecordRate = 8000;

		m_iBufferSize = AudioRecord.getMinBufferSize(iRecordRate,channelConfiguration, audioEncoding);

		m_AudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, iRecordRate,channelConfiguration,audioEncoding,m_iBufferSize);
	}
	//开始录音
	void startAudioRecorder()
	{		
		// The capture loop blocks, so it runs on its own thread. initAudioRecorder must come
		// first, or startRealAudioRecorder finds no recorder and returns.
		Thread thread =new Thread(new Runnable() 
		{

			@Override
			public void run() 
			{
				startRealAudioRecorder();
			}

		});

		thread.start();
	}
	//开始真正录音
	byte [] tempByte;
	void startRealAudioRecorder()
	{
		if (m_AudioRecord != null)
		{
			m_AudioRecord.startRecording();

			m_bAudioRecording = true;
			tempByte = new byte[MAX_VOICE_SIZE];
			// Sized as m_iBufferSize shorts, and each read asks for up to that many samples.
			short[] buffer = new short[m_iBufferSize];
			

			// Runs until exitAudioRecorder clears the flag or read returns a negative error code.
			// A thrown exception returns at once.
			while ((m_bAudioRecording)) 
			{
				int  bufferReadResult=0;
				try 
				{
					bufferReadResult = m_AudioRecord.read(buffer,0,m_iBufferSize);
				} 
				catch (Exception ee) 
				{ 
					System.out.println(ee.toString());
					return ; 
				}         
				if (bufferReadResult < 0)
				{
					break;
				}
				// Only the samples actually read are converted, giving 2 * bufferReadResult bytes
				// per send.
				byte[] tmp = changeShortToByte(buffer,bufferReadResult);
				sendTalkData(tmp, tmp.length);

			}
			if ( m_AudioRecord != null)
			{
				m_AudioRecord.stop();
				// The recorder is released, so initAudioRecorder is needed again before the next
				// start.
				m_AudioRecord = null;
			}
		}
	}
	//转换为音频
	byte [] changeShortToByte(short[] data,int iLen)
	{		
		// Little-endian: low byte first. Example: 0x1234 becomes 0x34, 0x12, and -2 (0xFFFE)
		// becomes 0xFE, 0xFF.
		byte [] audio = new byte[iLen*2];
		for (int i = 0; i < iLen; ++i) 
		{
			audio[i*2]   =  (byte) (data[i]&0xff);
			audio[i*2+1] =  (byte) ((data[i]>>8)&0xff);
		}
		return audio;
	}
	//发送对讲数据
	public void sendTalkData(byte[] data, int iDateLen)
	{

	}
	private Object mutex = new Object();
	/**
	 * An empty queue with no playing thread starts the frame thread. Frames are queued only while
	 * playing and while the queue holds at most 20, so it peaks at 21 entries and later frames are
	 * dropped until the thread catches up.
	 */
	void addFrame(int iChannel,byte[] iSourceBuffer,int iSourceLength,long lTime,boolean bkeyFrame)
	{
		synchronized(mutex)
		{
			if ( m_FrameList == null)
			{
				System.out.println("------------------m_FrameList is really null");
				return;
			}

			if ( ( m_FrameList.size() == 0)&&(m_FramePlaying == false) )
			{
				startFrameThread();
			}

			if ( (m_FrameList.size() <= 20) && (m_FramePlaying) )
			{		
				Frame tmpFrame = new Frame();
				tmpFrame.setInit(iChannel, iSourceBuffer, iSourceLength,lTime, bkeyFrame);
				m_FrameList.offer(tmpFrame);
			}
		}
	}
	//开始帧线程
	void startFrameThread()
	{	
		// Set before the thread starts so the check that follows in addFrame already sees playing
		// and queues the current frame. Stale frames are cleared.
		m_FramePlaying = true;
		m_FrameList.clear();
		Thread m_FrameThread = new Thread()
		{
			public void run()  
			{
				// The queue is polled under mutex, but onVideoData is called outside the lock so a
				// slow listener does not hold up addFrame. Exceptions from the listener are
				// printed and the loop continues.
				while (m_FramePlaying)
				{		
					try 
					{			
						Frame tmp = null;
						synchronized (mutex)
						{
							if ( m_FrameList == null)
							{
								m_FramePlaying = false;
								break;
							}
							tmp = m_FrameList.poll();
						}
						if ( (tmp != null) && ( m_Notify != null))
						{
							m_Notify.onVideoData(tmp.m_iChannel, tmp.m_iSourceBuffer,tmp.m_iSourceLength,tmp.m_lTime, tmp.m_bkeyFrame);
						}
					} 
					catch (Exception ee) 
					{
						System.out.println("-----------------"+ee.toString());
					}					
				}
			}
		};	
		m_FrameThread.start();
	}
	//停止帧线程
	public void stopFrameThread()
	{	
		// The thread leaves its loop on its next check. A later addFrame on an empty queue starts
		// a new one.
		m_FramePlaying = false;
		System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~stopFrameThread!");
	}
	//播放PCM转码
	void playPCM(byte[] data,int datalen)
	{
		if ( m_AudioHandle != null)
		{
			m_AudioHandle.startAudioPlay(data, datalen );
		}
		
	}

	//发送信息
	public boolean sendMessage(String strMessage) 
	{
		// Returns false when no connection was created.
		return m_SocketEngine != null ? m_SocketEngine.sendMessage(strMessage): false;
	
	}
	//退出音频录制
	void exitAudioRecorder()
	{
		 m_bAudioRecording = false;
	}
	static final int MAX_UDP_SIZEX = 10000;
	public Timer m_SendTimer; // live timer
	public TimerTask m_SendTimerTask;

	//创建消息定时器
	public void createMessageTimer() 
	{
		m_SendTimer = new Timer();
		m_SendTimerTask = new TimerTask() 
		{
			@Override
			public void run() 
			{
				sendTimeMessage();
			}

		};
		// First sendTimeMessage after 1 s, then every 6 s on the timer's own thread. Each call
		// creates a new Timer and overwrites the references to the previous one.
		m_SendTimer.schedule(m_SendTimerTask, 1000, 6000);
	}
	//发送时间信息
	public void sendTimeMessage() 
	{

	}
	//接收数据包
	public boolean onReceiveDataPackage(SocketEngine m_SocketData) 
	{
		// Overriders return true after consuming one package so onReceive keeps looping, and false
		// when no complete package remains.
		return false;
	}
	//接收命令包
	public boolean onReceiveCmdPackage(SocketEngine m_SocketData) 
	{
		return false;
	}
	//按频道请求
	public void requestLive(int iChannel, boolean bFirstTime) 
	{

	}

}
