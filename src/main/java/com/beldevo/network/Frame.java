package com.beldevo.network;

class Frame {
	public int m_iChannel;
    public byte[] m_iSourceBuffer;
    public int  m_iSourceLength;
    public long m_lTime;
    public boolean m_bkeyFrame;
    
    void setInit(int iChannel,byte[] iSourceBuffer,int iSourceLength,long lTime,boolean bkeyFrame){
    	m_iSourceBuffer = new byte[iSourceLength];
    	m_iChannel = iChannel;
    	System.arraycopy(iSourceBuffer, 0, m_iSourceBuffer, 0, iSourceLength);
    	m_iSourceLength = iSourceLength;
    	m_lTime = lTime;
    	m_bkeyFrame = bkeyFrame;
      }
}
