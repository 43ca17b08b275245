/*
 * Holds one OSD settings record: a position for each of five overlay items, fixed-size text
 * buffers, per-item enable flags and room for eight cover areas. The constructor allocates every
 * position and buffer, so right after construction only the cover entries are null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_OSD {
    public DVR4_TVT_POSITION cameraName;
    public DVR4_TVT_POSITION cameraSubhead;
    public DVR4_TVT_POSITION timeStamp;
    public DVR4_TVT_POSITION resolution;
    public DVR4_TVT_POSITION defineText;

    /**
     * Allocated as a fixed 68-byte buffer; the array length stays 68 whatever text it holds.
     */
    public byte[] name;

    public byte[] Subhead;

    public byte[] text;

    public short enableCameraName;      // 是否显示通道名 
    public short supportcameraSubhead;  // 是否支持OSD副标题显示        
    public short enableCameraSubhead;   // 是否显示OSD副标题 
    public short enableTimeStamp;       // 是否显示时间戳 
    public short enableTimeStampWithWeek; // 是否显示日期带星期        
    public short enableResolution;    // 是否显示分辨率 
    public short enableDefineText;    // 是否显示自定义文本 
    public short supportDefText;      // 不同模块OSD自定义文本的支持能力掩码       

    public short recv;
    public short maxCoverNum;
    /**
     * Java creates the eight slots as null references; the constructor assigns no areas, and
     * maxCoverNum starts at zero.
     */
    public DVR4_TVT_AREA[] cover; // 遮挡区域

    public DVR4_TVT_VIDEO_OSD() {
        cameraName = new DVR4_TVT_POSITION();
        cameraSubhead = new DVR4_TVT_POSITION();
        timeStamp = new DVR4_TVT_POSITION();
        resolution = new DVR4_TVT_POSITION();
        defineText = new DVR4_TVT_POSITION();
        name = new byte[68];
        Subhead = new byte[68];
        text = new byte[260];
        cover = new DVR4_TVT_AREA[8];
    }
}
