/*
 * Decodes a 552-byte description of one recorded file from a byte array, strictly in wire order.
 * It reads four 2-byte status values, then seven 4-byte identifiers and counts. Next come four
 * time records parsed by DVR4_TVT_LOCAL_TIME and DVR4_TVT_DATE_TIME, then five fixed-size byte
 * arrays for serial, device name, camera name, text and path. Numbers pass through
 * ServerTool.bytes2short and bytes2int; the arrays are copied raw.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DVR4_TVT_REC_FILE_INFO {

    public short status;
    public short enableText;
    public short exStatus;
    public short diskIndex;
    public int indexNo;
    public int channel;
    public int dataSource;
    public int recordType;
    public int deviceID;
    public int cameraID;
    public int length;
    public DVR4_TVT_LOCAL_TIME localStartTime;
    public DVR4_TVT_LOCAL_TIME localEndTime;
    public DVR4_TVT_DATE_TIME startTime;
    public DVR4_TVT_DATE_TIME endTime;
    public byte[] deviceSN;
    public byte[] deviceName;
    public byte[] cameraName;
    public byte[] text;
    public byte[] filePath;

    public DVR4_TVT_REC_FILE_INFO() {
        localStartTime = new DVR4_TVT_LOCAL_TIME();
        localEndTime = new DVR4_TVT_LOCAL_TIME();
        startTime = new DVR4_TVT_DATE_TIME();
        endTime = new DVR4_TVT_DATE_TIME();
        // These lengths fix the wire size of the trailing byte block: 3 × 68 + 2 × 132 = 468
        // bytes.
        deviceSN = new byte[68];
        deviceName = new byte[68];
        cameraName = new byte[68];
        text = new byte[132];
        filePath = new byte[132];
    }
    
    
   
    /**
     * Deserialize an instance of this class from byte array.
     * @param data
     * @return this instance.
     */
    public static DVR4_TVT_REC_FILE_INFO deserialize(byte[] data, int iReadBefore) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_REC_FILE_INFO iReturn = new DVR4_TVT_REC_FILE_INFO();
        ServerTool m_util = new ServerTool();
        
        // A 16-byte scratch buffer is shared by every numeric and time read. Each time record's
        // GetStructSize must be at most 16, or read throws IndexOutOfBoundsException.
        byte[] testbyte = new byte[16];
        dis.read(data, 0, iReadBefore);
	    dis.read(testbyte, 0, 2);
	    iReturn.status = m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.enableText = m_util.bytes2short(testbyte);
	    
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.exStatus = m_util.bytes2short(testbyte);
	    
	    
	    dis.read(testbyte, 0, 2);
	    iReturn.diskIndex = m_util.bytes2short(testbyte);
	    
	    
	    // The ints start at byte 8 of the record, after the four shorts. With iReadBefore 0,
	    // indexNo occupies bytes 8–11 and length ends at bytes 32–35.
	    dis.read(testbyte, 0, 4);
	    iReturn.indexNo = m_util.bytes2int(testbyte);

	    dis.read(testbyte, 0, 4);
	    iReturn.channel = m_util.bytes2int(testbyte);

	    dis.read(testbyte, 0, 4);
	    iReturn.dataSource = m_util.bytes2int(testbyte);
	    
	    
	    dis.read(testbyte, 0, 4);
	    iReturn.recordType = m_util.bytes2int(testbyte);
	    
	    
	    dis.read(testbyte, 0, 4);
	    iReturn.deviceID = m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);
	    iReturn.cameraID = m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 4);
	    iReturn.length = m_util.bytes2int(testbyte);
	    
	    
	    
	    // Each time record is read into the front of testbyte and parsed from offset 0, so its
	    // parser starts at the record's own first byte. Bytes past its size are leftovers from
	    // earlier reads.
	    dis.read(testbyte, 0, DVR4_TVT_LOCAL_TIME.GetStructSize());
	    iReturn.localStartTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
	    
	    dis.read(testbyte, 0, DVR4_TVT_LOCAL_TIME.GetStructSize());
	    iReturn.localEndTime = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
	    

	    dis.read(testbyte, 0, DVR4_TVT_DATE_TIME.GetStructSize());
	    iReturn.startTime = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);
	    
	    dis.read(testbyte, 0, DVR4_TVT_DATE_TIME.GetStructSize());
	    iReturn.endTime = DVR4_TVT_DATE_TIME.deserialize(testbyte, 0);
	    
	    // The five arrays are read at their allocated lengths. Changing a length in the
	    // constructor moves every array read after it.
	    dis.read(iReturn.deviceSN, 0, iReturn.deviceSN.length);
	    
	    dis.read(iReturn.deviceName, 0, iReturn.deviceName.length);
	    
	    dis.read(iReturn.cameraName, 0, iReturn.cameraName.length);
	    
	    dis.read(iReturn.text, 0, iReturn.text.length);
	    
	    dis.read(iReturn.filePath, 0, iReturn.filePath.length);
	    
	    

        
        return iReturn;
    }
    
    /**
     * Get size of this structure.
     * @return the size in bytes.
     */
    public static int GetStructSize() {
        // 8 bytes of shorts plus 28 of ints plus 468 of arrays make 504. For the total of 552 to
        // hold, the four time records must take the other 48.
        return 552;
    }
}
