/*
 * Declares the numeric ids of configuration items as int constants, sorted into groups that each
 * have a BASE value and an END value. An item id is its group's base plus a small offset. The END
 * value sits one above the highest id used in its group, so an id belongs to a group when base <
 * id < end. Groups and members are not declared in numeric order, and some ids inside one group's
 * span are declared under another heading, so the numbers, not the layout, decide membership. The
 * class holds only compile-time int constants, with no methods and no mutable state.
 */
package com.beldevo.server.dvr3;

public class NCFG_ITEM_ID {
	// nchannel 0 user 1
	// ncfg_system_info_id
	// this value is must same with svr
    public static final int NCFG_ITEM_SYSTEM_BASE = 0x0100;  // id base
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_MANUAL_REC = 0x0101;
    /**
     * System items fill 0x0101 through 0x0120 with no gap, counting up from NCFG_ITEM_SYSTEM_BASE
     * plus one.
     */
    public static final int NCFG_ITEM_DEVICE_ID = 0x0102;
    public static final int NCFG_ITEM_DEVICE_NAME = 0x0103;
    public static final int NCFG_ITEM_VIDEO_FORMAT = 0x0104;
    public static final int NCFG_ITEM_AUTHORIZATION = 0x0105;
    public static final int NCFG_ITEM_LIVE_AUDIO_ENABLE = 0x0106;
    public static final int NCFG_ITEM_LIVE_AUDIO_CHNN = 0x0107;
    public static final int NCFG_ITEM_LIVE_AUDIO_VOLUME = 0x0108;
    public static final int NCFG_ITEM_AUDIO_BROADCAST_ENABLE = 0x0109;
    public static final int NCFG_ITEM_DATE_FORMAT = 0x010A;
    public static final int NCFG_ITEM_HOUR_FORMAT = 0x010B;
    public static final int NCFG_ITEM_LANGUAGE = 0x010C;
    public static final int NCFG_ITEM_TIME_ZONE = 0x010D;
    public static final int NCFG_ITEM_TIME_SYNC = 0x010E;
    public static final int NCFG_ITEM_TIME_SERVER = 0x010F;
    public static final int NCFG_ITEM_LIVE_TIME_INFO = 0x0110;
    public static final int NCFG_ITEM_SCRENN_SAVE_ENABLE = 0x0111;
    public static final int NCFG_ITEM_SCRENN_SAVE_TIME = 0x0112;
    public static final int NCFG_ITEM_REC_RECYCLE = 0x0113;
    public static final int NCFG_ITEM_VGA_RESOLUTION = 0x0114;
    public static final int NCFG_ITEM_VGA_REFRESH = 0x0115;
    public static final int NCFG_ITEM_USER = 0x0116;
    public static final int NCFG_ITEM_DAYLIGHT_INFO = 0x0117;
    public static final int NCFG_ITEM_MAX_CLIENT_NUM = 0x0118;
    public static final int NCFG_ITEM_TRANSPARENCY = 0x0119;
    public static final int NCFG_ITEM_SHOW_WIZZARD = 0x011A;
    public static final int NCFG_ITEM_DISK_ALARM_FREE = 0x011B;
    public static final int NCFG_ITEM_NTP_PORT = 0x011C;
    public static final int NCFG_ITEM_NTP_PERIOD = 0x011D;
    public static final int NCFG_ITEM_LIVE_REC_STATUS = 0x011E;                       //change rec status display
    public static final int NCFG_ITEM_DODWELL = 0x011F;
    public static final int NCFG_ITEM_TOOLBAR_POS = 0x0120;
    /**
     * One past the last system item, 0x0120. An item added to this group needs END moved above it,
     * or a base < id < end test rejects the new id.
     */
    public static final int NCFG_ITEM_SYSTEM_END = 0x0121;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_encode_info_id
    public static final int NCFG_ITEM_ENCODE_BASE = 0x0400;                            // id base
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_ENCODE_MAJOR = 0x0401;
    /**
     * Encode items fill 0x0401 through 0x040c here. 0x040d (BITRANGE_FOR_VIDEOSIZE) and 0x040e
     * (MAJOR_CHANNEL_RECORD_PARAM_EX) are declared much further down among the read-only items,
     * yet numerically they belong to this span.
     */
    public static final int NCFG_ITEM_ENCODE_MINOR = 0x0402;
    public static final int NCFG_ITEM_ENCODE_PHONE = 0x0403;
    public static final int NCFG_ITEM_ENCODE_MAJOR_EVENT = 0x0404;
    public static final int NCFG_ITEM_JPEG_PERIOD = 0x0405;
    public static final int NCFG_ITEM_JPEG_SIZE = 0x0406;
    public static final int NCFG_ITEM_JPEG_QUALITY = 0x0407;
    public static final int NCFG_ITEM_JPEG_SNAP_NUM = 0x0408;
    public static final int NCFG_ITEM_ENCODE_MAJOR_SPEC = 0x0409;
    public static final int NCFG_ITEM_ENCODE_MAJOR_EX = 0x040a;
    public static final int NCFG_ITEM_IPC_SUPPORT_ENCODE = 0x040b;
    public static final int NCFG_ITEM_ENCODE_MINOR_EX = 0x040c;
    /**
     * One above 0x040e, the highest encode-span id declared anywhere in the class, so the span
     * 0x0401 to 0x040e is fully used.
     */
    public static final int NCFG_ITEM_ENCODE_END = 0x040F;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_channel_info_id
    public static final int NCFG_ITEM_CHANNEL_BASE = 0x0200;                           // id base
    ///////////////////////////////////////////////////////////////////////////
    // nchannel 1 - 16
    public static final int NCFG_ITEM_CAMERA_NAME = 0x0201;
    /**
     * Channel items run 0x0201 through 0x0213. The encode group above has the larger base
     * (0x0400), which shows that declaration order says nothing about numeric order.
     */
    public static final int NCFG_ITEM_SHOW_CAM_NAME = 0x0202;
    public static final int NCFG_ITEM_PTZ_SERIAL = 0x0203;
    public static final int NCFG_ITEM_VIEW_SPLIT_MODE = 0x0204;                      // live display info
    public static final int NCFG_ITEM_VIEW_DWELL_TIME = 0x0205;
    public static final int NCFG_ITEM_VIEW_SPLIT_1X1 = 0x0206;
    public static final int NCFG_ITEM_VIEW_SPLIT_2X2 = 0x0207;
    public static final int NCFG_ITEM_VIEW_SPLIT_2X3 = 0x0208;
    public static final int NCFG_ITEM_VIEW_SPLIT_3X3 = 0x0209;
    public static final int NCFG_ITEM_VIEW_SPLIT_4X4 = 0x020a;
    public static final int NCFG_ITEM_VIEW_SPLIT_5X5 = 0x020b;
    public static final int NCFG_ITEM_VIEW_SPLIT_6X6 = 0x020c;
    public static final int NCFG_ITEM_SPOT_SPLIT_MODE = 0x020d;
    public static final int NCFG_ITEM_SPOT_DWELL_TIME =  0x020e;               //in channel mode
    public static final int NCFG_ITEM_SPOT_SPLIT_1X1 = 0x020f;
    /**
     * Declared before VIDEO_COLOR although its value is one higher (0x0211 against 0x0210). Moving
     * lines changes nothing; only editing a number changes an id.
     */
    public static final int NCFG_ITEM_TIME_STAMP_INFO = 0x0211;               //in channel mode
    public static final int NCFG_ITEM_VIDEO_COLOR = 0x0210;
    // nchannel 0
    public static final int NCFG_ITEM_CAM_NAME_STAMP_INFO = 0x0212;           //varialbe
    public static final int NCFG_ITEM_CAM_COVER_INFO = 0x0213;                //varialbe //the field MUST at end elem
    /**
     * One past CAM_COVER_INFO at 0x0213, the highest channel id.
     */
    public static final int NCFG_ITEM_CHANNEL_END = 0x0214;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_redord_info_id
    public static final int NCFG_ITEM_CHANNEL_REC_BASE = 0x0300;                       // id base
    ///////////////////////////////////////////////////////////////////////////
    // nchannel 1 - 16
    public static final int NCFG_ITEM_REC_ENABLE = 0x0301;
    public static final int NCFG_ITEM_PRE_ALARM_REC_TIME = 0x0302;
    public static final int NCFG_ITEM_POST_ALARM_REC_TIME = 0x0303;
    /**
     * REC_AUDIO (0x0305) is declared before REC_HOLD_TIME (0x0304). The record ids still cover
     * 0x0301 to 0x0306 without a gap, and END is 0x0307.
     */
    public static final int NCFG_ITEM_REC_AUDIO = 0x0305;
    public static final int NCFG_ITEM_REC_HOLD_TIME = 0x0304;
    public static final int NCFG_ITEM_REC_REDUNDANT = 0x0306;
    public static final int NCFG_ITEM_CHANNEL_REC_END = 0x0307;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_schedule_info_id
    public static final int NCFG_ITEM_SCHEDULE_BASE = 0x0500;                          // id base  1280
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_REC_SCH_SCHEDULE_WEEK = 0x0501;
    /**
     * Weekly schedule ids use offsets 1 to 7 from 0x0500. The declaration order does not follow
     * those offsets.
     */
    public static final int NCFG_ITEM_REC_SCH_MOTION_WEEK   = 0x0502;
    public static final int NCFG_ITEM_REC_SCH_SENSOR_WEEK   = 0x0503;
    public static final int NCFG_ITEM_ALARMOUT_SCH_WEEK     = 0x0505;
    public static final int NCFG_ITEM_MOTION_SCH_WEEK       = 0x0506;
    public static final int NCFG_ITEM_NET_ALARM_SCH_WEEK    = 0x0507;
    /**
     * Declared last but numerically sits between REC_SCH_SENSOR_WEEK (0x0503) and
     * ALARMOUT_SCH_WEEK (0x0505).
     */
    public static final int NCFG_ITEM_SENSOR_IN_SCH_WEEK    = 0x0504;
    public static final int NCFG_ITEM_SCHEDULE_END          = 0x0508;
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_sch_holiday_id
    public static final int NCFG_ITEM_SCH_HOLIDAY_BASE = 0x0C00;                      // id base  3072
    ///////////////////////////////////////////////////////////////////////////
    public final static int NCFG_ITEM_REC_SCH_SCHEDULE_HOLIDAY = 0x0C01;            // nType 1
    /**
     * Each holiday id has the same low byte as its weekly counterpart. For example, the sensor-in
     * schedule is 0x0504 weekly and 0x0C04 for holidays, so holiday id = weekly id + 0x0700
     * (0x0503 + 0x0700 = 0x0C03). The nType noted beside each holiday id equals that id minus
     * 0x0C00.
     */
    public final static int NCFG_ITEM_REC_SCH_MOTION_HOLIDAY   = 0x0C02;              // nType 2
    public final static int NCFG_ITEM_REC_SCH_SENSOR_HOLIDAY   = 0x0C03;              // nType 3
    public final static int NCFG_ITEM_SENSOR_IN_SCH_HOLIDAY    = 0x0C04;              // nType 4
    public final static int NCFG_ITEM_ALARMOUT_SCH_HOLIDAY     = 0x0C05;              // nType 5
    public final static int NCFG_ITEM_MOTION_SCH_HOLIDAY       = 0x0C06;              // nType 6
    public final static int NCFG_ITEM_NET_ALARM_SCH_HOLIDAY    = 0x0C07;              // nType 7
    /**
     * One past the seventh holiday id, 0x0C07.
     */
    public static final int NCFG_ITEM_SCH_HOLIDAY_END = 0x0C08;
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel0 user 0
    // ncfg_trigger_info_id is for alarm_out trigger
    public static final int NCFG_ITEM_ALARM_TRIGER_BASE = 0x0700;                    // id base  1792
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_BUZZER_ENABLE = 0x0701;
    /**
     * Alarm-out trigger ids run 0x0701 through 0x0705, and END is 0x0706.
     */
    public static final int NCFG_ITEM_BUZZER_HOLD_TIME = 0x0702;
    public static final int NCFG_ITEM_ALARM_OUT_NAME = 0x0703;
    public static final int NCFG_ITEM_ALARM_OUT_HOLD_TIME = 0x0704;
    public static final int NCFG_ITEM_ALARM_OUT_TYPE = 0x0705;
    public static final int NCFG_ITEM_ALARM_TRIGER_END = 0x0706;
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel1--16 user 0
    // sersor alarm_in info
    public static final int NCFG_ITEM_ALARM_TRIGER_SENSOR_BASE = 0x0800;                          // id base  2048
    ///////////////////////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_SENSOR_IN_ENABLE = 0x0801;
    /**
     * Sensor-in ids are contiguous from 0x0801 to 0x0810, sixteen items, and END is 0x0811.
     */
    public static final int NCFG_ITEM_SENSOR_IN_TYPE = 0x0802;
    public static final int NCFG_ITEM_SENSOR_IN_NAME = 0x0803;
    public static final int NCFG_ITEM_SENSOR_IN_HOLD_TIME = 0x0804;
    public static final int NCFG_ITEM_SENSOR_IN_BUZZ = 0x0805;
    public static final int NCFG_ITEM_SENSOR_IN_TO_ALARM_OUT = 0x0806;
    public static final int NCFG_ITEM_SENSOR_IN_TO_RECORD = 0x0807;
    public static final int NCFG_ITEM_SENSOR_TO_BIG_VIEW = 0x0808;
    public static final int NCFG_ITEM_SENSOR_IN_TO_EMAIL_ENABLE = 0x0809;
    public static final int NCFG_ITEM_SENSOR_TO_EMAIL_ADDR = 0x080a;
    public static final int NCFG_ITEM_SENSOR_IN_TO_FTP_ENABLE = 0x080b;
    public static final int NCFG_ITEM_SENSOR_IN_TO_FTP_ADDR = 0x080c;
    public static final int NCFG_ITEM_SENSOR_IN_TO_PTZ = 0x080d;
    public static final int NCFG_ITEM_SENSOR_IN_TO_SNAP = 0x080e;
    public static final int NCFG_ITEM_SENSOR_TO_FTP_SNAP = 0x080f;
    public static final int NCFG_ITEM_SENSOR_TO_EMAIL_SNAP = 0x0810;
    public static final int NCFG_ITEM_ALARM_TRIGER_SENSOREND = 0x0811;
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 1--16 user 0
    //motion in info
    public static final int NCFG_ITEM_ALARM_TRIGER_MOTION_BASE = 0x0900;                       //id base 2304
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_MOTION_ENABLE = 0x0901;
    /**
     * Motion ids use every value from 0x0901 to 0x090f, but the declaration order does not follow
     * the numbers.
     */
    public static final int NCFG_ITEM_MOTION_AREA_INFO = 0x0902;
    public static final int NCFG_ITEM_MOTION_HOLD_TIME = 0x0903;
    /**
     * The value 0x090c places this item numerically between TO_FTP_ADDR (0x090b) and TO_SNAP
     * (0x090d), not next to HOLD_TIME where it is declared.
     */
    public static final int NCFG_ITEM_MOTION_TO_BUZZ = 0x090c;
    public static final int NCFG_ITEM_MOTION_TO_ALARM_OUT = 0x0904;
    public static final int NCFG_ITEM_MOTION_TO_RECORD = 0x0905;//DS
    public static final int NCFG_ITEM_MOTION_TO_BIG_VIEW = 0x0906;//DS

