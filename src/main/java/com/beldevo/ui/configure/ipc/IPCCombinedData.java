/*
 * Serializes configuration structures field by field into a caller-supplied byte array and parses
 * a few of them back. Each combined method takes an object, the destination array and a start
 * offset, writes the fields in declaration order and returns the offset just past the last byte
 * written, so calls can be chained by feeding each result into the next call. Multi-byte numbers
 * go through ServerTool's le_ helpers, while single bytes are stored directly by index. The parse
 * methods read the same layouts but return the filled object rather than a new offset, so callers
 * advance by the record's known size themselves.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;
import com.beldevo.server.newipc.NCFG_ITEM_HEAD;

public class IPCCombinedData {
    /**
     * Byte widths used to step the write cursor, one per Java primitive width.
     */
    public  final static int SIZEOFBYTE = 1;
    public  final static int SIZEOFSHORT= 2;
    public  final static int SIZEOFINT = 4;
    public  final static int SIZEOFLONG = 8;
    
    /**
     * Writes biSize, ItemNum and netcfgver as three 4-byte ints, so the result is offset + 12,
     * matching NCFG_BLOCK_HEAD.GetSize(); for example, offset 0 returns 12.
     */
    public static int combinedNcfgBlockHead(NCFG_BLOCK_HEAD info,byte[] destData,int offset)
    {
        int nPos = offset;    
        ServerTool.le_int2byteArray(info.biSize,destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.ItemNum, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.netcfgver, destData, nPos);
        
        nPos += SIZEOFINT;
        
        return nPos;
    }
    
    /**
     * Reads the same 12-byte layout that combinedNcfgBlockHead writes. The final cursor is not
     * returned, so the caller must skip NCFG_BLOCK_HEAD.GetSize() bytes to reach the data that
     * follows.
     */
    public static NCFG_BLOCK_HEAD parseNcfgBlockHead(byte[] data,int offset)
    {
        int nPos = offset;
        NCFG_BLOCK_HEAD info = new NCFG_BLOCK_HEAD();
        info.biSize = ServerTool.le_byteArray2int(data,nPos);
        
        nPos += SIZEOFINT;
        info.ItemNum = ServerTool.le_byteArray2int(data,nPos);
        
        nPos += SIZEOFINT;
        info.netcfgver = ServerTool.le_byteArray2int(data,nPos);
        
        nPos += SIZEOFINT;
        
        return info;
    }

    /**
     * Writes four 2-byte fields, itemID, num, len and subLen, for an 8-byte item head; offset 12,
     * just after a block head, returns 20.
     */
    public static int combinedNcfgItemHead(NCFG_ITEM_HEAD info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_short2byteArray(info.itemID, destData, nPos);
        
        nPos += SIZEOFSHORT;
        ServerTool.le_short2byteArray(info.num, destData, nPos);
        
        nPos += SIZEOFSHORT;
        ServerTool.le_short2byteArray(info.len, destData, nPos);
        
        nPos += SIZEOFSHORT;
        ServerTool.le_short2byteArray(info.subLen, destData, nPos);
        
        nPos += SIZEOFSHORT;

        return nPos;
    }
    
    
    /**
     * Reads the four shorts back in the order combinedNcfgItemHead writes them; callers advance by
     * 8 bytes themselves.
     */
    public static NCFG_ITEM_HEAD parseNcfgItemHead(byte[] data,int offset)
    {
        int nPos = offset;
        NCFG_ITEM_HEAD info = new NCFG_ITEM_HEAD();
        info.itemID = ServerTool.le_byteArray2short(data,nPos);
        
        nPos += SIZEOFSHORT;
        info.num = ServerTool.le_byteArray2short(data,nPos);
        
        nPos += SIZEOFSHORT;
        info.len = ServerTool.le_byteArray2short(data,nPos);
        
        nPos += SIZEOFSHORT;
        info.subLen = ServerTool.le_byteArray2short(data,nPos);
        
        nPos += SIZEOFSHORT;
        
        return info;
    }
    
    /**
     * Four single bytes followed by two 4-byte ints give a 12-byte record. The order matters
     * because parseEncodeInfo reads the fields in exactly this sequence.
     */
    public static int combinedEncodeInfo(ENCODE_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = info.resolution;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = info.rate;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = info.encodeType;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = info.quality;
        
        nPos += SIZEOFBYTE;
        ServerTool.le_int2byteArray(info.lBitStream, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.hBitStream, destData, nPos);
        
        nPos += SIZEOFINT;
        
        return nPos;
    }
    
    
    /**
     * Reads the 12-byte layout written by combinedEncodeInfo; the first four fields are copied as
     * raw bytes, with no widening or masking.
     */
    public static ENCODE_INFO parseEncodeInfo(byte[] data,int offset)
    {
        int nPos = offset;
        ENCODE_INFO info = new ENCODE_INFO();
        info.resolution = data[nPos];
        
        nPos += SIZEOFBYTE;
        info.rate = data[nPos];
        
        nPos += SIZEOFBYTE;
        info.encodeType = data[nPos];
        
        nPos += SIZEOFBYTE;
        info.quality = data[nPos];
        
        nPos += SIZEOFBYTE;
        info.lBitStream = ServerTool.le_byteArray2int(data, nPos);
        
        nPos += SIZEOFINT;
        info.hBitStream = ServerTool.le_byteArray2int(data, nPos);
        
        nPos += SIZEOFINT;
        
        return info;
    }

    /**
     * The cursor advances by the full length of recvname, 68 bytes as allocated in MAIL_RECV_INFO,
     * whatever the name holds, so the record is fixed-width.
     */
    public static int combinedMailRecvInfo(MAIL_RECV_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_byteArray2byteArray(info.recvname, destData, nPos);
        
        nPos += info.recvname.length;
        
        return nPos;
    }
    
    /**
     * Reads into the preallocated recvname array starting at offset; the record is treated as
     * recvname.length bytes wide.
     */
    public static MAIL_RECV_INFO parseMailRecvInfo(byte[] data,int offset)
    {
        int nPos = offset;
        MAIL_RECV_INFO info = new MAIL_RECV_INFO();
        ServerTool.le_byteArray2Array(data,info.recvname, nPos);
        
        nPos += info.recvname.length;
        
        return info;
    }

    /**
     * The layout is bSSL and port as 4-byte ints, then the server, name and passwd buffers at
     * their array lengths: 4 + 4 + 68 + 68 + 36 = 180 bytes, which equals
     * MAIL_SEND_INFO.GetSize().
     */
    public static int combinedMailSendInfo(MAIL_SEND_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.bSSL, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.port, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_byteArray2byteArray(info.server, destData, nPos);
        
        nPos += info.server.length;
        ServerTool.le_byteArray2byteArray(info.name, destData, nPos);
        
        nPos += info.name.length;
        ServerTool.le_byteArray2byteArray(info.passwd, destData, nPos);
        
        nPos += info.passwd.length;

        return nPos;
    }
    
    
    /**
     * Reads the same 180-byte layout. Each buffer's position depends on the lengths of the buffers
     * before it, so the array sizes in MAIL_SEND_INFO decide where every later field is read.
     */
    public static MAIL_SEND_INFO parseMailSendInfo(byte[] data,int offset)
    {
        int nPos = offset;
        MAIL_SEND_INFO info = new MAIL_SEND_INFO();
        info.bSSL = ServerTool.le_byteArray2int(data,nPos);
        
        nPos += SIZEOFINT;
        info.port = ServerTool.le_byteArray2int(data,nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_byteArray2Array(data,info.server, nPos);
        
        nPos += info.server.length;
        ServerTool.le_byteArray2Array(data,info.name, nPos);
        
        nPos += info.name.length;
        ServerTool.le_byteArray2Array(data,info.passwd, nPos);
        
        nPos += info.passwd.length;
        
        return info;
    }
    

    /**
     * Fixed-width name field: the cursor moves by name.length whether or not the name fills the
     * buffer.
     */
    public static int combinedNcfgInfoShortName(NCFG_INFO_SHORT_NAME info,byte[] destData,int offset)
    {
        int nPos = offset;

        ServerTool.le_byteArray2byteArray(info.name,destData, nPos);
        
        nPos += info.name.length;
        
        return nPos;
    }
    
    
    /**
     * Uses the same fixed-width scheme as the short-name variant; only the type whose name buffer
     * is copied differs.
     */
    public static int combinedNcfgInfoLongName(NCFG_INFO_LONG_NAME info,byte[] destData,int offset)
    {
        int nPos = offset;

        ServerTool.le_byteArray2byteArray(info.name,destData, nPos);
        
        nPos += info.name.length;

        return nPos;
    }

    /**
     * Six date and time fields plus two padding bytes make an 8-byte record. Each value is
     * narrowed with a byte cast that keeps only its low 8 bits; for example, 300 becomes 44.
     */
    public static int combinedNcfgDaylightInfoModeByWeek(NCFG_DAYLIGHT_INFO_MODE_BY_WEEK info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = (byte)info.ucMonth;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucWeekOfMonth;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucDayOfWeek;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucHour;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucMinute;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucSecond;
        
        nPos += SIZEOFBYTE;
        for (int i = 0; i < 2; i++)
        {
            destData[nPos] = (byte)info.ucNoused[i];
            nPos += SIZEOFBYTE;
        }
        return nPos;
    }
    
    
    /**
     * Five fields plus three padding bytes also make 8 bytes, so both daylight rule formats occupy
     * the same space.
     */
    public static int combinedNcfgDaylightInfoModeByDay(NCFG_DAYLIGHT_INFO_MODE_BY_DAY info,byte[] destData,int offset)
    {
        int nPos = offset;

        destData[nPos] = (byte)info.ucMonth;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucDayOfMonth;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucHour;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucMinute;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucSecond;
        
        nPos += SIZEOFBYTE;
        for (int i = 0; i < 3; i++)
        {
            destData[nPos] = (byte)info.ucNoused[i];
            nPos += SIZEOFBYTE;
        }

        return nPos;
    }
    

    /**
     * Writes the enable flag, the mode byte and a 2-byte nDisSecond, then the start and end rules
     * in the format chosen by ucDayLightMode.
     */
    public static int combinedNcfgInfoDaylight(NCFG_DAYLIGHT_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = (byte)info.ucEnableDaylight;

        nPos += SIZEOFBYTE;
        destData[nPos] = (byte)info.ucDayLightMode;
        
        nPos += SIZEOFBYTE;
        ServerTool.le_short2byteArray(info.nDisSecond, destData, nPos);

        nPos += SIZEOFSHORT;
        // Mode 0x00 selects the by-week rules, and any other mode value takes the by-day branch.
        // Both rule records are 8 bytes, so the whole structure is 4 + 8 + 8 = 20 bytes in either
        // mode; for example, offset 0 returns 20.
        if(info.ucDayLightMode == 0x00)
        {
            nPos = combinedNcfgDaylightInfoModeByWeek(info.daylightModeInfoStart.daylightModeByWeek,destData,nPos);
            nPos = combinedNcfgDaylightInfoModeByWeek(info.daylightModeInfoEnd.daylightModeByWeek,destData,nPos);
        }
        else
        {
            nPos = combinedNcfgDaylightInfoModeByDay(info.daylightModeInfoStart.daylightModeByDay,destData,nPos);
            nPos = combinedNcfgDaylightInfoModeByDay(info.daylightModeInfoEnd.daylightModeByDay,destData,nPos);
        }
        
        return nPos;
    }
    
    /**
     * Three 4-byte ints, postype and the custom X and Y coordinates, give a 12-byte record.
     */
    public static int combinedNcfgInfoTimeStampPos(NCFG_INFO_TIME_POS info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.postype, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.customdefine_X, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_int2byteArray(info.customdefine_Y, destData, nPos);
        
        nPos += SIZEOFINT;
        
        return nPos;
    }
    
    /**
     * Reads the name buffer at offset. The result carries no new offset, so callers step by the
     * name buffer's length.
     */
    public static NCFG_INFO_SHORT_NAME parseNcfgInfoShortName(byte[] data,int offset)
    {
        int nPos = offset;
        NCFG_INFO_SHORT_NAME info = new NCFG_INFO_SHORT_NAME();
        ServerTool.le_byteArray2Array(data,info.name, nPos);
        
        nPos += info.name.length;
        return info;
    }
    
    
    /**
     * The total record is 12 bytes: a 4-byte mode slot, then red and blue as ints.
     */
    public static int combinedNcfgInfoWhiteBalance(NCFG_WHITE_BALANCE info,byte[] destData,int offset)
    {
        int nPos = offset;
        // Only the first byte of the mode slot is written. The other three bytes keep whatever
        // destData already held there, so a layout that expects zero padding needs a zeroed
        // buffer.
        destData[nPos] = info.ucMode;
        
        // ucMode occupies a full 4-byte slot
        nPos += IPCCombinedData.SIZEOFINT;
        ServerTool.le_int2byteArray(info.red, destData, nPos);
        
        nPos += IPCCombinedData.SIZEOFINT;
        ServerTool.le_int2byteArray(info.blue, destData, nPos);

        nPos += IPCCombinedData.SIZEOFINT;
        
        return nPos;
    }
    
    /**
     * Mode, value and two unused bytes form a 4-byte record; the cast keeps only the low 8 bits of
     * value.
     */
    public static int combinedNcfgInfoWideDynamic(NCFG_DYNAMIC_RANGE info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = info.ucMode;
        
        nPos++;
        destData[nPos] = (byte)info.value;
        
        nPos++;
        destData[nPos] = info.unused[0];
        
        nPos++;
        destData[nPos] = info.unused[1];
        
        nPos++;
        
        return nPos;
    }
    
    /**
     * Writes brightness, contrast, saturation and hue as four 4-byte ints, 16 bytes in total.
     */
    public static int combinedNcfgInfoNetChnnColor(NET_CHNN_COLOR info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.brightness, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        ServerTool.le_int2byteArray(info.contrast, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        ServerTool.le_int2byteArray(info.saturation, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        ServerTool.le_int2byteArray(info.hue, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        return nPos;
    }
    
    /**
     * Channel, mode, value and a padding byte, each narrowed to one byte, make a 4-byte record.
     */
    public static int combinedNcfgInfoNetChnnDynamicRange(NET_CHNN_DYNAMIC_RANGE info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = (byte)info.ucChn;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte)info.ucMode;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte)info.ucValue;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte) info.unused;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        
        return nPos;
    }
    

    /**
     * One mode byte plus three unused bytes from the object's array make 4 bytes, so unused must
     * hold at least three elements.
     */
    public static int combinedNcfgInfoNcfgIrisType(NCFG_IRISTYPE info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        destData[nPos] = info.ucMode;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = info.unused[0];

        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = info.unused[1];

        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = info.unused[2];

        nPos += IPCCombinedData.SIZEOFBYTE;

        return nPos;
    }
    

    /**
     * Baud rate, protocol id, device address and a spare byte, each narrowed to one byte, make a
     * 4-byte record.
     */
    public static int combinedNcfgInfoPTZConfig(NCFG_INFO_PTZ_CONFIG info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        destData[nPos] = (byte)info.ucBaudrate;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte)info.ucProtocolid;

        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte)info.ucDevaddr;

        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = (byte)info.ucNoUsed;

        nPos += IPCCombinedData.SIZEOFBYTE;

        return nPos;
    }
    
    /**
     * The index byte and three padding bytes put the name at offset + 4. The total size is 4 +
     * name.length; for example, a 32-byte name gives 36.
     */
    public static int combinedPresetInfo(PRESET_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        destData[nPos] = info.preseIndex;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        for (int i = 0; i < 3; i++)
        {
            destData[nPos] = info.noused[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        ServerTool.le_byteArray2byteArray(info.name,destData, nPos);
        
        nPos += info.name.length;
        
        return nPos;
    }
    
    /**
     * Three 4-byte ints followed by the name buffer give a size of 12 + name.length.
     */
    public static int combinedCruiseInfoHead(CRUISE_INFO_HEAD info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        ServerTool.le_int2byteArray(info.cruiseFlag,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFINT;
        ServerTool.le_int2byteArray(info.cruisepointnum,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFINT;
        ServerTool.le_int2byteArray(info.cruiseIndex,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFINT;
        ServerTool.le_byteArray2byteArray(info.name,destData,nPos);
        
        nPos += info.name.length;
        
        return nPos;
    }
    
    /**
     * Point and speed bytes come first, then a 2-byte stop time. The short cast keeps only the low
     * 16 bits, so a stop time of 70000 would be written as 4464.
     */
    public static int combinedPTZCruisePoint(PTZ_CRUISE_POINT info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        destData[nPos] = info.cruisePoint;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = info.cruiseSpeed;
        
        nPos += SIZEOFBYTE;
        ServerTool.le_short2byteArray((short)info.cruiseStopTime,destData,nPos);
        
        nPos += SIZEOFSHORT;
        
        return nPos;
    }
    
    /**
     * Five ints (type, grid size and pixel size), a 128-int grid and the sensitivity int give 20 +
     * 512 + 4 = 536 bytes. gridData must have at least 128 elements, or the loop throws.
     */
    public static int combinedNcfgInfoMotionInfo(NCFG_INFO_MOTION_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        ServerTool.le_int2byteArray(info.motiontype, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        ServerTool.le_int2byteArray(info.gridWidth, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        ServerTool.le_int2byteArray(info.gridHeight, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        ServerTool.le_int2byteArray(info.xPixel, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        ServerTool.le_int2byteArray(info.yPixel, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        for (int i = 0; i < 128; i++)
        {
            ServerTool.le_int2byteArray(info.gridData[i],destData,nPos);
            nPos += IPCCombinedData.SIZEOFINT;
        }

        ServerTool.le_int2byteArray(info.Sensitivity,destData,nPos);
        nPos += IPCCombinedData.SIZEOFINT;

        return nPos;
        
    }
    
    /**
     * Writes seven day schedules back to back. The cursor steps by DATE_SCHEDULE.GetMemorySize()
     * rather than using the return value of combinedDateSchedule, which writes 192 bytes, so the
     * days stay aligned only while those two sizes are equal.
     */
    public static int combinedWeekSchedule(WEEK_SCHEDULE info,byte[] destData,int offset)
    {
        for (int i = 0; i < 7; i++)
        {
            combinedDateSchedule(info.week[i],destData,offset);
            offset += DATE_SCHEDULE.GetMemorySize();
        }
        
        return offset;
    }
    
    /**
     * Month and day bytes, a 2-byte year, then one day schedule. As in combinedWeekSchedule, the
     * step after the schedule comes from GetMemorySize.
     */
    public static int combinedNHolidaySchedule(N_HOLIDAY_SCHEDULE info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        destData[nPos] = info.month;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = info.day;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        ServerTool.le_short2byteArray((short)info.year,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFSHORT;
        
        combinedDateSchedule(info.date,destData,nPos);
        
        nPos += DATE_SCHEDULE.GetMemorySize();
        
        return nPos;
    }
    
    /**
     * Twenty-four 8-byte values, one per hour, give 192 bytes, so hour must have at least 24
     * entries.
     */
    public static int combinedDateSchedule(DATE_SCHEDULE info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        for (int i = 0; i < 24; i++)
        {
            ServerTool.le_long2byteArray((info.hour[i]),destData,nPos);
            
            nPos += IPCCombinedData.SIZEOFLONG;
        }
        
        return nPos;
    }
    
    /**
     * Five 64-byte text fields (320 bytes), then the SSL flag, a spare byte and a 2-byte port give
     * 324 bytes in total. Each field copies exactly 64 bytes, so each array must hold at least 64.
     */
    public static int combinedNET_AUTOMAIL_INFO(NET_AUTOMAIL_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szDestMail[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szSrcMail[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szUserName[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szMailPwd[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szMailServer[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        destData[nPos] = info.ucSSL;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        destData[nPos] = info.noUsed;
        
        nPos += IPCCombinedData.SIZEOFBYTE;
        ServerTool.le_short2byteArray(info.nPort,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFSHORT;
        
        return nPos;
    }
    
    /**
     * A 64-byte host name, a 2-byte port, two padding bytes, then the user name, password and path
     * at 64 bytes each: 64 + 2 + 2 + 192 = 260 bytes.
     */
    public static int combinedNETDEVICE_FTP_INFO(NETDEVICE_FTP_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szHostName[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        ServerTool.le_short2byteArray(info.nPort,destData,nPos);
        
        nPos += IPCCombinedData.SIZEOFSHORT;
        
        for (int i = 0; i < 2; i++)
        {
            destData[nPos] = info.szUnused[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szFtpUserName[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szFtpPasswd[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szPath[i];
            nPos += IPCCombinedData.SIZEOFBYTE;
        }
        
        return nPos;
    }
    

    /**
     * A header of an int, a short port and two single bytes takes 8 bytes. The 132-byte server,
     * address and user name and the 36-byte password bring it to 440 bytes before the eight
     * receiver entries.
     */
    public static int combinedEmailInfo(EMAIL_INFO info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.authMethod, destData, nPos);
        
        nPos += SIZEOFINT;
        ServerTool.le_short2byteArray((short)info.nPort, destData, nPos);
        
        nPos += SIZEOFSHORT;
        destData[nPos] = info.chSSL;
        
        nPos += SIZEOFBYTE;
        destData[nPos] = info.noused;
        
        nPos += SIZEOFBYTE;

        for (int i = 0; i < 132; i++)
        {
            destData[nPos] = info.server[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < 132; i++)
        {
            destData[nPos] = info.address[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < 132; i++)
        {
            destData[nPos] = info.userName[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < 36; i++)
        {
            destData[nPos] = info.password[i];
            nPos += SIZEOFBYTE;
        }
        
        // Each receiver is written by combinedEmailRecvItem, which writes 68 bytes, but the cursor
        // steps by EMAIL_RECV_ITEM.GetMemorySize(), so the eight entries take eight times that
        // size.
        for (int i = 0; i < 8; i++)
        {
            combinedEmailRecvItem(info.stRecvList[i],destData,nPos);
            nPos += EMAIL_RECV_ITEM.GetMemorySize();
        }

        return nPos;
    }
    
    
    /**
     * A 4-byte index followed by a 64-byte address gives 68 bytes per entry.
     */
    public static int combinedEmailRecvItem(EMAIL_RECV_ITEM info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.dwIndex, destData, nPos);
        
        nPos += SIZEOFINT;

        for (int i = 0; i < 64; i++)
        {
            destData[nPos] = info.szRecvAddr[i];
            nPos += SIZEOFBYTE;
        }

        return nPos;
    }

    /**
     * Each text field here is written at the length of its array rather than a fixed count, so the
     * record size is 4 + 2 plus the sum of the array lengths FTP_SERVER allocates.
     */
    public static int combinedFtpServer(FTP_SERVER info,byte[] destData,int offset)
    {
        int nPos = offset;
        ServerTool.le_int2byteArray(info.dwServerID, destData, nPos);
        
        nPos += SIZEOFINT;
        
        for (int i = 0; i < info.szServerName.length; i++)
        {
            destData[nPos] = info.szServerName[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < info.szHostName.length; i++)
        {
            destData[nPos] = info.szHostName[i];
            nPos += SIZEOFBYTE;
        }
        
        ServerTool.le_short2byteArray((short)info.nPort, destData, nPos);
        
        nPos += SIZEOFSHORT;

        for (int i = 0; i < info.szUnused.length; i++)
        {
            destData[nPos] = info.szUnused[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < info.szFtpUserName.length; i++)
        {
            destData[nPos] = info.szFtpUserName[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < info.szFtpPasswd.length; i++)
        {
            destData[nPos] = info.szFtpPasswd[i];
            nPos += SIZEOFBYTE;
        }
        
        for (int i = 0; i < info.szPath.length; i++)
        {
            destData[nPos] = info.szPath[i];
            nPos += SIZEOFBYTE;
        }

        return nPos;
    }
    
    /**
     * Each of the four dwIp elements is narrowed to one byte, so only its low 8 bits survive; for
     * example, 256 becomes 0. The mask follows as a 4-byte int, for 8 bytes in total.
     */
    public static int combinedNcfgFiltIpInfo(NCFG_INFO_FILT_IP info,byte[] destData,int offset)
    {
        int nPos = offset;
        for (int i = 0; i < 4; i++)
        {
            destData[nPos]= (byte) info.dwIp[i];
            nPos += SIZEOFBYTE;
        }
        ServerTool.le_int2byteArray(info.ipMask, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        return nPos;
    }
    
    /**
     * Copies exactly eight bytes, matching MAC.GetMemorySize().
     */
    public static int combinedMac(MAC info,byte[] destData,int offset)
    {
        int nPos = offset;
        for (int i = 0; i < 8; i++)
        {
            destData[nPos] = info.mac[i];
            nPos += SIZEOFBYTE;
        }
        
        return nPos;
    }
    
    /**
     * The size is 4 + name.length + password.length + MAC.length + 2. System.arraycopy throws
     * ArrayIndexOutOfBoundsException if destData cannot hold a buffer at nPos.
     */
    public static int combinedNcfgInfoUser(NCFG_INFO_USER info,byte[] destData,int offset)
    {
        int nPos = offset;
        
        ServerTool.le_int2byteArray(info.group, destData, nPos);
        nPos += IPCCombinedData.SIZEOFINT;
        
        System.arraycopy(info.name, 0, destData, nPos, info.name.length);
        nPos += info.name.length;
        
        System.arraycopy(info.password, 0, destData, nPos, info.password.length);
        nPos += info.password.length;
        
        System.arraycopy(info.MAC, 0, destData, nPos, info.MAC.length);
        nPos += info.MAC.length;
        
        destData[nPos] = info.reserved;
        nPos += IPCCombinedData.SIZEOFBYTE;
        
        destData[nPos] = info.ucBindMac;
        nPos += IPCCombinedData.SIZEOFBYTE;
        
        return nPos;
    }
}
