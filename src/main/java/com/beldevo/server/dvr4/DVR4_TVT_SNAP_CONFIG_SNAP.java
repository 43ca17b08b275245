/*
 * Data holder of fourteen short fields with no methods and no serialization code.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_SNAP_CONFIG_SNAP {
	public short bAutoCapture;
	public short enableSchedule;
	public short resolution;
	public short resolutionMask;
	public short quality;
	public short pictureNum;
	public short minPictureNum;
	public short maxPictureNum;
	public short interval;
	public short minInterval;
	public short maxInterval;
	public short encodeType;
	public short encodeTypeMask;
	public short recv;
}
