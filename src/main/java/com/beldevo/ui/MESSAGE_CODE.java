/*
 * Defines three distinct integer codes for update, hiding progress and low disk space.
 */
package com.beldevo.ui;

final class MESSAGE_CODE
{
	static final int MESSAGE_CODE_UPDATE = 10001;
	static final int MESSAGE_CODE_HIDE_PROGRESS = 10002;
	static final int MESSAGE_CODE_NO_DISK_SPACE = 10003;
}
