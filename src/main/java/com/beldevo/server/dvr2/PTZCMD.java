/*
 * Holds the int codes 0 through 6 that name each PTZCMD command, from move to cruise delete.
 */
package com.beldevo.server.dvr2;

class PTZCMD {
	static final int PTZCMD_MOVE = 0;
	static final int PTZCMD_PRESETSET = 1;
	static final int PTZCMD_PRESETGO = 2;
	static final int PTZCMD_CRUISESET = 3;
	static final int PTZCMD_CRUISE_RUN = 4;
	static final int PTZCMD_CRUISE_STOP = 5;
	static final int PTZCMD_CRUISE_DEL = 6;
}
