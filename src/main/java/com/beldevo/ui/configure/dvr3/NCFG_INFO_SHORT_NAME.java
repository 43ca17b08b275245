/*
 * Holds one fixed 36-byte name buffer; LiveConfigure reads and writes channel names through it.
 */
package com.beldevo.ui.configure.dvr3;

class NCFG_INFO_SHORT_NAME {
	
	public byte name[]=new byte[32 + 4];

	public static int GetSize() {
		return 32 + 4;
	}
}
