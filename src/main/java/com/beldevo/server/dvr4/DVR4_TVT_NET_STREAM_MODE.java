/*
 * Three int constants, 0 to 2, naming network stream modes; nothing else.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NET_STREAM_MODE
{
    public static final int TVT_NET_STREAM_SYSTEM = 0;
    public static final int TVT_NET_STREAM_SHARPNESS = 1;
    public static final int TVT_NET_STREAM_FLUENCY = 2;
}
