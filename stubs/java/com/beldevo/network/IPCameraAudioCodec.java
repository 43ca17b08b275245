package com.beldevo.network;

// Stand-in for the IP camera audio codec library the app loads (not in the tree): G.711 A-law
// (WAVE format tag 6) to and from 16-bit little-endian PCM, 8 kHz mono. A 4-byte HiSilicon header
// {0x00, 0x01, len/2, 0x00} (Server_DVR3 puts it before FuHan audio) is skipped. DVR4 uses the same codec.

public class IPCameraAudioCodec {
	private int m_iDecodeLength = 0;
	private int m_iEncodeLength = 0;

	public byte[] DecodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		int iStart = 0;
		if (iInputLength >= 4 && pInputBuffer[0] == 0 && pInputBuffer[1] == 1 && pInputBuffer[3] == 0
				&& (pInputBuffer[2] & 0xFF) == (((iInputLength - 4) / 2) & 0xFF)) {
			iStart = 4;
		}
		byte[] out = new byte[(iInputLength - iStart) * 2];
		for (int i = iStart; i < iInputLength; i++) {
			int s = ALawToLinear(pInputBuffer[i]);
			out[(i - iStart) * 2] = (byte) s;
			out[(i - iStart) * 2 + 1] = (byte) (s >> 8);
		}
		m_iDecodeLength = out.length;
		return out;
	}

	public int GetDecodeAudioLength()
	{
		return m_iDecodeLength;
	}

	public byte[] EncodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		byte[] out = new byte[iInputLength / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = LinearToALaw((short) ((pInputBuffer[i * 2] & 0xFF) | (pInputBuffer[i * 2 + 1] << 8)));
		}
		m_iEncodeLength = out.length;
		return out;
	}

	public int GetEncodeAudioLength()
	{
		return m_iEncodeLength;
	}

	public byte[] DVR4DecodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		return DecodeOneAudio(pInputBuffer, iInputLength);
	}

	public byte[] DVR4EncodeOneAudio(byte[] pInputBuffer, int iInputLength)
	{
		return EncodeOneAudio(pInputBuffer, iInputLength);
	}

	// G.711 A-law: sign bit set = positive; 3-bit segment, 4-bit step; even bits inverted (0x55)
	private static byte LinearToALaw(int pcm)
	{
		int iSign = 0x80;
		if (pcm < 0) {
			iSign = 0;
			pcm = ~pcm;
		}
		int mag = pcm >> 3; // 12-bit magnitude
		int iSeg = 0;
		while (iSeg < 7 && mag >= (32 << iSeg))
			iSeg++;
		int iStep = (mag >> (iSeg == 0 ? 1 : iSeg)) & 0x0F;
		return (byte) ((iSign | (iSeg << 4) | iStep) ^ 0x55);
	}

	private static int ALawToLinear(byte a)
	{
		int v = (a ^ 0x55) & 0xFF;
		int iSeg = (v >> 4) & 7;
		int s = ((v & 0x0F) << 4) + 8;
		if (iSeg > 0)
			s = (s + 0x100) << (iSeg - 1);
		return (v & 0x80) != 0 ? s : -s;
	}
}
