package com.beldevo.server.dvr4;

/**
 * Values for encodeType: 0 is CBR and 1 is VBR.
 */
class DVR4_TVT_ENCODE_TYPE {
    public static final int TVT_ENCODE_TYPE_CBR   = 0;           // 编码为静态的比特率: Encode in CBR.
    public static final int TVT_ENCODE_TYPE_VBR   = 1;          // 编码为动态的比特率: Encode in VBR .
}
