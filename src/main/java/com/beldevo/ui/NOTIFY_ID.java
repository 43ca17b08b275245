package com.beldevo.ui;

// 通知消息所用的id定义
final class NOTIFY_ID {
	/**
	 * Ids passed to notify. HIDE also makes the notification non-clearable.
	 */
	final static int HIDE = 100; // 隐藏在后台显示通知时
	final static int VIDEOLOSS = 101; // 警告提示
	final static int MOTION = 102; // 移动侦测
	final static int SENSOR = 103; // 传感器报警
}
