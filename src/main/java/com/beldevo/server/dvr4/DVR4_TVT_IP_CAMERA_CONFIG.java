package com.beldevo.server.dvr4;

/***********************************************
 * 
 * description: 获取或者设置IP camera的配置信息
 * 
 * function : used to configulate the ip camera config info
 * 
 *********************************************/
class DVR4_TVT_IP_CAMERA_CONFIG {
	
	public short   cameraNum;													//< DGC A=DECIMAL S=:0 E=DGC >前端通道
	public short	localCamearNum;												//< DGC A=DECIMAL S=:0 E=:DGC>本地前端通道 IPCAM表格中最小序号
	/**
	 * Holds 32 manufacturer entries and 32 camera entries. Each element is null until assigned.
	 */
	public DVR4_TVT_IPCAM_MANUF_INFO[]     ipcamMask = new DVR4_TVT_IPCAM_MANUF_INFO[32];                      //< DGC NEST>
	public DVR4_TVT_IP_CAMERA_CONFIG_Camera[]   camera = new DVR4_TVT_IP_CAMERA_CONFIG_Camera[32];                          //< DGC NEST>
	
}
