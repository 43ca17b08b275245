package com.beldevo.ui.configure.ipc;

/**
 * Codes run from 0 to 6. These are instance fields, so reading one needs an object.
 */
class DEVICE_TYPE 
{
	/**
	 * Device type can be DVR, DVS, IP Camera, super DVR, decoder, HKWS DVR or Dahua DVR.
	 */
	public int DVR = 0;
	public int DVS = 1;
	public int IPCAMERA = 2;
	public int SUPERDVR = 3;
	public int DECODER = 4;
	public int HKWS_DVR = 5;
	public int DAHUA_DVR = 6;

}
