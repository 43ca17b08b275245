/*
 * Pairs an integer value with a string; there is no behavior beyond the two public fields.
 */
package com.beldevo.ui.configure.dvr3;

public class ComboItem {
	public int iItemValue;
	public String iItemString;

}
