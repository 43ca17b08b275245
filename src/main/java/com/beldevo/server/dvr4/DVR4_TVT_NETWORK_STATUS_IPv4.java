/*
 * Holds the IPv4 part of a network status as an 84-byte block: two 16-bit values, then five
 * 16-byte address slots. deserialize reads the shorts through ServerTool.bytes2short and copies
 * each slot whole. serialize writes the same fields in the same order with DataOutputStream, which
 * emits the shorts big-endian.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_IPv4
{
    public short enable;  ///< @ref DVR4_TVT_BOOL
    public short getIPMode;  ///< @ref DVR4_TVT_GET_IPv4_MODE
    /**
     * Each address slot is a fixed 16 bytes and is written in full whatever it holds, so an array
     * of another length would shift every later field.
     */
    public byte[] IP = new byte[16];
    public byte[] subnetMask =  new byte[16];
    public byte[] gateway =  new byte[16];
    public byte[] preferredDNS =  new byte[16];
    public byte[] alternateDNS =  new byte[16];
    public static DVR4_TVT_NETWORK_STATUS_IPv4 deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_IPv4 iReturn = new DVR4_TVT_NETWORK_STATUS_IPv4();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[2];
        // Skips iReadBefore bytes. The Ethernet block passes 0 because the buffer it hands over
        // already starts at this block.
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.getIPMode = m_util.bytes2short(testbyte);
        dis.read(iReturn.IP, 0, iReturn.IP.length);
        dis.read(iReturn.subnetMask, 0, iReturn.subnetMask.length);
        dis.read(iReturn.gateway, 0, iReturn.gateway.length);
        dis.read(iReturn.preferredDNS, 0, iReturn.preferredDNS.length);
        dis.read(iReturn.alternateDNS, 0, iReturn.alternateDNS.length);
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(enable);
        dos.writeShort(getIPMode);
        dos.write(IP);
        dos.write(subnetMask);
        dos.write(gateway);
        dos.write(preferredDNS);
        dos.write(alternateDNS);
        return baos.toByteArray();
    }
    
    
    public static int GetStructSize()
    {
        // The literal equals 2+2+5*16 = 84 and is not computed, so it must be updated by hand if a
        // field changes.
        return 84;// 2+2+16+16+16+16+16;
    }
    
}
