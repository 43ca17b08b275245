package com.beldevo.network;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Queue;

public class AudioPlay {
	volatile boolean m_bPlaying = false;
	boolean m_bNeedPlay = false;  
	boolean m_bPCM16 = false;
	private AudioTrack m_AudioTrack = null;
      byte[] m_PcmBuffer = null;
      int   m_iPcmBufferLen = 0;
      
      private Object mutex = new Object();
      
      class audioChunk{  
    	  public byte[]   m_audiobufferbyte;  
    	  public int      m_ibufferlen;  
      };   
               
      Queue<audioChunk>	m_AudioList = null;  
      
      void initAudioPlay(boolean b_PCM16){
		      int intSize;
		      m_bPCM16 = b_PCM16;
		      
		      int iAudioType=AudioFormat.ENCODING_PCM_8BIT;
		      if (b_PCM16 == true)
		      {
		    	  iAudioType = AudioFormat.ENCODING_PCM_16BIT;
		      }
		      else
		      {
		    	  iAudioType = AudioFormat.ENCODING_PCM_8BIT;
		      }
	  
		      try {
		    	  	intSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
		    			  iAudioType);
		    	  	synchronized (mutex) {
						m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
							(b_PCM16==true) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT, intSize, AudioTrack.MODE_STREAM);
					}
		      } catch (IllegalArgumentException e) {
		    	  System.out.println("Create Audio Track Failed");
		    	  return;
		      }
	  
		      m_AudioList = new ConcurrentLinkedQueue<audioChunk>();  
	  
		      synchronized (mutex) {
	  
		      	m_AudioTrack.play();
		      }
		      
		      startAudioThread();
	}
  
  
	void startAudioPlay(byte[] date,int idatelen){
		if (m_AudioList != null && m_AudioList.size() <= 20) {
			if (m_bPlaying == true) {
				audioChunk temp = new audioChunk();
				temp.m_audiobufferbyte = date;
				temp.m_ibufferlen = idatelen;
      	
				m_AudioList.offer(temp);
			}
		}
      }
      
      void MSPCM8toPCM16convert(short[] pInBuf, short[] pOutBuf)  
      {  
          int i = 0;  
          while(i < pInBuf.length)  
          {  
          	if (pInBuf[i] == -1) break;
              pOutBuf[i] = (short)((pInBuf[i] - 128) << 8);  
              i++;  
          }  
      }    
      
      
      void stopAudioPlay(){
    	  m_bPlaying = false;
      }
      
      
      void startAudioThread()
      {
    	  m_bPlaying = true;
    	  Thread m_AudioThead = new Thread(){
    		  @Override  
    		  public void run() {
    			  while(m_bPlaying) 
    			  {
				  try {
					  if (m_AudioList.size() > 0)
					  {
						  System.out.println("Audio Frame :"+m_AudioList.size());
						  audioChunk temp=m_AudioList.poll();  
						  
						  if (m_AudioTrack != null) {
							  if (temp != null) {
								  m_AudioTrack.write(temp.m_audiobufferbyte, 0, temp.m_ibufferlen);
							  }
						  }
					  }
				 }catch(Exception ee){
	            		System.out.println(("-----------------" + ee.toString()));
	        		}
    			  } 
				
				  	if (m_AudioList != null) {
				  		m_AudioList.clear();
				  	}
				  
				  	if (m_AudioTrack != null) {
				  		m_AudioTrack.stop();
				  		m_AudioTrack = null;
				  	}
    			  
    		  }          
    	  };  
          
          m_AudioThead.start();   
      }
}
