/*
 * Holds six default colour sets and three colour entries; both arrays start as null slots.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_COLOR {
    public short usedDefauNum;

    public short usedNum;

    public DVR4_TVT_VIDEO_COLOR_DefaultColor[] defaultColor = new DVR4_TVT_VIDEO_COLOR_DefaultColor[6];

    public DVR4_TVT_VIDEO_COLOR_Color[] color = new DVR4_TVT_VIDEO_COLOR_Color[3];
}
