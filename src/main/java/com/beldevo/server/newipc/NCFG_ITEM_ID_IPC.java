/*
 * Holds int identifiers for configuration items and nothing else: there are no methods and no
 * instance state. The identifiers are grouped into numeric blocks, each opened by a *_BASE
 * constant and closed by an *_END constant. In most blocks the end constant is one past the
 * highest item, so the items lie strictly between the two bounds. The high byte picks the area:
 * 0x01 system, 0x02 channel and image, 0x03 schedules, 0x04 security, 0x05 network, 0x06 alarm
 * triggers, 0x07 encoding, 0x08 PTZ info, 0x0A decoding, 0x0B camera, 0x0E read-only values, 0x0F
 * extended colour and other.
 */
package com.beldevo.server.newipc;

/**设置、获取项ID定义*/
public class NCFG_ITEM_ID_IPC {
	/**
	 * Zero lies below every *_BASE constant in this class, so it falls inside none of the blocks.
	 */
	public static final int NCFG_ITEM_NULL                      = 0x0000;      
	/**
	 * Lower bound of the read-only block, which closes at NCFG_ITEM_ONLYREAD_END (0x0E5C). Its
	 * items run from 0x0E01 up to 0x0E5B, but they are declared in two places: 0x0E01 to 0x0E3D
	 * here, and 0x0E3E to 0x0E5B after the encode block near the end of the class.
	 */
	public static final int NCFG_ITEM_ONLYREAD_BASE             = 0x0E00;      
	/**
	 * The *_MAX_LEN items that follow are identifiers, not lengths. For example, 0x0E01 is simply
	 * the next number after the base, and the length itself is whatever value travels under that
	 * identifier.
	 */
	public static final int NCFG_ITEM_DEVICE_NAME_MAX_LEN       = 0x0E01;      
	public static final int NCFG_ITEM_TIME_SERVER_MAX_LEN       = 0x0E02;      
	public static final int NCFG_ITEM_UPNP_FRIENDLY_NAME_MAX_LEN= 0x0E03;      
	public static final int NCFG_ITEM_CAMERA_NAME_MAX_LEN       = 0x0E04;      
	public static final int NCFG_ITEM_SENSOR_IN_NAME_MAX_LEN    = 0x0E05;      
	public static final int NCFG_ITEM_ALARM_OUT_NAME_MAX_LEN    = 0x0E06;      
	public static final int NCFG_ITEM_PPPOE_USER_NAME_MAX_LEN   = 0x0E07;      
	public static final int NCFG_ITEM_PPPOE_PASSWORD_MAX_LEN    = 0x0E08;      
	public static final int NCFG_ITEM_DDNS_USER_NAME_MAX_LEN    = 0x0E09;      
	public static final int NCFG_ITEM_DDNS_PASSWORD_MAX_LEN     = 0x0E0A;      
	public static final int NCFG_ITEM_DDNS_DOMAIN_MAX_LEN       = 0x0E0B;      
	public static final int NCFG_ITEM_WIRELESS_SSID_MAX_LEN     = 0x0E0C;      
	public static final int NCFG_ITEM_WIRELESS_KEY_MAX_LEN      = 0x0E0D;      
	public static final int NCFG_ITEM_SOFTWARE_VER              = 0x0E0E;      
	public static final int NCFG_ITEM_SOFTWARE_BUILD_DATE       = 0x0E0F;      
	public static final int NCFG_ITEM_KERNEL_VER                = 0x0E10;      
	public static final int NCFG_ITEM_HARD_VER                  = 0x0E11;      
	public static final int NCFG_ITEM_DISK_INFO                 = 0x0E12;      
	public static final int NCFG_ITEM_TOTAL_DISK_INFO           = 0x0E13;      
	public static final int NCFG_ITEM_MAC_ADDRESS               = 0x0E14;      
	public static final int NCFG_ITEM_MAX_CLIENT_COUNT          = 0x0E15;      
	public static final int NCFG_ITEM_PRESET_MAXNUM             = 0x0E16;		//预置点最大数目
	public static final int NCFG_ITEM_CRUISE_MAXNUM             = 0x0E17;       //巡航最大数目
	public static final int NCFG_ITEM_SUPPORT_PTZRETURN         = 0x0E18;       //云台归位支持
	public static final int NCFG_ITEM_TIME_STAMP_SUPPORT_POS    = 0x0E19;       //设置时间戳位置支持
	public static final int NCFG_ITEM_SUPPORT_VIDEOFORMAT       = 0x0E1A;       //设置视频制式
	public static final int NCFG_ITEM_SUPPORT_QUADMODE          = 0x0E1B;       //四通道画面分割
	public static final int NCFG_ITEM_SUPPORT_BITRATE_RANGE     = 0x0E1C;       //最大支持码流
	public static final int NCFG_ITEM_SUPPORT_VBR_BITRATE       = 0x0E1D;       //是否支持位率控制
	public static final int NCFG_ITEM_SUPPORT_VBR_LEVELNUM      = 0x0E1E;       //可变码率级别数
	public static final int NCFG_ITEM_SUPPORT_ENCODEMODE        = 0x0E1F;       //支持的编码方式
	public static final int NCFG_ITEM_USER_MAXNUM               = 0x0E20;       //最大用户数
	/**
	 * The value 0x0E22 is declared before 0x0E21 (NCFG_ITEM_AUDIO_INPUT_NUM), so the source order
	 * here does not match the numeric order.
	 */
	public static final int NCFG_ITEM_HOLIDAY_MAX_NUM           = 0x0E22;       //最大假期数
	public static final int NCFG_ITEM_AUDIO_INPUT_NUM           = 0x0E21;       //音频通道数
	public static final int NCFG_ITEM_DEVUSER_NAME_MAX_LEN      = 0x0E23;		//用户名最大值
	public static final int NCFG_ITEM_DEVUSER_PWD_MAX_LEN       = 0x0E24;		//密码最大值
	public static final int NCFG_ITEM_DEVTYPE_INFO              = 0x0E25;		//设备缩写
	public static final int NCFG_ITEM_PLAYBACK_MAX_NUM          = 0x0E26;		//远程回放路数
	public static final int NCFG_ITEM_DEFAULT_COLOR_BRIGHTNESS  = 0x0E27;		//亮度值
	public static final int NCFG_ITEM_DEFAULT_COLOR_CONTRAST    = 0x0E28;		//对比度
	public static final int NCFG_ITEM_DEFAULT_COLOR_SATURATION  = 0x0E29;		//饱和度
	public static final int NCFG_ITEM_DEFAULT_COLOR_HUE         = 0x0E2A;		//色调
	//预览返回的分辨率-仅仅用程序内部
	public static final int NCFG_ITEM_VGA_SUPPORT_RESOLUTION    = 0x0E2B;
	//预览返回的帧率 -仅仅用程序内部
	public static final int NCFG_ITEM_VGA_SUPPORT_REFRESH       = 0x0E2C;
	
