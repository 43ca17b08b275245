/*
 * Connection kind codes: main is 1, sub is 2 and mobile is 3.
 */
package com.beldevo.server.pcdvr;

final class CONECT_TYPE {

	final static int CONECT_TYPE_MAIN = 1;
	final static int CONECT_TYPE_SUB = 2;
	final static int CONECT_TYPE_MOBILE = 3;
}
