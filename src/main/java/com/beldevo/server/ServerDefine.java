/*
 * Frame-type codes are video 0, audio 1 and talk 2, and MAX_BUFFER_SIZE is five FRAME_SIZE units,
 * 5,242,880 bytes.
 */
package com.beldevo.server;

public final class ServerDefine {

    public static final int FRAME_VIDEO         = 0;
    public static final int FRAME_AUDIO         = 1;
    public static final int FRAME_TALK          = 2;

    public static final int FRAME_SIZE         = 1024*1024;
    public static final int RECEIVE_FRAME_SIZE         = 50*1024;
    public static final int MAX_BUFFER_SIZE         = FRAME_SIZE*5 ;

}
