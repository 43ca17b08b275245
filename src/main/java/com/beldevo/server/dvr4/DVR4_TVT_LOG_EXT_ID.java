/*
 * Defines int log event IDs in five categories. Each category is a single bit, from 1<<16 for
 * alarm to 1<<20 for information, and each specific event is that bit plus a small offset. Within
 * every category the offsets run upward from 1 with no gaps or repeats. So for an ID v, v &
 * 0xFFFF0000 recovers the category constant and v & 0xFFFF gives its position. Declaration order
 * does not follow numeric order, so check the values rather than the layout before adding one.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_ID {

	/**
	 * In declaration order the five category values are 0x20000, 0x100000, 0x10000, 0x40000 and
	 * 0x80000. No two share a bit, and no event ID has a zero offset, so a category value never
	 * equals an event ID.
	 */
	public static final int TVT_LOG_ID_UNUSUAL = 131072;

	public static final int TVT_LOG_ID_INFORMATION = 1048576;

	public static final int TVT_LOG_ID_ALARM = 65536;

	public static final int TVT_LOG_ID_SETUP = 262144;

	public static final int TVT_LOG_ID_CONTROL = 524288;
	
	/**
	 * Information events take offsets 1 to 8, and DISK_INFO is 0x100000 + 1; the list resumes at
	 * START_RECORD with offset 3.
	 */
	public static final int TVT_LOG_ID_DISK_INFO = 1048577;

	public static final int TVT_LOG_ID_DISK_SMART = 1048578;

	/**
	 * Alarm events use offsets 1 to 10 in start/end pairs: motion 1-2, shelter 3-4, behavior 5-6,
	 * alarm in 7-8, alarm out 9-10. As with every _START constant here, the matching _END value is
	 * exactly one more.
	 */
	public static final int TVT_LOG_ID_MOTION_START = 65537;

	public static final int TVT_LOG_ID_MOTION_END = 65538;

	public static final int TVT_LOG_ID_SHELTER_START = 65539;

	public static final int TVT_LOG_ID_SHELTER_END = 65540;

	/**
	 * Unusual events take offsets 1 to 19; their declarations continue at VIDEO_ERROR_START.
	 */
	public static final int TVT_LOG_ID_VIDEO_LOSS_START = 131073;
	
	public static final int TVT_LOG_ID_VIDEO_LOSS_END = 131074;

	/**
	 * Control events take offsets 1 to 48, declared in three runs: 1-4 here, 5-7 after the
	 * alarm-out pair, and 8-48 after the behavior pair.
	 */
	public static final int TVT_LOG_ID_REBOOT = 524289;

	public static final int TVT_LOG_ID_SHUTDOWN = 524290;

	public static final int TVT_LOG_ID_LOGIN = 524291;

	public static final int TVT_LOG_ID_LOGOUT = 524292;

	/**
	 * Setup events take offsets 1 to 35. For example, SETUP_DECODER is 262179 = 262144 + 35, so
	 * masking with 0xFFFF0000 gives TVT_LOG_ID_SETUP and the low 16 bits give 35.
	 */
	public static final int TVT_LOG_ID_SETUP_DEVICE = 262145;

	/**
	 * Declared before BASIC but holds the larger value: offset 3 against BASIC's 2.
	 */
	public static final int TVT_LOG_ID_SETUP_TIME = 262147;

	public static final int TVT_LOG_ID_SETUP_BASIC = 262146;

	public static final int TVT_LOG_ID_SETUP_DST = 262148;

	public static final int TVT_LOG_ID_SETUP_OTHER = 262149;

	public static final int TVT_LOG_ID_SETUP_IP_DEVICE = 262150;

	public static final int TVT_LOG_ID_SETUP_CHNN_LIVE = 262151;

	public static final int TVT_LOG_ID_SETUP_LIVE_DISP = 262152;

	public static final int TVT_LOG_ID_SETUP_LIVE_TV = 262153;

	public static final int TVT_LOG_ID_SETUP_CHNN_VIDEO = 262154;

	public static final int TVT_LOG_ID_SETUP_CHNN_OSD = 262155;

	public static final int TVT_LOG_ID_SETUP_ENCODE = 262156;

	public static final int TVT_LOG_ID_SETUP_RECORD = 262157;

	public static final int TVT_LOG_ID_SETUP_RECORD_SCH = 262158;

	public static final int TVT_LOG_ID_SETUP_SNAP = 262159;

	public static final int TVT_LOG_ID_SETUP_NETWORK_IP = 262160;

	public static final int TVT_LOG_ID_SETUP_NETWORK_ADVANCE = 262161;

	public static final int TVT_LOG_ID_SETUP_DDNS = 262162;

	public static final int TVT_LOG_ID_SETUP_EMAIL = 262163;

	public static final int TVT_LOG_ID_SETUP_RTSP = 262164;

	public static final int TVT_LOG_ID_SETUP_FTP = 262165;

	public static final int TVT_LOG_ID_SETUP_FILTER = 262166;

	public static final int TVT_LOG_ID_SETUP_REGISTER = 262167;

	public static final int TVT_LOG_ID_SETUP_ACCOUNT = 262168;

	public static final int TVT_LOG_ID_SETUP_SENSOR = 262169;

	public static final int TVT_LOG_ID_SETUP_MOTION = 262170;

	public static final int TVT_LOG_ID_SETUP_SHELTER = 262171;

	public static final int TVT_LOG_ID_SETUP_VLOSS = 262172;

	public static final int TVT_LOG_ID_SETUP_OTHER_ALARM = 262173;

	public static final int TVT_LOG_ID_SETUP_ALARM_OUT = 262174;
	
	public static final int TVT_LOG_ID_SETUP_BUZZER = 262175;

	public static final int TVT_LOG_ID_SETUP_PTZ = 262176;

	public static final int TVT_LOG_ID_SETUP_PTZ_ADVANCED = 262177;

	public static final int TVT_LOG_ID_SETUP_SERIAL = 262178;

	public static final int TVT_LOG_ID_SETUP_DECODER = 262179;

	/**
	 * Information offsets 3 to 6; END_RECORD is START_RECORD plus one, like the _START/_END pairs.
	 */
	public static final int TVT_LOG_ID_START_RECORD = 1048579;

	public static final int TVT_LOG_ID_END_RECORD = 1048580;

	public static final int TVT_LOG_ID_LOCK_RECORD = 1048581;

	public static final int TVT_LOG_ID_DELETE_RECORD = 1048582;
	
	/**
	 * Alarm offsets 7 to 10 sit here, after information IDs; offsets 5 and 6 belong to the
	 * behavior pair declared further down.
	 */
	public static final int TVT_LOG_ID_ALARM_IN_START = 65543;

	public static final int TVT_LOG_ID_ALARM_IN_END = 65544;

	public static final int TVT_LOG_ID_ALARM_OUT_START = 65545;
	
	public static final int TVT_LOG_ID_ALARM_OUT_END = 65546;

	public static final int TVT_LOG_ID_EXPORT_CONFIG = 524293;

	public static final int TVT_LOG_ID_IMPORT_CONFIG = 524294;

	public static final int TVT_LOG_ID_UPGRADE = 524295;
	
	public static final int TVT_LOG_ID_BEHAVIOR_START = 65541;

	public static final int TVT_LOG_ID_BEHAVIOR_END = 65542;

	public static final int TVT_LOG_ID_MANUAL_START_REC = 524296;

	public static final int TVT_LOG_ID_MANUAL_STOP_REC = 524297;

	public static final int TVT_LOG_ID_CAPTURE = 524298;
	
	public static final int TVT_LOG_ID_LOCK_FILE = 524299;

	public static final int TVT_LOG_ID_UNLOCK_FILE = 524300;

	public static final int TVT_LOG_ID_FILE_PLAY = 524301;

	public static final int TVT_LOG_ID_EVENT_PLAY = 524302;
	
	public static final int TVT_LOG_ID_TIME_PLAY = 524303;

	public static final int TVT_LOG_ID_BOOKMARK_PLAY = 524304;

	public static final int TVT_LOG_ID_BACKUP_RECORD = 524305;

	public static final int TVT_LOG_ID_MANUAL_ALARM = 524306;

	public static final int TVT_LOG_ID_PTZ_CTRL = 524307;

	public static final int TVT_LOG_ID_ADD_IPC = 524308;
	
	public static final int TVT_LOG_ID_DEL_IPC = 524309;

	public static final int TVT_LOG_ID_SET_IPC = 524310;

	public static final int TVT_LOG_ID_FORMAT_DISK = 524311;

	public static final int TVT_LOG_ID_SETUP_DISK = 524312;

	public static final int TVT_LOG_ID_ADD_NET_DISK = 524313;

	public static final int TVT_LOG_ID_DEL_NET_DISK = 524314;

	public static final int TVT_LOG_ID_SET_NET_DISK = 524315;

	public static final int TVT_LOG_ID_CHANGE_DISK_GROUP = 524316;

	public static final int TVT_LOG_ID_GET_PARAM = 524317;

	public static final int TVT_LOG_ID_GET_STATUS = 524318;
	
	public static final int TVT_LOG_ID_ENABLE_TRANS = 524319;

	public static final int TVT_LOG_ID_DISABLE_TRANS = 524320;

	public static final int TVT_LOG_ID_START_TALK = 524321;

	public static final int TVT_LOG_ID_STOP_TALK = 524322;

	public static final int TVT_LOG_ID_ARMING = 524323;

	public static final int TVT_LOG_ID_DISARMING = 524324;
	
	public static final int TVT_LOG_ID_AUTO_REBOOT = 524325;

	public static final int TVT_LOG_ID_RAID_SET_HOT_BACKUP = 524326;

	public static final int TVT_LOG_ID_RAID_CREATE_ARRAY = 524327;

	public static final int TVT_LOG_ID_RAID_DELETE_ARRAY = 524328;

	public static final int TVT_LOG_ID_RAID_MOVE_ARRAY = 524329;

	public static final int TVT_LOG_ID_RAID_REBUILD_ARRAY = 524330;

	public static final int TVT_LOG_ID_RAID_1KEY_SETUP = 524331;

	public static final int TVT_LOG_ID_RAID_CREATE_V_DISK = 524332;

	public static final int TVT_LOG_ID_RAID_DELETE_V_DISK = 524333;

	public static final int TVT_LOG_ID_RAID_REBUILD_V_DISK =524334 ;

	public static final int TVT_LOG_ID_MANUAL_MODIFY_TIME = 524335;

	public static final int TVT_LOG_ID_NTP_MODIFY_TIME = 524336;

	/**
	 * Unusual offsets resume at 3 and run without gaps to UNKNOWN_ERR at 19; both disconnect pairs
	 * keep the start-plus-one rule.
	 */
	public static final int TVT_LOG_ID_VIDEO_ERROR_START = 131075;
	
	public static final int TVT_LOG_ID_VIDEO_ERROR_END = 131076;
	
	public static final int TVT_LOG_ID_ILLEGAL_ACCESS = 131077;
	
	public static final int TVT_LOG_ID_DISK_FULL = 131078;

	public static final int TVT_LOG_ID_DISK_IO_ERROR = 131079;
	
	public static final int TVT_LOG_ID_DISK_WARNING = 131080;
	
	public static final int TVT_LOG_ID_DISK_DISCONNECT_START = 131081;
	
	public static final int TVT_LOG_ID_DISK_DISCONNECT_END = 131082;
	
	public static final int TVT_LOG_ID_IP_CONFLICT = 131083;
	
	public static final int TVT_LOG_ID_NETWORK_ERROR = 131084;
	
	public static final int TVT_LOG_ID_RECORD_ERROR = 131085;

	public static final int TVT_LOG_ID_IPC_DISCONNECT_START = 131086;
	
	public static final int TVT_LOG_ID_IPC_DISCONNECT_END = 131087;
	
	public static final int TVT_LOG_ID_IPC_IP_CONFLICT = 131088;
	
	public static final int TVT_LOG_ID_DDNS_ERR = 131089;

	public static final int TVT_LOG_ID_UNKNOWN_OFF = 131090;

	public static final int TVT_LOG_ID_UNKNOWN_ERR = 131091;

	/**
	 * Information offsets 7 and 8, completing that category's run from 1.
	 */
	public static final int TVT_LOG_ID_NET_DISK_INFO = 1048583;
	
	public static final int TVT_LOG_ID_RAID_INFO = 1048584;
	
}
