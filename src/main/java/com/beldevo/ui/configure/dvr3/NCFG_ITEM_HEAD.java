/*
 * Describes one configuration item: its id, entry count, entry size and total length, which
 * LiveConfigure sets to count times entry size.
 */
package com.beldevo.ui.configure.dvr3;

public class NCFG_ITEM_HEAD {

	
	public short itemID;
	public short num;
	public short subLen;
	public int len;

	public static int GetSize(){
		return 8;
	}
};
