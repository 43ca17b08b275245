/*
 * Holds NTP server settings: port and update period as shorts, and a 260-byte address buffer
 * allocated at construction.
 */
package com.beldevo.server.dvr4;

class TVT_NTP_SERVER_INFO {
    public short ntpPort;
    public short updatePeriod;
    public byte[] ntpServerAddr;

    public TVT_NTP_SERVER_INFO() {
        ntpServerAddr = new byte[260];
    }
}
