/*
 * Defines three camera status codes. NONE is zero and cannot be detected with a bit test, while
 * the other two are distinct single bits.
 */
package com.beldevo.server.dvr4;

class TVT_IPC_STATUS {  // 网络摄像机状态
    public static final int TVT_IPC_STATUS_NONE = 0x0000;			// 未连接
    public static final int TVT_IPC_STATUS_CONNECT = 0x0010;	    // 已经连接
    public static final int TVT_IPC_STATUS_DISCONNECT = 0x0020;	    // 不能连接

}
