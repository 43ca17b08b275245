/*
 * TCP client for one server connection. openConnection connects with a 20-second timeout, opens
 * the streams and starts a background thread that reads chunks into a reused array. Each chunk
 * goes to the owning ServerBase: DVR3 servers use the two-argument onReceive, others pass this
 * engine so ServerBase can tell sockets apart. Besides the connection, the engine holds per-socket
 * data and command reassembly buffers that ServerBase fills in PCDVR mode. sendMessage needs a
 * successful openConnection first; otherwise the null stream throws inside the try and the call
 * returns false.
 */
package com.beldevo.network;

import com.beldevo.server.ServerType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public  class SocketEngine
{
	private ServerBase m_Camera = null;
	private Socket m_Socket = null;
	private InputStream m_Reader = null; // input reader
	private DataOutputStream m_DataOut = null; // output writer
	private Thread thread = null;
	boolean isSocketRunning = false;
	/**
	 * Reused on every read, so onReceive must copy the bytes before returning, which ServerBase
	 * does into its buffers.
	 */
	private byte[] byteReceive = new byte[51024];
	int m_iPlayerIndex = -1;	
	/**
	 *  Creates a socket engine that passes received data to the given server.
	 */
	SocketEngine(ServerBase pcamera)
	{
		m_Camera = pcamera;
		// Self reference handed to ServerBase.onReceive to identify the source socket.
		m_SoketEngine = this;
	}

	void closeSocketConnection()
	{
		// Clearing the flag ends the reader loop. Closing the socket also makes a blocked read
		// throw, which the loop treats as end of stream.
		isSocketRunning = false;

		if (m_Socket != null)
		{
			try
			{
				m_Socket.close();
				if (m_Reader != null)
				{

					m_Reader.close();
				}
				if (m_DataOut != null)
				{
					m_DataOut.close();
				}
			} catch (IOException e)
			{
				System.out.println("Close socket connection failed: "
						+ e.toString());
			}
			m_Socket = null;
		}
	}

	public Runnable doBackgroundThreadProcessing = new Runnable()
	{
		public void run()
		{
			backgroundThreadProcessing();
		}
	};

	public void backgroundThreadProcessing()
	{
		isSocketRunning = true;
		int iReadLenght = -1;
		while (isSocketRunning)
		{
			// Reset so that a read that throws leaves -1 and ends the loop like end of stream.
			iReadLenght = -1;
			try
			{
				// Read until -1 is returned, in which case the
				// socket is closed
				iReadLenght = m_Reader.read(byteReceive);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			if (iReadLenght != -1) {
				if (m_Camera != null) {
					// DVR3 data goes to the socket-less onReceive. Other types pass this engine.
					if(GlobalUnit.m_iSeverType == ServerType.ServerType_DVR3){
						m_Camera.onReceive(byteReceive, iReadLenght);
					}else{
						m_Camera.onReceive(m_SoketEngine, byteReceive, iReadLenght);					
					}
				}
			}else {
			System.out.println("Read error");
			break;
		}
		}
		System.out.println("Socket Client Exit");
	}

	boolean openConnection(String strServerAddress, String strPort) // port
	{
		boolean bRet = true;

		try
		{
			// create object of Socket class

			m_Socket = new Socket();
			SocketAddress socketAddress = new InetSocketAddress(strServerAddress, Integer.parseInt(strPort));
			// Waits at most 20 000 ms. A failed or timed-out connect throws IOException and the
			// method returns false.
			m_Socket.connect(socketAddress, 20*1000); 	// 20 s connect timeout
			System.out.println("********************Connect Ok!");

			m_Reader = m_Socket.getInputStream();
			m_DataOut = new DataOutputStream(m_Socket.getOutputStream());

			thread = new Thread(null, doBackgroundThreadProcessing, "Background");

			thread.start();
			// DVR3 is told of the connection right away; other types learn of it from their first
			// received bytes in ServerBase.onReceive.
			if(GlobalUnit.m_iSeverType == ServerType.ServerType_DVR3){
				if(m_Camera != null){
					m_Camera.isConnectOk();
				}
			}
		} catch (IOException e)
		{

			bRet = false;
			e.printStackTrace();

		}

		return bRet;
	}

	boolean sendMessage(String strMessage)
	{
		boolean bRet = true;
		try
		{
			// ISO-8859-1 maps each char 0–255 to exactly one byte.
			m_DataOut.write(strMessage.getBytes("ISO-8859-1"));
			m_DataOut.flush();
		} catch (Exception e)
		{
			bRet = false;
			e.printStackTrace();
		}
		return bRet;
	}

	boolean sendMessage(byte[] data, int iDataLen) {
		boolean bRet = true;
		try {
			// Sends only the first iDataLen bytes of data.
			m_DataOut.write(data, 0, iDataLen);
			m_DataOut.flush();
		} catch (Exception e) {
			bRet = false;
			e.printStackTrace();
		}
		return bRet;

	}

	public void setPlayerIndex(int iIndex) {
		m_iPlayerIndex = iIndex;
	}

	public int getPlayerIndex() {
		return m_iPlayerIndex;
	}

	final int MAX_UDP_SIZEX = 10000;
	private SocketEngine m_SoketEngine;

	byte [] m_AudioDate = new byte[50000];
	int m_DataBufferReadIndex = 0;
	int m_DataBufferWriteIndex = 0;
	byte[] m_Databuf1 = new byte[50000];
	/**
	 * 100000 bytes, matching the MAX_UDP_SIZEX * 10 limit checked in ServerBase.onReceive.
	 */
	byte [] m_Databuf3 = new byte[10 * MAX_UDP_SIZEX];
	byte [] m_OneFrameDate = new byte[50000];
	int         m_iOneFrameLength = 0;
	byte [] m_FrameData = new byte[50000];
	public int m_RecvFramLen = 0;

	int m_CmdBufferReadIndex = 0;
	int m_CmdBufferWriteIndex = 0;
	byte[] m_Cmdbuf3 = new byte[10 * MAX_UDP_SIZEX];
	byte[] m_Cmdbuf1 = new byte[ MAX_UDP_SIZEX];
}
