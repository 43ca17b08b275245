/*
 * Callback that receives each captured audio block and its valid byte count.
 */
package com.beldevo.audio;

public interface AudioCaptureInterface {
	
	void AudioCaptureInterface_Data( byte iAudioBuffer[], int read );

}
