/*
 * Device exception codes, each a distinct bit from 0x01 to 0x400, covering video standard, access,
 * disk, network, recording, IP camera and DDNS errors. Because the bits are separate, several
 * codes can be ORed into one mask and tested with a bitwise AND.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_EXCEPTION_TYPE {
	
	public static final int		TVT_EXCEPTION_VIDEO_ERR   = 0x01;    //视频制式错误
	public static final int		TVT_EXCEPTION_ILLEGAL_ACC   = 0x02; //非法访问
	public static final int		TVT_EXCEPTION_DISK_IO_ERR   = 0x04; //硬盘读写错误
	public static final int		TVT_EXCEPTION_DISK_WARNING   = 0x08; //磁盘容量警告
	public static final int		TVT_EXCEPTION_DISK_DISCONNECT   = 0x10; //磁盘连接失败
	public static final int		TVT_EXCEPTION_IP_CONFLICT   = 0x20; //IP地址冲突
	public static final int		TVT_EXCEPTION_NETWORK_ERROR   = 0x40; //网络异常
	public static final int		TVT_EXCEPTION_RECORD_ERROR  = 0x80; //录像失败
	public static final int		TVT_EXCEPTION_IPC_DISCONNECT = 0x100; //IPC连接失败
	public static final int		TVT_EXCEPTION_IPC_IP_CONFLICT = 0x200; //IPC端IP冲突
	public static final int		TVT_EXCEPTION_DDNS_ERR = 0x400; //DDNS设置错误
}
