/*
 * Command codes for a request/reply protocol, grouped by a base number for each category. A
 * request code is a base plus a small index, for example CMD_REQUEST_LOGIN is 0x100 + 1 = 0x101. A
 * reply code ORs the base with 0x100_0000 and then adds an index, so CMD_REPLY_LONGIN_SUCC is
 * 0x1000100 + 1 = 0x1000101. Each CMD_END_ constant is one past the highest code defined in its
 * group, and the CMD_BASENUM_REPLY constants give the matching lower edge, so a code falls in a
 * group when base < code < end.
 */
package com.beldevo.server.newipc;

class IPC_NetProtoCol {

	/**
	 * Every base here is below 0x1000, so ORing it with 0x100_0000 touches none of its bits and
	 * gives the same value as adding.
	 */
	static final int CMD_BASENUM_CTRL = 0x200;
	static final int CMD_BASENUM_CFG = 0x400;
	static final int CMD_BASENUM_DATA = 0x500;
	static final int CMD_BASENUM_SYSTEM_UPDATE = 0x800;
	static final int CMD_BASENUM_UPDATE = 0xa00;

	/**
	 * 0xb00 and 0xc00 appear only as literals in reply codes below, with no request base of their
	 * own.
	 */
	static final int CMD_BASENUM_CHNN_CTRL = 0x300;
	static final int CMD_BASENUM_LOGIN = 0x100;
	static final int CMD_BASENUM_TALK = 0x700;
	static final int CMD_BASENUM_PTZ = 0x600;

	// ************控制命令*********连接该类应的返回号为该类号加之 0x100_0000************
	static final int CMD_REQUEST_CHANGE_TIME = (CMD_BASENUM_CTRL + 7);//对时
	/**
	 * The control indices are not in source order, but 1 through 10 are each used once, and
	 * CMD_END_CTRL (0x20b) is one past CHECK_WIFI at 0x20a.
	 */
	static final int CMD_REQUEST_KEYFRAME = (CMD_BASENUM_CTRL + 3); // 强制 刷新
	static final int CMD_REQUEST_REBOOT = (CMD_BASENUM_CTRL + 5); // 重启
	static final int CMD_REQUEST_SHUTDOWN = (CMD_BASENUM_CTRL + 4); // 关闭系统
	static final int CMD_REQUEST_CHECK_WIFI = (CMD_BASENUM_CTRL + 10);

	static final int CMD_REQUEST_STREAM_START = (CMD_BASENUM_CTRL + 1); // 请求 数据
	static final int CMD_REQUEST_STREAM_STOP = (CMD_BASENUM_CTRL + 2); // 停止 数据

	static final int CMD_REQUEST_LOGIN = (CMD_BASENUM_LOGIN + 1); // 登入
	static final int CMD_REQUEST_LOGOUT = (CMD_BASENUM_LOGIN + 2); // 登出
	static final int CMD_REQUEST_STREAM_BRIEF = (CMD_BASENUM_LOGIN + 3); // 摘要
	/**
	 * Although it is listed beside the login codes, this is built on the control base: 0x200 + 6 =
	 * 0x206, so a range check places it under control, not login.
	 */
	static final int CMD_REQUEST_CLIENT_INFO = (CMD_BASENUM_CTRL + 6); // 握手
	static final int CMD_REQUEST_DATA_TO_SERVER = (CMD_BASENUM_CTRL + 9);
	static final int CMD_REQUEST_SEARCH_WIFI = (CMD_BASENUM_CTRL + 8);



	static final int CMD_REQUEST_COLOR_SET = (CMD_BASENUM_CHNN_CTRL + 1); // 设置颜色
	static final int CMD_REQUEST_COLOR_CANCEL = (CMD_BASENUM_CHNN_CTRL + 2); // 取消颜色

