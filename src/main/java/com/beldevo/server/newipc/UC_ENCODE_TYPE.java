/*
 * Byte codes naming how media is encoded; each media kind takes its own block, so a code alone
 * shows the kind: video from 0, audio from 0x20, pictures from 0x40.
 */
package com.beldevo.server.newipc;

class UC_ENCODE_TYPE {
    /******************************编码类型定义***********************************/
    //! 视频
    static final byte IPCAMERA_VIDEO_ENCODE_TYPE_H264 = 0;			//H.264
    static final byte IPCAMERA_VIDEO_ENCODE_TYPE_MGP4 = 1;			//M_PG4

    //! 图片
    static final byte IPCAMERA_PIC_ENCODE_TYPE_JPG = 0x40;			//JPG
    static final byte IPCAMERA_PIC_ENCODE_TYPE_BMP = 0x41;			//BMP

    //! 音频
    static final byte IPCAMERA_AUDIO_ENCODE_TYPE_RAW = 0x20;			//没编码的音频流
    static final byte IPCAMERA_AUDIO_ENCODE_TYPE_G726 = 0x21; 		//G.726

}
