package com.beldevo.ui.configure.dvr3;

/**
 * Bit flags ORed into one permission mask. AUTH_ALL is -1, with every bit set, so it passes any
 * flag test. Bit 13 is declared last, out of numeric order.
 */
class USER_AUTHORITY {

	public static final int AUTH_ALL = -1;
	public static final int AUTH_BASIC = 0x00000001; /*  bit0 基本信息 */
	public static final int AUTH_LIVE = 0x00000002; /*  bit1 本地预览 */
	public static final int AUTH_RECORD = 0x00000004; /*  bit2 本地录像 */
	public static final int AUTH_PLAYBACK = 0x00000008; /*  bit3 本地回放 */
	public static final int AUTH_BACKUP = 0x00000010; /*  bit4 文件备份 */
	public static final int AUTH_PTZ_CTRL = 0x00000020; /*  bit5 云台控制 */
	public static final int AUTH_REMOTE_VIEW = 0x00000040; /*  bit6 远程预览 */
	public static final int AUTH_LOG_VIEW = 0x00000080; /*  bit7 日志查看 */
	public static final int AUTH_SYS_SETUP = 0x00000100; /*  bit8 系统设置 */
	public static final int AUTH_SHUTDOWN = 0x00000200; /*  bit9 关机重启 */
	public static final int AUTH_AUDIO_TALK = 0x00000400; /*  bit10 双向语音 */
	public static final int AUTH_DATA_MAN = 0x00000800; /*  bit11 视频管理 */
	public static final int AUTH_DISK_MAN = 0x00001000; /*  bit12 磁盘管理 */
	public static final int AUTH_ADVANCE_MAN = 0x00004000; /*  bit14 高级管理 */
	public static final int AUTH_NET_DEVICE_MAN = 0x00008000; /*  bit15 网络录像机管理 */
	public static final int AUTH_REMOTE_LOGON = 0x00002000; /*  bit13 登陆手机APP的用户权限 */
}