	/**
	 * Set and cancel pairs take consecutive indices: colour 1 and 2, white balance 3 and 4,
	 * dynamic range 5 and 6, and CMD_END_CHNN_CTRL is 0x307.
	 */
	static final int CMD_REQUEST_SET_WHITE_BALANCE = (CMD_BASENUM_CHNN_CTRL + 3);
	static final int CMD_REQUEST_CANCE_WHITE_BALANCE = (CMD_BASENUM_CHNN_CTRL + 4); // 取消白平衡
	static final int CMD_REQUEST_SET_DYNANIC_RANGE = (CMD_BASENUM_CHNN_CTRL + 5);
	static final int CMD_REQUEST_CANCE_DYNAMIC_RANGE = (CMD_BASENUM_CHNN_CTRL + 6);// 取消动态范围

	static final int CMD_REQUEST_TALK_START = (CMD_BASENUM_TALK + 1); // 请求 对讲
	/**
	 * The reply for talk data is not in the talk reply group but under 0xc00 (0x1000c03), beside
	 * the live and play stream replies.
	 */
	static final int CMD_REQUEST_TALK_STREAM = (CMD_BASENUM_TALK + 2); // 发送 对讲数据
	static final int CMD_REQUEST_TALK_STOP = (CMD_BASENUM_TALK + 3); // 停止对讲

	static final int CMD_REQUEST_CFG_DEFAULT = (CMD_BASENUM_CFG + 1);
	static final int CMD_REQUEST_CFG_NET = (CMD_BASENUM_CFG + 2);
	static final int CMD_REQUEST_CFG_MAIL_TEST = (CMD_BASENUM_CFG + 3);
	static final int CMD_REQUEST_CFG_FTP_TEST = (CMD_BASENUM_CFG + 4);
	static final int CMD_REQUEST_CFG_ENTER = (CMD_BASENUM_CFG + 5);
	static final int CMD_REQUEST_CFG_LEAVE = (CMD_BASENUM_CFG + 6);
	static final int CMD_REQUEST_CFG_GET = (CMD_BASENUM_CFG + 7);
	static final int CMD_REQUEST_CFG_SET = (CMD_BASENUM_CFG + 8);
	/**
	 * This is the highest configuration request at 0x409, and CMD_END_CFG is 0x40a.
	 */
	static final int CMD_REQUEST_CFG_NET_V2 = (CMD_BASENUM_CFG + 9);

	static final int CMD_REQUEST_DATA_SD_ALL_DATE = (CMD_BASENUM_DATA + 1);
	static final int CMD_REQUEST_DATA_SD_SEARCH_NAME = (CMD_BASENUM_DATA + 2);
	static final int CMD_REQUEST_DATA_SD_GET_PIC = (CMD_BASENUM_DATA + 3);
	static final int CMD_REQUEST_DISK_FORMAT = (CMD_BASENUM_DATA + 4);
	static final int CMD_REQUEST_DISK_POP_SDCARD = (CMD_BASENUM_DATA + 5);

	/**
	 * System update (0x800) and update (0xa00) are separate groups, each with its own request,
	 * reply and end constants.
	 */
	static final int CMD_REQUEST_SYSTEM_UPDATE_DATA = (CMD_BASENUM_SYSTEM_UPDATE + 1);
	static final int CMD_REQUEST_UBOOT_UPDATE_DATA = (CMD_BASENUM_SYSTEM_UPDATE + 2);

	static final int CMD_REQUEST_UPDATE_START = (CMD_BASENUM_UPDATE + 1);
	static final int CMD_REQUEST_UPDATE_DATA = (CMD_BASENUM_UPDATE + 2);
	static final int CMD_REQUEST_UPDATE_END = (CMD_BASENUM_UPDATE + 3);

	static final int CMD_REQUEST_PTZ_START = (CMD_BASENUM_PTZ + 1);
	static final int CMD_REQUEST_PTZ_MOVE = (CMD_BASENUM_PTZ + 2);
	static final int CMD_REQUEST_PTZ_ADJUST = (CMD_BASENUM_PTZ + 3);
	static final int CMD_REQUEST_PTZ_STOP = (CMD_BASENUM_PTZ + 4);
	static final int CMD_REQUEST_PTZ_WRITECOMM = (CMD_BASENUM_PTZ + 5);

