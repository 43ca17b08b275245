package com.beldevo.server.dvr4;

class DVR4_TVT_NETWORK_DISK
{
	public short enable;        //0，未使用网络硬盘，1，使用网络硬盘 2，网络硬盘连接异常 3，用户密码错误
	public short type;          //网络硬盘类型 0，samba 1，iSCSI
	public short port;          //iSCSI登录端口
	public short enableCHAP; //iSCSI是否使能CHAP加密 false，不使能，true，使能
	public byte[] deviceURL;    //iSCSI设备地址
	public byte[] username;     //iSCSI登录时用户名
	public byte[] passwd;       //iSCSI登录时密码
	public byte[] iqn;          //iSCSI的iqn
	public byte[] path;         //共享路径
	/**
	 * Buffer sizes are fixed here: 40 bytes for deviceURL and 260 each for username, passwd, iqn
	 * and path.
	 */
	public DVR4_TVT_NETWORK_DISK()
	{
		deviceURL=new byte[40];
		username=new byte[260];
		passwd=new byte[260];
		iqn=new byte[260];
		path=new byte[260];
	}
}
