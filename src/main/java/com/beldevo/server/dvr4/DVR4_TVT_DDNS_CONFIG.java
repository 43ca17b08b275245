/*
 * Plain holder for dynamic DNS settings: an int server type, six shorts and several fixed-size
 * byte buffers, with no conversion methods.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DDNS_CONFIG {

    public int useDDNSServer;//=DVR4_TVT_DDNS_SERVER_TYPE中的值
    public short enable;//1为使能，0为禁用，无效数据不处理。如果useDDNS大于TVT_DDNS_TVT_IP_SERVER，此处指无效
    public short interval;//DDNS心跳间隔，单位分钟，无效数据不处理
    public short intervalMax;//支持的DDNS心跳间隔最大值
    public short intervalMin;//支持的DDNS心跳间隔最小值
    public short userHostDomain;//是否支持用户输入域名，0：服务器为自动生成域名
    public short recv;
    public byte[] hostDomain = new byte[260];//动态域名, 最长256字节
    public byte[] userName = new byte[132];//DDNS服务器登录用户名，最长128字节
    public byte[] password = new byte[36];//DDNS服务器登录密码，最长32字节
    public byte[] deviceURL = new byte[260];
    /**
     * Allocated as 16 rows of 260 bytes, 4160 bytes in all.
     */
    public byte[][] serverMask = new byte[16][260];//如果不是0就不能登录，获取时填，设置时不使用

    DVR4_TVT_DDNS_CONFIG() {
    }

}
