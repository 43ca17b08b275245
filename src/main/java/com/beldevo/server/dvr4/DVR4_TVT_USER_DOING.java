/*
 * Integer codes for a user's current activity. The values run from 0 to 9, each used once, but are
 * declared out of numeric order, so pick a new code by value, not by position.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_USER_DOING {
    public final static int TVT_USER_DO_LIVE = 1;// 查看即时视频

    public final static int TVT_USER_DO_CTRL_PTZ = 2;// 控制球机

    public final static int TVT_USER_DO_DOWNLOAD_RECORD = 4;// 远程下载录像文件

    public final static int TVT_USER_DO_NOTHING = 0;// 离开

    public final static int TVT_USER_DO_SETTING = 6;// 参数设置

    public final static int TVT_USER_DO_VIEW_LOG = 5;// 查看日志

    public final static int TVT_USER_DO_SEARCH = 3;// 回放

    public final static int TVT_USER_DO_SETUP_DISK = 7;// 格式化硬盘

    public final static int TVT_USER_DO_SETUP_IP_DEVICE = 8;// 设置远程设备

    public final static int TVT_USER_DO_VIEW_STSTEM = 9;// 查看运行状态

}
