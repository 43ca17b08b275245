/*
 * Holds only int constants: protocol command codes, frame type codes 0 to 6, and decimal message
 * codes for camera status, PTZ control, I-frame requests and live audio. Nothing here checks them,
 * so senders and receivers just compare these values directly.
 */
package com.beldevo.server.pcdvr;

class NewCard_NetCmd {

	final static int NET_CMD_LOGIN = 0x30;
	/**
	 * Derived as 0x30 + 0xA, giving 0x3A (58), the login code offset by ten.
	 */
	final static int NET_CMD_LOGIN_Fail = 0x30 + 0xA;
	final static int NET_CMD_LOGOUT = 0x31;
	final static int NET_CMD_REQ_VIDEO = 0x32;
	final static int NET_CMD_REP_VIDEO = 0x33;
	final static int NET_CMD_START_VIDEO = 0x35;
	final static int NET_CMD_STOP_VIDEO = 0x36;
	final static int NET_CMD_BMPHEADER = 0x25;

	final static int TVT_FRAME_ERR =		0;
	final static int TVT_FRAME_I	=		1;
	final static int TVT_FRAME_P	=		2;
	final static int TVT_FRAME_HEADER =	3;  // 文件头数据
	final static int TVT_FRAME_AUDIO =		4;  // 音频帧数据
	final static int TVT_FRAME_AUDIO_HEADER = 5;  // 音频帧头数据
	final static int TVT_FRAME_TEXT =		6;  // 文本数据

	// 接收命令处理 监视---------------------------------------------------------------
	final static int NET_CAMSTATUS_LOSS = 5064;// LPARAM 摄像头视频丢失状态设置,
												// WPARAM=index，其中WPARAM的4个字节的最低字节表示通道号
	final static int NET_CAMSTATUS_SWITCH = 5065;// LPARAM CS切换设置摄像头 ,
													// WPARAM=index ; 在单画面分割时指定CS通道号
	final static int NET_CAMSTATUS_MOTION = 5066;// LPARAM
													// 摄像机动态检测改变,WPARAM=index;
													// 其中WPARAM的4个字节的最低字节表示通道号
	final static int NET_CAMSTATUS_SENSOR = 5067;// LPARAM
													// 报警设置摄像头，WPARAM=index；其中WPARAM的4个字节的最低字节表示通道号
	final static int NET_CAMSTATUS_MANUAL_Record = 5069;// LPARAM ，手动录像
	final static int NET_CAMSTATUS_SCHEDULE_Record = 5070;// LPARAM ，计划录像
	final static int NET_PTZ_CONTROL = 5071;// LPARAM ，ptz控制
	final static int NET_CAMSTATUS_MOTION_Record = 5079;// LPARAM 动态检测录像
	final static int NET_CAMSTATUS_SENSOR_Record = 5080;// LPARAM 报警录像

	// 接收命令处理 监视---------------------------------------------------------------

	final static int NET_AV_CHEACK = 39;
	final static int NET_AV_CLOSE = 40;   //服务器主动关闭
	
	final static int MAKE_I_FRAME = 5075 ; //生成I帧
	
	final static int LIVE_BEGIN_OR_END_AUDIO = 5090; 
	
}
