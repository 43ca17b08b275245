/*
 * Maps a 36-byte UPnP block: two shorts followed by eight 4-byte port-mapping entries. serialize
 * delegates each entry to its own serialize. deserialize reads each entry into a scratch buffer
 * and hands it to ProtMap.deserialize.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_UPNP
{
    public short bUPNP;  ///< @ref DVR4_TVT_BOOL
    public short enable;
    /**
     * The slots start null. serialize fills any null slot, and deserialize sets all eight.
     */
    public DVR4_TVT_NETWORK_STATUS_ProtMap[] portMap = new DVR4_TVT_NETWORK_STATUS_ProtMap[8];
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(bUPNP);
        dos.writeShort(enable);
        for (int i=0;i<portMap.length;i++)
        {
            // A null slot is replaced in place by an entry with both ports zero, so it still adds
            // 4 bytes, and the array keeps that entry after the call.
            if (portMap[i] == null)
            {
                portMap[i] = new DVR4_TVT_NETWORK_STATUS_ProtMap();
            }
            dos.write(portMap[i].serialize());
        }
        return baos.toByteArray();
    }
    public static DVR4_TVT_NETWORK_STATUS_UPNP deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_UPNP iReturn = new DVR4_TVT_NETWORK_STATUS_UPNP();
        ServerTool m_util = new ServerTool();
        // Four bytes matches ProtMap.GetStructSize, so each entry fits the buffer exactly.
        byte[] testbyte = new byte[4];
        dis.read(bInput, 0, iReadBefore);
        dis.read(testbyte, 0, 2);
        iReturn.bUPNP = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.enable = m_util.bytes2short(testbyte);
        // Runs a fixed 8 times, matching the eight-slot array of a new instance and the *8 in
        // GetStructSize.
        for (int i=0;i<8;i++)
        {
            dis.read(testbyte, 0, DVR4_TVT_NETWORK_STATUS_ProtMap.GetStructSize());
            iReturn.portMap[i] =(DVR4_TVT_NETWORK_STATUS_ProtMap.deserialize(testbyte, 0));
        }
        
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    
    
    public static int GetStructSize()
    {
        // 2+2+4*8 = 36.
        return 2+2+DVR4_TVT_NETWORK_STATUS_ProtMap.GetStructSize()*8;
    }
}
