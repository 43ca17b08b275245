/*
 * Converts between ints, shorts, longs and byte arrays, formats MAC addresses and copies byte
 * ranges. Most helpers use little-endian order, low byte first; int2bytes is big-endian instead.
 * No method keeps state, and the static le_ helpers work at a caller-given offset.
 */
package com.beldevo.server;

import java.util.Random;

public class ServerTool {
	
	public ServerTool(){
	}
	
	/**
	 * Reads b[0..3] little-endian, shifting b[3] in first, so {1,0,0,0} gives 1.
	 */
	public int bytes2int(byte[] b) {
		int mask = 0xff;   
		int temp = 0;   
		int res = 0;   
		for (int i = 0; i < 4; i++) {
			res <<= 8;   
			temp = b[3 - i] & mask;   
			res |= temp;   
		}
		return res;   
	}
	
	public short bytes2short(byte[] b) {
		short mask = 0xff;
		short temp = 0;
		short res = 0;
		for (int i = 0; i < 2; i++) {
			res <<= 8;
			temp = (short)(b[1 - i] & mask);
			res |= temp;
		}
		return res;
	}
	
	/**
	 * Big-endian, unlike bytes2int: 1 gives {0,0,0,1}.
	 */
	public byte[] int2bytes(int num) {
		byte[] b = new byte[4];

		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (num >>> (24 - i * 8));
		}