	//过滤IP最大个数
	public static final int NCFG_ITEM_FILTER_IP_MAXNUM          = 0x0E2D;
	//过滤MAC最大个数
	public static final int NCFG_ITEM_FILTER_MAC_MAXNUM         = 0x0E2E;
	
	//时间、视频输入、报警输入、输出通道数
	public static final int NCFG_ITEM_DDNS_SERVER_INFO			= 0x0E2F;
	/**
	 * Continues the read-only sequence at 0x0E30. Each new read-only item must take a value not
	 * already used between 0x0E01 and 0x0E5B, including those declared further down.
	 */
	public static final int NCFG_ITEM_LIVE_TIME_SUPPORT_POS		= 0x0E30;		//支持的开始和结束时间位置
	public static final int NCFG_ITEM_CRUISE_PRESET_MAXNUM		= 0x0E31;
	public static final int NCFG_ITEM_VIDEO_INPUT_NUM			= 0x0E32;		//视频通道数目
	public static final int NCFG_ITEM_SENSOR_IN_NUM             = 0x0E33;       //传感器输入
	public static final int NCFG_ITEM_ALARM_OUT_NUM             = 0x0E34;       //报警输出
	public static final int NCFG_ITEM_NOTIFY_FTP_NUM            = 0x0E35;		//FTP设置,传感器、动检通知FTP路数
	/**
	 * Three names from here on drop the ITEM part of the prefix, but their values 0x0E36 to 0x0E38
	 * still lie inside the read-only block.
	 */
	public static final int NCFG_EMAIL_SUBJECT_MAX_LEN          = 0x0E36;
	public static final int NCFG_EMAIL_CONTENT_MAX_LEN          = 0x0E37;
	public static final int NCFG_FTP_SNAP_PIC_RAMES_MAX         = 0x0E38;
	
	/**
	 * Values 0x0E39 to 0x0E3D carry no ITEM in their names either, yet they continue the read-only
	 * numbering without a gap.
	 */
	public static final int NCFG_RTSP_STREAM_NAME_MAX_LEN       = 0x0E39;       //单独取RTSP流名字
	public static final int NCFG_PTZ_PRESET_NAME_MAX_LEN        = 0x0E3A;
	public static final int NCFG_PTZ_CRUISE_NAME_MAX_LEN        = 0x0E3B;
	public static final int NCFG_PTZ_PROTOCOL_INFO              = 0x0E3C;       //宇视、民视、杰视、普通球机
	public static final int NCFG_PTZ_SUPPORT_BAUDRATE           = 0x0E3D;       //云台支持的波特率
	
	/**
	 * This is one past the highest read-only item, 0x0E5B (NCFG_ITEM_IRCUT_MODE_DEFAULT). If an
	 * item is added at 0x0E5C, this bound has to move up to keep the new item inside the block.
	 */
	public static final int NCFG_ITEM_ONLYREAD_END              = 0x0E5C;      
	
