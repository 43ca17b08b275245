/*
 * Defines the integer event codes for device log entries. Each code is a category flag combined by
 * bitwise OR with a small sub-code in the low bits, so one int carries both the category and the
 * event within that category. For example, TVT_LOG_DISK_FULL is 0x00020000 | 0x6 = 0x00020006.
 * ANDing it with TVT_LOG_UNUSUAL gives a non-zero result, and code & 0xFFFF gives back the
 * sub-code 0x6. Sub-codes only need to be distinct within one category, so the same small number
 * recurs across categories.
 */
package com.beldevo.server.dvr4;

/**
 * Holds only static int constants and is package-private, so other classes in this package use the
 * codes as DVR4_TVT_LOG_TYPE.NAME. Changing a value changes which event every comparison against
 * that constant matches.
 */
class DVR4_TVT_LOG_TYPE {
    /**
     * Each category flag is a distinct single bit: INFORMATION is bit 20, CONTROL bit 19, SETUP
     * bit 18, UNUSUAL bit 17 and ALARM bit 16. They never overlap, so ANDing a code with one flag
     * is non-zero only for codes built from that flag.
     */
    public static final int TVT_LOG_INFORMATION                 =0x00100000;                //一般信息
    public static final int TVT_LOG_CONTROL                     =0x00080000;                //系统控制
    public static final int TVT_LOG_SETUP                       =0x00040000;                //参数设置
    public static final int TVT_LOG_UNUSUAL                     =0x00020000;                //异常信息
    public static final int TVT_LOG_ALARM                       =0x00010000;                //报警信息

    //信息
    public static final int TVT_LOG_RAID_INFO           =TVT_LOG_INFORMATION | 0x8;     //RAID相关信息， 如RAID数据一致性校验、RAID重建信息等
    /**
     * INFORMATION sub-codes run without gaps from 0x1 to 0x8 and are declared in descending order,
     * so the next free one is 0x9. For example, DISK_SMART = 0x00100000 | 0x2 = 0x00100002.
     * START_RECORD (0x3) and END_RECORD (0x4) differ by one, with the end event the higher value.
     */
    public static final int TVT_LOG_NET_DISK_INFO       =TVT_LOG_INFORMATION | 0x7;     //网络盘信息，如网络盘挂载/卸载状态信息
    public static final int TVT_LOG_DELETE_RECORD       =TVT_LOG_INFORMATION | 0x6;     //删除录像
    public static final int TVT_LOG_LOCK_RECORD         =TVT_LOG_INFORMATION | 0x5;     //锁定录像
    public static final int TVT_LOG_END_RECORD          =TVT_LOG_INFORMATION | 0x4;     //停止录像
    public static final int TVT_LOG_START_RECORD        =TVT_LOG_INFORMATION | 0x3;     //启动录像
    public static final int TVT_LOG_DISK_SMART          =TVT_LOG_INFORMATION | 0x2;     //硬盘SMART信息
    public static final int TVT_LOG_DISK_INFO           =TVT_LOG_INFORMATION | 0x1;     //硬盘状态信息，如磁盘挂载/卸载信息

    //异常信息
    public static final int TVT_LOG_UNKNOWN_ERR          =TVT_LOG_UNUSUAL | 0x13;     // 未知故障
    /**
     * UNUSUAL sub-codes run without gaps from 0x1 to 0x13. These three use the top values, 0x11 to
     * 0x13, above the IPC codes 0xE to 0x10 that are declared further down. So the next free
     * UNUSUAL sub-code is 0x14, not the value after RECORD_ERROR's 0xD.
     */
    public static final int TVT_LOG_UNKNOWN_OFF          =TVT_LOG_UNUSUAL | 0x12;     // 未知离线
    public static final int TVT_LOG_DDNS_ERR             =TVT_LOG_UNUSUAL | 0x11;     // DDNS 错误

