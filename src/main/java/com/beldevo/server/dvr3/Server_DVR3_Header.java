/*
 * Holds the network protocol version number, 4, as a package constant.
 */
package com.beldevo.server.dvr3;

/**
 * 该类定义了网络包头的标志.
 * 
 */
public class Server_DVR3_Header 
{
	static final int	NET_PROTOCOL_VER			= 4;		//网络协议版本号
}
