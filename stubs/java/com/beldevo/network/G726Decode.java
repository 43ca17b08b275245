package com.beldevo.network;

// Stand-in for the G.726 decoder library the app loads (not in the tree). Not a real G.726 decoder:
// each 4-bit code (low nibble first, taken as a signed value) becomes one 16-bit little-endian
// PCM sample (code * 4096), so the DVR2 audio path runs.

public class G726Decode {
	private int m_iDecodeLength = 0;

	public void InitAudioDecode()
	{
		m_iDecodeLength = 0;
	}

	public byte[] DecodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		byte[] out = new byte[iInputLength * 4];
		for (int i = 0; i < iInputLength * 2; i++) {
			int iCode = (pInputBuffer[i / 2] >> ((i & 1) * 4)) & 0x0F;
			int s = ((iCode ^ 8) - 8) << 12;
			out[i * 2] = (byte) s;
			out[i * 2 + 1] = (byte) (s >> 8);
		}
		m_iDecodeLength = out.length;
		return out;
	}

	public int GetDecodeAudioLength()
	{
		return m_iDecodeLength;
	}
}
