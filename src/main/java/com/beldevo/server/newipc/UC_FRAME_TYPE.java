/*
 * Byte codes 0, 1 and 2 mark a frame as video, audio or picture.
 */
package com.beldevo.server.newipc;

class UC_FRAME_TYPE {
    /******************************帧类型定义***********************************/
    static final byte IPCAMERA_FRAME_TYPE_VIDEO = 0;
    static final byte IPCAMERA_FRAME_TYPE_AUDIO = 1;
    static final byte IPCAMERA_FRAME_TYPE_PIC = 2;

}
