/*
 * Two int constants for search order, where 0 means decreasing and 1 means increasing.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SEARCH_ORDER {
	 public static final int TVT_SEARCH_ORDER_DECREASE =    0;
     public static final int TVT_SEARCH_ORDER_INCREASE =    1;
}
