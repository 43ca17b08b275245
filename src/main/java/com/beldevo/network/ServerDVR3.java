/*
 * Implements a binary DVR client protocol over a socket engine: it logs in on connect, requests
 * live streams by channel bitmask, sends PTZ, heartbeat and two-way talk packets, and parses
 * incoming bytes into video, audio and command events. onReceive appends bytes to the shared
 * m_Databuf3 window between m_DataBufferReadIndex and m_DataBufferWriteIndex. onReceiveDataPackage
 * then cuts complete header-prefixed packets out of that window and hands each to receivePack.
 * receivePack either reassembles multi-part frames in m_OneFrameDate or dispatches single packets
 * to videoAudioDate or command. Results go to m_Notify callbacks, the audio player and GlobalUnit
 * statics; every outgoing packet is serialized structs joined as an ISO-8859-1 string so each byte
 * maps to one char.
 */
package com.beldevo.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class ServerDVR3 extends ServerBase{
	private Timer m_SendTimer;
	private TimerTask m_SendTimerTask;
    boolean iCheckViesion = false;
	private int m_iPackTotalIndex =0;
	/**
	 * Reassembly buffer for frames split across several PACK packets; m_iOneFrameLength is the
	 * number of bytes collected so far.
	 */
	byte[] m_OneFrameDate = new byte[50000];
	int m_iOneFrameLength = 0;
	/**
	 * Destination for a video frame's payload before it is passed to onVideoData.
	 */
	byte[] m_FrameData = new byte[50000];
	private int m_RecvFramLen = 0;
	private boolean iFirstFrame= true;
	boolean bkeyFrame = false;
	
	/**
	 * Serialized sizes of the wire structs, used as offsets when walking a packet: header, then
	 * pack flag or command, then frame info, then payload.
	 */
	int DATASIZE = DVR3DataHead.GetStructSize();
	int PACKFLAG = DVR3PackFlag.GetStructSize();
	int CMDSIZE = DVR3CmdStruct.GetStructSize();
	int FRAMESIZE = DVR3FRAME_INFO_EX.GetStructSize();
	int NETCOMIBINESIZE = DVR3NetCombineData.GetStructSize();
	
	G711Decode m_G711Decode = null;
	
	 /**
	  * Talk audio is encoded in blocks of 3200 bytes; partial blocks wait in tempByte for the next
	  * sendTalkData call.
	  */
	 final int VOICE_ENCODE_SIZE = 80*40; 
	/**
	 * Bitmask of open live channels, where channel n is bit n-1.
	 */
	int CurChannel = 0;
	
	public ServerDVR3(ServerInterface iNotify)
	{
		m_Notify = iNotify;
	}

	/**
	 * Runs once the socket connects; login is sent straight away with the credentials held in
	 * GlobalUnit.
	 */
	@Override
	public void isConnectOk()  {
		System.out.println("Connect to server succeed");
		authentication(GlobalUnit.m_strUserName,GlobalUnit.m_strPassword);
	}

	@Override
	public void onReceive(byte[] dataBuffer, int iLen) {
		if(iLen>0)
		{
			// Compacts the window when the new chunk would pass the 100000-byte mark. Example:
			// write 99000, read 98000, new 2000 bytes: the 1000-byte tail moves to 0, the chunk
			// lands at 1000, and write becomes 3000.
			if(m_DataBufferWriteIndex +iLen>100000)
			{
				System.out.println("Change Frame Buffer");
				int iTailen =  m_DataBufferWriteIndex- m_DataBufferReadIndex;
				if(iTailen + iLen >100000)
				{
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// the unread tail cannot fit with the new chunk; drop it
					m_DataBufferReadIndex = m_DataBufferWriteIndex;
					iTailen = 0;
				}
			
				// move the unread tail to the start of the buffer
				byte[] szbuffer=new byte[iTailen];
				System.arraycopy(m_Databuf3, m_DataBufferReadIndex, szbuffer, 0,iTailen);
				System.arraycopy(szbuffer, 0, m_Databuf3, 0, iTailen);
				m_DataBufferWriteIndex = 0;
				m_DataBufferReadIndex = 0;
				m_DataBufferWriteIndex += iTailen;
				System.arraycopy(dataBuffer, 0, m_Databuf3, m_DataBufferWriteIndex, iLen);
				m_DataBufferWriteIndex += iLen;
			}else
			{
				System.arraycopy(dataBuffer, 0, m_Databuf3, m_DataBufferWriteIndex, iLen);
				m_DataBufferWriteIndex += iLen;
			}
			// Drains every complete packet now buffered; a partial packet stays for the next call.
			while(onReceiveDataPackage()){}
		}
	}
	
	/**
	 * Returns true when it consumed bytes and should be called again, false when it needs more
	 * data or must stop. It checks in stages: first the one-time 64-byte skip, then a full header,
	 * then header plus pack flag, then the whole packet length.
	 */
	boolean onReceiveDataPackage(){
		if(m_DataBufferWriteIndex == m_DataBufferReadIndex){
			return false;
		}else if(m_DataBufferReadIndex<m_DataBufferWriteIndex){
			// the first 64 bytes received are skipped once
			if(!iCheckViesion&&m_DataBufferWriteIndex<64)
			{
				return false;
			}else if(!iCheckViesion&&m_DataBufferWriteIndex>=64)
			{
				m_DataBufferReadIndex+=64;
				iCheckViesion = true;
				// True makes the loop in onReceive parse again right after the skip.
				return true;
			}else if(m_DataBufferWriteIndex-m_DataBufferReadIndex<DATASIZE){
				return false;
			}
			DVR3DataHead m_head;
			try {
				m_head = DVR3DataHead.deserialize(m_Databuf3,m_DataBufferReadIndex);
			} catch (IOException e) {
				return false;
			}
			
			if(m_DataBufferWriteIndex-m_DataBufferReadIndex<DATASIZE+PACKFLAG)
			{
				return false;
			}
			// A length outside the buffer cannot be framed, so all buffered bytes are discarded
			// rather than parsed from a wrong offset.
			if(m_head.iLen < 0 || m_head.iLen > m_Databuf3.length - DATASIZE)
			{
				m_DataBufferReadIndex = m_DataBufferWriteIndex;
				return false;
			}
			DVR3PackFlag flag;
			try {
				flag = DVR3PackFlag.deserialize(m_Databuf3, m_DataBufferReadIndex+DATASIZE);
			} catch (IOException e) {
				return false;
			}
			// PACK and plain packets are framed identically here; only receivePack treats them
			// differently.
			if(havePacketFlag(flag.flag))
			{
				if(m_DataBufferWriteIndex-m_DataBufferReadIndex<DATASIZE + m_head.iLen)
				{
					return false;
				}
				receivePack();
				// The read index advances only after receivePack, which reads from
				// m_DataBufferReadIndex.
				m_DataBufferReadIndex+=DATASIZE + m_head.iLen;
				return true;
			}else {
				if(m_DataBufferWriteIndex-m_DataBufferReadIndex<DATASIZE + m_head.iLen)
				{
					return false;
				}
				receivePack();
				m_DataBufferReadIndex+=DATASIZE + m_head.iLen;
				return true;
			}
		}else {

			return false;
		}
	}
	
	/**
	 * Checks whether the first four flag bytes spell PACK, the marker of a fragment of a larger
	 * frame; data needs at least four bytes.
	 */
	boolean havePacketFlag(byte[] data){
		byte[] FLAG = {'P','A','C','K'};
		if(FLAG[0]==data[0]&&
			FLAG[1]==data[1]&&
			FLAG[2]==data[2]&&
			FLAG[3]==data[3])
		{
			return true;
		}else
		{
			return false;
		}
	}
	
	/**
	 * Guards every payload copy: the length must be non-negative, fit between source begin and
	 * end, and fit in the destination from iDestBegin. Example: begin 100, end 150, length 60
	 * fails because only 50 bytes are available.
	 */
	private boolean payloadFits(int iSrcBegin, int iSrcEnd, int iLen, byte[] dest, int iDestBegin){
		return iLen >= 0 && iSrcBegin >= 0 && iDestBegin >= 0
				&& iLen <= iSrcEnd - iSrcBegin
				&& iLen <= dest.length - iDestBegin;
	}
	
	/**
	 * Must run while m_DataBufferReadIndex points at a complete packet, since it re-reads the
	 * header and flag from there.
	 */
	void receivePack(){
		DVR3DataHead m_head;
		DVR3PackFlag flag;
		try {
			m_head = DVR3DataHead.deserialize(m_Databuf3, m_DataBufferReadIndex);
			flag = DVR3PackFlag.deserialize(m_Databuf3, m_DataBufferReadIndex+DATASIZE);
		} catch (IOException e1) {
			return;
		}
		if(havePacketFlag(flag.flag))
		{
			// large frame split into several packets; collect them in m_OneFrameDate
			DVR3NetCombineData m_combine;
			try {
				m_combine = DVR3NetCombineData.deserialize(m_Databuf3, m_DataBufferReadIndex+DATASIZE+PACKFLAG);
			} catch (IOException e) {
				return;
			}
			// Fragment 1 starts a new frame and records how many fragments to expect; later
			// fragments append to what is already collected.
			if(m_combine.dwIndex ==1)
			{
				m_iPackTotalIndex = m_combine.dwTotalPack;
				m_iOneFrameLength = 0;
			}
			// A fragment that would overrun the source or m_OneFrameDate drops the partial frame.
			if(!payloadFits(m_DataBufferReadIndex+DATASIZE+PACKFLAG+NETCOMIBINESIZE, m_DataBufferWriteIndex, m_combine.dwLen, m_OneFrameDate, m_iOneFrameLength))
			{
				m_iOneFrameLength = 0;
				return;
			}
		
			System.arraycopy(m_Databuf3, m_DataBufferReadIndex+DATASIZE+PACKFLAG+NETCOMIBINESIZE, m_OneFrameDate, m_iOneFrameLength, m_combine.dwLen);
			m_iOneFrameLength+=m_combine.dwLen;
			// When the last fragment arrives, the reassembled bytes start with a command struct
			// whose dataLen gives the payload length for videoAudioDate.
			if(m_combine.dwIndex ==m_iPackTotalIndex)
			{
				DVR3CmdStruct struct;
				try {
					struct = DVR3CmdStruct.deserialize(m_OneFrameDate, 0);
				} catch (IOException e) {
					return;
				}
				videoAudioDate(0,struct.dataLen,0,true);
				m_iOneFrameLength = 0;
			}
		}else
		{
			
			DVR3CmdStruct m_Cmd;
			try {
				m_Cmd = DVR3CmdStruct.deserialize(m_Databuf3, m_DataBufferReadIndex+DATASIZE);
			} catch (IOException e) {
				return;
			}
			// Commands with no payload are ignored.
			if(m_Cmd.dataLen==0)
			{
				
			}else
			{
				System.out.println("@@@@@@@@@  m_Cmd.CmdType="+m_Cmd.CmdType);
				switch(m_Cmd.CmdType){
				// This command type carries a media frame; every other type goes to command for
				// login and status handling.
				case 0x0a000001:
					System.out.println("@@@@@@@@@@@  ServerDVR3.receivePack() ->videoAudioDate()");
					videoAudioDate(DATASIZE,m_Cmd.dataLen,0,false);
					break;
				default:
					System.out.println("@@@@@@@@@@@  ServerDVR3.receivePack() ->command()");
					command(DATASIZE,false);
					break;
				}
			}
		}
	}
	
	/**
	 * Parses the frame info after the command struct, from m_Databuf3 for single packets or from
	 * m_OneFrameDate for reassembled ones, and dispatches on frameType. iPacketLength counts frame
	 * info plus payload, so the payload is iPacketLength-FRAMESIZE bytes.
	 */
	void videoAudioDate(int iPacketbeginIndex,int iPacketLength,int iPacketType,boolean bLarge){
		DVR3FRAME_INFO_EX m_Frame;
		try {
			if(!bLarge)
			{
				m_Frame = DVR3FRAME_INFO_EX.deserialize(m_Databuf3, m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE);
			}
			else
			{
				m_Frame = DVR3FRAME_INFO_EX.deserialize(m_OneFrameDate, CMDSIZE);
			}
		} catch (IOException e1) {
			return;
		}
	
		// Frame types handled: 1 video, 2 live audio, 3 video format, 4 audio format, 5 event, 7
		// talk audio, 8 talk start; others are ignored.
		switch(m_Frame.frameType){
		case 1:
			long iFrameTime = m_Frame.time;
			if(m_Frame!=null)
			bkeyFrame = m_Frame.keyFrame>0 ? true:false;;
			if(!payloadFits(bLarge ? CMDSIZE+FRAMESIZE : m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE,
					bLarge ? m_iOneFrameLength : m_DataBufferWriteIndex,
					iPacketLength-FRAMESIZE, m_FrameData, m_RecvFramLen))
			{
				removeAllPackdata();
				break;
			}
			
			if(!bLarge)
			System.arraycopy(m_Databuf3, m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE,  m_FrameData, m_RecvFramLen, iPacketLength-FRAMESIZE);
			else
				System.arraycopy(m_OneFrameDate, CMDSIZE+FRAMESIZE, m_FrameData, m_RecvFramLen, iPacketLength-FRAMESIZE);
			// The length is set, not added, and reset to 0 below, so each notification carries
			// exactly one frame's payload.
			m_RecvFramLen = iPacketLength-FRAMESIZE;
			if(m_Notify!=null)
				m_Notify.onVideoData(m_Frame.channel+1, m_FrameData, m_RecvFramLen,iFrameTime,bkeyFrame);
			removeAllPackdata();
			break;
		case 2:
			System.out.println("Audio Frame");
			if(!payloadFits(bLarge ? CMDSIZE+iPacketbeginIndex+FRAMESIZE : m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE,
					bLarge ? m_iOneFrameLength : m_DataBufferWriteIndex,
					iPacketLength-FRAMESIZE, m_AudioDate, 0))
			{
				break;
			}
			if(!bLarge)
				System.arraycopy(m_Databuf3, m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE, m_AudioDate, 0, iPacketLength-FRAMESIZE);
			else{
				System.arraycopy(m_OneFrameDate, CMDSIZE+iPacketbeginIndex+FRAMESIZE, m_AudioDate, 0, iPacketLength-FRAMESIZE);
			}
			System.out.println("Audio Frame");

			// Live audio plays only for the channel selected for audio and only after a format
			// header has created the decoder.
			if(m_G711Decode!=null && m_CurAudioChannel == m_Frame.channel+1)
			{
				byte[] AudioOut = m_G711Decode.DecodeOneAudio(m_AudioDate, iPacketLength-FRAMESIZE);
				int iAudioOutLen = m_G711Decode.GetDecodeAudioLength();
				playPCM(AudioOut,iAudioOutLen);
			}else{
				System.out.println("-----------------"+Integer.toString(m_Frame.channel+1));
			}
			break;
		case 3:
			System.out.println("Video Fromat Header");
			BITMAPINFOHEADER m_bitmap = new BITMAPINFOHEADER();
			// For reassembled packets the header is not parsed, so the default BITMAPINFOHEADER
			// values are published.
			if(!bLarge)
			{
				try {
					m_bitmap = BITMAPINFOHEADER.deserialize(m_Databuf3, m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			System.out.println("Video width" +m_bitmap.biWidth +"Video Height "+ m_bitmap.biHeight);
			GlobalUnit.m_iVideoWidth = m_bitmap.biWidth;
			GlobalUnit.m_iVideoHeight = m_bitmap.biHeight;
			if(m_Notify!=null)
				m_Notify.onVideoDataFormatHead(m_Frame.channel+1);
			break;
		case 4:
			System.out.println("Audio Format Header");
			// The decoder and player are set up only when the format header belongs to the
			// selected audio channel.
			if(m_CurAudioChannel == m_Frame.channel+1)
			{
				m_G711Decode = new G711Decode();
				initAudioPlayer(true);
			}
			break;
		case 5:
			System.out.println("Event");
			break;
		case 7:
			if(!payloadFits(bLarge ? CMDSIZE+iPacketbeginIndex+FRAMESIZE : m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE,
					bLarge ? m_iOneFrameLength : m_DataBufferWriteIndex,
					iPacketLength-FRAMESIZE, m_AudioDate, 0))
			{
				break;
			}
			if(!bLarge)
				System.arraycopy(m_Databuf3, m_DataBufferReadIndex+iPacketbeginIndex+CMDSIZE+FRAMESIZE, m_AudioDate, 0, iPacketLength-FRAMESIZE);
			else{
				System.arraycopy(m_OneFrameDate, CMDSIZE+iPacketbeginIndex+FRAMESIZE, m_AudioDate, 0, iPacketLength-FRAMESIZE);
			}
			// Talk audio from the device plays whatever its channel, once the talk decoder exists.
			if(m_G711Decode!=null)
			{
				byte[] AudioOut = m_G711Decode.DecodeOneAudio(m_AudioDate, iPacketLength-FRAMESIZE);
				int iAudioOutLen = m_G711Decode.GetDecodeAudioLength();
				playPCM(AudioOut,iAudioOutLen);
			}
			break;
		// Talk start sets up the codec both ways, the player and the recorder, then tells the
		// listener the talk state changed.
		case 8:
			m_G711Decode = new G711Decode();
			m_G711Decode.InitEncode();
			initAudioPlayer(true);
			initAudioRecorder();
			startAudioRecorder();
			m_bTalkPlaying = true;
			if(m_Notify!=null)
				m_Notify.changeTalkState();
			break;
		}
	}
	
	/**
	 * Reads the command struct and a channel status struct after it, then sets GlobalUnit fields
	 * by command type and notifies the listener: 0 for login success, 1 for login failure, 2 for a
	 * status update.
	 */
	void command(int ibeginIndex,boolean bLarge){
		DVR3CmdStruct m_cmd = null;
		if(!bLarge)
			try {
				m_cmd = DVR3CmdStruct.deserialize(m_Databuf3, m_DataBufferReadIndex+ibeginIndex);
			} catch (IOException e1) {
			}
		DVR3NETSTATUS ChannInfo = null;
		if(!bLarge)
			try {
				ChannInfo = DVR3NETSTATUS.deserialize(m_Databuf3, m_DataBufferReadIndex+ibeginIndex+CMDSIZE);
			} catch (IOException e1) {
			}
		
		switch(m_cmd.CmdType){
		case 0x00010001:
			System.out.println("Login succeed");
			doLoginInformation(ibeginIndex, bLarge);
			if(m_Notify!=null)
				m_Notify.onInformation(0);
			break;
		case 0x00010002:
			System.out.println("login failed");
			if(m_Notify!=null)
				m_Notify.onInformation(1);
			break;
		case 0x09000001:
			// The status values for video loss, motion and sensor are stored as received.
			GlobalUnit.iVideoLoss = ChannInfo.status;
			if(m_Notify!=null)
				m_Notify.onInformation(2);
			break;
		case 0x09000002:
			GlobalUnit.iMontion = ChannInfo.status;
			if(m_Notify!=null)
				m_Notify.onInformation(2);
			break;
		case 0x09000003:
			GlobalUnit.iSensor = ChannInfo.status;
			if(m_Notify!=null)
				m_Notify.onInformation(2);
			break;
		case 0x09000004:
			// A payload of exactly NETRECSTATUS size carries four separate record masks; any other
			// size is read as one status value shared by all four.
			if(m_cmd.dataLen == NETRECSTATUS.GetStructSize())
			{
				try {
					NETRECSTATUS netRecStatus = NETRECSTATUS.deserialize(m_Databuf3, m_DataBufferReadIndex+ibeginIndex+CMDSIZE);
					GlobalUnit.iManualRec = netRecStatus.ullManualRec;
					GlobalUnit.iScheduleRec = netRecStatus.ullScheduleRec;
					GlobalUnit.iMontionRec = netRecStatus.ullMotionRec;
					GlobalUnit.iSensorRec = netRecStatus.ullSensorRec;
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else
			{
				GlobalUnit.iManualRec = ChannInfo.status;
				GlobalUnit.iScheduleRec = ChannInfo.status;
				GlobalUnit.iMontionRec = ChannInfo.status;
				GlobalUnit.iSensorRec = ChannInfo.status;
			}
			if(m_Notify!=null)
				m_Notify.onInformation(2);
			break;
		}
	}
	
	/**
	 * Resets the frame length so the next video frame is copied from offset 0.
	 */
	void removeAllPackdata()
	{
		m_RecvFramLen = 0;
		iFirstFrame = true;
	}
	
	/**
	 * Copies the login reply into GlobalUnit: rights bits, channel masks, capabilities, channel
	 * count, version strings, build date, device name and MAC.
	 */
	void doLoginInformation(int ibeginIndex,boolean bLarge){
		try {
			DVR3NET_LOGIN_SUCCESS_REPLY m_Login = null;
			if(!bLarge)
				m_Login = DVR3NET_LOGIN_SUCCESS_REPLY.deserialize(m_Databuf3, m_DataBufferReadIndex+ibeginIndex+CMDSIZE);
			GlobalUnit.m_iUserAuthority = m_Login.UserRight;
			// Rights bits: 0x0400 allows talk, 0x0040 remote view and 0x0020 PTZ control. Example:
			// 0x0460 grants all three.
			GlobalUnit.m_bAuthAudioTalk = ((m_Login.UserRight & 0x0400) != 0);
			GlobalUnit.m_bAuthRemoteView = ((m_Login.UserRight & 0x0040) != 0);
			GlobalUnit.m_bAuthPTZCtrl = ((m_Login.UserRight & 0x0020) != 0);
			GlobalUnit.m_authRemoteViewCH = m_Login.authRemoteViewCH;
			GlobalUnit.m_authPTZCtrlCH = m_Login.authPTZCtrlCH;
			GlobalUnit.m_bSupportRecordState = true;
			// Audio support requires a non-negative audioStream; talk support requires any
			// non-zero talkAudio.
			GlobalUnit.m_bSupportAudioState = m_Login.audioStream >=0?true:false;
			GlobalUnit.m_bSupportTalkState =  m_Login.talkAudio == 0?false:true;
			GlobalUnit.m_iTotalChannelCount = m_Login.localVideoInputNum;
			GlobalUnit.m_iSoftVersion = new String(m_Login.firmwareVersion, 0, m_Login.firmwareVersion.length, "ISO-8859-1").trim();
			GlobalUnit.m_sHardVersion = new String(m_Login.hardwareVersion, 0, m_Login.hardwareVersion.length, "ISO-8859-1").trim();
			// buildDate packs year in the high 16 bits, then month and day bytes
			int iYear = m_Login.buildDate/65536;
			int iMoth = (m_Login.buildDate % 65536)/256;
			int iDay = (m_Login.buildDate % 65536) % 256;
			// Month and day are zero-padded to two digits: month 3 and day 12 give year followed
			// by 0312.
			GlobalUnit.m_iSoftBuildDate = Integer.toString(iYear)+(iMoth>9 ? Integer.toString(iMoth):"0"+Integer.toString(iMoth)) + (iDay>9 ? Integer.toString(iDay):"0"+Integer.toString(iDay));
			GlobalUnit.m_iDeviceID = m_Login.deviceID;
			GlobalUnit.m_strDeviceName = new String(m_Login.deviceName, "ISO-8859-1").trim();
			GlobalUnit.m_strMac = bytes2HexString(m_Login.deviceMAC);
			GlobalUnit.m_strMcuVersion = new String(m_Login.MCUVersion, "ISO-8859-1").trim();
			GlobalUnit.m_strKernelVersion = new String(m_Login.kernelVersion, "ISO-8859-1").trim();
		} catch (IOException e) {
           e.printStackTrace();
		}
	
	}
	/**
	 * Formats the first six bytes as uppercase two-digit hex joined by dashes, e.g. bytes 0x0A,
	 * 0xFF, 0x01, 0x02, 0x03, 0x04 give 0A-FF-01-02-03-04; b needs at least six bytes.
	 */
	public static String bytes2HexString(byte[] b) {
		  String ret = "";
		  for (int i = 0; i < 6; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) 
			{
				// Single-digit values get a leading zero, so 0x0A prints as 0A.
				hex = '0' + hex;
			}
			// Only the first pair is added without a dash.
			if(ret=="")
			{
				ret += hex.toUpperCase()  ;
			}else
			{
				ret += "-" + hex.toUpperCase() ; 
			}
		  }
	
		return ret;
	}
	/**
	 * Starts the heartbeat one second after creation, then every six seconds, on the timer's own
	 * thread.
	 */
	@Override
	public void createMessageTimer()
	{
		m_SendTimer = new Timer();
		m_SendTimerTask = new TimerTask(){
			@Override
			public void run()
			{
				sendTimeMessage();
			}
		};
		m_SendTimer.schedule(m_SendTimerTask, 1000, 6000);
	}
	
	/**
	 * Cancels the heartbeat before closing the socket so no heartbeat is queued after shutdown.
	 */
	@Override
	public void closeConnection(){
		if(m_SendTimer!=null)
			m_SendTimer.cancel();
		if(m_SendTimerTask!=null)
			m_SendTimerTask.cancel();
		if(m_SocketEngine!=null)
			m_SocketEngine.closeSocketConnection();
	}
	
	// heartbeat: a bare header with no payload
	@Override
	public void sendTimeMessage(){
		// The header alone is the whole heartbeat, so iLen is 0.
		DVR3DataHead m_head = new DVR3DataHead();
		m_head.headFlag = 0x31313131;
		m_head.iLen = 0;
		byte[] bHead;
		try {
			bHead = m_head.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return ;
		}
		String strMessage = null;
		try {
			strMessage = new String(bHead,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendMessage(strMessage);
		System.out.println("Send heat packet");
	}
	
	/**
	 * Returns false when no socket engine is set, otherwise the engine's result.
	 */
	@Override
	public boolean sendMessage(String strMessage){
		if(m_SocketEngine!=null)
			return m_SocketEngine.sendMessage(strMessage);
		else
			return false;
	}
	
	/**
	 * Builds the login request: header, command 257 and a login struct holding the user name and
	 * password as zero-terminated ISO-8859-1 bytes. Each string's length must stay below its array
	 * size so the terminator fits.
	 */
	public boolean authentication(String strUserName,String strPassword){
		DVR3LoginStruct m_login = new DVR3LoginStruct();
		m_login.connectType = 2;
		byte[] m_temp;
		try {
			m_temp = strUserName.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return false;
		}
		for(int i=0;i<strUserName.length();i++)
		{
			m_login.userName[i] = m_temp[i];
		}
		// The terminating zero marks where the name ends inside the fixed-size field.
		m_login.userName[strUserName.length()] = 0;
		try {
			m_temp = strPassword.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return false;
		}

		for(int i=0;i<strPassword.length();i++)
		{
			m_login.password[i] = m_temp[i];
		}
		m_login.password[strPassword.length()] = 0;
		m_login.netprotocolver = 4;
		m_login.IP = 0;
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		m_cmd.CmdType = 257;
		m_cmd.dataLen = DVR3LoginStruct.GetStructSize();
		DataHead m_head = new DataHead();
		m_head.headFlag = 0x31313131;
		// The header length counts the command and login structs but not the header itself.
		m_head.iLen = DVR3LoginStruct.GetStructSize()+DVR3CmdStruct.GetStructSize();
		byte[] bHead;
		byte[] bCmd;
		byte[] bLogin;
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bLogin = m_login.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return false;
		}
		String strSendMsg;
		try {
			strSendMsg = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1")+new String(bLogin,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		return sendMessage(strSendMsg);
	}
	
	/**
	 * Sends PTZ command 0x702 for one channel. Control types 2, 4 and 5 map to PTZ codes 16, 22
	 * and 23; any other control type sends iCommandType as the code. The parameter is 0 in every
	 * branch.
	 */
	@Override
	public void sendPtzCommand(int iCommandType,int iControlType,int iCurChannel,int ptzSpeed){
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		NET_PTZ_CTRL m_ptz = new NET_PTZ_CTRL();
		
		int prmPara = iCommandType;
		int i;
		if(iControlType==2)
		{
			i=16;
			prmPara = 0;
		}else if(iControlType==4)
		{
			i=22;
			prmPara = 0;
		}else  if(iControlType==5)
		{
			i=23;
			prmPara = 0;
		}else
		{
			i=iCommandType;
			prmPara = 0;
		}
		
		m_ptz.cmdType = i;
		// Channel numbers are one-based for callers and zero-based on the wire.
		m_ptz.chnn = iCurChannel-1;
		m_ptz.cmdPara = prmPara;
		m_ptz.speed = ptzSpeed;
		m_cmd.CmdType = 0x702;
		m_cmd.dataLen = NET_PTZ_CTRL.GetStructSize();
		m_head.headFlag = 0x31313131;
		m_head.iLen = CMDSIZE +m_cmd.dataLen;
		byte[] bHead;
		byte[] bCmd;
		byte[] bPtz;
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bPtz = m_ptz.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return ;
		}
		String strMessage;
		try {
			strMessage = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1") + new String(bPtz,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		sendMessage(strMessage);
	}
	
	/**
	 * Sends command 0x204 for one channel on the slow-stream mask; channel 3 becomes mask 1<<2 =
	 * 4.
	 */
	@Override
	public boolean requestIFrame(int iCurrentChannel){
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		DVR3NET_LIVESTREAM_CTRL_INFO LiveStart = new DVR3NET_LIVESTREAM_CTRL_INFO();
		LiveStart.audioCH = 0;
		LiveStart.fastVideoCH = 0;
		LiveStart.slowVideoCH = 1<<(iCurrentChannel-1);
		LiveStart.streamID = 0;
		m_cmd.CmdType = 0x204;
		m_cmd.dataLen = DVR3NET_LIVESTREAM_CTRL_INFO.GetStructSize();
		m_head.headFlag = 0x31313131;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;
		byte[] bHead;
		byte[] bCmd;
		byte[] bLive;
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bLive = LiveStart.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return false;
		}
		String strMessage;
		try {
			strMessage = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1")+new String(bLive,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		return sendMessage(strMessage);
	}
	
	/**
	 * Updates the channel bitmask and sends a live request for the whole mask. Example: opening
	 * channels 1 and 3 gives 5, and stopping 3 leaves 1.
	 */
	@Override
	public void setChannel(int iChannel,boolean bFirstTime,boolean bStopChannel){
		int ch=1<<(iChannel-1);// channel n maps to bit n-1 of the channel mask
		if(!bStopChannel){
			CurChannel|=ch;
		}else{
			CurChannel&=~ch;
			// Stopping the channel that carries audio also stops audio so later requests no longer
			// ask for it.
			if(m_CurAudioChannel==iChannel) {
				m_CurAudioChannel=0;
				existAudioPlayer();
			}
		}
		
		requestLive(CurChannel,bFirstTime);
		// The heartbeat timer is created on the first request and only if none exists yet.
		if(bFirstTime)
		{
			if(m_SendTimer==null||m_SendTimerTask==null)
			{
				createMessageTimer();
			}
		}
	}

	/**
	 * iChannel here is a bitmask, not a channel number. Command 0x0201 starts live view and 0x0202
	 * changes it; an empty mask sends 0x0203 instead.
	 */
	@Override
	public void requestLive(int iChannel,boolean bFirstTime)
	{
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		DVR3NET_LIVESTREAM_CTRL_INFO LiveStart = new DVR3NET_LIVESTREAM_CTRL_INFO();
		if(bFirstTime)
			m_cmd.CmdType = 0x0201;
		else
			m_cmd.CmdType = 0x0202;
		if(iChannel==0)
			m_cmd.CmdType = 0x0203;
		m_cmd.dataLen = DVR3NET_LIVESTREAM_CTRL_INFO.GetStructSize();
		// Audio is requested for one channel as a single bit, or none when the audio channel is 0.
		LiveStart.audioCH = m_CurAudioChannel == 0 ? 0:(1<<(m_CurAudioChannel - 1));
		LiveStart.fastVideoCH = 0;
		LiveStart.slowVideoCH = iChannel;
		LiveStart.threeVideoCH = 0;
		LiveStart.streamID = 0;
		m_head.headFlag = 0x31313131;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;
		byte[] bHead;
		byte[] bCmd;
		byte[] bLive;
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bLive = LiveStart.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return ;
		}
		String strMessage;
		try {
			strMessage = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1")+new String(bLive,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		if(!sendMessage(strMessage))
		{	
		}
	}
	
	/**
	 * Reports a receive error to the listener as information code 3.
	 */
	@Override
	public void receiveError(){
		if(m_Notify!=null)
			m_Notify.onInformation(3);
	}
	
	/**
	 * Does nothing unless the login reply showed audio support. It sets or clears the audio
	 * channel, then resends the live request so the device gets the new audio mask; the channel is
	 * also added to the video mask.
	 */
	@Override
	public void sendAudioCommand(int iCurChannel,boolean bOpenAudio){
		if(GlobalUnit.m_bSupportAudioState)
		{
			m_bOpenAudio = bOpenAudio;
			if(m_bOpenAudio)
				m_CurAudioChannel = iCurChannel;
			else{
				m_CurAudioChannel = 0;
				existAudioPlayer();
			}
			setChannel(iCurChannel,false,false);
		}
	}
	
	/**
	 * PCM is dropped when no audio handle is set.
	 */
	@Override
	void playPCM(byte[] data,int datalen){
		if(m_AudioHandle!=null)
			m_AudioHandle.startAudioPlay(data, datalen);
	}
	 
	/**
	 * Joins the bytes left from the last call, kept in tempByte, with the new data in a 10000-byte
	 * buffer, so the two together must fit there. Each full 3200-byte block is encoded and sent as
	 * a type 7 frame under command 0xB02. Example: 1000 left plus 5000 new gives one block sent
	 * and 2800 bytes kept.
	 */
	@Override
	public void sendTalkData(byte[] data,int iDataLen){
		if(m_G711Decode==null||tempByte==null)
		{
			return;
		}else
		{
			byte[] audioData = new byte[10000];
			if(iLeftLen>0){
				// The leftover is moved out of tempByte first because tempByte is reused as the
				// encoder input below.
				System.arraycopy(tempByte, 0, audioData, 0, iLeftLen);
				System.arraycopy(data, 0, audioData, 0+iLeftLen, iDataLen);
			}else{
				System.arraycopy(data, 0, audioData, 0, iDataLen);
			}
			System.out.print("~~~~~~~~~~~~~~~~~~~~~");
			System.out.println(iDataLen);
			// encode in blocks of VOICE_ENCODE_SIZE; the remainder is kept in tempByte for the next call
			int iCount = (iLeftLen+iDataLen)/VOICE_ENCODE_SIZE;
			iLeftLen = (iLeftLen+iDataLen)%VOICE_ENCODE_SIZE;
				
			for(int i=0;i<iCount+1;i++)
			{
				// The last pass sends nothing; it only stores the remainder and returns.
				if(i==iCount)
				{
					if(iLeftLen>0)
					{
						try{
							System.arraycopy(audioData, i*VOICE_ENCODE_SIZE, tempByte, 0, iLeftLen);
						}catch(Exception ex)
						{
							return;
						}
						return;
					}else
					{
						iLeftLen=0;
						return;
					}
				}else
				{
					try{
						System.arraycopy(audioData, i*VOICE_ENCODE_SIZE, tempByte, 0, VOICE_ENCODE_SIZE);
					}catch(Exception ex)
					{
						return;
					}
					byte[] AudioIn = m_G711Decode.EncodeOneAudio(tempByte,VOICE_ENCODE_SIZE);
					int iAudioInLen = m_G711Decode.GetEncodeAudioLength();
					System.out.print("---------------------");
					System.out.println(iAudioInLen);
					DVR3DataHead m_head = new DVR3DataHead();
					DVR3CmdStruct m_cmd = new DVR3CmdStruct();
					DVR3FRAME_INFO_EX m_frame = new DVR3FRAME_INFO_EX();
					m_head.headFlag = 0x31313131;
					// The header length covers command, frame info and encoded audio; the
					// command's dataLen covers frame info and audio.
					m_head.iLen = CMDSIZE + iAudioInLen + FRAMESIZE;
					m_cmd.CmdType = 0xB02;
					m_cmd.dataLen = FRAMESIZE +iAudioInLen; 
					m_frame.frameType = 7;
					m_frame.length = iAudioInLen;
					byte[] bHead;
					byte[] bCmd;
					byte[] bFrame;
					try {
						bHead = m_head.serialize();
						bCmd = m_cmd.serialize();
						bFrame = m_frame.serialize();
					} catch (IOException e) {
						System.out.println("Serialize error");
						return ;
					}
					String strMessage;
					try {
						strMessage = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1") + new String(bFrame,"ISO-8859-1")+new String(AudioIn,0,iAudioInLen,"ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return;
					}
					sendMessage(strMessage);
				}
			}
			audioData = null;
			System.out.println("Send talk date");
		}
	}

	/**
	 * Stopping shuts down local playback and recording before sending 0xB03; starting sends 0xB01.
	 * Neither carries a payload.
	 */
	@Override
	public void sendTalkCommand(boolean bStart) {
		if(!bStart)
		{
			existAudioPlayer();
			exitAudioRecorder();
		}
		DVR3DataHead m_head = new DVR3DataHead();
		DVR3CmdStruct m_cmd = new DVR3CmdStruct();
		m_cmd.CmdType = bStart==true?0xB01:0xB03;
		m_cmd.dataLen = 0;
		m_head.headFlag = 0x31313131;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;
		byte[] bHead;
		byte[] bCmd;
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
		} catch (IOException e) {
			System.out.println("Serialize error");
			return ;
		}
		String strMessage;
		try {
			strMessage = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		sendMessage(strMessage);
	}
	/**
	 * Only clears the recording flag.
	 */
	@Override
	void exitAudioRecorder() {  
		  m_bAudioRecording = false;
	}  
	
}
