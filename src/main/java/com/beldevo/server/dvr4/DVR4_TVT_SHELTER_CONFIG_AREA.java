/*
 * Holds four area records and converts them to and from 32 bytes, 8 bytes per record. serialize
 * fills null slots in place with default records and joins each record's bytes. deserialize splits
 * the input into four 8-byte slices.
 */
package com.beldevo.server.dvr4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVR4_TVT_SHELTER_CONFIG_AREA {
	public DVR4_TVT_AREA[] area = new DVR4_TVT_AREA[4];

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		DataOutputStream mData = new DataOutputStream(bStream);
		for (int i = 0; i < 4; i++) {
			if ( area[i] ==null )
			{
				area[i]=new DVR4_TVT_AREA();
			}
			mData.write(area[i].serialize());
		}

		return bStream.toByteArray();
	}

	public static DVR4_TVT_SHELTER_CONFIG_AREA deserialize(byte[] data,
			int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		// This method does not use iReadBefore; reading starts at offset 0 of data.
		DVR4_TVT_SHELTER_CONFIG_AREA iReturn = new DVR4_TVT_SHELTER_CONFIG_AREA();
		byte[] testbyte = new byte[8];
		for (int i = 0; i < 4; i++) {
			dis.read(testbyte, 0, 8);
			iReturn.area[i] = DVR4_TVT_AREA.deserialize(testbyte, 0);
		}
		bais.close();
		dis.close();
		return iReturn;
	}

	public static int GetStructSize() {
		return 32;
	}
}
