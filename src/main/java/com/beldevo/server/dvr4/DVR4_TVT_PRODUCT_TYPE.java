package com.beldevo.server.dvr4;

/**
 * Integer codes copied from the device enum, 0 to 12 with no gaps. These are the values carried in
 * dwProductType and in the product version type field.
 */
class DVR4_TVT_PRODUCT_TYPE {

	/*typedef enum tagTVTProductType{
		TVT_PRODUCT_DVR			= 0,
		TVT_PRODUCT_DVS 		= 1,
		TVT_PRODUCT_IPC			= 2,
		TVT_PRODUCT_NVR			= 3,
		TVT_PRODUCT_MDVR		= 4,
		TVT_PRODUCT_DECODEC	= 5,
		TVT_PRODUCT_STORAGE	= 6,	//存储设备
		TVT_PRODUCT_INTELLIGENCE	= 7,	//图像智能分析设备
		TVT_PRODUCT_NETKEYBOARD = 8, //网络键盘
		TVT_PRODUCT_CMS			= 9, //电视墙 存储服务器
		TVT_PRODUCT_ECMS		= 10, //中心管理服务器
		TVT_PRODUCT_CLIENT		= 11, // 桌面客户端
		TVT_PRODUCT_MOBILE_APP  = 12, // 手机APP
	}TVT_PRODUCT_TYPE;*/
	public static final int TVT_PRODUCT_DVR = 0;
	public static final int TVT_PRODUCT_DVS = 1;
	public static final int TVT_PRODUCT_IPC = 2;
	public static final int TVT_PRODUCT_NVR	= 3;
	public static final int TVT_PRODUCT_MDVR = 4;
	public static final int TVT_PRODUCT_DECODEC = 5;
	public static final int TVT_PRODUCT_STORAGE = 6;
	public static final int TVT_PRODUCT_INTELLIGENCE = 7;
	public static final int TVT_PRODUCT_NETKEYBOARD = 8;
	public static final int TVT_PRODUCT_CMS = 9;
	public static final int TVT_PRODUCT_ECMS = 10;
	public static final int TVT_PRODUCT_CLIENT = 11;
	public static final int TVT_PRODUCT_MOBILE_APP = 12;
}
