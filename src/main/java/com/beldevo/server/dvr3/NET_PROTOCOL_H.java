/*
 * Defines, as plain int constants, the command codes, reply codes, flag bits and result codes that
 * one protocol exchanges with a recording device. The areas covered include login, control,
 * channel colour, configuration, data search, status, PTZ, disks, motion areas, upgrade, talk,
 * playback, backup, device logs and network checks. Each request group starts from a base of the
 * form 0x0N00, and most reply groups start from the same category number shifted eight more bits,
 * 0x0N0000. Members are numbered as base plus a small offset, and most groups also declare an end
 * value one above their last code. The class has no methods and no mutable state, so the only
 * rules are the numbering rules.
 */
package com.beldevo.server.dvr3;

/**
 * Every member is public static final int and set from a constant expression, so Java inlines each
 * value into the classes that read it. A changed value reaches those classes only after they are
 * recompiled, and the values are compared as raw ints, so two constants that are meant to differ
 * must never share a number.
 */
public class NET_PROTOCOL_H {
	
	//登录
	public final static int CMD_BASENUM_LOGIN	=	0x0100;
	/**
	 * Login requests are built as base plus offset: 0x0100 + 1 = 0x0101 for login and 0x0102 for
	 * logout. The category sits in the high byte, so 0x0101 >> 8 gives 1.
	 */
	public final static int CMD_REQUEST_LOGIN	=	CMD_BASENUM_LOGIN+1;
	public final static int CMD_REQUEST_LOGOUT	=	CMD_BASENUM_LOGIN+2;
	/**
	 * At 0x0103 this sits one above the last login request, so the group's requests are exactly
	 * the codes strictly between base and end. The same base/end pattern repeats in the groups
	 * below.
	 */
	public final static int CMD_END_LOGIN		=	CMD_BASENUM_LOGIN+3;
	
	//控制
	public final static int CMD_BASENUM_CTRL					=	0x0200;
	/**
	 * Control requests run without gaps from 0x0201 to 0x0228. Each offset is written out rather
	 * than counted, so a new code belongs at the next unused offset, +41, and must not repeat an
	 * existing one.
	 */
	public final static int CMD_REQUEST_STREAM_START			=	CMD_BASENUM_CTRL+1;
	public final static int CMD_REQUEST_STREAM_CHANGE			=	CMD_BASENUM_CTRL+2;
	public final static int CMD_REQUEST_STREAM_STOP				=	CMD_BASENUM_CTRL+3;
	public final static int CMD_REQUEST_KEYFRAME				=	CMD_BASENUM_CTRL+4;
	public final static int CMD_REQUEST_SHUTDOWN				=	CMD_BASENUM_CTRL+5;
	public final static int CMD_REQUEST_REBOOT					=	CMD_BASENUM_CTRL+6;
	public final static int CMD_REQUEST_MANUAL_REC				=	CMD_BASENUM_CTRL+7;
	public final static int CMD_REQUEST_CHANGE_TIME				=	CMD_BASENUM_CTRL+8;
	public final static int CMD_REQUEST_L_CHANGE_ZONE_TIME		=	CMD_BASENUM_CTRL+9;
	public final static int CMD_REQUEST_SYN_TIME_NOW			=	CMD_BASENUM_CTRL+10;
	public final static int CMD_REQUEST_CHANGE_DISPLAY_MODE		=	CMD_BASENUM_CTRL+11;
	public final static int CMD_REQUEST_GET_DISPLAY_INFO		=	CMD_BASENUM_CTRL+12;
	public final static int CMD_REQUEST_CONTROL_LIVE_AUDIO		=	CMD_BASENUM_CTRL+13;
	public final static int CMD_REQUEST_MODIFY_AUDIO_VOLUME		=	CMD_BASENUM_CTRL+14;
	public final static int CMD_REQUEST_DISK_NUM_STATUS			=	CMD_BASENUM_CTRL+15;
	public final static int CMD_REQUEST_DELETE_OVERDUEFILES		=	CMD_BASENUM_CTRL+16;
	public final static int CMD_REQUEST_DODWELL_START			=	CMD_BASENUM_CTRL+17;
	public final static int CMD_REQUEST_DODWELL_STOP			=	CMD_BASENUM_CTRL+18;
	public final static int CMD_REQUEST_OPEN_ALARM				=	CMD_BASENUM_CTRL+19;
	public final static int CMD_REQUEST_CLEAN_ALARM				=	CMD_BASENUM_CTRL+20;
	public final static int CMD_REQUEST_MODIFY_MAC				=	CMD_BASENUM_CTRL+21;
	public final static int CMD_REQUEST_MODIFY_HARDWARE_VER		=	CMD_BASENUM_CTRL+22;
	public final static int CMD_REQUEST_MODIFY_PROD_SUB_ID		=	CMD_BASENUM_CTRL+23;
	public final static int CMD_REQUEST_MODIFY_BOOT_IMAGE		=	CMD_BASENUM_CTRL+24;
	public final static int CMD_REQUEST_MODIFY_DDNS_TYPE		=	CMD_BASENUM_CTRL+25;
	public final static int CMD_REQUEST_MODIFY_CRYPTO_INFO		=	CMD_BASENUM_CTRL+26;
	public final static int CMD_REQUEST_EXFACTORY_SETUP			=	CMD_BASENUM_CTRL+27;
	public final static int CMD_REQUEST_RESTOR_ADMIN_PASS		=	CMD_BASENUM_CTRL+28;
	public final static int CMD_REQUEST_SET_KEYBOARD_NAME		=	CMD_BASENUM_CTRL+29;
	public final static int CMD_REQUEST_EVICT_SOMEONE			=	CMD_BASENUM_CTRL+30;
	public final static int CMD_REQUEST_ZOOM					=	CMD_BASENUM_CTRL+31;
	public final static int CMD_REQUEST_L_CHANGE_TIME			=	CMD_BASENUM_CTRL+32;
	public final static int CMD_REQUEST_JPEG_START				=	CMD_BASENUM_CTRL+33;
	public final static int CMD_REQUEST_JPEG_CHANGE				=	CMD_BASENUM_CTRL+34;
	public final static int CMD_REQUEST_JPEG_STOP				=	CMD_BASENUM_CTRL+35;
	public final static int CMD_REQUEST_SET_FUNC				=	CMD_BASENUM_CTRL+36;
	public final static int CMD_REQUEST_GET_DEV_COLOR			=	CMD_BASENUM_CTRL+37;
	public final static int CMD_REQUEST_DEV_COLOR_SET			=	CMD_BASENUM_CTRL+38;
	public final static int CMD_REQUEST_DEV_DEFA_COLOR			=	CMD_BASENUM_CTRL+39;
	/**
	 * The last control request is 0x0200 + 40 = 0x0228.
	 */
	public final static int CMD_REQUEST_MANUAL_SNAP				=	CMD_BASENUM_CTRL+40;
	/**
	 * This end is a literal rather than base plus offset: 0x229 = 0x200 + 41, one above
	 * MANUAL_SNAP. Appending a control request therefore means raising this number by hand as
	 * well.
	 */
	public final static int CMD_END_CTRL = 0x229;
	
