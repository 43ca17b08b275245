/*
 * Keeps one TCP connection to a device and hands incoming bytes to a SocketEngineInterface
 * delegate. Connect opens the socket and starts a reader thread that runs DateProcess, and
 * SendData writes through the same socket. DisConnect stops the thread through two volatile flags,
 * closes the streams and cancels the probe timer that CreateUrgentData may have started. A lost
 * link, seen by the reader or by the probe, is reported as ERROR_CODE_BROKEN.
 */
package com.beldevo.net.engine;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class SocketEngine {
	private SocketEngineInterface m_iDelegate = null;

	private Socket m_Socket = null;
	private InputStream m_InputHandle = null;
	private DataOutputStream m_OutputHandle = null;

	private volatile boolean m_bThreadRun = false;
	private volatile boolean m_bThreadCloseing = false;

	/**
	 * A single 50 KB receive buffer is reused for every read.
	 */
	private byte[] m_ReceiveByte = new byte[1024 * 50];

	private String m_strServerAddress;
	private int m_iServerPort;

	private Timer m_CheckTimer;
	private TimerTask m_CheckTask;

	public SocketEngine(SocketEngineInterface iDelegate) {
		this.m_iDelegate = iDelegate;
	}

	public boolean Connect(String strAddress, int iPort) {
		boolean bFlag = false;

		try {
			// Splits "host:port" into m_strServerAddress and m_iServerPort, with the port
			// defaulting to 80. The socket itself connects to iPort, while the parsed port goes to
			// the thread name and the probe.
			int iIndex = strAddress.indexOf(":");
			if (iIndex != -1) {
				m_strServerAddress = strAddress.substring(0, iIndex);
				m_iServerPort = Integer.parseInt(strAddress
						.substring(iIndex + ":".length()));
			} else {
				m_strServerAddress = strAddress;
				m_iServerPort = 80;
			}

			SocketAddress socketAddress = new InetSocketAddress(
					this.m_strServerAddress, iPort);

			m_Socket = new Socket();
			// Blocks for up to 20 seconds; on failure bFlag stays false and no thread is started.
			m_Socket.connect(socketAddress, 20000);

			m_InputHandle = m_Socket.getInputStream();
			m_OutputHandle = new DataOutputStream(m_Socket.getOutputStream());

			Thread m_iSocketThread = new Thread(null, DateProcessThread,
					m_strServerAddress + ":" + m_iServerPort
							+ " DataProcessThread");

			// The flags are set before start so the reader loop begins in a running, non-closing
			// state.
			m_bThreadCloseing = false;
			m_bThreadRun = true;
			m_iSocketThread.start();
			bFlag = true;
		} catch (UnknownHostException e) {

		} catch (IOException e) {

		}

		return bFlag;
	}

	private void StopUrgentData() {
		if (m_CheckTimer != null) {
			m_CheckTimer.cancel();
			m_CheckTimer = null;
		}

		if (m_CheckTask != null) {
			m_CheckTask.cancel();
			m_CheckTask = null;
		}
	}

	public void CreateUrgentData() {
		m_CheckTimer = new Timer("UrgentData");

		// Periodically probe the server; report a broken link when it cannot be reached
		m_CheckTask = new TimerTask() {
			@Override
			public void run() {
				try {
					// Each tick opens and closes a fresh connection to the parsed address and
					// port, with a 5-second timeout. On failure the delegate is called on the
					// timer thread.
					final Socket server = new Socket();
					InetSocketAddress address = new InetSocketAddress(
							m_strServerAddress, m_iServerPort);
					server.connect(address, 5000);
					server.close();
				} catch (UnknownHostException e) {
					if (m_iDelegate != null) {
						m_iDelegate
								.SocketEngine_Response(SocketErrorCode.ERROR_CODE_BROKEN);
					}
				} catch (IOException e) {
					if (m_iDelegate != null) {
						m_iDelegate
								.SocketEngine_Response(SocketErrorCode.ERROR_CODE_BROKEN);
					}
				}
			}
		};

		// The first probe runs after 1 second, then one every 10 seconds until StopUrgentData.
		m_CheckTimer.schedule(m_CheckTask, 1 * 1000, 10 * 1000);
	}

	public void DisConnect() {
		if (m_bThreadRun) {
			m_bThreadRun = false;

			// The reader clears m_bThreadCloseing when it exits. This loop waits up to about 100
			// one-millisecond sleeps for that before closing the socket.
			m_bThreadCloseing = true;
			int iCount = 0;
			while (m_bThreadCloseing && iCount <= 100) {
				iCount++;
				try {

					Thread.sleep(1);
				} catch (InterruptedException e) {

				}
			}
			System.out.println("Disconnect socket " + m_strServerAddress + ":"
					+ m_iServerPort);
		}

		if (m_Socket != null) {
			try {
				// Closing the socket unblocks a read still in progress. Because the flags are
				// already set, the reader then exits without reporting a broken link.
				m_Socket.close();
				m_Socket = null;

				if (m_InputHandle != null) {
					m_InputHandle.close();
					m_InputHandle = null;
				}

				if (m_OutputHandle != null) {
					m_OutputHandle.close();
					m_OutputHandle = null;
				}

			} catch (IOException e) {

			}
		}

		StopUrgentData();
	}

	/**
	 * Does nothing before Connect or after DisConnect, and write errors are dropped silently.
	 */
	public void SendData(byte[] iBuffer, int iBufferLen) {
		try {
			if (m_OutputHandle != null) {
				m_OutputHandle.write(iBuffer, 0, iBufferLen);
				m_OutputHandle.flush();
			}
		} catch (IOException e) {

		}
	}

	public void DateProcess() {
		while (m_bThreadRun && !m_bThreadCloseing) {
			if (this.m_iDelegate != null) {
				try {
					// The next read overwrites the buffer, so the delegate must copy any bytes it
					// wants to keep.
					final int iReadLen = m_InputHandle.read(m_ReceiveByte);
					if (iReadLen == -1) {
						m_bThreadRun = false;
						this.m_iDelegate
								.SocketEngine_Response(SocketErrorCode.ERROR_CODE_BROKEN);
						continue;
					}

					this.m_iDelegate.SocketEngine_RecDate(m_ReceiveByte,
							iReadLen);

				} catch (IOException e) {
					// Errors raised during shutdown are not reported.
					if (m_bThreadRun && !m_bThreadCloseing) {
						m_bThreadRun = false;
						this.m_iDelegate
								.SocketEngine_Response(SocketErrorCode.ERROR_CODE_BROKEN);
					}
				}
			}
		}

		m_bThreadCloseing = false;
	}

	public Runnable DateProcessThread = new Runnable() {
		@Override
		public void run() {
			DateProcess();
		}
	};
}
