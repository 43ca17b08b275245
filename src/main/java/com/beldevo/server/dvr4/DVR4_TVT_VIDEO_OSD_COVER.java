/*
 * Wraps one cover area, created in the constructor so the field is non-null right after
 * construction.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_OSD_COVER {
    public DVR4_TVT_AREA area;

    public DVR4_TVT_VIDEO_OSD_COVER(){
        area = new DVR4_TVT_AREA();
    }
}