	//通道控制
	public final static int CMD_BASENUM_CHNN_CTRL		=	0x0300;
	/**
	 * Channel-control requests run from 0x0301 for colour get to 0x0305 for channel name.
	 */
	public final static int CMD_REQUEST_COLOR_GET		=	CMD_BASENUM_CHNN_CTRL+1;
	public final static int CMD_REQUEST_COLOR_SET		=	CMD_BASENUM_CHNN_CTRL+2;
	public final static int CMD_REQUEST_COLOR_DEFAULT	=	CMD_BASENUM_CHNN_CTRL+3;
	public final static int CMD_REQUEST_COLOR_SAVE		=	CMD_BASENUM_CHNN_CTRL+4;
	public final static int CMD_REQUEST_CHNN_NAME		=	CMD_BASENUM_CHNN_CTRL+5;
	/**
	 * Also a literal: 0x306 = 0x300 + 6, one above the channel-name request at 0x0305. It has to
	 * be raised by hand if the group grows.
	 */
	public final static int CMD_END_CHNN_CTRL = 0x306;
	
	//系统配置
	public final static int CMD_BASENUM_CFG				=	0x0400;
	/**
	 * Configuration requests run from 0x0401 to 0x040A. They have their own reply group at
	 * 0x040000 below.
	 */
	public final static int CMD_REQUEST_CFG_ENTER		=	CMD_BASENUM_CFG+1;
	public final static int CMD_REQUEST_CFG_LEAVE		=	CMD_BASENUM_CFG+2;
	public final static int CMD_REQUEST_CFG_GET			=	CMD_BASENUM_CFG+3;
	public final static int CMD_REQUEST_CFG_SET			=	CMD_BASENUM_CFG+4;
	public final static int CMD_REQUEST_CFG_DEF_DATA	=	CMD_BASENUM_CFG+5;
	public final static int CMD_REQUEST_CFG_DEFAULT		=	CMD_BASENUM_CFG+6;
	public final static int CMD_REQUEST_CFG_MODIFY_PASS	=	CMD_BASENUM_CFG+7;
	public final static int CMD_REQUEST_CFG_NET			=	CMD_BASENUM_CFG+8;
	public final static int CMD_REQUEST_CFG_IMPORT		=	CMD_BASENUM_CFG+9;
	public final static int CMD_REQUEST_CFG_EXPORT		=	CMD_BASENUM_CFG+10;
	/**
	 * Because this end is derived from the base, it evaluates to 0x040B. It still has to be moved
	 * to +12 if a request is added at +11.
	 */
	public final static int CMD_END_CFG					=	CMD_BASENUM_CFG+11;
	
	//数据流
	public final static int CMD_BASENUM_DATA				=	0x0500;
	/**
	 * Data-stream requests run from 0x0501 to 0x0512; the last offset, 18, is 0x12 in hex. Their
	 * replies use the search group at 0x50000.
	 */
	public final static int CMD_REQUEST_DATA_SEARCH			=	CMD_BASENUM_DATA+1;
	public final static int CMD_REQUEST_DATA_READ			=	CMD_BASENUM_DATA+2;
	public final static int CMD_REQUEST_DATA_PAUSE			=	CMD_BASENUM_DATA+3;
	public final static int CMD_REQUEST_DATA_RESUME			=	CMD_BASENUM_DATA+4;
	public final static int CMD_REQUEST_DATA_FF				=	CMD_BASENUM_DATA+5;
	public final static int CMD_REQUEST_DATA_REW			=	CMD_BASENUM_DATA+6;
	public final static int CMD_REQUEST_DATA_STOP			=	CMD_BASENUM_DATA+7;
	public final static int CMD_REQUEST_DATA_LOCK			=	CMD_BASENUM_DATA+8;
	public final static int CMD_REQUEST_DATA_UNLOCK			=	CMD_BASENUM_DATA+9;
	public final static int CMD_REQUEST_DATA_DELETE			=	CMD_BASENUM_DATA+10;
	public final static int CMD_REQUEST_DATA_INDEX			=	CMD_BASENUM_DATA+11;
	public final static int CMD_REQUEST_LAST_STREAM_ERROR	=	CMD_BASENUM_DATA+12;
	public final static int CMD_REQUEST_CHANGE_AUDIO		=	CMD_BASENUM_DATA+13;
	public final static int CMD_REQUEST_PIC_LOCK			=	CMD_BASENUM_DATA+14;
	public final static int CMD_REQUEST_PIC_UNLOCK			=	CMD_BASENUM_DATA+15;
	public final static int CMD_REQUEST_PIC_DELETE			=	CMD_BASENUM_DATA+16;
	public final static int CMD_REQUEST_DISK_PIC_INFO		=	CMD_BASENUM_DATA+17;
	public final static int CMD_REQUEST_DEL_DISK_PIC		=	CMD_BASENUM_DATA+18;
	/**
	 * 0x0500 + 19 = 0x0513, one above the disk-picture delete request.
	 */
	public final static int CMD_END_DATA					=	CMD_BASENUM_DATA+19;
	
	//系统状态
	public final static int CMD_BASENUM_SYS_STATUS			=	0x0600;
	/**
	 * Status requests run from 0x0601 to 0x060A. The first eight have replies at the same offset
	 * in the 0x60000 group.
	 */
	public final static int CMD_REQUEST_EVENT_INFO			=	CMD_BASENUM_SYS_STATUS+1;
	public final static int CMD_REQUEST_LOG_INFO			=	CMD_BASENUM_SYS_STATUS+2;
	public final static int CMD_REQUEST_CLIENT_INFO			=	CMD_BASENUM_SYS_STATUS+3;
	public final static int CMD_REQUEST_FIRST_ENCODE_INFO	=	CMD_BASENUM_SYS_STATUS+4;
	public final static int CMD_REQUEST_SECOND_ENCODE_INFO	=	CMD_BASENUM_SYS_STATUS+5;
	public final static int CMD_REQUEST_THREE_ENCODE_INFO	=	CMD_BASENUM_SYS_STATUS+6;
	public final static int CMD_REQUEST_NETWORK_INFO		=	CMD_BASENUM_SYS_STATUS+7;
	public final static int CMD_REQUEST_LOGIN_USER_INFO		=	CMD_BASENUM_SYS_STATUS+8;
	public final static int CMD_REQUEST_EXPORT_LOG			=	CMD_BASENUM_SYS_STATUS+9;
	public final static int CMD_REQUEST_EXPORT_EVENT		=	CMD_BASENUM_SYS_STATUS+10;
	public final static int CMD_END_SYS_STATUS				=	CMD_BASENUM_SYS_STATUS+11;
	
