/*
 * Parses a fixed-layout basic display configuration record from a byte array into public fields.
 * deserialize skips a caller-given prefix, then reads each field in declaration order, reusing one
 * scratch buffer and ServerTool conversions for every short and int. The three four-slot arrays
 * are filled by delegating each slot to that sub-record's own deserialize. GetStructSize gives the
 * fixed record length.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_BASIC_CONFIG {

	public short recv;
	public short oneVideoFormat;
	public short oneResolution;
	public short cvbsNum;
	public short vgaNum;
	public short hdmiNum;
	public int videoFormat;
	public int resolution;
	public TVT_BASIC_CONFIG_CVBS[] CVBS = new TVT_BASIC_CONFIG_CVBS[4];
	public TVT_BASIC_CONFIG_VGA[] VGA = new TVT_BASIC_CONFIG_VGA[4];
	public TVT_BASIC_CONFIG_HDMI[] HDMI = new TVT_BASIC_CONFIG_HDMI[4];
	public int screensaver;
	public int menuTrans;
	public int deviceLanguage;
	public int videoFormatMask;
	public int enableTrans;
	public byte[] languageMask = new byte[64];

	/**
	 * iReadBefore is where the record starts inside bResult; fields are taken strictly in the
	 * order below, so reordering any read shifts the bytes every later field receives.
	 */
	public static DVR4_TVT_BASIC_CONFIG deserialize(byte[] bResult, int iReadBefore) throws IOException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_BASIC_CONFIG iReturn = new DVR4_TVT_BASIC_CONFIG();
		ServerTool m_util = new ServerTool();
		byte[] testbyte = new byte[32];

		// Copies the prefix onto itself, leaving bResult unchanged while moving the stream past
		// the first iReadBefore bytes.
		dis.read(bResult, 0, iReadBefore);

		dis.read(testbyte, 0, 2);
		iReturn.recv = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.oneVideoFormat = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.oneResolution = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.cvbsNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.vgaNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.hdmiNum = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.videoFormat = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.resolution = m_util.bytes2int(testbyte);


		// testbyte holds 32 bytes, so each sub-record read needs GetStructSize() of at most 32, or
		// DataInputStream.read throws IndexOutOfBoundsException.
		for (int i = 0; i < 4; i++) {
			iReturn.CVBS[i] = new TVT_BASIC_CONFIG_CVBS();
			dis.read(testbyte, 0, TVT_BASIC_CONFIG_CVBS.GetStructSize());
			iReturn.CVBS[i] = TVT_BASIC_CONFIG_CVBS.deserialize(testbyte, 0);
		}

		for (int i = 0; i < 4; i++) {
			iReturn.VGA[i] = new TVT_BASIC_CONFIG_VGA();
			dis.read(testbyte, 0,
					TVT_BASIC_CONFIG_CVBS.GetStructSize());
			iReturn.VGA[i] = TVT_BASIC_CONFIG_VGA.deserialize(testbyte, 0);
		}

		for (int i = 0; i < 4; i++) {
			iReturn.HDMI[i] = new TVT_BASIC_CONFIG_HDMI();
			dis.read(testbyte, 0,
					TVT_BASIC_CONFIG_CVBS.GetStructSize());
			iReturn.HDMI[i] = TVT_BASIC_CONFIG_HDMI.deserialize(testbyte, 0);
		}

		dis.read(testbyte, 0, 4);
		iReturn.screensaver = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.menuTrans = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.deviceLanguage = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.videoFormatMask = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		iReturn.enableTrans = m_util.bytes2int(testbyte);

		// The last field, 64 bytes, is read straight into its own array.
		dis.read(iReturn.languageMask, 0, iReturn.languageMask.length);

		return iReturn;
 
	}

	public static int GetStructSize() {
		return 968;
	}
}
