/*
 * Integer codes 0 to 4 naming a PTZ action: none, home position, preset, cruise or track.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_TO_PTZ_TYPE {
    public final static int TVT_TO_PTZ_NONE = 0;

    public final static int TVT_TO_PTZ_HOME = 1;

    public final static int TVT_TO_PTZ_PRESET = 2;

    public final static int TVT_TO_PTZ_CRUISE = 3;

    public final static int TVT_TO_PTZ_TRACK = 4;

}
