/*
 * Talks to a DVR over a framed binary protocol: it parses buffered incoming bytes, dispatches
 * replies to a delegate, and builds outgoing requests that it writes through m_iNetHandle.
 * ParseData reads the version struct first, which sets the device-class flags and sends the login.
 * After that it walks the packet headers. Fragmented packets are gathered in m_iOneFrameBuffer
 * until the last piece arrives, then ParseFullFrame routes media messages to ParseDataPacket and
 * everything else to ParseCommandPacket. Login runs in order: the login ack leads to
 * RequestDeviceAbility, whose reply fills the device info and starts the timers. Every outgoing
 * packet starts with a DVR4_TVT_NET_DATA_HEAD that carries HEADFLAG and the byte count that
 * follows it. Audio decode and encode share one codec guarded by m_AudioLock.
 */
package com.beldevo.server.dvr4;

import android.util.Log;

import com.beldevo.network.GlobalUnit;
import com.beldevo.network.IPCameraAudioCodec;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Server_DVR4 extends NewServerBase{

	/**
	 * Struct sizes are cached per instance and used as offsets into each packet. The net header
	 * sits at 0, the pack flag at DATASIZE, and the fragment header at DATASIZE + PACKFLAG.
	 */
	int DATASIZE = DVR4_TVT_NET_DATA_HEAD.GetStructSize();
	int PACKFLAG = DVR4PackFlag.GetStructSize();
	int CMDSIZE = DVR4_TVT_MSG_PACK.GetStructSize();
	int FRAMESIZE = DVR4_TVT_DATA_FRAME.GetStructSize();
	int NETCOMIBINESIZE =  DVR4_TVT_COMBINED_DATA.GetStructSize();
	/**
	 * Written into debugHead of every net header this class sends, including the bare heartbeat.
	 */
	static final int HEADFLAG = 0x31313131;//数据头标记
	/**
	 * Returned by GetEnterSucceed and cleared in RequestLeaveConfigure.
	 */
	boolean m_bEnterSuccess;
	/**
	 * Filled from the first bytes the device sends; its dwProductType picks the device-class flags
	 * in ParseData.
	 */
	private DVR4_TVT_PRE_SEND_DATA m_deviceTypeInfo = null ;
	final int AUDIO_FORMAT_G711 = 6;
	final int AUDIO_FORMAT_ADPCM = 17;
	boolean m_bFirstTime = true;
	/**
	 * Total fragment count, taken from the fragment whose dwIndex is 1. A frame is parsed once a
	 * fragment's dwIndex equals this value.
	 */
	private int m_iPackTotalIndex = 0;
	int m_iLastVideoChannel = 0;
	/**
	 * Set by setChannel. It picks stream type 1 when true and 2 when false, both in RequestLive
	 * and when matching channels in the reply to message 35.
	 */
	boolean m_bMainStream = false;
			
	/**
	 * The codec is created while m_AudioLock is held, the same lock that DecodeAudioFrame and
	 * EncodeAudioFrame hold while they test and use it.
	 */
	public Server_DVR4(NewServerBaseInterface delegate) {
		super(delegate);
		m_AudioLock.lock();
		m_iG711Decode =  new IPCameraAudioCodec();
		m_AudioLock.unlock();
		
	}

	/**
	 * Static, so every instance shares it. Each version check, on any instance, overwrites it, and
	 * only the second product-type group sets it true.
	 */
	public static boolean m_b3515BDevice = false;
	private ReentrantLock m_AudioLock = new ReentrantLock();//for audio play lock
	private IPCameraAudioCodec m_iG711Decode = null;
	
	/**
	 * Consumes as many complete packets as the stream holds. It returns as soon as too few bytes
	 * remain for the next header, flag or body, leaving them for a later call. Each packet
	 * consumed adds its full length to m_iBufferReadIndex, so the caller can tell how far parsing
	 * got.
	 */
	@Override
	public void ParseData(DataInputStream dis) {
		do {
			try {
				int iDataLen = dis.available();		

				dis.mark(dis.available());	
								
				// Runs once per connection, and only when the whole version struct is buffered. It
				// must finish before any packet header is read, because it sends the login whose
				// reply arrives later as message 4.
				if(!m_bVersionChecked && iDataLen >= NewServerBase.VERSION_STRUCT_SIZE)//先解析出连接成功版本信息
				{			
					System.out.println("版本检查");
					m_deviceTypeInfo = DVR4_TVT_PRE_SEND_DATA.deserialize(dis, 0);
					// Product types map to three flag sets. Type 10600 sets only m_b2708Device.
					// The next nine codes clear all three flags. The thirteen codes after them set
					// m_b3515BDevice and m_bNeedShowFrameResource. Any other code sets only
					// m_bNeedShowFrameResource. For example, type 150 gives 2708 false, 3515B true
					// and show true.
					if (m_deviceTypeInfo.dwProductType == 10600) {
						//2708设备
						m_b2708Device = true;
						m_bNeedShowFrameResource = false;
						m_b3515BDevice = false;
					} else if (m_deviceTypeInfo.dwProductType == 10100
							|| m_deviceTypeInfo.dwProductType == 10101
							|| m_deviceTypeInfo.dwProductType == 10102
							|| m_deviceTypeInfo.dwProductType == 10200
							|| m_deviceTypeInfo.dwProductType == 10201
							|| m_deviceTypeInfo.dwProductType == 10202
							|| m_deviceTypeInfo.dwProductType == 10680
							|| m_deviceTypeInfo.dwProductType == 10681
							|| m_deviceTypeInfo.dwProductType == 10682) {
						m_b2708Device = false;
						m_bNeedShowFrameResource = false;
						m_b3515BDevice = false;
					} else if (m_deviceTypeInfo.dwProductType == 120
							|| m_deviceTypeInfo.dwProductType == 121
							|| m_deviceTypeInfo.dwProductType == 122
							|| m_deviceTypeInfo.dwProductType == 160
							|| m_deviceTypeInfo.dwProductType == 161
							|| m_deviceTypeInfo.dwProductType == 162
							|| m_deviceTypeInfo.dwProductType == 200
							|| m_deviceTypeInfo.dwProductType == 201
							|| m_deviceTypeInfo.dwProductType == 202
							|| m_deviceTypeInfo.dwProductType == 150
							|| m_deviceTypeInfo.dwProductType == 151
							|| m_deviceTypeInfo.dwProductType == 152
							|| m_deviceTypeInfo.dwProductType == 175
							) {
						//3515 B设备
						m_b2708Device = false;
						m_b3515BDevice = true;
						m_bNeedShowFrameResource = true;
					} else {
						m_b2708Device = false;
						m_bNeedShowFrameResource = true;
						m_b3515BDevice = false;
					}
					
					// Separate check, run whatever branch above was taken: five product types set
					// m_bFuHanDevice and all others clear it.
					if(m_deviceTypeInfo.dwProductType == 350
							|| m_deviceTypeInfo.dwProductType == 351
							|| m_deviceTypeInfo.dwProductType == 352
							|| m_deviceTypeInfo.dwProductType == 720
							|| m_deviceTypeInfo.dwProductType == 726){
						//复瀚设备
						m_bFuHanDevice = true;
					}else{
						m_bFuHanDevice = false;
					}
					
					// Consumes the version struct so the next pass of the loop starts at the first
					// packet header.
					dis.skip(NewServerBase.VERSION_STRUCT_SIZE);
					
					m_bVersionChecked = true;	
					m_iBufferReadIndex += NewServerBase.VERSION_STRUCT_SIZE;
					LoginToServer();
					continue;
				}
				
				// The header is incomplete, so the bytes stay unread until more data arrives.
				if(iDataLen < DATASIZE)//数据包头不够，则返回
				{
					return;
				}
				
				// dataLen in this header counts only the bytes after the header, so a whole packet
				// is DATASIZE + dataLen bytes.
				DVR4_TVT_NET_DATA_HEAD iHeader = DVR4_TVT_NET_DATA_HEAD.deserialize(dis, 0);
				
				// The four flag bytes follow the header, so DATASIZE + PACKFLAG bytes are needed
				// before they can be tested.
				if(iDataLen < DATASIZE + PACKFLAG)
				{
					return;
				}
				
				DVR4PackFlag iFlag = DVR4PackFlag.deserialize(dis, DATASIZE);
				
				// Either marker means a fragment. After the header and marker come a
				// DVR4_TVT_COMBINED_DATA header and dwLen bytes of payload.
				if(havePacketFlag(iFlag.flag) || haveCmdFlag(iFlag.flag))
				{
					// Waits until the whole fragment packet, header plus dataLen, is buffered, so
					// the read below never runs short.
					if(iDataLen < DATASIZE + iHeader.dataLen)
					{
						return;
					}	
					
					DVR4_TVT_COMBINED_DATA iCombine = DVR4_TVT_COMBINED_DATA.deserialize(dis, DATASIZE + PACKFLAG);
					
					// Fragment 1 starts a new frame. It records the total count and drops anything
					// left over from an earlier frame.
					if(iCombine.dwIndex == 1)
					{
						m_iPackTotalIndex = iCombine.dwTotalPack;
						m_iOneFrameLen = 0;
					}

				
					// Skips the header, the marker and the fragment header, so read appends only
					// the payload at m_iOneFrameLen.
					dis.skip(DATASIZE + PACKFLAG + NETCOMIBINESIZE);
					dis.read(m_iOneFrameBuffer, m_iOneFrameLen, iCombine.dwLen);

					
					// For example, fragments of 1000, 1000 and 400 bytes with dwTotalPack 3 give
					// m_iOneFrameLen = 2400 when dwIndex reaches 3.
					m_iOneFrameLen += iCombine.dwLen;
					
					if(iCombine.dwIndex == m_iPackTotalIndex)//组包收完，解析当前帧
					{
						// The assembled bytes begin with a message pack, so a fresh stream over
						// the buffer is parsed from offset 0.
						ByteArrayInputStream bais = new ByteArrayInputStream(m_iOneFrameBuffer, 0, m_iOneFrameLen);
						DataInputStream disbuffer = new DataInputStream(bais);

						ParseFullFrame(disbuffer,0);					
						
						m_iOneFrameLen = 0;
					}
					
					// Advances by the whole packet for every fragment, not just the last one.
					m_iBufferReadIndex += DATASIZE+iHeader.dataLen;
					continue;
				}

				// Unfragmented packet: the message pack starts right after the net header, hence
				// offset DATASIZE. Afterwards skip moves past the whole packet.
				if(iDataLen >= DATASIZE + iHeader.dataLen)
				{			    		
					ParseFullFrame(dis,DATASIZE);			
					
					m_iBufferReadIndex += DATASIZE + iHeader.dataLen;
					dis.skip(DATASIZE + iHeader.dataLen);
				}
				else
				{
					return;
				}
			}  catch(IOException e) {
				Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
			}

		} while (true); 
	}
	
	/**
	 * True when the four bytes after the header match the fragment marker; data must hold at least
	 * four bytes.
	 */
	boolean havePacketFlag(byte[] data)
	{
		if(0x50 == data[0] && 0x41 == data[1] && 0x43 == data[2] && 0x4B == data[3])
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Second marker, sharing its first byte with the fragment marker. ParseData treats it exactly
	 * like a fragment.
	 */
	boolean haveCmdFlag(byte[] data)
	{
		if(0x50 == data[0] && 0x43 == data[1] && 0x4D == data[2] && 0x44 == data[3])
		{
			return true;
		}
		return false;
	}
	

	/**
	 * Reads the message pack at iReadBefore. Media message 251658240 goes to ParseDataPacket with
	 * the offset moved past the pack and data head. Any other ID goes to ParseCommandPacket, which
	 * reads the pack again at the same offset.
	 */
	void ParseFullFrame(DataInputStream dis ,int iReadBefore)
	{
		try
		{
			DVR4_TVT_MSG_PACK MsgPack = DVR4_TVT_MSG_PACK.deserialize(dis, iReadBefore);
			switch (MsgPack.msgID)
			{
				case 251658240:
					ParseDataPacket(dis, CMDSIZE + DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + iReadBefore);
					break;
				default:
					ParseCommandPacket(dis,iReadBefore);
					break;
			}
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	boolean m_bReceiveDevice = false;
	/**
	 * Returns a decoded copy only while talk or live audio is active and the codec exists;
	 * otherwise it returns null, which callers pass on to the delegate. The lock covers the codec
	 * call and the length query, so both come from the same decode. It is released before the copy
	 * is made.
	 */
	FrameAtom DecodeAudioFrame(FrameAtom iAtom)
	{
		FrameAtom iDecodeAtom = null;
		m_AudioLock.lock();
		if( ( m_bTalkPlaying || m_bAudioing ) && m_iG711Decode != null )//audio DataArrive
		{		    	
			byte[] AudioOut = m_iG711Decode.DVR4DecodeOneAudio(iAtom.m_iFrameBuffer, iAtom.m_iFrameLen);		
			int iAudioOutLen = m_iG711Decode.GetDecodeAudioLength();
			m_AudioLock.unlock();
			iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel, iAudioOutLen, iAtom.m_lFrameTimeStamp);
			System.arraycopy(AudioOut, 0, iDecodeAtom.m_iFrameBuffer, 0, iDecodeAtom.m_iFrameLen);
		}
		else {
			m_AudioLock.unlock();
		}	
		
		return iDecodeAtom;
	}

	/**
	 * Sends one talk frame, but only while m_bTalkPlaying is set, which the reply to message 20
	 * controls. The packet is laid out as net head, msg pack, data head, frame info, then the
	 * encoded bytes. Stream type 5 matches the type ParseDataPacket treats as talk data.
	 */
	void EncodeAudioFrame(byte[] iBuffer,int iBufferLen)
	{
		m_AudioLock.lock();
		if( m_bTalkPlaying  && m_iG711Decode != null )
		{
			byte[] buff = new byte[iBufferLen];
			byte[] AudioIn = m_iG711Decode.DVR4EncodeOneAudio(iBuffer, iBufferLen);
			int iAudioInLen = m_iG711Decode.GetEncodeAudioLength();
			m_AudioLock.unlock();
			DVR4_TVT_NET_DATA_HEAD Sendhead = new DVR4_TVT_NET_DATA_HEAD();
			DVR4_TVT_MSG_PACK  CmdPack = new DVR4_TVT_MSG_PACK() ;
			DVR4_TVT_MSG_DATA_HEAD dataHead = new DVR4_TVT_MSG_DATA_HEAD();
			DVR4_TVT_DATA_FRAME frameInfo = new DVR4_TVT_DATA_FRAME() ;
			
			frameInfo.frame.streamType = 5 ;
			frameInfo.frame.length = iAudioInLen ;
			// Lengths nest outward. For 160 encoded bytes and frame struct size F:
			// frameInfo.length = F + 160, dataHead.dataLen = 1 × (F + 160), msgDataLen = data head
			// size + F + 160, and Sendhead.dataLen = pack size + msgDataLen.
			frameInfo.length = DVR4_TVT_DATA_FRAME.GetStructSize() + frameInfo.frame.length;

			dataHead.subLen = frameInfo.length ;
			dataHead.subNum = 1 ;
			dataHead.dataLen = dataHead.subNum*dataHead.subLen;
			
			CmdPack.msgID = 251658240;
			CmdPack.msgDataLen = DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + dataHead.dataLen;

			Sendhead.dataLen = DVR4_TVT_MSG_PACK.GetStructSize() + CmdPack.msgDataLen;
			Sendhead.debugHead = HEADFLAG;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			DataOutputStream dos = new DataOutputStream(baos);  
     
			try {  
				dos.write(Sendhead.serialize());
				dos.write(CmdPack.serialize());
				dos.write(dataHead.serialize());
				dos.write(frameInfo.serialize());
				dos.write(AudioIn);
				if (null != m_iNetHandle) {
					m_iNetHandle.SendData(baos.toByteArray(), baos.size());  
				} 
				baos.close();  
				dos.close();  
			} catch (IOException  e) {  
				e.printStackTrace();  
			}
		}else {
			m_AudioLock.unlock();
		}
	}

	/**
	 * iReadBefore points at the DVR4_TVT_DATA_FRAME, and the payload follows FRAMESIZE bytes
	 * later. Each branch marks, skips, reads and resets, so the stream position is unchanged for
	 * the caller, which skips the whole packet afterwards. Stream types other than 1 to 5 are
	 * ignored.
	 */
	void ParseDataPacket(DataInputStream dis,int iReadBefore)
	{
		try
		{
			DVR4_TVT_DATA_FRAME iFrame = DVR4_TVT_DATA_FRAME.deserialize(dis, iReadBefore);
			FrameAtom iFrameAtom;
			
			switch (iFrame.frame.streamType)
			{
				case 1:
				case 2:
				case 3:
					// Types 1 to 3 are video. bKeyFrame > 0 becomes the key-frame flag, and the
					// stream and frame IDs are kept with the frame.
					iFrameAtom = new FrameAtom(iFrame.frame.channel,iFrame.frame.length, iFrame.frame.bKeyFrame > 0,
										iFrame.frame.localTime.GetTime(),iFrame.frame.width,iFrame.frame.height,
										iFrame.frame.time.GetTime(),iFrame.streamID,iFrame.freameID);
					
					dis.mark(dis.available());
					dis.skip(FRAMESIZE + iReadBefore);
					dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
					dis.reset();
					
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_VideoData(iFrameAtom,this);
					}
					break;

				// Live audio is decoded first, so the delegate gets null when neither audio nor
				// talk is active.
				case 4://接收的DVR声音
					iFrameAtom = new FrameAtom(iFrame.frame.channel,iFrame.frame.length,iFrame.frame.localTime.GetTime());

					dis.mark(dis.available());
					dis.skip(FRAMESIZE + iReadBefore);
					dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
					dis.reset();

					if( m_iDelegate != null )
					{
						m_iDelegate.Server_AudioData(DecodeAudioFrame(iFrameAtom));
					}
					break;
					
				case 5:
					// Talk audio from the device carries no channel, only its length and local
					// time.
					iFrameAtom = new FrameAtom(iFrame.frame.length,iFrame.frame.localTime.GetTime());
					
					dis.mark(dis.available());
					dis.skip(FRAMESIZE + iReadBefore);
					dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
					dis.reset();
					
					if(m_iDelegate != null)
					{
						m_iDelegate.Server_TalkData(DecodeAudioFrame(iFrameAtom));
					}
					break;
			}
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	

	/**
	 * Fills the server info from the device parameter struct. Name and build date are cut at the
	 * first NUL (split with -1, first piece), so "DVR\0junk" gives "DVR". Audio support follows
	 * lineInNum > 0 and talk support follows lineOutNum > 0. The heartbeat and timeout timers
	 * start only here, after login fully succeeds.
	 */
	void ParseLoginReplyStruct(DataInputStream dis,int iReadBefore)
	{
		System.out.println("ParseLoginReplyStruct");
		DVR4_TVT_DEVICE_PARAM iLoginReply = null;
		try {
			iLoginReply = DVR4_TVT_DEVICE_PARAM.deserialize(dis, iReadBefore);
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}

		setServerType(ServerType.ServerType_DVR4);
		setVideoChannelCount(iLoginReply.videoOutNum);
		setAudioChannelCount(iLoginReply.lineInNum);
		setSupportAudio( iLoginReply.lineInNum > 0 );
		setSupportTalk( iLoginReply.lineOutNum > 0 );
		String strEncode = "UTF-8";
		try {
			setDeviceName( new String(iLoginReply.deviceName,strEncode).split("\0", -1)[0].trim() );
			setDeviceID( String.valueOf(iLoginReply.deviceID) );
			setDeviceMAC( GlobalUnit.bytes2HexString(iLoginReply.mac) );

			setDeviceSoftwareVersion( new String(iLoginReply.firmwareVersion,strEncode).trim() );
			setDeviceBuildDate( new String(iLoginReply.firmwareBuildDate,strEncode).split("\0", -1)[0].trim() );			
			setDeviceHardVersion( new String(iLoginReply.hardwareVersion,strEncode).trim() );		
			setDeviceMCUVersion( new String(iLoginReply.mcuVersion,strEncode).trim() );
			setDeviceKernelVersion( new String(iLoginReply.kernelVersion,strEncode).trim() );
		} catch (UnsupportedEncodingException e) {
			
		}	
		
		StartHeartTimer();
		StartTimeOutTimer();		
	}

    /**
     * Builds two blocks of item IDs, one entry per channel in each. With 4 channels the list is
     * 63488–63491 followed by 63552–63555. It is passed to RequestConfigureItemParams with
     * bDefault false.
     */
    @Override
    public void RequestPTZCruise()
    {
    	ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
    	for (int i = 0; i < getVideoChannelCount() ; i++) {
    		pConfigureList.add(63488+i);
		}
    	for (int i = 0; i < getVideoChannelCount() ; i++) {
    		pConfigureList.add(63552+i);
		}
        RequestConfigureItemParams(pConfigureList,false);
    }
	/**
	 * Handles replies by msgID. Payloads sit after the pack and data head at CMDSIZE + data head
	 * size + iReadBefore. Reads that copy bytes mark and reset so the caller's later skip still
	 * lands on the next packet.
	 */
	void ParseCommandPacket(DataInputStream dis,int iReadBefore)
	{
		try
		{
			DVR4_TVT_MSG_PACK iCommand = DVR4_TVT_MSG_PACK.deserialize(dis, iReadBefore);
			switch (iCommand.msgID)
			{
			case 0:	
				// m_bReceiveDevice makes the device reply count only once, so repeated message-0
				// replies don't restart the timers or report login success again.
				if( !m_bReceiveDevice )
				{
					ParseLoginReplyStruct(dis, CMDSIZE + DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + iReadBefore);
					if( m_iDelegate != null )
					{
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_SUCCEED, this);
					}
				}
				
				m_bReceiveDevice = true;			
				break;
				
			case 4:
				// A login ack of 0 continues the handshake by asking for device abilities; any
				// other ack reports failure.
				if( iCommand.ackFlag == 0 )
				{
					System.out.println("ServerDVR4 Login Succeed");
					RequestDeviceAbility();
					
				}
				else {
					System.out.println("ServerDVR4 Login Failed");
					m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_FAILED, this);	
				}
				break;
			// The talk-open reply toggles m_bTalkPlaying, which gates EncodeAudioFrame. Ack 0
			// enables it and 771 disables it; any other value leaves it as it was.
			case 20:
				if( iCommand.ackFlag == 0 )
				{
					m_bTalkPlaying = true;
					if( m_iDelegate != null )
					{
						m_iDelegate.RequestTalkResult(true);
					}
			
				}else if( iCommand.ackFlag == 771 ) {
					m_bTalkPlaying = false;
					if( m_iDelegate != null )
					{
						m_iDelegate.RequestTalkResult(false);
					}
				}
				break;
			// The live reply payload is 4-byte entries, one per channel. The first entry equal to
			// the current stream type reports its index i to Server_VideoHeader. For example,
			// dataLen 16 gives 4 entries, and entries [0,2,0,0] on the sub stream report index 1.
			case 35:
				if( iCommand.ackFlag == 0)
				{		
					 try {
						DVR4_TVT_MSG_DATA_HEAD mDataHead = DVR4_TVT_MSG_DATA_HEAD.deserialize(dis, CMDSIZE + iReadBefore);
						int iChannelCount = mDataHead.dataLen / 4;
						System.out.println("收到视频数据 + msgDatalen = " + mDataHead.dataLen);
						ServerTool m_util = new ServerTool();
						byte[] testbyte = new byte[4];
						dis.mark(dis.available());
						dis.skip(CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
						int iChannel = 0;
						for (int i = 0 ; i < iChannelCount ; i++) {
							dis.read(testbyte, 0, 4);
							iChannel = m_util.bytes2int(testbyte);
							
							int current_streamType = 2;
							if(m_bMainStream){
								current_streamType = 1;
							}
							
							if (iChannel == current_streamType) {
								if( m_iDelegate != null )
								{
									m_iDelegate.Server_VideoHeader(i, null , this);
								}
								break;
							}
							
						}
						dis.reset();
					} catch (IOException e) {
						e.printStackTrace();
					}						
				} else if( iCommand.ackFlag == 771 ) {
					System.out.println("请求数据，系统忙");
				}
				break;
			case 38:
				System.out.println("接收到关键帧");
				break;
			// Replies to RequestNetworkItem (70) and RequestUsersItem (71): the raw payload is
			// forwarded together with the message ID.
			case 70:
			case 71:
				if (iCommand.ackFlag == 0) {
					try {
						DVR4_TVT_MSG_DATA_HEAD mDataHead = DVR4_TVT_MSG_DATA_HEAD.deserialize(dis, CMDSIZE + iReadBefore);	
						System.out.println("收到信息数据 + mDataHead.dataLen = " + mDataHead.dataLen);
						int offset = CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize();
						byte[] data = new byte[mDataHead.dataLen]; 
						dis.mark(dis.available());
						dis.skip(offset);
						dis.read(data);
						dis.reset();
		
						if( m_iDelegate != null ){
							m_iDelegate.ReplyDeviceData(iCommand.msgID, data, mDataHead.dataLen);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			// Remote file reply: subNum is passed as the first argument. A non-zero ack sends (0,
			// null, 0) so the delegate still gets an answer.
			case 46:
				if( iCommand.ackFlag == 0 )
				{
						System.out.println("接收到远程文件信息");
						try {
							DVR4_TVT_MSG_DATA_HEAD iHead = DVR4_TVT_MSG_DATA_HEAD.deserialize(dis, CMDSIZE + iReadBefore);

							byte[] data = new byte[iHead.dataLen];
							dis.mark(dis.available());
							dis.skip(CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
							dis.read(data);
							dis.reset();
							if( m_iDelegate != null )
							{
								m_iDelegate.ReplyDeviceData(iHead.subNum, data, 0);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

				}
				else
				{
										
					if( m_iDelegate != null )
					{
						m_iDelegate.ReplyDeviceData(0, null, 0);
					}
				}
			break;
			case 47:
				if( iCommand.ackFlag == 0 )
				{
						System.out.println("接收到远程事件信息");
					try {
						DVR4_TVT_MSG_DATA_HEAD iHead = DVR4_TVT_MSG_DATA_HEAD.deserialize(dis, CMDSIZE + iReadBefore);
						byte[] data = new byte[iHead.dataLen];
		
						dis.mark(dis.available());
						dis.skip(CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
						dis.read(data);
						dis.reset();
						if( m_iDelegate != null )
						{
							m_iDelegate.ReplyDeviceData(iHead.subNum, data, 0);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				else
				{
					if( m_iDelegate != null )
					{
						m_iDelegate.ReplyDeviceData(0, null, 0);
					}
				}
				break;
			// Replies 52 to 56 carry a stream ID in their first 4 payload bytes, which is stored
			// in m_iDVR4StreamID.
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
				if ( iCommand.ackFlag == 0) {
					byte[] testbyte = new byte[4] ;
					dis.mark(dis.available());
					dis.skip(CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
					dis.read(testbyte,0 ,4 );
					dis.reset();
					ServerTool m_util = new ServerTool();
					m_iDVR4StreamID = m_util.bytes2int(testbyte);
				}
				break ;
			// Only the seconds part of the device time is kept, in m_iCurrentData.
			case 90:
				try {
					DVR4_TVT_DATE_TIME datetime = DVR4_TVT_DATE_TIME.deserialize(dis,
								CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
					m_iCurrentData = datetime.seconds;
					
					System.out.println("datetime.seconds = " + datetime.seconds + " datetime.microsecond = " + datetime.microsecond);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
				
			case 91:
			{
				DVR4_TVT_MSG_DATA_HEAD iHead = DVR4_TVT_MSG_DATA_HEAD.deserialize(dis, CMDSIZE + iReadBefore);
				byte[] data = new byte[iHead.dataLen];
				dis.mark(dis.available());
				dis.skip(CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
				dis.read(data);
				dis.reset();
				
				if( m_iDelegate != null )
				{
					m_iDelegate.ReplyRemoteData(data, 0);
				}
			}
				break;
				
			// Each alarm array becomes a bitmask: entry i equal to 1 sets bit i. There are 32
			// entries for sensor, motion, shelter, IVS and video loss, and 16 for exception. For
			// example, motion[0] = 1 and motion[3] = 1 give lMotion = 9. The masks are stored and
			// then SRC_LIGHT_STATE is reported.
			case 251658242:
				try {
					DVR4_TVT_ALARM_SIGNAL mStatus = DVR4_TVT_ALARM_SIGNAL.deserialize(dis,
								CMDSIZE + iReadBefore + DVR4_TVT_MSG_DATA_HEAD.GetStructSize());	
					int i = 0 ;

					long lSensor = 0;
					long lMotion = 0;
					long lShelter = 0;
					long lIVS = 0;
					long lVloss = 0;
					long lException = 0;
					
					for ( i = 0 ; i < 32 ; i ++)
					{
						if (mStatus.sensor[i] == 1) {
							lSensor |= (1 << i) ;
						}						
					}
					for ( i = 0 ; i < 32 ; i ++)
					{
						if (mStatus.motion[i] == 1) {
							lMotion |= (1 << i) ;
						}						
					}
					for ( i = 0 ; i < 32 ; i ++)
					{
						if (mStatus.shelter[i] == 1) {
							lShelter |= (1 << i) ;
						}						
					}
					for ( i = 0 ; i < 32 ; i ++)
					{
						if (mStatus.ivs[i] == 1) {
							lIVS |= (1 << i) ;
						}						
					}
					for ( i = 0 ; i < 32 ; i ++)
					{
						if (mStatus.vloss[i] == 1) {
							lVloss |= (1 << i) ;
						}						
					}
					for ( i = 0 ; i < 16 ; i ++)
					{
						if (mStatus.exception[i] == 1) {
							lException |= (1 << i) ;
						}						
					}
					
					setSensorState(lSensor);
					setMotionState(lMotion);
					setVideoLossState(lVloss);
					setShelterState(lShelter);
					setiVSState(lIVS);
					setExceptionState(lException);
					if (m_iDelegate != null) {
						m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
				
			default :
				break;
			}		
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	/**
	 * Sends the net head and message pack followed by iBuffer as is, with msgDataLen = iBufferLen.
	 * A null buffer with length 0 sends just the head and pack, as RequestTalk does. Callers that
	 * need a data head put it inside iBuffer, as RequestPtz does.
	 */
	void EncodeSendPacket(int iCommandID,byte[] iBuffer,int iBufferLen)
	{
		DVR4_TVT_MSG_PACK iCommand = new DVR4_TVT_MSG_PACK();
		iCommand.msgID = iCommandID;
		iCommand.msgDataLen = iBufferLen;
		
		DVR4_TVT_NET_DATA_HEAD iDataHead = new DVR4_TVT_NET_DATA_HEAD();
		iDataHead.debugHead = HEADFLAG;

		iDataHead.dataLen = CMDSIZE + iCommand.msgDataLen;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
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
		} catch (IOException   e) {  
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}  
	}
	
	/**
	 * Sends message 4 with one 8-byte sub item taken from GlobalUnit.m_strPhoneMac. Credentials
	 * are copied as ISO-8859-1 bytes and cut to the length of their fields. The reply arrives as
	 * message 4 in ParseCommandPacket.
	 */
	void LoginToServer()
	{
		System.out.println("Login to Server");
		
		DVR4_TVT_MSG_DATA_HEAD iMsgHead = new DVR4_TVT_MSG_DATA_HEAD();
		iMsgHead.subNum = 1;
		iMsgHead.subLen = 8;
		iMsgHead.dataLen = iMsgHead.subNum * iMsgHead.subLen;
		
		DVR4_TVT_MSG_PACK m_login = new DVR4_TVT_MSG_PACK();
        m_login.msgID = 4;
        m_login.msgDataLen = iMsgHead.dataLen + DVR4_TVT_MSG_DATA_HEAD.GetStructSize();
        
        DVR4_TVT_NET_DATA_HEAD iDataHead = new DVR4_TVT_NET_DATA_HEAD();
        iDataHead.debugHead = HEADFLAG;        //debug flag
        iDataHead.dataLen = DVR4_TVT_MSG_PACK.GetStructSize() + m_login.msgDataLen; //size without head
		
        try {
		 System.arraycopy(m_strUserName.getBytes("ISO-8859-1"), 0, m_login.accoutID,0,Math.min(m_strUserName.getBytes("ISO-8859-1").length, m_login.accoutID.length));  
		 System.arraycopy(m_strPassword.getBytes("ISO-8859-1"), 0, m_login.password,0,Math.min(m_strPassword.getBytes("ISO-8859-1").length, m_login.password.length));
		 
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			DataOutputStream dos = new DataOutputStream(baos);  
			dos.write(iDataHead.serialize());
			dos.write(m_login.serialize());	
			dos.write(iMsgHead.serialize());
			dos.write(GlobalUnit.m_strPhoneMac);
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
			}
			
			baos.close();  
			dos.close();
        } catch (UnsupportedEncodingException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
        } catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
        }

	}


	
	//远程预览数据
	@Override
	 public void setChannel(int iChannel,boolean bStopChannel,boolean bMainStream)
	{
		// Builds a one-channel mask, so channel 3 gives 8. Only channels 0 to 31 fit the 32 slots
		// RequestLive fills.
		int iCurrentChannels = 0 ;
		
		iCurrentChannels |= 1 << iChannel;
		
		m_bMainStream = bMainStream;
		
		RequestLive(!m_bMainStream ? 2 : 1 , iCurrentChannels , bStopChannel);

	}
	/**
	 * Sends 32 int slots: slot i holds iStreamType when bit i of iChannel is set, else 0. For
	 * example, iChannel 0b101 with type 2 sets slots 0 and 2 to 2. The message is 35 to start and
	 * 36 when bStopChannel is true. Each slot passes through ServerTool.ntohl before writeInt.
	 */
	public void RequestLive( int iStreamType , int iChannel,boolean bStopChannel)
	{
		DVR4_TVT_MSG_DATA_HEAD LiveStart = new DVR4_TVT_MSG_DATA_HEAD() ;
		LiveStart.subLen = 128 ;
		LiveStart.subNum = 1 ;
		LiveStart.dataLen = LiveStart.subNum * LiveStart.subLen ;
		DVR4_TVT_MSG_PACK  CmdPack = new DVR4_TVT_MSG_PACK() ;
		CmdPack.msgDataLen = DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + LiveStart.dataLen;
		CmdPack.msgID = 35 ;
		
		DVR4_TVT_NET_DATA_HEAD Sendhead = new DVR4_TVT_NET_DATA_HEAD();
		Sendhead.dataLen = DVR4_TVT_MSG_PACK.GetStructSize() + CmdPack.msgDataLen;
		Sendhead.debugHead = HEADFLAG;	
		int lStreams[]  = new int [32]; 
		for (int i = 0 ; i < 32; i++)
		{
			if( ( (iChannel>>i ) & 1) == 1)
			{

					lStreams[i] = iStreamType ;
					
				
			}
			else
			{
				lStreams[i] = 0 ;
			}
		}
		
		if(bStopChannel){
			CmdPack.msgID = 36;
			System.out.println("Close Stream");
		}
	
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		ServerTool m_util = new ServerTool();
        try {      	
			dos.write(Sendhead.serialize());
			dos.write(CmdPack.serialize());
			dos.write(LiveStart.serialize());
			for (int i = 0 ; i < 32 ; i ++)     
			{
				lStreams[i] = m_util.ntohl(lStreams[i]);
				dos.writeInt(lStreams[i]);
			}
			if(null != m_iNetHandle){
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());
			}
			baos.close(); 
			dos.close();
		} catch (IOException e) {		 
			e.printStackTrace();
		}  
	}

	/**
	 * Like RequestLive, but sends 32 one-byte slots as message 38, with 2 in the slot for the
	 * requested channel. The data head's subLen of 32 matches those bytes. The method always
	 * returns true.
	 */
	@Override
	public boolean requestIFrame( int iCurrentChannel)
	{		
		int iCurrentChannels = 0 ;
		iCurrentChannels |= 1 << iCurrentChannel;

		DVR4_TVT_MSG_PACK  CmdPack = new DVR4_TVT_MSG_PACK() ;
		CmdPack.msgDataLen = DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + 32;
		CmdPack.msgID = 38 ;

		DVR4_TVT_MSG_DATA_HEAD LiveStart = new DVR4_TVT_MSG_DATA_HEAD() ;
		LiveStart.subLen = 32 ;
		LiveStart.subNum = 1 ;
		LiveStart.dataLen = LiveStart.subNum * LiveStart.subLen ;
		
		DVR4_TVT_NET_DATA_HEAD Sendhead = new DVR4_TVT_NET_DATA_HEAD();
		Sendhead.dataLen = DVR4_TVT_MSG_PACK.GetStructSize() + CmdPack.msgDataLen;
		Sendhead.debugHead = HEADFLAG;	
		byte[] lStreams  = new byte [32]; 
		for (int i = 0 ; i < 32; i++)
		{
			if( ( (iCurrentChannels>>i ) & 1) == 1)
			{
					lStreams[i] = 2 ;
				
			}
			else
			{
				lStreams[i] = 0 ;
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		ServerTool m_util = new ServerTool();
        try {      	
			dos.write(Sendhead.serialize());
			dos.write(CmdPack.serialize());
			dos.write(LiveStart.serialize());
			for (int i = 0 ; i < 32 ; i ++)     
			{
				dos.write(lStreams[i]);
			}
			if(null != m_iNetHandle){
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());
			}
			baos.close(); 
			dos.close();
		} catch (IOException e) {		 
			e.printStackTrace();
		}  

	   return true;
	}
	/**
	 * iChannel is 1-based and 0 means stop. Channel 2 sends stream type 4 for mask 2. A later call
	 * with 0 reuses that mask with stop set, so message 36 names the same channel, and then clears
	 * the mask.
	 */
	@Override
	public void RequestAuido( int iChannel)
	{//DVR4 live audio
		m_bAudioing = iChannel == 0 ? false : true;
		
		if(iChannel != 0)
		{
			 m_iLastAudioChannel = 1 << (iChannel - 1);
		}
				
		RequestLive(4 ,m_iLastAudioChannel , m_bAudioing?false:true );

		if( !m_bAudioing )
		{
			m_iLastAudioChannel = 0 ;
		}	
	}
	
	@Override
    public void RequestTalk( boolean bOpen )
    {//send talk request to server
    	// Opens talk with 20, whose reply sets m_bTalkPlaying, and closes it with 21.
    	EncodeSendPacket(bOpen?20:21, null, 0);
	}
	
	@Override
    public void RequestSendTalkData(byte[] iBuffer,int iBufferLen)
    {//dvr4 talking audiodata
		EncodeAudioFrame(iBuffer,iBufferLen);
    }
	
	/**
	 * Message ID depends on the command: 24 by default, 25 for command 22 and 26 for command 23.
	 * The buffer holds the data head, with only dataLen set, followed by the PTZ struct.
	 */
	@Override
	public void RequestPtz( int iChannel, int iCommand , int iPointIndex , int iSpeed)
	{
		DVR4_TVT_MSG_DATA_HEAD m_dataHead = new DVR4_TVT_MSG_DATA_HEAD();
		m_dataHead.dataLen = DVR4_TVT_PTZ_CTRL.GetStructSize();
		
		DVR4_TVT_PTZ_CTRL iPtz = new DVR4_TVT_PTZ_CTRL();
		iPtz.channel = iChannel;
		iPtz.param = iPointIndex;				
		iPtz.cmd = iCommand;
		iPtz.speed = iSpeed;
		int iMsgID = 24;
		if(iCommand == 22){
			iMsgID = 25;
		}else if (iCommand == 23) {
			iMsgID = 26;
		}
		
		byte []buffer = new byte[DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + DVR4_TVT_PTZ_CTRL.GetStructSize()];
		try {
			byte[] m_dataHeadBuffer = m_dataHead.serialize();
			byte[] iPTZBuffer = iPtz.serialize();
			System.arraycopy(m_dataHeadBuffer,0 , buffer, 0, DVR4_TVT_MSG_DATA_HEAD.GetStructSize());
			System.arraycopy(iPTZBuffer, 0, buffer, DVR4_TVT_MSG_DATA_HEAD.GetStructSize(),DVR4_TVT_PTZ_CTRL.GetStructSize());
			EncodeSendPacket( iMsgID,buffer,DVR4_TVT_MSG_DATA_HEAD.GetStructSize() + DVR4_TVT_PTZ_CTRL.GetStructSize() );
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void RequestEnterConfigure()
	{
		DVR4_TVT_MSG_PACK pPackCmd = new DVR4_TVT_MSG_PACK();
		// Entering configure is message 1025 with an empty body; leaving uses 1026.
		pPackCmd.msgID = 1025;
		pPackCmd.msgDataLen = 0;		
		
        DVR4_TVT_NET_DATA_HEAD sendHead = new DVR4_TVT_NET_DATA_HEAD();
        sendHead.debugHead = HEADFLAG;        //debug flag

        sendHead.dataLen = CMDSIZE + pPackCmd.msgDataLen; //size without head
        
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  

		try {
			dos.write(sendHead.serialize());
			dos.write(pPackCmd.serialize());
			
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
				Log.e("Server_DVR3", "ReuqestEnterConfigure was send,the buffer size is " + baos.size());
			}	
			
			baos.close();  
			dos.close();
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	public boolean GetEnterSucceed()
	{
		return m_bEnterSuccess;
	}
	
	@Override
	public void RequestLeaveConfigure()
	{
		System.out.println("Server_dvr3 RequestLeaveConfigure");
		m_bEnterSuccess = false;
		DVR4_TVT_MSG_PACK pPackCmd = new DVR4_TVT_MSG_PACK();
		pPackCmd.msgID = 1026;
		pPackCmd.msgDataLen = 0;
		
        DVR4_TVT_NET_DATA_HEAD sendHead = new DVR4_TVT_NET_DATA_HEAD();
        sendHead.debugHead = HEADFLAG;        //debug flag

        sendHead.dataLen = CMDSIZE + pPackCmd.msgDataLen; //size without head
        
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  

		try {
			dos.write(sendHead.serialize());
			dos.write(pPackCmd.serialize());
			
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
			}	
			
			baos.close();  
			dos.close();
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	
	@Override
	public void RequestConfigureItemParams(ArrayList<Integer> iConfgureItemArray,boolean bDefault)
	{

	}
	
	@Override
	public void RequestSaveConfigureItemParams(byte[] pDataBuffer,int iDataLen)
	{	
		// The caller's buffer is sent raw as message 1028, with no data head added.
		EncodeSendPacket(1028,pDataBuffer,iDataLen);
	}

	@Override
	public void CheckEmail(byte[] pData, int iLength) 
	{

		EncodeSendPacket(3844,pData,iLength);

	}

	@Override
	public void RequestPTZPreview(byte[] pData, int iLength) 
	{
		EncodeSendPacket(1800,pData,iLength);
	}
	
	//心跳
	@Override
	public void SendHeartMessage()
	{

		// The heartbeat is a bare net header with dataLen 0, so no message pack follows it.
		DVR4_TVT_NET_DATA_HEAD iDataHead = new DVR4_TVT_NET_DATA_HEAD();
		iDataHead.debugHead = HEADFLAG;	    	
		iDataHead.dataLen = 0;
		
		try {
			if( m_iNetHandle != null )
			{
				m_iNetHandle.SendData(iDataHead.serialize(), DVR4_TVT_NET_DATA_HEAD.GetStructSize());
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}	
	}
	
	/**
	 * Sends message 0 with no payload. The reply, also message 0, is parsed once by
	 * ParseLoginReplyStruct.
	 */
	void RequestDeviceAbility()
	{
        DVR4_TVT_NET_DATA_HEAD dataHead = new DVR4_TVT_NET_DATA_HEAD();
        dataHead.dataLen = DVR4_TVT_MSG_PACK.GetStructSize();
        dataHead.debugHead = HEADFLAG;
        
        DVR4_TVT_MSG_PACK msgPack = new DVR4_TVT_MSG_PACK();
        msgPack.msgID = 0;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		try {
			dos.write(dataHead.serialize());
			dos.write(msgPack.serialize());
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
			}	
			
			baos.close();  
			dos.close();
		}catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}
	@Override
	public void RequestRemoteLiveData(int cmdType ,byte[] data)
	{
	
		// A null payload sends nothing. Otherwise the data goes out as message 69 with no data
		// head wrapped around it.
		if(data == null)
			return;
      //合成请求远程预览数据的命令
		DVR4_TVT_NET_DATA_HEAD m_head = new DVR4_TVT_NET_DATA_HEAD();
		DVR4_TVT_MSG_PACK m_cmd = new DVR4_TVT_MSG_PACK();
	
		m_cmd.msgID = 69;	
		m_cmd.msgDataLen = data.length;
		m_head.debugHead = HEADFLAG;
		m_head.dataLen = CMDSIZE+m_cmd.msgDataLen;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		try {
			dos.write(m_head.serialize());
			dos.write(m_cmd.serialize());
			dos.write(data);
			if(m_iNetHandle != null){
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
			}	
			
			baos.close();  
			dos.close();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		
	
	}
	
	
	/**
	 * Wraps data in a data head holding one item of data.length bytes. A null payload gives subLen
	 * 0, so only the three headers go out.
	 */
	@Override
	public void RequestData(int iCommandType , byte[] data)
	{
		DVR4_TVT_NET_DATA_HEAD m_cmdhead = new DVR4_TVT_NET_DATA_HEAD();		
		DVR4_TVT_MSG_PACK m_cmd = new DVR4_TVT_MSG_PACK();
		DVR4_TVT_MSG_DATA_HEAD m_dataHead = new DVR4_TVT_MSG_DATA_HEAD();
		if(data == null){
			m_dataHead.subLen = 0;
		}else {
			m_dataHead.subLen = data.length;
		}
		m_dataHead.subNum = 1;	
		m_dataHead.dataLen = m_dataHead.subLen * m_dataHead.subNum ;

		m_cmd.msgID = iCommandType;
		m_cmd.msgDataLen =DVR4_TVT_MSG_DATA_HEAD.GetStructSize()+ m_dataHead.dataLen;
		m_cmdhead.debugHead = HEADFLAG;
		m_cmdhead.dataLen = CMDSIZE+m_cmd.msgDataLen;

		// 创建字节流写入器
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  

			
			try {
				dos.write(m_cmdhead.serialize());
				dos.write(m_cmd.serialize());
				dos.write(m_dataHead.serialize());
				if(data != null){
					dos.write(data);
				}			
		    	if(m_iNetHandle != null)
				{
					m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
				}	
				baos.close();
				dos.close();
			} catch (IOException e) {
				
			}
			

	}
	/**
	 * Sends a message with only the net head and pack and no body. The replies for 70 and 71 are
	 * handled in ParseCommandPacket.
	 */
	public void RequestItem(int cmdtype)
	{
		DVR4_TVT_NET_DATA_HEAD m_cmdhead = new DVR4_TVT_NET_DATA_HEAD();
		DVR4_TVT_MSG_PACK m_cmd = new DVR4_TVT_MSG_PACK();
	
		m_cmd.msgID = cmdtype;
		m_cmd.msgDataLen = 0 ;
		m_cmdhead.debugHead = HEADFLAG;
		m_cmdhead.dataLen = CMDSIZE + m_cmd.msgDataLen;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		try {
			dos.write(m_cmdhead.serialize());
			dos.write(m_cmd.serialize());
			
			if(m_iNetHandle != null)
			{
				m_iNetHandle.SendData(baos.toByteArray(), baos.size());		
			}	
			System.out.println("----requestData  dvr4------cmdtype = " + cmdtype);
			baos.close();  
			dos.close();
		} catch (IOException e) {

		}
		

	}
	@Override
	public void RequestNetworkItem() {
		RequestItem(70);
	}
	@Override
	public void RequestUsersItem() {
		RequestItem(71);
	}
	/**
	 * Builds an 8-byte payload: the stream ID, then the frame index, each passed through ntohl and
	 * written as an int. It is sent through RequestData as message 56.
	 */
	@Override
	public void OnReplyRemoteLive(int iChannel,int frameIndex,int streamID) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		DataOutputStream dos = new DataOutputStream(baos);  
		ServerTool m_util = new ServerTool();
		int netStreamID = m_util.ntohl(streamID);
		int netFrameIndex = m_util.ntohl(frameIndex);
		try {
			dos.writeInt(netStreamID);
			dos.writeInt(netFrameIndex);
			RequestData(56,baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
