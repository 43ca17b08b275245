/*
 * Wraps a native G711 codec library, loaded when the class is first used, behind two handles: a
 * decode handle made in the constructor and an encode handle made by InitEncode. Each call passes
 * the matching handle to a static native method. The encode methods use handle 0 until InitEncode
 * runs, so call it first. Cleanup releases both handles together.
 */
package com.beldevo.network;

public class G711Decode {
	private long  HG711DecodeHandle = 0;
	private long  HG711EncodeHandle = 0;
	
	public G711Decode()
	{
		HG711DecodeHandle = Initialize();
	}

	public void Cleanup()
	{
		Destroy(HG711DecodeHandle, HG711EncodeHandle);
	}
	//解码
	public byte[] DecodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		return DecodeOneAudio( HG711DecodeHandle, pInputBuffer ,iInputLength);
	}
	//获取解码后的字节大小
	public int GetDecodeAudioLength()
	{
		return GetDecodeLength(HG711DecodeHandle);
	}
	
	
	public long InitEncode()
	{
		HG711EncodeHandle = Initialize();
		
		return HG711EncodeHandle;
	}
	
	public byte[] EncodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		return EncodeOneAudio(HG711EncodeHandle, pInputBuffer ,iInputLength);
	}
	
	public int GetEncodeAudioLength()
	{
		return GetEncodeLength(HG711EncodeHandle);
	}
	
	private static native long Initialize();
	private static native void Destroy(long hdecode, long hencode);
	private static native byte[] DecodeOneAudio(long hdecode, byte[] pInputBuffer, int iInputLength);
	private static native int GetDecodeLength(long hdecode);
	private static native byte[] EncodeOneAudio(long hencode, byte[] pInputBuffer, int iInputLength);
	private static native int GetEncodeLength(long hencode);
	
	
	static {
		     System.loadLibrary("G711Decode");
	}
}
