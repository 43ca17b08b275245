/*
 * OSD type codes 0 to 3. TEXT_INFO is 3 and TIME_STAMP is 2, so the listing order is not numeric.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_OSD_TYPE
{
    public static final int TVT_OSD_CAMERA_NAME = 0;   	 	///<通道名称，标题
    public static final int TVT_OSD_CAMERA_SUB_TITLE = 1;   		///<通道子标题
    public static final int TVT_OSD_TEXT_INFO = 3;   	///<IP
    public static final int TVT_OSD_TIME_STAMP = 2;   ///< 时间戳
}
