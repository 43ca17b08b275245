/*
 * Function state codes: 0 unsupported, 1 disabled, 2 enabled, 3 happening or in progress.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_FUNCTION_STATUS {
	public static final int TVT_FUNCTION_NO_SUPPORT = 0;	//功能当前不支持。
	public static final int TVT_FUNCTION_DISABLE = 1;	     //功能当前为禁用状态。
	public static final int TVT_FUNCTION_ENABLE = 2;		 //启用。
	public static final int TVT_FUNCTION_HAPPENED = 3;	     //发生或者工作过程中。
}
