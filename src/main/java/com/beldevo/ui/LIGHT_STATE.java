package com.beldevo.ui;

/**
 * One code per indicator state, from 1000 to 1011. The values must stay distinct.
 */
final class LIGHT_STATE
{
	static final int NORMAL        = 1000; //正常
	static final int VIDEOLOSS     = 1001; //信号丢失
	static final int SENSOR        = 1002; //探头报警
	static final int MOTION        = 1003; //移动侦测
	static final int MANUAL_REC    = 1004; //手动录像
	static final int MOTION_REC    = 1005; //移动侦测录像
	static final int SENSOR_REC    = 1006; //探头录像
	static final int SCHEDULE_REC    = 1007; //定时录像
	static final int SWITCH    = 1008; //电闸
	static final int SHELTER    = 1009; //遮挡
	static final int IVS    = 1010; //虚拟警戒报警
	static final int EXCEPTION    = 1011; //异常
}
