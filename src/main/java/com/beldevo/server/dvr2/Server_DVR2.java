/*
 * Runs the client side of a framed binary protocol to a DVR device. ParseData first skips a
 * fixed-size version block and sends the login request. After that it splits incoming bytes into
 * DataHead-prefixed packets and rebuilds combined packets that arrive in pieces. ParseFullFrame
 * passes each complete frame either to ParseDataPacket, which handles video and audio headers and
 * frames, or to ParseCommandPacket, which handles login replies, per-channel status bits and talk
 * results. Outgoing requests go through EncodeSendPacket, except the heartbeat, which is a bare
 * DataHead. Shared state includes per-channel video headers, need-I-frame flags, channel bitmasks
 * and an audio decoder guarded by m_AudioLock.
 */
package com.beldevo.server.dvr2;

import android.util.Log;

import com.beldevo.network.G726Decode;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

public class Server_DVR2 extends NewServerBase{
	/**
	 * Wire sizes of the structures, computed once per instance and used as byte offsets and as
	 * "enough data" thresholds while parsing.
	 */
	int DATASIZE = DataHead.GetStructSize();
	int NETCOMBINESIZE = NetCombineData.GetStructSize();
	int CMDSIZE = CmdStruct.GetStructSize();
	int FRAMESIZE = FRAME_INFO_EX.GetStructSize();
	/**
	 * Written into the headFlag of every outgoing DataHead, including the heartbeat.
	 */
	static final int HEADFLAG = 0x31313131;
	
	/**
	 * Created again on every audio header packet and used by DecodeAudioFrame; it is only replaced
	 * or used while holding m_AudioLock.
	 */
	private G726Decode m_G726Decode = null;
	private ReentrantLock m_AudioLock = new ReentrantLock();
	
	public Server_DVR2(NewServerBaseInterface iDelegate)
	{
		super(iDelegate);
	}

	/**
	 * Piece count taken from the first piece of a combined packet; the assembled frame is parsed
	 * when a piece's index equals it.
	 */
	int m_iPackTotalIndex = 0;
	@Override
	public void ParseData(DataInputStream iBuffer) {
		int iDataLen;
		while(true)
		{
			try {
				iDataLen = iBuffer.available();
				// Until the version block has arrived, nothing else is parsed; once it is skipped,
				// the login request is sent and the loop re-checks the remaining bytes.
				if(!m_bVersionChecked)
				{
					if(iDataLen >= NewServerBase.VERSION_STRUCT_SIZE)
					{
						int shouldread = NewServerBase.VERSION_STRUCT_SIZE;
						iBuffer.skip(shouldread);
						
						m_bVersionChecked = true;
						m_iBufferReadIndex += shouldread;
						LoginToServer();
						continue;
					}
				}
				
				// Fewer bytes than a DataHead means the packet is incomplete; returning leaves
				// those bytes unskipped.
				if(iDataLen < DATASIZE)
				{
					return;
				}
				
				// Read at offset 0; the stream is only skipped once the whole packet is known to
				// be present.
				DataHead iHeader = DataHead.deserialize(iBuffer, 0);
				// An iLen of -1 marks one piece of a combined packet; its own length is carried in
				// the NetCombineData that follows the DataHead.
				if(iHeader.iLen == -1)
				{
					if(iDataLen >= (DATASIZE + NETCOMBINESIZE))
					{
						//when this data is a pack type, it should be a complex pack which should be combined
						NetCombineData iCombine = NetCombineData.deserialize(iBuffer, DATASIZE);
						// The first piece resets the assembly buffer, so a half-built frame is
						// discarded when a new sequence starts.
						if(iCombine.dwIndex == 1)
						{
							m_iPackTotalIndex = iCombine.dwTotalPack;
							m_iOneFrameLen = 0;
						}
						
						// The piece payload must be fully available before anything is consumed;
						// otherwise the method returns and the piece is read again later.
						if(iDataLen >= (DATASIZE + NETCOMBINESIZE + iCombine.dwLen))
						{
							// Here the headers are skipped first so the read takes just the
							// payload, appended after the bytes already assembled.
							iBuffer.skip(DATASIZE + NETCOMBINESIZE);
							iBuffer.read(m_iOneFrameBuffer, m_iOneFrameLen, iCombine.dwLen);
							m_iOneFrameLen = m_iOneFrameLen + iCombine.dwLen;
							// Example: with 3 pieces of 1000, 1000 and 500 bytes, m_iOneFrameLen
							// grows 1000, 2000, 2500; at index 3 the 2500 bytes are parsed from
							// offset 0, then the length resets.
							if(iCombine.dwIndex == m_iPackTotalIndex)
							{
								ByteArrayInputStream bais = new ByteArrayInputStream(m_iOneFrameBuffer, 0, m_iOneFrameLen);
								DataInputStream disbuffer=new DataInputStream(bais);
								ParseFullFrame(disbuffer, 0);
								m_iOneFrameLen = 0;
							}
						}else{
							return;
						}
						
						// m_iBufferReadIndex counts every byte consumed, including the version
						// block and both header kinds.
						m_iBufferReadIndex += (DATASIZE + NETCOMBINESIZE + iCombine.dwLen);
						continue;
					}else{
						//data is not enough,should ignore it
						return;
					}
					
				}else{
					// iLen counts the CmdStruct plus the payload but not the DataHead, matching
					// how EncodeSendPacket fills it.
					if(iDataLen >= (DATASIZE+iHeader.iLen))
					{
						//common pack, deal it!
						ParseFullFrame(iBuffer, DATASIZE);
						m_iBufferReadIndex += (DATASIZE+iHeader.iLen);
						iBuffer.skip(DATASIZE+iHeader.iLen);
					}
					else
					{
						//data is not enough,should ignore it
						return;
					}
				}
			} catch (IOException e) {
				Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			}
		}
	}
	
