/*
 * Holds two leading shorts, a 68-byte name, two counts, three 32-byte arrays and a 16-byte
 * toAlarmOut; the constructor allocates every array.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_EXT_SENSOR {
	  public short sensorId;
	  public short bNO;
	  public byte[] name;
	  public short cameraNum;
	  public short relayNum;
	  public byte[] snapCH;
	  public byte[] recordCH;
	  public byte[] uploadVideoCH;
	  public byte[] toAlarmOut;

	  DVR4_TVT_LOG_EXT_SENSOR()
	  {
	    this.name = new byte[68];
	    this.snapCH = new byte[32];
	    this.recordCH = new byte[32];
	    this.uploadVideoCH = new byte[32];
	    this.toAlarmOut = new byte[16];
	  }
}
