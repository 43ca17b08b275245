/*
 * Packs the Ethernet part of a network status: an 8-byte MAC, a 4-byte NIC status and nested IPv4,
 * IPv6 and PPPoE blocks, 400 bytes in all. serialize appends each nested block's own serialize
 * output. deserialize cuts the input into chunks sized by each nested GetStructSize and hands each
 * chunk to that class's deserialize. The nested sizes and field orders must therefore stay in step
 * with this class.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_Ethernet
{
    public byte[] MAC = new byte[8];
    public int nicStatus; ///< See also @ref DVR4_TVT_NIC_TYPE
    public DVR4_TVT_NETWORK_STATUS_IPv4 IPv4 = new DVR4_TVT_NETWORK_STATUS_IPv4();
    public DVR4_TVT_NETWORK_STATUS_IPv6 IPv6 = new DVR4_TVT_NETWORK_STATUS_IPv6();
    public DVR4_TVT_NETWORK_STATUS_PPPoE PPPoE = new DVR4_TVT_NETWORK_STATUS_PPPoE();
    
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        ServerTool m_util = new ServerTool();
        dos.write(MAC);
        // nicStatus is passed through ServerTool.ntohl and the result is stored back into the
        // field before writeInt, so the object holds the converted value after the call.
        nicStatus = m_util.ntohl(nicStatus);
        dos.writeInt(nicStatus);
        dos.write(IPv4.serialize());
        dos.write(IPv6.serialize());
        dos.write(PPPoE.serialize());
        return baos.toByteArray();
    }
    
    public static  DVR4_TVT_NETWORK_STATUS_Ethernet deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_Ethernet iReturn = new DVR4_TVT_NETWORK_STATUS_Ethernet();
        ServerTool m_util = new ServerTool();
        // One scratch buffer sized by the IPv6 block (168 bytes) is reused for the 4-byte status
        // and every nested chunk. IPv6 is the largest chunk read here, since IPv4 is 84 bytes and
        // PPPoE 136.
        byte[] testbyte = new byte[DVR4_TVT_NETWORK_STATUS_IPv6.GetStructSize()];
        dis.read(bInput, 0, iReadBefore);
        
        
        dis.read(iReturn.MAC, 0, iReturn.MAC.length);
        dis.read(testbyte, 0, 4);
        iReturn.nicStatus = m_util.bytes2int(testbyte);
        dis.read(testbyte,0, DVR4_TVT_NETWORK_STATUS_IPv4.GetStructSize());
        // The nested deserialize gets offset 0 because testbyte already starts at that block, and
        // it reads only its own size, so leftover bytes from an earlier, longer read are ignored.
        iReturn.IPv4 = DVR4_TVT_NETWORK_STATUS_IPv4.deserialize(testbyte, 0);
        dis.read(testbyte,0, DVR4_TVT_NETWORK_STATUS_IPv6.GetStructSize());
        iReturn.IPv6 = DVR4_TVT_NETWORK_STATUS_IPv6.deserialize(testbyte, 0);
        dis.read(testbyte,0, DVR4_TVT_NETWORK_STATUS_PPPoE.GetStructSize());
        iReturn.PPPoE =DVR4_TVT_NETWORK_STATUS_PPPoE.deserialize(testbyte, 0);
        return iReturn;
                
    }
    
    
    public static int GetStructSize()
    {
        // 8+4+84+168+136 = 400.
        return 8+4+DVR4_TVT_NETWORK_STATUS_IPv4.GetStructSize()+DVR4_TVT_NETWORK_STATUS_IPv6.GetStructSize()+DVR4_TVT_NETWORK_STATUS_PPPoE.GetStructSize();
    }
}
