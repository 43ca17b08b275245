/*
 * Frames and parses packets for a device protocol over one command socket and one data socket per
 * channel. Incoming bytes sit in ring buffers owned by SocketEngine; onReceiveCmdPackage and
 * onReceiveDataPackage check whether a whole header-plus-payload packet is present, copy wrapped
 * packets into a straight buffer, dispatch to OnCommand or OnDataCommand, and only then move the
 * read index. Command packets write device state into GlobalUnit and report through m_Notify,
 * while data packets feed video to addFrame and audio to playPCM. Outgoing requests find or open a
 * per-channel data connection in m_SokectList, keyed by a 0-based player index.
 */
package com.beldevo.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ServerNewCard extends ServerBase
{
	/**
	 * Set true by onReceiveCmdPackage once the first 64 command-stream bytes have been skipped;
	 * until then no command packet is parsed.
	 */
	boolean iCheckViesion = false;

	/**
	 * Computed once per instance; every completeness check below compares available bytes against
	 * this plus the header's len field.
	 */
	int		PACKHEADSIZE  = NewCard_PackDataHeader.GetStructSize();

	/**
	 * Shared byte-order and int-to-bytes helper used when building outgoing packets.
	 */
	MyUtil  m_util = new MyUtil();
	public ServerNewCard(ServerInterface iNotify)
	{
		// m_Notify is inherited and may be null, so every notification below checks it first.
		m_Notify = iNotify;
	}

	@Override
	public void isConnectOk()
	{
		System.out.println("Connect to server succeed");

		// Credentials are read from GlobalUnit at connect time; authentication sends the socket ID
		// before the login packet.
		authentication(GlobalUnit.m_strUserName, GlobalUnit.m_strPassword);
	}

	@Override
	public	boolean  onReceiveCmdPackage(SocketEngine  m_SocketData)
	{
		if (m_SocketData.m_CmdBufferReadIndex == m_SocketData.m_CmdBufferWriteIndex)	//没新数据
		{
			return false;
		}
		else if (m_SocketData.m_CmdBufferReadIndex < m_SocketData.m_CmdBufferWriteIndex)
		{
			// the first 64 bytes received are skipped once before packets are parsed
			if (iCheckViesion == false && m_SocketData.m_CmdBufferWriteIndex < 64)
			{
				// The write index counts from the start of the buffer, so fewer than 64 bytes
				// written means the skip cannot happen yet.
				return false;
			}
			else if (iCheckViesion == false && m_SocketData.m_CmdBufferWriteIndex >= 64)
			{
				m_SocketData.m_CmdBufferReadIndex += 64;
				iCheckViesion = true;

				// Returning true without parsing lets the caller loop again and parse the first
				// real packet from the new read index.
				return true;
			}
			else if (m_SocketData.m_CmdBufferWriteIndex - m_SocketData.m_CmdBufferReadIndex > PACKHEADSIZE)
			{
				try
				{
					NewCard_PackDataHeader m_head;
					m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex);

					if (( m_SocketData.m_CmdBufferWriteIndex - m_SocketData.m_CmdBufferReadIndex) >= (PACKHEADSIZE + m_head.len))
					{
						// OnCommand re-reads the header from the current read index, so the index
						// must be advanced only after it returns.
						OnCommand(m_SocketData, false);

						m_SocketData.m_CmdBufferReadIndex += (PACKHEADSIZE + m_head.len);
					
						return true;
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return true;
				}
			}
		}
		else
		{
			// Write index behind read index means the data wraps the 20000-byte ring. Example:
			// read 19990, write 30 gives 10 + 30 = 40 bytes available.
			int iLen = 2*10000 - m_SocketData.m_CmdBufferReadIndex + m_SocketData.m_CmdBufferWriteIndex;

			if (iLen > PACKHEADSIZE)
			{
				// Both segments are copied end to end into m_Cmdbuf1 so the packet can be parsed
				// from offset 0; with read 19990 and write 30, bytes 19990..19999 land at 0..9 and
				// bytes 0..29 at 10..39.
				System.arraycopy(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex, m_SocketData.m_Cmdbuf1, 0, 2 * 10000 - m_SocketData.m_CmdBufferReadIndex);
				System.arraycopy(m_SocketData.m_Cmdbuf3, 0, m_SocketData.m_Cmdbuf1, 2 * 10000 - m_SocketData.m_CmdBufferReadIndex, m_SocketData.m_CmdBufferWriteIndex);

				try
				{
					NewCard_PackDataHeader m_head;
					m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Cmdbuf1, 0);

					if (iLen >= (PACKHEADSIZE + m_head.len))
					{
						OnCommand(m_SocketData, true);

						m_SocketData.m_CmdBufferReadIndex += (PACKHEADSIZE + m_head.len);
						// Wraps the read index back into the ring. Example: read 19990 plus a
						// 40-byte packet gives 20030, which becomes 30.
						if (m_SocketData.m_CmdBufferReadIndex > 2 * 10000)
						{
							m_SocketData.m_CmdBufferReadIndex = m_SocketData.m_CmdBufferReadIndex - 2 * 10000;
						}

						return true;
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	@Override
	public boolean onReceiveDataPackage(SocketEngine m_SocketData)
	{
		// Same scheme as the command ring, but with no 64-byte skip at the start.
		if (m_SocketData.m_DataBufferReadIndex == m_SocketData.m_DataBufferWriteIndex) // 没新数据
		{
			return false;
		}
		else if ( m_SocketData.m_DataBufferReadIndex < m_SocketData.m_DataBufferWriteIndex )
		{
			if (m_SocketData.m_DataBufferWriteIndex - m_SocketData.m_DataBufferReadIndex > PACKHEADSIZE)
			{
				try
				{
					NewCard_PackDataHeader m_head;

					m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex);
					if ((m_SocketData.m_DataBufferWriteIndex - m_SocketData.m_DataBufferReadIndex) >= (PACKHEADSIZE + m_head.len))
					{
						OnDataCommand( m_SocketData, false);
						m_SocketData.m_DataBufferReadIndex += (PACKHEADSIZE + m_head.len);

						return true;
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return true;
				}
			}
		}
		else
		{
			// The data ring holds 100000 bytes; a wrapped packet is straightened into
			// m_OneFrameDate before parsing.
			int iLen = 10*10000 - m_SocketData.m_DataBufferReadIndex + m_SocketData.m_DataBufferWriteIndex;

			if (iLen > PACKHEADSIZE)
			{
				System.arraycopy( m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex, m_SocketData.m_OneFrameDate, 0, 10 * 10000 - m_SocketData.m_DataBufferReadIndex);
				System.arraycopy( m_SocketData.m_Databuf3, 0, m_SocketData.m_OneFrameDate, 10 * 10000 - m_SocketData.m_DataBufferReadIndex, m_SocketData.m_DataBufferWriteIndex);

				try
				{
					NewCard_PackDataHeader m_head;
					m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_OneFrameDate, 0);

					if (iLen >= (PACKHEADSIZE + m_head.len))
					{
						OnDataCommand( m_SocketData, true);

						m_SocketData.m_DataBufferReadIndex += (PACKHEADSIZE + m_head.len);
						if (m_SocketData.m_DataBufferReadIndex > 10 * 10000)
						{
							m_SocketData.m_DataBufferReadIndex = m_SocketData.m_DataBufferReadIndex - 10 * 10000;
						}

						return true;
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return false;
	}

	/**
	 * bLarge selects the straightened copy in m_Cmdbuf1 at offset 0 instead of the ring at the
	 * read index. Payloads here start one byte past the header, matching the spacer byte that
	 * login places after its own header. Command codes not listed in the switch are ignored.
	 */
	void OnCommand(SocketEngine  m_SocketData, boolean bLarge) throws IOException
	{
		NewCard_PackDataHeader m_head;

		try
		{
			if (bLarge == false)
			{
				m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex);
			}
			else
			{
				m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Cmdbuf1, 0);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		switch (m_head.cmd)
		{
		// doLoginInformation fills GlobalUnit before listeners are told of success with code 0;
		// failure reports 1, and each state update reports 2.
		case 48:
		{
			System.out.println("login Succeed!");

			doLoginInformation(m_SocketData, bLarge);

			if (m_Notify != null)
			{
				m_Notify.onInformation(0);	//登录成功
			}

			return;
		}
		case 58:
		{
			System.out.println("login failed");

			if (m_Notify != null)
			{
				m_Notify.onInformation(1);	//登录失败
			}

			return;
		}
		case 5064:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				// The state body starts one byte after the header, skipping the spacer byte.
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iVideoLoss = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}
		case 5065:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iSwitch = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}
			
		// Both codes share one handler and update the same GlobalUnit field.
		case 5066:
		case 5079:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iMontion = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}

		case 5067:
		case 5080:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iSensor = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}

		case 5069:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iManualRec = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}

		case 5070:
		{
			CARDSTATE m_state;

			if (bLarge == false)
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + PACKHEADSIZE + 1);
			}
			else
			{
				m_state = CARDSTATE.deserialize(m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}

			GlobalUnit.iScheduleRec = m_state.iState;

			if (m_Notify != null)
			{
				m_Notify.onInformation(2);
			}
			break;
		}
		}
	}

	/**
	 * Same bLarge buffer selection as OnCommand, but data payloads begin right after the header
	 * with no spacer byte. Codes other than 1 to 5 are ignored.
	 */
	void OnDataCommand( SocketEngine  m_SocketData, boolean bLarge)
	{
		NewCard_PackDataHeader m_head;

		try
		{
			if (bLarge == false)
			{
				m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex);
			}
			else
			{
				m_head = NewCard_PackDataHeader.deserialize(m_SocketData.m_OneFrameDate, 0);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		switch (m_head.cmd)
		{
			// Codes 1 and 2 take the same path; the last addFrame argument is true only for code
			// 1.
			case 1:
			case 2://数据视频流
			{
				System.out.println("P Frame");
				if ( bLarge == false )
				{
					// Copies exactly len payload bytes into m_FrameData, starting at its
					// beginning.
					System.arraycopy( m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex + PACKHEADSIZE, m_SocketData.m_FrameData, 0, m_head.len);
				}
				else
				{
					System.arraycopy( m_SocketData.m_OneFrameDate, PACKHEADSIZE, m_SocketData.m_FrameData, 0, m_head.len);
				}
				m_SocketData.m_RecvFramLen =  m_head.len;

				// the last 8 bytes of the frame hold its timestamp
				byte[] timestamp = new byte[8];

				// timestamp[i] is taken from frame[len - 8 + i], keeping byte order; for len 1000,
				// bytes 992..999 fill timestamp[0..7].
				for (int iIndex = 7; iIndex >= 0; iIndex--)
				{
					timestamp[iIndex] = m_SocketData.m_FrameData[m_SocketData.m_RecvFramLen - 1 +iIndex -7];
				}
				MyUtil  m_util = new MyUtil();
				long	llTimeStamp = m_util.byte2long(timestamp);
				// Adding one turns the 0-based player index back into the 1-based channel number;
				// the length passed still includes the 8 timestamp bytes.
				addFrame(m_SocketData.getPlayerIndex() + 1, m_SocketData.m_FrameData, m_SocketData.m_RecvFramLen, llTimeStamp, ((m_head.cmd == 1) ? true : false));
				// Resets the received length and the inherited iFirstFrame flag after each frame
				// is handed on.
				removeAllPackdata( m_SocketData);

				break;
			}
			case 3: //音视频帧头
			{
				System.out.println("Frame Header");
				BITMAPINFOHEADER m_bitmap = null;
				try
				{
					if( bLarge == false )
					{
						 m_bitmap = BITMAPINFOHEADER.deserialize( m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex + PACKHEADSIZE);
					}
					else
					{
						m_bitmap = BITMAPINFOHEADER.deserialize( m_SocketData.m_OneFrameDate, PACKHEADSIZE);
					}
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}

				// Width and height are halved independently when they are above 352 and 288;
				// 704x576 becomes 352x288, and 1280x720 becomes 640x360.
				if (m_bitmap.biWidth > 352)
				{
					m_bitmap.biWidth /= 2;
				}
				if (m_bitmap.biHeight > 288)
				{
					m_bitmap.biHeight /= 2;
				}

				System.out.println("Video width" + m_bitmap.biWidth + "Video Height " + m_bitmap.biHeight);
				// GlobalUnit is updated before the listener is notified, so onVideoDataFormatHead
				// sees the new size.
				GlobalUnit.m_iVideoWidth = m_bitmap.biWidth;
				GlobalUnit.m_iVideoHeight = m_bitmap.biHeight;

				if (m_Notify != null)
				{
					 m_Notify.onVideoDataFormatHead( m_SocketData.getPlayerIndex() + 1 );
				}
				break;
			}
			case 4:	//音频数据帧
			{
				System.out.println("Audio Frame--"+m_head.len);
				// The last 8 bytes of the payload are not played. Example: len 328 passes 320
				// bytes to playPCM.
				int iSize = m_head.len - 8;
				if ( bLarge == false )
				{
					System.arraycopy( m_SocketData.m_Databuf3, m_SocketData.m_DataBufferReadIndex + PACKHEADSIZE, m_SocketData.m_AudioDate, 0, iSize);
				}
				else 
				{
					System.arraycopy( m_SocketData.m_OneFrameDate, PACKHEADSIZE, m_SocketData.m_AudioDate, 0, iSize );
				}
				playPCM( m_SocketData.m_AudioDate, iSize );
					
				break;
			}
			case 5: //音频帧头
			{
				System.out.println("Audio Header");
				break;
			}
		}
	}
	
	/**
	 * Decodes the login body one byte past the header and copies its fields into GlobalUnit. Audio
	 * counts as supported for any audioCH above 0, talk only when bHaveTwowayAduio is exactly 1.
	 * Record support, device ID and device name are set to fixed values. softwareVer is shown in
	 * uppercase hex, so 4660 becomes "1234".
	 */
	void doLoginInformation(SocketEngine  m_SocketData, boolean bLarge)
	{
		NewCard_LoginInfor m_Info = new NewCard_LoginInfor();

		try
		{
			if (bLarge == false)
			{
				m_Info = m_Info.deserialize( m_SocketData.m_Cmdbuf3, m_SocketData.m_CmdBufferReadIndex + 1 + PACKHEADSIZE);
			}
			else
			{
				m_Info = m_Info.deserialize( m_SocketData.m_Cmdbuf1, 0 + PACKHEADSIZE + 1);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		
		GlobalUnit.m_bSupportRecordState = true;

		GlobalUnit.m_bSupportAudioState = (m_Info.audioCH > 0) ? true : false;
		GlobalUnit.m_bSupportTalkState = ( m_Info.bHaveTwowayAduio == 1) ? true : false;

		GlobalUnit.m_iTotalChannelCount = m_Info.videoInputNum;

		GlobalUnit.m_iSoftVersion = String.format("%X", m_Info.softwareVer);
		GlobalUnit.m_iDeviceID = 0;

		GlobalUnit.m_iSoftBuildDate = Integer.toString(m_Info.buildDate);
		GlobalUnit.m_strDeviceName = "PCDVR";
		GlobalUnit.m_strMac = GlobalUnit.bytes2HexString( m_Info.DeviceMAC );
	}

	/**
	 * Clears per-frame state so the next video packet starts a new frame.
	 */
	void removeAllPackdata(SocketEngine  m_SocketData)
	{
		m_SocketData.m_RecvFramLen = 0;

		iFirstFrame = true;
	}

	/**
	 * Returns true whether or not either send went through.
	 */
	public boolean authentication(String strUserName, String strPassword)
	{
		sendCmdSocketID();
		login( strUserName, strPassword);
		return true;
	}

	/**
	 * Header len is the user struct size plus one for the space byte placed between header and
	 * body. ISO-8859-1 turns each char into exactly one byte, so length() equals the byte count.
	 * Each name is copied and NUL-terminated, which needs arrays of at least length + 1 bytes, or
	 * an ArrayIndexOutOfBoundsException is thrown. connectType is fixed at 3.
	 */
	private void login(String strUserName, String strPassword)
	{
		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();
		NewCard_UserInfor m_user = new NewCard_UserInfor();

		m_head.len = NewCard_UserInfor.GetStructSize() + 1;
		m_head.cmd = 48;

		byte[] m_temp;
		try
		{
			m_temp = strUserName.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
			return;
		}

		for (int iIndex = 0; iIndex < strUserName.length(); iIndex++)
		{
			m_user.username[iIndex] = m_temp[iIndex];
		}
		m_user.username[strUserName.length()] = 0;

		try
		{
			m_temp = strPassword.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
			return;
		}

		for (int iIndex = 0; iIndex < strPassword.length(); iIndex++)
		{
			m_user.userpassword[iIndex] = m_temp[iIndex];
		}

		m_user.userpassword[strPassword.length()] = 0;

		m_user.connectType = 3;

		byte[] bUserInfo;
		byte[] bHead;
		try
		{
			bUserInfo = m_user.serialize();
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			System.out.println("Serialize error");
			return;
		}

		
		String strMessage;
		try
		{
			// ISO-8859-1 decodes each byte to exactly one char, so the string holds header, one
			// space byte, then body with one char per byte.
			strMessage = (new String(bHead, "ISO-8859-1")) + (new String(" ")) + (new String(bUserInfo, "ISO-8859-1"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		sendMessage(strMessage);
	}

	/**
	 * Sends header cmd 0, len 5, then a zero byte left from the fresh buffer, then the 4-byte ID
	 * at iLen + 1, iLen + 5 bytes in all. sendDataSocketID differs: len 4 with the ID directly at
	 * iLen.
	 */
	private void sendCmdSocketID()
	{
		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();

		m_head.cmd = 0;
		m_head.len = 5;

		byte[] bHead;
		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		byte[] m_SendBuf = new byte[160];
		int iLen = bHead.length;
		
		System.arraycopy(bHead, 0, m_SendBuf, 0, iLen);

		int id = 60;

		id = m_util.ntohl(id);


		byte[] int2byte = m_util.int2bytes(id);

		// The gap at iLen stays zero because new byte arrays are zero-filled.
		System.arraycopy(int2byte, 0, m_SendBuf, iLen + 1, 4);


		String strMessage;
		try
		{
			strMessage = new String(m_SendBuf, 0, iLen + 5,"ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		// 发送数据
		sendMessage(strMessage);
	}

	
	void sendDataSocketID(SocketEngine  m_SocketData)
	{
		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();
	
		m_head.cmd = 0;
		m_head.len = 4;

		byte[] bHead;
		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		byte[] m_SendBuf = new byte[160];
		int iLen = bHead.length;
		
		System.arraycopy(bHead, 0, m_SendBuf, 0, iLen);

		int id = 60;

		id = m_util.ntohl(id);
		byte[] int2byte = m_util.int2bytes(id);

		// No spacer byte here; the ID follows the header directly.
		System.arraycopy(int2byte, 0, m_SendBuf, iLen , 4);


		String strMessage;
		try
		{
			strMessage = new String(m_SendBuf, 0, iLen+4, "ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		// 发送数据
		if( m_SocketData == null )
		{
			return;
		}
		// With a null engine the prepared message is dropped and nothing is sent.
		m_SocketData.sendMessage(strMessage);
	}

	/**
	 * iChannel is 1-based and becomes a 0-based player index. When stopping, the index is set to
	 * -1 before removal and close, so getSocketEngine can no longer return this engine.
	 */
	@Override
	public void setChannel(int iChannel, boolean bFirstTime, boolean bStopChannel)
	{
		if (bStopChannel == false )
		{
			requestLive(iChannel - 1, bFirstTime);
		}
		else//destroy channel
		{
			SocketEngine iPlaySocket = getSocketEngine(iChannel - 1);
			if (iPlaySocket != null)
			{
				iPlaySocket.setPlayerIndex( -1 );
				m_SokectList.remove( iPlaySocket );
				iPlaySocket.closeSocketConnection();
			}
		}
	}

	/**
	 * iChannel is already 0-based. If no engine exists, createDataConnection opens one, registers
	 * it and sends its ID, then the player index is set. The live request uses cmd 39 with
	 * imageType 3 and connettype 1, and is sent as header plus body with no spacer byte.
	 */
	@Override
	public void requestLive( int iChannel, boolean bFirstTime )
	{
		SocketEngine iPlaySocket = getSocketEngine(iChannel);
		if( iPlaySocket == null )
		{
			iPlaySocket = createDataConnection( GlobalUnit.m_strServerAddress, GlobalUnit.m_iServerDataPort );
			iPlaySocket.setPlayerIndex(iChannel);
		}

		NewCard_avCheackInfor m_Quest = new NewCard_avCheackInfor();
		m_Quest.imageType = 3;
		m_Quest.chn = (byte) iChannel;
		m_Quest.connettype = 1;

		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();

		m_head.cmd = 39;
		m_head.len = NewCard_avCheackInfor.GetStructSize();

		byte[] bLive;
		try
		{
			bLive = m_Quest.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		byte[] bHead;
		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		String strMessage;
		try
		{
			strMessage = (new String(bHead, "ISO-8859-1")) + (new String(bLive, "ISO-8859-1"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		if( iPlaySocket == null )
		{
			   return;
		}
		
		iPlaySocket.sendMessage(strMessage);
	}

	/**
	 * Sends cmd 5090 on the channel's data socket with the 0-based channel in reserve and a 4-byte
	 * state of 1 to open or 0 to close. The local audio player is started or stopped whatever the
	 * send result.
	 */
	@Override
	public void sendAudioCommand(int iCurChannel, boolean bOpenAudio)
	{
		SocketEngine iPlaySocket = getSocketEngine(iCurChannel - 1);
		if (iPlaySocket == null)
		{
			iPlaySocket = createDataConnection( GlobalUnit.m_strServerAddress, GlobalUnit.m_iServerDataPort );
			iPlaySocket.setPlayerIndex(iCurChannel-1);
		}

		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();

		m_head.cmd = 5090;

		int iState = 0;

		m_head.len = 4;
		m_head.reserve = iCurChannel - 1;

		byte[] bHead;


		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		byte[] m_SendBuf = new byte[160];
		int iLen = bHead.length;
		
		System.arraycopy(bHead, 0, m_SendBuf, 0, iLen);


		if (bOpenAudio == true)
		{
			iState = 1;
		}
		else
		{
			iState = 0;
		}

		iState = m_util.ntohl(iState);

		byte[] int2byte = m_util.int2bytes(iState);

		System.arraycopy(int2byte, 0, m_SendBuf, iLen, 4);


		String strMessage;

		try
		{
			strMessage = new String(m_SendBuf, 0, iLen + 4, "ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		if( iPlaySocket != null )
		{
			iPlaySocket.sendMessage(strMessage);
		}

		if (bOpenAudio == true)
		{
			initAudioPlayer(false);
		}
		else
		{
			existAudioPlayer();
		}
	}

	/**
	 * Sends cmd 5075 with value 1 and the 0-based channel in reserve. It returns the sendMessage
	 * result, or false if building the packet fails.
	 */
	@Override
	public boolean requestIFrame(int iCurChannel)
	{
		SocketEngine iPlaySocket = getSocketEngine(iCurChannel-1);
		if( iPlaySocket == null )
		{
			iPlaySocket = createDataConnection( GlobalUnit.m_strServerAddress, GlobalUnit.m_iServerDataPort );
			iPlaySocket.setPlayerIndex(iCurChannel-1);
		}

		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();

		m_head.cmd = 5075;

		m_head.len = 4;
		m_head.reserve = iCurChannel - 1;


		byte[] bHead;

		
		int iLen;
		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}

		byte[] m_SendBuf = new byte[160];
		iLen = bHead.length;
		
		System.arraycopy(bHead, 0, m_SendBuf, 0, iLen);

		int iState = 1;

		iState = m_util.ntohl(iState);

		byte[] int2byte = m_util.int2bytes(iState);

		System.arraycopy(int2byte, 0, m_SendBuf, iLen, 4);


		String strMessage;
		try
		{
			strMessage = new String(m_SendBuf, 0, iLen + 4,"ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return false;
		}
		if( iPlaySocket == null )
		{
			return true;
		}
		boolean iBlnSend = iPlaySocket.sendMessage(strMessage);

		return iBlnSend;
	}


	/**
	 * Sent on the command connection. Preset (control 2) and cruise (control 4) move the original
	 * command into the control value and replace the command with 128 or 512. Otherwise, with
	 * control 0 and a command above 4, 11 and 12 are swapped and then 4 is subtracted: 11 becomes
	 * 8, 12 becomes 7, 5 becomes 1.
	 */
	@Override
	public void  sendPtzCommand( int iCommandType, int iControlType, int iCurChannel ,int  ptzSpeed )
	{
		NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();

		m_head.cmd = 5071;

		m_head.len = NewCard_PTZCMD.GetStructSize() + 1;
		m_head.reserve = iCurChannel - 1;

		if (iControlType == 2)	//ptz preset
		{
			iControlType = iCommandType;
			iCommandType = 128;
		}
		else if (iControlType == 4)	//ptz curise
		{
			iControlType = iCommandType;
			iCommandType = 512;
		}
		else
		{
			if ((iCommandType > 4) && iControlType == 0)	//ptz speed
			{
				if (iCommandType == 11)
				{
					iCommandType = 12;
				}
				else if (iCommandType == 12)
				{
					iCommandType = 11;
				}

				iCommandType -= 4;
			}
		}

		byte[] bHead;

		try
		{
			bHead = m_head.serialize();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		byte[] m_SendBuf = new byte[160];
		int iLen = bHead.length;
		
		System.arraycopy(bHead, 0, m_SendBuf, 0, iLen);

		// Body layout: one channel byte, then three 2-byte fields at iLen + 1, + 3 and + 5, iLen +
		// 7 bytes in all.
		m_SendBuf[iLen] = (byte) (iCurChannel - 1);

		byte[] int2byte = m_util.int2bytes(m_util.ntohl(iCurChannel-1));
		// Only the first 2 of the 4 converted bytes are copied into each field.
		System.arraycopy(int2byte, 0, m_SendBuf, iLen + 1, 2);

		int2byte = m_util.int2bytes(m_util.ntohl(iCommandType));
		System.arraycopy(int2byte, 0, m_SendBuf, iLen + 3, 2);

		int2byte = m_util.int2bytes(m_util.ntohl(iControlType));
		System.arraycopy( int2byte, 0, m_SendBuf, iLen + 5, 2);


		String strMessage;
		try
		{
			strMessage = new String(m_SendBuf, 0, iLen + 7, "ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}

		sendMessage(strMessage);
	}

	@Override
	public void sendTimeMessage()
	{

	}

	/**
	 * The engine is added to m_SokectList before the ID is sent, and the caller sets its player
	 * index afterwards.
	 */
	public SocketEngine createDataConnection( String strServerAddress, int iDataPort)
	{
		SocketEngine m_SocketData = new SocketEngine(this);
		if (m_SocketData == null)
		{
			m_SocketData = null;
		}
		else
		{
			m_SocketData.openConnection( strServerAddress, Integer.toString(iDataPort));
			m_SokectList.add(m_SocketData);
			sendDataSocketID( m_SocketData );
		}

		return m_SocketData;
	}

	/**
	 * Returns the first engine whose 0-based player index matches, or null if none does.
	 */
	SocketEngine getSocketEngine(int iChannel)
	{
		SocketEngine iTempSokectEngine;

		for (int iIndex = 0; iIndex < m_SokectList.size(); iIndex++)
		{
			iTempSokectEngine = m_SokectList.get(iIndex );
			if( iTempSokectEngine.getPlayerIndex() == iChannel )
			{
				return iTempSokectEngine;
			} 
		}

		return null;
	}

	/**
	 * Scans the whole list and is true if any engine has the given player index.
	 */
	boolean  checkSocketExist( int iChannel )
	{
		SocketEngine iTempSokectEngine;

		boolean bExist= false;

		for (int iIndex = 0; iIndex < m_SokectList.size(); iIndex++)
		{
			iTempSokectEngine = m_SokectList.get(iIndex );
			if( iTempSokectEngine.getPlayerIndex() == iChannel )
			{
				bExist=  true;
			} 
		}

		return bExist;
	}

};
