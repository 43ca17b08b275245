/*
 * Wraps a native AVI recorder library, loaded when the class is first used, through one integer
 * handle used for both writing and reading. A write session calls CreateWriteAVIFile, then
 * WriteAviFile once per frame, then CloseWriteAviFile. A read session calls OpenReadAviFile, then
 * the getters, seeks and frame reads, then CloseAviReadFrame. Opening a file of either kind
 * replaces the stored handle, so an instance works on one file at a time.
 */
package com.beldevo.network;

public class RecorderInterface {
	private int        HandleRecord = 0;
	/**
	 * The sum of the iFrameLength values passed to WriteAviFile since the last create or close,
	 * kept on the Java side.
	 */
	private long       m_iFileSize     = 0;
	
	public RecorderInterface(){
		// initInterface runs under the same shared GlobalUnit lock as the other calls that change
		// native state.
		GlobalUnit.m_RecordInterfaceLock.lock();
		initInterface();
		GlobalUnit.m_RecordInterfaceLock.unlock();
	}
	
	//获取录像文件大小
	public long GetRecordFileSize()
	{
		return m_iFileSize;
	}
	
	//创建录像文件
	public int CreateWriteAVIFile( String strFileName,
								   int iVideoWidth,
								   int iVideoHeight,
								   int iVideoFPS,
								   int iCompressType)
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		// The running size is reset before the new file starts.
		m_iFileSize =0;
		HandleRecord = ceateAviFile( strFileName, iVideoWidth, iVideoHeight, iVideoFPS, iCompressType);

		GlobalUnit.m_RecordInterfaceLock.unlock();
		return HandleRecord;
	}
	//录像timestamp为ms级别的时间
	public int WriteAviFile( byte[] framedate, int iFrameLength, String lTimeStamp, int iKeyFrame )
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		// The size is increased before the native write and is not changed by its result, so it
		// counts bytes offered to the library.
		m_iFileSize += iFrameLength;

		int iReturn = writeAviFile( HandleRecord, framedate, iFrameLength, lTimeStamp, iKeyFrame );
		GlobalUnit.m_RecordInterfaceLock.unlock();
		return iReturn;
	}
	
	public void CloseWriteAviFile()
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		closeWriteAviFile(HandleRecord);
		m_iFileSize = 0;

    	GlobalUnit.m_RecordInterfaceLock.unlock();
	}
	
	public int OpenReadAviFile( String strFileName )
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		HandleRecord = openreadavifile( strFileName);
		GlobalUnit.m_RecordInterfaceLock.unlock();
		return HandleRecord;
	}
	
	public int GetReadAviFileFrameRate()
	{
		// These getters and the frame reads below do not take the lock; they pass whatever handle
		// is stored at the moment.
		return getframerate(HandleRecord);
	}
	
	public int GetReadAviFileWidth()
	{
		return getvideowidth(HandleRecord);
	}
	
	public int GetReadAviFileHeight()
	{
		return getvideoheight(HandleRecord);
	}
	
	public int GetReadAviFileFrameCount()
	{
		return getframecounts(HandleRecord);
	}
	
	
	public void AviSetNewPosition( int iFrameIndex )
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		 setframeposition(HandleRecord, iFrameIndex);
		GlobalUnit.m_RecordInterfaceLock.unlock();
	}
	
	public byte[] AviReadFrameData(int iFrameIndex)
	{
		return  readframe(HandleRecord, iFrameIndex);
	}

	
	public int AviReadFrameLength(int iFrameIndex)
	{
		return  readframelength(HandleRecord, iFrameIndex);
	}
	
	public int AviReadFrameKey(int iFrameIndex)
	{
		return  readframekey(HandleRecord, iFrameIndex);
	}
	
	public byte[] AviReadFrameTimestamp(int iFrameIndex)
	{
		return  readframetimestamp(HandleRecord, iFrameIndex);
	}
	
	
	
	public void CloseAviReadFrame()
	{
		GlobalUnit.m_RecordInterfaceLock.lock();
		closereadfile(HandleRecord);
		GlobalUnit.m_RecordInterfaceLock.unlock();
	}
	
	private static native void initInterface();
	private static native int ceateAviFile(String strFileName, int iVideoWidth, int iVideoHeight, int iVideoFPS,int iCompressType);
	private static native int writeAviFile(int handle, byte[] framedate, int iFrameLength, String lTimeStamp, int iKeyFrame); //录像timestamp为ms级别的时间
	private static native void closeWriteAviFile(int handle);
	
	private static native int openreadavifile(String strFileName);
	private static native int getframerate(int handle);
	private static native int getvideowidth(int handle);
	private static native int getvideoheight(int handle);
	private static native int getframecounts(int handle);
	private static native void setframeposition(int handle, int iFrameIndex);
	private static native byte[] readframe(int handle, int iFrameIndex);
	private static native void closereadfile(int handle);
	
	private static native int readframekey(int handle, int iFrameIndex);
	private static native int readframelength(int handle, int iFrameIndex);	
	private static native byte[] readframetimestamp(int handle, int iFrameIndex);
	static {
		System.loadLibrary("Recorder");
	}
}
