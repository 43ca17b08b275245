/*
 * Callback that GlobalMessageHandler invokes with the what code of each dispatched message.
 */
package com.beldevo.message;

public interface GlobalMessageInterface {
	public void GlobalMessage_Nofify(int iMessage);
}