	//云台
	public final static int CMD_BASENUM_PTZ							=	0x0700;
	/**
	 * PTZ requests run from 0x0701 to 0x070A.
	 */
	public final static int CMD_REQUEST_PTZ_START					=	CMD_BASENUM_PTZ+1;
	public final static int CMD_REQUEST_PTZ_CTRL					=	CMD_BASENUM_PTZ+2;
	public final static int CMD_REQUEST_PTZ_PRESET_INFO				=	CMD_BASENUM_PTZ+3;
	public final static int CMD_REQUEST_PTZ_CRUISE_INFO				=	CMD_BASENUM_PTZ+4;
	public final static int CMD_REQUEST_PTZ_TRACK_INFO				=	CMD_BASENUM_PTZ+5;
	public final static int CMD_REQUEST_PTZ_STOP					=	CMD_BASENUM_PTZ+6;
	public final static int CMD_REQUEST_PTZ_STATUS					=	CMD_BASENUM_PTZ+7;
	public final static int CMD_REQUEST_PTZ_CRUISE_PREVIEW			=	CMD_BASENUM_PTZ+8;
	public final static int CMD_REQUEST_PTZ_CRUISE_PREVIEW_RECOVER	=	CMD_BASENUM_PTZ+9;
	public final static int CMD_REQUEST_PTZ_STOP_CURRENT_STATUS		=	CMD_BASENUM_PTZ+10;
	public final static int CMD_END_PTZ								=	CMD_BASENUM_PTZ+11;
	
	//磁盘操作
	public final static int CMD_BASENUM_DISK						=	0x0800;
	/**
	 * Disk requests run from 0x0801 to 0x080D, with offset 13 for format-progress being the last.
	 */
	public final static int CMD_REQUEST_DISK_START					=	CMD_BASENUM_DISK+1;
	public final static int CMD_REQUEST_DISK_MOUNT_REMOVABLE		=	CMD_BASENUM_DISK+2;
	public final static int CMD_REQUEST_DISK_GET_REMOVABLE_PARTION	=	CMD_BASENUM_DISK+3;
	public final static int CMD_REQUEST_DISK_UNMOUNT_REMOVABLE		=	CMD_BASENUM_DISK+4;
	public final static int CMD_REQUEST_DISK_GET_CD_INFO			=	CMD_BASENUM_DISK+5;
	public final static int CMD_REQUEST_DISK_STOP					=	CMD_BASENUM_DISK+6;
	public final static int CMD_REQUEST_DISK_FORMAT_START			=	CMD_BASENUM_DISK+7;
	public final static int CMD_REQUEST_DISK_FORMAT_STOP			=	CMD_BASENUM_DISK+8;
	public final static int CMD_REQUEST_DISK_CHANGE_PROPERTY		=	CMD_BASENUM_DISK+9;
	public final static int CMD_REQUEST_DISK_GET_OWNER				=	CMD_BASENUM_DISK+10;
	public final static int CMD_REQUEST_DISK_SET_SLEEP				=	CMD_BASENUM_DISK+11;
	public final static int CMD_REQUEST_DISK_FULL_ALARM				=	CMD_BASENUM_DISK+12;
	public final static int CMD_REQUEST_DISK_FORMAT_PERCENT			=	CMD_BASENUM_DISK+13;
	public final static int CMD_END_DISK							=	CMD_BASENUM_DISK+14;
	
	//运动区域
	public final static int CMD_BASENUM_MOTION_AREA		=	0x0900;
	/**
	 * Only two motion-area requests exist, 0x0901 and 0x0902. Their replies use base 0x90000.
	 */
	public final static int CMD_REQUEST_MOTION_AREA_GET	=	CMD_BASENUM_MOTION_AREA+1;
	public final static int CMD_REQUEST_MOTION_AREA_SET	=	CMD_BASENUM_MOTION_AREA+2;
	public final static int CMD_END_MOTION_AREA			=	CMD_BASENUM_MOTION_AREA+3;
	
	//升级
	public final static int CMD_BASENUM_UPDATE			=	0x0a00;
	/**
	 * Upgrade requests run from 0x0A01 to 0x0A05.
	 */
	public final static int CMD_REQUEST_UPDATE_START	=	CMD_BASENUM_UPDATE+1;
	public final static int CMD_REQUEST_UPDATE_DATA		=	CMD_BASENUM_UPDATE+2;
	public final static int CMD_REQUEST_UPDATE_CANCEL	=	CMD_BASENUM_UPDATE+3;
	public final static int CMD_REQUEST_UPDATE_ORIGIN	=	CMD_BASENUM_UPDATE+4;
	public final static int CMD_REQUEST_UPDATE_UPDATE	=	CMD_BASENUM_UPDATE+5;
	public final static int CMD_END_UPDATE				=	CMD_BASENUM_UPDATE+6;
	
	//语音对讲
	public final static int CMD_BASENUM_TALK		=	0x0b00;
	/**
	 * Talk requests are 0x0B01, 0x0B02 and 0x0B03.
	 */
	public final static int CMD_REQUEST_TALK_START	=	CMD_BASENUM_TALK+1;
	public final static int CMD_REQUEST_TALK_STREAM	=	CMD_BASENUM_TALK+2;
	public final static int CMD_REQUEST_TALK_STOP	=	CMD_BASENUM_TALK+3;
	public final static int CMD_END_TALK			=	CMD_BASENUM_TALK+4;
	
	/**
	 * Reply bases follow the request base times 0x100: 0x0100 * 0x100 = 0x010000. A login reply
	 * such as 0x010002 gives category 1 from 0x010002 >> 16.
	 */
	public final static int CMD_BASENUM_REPLY_LOGIN	=	0x010000;
	public final static int CMD_REPLY_LONGIN_SUCC	=	0x010001;	//登录成功
	public final static int CMD_REPLY_LONGIN_FAIL	=	0x010002;	//登录失败
	public final static int CMD_END_REPLY_LOGIN		=	0x010003;
	
