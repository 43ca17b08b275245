package com.beldevo.server.dvr4;

/**
 * Login details and ports for one camera manufacturer, each with a flag saying whether it is
 * supported.
 */
class DVR4_TVT_IPCAM_MANUF_INFO {

	public short   recv;                                            //< DGC A=STRING S=:1 E=:Null>
	public short	enable;											//< DGC A=DISABLE/ENABLE S=: E=: DGC>
	public int	manufacturerID;										//标识3个字节CHAR为MIS ID,4个字节INT为CLOUD ID < DGC A=DECIMAL S=: E=: DGC>
	public byte[] manufacturer = new byte[68];						//< DGC S=:  E=: DGC>
	public byte[] userName = new byte[68];							//< DGC S=: E=: DGC>
	public byte[] password = new byte[36];							//< DGC S=: E=: DGC>
	public short		httpPort;										//< DGC A=DECIMAL S=: E=: DGC>
	public short		dataport;										//< DGC A=DECIMAL S=:1 E=: DGC>
	/**
	 * Ports are signed shorts, so values above 32767 are stored as negative numbers. For example,
	 * 65535 reads as -1, and masking with 0xFFFF gives it back.
	 */
	public short		alarmPort;										//< DGC A=DECIMAL S=:1 E=:65535 >
	public short   	ctrlport;										//< DGC A=DECIMAL S=: E=: DGC>
	/**
	 * Each support flag pairs with the port of the same name above it.
	 */
	public short		supportHttpPort;								//< DGC A=BOOL S=: E=: DGC>
	public short		supportDataPort;								//< DGC A=BOOL S=: E=: DGC>
	public short 	    supportAlarmPort;								//< DGC A=BOOL S=: E=: DGC>
	public short 	    supportCtrlPort;								//< DGC A=BOOL S=: E=: DGC>

}
