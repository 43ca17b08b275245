/*
 * Pairs an enable flag with a dynamic range value.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_VIDEO_CHNN_CONFIG_RANGEDYNAMIC {
	public short enable;// enum DVR4_TVT_CONFIG_ENABLE

	public short value;

}
