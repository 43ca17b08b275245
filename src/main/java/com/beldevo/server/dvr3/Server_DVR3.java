/*
 * Talks to a DVR device over one network connection in a binary packet protocol. ParseData first
 * reads a version struct once, sets device-class flags from its product type and sends the login.
 * It then cuts the byte stream into packets, each led by a data head. Packets marked with a "PACK"
 * flag are fragments, which are put back together in m_iOneFrameBuffer before parsing.
 * ParseFullFrame sends media packets (video, audio, talk frames and headers) to ParseDataPacket
 * and all other packets to ParseCommandPacket; both report to m_iDelegate. Outgoing requests are
 * built as data head, command struct and payload and sent through m_iNetHandle; live-view
 * bitmasks, per-channel header and key-frame state, the audio format and the lock-guarded codecs
 * are shared between the two directions.
 */
package com.beldevo.server.dvr3;

import android.util.Log;

import com.beldevo.network.G711Decode;
import com.beldevo.network.GlobalUnit;
import com.beldevo.network.IPCameraAudioCodec;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;
import com.beldevo.ui.configure.dvr3.CombinedData;
import com.beldevo.ui.configure.dvr3.CruiseAtom;
import com.beldevo.ui.configure.dvr3.NCFG_BLOCK_HEAD;
import com.beldevo.ui.configure.dvr3.NCFG_INFO_CRUISE_HEAD;
import com.beldevo.ui.configure.dvr3.PTZ_CURISE_POINT;
import com.beldevo.ui.configure.dvr3.PTZ_PRESET;
import com.beldevo.ui.configure.dvr3.PresetAtom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * TCPIP数据处理类
 * 
 */
public class Server_DVR3 extends NewServerBase{
	/**
	 * Written into the headFlag of every outgoing data head, including heartbeats; ParseData never
	 * checks it on incoming packets.
	 */
	final static int HEADFLAG = 825307441;
	/**
	 * Sizes of the fixed wire structs. Offsets into the stream are sums of these: for a packet
	 * parsed straight from the socket stream, a media payload starts at DATASIZE + CMDSIZE +
	 * FRAMESIZE, and for a reassembled frame at CMDSIZE + FRAMESIZE.
	 */
	int DATASIZE = DVR3DataHead.GetStructSize();
	int PACKFLAG = DVR3PackFlag.GetStructSize();
	int CMDSIZE = DVR3CmdStruct.GetStructSize();
	int FRAMESIZE = DVR3FRAME_INFO_EX.GetStructSize();
	int NETCOMIBINESIZE = DVR3NetCombineData.GetStructSize();
	int ITEMHEADSIZE = NCFG_ITEM_HEAD.GetSize();
	/**
	 * Set by the first enter-configuration success reply. While it is set, further replies of the
	 * same two command types are reported as save results. RequestLeaveConfigure clears it again.
	 */
	boolean m_bEnterSuccess;
	
	/**
	 * Set once per connection from the version struct; its producttype chooses the device-class
	 * flags in ParseData.
	 */
	private NETDEVICE_TYPE_INFO m_deviceTypeInfo = null;
	
	/**
	 * Held around every use of the two codecs, both when decoding incoming audio and when encoding
	 * outgoing talk audio.
	 */
	private ReentrantLock m_AudioLock = new ReentrantLock();
	/**
	 * Serves the AUDIO_FORMAT_ADPCM branches for both decoding and encoding, whatever its class
	 * name suggests.
	 */
	private G711Decode m_iADPCMCodec = null;
	/**
	 * Serves the AUDIO_FORMAT_G711 branches for both decoding and encoding.
	 */
	private IPCameraAudioCodec m_iG711Decode = null;

	/**
	 * The last audio header (frame type 4) or talk header (frame type 8) received. Both kinds
	 * overwrite it, so the latest one picks the codec for decoding and encoding. It stays null
	 * until a header arrives.
	 */
	private WAVEFORMATEX m_AudioFormat = null;

	final int AUDIO_FORMAT_G711 = 6;
	final int AUDIO_FORMAT_ADPCM = 17;

	/**
	 * Indexed by the channel field of a frame, so channels 0 to 127. A true entry means video
	 * frames on that channel are dropped until a key frame comes.
	 */
	boolean[] m_bNeedIFrame = new boolean[128];

	/**
	 * Bitmap header from the latest video-header frame of each channel. Video frames on a channel
	 * whose entry is null are ignored.
	 */
	BITMAPINFOHEADER[] m_HeadBmp = new BITMAPINFOHEADER[128];

	/**
	 * Fragment count given by fragment 1 of the frame now being reassembled. The frame is complete
	 * when a fragment's dwIndex equals this count.
	 */
	int m_iPackTotalIndex = 0;
	/**
	 * Video bitmask last sent. RequestAuido resends it, and RequestLive(int) treats zero as
	 * "nothing running" when it picks between the start and add commands.
	 */
	int m_iLastVideoChannel = 0;
	/**
	 * Bitmask of the channels opened through setChannel; bit n stands for channel n.
	 */
	private int m_iCurrentChannels = 0;
	/**
	 * True while no preview is running, so that RequestLive(int, boolean) sends the start command
	 * (513) instead of the add command (514).
	 */
	boolean m_bFirstTime = true;
	/**
	 * Chooses whether the live request puts the channel mask in fastVideoCH (true) or in
	 * slowVideoCH (false).
	 */
	private boolean m_bMainStream = false;

	/**
	 * 构造函数
	 * @param delegate 服务类回调句柄
	 */
	public Server_DVR3(NewServerBaseInterface delegate) {

		super(delegate);
		
		/**初始化音频编解码库 */
		m_AudioLock.lock();
		// Both codecs are created here, before any data can be parsed. Every later decode or
		// encode still checks them for null under the same lock.
		m_iADPCMCodec = new G711Decode();
		m_iADPCMCodec.InitEncode();
		m_AudioLock.unlock();
		m_AudioLock.lock();
		m_iG711Decode = new IPCameraAudioCodec();
		m_AudioLock.unlock();
	}
	