    public static final int NCFG_ITEM_MOTION_TO_EMAIL_ENABLE = 0x0907;//DS
    public static final int NCFG_ITEM_MOTION_TO_EMAIL_ADDR = 0x0908;//DS

    public static final int NCFG_ITEM_MOTION_TO_FTP_ENABLE = 0x090a;//DS
    public static final int NCFG_ITEM_MOTION_TO_FTP_ADDR = 0x090b;//DS

    /**
     * Numerically between TO_EMAIL_ADDR (0x0908) and TO_FTP_ENABLE (0x090a), so the email, PTZ and
     * FTP ids interleave by value.
     */
    public static final int NCFG_ITEM_MOTION_TO_PTZ = 0x0909;//DS
    public static final int NCFG_ITEM_MOTION_TO_SNAP = 0x090d;//DS
    public static final int NCFG_ITEM_MOTION_TO_FTP_SNAP = 0x090e;//DS
    public static final int NCFG_ITEM_MOTION_TO_EMAIL_SNAP = 0x090f;//DS

    public static final int NCFG_ITEM_ALARM_TRIGER_MOTIONEND = 0x0910;//DS
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 1--16 user 0
    //video loss
    public static final int NCFG_ITEM_ALARM_TRIGER_VLOSS_BASE = 0x0A00;                         //id base  2560
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_VL_TO_ALARM_OUT = 0x0A01;
    public static final int NCFG_ITEM_VL_TO_RECORD = 0x0A02;//DS
    public static final int NCFG_ITEM_VL_TO_BIG_VIEW = 0x0A03;//DS