    /**
     * The system block spans 0x0100 to 0x010E, with thirteen items from 0x0101 to 0x010D declared
     * in order.
     */
    public static final int NCFG_ITEM_SYSTEM_BASE               = 0x0100;
	public static final int NCFG_ITEM_DEVICE_NAME              = 0x0101;
    public static final int NCFG_ITEM_VIDEO_FORMAT              = 0x0102;
  	public static final int NCFG_ITEM_DATE_FORMAT              = 0x0103;
	public static final int NCFG_ITEM_TIME_SYNC 	              = 0x0104;
	public static final int NCFG_ITEM_TIME_ZONE	 = 0x0105;
	public static final int NCFG_ITEM_TIME_SERVER  = 0x0106;
	public static final int NCFG_ITEM_SEND_MAIL_SERVER  = 0x0107;
	public static final int NCFG_ITEM_FTP_SERVER	 = 0x0108;
	public static final int NCFG_ITEM_USER 		= 0x0109;
	public static final int NCFG_ITEM_FTP_UPLOAD_PIC = 0x010A;
	public static final int NCFG_ITEM_LIVE_SUPPORT_PTZ		            = 0x010B;
	public static final int NCFG_ITEM_TIME_CITY       = 0x010C;
	public static final int NCFG_ITEM_DAYLIGHT    = 0x010D;
	/**
	 * Equals the last system item plus one: 0x010D + 1 = 0x010E.
	 */
	public static final int NCFG_ITEM_SYSTEM_END                = 0x010E;
	
    /**
     * Outer lower bound for every network sub-block. NCFG_ITEM_NET_END (0x05FA) closes it, so the
     * wireless (0x0550), DDNS (0x0540), IP-notify (0x0570) and old (0x05F0) sub-blocks all sit
     * inside 0x0500..0x05FA.
     */
    public static final int NCFG_ITEM_NET_BASE                  = 0x0500; 
    public static final int NCFG_ITEM_UPNP_ENABLE		          = 0x0501;
    public static final int NCFG_ITEM_UPNP_FRIENDLY_NAME	     = 0x0502;
    public static final int NCFG_ITEM_HTTP_PORT                 = 0x0503;
    public static final int NCFG_ITEM_SERVER_PORT	            = 0x0504;
    public static final int NCFG_ITEM_DNS_1   	              = 0x0505;
    public static final int NCFG_ITEM_DNS_2        		       = 0x0506;
    public static final int NCFG_ITEM_RTSP_PORT    	          = 0x0507;
    public static final int NCFG_ITEM_RTSP_ENABLE	             = 0x0508;
    public static final int NCFG_ITEM_RTSP_ENABLE_ANON	       = 0x0509;
    public static final int NCFG_ITEM_RTSP_STREAM_NAME	       = 0x050A;
    public static final int NCFG_ITEM_RTSP_ENABLE_AUDIO	       = 0x050B;
    /**
     * Closes only the first network sub-block (0x0501 to 0x050B), not the whole network range.
     * That range ends at NCFG_ITEM_NET_END.
     */
    public static final int NCFG_ITEM_NET_BASE_END              = 0x050C;
    
    /**
     * The old sub-block is declared before the wireless one, but its values are the highest in the
     * network range: 0x05F0 to 0x05F9.
     */
    public static final int NCFG_ITEM_OLD_BASE                  = 0x05F0;
    public static final int NCFG_ITEM_GET_IP_MODE         	  = 0x05F1;
    public static final int NCFG_ITEM_STATIC_IP		          = 0x05F2;
    public static final int NCFG_ITEM_GATEWAY 	              = 0x05F3;
    public static final int NCFG_ITEM_SUB_NET_MASK	          = 0x05F4;	 
    public static final int NCFG_ITEM_PPPOE_ENABLE		       = 0x05F5;       
    public static final int NCFG_ITEM_PPPOE_USER_NAME	       = 0x05F6;       
    public static final int NCFG_ITEM_PPPOE_PASSWORD  	       = 0x05F7;
    public static final int NCFG_ITEM_START_AUTOSEARCH_ROUTE     = 0x05F8;
    /**
     * 0x05F9 is one past NCFG_ITEM_START_AUTOSEARCH_ROUTE (0x05F8).
     */
    public static final int NCFG_ITEM_OLD_END                  = 0x05F9;
    
