/*
 * Records microphone PCM on a background thread and hands each block to an AudioCaptureInterface
 * delegate. StartCapture builds and starts an AudioRecord under m_AudioRecordLock, then launches
 * the thread. The thread takes the same lock around each read, so StopCapture can release the
 * recorder without a read in progress. StopCapture clears m_bCaptureing and sleeps until the
 * thread clears m_bCloseing on exit, then stops and releases the recorder. In 8-bit mode samples
 * are read as shorts and packed into bytes before delivery.
 */
package com.beldevo.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public class AudioCapture {

	private AudioCaptureInterface	m_iDelegate			= null;					//声音数据回调
	private AudioRecord				m_AudioRecord		= null;					//声音采集
	private volatile boolean		m_bCaptureing		= false;				//线程状态
	private volatile boolean		m_bCloseing			= false;				//采集关闭中
	/**
	 * Byte size of each read in 16-bit mode; the 8-bit path sizes its short buffer as half of
	 * this.
	 */
	private int						m_iFrameSize		= 0;
	private boolean					m_b8BitWidth		= false;				//8位数据
	
	private ReentrantLock 			m_AudioRecordLock 	= new ReentrantLock();	//声音对象同步锁

	public AudioCapture(AudioCaptureInterface iDelegate) {
		m_iDelegate = iDelegate;
	}

	//开始采集录音
	public boolean StartCapture( int iSampleRateInHz, boolean b8BitWidth, boolean bMono, int iFrameSize) {
		
		m_iFrameSize = iFrameSize;
		m_b8BitWidth = b8BitWidth;
		int iMiniBufferSize = AudioRecord.getMinBufferSize(iSampleRateInHz, bMono?AudioFormat.CHANNEL_CONFIGURATION_MONO:AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		
		// Returns false at once rather than waiting when the lock is held, for example while a
		// running capture thread is inside a read.
		if ( m_AudioRecordLock.isLocked() )
			return false;
				
		m_AudioRecordLock.lock();
		try {
			m_AudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, iSampleRateInHz, bMono?AudioFormat.CHANNEL_CONFIGURATION_MONO:AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, iMiniBufferSize);
			if (m_AudioRecord == null) {
				return false;
			}

			m_AudioRecord.startRecording();
		} finally {
			m_AudioRecordLock.unlock();
		}
		
		// The thread starts only after recording has begun and the lock is released, so its first
		// read finds a started recorder.
		StartCaptureThread();	
		System.out.println("Start thead:" + m_AudioRecord.toString());
		
		return true;
	}
	
	//停止采集录音
	public void StopCapture() {

		if (m_bCaptureing) {
			m_bCaptureing = false;
			m_bCloseing = true;
			// Busy-waits in 1 ms steps until the capture thread leaves its loop and clears the
			// flag.
			while (m_bCloseing) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Log.v(e.getStackTrace()[0].getMethodName(), e.toString());
				}
			}
		}

		// Runs even when no thread was running, so a recorder left by StartCapture is still
		// released.
		m_AudioRecordLock.lock();
		if (m_AudioRecord != null) {
			m_AudioRecord.stop();
			m_AudioRecord.release();
			m_AudioRecord = null;
		}
		m_AudioRecordLock.unlock();
	}

	/**
	 * Packs each short little-endian: 0x1234 becomes bytes 0x34 then 0x12, so the output is 2 *
	 * idatelen bytes.
	 */
	byte[] changeShortToByte(short[] audiodate, int idatelen){
		byte audiodatebuffer[] = new byte[idatelen*2];
		for (int i=0;i<idatelen;i++){
			audiodatebuffer[i*2] = (byte) (audiodate[i] & 0xff);
			audiodatebuffer[i*2+1] = (byte) (audiodate[i]>>8 & 0xff);
		}
		return audiodatebuffer;
	}
	
	byte[] changeShortToUntoByte(short[] date, int iLen){
		byte[] pOutBuf = new byte[iLen/2];
		for (int i=0;i<iLen;i+=2){
			
				pOutBuf[i/2] = (byte)((byte)(date[i]>>8) + 128); // PCM16->PCM8
		
		}
		return pOutBuf;
	}
	
	//采集线程
	void StartCaptureThread() {
		
		Thread iCaptureThread = new Thread( "Audio Capture Thread:" + m_AudioRecord.toString() ) {
			public void run() {
				
				m_bCaptureing = true;
				
				byte iAudioBuffer[] = new byte[m_iFrameSize];
				short iShortAudioBuffer[] = new short[m_iFrameSize/2];
				
				while (m_bCaptureing) {
					int read = 0;
					
					if ( m_b8BitWidth ){						
						m_AudioRecordLock.lock();
						// A null recorder means StopCapture has already released it, so the thread
						// returns at once.
						if ( m_AudioRecord == null ){
							m_AudioRecordLock.unlock();
							return;
						}
						// Reads up to 320 shorts; read counts shorts, which changeShortToByte
						// turns into 2 * read bytes.
						read = m_AudioRecord.read(iShortAudioBuffer, 0, 320);
						m_AudioRecordLock.unlock();
						
						if(read > 0){
							byte[] tmp = changeShortToByte(iShortAudioBuffer,read);
							m_iDelegate.AudioCaptureInterface_Data(tmp, tmp.length);
						}
					}
					else{
						m_AudioRecordLock.lock();	
						if ( m_AudioRecord == null ){
							m_AudioRecordLock.unlock();
							return;
						}
						read = m_AudioRecord.read(iAudioBuffer, 0, m_iFrameSize);
						m_AudioRecordLock.unlock();
						
						if(read > 0){
							// The same buffer is reused for every read, so the delegate must use
							// or copy the bytes before returning.
							m_iDelegate.AudioCaptureInterface_Data(iAudioBuffer, read);
						}
					}
				}
				// Tells StopCapture that the loop has ended.
				m_bCloseing = false;
			}
		};
		iCaptureThread.start();
	}
}
