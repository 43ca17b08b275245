/*
 * PTZ motion codes from 0 to 14: stop is 0 and the eight pan and tilt directions take 1 to 8, then
 * focus near/far, zoom and iris each take a pair.
 */
package com.beldevo.server.newipc;

class IPC_PTZ_COMMAND {
	static final int PTZCOMMAND_STOP = 0;
	static final int PTZCOMMAND_LEFT = 1;
	static final int PTZCOMMAND_RIGHT = 2;
	static final int PTZCOMMAND_UP = 3;
	static final int PTZCOMMAND_DOWN = 4;
	static final int PTZCOMMAND_LEFT_UP = 5;
	static final int PTZCOMMAND_LEFT_DOWN = 6;
	static final int PTZCOMMAND_RIGHT_UP = 7;
	static final int PTZCOMMAND_RIGHT_DOWN = 8;
	static final int PTZCOMMAND_NEAR = 9;
	static final int PTZCOMMAND_FAR = 10;
	static final int PTZCOMMAND_ZOOMOUT = 11;
	static final int PTZCOMMAND_ZOOMIN = 12;
	static final int PTZCOMMAND_IRISOPEN = 13;
	static final int PTZCOMMAND_IRISCLOSE = 14;
}
