package com.beldevo.server.newipc;

/**
 * 连接类型
 * */
class CONNECT_TYPE
{
	/** 控制中心方式连接			*/
    static final  int CONNECTTYPE_CTRL_CENTER = 0; 
    /** 手机监控						*/
    static final  int CONNECTTYPE_MOBILE_PHONE = 1; 
    /** 网页IE浏览器					*/
    static final  int CONNECTTYPE_IE = 2;	
}
