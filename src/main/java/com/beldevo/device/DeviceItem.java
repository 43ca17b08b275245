/*
 * Mutable record for one device entry: its server handle, its login, play, favorite and check
 * flags, its counters, and connection details such as name, address, channel and credentials.
 */
package com.beldevo.device;

import com.beldevo.server.NewServerBase;

public class DeviceItem {
	public NewServerBase m_ServerHandle = null;
	public boolean m_bLoginState = false;
	public boolean m_bLoginDevice = false;
	public int m_iPlayCount = 0;
	public int m_iTotalCount = 0;
	public int m_iFavCount = 0;

	/**
	 * Each item gets its own 64-byte array.
	 */
	public byte[] m_FavoriteChannels = new byte[64];

	public boolean m_bPlayStatus = false;

	public boolean m_bFavoriteState = false;
	public boolean m_bCheckState = false;
	public String m_strServerName;
	public int m_iChannel;
	public String m_strUsername;
	public String m_strPassword;
	public String m_strServerAddress;
	
	public int  m_iVideoIndex = -1;

	public DeviceItem() {

	}

}
