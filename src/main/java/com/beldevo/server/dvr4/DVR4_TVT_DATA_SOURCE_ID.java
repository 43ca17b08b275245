/*
 * Four consecutive int codes, 0 to 3, classifying the origin of a video data source.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DATA_SOURCE_ID {

    public static final int TVT_DATA_SOURCE_NONE = 0x0;//未知
    public static final int TVT_DATA_SOURCE_RECORD = 0x1;//视频录像
    public static final int TVT_DATA_SOURCE_REDU = 0x2;//冗余视频
    public static final int TVT_DATA_SOURCE_BACKUP = 0x3;//备份视频
}
