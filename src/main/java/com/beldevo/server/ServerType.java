/*
 * Server-type codes are not contiguous: nothing here uses 1 to 3, 9 or 10, and ServerType_Unknown
 * is 0.
 */
package com.beldevo.server;

public final class ServerType {
	public static final int ServerType_Unknown     = 0;
	public static final int ServerType_PCDVR       = 4;
	public static final int ServerType_DVR2        = 5;
	public static final int ServerType_DVR3        = 6;
	public static final int ServerType_NewIPC      = 7;
	public static final int ServerType_DVR4        = 8;
	public static final int ServerType_MDVR        = 11;
}