	// ************回复命令*********
	static final int CMD_REPLY_DATA_TO_CLIENT = (CMD_BASENUM_CTRL | 0x100_0000) + 3;
	/**
	 * The live and play stream replies share the 0xc00 reply group: 0x1000c00 + 1 = 0x1000c01 and
	 * + 2 = 0x1000c02.
	 */
	static final int CMD_REPLY_LIVE_STREAM = (0xc00 | 0x100_0000) + 1;
	static final int CMD_REPLY_PLAY_STREAM = (0xc00 | 0x100_0000) + 2;
	/**
	 * This reply is index 4 in the control reply group (0x1000204), while its request is index 10
	 * (0x20a), so reply indices do not mirror request indices.
	 */
	static final int CMD_REPLY_CHECK_WIFI = (CMD_BASENUM_CTRL | 0x100_0000) + 4;

	static final int CMD_REPLY_CHNN_CTRL_COLOR = (CMD_BASENUM_CHNN_CTRL | 0x100_0000) + 1;
	static final int CMD_REPLY_CHNN_NAME = (0xb00 | 0x100_0000) + 3;

	/**
	 * Login success is 0x1000101 and failure is 0x1000102. An index match does not mean the same
	 * request, because 0x102 is the logout request.
	 */
	static final int CMD_REPLY_LONGIN_SUCC = (CMD_BASENUM_LOGIN | 0x100_0000) + 1;
	static final int CMD_REPLY_LONGIN_FAIL = (CMD_BASENUM_LOGIN | 0x100_0000) + 2; // 若登陆目标 id
	static final int CMD_REPLY_STREAM_BRIEF = (CMD_BASENUM_LOGIN | 0x100_0000) + 3; // 摘要
	static final int CMD_REPLY_CLIENT_INFO = (CMD_BASENUM_CTRL | 0x100_0000) + 1; // 客户端登陆 id
	static final int CMD_REPLY_SEARCH_WIFI = (CMD_BASENUM_CTRL | 0x100_0000) + 2; // 搜索WiFi

	/**
	 * Configuration replies occupy 0x1000401 to 0x1000406, with CMD_END_REPLY_CFG at 0x1000407.
	 */
	static final int CMD_REPLY_CFG_SUCC = (CMD_BASENUM_CFG | 0x100_0000) + 0x01;
	static final int CMD_REPLY_CFG_FAIL = (CMD_BASENUM_CFG | 0x100_0000) + 0x02;
	static final int CMD_REPLY_CFG_MAIL_TEST = (CMD_BASENUM_CFG | 0x100_0000) + 0x03;
	static final int CMD_REPLY_CFG_FTP_TEST = (CMD_BASENUM_CFG | 0x100_0000) + 0x04;
	static final int CMD_REPLY_CFG_DATA = (CMD_BASENUM_CFG | 0x100_0000) + 0x05;
	static final int CMD_REPLY_CFG_DEFAULT = (CMD_BASENUM_CFG | 0x100_0000) + 0x06;

	/**
	 * Data group replies run up to index 8 (POP_SDCARD_FAIL, 0x1000508), and CMD_END_REPLY_SEARCH
	 * at index 9 closes this group under the name SEARCH.
	 */
	static final int CMD_REPLY_DATA_SD_ALL_DATE = (CMD_BASENUM_DATA | 0x100_0000) + 1;
	static final int CMD_REPLY_DATA_SD_SEARCH_NAME = (CMD_BASENUM_DATA | 0x100_0000) + 2;
	static final int CMD_REPLY_DATA_SD_GET_PIC = (CMD_BASENUM_DATA | 0x100_0000) + 3;
	static final int CMD_REPLY_DISK_FAIL = (CMD_BASENUM_DATA | 0x100_0000) + 4;
	static final int CMD_REPLY_FORMAT_FAIL = (CMD_BASENUM_DATA | 0x100_0000) + 5;
	static final int CMD_REPLY_FORMAT_PERCENT = (CMD_BASENUM_DATA | 0x100_0000) + 6;
	static final int CMD_REPLY_POP_SDCARD_SUCC = (CMD_BASENUM_DATA | 0x100_0000) + 7;
	static final int CMD_REPLY_POP_SDCARD_FAIL = (CMD_BASENUM_DATA | 0x100_0000) + 8;

