/*
 * Defines record types as one-bit flags that combine by bitwise OR.
 */
package com.beldevo.server.dvr2;

class RecordType {
	/**
	 * Sets all five type bits: 1+2+4+8+16 = 0x1f.
	 */
	static final int RECORD_TYPE_ALL = 0x1f;
	static final int RECORD_TYPE_NULL = 0x0;
	static final int RECORD_TYPE_MANUAL = 0x1;
	static final int RECORD_TYPE_SCHEME = 0x2;
	static final int RECORD_TYPE_MOTION = 0x4;
	static final int RECORD_TYPE_SENSOR = 0x8;
	static final int RECORD_TYPE_SECTION = 0x10;
}