    public static final int NCFG_ITEM_VL_TO_EMAIL_ENABLE = 0x0A04;//DS
    public static final int NCFG_ITEM_VL_TO_EMAIL_ADDR = 0x0A05;//DS

    public static final int NCFG_ITEM_VL_TO_FTP_ENABLE = 0x0A07;//DS
    public static final int NCFG_ITEM_VL_TO_FTP_ADDR = 0x0A08;//DS

    public static final int NCFG_ITEM_VL_TO_PTZ = 0x0A06;	//DS

    public static final int NCFG_ITEM_VL_TO_BUZZ = 0x0A09;//DS
    public static final int NCFG_ITEM_VL_TO_SNAP = 0x0A0A;//DS
    public static final int NCFG_ITEM_VL_TO_FTP_SNAP = 0x0A0B;//DS
    public static final int NCFG_ITEM_VL_TO_EMAIL_SNAP = 0x0A0C;//DS
    /**
     * One past TO_EMAIL_SNAP at 0x0A0C.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_VLOSSEND = 0x0A0D;//DS
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // 1--16 user 0
    //shelter
    public static final int NCFG_ITEM_ALARM_TRIGER_SHELTER_BASE = 0x0B00;                     //id base  2816
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_SHELTER_TO_ALARM_OUT = 0x0B01;//DS
    /**
     * Shelter ids span 0x0B01 through 0x0B0B, eleven values.
     */
    public static final int NCFG_ITEM_SHELTER_TO_RECORD = 0x0B02;//DS
    public static final int NCFG_ITEM_SHELTER_TO_BIG_VIEW = 0x0B03;//DS
    public static final int NCFG_ITEM_SHELTER_TO_EMAIL_ENABLE = 0x0B04;//DS
    public static final int NCFG_ITEM_SHELTER_TO_EMAIL_ADDR = 0x0B05;//DS
    public static final int NCFG_ITEM_SHELTER_TO_FTP_ENABLE = 0x0B06;//DS
    public static final int NCFG_ITEM_SHELTER_TO_PTZ = 0x0B08;	//DS/////////////////////////////////////////////
    /**
     * Numerically one below TO_PTZ (0x0B08) although it is declared after it.
     */
    public static final int NCFG_ITEM_SHELTER_TO_BUZZ = 0x0B07;//DS
    public static final int NCFG_ITEM_SHELTER_TO_SNAP = 0x0B09;//DS
    public static final int NCFG_ITEM_SHELTER_TO_FTP_SNAP = 0x0B0A;//DS
    public static final int NCFG_ITEM_SHELTER_TO_EMAIL_SNAP = 0x0B0B;//DS

