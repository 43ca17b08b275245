/*
 * Holds one queued audio buffer and its valid length for IPCAudioPlay.
 */
package com.beldevo.audio;

class audioChunk{
	public short[]  m_audiobuffershort = null;
	public byte[]   m_audiobufferbyte = null;
	public int m_ibufferlen = 0;
}
