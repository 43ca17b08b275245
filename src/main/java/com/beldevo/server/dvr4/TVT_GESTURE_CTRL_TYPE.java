/*
 * Enumerates four direction codes for gesture control as sequential values 0 to 3, not bit flags.
 */
package com.beldevo.server.dvr4;

class TVT_GESTURE_CTRL_TYPE {
    public static final int  TVT_GESTURE_CTRL_UP = 0x0000;          // 上
    public static final int  TVT_GESTURE_CTRL_RIGHT = 0x0001;       // 右
    public static final int  TVT_GESTURE_CTRL_LEFT = 0x0002;        // 左
    public static final int  TVT_GESTURE_CTRL_DOWN = 0x0003;        // 下
}
