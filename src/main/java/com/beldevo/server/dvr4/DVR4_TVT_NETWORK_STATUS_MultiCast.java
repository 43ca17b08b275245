/*
 * Maps a 44-byte multicast block: a recv short, a port short and a 40-byte address slot.
 * deserialize reads them after a skipped prefix, and serialize writes them back in the same order.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_MultiCast
{
    
    public short recv;
    public short port;
    /**
     * A fixed 40-byte slot whose length is part of the 44-byte layout; serialize writes all of it.
     */
    public byte[] IP = new byte[40] ;
    
    public static  DVR4_TVT_NETWORK_STATUS_MultiCast deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_MultiCast iReturn = new DVR4_TVT_NETWORK_STATUS_MultiCast();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[2];
        // Skips iReadBefore bytes by reading them back into their own positions of bInput.
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 2);
        iReturn.recv = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.port = m_util.bytes2short(testbyte);
        dis.read(iReturn.IP, 0, iReturn.IP.length);
        
        String test = new String(iReturn.IP);
        
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    /**
     * The shorts are written big-endian by DataOutputStream but read through
     * ServerTool.bytes2short, so the two sides round-trip only while that helper uses the same
     * byte order.
     */
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(recv);
        dos.writeShort(port);
        dos.write(IP);
        return baos.toByteArray();
    }
    public static int GetStructSize()
    {
        // 2+2+40 = 44.
        return 2+2+40;
    }
    
}
