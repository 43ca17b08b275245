/*
 * Parses a camera status record: two shorts, five status byte arrays read directly into their
 * fields, then thirty-two per-channel records, each decoded by
 * DVR4_CHANNEL_TVT_CAMERA_STATUS.deserialize from a reused scratch buffer. The read order in
 * deserialize is the layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class DVR4_TVT_CAMERA_STATUS {


	public short recv;
	public short channelNum;
	public byte[] motion = new byte[32];
	public byte[] shelter = new byte[32];
	public byte[] ivs = new byte[32];
	public byte[] vloss = new byte[32];
	public byte[] videoExcep = new byte[16];
	public DVR4_CHANNEL_TVT_CAMERA_STATUS[] channel = new DVR4_CHANNEL_TVT_CAMERA_STATUS[32];

	public static DVR4_TVT_CAMERA_STATUS deserialize(byte[] bResult, int iReadBefore)
			throws IOException {
		DVR4_TVT_CAMERA_STATUS iReturn = new DVR4_TVT_CAMERA_STATUS();
		ByteArrayInputStream bais = new ByteArrayInputStream(bResult);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
		dis.read(bResult, 0, iReadBefore);

		// Sized to one channel record so the same buffer serves both the 2-byte reads and every
		// channel read.
		byte[] testbyte = new byte[DVR4_CHANNEL_TVT_CAMERA_STATUS
				.GetStructSize()];

		dis.read(testbyte, 0, 2);
		iReturn.recv = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		iReturn.channelNum = m_util.bytes2short(testbyte);

		dis.read(iReturn.motion, 0, iReturn.motion.length);

		dis.read(iReturn.shelter, 0, iReturn.shelter.length);

		dis.read(iReturn.ivs, 0, iReturn.ivs.length);

		dis.read(iReturn.vloss, 0, iReturn.vloss.length);

		dis.read(iReturn.videoExcep, 0, iReturn.videoExcep.length);

		// Exactly 32 channel records are read whatever channelNum holds, filling every slot of
		// channel.
		for (int i = 0; i < 32; i++) {
			dis.read(testbyte, 0,
					DVR4_CHANNEL_TVT_CAMERA_STATUS.GetStructSize());
			iReturn.channel[i] = DVR4_CHANNEL_TVT_CAMERA_STATUS
					.deserialize(testbyte, 0);
		}

		return iReturn;
	}

	public static int GetStructSize() {
		return 76608;
	}
}
