/*
 * Holds three integer constants named for common and combined pack types.
 */
package com.beldevo.server.dvr2;

class TPackType {
	static final int ECommonPack=0x123;
    static final int ECombinedFirstPack=0x124;
    static final int ECombinedPack=0x125;
}
