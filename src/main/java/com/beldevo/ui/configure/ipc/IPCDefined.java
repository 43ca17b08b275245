/*
 * Shared constants for the IPC configuration code: entry limits, buffer lengths, primitive byte
 * sizes, user group codes and screen metrics.
 */
package com.beldevo.ui.configure.ipc;

public class IPCDefined {
    
    
    public  final static int MAX_MAIL_RECV_CNT= 8;                                //在最大邮件接收者个数
    public final static int MAX_HOLIDAY_NUM = 100;

    public final static int  SHORT_NAME_MAX_LEN = 36;
    public final static int FTP_PATH_LEN = 128;
    public final static int FTP_PASSWD_MAX_LEN = 64;
    public final static int FTP_USERNAME_MAX_LEN = 64;
    public  final static int FTP_SERVER_NAME_MAX_LEN = 32;
    public final static int FTP_SERVER_HOST_NAME_MAX_LEN = 128;
    
    public final static int CRUISE_POINT_NUM = 128;
    public final static int CRUISE_NAME_MAX_LEN = 32;
    public final static int PRESET_NAME_MAX_LEN = 32;

    //电子邮件地址最大的长度
    public final static int MEMORY_SIZE_OF_EMAIL_ADDR= 32;
    
    public final static int MEMORY_SIZE_OF_SECURITY_IP_LIST= 320;
    public final static int MEMORY_SIZE_OF_PPPOE_USERNAME= 132;
    
    /**
     * These byte widths match SIZEOFINT, SIZEOFSHORT and SIZEOFBYTE in IPCCombinedData.
     */
    public final static int MEMORY_SIZE_OF_INT= 4;
    public final static int MEMORY_SIZE_OF_SHORT= 2;
    public final static int MEMORY_SIZE_OF_BYTE= 1;

    //说明新用户在编辑界面权限
    public final static int USER_GROUP_NONE = 0;
    /**
     * The group codes 1, 2 and 4 each occupy a distinct bit.
     */
    public final static int USER_GROUP_ADMIN =1;
    public final static int USER_GROUP_ADVANCE =2;
    public final static int USER_GROUP_NORMAL=4;

    /**
     * These fields are not final, so the screen defaults and the densities below, which start at
     * 0, can be reassigned at run time.
     */
    public static int DEFINED_SCREEN_WIDTH = 960;
    public static int DEFINED_SCREEN_HEIGHT = 660;
    
    public static float SCREEN_WIDTH_DENSITY = 0;
    public static float SCREEN_HEIGHT_DENSITY = 0;
}
