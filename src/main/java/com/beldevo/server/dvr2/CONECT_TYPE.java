/*
 * Integer codes for the kind of client connection, numbered 0 to 2.
 */
package com.beldevo.server.dvr2;

final class CONECT_TYPE
{
	final static int CONECT_TYPE_CENTER = 0;
	final static int CONECT_TYPE_PHONE = 1;
	final static int CONECT_TYPE_IE = 2;
}
