/*
 * SocketEngine callbacks: received bytes with their length, and SocketErrorCode status codes.
 */
package com.beldevo.net.engine;

public interface SocketEngineInterface {
	public void SocketEngine_RecDate(byte[] lpBuffer, int iReadLen);

	public void SocketEngine_Response(int iFlag);

}
