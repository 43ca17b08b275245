/*
 * Holds the integer command codes of the DVR3 protocol as static constants, with no methods or
 * state. Most codes come in groups: a BASENUM, members counting up from BASENUM + 1, and an END
 * one past the highest member, so a code x is in a group when BASENUM < x < END. Request bases are
 * multiples of 256. Each request base has a reply base equal to it shifted left by 8 bits, e.g.
 * 512 << 8 = 131072. The status and stream reply groups use larger bases with no matching request
 * group.
 */
package com.beldevo.server.dvr3;

/**
 * The class is package-private, so even the constants marked public can't be reached from outside
 * com.beldevo.server.dvr3.
 */
class DVR3NetProtoCol {
	
	/**
	 * The login group has base 256 (0x100), requests 257 and 258, and CMD_END_LOGIN at 259.
	 */
	final static int	CMD_BASENUM_LOGIN        = 256;
	
	final static int	CMD_REQUEST_LOGIN        = 257;
	final static int	CMD_REQUEST_LOGOUT       = 258;
	
	final static int	CMD_END_LOGIN            = 259;
	
	/**
	 * This is the login reply base, 256 << 8. Its success and failure replies follow as 65537 and
	 * 65538.
	 */
	final static int	CMD_BASENUM_REPLY_LOGIN  = 65536;
	
	final static int	CMD_REPLY_LONGIN_SUCC    = 65537;
	final static int	CMD_REPLY_LONGIN_FAIL    = 65538;

	/**
	 * 131076 is 131072 + 4, so numerically it lies inside the control-reply span (131072 to
	 * 131077), not between the login reply base and CMD_END_REPLY_LOGIN.
	 */
	final static int	CMD_REPLY_CLIENT_INFO    = 131076; 
	
	final static int	CMD_END_REPLY_LOGIN      = 65539;
	
	/**
	 * The control group has base 0x200. Its members run from 513 to 547 with 527 unassigned, and
	 * CMD_END_CTRL is 548.
	 */
	final static int	CMD_BASENUM_CTRL         = 512;
	
	final static int	CMD_REQUEST_STREAM_START    = 513;
	final static int	CMD_REQUEST_STREAM_CHANGE   = 514;
	final static int	CMD_REQUEST_STREAM_STOP     = 515;
	final static int	CMD_REQUEST_KEYFRAME        = 516;
	final static int	CMD_REQUEST_SHUTDOWN        = 517;
	final static int	CMD_REQUEST_REBOOT          = 518;
	final static int	CMD_REQUEST_MANUAL_REC      = 519;
	final static int	CMD_REQUEST_CHANGE_TIME     = 520;
	final static int	CMD_REQUEST_L_CHANGE_ZONE_TIME  = 521;
	final static int	CMD_REQUEST_SYN_TIME_NOW   = 522;
	final static int	CMD_REQUEST_CHANGE_DISPLAY_MODE   = 523;
	final static int	CMD_REQUEST_GET_DISPLAY_INFO   = 524;
	final static int	CMD_REQUEST_CONTROL_LIVE_AUDIO   = 525;
	final static int    CMD_REQUEST_MODIFY_AUDIO_VOLUME  = 526;
	final static int	CMD_REQUEST_DELETE_OVERDUEFILES  = 528;
	final static int	CMD_REQUEST_DODWELL_START   = 529;
	final static int	CMD_REQUEST_DODWELL_STOP    = 530;
	final static int	CMD_REQUEST_OPEN_ALARM      = 531;
	final static int	CMD_REQUEST_CLEAN_ALARM      = 532;
	final static int	CMD_REQUEST_MODIFY_MAC      = 533;
	final static int	CMD_REQUEST_MODIFY_HARDWARE_VER      = 534;
	final static int	CMD_REQUEST_MODIFY_PROD_SUB_ID      = 535;
	final static int	CMD_REQUEST_MODIFY_BOOT_IMAGE      = 536;
	final static int	CMD_REQUEST_MODIFY_DDNS_TYPE       = 537;
	final static int	CMD_REQUEST_MODIFY_CRYPTO_INFO       = 538;
	final static int	CMD_REQUEST_EXFACTORY_SETUP       = 539;
	final static int	CMD_REQUEST_RESTOR_ADMIN_PASS       = 540;
	final static int	CMD_REQUEST_SET_KEYBOARD_NAME       = 541;
	final static int	CMD_REQUEST_EVICT_SOMEONE       = 542;
	/**
	 * CMD_REQUEST_ZOOM and CMD_REQUEST_DISK_NUM_STATUS both equal 543. A received value can't tell
	 * them apart, and a switch can use only one of them as a case label.
	 */
	final static int	CMD_REQUEST_ZOOM       = 543;
	final static int	CMD_REQUEST_DISK_NUM_STATUS       = 543;
	final static int	CMD_REQUEST_L_CHANGE_TIME       = 544;
	final static int	CMD_REQUEST_JPEG_START       = 545;
	final static int	CMD_REQUEST_JPEG_CHANGE       = 546;
	final static int	CMD_REQUEST_JPEG_STOP       = 547;
	final static int    CMD_END_CTRL       = 548;

