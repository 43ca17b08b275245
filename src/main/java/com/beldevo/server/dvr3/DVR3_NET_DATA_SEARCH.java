/*
 * Builds the 44-byte search request body in order: searchType and streamID, then the two 64-bit
 * channel values, then the five remaining int fields. Each int passes through ServerTool.ntohl
 * before DataOutputStream writes it.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR3_NET_DATA_SEARCH {

	public int searchType;
	public int streamID;
	public long videoCH;
	public long audioCH;
	public int startTime;
	public int endTime;
	
	
	public int dataType;
	public int RecordTypeMASK;
	public int dataOwnerby;
	
	public DVR3_NET_DATA_SEARCH()
	{
		
	}
	
	/**
	 * 44 = 2 × 4 for searchType and streamID, plus 2 × 8 for videoCH and audioCH, plus 5 × 4 for
	 * the rest.
	 */
	static public int GetStructSize() {
		
		return 44;
		
	}

	public byte[] serialize() throws IOException
	{
		// generate output stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		DataOutputStream dos = new DataOutputStream(baos);

		ServerTool m_util = new ServerTool();
		
        // Each converted int is stored back into its field. After serialize the object therefore
        // holds the converted values, and a second call converts them again.
        searchType=m_util.ntohl(searchType);
		dos.writeInt(searchType);//搜索类型
		
		streamID=m_util.ntohl(streamID);
		dos.writeInt(streamID);
		
		// The long fields are not written back. long2bytes supplies their bytes, and only the
		// first 8 are written.
		byte[] testbyte=m_util.long2bytes(videoCH);
     	dos.write(testbyte,0,8);
		
     	testbyte=m_util.long2bytes(audioCH);
     	dos.write(testbyte,0,8);

     	
		startTime=m_util.ntohl(startTime);
		dos.writeInt(startTime);
		endTime=m_util.ntohl(endTime);
		dos.writeInt(endTime);
		
		dataType=m_util.ntohl(dataType);
		dos.writeInt(dataType);
		RecordTypeMASK=m_util.ntohl(RecordTypeMASK);
		dos.writeInt(RecordTypeMASK);
		dataOwnerby=m_util.ntohl(dataOwnerby);
		dos.writeInt(dataOwnerby);
	     	
	     	
	   	baos.close();
		dos.close();

		return baos.toByteArray();
		
	}
}
