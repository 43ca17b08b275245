package com.beldevo.server.dvr4;

/**
 * 产品信息定义(由于每个产品定义可能不一样, 因此这里只是做个参考)<p>
 * 每个产品都应该定义相关限制
 */
class DVR4Product {
	/**
	 * 定义最大通道个数
	 */
	public static final int TVT_MAX_CAMERA_NUM = 32;
	/**
	 * 定义最大IP通道个数
	 */
	public static final int TVT_MAX_IP_CAMERA_NUM = 32;
	/**
	 * 定义支持的IPCamera厂商数目
	 */
	public static final int TVT_MAX_IPCAM_MANUF_NUM = 32;
	/**
	 * 定义最大网络硬盘数
	 */
	public static final int TVT_MAX_NETWORK_DISK_NUM = 16;
	/**
	 * 定义支持的解码数
	 */
	public static final int TVT_MAX_DECODE_NUM = 128;
	/**
	 * 定义videoOut 最大输出类型
	 */
	public static final int TVT_MAX_VIDEO_OUT_TYPE_NUM = 8;
	/**
	 * 定义videoOut 最大输出片段
	 */
	public static final int TVT_MAX_VIDEO_OUT_AREA_NUM = 36;
	/**
	 * 定义视频遮盖区域数
	 */
	public static final int TVT_MAX_SHELTER_AREA_NUM = 4;
	/**
	 * 定义定时时间段数
	 */
	public static final int TVT_MAX_DEFINED_PERIOD_NUM = 4 * 4;
	/**
	 * 定义星期定时时间段数
	 */
	public static final int TVT_MAX_DATE_PERIOD_NUM = 4 * 2;
	/**
	 * 定义运动侦测区域数
	 */
	public static final int TVT_MAX_MOTION_AREA_NUM = 4 * 4;
	/**
	 * 定义告警输入数
	 */
	public static final int TVT_MAX_SENSOR_NUM = 32;
	/**
	 * 定义告警输出数
	 */
	public static final int TVT_MAX_RELAY_NUM = 16;
	/**
	 * 定义本地硬盘数
	 */
	public static final int TVT_MAX_LOCAL_DISK_NUM = 16;
	/**
	 * 定义硬盘总数
	 *
	 */
	public static final int TVT_MAX_DISK_NUM = TVT_MAX_LOCAL_DISK_NUM + TVT_MAX_NETWORK_DISK_NUM;
	/**
	 * 定义支持的URL长度
	 */
	public static final int TVT_MAX_URL_LEN = 256;
	/**
	 * 定义支持的标题长度
	 */
	public static final int TVT_MAX_TITLE_LEN = 64;
	/**
	 * 定义支持的串口名称长度
	 */
	public static final int TVT_MAX_ETH_LEN = 16;
	/**
	 * 定义支持的帐户长度
	 */
	public static final int TVT_MAX_ACCOUNT_LEN = 128;
	/**
	 * 定义支持的密码长度
	 */
	public static final int TVT_MAX_PASSWORD_LEN = 32;
	/**
	 * 定义支持的帐户组的个数
	 */
	public static final int TVT_MAX_USER_GROUP_NUM = 8;

	/**
	 * 定义支持的帐户个数
	 */
	public static final int TVT_MAX_ACCOUNT_NUM = 64;

	/**
	 * 定义支持的串口个数
	 */
	public static final int TVT_MAX_ETH_NUM = 6;
	/**
	 * 定义支持的语言个数
	 */
	public static final int TVT_MAX_LANGUAGE_NUM = 64;
	/**
	 * 定义支持的VGA个数
	 */
	public static final int TVT_MAX_VGA_NUM = 4;
	/**
	 * 定义支持的HDMI个数
	 */
	public static final int TVT_MAX_HDMI_NUM = 4;
	/**
	 * 定义支持的校正次数
	 */
	public static final int TVT_MAX_COLOR_CFG_NUM = 3;
	/**
	 * 默认颜色数目
	 */
	public static final int TVT_MAX_DEFAULT_COLOR_NUM = 6;
	/**
	 * 摇头机协议最大个数
	 */
	public static final int TVT_MAX_PROTOCOL_NUM = 32;
	/**
	 * 定义支持的预置点个数
	 */
	public static final int TVT_MAX_PRESET_NUM = 256;
	/**
	 * 定义支持的巡航个数
	 */
	public static final int TVT_MAX_CRUISE_NUM = 8;
	/**
	 * 定义支持的巡航点个数
	 */
	public static final int TVT_MAX_CRUISE_PRESET_NUM = 32;
	/**
	 * 定义支持手势个数
	 */
	public static final int TVT_MAX_GESTURE_NUM = 8;
	/**
	 * 定义检查轨迹个数
	 */
	public static final int TVT_MAX_TRACK_NUM = 2;
	/**
	 * 定义异常处理信息
	 */
	public static final int TVT_MAX_EXCEPTION_NUM = 16;
	/**
	 * 图象遮盖
	 */
	public static final int TVT_MAX_VIDEO_COVER_NUM = 8;
	/**
	 * 支持Email发送个数
	 */
	public static final int TVT_MAX_EMAIL_RECEIVE_ADDR_NUM = 3;
	/**
	 * 定义支持的CVBS个数
	 */
	public static final int TVT_MAX_CVBS_NUM = 4;
	/**
	 * 支持的字符串长度
	 */
	public static final int TVT_MAX_TEXT_LEN = 256;
	/**
	 * 支持的动态DNS个数
	 */
	public static final int TVT_DD_MAX_DDNS_NUM = 16;
	/**
	 * 允许或拒绝连接Server的IP个数
	 */
	public static final int TVT_MAX_ALLOW_DENY_IP_NUM = 32;
	/**
	 * 支持的最大快捷键
	 */
	public static final int TVT_MAX_SHORTCUT_NUM = 36;
}
