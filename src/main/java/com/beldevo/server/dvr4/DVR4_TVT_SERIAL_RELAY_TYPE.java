/*
 * Integer codes for switching serial relays. The ON codes are the single bits 1, 2, 4 and 8. Each
 * OFF code equals 143 minus its ON code, for example 142 = 143 − 1 and 135 = 143 − 8.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SERIAL_RELAY_TYPE
{
    public static final int TVT_SERIAL_RELAY_NONE=0;        // 全部释放
    public static final int TVT_SERIAL_RELAY1_ON= 1;        // 开启第一路
    public static final int TVT_SERIAL_RELAY1_OFF=142; // 释放第一路
    public static final int TVT_SERIAL_RELAY2_ON= 2;
    public static final int TVT_SERIAL_RELAY2_OFF=141;
    public static final int TVT_SERIAL_RELAY3_ON= 4;
    public static final int TVT_SERIAL_RELAY3_OFF=139;
    public static final int TVT_SERIAL_RELAY4_ON= 8;
    public static final int TVT_SERIAL_RELAY4_OFF=135;
}
