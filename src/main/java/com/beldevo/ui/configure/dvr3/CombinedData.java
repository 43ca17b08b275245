/*
 * Converts DVR configuration structures to and from flat byte buffers, one static method pair per
 * structure: each combined... method writes an object's fields into a caller-supplied array
 * starting at an offset, and each parse... method builds a fresh object from an array at an
 * offset. Multi-byte numbers go through the ServerTool le_ helpers, single bytes are stored
 * directly, and fixed-size text or blob fields are copied at the length of the object's own array.
 * Combined methods return the offset just past what they wrote, so calls can be chained into one
 * buffer. Parse methods return only the object, so callers must step the offset by the structure's
 * size themselves. Each pair must keep the same field order and widths, or data written by one
 * side is misread by the other.
 */
package com.beldevo.ui.configure.dvr3;

import com.beldevo.server.ServerTool;

public class CombinedData {
	/**
	 * Byte widths of the wire fields, matching the Java byte, short, int and long types; every
	 * method advances its offset by these after each field, so changing one shifts every later
	 * field.
	 */
	public static final int SIZEOFBYTE = 1;
	public static final int SIZEOFSHORT = 2;
	public static final int SIZEOFINT = 4;
	public static final int SIZEOFLONG = 8;
	
	/**
	 * Writes three ints in the order biSize, ItemNum, netcfgver, taking 12 bytes; for example,
	 * starting at offset 0 it returns 12, where the caller can start writing the first item
	 * header.
	 */
	public static int combinedNcfgBlockHead(NCFG_BLOCK_HEAD netcfgblockhead,byte[] ncfgblockheader,int offset){
		ServerTool.le_int2byteArray(netcfgblockhead.biSize,ncfgblockheader,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(netcfgblockhead.ItemNum,ncfgblockheader,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(netcfgblockhead.netcfgver,ncfgblockheader,offset);
		offset+=SIZEOFINT;
		return offset;
	}
	/**
	 * Reads the same three ints in the same order as combinedNcfgBlockHead; the local offset is
	 * advanced but discarded, so the caller must add 12 itself before reading what follows.
	 */
	public static NCFG_BLOCK_HEAD parseNcfgBlockHead(byte[] ncfgblockheader,int offset){
		NCFG_BLOCK_HEAD netcfgblockhead=new NCFG_BLOCK_HEAD();
		netcfgblockhead.biSize=ServerTool.le_byteArray2int(ncfgblockheader,offset);
		offset+=SIZEOFINT;
		netcfgblockhead.ItemNum=ServerTool.le_byteArray2int(ncfgblockheader,offset);
		offset+=SIZEOFINT;
		netcfgblockhead.netcfgver=ServerTool.le_byteArray2int(ncfgblockheader,offset);
		offset+=SIZEOFINT;
		return netcfgblockhead;
	}

	/**
	 * Writes four 2-byte fields, 8 bytes in all, and returns offset + 8; only len goes through the
	 * unsigned helper, the other three through the signed one.
	 */
	public static int combinedNcfgItemHead(NCFG_ITEM_HEAD netcfgitemhead,byte[] ncfgitemheader,int offset){
		ServerTool.le_short2byteArray(netcfgitemhead.itemID,ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_short2byteArray(netcfgitemhead.num,ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_unsignedshort2byteArray(netcfgitemhead.len,ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_short2byteArray(netcfgitemhead.subLen,ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		return offset;
	}
	
	/**
	 * Mirror of combinedNcfgItemHead; the caller must advance 8 bytes past the header, since only
	 * the object is returned.
	 */
	public static NCFG_ITEM_HEAD parseNcfgItemHead(byte[] ncfgitemheader,int offset){
		NCFG_ITEM_HEAD netcfgitemhead=new NCFG_ITEM_HEAD();
		netcfgitemhead.itemID=ServerTool.le_byteArray2short(ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		netcfgitemhead.num=ServerTool.le_byteArray2short(ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		// len is read through the unsigned helper, unlike the neighbouring fields, so it must be
		// paired with le_unsignedshort2byteArray on the writing side to round-trip.
		netcfgitemhead.len=ServerTool.le_byteArray2unsignedshort(ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		netcfgitemhead.subLen=ServerTool.le_byteArray2short(ncfgitemheader,offset);
		offset+=SIZEOFSHORT;
		return netcfgitemhead;
	}
	
	/**
	 * Lays out four single bytes followed by two ints, 12 bytes in all; starting at offset 20 it
	 * returns 32.
	 */
	public static int combinedEncodeInfo(ENCODE_INFO data,byte[] btdata,int offset){
		// Byte fields are stored as raw Java bytes with no conversion, so a value above 127
		// occupies the same bit pattern but reads back negative unless the reader masks it.
		btdata[offset]=data.resolution;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.rate;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.encodeType;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.quality;
		offset+=SIZEOFBYTE;
		ServerTool.le_int2byteArray(data.lBitStream,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.hBitStream,btdata,offset);
		offset+=SIZEOFINT;
		
		return offset;
	}
	
	/**
	 * Reads the 12-byte layout written by combinedEncodeInfo, in the same order; the four leading
	 * bytes come back as signed Java bytes.
	 */
	public static ENCODE_INFO parseEncodeInfo(byte[] btdata,int offset){
		ENCODE_INFO data=new ENCODE_INFO();
		data.resolution=btdata[offset];
		offset+=SIZEOFBYTE;
		data.rate=btdata[offset];
		offset+=SIZEOFBYTE;
		data.encodeType=btdata[offset];
		offset+=SIZEOFBYTE;
		data.quality=btdata[offset];
		offset+=SIZEOFBYTE;
		data.lBitStream=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.hBitStream=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		
		return data;
	}
	
	/**NCFG专用，其中的resolution为int*/
	public static ENCODE_INFO_EX parseEncodeInfoEx(byte[] btdata,int offset){
		// Differs from parseEncodeInfo in its first two fields: resolution takes 4 bytes and rate
		// 2, so the record is 4+2+1+1+4+4 = 16 bytes instead of 12, and the two readers cannot be
		// swapped on the same data.
		ENCODE_INFO_EX data=new ENCODE_INFO_EX();
		data.resolution=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.rate=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		data.encodeType=btdata[offset];
		offset+=SIZEOFBYTE;
		data.quality=btdata[offset];
		offset+=SIZEOFBYTE;
		data.lBitStream=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.hBitStream=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		
		return data;
	}
	
	/**
	 * Reads two consecutive ints, supVS then dfVS, so the record spans 8 bytes.
	 */
	public static CHANNEL_RECP parseChannel_Recp(byte[] btdata,int offset){
		CHANNEL_RECP data=new CHANNEL_RECP();
		data.supVS=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.dfVS=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		return data;
	}
	
	/**
	 * Reads one resolution int followed by a fixed run of 20 ints, 4 + 20*4 = 84 bytes in all.
	 */
	public static VS_SUPBRR parseVs_Supbrr(byte[] btdata,int offset){
		VS_SUPBRR data=new VS_SUPBRR();
		data.resolution=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;	
		// The count of 20 is fixed here, not taken from the array, so data.vsforbrr must hold at
		// least 20 entries or the store throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<20;i++){
			data.vsforbrr[i]=ServerTool.le_byteArray2int(btdata, offset);
			offset+=SIZEOFINT;
		}
		return data;
	}

	/**
	 * The record has no length prefix; its size is exactly recvname.length, so the array must
	 * already have the fixed length the reader expects.
	 */
	public static int combinedMailRecvInfo(MAIL_RECV_INFO data,byte[] btdata,int offset){
		ServerTool.le_byteArray2byteArray(data.recvname,btdata, offset);
		offset+=data.recvname.length;
		return offset;
	}
	
	/**
	 * The bytes read are decided by the length of recvname in a freshly constructed object, so
	 * that default length is what defines the wire size.
	 */
	public static MAIL_RECV_INFO parseMailRecvInfo(byte[] btdata,int offset){
		MAIL_RECV_INFO data=new MAIL_RECV_INFO();
		ServerTool.le_byteArray2Array(btdata,data.recvname,offset);
		offset+=data.recvname.length;
		return data;
	}
	
	/**
	 * Writes bSSL and port as ints, then the server, name and passwd arrays back to back with no
	 * separators, so the record is 8 + server.length + name.length + passwd.length bytes.
	 */
	public static int combinedMailSendInfo(MAIL_SEND_INFO data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.bSSL,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.port, btdata, offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2byteArray(data.server,btdata,offset);
		offset+=data.server.length;
		ServerTool.le_byteArray2byteArray(data.name,btdata,offset);
		offset+=data.name.length;
		ServerTool.le_byteArray2byteArray(data.passwd,btdata,offset);
		offset+=data.passwd.length;
		return offset;
	}
	
	/**
	 * Each text field is filled from the buffer at the length of the new object's array, so the
	 * lengths set when MAIL_SEND_INFO is created must equal those used when writing.
	 */
	public static MAIL_SEND_INFO parseMailSendInfo(byte[] btdata,int offset){
		MAIL_SEND_INFO data=new MAIL_SEND_INFO();
		data.bSSL=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		data.port=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2Array(btdata,data.server,offset);
		offset+=data.server.length;
		ServerTool.le_byteArray2Array(btdata,data.name,offset);
		offset+=data.name.length;
		ServerTool.le_byteArray2Array(btdata,data.passwd,offset);
		offset+=data.passwd.length;
		return data;
	}
	
	/**
	 * Writes only the name array, so the record size is name.length and the returned offset is
	 * offset + name.length.
	 */
	public static int combinedNcfgInfoShortName(NCFG_INFO_SHORT_NAME data,byte[] btdata,int offset){
		ServerTool.le_byteArray2byteArray(data.name,btdata, offset);
		offset+=data.name.length;
		return offset;
	}
	
	/**
	 * Reads exactly as many bytes as the new object's name array holds.
	 */
	public static NCFG_INFO_SHORT_NAME parseNcfgInfoShortName(byte[] btdata,int offset){
		NCFG_INFO_SHORT_NAME data=new NCFG_INFO_SHORT_NAME();
		ServerTool.le_byteArray2Array(btdata,data.name,offset);
		offset+=data.name.length;
		return data;
	}
	
	/**
	 * Eight ints in a fixed order, 32 bytes in all; starting at offset 0 it returns 32.
	 */
	public static int combinedDataNcfgInfoSupportFrameRate(NCFG_INFO_SUPPORT_FRAME_RATE data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.dwResolution,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.totalRatePalOnCif, btdata, offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.chnnRatePalOnCif,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.totalRateNtscOnCif,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.chnnRateNtscOnCif, btdata, offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.defaResolution,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.defauChnnRateNumPal,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.defauChnnRateNumNtsc,btdata,offset);
		offset+=SIZEOFINT;
		return offset;
	}
	
	/**
	 * Reads the eight ints in the same order as combinedDataNcfgInfoSupportFrameRate; swapping any
	 * two lines here would silently mix up PAL and NTSC values.
	 */
	public static NCFG_INFO_SUPPORT_FRAME_RATE parseNcfgInfoSupportFrameRate(byte[] btdata,int offset){
		NCFG_INFO_SUPPORT_FRAME_RATE data=new NCFG_INFO_SUPPORT_FRAME_RATE();
		data.dwResolution=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.totalRatePalOnCif=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		data.chnnRatePalOnCif=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.totalRateNtscOnCif=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.chnnRateNtscOnCif=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		data.defaResolution=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.defauChnnRateNumPal=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.defauChnnRateNumNtsc=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
	
		return data;
	}
	
	/**
	 * Layout is three ints (12 bytes), six longs (48 bytes), then the name, password and MAC
	 * arrays, so the record is 60 bytes plus the three array lengths.
	 */
	public static int combinedDataNcfgInfoUser(NCFG_INFO_USER data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.bindMac,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.authority,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.group, btdata, offset);
		offset+=SIZEOFINT;
		// The per-channel authority fields are written as full 8-byte longs.
		ServerTool.le_long2byteArray(data.authLiveCH,btdata,offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.authRecordCH, btdata, offset);		
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.authPlaybackCH, btdata, offset);		
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.authBackupCH, btdata, offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.authPTZCtrlCH, btdata, offset);	
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.authRemoteViewCH, btdata, offset);		
		offset+=SIZEOFLONG;
		// The text arrays follow the numeric block directly, so their lengths decide where the
		// next record begins in the buffer.
		ServerTool.le_byteArray2byteArray(data.name,btdata, offset);
		offset+=data.name.length;
		ServerTool.le_byteArray2byteArray(data.password,btdata, offset);
		offset+=data.password.length;
		ServerTool.le_byteArray2byteArray(data.MAC, btdata, offset);
		offset+=data.MAC.length;
		return offset;
	}
	
	/**
	 * Mirror of combinedDataNcfgInfoUser; the arrays are filled at the lengths given by a new
	 * NCFG_INFO_USER, which must match what the writer used.
	 */
	public static NCFG_INFO_USER parseNcfgInfoUser(byte[] btdata,int offset){
		NCFG_INFO_USER data=new NCFG_INFO_USER();
		data.bindMac=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		data.authority=ServerTool.le_byteArray2int(btdata, offset);
		offset+=SIZEOFINT;
		data.group=ServerTool.le_byteArray2int(btdata,offset);		
		offset+=SIZEOFINT;
		data.authLiveCH=ServerTool.le_byteArray2long(btdata, offset);
		offset+=SIZEOFLONG;
		data.authRecordCH=ServerTool.le_byteArray2long(btdata, offset);		
		offset+=SIZEOFLONG;
		data.authPlaybackCH=ServerTool.le_byteArray2long(btdata, offset);		
		offset+=SIZEOFLONG;
		data.authBackupCH=ServerTool.le_byteArray2long(btdata, offset);	
		offset+=SIZEOFLONG;
		data.authPTZCtrlCH=ServerTool.le_byteArray2long(btdata,offset);		
		offset+=SIZEOFLONG;
		data.authRemoteViewCH=ServerTool.le_byteArray2long(btdata,offset);		
		offset+=SIZEOFLONG;
		ServerTool.le_byteArray2Array(btdata,data.name,offset);
		offset+=data.name.length;
		ServerTool.le_byteArray2Array(btdata,data.password,offset);
		offset+=data.password.length;
		ServerTool.le_byteArray2Array(btdata,data.MAC,offset);
		offset+=data.MAC.length;
		return data;
	}
	
	/**
	 * Two shorts then an int, 8 bytes; starting at offset 8 it returns 16.
	 */
	public static int combinedOsdInfo(OSD_INFO data,byte[] btdata,int offset){
		ServerTool.le_short2byteArray(data.x,btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_short2byteArray(data.y,btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_int2byteArray(data.bEnable,btdata,offset);
		offset+=SIZEOFINT;
		return offset;
	}
	
	/**
	 * Reads the 8-byte layout of combinedOsdInfo: x, y, then bEnable.
	 */
	public static OSD_INFO parseOsdInfo(byte[] btdata,int offset){
		OSD_INFO data=new OSD_INFO();
		data.x=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		data.y=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		data.bEnable=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		return data;
	}
	
	/**
	 * Two shorts followed by the name array, so the record is 4 + name.length bytes.
	 */
	public static int combinedDataPtzPreset(PTZ_PRESET data,byte[] btdata,int offset){
		ServerTool.le_short2byteArray(data.index,btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_short2byteArray(data.enable,btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_byteArray2byteArray(data.name,btdata, offset);
		offset+=data.name.length;
		return offset;
	}
	
	/**
	 * Reads index and enable, then fills name at the length of the new object's array.
	 */
	public static PTZ_PRESET parsePtzPreset(byte[] btdata,int offset){
		PTZ_PRESET data=new PTZ_PRESET();
		data.index=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		data.enable=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_byteArray2Array(btdata,data.name,offset);
		offset+=data.name.length;
		return data;
	}
	
	/**
	 * The name array sits between two ints and another int, so the record is 4 + 4 + name.length +
	 * 4 bytes and the offset field lands after the name.
	 */
	public static int combinedDataNcfgInfoCruiseHead(NCFG_INFO_CRUISE_HEAD data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.index,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.cruisepointnum,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2byteArray(data.name,btdata, offset);
		offset+=data.name.length;
		// The struct's own offset field is written at the running buffer offset; the two are
		// distinct values that happen to share a name.
		ServerTool.le_int2byteArray(data.offset,btdata,offset);
		offset+=SIZEOFINT;
		return offset;
	}
	
	/**
	 * Reads in the same order as the writer; data.offset is loaded from the buffer, while the
	 * parameter offset only tracks the read position.
	 */
	public static NCFG_INFO_CRUISE_HEAD parseNcfgInfoCruiseHead(byte[] btdata,int offset){
		NCFG_INFO_CRUISE_HEAD data=new NCFG_INFO_CRUISE_HEAD();
		data.index=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.cruisepointnum=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2Array(btdata,data.name,offset);
		offset+=data.name.length;
		data.offset=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		return data;
	}
	
	/**
	 * Two raw bytes then a short, 4 bytes in all; returns offset + 4.
	 */
	public static int combinedDataPtzCurisePoint(PTZ_CURISE_POINT data,byte[] btdata,int offset){
		btdata[offset]=data.preset;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.dwellSpeed;
		offset+=SIZEOFBYTE;
		ServerTool.le_short2byteArray(data.dwellTime, btdata, offset);
		offset+=SIZEOFSHORT;
		return offset;
	}
	
	/**
	 * preset and dwellSpeed come back as signed bytes, so preset numbers above 127 would appear
	 * negative without masking.
	 */
	public static PTZ_CURISE_POINT parsePtzCurisePoint(byte[] btdata,int offset){
		PTZ_CURISE_POINT data=new PTZ_CURISE_POINT();
		data.preset=btdata[offset];
		offset+=SIZEOFBYTE;
		data.dwellSpeed=btdata[offset];
		offset+=SIZEOFBYTE;
		data.dwellTime=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		return data;
	}
	
	/**
	 * Four raw bytes, 4 bytes in all, in the order baudRate, protocol, devAddr, bEnable.
	 */
	public static int combinedDataPtzSerialInfo(PTZ_SERIAL_INFO data,byte[] btdata,int offset){
		btdata[offset]=data.baudRate;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.protocol;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.devAddr;
		offset+=SIZEOFBYTE;
		btdata[offset]=data.bEnable;
		offset+=SIZEOFBYTE;
		return offset;
	}
	
	/**
	 * Mirror of combinedDataPtzSerialInfo, reading the four bytes in the same order.
	 */
	public static PTZ_SERIAL_INFO parsePtzSerialInfo(byte[] btdata,int offset){
		PTZ_SERIAL_INFO data=new PTZ_SERIAL_INFO();
		data.baudRate=btdata[offset];
		offset+=SIZEOFBYTE;
		data.protocol=btdata[offset];
		offset+=SIZEOFBYTE;
		data.devAddr=btdata[offset];
		offset+=SIZEOFBYTE;
		data.bEnable=btdata[offset];
		offset+=SIZEOFBYTE;
		return data;
	}
	
	
	/**
	 * Two ints then the szProtocolName array, so the record is 8 + szProtocolName.length bytes.
	 */
	public static int combinedDataPtzProtocolInfo(PTZ_PROTOCOL_INFO data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.ucprotocolID,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_int2byteArray(data.supportproperty,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2byteArray(data.szProtocolName,btdata, offset);
		offset+=data.szProtocolName.length;
		return offset;
	}
	
	/**
	 * The protocol name is read at the length of the new object's szProtocolName array.
	 */
	public static PTZ_PROTOCOL_INFO parsePtzProtocolInfo(byte[] btdata,int offset){
		PTZ_PROTOCOL_INFO data=new PTZ_PROTOCOL_INFO();
		data.ucprotocolID=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.supportproperty=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_byteArray2Array(btdata, data.szProtocolName, offset);
		offset+=data.szProtocolName.length;
		return data;
	}
	
	/**
	 * Grid width and height as shorts, then pData copied raw; the record is 4 + pData.length
	 * bytes.
	 */
	public static int combinedDataMotionAreaInfo(MOTION_AREA_INFO data,byte[] btdata,int offset)
	{
		ServerTool.le_short2byteArray(data.gridWidth,btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_short2byteArray(data.gridHeight,btdata,offset);
		offset+=SIZEOFSHORT;
		// pData's length, not gridWidth or gridHeight, decides how many bytes are written.
		ServerTool.le_byteArray2byteArray(data.pData,btdata, offset);
		offset+=data.pData.length;
		return offset;
	}
	
	/**
	 * pData is filled at the length of the new object's array, again independent of the grid
	 * dimensions just read.
	 */
	public static MOTION_AREA_INFO parseMotionAreaInfo(byte[] btdata,int offset)
	{
		MOTION_AREA_INFO data=new MOTION_AREA_INFO();
		data.gridWidth=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		data.gridHeight=ServerTool.le_byteArray2short(btdata,offset);
		offset+=SIZEOFSHORT;
		ServerTool.le_byteArray2Array(btdata, data.pData, offset);
		offset+=data.pData.length;
		return data;
	}
		
	/**
	 * Writes sensitivity then delegates to combinedDataMotionAreaInfo, chaining its returned
	 * offset so the nested record follows directly.
	 */
	public static int combinedDataMotionDetectInfo(MOTION_DETECT_INFO data,byte[] btdata,int offset)
	{
		ServerTool.le_int2byteArray(data.sensitivity,btdata,offset);
		offset+=SIZEOFINT;
		offset=combinedDataMotionAreaInfo(data.areaInfo,btdata, offset);
		return offset;
	}
	
	/**
	 * Reads sensitivity, then the nested area record starting 4 bytes later.
	 */
	public static MOTION_DETECT_INFO parseMotionDetectInfo(byte[] btdata,int offset)
	{
		MOTION_DETECT_INFO data=new MOTION_DETECT_INFO();
		data.sensitivity=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.areaInfo=parseMotionAreaInfo(btdata,offset);
		// Advances by MOTION_AREA_INFO.GetSize() rather than the bytes the nested parse actually
		// used, so GetSize() must equal 4 plus the pData length of a new object; the offset is
		// discarded here anyway.
		offset+=MOTION_AREA_INFO.GetSize();
		return data;
	}
	
	/**
	 * Eight single bytes, 8 bytes in all; the order differs by group, with the track flag coming
	 * before the track target.
	 */
	public static int combinedDataToPtz(TO_PTZ data,byte[] btdata,int offset){
		btdata[offset]=data.ucToPreset;
		offset++;
		btdata[offset]=data.ucBackPreset;
		offset++;		
		btdata[offset]=data.cIsEnablePreset;
		offset++;
		btdata[offset]=data.cIsEnableBack;
		offset++;
		btdata[offset]=data.ucToCruise;
		offset++;
		btdata[offset]=data.cIsEnableCruise;
		offset++;
		// cIsEnableTrack precedes ucToTrack, while the cruise target precedes its flag, so both
		// sides must keep this exact order.
		btdata[offset]=data.cIsEnableTrack;
		offset++;
		btdata[offset]=data.ucToTrack;
		offset++;
		
		return offset;
	}
	
	/**
	 * Reads the same eight bytes in the order combinedDataToPtz writes them.
	 */
	public static TO_PTZ parseToPtz(byte[] btdata,int offset){
		TO_PTZ data=new TO_PTZ();
		data.ucToPreset=btdata[offset];
		offset++;
		data.ucBackPreset=btdata[offset];
		offset++;		
		data.cIsEnablePreset=btdata[offset];
		offset++;
		data.cIsEnableBack=btdata[offset];
		offset++;
		data.ucToCruise=btdata[offset];
		offset++;
		data.cIsEnableCruise=btdata[offset];
		offset++;
		data.cIsEnableTrack=btdata[offset];
		offset++;
		data.ucToTrack=btdata[offset];
		offset++;
		
		return data;
	}
	
	/**
	 * Writes each day in turn by chaining combinedDatadateSchedule's returned offset, so the
	 * record is week.length times the day size.
	 */
	public static int combinedDataWeekSchedule(WEEK_SCHEDULE data, byte[] btdata,int offset){
		
		for(int i=0;i<data.week.length;i++){
			// Each call starts where the previous day ended; an empty week array writes nothing
			// and returns offset unchanged.
			offset=combinedDatadateSchedule(data.week[i],btdata,offset);
		}
		return offset;
	}
	
	public static WEEK_SCHEDULE parseWeekSchedule(byte[] btdata,int offset){
		WEEK_SCHEDULE data=new WEEK_SCHEDULE();
		
		// Days are read at fixed steps of DATE_SCHEDULE.GetSize(), which must equal 8 times the
		// hour array length for each day to line up with what the writer produced.
		for(int i=0;i<data.week.length;i++){
			data.week[i]=parseDateSchedule(btdata,offset);
			offset+=DATE_SCHEDULE.GetSize();
		}
		return data;
	}
	
	/**
	 * Writes each entry of hour as an 8-byte long; with n entries a day takes 8n bytes.
	 */
	public static int combinedDatadateSchedule(DATE_SCHEDULE data,byte[] btdata,int offset){
		for(int i=0;i<data.hour.length;i++){
			ServerTool.le_long2byteArray(data.hour[i],btdata,offset);
			offset+=SIZEOFLONG;
		}
		return offset;
	}
	
	/**
	 * Reads as many longs as the new object's hour array holds, at 8 bytes each.
	 */
	public static DATE_SCHEDULE parseDateSchedule(byte[] btdata,int offset){
		DATE_SCHEDULE data=new DATE_SCHEDULE();
		for(int i=0;i<data.hour.length;i++){
			data.hour[i]=ServerTool.le_byteArray2long(btdata, offset);
			offset+=SIZEOFLONG;
		}
		return data;
	}
	
	/**
	 * One int then six longs, 4 + 48 = 52 bytes; starting at offset 0 it returns 52.
	 */
	public static int combinedDataNcfgInfoEncodeSpecFrameRate(NCFG_INFO_ENCODE_SPEC_FRAME_RATE data,byte[] btdata,int offset){
		ServerTool.le_int2byteArray(data.bSupport,btdata,offset);
		offset+=SIZEOFINT;
		ServerTool.le_long2byteArray(data.videoSizeCIFChnnBits,btdata,offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.videoSizeD1ChnnBits,btdata,offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.res1,btdata,offset);
		offset+=SIZEOFLONG;	
		ServerTool.le_long2byteArray(data.res2,btdata,offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.res3,btdata,offset);
		offset+=SIZEOFLONG;
		ServerTool.le_long2byteArray(data.res4,btdata,offset);
		offset+=SIZEOFLONG;
	
		return offset;
	}
	
	/**
	 * Reads the 52-byte layout in the writer's order; the four res fields are read and kept, so
	 * the data round-trips through a parse and combine.
	 */
	public static NCFG_INFO_ENCODE_SPEC_FRAME_RATE parseNcfgInfoEncodeSpecFrameRate(byte[] btdata,int offset){
		NCFG_INFO_ENCODE_SPEC_FRAME_RATE data=new NCFG_INFO_ENCODE_SPEC_FRAME_RATE();
		data.bSupport=ServerTool.le_byteArray2int(btdata,offset);
		offset+=SIZEOFINT;
		data.videoSizeCIFChnnBits=ServerTool.le_byteArray2long(btdata,offset);
		offset+=SIZEOFLONG;
		data.videoSizeD1ChnnBits=ServerTool.le_byteArray2long(btdata, offset);
		offset+=SIZEOFLONG;
		data.res1=ServerTool.le_byteArray2long(btdata,offset);
		offset+=SIZEOFLONG;
		data.res2=ServerTool.le_byteArray2long(btdata,offset);
		offset+=SIZEOFLONG;
		data.res3=ServerTool.le_byteArray2long(btdata,offset);
		offset+=SIZEOFLONG;
		data.res4=ServerTool.le_byteArray2long(btdata,offset);
		offset+=SIZEOFLONG;
		return data;
	}
	
}