    /**
     * The wireless sub-block takes sixteen items, 0x0551 through 0x0560. NCFG_ITEM_WIRELESS_DNS2
     * was placed at 0x0560, after the four key slots, so the end bound is 0x0561.
     */
    public static final int NCFG_ITEM_NET_WIRELESS_BASE         = 0x0550;  
    public static final int NCFG_ITEM_WIRELESS_ENABLE	    		 = 0x0551;     
    public static final int NCFG_ITEM_WIRELESS_IPMODE	    		 = 0x0552;    
    public static final int NCFG_ITEM_WIRELESS_IP         			 = 0x0553; 
    public static final int NCFG_ITEM_WIRELESS_SUB_NET_MASK			 = 0x0554;
    public static final int NCFG_ITEM_WIRELESS_GATEWAY				   = 0x0555;
    public static final int NCFG_ITEM_WIRELESS_DNS				     = 0x0556;
    public static final int NCFG_ITEM_WIRELESS_SSID				     = 0x0557;
    public static final int NCFG_ITEM_WIRELESS_AUTHENTICATION_MODE = 0x0558;
    public static final int NCFG_ITEM_WIRELESS_ENCRYPT_TYPE	   	   = 0x0559;
    public static final int NCFG_ITEM_WIRELESS_CHANNEL             = 0x055A;
    public static final int NCFG_ITEM_WIRELESS_WHICH_KEY           = 0x055B; 
    public static final int NCFG_ITEM_WIRELESS_KEY1						= 0x055C;
    public static final int NCFG_ITEM_WIRELESS_KEY2						= 0x055D;	
    public static final int NCFG_ITEM_WIRELESS_KEY3						= 0x055E;
    public static final int NCFG_ITEM_WIRELESS_KEY4						= 0x055F;
    public static final int NCFG_ITEM_WIRELESS_DNS2						= 0x0560;
    public static final int NCFG_ITEM_NET_WIRELESS_END          = 0x0561;    
      
    /**
     * Declared after the wireless and old sub-blocks, but it bounds the whole network range. Its
     * value is 0x05F9 + 1, one past the old sub-block's end constant, so no network sub-block may
     * use an ID at or above 0x05FA.
     */
    public static final int NCFG_ITEM_NET_END                   = 0x05FA;
    
    /**
     * The IP-notify sub-block covers 0x0571 to 0x0575. The _V2 e-mail address item takes 0x0575,
     * so the end bound is 0x0576.
     */
    public static final int NCFG_ITEM_NET_IPNOTIFY_BASE         = 0x0570;  
    public static final int NCFG_ITEM_IP_CHG_TO_EMAIL_ENABLE   = 0x0571;
    public static final int NCFG_ITEM_IP_CHG_TO_EMAIL_ADDR     = 0x0572;
	public static final int NCFG_ITEM_IP_CHG_TO_FTP_ENABLE     = 0x0573;
	public static final int NCFG_ITEM_IP_CHG_TO_FTP_ADDR       = 0x0574;	
	public static final int NCFG_ITEM_IP_CHG_TO_EMAIL_ADDR_V2  = 0x0575;
    public static final int NCFG_ITEM_NET_IPNOTIFY_END          = 0x0576;  
    
    /**
     * The DDNS sub-block, 0x0540 to 0x0546, lies numerically below the wireless sub-block (0x0550)
     * even though it is declared after it.
     */
    public static final int NCFG_ITEM_DDNS_BASE                = 0x0540;   
    public static final int NCFG_ITEM_DDNS_ENABLE               = 0x0541;
    public static final int NCFG_ITEM_DDNS_TYPE                 = 0x0542;
    public static final int NCFG_ITEM_DDNS_USER_NAME            = 0x0543;
    public static final int NCFG_ITEM_DDNS_PASSWORD             = 0x0544;  
    public static final int NCFG_ITEM_DDNS_DOMAIN_INFO          = 0x0545;
    public static final int NCFG_ITEM_DDNS_END                  = 0x0546;
    
    /**
     * The schedule items fill 0x0301 to 0x0304. The sensor-input pair (0x0301, 0x0302) comes
     * numerically before the motion pair (0x0303, 0x0304), although the motion pair is declared
     * first.
     */
    public static final int NCFG_ITEM_SCHEDULE_BASE                  = 0x0300;
    public static final int NCFG_ITEM_MOTION_SCH_WEEK                     = 0x0303; 
    public static final int NCFG_ITEM_MOTION_SCH_HOLIDAY                     = 0x0304;
    /**
     * Sensor-input schedules use the two lowest schedule IDs, week then holiday, which mirrors the
     * motion pair two values above.
     */
    public static final int NCFG_ITEM_SENSOR_IN_SCH_WEEK                     = 0x0301;
    public static final int NCFG_ITEM_SENSOR_IN_SCH_HOLIDAY                     = 0x0302;           
    public static final int NCFG_ITEM_SCHEDULE_END                  = 0x0305;
    
    /**
     * Declared ahead of its block bounds, this item is the single member of the channel block
     * 0x0200..0x0202.
     */
    public static final int NCFG_ITEM_PTZ_CONFIG                  = 0x0201;
        
    /**
     * Only 0x0201 (NCFG_ITEM_PTZ_CONFIG) lies between this base and NCFG_ITEM_CHANNEL_BASE_END.
     */
    public static final int NCFG_ITEM_CHANNEL_BASE                  = 0x0200;
    public static final int NCFG_ITEM_CHANNEL_BASE_END                 =0x0202;    
 
