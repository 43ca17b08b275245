/*
 * Status codes for SocketEngine_Response; SocketEngine itself sends only ERROR_CODE_BROKEN.
 */
package com.beldevo.net.engine;

public final class SocketErrorCode {

	public static int ERROR_CODE_NO = 0;
	public static int ERROR_CODE_BROKEN = 1;
}
