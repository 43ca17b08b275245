/*
 * Converts the device network status block to and from bytes. serialize writes four shorts,
 * ethNum, the multicast block, exactly six Ethernet entries, then the DDNS and UPNP blocks.
 * deserialize reads the same sequence from a byte array and passes each sub-block to its own
 * deserialize. GetStructSize adds up the same parts, so field order, the six-entry count and the
 * sub-block sizes must stay in step.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS
{
	public short bSupportNTP;
	public short bEnableNTP;
	public short httpPort;
	public short dataPort;
	public int ethNum;
	public DVR4_TVT_NETWORK_STATUS_MultiCast multiCast;
	public DVR4_TVT_NETWORK_STATUS_Ethernet[] ethernet;
	public DVR4_TVT_NETWORK_STATUS_DDNS DDNS;
	public DVR4_TVT_NETWORK_STATUS_UPNP UPNP;
	public DVR4_TVT_NETWORK_STATUS()
	{
		multiCast=new DVR4_TVT_NETWORK_STATUS_MultiCast();
		// Six slots are allocated but left null; serialize fills the empty ones and deserialize
		// sets all six.
		ethernet=new DVR4_TVT_NETWORK_STATUS_Ethernet[6];
		DDNS=new DVR4_TVT_NETWORK_STATUS_DDNS();
		UPNP=new DVR4_TVT_NETWORK_STATUS_UPNP();
	}
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
        
        byte[] testbyte=m_util.short2bytes(bSupportNTP);
        dos.write(testbyte);
        testbyte=m_util.short2bytes(bEnableNTP);
        dos.write(testbyte);
        testbyte=m_util.short2bytes(httpPort);
        dos.write(testbyte);
        testbyte=m_util.short2bytes(dataPort);
        dos.write(testbyte);
        // ethNum is overwritten with its ntohl result before writing, so the object keeps the
        // converted value after serialize.
        ethNum = m_util.ntohl(ethNum);
        dos.writeInt(ethNum);
        dos.write(multiCast.serialize());
        
        // All six slots are written whatever ethNum says, and a null slot is replaced in the array
        // by a default entry so the output length stays fixed.
        for(int i=0;i<ethernet.length;i++)
        {
        	if(ethernet[i]==null)
        	{
        		ethernet[i]=new DVR4_TVT_NETWORK_STATUS_Ethernet();
        	}
        	dos.write(ethernet[i].serialize());
        }
        dos.write(DDNS.serialize());
        dos.write(UPNP.serialize());
		return baos.toByteArray();
	}
	
	public static DVR4_TVT_NETWORK_STATUS deserialize(byte[] data,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
		DVR4_TVT_NETWORK_STATUS iReturn = new DVR4_TVT_NETWORK_STATUS();
		ServerTool m_util = new ServerTool();
		
		// A buffer sized to the DDNS block is reused for every scalar and sub-block read.
		byte[] testbyte=new byte[DVR4_TVT_NETWORK_STATUS_DDNS.GetStructSize()];
		// Reading the first iReadBefore bytes back into data itself only moves the stream to the
		// start of this block.
		dis.read(data,0,iReadBefore);
		dis.read(testbyte,0,2);
		iReturn.bSupportNTP =m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.bEnableNTP =m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.httpPort =m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		iReturn.dataPort =m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		iReturn.ethNum =m_util.bytes2int(testbyte);
		dis.read(testbyte,0,DVR4_TVT_NETWORK_STATUS_MultiCast.GetStructSize());
		iReturn.multiCast =DVR4_TVT_NETWORK_STATUS_MultiCast.deserialize(testbyte,0);
		// Exactly six entries are read, matching serialize and GetStructSize rather than ethNum.
		for(int i=0;i<iReturn.ethernet.length;i++)
		{
			dis.read(testbyte,0,DVR4_TVT_NETWORK_STATUS_Ethernet.GetStructSize());
			iReturn.ethernet[i] =DVR4_TVT_NETWORK_STATUS_Ethernet.deserialize(testbyte,0);
		}
		dis.read(testbyte,0,DVR4_TVT_NETWORK_STATUS_DDNS.GetStructSize());
		iReturn.DDNS =DVR4_TVT_NETWORK_STATUS_DDNS.deserialize(testbyte,0);
		dis.read(testbyte,0,DVR4_TVT_NETWORK_STATUS_UPNP.GetStructSize());
		iReturn.UPNP =DVR4_TVT_NETWORK_STATUS_UPNP.deserialize(testbyte,0);
		bais.close();
        dis.close();
		return iReturn;
	}
	public static int GetStructSize()
	{
		// The leading 12 bytes are the four shorts at 2 bytes each plus the four-byte ethNum.
		return 2+2+2+2+4+DVR4_TVT_NETWORK_STATUS_MultiCast.GetStructSize()+
			DVR4_TVT_NETWORK_STATUS_Ethernet.GetStructSize()*6+
			DVR4_TVT_NETWORK_STATUS_DDNS.GetStructSize()+DVR4_TVT_NETWORK_STATUS_UPNP.GetStructSize();
	}
}