	//数据解析函数
	@Override
	public void ParseData(DataInputStream dis) {
		// After an IOException is logged the outer loop starts parsing again. The method only
		// leaves through the returns below, each taken when too few bytes are buffered for the
		// next step.
		while (true){
			try {
				while (true) {
					// Each size check below compares against this count. Structs are deserialized
					// at offsets from the current position, and the code moves forward by explicit
					// skip or read calls.
					int iDataLen = dis.available();
					// The version struct is read only on the first pass of a connection, and only
					// once all VERSION_STRUCT_SIZE bytes are buffered.
					if (m_bVersionChecked == false && iDataLen >= VERSION_STRUCT_SIZE) {
						//先读取版本信息, 第一次连接才会接收到
						m_deviceTypeInfo = NETDEVICE_TYPE_INFO.deserialize(dis, 0);

						SetProductType(m_deviceTypeInfo.producttype);

						// 如果是智能云台设备
						if ((m_deviceTypeInfo.producttype >= 10600
								&& m_deviceTypeInfo.producttype <= 10692)
								|| (m_deviceTypeInfo.producttype >= 10710 && m_deviceTypeInfo.producttype <= 10712)) {
							setSDIDevice(true);
						}

						//2708设备(多输出设备)
						if (m_deviceTypeInfo.producttype == 10600) {
							m_b2708Device = true;
							m_bNeedShowFrameResource = false;
						} else if (m_deviceTypeInfo.producttype == 10100
								|| m_deviceTypeInfo.producttype == 10101
								|| m_deviceTypeInfo.producttype == 10102
								|| m_deviceTypeInfo.producttype == 10200 //2024
								|| m_deviceTypeInfo.producttype == 10201 //2028
								|| m_deviceTypeInfo.producttype == 10202 //2032
								|| m_deviceTypeInfo.producttype == 10680 //2704
								|| m_deviceTypeInfo.producttype == 10681 //2708
								|| m_deviceTypeInfo.producttype == 10682 //2716
	                            ) {//source pic
							m_b2708Device = false;
							m_bNeedShowFrameResource = false;
						
						} else if(m_deviceTypeInfo.producttype == 120//DVR0402
								|| m_deviceTypeInfo.producttype == 121 //DVR0404
								|| m_deviceTypeInfo.producttype == 122 //DVR0408
								|| m_deviceTypeInfo.producttype == 160 //DVR4H0
								|| m_deviceTypeInfo.producttype == 161 //DVR4H1
								|| m_deviceTypeInfo.producttype == 162 //DVR4H2
								|| m_deviceTypeInfo.producttype == 200 //DVR8H0
								|| m_deviceTypeInfo.producttype == 201 //DVR8H1
								|| m_deviceTypeInfo.producttype == 202 //DVR8H2
								|| m_deviceTypeInfo.producttype == 150 //DVR9H0
								|| m_deviceTypeInfo.producttype == 151 //DVR9H1
								|| m_deviceTypeInfo.producttype == 152 //DVR9H2
								|| m_deviceTypeInfo.producttype == 175    //rvs
								){
							m_b2708Device = false;
							m_bNeedShowFrameResource = true;
						} else{
							m_b2708Device = false;
							m_bNeedShowFrameResource = true;
						}
						//复翰设备
						if (m_deviceTypeInfo.producttype == 350
								|| m_deviceTypeInfo.producttype == 351
								|| m_deviceTypeInfo.producttype == 352
								|| m_deviceTypeInfo.producttype == 720
								|| m_deviceTypeInfo.producttype == 726
								|| m_deviceTypeInfo.producttype == 165
								|| m_deviceTypeInfo.producttype == 166){
							m_bFuHanDevice = true;
						} else {
							m_bFuHanDevice = false;
						}

						// Runs after the branches above, so these types end with
						// m_bNeedShowFrameResource false even where the branch set it true. For
						// example, 180 takes the final else (true) and is then set false here.
						if (m_deviceTypeInfo.producttype == 10672 //2316XDM 规格1080P
								|| m_deviceTypeInfo.producttype == 10671 //2312XDM
								|| m_deviceTypeInfo.producttype == 10670 //2308XDM
								|| m_deviceTypeInfo.producttype == 10642 //960XDM
								|| m_deviceTypeInfo.producttype == 10648  //XDM 877
								|| m_deviceTypeInfo.producttype == 180 //DVR_16XDM
								|| m_deviceTypeInfo.producttype == 181 //DVR_12XDM
								|| m_deviceTypeInfo.producttype == 182){ //DVR_8XDM
							set2716XDMDevice(true);
							m_bNeedShowFrameResource = false;
						}

						if (m_deviceTypeInfo.producttype == 190 //DVR_16XDS
								|| m_deviceTypeInfo.producttype == 191 //DVR_8XDS
								|| m_deviceTypeInfo.producttype == 735 //DVR_16XMS
								|| m_deviceTypeInfo.producttype == 736 //DVR_12XMS
								|| m_deviceTypeInfo.producttype == 737 //DVR_8XMS
								|| m_deviceTypeInfo.producttype == 770){ //DVR_8HS
							setMixingDevice(true);
						}

						//skip version struct
						dis.skip(VERSION_STRUCT_SIZE);

						m_bVersionChecked = true;
						// m_iBufferReadIndex is moved forward by the same byte count each time the
						// stream is moved past a struct or packet.
						m_iBufferReadIndex += VERSION_STRUCT_SIZE;

						//send loginstruct
						LoginToServer();
						continue;
					}
					// A data head cannot be read until DATASIZE bytes are present. Returning
					// leaves the bytes unread for the next call.
					if (iDataLen < DATASIZE)
						return;
					DVR3DataHead iHeader = DVR3DataHead.deserialize(dis, 0);
					if(iDataLen < DATASIZE + PACKFLAG ){
						return;
					}
			
					// The four bytes right after the data head are read as a pack flag. If they do
					// not spell "PACK", the packet is handled as an unfragmented body below.
					byte[] headpackflag = DVR3PackFlag.deserialize(dis, DATASIZE).flag;
					if (havePacketFlag(headpackflag)) {
						// iLen counts everything after the data head, so the whole fragment must
						// be buffered before any of it is read.
						if (iDataLen >=  DATASIZE + iHeader.iLen) {
							DVR3NetCombineData iCombine = DVR3NetCombineData
									.deserialize(dis, DATASIZE + PACKFLAG);
							// Fragment 1 starts a new frame. It records the total count and resets
							// the fill length, which throws away any earlier partial frame.
							if (iCombine.dwIndex == 1L) {
								m_iPackTotalIndex = iCombine.dwTotalPack;
								m_iOneFrameLen = 0;
							}
							// The fragment payload comes after the data head, the pack flag and
							// the combine header. Its dwLen bytes are added at m_iOneFrameLen.
							dis.skip(DATASIZE + PACKFLAG + NETCOMIBINESIZE);
							dis.read(m_iOneFrameBuffer, m_iOneFrameLen,
									iCombine.dwLen);
							m_iOneFrameLen += iCombine.dwLen;
							// When, say, fragment 3 of 3 arrives, the assembled bytes are parsed
							// from offset 0, because the buffer holds no data head.
							if (iCombine.dwIndex == m_iPackTotalIndex) {
								ByteArrayInputStream bais = new ByteArrayInputStream(
										m_iOneFrameBuffer, 0, m_iOneFrameLen);
								DataInputStream disbuffer = new DataInputStream(
										bais);
								ParseFullFrame(disbuffer,0);
								m_iOneFrameLen = 0;
								
							}
							m_iBufferReadIndex += DATASIZE + iHeader.iLen;
							continue;
						} else {
							return;
						}
					}
					// Unfragmented packet: the whole body must be buffered before parsing starts.
					if (iDataLen < DATASIZE + iHeader.iLen) {
						return;
					}
					// The body is parsed in place, past the data head. The parse methods reset the
					// stream after reading, so the skip below then moves past exactly this packet.
					ParseFullFrame(dis,DATASIZE);//skip head
					m_iBufferReadIndex += DATASIZE + iHeader.iLen;
					dis.skip(DATASIZE + iHeader.iLen);
				}
			} catch (IOException e) {
				Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			}
		}
	}

	 ///////////////////////////////////////////////////////////////////////// 
     // 函数名称：havePacketFlag
     // 函数描述：检查是否与包头标志一样
     // 输  入：包头标志
     // 输  出：是否一样
     ///////////////////////////////////////////////////////////////////////// 
	boolean havePacketFlag(byte[] data)
	{
		// Checks the first four bytes against the ASCII letters P, A, C, K. The array must hold at
		// least four bytes.
		if('P' == (data[0]) && 'A'== (data[1]) && 'C'== (data[2]) &&  'K'==(data[3]))
		{
			return true;
		}
		return false;
	}
	