    /**
     * Sub-codes count down from 0xD to 0x1 in this block. Each START/END pair differs by one, with
     * END the higher value. For example, VIDEO_LOSS_START is 0x00020001 and VIDEO_LOSS_END is
     * 0x00020002, and DISK_DISCONNECT_START 0x9 pairs with DISK_DISCONNECT_END 0xA.
     */
    public static final int TVT_LOG_RECORD_ERROR         =TVT_LOG_UNUSUAL | 0xD;      //设备无法录像，如设置冲突(主通道未录像，但子通道录像)、当前设置不允许或无法录像
    public static final int TVT_LOG_NETWORK_ERROR        =TVT_LOG_UNUSUAL | 0xC;      //网络发生错误， 如网线断开等
    public static final int TVT_LOG_IP_CONFLICT          =TVT_LOG_UNUSUAL | 0xB;      //设备IP冲突
    public static final int TVT_LOG_DISK_DISCONNECT_END  =TVT_LOG_UNUSUAL | 0xA;      //硬盘连接结束
    public static final int TVT_LOG_DISK_DISCONNECT_START=TVT_LOG_UNUSUAL | 0x9;      //硬盘连接开始
    public static final int TVT_LOG_DISK_WARNING         =TVT_LOG_UNUSUAL | 0x8;      //硬盘磁盘告警信息，如检测到坏道
    public static final int TVT_LOG_DISK_IO_ERROR        =TVT_LOG_UNUSUAL | 0x7;      //硬盘读写错误、如磁盘不存在、磁盘故障
    public static final int TVT_LOG_DISK_FULL            =TVT_LOG_UNUSUAL | 0x6;      //磁盘满
    public static final int TVT_LOG_ILLEGAL_ACCESS       =TVT_LOG_UNUSUAL | 0x5;      //非法访问
    public static final int TVT_LOG_VIDEO_ERROR_END      =TVT_LOG_UNUSUAL | 0x4;      //视频质量差结束
    public static final int TVT_LOG_VIDEO_ERROR_START    =TVT_LOG_UNUSUAL | 0x3;      //视频质量差开始
    public static final int TVT_LOG_VIDEO_LOSS_END       =TVT_LOG_UNUSUAL | 0x2;      //视频丢失结束
    public static final int TVT_LOG_VIDEO_LOSS_START     =TVT_LOG_UNUSUAL | 0x1;      //视频丢失开始
    /**
     * The IPC connection codes are declared out of numeric order, with END (0xF) listed before
     * START (0xE), and IPC_IP_CONFLICT takes 0x10. They still keep the END = START + 1 rule.
     */
    public static final int TVT_LOG_IPC_DISCONNECT_END   =TVT_LOG_UNUSUAL | 0xF;      //前端连接结束
    public static final int TVT_LOG_IPC_DISCONNECT_START =TVT_LOG_UNUSUAL | 0xE;      //前端连接开始
    public static final int TVT_LOG_IPC_IP_CONFLICT      =TVT_LOG_UNUSUAL | 0x10;     //前端IP 冲突

    //告警信息
    public static final int TVT_LOG_ALARM_OUT_END   =TVT_LOG_ALARM | 0xA;              //本地告警输出结束
    /**
     * ALARM sub-codes 0x1 to 0xA form five START/END pairs, with START always odd and END the next
     * even value. So for these codes, (code & 1) == 1 marks a start. For example, MOTION_START is
     * 0x00010001 and MOTION_END is 0x00010002.
     */
    public static final int TVT_LOG_ALARM_OUT_START =TVT_LOG_ALARM | 0x9;              //本地告警输出开始
    public static final int TVT_LOG_ALARM_IN_END    =TVT_LOG_ALARM | 0x8;              //本地告警结束
    public static final int TVT_LOG_ALARM_IN_START  =TVT_LOG_ALARM | 0x7;              //本地告警开始
    public static final int TVT_LOG_BEHAVIOR_END    =TVT_LOG_ALARM | 0x6;              //行为分析告警结束
    public static final int TVT_LOG_BEHAVIOR_START  =TVT_LOG_ALARM | 0x5;              //行为分析告警开始
    public static final int TVT_LOG_SHELTER_END     =TVT_LOG_ALARM | 0x4;              //遮挡告警结束
    public static final int TVT_LOG_SHELTER_START   =TVT_LOG_ALARM | 0x3;              //遮挡告警开始
    public static final int TVT_LOG_MOTION_END      =TVT_LOG_ALARM | 0x2;              //移动侦测告警结束
    public static final int TVT_LOG_MOTION_START    =TVT_LOG_ALARM | 0x1;              //移动侦测告警开始

