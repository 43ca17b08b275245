/*
 * Groups per-channel motion detection settings, detection areas and alarm handling into three
 * parallel arrays of 32 slots, indexed by channel. The constructor allocates the arrays but leaves
 * every element null, and cameraNum and recv start at zero.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_MOTION_CONFIG {
    public DVR4_TVT_MOTION_CONFIG_DELECTION[] detection;    //detection[MAX_CHN_NUM]
    public DVR4_TVT_MOTION_CONFIG_AREA[] area;              //area[MAX_CHN_NUM];
    public DVR4_TVT_ALARM_HANDING[] handing;                //handing[MAX_CHN_NUM]
    public short cameraNum;
    public short recv;

    public DVR4_TVT_MOTION_CONFIG() {
        super();
        this.detection = new DVR4_TVT_MOTION_CONFIG_DELECTION[32] ;
        this.area = new DVR4_TVT_MOTION_CONFIG_AREA[32];
        this.handing = new DVR4_TVT_ALARM_HANDING[32];
    }

}
