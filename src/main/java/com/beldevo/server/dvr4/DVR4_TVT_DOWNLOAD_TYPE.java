/*
 * Download request codes: 0 plays recorded video, 1 fetches a backup file.
 */
package com.beldevo.server.dvr4;

public class DVR4_TVT_DOWNLOAD_TYPE {
	public static final int TVT_DOWNLOAD_PLAY	 = 0;						// 下载播放录像
	public static final int TVT_DOWNLOAD_BACKUP  = 1;					// 下载备份文件
}
