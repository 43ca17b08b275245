package com.beldevo.server.dvr4;

/**
 * Connection settings for one IP camera: its address, its login and its four ports.
 */
class DVR4_TVT_IP_CAMERA_CONFIG_Camera {

	public short		cameraNo;									//< DGC A=DECIMAL S=: E=:DGC>
	public  short		enable;                                         //< DGC A=DISABLE/ENABLE S=: E=: DGC>
	public  int	manufacturerID;											//标识3个字节CHAR为MIS ID 4个字节INT为CLOUD ID < DGC>
	public byte[] deviceURL = new byte[260];         		          //< DGC S=: E=DGC>
	public  byte[] manufacturer = new byte[68];    						//< DGC S=: E=DGC>
	public  byte[]     userName = new byte[68];                  		//< DGC S=: E=DGC>
	public  byte[]     password = new byte[36];                  		//< DGC S=: E=DGC>
	public  byte[]     ether = new byte[16];                        	//< DGC S=: E=DGC>
	public  short		httpPort;                                    //< DGC A=DECIMAL S=: E=: DGC>http端口
	/**
	 * As signed shorts, ports above 32767 read as negative. 65535 is stored as -1, and masking
	 * with 0xFFFF recovers it.
	 */
	public  short		dataport;									 //< DGC A=DECIMAL S=:1 E=:65535 >
	public  short		alarmPort;									 //< DGC A=DECIMAL S=:1 E=:65535 >
	public  short		ctrlport;                                    //< DGC A=DECIMAL S=: E=: : <DGC>DELETE/MODIFY/ADD>>		只作为查询传入 > DGC>  控制接口端口
	/**
	 * channel is an int, while cameraNo above is a short.
	 */
	public  int     channel;                                         //< DGC A=DECIMAL S=: E=:DGC> 要操作的前端 从1开始
}