    /**
     * Bounds the PTZ info range from 0x0800 to 0x08FF. The two sub-ranges below use 0x0810 to
     * 0x0890, so no named item sits directly in this range.
     */
    public static final int NCFG_ITEM_PTZ_INFO_BASE             = 0x0800;
    public static final int NCFG_ITEM_PTZ_INFO_END              = 0x08FF;
    /**
     * The preset sub-range spans 0x0850 - 0x0810 = 0x40, that is 64 values. Its end equals the
     * cruise sub-range's start, so both act as half-open ranges that meet without overlap.
     */
    public static final int NCFG_ITEM_PTZ_INFO_PRESET_INFO_CHBASE    = 0x0810;
    public static final int NCFG_ITEM_PTZ_INFO_PRESET_INFO_CHEND     = 0x0850;
    /**
     * Has the same value, 0x0850, as NCFG_ITEM_PTZ_INFO_PRESET_INFO_CHEND. Cruise covers another
     * 64 values, 0x0850 to 0x088F, and stops at 0x0890.
     */
    public static final int NCFG_ITEM_PTZ_INFO_CRUISE_INFO_CHBASE    = 0x0850;
    public static final int NCFG_ITEM_PTZ_INFO_CRUISE_INFO_CHEND     = 0x0890;
    
    /**
     * The colour block holds thirteen items, 0x0251 to 0x025D. Java reads the 0X prefix used below
     * exactly like 0x.
     */
    public static final int NCFG_ITEM_CHANNEL_COLOR_BASE             = 0x0250;
    public static final int NCFG_ITEM_COLOR_BRIGHTNESS               = 0X0251;
    public static final int NCFG_ITEM_COLOR_CONTRAST                 = 0X0252;
    public static final int NCFG_ITEM_COLOR_SATURATION               = 0X0253;
    public static final int NCFG_ITEM_COLOR_HUE                      = 0X0254;
    public static final int NCFG_ITEM_IMAGE_MIRROR                   = 0X0255;
    public static final int NCFG_ITEM_IMAGE_FILP = 0X0256;
    public static final int NCFG_ITEM_WHITE_BALANCE = 0X0257;
    public static final int NCFG_ITEM_DENOISE = 0X0259;
    public static final int NCFG_ITEM_IRISTYPE = 0X025A;    
    public static final int NCFG_ITEM_SHARPEN = 0X025B;
    public static final int NCFG_ITEM_PICTURE_BIND_CHN = 0X025C;
    /**
     * At 0x0258 this item sits numerically between NCFG_ITEM_WHITE_BALANCE (0x0257) and
     * NCFG_ITEM_DENOISE (0x0259), even though it is declared after NCFG_ITEM_PICTURE_BIND_CHN.
     */
    public static final int NCFG_ITEM_IMAGE_DYNAMIC_RANGE = 0X0258;
    public static final int NCFG_ITEM_IRCUT_MODE = 0X025D;
    public static final int NCFG_ITEM_CHANNEL_COLOR_END              = 0X025E;
    /**
     * The time-stamp block starts right after the colour block's end (0x025E), at 0x0260.
     */
    public static final int NCFG_ITEM_CHANNEL_TIME_STAMP_BASE        = 0x0260;
    public static final int NCFG_ITEM_TIME_STAMP_ENABLE              = 0x0261;
    public static final int NCFG_ITEM_TIME_STAMP_POS                 = 0x0262;
    /**
     * 0x0264 is one past NCFG_ITEM_VIDEO_OUTPUT_FORMAT (0x0263), which is declared on the next
     * line. That item therefore counts as part of the time-stamp block despite coming after this
     * bound.
     */
    public static final int NCFG_ITEM_CHANNEL_TIME_STAMP_END         = 0x0264;
    /**
     * Fills 0x0263, the only value between NCFG_ITEM_TIME_STAMP_POS (0x0262) and this block's end
     * bound.
     */
    public static final int NCFG_ITEM_VIDEO_OUTPUT_FORMAT            = 0X0263;
    
    /**
     * The extended colour block lives in the 0x0F high byte, away from the base colour block at
     * 0x0250. Its items are 0x0F31 to 0x0F34.
     */
    public static final int NCFG_ITEM_CHANNEL_COLOR_EX_BASE             = 0x0F30;
    public static final int NCFG_ITEM_WHITE_BALANCE_9321L            = 0X0F31;
    public static final int NCFG_ITEM_WHITE_BALANCE_9314           = 0X0F32;
    /**
     * 0x0F34 is the top of the extended colour block, even though 0x0F33 is declared on the next
     * line.
     */
    public static final int NCFG_ITEM_DAY_NIGHT           = 0X0F34;
    public static final int NCFG_ITEM_IMAGE_DYNAMIC_RANGE_9314         = 0X0F33;
    public static final int NCFG_ITEM_CHANNEL_COLOR_EX_END             = 0x0F35;
    
    
    /**
     * Declared on its own, but 0x0B01 falls inside the camera block (0x0B00..0x0B03) together with
     * NCFG_ITEM_FREQUENCY_HZ.
     */
    public static final int NCFG_ITEM_NIGHT_VISION                    = 0X0B01;
	
