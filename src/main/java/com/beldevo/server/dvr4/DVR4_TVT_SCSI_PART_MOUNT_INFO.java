/*
 * Data holder with three preallocated 256-byte buffers and several numeric fields; it has no
 * methods.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SCSI_PART_MOUNT_INFO {
	public byte[] mountPath = new byte[256];
	int partIndex;
	int diskIndex;
	public byte[] partName = new byte[256];
	public byte[] diskName = new byte[256];
	public long partLBA;
	public int secortSize;
	public int fileSize;
}
