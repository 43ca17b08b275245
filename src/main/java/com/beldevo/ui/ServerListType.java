package com.beldevo.ui;

/**
 * Values are not in declaration order (EDIT is 40, CMS is 30), so compare by constant, not
 * position.
 */
class ServerListType {

	public final static int SERVER_LIST_TYPE_LOGIN	= 10;	// Main login server list
	public final static int SERVER_LIST_TYPE_MAIN_NORMAL	= 20;	// Main Normal
	public final static int SERVER_LIST_TYPE_EDIT	= 40;
	public final static int SERVER_LIST_TYPE_MAIN_CMS	= 30;	// CMS
	public final static int SERVER_LIST_TYPE_FAV_GROUP_SET	= 50;	// fav group setting
	

}