    /**
     * One past TO_EMAIL_SNAP at 0x0B0B.
     */
    public static final int NCFG_ITEM_ALARM_TRIGER_SHELTEREND = 0x0B0C;//DS
    ////////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_EXCEPTION_BASE = 0x0f00;//DS
    /**
     * Exception ids come in triples, one per condition, ordered buzzer, alarm out, then email.
     * Disk full takes 0x0f01 to 0x0f03, IP conflict 0x0f04 to 0x0f06, disconnect 0x0f07 to 0x0f09,
     * disk warning 0x0f0a to 0x0f0c, and disk disconnect 0x0f0d to 0x0f0f.
     */
    public static final int NCFG_ITEM_DISK_FULL_TO_ALARM_OUT = 0x0f02;//DS
    public static final int NCFG_ITEM_DISK_FULL_BUZZER		= 0x0f01;
    public static final int NCFG_ITEM_DISK_FULL_TO_EMAIL		= 0x0f03;
    public static final int NCFG_ITEM_IP_CONFLICT_TO_ALARM_OUT = 0x0f05;
    public static final int NCFG_ITEM_IP_CONFLICT_BUZZER = 0x0f04;
    public static final int NCFG_ITEM_IP_CONFLICT_TO_EMAIL = 0x0f06;
    public static final int NCFG_ITEM_DISCONNECT_TO_ALARM_OUT = 0x0f08;//DS
    public static final int NCFG_ITEM_DISCONNECT_BUZZER	= 0x0f07;
    public static final int NCFG_ITEM_DISCONNECT_TO_EMAIL = 0x0f09;
    public static final int NCFG_ITEM_DISK_WARNING_TO_ALARM_OUT = 0x0f0b;//DS
    public static final int NCFG_ITEM_DISK_WARNING_BUZZER	= 0x0f0a;
    public static final int NCFG_ITEM_DISK_WARNING_TO_EMAIL = 0x0f0c;
    public static final int NCFG_ITEM_DISK_DISCONNECT_TO_ALARM_OUT = 0x0f0e;//DS
    public static final int NCFG_ITEM_DISK_DISCONNECT_BUZZER	= 0x0f0d;
    public static final int NCFG_ITEM_DISK_DISCONNECT_TO_EMAIL = 0x0f0f;
    /**
     * One past the last triple's email id, 0x0f0f.
     */
    public static final int NCFG_ITEM_EXCEPTION_END = 0x0f10;//DS