    //系统控制信息
    public static final int TVT_LOG_AUTO_REBOOT         =TVT_LOG_CONTROL | 0x25;       //程序自动重启
    /**
     * On/off pairs in the CONTROL category also differ by one. ARMING 0x23 pairs with DISARMING
     * 0x24, START_TALK 0x21 with STOP_TALK 0x22, ENABLE_TRANS 0x1F with DISABLE_TRANS 0x20,
     * MANUAL_START_REC 0x8 with MANUAL_STOP_REC 0x9, and LOGIN 0x3 with LOGOUT 0x4.
     */
    public static final int TVT_LOG_DISARMING           =TVT_LOG_CONTROL | 0x24;       //报警撤防
    public static final int TVT_LOG_ARMING              =TVT_LOG_CONTROL | 0x23;       //报警布防
    public static final int TVT_LOG_STOP_TALK           =TVT_LOG_CONTROL | 0x22;       //停止对讲
    public static final int TVT_LOG_START_TALK          =TVT_LOG_CONTROL | 0x21;       //启动对讲
    public static final int TVT_LOG_ENABLE_TRANS        =TVT_LOG_CONTROL | 0x1F;       //启动数据透传
    public static final int TVT_LOG_DISABLE_TRANS       =TVT_LOG_CONTROL | 0x20;       //停止数据透传
    public static final int TVT_LOG_GET_STATUS          =TVT_LOG_CONTROL | 0x1E;       //取状态信息
    public static final int TVT_LOG_GET_PARAM           =TVT_LOG_CONTROL | 0x1D;       //取参数
    /**
     * The disk codes are scattered in declaration order but take the values 0x17 to 0x1C:
     * FORMAT_DISK 0x17, SETUP_DISK 0x18, ADD_NET_DISK 0x19, DEL_NET_DISK 0x1A, SET_NET_DISK 0x1B
     * and CHANGE_DISK_GROUP 0x1C. Check the whole CONTROL list before choosing a new sub-code.
     */
    public static final int TVT_LOG_CHANGE_DISK_GROUP   =TVT_LOG_CONTROL | 0x1C;       //切换磁盘分组
    public static final int TVT_LOG_SETUP_DISK          =TVT_LOG_CONTROL | 0x18;       //设置磁盘
    public static final int TVT_LOG_FORMAT_DISK         =TVT_LOG_CONTROL | 0x17;       //格式化磁盘
    public static final int TVT_LOG_DEL_NET_DISK        =TVT_LOG_CONTROL | 0x1A;       //删除网络盘
    public static final int TVT_LOG_ADD_NET_DISK        =TVT_LOG_CONTROL | 0x19;       //添加网络盘
    public static final int TVT_LOG_SET_NET_DISK        =TVT_LOG_CONTROL | 0x1B;       //设置网络盘
    /**
     * The IPC management codes 0x14 to 0x16 follow PTZ_CTRL's 0x13, which is declared further
     * down. For example, ADD_IPC = 0x00080000 | 0x14 = 0x00080014.
     */
    public static final int TVT_LOG_ADD_IPC             =TVT_LOG_CONTROL | 0x14;       //添加前端设备
    public static final int TVT_LOG_DEL_IPC             =TVT_LOG_CONTROL | 0x15;       //删除前端设备
    public static final int TVT_LOG_SET_IPC             =TVT_LOG_CONTROL | 0x16;       //设置前端设备
    public static final int TVT_LOG_MANUAL_ALARM        =TVT_LOG_CONTROL | 0x12;       //人工触发告警
    /**
     * The playback and backup codes cover 0xD to 0x11: FILE_PLAY 0xD, EVENT_PLAY 0xE, TIME_PLAY
     * 0xF, BOOKMARK_PLAY 0x10 and BACKUP_RECORD 0x11. They are declared in a different order from
     * their values.
     */
    public static final int TVT_LOG_BOOKMARK_PLAY       =TVT_LOG_CONTROL | 0x10;       //书签回放
    public static final int TVT_LOG_BACKUP_RECORD       =TVT_LOG_CONTROL | 0x11;       //录像备份
    public static final int TVT_LOG_TIME_PLAY           =TVT_LOG_CONTROL | 0xF;        //时间回放
    public static final int TVT_LOG_EVENT_PLAY          =TVT_LOG_CONTROL | 0xE;        //事件回放
    public static final int TVT_LOG_FILE_PLAY           =TVT_LOG_CONTROL | 0xD;        //文件回放
    public static final int TVT_LOG_UNLOCK_FILE         =TVT_LOG_CONTROL | 0xC;        //数据文件解锁
    public static final int TVT_LOG_LOCK_FILE           =TVT_LOG_CONTROL | 0xB;        //数据文件加锁
    public static final int TVT_LOG_CAPTURE             =TVT_LOG_CONTROL | 0xA;        //拍照
    public static final int TVT_LOG_MANUAL_STOP_REC     =TVT_LOG_CONTROL | 0x9;        //停止手动录像
    public static final int TVT_LOG_MANUAL_START_REC    =TVT_LOG_CONTROL | 0x8;        //启动手动录像
    public static final int TVT_LOG_UPGRADE             =TVT_LOG_CONTROL | 0x7;        //软件升级
    public static final int TVT_LOG_IMPORT_CONFIG       =TVT_LOG_CONTROL | 0x6;        //导入配置文件
    public static final int TVT_LOG_EXPORT_CONFIG       =TVT_LOG_CONTROL | 0x5;        //导出配置文件
    /**
     * SHUTDOWN (0x2) and REBOOT (0x1) are the lowest CONTROL sub-codes. AUTO_REBOOT has its own
     * sub-code, 0x25, so a comparison against REBOOT alone does not match it.
     */
    public static final int TVT_LOG_SHUTDOWN            =TVT_LOG_CONTROL | 0x2;        //关机
    public static final int TVT_LOG_REBOOT              =TVT_LOG_CONTROL | 0x1;        //重启
    public static final int TVT_LOG_LOGOUT              =TVT_LOG_CONTROL | 0x4;        //注销
    public static final int TVT_LOG_LOGIN               =TVT_LOG_CONTROL | 0x3;        //登录
    public static final int TVT_LOG_PTZ_CTRL            =TVT_LOG_CONTROL | 0x13;       //云台控制
    /**
     * These two time-change codes use 0x2F and 0x30, the highest CONTROL sub-codes declared. For
     * example, NTP_MODIFY_TIME = 0x00080000 | 0x30 = 0x00080030.
     */
    public static final int TVT_LOG_MANUAL_MODIFY_TIME  =TVT_LOG_CONTROL | 0x2f;    //手动修改时间
    public static final int TVT_LOG_NTP_MODIFY_TIME     =TVT_LOG_CONTROL | 0x30;    //NTP修改时间

