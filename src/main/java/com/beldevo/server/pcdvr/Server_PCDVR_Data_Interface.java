/*
 * Callbacks through which Server_PCDVR_Data delivers each channel's parsed video headers and
 * frames, audio headers and audio frames.
 */
package com.beldevo.server.pcdvr;

import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.WAVEFORMATEX;

interface Server_PCDVR_Data_Interface
{
	public void Server_PCDVR_Data_VideoHeader(int iChannel, BITMAPINFOHEADER iHeadBmp);
	public void Server_PCDVR_Data_VideoData(FrameAtom iFrame);
	public void Server_PCDVR_Data_AudioHeader(int iChannel, WAVEFORMATEX iWaveHeader);
	public void Server_PCDVR_Data_AudioData(FrameAtom iFrame);
}
