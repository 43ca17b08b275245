/*
 * Constants for recording types, event types and extended file status. The behavior codes are
 * 32-bit values with the top bit set, written as sign-extended longs. As a result an int such as
 * 0x80000001, widened to long, equals TVT_RECORD_BEHAVIOR_1 (0xFFFFFFFF80000001L).
 */
package com.beldevo.server.dvr4;

public class DVR4_TVT_RECORD_TYPE {

    public static final long TVT_RECORD_NONE =0;
    /**
     * Base behavior code. BEHAVIOR_n adds bit n−1, so BEHAVIOR_1 adds 0x1 and BEHAVIOR_16 adds
     * 0x8000. TVT_RECORD_END is BEHAVIOR_16 plus 1.
     */
    public static final long TVT_RECORD_BEHAVIOR =0xFFFFFFFF80000000L;
    public static final long TVT_RECORD_BEHAVIOR_1 =0xFFFFFFFF80000001L;
    public static final long TVT_RECORD_BEHAVIOR_2 =0xFFFFFFFF80000002L;
    public static final long TVT_RECORD_BEHAVIOR_3 =0xFFFFFFFF80000004L;
    public static final long TVT_RECORD_BEHAVIOR_4 =0xFFFFFFFF80000008L;
    public static final long TVT_RECORD_BEHAVIOR_5 =0xFFFFFFFF80000010L;
    public static final long TVT_RECORD_BEHAVIOR_6 =0xFFFFFFFF80000020L;
    public static final long TVT_RECORD_BEHAVIOR_7 =0xFFFFFFFF80000040L;
    public static final long TVT_RECORD_BEHAVIOR_8 =0xFFFFFFFF80000080L;
    public static final long TVT_RECORD_BEHAVIOR_9 =0xFFFFFFFF80000100L;
    public static final long TVT_RECORD_BEHAVIOR_10 =0xFFFFFFFF80000200L;
    public static final long TVT_RECORD_BEHAVIOR_11 =0xFFFFFFFF80000400L;
    public static final long TVT_RECORD_BEHAVIOR_12 =0xFFFFFFFF80000800L;
    public static final long TVT_RECORD_BEHAVIOR_13 =0xFFFFFFFF80001000L;
    public static final long TVT_RECORD_BEHAVIOR_14 =0xFFFFFFFF80002000L;
    public static final long TVT_RECORD_BEHAVIOR_15 =0xFFFFFFFF80004000L;
    public static final long TVT_RECORD_BEHAVIOR_16 =0xFFFFFFFF80008000L;
    public static final long TVT_RECORD_END =0xFFFFFFFF80008001L;
    /**
     * Single-bit flags at bits 24 through 29, from MANUAL 0x01000000 to VLOSS 0x20000000, so
     * several can be ORed into one value without overlap.
     */
    public static final long TVT_RECORD_MANUAL =0x01000000L;
    public static final long TVT_RECORD_SCHEDULE =0x02000000L;
    public static final long TVT_RECORD_MOTION 	=0x04000000L;
    public static final long TVT_RECORD_SENSOR =0x08000000L;
    public static final long TVT_RECORD_SHELTER =0x10000000L;
    public static final long TVT_RECORD_VLOSS =0x20000000L;

    /**
     * Event bits 16 to 19: MOTION 0x010000, SHELTER 0x020000, BEHAVIOR 0x040000 and SENSOR
     * 0x080000. None overlaps the recording flags above.
     */
    public static final int TVT_EVENT_BEHAVIOR =0x040000;
    public static final int TVT_EVENT_MOTION=0x010000;
    public static final int TVT_EVENT_SHELTER=0x020000;
    public static final int TVT_EVENT_SENSOR =0x080000;

    /**
     * Same values as DVR4_TVT_RECORD_FILE_EXSTATUS.
     */
    public static final int TVT_RECORD_FILE_EX_NORMAL	=0;
    public static final int TVT_RECORD_FILE_EX_WRITING =1;
    public static final int TVT_RECORD_FILE_EX_UNOFFICIAL =2;
}
