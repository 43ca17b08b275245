/*
 * Runs a client session with a networked camera over a framed binary protocol. ParseData splits
 * the incoming byte stream into packets and joins frames that arrive in pieces. ParseFullFrame
 * routes each packet by command type, either to video and audio frame handling or to command
 * replies, which are reported through m_iDelegate; outgoing requests are built by
 * EncodeSendPacket, which puts a data head and a command struct in front of the payload. The order
 * of steps is fixed: the device's type block arrives first and triggers login, and a login success
 * stores device details, starts the heartbeat and asks for the supported-stream list (configure
 * item 3646). Live video is requested only once that list is stored in m_iIpcFrameRate. Two-way
 * talk sends an open request, and only the device's success reply starts microphone capture on its
 * own thread, whose encoding shares the m_AudioLock-guarded codec with incoming audio decoding.
 */
package com.beldevo.server.newipc;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.beldevo.audio.IPCAudioPlay;
import com.beldevo.network.G726Decode;
import com.beldevo.network.GlobalUnit;
import com.beldevo.network.IPCameraAudioCodec;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.ui.configure.dvr3.CombinedData;
import com.beldevo.ui.configure.dvr3.NCFG_BLOCK_HEAD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class Server_NewIPC extends NewServerBase
{
   /**
    * Creates the single codec that decodes incoming audio and encodes talk audio; like every other
    * use of it, it is set while holding m_AudioLock.
    */
   public Server_NewIPC(NewServerBaseInterface delegate)
   {
      super(delegate);
      m_AudioLock.lock();
      m_AudioDecode = new IPCameraAudioCodec();
      m_AudioLock.unlock();
   }
   /**
    * Sent as netprotocolver in the login request.
    */
   public final int NET_PROTOCOL_VER = 3;
   /**
    * Written as headFlag into each outgoing data head, heartbeats included.
    */
   static final int HEADFLAG = 0x31313131;
   /**
    * Byte sizes of the serialized structs, used as offsets when walking received packets and as
    * lengths when building sent ones.
    */
   int DATASIZE = IPC_DataHead.GetStructSize();
   int NETCOMBINESIZE = IPC_NetCombineData.GetStructSize();
   int CMDSIZE = IPC_CmdStruct.GetStructSize();
   int FRAMESIZE = IPC_FRAME_INFO.GetStructSize();
   

	private G726Decode m_G726Decode = null;
   // initialize for first video and audio received
   boolean m_bFirstVideo = true, m_bFirstAudio = true;

   /**
    * Consumes as many complete packets as the stream holds and returns when the rest is a partial
    * packet, so later data can complete it. Each pass first copies all available bytes into buffer
    * and resets, so the structs are decoded from buffer while dis still points at the packet
    * start. Only the explicit skip calls advance dis, and m_iBufferReadIndex grows by the same
    * amounts. An IOException is printed and a new pass starts.
    */
   @Override
   public void ParseData(DataInputStream dis)
   {
      while (true)
      {
         try
         {
            int iDataLen = dis.available();   

            dis.mark(iDataLen);
            byte[] buffer  = new byte[dis.available()];
            dis.read(buffer, 0, buffer.length);
            dis.reset();
            // check the device version from the connected device!
            if ( !m_bVersionChecked && iDataLen >= VERSION_STRUCT_SIZE)
            {
               // The device type block is consumed once, on the first pass with at least
               // VERSION_STRUCT_SIZE bytes. Its encryption settings must be stored before
               // authentication() runs, because the login credentials are XORed with them.
               dis.skip(VERSION_STRUCT_SIZE);
               m_bVersionChecked = true;
               m_iBufferReadIndex += VERSION_STRUCT_SIZE;

               IPC_NET_DEVICE_TYPE_INFO m_deviceTypeInfo = null;
               try {
				    m_deviceTypeInfo = IPC_NET_DEVICE_TYPE_INFO.deserialize(buffer, 0);
				} catch (IOException e) {
					e.printStackTrace();
				}
               m_iEncryptType = m_deviceTypeInfo.encryptType;
               m_iEncryptParam = m_deviceTypeInfo.encryptParam;
               
               m_iDeviceType = m_deviceTypeInfo.devicetype;
               m_iProductType = m_deviceTypeInfo.producttype;
               m_iConfigver = m_deviceTypeInfo.configver;
               System.out.println("strAddress:" + m_strAddress+",devicetype:"+m_deviceTypeInfo.devicetype+",producttype:"+m_deviceTypeInfo.producttype);
               authentication();//auto login

               // Starts a new pass so the bytes after the type block are copied again from the new
               // stream position.
               continue;
            }

            // A packet of only a data head, with nothing after it, stays unconsumed until more
            // bytes arrive, since equality also returns.
            if (iDataLen <= DATASIZE)
               return;


            IPC_DataHead m_head;
            try {
            	 m_head = IPC_DataHead.deserialize(buffer, 0);
			} catch (IOException e) {
				return;
			}


            // check if it is the combine packet
            if (m_head.iLen == -1)
            {
           
                	
               // A combined piece carries IPC_NetCombineData after the head, giving its index, the
               // total piece count and its chunk length, and piece 1 resets the joined length. For
               // a frame sent in 3 pieces, chunks 1, 2 and 3 are appended to m_iOneFrameBuffer in
               // turn. Only after piece 3 (dwIndex equal to dwTotalPack) is the joined frame
               // parsed, from offset 0, since it has no data head.
               if (iDataLen >= DATASIZE+NETCOMBINESIZE){
                  IPC_NetCombineData m_CombineDate = null;								 
				  try {
					m_CombineDate = IPC_NetCombineData.deserialize(buffer,DATASIZE);
					if (m_CombineDate.dwIndex == 1)
	                  {
	                     m_iPackTotalIndex = m_CombineDate.dwTotalPack;
	                     m_iOneFrameLen = 0;
	                  }
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				  
				
				// The whole chunk must be buffered before anything is skipped; otherwise the piece
				// is left for the next call.
				if (iDataLen >= DATASIZE+NETCOMBINESIZE+m_CombineDate.dwLen){
					dis.skip(DATASIZE+NETCOMBINESIZE);
                  	dis.read(m_iOneFrameBuffer,m_iOneFrameLen,m_CombineDate.dwLen);
                  m_iOneFrameLen += m_CombineDate.dwLen;
                  if(m_CombineDate.dwIndex == m_iPackTotalIndex){
                	  ByteArrayInputStream bais = new ByteArrayInputStream(m_iOneFrameBuffer, 0, m_iOneFrameLen);
                	  DataInputStream disbuffer = new DataInputStream(bais);
                	  ParseFullFrame(disbuffer,0);
                	  m_iOneFrameLen = 0;
                  }
                  m_iBufferReadIndex +=DATASIZE+NETCOMBINESIZE+m_CombineDate.dwLen;
				}
				else{
					return;
				}
               
               
            }
               else
                  return;
            }
            else
            {
               // A plain packet needs DATASIZE + iLen bytes; with iLen 100, nothing is consumed
               // until DATASIZE + 100 bytes are available.
               if (iDataLen >= DATASIZE + m_head.iLen)
               {
                  // check if has video or audio data
                  ParseFullFrame(dis,DATASIZE);
                  // ParseFullFrame leaves dis at the packet start, so the packet is skipped only
                  // after it has been handled.
                  m_iBufferReadIndex += DATASIZE + m_head.iLen;
                  dis.skip(DATASIZE + m_head.iLen);
                  
               }
               else
                  return;
            }
         }
         catch (IOException e1)
         {
            e1.printStackTrace();
         }
      }
   }
	final int MAX_UDP_SIZEX = 10000;
	/**
	 * Size of the capture buffer tempByte; each read fills only 640 bytes of it.
	 */
	final int MAX_VOICE_SIZE = 5000;

	
	// temporary buffer for audio
	byte m_AudioDate[]=new byte[50000];


   /**
    * Builds one outgoing packet: a data head (HEADFLAG, iLen = CMDSIZE + payload length), a
    * command struct (iCommandID, payload length), then iBufferLen bytes of iBuffer. For a 20-byte
    * payload the head carries CMDSIZE + 20. Callers with a null buffer pass 0, so only the head
    * and command go out. If m_iNetHandle is null the packet is built and dropped, and the caller
    * is not told.
    */
   void EncodeSendPacket(int iCommandID, byte[] iBuffer, int iBufferLen)
   {
      IPC_CmdStruct iCommand = new IPC_CmdStruct();
      iCommand.CmdType = iCommandID;
      iCommand.dataLen = iBufferLen;

      IPC_DataHead iDataHead = new IPC_DataHead();
      iDataHead.headFlag = HEADFLAG;
      iDataHead.iLen = CMDSIZE + iCommand.dataLen;

      //make byte array
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);

      try
      {
         dos.write(iDataHead.serialize());
         dos.write(iCommand.serialize());
         if (iBuffer != null)
            dos.write(iBuffer, 0, iBufferLen);
         if (m_iNetHandle != null)
            m_iNetHandle.SendData(baos.toByteArray(), baos.size());
         	if(iCommandID == 0xA02){
         		System.out.println("----------iDataHead.iLen  ="+baos.size());
         	}
         baos.close();
         dos.close();
      }
      catch (IOException e)
      {
         Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
      }
   }

	/**
	 * Capture buffer filled by startRealAudioRecorder and handed to RequestSendTalkData.
	 */
	byte[] tempByte;
	/**
	 * Recorder buffer size in bytes, rounded up to a multiple of 640 by initAudioRecorder.
	 */
	int m_iBufferSize = 0;
	static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	static final int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;

	// 音频获取
	private AudioRecord m_AudioRecord = null;
	/**
	 * Cleared by exitAudioRecorder from another thread and polled by the capture loop, which stops
	 * and drops the recorder once it reads false.
	 */
	volatile boolean m_bAudioRecording = false;//是否在录音

	// 初始化锁
	private ReentrantLock m_AudioLock = new ReentrantLock();

	/**
	 * Shared codec; it is used only while m_AudioLock is held.
	 */
	IPCameraAudioCodec m_AudioDecode = null;
	/**
	 * Player for live audio, recreated on the first audio frame after each start request and
	 * stopped by exitAudioPlayer(true).
	 */
	IPCAudioPlay m_AudioHandle = null;
	/**
	 * Player for talk audio from the device, created on a talk success reply and stopped by
	 * exitAudioPlayer(false).
	 */
	IPCAudioPlay m_TalkHandle = null;

	// combined packet and frame sequence state
	int m_iPackTotalIndex = 0;
	/**
	 * Index of the last received video frame; a value of 0 skips the gap check.
	 */
	int m_iFrameIndex = 0;
	/**
	 * Set on a frame index gap; while it is set, non-key video frames are dropped.
	 */
	boolean m_bNeedKeyFrame = false;

   /**
    * Builds and sends the login request. Name and password are copied as ISO-8859-1 bytes, one
    * byte per character, followed by a 0 terminator. A name or password too long for the struct's
    * arrays throws during the copy, and the method returns false without sending. Otherwise it
    * returns true, even when serialization fails, so true does not mean the login was sent or
    * accepted; the reply is handled in ParseCommandPacket.
    */
   public boolean authentication()
   {
      IPC_LoginStruct m_login = new IPC_LoginStruct();
      // connectType is 1 when GlobalUnit.m_iVideoType is 0, and 2 otherwise.
      m_login.connectType = GlobalUnit.m_iVideoType==0?1:2;

      byte[] m_temp;
      try {
         m_temp = m_strUserName.getBytes("ISO-8859-1");
         for (int i = 0; i < m_strUserName.length(); i++) {
            m_login.userName[i] = m_temp[i];
         }
         m_login.userName[m_strUserName.length()] = 0;

         // When the device reported an encryption type, each name byte is XORed with a byte of
         // m_iEncryptParam, cycling low byte first. The loop stops after the byte at the name's
         // length, so the terminator is XORed too. For a 5-character name, bytes 0 to 3 use the
         // four key bytes, and bytes 4 and 5 reuse the lowest two.
         if (m_iEncryptType != 0){
         	for (int i = 0; i < m_strUserName.length(); i++) {//用户名需要加密
         		m_login.userName[i*4+0] = (byte) (m_login.userName[i*4+0] ^ (byte) (m_iEncryptParam & 0x000000ff)) ;
         		if(i*4+0 == m_strUserName.length()) break;
         		m_login.userName[i*4+1] = (byte) (m_login.userName[i*4+1] ^ (byte) ((m_iEncryptParam & 0x0000ff00)>>8)) ;
         		if(i*4+1 == m_strUserName.length()) break;
         		m_login.userName[i*4+2] = (byte) (m_login.userName[i*4+2] ^ (byte) ((m_iEncryptParam & 0x00ff0000)>>16)) ;
         		if(i*4+2 == m_strUserName.length()) break;
         		m_login.userName[i*4+3] = (byte) (m_login.userName[i*4+3] ^ (byte) ((m_iEncryptParam &0xff000000)>>24)) ;
         		if(i*4+3 == m_strUserName.length()) break;
         	}
         }

         m_temp = m_strPassword.getBytes("ISO-8859-1"); 
         for (int i = 0; i < m_strPassword.length(); i++) {          
            m_login.password[i] = m_temp[i];
         }
         m_login.password[m_strPassword.length()] = 0;

         // Same XOR as for the name; the length check breaks out before the array bound is
         // reached.
         if (m_iEncryptType != 0){
         	for (int i = 0; i < m_login.password.length; i++) {
         		m_login.password[i*4+0] = (byte) (m_login.password[i*4+0] ^ (byte) (m_iEncryptParam & 0x000000ff)) ;
         		if(i*4+0 == m_strPassword.length()) break;
         		m_login.password[i*4+1] = (byte) (m_login.password[i*4+1] ^ (byte) ((m_iEncryptParam & 0x0000ff00)>>8)) ;
         		if(i*4+1 == m_strPassword.length()) break;
         		m_login.password[i*4+2] = (byte) (m_login.password[i*4+2] ^ (byte) ((m_iEncryptParam & 0x00ff0000)>>16)) ;
         		if(i*4+2 == m_strPassword.length()) break;
         		m_login.password[i*4+3] = (byte) (m_login.password[i*4+3] ^ (byte) ((m_iEncryptParam &0xff000000)>>24)) ;
         		if(i*4+3 == m_strPassword.length()) break;
         	}
         }
         m_login.netprotocolver = NET_PROTOCOL_VER;
         m_login.IP[0] = 4;	//this is PAD 
         EncodeSendPacket(0x101, m_login.serialize(), IPC_LoginStruct.GetStructSize());

      }
      catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException e1) {
         e1.printStackTrace();
         return false;
      } catch (IOException e) {
			e.printStackTrace();
		 }

      return true;
   }

   /**
    * Sends a bare data head with iLen 0 and no command struct; nothing is sent when m_iNetHandle
    * is null.
    */
   @Override
   public void SendHeartMessage()
   {
      IPC_DataHead m_head = new IPC_DataHead();
      m_head.headFlag = HEADFLAG;
      m_head.iLen = 0;
      try {
    	  if (m_iNetHandle != null)
    		  m_iNetHandle.SendData(m_head.serialize(),IPC_DataHead.GetStructSize());
      } catch (IOException e) {
    	  Log.v(e.getStackTrace()[0].getMethodName(), e.toString());    	  
	  }
   }

   /**
    * Dispatches one packet whose command struct starts at offset iReadBefore in dis. It copies all
    * available bytes with mark/reset, so dis keeps its position for the next handler. One command
    * type goes to ParseDataPacket with the offset moved past the command struct. A second carries
    * talk audio from the device, laid out as command struct, IPC_FRAME_INFO, then dataLen -
    * FRAMESIZE encoded bytes; it is decoded and played only while m_bTalkPlaying is set. Every
    * other type goes to ParseCommandPacket with the same offset, and that method decodes the
    * command struct again.
    */
   void ParseFullFrame(DataInputStream dis, int iReadBefore) {
		try {
			// the stream read point should never changed
			int m = dis.available();
			byte[] buffer = new byte[m];
			dis.mark(m);
			dis.read(buffer, 0, buffer.length);
			dis.reset();

			IPC_CmdStruct iCommand = null;
			iCommand = IPC_CmdStruct.deserialize(buffer, iReadBefore);

			switch (iCommand.CmdType) {
			case 16780289:
				ParseDataPacket(dis, CMDSIZE + iReadBefore);
				break;
			case 16780291:
			{
				System.arraycopy(buffer, CMDSIZE + iReadBefore + FRAMESIZE,
				  m_AudioDate, 0, iCommand.dataLen
				  - FRAMESIZE);					  
				byte[] AudioOut = null;
				int iAudioOutLen = 0;
				// Decoding holds m_AudioLock because the capture thread encodes with the same
				// codec in RequestSendTalkData.
				m_AudioLock.lock();
				if (m_AudioDecode != null && m_bTalkPlaying) {
				 // 解码音频
					  AudioOut = m_AudioDecode.DecodeOneAudio(m_AudioDate, iCommand.dataLen
					    - FRAMESIZE);//解码
					  iAudioOutLen = m_AudioDecode.GetDecodeAudioLength();
					 if(m_TalkHandle != null) 
						 m_TalkHandle.startAudioPlay(AudioOut, iAudioOutLen);
				}
				m_AudioLock.unlock();
				break;
			}
			default:
			ParseCommandPacket(dis,iReadBefore);
			break;
			}
		} catch (IOException e) {
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		}
	}

   /**
    * Handles a stream frame whose IPC_FRAME_INFO starts at iReadBefore and is followed by
    * iFrame.length payload bytes. Each payload read skips to FRAMESIZE + iReadBefore and resets
    * afterwards, so the caller's later skip of the whole packet stays correct.
    */
   void ParseDataPacket(DataInputStream dis, int iReadBefore)
   {
      byte[] buffer = null;
      try {
         buffer = new byte[dis.available()];
         dis.mark(dis.available());
         dis.read(buffer, 0, buffer.length);
         dis.reset();
      }catch (IOException e1) {
         e1.printStackTrace();
      }
      try
      {
         IPC_FRAME_INFO iFrame;

         iFrame = IPC_FRAME_INFO.deserialize(buffer, iReadBefore);

         switch (iFrame.ucFrameType)
         {
            	case 1: // audio frame
           		{           
			
			               // The first audio frame after a start request replaces any earlier live
			               // player with a freshly initialised one.
			               if (m_bFirstAudio)
			               {
			                  if (m_AudioHandle != null)
			                  {
			                     m_AudioHandle = null;
			                  }
			                  m_AudioHandle = new IPCAudioPlay();
			                  m_AudioHandle.initAudioPlay(true);
			                  m_bFirstAudio = false;
			               }	            					      				                               
			               dis.mark(dis.available());
			               dis.skip(FRAMESIZE + iReadBefore);
			               dis.read(m_AudioDate, 0, iFrame.length);
			               dis.reset();

			               // decode audio
			               m_AudioLock.lock();
			               // The codec call holds the lock so it cannot overlap with encoding on
			               // the capture thread.
			               if (m_AudioDecode != null) {
			                  int i = dis.available() - iReadBefore - FRAMESIZE;
			                  byte[] AudioOut = m_AudioDecode.DecodeOneAudio(m_AudioDate,
			                        iFrame.length);

			                  int iAudioOutLen = m_AudioDecode.GetDecodeAudioLength();
			                  if(m_AudioHandle != null) 
			                  m_AudioHandle.startAudioPlay(AudioOut, iAudioOutLen);
							 
			               }
			               m_AudioLock.unlock();
	            
			            	 
            				break;
            			}
                    case 0: // video frame
            		{
               	   //set video width and height
					if(m_bFirstVideo)
					{
						// The first frame after a start request publishes its size through
						// GlobalUnit before the delegate is told that the header is ready.
						GlobalUnit.m_iVideoWidth = iFrame.width;					
						GlobalUnit.m_iVideoHeight = iFrame.height;
						if (m_iDelegate != null)
							m_iDelegate.Server_VideoHeader(0,null,this);
                  		
						m_bFirstVideo = false;
					}

		              // check frame sequence
		              if (m_iFrameIndex != 0 && iFrame.frameIndex - m_iFrameIndex != 1)
		              {
		                 //find first I frame
		                 m_bNeedKeyFrame = true;
		              }
		              // The gap check compares with the last received frame, not the last
		              // delivered one, and the index is updated even for dropped frames. Take 41,
		              // then 43 non-key, 44 non-key, 45 key: 43 sets m_bNeedKeyFrame and is
		              // dropped, 44 has no gap but is still dropped, and 45 clears the flag and is
		              // delivered.
		              m_iFrameIndex = iFrame.frameIndex;

		              // The atom always carries channel 0, matching the single video channel set
		              // at login.
		              FrameAtom iFrameAtom = new FrameAtom(0, iFrame.length, (iFrame.ucKeyFrame == 1), iFrame.time,iFrame.width,iFrame.height,iFrame.relativeTime,iFrame.ucStreamIndex,iFrame.frameIndex);
		              dis.mark(dis.available());
		              dis.skip(FRAMESIZE + iReadBefore);
		              dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
		              dis.reset();
		              if (m_bNeedKeyFrame)
		              {
		                 if (iFrame.ucKeyFrame == 1)
		                 {
		                    m_bNeedKeyFrame = false;
		                 }
		                 else
		                 {
		                    // A dropped frame releases its atom buffer; a delivered atom goes to
		                    // the delegate instead.
		                    iFrameAtom.ReleaseFrame();
		                    break;
		                 }
		              }
               		if (m_iDelegate != null)
               			m_iDelegate.Server_VideoData(iFrameAtom,this);
               		
		              break;
            		}               
               	
                // Picture frames are only logged.
                case 2: // picture frame
                	System.out.println("Receive Pic");
                	break;           

            	default:
            	break;           
         }
      }
      catch (IOException e)
      {
         Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
      }
   }

   /**
    * Handles command replies and device notifications; the command struct sits at iReadBefore and
    * its payload follows it. Integer reply fields are four payload bytes, copied into the shared
    * testbyte array and decoded by ServerTool.bytes2int.
    */
   void ParseCommandPacket(DataInputStream dis,int iReadBefore)
   {
	   
	   byte[] buffer = null;
      try {
         buffer = new byte[dis.available()];
         dis.mark(dis.available());
         dis.read(buffer, 0, buffer.length);
         dis.reset();
      }catch (IOException e1) {
         e1.printStackTrace();
      }

      try
      {
         IPC_CmdStruct iCommand = IPC_CmdStruct.deserialize(buffer, iReadBefore);
         int badpixelresult = 0;
         byte[] testbyte = new byte[4];
         ServerTool m_util = new ServerTool();
      
         switch (iCommand.CmdType)
         {
        
            case 16777473: // login succeeded
            {
            	// On login success, the device details are stored and the heartbeat starts before
            	// the delegate is told. Then configure item 3646 is requested; its reply, handled
            	// in OnConfigureCommand, fills m_iIpcFrameRate and so lets pending live requests
            	// go out.
            	ParseLoginReplyStruct(dis,CMDSIZE+iReadBefore);            	
            	if (m_iDelegate != null)
            		m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_SUCCEED,this);
            	
				ArrayList<Integer> pConfigureList = new ArrayList<Integer>(); 
				pConfigureList.add(3646);
				RequestConfigureItemParams(pConfigureList, false);
				 break;
            }
            case 16777474: // login failed
            {
                // The payload is a 4-byte error code. It is stored globally before the delegate is
                // told and the connection is closed.
                dis.mark(dis.available());
                dis.skip(CMDSIZE + iReadBefore);
                byte[] code = new byte[4];
                dis.read(code, 0, code.length);
                GlobalUnit.iErrorCode = m_util.bytes2int(code);
                
                if (m_iDelegate != null)
              	  m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_FAILED,this);
              	dis.reset();
                CloseConnection();
                break;
            }
			case 16778241:
			{
				System.out.println("----ipc----request enter configure succeed----------");
				if (m_iDelegate != null)
				  	m_iDelegate.Server_EnterConfigureResult(true);
				break;
			}
			case 16778242:
			{
				System.out.println("-----ipc---request configure failure----------");
				if (m_iDelegate != null)
					m_iDelegate.Server_EnterConfigureResult(false);
				break;
			}
			case 16778245:
			{
				System.out.println("-----ipc---reply configure data----------");
				// The configure payload goes both to the delegate and to
				// Server_QueryConfigureParams, which extracts the supported-stream list.
				byte[] data = new byte[iCommand.dataLen];
				System.arraycopy(buffer, CMDSIZE+iReadBefore, data, 0, data.length);
				if (m_iDelegate != null)
					m_iDelegate.Server_QueryConfigureParams(data, iCommand.dataLen);
				Server_QueryConfigureParams(data, iCommand.dataLen);				
				break;
			}
			case 16780033: // motion state changed
			{				
					IPC_NET_STATUS iChannInfo = IPC_NET_STATUS.deserialize(dis, CMDSIZE + iReadBefore);
					// Channel states are bit masks with bit chnn for each channel. For chnn 2 the
					// mask is 4: status 1 ORs it in, and any other status ANDs with its complement
					// (XOR with all ones) to clear it.
					long temp = 1 << iChannInfo.chnn;
					if (iChannInfo.status == 1)
			        {
			           setMotionState(getMotionState() | temp);
			        } else {
			        	temp = (temp^0xFFFFFFFFFFFFFFFFL);
			           setMotionState(getMotionState() & temp);
			        }  			
					if (m_iDelegate != null)
					    m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);			      
					break;
			}
			case 16780034: // sensor state changed
			{				
					// Same bit update as for motion, applied to the sensor mask.
					IPC_NET_STATUS iChannInfo = IPC_NET_STATUS.deserialize(dis, CMDSIZE + iReadBefore);
					long temp = 1 << iChannInfo.chnn;
					if (iChannInfo.status == 1)
			        {
			           setSensorState(getSensorState() | temp);
			        } else {
			        	temp = (temp^0xFFFFFFFFFFFFFFFFL);
			           setSensorState(getSensorState() & temp);
			        }  			
					if (m_iDelegate != null)
					    m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE,this);	      
					break;
			}
			case 16778243: // mail test reply
			{
				// Mail test payloads are copied into a fixed 1024-byte array, which cuts longer
				// ones short; FTP replies below get an array of exactly dataLen.
				byte[] data = new byte[1024];
				System.arraycopy(buffer, CMDSIZE+iReadBefore, data, 0, Math.min(data.length, iCommand.dataLen));
				if (m_iDelegate != null)
					m_iDelegate.MailTestReplied(data);
				break;
			}
			case 16778244: // FTP test reply
			{
				byte[] data = new byte[iCommand.dataLen];
				System.arraycopy(buffer, CMDSIZE+iReadBefore, data, 0, data.length);
				if (m_iDelegate != null)
					m_iDelegate.FTPTestReplied(data);
				break;			
			}
			
			case 16777986: // bad pixel check reply
			{				
			
				// The first four payload bytes hold the check result.
				System.arraycopy(buffer, CMDSIZE+iReadBefore, testbyte, 0, 4);
				badpixelresult = m_util.bytes2int(testbyte);
				if (m_iDelegate != null)
					m_iDelegate.Server_CloseBadPixelCheckProgressDialog(badpixelresult);				
				break;
			}
			
			case 16778501:
			{				
				if (m_iDelegate != null)
					m_iDelegate.FormatSDCardFail();			
				break;
			}
			case 16778502:
			{
				
			    System.arraycopy(buffer, CMDSIZE+iReadBefore, testbyte, 0, 4);
			    int formatpercent = m_util.bytes2int(testbyte);
			    
			    System.out.println("-----------format sdcard percent = "+formatpercent);
			    if (m_iDelegate != null)
			    	m_iDelegate.FormatSDCardReplyPercent(formatpercent);
			    
			    
			    break;
			}
			case 16778503:
			{				
				if (m_iDelegate != null)
					m_iDelegate.PopupSDCardSucc();			
				break;
			}
			case 16778504:
			{				
				if (m_iDelegate != null)
					m_iDelegate.PopupSDCardFail();			
				break;
			}
			case 16779009:
			{
				System.out.println("---pad---ipc--request talk success-------");
				// On talk success, the talk player and recorder are set up here. Capture runs on a
				// new thread, which encodes and sends microphone audio until exitAudioRecorder is
				// called.
				m_bTalkPlaying = true;
				if (m_TalkHandle == null) {
					
					m_TalkHandle = new IPCAudioPlay();						
					m_TalkHandle.initAudioPlay(true);
				}

			// Initialize the media recorder
				
				initAudioRecorder();
			// Open a thread to send the media
				startAudioRecorder();		
				if (m_iDelegate != null)
					m_iDelegate.RequestTalkResult(true);
				break;
			}
			case 16779010:
			{
				System.out.println("---pad--ipc---request talk fail-------");
				m_bTalkPlaying = false;
				if (m_iDelegate != null)
					m_iDelegate.RequestTalkResult(false);
				break;
			}
											
			case 16779779:
			{			
				// Upgrade failures are only logged; upgrade progress below is passed to the
				// delegate.
				System.arraycopy(buffer, CMDSIZE+iReadBefore, testbyte, 0, 4);
				int fail = m_util.bytes2int(testbyte);	
				System.out.println("-----------upgrade fail = "+fail);				
				break;
			}
			
			case 16779780:
			{				
				System.arraycopy(buffer, CMDSIZE+iReadBefore, testbyte, 0, 4);
				int percent = m_util.bytes2int(testbyte);
				System.out.println("-----------upgrade percent = "+percent);
				if (m_iDelegate != null)
					m_iDelegate.setM_iUpgradePercent(percent);
				break;
			}			
        	default:
            	break;           
         }
      }
      catch (IOException e)
      {
         Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
      }
   }
   
   /**
    * Stores the device description from the login success reply, whose struct starts at
    * iReadBefore, and then starts the heartbeat timer. A feature flag counts as true for any
    * non-zero byte.
    */
   private void ParseLoginReplyStruct(DataInputStream dis,int iReadBefore)
   {
	   byte[] buffer = null;
	      try {
	         buffer = new byte[dis.available()];
	         dis.mark(dis.available());
	         dis.read(buffer, 0, buffer.length);
	         dis.reset();
	      }catch (IOException e1) {
	         e1.printStackTrace();
	      }
	      
	      IPC_NET_LOGIN_SUCCESS_REPLY iLoginReply = null;
	      try {
	    	  iLoginReply = IPC_NET_LOGIN_SUCCESS_REPLY.deserialize(buffer, iReadBefore);	  
	      } catch (IOException e) {
	         Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
		  }
	     
	         setServerType(ServerType.ServerType_NewIPC);
	         setVideoChannelCount(1);
	         setAudioChannelCount(1);
	         setSupportAudio(iLoginReply.ucLiveAudioStream!=0?true:false);
	         setSupportTalk(iLoginReply.ucTalkAudioStream!=0?true:false);
	         setPTZEnable(iLoginReply.bSupportPTZ!=0?true:false);
	         try {
				String strEncode = "UTF-8";
				// The device name is set only when a NUL appears after at least one byte, and the
				// text before the first NUL is trimmed. A name with no NUL, or one that starts
				// with a NUL, leaves the stored name unchanged.
				int index = new String(iLoginReply.deviceName,strEncode).indexOf("\0");
				if(index > 0){
					setDeviceName(new String(iLoginReply.deviceName,strEncode).split("\0")[0].trim());
				}
							
				setDeviceID(String.valueOf(iLoginReply.nCustomerID).toString());
				// Each MAC byte becomes two uppercase hex digits, with a leading 0 below 0x10,
				// joined by dashes; bytes 0x0A and 0xFF give 0A-FF.
				String strMac = String.format("%s%X-%s%X-%s%X-%s%X-%s%X-%s%X", ((iLoginReply.MAC[0]&0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[0], ((iLoginReply.MAC[1]&0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[1], ((iLoginReply.MAC[2] & 0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[2], 
											((iLoginReply.MAC[3] & 0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[3], ((iLoginReply.MAC[4]   &0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[4], ((iLoginReply.MAC[5]   &0xFF) >= 0x10 ? "" : "0"),iLoginReply.MAC[5]);
				setDeviceMAC(strMac);
						
				String strSoftWareVer = "";													           
				// The version's hex digits are read in pairs from the right. A non-zero last pair
				// becomes a decimal beta number, each further pair becomes a dotted decimal part,
				// and the one or two leftmost digits become the first part. Hex 1020305 gives
				// .beta5, then .3, then .2, and finally 1.2.3.beta5; a last pair of 00 adds no
				// beta suffix.
				String strSoftVerion = String.format("%X",iLoginReply.softwareVer);
						
				String softVerion = strSoftVerion.substring(strSoftVerion.length() - 2);						
				if (!softVerion.equals("00")) 
				{												
				   //release version also needs to be treated
				   strSoftWareVer = ".beta" + Integer.parseInt(softVerion.trim(), 16);													    
				}
				strSoftVerion = strSoftVerion.substring(0,strSoftVerion.length() - 2);
						
				while (strSoftVerion.length() > 2)
				{	
				   softVerion = strSoftVerion.substring(strSoftVerion.length() - 2);//重新赋 值	   
				   strSoftWareVer = "." + Integer.parseInt(softVerion.trim(), 16)+ strSoftWareVer;
				   strSoftVerion = strSoftVerion.substring(0,strSoftVerion.length() - 2);																	   	
				}
				strSoftWareVer = Integer.parseInt(strSoftVerion.trim(), 16)+ strSoftWareVer;
						
				setDeviceSoftwareVersion(strSoftWareVer);
						
				setDeviceBuildDate(String.valueOf(iLoginReply.buildDate).toString());
			 } catch (UnsupportedEncodingException e) {					
			}
	   
	   // The heartbeat starts only after a successful login.
	   StartHeartTimer();
		
   }
   
   /**
    * Replaces any pending request timer with one that checks, after 500 ms and then every 3000 ms,
    * whether the supported-stream list has arrived. The first run that finds it sends RequestLive
    * with the current channel mask and stream choice, clears m_bFirstTime and cancels itself. The
    * task runs on the timer's own thread and reads the fields at that moment, so later setChannel
    * calls change what it sends.
    */
   void CreateRequestTimer()
   {
      StopRequestTimer();

      m_iRequestTimer = new Timer();

      m_iRequestTask = new TimerTask()
      {
         @Override
         public void run()
         {
            // retry until the supported stream list has arrived
            if (m_iIpcFrameRate != null){
	            RequestLive(m_iCurrentChannels, m_bFirstTime, m_bMainStream);
	            m_bFirstTime = false;
	            StopRequestTimer();
            }
         }
      };

      m_iRequestTimer.schedule(m_iRequestTask, 500, 3000);
   }

   /**
    * Cancels both timer and task and clears the fields; with nothing pending it does nothing.
    */
   void StopRequestTimer()
   {
      if (m_iRequestTimer != null)
      {
         m_iRequestTimer.cancel();
         m_iRequestTimer = null;
      }
      if (m_iRequestTask != null)
      {
         m_iRequestTask.cancel();
         m_iRequestTask = null;
      }
   }

   // for request live video
   boolean m_bFirstTime = true;
   /**
    * Bit mask of requested channels, one bit per channel index.
    */
   private int m_iCurrentChannels = 0;
   boolean m_bMainStream = false;
   Timer m_iRequestTimer = null;
   TimerTask m_iRequestTask = null;
   
   /**
    * Sets or clears the channel's bit: channel 0 is bit 1, and channel 2 is bit 4. A stop is sent
    * at once when the stream list is known. A start, or a stop before the list arrives, goes
    * through CreateRequestTimer, so starts are sent no sooner than 500 ms later. RequestLive sends
    * the stop command only once the mask becomes 0.
    */
   @Override
   public void setChannel(int iChannel, boolean bStopChannel, boolean bMainStream)
   {
      int ch = 1 << iChannel;

      if (!bStopChannel)
      {
         m_bMainStream = bMainStream;
         m_iCurrentChannels |= ch;
      }
      else
         m_iCurrentChannels &= ~ch;

      if (bStopChannel && m_iIpcFrameRate != null){//stream size was got
         RequestLive(m_iCurrentChannels, m_bFirstTime, bMainStream);
      }else
         CreateRequestTimer();
   }

   /**
    * Needs a non-null, non-empty m_iIpcFrameRate; setChannel and the timer check only for non-null
    * before calling. With one entry, that stream is used either way. With two or more, main stream
    * picks the second-to-last entry and sub stream the last, in the order the device listed them.
    * A non-zero iChannel starts the stream and resets the first-frame flags, so the next video
    * reports its size again and the next audio gets a fresh player; 0 stops it.
    */
   public void RequestLive(int iChannel, boolean bFirstTime, boolean bMainStream)
   {
	   System.out.println("Server_NewIPC RequestLive ---------------");

      IPC_NET_REQUEST_STREAM_CTRL iStream = new IPC_NET_REQUEST_STREAM_CTRL();
      iStream.ucStreamType = 0;//video
      if(m_iIpcFrameRate.size() < 2){//no sub-stream mode
    	  iStream.ucStreamIndex = (byte)m_iIpcFrameRate.get(m_iIpcFrameRate.size()-1).dwStreamIndex;
      }else{//with sub-stream mode
	      if (bMainStream){
	    	  iStream.ucStreamIndex = (byte)m_iIpcFrameRate.get(m_iIpcFrameRate.size()-2).dwStreamIndex;
	      }   
	      else{
	    	  iStream.ucStreamIndex = (byte)m_iIpcFrameRate.get(m_iIpcFrameRate.size()-1).dwStreamIndex; 
	      }   
      }
	  
      int iCommand;
      if (iChannel == 0)
         iCommand = 514; // stop stream
      else
      {
         iCommand = 513; // start stream
         m_bFirstVideo = true;
         m_bFirstAudio = true;
      }
      try {
			EncodeSendPacket(iCommand, iStream.serialize(), IPC_NET_REQUEST_STREAM_CTRL.GetStructSize());
		} catch (IOException e) {			  
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());    
		}
   }
   
   /**
    * Always asks for stream index 3, whatever channel is passed. It returns true once the request
    * struct has serialized, which does not show whether it was sent.
    */
   @Override
   public boolean requestIFrame(int iCurrentChannel){
	   boolean bresult = false;
	   IPC_NET_REQUEST_I_FRAME RequestI = new IPC_NET_REQUEST_I_FRAME();
	   RequestI.ucStreamIndex = 3;
	   try {
		    EncodeSendPacket(515, RequestI.serialize(),IPC_NET_REQUEST_I_FRAME.GetStructSize());
		    bresult=true;
		} catch (IOException e) {			  
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());    
		}
	   return bresult; 
   }

   // for request Audio live video
   @Override
   public void RequestAuido(int iChannel)
   {
      // m_bAudioing lets DecodeAudioFrame decode while live audio is on. Stopping also stops and
      // drops the live player before the stop request is sent; starting forces a new player on the
      // next audio frame. Audio always uses stream index 0.
      m_bAudioing = iChannel==0?false:true;
      
      IPC_NET_REQUEST_STREAM_CTRL iStream = new IPC_NET_REQUEST_STREAM_CTRL();
      iStream.ucStreamType = 1;//audio
      iStream.ucStreamIndex = 0; //default
      int iCommand;
      if (iChannel == 0)
      {
         iCommand = 514;
         exitAudioPlayer(true);
      }
      else
      {
         iCommand = 513;
         m_bFirstAudio = true;
      }
      try {
			EncodeSendPacket(iCommand, iStream.serialize(), IPC_NET_REQUEST_STREAM_CTRL.GetStructSize());
		} catch (IOException e) {			  
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());     
		}
   }

   /**
    * Closing stops the talk player and signals the capture loop to end before the close request
    * goes out. m_bTalkPlaying changes before sending, so talk decoding and encoding follow the new
    * state at once. Opening only sends the request; capture starts when ParseCommandPacket sees
    * the success reply.
    */
   @Override
   public void RequestTalk(boolean bOpen) {
	   
	    if (!bOpen)
	    {	    	
	    	 exitAudioPlayer(false);
	    	 exitAudioRecorder();
	    }
	   	   	   
	   m_bTalkPlaying = bOpen;
	   EncodeSendPacket(bOpen ? 1793
	         : 1795, null, 0);
   }


/**
 * Encodes one captured PCM chunk and sends it inside an IPC_FRAME_INFO marked as an audio key
 * frame with the encoded length. The lock covers only the codec call and is released in both
 * branches before any network work. Nothing is sent when talk is off or there is no codec.
 */
@Override
public void RequestSendTalkData(byte[] iBuffer, int iBufferLen)
{
	m_AudioLock.lock();

	// encode audio
   if (m_bTalkPlaying && m_AudioDecode != null) {
	   
	  byte[] AudioIn = new byte[iBufferLen];
      AudioIn = m_AudioDecode.EncodeOneAudio(iBuffer, iBufferLen);//压缩
      int iAudioInLen = m_AudioDecode.GetEncodeAudioLength();
      m_AudioLock.unlock();
      
      IPC_FRAME_INFO iFrameInfo = new IPC_FRAME_INFO();
      iFrameInfo.ucFrameType = 1; //音频
      iFrameInfo.ucKeyFrame = 1;
      iFrameInfo.length = iAudioInLen;

      //make byte array
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);

      try
      {
         dos.write(iFrameInfo.serialize());
         dos.write(AudioIn, 0, iAudioInLen);
         EncodeSendPacket(1794, baos.toByteArray(), baos.size());
         baos.close();
         dos.close();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
   else{
	      m_AudioLock.unlock();
	}
}

/**
 * Returns a new atom holding the decoded audio of iAtom, with its channel and timestamp. It
 * returns null when neither talk nor live audio is on or there is no codec; the codec call holds
 * m_AudioLock.
 */
FrameAtom DecodeAudioFrame(FrameAtom iAtom)
{
   FrameAtom iDecodeAtom;
   m_AudioLock.lock();  
   if ((m_bTalkPlaying||m_bAudioing) && m_AudioDecode != null)
   {
      byte[] AudioOut = m_AudioDecode.DecodeOneAudio(iAtom.m_iFrameBuffer, iAtom.m_iFrameLen);//解码
      int iAudioOutLen = m_AudioDecode.GetDecodeAudioLength();
      m_AudioLock.unlock();
      
      iDecodeAtom = new FrameAtom(iAtom.m_iFrameChannel, iAudioOutLen, iAtom.m_lFrameTimeStamp);
      System.arraycopy(AudioOut, 0, iDecodeAtom.m_iFrameBuffer, 0, iDecodeAtom.m_iFrameLen);
   }
   else
   {
      m_AudioLock.unlock();  
      iDecodeAtom = null;
   }
   return iDecodeAtom;
}

/**
 * Sets up microphone capture at 8 kHz, mono, 16-bit PCM. The minimum buffer is rounded up to a
 * multiple of 640 bytes, the chunk size the capture loop reads (320 samples, 40 ms at this rate);
 * a minimum of 1792 becomes 1792 + 128 = 1920.
 */
void initAudioRecorder() {
	// 8kHz采样
	int iRecordRate = 8000;

	// 取得录音需要的缓冲区
	m_iBufferSize = AudioRecord.getMinBufferSize(iRecordRate,
			channelConfiguration, audioEncoding);
	
	if (m_iBufferSize % 640 != 0) {
		m_iBufferSize += 640 - m_iBufferSize % 640;
	}

	m_AudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
		iRecordRate, channelConfiguration, audioEncoding,
		m_iBufferSize);

}

// Open the recording thread
void startAudioRecorder() {
	// Each call starts a new capture thread; its loop ends when m_bAudioRecording is cleared.
	Thread thread = new Thread(new Runnable() {

		@Override
		public void run() {
			startRealAudioRecorder();
		}
	}, "Audio Capture Thread");
	thread.start();
}

// Runs on the capture thread
void startRealAudioRecorder() {
	// Start recording
	if (m_AudioRecord != null) {
		// Without a recorder from initAudioRecorder, the thread exits at once and
		// m_bAudioRecording is left unchanged.
		m_AudioRecord.startRecording();
	} else {
		return;
	}
	m_bAudioRecording = true;
	tempByte = new byte[MAX_VOICE_SIZE];

	short[] audioData = new short[m_iBufferSize];

	// Start recording until user stop it
	while (m_bAudioRecording) {
		int bufferReadResult = 0;
		try {
			// Audio is read and sent only once login has set the server type; until then the loop
			// keeps polling without reading.
			if (getServerType() == ServerType.ServerType_NewIPC) {

				bufferReadResult = m_AudioRecord.read(tempByte, 0, 640);//将录制的音频数据读取到缓冲tempByte中，返回值为读取到的byte的数量:640 
				// A negative result is an AudioRecord error code and ends capture.
				if (bufferReadResult < 0)
				{
					break;
				}
								
				 RequestSendTalkData(tempByte, bufferReadResult);	//向网络发送语音数据	

			}

		} catch (Exception ee) {
			System.out.println(ee.toString());
			return;
		}

	}
	
	// After the loop the recorder is stopped and dropped, so the next talk session needs
	// initAudioRecorder again, which the talk success reply calls.
	if (m_AudioRecord != null) {
		m_AudioRecord.stop();
		m_AudioRecord = null;
		audioData = null;
	}
}

/**
 * Packs iLen samples into 2*iLen bytes; the sample 0x1234 becomes 0x34, then 0x12.
 */
byte[] changeShortToByte(short[] data, int iLen) {
	byte[] audio = new byte[iLen * 2];
	for (int i = 0; i < iLen; i++) {
		// 保存为低字节在前，高字节在后
		audio[i * 2] = (byte) (data[i] & 0xFF);
		audio[i * 2 + 1] = (byte) ((data[i] >> 8) & 0xFF);
	}
	return audio;
}

/**
 * true stops the live audio player and false stops the talk player. The handle is cleared so the
 * next start creates a new one.
 */
void exitAudioPlayer(boolean bAudio) {
	if (bAudio) {
		if (m_AudioHandle != null) {
			m_AudioHandle.stopAudioPlay();
			m_AudioHandle = null;
		}
	} else {
		if (m_TalkHandle != null) {
			m_TalkHandle.stopAudioPlay();
			m_TalkHandle = null;
		}
	}
}

/**
 * Only signals the capture thread; that thread stops the recorder when its loop next checks the
 * flag.
 */
void exitAudioRecorder() {
	m_bAudioRecording = false;
}


   /**
    * Commands 16, 22 and 23 are sent with cmdType 2, 4 and 5 and the point index as cmdPara. Any
    * other command is sent with cmdType 0 and the command itself as cmdPara. iChannel is not part
    * of the request.
    */
   @Override
   public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed)
   {
      IPC_NET_PTZ_CTRL m_ptz = new IPC_NET_PTZ_CTRL();
      m_ptz.cmdPara = iCommand;
      m_ptz.speed = iSpeed;
      int m_iTempCommandType = 0;
      if (iCommand == 16)
      {
         m_iTempCommandType = 2;
         m_ptz.cmdPara = iPointIndex;
      }
      else  if (iCommand == 22)
      {
         m_iTempCommandType = 4;
         m_ptz.cmdPara = iPointIndex;
      }
      else if (iCommand == 23)
      {
         m_iTempCommandType = 5;
         m_ptz.cmdPara = iPointIndex;
      }
      m_ptz.cmdType = m_iTempCommandType;
      int cmd = 0x602; //REQUEST_PTZ_CTRL
      try {
    		EncodeSendPacket(cmd, m_ptz.serialize(), IPC_NET_PTZ_CTRL.GetStructSize());
		} catch (IOException e) {   
			Log.v(e.getStackTrace()[0].getMethodName(), e.toString());    
		}
   }
   
   /**
    * Asks for configure items by sending one item head per ID, with length, count and sub-length
    * set to zero, back to back as the payload; a null or empty list sends nothing. IDs are cast to
    * short, so only their low 16 bits are sent. The reply is handled by the configure-data case in
    * ParseCommandPacket.
    */
   @Override
   public void RequestConfigureItemParams(ArrayList<Integer> confgureItemArray, boolean default1) {    
    if (confgureItemArray == null) {return;}
    int iCount = confgureItemArray.size();
    if (iCount == 0) {return;}
       
    //make byte array
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    try
    {    
    	NCFG_ITEM_HEAD pItemHeader = new NCFG_ITEM_HEAD();	    
	    for (int i = 0; i < iCount; i++) {
	        int pID = confgureItemArray.get(i);

	        pItemHeader.itemID = (short)pID;
	        pItemHeader.len = 0;
	        pItemHeader.num = 0;
	        pItemHeader.subLen = 0;
	        
	        dos.write(pItemHeader.serialize());
	    }
	    
	    int iCommandID = 1031; 
        EncodeSendPacket(iCommandID, baos.toByteArray(), baos.size());
        System.out.println("----------33333333333333-------------");
        baos.close();
        dos.close();
         
    }
    catch (IOException e)
    {
       Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
    }
   }
   
   /**
    * Entering and leaving configure mode carry no payload; the result of entering comes back
    * through ParseCommandPacket.
    */
   @Override
   public void RequestEnterConfigure(){
	   EncodeSendPacket(1029, null, 0);
	}
   
   @Override
   public void RequestLeaveConfigure(){
	   EncodeSendPacket(1030, null, 0);
	}	
	
	/**
	 * dataBuffer is sent unchanged as the command payload.
	 */
	@Override
	public void RequestSaveConfigureItemParams(byte[] dataBuffer, int dataLen){
		EncodeSendPacket(1032, dataBuffer, dataLen);
	}
	
	@Override
	public void RequestNTPImmediately(){
		EncodeSendPacket(523, null, 0);
	}
	
	@Override
	public void RequestBadPixelCheck(){
		EncodeSendPacket(781, null, 0);
	}
	
	/**
	 * Sends any command ID with the given payload; the cancel variant below sends the ID with no
	 * payload.
	 */
	@Override
	public void RequestAttributeSet(int cmd, byte[] dataBuffer, int dataLen){
		EncodeSendPacket(cmd, dataBuffer, dataLen);
	}
	
	@Override
	public void RequestAttributeSetCancel(int cmd){	
		EncodeSendPacket(cmd, null, 0);		
	}	
	
    /**
     * The reply is laid out as an NCFG_BLOCK_HEAD, then ItemNum item heads, then the items' data
     * back to back. pRealData receives the data section, sized iDataLen minus the block head and
     * all item heads; with 2 items that is iDataLen - blockHead - 2*itemHead. Each item head is
     * read in turn, and its item gets pRealData from offset 0 with its own len. After each item,
     * pRealData is passed to le_byteArray2Array with that len before the next item. An ItemNum of
     * 0 or less does nothing.
     */
    public void Server_QueryConfigureParams(byte[] pDataBuffer, int iDataLen)
    {
        int iPosition = 0;

        NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
        if (pBlockHead.ItemNum > 0){
        	iPosition += NCFG_BLOCK_HEAD.GetSize();
        	/***********将数据验证分开*****************/        	     	
        	byte[] pRealData = new byte[iDataLen - iPosition - pBlockHead.ItemNum*NCFG_ITEM_HEAD.GetSize()];
        	ServerTool.le_byteArray2Array(pDataBuffer, pRealData,pBlockHead.ItemNum*NCFG_ITEM_HEAD.GetSize()+iPosition);//换位置    	
        	for (int i = 0; i < pBlockHead.ItemNum; i++ ){
                NCFG_ITEM_HEAD pItemHead = NCFG_ITEM_HEAD.deserialize(pDataBuffer, iPosition);
                OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len, pItemHead.num);
                ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
                iPosition += NCFG_ITEM_HEAD.GetSize();
        	}
        }
    }
    
    /**
     * Only item 3646 is handled. The data is split into iLength / struct-size records, so trailing
     * bytes too short for a record are ignored. A fresh list replaces m_iIpcFrameRate and keeps
     * the first record for each stream index, in device order; once set, it lets RequestLive go
     * out. A record that fails to decode ends parsing and leaves the list with the records read
     * before it.
     */
    private void OnConfigureCommand(short iConfigureItem, byte[] pData, int iLength, int iItemNum)
    {
        switch (iConfigureItem) {
            case 3646: // supported frame rates per stream
       
				int iCount = iLength / IPC_NCFG_INFO_SUPPORT_FRAME_RATE.GetStructSize();
                m_iIpcFrameRate = new ArrayList<IPC_NCFG_INFO_SUPPORT_FRAME_RATE>();
                for (int i = 0; i < iCount; i++) 
                {
                	try {
	                	IPC_NCFG_INFO_SUPPORT_FRAME_RATE iIpcFrameRate = 
	                		IPC_NCFG_INFO_SUPPORT_FRAME_RATE.deserialize(pData, IPC_NCFG_INFO_SUPPORT_FRAME_RATE.GetStructSize()*i);
	                	boolean bExist = false;
	                	for (int j = 0; j < m_iIpcFrameRate.size(); j++) {
	                		if (m_iIpcFrameRate.get(j).dwStreamIndex == iIpcFrameRate.dwStreamIndex)
	                			bExist = true;
						}
	                	if (!bExist)
	                		m_iIpcFrameRate.add(iIpcFrameRate);
                	}  catch (IOException e) {
                		e.printStackTrace();
                		return;
                		}
                }
                break;

            default:
                break;
        }
    }
}
