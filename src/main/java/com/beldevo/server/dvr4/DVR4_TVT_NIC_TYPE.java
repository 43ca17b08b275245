/*
 * Single-bit NIC flags on bits 0 to 5, so they can be ORed together and tested with &. For
 * example, 100M full duplex is 8, auto negotiation is 32, and both together are 40.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_NIC_TYPE
{
    public static final int TVT_NIC_TYPE_10M_HALF_DUPIEX = (0x01 << 0);
    public static final int TVT_NIC_TYPE_10M_FULL_DUPIEX = (0x01 << 1);
    public static final int TVT_NIC_TYPE_100M_HALF_DUPIEX = (0x01 << 2);
    public static final int TVT_NIC_TYPE_100M_FULL_DUPIEX =(0x01 << 3);
    public static final int TVT_NIC_TYPE_1000M_FULL_DUPIEX=(0x01 << 4);
    public static final int TVT_NIC_TYPE_10_100_1000M_AUTO_NEGOTIATION=(0x01 << 5);
}
