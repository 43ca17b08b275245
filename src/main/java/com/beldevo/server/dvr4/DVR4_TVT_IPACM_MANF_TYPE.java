/*
 * IP camera manufacturer codes 0 and 1, where 1 marks ONVIF cameras.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_IPACM_MANF_TYPE {
	public static final int	TVT_IPCAM_MANUF_TVT					= 0x00000000;
	public static final int	TVT_IPCAM_MANUF_ONVIF			= 0x00000001;

}
