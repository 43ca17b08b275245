/*
 * Gathers the parts of one log entry: a type, three int fields, a long seed, the time in two
 * forms, and user, camera and device objects. The constructor creates every object field, so none
 * starts null.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_LOG_INFO {
	  public DVR4_TVT_LOG_TYPE type;
	  public int extraInfoID;
	  public long seed;
	  public DVR4_TVT_LOCAL_TIME localTime;
	  public DVR4_TVT_DATE_TIME time;
	  public DVR4_USER user;
	  public DVR4_CAMERA camera;
	  public DVR4_DEVICE device;
	  public int paramType;
	  public int extraInfoLen;

	  DVR4_TVT_LOG_INFO()
	  {
		this.type = new DVR4_TVT_LOG_TYPE();
		this.localTime = new DVR4_TVT_LOCAL_TIME();
	      this.time = new DVR4_TVT_DATE_TIME();
	      this.user = new DVR4_USER();
	      this.camera = new DVR4_CAMERA();
	      this.device = new DVR4_DEVICE();
	  }

}