	//控制
	public final static int CMD_BASENUM_REPLY_CTRL	=	0x020000;
	public final static int CMD_REPLY_CTRL_SUCC		= 	0x020001;	//控制成功
	public final static int CMD_REPLY_CTRL_FAIL		= 	0x020002;	//控制失败
	public final static int CMD_REPLY_STREAM_CHANGE =		0x020003;	//切换不同码流传输
	/**
	 * The value 0x003000 is taken as written. It does not follow the base-times-0x100 pattern used
	 * by the other reply ends.
	 */
	public final static int CMD_END_REPLY_CTRL =		0x003000;
	
	/**
	 * These replies continue the control reply numbering after the stream-change reply at
	 * 0x020003. Together the control replies run without gaps from 0x020001 to 0x020009.
	 */
	public final static int CMD_REPLY_CHANAGE_TIME_SUCC	= 	0x020004;	//成功修改时间
	public final static int CMD_REPLY_CHANAGE_TIME_FAIL	=	0x020005;	//修改时间失败
	public final static int  CMD_REPLY_CHANAGE_DISPLAY_SUCC	=	0x020006;	//成功控制画面大小显示  
	public final static int CMD_REPLY_SYN_TIME_NOW_SUCC	=	0x020007;	//成功同步时间
	public final static int CMD_REPLY_SYN_TIME_NOW_FAIL =	0x020008;	//同步时间失败
	public final static int CMD_REPLY_DEV_COLOR     =	0x020009;	//获取设备的色彩值
	//磁盘操作
	public final static int CMD_BASENUM_REPLY_DISK	=	0x080000;
	public final static int  CMD_REPLY_DISK_INFO	=	0x080001;	//返回磁盘信息
	public final static int  CMD_REPLY_DISK_FAIL	=	0x080002;	//操作失败
	//可移动磁盘
	public final static int  CMD_REPLY_DISK_MOUNT_REMOVABLE_SUC =	0x080003;   //成功挂载可移动设备
	public final static int  CMD_REPLY_DISK_MOUNT_REMOVABLE_FAIL =	0x080004;   //挂载可移动设备失败
	
	/**
	 * Written with five hex digits, 0x80005 is the same int as 0x080005. It continues the disk
	 * reply sequence after 0x080004, up to 0x8000a.
	 */
	public final static int CMD_REPLY_FORMAT_FAIL	=	0x80005;	//格式化失败
	public final static int CMD_REPLY_FORMAT_PERCENT =	0x80006;	//格改当前进度
	public final static int CMD_REPLY_FORMAT_SUCC	= 	0x80007;	//格化成功
	public final static int CMD_REPLY_DISK_CHANGE_PROPERTY_SUC = 0x80008; //修改磁盘属性成功
	public final static int CMD_REPLY_DISK_CHANGE_PROPERTY_FAIL = 0x80009; //修改磁盘属性失败
	public final static int CMD_REPLY_DISK_GET_OWNER_SUC = 0x8000a;  //获取磁盘认证成功
	/**
	 * 0x8000b sits one above the disk-owner reply at 0x8000a.
	 */
	public final static int CMD_END_REPLY_DISK	=		0x8000b;
	
	/**
	 * This status reply base is on a larger scale than the 0x0N0000 reply bases. Here 0x09000001
	 * >> 16 gives 0x0900, not 9, so these codes stay apart from the motion-area replies at 0x90001
	 * to 0x90004.
	 */
	public final static int CMD_BASENUM_REPLY_STATUS =		0x09000000;
	public final static int CMD_REPLY_VIDEO_LOSS     =      0x09000001;
	public final static int CMD_REPLY_MOTION         =      0x09000002;
	public final static int CMD_REPLY_SENSOR         =      0x09000003;
	public final static int CMD_REPLY_REC_STATUS     =      0x09000004;
	public final static int CMD_REPLY_SHUT_DOWN      =      0x09000005;
	public final static int CMD_REPLY_REBOOT         =      0x09000006;
	public final static int CMD_REPLY_IP_CHANGE      =      0x09000007;
	public final static int CMD_REPLY_CHNN_NAME      =      0x09000008;
	/**
	 * One above the channel-name status reply at 0x09000008.
	 */
	public final static int CMD_END_REPLY_STATUS     =      0x09000009;
	
	//系统配置
	public final static int CMD_BASENUM_REPLY_CFG	=	0x040000;
	public final static int CMD_REPLY_CFG_SUCC		=	0x040001;	//操作成功
	public final static int CMD_REPLY_CFG_DATA		=	0x040002;	//返回当前配置
	public final static int CMD_REPLY_CFG_DEFAULT	=	0x040003;	//返回恢复默认设置
	public final static int CMD_REPLY_CFG_FAIL		=	0x040004;	//操作失败
	public final static int CMD_REPLY_CFG_MODIFY_PASS_SUCC	= 0x040005;	//修改密码成功
	public final static int CMD_REPLY_CFG_MODIFY_PASS_FAIL	= 0x040006;	//修改密码失败
	public final static int CMD_REPLY_CFG_IMPORT_SUCC	    = 0x040007;	//导入配置文件成功
	public final static int CMD_REPLY_CFG_IMPORT_FAIL		= 0x040008;	//导入配置文件失败
	public final static int CMD_REPLY_CFG_EXPROT_SUCC	    = 0x040009;	//导出配置文件成功
	public final static int CMD_REPLY_CFG_EXPROT_FAIL		= 0x04000a;	//导出配置文件失败
	public final static int CMD_END_REPLY_CFG		=	0x04000b;	
		
