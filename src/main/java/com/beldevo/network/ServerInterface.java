/*
 * Constants for display modes, server status codes, server types and log codes, plus the callbacks
 * a server reports through. ServerBase's frame thread calls onVideoData with the fields of each
 * queued frame.
 */
package com.beldevo.network;

public abstract interface ServerInterface {
    /**
     * Each mode value equals its pane count, e.g. MODE_FOUR is 4.
     */
    public static final class DISPLAY_CODE{
    	public static final int MODE_ONE = 1;
		public static final int MODE_FOUR = 4;
		public static final int MODE_SIX = 6;
		public static final int MODE_EIGHT = 8;
		public static final int MODE_NIEN = 9;
		public static final int MODE_THIRTEEN = 13;
		public static final int MODE_SIXTEEN = 16;	
	}
	public final class SERVER_CODE{
		public static final int SERVERCODE_LOGINOK				= 0;
		public static final int SERVERCODE_LOGINFAILED			= 1;
		public static final int SERVERCODE_UPDATEINFO			= 2;
		public static final int SERVERCODE_CONNECTIONBROKEN		= 3;		
	}
	public final class SERVER_TYPE{
		public static final int NEWCARD							= 4;
		public static final int IPCAMERA 						= 5;
		public static final int DVR3 							= 6;
	}
	/**
	 * Log codes are strings, not ints like the other groups.
	 */
	public final class LOG_CODE{
		public static final String USEROPERATE					= "1";
		public static final String VIDEOLOSS		        	= "2";
		public static final String SENSORALARM			=	"3";
		public static final String MOTIONALARM					= "4";
	}
	abstract void onInformation(int messageID);
	/**
	 * Called from ServerBase's frame thread, not the thread that received the bytes.
	 */
	abstract void onVideoData(int iChannel,byte[] iSourceBuffer,int iSourceLength, long lTime,boolean bKeyFrame);
	abstract void changeTalkState();
	abstract void onVideoDataFormatHead(int iChannel);//头
}
