/*
 * A plain holder for a server's name, address, user and password; SetServer overwrites all four
 * public fields at once, and a fresh instance starts with each one null.
 */
package com.beldevo.server;

public class ServerItem {
	public String  m_strServerName      = null;	
	public String  m_strServerAddress   = null;
	public String  m_strServerUser       = null;
	public String  m_strServerPassword   = null;
	public ServerItem(){
	}
	public void SetServer(String strServerName, 
			              String strServerAddress, 
			              String strServerUser, 
			              String strServerPassword){
		m_strServerName      = strServerName;
		m_strServerAddress   = strServerAddress;
		m_strServerUser      = strServerUser;
		m_strServerPassword  = strServerPassword;
	}
}
