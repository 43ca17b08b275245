/*
 * Integer message codes; CONFIGURE_CHANGE, with value 1, is the only one defined.
 */
package com.beldevo.message;

public class GlobalMessageCode {
	public final static int CONFIGURE_CHANGE = 1;
}
