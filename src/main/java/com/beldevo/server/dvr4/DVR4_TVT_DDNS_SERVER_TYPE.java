/*
 * Eleven consecutive int codes, 0 to 10, each identifying a dynamic DNS service;
 * DVR4_TVT_DDNS_CONFIG.useDDNSServer holds one of them. TVT_DDNS_TVT_IP_SERVER is the highest, so
 * any value above 10 names none of them.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DDNS_SERVER_TYPE {

    public static final int TVT_DDNS_MEIBU = 0;//梅步
    public static final int TVT_DDNS_DVRDYDNS = 1;//DVR动态客户端
    public static final int TVT_DDNS_MINTDNS = 2;//MINTDNS
    public static final int TVT_DDNS_MYQSEE = 3;//MYQSEE
    public static final int TVT_DDNS_DVRLIS = 4;//DVRLIS
    public static final int TVT_DDNS_EASTERNDNS = 5;//EasternDDNS
    public static final int TVT_DDNS_NEWDDNS = 6;//NewDDNS
    public static final int TVT_DDNS_VISIONICA = 7;//Visionica
    public static final int TVT_DDNS_DYNDNS = 8;//DYNDNS
    public static final int TVT_DDNS_NOIPDNS = 9;//NOIPDNS
    public static final int TVT_DDNS_TVT_IP_SERVER = 10;//TVT动态域名服务器
}
