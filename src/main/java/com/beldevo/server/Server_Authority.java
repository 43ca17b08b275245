/*
 * Defines permission flags, each a distinct power of two, so one int can hold a set of rights.
 * Combine flags with OR and test one with AND; for example AUTH_LIVE | AUTH_PLAYBACK is 2 + 8 =
 * 10, and 10 & AUTH_PLAYBACK is nonzero.
 */
package com.beldevo.server;

public final class Server_Authority
{
	public static final int AUTH_BASIC = 1;//基本权利(登陆，注销、设备信息查询)
	public static final int AUTH_LIVE = 2;// 监控
	public static final int AUTH_RECORD = 4;//录制(手动、计划等)
	public static final int AUTH_PLAYBACK = 8; //回放
	public static final int AUTH_BACKUP = 16;//备份
	public static final int AUTH_PTZ_CTRL = 32;//PTZ控制
	public static final int AUTH_REMOTE_VIEW = 64;//远程命视察看
	public static final int AUTH_LOG_VIEW = 128; //日志查看
	public static final int AUTH_SYS_SETUP = 256; //系统设置
	public static final int AUTH_SHUTDOWN = 512; //关机，重启
	public static final int AUTH_AUDIO_TALK = 1024; //语音对话（包括语音对讲，广播和语音激励）
	public static final int AUTH_DATA_MAN = 2048; //文件管理系统
	public static final int AUTH_DISK_MAN = 4096; //硬盘管理
	public static final int AUTH_ADVANCE_MAN = 16384;//高级管理权限：远程关键字搜索\远程备份管理\远程回放统计管理\离线关键字配置\网络协议配置\存储网络配置
	public static final int AUTH_NET_DEVICE_MAN = 32768;//网络设备管理权限：网络SD卡管理，IP摄像机管理，级联管理，IPC录像配置，布防管理
	/**
	 * Listed out of order, but 8192 fills the single bit between AUTH_DISK_MAN (4096) and
	 * AUTH_ADVANCE_MAN (16384).
	 */
	public static final int AUTH_REMOTE_LOGON = 8192;//远程登录
	/**
	 * 0xFFFF is 65535, the sixteen low bits, so it includes every flag above from 1 through 32768.
	 */
	public static final int AUTH_ALL = 0xFFFF;
}
