/*
 * Holds a camera count, a recv short and 32 OSD slots that start null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_OSD_CHNN_CONFIG
{
    public short cameraNum;
   public short recv;
   public DVR4_TVT_VIDEO_OSD[] osd = new DVR4_TVT_VIDEO_OSD[32];
  
}