	//处理一段完整的数据
	void ParseFullFrame(DataInputStream dis,int iReadBefore) {
		DVR3CmdStruct iCommand;
		try {
			// Command type 167772161 marks media data, whose frame struct follows the command
			// struct. Every other type goes to ParseCommandPacket, which reads the command struct
			// again at the same offset.
			iCommand = DVR3CmdStruct.deserialize(dis, iReadBefore);
			switch (iCommand.CmdType) {
				case 167772161: // 数据包
					ParseDataPacket(dis,CMDSIZE + iReadBefore);
					break;
				default:
					ParseCommandPacket(dis,iReadBefore);
					break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}	
	
	/**
	 * 解码音频帧
	 * @param iAtom 编码过的音频帧
	 * @return 解码后的音频帧。
	 */
	FrameAtom DecodeAudioFrame(FrameAtom iAtom) {
		FrameAtom iDecodeAtom = null;
		// Needs m_AudioFormat to have been set by an audio or talk header. Returns null if the
		// format tag matches neither codec, if neither talk nor live audio is on, or if the codec
		// is missing.
		if (m_AudioFormat.wFormatTag == AUDIO_FORMAT_G711) {
			// 复瀚设备的音频帧分成两段解码：前320字节为一段，其余为一段，解码结果再拼成一帧。
			if(m_bFuHanDevice) {
				// Each segment is sent to the codec with a 4-byte prefix: bytes 0 and 1 hold 0 and
				// 1, byte 2 holds half the segment length, and byte 3 holds 0. For the 320-byte
				// first segment, byte 2 is 160 and the codec input is 324 bytes.
				int iTotalLen = 0;
				byte[] pAudioFrameBuffer = new byte[3240];
				int iFreezeFrameLen = 320;
				
				// set flag
				pAudioFrameBuffer[0] = 0;
				pAudioFrameBuffer[1] = 1;
				iTotalLen += 2;
				
				// set frame len
				pAudioFrameBuffer[2] = (byte)(iFreezeFrameLen / 2);
				pAudioFrameBuffer[3] = 0;
				iTotalLen += 2;
				
				// set data
				System.arraycopy(iAtom.m_iFrameBuffer, 0,
						pAudioFrameBuffer, iTotalLen,
						iFreezeFrameLen);
			
				iTotalLen += iFreezeFrameLen;
				
				// The lock covers only the decode call and the length read. It is released before
				// the output is copied.
				m_AudioLock.lock();
				if ((!m_bTalkPlaying && !m_bAudioing)
						|| m_iG711Decode == null) {
					m_AudioLock.unlock();
				} else {
					// The outputs of the two segments are joined in this 4096-byte buffer, and the
					// result is then copied into a FrameAtom of exactly the joined length.
					byte[] AudioOut = new byte[4096];
					int iAudioOutLen = 0;

					byte[] tempOut = m_iG711Decode.DecodeOneAudio(
							pAudioFrameBuffer, iTotalLen);
					int iTempOutLen = m_iG711Decode.GetDecodeAudioLength();
					m_AudioLock.unlock();

					System.arraycopy(tempOut, 0, AudioOut, iAudioOutLen,
							iTempOutLen);
					iAudioOutLen += iTempOutLen;

					// 进行第二段音频数据的解码
					iTotalLen = 0;

					// set flag
					pAudioFrameBuffer[0] = 0;
					pAudioFrameBuffer[1] = 1;
					iTotalLen += 2;

					// set frame len
					pAudioFrameBuffer[2] = (byte) ((iAtom.m_iFrameLen-iFreezeFrameLen)/2);
					pAudioFrameBuffer[3] = 0;
					iTotalLen += 2;

					// set data
					System.arraycopy(iAtom.m_iFrameBuffer, iFreezeFrameLen,
							pAudioFrameBuffer, iTotalLen,
							iAtom.m_iFrameLen - iFreezeFrameLen);
					iTotalLen += iAtom.m_iFrameLen - iFreezeFrameLen;

					m_AudioLock.lock();
					if ((!m_bTalkPlaying && !m_bAudioing)
							|| m_iG711Decode == null) {
						m_AudioLock.unlock();
					} else {
						tempOut = m_iG711Decode.DecodeOneAudio(
								pAudioFrameBuffer, iTotalLen);
						iTempOutLen = m_iG711Decode.GetDecodeAudioLength();
						m_AudioLock.unlock();
						System.arraycopy(tempOut, 0, AudioOut, iAudioOutLen,
								iTempOutLen);
						iAudioOutLen += iTempOutLen;
						// An output frame is built only when both segments were decoded. If the
						// second decode is skipped, the method returns null even though the first
						// segment was decoded.
						iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel,
								iAudioOutLen, iAtom.m_lFrameTimeStamp);
						System.arraycopy(AudioOut, 0, iDecodeAtom.m_iFrameBuffer,
								0, iDecodeAtom.m_iFrameLen);
					}

				}					
			} else {
				m_AudioLock.lock();
				if ((!m_bTalkPlaying && !m_bAudioing) || m_iG711Decode == null) {
					m_AudioLock.unlock();
				} else {
					// Frames from other devices go to the G.711 codec whole, with no prefix.
					byte[] AudioOut = m_iG711Decode.DecodeOneAudio(iAtom.m_iFrameBuffer,iAtom.m_iFrameLen);
					int iAudioOutLen = m_iG711Decode.GetDecodeAudioLength();
					m_AudioLock.unlock();
					iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel,iAudioOutLen,iAtom.m_lFrameTimeStamp);
					System.arraycopy(AudioOut, 0,iDecodeAtom.m_iFrameBuffer,
									 0, iDecodeAtom.m_iFrameLen);
					
				}
			}

		} else if (m_AudioFormat.wFormatTag == AUDIO_FORMAT_ADPCM) {
			
			m_AudioLock.lock();
			if ((!m_bTalkPlaying && !m_bAudioing) || m_iADPCMCodec == null) {
				m_AudioLock.unlock();
			} else {

				// Same lock, skip and copy pattern as the G.711 path, using the ADPCM codec.
				byte[] AudioOut = m_iADPCMCodec.DecodeOneAudio(iAtom.m_iFrameBuffer,iAtom.m_iFrameLen);
				int iAudioOutLen = m_iADPCMCodec.GetDecodeAudioLength();
				
				m_AudioLock.unlock();
				iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel,iAudioOutLen, iAtom.m_lFrameTimeStamp);
				System.arraycopy(AudioOut, 0, iDecodeAtom.m_iFrameBuffer, 0, iDecodeAtom.m_iFrameLen);

			}
		}

