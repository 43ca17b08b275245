/*
 * An 8-byte header of four shorts (itemID, num, len, subLen), written and read in that order
 * through ServerTool's le_ helpers. serialize and deserialize step through identical offsets, so a
 * round trip gives back the same fields.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

public class NCFG_ITEM_HEAD {
	public short itemID;
	public short num;
	public short len;
	public short subLen;

	public static int GetSize() {
		return 8;
	}

	public byte[] serialize() {
		byte[] buffer = new byte[GetSize()];

		int offest = 0;

		ServerTool.le_short2byteArray(itemID, buffer, offest);
		offest += 2;

		ServerTool.le_short2byteArray(num, buffer, offest);
		offest += 2;

		ServerTool.le_short2byteArray(len, buffer, offest);
		offest += 2;

		ServerTool.le_short2byteArray(subLen, buffer, offest);
		offest += 2;

		return buffer;
	}

	/**
	 * The offset parameter is a local copy, so the caller's position does not move and must be
	 * advanced by GetSize() before reading what follows.
	 */
	public static NCFG_ITEM_HEAD deserialize(byte[] buffer, int offest) {
		NCFG_ITEM_HEAD size = new NCFG_ITEM_HEAD();

		size.itemID = ServerTool.le_byteArray2short(buffer, offest);
		offest += 2;

		size.num = ServerTool.le_byteArray2short(buffer, offest);
		offest += 2;

		size.len = ServerTool.le_byteArray2short(buffer, offest);
		offest += 2;

		size.subLen = ServerTool.le_byteArray2short(buffer, offest);
		offest += 2;

		return size;
	}

}