	/**
	 * The control-reply base is 512 << 8 = 131072, bounded by CMD_END_REPLY_CTRL at 131077. The
	 * value 131076 in that span is CMD_REPLY_CLIENT_INFO.
	 */
	final static int	CMD_BASENUM_REPLY_CTRL    = 131072;
	
	final static int	CMD_REPLY_CTRL_SUCC       = 131073;
	final static int	CMD_REPLY_CTRL_FAIL       = 131074;
	final static int	CMD_REPLY_STREAM_CHANGE   = 131075;	
    final static int	CMD_END_REPLY_CTRL        = 131077;
	
	/**
	 * The channel-control group has base 768 (0x300), covering colour and channel-name requests
	 * 769 to 773.
	 */
	final static int    CMD_BASENUM_CHNN_CTRL     = 768;
	
	final static int	CMD_REQUEST_COLOR_GET     = 769;
	final static int	CMD_REQUEST_COLOR_SET     = 770;
	final static int	CMD_REQUEST_COLOR_CANCEL  = 771;
	final static int	CMD_REQUEST_COLOR_SAVE    = 772;
	final static int	CMD_REQUEST_CHNN_NAME     = 773;
	
	final static int	CMD_END_CHNN_CTRL       =  774;
	
	/**
	 * This base is 768 << 8. Only one reply code, 196609, lies between it and its end.
	 */
	final static int    CMD_BASENUM_REPLY_CHNN_CTRL    = 196608;
	
	final static int	CMD_REPLY_CHNN_CTRL_COLOR           =  196609;
	final static int	CMD_END_REPLY_CHNN_CTRL             =  196610;


	/**
	 * The data group has base 1280 (0x500). Its reply base is named CMD_BASENUM_REPLY_SEARCH and
	 * equals 1280 << 8 = 327680.
	 */
	final static int    CMD_BASENUM_DATA          = 1280;
    final static int    CMD_BASENUM_REPLY_SEARCH  = 327680; 
	
	final static int    CMD_REQUEST_DATA_SEARCH   = 1281;
	final static int    CMD_REQUEST_DATA_READ     = 1282;
	final static int    CMD_REQUEST_DATA_PAUSE    = 1283;
	final static int    CMD_REQUEST_DATA_RESUME   = 1284;
	final static int    CMD_REQUEST_DATA_FF       = 1285;
	final static int    CMD_REQUEST_DATA_REW      = 1286;
	final static int    CMD_REQUEST_DATA_STOP     = 1287;
	final static int    CMD_REQUEST_DATA_LOCK     = 1288;
	final static int    CMD_REQUEST_DATA_UNLOCK   = 1289;
	final static int	CMD_REQUEST_DATA_DELETE   = 1290;
	final static int    CMD_REQUEST_DATA_INDEX    = 1291;
	final static int    CMD_END_DATA              = 1292;
	
	final static int    CMD_REPLY_DATA_INFO       = 327681;
	final static int    CMD_REPLY_DATA_NULL       = 327682;
	final static int    CMD_END_REPLY_SEARCH      = 327683;

    /**
     * The system-status group has base 1536 (0x600), requests 1537 to 1546 and end 1547. These
     * members are public, unlike most constants here.
     */
    public  final static int	CMD_BASENUM_SYS_STATUS       = 1536; //系统状态
    public  final static int	CMD_END_SYS_STATUS           = 1547; 
    
    public  final static int	CMD_REQUEST_EVENT_INFO       = 1537;
    public  final static int	CMD_REQUEST_LOG_INFO         = 1538;
    public  final static int	CMD_REQUEST_CLIENT_INFO      = 1539;
    public  final static int	CMD_REQUEST_FIRST_ENCODE_INFO= 1540;
    public  final static int	CMD_REQUEST_SECOND_ENCODE_INFO= 1541;
    public  final static int	CMD_REQUEST_THREE_ENCODE_INFO= 1542;
    public  final static int	CMD_REQUEST_NETWORK_INFO     = 1543;
    public  final static int	CMD_REQUEST_LOGIN_USER_INFO  = 1544;
    public  final static int	CMD_REQUEST_EXPORT_LOG       = 1545;
    public  final static int	CMD_REQUEST_EXPORT_EVENT     = 1546;