		return iDecodeAtom;
	}

	/**
	 * 编码采集到的音频数据
	 * @param iBuffer 采集到的音频数据
	 * @param iBufferLen 音频数据长度。
	 */
	void EncodeAudioFrame(byte[] iBuffer, int iBufferLen) {
		byte[] AudioIn = null;
		int iAudioInLen = 0;

		// Outgoing audio is encoded only while talk is on; live audio alone is not enough. If no
		// header has set m_AudioFormat, or its tag matches neither codec, nothing is sent.
		if (m_AudioFormat != null
				&& m_AudioFormat.wFormatTag == AUDIO_FORMAT_G711) {
			m_AudioLock.lock();
			if (!m_bTalkPlaying || m_iG711Decode == null){
				m_AudioLock.unlock();
				return;
			} else {
				byte[] buffer = new byte[iBufferLen];
				AudioIn = m_iG711Decode.EncodeOneAudio(iBuffer,iBufferLen);
				iAudioInLen = m_iG711Decode.GetEncodeAudioLength();
				m_AudioLock.unlock();

			}
		} else if (m_AudioFormat != null
				&& m_AudioFormat.wFormatTag == AUDIO_FORMAT_ADPCM) {		
			m_AudioLock.lock();
			if (!m_bTalkPlaying || m_iADPCMCodec == null){
				m_AudioLock.unlock();
				return;
			} else {
				byte[] buffer = new byte[iBufferLen];
				AudioIn = m_iADPCMCodec.EncodeOneAudio(iBuffer,iBufferLen);
				iAudioInLen = m_iADPCMCodec.GetEncodeAudioLength();
				m_AudioLock.unlock();

			}
		}
		if (AudioIn != null) {
			// The encoded bytes are wrapped in a frame struct with frameType 7, the type
			// ParseDataPacket handles as incoming talk data, and sent as command 2818.
			DVR3FRAME_INFO_EX iFrameInfo = new DVR3FRAME_INFO_EX();
			iFrameInfo.frameType = 7;
			iFrameInfo.length = iAudioInLen;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();//用于存储要发送的命令头和数据包
			DataOutputStream dos = new DataOutputStream(baos);		
			try { 
				dos.write(iFrameInfo.serialize());
				dos.write(AudioIn, 0, iAudioInLen);	
				//发送对讲数据
				EncodeSendPacket(2818,baos.toByteArray(), baos.size());
				baos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//解析数据包
	void ParseDataPacket(DataInputStream dis,int iReadBefore) {
		DVR3FRAME_INFO_EX iFrame = null;
		try {
			// iReadBefore points at this frame struct. The payload of every frame type starts
			// FRAMESIZE bytes after it.
			iFrame = DVR3FRAME_INFO_EX.deserialize(dis, iReadBefore);
			switch (iFrame.frameType) {
			case 1: // 视频帧
			{
				if (m_HeadBmp[iFrame.channel] == null)
					break;
				// If the frame size differs from the stored header, the header gets the new width
				// and height and is sent to the delegate, and the channel waits for a key frame.
				// The header itself is updated only when a delegate exists.
				if (((m_HeadBmp[iFrame.channel].biHeight != iFrame.height)
						|| (m_HeadBmp[iFrame.channel].biWidth != iFrame.width))) {
					m_bNeedIFrame[iFrame.channel] = true;

						if (m_iDelegate != null) {
							System.out.println("----11111----Server_VideoHeader-----");
						m_HeadBmp[iFrame.channel].biHeight = iFrame.height;
						m_HeadBmp[iFrame.channel].biWidth = iFrame.width;
						
						m_iDelegate.Server_VideoHeader(iFrame.channel,m_HeadBmp[iFrame.channel],this);
						}
				}
				// A frame passes if no key frame is pending, or if it is a key frame, which clears
				// the pending flag. For example, after a resize the delta frames are dropped until
				// keyFrame == 1.
				if (!m_bNeedIFrame[iFrame.channel] || iFrame.keyFrame == 1) {
					m_bNeedIFrame[iFrame.channel] = false;
					FrameAtom iFrameAtom = new FrameAtom(iFrame.channel, iFrame.length, iFrame.keyFrame == 1, iFrame.time, iFrame.width, iFrame.height,iFrame.relativeTime,iFrame.streamID,iFrame.frameIndex);
					
					// Mark, skip, read, reset: the payload is copied out and the stream goes back
					// to its starting position, so the caller's later skip over the whole packet
					// still lines up.
					dis.mark(dis.available());
					dis.skip(FRAMESIZE + iReadBefore);
					dis.read(iFrameAtom.m_iFrameBuffer, 0,iFrameAtom.m_iFrameLen);
					dis.reset();
					
					if (m_iDelegate != null) {
						m_iDelegate.Server_VideoData(iFrameAtom,this);
					}
				}
			}
				break;
			case 2: // 音频帧
			{
				FrameAtom iFrameAtom = new FrameAtom(iFrame.channel,iFrame.length, iFrame.time);
				dis.mark(dis.available());
				dis.skip(FRAMESIZE + iReadBefore);
				dis.read(iFrameAtom.m_iFrameBuffer, 0,iFrameAtom.m_iFrameLen);
				dis.reset();
				if (m_iDelegate != null) {
					// The decoded frame can be null (see DecodeAudioFrame) and is passed to the
					// delegate as it is.
					FrameAtom temp = DecodeAudioFrame(iFrameAtom);
					m_iDelegate.Server_AudioData(temp);
				}
			}
				break;
			case 3: // 视频头
				// The header is stored in every case. Its width and height are replaced by the
				// frame struct's values, and key-frame waiting is set, only when a delegate
				// exists.
				m_HeadBmp[iFrame.channel] = BITMAPINFOHEADER.deserialize(dis,FRAMESIZE + iReadBefore);
				if (m_iDelegate != null) {
					m_HeadBmp[iFrame.channel].biHeight = iFrame.height;
					m_HeadBmp[iFrame.channel].biWidth = iFrame.width;
				
					m_bNeedIFrame[iFrame.channel] = true;
					m_iDelegate.Server_VideoHeader(iFrame.channel,m_HeadBmp[iFrame.channel],this);
				}

				break;
			case 4: // 音频头
				// Replaces the shared format, so later audio and talk frames are decoded with the
				// codec this header names.
				m_AudioFormat = WAVEFORMATEX.deserialize(dis,FRAMESIZE + iReadBefore);

				if (m_iDelegate != null) {
					m_iDelegate.Server_AudioHeader(iFrame.channel,m_AudioFormat);
				}
				break;

			//接收对讲数据
			case 7:
			{
				// Talk frames carry no channel, so this FrameAtom is built from length and time
				// only.
				FrameAtom iFrameAtom = new FrameAtom(iFrame.length, iFrame.time);
				dis.mark(dis.available());
				dis.skip(FRAMESIZE + iReadBefore);
				dis.read(iFrameAtom.m_iFrameBuffer, 0,iFrameAtom.m_iFrameLen);
				dis.reset();
				if (m_iDelegate != null) {
					m_iDelegate.Server_TalkData(DecodeAudioFrame(iFrameAtom));
				}
			}
				break;
			case 8: // 对讲音频头
				// Writes the same field as the audio header, so the latest header of either kind
				// decides the codec.
				m_AudioFormat = WAVEFORMATEX.deserialize(dis,FRAMESIZE + iReadBefore);
				if (m_iDelegate != null) {
					m_iDelegate.Server_TalkHeader(m_AudioFormat);
				}

				break;

			default:
				break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	//解析登录回复包
	void ParseLoginReplyStruct(DataInputStream dis,int iReadBefore) {
		DVR3NET_LOGIN_SUCCESS_REPLY iLoginReply = null;
		try {
			iLoginReply = DVR3NET_LOGIN_SUCCESS_REPLY.deserialize(dis,iReadBefore);
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}

		setServerType(ServerType.ServerType_DVR3);
		// Counts add local and network inputs. For example, 4 local and 4 network video inputs
		// give 8 video channels. Audio and sensor counts also add netVideoInputNum.
		setVideoChannelCount(iLoginReply.localVideoInputNum + iLoginReply.netVideoInputNum);//local
		setAudioChannelCount(iLoginReply.audioInputNum + iLoginReply.netVideoInputNum);
		setAlarmOutputCount(iLoginReply.relayOutputNum);
		setSensorCount(iLoginReply.sensorInputNum + iLoginReply.netVideoInputNum);//net
		setSupportAudio(iLoginReply.audioInputNum > 0);
		setSupportTalk(iLoginReply.talkAudio == 1);

		/** 本地处理 */
		setLiveAuthority(iLoginReply.authRemoteViewCH);
		setPlaybackAuthority(iLoginReply.authPlaybackCH);
		setPTZAuthority(iLoginReply.authPTZCtrlCH);
		setUserAuthority(iLoginReply.UserRight);
		
		m_iNetVideoInputNum = iLoginReply.netVideoInputNum;
		
		// Any network video input marks the device as an NVR and turns PTZ off.
		setNvrDevice(m_iNetVideoInputNum > 0);
		//设备不是分体机就支持云台
		setPTZEnable(m_iNetVideoInputNum <= 0);

		try {
			String strEncode = "utf-8";
			// The name is set only when a NUL byte follows at least one character. It is then the
			// text before the first NUL, trimmed. If there is no NUL, or the NUL comes first, the
			// name is left unchanged.
			int index = new String(iLoginReply.deviceName, strEncode )
			.indexOf('\0');
			if(index > 0){
				setDeviceName(new String(iLoginReply.deviceName, strEncode)
				.split("\0")[0].trim());
			}
			setDeviceID(String.valueOf(iLoginReply.deviceID));
			String strMac = null;
			// Each MAC byte is printed as uppercase hex, with a "0" in front when its unsigned
			// value is below 16, so every byte gives two digits joined by hyphens.
			strMac = String.format("%s%X-%s%X-%s%X-%s%X-%s%X-%s%X",
					(iLoginReply.deviceMAC[0] & 0xff) >= 16 ? "" : "0",
							iLoginReply.deviceMAC[0],
							(iLoginReply.deviceMAC[1] & 0xff) >= 16 ? "" : "0",
									iLoginReply.deviceMAC[1],
									(iLoginReply.deviceMAC[2] & 0xff) >= 16 ? "" : "0",
											iLoginReply.deviceMAC[2],
											(iLoginReply.deviceMAC[3] & 0xff) >= 16 ? "" : "0",
													iLoginReply.deviceMAC[3],
													(iLoginReply.deviceMAC[4] & 0xff) >= 16 ? "" : "0",
															iLoginReply.deviceMAC[4],
															(iLoginReply.deviceMAC[5] & 0xff) >= 16 ? "" : "0",
																	iLoginReply.deviceMAC[5]);
			setDeviceMAC(strMac);
			setDeviceSoftwareVersion(new String(iLoginReply.firmwareVersion,
					strEncode).trim());
			//构建日期
			String strDeviceBuildDate = String.format("%d-%d-%d", iLoginReply.buildDate >> 16, (iLoginReply.buildDate >> 8) & 0xff, iLoginReply.buildDate & 0xff);
			setDeviceBuildDate(strDeviceBuildDate);
			setDeviceHardVersion(new String(iLoginReply.hardwareVersion,
					strEncode).trim());
			setDeviceMCUVersion(new String(iLoginReply.MCUVersion, strEncode)
			.trim());
			setDeviceKernelVersion(new String(iLoginReply.kernelVersion,
					strEncode).trim());
		} catch (UnsupportedEncodingException e1) {
		}

		// The heartbeat and timeout timers start only after a login reply has been parsed.
		StartHeartTimer();
		StartTimeOutTimer();
	}
	@Override
	public void RequestPTZCruise() {
		// Asks for one preset item (63488 + i) and one cruise item (63552 + i) per video channel.
		// For example, 4 channels give 8 item IDs in one request, presets first.
		ArrayList<Integer> pConfigureList=new ArrayList<Integer>();
		for(int i=0;i<getVideoChannelCount();i++){
		pConfigureList.add(63488+i);
		}
		for(int i=0;i<getVideoChannelCount();i++){
			pConfigureList.add(63552+i);
		}
		RequestConfigureItemParams(pConfigureList, false);
	}
	void ParseCommandPacket(DataInputStream dis,int iReadBefore) {
		DVR3CmdStruct iCommand = null;
		try {
			// The command struct is read again at the same offset ParseFullFrame used. Payloads
			// start CMDSIZE bytes after it.
			iCommand = DVR3CmdStruct.deserialize(dis, iReadBefore);
			switch(iCommand.CmdType)
			{
			case 65537: // CMD_REPLY_LOGIN
				/*取得设备相关信息*/
				ParseLoginReplyStruct(dis,CMDSIZE + iReadBefore);
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_SUCCEED,this);
				}
				
				/*请求云台预置点和巡航*/
				RequestPTZCruise();

				break;
			case 65538: // CMD_REPLY_ILLEGALLOGIN
				/*不合法用户*/
			{
				// The payload's first 4 bytes are stored as the global error code before the
				// delegate hears of the failure and the connection is closed.
				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore);
				ServerTool m_util = new ServerTool();
				byte[] testbyte = new byte[4];
				dis.read(testbyte, 0,4);
				GlobalUnit.iErrorCode = m_util.bytes2int(testbyte);

				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_FAILED,this);
				}
				CloseConnection();
			}
				break;
			case 262145: // CMD_REPLY_ENTER_CONFIG_SUCCESS
			/*进入配置模式成功*/
				if(m_bEnterSuccess){
						Log.e("Server_DVR3", "save success");
						if(m_iDelegate != null)	{
							m_iDelegate.Server_SaveConfigureResult(true);
						}
						break;
					}
					if (m_iDelegate != null) {
						m_iDelegate.Server_EnterConfigureResult(true);
					}
					m_bEnterSuccess = true;
				break;
			case 262148:{ // CMD_REPLY_ENTER_CONFIG_FAIL
				// Uses the same first-time rule as the success case: a failure after entering
				// counts as a save failure.
				if(m_bEnterSuccess){
						if (m_iDelegate != null)
							m_iDelegate.Server_SaveConfigureResult(false);
						break;
					}
					if (m_iDelegate != null) {
						m_iDelegate.Server_EnterConfigureResult(false);
					}
				//回调返回失败
				break;
			}
			case 262151: // CMD_REPLY_SAVE_CFG_SUCCESS
				Log.e("Server_DVR3", "save data success");
				break;
			case 262152: // CMD_REPLY_SAVE_CFG_FAIL
				Log.e("Server_DVR3", "save data fail");
				break;
			case 262147: // CMD_REPLY_CFG_DEFAULT
				Log.e("Server_DVR3", "CMD_REPLY_CFG_DEFAULT");
				if(m_iDelegate != null)
				{
					byte[] data = new byte[iCommand.dataLen];			
					dis.mark(dis.available());
					dis.skip(CMDSIZE + iReadBefore);
					dis.read(data);
					m_iDelegate.Server_QueryConfigureParams(data,iCommand.dataLen);
					dis.reset();
				}
				break;
			case 262146:{ // CMD_REPLY_CFG
				// The whole payload goes to the delegate. While m_bRequestPTZ is set, the payload
				// is also parsed here for presets and cruises, after the stream has been reset.
				byte[] data = new byte[iCommand.dataLen];			
				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore);
				dis.read(data);
				if (m_iDelegate != null)
					m_iDelegate.Server_QueryConfigureParams(data,iCommand.dataLen);
				dis.reset();
				if(m_bRequestPTZ){
					Server_QueryConfigureParams(data,iCommand.dataLen);
				}
				break;
			}
			case 983047: // CMD_REPLY_CHECK_EMAIL_SUCCESS
				if (m_iDelegate != null) {
					m_iDelegate.Server_CheckEmailResult(true);
				}
				break;
			case 983048: // CMD_REPLY_CHECK_EMAIL_FAIL
				if (m_iDelegate != null) {
					m_iDelegate.Server_CheckEmailResult(false);
				}
				break;
			//数据搜索结果应答，带附加结构为DVR3_NET_DATA_INFO
			case 327681:
			{
				
				byte[] data = new byte[iCommand.dataLen];			

				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore);
				dis.read(data);
				
				// The count comes from the DVR3_NET_DATA_INFO struct at the start of the payload.
				// The delegate gets the whole payload together with that struct's size.
				int iCount = DVR3_NET_DATA_INFO.deserialize(data, 0).dataNum;
				if (m_iDelegate != null) {
					m_iDelegate.ReplyDeviceData(iCount, data, DVR3_NET_DATA_INFO.GetStructSize());
				}
				dis.reset();
				
				break;
			}
			case 327682: //搜索数据结束
			{
				if (m_iDelegate != null) {
					// The end of a search is signalled to the delegate as a count of 0 with null
					// data.
					m_iDelegate.ReplyDeviceData(0, null, 0);
				}
			}
				break;
				
			case 327683:{ // CMD_REPLY_LAST_STREAM_ERROR
				byte[] data = new byte[4];			

				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore);
				dis.read(data);
				dis.reset();
				
				// The 4-byte code is read little-endian. Only code 1002 is passed on to the
				// delegate; all others are just printed.
				int iErrorCode = ServerTool.le_byteArray2int(data, 0);
				System.out.println("CMD_REPLY_LAST_STREAM_ERROR = " + iErrorCode);
				switch(iErrorCode) {
					case 1002:
						if (m_iDelegate != null) {
							m_iDelegate.Server_Response(ServerReplyCode.LAST_STREAM_ERROR_CODE,this);
						}
						break;
						
					default:
						break;
				}
				
			}
				break;
			case 393219:
			case 393223:{
			
				byte[] data = new byte[iCommand.dataLen];			

				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore);
				dis.read(data);
				dis.reset();
				
				if (m_iDelegate != null) {
					// These two command types pass their raw payload on, with the command type put
					// in the count argument.
					m_iDelegate.ReplyDeviceData(iCommand.CmdType, data, 0);
				}
				
				break;
			}
			case 458764:
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SERVERCODE_PTZPREVIEWSUC,this);
				}
				break;
			case 458765:
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SERVERCODE_PTZPREVIEWFAIL,this);
				}
				break;
			case 720897: // CMD_REPLY_START_TALK
				System.out.println("--------request talk success-------");
				// The talk flag follows the device's answer, confirming or undoing what
				// RequestTalk set earlier.
				m_bTalkPlaying = true;
				if (m_iDelegate != null) {
					m_iDelegate.RequestTalkResult(true);
				}
				break;
			case 720898: // CMD_REPLY_START_TALK_FAIL
				System.out.println("--------request talk fail-------");
				m_bTalkPlaying = false;
				if (m_iDelegate != null) {
					m_iDelegate.RequestTalkResult(false);
				}
				break;
			case 150994945: // 视频丢失状态
				// The status bitmap from these packets sets video-loss, motion or sensor state,
				// and each one fires the same SRC_LIGHT_STATE response.
				DVR3NETSTATUS iChannInfo = DVR3NETSTATUS.deserialize(dis, CMDSIZE + iReadBefore);
				setVideoLossState(iChannInfo.status);
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);
				}
				break;
			case 150994946: // 移动侦测状态
				iChannInfo = DVR3NETSTATUS.deserialize(dis, CMDSIZE + iReadBefore);
				setMotionState(iChannInfo.status);
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);
				}
				break;
			case 150994947: // 传感器状态
				iChannInfo = DVR3NETSTATUS.deserialize(dis, CMDSIZE + iReadBefore);
				setSensorState(iChannInfo.status);
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);
				}
				break;
			case 150994948: // 录像状态
				NETRECSTATUS iRecInfo = NETRECSTATUS.deserialize(dis, CMDSIZE + iReadBefore);
				setManualRecState(iRecInfo.ullManualRec);
				setSheduleRecState(iRecInfo.ullScheduleRec);
				setMotionRecState(iRecInfo.ullMotionRec);
				setSensorRecState(iRecInfo.ullSensorRec);
				if (m_iDelegate != null) {
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);
				}
				break;
			default:
				Log.e("Server_DVR3", "Unknown command type = " + iCommand.CmdType);
				break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	/**
	 * Builds a data head (iLen = CMDSIZE + iBufferLen), then the command struct, then the payload
	 * when it is not null. The packet is sent only if a network handle exists; otherwise it is
	 * silently dropped.
	 */
	void EncodeSendPacket(int iCommandID, byte[] iBuffer, int iBufferLen) {
		
		DVR3CmdStruct iCommand = new DVR3CmdStruct();
		iCommand.CmdType = iCommandID;
		iCommand.dataLen = iBufferLen;
		
		DVR3DataHead iDataHead = new DVR3DataHead();
		iDataHead.headFlag = HEADFLAG;
		iDataHead.iLen = CMDSIZE + iCommand.dataLen;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.write(iDataHead.serialize());
			dos.write(iCommand.serialize());
			if (iBuffer != null) {
				dos.write(iBuffer);
			}
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());
			}
			baos.close();
			dos.close();
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}


	void LoginToServer() {//login
		DVR3LoginStruct iLogin = new DVR3LoginStruct();
		// connectType is 2 when GlobalUnit.m_iVideoType is 0, and 3 otherwise. Username and
		// password are encoded as ISO-8859-1, one byte per character, so the character count also
		// bounds the bytes copied, capped at each field's size.
		iLogin.connectType = GlobalUnit.m_iVideoType == 0 ? 2 : 3;
		iLogin.netprotocolver = 4;
		try {
			System.arraycopy(m_strUserName.getBytes("ISO-8859-1"), 0,
					iLogin.userName, 0, Math.min(m_strUserName.length(), iLogin.userName.length));
			System.arraycopy(m_strPassword.getBytes("ISO-8859-1"), 0,
					iLogin.password, 0, Math.min(m_strPassword.length(), iLogin.password.length));
			EncodeSendPacket(257,
					iLogin.serialize(), DVR3LoginStruct.GetStructSize());
		} catch (UnsupportedEncodingException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	@Override
	public void setChannel(int iChannel, boolean bStopChannel,boolean bMainStream) {
		int temp = iChannel;
		// Channel n sets or clears bit n. For example, channel 3 gives mask 8. The whole mask is
		// resent each time.
		int ch = 1 << temp;
		
		m_bMainStream = bMainStream;				
			
		if (!bStopChannel) {
			m_iCurrentChannels |= ch;	
			} else {
				m_iCurrentChannels &= ~ch;
			}
		RequestLive(m_iCurrentChannels,m_bFirstTime);
		
	}
	public void RequestLive(int iChannel, boolean bFirstTime) {
		int iCommand;
		// Trace: opening channel 0 sends 513 with mask 1; opening channel 2 sends 514 with mask 5;
		// closing both sends 515 with mask 0 and makes the next request a start again.
		if (bFirstTime) {
			iCommand = 513; // 开始预览
		} else {
			iCommand = 514; // 增加预览通道
		}
		if (iChannel == 0) {
			iCommand = 515; // 停止预览
			m_bFirstTime = true;
		} else {
			m_bFirstTime = false;
		}
		m_iLastVideoChannel = iChannel;
		DVR3NET_LIVESTREAM_CTRL_INFO iStream = new DVR3NET_LIVESTREAM_CTRL_INFO();
		iStream.streamID = 0;
		// Main stream puts the mask in fastVideoCH, sub stream in slowVideoCH.
		if (m_bMainStream) {
			iStream.fastVideoCH = iChannel;
			iStream.slowVideoCH = 0;
		} else{
			iStream.fastVideoCH = 0;
			iStream.slowVideoCH = iChannel;
		}		
		iStream.threeVideoCH = 0;
		// The audio mask comes from RequestAuido, so changing video keeps the selected audio.
		iStream.audioCH = m_iLastAudioChannel;
		try {
			EncodeSendPacket(iCommand, iStream.serialize(),
					DVR3NET_LIVESTREAM_CTRL_INFO.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * 切换通道，Channel为零时表示停止播放，否则切换通道。
	 * @param iChannel 通道掩码。
	 */
	@Override
	public void RequestLive(int iChannel) {
		// audioCH is read before the stop branch zeroes m_iLastAudioChannel, so a stop request
		// still carries the previous audio mask.
		DVR3NET_LIVESTREAM_CTRL_INFO iStream = new DVR3NET_LIVESTREAM_CTRL_INFO();
		iStream.streamID = 0;
		iStream.fastVideoCH = 0;
		iStream.slowVideoCH = iChannel;
		iStream.threeVideoCH = 0;
		iStream.audioCH = m_iLastAudioChannel;
		int iCommand;
		if (iChannel == 0) {
			iCommand = 515;
			m_iLastAudioChannel = 0;
		} else {
			// Unlike the two-argument version, start or add depends on whether the last video mask
			// was zero. This path always uses slowVideoCH and leaves m_bFirstTime unchanged.
			if (m_iLastVideoChannel == 0) {
				iCommand = 513;
			} else {
				iCommand = 514;
			}
		}
		m_iLastVideoChannel = iChannel;
		try {
			EncodeSendPacket(iCommand, iStream.serialize(),
					DVR3NET_LIVESTREAM_CTRL_INFO.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * 请求I帧。
	 * @param iCurrentChannel 通道号。从零开始。
	 * @return 返回是否成功。
	 */
	@Override
	public boolean requestIFrame(int iCurrentChannel) {
		System.out.println("requestIFrame");
		DVR3NET_LIVESTREAM_CTRL_INFO LiveStart = new DVR3NET_LIVESTREAM_CTRL_INFO();
		LiveStart.audioCH = 0;
		LiveStart.fastVideoCH = 0;
		// Asks for a single-channel mask in the slow stream. For example, channel 2 gives 4.
		// Returns false only when serialization throws.
		LiveStart.slowVideoCH = 1 << iCurrentChannel;
		LiveStart.streamID = 0;
		try {
			EncodeSendPacket(516,
					LiveStart.serialize(),
					DVR3NET_LIVESTREAM_CTRL_INFO.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			return false;
		}
		return true;
	}
	@Override
	public void RequestAuido(int iChannel) {
		m_bAudioing = iChannel != 0;
		if(iChannel != 0){
			// Audio channels are one-based here: 1 sets bit 0 and 3 gives mask 4. Zero turns audio
			// off.
			m_iLastAudioChannel = 1<<(iChannel-1);
		}else{
			m_iLastAudioChannel = 0;
		}
		
		// Resends the current video mask with the new audio mask. If no video is running, the mask
		// is 0, so this sends the stop command.
		RequestLive(m_iLastVideoChannel,m_bFirstTime);
	}
	
	/**
	 * 请求对讲
	 * @param bOpen 是否请求对讲。
	 */
	@Override
	public void RequestTalk(boolean bOpen) {
		// Set before the device answers so that outgoing audio is encoded at once. The talk reply
		// commands then confirm or clear it.
		m_bTalkPlaying = bOpen;
		EncodeSendPacket(bOpen ? 2817 : 2819, null, 0);
	}
	
	/**
	 * 发送对讲数据
	 * @param iBuffer 音频数据。
	 * @param iBufferLen 数据长度。
	 */
	@Override
	public void RequestSendTalkData(byte[] iBuffer, int iBufferLen) {
		EncodeAudioFrame(iBuffer, iBufferLen);
	}


	/**
	 * 云台控制。
	 * @param iChannel 通道。从零开始。
	 * @param iCommand 云台控制命令。
	 * @param iPointIndex 预置点索引。
	 * @param iSpeed 速度。
	 */
	@Override
	public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed) {
		NET_PTZ_CTRL iPtz = new NET_PTZ_CTRL();
		iPtz.chnn = iChannel;
		iPtz.cmdType = iCommand;
		// The preset index goes to the device in cmdPara.
		iPtz.cmdPara = iPointIndex;
		iPtz.speed = iSpeed;
		try {
			EncodeSendPacket(1794,
					iPtz.serialize(), NET_PTZ_CTRL.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * 请求进入设置。
	 */	
	@Override
	public void RequestEnterConfigure() {
		//通知服务器请求进入配置
		System.out.println("RequestEnterConfigure----------------------");
		// Same packet layout as EncodeSendPacket with no payload, built here so the sent size can
		// be logged.
		DVR3CmdStruct pPackCmd = new DVR3CmdStruct();
		pPackCmd.CmdType = 1025;
		pPackCmd.dataLen = 0;
		
		DVR3DataHead sendHead = new DVR3DataHead();
		sendHead.headFlag = HEADFLAG;
		sendHead.iLen = CMDSIZE + pPackCmd.dataLen;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.write(sendHead.serialize());
			dos.write(pPackCmd.serialize());

			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
				Log.e("Server_DVR3", "ReuqestEnterConfigure was send,the buffer size is " + baos.size());
			}
			baos.close();
			dos.close();
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	public boolean GetEnterSucceed()
	{
		return m_bEnterSuccess;
	}
	/**
	 * 请求退出设置。
	 */
	@Override
	public void RequestLeaveConfigure() {
		System.out.println("Server_dvr3 RequestLeaveConfigure");
		// Cleared so that the next enter-success reply counts as entering again rather than as a
		// save.
		m_bEnterSuccess = false;
		DVR3CmdStruct pPackCmd = new DVR3CmdStruct();
		pPackCmd.CmdType = 1026;
		pPackCmd.dataLen = 0;
		DVR3DataHead sendHead = new DVR3DataHead();
		sendHead.headFlag = HEADFLAG;
		sendHead.iLen = CMDSIZE + pPackCmd.dataLen;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.write(sendHead.serialize());
			dos.write(pPackCmd.serialize());
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			baos.close();
			dos.close();
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * 请求设置项参数。
	 * @param iConfgureItemArray 设置项数组。项的类型ArrayList<Integer>
	 * @param bDefault 是否加载默认。
	 */
	@Override
	public void RequestConfigureItemParams(ArrayList<Integer> iConfgureItemArray, boolean bDefault) {

		if ((iConfgureItemArray == null)|| (iConfgureItemArray.size() == 0)) {
			return;
		}
		
		int iCount = iConfgureItemArray.size();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
            //设置项头
			NCFG_ITEM_HEAD pItemHeader = new NCFG_ITEM_HEAD();
			// Each ID becomes an item head with zero len, num and subLen, which acts as a query.
			// The ID is cast to short, so 63488 goes out as -2048. The heads are sent as command
			// 1029 when defaults are wanted, otherwise 1027.
			for (int i = 0; i < iCount; i++) {
				int pID = iConfgureItemArray.get(i);

				pItemHeader.itemID = (short) pID;
				pItemHeader.len = 0;
				pItemHeader.num = 0;
				pItemHeader.subLen = 0;
				dos.write(pItemHeader.serialize());
			}
			//发送数据
			EncodeSendPacket(bDefault ? 1029 : 1027,
					baos.toByteArray(), baos.size());

			baos.close();
			dos.close();
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * 保存设置项参数。
	 * @param pDataBuffer 通知保存的数据。
	 * @param iDataLen 数据大小，单位Byte。
	 */
	@Override
	public void RequestSaveConfigureItemParams(byte[] pDataBuffer,int iDataLen) {
		EncodeSendPacket(1028,pDataBuffer, iDataLen);
	}
	
	/**
	 * 检测设置项中的邮箱。
	 * @param pData 数据。
	 * @param iLength 数据长度。
	 */
	@Override
	public void CheckEmail(byte[] pData, int iLength) {
		EncodeSendPacket(3844,pData, iLength);
	}
	/**
	 * 云台预览。
	 * @param pData
	 * @param iLength
	 */
	@Override
	public void RequestPTZPreview(byte[] pData, int iLength) {
		EncodeSendPacket(1800,pData, iLength);	
	}
	
	@Override
	public void SendHeartMessage() {
		// A heartbeat is a bare data head with iLen 0 and no command struct.
		DVR3DataHead iDataHead = new DVR3DataHead();
		iDataHead.headFlag = HEADFLAG;
		iDataHead.iLen = 0;

		try { 
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(iDataHead.serialize(),DVR3DataHead.GetStructSize());
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	  
	/**
	 * 解析设置项数据中的云台预置点和巡航
	 * @param pDataBuffer  回来的数据
	 * @param iDataLen 数据长度
	 */
	public void Server_QueryConfigureParams(byte[] pDataBuffer,int iDataLen) {
	
		// Both lists are emptied even when the data turns out empty, so old presets and cruises
		// never stay behind.
		if(m_PtzCruiseArray != null){
			m_PtzCruiseArray.clear();//避免两次调用到此方法造成数组重复
		}
		if(m_PtzPointArray != null){
			m_PtzPointArray.clear();
		}
		
		if ((pDataBuffer == null) || (iDataLen <= 0)){
			return;
		}
		
		int iPosition = 0;
		
		// Layout: a block head, then ItemNum item heads, then each item's data back to back in the
		// same order as the heads.
		NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
		
		if (pBlockHead.ItemNum > 0){
			iPosition += NCFG_BLOCK_HEAD.GetSize();
			
			// Holds all item data. For example, with 200 bytes, block head size B and 2 items of
			// head size H, the length is 200 − B − 2H.
			byte[] pRealData = new byte[iDataLen - iPosition - pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
			
			//实际数据位于所有设置项头之后
			ServerTool.le_byteArray2Array(pDataBuffer, pRealData, pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize() + iPosition);
			
			// iPosition walks through the item heads while pRealData moves forward by each item's
			// len, so head order and data order must match.
			for (int i = 0; i < pBlockHead.ItemNum; i++){
				NCFG_ITEM_HEAD pItemHead = NCFG_ITEM_HEAD.deserialize(pDataBuffer, iPosition);
				OnConfigureCommand(pItemHead.itemID,pRealData, pItemHead.len, pItemHead.num);
				
				//移到下一设置项的数据
				ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
				
				iPosition += NCFG_ITEM_HEAD.GetSize();
		 }
			// Cleared only when the block held at least one item. A reply with zero items leaves
			// later replies still parsed for PTZ.
			m_bRequestPTZ = false;
		}
	}
	
	/**
	 * Item IDs are compared as shorts, where 63488 is -2048 and 63552 is -1984. Each range covers
	 * one ID per video channel. Presets are counted by len divided by the preset size; cruises use
	 * the item's num.
	 */
	private void OnConfigureCommand(short iConfigureItem, byte[] pData,int iLength,int iItemNum) {
		// 设置项ID按short比较，63488即(short)-2048
		if (iConfigureItem >= (short) 63488
				&& iConfigureItem < (short) (63488 + getVideoChannelCount())) {
			//预置点
			int iCount = iLength / PTZ_PRESET.GetSize();
			for (int i = 0; i < iCount; i++) {
				PresetAtom pAtom = new PresetAtom();

					PTZ_PRESET presetInfo = CombinedData.parsePtzPreset(pData, PTZ_PRESET.GetSize() * i);
		
					//预置点所在的通道号
					pAtom.m_iPresetInChannel = iConfigureItem + 2048;
					pAtom.m_bPresetEnable = presetInfo.enable;
					//预置点索引
					pAtom.m_iPresetIndex = presetInfo.index;
					try {
						pAtom.m_strPresetName = new String(presetInfo.name,"UTF-8").trim();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					m_PtzPointArray.add(pAtom);
					
			}
		} else if (iConfigureItem >= (short) 63552
				&& iConfigureItem < (short) (63552 + getVideoChannelCount())) {
			//巡航
			int iCount = iItemNum;
			for (int i = 0; i < iCount; i++) {
				CruiseAtom pAtom = new CruiseAtom();
				// Cruise heads lie one after another from the start of the item's data. Each
				// head's offset points at its own run of cruise points.
				NCFG_INFO_CRUISE_HEAD cruiseHead = CombinedData.parseNcfgInfoCruiseHead(pData, NCFG_INFO_CRUISE_HEAD.GetSize() * i);
					// For example, item ID (short)63552 is -1984, and adding 1984 gives channel 0.
					pAtom.m_iCruiseInChannel = iConfigureItem + 1984;
					pAtom.m_iCruiseIndex = cruiseHead.index;
					//巡航点的数量
					pAtom.m_iPrsetsNumInCrusie = cruiseHead.cruisepointnum;
					try {
						pAtom.m_strCrusieName = new String(cruiseHead.name,"UTF-8").trim();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					//巡航点
					for (int j = 0; j < cruiseHead.cruisepointnum; j++) {
						PresetAtom pPresetAtom = new PresetAtom();
						// Points are read at the head's offset plus j times the point size, inside
						// the same item data.
						PTZ_CURISE_POINT ptzPoint = CombinedData.parsePtzCurisePoint(pData, cruiseHead.offset + PTZ_CURISE_POINT.GetSize() * j);
						pPresetAtom.m_iWellSpeed = ptzPoint.dwellSpeed;
						pPresetAtom.m_iWellTime = ptzPoint.dwellTime;
						pPresetAtom.m_iPresetIndex = ptzPoint.preset;
						//将这个点加入points中
						pAtom.m_PresetArray.add(pPresetAtom);
					}
					//将巡航线加入列表中
					m_PtzCruiseArray.add(pAtom);
				
			}
		}
	}
	
	@Override
	public void RequestNetworkItem() {
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		// A command with no payload; the data head length is just CMDSIZE.
		m_cmd.CmdType = 1543;
		m_cmd.dataLen = 0;
		m_head.headFlag = HEADFLAG;
        m_head.iLen = CMDSIZE + m_cmd.dataLen;
		
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
		
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void RequestUsersItem() {
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		// Same bare-command layout as RequestNetworkItem, with command 1539.
		m_cmd.CmdType = 1539;
		m_cmd.dataLen = 0;
		
		m_head.headFlag = HEADFLAG;
        m_head.iLen = CMDSIZE + m_cmd.dataLen;
		
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
		
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 回放搜索文件
	 * @param data 搜索条件数据。
	 */
	@Override
	public void RequestSearchData(byte[] data) {
		// Null search data sends nothing. Otherwise dataLen is the full array length.
		if (data==null) {
			return;
		}
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		m_cmd.CmdType = 1281;
		m_cmd.dataLen = data.length;
		m_head.headFlag = HEADFLAG;
        m_head.iLen = CMDSIZE + m_cmd.dataLen;
        
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			dos.write(data);
			
			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求获取最后一次码流错误
	 */
	@Override
	public void SendGetLastStreamError() {
		EncodeSendPacket(1292, null, 0);
	}

	@Override
	public void RequestRemoteLiveData(int cmdType, byte[] data) {
		// The caller chooses the command type. A null payload sends nothing.
		if (data==null) {
			return;
		}
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		m_cmd.CmdType = cmdType;
		m_cmd.dataLen = data.length;
		
		m_head.headFlag = HEADFLAG;
        m_head.iLen = CMDSIZE + m_cmd.dataLen;
        
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			dos.write(data);

			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnReplyRemoteLive(int iChannel, int frameIndex, int streamID) {
		// A search struct with searchType 1 that asks for one stream and channel. frameIndex goes
		// into dataType, and times, audio channel and masks are zero. It is sent as command 1291.
		DVR3_NET_DATA_SEARCH info = new DVR3_NET_DATA_SEARCH();
		info.searchType = 1;
		info.streamID = streamID;
		info.videoCH = iChannel;
		info.audioCH = 0;
		info.startTime = 0;
		info.endTime = 0;
		info.dataType = frameIndex;
		info.RecordTypeMASK = 0;
		info.dataOwnerby = 0;
		
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		m_cmd.CmdType = 1291;
		m_cmd.dataLen = DVR3_NET_DATA_SEARCH.GetStructSize();
		
		m_head.headFlag = HEADFLAG;
        m_head.iLen = CMDSIZE + m_cmd.dataLen;
        
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			dos.write(info.serialize());

			if (m_iNetHandle != null) {
				m_iNetHandle.SendData(baos.toByteArray(),baos.size());
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
