/*
 * Speaks one channel's side of a PC-DVR binary protocol. Each packet is a NewCard_PackDataHeader
 * followed by a payload of header.len bytes. The Request methods build these packets, and
 * EncodeSendPacket sends them through the inherited network handle. ParseData cuts whole packets
 * out of the incoming stream, and ParseDataPacket turns them into video header, frame, audio and
 * wave-header events for the delegate. The channel index set at construction selects the slot in
 * the 128-entry per-channel arrays, so it must lie in 0..127.
 */
package com.beldevo.server.pcdvr;

import android.util.Log;

import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerTool;
import com.beldevo.server.WAVEFORMATEX;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class Server_PCDVR_Data extends NewServerBase
{
	/**
	 * Receives the parsed events; when it is null, packets are still parsed but no callbacks fire.
	 */
	private Server_PCDVR_Data_Interface 	m_iDelegate = null;
	
	private int								PACKHEADSIZE = NewCard_PackDataHeader.GetStructSize();
	
    /**
     * Cached from the last command-5 packet and handed out by RequestAudio; it stays null until
     * such a packet arrives.
     */
    private WAVEFORMATEX 					iWaveHeader = null;
	int 									m_iLastVideoChannel = 0;
	boolean[] 								m_bNeedIFrame = new boolean[128];
	/**
	 * Last video header per channel; no frame is delivered for a channel until its header has been
	 * received.
	 */
	BITMAPINFOHEADER[]						m_HeadBmp = new BITMAPINFOHEADER[128];
	
	public Server_PCDVR_Data(NewServerBaseInterface delegate) 
	{
		super(delegate);
	}

	/**
	 * Passes null to the base and keeps the delegate here, so callbacks go through
	 * Server_PCDVR_Data_Interface.
	 */
	public Server_PCDVR_Data(Server_PCDVR_Data_Interface delegate, int iChannel)
	{
		super(null);
		m_iDelegate = delegate;
		m_iLastVideoChannel = iChannel;
	}
	
	/**
	 * Writes the serialized header, then the first iBufferLen bytes of iBuffer, into one array and
	 * sends it in a single SendData call. iBufferLen must not exceed iBuffer.length. A null buffer
	 * or null handle sends nothing.
	 */
	void EncodeSendPacket(NewCard_PackDataHeader iHeader, byte[] iBuffer, int iBufferLen)
	{
	    if (iBuffer != null)
	    {
	        ByteArrayOutputStream	baos = new ByteArrayOutputStream();
	        DataOutputStream		dos = new DataOutputStream(baos);
	        try 
	        {
	            dos.write(iHeader.serialize());
	            dos.write(iBuffer, 0, iBufferLen);
	            
	            if(m_iNetHandle != null)
	            	m_iNetHandle.SendData(baos.toByteArray(),baos.size());    
	            baos.close();
	            dos.close();
			} 
	        catch (IOException e) 
			{
	        	Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
			}
	    }
	}
	
	void SendDataID()
	{
	    NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
	    iHeader.cmd = 0;
	    iHeader.len = 4;
	    
	    ServerTool iTool = new ServerTool();
	    // The payload is the 4-byte COMMAND_ID after ntohl byte reordering, so the peer reads it
	    // in network order.
	    int iCommandID = iTool.ntohl(Server_PCDVR_Header.COMMAND_ID);
	    byte[] int2byte = iTool.int2bytes(iCommandID);
	    EncodeSendPacket(iHeader,int2byte,iHeader.len);
	}
	
	public void RequestLive()
	{
	    // The ID packet is always sent before the command 0x27 live request.
	    SendDataID();
	    
	    NewCard_avCheackInfor iLive = new NewCard_avCheackInfor();
	    
	    iLive.imageType = 3;
	    iLive.chn = (byte) m_iLastVideoChannel;
	    iLive.connettype = 1;
	    
	    NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
	    iHeader.cmd = 0x27;
	    iHeader.len = NewCard_avCheackInfor.GetStructSize();
	    
	    try 
	    {
	    	byte[] iBuffer = iLive.serialize();
		    EncodeSendPacket(iHeader,iBuffer,iHeader.len);
		} 
	    catch (IOException e) 
		{
	    	Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
		}
	}
	
	public boolean RequestIFrame(int iCurChannel)
	{
		boolean bRet = false;
		 
	    NewCard_PackDataHeader m_head = new NewCard_PackDataHeader();
	    m_head.cmd = 5075;
	    m_head.len = 4;

	    // The peer expects a 0-based channel, so callers pass a 1-based one: channel 1 gives
	    // reserve 0.
	    m_head.reserve = iCurChannel - 1;
	    
	    try 
	    {
	    	// The payload is the first 4 bytes of a default header's serialized form. bRet only
	    	// reports that serialization did not throw; it does not report that the send
	    	// succeeded.
	    	byte[] iBuffer = new NewCard_PackDataHeader().serialize();
		    EncodeSendPacket(m_head,iBuffer,m_head.len);
		    bRet = true;
		} 
	    catch (IOException e) 
		{
	    	Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
		}
	    
		return bRet;
	}
	
	public void RequestAudio(boolean bOpenAudio)
	{
		NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
 		iHeader.cmd = 5090;
 		iHeader.len = 4;
 		iHeader.reserve = m_iLastVideoChannel;
		
 		ServerTool iTool = new ServerTool();
 		// The open flag is sent as a 4-byte 1 or 0, with the same byte reordering as the command
 		// ID.
 		int iCommandID = iTool.ntohl(bOpenAudio ? 1 : 0);
 		byte[] int2byte = iTool.int2bytes(iCommandID);
 	    EncodeSendPacket(iHeader,int2byte,iHeader.len);
		
 	    // iWaveHeader may still be null here if no audio header has been parsed yet.
 	    if (bOpenAudio && m_iDelegate != null)
 	    	m_iDelegate.Server_PCDVR_Data_AudioHeader(m_iLastVideoChannel,iWaveHeader);
	}
	
	@Override
	public void ParseData(DataInputStream dis)
	{
		int 					iDataLen = 0;
	    NewCard_PackDataHeader 	iHeader = null;
	    
	    while (true)
	    {
	        try 
	        {
	        	// Only whole packets are consumed. If fewer than PACKHEADSIZE + len bytes are
	        	// available, the loop stops and the partial packet waits for more data.
	        	iDataLen = dis.available();
	        	if(iDataLen < PACKHEADSIZE)
	        		break;
	        	iHeader = NewCard_PackDataHeader.deserialize(dis, 0);
	        	
	        	if (iDataLen < PACKHEADSIZE+iHeader.len)
	               break;
	        	// ParseDataPacket reads through mark/skip/reset, so the stream is still at the
	        	// packet start. The skip below then moves past the whole packet. For example, with
	        	// len 20 both the index and the stream advance by PACKHEADSIZE + 20.
	        	ParseDataPacket(dis, 0);
	        	
	        	m_iBufferReadIndex += PACKHEADSIZE+iHeader.len;
	        	dis.skip(PACKHEADSIZE+iHeader.len);
	        }
	        catch (IOException e) 
	        {
	        	Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
	        	break;
	        }
	    }
	}

	/**
	 * Peeks 8 bytes starting iReadBefore bytes ahead and restores the stream position with
	 * mark/reset. If the read fails, the zero-filled array is converted instead.
	 */
	long GetTimeStamp(DataInputStream dis, int iReadBefore)
	{
		byte[] iTimeStamp = new byte[8];
	    try 
	    {
	        dis.mark(dis.available());
	        dis.skip(iReadBefore);
	        dis.read(iTimeStamp, 0, iTimeStamp.length);
	        
	        dis.reset();
		} 
	    catch (IOException e) 
		{
	    	Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
		}
	    
	    ServerTool iTool = new ServerTool();
	    return iTool.byte2long(iTimeStamp);
	}
	
	void ParseDataPacket(DataInputStream dis,int iReadBefore)
	{
		NewCard_PackDataHeader iHeader = null;
		
	    try 
	    {
			iHeader = NewCard_PackDataHeader.deserialize(dis,iReadBefore);
			
			// I frame
			if (iHeader.cmd == 1 && m_HeadBmp[m_iLastVideoChannel] != null)
		    {
		        m_bNeedIFrame[m_iLastVideoChannel] = false;
		        // The timestamp is the last 8 bytes of the payload. With len 100 it sits at
		        // payload offsets 92..99, counted after the header.
		        long lTimeStamp = GetTimeStamp(dis, PACKHEADSIZE+iReadBefore+iHeader.len-8);
		        
		        FrameAtom iFrameAtom = new FrameAtom(m_iLastVideoChannel,iHeader.len, true, lTimeStamp, m_HeadBmp[m_iLastVideoChannel].biWidth, m_HeadBmp[m_iLastVideoChannel].biHeight, lTimeStamp, 0, 0);
		        dis.mark(dis.available());
		        dis.skip(PACKHEADSIZE+iReadBefore);
		        // Copies the payload (m_iFrameLen bytes, including the trailing timestamp) into
		        // the frame buffer, then reset returns to the packet start for ParseData's skip.
		        dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
		        dis.reset();
		        if (m_iDelegate != null)
		        	m_iDelegate.Server_PCDVR_Data_VideoData(iFrameAtom);
		    }
		    // p frame   
		    else if (iHeader.cmd == 2)
		    {
		        if (m_bNeedIFrame[m_iLastVideoChannel] == false && m_HeadBmp[m_iLastVideoChannel] != null)
		        {
			        long lTimeStamp = GetTimeStamp(dis, PACKHEADSIZE+iReadBefore+iHeader.len-8);
			        
			        FrameAtom iFrameAtom = new FrameAtom(m_iLastVideoChannel,iHeader.len, false, lTimeStamp, m_HeadBmp[m_iLastVideoChannel].biWidth, m_HeadBmp[m_iLastVideoChannel].biHeight, lTimeStamp, 0, 0);
			        dis.mark(dis.available());
			        dis.skip(PACKHEADSIZE+iReadBefore);
			        dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
			        dis.reset();
			        if (m_iDelegate != null)
			        	m_iDelegate.Server_PCDVR_Data_VideoData(iFrameAtom);
		        }
		    }
		    // video header
		    else if (iHeader.cmd == 3)
		    {
		    	m_HeadBmp[m_iLastVideoChannel] = BITMAPINFOHEADER.deserialize(dis,PACKHEADSIZE+iReadBefore);
		        // The need-I-frame flag is only raised when a delegate exists.
		        if (m_iDelegate != null)
		        {
		        	m_bNeedIFrame[m_iLastVideoChannel] = true;
		        	m_iDelegate.Server_PCDVR_Data_VideoHeader(m_iLastVideoChannel, m_HeadBmp[m_iLastVideoChannel]);
		        }
		    }
		    // audio
		    else if (iHeader.cmd == 4)
		    {
		    	System.out.println("------"+String.valueOf(m_iLastVideoChannel));
		    	// Audio frames take the payload minus its last 8 bytes and carry a zero timestamp.
		    	FrameAtom iFrameAtom = new FrameAtom(m_iLastVideoChannel,iHeader.len-8, 0L);
		        dis.mark(dis.available());
		        dis.skip(PACKHEADSIZE+iReadBefore);
		        dis.read(iFrameAtom.m_iFrameBuffer, 0, iFrameAtom.m_iFrameLen);
		        dis.reset();
		        if (m_iDelegate != null)
		        	m_iDelegate.Server_PCDVR_Data_AudioData(iFrameAtom);
		    }
		    // Audio header
		    else if (iHeader.cmd == 5)
		    {
		    	iWaveHeader = WAVEFORMATEX.deserialize(dis,PACKHEADSIZE+iReadBefore);
		    }
		} 
	    catch (IOException e) 
		{
		    Log.v(e.getStackTrace()[0].getMethodName(),e.toString());
		}
	}
}
