/*
 * One colour setting: a start time and four single-byte values.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_COLOR_Color {
    public int startTime;

    public byte brightness;

    public byte contrast;

    public byte saturation;

    public byte hue;

}