    /**
     * This base is 1536 << 8. The reply codes 393217 to 393219 fall below its end, 393220.
     */
    final static int    CMD_BASENUM_REPLY_SYS_STATUS     = 393216;        
    final static int	CMD_REPLY_EVENT_INFO             = 393217;
    final static int	CMD_REPLY_OPERATOR_INFO          = 393218; 
	final static int	CMD_REPLY_SYS_STATUS_FAIL        = 393219;
    final static int	CMD_END_REPLY_SYS_STATUS         = 393220;
    
	/**
	 * The PTZ group has base 1792 (0x700), and its reply base follows as 1792 << 8 = 458752.
	 * Request and reply codes are declared interleaved below.
	 */
	final static int    CMD_BASENUM_PTZ                  = 1792;
    final static int    CMD_BASENUM_REPLY_PTZ            = 458752;       
	final static int	CMD_REQUEST_PTZ_START	        = 1793;
	final static int	CMD_REQUEST_PTZ_MOVE		    = 1794;
	final static int	CMD_REQUEST_PTZ_ADJUST	        = 1795;
	final static int	CMD_REQUEST_PTZ_PRESET_INFO		= 1796;
	final static int	CMD_REQUEST_PTZ_CRUISE_INFO		= 1797;
	final static int	CMD_REQUEST_PTZ_STOP	        = 1798;
	final static int	CMD_REQUEST_PTZ_WRITECOMM		= 1799;
	final static int	CMD_END_PTZ                     = 1800;
	final static int	CMD_REPLY_PTZ_PRESET_INFO		= 458753;
	final static int	CMD_REPLY_PTZ_CURISE_INFO		= 458754;
	final static int	CMD_REPLY_PTZ_CURISE_FAIL		= 458755;
	final static int	CMD_REPLY_PTZ_ADJUST_SUCC		= 458756;
	final static int	CMD_REPLY_PTZ_ADJUST_FAIL		= 458757;
	final static int	CMD_REPLY_PTZ_START_SUCC		= 458758;
	final static int	CMD_REPLY_PTZ_START_FAIL        = 458759;
	final static int	CMD_END_REPLY_PTZ               = 458760;
	
	/**
	 * The update group has base 2560 (0xA00), and its reply base 655360 is 2560 << 8.
	 */
	final static int	CMD_BASENUM_UPDATE          =  2560;
	
	final static int	CMD_REQUEST_UPDATE_START   =  2561;
	final static int	CMD_REQUEST_UPDATE_DATA    =  2562;
	final static int	CMD_REQUEST_UPDATE_END     =  2563;
	final static int    CMD_END_UPDATE             =  2564;
	
    final static int    CMD_BASENUM_REPLY_UPDATE   =  655360; 
	
	final static int	CMD_REPLY_CAN_UPDATE      =  655361;
	final static int	CMD_REPLY_NOT_UPDATE      =  655362;
	final static int	CMD_REPLY_UPDATE_FAIL      =  655363;
	final static int	CMD_REPLY_UPDATE_PERCENT   =  655364;
	final static int    CMD_END_REPLY_UPDATE       =  655365;
  
    /**
     * The configuration group has base 1024 (0x400), with requests 1025 to 1031.
     */
    final static int	CMD_BASENUM_CFG            =  1024;
    
    final static int	CMD_REQUEST_CFG_START      =  1025;
    final static int	CMD_REQUEST_CFG_SAVE       =  1026;
    final static int	CMD_REQUEST_CFG_EXIT       =  1027;
    final static int	CMD_REQUEST_CFG_DEFAULT    =  1028;
    final static int	CMD_REQUEST_CFG_NET        =  1029;
    final static int	CMD_REQUEST_CFG_VIEW       =  1030;
    final static int	CMD_REQUEST_CFG_MAIL_TEST  =  1031;
    final static int	CMD_END_CFG                =  1032;
    
    /**
     * The configuration reply base is 1024 << 8 = 262144. Its replies run from 262145 to 262154,
     * and no END constant follows them.
     */
    public final static int	CMD_BASENUM_REPLY_CFG                =  262144;
    
    public  final static int   CMD_REPLY_CFG_SUCC             =  262145;
    public  final static int   CMD_REPLY_CFG_DATA             =  262146;
    public  final static int   CMD_REPLY_CFG_DEFAULT          =  262147;
    public  final static int   CMD_REPLY_CFG_FAIL             =  262148;
    public  final static int   CMD_REPLY_CFG_MODIFY_PASS_SUCC =  262149;
    public  final static int   CMD_REPLY_CFG_MODIFY_PASS_FAIL =  262150;
    public  final static int   CMD_REPLY_CFG_IMPORT_SUCC      =  262151;
    public  final static int   CMD_REPLY_CFG_IMPORT_FAIL      =  262152;
    public  final static int   CMD_REPLY_CFG_EXPROT_SUCC      =  262153;
    public  final static int   CMD_REPLY_CFG_EXPROT_FAIL      =  262154;
    
