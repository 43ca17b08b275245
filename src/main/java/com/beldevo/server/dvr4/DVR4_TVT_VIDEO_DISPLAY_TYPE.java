/*
 * Integer codes 0 to 3 for how a video window is displayed, where 0 means not shown.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_DISPLAY_TYPE {
    public final static int TVT_VIDEO_DISP_NOSHOW = 0;// 不显示

    public final static int TVT_VIDEO_DISP_LIVE = 1;// 显示即时视频窗口

    public final static int TVT_VIDEO_DISP_PB = 2;// 回放视频窗口

    public final static int TVT_VIDEO_DISP_IP = 3;// 远程网络显示

}
