/*
 * Holds the IPv6 part of a network status as a 168-byte block: two 16-bit values, a 32-bit subnet
 * value and four 40-byte address slots. deserialize reads the numbers through ServerTool helpers
 * and copies the slots whole. serialize writes them back in the same order. The Ethernet block
 * sizes its shared scratch buffer from this GetStructSize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_IPv6
{
    
    public short enable;
    public short getIPMode;
    public int subnetMask;
    public byte[]  IP = new byte[2+38];
    public byte[]  gateway = new byte[2+38];
    public byte[]  preferredDNS = new byte[2+38];
    public byte[]  alternateDNS = new byte[2+38];
    
    public static DVR4_TVT_NETWORK_STATUS_IPv6 deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_IPv6 iReturn = new DVR4_TVT_NETWORK_STATUS_IPv6();
        ServerTool m_util = new ServerTool();
        // Four bytes, so the same buffer serves the two 2-byte reads and the 4-byte subnet read.
        byte[] testbyte = new byte[4];
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.getIPMode = m_util.bytes2short(testbyte);
        
        dis.read(testbyte, 0, 4);
        iReturn.subnetMask = m_util.bytes2int(testbyte);
        
        dis.read(iReturn.IP, 0, iReturn.IP.length);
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
        ServerTool m_util = new ServerTool();
        dos.writeShort(enable);
        dos.writeShort(getIPMode);
        
        // subnetMask goes through ServerTool.ntohl and the result replaces the field value before
        // writeInt writes it big-endian, so the field changes as a side effect.
        subnetMask = m_util.ntohl(subnetMask);
        dos.writeInt(subnetMask);
        dos.write(IP);
        dos.write(gateway);
        dos.write(preferredDNS);
        dos.write(alternateDNS);
        return baos.toByteArray();
    }
    
    
    public static int GetStructSize()
    {
        // The literal equals 2+2+4+(2+38)*4 = 168 and must be kept equal to the field sizes by
        // hand.
        return 168;// 2+2+4+(2+38)*4;
    }
    
}