    /**
     * The motion-area group has base 2304 (0x900), and its reply base is 2304 << 8 = 589824.
     */
    final static int	CMD_BASENUM_MOTION_AREA    =  2304;
    final static int	CMD_REQUEST_MOTION_AREA_GET  =  2305;
    final static int	CMD_REQUEST_MOTION_AREA_SET  =  2306;
    final static int    CMD_END_MOTION_AREA          =  2307;
   
    final static int	CMD_BASENUM_REPLY_MOTION_AREA    =  589824;
    final static int	CMD_REPLY_MOTION_AREA_GET_SUCC   =  589825;
    final static int	CMD_REPLY_MOTION_AREA_SET_SUCC   =  589826;
    final static int	CMD_REPLY_MOTION_AREA_GET_FAIL   =  589827;
    final static int	CMD_REPLY_MOTION_AREA_SET_FAIL   =  589828;
    final static int    CMD_END_REPLY_MOTION_AREA        =  589829;
    
 
    
    /**
     * The talk group has base 2816 (0xB00). Its reply base, 720896 = 2816 << 8, is declared only
     * at the end of the class, as CMD_BASENUM_REPLYY_TALK.
     */
    final static int	CMD_BASENUM_TALK            =  2816;
    final static int	CMD_REQUEST_TALK_START      =  2817;
    final static int	CMD_REQUEST_TALK_STREAM     =  2818;
    final static int	CMD_REQUEST_TALK_STOP       =  2819;
    final static int    CMD_END_TALK                =  2820;
    
    final static int	CMD_REPLY_TALK_START_SUCC        =  720897;
    final static int	CMD_REPLY_TALK_START_FAIL        =  720898;
    final static int    CMD_END_REPLY_TALK               =  720899;
    
    /**
     * The disk group has base 2048 (0x800). Its reply base is 524288 = 2048 << 8, with replies
     * 524289 to 524294.
     */
    final static int	CMD_BASENUM_DISK            =  2048;
    final static int	CMD_REQUEST_DISK_START      =  2049;
    final static int	CMD_REQUEST_DISK_STOP       =  2050;
    final static int	CMD_REQUEST_DISK_FORMAT     =  2051;
    final static int	CMD_REQUEST_DISK_POP_SDCARD =  2052;
    final static int    CMD_END_DISK                =  2053;
    
    final static int	CMD_BASENUM_REPLY_DISK           =  524288;
    
    final static int	CMD_REPLY_DISK_INFO              =  524289;
    final static int	CMD_REPLY_DISK_FAIL              =  524290;
    final static int    CMD_REPLY_FORMAT_FAIL            =  524291;
    final static int    CMD_REPLY_FORMAT_PERCENT         =  524292;
    final static int	CMD_REPLY_POP_SDCARD_SUCC               =  524293;
    final static int	CMD_REPLY_POP_SDCARD_FAIL               =  524294;
    final static int    CMD_END_REPLY_DISK               =  524295;
//////////////////
// report state
//////////////////

	final static int	CMD_BASENUM_REPLY_STATUS   	        =	150994944;
	
	/**
	 * Status replies count up from their base 150994944 (0x09000000): base + 1 to base + 8, then
	 * base + 10 to base + 14, leaving base + 9 unassigned, with the end at base + 15.
	 */
	final static int	CMD_REPLY_VIDEO_LOSS				=	150994945;
	final static int	CMD_REPLY_MOTION				    =	150994946;
	final static int	CMD_REPLY_SENSOR					=	150994947;
	final static int	CMD_REPLY_REC_STATUS				=	150994948;
	final static int	CMD_REPLY_CHNN_RIGHT				=	150994949;
	final static int	CMD_REPLY_SHUT_DOWN				    =	150994950;
	final static int	CMD_REPLY_REBOOT				    =	150994951;
	final static int	CMD_REPLY_IP_CHANGE				    =	150994952;
	
	final static int	CMD_REPLY_CHNN_NAME				    =	150994954;
	final static int	CMD_REPLY_PTZ_PRESET_NAME				=	150994955;
	final static int	CMD_REPLY_PTZ_CURISE_NAME				=	150994956;
	
	final static int	CMD_REPLY_PTZ						=	150994957;
	final static int	CMD_REPLY_SD_INFO					=	150994958;
	final static int	CMD_END_REPLY_STATUS                =   150994959;
	
//////////////////
// media data 
//////////////////
	final static int	CMD_BASENUM_REPLY_STREAM   	      =	   167772160;
	/**
	 * The stream reply base is 167772160 (0x0A000000). This is its only member, and
	 * CMD_END_REPLY_STREAM is one past it.
	 */
	final static int    CMD_REPLY_DATA_STREAM             =    167772161;
	final static int    CMD_END_REPLY_STREAM              =    167772162;

///////////////////
//talk
///////////////////
 final static int	CMD_BASENUM_REPLYY_TALK   	      =	     720896;
  
   

}
