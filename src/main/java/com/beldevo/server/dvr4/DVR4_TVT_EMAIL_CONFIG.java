package com.beldevo.server.dvr4;

/*****************
 * 说明: 远程设置email报警相关的配置.
 * 功能: Remote setting EMAIL params save.
 * *****************/
class DVR4_TVT_EMAIL_CONFIG {

	/**
	 * The flags and counts are shorts, and the strings are fixed-length byte arrays whose sizes
	 * set the layout.
	 */
	public short   enableSchedule;			//< DGC A=DISABLE/ENABLE:1-enable, S=:0<DISABLE>1<Enable> E= : DGC>
	public short   supportSchedule;         //< DGC A=NO/YES : 1-YES>
	public short   recv;                     //Reserve bytes >
	public byte[]    server = new byte[260];		//发件服务器名       //< DGC S=:127 E=:DGC>
	public byte[]    sendAddress = new byte[260];    //发送者E-mail地址 //< DGC S=:127 E=:DGC>
	public byte[]    userName = new byte[132];      //< DGC S=:31 E=:DGC>
	public byte[]   password = new byte[36];        //< DGC S=:16 E=:DGC>
	public short   port;						    //< DGC A=DECIMAL E=:DGC>
	public short   encryption;						//< DGC A=TYPE S=:0<No encryption>1<Encrypted by ssl>2<Encrypted by tls> E= : <DGC|DVR4_TVT_ENCRYPTION_TYPE>>
	public short   attachPicture;					//< DGC A=DISABLE/ENABLE:1-enable S=:0<DISABLE>1<Enable> E=: DGC>
	public short   pictureNum;						//< DGC A=DECIMAL S=:1 E=:10>
	public byte[]    title = new byte[260];			//< DGC S=:63 E=:DGC>
	public short   recvAddrNum;						//< DGC A=DECIMAL S=:1 E=:3>
	/**
	 * Three receiver slots. Java leaves each element null until one is assigned.
	 */
	public DVR4_TVT_EMAIL_CONFIG_RECEIVE[]   receive = new DVR4_TVT_EMAIL_CONFIG_RECEIVE[3];
	/**
	 * The schedule is created with the instance, so unlike the receive entries it is never null.
	 */
	public DVR4_TVT_SCHEDULE    schedule = new DVR4_TVT_SCHEDULE();						//< DGC NEST>
}
