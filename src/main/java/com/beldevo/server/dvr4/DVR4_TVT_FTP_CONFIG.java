package com.beldevo.server.dvr4;

/**
 * FTP upload settings. The strings are fixed-length byte arrays, and the flags and counts are
 * shorts.
 */
class DVR4_TVT_FTP_CONFIG {
	
	public short   enableFTP;												//< DGC A=DISABLE/ENABLE:1-enable S=:0<DISABLE>1<Enable> E= : <DGC|MS_ENABLE_STATUS>>
	public short	anonymous;												//< DGC A=DISABLE/ENABLE:1-enable S=:0<DISABLE>1<Enable> E=: DGC>
	public byte[] serverURL = new byte[260];					    //< DGC S=:127 E=:DGC>
	public byte[] account = new byte[132];						//< DGC S=:31 E=:DGC>
	public byte[] password = new byte[36];					//< DGC S=:16 E=:DGC>
	public byte[] remotePath = new byte[260];					//< DGC S=:127 E=: DGC>
	public short   serverPort;												// 不根据channelnum计算 < DGC A=DECIMAL E=:DGC>
	public short   cameraNum;												//< DGC A=DECIMAL S=:1 E=:32>
	public short	uploadVideoLen;											//< DGC A=DECIMAL E=:DGC>
	public short	uploadVideoCamNum;										//< DGC A=DECIMAL S=:0 E=:32:0表示本地+所有IP前端>
	public short	uploadVideoLenMin;										//< DGC A=DECIMAL S=::>
	public short	uploadVideoLenMax;										//< DGC A=DECIMAL S=:: E=:DGC>
	/**
	 * There are 32 video and 32 picture upload slots, and each element is null until assigned.
	 */
	public DVR4_TVT_FTP_CONFIG_UPLOADVIDEO[]    uploadVideo = new DVR4_TVT_FTP_CONFIG_UPLOADVIDEO[32];			
	public short   uploadType;												//< DGC A=DECIMAL S=: E=:DGC>
	public short   uploadPicCamNum;											//< DGC A=DECIMAL S=:0 E=:32 :0表示本地+所有IP前端>
	public DVR4_TVT_FTP_CONFIG_UPLOADPIC[]    uploadPic = new DVR4_TVT_FTP_CONFIG_UPLOADPIC[32];
	/**
	 * encryption and streamType are ints, while the other flags in this class are shorts.
	 */
	public int     encryption;												//< DGC A=ENUM|BYTE S=:0<NORMAL>1<SSL> E=:DGC>
	public int		streamType;												// 码流类型 0-普通，1-子码流
}