	static final int CMD_REPLY_SYSTEM_UPDATE_FAIL = (CMD_BASENUM_SYSTEM_UPDATE | 0x100_0000) + 0x01;
	static final int CMD_REPLY_SYSTEM_UPDATE_PERCENT = (CMD_BASENUM_SYSTEM_UPDATE | 0x100_0000) + 0x02;

	static final int CMD_REPLY_CAN_UPDATE = (CMD_BASENUM_UPDATE | 0x100_0000) + 0x01;
	static final int CMD_REPLY_NOT_UPDATE = (CMD_BASENUM_UPDATE | 0x100_0000) + 0x02;
	static final int CMD_REPLY_UPDATE_FAIL = (CMD_BASENUM_UPDATE | 0x100_0000) + 0x03;
	static final int CMD_REPLY_UPDATE_PERCENT = (CMD_BASENUM_UPDATE | 0x100_0000) + 0x04;

	/**
	 * The 0xb00 reply group has indices 1 to 7, spread across motion, sensor, channel name
	 * (0x1000b03, above), PTZ names, PTZ and SD info, and CMD_END_REPLY_STATUS is 0x1000b08.
	 */
	static final int CMD_REPLY_MOTION = (0xb00 | 0x100_0000) + 1;
	static final int CMD_REPLY_SENSOR = (0xb00 | 0x100_0000) + 2;
	static final int CMD_REPLY_PTZ_PRESET_NAME = (0xb00 | 0x100_0000) + 4;
	static final int CMD_REPLY_PTZ_CURISE_NAME = (0xb00 | 0x100_0000) + 5;
	static final int CMD_REPLY_PTZ = (0xb00 | 0x100_0000) + 6;

	static final int CMD_REPLY_SD_INFO = (0xb00 | 0x100_0000) + 7;

	/**
	 * Talk replies use indices 1 and 2 here, so CMD_END_REPLY_TALK is index 3 (0x1000703).
	 */
	static final int CMD_REPLY_TALK_START_SUCC = (CMD_BASENUM_TALK | 0x100_0000) + 1;
	static final int CMD_REPLY_TALK_START_FAIL = (CMD_BASENUM_TALK | 0x100_0000) + 2;
	static final int CMD_REPLY_TALK_STREAM = (0xc00 | 0x100_0000) + 3;

	/**
	 * Among PTZ replies, preset info is index 1 (0x1000601), start success is 2 and failure is 3,
	 * so CMD_END_REPLY_PTZ is 0x1000604.
	 */
	static final int CMD_REPLY_PTZ_START_SUCC = (CMD_BASENUM_PTZ | 0x100_0000) + 2;
	static final int CMD_REPLY_PTZ_START_FAIL = (CMD_BASENUM_PTZ | 0x100_0000) + 3;

	static final int CMD_REPLY_PTZ_PRESET_INFO = (CMD_BASENUM_PTZ | 0x100_0000) + 1;

	/**
	 * For example, the data group ends at 0x506, one past DISK_POP_SDCARD at 0x505, and the PTZ
	 * group ends at 0x606, one past WRITECOMM at 0x605.
	 */
	static final int CMD_END_CTRL = CMD_BASENUM_CTRL + 0x0b;
	static final int CMD_END_CFG = CMD_BASENUM_CFG + 0x0a;
	static final int CMD_END_DATA = CMD_BASENUM_DATA + 0x06;
	static final int CMD_END_CHNN_CTRL = CMD_BASENUM_CHNN_CTRL + 0x07;
	static final int CMD_END_LOGIN = CMD_BASENUM_LOGIN + 0x04;
	static final int CMD_END_TALK = CMD_BASENUM_TALK + 0x04;
	static final int CMD_END_PTZ = CMD_BASENUM_PTZ + 0x06;

