/*
 * Payload kind codes: video is 1, reply is 2 and audio is 3.
 */
package com.beldevo.server.pcdvr;

final class DATA_TYPE {
	final static int DATA_TYPE_VIDEO = 1;
	final static int DATA_TYPE_REPLY = 2;
	final static int DATA_TYPE_AUDIO = 3;
}
