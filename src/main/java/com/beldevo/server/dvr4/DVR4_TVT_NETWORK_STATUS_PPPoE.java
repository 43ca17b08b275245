/*
 * Maps a 136-byte PPPoE block of two shorts and a 132-byte account slot. The Ethernet block embeds
 * it after the IPv4 and IPv6 blocks and sizes its chunk with GetStructSize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_PPPoE 
{
    
    public short supportPPPoE;
    public short usePPPoE;
    /**
     * Fixed at 132 bytes and written in full by serialize, so its length fixes the block size.
     */
    public byte[] account = new byte[132];
    
    public static DVR4_TVT_NETWORK_STATUS_PPPoE deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_PPPoE iReturn = new DVR4_TVT_NETWORK_STATUS_PPPoE();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[2];
        // Skips iReadBefore bytes; the Ethernet caller passes 0.
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 2);
        iReturn.supportPPPoE = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.usePPPoE = m_util.bytes2short(testbyte);
        
        dis.read(iReturn.account, 0, iReturn.account.length);
        
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(supportPPPoE);
        dos.writeShort(usePPPoE);
        dos.write(account);
        return baos.toByteArray();
    }
    public static int GetStructSize()
    {
        // 4 bytes for the two shorts plus 132 for account.
        return 4+132;
    }
}
