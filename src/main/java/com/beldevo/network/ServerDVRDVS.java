/*
 * Implements a client protocol for a device server on top of ServerBase. It logs in once
 * connected, cuts incoming bytes in the receive buffer into packets, and routes each packet to
 * video, audio or command handling. onReceiveDataPackage finds one complete packet at the read
 * index, copying it into m_OneFrameDate first when it wraps past the buffer end. receivePack then
 * classifies it, and videoFrameData gathers frame pieces in m_FrameData until the expected length
 * is reached before handing the frame to addFrame. Command replies update GlobalUnit fields and
 * notify m_Notify. Each outgoing request is built from a DataHead, a CmdStruct and an optional
 * body, serialized, and joined through ISO-8859-1 strings so each byte maps to one character for
 * sendMessage.
 */
package com.beldevo.network;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ServerDVRDVS extends ServerBase{   
	
	/**
	 * dwDataID of the first piece (dwIndex 1) of the latest combined packet; a later piece (type
	 * 293) with a different id discards the frame being assembled.
	 */
	int iComDataId;
	/**
	 * False until the leading 64-byte block has been skipped; after that every buffered byte is
	 * parsed as packets.
	 */
	boolean iCheckViesion = false;
	final int VOICE_ENCODE_SIZE = 2048;
		
	/**
	 * Serialized sizes of the fixed headers, used as byte offsets when reading fields that follow
	 * one another inside a packet.
	 */
	int DATASIZE = DataHead.GetStructSize();
	int NETCOMBINESIZE = NetCombineData.GetStructSize();
	int CMDSIZE = CmdStruct.GetStructSize();
	int FRAMESIZE = FRAME_INFO_EX.GetStructSize();
	
	/**
	 * Frame index of the frame being assembled, compared with each new frame header to detect the
	 * next frame, a gap or an older frame.
	 */
	private int iPreFrameId = 0;
	/**
	 * Expected byte count of the current frame, rounded up to a multiple of 4; reaching it
	 * triggers delivery.
	 */
	private int iFrameLength = 0;
	/**
	 * 1-based channel taken from the latest frame header and passed to addFrame.
	 */
	int iCurChannel = 0;
	
	/**
	 * Set when the announced audio format reports 4000 average bytes per second; incoming audio
	 * then goes through m_G726Decode before playPCM.
	 */
	boolean bPCM16 = false;
	G726Decode m_G726Decode = null;
	
	/**
	 * Bitmask of the channels currently requested, bit n-1 standing for channel n; requestLive
	 * sends it whole as slowVideoCH.
	 */
	int CurChannel = 0;
	
	public ServerDVRDVS(ServerInterface iNotify){		
		m_Notify = iNotify;
	}
	
	@Override
	public void isConnectOk() {
		System.out.println("Connect to server succeed");			
		authentication(GlobalUnit.m_strUserName,GlobalUnit.m_strPassword);
	}
	
	@Override
	public boolean onReceiveDataPackage(com.beldevo.network.SocketEngine m_SocketData) {		
		DataHead m_head = null;
		NetCombineData m_CombineDate = null;
		boolean bFind = false;
		
		if((m_DataBufferWriteIndex == m_DataBufferReadIndex)){
		
		}else if(m_DataBufferReadIndex < m_DataBufferWriteIndex){
			// Before the block is skipped, nothing is parsed until 64 bytes have arrived. The test
			// compares the write index itself with 64, so it counts from buffer position 0.
			if(iCheckViesion || m_DataBufferWriteIndex >=64){
				if(iCheckViesion == false){
					// skip the 64-byte version block sent first by the server
					m_DataBufferReadIndex = m_DataBufferReadIndex + 64;		
					iCheckViesion = true;
					bFind = true;
				}else if((m_DataBufferWriteIndex - m_DataBufferReadIndex) > DATASIZE){
					try {
						m_head = DataHead.deserialize(m_Databuf3,m_DataBufferReadIndex);
					} catch (java.io.IOException e) {
						return false;
					}
			
					// An iLen of -1 marks a combined packet: a NetCombineData follows the DataHead
					// and its dwLen gives the payload size, so the whole packet spans DATASIZE +
					// NETCOMBINESIZE + dwLen bytes.
					if(m_head.iLen == -1){
						if((m_DataBufferWriteIndex - m_DataBufferReadIndex) >= DATASIZE + NETCOMBINESIZE){	
							try {
								m_CombineDate = NetCombineData.deserialize(m_Databuf3,m_DataBufferReadIndex + DATASIZE);
							} catch (java.io.IOException e) {
								return false;
							}		
	
							if((m_DataBufferWriteIndex - m_DataBufferReadIndex) >= DATASIZE + NETCOMBINESIZE + m_CombineDate.dwLen){
								// receivePack reads relative to the current read index, so the
								// index may only be advanced after it returns.
								receivePack(false);
								m_DataBufferReadIndex = m_DataBufferReadIndex + DATASIZE + NETCOMBINESIZE + m_CombineDate.dwLen;
								bFind = true;
							}else{
								bFind = false;
							}
						}else{
							bFind = false;
						}
					}else{
						// For a plain packet iLen counts the bytes after the DataHead.
						if((m_DataBufferWriteIndex - m_DataBufferReadIndex) >= DATASIZE + m_head.iLen){
							receivePack(false);	
							m_DataBufferReadIndex = m_DataBufferReadIndex + DATASIZE + m_head.iLen;
							bFind = true;	
							System.out.println("----onReceiveDataPackage--here----androidpad-----------");
						}else{
							bFind = false;
						}
					}
				}
			}else{
				bFind = false;
			}
		}else{
			// Bytes held when the data wraps: for example, read 99990 and write 50 give 100000 -
			// 99990 + 50 = 60.
			int iLen = (100000 - m_DataBufferReadIndex + m_DataBufferWriteIndex);
			if(iLen > DATASIZE){
				// The tail from the read index to the end and then the head from 0 to the write
				// index are joined into m_OneFrameDate. The packet then starts at offset 0 there,
				// and every handler is passed bLarge true so it reads from that copy.
				System.arraycopy(m_Databuf3, m_DataBufferReadIndex, m_OneFrameDate, 0, 100000 - m_DataBufferReadIndex);
				System.arraycopy(m_Databuf3, 0, m_OneFrameDate, (100000 - m_DataBufferReadIndex), m_DataBufferWriteIndex);
					
				try {
					m_head = DataHead.deserialize(m_OneFrameDate,0);
				} catch (java.io.IOException e) {
					return false;
				}
			
				if(m_head.iLen == -1){
					if(iLen >= DATASIZE + NETCOMBINESIZE){
						try {
							m_CombineDate = NetCombineData.deserialize(m_OneFrameDate,DATASIZE);
						} catch (java.io.IOException e) {
							return false;
						}			
						
						if(iLen >=  DATASIZE + NETCOMBINESIZE + m_CombineDate.dwLen){
							receivePack(true);
							m_DataBufferReadIndex = m_DataBufferReadIndex + DATASIZE + NETCOMBINESIZE + m_CombineDate.dwLen;
							// Brings the read index back into range after it runs past the buffer
							// end.
							if(m_DataBufferReadIndex > 100000){
								m_DataBufferReadIndex =  m_DataBufferReadIndex - 100000;
							}
							bFind =  true;
						}else{
							bFind = false;
						}
					}else{
						bFind = false;
					}
				}else{
					if(iLen >= DATASIZE + m_head.iLen){	
						receivePack(true);
						m_DataBufferReadIndex = m_DataBufferReadIndex + DATASIZE + m_head.iLen;
									
						if(m_DataBufferReadIndex > 100000){
							m_DataBufferReadIndex =  m_DataBufferReadIndex - 100000;
						}
						bFind =  true;
					}else{
						bFind = false;
					}
				}
			}
		}
		
		return  bFind;
    }
	
	/**
	 * Sorts a packet into one of three internal types with a payload offset and length. Type 293
	 * is a non-first piece of a combined packet, 292 is a first piece, which carries a CmdStruct
	 * after the NetCombineData, and 291 is a plain packet with a CmdStruct after the DataHead.
	 * Packets with iLen 0 carry nothing and are skipped.
	 */
	void receivePack(boolean bLarge){
		DataHead m_head = null;

		int iPacketBeginIndex = 0;
		int iPacketType = 0;
		int iPacketLength = 0;
		
		CmdStruct m_cmd = null;

		try {
			if(bLarge == false){
				m_head = DataHead.deserialize(m_Databuf3,m_DataBufferReadIndex);
			}else{
				m_head = DataHead.deserialize(m_OneFrameDate,0);
			}
		} catch (java.io.IOException e){

		}
		
		if(m_head.iLen != 0){
			if(m_head.iLen == -1){		
				NetCombineData m_CombineDate = null;
			
				try {
					if(bLarge == false){
						m_CombineDate = NetCombineData.deserialize(m_Databuf3,m_DataBufferReadIndex + DATASIZE);
					}else{
						m_CombineDate = NetCombineData.deserialize(m_OneFrameDate,DATASIZE);
					}
				} catch (java.io.IOException e) {
				
				}
			
				// Pieces other than the first hold raw frame bytes without a CmdStruct, so they go
				// straight to videoFrameData. The offset DATASIZE points at their NetCombineData.
				if(m_CombineDate.dwIndex != 1){	
					iPacketBeginIndex = DATASIZE;
					iPacketType = 293;
					iPacketLength = m_CombineDate.dwLen;				
					
					videoFrameData(iPacketBeginIndex, iPacketLength,iPacketType,bLarge);
					return;

				}else{

					// Remembered so that later pieces of the same combined packet can be matched
					// in videoFrameData.
					iComDataId = m_CombineDate.dwDataID;				 

					try {
						if(bLarge == false){
							 m_cmd = CmdStruct.deserialize(m_Databuf3,m_DataBufferReadIndex + DATASIZE + NETCOMBINESIZE);	
						}else{
							m_cmd = CmdStruct.deserialize(m_OneFrameDate,DATASIZE + NETCOMBINESIZE);	
						}					

						iPacketBeginIndex = DATASIZE + NETCOMBINESIZE;
						iPacketType = 292;
						// The first piece's dwLen includes the CmdStruct, so it is taken off to
						// leave the frame header plus frame bytes.
						iPacketLength = m_CombineDate.dwLen - CMDSIZE;					
		
					} catch (java.io.IOException e) {
	
					}
				}
			}else{					
				try {
					if(bLarge == false){
						m_cmd = CmdStruct.deserialize(m_Databuf3,m_DataBufferReadIndex + DATASIZE);
					}else{
						m_cmd = CmdStruct.deserialize(m_OneFrameDate,DATASIZE);
					}
					iPacketBeginIndex = DATASIZE;
					iPacketType = 291;
					iPacketLength = m_cmd.dataLen;	
				} catch (IOException e) {

				}
			}

			// Packets whose CmdStruct reports dataLen 0 go no further. CmdType 10485761 carries
			// media; any other type is handled as a command.
			if(m_cmd.dataLen != 0){	
				switch(m_cmd.CmdType)
				{
					case 10485761:
																	
						videoAudioDate(iPacketBeginIndex,iPacketLength,iPacketType, bLarge);
						break;
			
					default:
						command(iPacketBeginIndex, bLarge);		
						break;
						
				}
			}
		}	
	}
	
	
	/**
	 * Reads the FRAME_INFO_EX right after the CmdStruct and acts on its frameType. The payload
	 * that follows it is iPacketLength - FRAMESIZE bytes long. Types 2 and 7 are played as audio,
	 * 3 stores the video size, 4 and 8 choose how audio is decoded, and 5 is only logged.
	 */
	void videoAudioDate(int iPacketbeginIndex, int iPacketLength, int iPacketType, boolean bLarge){
		FRAME_INFO_EX m_Frame = null;
		
		try {
			if(bLarge == false){
				m_Frame = FRAME_INFO_EX.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE);	
			}else{
				m_Frame = FRAME_INFO_EX.deserialize(m_OneFrameDate,CMDSIZE + iPacketbeginIndex);	
			}
		} catch (java.io.IOException e) {e.printStackTrace();}
		
		switch(m_Frame.frameType){
			case 1:
				videoFrameData(iPacketbeginIndex, iPacketLength,iPacketType,bLarge);
				break; 
			case 2:
					// The audio payload is copied into m_AudioDate first, so the decoder and
					// playPCM read from offset 0 whichever buffer held the packet.
					if(bLarge == false){
						System.arraycopy(m_Databuf3, m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE, m_AudioDate, 0, iPacketLength - FRAMESIZE);
					}else{
						System.arraycopy(m_OneFrameDate, CMDSIZE + iPacketbeginIndex + FRAMESIZE, m_AudioDate, 0, iPacketLength - FRAMESIZE);
					}
				
					if(bPCM16){
						if(m_G726Decode != null){
							byte[] AudioOut = m_G726Decode.DecodeOneAudio(m_AudioDate, iPacketLength - FRAMESIZE);
							int iAudioOutLen = m_G726Decode.GetDecodeAudioLength();
							playPCM(AudioOut,iAudioOutLen);	
						}
					}else{
						playPCM(m_AudioDate,iPacketLength - FRAMESIZE);
					}
					break;
			case 5:{
					System.out.println("Event");
					break;
				}	
			case 3:{
					System.out.println("Video Fromat Header");	
					
					BITMAPINFOHEADER m_bitmap = new BITMAPINFOHEADER();
					try {						
						if(bLarge == false){
							m_bitmap = BITMAPINFOHEADER.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE);	
						}else{
							m_bitmap = BITMAPINFOHEADER.deserialize(m_OneFrameDate,CMDSIZE + iPacketbeginIndex + FRAMESIZE);	
						}
					} catch (java.io.IOException e) {e.printStackTrace();}
					
					// The size goes to GlobalUnit, and listeners are told with the 1-based channel
					// number.
					System.out.println("Video width" + m_bitmap.biWidth + "Video Height " + m_bitmap.biHeight);
					GlobalUnit.m_iVideoWidth = m_bitmap.biWidth;
					GlobalUnit.m_iVideoHeight = m_bitmap.biHeight;		
					
					if(m_Notify != null){
						m_Notify.onVideoDataFormatHead(m_Frame.channel + 1);
					}
										
					break;	
				}
												
			case 4:	{
					WAVEFORMATEX m_Audio = null;
				
					try {
						if(bLarge == false){
							m_Audio = WAVEFORMATEX.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE);	
						}else{
							m_Audio = WAVEFORMATEX. deserialize(m_OneFrameDate,CMDSIZE + iPacketbeginIndex + FRAMESIZE);	
						}
					} catch (java.io.IOException e) {e.printStackTrace();}
			
					// A new decoder is created each time such a format block arrives, and the
					// player is set up again for the chosen mode.
					if(m_Audio.nAvgBytesPerSec == 4000){
						bPCM16 = true;
						
						m_G726Decode = new G726Decode();
						m_G726Decode.InitAudioDecode();
					}else{
						bPCM16 = false;
					}
					
					initAudioPlayer(bPCM16);
					break;	
				}			
				
			case 7:{
					System.out.println("Talk Audio Data");
					if(bLarge == false){
						System.arraycopy(m_Databuf3, m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE, m_AudioDate, 0, iPacketLength - FRAMESIZE);
					}else{
						System.arraycopy(m_OneFrameDate, CMDSIZE + iPacketbeginIndex + FRAMESIZE, m_AudioDate, 0, iPacketLength - FRAMESIZE);
					}
					
					if(bPCM16){
						if(m_G726Decode != null){
							byte[] AudioOut = m_G726Decode.DecodeOneAudio(m_AudioDate, iPacketLength - FRAMESIZE);
							int iAudioOutLen = m_G726Decode.GetDecodeAudioLength();
							playPCM(AudioOut,iAudioOutLen);	
						}
					}else{
						playPCM(m_AudioDate,iPacketLength - FRAMESIZE);	
					}
				
					break;
				}
			case 8:{
					WAVEFORMATEX m_Audio = null;
				
					try {
						if(bLarge == false){
							m_Audio = WAVEFORMATEX.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE);	
						}else{
							m_Audio = WAVEFORMATEX. deserialize(m_OneFrameDate,CMDSIZE + iPacketbeginIndex + FRAMESIZE);	
						}
					} catch (java.io.IOException e) {e.printStackTrace();}

					// Same format handling as type 4: 4000 average bytes per second selects
					// decoding through a fresh m_G726Decode.
					if(m_Audio.nAvgBytesPerSec == 4000){
						bPCM16 = true;
						
						m_G726Decode = new G726Decode();
						m_G726Decode.InitAudioDecode();
					}else{
						bPCM16 = false;
					}
					
					initAudioPlayer(bPCM16);
					break;	
				}
		}
	}
	
	/**
	 * Builds whole frames in m_FrameData from one or more packets. A 293 piece is checked against
	 * iComDataId, while other types supply a frame header with index and time. Once m_RecvFramLen
	 * reaches iFrameLength the frame goes to addFrame and the state is reset.
	 */
	void videoFrameData(int iPacketbeginIndex, int iPacketlength, int iPackeType, boolean bLarge)
	{
		int idxFrame = 0;
		long iFrameTime = 0;
		FRAME_INFO_EX m_Frame = null;
		NetCombineData m_CombineDate = null;
	
		if(iPackeType == 293){
			try {
				if(bLarge == false){
					m_CombineDate = NetCombineData.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex);
				}else{
					m_CombineDate = NetCombineData.deserialize(m_OneFrameDate, iPacketbeginIndex);
				}
			} catch (java.io.IOException e) {
				return;
			}			
			
			if(iComDataId != m_CombineDate.dwDataID){
				removeAllPackdata();
				return;
			}
		}else{
			try {
				if(bLarge == false){
					m_Frame = FRAME_INFO_EX.deserialize(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE);	
				}else{
					m_Frame = FRAME_INFO_EX.deserialize(m_OneFrameDate, CMDSIZE + iPacketbeginIndex);	
				}
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}	
		
			idxFrame = m_Frame.frameIndex;
			iFrameTime = m_Frame.time;
		}
		
		// While a frame is in progress, a packet with a frame header is compared by index. The
		// next index (previous + 1) discards the partial frame and starts a new one. A larger jump
		// does the same, but only a frameType 1 packet is kept. An older index is dropped, and an
		// equal index keeps appending.
		if(iFirstFrame == false){
			if(iPackeType != 293){
				if(idxFrame > iPreFrameId){
					if(idxFrame == ( iPreFrameId+ 1))
					{
						removeAllPackdata();
					}else{
						if(m_Frame.frameType != 1){
							removeAllPackdata();
							return;
						}else{
							removeAllPackdata();
						}
					}
				}else if(idxFrame < iPreFrameId){
					removeAllPackdata();
					return;
				}
			}
		}
		
		// iFirstFrame is true after any reset, so the header of the packet that follows becomes
		// the start of the new frame. A 293 piece has no header and cannot start a frame.
		if(iFirstFrame){
			if(m_Frame != null){
				iPreFrameId = m_Frame.frameIndex;
				iFrameLength = m_Frame.length;
				// round the expected frame length up to a multiple of 4
				if(iFrameLength % 4 !=0){
					// For example, a length of 1001 leaves 1 over and becomes 1001 + 3 = 1004.
					iFrameLength = iFrameLength + (4 - iFrameLength % 4);
				}
				
				m_RecvFramLen = 0;
				iFirstFrame = false;
			}
		}
		
		// A 293 piece appends after the bytes already held. The 292 and 291 branches set
		// m_RecvFramLen to this packet's own payload size rather than adding to it.
		if(iPackeType == 293){
			if(bLarge == false){
				System.arraycopy(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + NETCOMBINESIZE, m_FrameData, m_RecvFramLen, iPacketlength);
			}else{
				System.arraycopy(m_OneFrameDate,NETCOMBINESIZE + iPacketbeginIndex , m_FrameData, m_RecvFramLen, iPacketlength);
			}
			
			m_RecvFramLen =  m_RecvFramLen + iPacketlength;
			
		}else if(iPackeType == 292){
			if(bLarge == false){
				System.arraycopy(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE, 
				m_FrameData, m_RecvFramLen, iPacketlength - FRAMESIZE);
			}else{
				System.arraycopy(m_OneFrameDate,CMDSIZE + iPacketbeginIndex + FRAMESIZE, 
				m_FrameData, m_RecvFramLen, iPacketlength - FRAMESIZE);
			}
			
			m_RecvFramLen = iPacketlength - FRAMESIZE;
		}else{			
			if(bLarge == false){
				System.arraycopy(m_Databuf3,m_DataBufferReadIndex + iPacketbeginIndex + CMDSIZE + FRAMESIZE, 
				m_FrameData, m_RecvFramLen, iPacketlength - FRAMESIZE);
			}else{
				System.arraycopy(m_OneFrameDate,CMDSIZE + iPacketbeginIndex + FRAMESIZE, 
				m_FrameData, m_RecvFramLen, m_Frame.length);
			}
			
			m_RecvFramLen = iPacketlength - FRAMESIZE;
		}
		
		// The key-frame flag and channel come from the latest frame header; continuation pieces
		// keep the values set by the piece that started the frame.
		if(m_Frame != null){
			bkeyFrame = m_Frame.keyFrame > 0? true : false;
			iCurChannel = m_Frame.channel + 1;
		}
	
		if(m_RecvFramLen >= iFrameLength){	

			addFrame(iCurChannel,m_FrameData, m_RecvFramLen, iFrameTime,bkeyFrame);	
		
			removeAllPackdata();
		}
						
	}

	/**
	 * Reads the CmdStruct and a NETSTATUS body for every command, though only the status cases use
	 * NETSTATUS. Login replies report 0 or 1 to m_Notify, and status changes report 2.
	 */
	void command(int ibeginIndex, boolean bLarge){
		CmdStruct m_cmd = null; 
		
		try {
			if(bLarge == false){
				m_cmd = CmdStruct.deserialize(m_Databuf3,m_DataBufferReadIndex + ibeginIndex);	
			}else{
				m_cmd = CmdStruct.deserialize(m_OneFrameDate,ibeginIndex);		
			}
		} catch (java.io.IOException e) {

		}	
		NETSTATUS ChannInfo = null;
		
		try {
			if(bLarge == false){
				ChannInfo = NETSTATUS.deserialize(m_Databuf3,m_DataBufferReadIndex + ibeginIndex + CMDSIZE);
			}else{
				ChannInfo = NETSTATUS.deserialize(m_OneFrameDate,CMDSIZE + ibeginIndex);
			}
		} catch (IOException e) {

		}	
		
		switch(m_cmd.CmdType)
		{	
			case 65537:	
			{
				System.out.println("Login succeed");	
				doLoginInformation(ibeginIndex,bLarge);
				
				if(m_Notify != null){
					m_Notify.onInformation(0);
				}
				break;
			}
			case 65538:	
			{
				System.out.println("login failed");	
				
				if(m_Notify != null){
					m_Notify.onInformation(1);
				}
				break;
			}	
			// Keeps one bit per channel in GlobalUnit.iVideoLoss, where bit chnn is set when
			// status is 1 and cleared otherwise. For example, chnn 2 gives temp 4, and temp ^
			// 0xFFFFFFFF equals ~4, so the AND clears only that bit.
			case 9437185:					
			{
				int channel = ChannInfo.chnn;
				int temp = 1<< channel;
				int iStatus = ChannInfo.status;
				
				if(iStatus == 1){
					GlobalUnit.iVideoLoss = GlobalUnit.iVideoLoss | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iVideoLoss = GlobalUnit.iVideoLoss & temp;
				}

				if(m_Notify != null){
					m_Notify.onInformation(2);
				}
				break;
			}	
			// Same per-channel bit update as above, applied to GlobalUnit.iMontion.
			case 9437186:						
			{
				int channel = ChannInfo.chnn;
				int temp = 1<< channel;
				int iStatus = ChannInfo.status;
				
				if(iStatus == 1){
					GlobalUnit.iMontion = GlobalUnit.iMontion | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iMontion = GlobalUnit.iMontion & temp;
				}

				if(m_Notify != null){
					m_Notify.onInformation(2);
				}
				
				break;
			}	
			// Same per-channel bit update, applied to GlobalUnit.iSensor.
			case 9437187:						
			{
				int channel = ChannInfo.chnn;
				int temp = 1<< channel;
				int iStatus = ChannInfo.status;
				
				if(iStatus == 1){
					GlobalUnit.iSensor = GlobalUnit.iSensor | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iSensor = GlobalUnit.iSensor & temp;
				}			

				if(m_Notify != null){
					m_Notify.onInformation(2);
				}
				break;
			}				
			case 9437188:				
			{
				int channel = ChannInfo.chnn;	
				int iStatus = ChannInfo.status;
				int temp =0;	
				
				// status bits: 1 manual, 2 schedule, 4 motion, 8 sensor recording
				temp = 1<< channel;
				// temp is recomputed before each of the four masks because the else branch inverts
				// it in place. Each mask follows its own bit of the same status value.
				if((iStatus & 1) > 0){
					GlobalUnit.iManualRec = GlobalUnit.iManualRec | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iManualRec = GlobalUnit.iManualRec & temp;
				}			
				
				temp = 1<< channel;
				if((iStatus & 2) > 0){
					GlobalUnit.iScheduleRec = GlobalUnit.iScheduleRec | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iScheduleRec = GlobalUnit.iScheduleRec & temp;
				}	
				
				temp = 1<< channel;
				if((iStatus & 4) > 0){
					GlobalUnit.iMontionRec = GlobalUnit.iMontionRec | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iMontionRec = GlobalUnit.iMontionRec & temp;
				}
				
				temp = 1<< channel;			
				if((iStatus & 8) > 0){
					GlobalUnit.iSensorRec = GlobalUnit.iSensorRec | temp;				
				}else{
					temp = temp ^ 0xFFFFFFFF;
					GlobalUnit.iSensorRec = GlobalUnit.iSensorRec & temp;
				}			

				if(m_Notify != null){
					m_Notify.onInformation(2);
				}
				break;
			}	
			
		}
	}
	
	/**
	 * Copies the login reply into GlobalUnit. softwareVer is shown as upper-case hex, for example
	 * 0x1A2 gives "1A2", and buildDate as decimal. The whole deviceName array is decoded byte for
	 * byte, so any padding bytes it holds stay in the string. A parse failure is only printed,
	 * leaving earlier values in place.
	 */
	void doLoginInformation(int ibeginIndex, boolean bLarge){
		try {			
			NET_LOGIN_SUCCESS_REPLY m_Login;
			
			if(bLarge == false){
				m_Login = NET_LOGIN_SUCCESS_REPLY.deserialize(m_Databuf3, m_DataBufferReadIndex + ibeginIndex + CMDSIZE);
			}else{
				m_Login = NET_LOGIN_SUCCESS_REPLY.deserialize(m_OneFrameDate, CMDSIZE + ibeginIndex);
			}
			
			GlobalUnit.m_bSupportRecordState = true;
			GlobalUnit.m_bSupportAudioState = m_Login.audioNum > 0? true : false;		
			GlobalUnit.m_bSupportTalkState = m_Login.twowayAduio == 1? true : false;
			GlobalUnit.m_iTotalChannelCount = m_Login.videoInputNum;
			GlobalUnit.m_iSoftVersion = String.format("%X", m_Login.softwareVer);
			GlobalUnit.m_iSoftBuildDate = Integer.toString(m_Login.buildDate);
			GlobalUnit.m_iDeviceID = m_Login.deviceID;	
			GlobalUnit.m_strDeviceName = new String(m_Login.deviceName, "ISO-8859-1");
			GlobalUnit.m_strMac = GlobalUnit.bytes2HexString(m_Login.MAC);
			
		} catch (java.io.IOException e) {	
			e.printStackTrace();
		}			
	}
	
	/**
	 * Drops any partly assembled frame bytes and marks the next frame header as the start of a new
	 * frame.
	 */
	void removeAllPackdata(){	
		m_RecvFramLen = 0;
		iFirstFrame = true;
	}
		

	/**
	 * Builds and sends the login request. The name and password are copied byte for byte as
	 * ISO-8859-1 into fixed arrays, each followed by a 0 byte. Each string must be shorter than
	 * its array, because the 0 byte is written just past the copied characters. Returns
	 * sendMessage's result, or false if encoding or serialization fails.
	 */
	public boolean authentication(String strUserName, String strPassword){
		LoginStruct m_login = new LoginStruct();
		m_login.connectType = 1;
		byte[] m_temp;
		
		try {
			m_temp = strUserName.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {			
			e1.printStackTrace();
		    return false;
		}
		for(int inumber =0; inumber < strUserName.length(); inumber ++){
			m_login.userName[inumber] = m_temp[inumber];
		}
		m_login.userName[strUserName.length()] = 0;
		
		try {
			m_temp = strPassword.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {			
			e1.printStackTrace();
		    return false;
		}

		for(int inumber =0; inumber < strPassword.length(); inumber ++){
			m_login.password[inumber] = m_temp[inumber];
		}
		m_login.password[strPassword.length()]= 0;

		
		m_login.netprotocolver = 3;	
		m_login.IP[0] = 4;
			
        CmdStruct m_cmd = new CmdStruct();
        m_cmd.CmdType = 257;
        m_cmd.dataLen = LoginStruct.GetStructSize();      
        
        DataHead m_head = new DataHead();
        // The same headFlag value goes into every outgoing DataHead. iLen counts the bytes after
        // the head, here the CmdStruct plus the LoginStruct.
        m_head.headFlag = 825307441;
        m_head.iLen = (LoginStruct.GetStructSize() + CmdStruct.GetStructSize());
        
        byte[] bHead = null;
        byte[] bCmd = null;
        byte[] bLogin = null;
        
        try {
        	bHead = m_head.serialize();
			bCmd = m_cmd.serialize();	
			bLogin = m_login.serialize();
        } catch (java.io.IOException e) {
			System.out.println("Serialize error");
			return false;
		}
        
        String strSendMsg = null;
        
		try {
			// ISO-8859-1 maps each byte to one character, so the joined string carries head,
			// command and body in order and unchanged.
			strSendMsg = new String(bHead,"ISO-8859-1") + new String(bCmd,"ISO-8859-1") +  new String(bLogin,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return false;
		}
		
		return sendMessage(strSendMsg);		
	}
	
	/**
	 * Acts only when the login reply reported audio inputs. It stores the audio channel, or 0 when
	 * closing, then resends the live request through setChannel, which also adds iCurChannel to
	 * the video mask.
	 */
	public void sendAudioCommand(int iCurChannel, boolean bOpenAudio){
		if(GlobalUnit.m_bSupportAudioState){
			m_bOpenAudio = bOpenAudio;
			
			if(m_bOpenAudio){
				m_CurAudioChannel = iCurChannel;
			}else{
				m_CurAudioChannel = 0;
			}
			
			setChannel(iCurChannel,false,false);
		}
	}	
	
	public boolean requestIFrame(int iCurrentChannel){
		DataHead m_head = new DataHead();
		CmdStruct m_cmd = new CmdStruct();  
		NET_LIVESTREAM_CTRL_INFO LiveStart = new NET_LIVESTREAM_CTRL_INFO();
		
		LiveStart.audioCH = 0;	
		LiveStart.fastVideoCH = 0;
		// For example, channel 3 becomes 1 << 2 = 4, a single-channel mask of the same form
		// setChannel builds.
		LiveStart.slowVideoCH = 1<<(iCurrentChannel - 1);
		LiveStart.streamID = 0x00;
		m_cmd.CmdType = 516;
		m_cmd.dataLen = NET_LIVESTREAM_CTRL_INFO.GetStructSize();			
		m_head.headFlag = 825307441;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;

		byte[] bHead;
		byte[] bCmd;
		byte[] bLive;
		
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bLive = LiveStart.serialize();
		} catch (java.io.IOException e) {			
			System.out.println("Serialize error");
			return false;
		}
			
		String strMessage;
		try {
			strMessage = new String(bHead ,"ISO-8859-1")+ new String(bCmd ,"ISO-8859-1") + new String(bLive ,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
			return false;
		}
		
		return sendMessage(strMessage);
	}
	
	/**
	 * On start it prepares a new decoder, starts the recorder, and opens a .pcm file under
	 * GlobalUnit.PATH named from the current time as the dos stream. On stop it shuts the player
	 * and recorder down. It then sends 2817 or 2819 with an empty body. A failure to open the file
	 * is only printed, and the command is still sent.
	 */
	public void sendTalkCommand(boolean bStart){
		if(bStart == true){
			m_G726Decode = new G726Decode();
			m_G726Decode.InitAudioDecode();
			
			initAudioRecorder();	
			startAudioRecorder();
			
			File fw = null;
			fw = new File(GlobalUnit.PATH +"/"+ GlobalUnit.getCurrentTime("-") +".pcm");
			try {
				fw.createNewFile();
				OutputStream os = new FileOutputStream(fw);
		        BufferedOutputStream bos = new BufferedOutputStream(os);            
		        dos = new DataOutputStream(bos);	
			} catch (IOException e) {
				
				e.printStackTrace();
			}		
			
		}else{
			existAudioPlayer();
			exitAudioRecorder();
		}
		
		DataHead m_head = new DataHead();
		CmdStruct m_cmd = new CmdStruct();  
		
		if(bStart == true){
			m_cmd.CmdType = 2817;	
		}else{
			m_cmd.CmdType = 2819;
		}
		
		m_cmd.dataLen = 0;		
		m_head.headFlag = 825307441;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;

		byte[] bHead;
		byte[] bCmd;
		
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
		} catch (java.io.IOException e) {			
			System.out.println("Serialize error");
			return;
		}
			
		String strMessage;
		try {
			strMessage = new String(bHead ,"ISO-8859-1")+ new String(bCmd ,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {


			e.printStackTrace();
			return;
		}
		
		sendMessage(strMessage);
	}
	
	/**
	 * Sends iDataLen bytes of data behind a FRAME_INFO_EX of frameType 7, the same type
	 * videoAudioDate plays as talk audio. dataLen covers the frame header plus the samples, and
	 * iLen adds CMDSIZE. For example, 320 bytes give dataLen FRAMESIZE + 320.
	 */
	public void sendTalkData(byte[] data, int iDataLen){
		DataHead m_head = new DataHead();
		CmdStruct m_cmd = new CmdStruct();  
		FRAME_INFO_EX m_frame = new FRAME_INFO_EX();
		
		m_cmd.CmdType = 2818;	
		m_cmd.dataLen = FRAMESIZE + iDataLen;		
		m_head.headFlag = 825307441;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;
		m_frame.frameType = (byte)0x07;	
		m_frame.length = iDataLen;		
		
		byte[] bHead;
		byte[] bCmd;
		byte[] bFrame;
		
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bFrame = m_frame.serialize();
		} catch (java.io.IOException e) {			
			System.out.println("Serialize error");
			return;
		}
			
		String strMessage;
		try {
			strMessage = new String(bHead ,"ISO-8859-1")+ new String(bCmd ,"ISO-8859-1") + new String(bFrame ,"ISO-8859-1") +
					new String(data, 0, iDataLen,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
			return;
		}
		
		sendMessage(strMessage);
				
		System.out.println("Send talk date");
	}
	
	public void sendPtzCommand(int iCommandType, int iControlType, int iCurChannel, int ptzSpeed){	
		
		DataHead m_head = new DataHead();
		CmdStruct m_cmd = new CmdStruct();  
		NET_PTZ_CTRL m_ptz = new NET_PTZ_CTRL();
		
		// the device swaps command codes 9 and 10
		if(iCommandType == 10){
			iCommandType = 9;
		}else if(iCommandType == 9){
			iCommandType = 10;
		}
		
		
		m_ptz.cmdType = iControlType;
		// The caller passes a 1-based channel; the device struct takes it 0-based.
		m_ptz.chnn = iCurChannel - 1;
		m_ptz.cmdPara = iCommandType;
		m_ptz.speed = ptzSpeed;		
		
		m_cmd.CmdType = 1794;
		m_cmd.dataLen = NET_PTZ_CTRL.GetStructSize();			
		m_head.headFlag = 825307441;
		m_head.iLen = CMDSIZE + m_cmd.dataLen; 
	 
		byte[] bHead;
		byte[] bCmd;
		byte[] bPtz;
		
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bPtz = m_ptz.serialize();
		} catch (java.io.IOException e) {			
			System.out.println("Serialize error");
			return;
		}
			
		String strMessage;
		try {
			strMessage = new String(bHead ,"ISO-8859-1")+ new String(bCmd ,"ISO-8859-1") + new String(bPtz ,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return;
		}
		
		sendMessage(strMessage);
	}
	
	/**
	 * Adds channel iChannel to the CurChannel mask, or removes it and clears the audio channel
	 * when bStopChannel is set, then resends the whole mask. For example, iChannel 3 toggles bit
	 * 4. The message timer is created on a first-time request if it does not exist yet.
	 */
	public void setChannel(int iChannel, boolean bFirstTime, boolean bStopChannel){		
		int temp = 1<<(iChannel -1);
		
		if(bStopChannel == false){
			CurChannel = CurChannel | temp;
		}else{
			CurChannel = CurChannel & (~temp);
			m_CurAudioChannel = 0;		
		}
		
		requestLive(CurChannel, bFirstTime);
		
		if(bFirstTime == true && (m_SendTimer == null || m_SendTimerTask == null)){
			createMessageTimer();
		}
	}

	/**
	 * Chooses 513 for a first request and 514 for an update. An empty mask overrides both with
	 * 515. The audio channel goes in as one bit (channel n gives 1 << (n-1)), or 0 for none. After
	 * sending, the audio player is shut down when no audio channel is set.
	 */
	public void requestLive(int iChannel, boolean bFirstTime){
		DataHead m_head = new DataHead();
		CmdStruct m_cmd = new CmdStruct();  
		NET_LIVESTREAM_CTRL_INFO LiveStart = new NET_LIVESTREAM_CTRL_INFO();
			
		if(bFirstTime == true){
			m_cmd.CmdType = 513;
		}else{
			m_cmd.CmdType = 514;
		}
			
		if (iChannel == 0){
			m_cmd.CmdType = 515; 
		}
		
		m_cmd.dataLen = NET_LIVESTREAM_CTRL_INFO.GetStructSize();	
		LiveStart.audioCH = m_CurAudioChannel == 0? 0:1<<(m_CurAudioChannel -1);	
		LiveStart.fastVideoCH = 0;
		LiveStart.slowVideoCH = iChannel;
		LiveStart.streamID = 0x00;
		
		m_head.headFlag = 825307441;
		m_head.iLen = CMDSIZE + m_cmd.dataLen;

		byte[] bHead;
		byte[] bCmd;
		byte[] bLive;
		
		try {
			bHead = m_head.serialize();
			bCmd = m_cmd.serialize();
			bLive = LiveStart.serialize();
		} catch (java.io.IOException e) {			
			System.out.println("Serialize error");
			return;
		}
			
		String strMessage;
		try {
			strMessage = new String(bHead ,"ISO-8859-1")+ new String(bCmd ,"ISO-8859-1") + new String(bLive ,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return;
		}
		
		sendMessage(strMessage);
		
		if (m_CurAudioChannel == 0){
			existAudioPlayer();	
		}
	}
		

	/**
	 * Sends a bare DataHead with iLen 0 and no body; receivePack skips incoming packets of this
	 * form.
	 */
	public void sendTimeMessage() {	
		DataHead m_head = new DataHead();
		m_head.headFlag = 825307441;
		m_head.iLen = 0;
		byte[] bHead;
		
		try {
			bHead = m_head.serialize();
		} catch (IOException e) {			
			System.out.println("Serialize error");
			return;
		}
		
		String strMessage = null;
		try {
			strMessage = new String(bHead ,"ISO-8859-1");
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		sendMessage(strMessage);
	}
	
	/**
	 * Turns unsigned 8-bit samples held in shorts into signed 16-bit ones by subtracting 128 and
	 * shifting left 8. For example, 200 gives 72 << 8 = 18432 and 0 gives -32768. It stops at the
	 * first -1 value, and pOutBuf must be at least as long as the part converted.
	 */
	void MSPCM8toPCM16convert(short[] pInBuf, short[] pOutBuf){
		for(int i = 0; i < pInBuf.length; i++){
			if(pInBuf[i] == -1){			
				break;
			}
			
			pOutBuf[i] = (short)((pInBuf[i] - 128) << 8);		
		}
	}
}