    /**
     * Five groups share the 0x0Dxx block without overlapping. Mobile ends at 0x0D06, speed covers
     * 0x0d40 to 0x0d43, high speed 0x0D50 to 0x0D60, low speed 0x0D70 to 0x0D80, and wallop 0x0D90
     * to 0x0DA0.
     */
    public static final int NCFG_ITEM_MOBILE_BASE = 0x0D00;                              // id base  3328
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_COMPANY_NAME = 0x0D01;
    public static final int NCFG_ITEM_DRIVER_NAME = 0x0D02;
    public static final int NCFG_ITEM_CAR_NUMBER = 0x0D03;
    public static final int NCFG_ITEM_NET_SERVER = 0x0D05;
    /**
     * Numerically one below NET_SERVER (0x0D05) although it is declared after it.
     */
    public static final int NCFG_ITEM_SHUT_DOWN_DELAY = 0x0D04;
    public static final int NCFG_ITEM_MOBILE_END  = 0x0D06;//DS
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_high_speed_id
    public static final int NCFG_ITEM_HIGH_SPEED_BASE = 0x0D50;                          // id base  3408
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_HIGH_SPEED_ENABLE = 0x0D51;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_VALUE = 0x0D52;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_HOLD_TIME = 0x0D53;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_BUZZ = 0x0D54;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_ALARM_OUT = 0x0D55;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_RECORD = 0x0D56;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_BIG_VIEW = 0x0D57;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_EMAIL_ENABLE = 0x0D58;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_EMAIL_ADDR = 0x0D59;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_FTP_ENABLE = 0x0D5A;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_FTP_ADDR = 0x0D5B;//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_PTZ = 0x0D5C;	//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_SNAP = 0x0D5D;	//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_FTP_SNAP = 0x0D5E;	//DS
    public static final int NCFG_ITEM_HIGH_SPEED_TO_EMAIL_SNAP = 0x0D5F;	//DS
    public static final int NCFG_ITEM_HIGH_SPEED_END =  0x0D60;	//DS

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_low_speed_id
    public static final int NCFG_ITEM_LOW_SPEED_BASE = 0x0D70;                          // id base  3440
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_LOW_SPEED_ENABLE = 0x0D71;//DS
    public static final int NCFG_ITEM_LOW_SPEED_VALUE = 0x0D72;//DS
    public static final int NCFG_ITEM_LOW_SPEED_HOLD_TIME = 0x0D73;//DS
    public static final int NCFG_ITEM_LOW_SPEED_BUZZ = 0x0D74;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_ALARM_OUT = 0x0D75;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_RECORD = 0x0D76;//DS
    public static final int NCFG_ITEM_LOW_SPEED_BIG_VIEW = 0x0D77;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_EMAIL_ENABLE = 0x0D78;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_EMAIL_ADDR = 0x0D79;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_FTP_ENABLE = 0x0D7A;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_FTP_ADDR = 0x0D7B;//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_PTZ = 0x0D7C;	//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_SNAP = 0x0D7D;	//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_FTP_SNAP = 0x0D7E;	//DS
    public static final int NCFG_ITEM_LOW_SPEED_TO_EMAIL_SNAP = 0x0D7F;	//DS
    public static final int NCFG_ITEM_LOW_SPEED_END =  0x0D80;	//DS

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_wallop_id
    public static final int NCFG_ITEM_WALLOP_BASE = 0x0D90;                          // id base  3472
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_WALLOP_INFO_X = 0x0D91;
    public static final int NCFG_ITEM_WALLOP_INFO_Y = 0x0D92;
    public static final int NCFG_ITEM_WALLOP_INFO_Z = 0x0D93;
    public static final int NCFG_ITEM_WALLOP_BUZZ = 0x0D94;//DS
    public static final int NCFG_ITEM_WALLOP_TO_ALARM_OUT = 0x0D95;//DS
    public static final int NCFG_ITEM_WALLOP_TO_RECORD = 0x0D96;//DS
    public static final int NCFG_ITEM_WALLOP_BIG_VIEW = 0x0D97;//DS
    public static final int NCFG_ITEM_WALLOP_TO_EMAIL_ENABLE = 0x0D98;//DS
    public static final int NCFG_ITEM_WALLOP_TO_EMAIL_ADDR = 0x0D99;//DS
    public static final int NCFG_ITEM_WALLOP_TO_FTP_ENABLE = 0x0D9A;//DS
    public static final int NCFG_ITEM_WALLOP_TO_FTP_ADDR = 0x0D9B;//DS
    public static final int NCFG_ITEM_WALLOP_TO_PTZ = 0x0D9C;	//DS
    public static final int NCFG_ITEM_WALLOP_TO_SNAP = 0x0D9D;	//DS
    public static final int NCFG_ITEM_WALLOP_TO_FTP_SNAP = 0x0D9E;	//DS
    public static final int NCFG_ITEM_WALLOP_TO_EMAIL_SNAP = 0x0D9F;	//DS
    /**
     * One past TO_EMAIL_SNAP (0x0D9F), which is base + 0x10 as in both speed groups.
     */
    public static final int NCFG_ITEM_WALLOP_END =  0x0DA0;	//DS

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_speed_id
    public static final int NCFG_ITEM_SPEED_BASE = 0x0d40;                          // id base  3392
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_SPEED_SOURCE = 0x0d41;
    public static final int NCFG_ITEM_SPEED_UNIT = 0x0d42;
    public static final int NCFG_ITEM_SPEED_END =  0x0d43;	//DS

    
    /**
     * The base 0x0e00 lies between the wallop END (0x0DA0) and the exception base (0x0f00), so
     * wireless ids overlap no other group.
     */
    public static final int NCFG_ITEM_WIRELESS_BASE = 0x0e00;                     //3584
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_WIRELESS_WIFI = 0x0e01;                     //3585
    public static final int NCFG_ITEM_WIRELESS_COMM = 0x0e02;                     //3586
    /**
     * One past WIRELESS_COMM at 0x0e02.
     */
    public static final int NCFG_ITEM_WIRELESS_END = 0x0e03;                     //3587