    public static final int TVT_LOG_RAID_DELETE_ARRAY  =0x8028 ;   //RAID删除阵列
    /**
     * These RAID control codes use sub-codes between AUTO_REBOOT's 0x25 and the time-change codes
     * at 0x2F. For example, RAID_CREATE_V_DISK = 0x00080000 | 0x2C = 0x0008002C.
     */
    public static final int TVT_LOG_RAID_DELETE_V_DISK =TVT_LOG_CONTROL | 0x2D ;   //RAID删除虚拟磁盘
    public static final int TVT_LOG_RAID_REBUILD_V_DISK=TVT_LOG_CONTROL | 0x2E ;   //RAID重建虚拟磁盘
    public static final int TVT_LOG_RAID_CREATE_V_DISK =TVT_LOG_CONTROL | 0x2C ;   //RAID创建虚拟磁盘
    public static final int TVT_LOG_RAID_1KEY_SETUP    =TVT_LOG_CONTROL | 0x2B ;   //RAID一键设定
    public static final int TVT_LOG_RAID_REBUILD_ARRAY =TVT_LOG_CONTROL | 0x2A ;   //RAID重建阵列
    public static final int TVT_LOG_RAID_MOVE_ARRAY    =TVT_LOG_CONTROL | 0x29 ;   //RAID转移阵列
    public static final int TVT_LOG_RAID_CREATE_ARRAY  =TVT_LOG_CONTROL | 0x27 ;   //RAID创建阵列
    public static final int TVT_LOG_RAID_SET_HOT_BACKUP=TVT_LOG_CONTROL | 0x26 ;   //RAID设置热备盘


