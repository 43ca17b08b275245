/*
 * Plays 8 kHz mono PCM, 16-bit or 8-bit, from a queue of byte chunks on a background thread.
 * initAudioPlay creates the AudioTrack and the queue and starts the thread. startAudioPlay
 * enqueues chunks, and the thread polls each one and writes it to the track. stopAudioPlay ends
 * the thread through the m_bPlaying and m_bThreadCloseing handshake, then clears the queue and
 * stops the track.
 */
package com.beldevo.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class IPCAudioPlay {
	
	volatile boolean m_bPlaying = false;
	volatile boolean m_bThreadCloseing = false;
	boolean m_bNeedPlay = false;
	boolean m_bPCM16 = false;
	private AudioTrack m_AudioTrack=null;
	
	byte[]	m_PcmBuffer = null;
	int		m_iPcmBufferLen = 0;
	
	private ReentrantLock m_iFrameListLock = new ReentrantLock();	
	Queue<audioChunk> m_AudioList = null;
		
	public void initAudioPlay(boolean b_PCM16){
	       
		this.m_bPCM16 = b_PCM16;
		try{
			int iMiniBufferSize = AudioTrack.getMinBufferSize(8000,
					 AudioFormat.CHANNEL_CONFIGURATION_MONO,
							 b_PCM16?AudioFormat.ENCODING_PCM_16BIT:AudioFormat.ENCODING_PCM_8BIT);
	        m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
	        										8000,
	               								AudioFormat.CHANNEL_CONFIGURATION_MONO,
	               								b_PCM16?AudioFormat.ENCODING_PCM_16BIT:AudioFormat.ENCODING_PCM_8BIT,
	               								iMiniBufferSize,
	               								AudioTrack.MODE_STREAM);
		}
		catch(IllegalArgumentException ee){
			System.out.println("Create Audio Track Failed");
			// On failure the queue stays null and no thread starts, so startAudioPlay ignores all
			// input.
			return;
		}
		m_AudioList=new LinkedList<audioChunk>();
		m_AudioTrack.play();
		
		// Prevents a second thread when initAudioPlay is called while one is already running.
		if ( !m_bPlaying ){
			startAudioThread();//start thread to play
		}
	}
	
	public void startAudioPlay(byte[] date,int idatelen){
		m_iFrameListLock.lock();
		if(m_AudioList==null){
			m_iFrameListLock.unlock();
			return;
		}
		else if(m_AudioList.size()>20){
			m_iFrameListLock.unlock();
			return;
		}
		m_iFrameListLock.unlock();
		if ( m_bPlaying ){
			audioChunk temp = new audioChunk();
			// The caller's array is queued as it is, not copied, so it must not be reused until
			// the thread has written it.
			temp.m_audiobufferbyte = date;
			temp.m_ibufferlen = idatelen;
			m_iFrameListLock.lock();
			m_AudioList.offer(temp);	
			m_iFrameListLock.unlock();
		}
		return;
	}
	
    /**
     * Maps unsigned 8-bit samples to signed 16-bit: 200 becomes (200 - 128) << 8 = 18432 and 0
     * becomes -32768. It stops at the first entry equal to (short)0xFFFFFFFF, that is -1, leaving
     * the rest of pOutBuf unchanged.
     */
    void MSPCM8toPCM16convert(short[] pInBuf, short[] pOutBuf)
    {
        for (int i=0; i<pInBuf.length; i++)
        {
            if (pInBuf[i] == (short)0xFFFFFFFF) 
                break; 
            pOutBuf[i] = (short)((pInBuf[i]-128)<<8); // PCM8->PCM16
        }
    }
	
	public void stopAudioPlay(){
		if ( m_bPlaying ){
			m_bPlaying = false;
			m_bThreadCloseing = true;
			// Sleeps in 1 ms steps until the thread leaves its loop and clears m_bThreadCloseing.
			while( m_bThreadCloseing ){
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
			
		m_iFrameListLock.lock();
		if ( m_AudioList != null ){
			m_AudioList.clear();
			m_AudioList = null;
		}
		m_iFrameListLock.unlock();
		
		if (m_AudioTrack != null){
			m_AudioTrack.stop(); 
			m_AudioTrack = null;
		}
	}
	
	void startAudioThread(){
		// Set here, before the thread runs, so chunks are accepted as soon as initAudioPlay
		// returns.
		m_bPlaying = true;
		Thread m_AudioThead = new Thread( "Audio decode Thread" ) {
			public void run() {
				while( IPCAudioPlay.this.m_bPlaying ){
					// Any exception inside an iteration is printed and the loop carries on with
					// the next chunk.
					try{												
						audioChunk temp=null;
						m_iFrameListLock.lock();
						int iFrameCount = m_AudioList.size();						
						m_iFrameListLock.unlock();
						// When the queue is empty the loop goes round again at once without
						// sleeping.
						if( iFrameCount > 0 ){
							m_iFrameListLock.lock();
							temp = m_AudioList.poll();
							m_iFrameListLock.unlock();
							if( m_AudioTrack != null && temp != null){					
								m_AudioTrack.write(temp.m_audiobufferbyte, 0, temp.m_ibufferlen);					
							}
							else
								continue;
						}
					}
					catch(Exception ee){
						System.out.println("-----------------" + ee.toString());
					}
				}
				m_bThreadCloseing = false;
			}
		};
		m_AudioThead.start();
	}
}