	/**
	 * Outer bound for both filter sub-blocks. NCFG_ITEM_SECURITY_END (0x0425) is one past the MAC
	 * filter end constant.
	 */
	public static final int NCFG_ITEM_SECURITY_BASE                   = 0x0400;
	
	/**
	 * The IP filter sub-block follows an enable, mode, list pattern at 0x0411 to 0x0413.
	 */
	public static final int NCFG_ITEM_SECURITY_IPFILTER_BASE          = 0x0410;
	public static final int NCFG_ITEM_FILTER_IP_ENABLE                = 0x0411;
	public static final int NCFG_ITEM_FILTER_IP_MODE                  = 0x0412;
	public static final int NCFG_ITEM_FILTER_IP_LIST                  = 0x0413;
	public static final int NCFG_ITEM_SECURITY_IPFILTER_END           = 0x0414;
	/**
	 * The MAC filter sub-block repeats the IP filter layout 0x10 higher, so each MAC item equals
	 * its IP counterpart plus 0x10 (0x0411 becomes 0x0421).
	 */
	public static final int NCFG_ITEM_SECURITY_MACFILTER_BASE         = 0x0420;
	public static final int NCFG_ITEM_FILTER_MAC_ENABLE               = 0x0421;
	public static final int NCFG_ITEM_FILTER_MAC_MODE                 = 0x0422;
	public static final int NCFG_ITEM_FILTER_MAC_LIST                 = 0x0423;
	public static final int NCFG_ITEM_SECURITY_MACFILTER_END           = 0x0424;
	/**
	 * Any new security sub-block needs IDs below 0x0425, or this bound must move up.
	 */
	public static final int NCFG_ITEM_SECURITY_END                    = 0x0425;