    //设置信息
    public static final int TVT_LOG_SETUP_NETWORK_IP            =TVT_LOG_SETUP | 0x10;         //"服务器参数"
    /**
     * SETUP sub-codes run without gaps from 0x01 to 0x23. This block covers 0x10 to 0x23 and the
     * blocks below cover 0x01 to 0x0F, so the next free one is 0x24. For example, SETUP_EMAIL =
     * 0x00040000 | 0x13 = 0x00040013.
     */
    public static final int TVT_LOG_SETUP_NETWORK_ADVANCE       =TVT_LOG_SETUP | 0x11;         //"高级设置"
    public static final int TVT_LOG_SETUP_DDNS                  =TVT_LOG_SETUP | 0x12;         //"DDNS 设置"
    public static final int TVT_LOG_SETUP_EMAIL                 =TVT_LOG_SETUP | 0x13;         //"邮箱设置"
    public static final int TVT_LOG_SETUP_RTSP                  =TVT_LOG_SETUP | 0x14;         //"RTSP 设置"
    public static final int TVT_LOG_SETUP_FTP                   =TVT_LOG_SETUP | 0x15;         //"FTP 设置"
    /**
     * SETUP_REGISTER (0x17) is declared before SETUP_FILTER (0x16), so declaration order does not
     * follow value order here.
     */
    public static final int TVT_LOG_SETUP_REGISTER              =TVT_LOG_SETUP | 0x17;
    public static final int TVT_LOG_SETUP_FILTER                =TVT_LOG_SETUP | 0x16;         //"客户端IP 过滤"
    public static final int TVT_LOG_SETUP_ACCOUNT               =TVT_LOG_SETUP | 0x18;         //账号设置
    public static final int TVT_LOG_SETUP_MOTION                =TVT_LOG_SETUP | 0x1A;         //运动检测
    public static final int TVT_LOG_SETUP_SENSOR                =TVT_LOG_SETUP | 0x19;         //传感器报警
    public static final int TVT_LOG_SETUP_SHELTER               =TVT_LOG_SETUP | 0x1B;         //视频遮挡报警
    public static final int TVT_LOG_SETUP_VLOSS                 =TVT_LOG_SETUP | 0x1C;         //视频丢失报警
    public static final int TVT_LOG_SETUP_OTHER_ALARM           =TVT_LOG_SETUP | 0x1D;         //其他报警
    public static final int TVT_LOG_SETUP_ALARM_OUT             =TVT_LOG_SETUP | 0x1E;         //报警输出
    public static final int TVT_LOG_SETUP_BUZZER                =TVT_LOG_SETUP | 0x1F;         //蜂鸣器
    public static final int TVT_LOG_SETUP_PTZ                   =TVT_LOG_SETUP | 0x20;
    public static final int TVT_LOG_SETUP_PTZ_ADVANCED          =TVT_LOG_SETUP | 0x21;
    public static final int TVT_LOG_SETUP_SERIAL                =TVT_LOG_SETUP | 0x22;         // 串口设置
    public static final int TVT_LOG_SETUP_DECODER               =TVT_LOG_SETUP | 0x23;  // 解码设置
    /**
     * The channel and live-view codes take 0x07 to 0x0B, with CHNN_OSD (0x0B) declared before
     * CHNN_VIDEO (0x0A).
     */
    public static final int TVT_LOG_SETUP_CHNN_LIVE             =TVT_LOG_SETUP | 0x07;
    public static final int TVT_LOG_SETUP_LIVE_DISP             =TVT_LOG_SETUP | 0x08;
    public static final int TVT_LOG_SETUP_LIVE_TV               =TVT_LOG_SETUP | 0x09;
    public static final int TVT_LOG_SETUP_CHNN_OSD              =TVT_LOG_SETUP | 0x0B;
    public static final int TVT_LOG_SETUP_CHNN_VIDEO            =TVT_LOG_SETUP | 0x0A;
    public static final int TVT_LOG_SETUP_ENCODE                =TVT_LOG_SETUP | 0x0C;       // 编码设置
    public static final int TVT_LOG_SETUP_RECORD                =TVT_LOG_SETUP | 0x0D;
    public static final int TVT_LOG_SETUP_RECORD_SCH            =TVT_LOG_SETUP | 0x0E;
    public static final int TVT_LOG_SETUP_SNAP                  =TVT_LOG_SETUP | 0x0F;
    /**
     * The lowest SETUP sub-codes, 0x01 to 0x06, sit at the end of the class. Together with the
     * blocks above, they leave no unused value below 0x24.
     */
    public static final int TVT_LOG_SETUP_DEVICE                =TVT_LOG_SETUP | 0x01;           //设备设置
    public static final int TVT_LOG_SETUP_BASIC                 =TVT_LOG_SETUP | 0x02;           //基本设置
    public static final int TVT_LOG_SETUP_TIME                  =TVT_LOG_SETUP | 0x03;           //时间设置
    public static final int TVT_LOG_SETUP_DST                   =TVT_LOG_SETUP | 0x04;           //"夏时令"
    public static final int TVT_LOG_SETUP_OTHER                 =TVT_LOG_SETUP | 0x05;           //其他设置
    public static final int TVT_LOG_SETUP_IP_DEVICE             =TVT_LOG_SETUP | 0x06;           //IP 设备管理

}