	//云台
	public final static int CMD_BASENUM_REPLY_PTZ	=	0x070000;
	/**
	 * PTZ replies run from 0x070001 to 0x07000D as base plus 1 to 13.
	 */
	public final static int CMD_REPLY_PTZ_START_SUCC	=	CMD_BASENUM_REPLY_PTZ+1;	//云台控制开始
	public final static int CMD_REPLY_PTZ_START_FAIL = CMD_BASENUM_REPLY_PTZ+2;	//云台控制开始失败
	public final static int CMD_REPLY_PTZ_SET_SUCC = CMD_BASENUM_REPLY_PTZ+3;	//预置点设置成功
	public final static int CMD_REPLY_PTZ_SET_FAIL = CMD_BASENUM_REPLY_PTZ+4;	//预置点设置失败
	public final static int CMD_REPLY_PTZ_PRESET_INFO = CMD_BASENUM_REPLY_PTZ+5;	//查询预置点信息
	public final static int CMD_REPLY_PTZ_CURISE_INFO = CMD_BASENUM_REPLY_PTZ+6;	//查询巡航（预置点组）信息
	public final static int CMD_REPLY_PTZ_TRACK_INFO = CMD_BASENUM_REPLY_PTZ+7;	//查询云台轨迹信息
	public final static int CMD_REPLY_PTZ_SEND_CMD_SUC = CMD_BASENUM_REPLY_PTZ+8;				//发送用户自定义命令成功
	public final static int CMD_REPLY_PTZ_SEND_CMD_FAIL = CMD_BASENUM_REPLY_PTZ+9;				//发送用户自定义命令失败
	public final static int CMD_REPLY_PTZ_STATUS_SUC = CMD_BASENUM_REPLY_PTZ+10;				//查询云台状态成功
	public final static int CMD_REPLY_PTZ_STATUS_FAIL = CMD_BASENUM_REPLY_PTZ+11;				//查询云台状态失败
	public final static int CMD_REPLY_PTZ_CRUISE_PREVIEW_SUC = CMD_BASENUM_REPLY_PTZ+12;				//云台控制开始预览
	public final static int CMD_REPLY_PTZ_CRUISE_PREVIEW_FAIL = CMD_BASENUM_REPLY_PTZ+13;				//云台巡航预览失败
	/**
	 * A literal equal to 0x70000 + 14, one above the cruise-preview failure at base + 13. Adding a
	 * PTZ reply means raising it by hand.
	 */
	public final static int CMD_END_REPLY_PTZ	=	0x7000e;	
		
	//升级
	public final static int CMD_BASENUM_REPLY_UPDATE	=	0x0a0000;
	/**
	 * Upgrade replies run from 0x0A0001 to 0x0A0004. The percent reply, at offset 4, is last.
	 */
	public final static int CMD_REPLY_CAN_UPDATE =		0x0a0001;	//可以升级
	public final static int CMD_REPLY_NOT_UPDATE =		0x0a0002;	//不可以升级
	public final static int CMD_REPLY_UPDATE_FAIL =		0x0a0003;	//升级异常
	public final static int CMD_REPLY_UPDATE_PERCENT = 0x0a0004;	//升级百分比
	public final static int CMD_END_REPLY_UPDATE		=	0x0a0005;	
	
	//语音对讲
	//设备→カ投
	public final static int CMD_BASENUM_REPLYY_TALK	=		0xb0000;
	public final static int CMD_REPLY_TALK_START_SUCC =		CMD_BASENUM_REPLYY_TALK + 1;
	public final static int CMD_REPLY_TALK_START_FAIL =		CMD_BASENUM_REPLYY_TALK + 2;
	/**
	 * A literal equal to base + 3, one above the talk start failure.
	 */
	public final static int CMD_END_REPLY_TALK	=			0xb0003;
	
	//图象透明度色彩修改的反馈
	//设备→カ投
	public final static int CMD_BASENUM_REPLY_CHNN_CTRL	=	0x30000;
	public final static int CMD_REPLY_CHNN_CTRL_COLOR =		0x30001;	//图象透明度色彩参数
	public final static int CMD_REPLY_COLOR_SAVE_SUCC = 	0x30002;	//色彩参数保存成功
	public final static int CMD_REPLY_COLOR_SAVE_FAIL = 	0x30003;	//色彩参数保存失败
	public final static int CMD_END_REPLY_CHNN_CTRL	=		0x30004;
	
	
	//数据流搜索
	//设备←→カ投
	public final static int CMD_BASENUM_REPLY_SEARCH =		0x50000;
	public final static int CMD_REPLY_DATA_INFO      =      CMD_BASENUM_REPLY_SEARCH + 1;
	public final static int CMD_REPLY_DATA_NULL      =      CMD_BASENUM_REPLY_SEARCH + 2;
	public final static int CMD_REPLY_LAST_STREAM_ERROR = CMD_BASENUM_REPLY_SEARCH + 3;
	public final static int CMD_REPLY_DISK_PIC_INFO  =      CMD_BASENUM_REPLY_SEARCH + 4;
	public final static int CMD_END_REPLY_SEARCH     =      CMD_BASENUM_REPLY_SEARCH + 5;
	
	//事件信息
	//设备→カ投
	public final static int CMD_BASENUM_REPLY_SYS_STATUS =	0x60000;
	public final static int CMD_REPLY_EVENT_INFO      =      CMD_BASENUM_REPLY_SYS_STATUS + 1;
	public final static int CMD_REPLY_LOG_INFO        =      CMD_BASENUM_REPLY_SYS_STATUS + 2;
	public final static int CMD_REPLY_CLIENT_INFO     =      CMD_BASENUM_REPLY_SYS_STATUS + 3;
	public final static int CMD_REPLY_FIRST_ENCODE_INFO =    CMD_BASENUM_REPLY_SYS_STATUS + 4;
	public final static int CMD_REPLY_SECOND_ENCODE_INFO =   CMD_BASENUM_REPLY_SYS_STATUS + 5;
	public final static int CMD_REPLY_THREE_ENCODE_INFO =    CMD_BASENUM_REPLY_SYS_STATUS + 6;
	public final static int CMD_REPLY_NETWORK_INFO      =    CMD_BASENUM_REPLY_SYS_STATUS + 7;
	public final static int CMD_REPLY_LOGIN_USER_INFO   =    CMD_BASENUM_REPLY_SYS_STATUS + 8;
	
	/**
	 * At 0x60009 this shares offset 9 with the export-log request 0x0609. Matching a reply to a
	 * request by offset therefore holds only for offsets 1 to 8.
	 */
	public final static int CMD_REPLY_SYS_STATUS_FAIL  =     CMD_BASENUM_REPLY_SYS_STATUS + 9;
	
	/**
	 * 0x60000 + 10 = 0x6000A, one above the status failure reply.
	 */
	public final static int CMD_END_REPLY_SYS_STATUS   =     CMD_BASENUM_REPLY_SYS_STATUS + 10;
	
