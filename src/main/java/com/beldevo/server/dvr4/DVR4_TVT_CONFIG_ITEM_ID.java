/*
 * Integer ids for configuration items, laid out as nine groups whose base values step by 0x100,
 * from 0x000 (GUI) to 0x800 (PTZ). The groups are not declared in numeric order. Within each group
 * the items follow the base, and a closing END id sits one above the group's highest item. A test
 * of base < id < END therefore selects exactly that group's items.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_CONFIG_ITEM_ID {

    /**
     * GUI group: 0x0 is both this group's base and the lowest id overall, with one item at 0x1
     * before its END at 0x2.
     */
    public static final int TVT_CONFIG_ITEM_GUI = 0x0;
    public static final int TVT_CONFIG_ITEM_GUI_CONFIG = 0x1;
    public static final int TVT_CONFIG_ITEM_GUI_END = 0x2;

    /**
     * System group: the items fill 0x101 to 0x108 with no gaps, so SYSTEM_END is 0x109.
     */
    public static final int TVT_CONFIG_ITEM_SYSTEM_BASE = 0x100;
    public static final int TVT_CONFIG_ITEM_DEVICE_CONFIG = 0x101;
    public static final int TVT_CONFIG_ITEM_SYSTEM_BASIC = 0x102;//基本系统
    public static final int TVT_CONFIG_ITEM_DATE_TIME = 0x103;//系统时间
    public static final int TVT_CONFIG_ITEM_DAYLIGHT_CONFIG = 0x104;
    public static final int TVT_CONFIG_ITEM_SYSTEM_OTHER = 0x105;
    public static final int TVT_CONFIG_ITEM_DISK_CONFIG = 0x106;//硬盘相关
    public static final int TVT_CONFIG_ITEM_IP_DEVICE = 0x107;//IP通道及设备
    public static final int TVT_CONFIG_ITEM_ALLOW_DENY_IP = 0x108;//黑白名单
    public static final int TVT_CONFIG_ITEM_SYSTEM_END = 0x109;

    public static final int TVT_CONFIG_ITEM_LIVE_BASE = 0x200;
    public static final int TVT_CONFIG_ITEM_LIVE_CHNN = 0x201;
    public static final int TVT_CONFIG_ITEM_LIVE_DISPLAY = 0x202;
    public static final int TVT_CONFIG_ITEM_LIVE_END = 0x203;

    /**
     * Channel group: declaration order differs from value order, because VIDEO_OSD (0x302) is
     * declared last. The items still fill 0x301 to 0x305, so CHNN_END is 0x306.
     */
    public static final int TVT_CONFIG_ITEM_CHNN_BASE = 0x300;//通道值
    public static final int TVT_CONFIG_ITEM_CHNN_VIDEO = 0x301;
    public static final int TVT_CONFIG_ITEM_ENCODE = 0x303;
    public static final int TVT_CONFIG_ITEM_DECODE = 0x304;//decodeconfig
    public static final int TVT_CONFIG_ITEM_DECODE_VIDEO_OUT = 0x305;
    public static final int TVT_CONFIG_ITEM_VIDEO_OSD = 0x302;

    public static final int TVT_CONFIG_ITEM_CHNN_END = 0x306;

    public static final int TVT_CONFIG_ITEM_RECORD_BASE = 0x400;
    public static final int TVT_CONFIG_ITEM_RECORD = 0x401;
    public static final int TVT_CONFIG_ITEM_RECORD_SCHEDULE = 0x402;
    public static final int TVT_CONFIG_ITEM_SNAP = 0x403;
    public static final int TVT_CONFIG_ITEM_RECORD_END = 0x404;

    /**
     * Alarm group: OTHER_ALARM (0x705) is declared after BUZZER but fills the gap between
     * ALARM_VLOSS and ALARM_OUT. The items therefore run 0x701 to 0x707, and ALARM_END is 0x708.
     */
    public static final int TVT_CONFIG_ITEM_ALARM_BASE = 0x700;
    public static final int TVT_CONFIG_ITEM_ALARM_SENSOR = 0x701;//AlarmInConfig
    public static final int TVT_CONFIG_ITEM_ALARM_MOTION = 0x702;//ALarmMotionConfig
    public static final int TVT_CONFIG_ITEM_ALARM_SHELTER = 0x703;//AlarmShelyerConfig
    public static final int TVT_CONFIG_ITEM_ALARM_VLOSS = 0x704;//AlarmVlossConfig
    public static final int TVT_CONFIG_ITEM_ALARM_OUT = 0x706;//AlarmOutConfig
    public static final int TVT_CONFIG_ITEM_BUZZER = 0x707;//BuzzerConfig
    public static final int TVT_CONFIG_ITEM_OTHER_ALARM = 0x705;
    public static final int TVT_CONFIG_ITEM_ALARM_END = 0x708;

    public static final int TVT_CONFIG_ITEM_ACCOUNT_BASE = 0x600;
    public static final int TVT_CONFIG_ITEM_ACCOUNT = 0x601;
    public static final int TVT_CONFIG_ITEM_ACCOUNT_END = 0x602;

    public static final int TVT_CONFIG_ITEM_PTZ_BASE = 0x800;
    public static final int TVT_CONFIG_ITEM_SERIAL = 0x801;//serial
    public static final int TVT_CONFIG_ITEM_PTZ = 0x802;//PtzConfig
    public static final int TVT_CONFIG_ITEM_PTZ_ADVANCED = 0x803;//PTZ_Advanced
    public static final int TVT_CONFIG_ITEM_PTZ_END = 0x804;


    /**
     * Network group sits at 0x500 even though it is declared after the 0x600 to 0x800 groups; its
     * items cover 0x501 to 0x508.
     */
    public static final int TVT_CONFIG_ITEM_NETWORK_BASE = 0x500;
    public static final int TVT_CONFIG_ITEM_NETWORK_IP = 0x501;
    public static final int TVT_CONFIG_ITEM_NETWORK_ADVANCE = 0x502;
    public static final int TVT_CONFIG_ITEM_NETWORK_DDNS = 0x503;//DDNS
    public static final int TVT_CONFIG_ITEM_NETWORK_EMAIL = 0x504;//email
    public static final int TVT_CONFIG_ITEM_NETWORK_RTSP = 0x505;//rtsp
    public static final int TVT_CONFIG_ITEM_NETWORK_FTP = 0x506;//ftp
    public static final int TVT_CONFIG_ITEM_NETWORK_ALARM_SER = 0x507;//alarm server
    public static final int TVT_CONFIG_ITEM_NETWORK_REGISTER = 0x508;//register
    public static final int TVT_CONFIG_ITEM_NETWORK_END = 0x509;

    /**
     * The overall END, 0x805, is one above PTZ_END (0x804) and so lies above every other id
     * declared here.
     */
    public static final int TVT_CONFIG_ITEM_END = 0x805;

}
