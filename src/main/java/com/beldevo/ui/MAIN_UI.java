/*
 * Holds one static int, MAIN_UI_TITLE, initialized to 55.
 */
package com.beldevo.ui;

final class MAIN_UI
{
	static int MAIN_UI_TITLE = 55;
}
