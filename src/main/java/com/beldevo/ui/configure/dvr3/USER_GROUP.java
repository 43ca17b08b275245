/*
 * Integer codes for user groups; the nonzero ones are distinct powers of two.
 */
package com.beldevo.ui.configure.dvr3;

class USER_GROUP {
	public static final int USER_GROUP_NONE = 0;
	public static final int USER_GROUP_ADMIN = 1;
	public static final int USER_GROUP_ADVANCE = 2;
	public static final int USER_GROUP_NORMAL = 4;
}
