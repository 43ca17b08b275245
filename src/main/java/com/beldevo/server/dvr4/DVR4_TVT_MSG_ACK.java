/*
 * Lists the acknowledgement result codes, where 0x0000 means success and every other value is an
 * error. The high byte groups the codes: 0x03 for connection and device state, 0x04 for login,
 * authority and configuration, 0x05 for network and timing, 0x06 for PTZ, 0x07 for disk and
 * upgrade, and 0x10 for general parameter or unknown errors. A received code can be compared
 * directly against these constants, or its group found with code >> 8.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_MSG_ACK {
    /**
     * This is the only zero code. For example, code >> 8 is 0x00 for this value and 0x04 for
     * ID_PW_WRONG (0x0400).
     */
    public static final int TVT_MSG_ACK_SUCC              =0x0000;

    public static final int TVT_MSG_ACK_PROTOCOL_NOT_MATCH=0x0300;         //客户端协议版本与DVR/NVR/IPC 协议版本不匹配
    public static final int TVT_MSG_ACK_DEVICE_UNINITIAL  =0x0301;         //设备非初始化状态,在DVR/NVR/IPC 处于非初始化状态仍收到登陆请求时返回
    public static final int TVT_MSG_ACK_CONNECT_OVERLOAD   =0x0302;            //连接达到最大限制值

    public static final int TVT_MSG_ACK_SYSTEM_BUSY       =0x0303;         //设备系统忙
    public static final int TVT_MSG_ACK_NO_CAPACITY       =0x0304;         //设备能力不足无法执行该功能
    public static final int TVT_MSG_ACK_PTZ_WRITE_COM_FAIL =0x0600;            //云台写串口失败
    public static final int TVT_MSG_ACK_PTZ_OPERATE_FAIL   =0x0601;            //ptz操作失败
    public static final int TVT_MSG_ACK_GET_DISK_FAIL     =0x0700;         //获取磁盘信息失败
    /**
     * HIDE_CHANNEL (0x0403) is declared among the disk codes but belongs numerically to the 0x04
     * group, between USER_MAX 0x0402 and NO_AUTHORITY 0x0404.
     */
    public static final int TVT_MSG_ACK_HIDE_CHANNEL      =0x0403;         //修改隐藏IPC所在通道
    public static final int TVT_MSG_ACK_ID_PW_WRONG       =0x0400;        //用户名或密码错误
    public static final int TVT_MSG_ACK_USER_BLOCK        =0x0401;            //用户被锁定
    public static final int TVT_MSG_ACK_USER_MAX          =0x0402;         //达到最大用户数

    public static final int TVT_MSG_ACK_NO_AUTHORITY      =0x0404;         //无权限
    public static final int TVT_MSG_ACK_NO_FULL_AUTHORITY =0x0405;     //没有全部权限
    public static final int TVT_MSG_ACK_NO_FUNC           =0x0406;         //功能不支持
    public static final int TVT_MSG_ACK_GET_CONFIG_FAIL   =0x0407;         //读取配置文件失败
    public static final int TVT_MSG_ACK_SET_CONFIG_FAIL   =0x0408;         //写入配置文件失败
    public static final int TVT_MSG_ACK_GET_DATA_FAIL     =0x0409;         //读数据失败
    /**
     * The generic errors sit apart at 0x1000 and 0x1001, above every more specific code.
     */
    public static final int TVT_MSG_ACK_PARAM_ERROR       =0x1000;         //参数错误
    public static final int TVT_MSG_ACK_UNKNOW_ERROR      =0x1001;         //未知错误

    public static final int TVT_MSG_ACK_TIME_OUT          =0x0500;         //超时
    public static final int TVT_MSG_ACK_SEND_FAIL         =0x0501;         //发送失败
    public static final int TVT_MSG_ACK_CONNECT_SERVER_FAIL  =0x0502;       //连接服务器失败
    public static final int TVT_MSG_ACK_DDNS_REGISTER_FAIL   =0x0503;       //DDNS 注册失败
    public static final int TVT_MSG_ACK_DDNS_HOSTDOMAIN_ERR  =0x0504;       //域名已经存在
    /**
     * DEVICE_DOWN (0x0506) is declared before TALK_LINE_BUSY (0x0505). The 0x05 group runs without
     * gaps from 0x0500 up to NETWORK_PARAM_FORMAT_ERR (0x050A) at the end of the class.
     */
    public static final int TVT_MSG_ACK_DEVICE_DOWN          =0x0506;       //设备正在关机或重启
    public static final int TVT_MSG_ACK_TALK_LINE_BUSY       =0x0505;       //对讲时，当前通道对讲线路正忙
    public static final int TVT_MSG_ACK_DHCP                 =0x0507;       //正在获取IP
    /**
     * DHCP (0x0507) and DHCP6 (0x0508) share a description, so only their numeric values tell them
     * apart.
     */
    public static final int TVT_MSG_ACK_DHCP6                =0x0508;       //正在获取IP
    public static final int TVT_MSG_ACK_IP_CONFLICT          =0x0509;       //IP冲突
    /**
     * The 0x07 group fills every value from 0x0700 to 0x0712, but in mixed declaration order, so
     * the next free disk code is 0x0713.
     */
    public static final int TVT_MSG_ACK_DISK_FORMATING        =0x0706;           //硬盘正在格式化
    public static final int TVT_MSG_ACK_DISK_FORMAT_FAIL      =0x0707;           //硬盘格式化失败
    public static final int TVT_MSG_ACK_CHANGEDISK_PROPERTY_ERR=0x0708;           //设置磁盘属性失败
    public static final int TVT_MSG_ACK_CHANGE_GROUP_ERR      =0x0709;
    public static final int TVT_MSG_ACK_GROUP_HAVE_BE_CHANGE  =0x070a;
    public static final int TVT_MSG_ACK_NO_ENOUGH_SPACE       =0x070d;
    public static final int TVT_MSG_ACK_NETDISK_NO_SUPPORT        =0x0701;
    public static final int TVT_MSG_ACK_NETDISK_CONNECT_LOST      =0x0702;
    public static final int TVT_MSG_ACK_NETDISK_PASSWD_ERR        =0x0703;
    public static final int TVT_MSG_ACK_NETDISK_RELOGIN_ERR       =0x0704;
    public static final int TVT_MSG_ACK_NETDISK_ADDINDEX_ERR      =0x0705;
    public static final int TVT_MSG_ACK_REMOVEDISK_WRITE_ERR       =0x070f;
    public static final int TVT_MSG_ACK_UPGRADE_NO_SPACE       =0x0710;
    public static final int TVT_MSG_ACK_INVALID_PATH           =0x070c;
    public static final int TVT_MSG_ACK_DISK_SPACE_ERR         =0x070b;
    public static final int TVT_MSG_ACK_UPGRADE_FAIL       =0x0712;
    public static final int TVT_MSG_ACK_DISK_READING       =0x070e;
    public static final int TVT_MSG_ACK_UPGRADE_FILE_ERR   =0x0711;
    public static final int TVT_MSG_ACK_NETWORK_PARAM_FORMAT_ERR   =0x050a;

}
