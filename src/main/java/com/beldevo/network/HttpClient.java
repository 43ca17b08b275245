package com.beldevo.network;

import com.beldevo.server.ServerType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
	
	private static final char HTML_TAG_CLOSE  = '>';
	private static final char HTML_TAG_OPEN  = '<';
	private static final String SERVER = "/server.js";
	
	private static String HEADER_CONTENTTYPE = "content-type";
	private static String CONTENTTYPE_TEXTHTML = "text/html";
	
	private static final String[] HTTP_PROTOCOL = 
		new String[]{"http://", "http:\\", "https://", "https:\\"};
	
	String m_strServerAddress = "";
	String m_strServerPort = "";
	
	private ConnectionThread _connectionThread = new ConnectionThread();
	
	HttpInterface m_Notify = null;
	/**
	 * 构造函数
	 * */
	public HttpClient(HttpInterface iNotify, String strSeverAddress, String strServerPort){
		m_Notify = iNotify;
		m_strServerAddress = strSeverAddress;
		m_strServerPort = strServerPort;
	}
	
	public boolean startHttpConnect(){
		boolean bRet = false;
		if (!_connectionThread.isStarted()) {
			String strAddress = m_strServerAddress+":"+m_strServerPort;
			fetchPage(strAddress);
			bRet =  true;
		}
		
		return bRet;
	}
	
	public void closeHttpConnect(){
		m_Notify = null;
		if (_connectionThread != null) {
			_connectionThread._stop = true;
		}
	}

	private void fetchPage(String url) {
        // 判断是否有http的头
        String lcase = url.toLowerCase();
        boolean validHeader = false;
        for (int i = HTTP_PROTOCOL.length - 1; i >= 0; i--) {
            if (-1 != lcase.indexOf(HTTP_PROTOCOL[i])) {
                validHeader = true;
                break;
            }
        }
        if (!validHeader) {
            // 如果没有，就加上
            url = HTTP_PROTOCOL[0] + url;
        }
        
        url += SERVER;
        if (_connectionThread._stop) {
            _connectionThread = new ConnectionThread();
        }
        _connectionThread.fetch(url);
  
        if (_connectionThread.getState() == Thread.State.NEW) {
            _connectionThread.start();
        }
    }
	
	/**
     * 访问网络线程
     */
    private class ConnectionThread extends Thread {
        private String _theUrl;
        private volatile boolean _start = false;
        private volatile boolean _stop = false;
        private static final int TIMEOUT = 500;

		private synchronized String getUrl() {
            return _theUrl;
        }
        
        private boolean isStarted() {
        	return _start;
        }
        
        private void fetch(String url) {
            synchronized (this) {
            	_start = true;
            	_theUrl = url;
            }            
        }
        
        private void parseHttpContent(String strContent){
        	int index_Start = strContent.indexOf("ServerType=");
    	    int index_End = strContent.indexOf("\n", index_Start);
    	    String strServerType = strContent.substring(index_Start+11, index_Start+12);
    	    if (m_Notify != null) 
			{
				int iServerType =Integer.parseInt(strServerType);
				GlobalUnit.m_iSeverType = iServerType;
    	    	if (iServerType == ServerType.ServerType_DVR2 || iServerType == ServerType.ServerType_DVR3)
    	    	{
    	    		index_Start = strContent.indexOf("NetPort=");
    	    		index_End = strContent.indexOf("\n", index_Start);
    	    		GlobalUnit.m_iServerDataPort = Integer.parseInt(strContent.substring(index_Start+8, index_End).trim());
    	    		m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_OK);
    	    	}
    	    	else if(iServerType == ServerType.ServerType_PCDVR){
    	    		index_Start = strContent.indexOf("DataPort=");
    	    		index_End = strContent.indexOf("\r\n", index_Start);
    	    		GlobalUnit.m_iServerDataPort = Integer.parseInt(strContent.substring(index_Start+9, index_End));
    	    		index_Start = strContent.indexOf("CmdPort=");
    	    		index_End = strContent.indexOf("\r\n", index_Start);
    	    		GlobalUnit.m_iServerCmdPort = Integer.parseInt(strContent.substring(index_Start+8, index_End));
    	    		m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_OK);
    	    	}
    	    	else{
    	    		m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_UNKNOWNSREVER);
    	    	}
    	    		
			}        	    
        }

        @Override
        public void run() {
            while (true) {
                if (!_start && !_stop) {
                    try {
                        sleep(TIMEOUT);
                        continue;
                    } catch (InterruptedException e) {
                        System.err.println(e.toString());
                        if (null != m_Notify) {
                            m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_UNKNOWNERROR);
                        }
                        continue;
                    }
                } else if (_stop) {
                    break;
                }
                
                try {
                	synchronized(this) {
						URL url_Request;
						HttpURLConnection conn = null;
						try {
							url_Request = new URL(getUrl());
							conn = (HttpURLConnection)url_Request.openConnection();
							conn.setDoInput(true);
							conn.setConnectTimeout(10000);

							conn.setRequestMethod("GET");
							conn.setRequestProperty("accept", "*/*");                 	
						
							conn.connect();
							InputStream inputStream = conn.getInputStream();
							byte[] buffer = new byte[1024];
							int length = inputStream.read(buffer);
							String strReturn = new String(buffer, 0, length);
							conn.disconnect();
							inputStream.close();
						
							_stop = true;
							String strReturn1 = strReturn + "\n";
                    
							parseHttpContent(strReturn1);
            
                        } catch (IOException e) {
                            if (null != m_Notify) {
                            	_stop = true;
                                m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_ERROR);
                            }
                        }
						_start = false;
                    }
                } catch (Exception e) {
                    // without a listener the request is retried
                    if (null != m_Notify) {
                    	_stop = true;
                        m_Notify.onHttpReturnCode(HttpInterface.HTTPCODE.HTTPCODE_ERROR);
                        break;
                    }
                }
            }
        }
    }
	
	
}
