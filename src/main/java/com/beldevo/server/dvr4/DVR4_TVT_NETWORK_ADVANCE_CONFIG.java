/*
 * Plain holder for advanced network settings, with no conversion code of its own; the constructor
 * allocates the 40-byte multicast buffer and the UPNP block.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_ADVANCE_CONFIG
{
	public short bSupportHttps;		  //device support https
	public short bEnableQuickDownload; 
	/**
	 * Ports are stored as signed shorts, so values above 32767 appear negative.
	 */
	public short dataPort;         
	public short httpPort;
	public short operationQOS;          
	public short videoQOS;             
	public short alarmQOS;               
	public short otherQOS;               
	public short encryption; 
	public short bSupportEncryption; 
	public short httpsPort;
	public short bEnalbeHTTPS;
	public short bSupportMultiCastIP;
	public byte[] multiCastIP;
	public short multiCastPort;
	public short bSupportMTUByteNum;   
	public short mtuByteNum;                 
	public short MTUByteMin;            
	public short MTUByteMax; 
	public short bSupportQOS;   
	public short bSupportQDownload;
	/**
	 * Its portMap slots start out null.
	 */
	public DVR4_TVT_NETWORK_ADVANCE_CONFIG_UPNP UPNP;
	public DVR4_TVT_NETWORK_ADVANCE_CONFIG()
	{
		multiCastIP=new byte[40];
		UPNP=new DVR4_TVT_NETWORK_ADVANCE_CONFIG_UPNP();
	}
}
