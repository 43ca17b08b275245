package com.beldevo.server.dvr4;

/**
 * Video upload settings for one camera. Its schedule is created together with the instance.
 */
class DVR4_TVT_FTP_CONFIG_UPLOADVIDEO {
	
	public short   enableSchedule;							//< DGC A=DISABLE/ENABLE S=: E=: DGC>
	public short	enableUploadCam;						//< DGC A=DISABLE/ENABLE S=:: E=:DGC>
	public DVR4_TVT_SCHEDULE    uploadSchedule = new DVR4_TVT_SCHEDULE(); 		//< DGC>
	
}
