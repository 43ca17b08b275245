/*
 * Packs and unpacks an 8-byte configuration item header of four shorts: itemID, num, len and
 * subLen. The shorts sit in 2-byte steps and go through ServerTool's le_ helpers. serialize and
 * deserialize use the same field order.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

class NCFG_ITEM_HEAD {

	public short itemID;
	public short num;
	public short len;
	public short subLen;
	
	public static int GetSize()
	{	// ncfg_item_head size;
		return 8;
	}
	
	public byte[] serialize()
	{
		byte[] data = new byte[GetSize()];
		int offset = 0;
		
		ServerTool.le_short2byteArray(itemID, data, offset); offset += 2;
		ServerTool.le_short2byteArray(num, data, offset); offset += 2;
		ServerTool.le_short2byteArray(len, data, offset); offset += 2;
		ServerTool.le_short2byteArray(subLen, data, offset); offset += 2;
		
		return data;
	}
	
	/**
	 * This reads data[offset] to data[offset + 7]. The offset parameter is a copy, so the caller
	 * must advance its own position by GetSize(), e.g. from 12 to 20.
	 */
	public static NCFG_ITEM_HEAD deserialize(byte[] data, int offset)
	{
		NCFG_ITEM_HEAD info = new NCFG_ITEM_HEAD();
		
		info.itemID = ServerTool.le_byteArray2short(data, offset); offset += 2;
		info.num = ServerTool.le_byteArray2short(data, offset); offset += 2;
		info.len = ServerTool.le_byteArray2short(data, offset); offset += 2;
		info.subLen = ServerTool.le_byteArray2short(data, offset); offset += 2;
		
		return info;
	}
}