    // nchannel 0 user 0
    // ncfg_net_info_id
    public static final int NCFG_ITEM_NET_BASE = 0x0600;                                   // id base  1536
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_UPNP_ENABLE = 0x0601;
    /**
     * Declared net ids jump from 0x0608 to 0x060e. The values 0x0609 to 0x060d are PPPOE_INFO, the
     * three email ids and MULTI_NET_ADDR, declared below under other headings, so every value from
     * 0x0601 to 0x0613 is used.
     */
    public static final int NCFG_ITEM_UPNP_FRIENDLY_NAME = 0x0602;
    public static final int NCFG_ITEM_HTTP_PORT = 0x0603;
    public static final int NCFG_ITEM_SERVER_PORT = 0x0604;
    public static final int NCFG_ITEM_NETWORK_ADDR_INFO = 0x0605;
    public static final int NCFG_ITEM_DNS_1 = 0x0606;
    public static final int NCFG_ITEM_DNS_2 = 0x0607;
    public static final int NCFG_ITEM_DDNS_INFO = 0x0608;
    /**
     * The first id after the 0x0609 to 0x060d slots used by the PPPoE and email items.
     */
    public static final int NCFG_ITEM_DDNS_UPDATE_CYCLE = 0x060e;
    public static final int NCFG_ITEM_BAN_ALLOW_TYPE = 0x060f;
    public static final int NCFG_ITEM_BAN_ALLOW_LIST = 0x0610;
    public static final int NCFG_ITEM_HRSST_SERVER_IP = 0x0611;	//DS
    public static final int NCFG_ITEM_HRSST_SERVER_PORT = 0x0612;	//DS
    public static final int NCFG_ITEM_HXHT_NET_PARAM = 0x0613;	//DS
    /**
     * One past HXHT_NET_PARAM at 0x0613. A base < id < end test on this group also admits the
     * email and PPPoE ids, since their values lie inside it.
     */
    public static final int NCFG_ITEM_NET_END = 0x0614;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 1
    // ncfg_mail_info_id
    ///////////////////////////////////////////////////////////////////////////
    public static final int NCFG_ITEM_EMAIL_SEND_INFO = 0x060a;             //varialbe
    /**
     * This id and its neighbours 0x060a to 0x060d sit numerically inside the net span 0x0600 to
     * 0x0614, despite the separate heading.
     */
    public static final int NCFG_ITEM_EMAIL_RECV_INFO = 0x060b;             //varialbe
    public static final int NCFG_ITEM_EMAIL_PIC_ACC = 0x060c;             //varialbe
    public static final int NCFG_ITEM_MULTI_NET_ADDR = 0x060d;
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // nchannel 0 user 0
    // ncfg_ano_info_id
    public static final int NCFG_ITEM_PPPOE_INFO = 0x0609;
    ////////////////////////////////////////////////////////////////////////////////
    // per-channel PTZ preset and cruise info
    public static final int NCFG_ITEM_PTZ_INFO_BASE = 0xf800;
    public static final int NCFG_ITEM_PTZ_INFO_PRESET_INFO_CHBASE = 0xf800;
    /**
     * Each CHEND equals the next CHBASE, so each span runs from its CHBASE up to but not including
     * its CHEND. Presets take 0xf800 to 0xf83f and cruises 0xf840 to 0xf87f, 64 ids each.
     */
    public static final int NCFG_ITEM_PTZ_INFO_PRESET_INFO_CHEND = 0xf840;
    public static final int NCFG_ITEM_PTZ_INFO_CRUISE_INFO_CHBASE = 0xf840;
    public static final int NCFG_ITEM_PTZ_INFO_CRUISE_INFO_CHEND = 0xf880;
    /**
     * One past the cruise CHEND value 0xf880.
     */
    public static final int NCFG_ITEM_PTZ_INFO_END = 0xf881;
    ////////////////////////////////////////////////////////////////////////////////
    //nchannel 0 user 0
    //sub id info
    public static final int NCFG_ITEM_ONLYREAD_BASE = 0xfc00;
    /**
     * Read-only ids use every value from 0xfc01 to 0xfc3a exactly once, 58 in all, but few are
     * declared in numeric order.
     */
    public static final int NCFG_ITEM_DEVICE_NAME_MAX_LEN = 0xfc01;
    public static final int NCFG_ITEM_TIME_SERVER_MAX_LEN = 0xfc02;
    public static final int NCFG_ITEM_UPNP_FRIENDLY_NAME_MAX_LEN = 0xfc03;
    /**
     * SENSOR_IN_NAME_MAX_LEN (0xfc05) and ALARM_OUT_NAME_MAX_LEN (0xfc06) are declared before
     * CAMERA_NAME_MAX_LEN, which holds the lower value 0xfc04.
     */
    public static final int NCFG_ITEM_SENSOR_IN_NAME_MAX_LEN = 0xfc05;
    public static final int NCFG_ITEM_ALARM_OUT_NAME_MAX_LEN = 0xfc06;
    public static final int NCFG_ITEM_CAMERA_NAME_MAX_LEN = 0xfc04;
    public static final int NCFG_ITEM_PPPOE_USER_NAME_MAX_LEN = 0xfc07;
    public static final int NCFG_ITEM_PPPOE_PASSWORD_MAX_LEN = 0xFC08;
    public static final int NCFG_ITEM_DDNS_USER_NAME_MAX_LEN = 0xFC09;
    public static final int NCFG_ITEM_DDNS_PASSWORD_MAX_LEN = 0xFC0A;
    public static final int NCFG_ITEM_DDNS_DOMAIN_MAX_LEN = 0xFC0B;
    public static final int NCFG_ITEM_WIRELESS_SSID_MAX_LEN = 0xFC0C;
    public static final int NCFG_ITEM_WIRELESS_KEY_MAX_LEN = 0xFC0D;
    public static final int NCFG_ITEM_TIME_STAMP_SUPPORT_POS = 0xFC0E;
    public static final int NCFG_ITEM_SUPPORT_VIDEOFORMAT = 0xFC0F;
    // values reported for NCFG_ITEM_SUPPORT_VIDEOFORMAT
    public static final int NCFG_ENUM_SUPPORT_VIDEOFORMAT_NTSC = 0;
    public static final int NCFG_ENUM_SUPPORT_VIDEOFORMAT_PAL = 1;
    public static final int NCFG_ITEM_SUPPORT_QUADMODE = 0xFC10;
    /**
     * 0xfc19, 0xfc17, 0xfc18, then 0xfc15 and 0xfc16: from here the ids in the 0xfc11 to 0xfc19
     * run are declared in scattered order.
     */
    public static final int NCFG_ITEM_DDNS_SERVER_INFO = 0xfc19;
    public static final int NCFG_ITEM_VGA_SUPPORT_RESOLUTION = 0xfc17;
    public static final int NCFG_ITEM_VGA_SUPPORT_REFRESH = 0xfc18;
    public static final int NCFG_ITEM_DEVUSER_NAME_MAX_LEN = 0xfc15;
    public static final int NCFG_ITEM_DEVUSER_PWD_MAX_LEN = 0xfc16;
    public static final int NCFG_ITEM_SUPPORT_LANGUAGE = 0xfc12;
    public static final int NCFG_ITEM_USER_MAXNUM = 0xfc11;
    public static final int NCFG_ITEM_SUPPORT_MAXCLIENTNUM = 0xfc13;
    public static final int NCFG_ITEM_HOLIDAY_MAX_NUM = 0xfc14;
    public static final int NCFG_ITEM_CRUISE_PRESET_MAXNUM = 0xfc27;
    public static final int NCFG_ITEM_CHNN_PRESET_MAX_NUM = 0xfc28;
    public static final int NCFG_ITEM_CHNN_CRUISE_MAX_NUM = 0xfc29;
    public static final int NCFG_ITEM_PTZ_SUPPORT_INFO = 0xfc2a;
    public static final int NCFG_ITEM_DEFAULT_COLOR = 0xfc2b;
    public static final int NCFG_ITEM_SPEED_VALUE_MUX_LEN = 0xfc2c;
    /**
     * SUPPORT_DST (0xfc2e) is declared before SUPPORT_SYNC_TIME, which holds the lower value
     * 0xfc2d.
     */
    public static final int NCFG_ITEM_SUPPORT_DST = 0xfc2e;
    public static final int NCFG_ITEM_SUPPORT_SYNC_TIME = 0xfc2d;
    public static final int NCFG_ITEM_SUPPORT_MASK_AREA = 0xfc2f;
    public static final int NCFG_ITEM_SUPPORT_MAIN_MONITOR_SPORT = 0xfc30;
    public static final int NCFG_ITEM_MAJOR_SUPPORT_QULITY_LEVELNUM = 0xfc1c;
    public static final int NCFG_ITEM_MAJOR_SUPPORT_ENCODEMODE = 0xfc1d;
    public static final int NCFG_ITEM_MAJOR_SUPPORT_BITRATE_RANGE = 0xfc1e;  //支持主码流码率范围
    /**
     * Declared among the read-only items but its value 0x040e lies in the encode span 0x0400 to
     * 0x040F, so a test against ONLYREAD_BASE and ONLYREAD_END does not count it as read-only.
     */
    public static final int NCFG_ITEM_MAJOR_CHANNEL_RECORD_PARAM_EX = 0x040e;
    public static final int NCFG_ITEM_ENCODE_MAJOR_SUPPORT_PROPERTY = 0xfc1b;
    public static final int NCFG_ITEM_MINOR_SUPPORT_ENCODEMODE = 0xfc21;
    public static final int NCFG_ITEM_MINOR_SUPPORT_QULITY_LEVELNUM = 0xfc20;
    public static final int NCFG_ITEM_MINOR_SUPPORT_BITRATE_RANGE = 0xfc22;//次码流码率范围
    public static final int NCFG_ITEM_ENCODE_MINOR_SUPPORT_PROPERTY = 0xfc1f;
    public static final int NCFG_ITEM_ENCODE_SIZE_MAJOR_ALL_CH = 0xfc23;//主码流
    public static final int NCFG_ITEM_ENCODE_SIZE_MINOR_ALL_CH = 0xfc24;//次码流
    public static final int NCFG_ITEM_ENCODE_SIZE_PHONE_ALL_CH = 0xfc25;//手机监控
    public static final int NCFG_ITEM_DEVICE_SUPPORT_REDUNDANCY = 0xfc26;
    /**
     * Like MAJOR_CHANNEL_RECORD_PARAM_EX above, its value 0x040d lies in the encode span, not in
     * the 0xfc00 read-only range.
     */
    public static final int NCFG_ITEM_BITRANGE_FOR_VIDEOSIZE = 0x040d;
    public static final int NCFG_ITEM_MAJOR_HAVE_ENCODE_AND_MAXBIT = 0xfc31;     //主码流对应的编码格式和最大码率
    public static final int NCFG_ITEM_MINOR_HAVE_ENCODE_AND_MAXBI = 0xfc32;      // 次码流对应的编码格式和最大码率
    public static final int NCFG_ITEM_SPPORT_SIMPLE_USER_MANAGE = 0xfc33;        //支持简单的用户管理权限设置
    //通道邮件抓拍的图片个数范围
    public static final int NCFG_ITEM_EMAIL_IMG_NUM_RANGE = 0xfc34;
    public static final int NCFG_ITEM_EMAIL_SNAP_TIME_RANGE = 0xfc35;
    public static final int NCFG_ITEM_BAN_ALLOW_NUM = 0xfc36;
    public static final int NCFG_ITEM_SNAP_SIZE_RANGE = 0xfc37;
    public static final int NCFG_ITEM_SNAP_QULITY_LEVELNUM = 0xfc38;
    public static final int NCFG_ITEM_SNAP_IMG_NUM_RANGE = 0xfc39;
    public static final int NCFG_ITEM_SNAP_TIME_RANGE = 0xfc3a;
    //最大预录时间
    public static final int NCFG_ITEM_MAX_PRE_ALARM_TIME = 0xfc1a;
    /**
     * One past SNAP_TIME_RANGE at 0xfc3a, the highest read-only id.
     */
    public static final int NCFG_ITEM_ONLYREAD_END = 0xfc3b;
}
