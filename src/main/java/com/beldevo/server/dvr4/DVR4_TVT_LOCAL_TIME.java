/*
 * Holds a date and time with a microsecond part, read from and written to a 16-byte binary record.
 * deserialize skips to a given offset, then decodes six 2-byte fields and a 4-byte int through
 * ServerTool. serialize writes the same fields in the same order. GetTime combines them into
 * microseconds since the epoch.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Timestamp;

public class DVR4_TVT_LOCAL_TIME {
	 public short year;
	 public short month;
	 public short mday;
	 public short hour;
	 public short minute;
	 public short second;
	 public int microsecond;
	 
		public static DVR4_TVT_LOCAL_TIME deserialize(byte[] data, int iReadBefore) throws IOException
		{
			ByteArrayInputStream bais   = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			ServerTool m_util = new ServerTool();
			DVR4_TVT_LOCAL_TIME mTime = new DVR4_TVT_LOCAL_TIME();
			// Copies the first iReadBefore bytes of data onto themselves, which only moves the
			// stream to the record's start.
			dis.read(data, 0, iReadBefore);
			byte testbyte[] = new byte[4];
			dis.read(testbyte, 0, 2);
			mTime.year = m_util.bytes2short(testbyte);
			dis.read(testbyte, 0, 2);
			mTime.month = m_util.bytes2short(testbyte);
			dis.read(testbyte, 0, 2);
			mTime.mday = m_util.bytes2short(testbyte);
			dis.read(testbyte, 0, 2);
			mTime.hour = m_util.bytes2short(testbyte);
			dis.read(testbyte, 0, 2);
			mTime.minute = m_util.bytes2short(testbyte);
			dis.read(testbyte, 0, 2);
			mTime.second = m_util.bytes2short(testbyte);
			// Six shorts at 2 bytes each plus this 4-byte int give the 16 that GetStructSize
			// returns.
			dis.read(testbyte, 0, 4);
			mTime.microsecond = m_util.bytes2int(testbyte);
			
			bais.close();
			dis.close();
			return mTime;
		}
		
		public byte[] serialize() throws IOException
		{
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    DataOutputStream das  = new DataOutputStream(baos);
		    ServerTool m_util = new ServerTool();
			byte testbyte[] = m_util.short2bytes(this.year);
			das.write(testbyte,0, 2);
			testbyte = m_util.short2bytes(this.month);
			das.write(testbyte,0, 2);
			testbyte = m_util.short2bytes(this.mday);
			das.write(testbyte,0, 2);
			testbyte = m_util.short2bytes(this.hour);
			das.write(testbyte);
			testbyte = m_util.short2bytes(this.minute);
			das.write(testbyte,0, 2);
			testbyte = m_util.short2bytes(this.second);
			das.write(testbyte,0, 2);
			this.microsecond = m_util.ntohl(this.microsecond);
			das.writeInt(this.microsecond);
			return baos.toByteArray();
		}
		public static int GetStructSize()
	    {
	    	return 16;
	    }
		
		public long GetTime()
		{
	        // The deprecated constructor takes years since 1900 and a zero-based month,
	        // interpreted in the JVM default time zone, so a stored month of 1 is passed as 0.
	        @SuppressWarnings("deprecation")
	        Timestamp stime = new Timestamp(this.year-1900
	        		,this.month-1,this.mday, this.hour, this.minute, this.second, 0);
			// getTime gives milliseconds, which are scaled to microseconds before microsecond is
			// added: 1500 ms with microsecond 250 returns 1500250.
			return stime.getTime() * 1000 + this.microsecond;
		}
}