    /**
     * The alarm-trigger range holds four groups: general alarm-out items at 0x0601 to 0x0602,
     * sensor at 0x0620, motion at 0x0640 and shelter at 0x0670. NCFG_ITEM_ALARM_TRIGER_END
     * (0x067A) closes all of them.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_BASE           = 0x0600;
    public static final int NCFG_ITEM_ALARM_OUT_NAME              = 0x0601;
    public static final int NCFG_ITEM_ALARM_OUT_HOLD_TIME         = 0x0602;
    public static final int NCFG_ITEM_ALARM_TRIGER_BASE_END       = 0x0603;
    
    /**
     * Seventeen sensor items fill 0x0621 to 0x0631 without gaps, though several are declared out
     * of numeric order.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_SENSORBASE     = 0x0620;
    public static final int NCFG_ITEM_SENSOR_IN_ENABLE            = 0x0621;
    public static final int NCFG_ITEM_SENSOR_IN_TYPE              = 0x0622;
    public static final int NCFG_ITEM_SENSOR_IN_NAME              = 0x0623;
    public static final int NCFG_ITEM_SENSOR_IN_TO_ALARM_OUT      = 0x0624;
    public static final int NCFG_ITEM_SENSOR_IN_TO_EMAIL_ENABLE    = 0x0625;
    public static final int NCFG_ITEM_SENSOR_IN_TO_FTP_ENABLE     = 0x0626;
    public static final int NCFG_ITEM_SENSOR_IN_TO_FTP_ADDR       = 0x0627;
    public static final int NCFG_ITEM_SENSOR_IN_TO_PTZ            = 0x0628;
    public static final int NCFG_ITEM_SENSOR_IN_TO_SNAP           = 0x0629;
    public static final int NCFG_ITEM_SENSOR_TO_FTP_SNAP          = 0x062A;
    public static final int NCFG_ITEM_SENSOR_TO_EMAIL_SNAP        = 0x062B;
    /**
     * 0x062E is declared before 0x062C and 0x062D, the subject and content items on the next two
     * lines.
     */
    public static final int NCFG_ITEM_SENSOR_TO_EMAIL_ADDR        = 0x062E;
    public static final int NCFG_ITEM_SENSOR_IN_TO_EMAIL_SUBJECT  = 0x062C;
    public static final int NCFG_ITEM_SENSOR_IN_TO_EMAIL_CONTENT  = 0x062D;
    /**
     * The hold-time item takes 0x0631, the top sensor ID, so the sensor end bound is 0x0632. It
     * comes after the push items at 0x062F and 0x0630.
     */
    public static final int NCFG_ITEM_SENSOR_HOLD_TIME            = 0x0631;
    public static final int NCFG_ITEM_SENSOR_IPHONE_PUSH_SWITCH   = 0x062F;
    public static final int NCFG_ITEM_SENSOR_IPHONE_PUSH_CONTENT  = 0x0630;
    /**
     * Equals 0x0631 + 1.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_SENSOREND      = 0x0632;
    
    /**
     * Nineteen motion items fill 0x0641 to 0x0653. The hold time again takes the highest value,
     * 0x0653, and is declared before the two push items.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_MOTIONBASE     = 0x0640;
    public static final int NCFG_ITEM_MOTION_ENABLE               = 0x0641;
    public static final int NCFG_ITEM_MOTION_AREA_INFO            = 0x0642;
    public static final int NCFG_ITEM_MOTION_HOLD_TIME_ALLCH      = 0x0643;
    public static final int NCFG_ITEM_MOTION_TO_ALARM_OUT        = 0x0644;
    public static final int NCFG_ITEM_MOTION_TO_RECORD           = 0x0645;
    public static final int NCFG_ITEM_MOTION_TO_EMAIL_ENABLE     = 0x0646;
    public static final int NCFG_ITEM_MOTION_TO_PTZ              = 0x0647;
    public static final int NCFG_ITEM_MOTION_TO_FTP_ENABLE       = 0x0648;
    public static final int NCFG_ITEM_MOTION_TO_FTP_ADDR         = 0x0649;    
    public static final int NCFG_ITEM_MOTION_TO_BUZZ             = 0x064A;
    public static final int NCFG_ITEM_MOTION_TO_SNAP             = 0x064B;
    public static final int NCFG_ITEM_MOTION_TO_FTP_SNAP         = 0x064C;
    public static final int NCFG_ITEM_MOTION_TO_EMAIL_SNAP       = 0x064D;
    public static final int NCFG_ITEM_MOTION_TO_MAIL_SUBJECT      = 0x064E;
    public static final int NCFG_ITEM_MOTION_TO_MAIL_CONTENT      = 0x064F;
    public static final int NCFG_ITEM_MOTION_TO_EMAIL_ADDR        = 0x0650;
    /**
     * At 0x0653 this is the top motion ID. The push switch and push content below take 0x0651 and
     * 0x0652.
     */
    public static final int NCFG_ITEM_MOTION_HOLD_TIME            = 0x0653;
    public static final int NCFG_ITEM_MOTION_IPHONE_PUSH_SWITCH   = 0x0651;
    public static final int NCFG_ITEM_MOTION_IPHONE_PUSH_CONTENT  = 0x0652;
    /**
     * One past NCFG_ITEM_MOTION_HOLD_TIME (0x0653).
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_MOTIONEND      = 0x0654;
        
    /**
     * The shelter items cover 0x0671 to 0x0678. The e-mail address item, 0x0674, is declared last.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_SHELTERBASE    = 0x0670;
    public static final int NCFG_ITEM_SHELTER_TO_ALARM_OUT       = 0x0671;
    public static final int NCFG_ITEM_SHELTER_TO_RECORD          = 0x0672;
    public static final int NCFG_ITEM_SHELTER_TO_EMAIL_ENABLE    = 0x0673;
    public static final int NCFG_ITEM_SHELTER_TO_FTP_ENABLE      = 0x0675;
    public static final int NCFG_ITEM_SHELTER_TO_FTP_ADDR        = 0x0676;
    public static final int NCFG_ITEM_SHELTER_TO_BUZZ            = 0x0677;
    public static final int NCFG_ITEM_SHELTER_TO_PTZ             = 0x0678;
    /**
     * Fills the 0x0674 slot between the e-mail enable item (0x0673) and the FTP enable item
     * (0x0675).
     */
    public static final int NCFG_ITEM_SHELTER_TO_EMAIL_ADDR      = 0x0674;
    public static final int NCFG_ITEM_ALARM_TRIGER_SHELTEREND    = 0x0679;   
    /**
     * Set to one past NCFG_ITEM_ALARM_TRIGER_SHELTEREND (0x0679), so it encloses every
     * alarm-trigger group.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_END           = 0x067A;
        
 
    /**
     * Only two IDs lie inside 0x0B00..0x0B03: 0x0B01 (NCFG_ITEM_NIGHT_VISION, declared earlier)
     * and 0x0B02.
     */
    public static final int NCFG_ITEM_IPCAMERA_BASE                    = 0x0B00;
    public static final int NCFG_ITEM_FREQUENCY_HZ                     = 0X0B02;
	public static final int NCFG_ITEM_IPCAMERA_END                     = 0X0B03;
    
    
	/**
	 * The decode block holds three items, 0x0A01 to 0x0A03.
	 */
	public static final int NCFG_ITEM_DECODE_BASE                      = 0X0A00;
	public static final int NCFG_ITEM_OSD_LOCALIP                      = 0X0A01;
	public static final int NCFG_ITEM_CUR_QUADMODE                      = 0X0A02;
	public static final int NCFG_ITEM_MAP_REMOTE_CHNN                      = 0X0A03;
	public static final int NCFG_ITEM_DECODE_END                      = 0X0A04;
	
	
	/**
	 * The other block has a single item at 0x0FF1, well above the extended colour block at 0x0F30.
	 */
	public static final int NCFG_ITEM_OTHER_BASE                      = 0X0FF0;
	public static final int NCFG_ITEM_MANUAL_SET_TIME_VALUE           = 0X0FF1;
	public static final int NCFG_ITEM_OTHER_END                       = 0X0FF2;
    
    
    /**
     * The encode block fills 0x0701 to 0x0707. It has both an all-channel resolution item (0x0701)
     * and a per-channel one (0x0702).
     */
    public static final int NCFG_ITEM_ENCODE_BASE         = 0x0700;
    public static final int NCFG_ITEM_ENCODE_RESOLUTION_ALLCH = 0x0701;
    public static final int NCFG_ITEM_ENCODE_RESOLUTION = 0x0702;
    public static final int NCFG_ITEM_ENCODE_VIDEO_QUALITY = 0x0703;
    public static final int NCFG_ITEM_ENCODE_FRAME_RATE = 0x0704;
    public static final int NCFG_ITEM_ENCODE_ENCODE_TYPE = 0x0705;
    public static final int NCFG_ITEM_ENCODE_I_FRAME_INTERVAL = 0x0706;
    public static final int NCFG_ITEM_ENCODE_ENCODE_LEVEL = 0x0707;
    /**
     * 0x0707 + 1, one past NCFG_ITEM_ENCODE_ENCODE_LEVEL.
     */
    public static final int NCFG_ITEM_ENCODE_END          = 0x0708;
    
    
    /**
     * From here on the values continue the read-only block at 0x0E3E, right after
     * NCFG_PTZ_SUPPORT_BAUDRATE (0x0E3D). They still fall below NCFG_ITEM_ONLYREAD_END.
     */
    public static final int NCFG_ITEM_ENCODE_SUPPORT_PROPERTY = 0x0E3E;
    public static final int NCFG_ITEM_DEFAULT_IMAGE_MIRROR = 0x0E3F;
    public static final int NCFG_ITEM_DEFAULT_IMAGE_FLIP = 0x0E40;
    public static final int NCFG_ITEM_LIGHT_HZ_SUPPORT = 0x0E41;
    
    
    /**
     * The read-only run goes on at 0x0E42 with a set of maximum values for the image controls,
     * followed by their defaults.
     */
    public static final int NCFG_ITEM_IPCAMERA_NO                        = 0X0E42; 
    public static final int NCFG_ITEM_MAX_BRIGHT_VALUE                        = 0X0E43; 
    public static final int NCFG_ITEM_MAX_CONTRACT_VALUE                       = 0X0E44;
    public static final int NCFG_ITEM_MAX_SATURATION_VALUE                       = 0X0E45;
    public static final int NCFG_ITEM_MAX_HUE_VALUE                       = 0X0E46;
    public static final int NCFG_ITEM_MAX_WHITE_BALANCE_VALUE                       = 0X0E47;
    public static final int NCFG_ITEM_MAX_DYNAMIC_RANGE = 0x0E48;
    /**
     * 0x0E4B is declared before 0x0E4A and 0x0E49, so the default white balance and dynamic range
     * items sit below this one numerically.
     */
    public static final int NCFG_ITEM_TRAVER_ONLINE = 0x0E4B;
    public static final int NCFG_ITEM_DEFAULT_DYNAMIC_RANGE = 0x0E4A;
    public static final int NCFG_ITEM_DEFAULT_WHITE_BALANCE = 0x0E49;
    public static final int NCFG_ITEM_DEFAULT_DENOISE = 0x0E4C;
    public static final int NCFG_ITEM_MAX_DENOISE = 0x0E4D;
    public static final int NCFG_ITEM_DEFAULT_IRISTYPE = 0x0E4E;
    public static final int NCFG_ITEM_MAX_IRISTYPE = 0x0E4F;
    public static final int NCFG_ITEM_DEFAULT_SHARPEN = 0x0E50;
    public static final int NCFG_ITEM_MAX_SHARPEN = 0x0E51;
    public static final int NCFG_ITEM_FTP_USR_MAX_LEN = 0x0E52;
    public static final int NCFG_ITEM_FTP_PWD_MAX_LEN = 0x0E53;
    public static final int NCFG_ITEM_CFG_IMAGE_STREAM_INDEX = 0x0E54;
    public static final int NCFG_ITEM_DEFAULT_VIDEO_OUTPUT_FORMAT = 0x0E55;
    public static final int NCFG_ITEM_MAX_VIDEO_OUTPUT_FORMAT = 0x0E56;
    public static final int NCFG_ITEM_IPHONE_PUSH_CONTENT_MAX = 0x0E57;
    /**
     * The I-frame interval trio is declared default, max, min, but numbered min 0x0E59, max
     * 0x0E58, default 0x0E5A. The default therefore has the highest of the three values.
     */
    public static final int NCFG_ITEM_DEFAULT_ENCODE_I_FRAME_INTERVAL = 0x0E5A;
    public static final int NCFG_ITEM_MAX_ENCODE_I_FRAME_INTERVAL = 0x0E58;
    public static final int NCFG_ITEM_MIN_ENCODE_I_FRAME_INTERVAL = 0x0E59;
	/**
	 * 0x0E5B is the highest read-only ID, which is why NCFG_ITEM_ONLYREAD_END is 0x0E5C.
	 */
	public static final int NCFG_ITEM_IRCUT_MODE_DEFAULT = 0x0E5B;
}
