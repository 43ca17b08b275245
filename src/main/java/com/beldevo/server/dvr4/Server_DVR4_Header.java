/*
 * Holds protocol-wide values: config and protocol version numbers and the upload block size, all
 * as non-final statics.
 */
package com.beldevo.server.dvr4;

public class Server_DVR4_Header
{
    public static int TVT_CONFIG_VERSION = 20110919;

    // 协议控制版本号
    public static long TVT_PROTOCOL_VER = 4020111110L;

    public static int UPLOAD_FILE_PART_SIZE = 0x020000;                  // 文件上传分区块大小
}
