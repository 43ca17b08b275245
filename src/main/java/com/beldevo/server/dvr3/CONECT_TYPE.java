/*
 * Groups the int connection-type codes 0 to 6 and 100 as package-private constants with no
 * behaviour of their own.
 */
package com.beldevo.server.dvr3;

final class CONECT_TYPE {
	final static int CONNECTTYPE_ACTIVE_CONNECT = 100;	//主动连接
	final static int CONNECTTYPE_VOD = 4;
	final static int CONNECTTYPE_ECMS = 5;
	final static int CONNECTTYPE_MOBILE_PHONE_HIGH = 6;	//二代手机
	final static int CONECT_TYPE_LOCAL = 0;	//本地
	final static int CONECT_TYPE_CENTER = 1;	//中心服务器
	final static int CONECT_TYPE_PHONE = 2;	//手机
	final static int CONECT_TYPE_IE = 3;	//IE
}
