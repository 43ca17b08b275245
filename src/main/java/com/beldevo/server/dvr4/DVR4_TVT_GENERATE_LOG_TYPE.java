/*
 * Log category codes starting at 1: user, camera and device management.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_GENERATE_LOG_TYPE {
	public static final int    TVT_GENERATE_LOG_USER = 1;//用户管理日志
	public static final int   TVT_GENERATE_LOG_CAMERA = 2;//前端管理日志
	public static final int  TVT_GENERATE_LOG_DEVICE = 3;//设备管理日志
}
