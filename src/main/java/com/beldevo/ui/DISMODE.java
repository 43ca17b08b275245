package com.beldevo.ui;

/**
 * class: DISMODE
 * description: this class define the split window mode
 *
 */
final class DISMODE 
{
	/**
	 * Each value equals the number of windows; the list here is not in ascending order.
	 */
	static final int DISMODE_ONE = 1 ;
	static final int DISMODE_FOUR = 4 ;
	static final int DISMODE_SIX = 6 ;
	static final int DISMODE_NINE = 9 ;
	static final int DISMODE_THIRDTEEN = 13 ;
	static final int DISMODE_SIXTEEN = 16 ;
	static final int DISMODE_EIGHT = 8 ;
}