	void ParseFullFrame(DataInputStream iBuffer, int iReadBefore)
	{
		try {
			CmdStruct iCommand = CmdStruct.deserialize(iBuffer, iReadBefore);
			// A command with zero data length is ignored.
			if(iCommand.dataLen != 0)
			{
				switch(iCommand.CmdType)
				{
				// Stream data is parsed after the CmdStruct; every other type goes to
				// ParseCommandPacket with the original offset, because it reads the CmdStruct
				// again.
				case 10485761:
					ParseDataPacket(iBuffer, CMDSIZE+iReadBefore);
					break;
				default:
					ParseCommandPacket(iBuffer, iReadBefore);
					break;
				}
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * Returns null without decoding when neither talk nor channel audio is active, or before any
	 * audio header has created the decoder; otherwise it returns a new atom with the decoded
	 * bytes, channel and timestamp.
	 */
	FrameAtom DecodeAudioFrame(FrameAtom iAtom)
	{
		FrameAtom iDecodeAtom = null;
        m_AudioLock.lock();
		if ((!m_bTalkPlaying && !m_bAudioing) || m_G726Decode == null) {
			m_AudioLock.unlock();
			return null;
		}
		
		byte[] AudioOut = m_G726Decode.DecodeOneAudio(iAtom.m_iFrameBuffer, iAtom.m_iFrameLen);
		int iAudioOutLen = m_G726Decode.GetDecodeAudioLength();
		// The lock is held across decode and length query so a new audio header cannot swap the
		// decoder between the two calls.
		m_AudioLock.unlock();

		iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel, iAudioOutLen, iAtom.m_lFrameTimeStamp);
		System.arraycopy(AudioOut, 0, iDecodeAtom.m_iFrameBuffer, 0, iDecodeAtom.m_iFrameLen);
		return iDecodeAtom;
	}

	int m_iLastVideoChannel = 0;
	int CurChannel = 0;
	boolean m_bFirstTime = true;
	boolean m_bMainStream = false;

	/**
	 * Indexed by the frame's channel field, so channels must be 0 to 127.
	 */
	boolean m_bNeedIFrame[] = new boolean[128];
	BITMAPINFOHEADER m_HeadBmp[] = new BITMAPINFOHEADER[128];

	void ParseDataPacket(DataInputStream iBuffer, int iReadBefore)
	{
		try {
			// The frame descriptor sits right after the CmdStruct; the header structure or payload
			// for each frame type follows it at FRAMESIZE + iReadBefore.
			FRAME_INFO_EX iFrame = FRAME_INFO_EX.deserialize(iBuffer, iReadBefore);
			switch(iFrame.frameType)
			{
				// A video header is stored for its channel and forces waiting for a key frame
				// before frames are passed on.
				case 3:
				{
					m_HeadBmp[iFrame.channel] = BITMAPINFOHEADER.deserialize(iBuffer, FRAMESIZE+iReadBefore);
					if(m_iDelegate != null)
					{
						m_bNeedIFrame[iFrame.channel] = true;
						m_iDelegate.Server_VideoHeader(iFrame.channel, m_HeadBmp[iFrame.channel], this);
					}
				}
				break;
				case 4:
				{
                    // Each audio header replaces the decoder, so decoding restarts with fresh
                    // state.
                    WAVEFORMATEX iWaveHeader=WAVEFORMATEX.deserialize(iBuffer, FRAMESIZE+iReadBefore);
                    if(m_iDelegate != null)
                    {
                        m_iDelegate.Server_AudioHeader(iFrame.channel, iWaveHeader);
                    }
                    m_AudioLock.lock();
                    m_G726Decode = new G726Decode();
                    m_G726Decode.InitAudioDecode();
                    m_AudioLock.unlock();
				}
				break;
				case 7:
                {
					System.out.println("talk audio-"+String.valueOf(iFrame.channel));
                    FrameAtom iFrameAtom=new FrameAtom(iFrame.length,iFrame.time);
                    // Marking with a limit of all available bytes lets reset return to the packet
                    // start after the payload read, keeping the caller's position unchanged.
                    iBuffer.mark(iBuffer.available());
                    iBuffer.skip(FRAMESIZE+iReadBefore);
                    iBuffer.read(iFrameAtom.m_iFrameBuffer,0,iFrameAtom.m_iFrameLen);
                    iBuffer.reset();
                    if(m_iDelegate != null)
                    {
                        // Talk audio is decoded like channel audio; the delegate may receive null
                        // from DecodeAudioFrame.
                        m_iDelegate.Server_AudioData(DecodeAudioFrame(iFrameAtom));
                    }
                }
                break;
                case 8:
                {
                    WAVEFORMATEX iWaveHeader=WAVEFORMATEX.deserialize(iBuffer, FRAMESIZE+iReadBefore);
                    if(m_iDelegate != null)
                    {
                        m_iDelegate.Server_TalkHeader(iWaveHeader);
                    }
                }
                    break;
				case 1:
				{
					//no video header for this channel yet, drop the frame
					if(m_HeadBmp[iFrame.channel] == null)
					{
						break;
					}
					// When width or height differs from the stored header, the stored header is
					// updated, re-announced, and frames are held until the next key frame.
					if(m_HeadBmp[iFrame.channel].biHeight != iFrame.height || m_HeadBmp[iFrame.channel].biWidth != iFrame.width)
					{
						m_bNeedIFrame[iFrame.channel] = true;
						if(m_iDelegate != null)
						{
							m_HeadBmp[iFrame.channel].biHeight = iFrame.height;
							m_HeadBmp[iFrame.channel].biWidth = iFrame.width;
							m_iDelegate.Server_VideoHeader(iFrame.channel, m_HeadBmp[iFrame.channel], this);
						}
					}
					
					//if we need an I and we havent got it we should drop it
					if(!(m_bNeedIFrame[iFrame.channel] && iFrame.keyFrame != 1))
					{
						// Reached when no key frame is awaited or this frame is one; either way
						// the wait is over.
						m_bNeedIFrame[iFrame.channel] = false;
						FrameAtom iFrameAtom = new FrameAtom(iFrame.channel, iFrame.length, iFrame.keyFrame == 1, iFrame.time, iFrame.width, iFrame.height,
								iFrame.relativeTime, iFrame.streamID, iFrame.frameIndex);

						iBuffer.mark(iBuffer.available());
						iBuffer.skip(FRAMESIZE+iReadBefore);
						iBuffer.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
						iBuffer.reset();
						if(m_iDelegate != null)
						{
							m_iDelegate.Server_VideoData(iFrameAtom, this);
						}
					}
				}
				break;
				case 2:
				{
					//this is audio data
					System.out.println("channel audio--"+String.valueOf(iFrame.channel));
					FrameAtom iFrameAtom = new FrameAtom(iFrame.channel, iFrame.length, iFrame.time);
					iBuffer.mark(iBuffer.available());
					iBuffer.skip(FRAMESIZE+iReadBefore);
					iBuffer.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
					iBuffer.reset();

                    if(m_iDelegate != null)
					{
						m_iDelegate.Server_AudioData(DecodeAudioFrame(iFrameAtom));
					}
				}
				break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	void ParseCommandPacket(DataInputStream iBuffer, int iReadBefore)
	{
		try {
			CmdStruct iCommand = CmdStruct.deserialize(iBuffer, iReadBefore);
			switch(iCommand.CmdType)
			{
				// The login reply fills device properties and starts the timers before the
				// delegate hears of success.
				case 65537:
					ParseLoginReplyStruct(iBuffer, CMDSIZE+iReadBefore);
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_SUCCEED, this);
					}
					break;
					
				case 65538:
				{
					// The first 4 payload bytes are read as the error code into
					// GlobalUnit.iErrorCode; then the delegate is told and the connection is
					// closed.
					iBuffer.mark(iBuffer.available());
					iBuffer.skip(CMDSIZE+iReadBefore);
					ServerTool m_util = new ServerTool();
					byte[] testbyte= new byte[4];
					iBuffer.read(testbyte, 0, testbyte.length);
					GlobalUnit.iErrorCode = m_util.bytes2int(testbyte);
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_FAILED, this);
					}
					CloseConnection();
				}
	 				break;
				case 9437185:
				{
					NETSTATUS iChannInfo = NETSTATUS.deserialize(iBuffer, CMDSIZE+iReadBefore);
					// Bit chnn of a 64-bit mask; Java uses only the low 6 bits of a long shift
					// distance, so chnn is taken modulo 64.
					long temp = ((long)1 << iChannInfo.chnn);
					if (iChannInfo.status == 1) {
						setVideoLossState(getVideoLossState() | temp);
					}else{
						// XOR with all ones inverts the mask: for chnn 3, 0x8 becomes all bits but
						// bit 3, and the AND clears only that bit.
						temp = temp ^ 0xffffffffffffffffL;
						setVideoLossState(getVideoLossState() & temp);
					}
					
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
					}
					break;
				}
				case 9437186:
				{
					NETSTATUS iChannInfo = NETSTATUS.deserialize(iBuffer, CMDSIZE+iReadBefore);
					long temp = ((long)1 << iChannInfo.chnn);
					if (iChannInfo.status == 1) {
						setMotionState(getMotionState() | temp);
					}else{
						temp = temp ^ 0xffffffffffffffffL;
						setMotionState(getMotionState() & temp);
					}

					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
					}
					break;
				}
				case 9437187:
				{
					NETSTATUS iChannInfo = NETSTATUS.deserialize(iBuffer, CMDSIZE+iReadBefore);
					long temp = ((long)1 << iChannInfo.chnn);
					if (iChannInfo.status == 1) {
						setSensorState(getSensorState() | temp);
					}else{
						temp = temp ^ 0xffffffffffffffffL;
						setSensorState(getSensorState() & temp);
					}
					
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
					}
					break;
				}
				case 9437188:
				{
					NETSTATUS iChannInfo = NETSTATUS.deserialize(iBuffer, CMDSIZE+iReadBefore);
					// One status drives all four recording masks, setting or clearing the same
					// channel bit in each.
					long temp = ((long)1 << iChannInfo.chnn);
					if (iChannInfo.status == 1) {
						setManualRecState(getManualRecState() | temp);
						setSensorRecState(getSensorRecState() | temp);
						setMotionRecState(getMotionRecState() | temp);
						setSheduleRecState(getSheduleRecState() | temp);
					}else{
						temp = temp ^ 0xffffffffffffffffL;
						setManualRecState(getManualRecState() & temp);
						setSensorRecState(getSensorRecState() & temp);
						setMotionRecState(getMotionRecState() & temp);
						setSheduleRecState(getSheduleRecState() & temp);
					}
					
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
					}
					break;
				}
				case 720897:
					System.out.println("--------request talk success-------");
					// m_bTalkPlaying also lets DecodeAudioFrame decode when channel audio is off.
					m_bTalkPlaying = true;
					if(m_iDelegate != null)
					{
						m_iDelegate.RequestTalkResult(true);
					}
					break;
				case 720898:
					System.out.println("--------request talk fail-------");
					m_bTalkPlaying = false;
					if(m_iDelegate != null)
					{
						m_iDelegate.RequestTalkResult(false);
					}
					break;
				default:
					Log.v("", "Unknown command type");
					break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