	//流数据
	//设备→カ投
	public final static int CMD_BASENUM_REPLY_STREAM =		0xa000000;  //流数据
	/**
	 * It evaluates to 0xa000002 and is declared before the data-stream reply 0xa000001, which it
	 * sits one above. Declaration order has no effect because both are constant expressions.
	 */
	public final static int CMD_END_REPLY_STREAM     =      CMD_BASENUM_REPLY_STREAM + 2;
	/**
	 * The only stream reply, base + 1.
	 */
	public final static int CMD_REPLY_DATA_STREAM = 	   0xa000001;
	//运动查询
	//设备←→カ投
	public final static int CMD_BASENUM_REPLY_MOTION_AREA =	0x90000;
	public final static int  CMD_REPLY_MOTION_AREA_GET_SUCC = CMD_BASENUM_REPLY_MOTION_AREA + 1;	//返回运动区域信息
	public final static int  CMD_REPLY_MOTION_AREA_SET_SUCC = CMD_BASENUM_REPLY_MOTION_AREA + 2;	//返回运动区域保存成功
	public final static int  CMD_REPLY_MOTION_AREA_GET_FAIL = CMD_BASENUM_REPLY_MOTION_AREA + 3;	//返回运动区域信息获取失败
	public final static int  CMD_REPLY_MOTION_AREA_SET_FAIL = CMD_BASENUM_REPLY_MOTION_AREA + 4;	//返回运动区域信息保存失败
	public final static int CMD_END_REPLY_MOTION_AREA =     CMD_BASENUM_REPLY_MOTION_AREA + 5;
	
	/**
	 * Local playback requests run from 0x0C01 for play to 0x0C0D for camera name.
	 */
	public final static int CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL		=			0x0c00;
	//nvr_local_client_playback 命令begin
	
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_PLAY		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+1;	  ////播放
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_STOP		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+2;	  ////停止
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_PAUSE		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+3;	  ////暂停
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_RESUM		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+4;	  ////恢复
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_CHG_CHNN		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+5;	  ////切换多画面
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_CHG_TIME		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+6;	  ////改变回放时间
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_NEXTFRAME	=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+7;	  ////下一帧
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_FF			=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+8;		  ////快进
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_REW			=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+9;		  ////快退
	public final static int	CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_CHG_AUDIO	=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+10;////通知单画面选择音频
	public final static int CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_CLICK		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+11;  ////通知单画面被点中 
	public final static int CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_LIVE		=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+12;  ////返回直播
	public final static int CMD_REQUEST_LOCAL_CLIENT_PLAYBACK_CAM_NAME	=			CMD_BASENUM_LOCAL_CLIENT_PLAYBACK_CTRL+13;  //通知client发送通道名
	
	/**
	 * Reply offsets here do not equal request offsets. Play takes both +1 and +2, so stop is +2 as
	 * a request but +3 as a reply; channel and time changes each take a success and failure pair.
	 */
	public final static int CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL	=			0x0c0000;
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_PLAY_SUC			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+1;	//播放成功
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_PLAY_FAIL			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+2;
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_STOP_SUC			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+3;	////停止
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_PAUSE_SUC			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+4;	////暂停
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_RESUM_SUC			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+5;	////恢复
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_CHG_CHNN_SUCC		=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+6;	////切换多画面
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_CHG_CHNN_FAIL		=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+7;	////切换多画面
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_CHG_TIME_SUCC		=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+8;	////改变回放时间
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_CHG_TIME_FAIL		=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+9;	////改变回放时间
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_NEXTFRAME_SUC		=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+10;	////下一帧
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_FF_SUC				=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+11;	////快进
	public final static int	CMD_REPLY_LOCAL_CLIENT_PLAYBACK_REW_SUC				=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+12;	////快退
	/**
	 * The camera-name reply, 0x0C000D, happens to share offset 13 with the camera-name request
	 * 0x0C0D.
	 */
	public final static int CMD_REPLY_LOCAL_CLIENT_PLAYBACK_CAM_NAME			=		CMD_BASENUM_REPLY_LOCAL_CLIENT_PLAYBACK_CTRL+13;	////往client发送预览通道名
	
	//nvr_local_client_backup  命令
	//备份功能
	public final static int CMD_BASENUM_LOCAL_CLIENT_BACKUP_CTRL= 0x0d00;
	public final static int	CMD_REQUEST_LOCAL_CLIENT_BACKUP_STARTREAD	=	CMD_BASENUM_LOCAL_CLIENT_BACKUP_CTRL+1;			////初始化备份
	public final static int	CMD_REQUEST_LOCAL_CLIENT_BACKUP_BACKUPING	= 	CMD_BASENUM_LOCAL_CLIENT_BACKUP_CTRL+2;		  	////开始备份数据 
	public final static int	CMD_REQUEST_LOCAL_CLIENT_BACKUP_STOP	 	=	CMD_BASENUM_LOCAL_CLIENT_BACKUP_CTRL+3;
	
	/**
	 * Backup replies pair success and failure for the first two requests, so stop is offset 3 as a
	 * request but offset 5 (0x0D0005) as a reply.
	 */
	public final static int CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL = 0x0d0000;
	public final static int	CMD_REPLY_LOCAL_CLIENT_BACKUP_STARTREAD_SUC	=	CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL+1;			////初始化备份
	public final static int	CMD_REPLY_LOCAL_CLIENT_BACKUP_STARTREAD_FAIL=	CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL+2;
	public final static int	CMD_REPLY_LOCAL_CLIENT_BACKUP_BACKUPING_SUC	= 	CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL+3;		  	////开始备份数据 
	public final static int	CMD_REPLY_LOCAL_CLIENT_BACKUP_BACKUPING_FAIL= 	CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL+4;		  	////开始备份数据 
	public final static int	CMD_REPLY_LOCAL_CLIENT_BACKUP_STOP_SUC	 	=	CMD_BASENUM_REPLY_LOCAL_CLIENT_BACKUP_CTRL+5;
	
	//NOTICE:以下协议ID为网过滤的子进程和写RAID5模块的通信规则。
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static final int CMD_BASENUM_NET_DEVICE_LOG_CTRL		=		0xe00;		////网过滤交互的基数
	public static final int CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL	=		0xe0000;
	/**
	 * The max request 0xE01 pairs with the max reply 0xE0001. This is the only pair in the group
	 * where the offsets match.
	 */
	public static final int CMD_REQUEST_NET_DEVICE_LOG_MAX				=		CMD_BASENUM_NET_DEVICE_LOG_CTRL+1;			
	public static final int CMD_REPLY_NET_DEVICE_LOG_MAX				=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+1;

	/**
	 * The get request, at offset 2, is answered at reply offsets 2 (success) and 3 (failure).
	 */
	public static final int CMD_REQUEST_NET_DEVICE_LOG_GET				=		CMD_BASENUM_NET_DEVICE_LOG_CTRL+2;		////发送命令，让Doge线程去设备读写要求的网络侦测记录数据
	public static final int CMD_REPLY_NET_DEVICE_LOG_GET_SUCC			=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+2;
	public static final int CMD_REPLY_NET_DEVICE_LOG_GET_FAIL			=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+3;

