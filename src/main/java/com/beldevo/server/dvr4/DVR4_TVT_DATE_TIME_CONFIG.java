/*
 * Plain holder for date, time and NTP settings: twelve short fields and a fixed 260-byte
 * ntpServerAddr buffer. It has no conversion methods of its own.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DATE_TIME_CONFIG {

    public short bSupportSetNTPServer;// 是否支持是设置NTP服务器
    public short bSupportAutoModify;
    public short supportModifyDateFormat;
    public short supportModifyTimeFormat;
    public short enableNTP;//是否使能NTP
    public short updatePeriod;// NTP服务器更新周期，单位小时
    public byte[] ntpServerAddr = new byte[260];// NTP服务器地址，可为外网IP/外网域名等，最长256字节，如果ntpServer为空串则不设置此NTP，无效数据不处理
    public short ntpPort;// NTP端口，范围123~65535，无效数据不处理
    public short timeZone;// 时区，从-12到12，无效数据不处理
    public short firstWeekDay;// 每个星期的第一天，0–星期日 1–星期一。。。6–星期六，无效数据不处理
    public short bAutoModify;// 是否自适应夏令时，0–不自适应 1–自适应, 无效数据不处理
    public short timeFormat;//TVT_TIME_MODE，时间格式
    public short dateFormat;//TVT_DATE_MODE，日期格式
}