	/**
	 * On a read failure it returns before setting any property or starting the timers.
	 */
	private void ParseLoginReplyStruct(DataInputStream iBuffer, int iReadBefore) {
		NET_LOGIN_SUCCESS_REPLY iLoginReply = null;
		try {
			iLoginReply = NET_LOGIN_SUCCESS_REPLY.deserialize(iBuffer, iReadBefore);
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			return;
		}
		setServerType(ServerType.ServerType_DVR2);
		setVideoChannelCount(iLoginReply.videoInputNum);
		setAudioChannelCount((int)iLoginReply.audioNum);
		setSupportAudio(iLoginReply.audioNum > 0 ? true : false);
		setSupportTalk(false);
		
		try {
			String strEncode = "UTF-8";
			// The name is set only when a NUL appears after the first byte; with no NUL, or a NUL
			// first, the name stays unchanged.
			int index=new String(iLoginReply.deviceName, strEncode).indexOf("\0");
			if(index > 0)
			{
				setDeviceName(new String(iLoginReply.deviceName, strEncode).split("\0")[0].trim());
			}
			setDeviceID(String.valueOf(iLoginReply.deviceID));
			// Each byte is printed as two uppercase hex digits, with a "0" added below 0x10; for
			// example 0x0A, 0x1B gives "0A-1B-...".
			String strMac=  String.format("%s%X-%s%X-%s%X-%s%X-%s%X-%s%X",
					(iLoginReply.MAC[0]&0xFF)>=0x10?"":"0",iLoginReply.MAC[0],
					(iLoginReply.MAC[1]&0xFF)>=0x10?"":"0",iLoginReply.MAC[1],
					(iLoginReply.MAC[2]&0xFF)>=0x10?"":"0",iLoginReply.MAC[2],
					(iLoginReply.MAC[3]&0xFF)>=0x10?"":"0",iLoginReply.MAC[3],
					(iLoginReply.MAC[4]&0xFF)>=0x10?"":"0",iLoginReply.MAC[4],
					(iLoginReply.MAC[5]&0xFF)>=0x10?"":"0",iLoginReply.MAC[5]);
			setDeviceMAC(strMac);
			
			setDeviceSoftwareVersion(String.format("%X", iLoginReply.softwareVer));
			setDeviceBuildDate(String.valueOf(iLoginReply.buildDate));
		} catch (UnsupportedEncodingException e) {
		}
		// The heartbeat and timeout timers start only after a login reply has been parsed.
		StartHeartTimer();
		StartTimeOutTimer();
	}

