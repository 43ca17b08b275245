/*
 * Logs in to a remote device and keeps retrying when needed. The constructor calls StartConnect at
 * once, which runs ConnectServer: it checks the network, queries the address through HttpEngine to
 * learn the server type and ports, builds the matching NewServerBase client once, and then opens
 * the socket connection. In device-login mode the result code goes once to the delegate; otherwise
 * a failure starts a Timer that retries in the background until ConnectServer returns 0.
 * ReleaseAllResource stops that timer and disconnects the client on its own thread.
 */
package com.beldevo.server;

import android.content.Context;

import com.beldevo.net.engine.HttpEngine;
import com.beldevo.net.engine.NetStateCheck;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.dvr2.Server_DVR2;
import com.beldevo.server.dvr3.Server_DVR3;
import com.beldevo.server.dvr4.Server_DVR4;
import com.beldevo.server.newipc.Server_NewIPC;
import com.beldevo.server.pcdvr.Server_PCDVR;
import com.beldevo.ui.MainViewLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class Login {
	
	private Context m_Context = null;
	private MainViewLayout m_ServerInterface = null;
	private NewServerBase  m_ServerClient = null;
	private String m_strServerAddress = null;
	private String m_strUserName = null;
	private String m_strPassword = null;

	private Timer m_Timer = null;
	private TimerTask m_TimerTask = null;
	
	private int m_iServerType;
	
	private boolean m_bDeviceLogin = false;
	
	//设备第一次登陆
	public static boolean m_bFirstLogin = true;
	
	/**
	 * The first connection attempt, including the HTTP query, runs on the calling thread before
	 * the constructor returns.
	 */
	public Login(Context context, MainViewLayout delegate, String strAddress, String strUserName, String strPassword, boolean bDeviceLogin)
	{
		m_Context = context;
		m_ServerInterface = delegate;
		m_strServerAddress = strAddress;
		m_strUserName = strUserName;
		m_strPassword = strPassword;
		m_bDeviceLogin = bDeviceLogin;
		
		StartConnect();
	}
	
	/*start connect server*/
	public void StartConnect(){
		int iReturn = ConnectServer(m_strServerAddress, m_strUserName, m_strPassword);
		// Device login reports success and failure alike, with no retry.
		if(m_bDeviceLogin){
			if(m_ServerInterface!=null)
				m_ServerInterface.Server_Response(iReturn, m_ServerClient);
		}else{
			if(iReturn!=0){
				RestartConnect();
			}
		}
	}
	
	/*retry connecting every 10 seconds until it succeeds*/
	void RestartConnect(){
		m_TimerTask = new TimerTask(){
			@Override
			public void run() {
				// Lowers the priority of the Timer's own thread so retries stay in the background.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				int iReturn = ConnectServer(m_strServerAddress, m_strUserName, m_strPassword);
				if(iReturn == 0)
					ReleaseTimer();
			}
		};
		m_Timer = new Timer();
        // First retry after 1 s, then every 10 s until ReleaseTimer cancels it.
        m_Timer.schedule(m_TimerTask, 1000, 1000*10);
	}
	
	/*release timer resource*/
	public void ReleaseTimer(){
		// Each null check makes repeat calls harmless, including the call made from inside the
		// timer task on success.
		if(m_Timer!=null){
			m_Timer.cancel();
			m_Timer = null;
		}
		
		if(m_TimerTask!=null){
			m_TimerTask.cancel();
			m_TimerTask = null;
		}
	}
	

    public String GetServerAddress()
    {
    	return m_strServerAddress;
    }

    /*connect remote server*/
	int ConnectServer(String strAddress, String strUserName, String strPassword)
	{
		URL iAddress;
		// Result codes: 0 means connected; 1 to 5 tell which step failed.
		final int HTTP_CONNECTMETHOD_ERROR = 5;
		final int HTTP_INVALID_URL = 2;
		final int HTTP_REQUEST_ERROR = 4;
		final int HTTP_SERVER_ERROR = 3;
		final int HTPP_REQUEST_SUCCESS = 0;
		final int SOCKET_CONNECT_FAILED = 1;

		try {
			if(!NetStateCheck.IsNetStateOK(m_Context))
				return HTTP_CONNECTMETHOD_ERROR;
			
			final String HTTP_HEADER = "http://";
			if(strAddress.indexOf(HTTP_HEADER) == -1){
				strAddress = HTTP_HEADER + strAddress;
			}
			
			iAddress = new URL(strAddress);
		
			HttpEngine iHttpHandle = new HttpEngine();

			if(!iHttpHandle.Download(strAddress, strUserName, strPassword))
				return HTTP_REQUEST_ERROR;
			
			m_iServerType = iHttpHandle.GetServerType();

            /*create server client*/
			if(m_ServerClient == null){
				switch (m_iServerType) {
				case ServerType.ServerType_PCDVR:
					m_ServerClient = new Server_PCDVR(m_ServerInterface);
					break;
				case ServerType.ServerType_DVR2:
					m_ServerClient = new Server_DVR2(m_ServerInterface);
					break;
				case ServerType.ServerType_DVR3:
					m_ServerClient = new Server_DVR3(m_ServerInterface);
					break;
				case ServerType.ServerType_NewIPC:
					m_ServerClient = new Server_NewIPC(m_ServerInterface);
					break;
				case ServerType.ServerType_DVR4:
					m_ServerClient = new Server_DVR4(m_ServerInterface);
					break;
				default:
					m_ServerClient = null;
					break;
				}
			}

            if(m_ServerClient == null)
				return HTTP_SERVER_ERROR;
			
			// Drops the first seven characters (the prefix length) so the address can be compared
			// with the stored login device address.
			strAddress = strAddress.substring(HTTP_HEADER.length());

           
            // The socket is opened only in CMS mode, when no device is logged in, or when the
            // address matches that device; otherwise the method still reports success.
            if(GlobalUnit.m_bCMSStatus || m_ServerInterface.GetLoginDevice() == null || m_ServerInterface.GetLoginDevice().m_strServerAddress.trim().equals(strAddress.trim())){
            	/*connect server*/
				if(!m_ServerClient.ConnectServer(iAddress.getHost() + ":" + iAddress.getPort(), iHttpHandle.GetServerCmdPort(), iHttpHandle.GetSeverDataPort(), strUserName, strPassword, 20))
					return SOCKET_CONNECT_FAILED;
				
				System.out.println("connect:" + strAddress);
			}
		} catch (MalformedURLException e) {
			return HTTP_INVALID_URL;
		}
		
		// After any success, m_bDeviceLogin becomes true, so a later StartConnect reports to the
		// delegate instead of retrying.
		m_bDeviceLogin = true;
		return HTPP_REQUEST_SUCCESS;
	}
	
	/*release all resource*/
	public void ReleaseAllResource(){
		ReleaseTimer();
		
		if(m_ServerClient != null){
			//在独立线程中断开连接
			Thread thread = new Thread(){
				 @Override
				 public void run() {
					super.run();
					m_ServerClient.DisConnectServer();
				 }
			};
			thread.start();
		}
	}
}