		return b;
	}
	
	public byte[] ChangeByteOrder(byte[] a) {
		int iLen = a.length;
		byte[] b = new byte[iLen];
		for(int i = 0; i < iLen; i ++)
		{
			b[iLen - i - 1] = a[i];
		}
		return b;
	}
	
	/**
	 * Splits num low byte first and rejoins it with bytes2int, which reads the same order, so
	 * 0x12345678 comes back as 0x12345678.
	 */
	public int ChangeIndex(int num)
	{
		byte[] test = new byte[4];
		test[0] = (byte) (num & 0xff);
		test[1] = (byte) ((num & 0xff00) >> 8);
		test[2] = (byte) ((num & 0xff0000) >> 16);
		test[3] = (byte) ((num & 0xff000000) >> 24);
		return bytes2int(test);
	}
	
	public int random() {
		Random r = new Random();
		return r.nextInt();
	}
	
	
	/**
	 * Reverses byte order, so 0x11223344 becomes 0x44332211; the top byte uses >>> so its sign bit
	 * is not copied down.
	 */
	public int ntohl(int in)
	{
		return ((in & 0x000000FF) << 24) |
			   ((in & 0x0000FF00) << 8) |
			   ((in & 0x00FF0000) >> 8) |
			   ((in & 0xFF000000) >>> 24);
	}
	
	/**
	 * Writes big-endian into b and then reverses it, so the result is little-endian with the low
	 * byte at index 0.
	 */
	public byte[] long2bytes(long num) {
		byte[] b = new byte[8];
		byte[] bReturn = new byte[8];

		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (num >>> (56 - i * 8));
		}

		
		bReturn[0] = b[7];
		bReturn[1] = b[6];
		bReturn[2] = b[5];
		bReturn[3] = b[4];
		bReturn[4] = b[3];
		bReturn[5] = b[2];
		bReturn[6] = b[1];
		bReturn[7] = b[0];
		return bReturn;
	}
	public byte[] ChangeByteOrder(byte[] b,int iLen) {
		byte[] bTest = new byte[iLen];
		for(int i = 0; i < iLen; i ++)
		{
			bTest[i] = b[iLen - i - 1];
		}
		return bTest;
	}
	public long byte2long(byte[] b) {
		long jj = 0;
		int n = 0;
		for (int i = 0; i < 8; i++) {   
		    // Adding 256 turns a negative byte into 0 to 255 before it is shifted into place, low
		    // byte first.
		    long k = b[i];   
		    if (k < 0)
		    	k += 256;   
		    k <<= n;   
		    jj += k;   
		    n += 8;   
		}
		return jj;
	}
	
	public long byte2longB(byte[] buf, int start, int len) {
		long ret = 0;

		if (len > 4)
			len = 4;

		// The 0x80 and 0x7f masks together take the whole byte. At most four bytes are read,
		// little-endian from start.
		ret |= (long) ((buf[start]&0x80));
		ret |= (long) ((buf[start]&0x7f));

		for (int i = 1; i < len; i++) {
			ret |= ((long) (buf[start + i]&0x80)) << (i * 8);
			ret |= ((long) (buf[start + i]&0x7f)) << (i * 8);
		}

		return ret;
	}
	
	public long byteFuckLong(byte[] b) {
		long lReturn = 0;
		long lmask = 1;
		for(int i = 0; i < 64; i ++)
		{
			// Only entries exactly equal to 1 set bit i, and b must hold at least 64 entries.
			if(b[i] == 1)
			{
				lReturn = lReturn + (lmask << i);
			}
		}
		return lReturn;
	}
	
	public String bytes2MACString(byte[] b) {
		String ret = "";
		for (int i = 0; i < 6; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			// The first pass is found by reference equality with the starting literal; later
			// passes add a hyphen, giving 00-1A-2B-3C-4D-5E.
			if(ret == ""){
				ret += hex.toUpperCase();
			}else{
				ret += "-" + hex.toUpperCase();
			}
		}
		return ret;
	}
	
	public byte[] short2bytes(short num) {
		byte[] b = new byte[2];
		int mask = 0xff;

		b[0] = (byte) (num & mask);
		b[1] = (byte) ((num >> 8) & mask);
		return b;
	}
	
	/**
	 * Keeps only the low 32 bits of num, in little-endian order.
	 */
	public byte[] unsingedInt2byte(long num) {
		byte[] b = new byte[4];
		
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (num >> (i * 8));
		}
		
		return b;
	}
	
	public static void le_short2byteArray(short n, byte b[], int offset) {
		b[offset] = (byte) n;
		b[offset + 1] = (byte) (n >> 8);
	}

	public static void le_unsignedshort2byteArray(int n, byte b[], int offset) {
		b[offset] = (byte) n;
		b[offset + 1] = (byte) (n >> 8);
	}
	
	public static void le_int2byteArray(int n, byte b[], int offset) {
		for (int i = 0; i < 4; i++) {
			b[offset + i] = (byte) (n >> (i * 8));
		}
	}

	public static void le_long2byteArray(long n, byte b[], int offset) {
		for (int i = 0; i < 8; i++)
			b[offset + i] = (byte) (n >> (i * 8));
	}
	
	public static int le_byteArray2int(byte[] b, int offset) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 4; i++) {
			res <<= 8;
			temp = b[offset + 3 - i] & mask;
			res |= temp;
		}
		return res;
	}


	public static long le_byteArray2long(byte[] b, int offset) {
		long n = 0;
		for (int i = 0; i < 8; i++) {
			n |= (long) (b[offset + i] & 0xff) << (i * 8);
		}
		return n;
	}
	
	public static short le_byteArray2short(byte b[], int offset) {
		return (short) (((short) (b[offset + 1] & 0xff)) << 8 | (b[offset] & 0xff));
	}
	
	/**
	 * Returns 0 to 65535 because the int result is never narrowed to short.
	 */
	public static int le_byteArray2unsignedshort(byte[] b, int offset) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 2; i++) {
			res <<= 8;
			temp = b[offset + 1 - i] & mask;
			res |= temp;
		}
		return res;
	}
	
	public static void le_byteArray2Array(byte[] chars, byte[] b, int offset) {
		// Copies from chars, starting at offset, into b from index 0, and stops at the end of
		// either array.
		for (int i = 0; i < (chars.length - offset) && b.length>i; i++) {
			b[i] = chars[i + offset];
		}
	}

	public static void le_byteArray2byteArray(byte[] chars, byte[] b, int offset) {
		// Copies chars into b starting at offset and drops bytes that would run past the end of b.
		for (int i = 0; i < chars.length && (i + offset) < b.length; i++) {
			b[i + offset] = chars[i];
		}
	}
}
