/*
 * Heads a configuration block with size, item count and version ints, 12 bytes in all.
 */
package com.beldevo.ui.configure.dvr3;

public class NCFG_BLOCK_HEAD {
	public int biSize;
	public int ItemNum;
	public int netcfgver;

	public static int GetSize() {
		return (4) + (4) + (4);
	}
};
