/*
 * Enumerates upload kinds as sequential codes 0 to 5. They are plain values, not flags, so each
 * upload carries exactly one kind.
 */
package com.beldevo.server.dvr4;

class TVT_UPLOAD_TYPE {
    public static final int UPLOAD_TYPE_IMPORT_CFG = 0;                  // 导入配置文件
    public static final int UPLOAD_TYPE_UPGRADE = 1;                     // 升级包
    public static final int UPLOAD_TYPE_IMAGE = 2;                       // 单张图片
    public static final int UPLOAD_TYPE_LOGO_PIC = 3;                    // 图标文件
    public static final int UPLOAD_TYPE_MAP_DATA = 4;                    // 地图文件
    public static final int UPLOAD_TYPE_MEDIA_FILE = 5;                  // 视频文件
}