	static final int CMD_END_SYSTEM_UPDATE = CMD_BASENUM_SYSTEM_UPDATE + 0x03;

	/**
	 * Despite its name, this is built on the update base and equals 0xa04, one past
	 * CMD_REQUEST_UPDATE_END at 0xa03.
	 */
	static final int CMD_END_MOTION_AREA = CMD_BASENUM_UPDATE + 0x04;

	/**
	 * Most reply ends are the reply base plus an offset, but LOGIN and SYSTEM_UPDATE reuse the
	 * request end with the reply bit ORed in, giving 0x1000104 and 0x1000803. Both still land one
	 * past their last reply.
	 */
	static final int CMD_END_REPLY_CFG = (CMD_BASENUM_CFG | 0x100_0000) + 0x07;
	static final int CMD_END_REPLY_CHNN_CTRL = (CMD_BASENUM_CHNN_CTRL | 0x100_0000) + 0x02;
	static final int CMD_END_REPLY_LOGIN = CMD_END_LOGIN | 0x100_0000;
	static final int CMD_END_REPLY_TALK = (CMD_BASENUM_TALK | 0x100_0000) + 0x03;
	static final int CMD_END_REPLY_PTZ = (CMD_BASENUM_PTZ | 0x100_0000) + 0x04;
	static final int CMD_END_REPLY_SYSTEM_UPDATE = CMD_END_SYSTEM_UPDATE | 0x100_0000;

	static final int CMD_END_REPLY_UPDATE = (CMD_BASENUM_UPDATE | 0x100_0000) + 0x05;
	static final int CMD_END_REPLY_CTRL = (CMD_BASENUM_CTRL | 0x100_0000) + 0x05;
	static final int CMD_END_REPLY_STATUS = (0xb00 | 0x100_0000) + 8;
	static final int CMD_END_REPLY_STREAM = (0xc00 | 0x100_0000) + 4;
	static final int CMD_END_REPLY_SEARCH = (CMD_BASENUM_DATA | 0x100_0000) + 9;

	/**
	 * Each reply group base equals a request base with the 0x100_0000 bit set, and pairs with a
	 * CMD_END_REPLY constant above as the group bounds.
	 */
	static final int CMD_BASENUM_REPLY_CFG = CMD_BASENUM_CFG | 0x100_0000;
	static final int CMD_BASENUM_REPLY_CHNN_CTRL = CMD_BASENUM_CHNN_CTRL | 0x100_0000;
	static final int CMD_BASENUM_REPLY_LOGIN = CMD_BASENUM_LOGIN | 0x100_0000;
	static final int CMD_BASENUM_REPLYY_TALK = CMD_BASENUM_TALK | 0x100_0000;
	static final int CMD_BASENUM_REPLY_PTZ = CMD_BASENUM_PTZ | 0x100_0000;
	static final int CMD_BASENUM_REPLY_SYSTEM_UPDATE = CMD_BASENUM_SYSTEM_UPDATE | 0x100_0000;
	static final int CMD_BASENUM_REPLY_UPDATE = CMD_BASENUM_UPDATE | 0x100_0000;
	static final int CMD_BASENUM_REPLY_CTRL = CMD_BASENUM_CTRL | 0x100_0000;

	/**
	 * The status (0xb00) and stream (0xc00) groups have no request base, so their reply bases are
	 * built from literals, while the search base is the data base with the reply bit.
	 */
	static final int CMD_BASENUM_REPLY_STATUS = 0xb00 | 0x100_0000;
	static final int CMD_BASENUM_REPLY_STREAM = 0xc00 | 0x100_0000;
	static final int CMD_BASENUM_REPLY_SEARCH = CMD_BASENUM_DATA | 0x100_0000;
}