	/**
	 * The set request, at request offset 3, is answered at reply offsets 4 and 5. Reply offset 3
	 * belongs to the get failure, so replies here cannot be found by copying the request offset.
	 */
	public static final int CMD_REQUEST_NET_DEVICE_LOG_SET				=		CMD_BASENUM_NET_DEVICE_LOG_CTRL+3;
	public static final int CMD_REPLY_NET_DEVICE_LOG_SET_SUCC			=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+4;
	public static final int CMD_REPLY_NET_DEVICE_LOG_SET_FAIL			=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+5;
	
	/**
	 * The search request, at offset 4, is answered at reply offset 6, which is 0xE0006.
	 */
	public static final int CMD_REQUEST_NET_DEVICE_SEARCH				=		CMD_BASENUM_NET_DEVICE_LOG_CTRL+4;
	public static final int CMD_REPLY_NET_DEVICE_SEARCH					=		CMD_BASENUM_REPLY_NET_DEVICE_LOG_CTRL+6;
	//END///////////////////////////////////////////////////////////////////////////////////////////////////
	
	//网络检测 begin
	
	public static final int CMD_BASENUM_NETPARAMCHECK_CHECK   	=         	0xf00;
	public static final int CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK	=		0xf0000;
	/**
	 * Check requests run from 0xF01 for PPPoE to 0xF05 for sending email.
	 */
	public static final int	CMD_REQUEST_NETPARAMCHECK_PPPOE		=			CMD_BASENUM_NETPARAMCHECK_CHECK+1;
	public static final int	CMD_REQUEST_NETPARAMCHECK_DDNS		=			CMD_BASENUM_NETPARAMCHECK_CHECK+2;
	public static final int	CMD_REQUEST_NETPARAMCHECK_DHCP		=			CMD_BASENUM_NETPARAMCHECK_CHECK+3;
	public static final int	CMD_REQUEST_NETPARAMCHECK_EMAIL		=			CMD_BASENUM_NETPARAMCHECK_CHECK+4;
	public static final int	CMD_REQUEST_SEND_EMAIL				=			CMD_BASENUM_NETPARAMCHECK_CHECK+5;

	/**
	 * Each check request at offset n has its success reply at 2n - 1 and its failure reply at 2n.
	 * For example DHCP, at offset 3, has success 0xF0005 and failure 0xF0006. The four reply pairs
	 * cover the first four requests.
	 */
	public static final int	CMD_REPLY_NETPARAMCHECK_PPPOE_SUCC	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+1;
	public static final int	CMD_REPLY_NETPARAMCHECK_PPPOE_FAIL	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+2;
	public static final int	CMD_REPLY_NETPARAMCHECK_DDNS_SUCC	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+3;
	public static final int	CMD_REPLY_NETPARAMCHECK_DDNS_FAIL	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+4;
	public static final int	CMD_REPLY_NETPARAMCHECK_DHCP_SUCC	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+5;
	public static final int	CMD_REPLY_NETPARAMCHECK_DHCP_FAIL	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+6;
	public static final int	CMD_REPLY_NETPARAMCHECK_EMAIL_SUCC	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+7;
	public static final int	CMD_REPLY_NETPARAMCHECK_EMAIL_FAIL	=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK+8;
	/**
	 * A literal equal to 0xf00 + 6, one above the send-email request 0xF05.
	 */
	public final static int CMD_END_NETPARAMCHECK				=			0xf06;
	
	/**
	 * 0xF0000 + 9 = 0xF0009, one above the email failure reply.
	 */
	public final static int CMD_END__REPLY_NETPARAMCHECK		=			CMD_BASENUM_REPLY_NETPARAMCHECK_CHECK + 9;
	
	//网络检测 end
	
	//video encode type
	public final static  int DVRVIDEO_SIZE_QCIF = 1;
	public final static  int DVRVIDEO_SIZE_CIF = 2;
	public final static  int DVRVIDEO_SIZE_HD1 = 4;
	public final static  int DVRVIDEO_SIZE_D1 = 8;
	public final static  int DVRVIDEO_SIZE_HD1080 = 16;
	public final static  int DVRVIDEO_SIZE_HD720 = 32;
	public static final	int  DVRVIDEO_SIZE_960H = 64;
	
	/**
	 * Encode modes are numbered from 1, so 0 matches neither VBR nor CBR.
	 */
	public static final int VIDEO_ENCODE_MODE_VBR   =1;
	public static final int VIDEO_ENCODE_MODE_CBR   =2;
	/**
	 * Quality levels rise from 1, the lowest, to 6, the highest. Any value outside 1 to 6 matches
	 * no named level.
	 */
	public static final int IMAGE_QUALITY_LOWEST    =1;
	public static final int IMAGE_QUALITY_LOWER     =2;
	public static final int IMAGE_QUALITY_LOW       =3;
	public static final int IMAGE_QUALITY_MEDIUM    =4;
	public static final int IMAGE_QUALITY_HEIGHTER  =5;
	public static final int IMAGE_QUALITY_HEIGHTEST =6;
	
	/**
	 * The event types are single bits 0 to 3, so a file can carry several of them at once.
	 */
	public static final int PLAYBACK_SEARCH_EVENT_TYPE_MANUAL     =0x01;
	public static final int PLAYBACK_SEARCH_EVENT_TYPE_SCHEDULE   =0x02;
	public static final int PLAYBACK_SEARCH_EVENT_TYPE_MOTION     =0x04;
	public static final int PLAYBACK_SEARCH_EVENT_TYPE_SENSOR     =0x08;
	/**
	 * ALL is 0x0f = 1 | 2 | 4 | 8 = 15. A mask test such as (ALL & MOTION) != 0 is true for every
	 * one of the four types.
	 */
	public static final int PLAYBACK_SEARCH_EVENT_TYPE_ALL        =0x0f;
	