	/**
	 * Builds DataHead, CmdStruct and payload into one buffer and sends it in a single SendData
	 * call; nothing is sent without a network handle.
	 */
	void EncodeSendPacket(int iCommandID, byte[] iBuffer, int iBufferLen)
	{
		CmdStruct iCommand = new CmdStruct();
		iCommand.CmdType = iCommandID;
		iCommand.dataLen = iBufferLen;
		
		DataHead iDataHead = new DataHead();
		iDataHead.headFlag = HEADFLAG;
		// Excludes the DataHead itself, matching the DATASIZE + iLen check in ParseData.
		iDataHead.iLen = CMDSIZE + iCommand.dataLen;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos=new DataOutputStream(baos);
	    
	    try {
			dos.write(iDataHead.serialize());
			dos.write(iCommand.serialize()); 
		    if(iBuffer != null)
		    {
		    	dos.write(iBuffer);
		    }
		    
		    if(m_iNetHandle != null)
		    {
		    	m_iNetHandle.SendData(baos.toByteArray(), baos.size());
		    }
	    
		    
			baos.close();
			dos.close();
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
		
	}
	
	void LoginToServer()
	{
		LoginStruct iLogin = new LoginStruct();
		// connectType is 1 when GlobalUnit.m_iVideoType is 0 and 2 for any other value.
		iLogin.connectType = (GlobalUnit.m_iVideoType == 0) ? 1 : 2;
		iLogin.netprotocolver = Server_DVR2_Header.NET_PROTOCOL_VER;
		try {
			// In ISO-8859-1 each char is one byte, so the string length equals the byte count;
			// longer names are cut to the field size.
			System.arraycopy(m_strUserName.getBytes("ISO-8859-1"), 0,iLogin.userName, 0, Math.min(m_strUserName.length(), iLogin.userName.length));
			System.arraycopy(m_strPassword.getBytes("ISO-8859-1"), 0,iLogin.password, 0, Math.min(m_strPassword.length(), iLogin.password.length));
			EncodeSendPacket(257, iLogin.serialize(),LoginStruct.GetStructSize());
		} catch (UnsupportedEncodingException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
		
		
	}
	
	@Override
	public void setChannel(int iChannel, boolean bStopChannel, boolean bMainStream) {
		int temp = iChannel;
		// Example: iChannel 2 gives bit 0b100, which is set in CurChannel to start that channel or
		// cleared to stop it.
		int ch = (1 << temp);
		m_bMainStream = bMainStream;
		
		if(!bStopChannel)
		{
			CurChannel |= ch;
		}else{
			CurChannel &= ~(1 << iChannel);
		}
		
		// The whole mask is sent, so every open channel is requested again on each change.
		RequestLive(CurChannel, m_bFirstTime);
	}
	
	/**
	 * The channel mask goes into fastVideoCH for the main stream and into slowVideoCH otherwise;
	 * the last audio mask is always added.
	 */
	public void RequestLive(int iChannel, boolean bFirstTime)
	{
	    NET_LIVESTREAM_CTRL_INFO iStream=new NET_LIVESTREAM_CTRL_INFO();
	    iStream.streamID = 0;
	    
	    if(m_bMainStream)
	    {
	    	iStream.fastVideoCH = iChannel;
		    iStream.slowVideoCH = 0;
	    }else {
	    	iStream.fastVideoCH = 0;
	    	iStream.slowVideoCH = iChannel;
	    }
	    
	    iStream.audioCH = m_iLastAudioChannel;
	    
	    int iCommand;
	    if(bFirstTime)
	    {
	    	iCommand = 513;
	    }else{
	    	iCommand = 514;
	    }
	    
	    // no channel left: stop the stream
	    if(iChannel == 0)
	    {
	    	iCommand = 515;
	    }
	    
	    // Kept so RequestAuido can resend the same video channels with a new audio mask.
	    m_iLastVideoChannel = iChannel;
	    
	    try {
				EncodeSendPacket(iCommand, iStream.serialize(), NET_LIVESTREAM_CTRL_INFO.GetStructSize());
			} catch (IOException e) {
				Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			}
	}
	
	@Override
	public boolean requestIFrame(int iCurrentChannel) {
		NET_LIVESTREAM_CTRL_INFO LiveStart = new NET_LIVESTREAM_CTRL_INFO();
        LiveStart.audioCH = 0;
        LiveStart.fastVideoCH = 0;
        LiveStart.slowVideoCH = (1 << iCurrentChannel);
        LiveStart.streamID = 0;
        
        try {
			EncodeSendPacket(516, LiveStart.serialize(), NET_LIVESTREAM_CTRL_INFO.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			return false;
		}
		
		return true;
	}

	@Override
	public void RequestAuido(int iChannel) {
		// iChannel is 1-based, and 0 turns audio off; for example iChannel 3 gives mask 0b100.
		m_bAudioing = ((iChannel == 0) ? false : true);
		if(iChannel != 0)
		{
			m_iLastAudioChannel = (1<<(iChannel - 1));
		}else{
			m_iLastAudioChannel = 0;
		}
		
		// Sent as a change request; if no video channel is open, RequestLive turns it into command
		// 515.
		RequestLive(m_iLastVideoChannel, false);
	}
	
	@Override
	public void RequestTalk(boolean bOpen)
	{
		
	}
	
	@Override
	public void RequestSendTalkData(byte[] iBuffer, int iBufferLen)
	{
		
	}

	@Override
	public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed) {
		NET_PTZ_CTRL m_ptz=new NET_PTZ_CTRL();
		m_ptz.chnn=iChannel;
		m_ptz.speed=iSpeed;
		m_ptz.cmdPara = iCommand;
		// Commands 16, 22 and 23 send cmdType 2, 4 and 5 with the point index as parameter; any
		// other command sends cmdType 0 with the command itself as parameter.
		if(iCommand == 16)
		{
			m_ptz.cmdType = 2;
			m_ptz.cmdPara = iPointIndex;
		}else if(iCommand == 22)
		{
			m_ptz.cmdType = 4;
			m_ptz.cmdPara = iPointIndex;
		}else if(iCommand == 23)
		{
			m_ptz.cmdType = 5;
			m_ptz.cmdPara = iPointIndex;
		}else{
			m_ptz.cmdType = 0;
		}
		
		try {
			EncodeSendPacket(1794, m_ptz.serialize(), NET_PTZ_CTRL.GetStructSize());
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	@Override
	public void SendHeartMessage() {
		DataHead iDataHead = new DataHead();
		iDataHead.headFlag = HEADFLAG;
		// A heartbeat is a DataHead alone, with iLen 0 and no CmdStruct.
		iDataHead.iLen = 0;
		try {
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(iDataHead.serialize(), DataHead.GetStructSize());
			}
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
}
