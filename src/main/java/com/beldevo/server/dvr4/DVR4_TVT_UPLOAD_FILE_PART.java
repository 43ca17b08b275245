/*
 * Plain holder for one part of an upload: its index, the total count, a type and a length.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_UPLOAD_FILE_PART {
	public int index;
	public int total;
	public int type;
	public int length;
}