	//录像文件状态标志位
	public static final int PLAYBACK_SEARCH_FILE_STATE_UNOFFICAL  =0x08000000;
	public static final int PLAYBACK_SEARCH_FILE_STATE_READING    =0x10000000;
	public static final int PLAYBACK_SEARCH_FILE_STATE_WRITEING   =0x20000000;
	public static final int PLAYBACK_SEARCH_FILE_STATE_READ       =0x40000000;
	/**
	 * As a Java int, 0x80000000 is the sign bit and reads as -2147483648. A locked state is found
	 * with (state & LOCKED) != 0, because a test of the state's sign or size would treat it as a
	 * negative number.
	 */
	public static final int PLAYBACK_SEARCH_FILE_STATE_LOCKED     =0x80000000;

	
	/**
	 * The general results are 0 for success and -1 for failure, with the specific causes numbered
	 * 1 to 22. They are declared out of numeric order, but each value from 1 to 22 appears exactly
	 * once below.
	 */
	public static final	int NETERR_SUCCESS                  =0;
	public static final	int NETERR_FAIL                     =(-1);
	public static final	int NETERR_LOGIN_FAIL_VERSION_ERR   =1;
	public static final	int NETERR_LOGIN_FAIL_USERPWD_ERR   =2;
	public static final	int NETERR_LOGIN_FAIL_OVERFLOW      =3;
	public static final	int NETERR_LOGIN_FAIL_REFUSE        =4;
	public static final	int NETERR_OPERATE_FAIL_NOAUTHORITY =5;
	public static final	int NETERR_OPERATE_FAIL_OPERATING   =6;
	/**
	 * 22 is a separate code from the operate-no-authority result at 5, so a check for missing
	 * authority may need to accept both.
	 */
	public static final	int NETERR_FAIL_NO_AUTHORITY        =22;
	public static final	int NETERR_DISK_IO_ERR              =12;
	public static final	int NETERR_FORMATERR_RECORDING      =9;
	public static final	int NETERR_MODIFY_PASS_ERR          =13;
	public static final	int NETERR_NO_DISK                  =7;
	public static final	int NETERR_MUST_ENTER_CFG           =11;
	public static final	int NETERR_MODIFY_PASS_ERR_SAVE     =15;
	public static final	int NETERR_NO_EVENT                 =8;
	public static final	int NETERR_MODIFY_PASS_UFUSER       =14;
	public static final	int NETERR_NOTSUPPORT               =10;
	public static final	int NETERR_FORMAT_DISK_FORMATING    =16;
	public static final	int NETERR_FORMAT_DISK_BACKUP_PLAY  =17;
	public static final	int NETERR_UPDATE_FAIL_NO_DISK      =18;
	public static final	int NETERR_UPDATE_FAIL_FORMAT_DISK  =19;
	public static final	int NETERR_UPDATE_FAIL_UPDATING     =20;
	public static final	int NETERR_UPDATE_FAIL_INVAID_FILE  =21;
	/**
	 * The config export results run from 1100 to 1107, and their success code is 1100 rather than
	 * 0. A success test here has to compare against this constant, not against NETERR_SUCCESS.
	 */
	public static final	int NETERR_EXPORT_CONFIG_OK         =1100;// 导出配置文件成功
	public static final	int NETERR_EXPORT_CONFIG_ERR        =1101;// 导出配置文件失败
	public static final	int NETERR_EXPORT_CONFIG_DIRERR     =1102;  /*添加新配置文件,配置文件目录不可用*/
	public static final	int NETERR_EXPORT_CONFIG_FILEERR    =1103;  /*添加新配置文件,配置文件不存在或格式不对*/
	public static final	int NETERR_EXPORT_CONFIG_DVRIDERR   =1104;  /*添加新配置文件,DVR的ID不匹配*/
	public static final	int NETERR_EXPORT_CONFIG_FIRMWAREERR=1105;  /*添加新配置文件,配置文件中年月日不匹配*/
	public static final	int NETERR_EXPORT_CONFIG_OVERONEUSER=1106; /*多于一个用户想要导出配置文件*/
	public static final	int NETERR_EXPORT_CONFIG_VERSION    =1107;//导出配置文件版本不匹配
	/**
	 * Stream request results use 1000 to 1002, and success is 1000, again not 0.
	 */
	public static final	int NETERR_STREAM_OK                =1000;  /*流传送请求成功*/
	public static final	int NETERR_STREAM_NO_ATH            =1001;  /*流传送请求被拒,无权限*/
	public static final	int NETERR_STREAM_NO_CAPABILITY     =1002;
	
	/* netParamCheck check error macro definition begin */
	
	public static final	int NETERR_NETPARAMCHECK_OK                 =500;  /*通过检测*/
	public static final	int NETERR_NETPARAMCHECK_ENAMEPWD           =501;  /*用户名密码错误*/
	public static final	int NETERR_NETPARAMCHECK_EHOSTDOMAIN        =502;  /*域名不可解析*/
	public static final	int NETERR_NETPARAMCHECK_ETIMEOUT           =503;  /*超时*/
	public static final	int NETERR_NETPARAMCHECK_ECONNECT           =504;/*网络连接不通*/
	public static final	int NETERR_NETPARMACHECK_ENETUNREACHD       =505;   /*网络不可到达*/
	public static final	int NETERR_NETPARMACHECK_EHOSTDOMAIN_EMPTY  =506;  /*域名为空*/
	public static final	int NETERR_NETPARAMCHECK_EUNKNOWN           =507;/*未知错误*/
	public static final	int NETERR_NETPARAMCHECK_ABUSE              =508;  /*当前用户登陆次数达到上限*/
	public static final	int NETERR_NETPARAMCHECK_NOHOST             =509;  /*当前帐号不存在,只在当输入帐号地址时存在此错误*/
	public static final	int NETERR_NETPARAMCHECK_NOTFQDN            =510;/*非完整域名,只在当输入帐号地址时存在此错误*/
	public static final	int NETERR_NETPARAMCHECK_NUMHOST            =511;  /*当前帐号需要数字，只在当输入帐号为空时存在此错误*/
	public static final	int NETERR_NETPARAMCHECK_REGISTER_SUCC      =512; /*向DDNS服务器注册成功*/
	public static final	int NETERR_NETPARAMCHECK_REGISTER_FAIL      =513; /*向DDNS服务器注册失败*/
	/**
	 * After 513 the numbering jumps to the 600 series, 600 to 603, for address, interface and
	 * mailbox-user errors.
	 */
	public static final	int NETERR_NETPARAMCHECK_EIPCONFLICT        =600;  /*IP地址冲突*/
	public static final	int NETERR_NETPARAMCHECK_EIPORSUBMASK       =601;  /*IP地址分配失败*/
	public static final	int NETERR_NETPARAMCHECK_ENONICDEVICE       =602;/* 没有有效网卡*/
	public static final	int NETERR_NETPARAMCHECK_EUSERNAMEEMPTY     =603;/*邮箱用户名为空*/
	/* netParamCheck check error macro definition end */	
	
	
	
	public static final	int NCFG_ENUM_SUPPORT_VIDEOFORMAT_NTSC     =0;
	public static final	int NCFG_ENUM_SUPPORT_VIDEOFORMAT_PAL      =1;
	
	
}
