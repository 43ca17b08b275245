/*
 * Two integer constants holding a fixed base size of 1280 by 800.
 */
package com.beldevo.ui;

final class BASE_RESOLUTION 
{
	static final int WIDTH = 1280 ;
	static final int HEIGHT = 800 ;
}
