/*
 * Plays queued FrameAtom buffers through a streaming AudioTrack on a background thread.
 * StartAudioPlay creates the track, the frame list and its lock, then starts the thread.
 * AddAudioFrame appends frames under the lock, and the thread writes the head frame, releases it
 * and only then removes it. StopAudioPlay ends the thread through the m_bAudioPlaying and
 * m_bAudioCloseing handshake, then releases every frame still queued and the track.
 */
package com.beldevo.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.beldevo.server.FrameAtom;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AudioPlay {

	private AudioTrack m_AudioTrack = null;
	private ArrayList<FrameAtom> m_AudioFrameList = null;
	private ReentrantLock m_AudioFrameListLock = null;
	private volatile boolean m_bAudioPlaying = false;
	private volatile boolean m_bAudioCloseing = false;
	private int m_iAudioChannel = 0;

	public AudioPlay(int iChannel) {
		m_iAudioChannel = iChannel;
	}

	/**
	 * Channel layout and sample width set both the minimum buffer size and the track format, so
	 * both calls must get the same values.
	 */
	public boolean StartAudioPlay(int iSampleRateInHz, boolean b8BitWidth,
			boolean bMono) {
		int iMiniBufferSize = AudioTrack.getMinBufferSize(iSampleRateInHz,
				bMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO
						: AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				b8BitWidth ? AudioFormat.ENCODING_PCM_8BIT
						: AudioFormat.ENCODING_PCM_16BIT);

		m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				iSampleRateInHz,
				bMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO
						: AudioFormat.CHANNEL_CONFIGURATION_STEREO,
				b8BitWidth ? AudioFormat.ENCODING_PCM_8BIT
						: AudioFormat.ENCODING_PCM_16BIT, iMiniBufferSize,
				AudioTrack.MODE_STREAM);

		if (m_AudioTrack == null) {
			return false;
		}

		m_AudioFrameListLock = new ReentrantLock();
		if (m_AudioFrameListLock == null) {
			return false;
		}

		m_AudioFrameList = new ArrayList<FrameAtom>();
		if (m_AudioFrameList == null) {
			return false;
		}

		m_AudioTrack.play();
		// The thread sets m_bAudioPlaying itself, so AddAudioFrame drops frames until the thread
		// has started.
		StartAudioThread();
		return true;
	}

	public void StopAudioPlay() {

		if (m_bAudioPlaying) {

			// Sleeps in 10 ms steps until the thread clears m_bAudioCloseing after leaving its
			// loop.
			m_bAudioCloseing = true;
			m_bAudioPlaying = false;

			while (m_bAudioCloseing) {

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
				}
			}
		}

		if (m_AudioFrameListLock != null) {
			m_AudioFrameListLock.lock();

			if (m_AudioFrameList != null) {

				// Frames not yet played are released here; played ones were already released by
				// the thread.
				while (m_AudioFrameList.size() > 0) {

					FrameAtom iFrameAtom = m_AudioFrameList.get(0);
					if (iFrameAtom != null) {
						iFrameAtom.ReleaseFrame();
					}
					m_AudioFrameList.remove(0);
				}
				m_AudioFrameList = null;
			}
			m_AudioFrameListLock.unlock();
		}
		// With the lock nulled, later AddAudioFrame calls return at once.
		m_AudioFrameListLock = null;

		if (m_AudioTrack != null) {
			m_AudioTrack.stop();
			m_AudioTrack.release();
			m_AudioTrack = null;
		}
	}

	/**
	 * Frames are accepted only while the thread is running; otherwise they are dropped without
	 * ReleaseFrame, so the caller keeps ownership.
	 */
	public void AddAudioFrame(FrameAtom iFrameAtom) {

		if (m_AudioFrameListLock == null) {
			return;
		}

		if (m_bAudioPlaying == false) {
			return;
		}

		m_AudioFrameListLock.lock();

		if (m_AudioFrameList != null) {

			m_AudioFrameList.add(iFrameAtom);

		}

		m_AudioFrameListLock.unlock();
	}

	void StartAudioThread() {

		String strTheadName = "Audio Play Thread";

		Thread iAudioThread = new Thread(strTheadName) {
			public void run() {

				m_bAudioPlaying = true;

				while (m_bAudioPlaying) {

					if (m_AudioFrameList == null) {
						break;
					}

					m_AudioFrameListLock.lock();
					int iSize = m_AudioFrameList.size();
					m_AudioFrameListLock.unlock();

					// The head frame stays in the list during the write and is removed only after
					// ReleaseFrame.
					if (iSize > 0) {

						m_AudioFrameListLock.lock();
						FrameAtom iFrameAtom = m_AudioFrameList.get(0);
						m_AudioFrameListLock.unlock();

						if (iFrameAtom != null) {
							// In stream mode write blocks until the track has taken the data,
							// which paces the loop to playback speed.
							m_AudioTrack.write(iFrameAtom.m_iFrameBuffer, 0,
									iFrameAtom.m_iFrameLen);
						}

						iFrameAtom.ReleaseFrame();

						m_AudioFrameListLock.lock();
						m_AudioFrameList.remove(0);
						m_AudioFrameListLock.unlock();
					}
				}
				m_bAudioCloseing = false;
			}
		};
		iAudioThread.start();
	}
}
