/*
 * Maps a fixed 916-byte block of DDNS settings to and from Java fields: two 16-bit values followed
 * by four fixed-width byte fields. serialize writes the fields in declaration order. deserialize
 * skips a caller-given prefix and then reads the fields back in the same order. The field order,
 * the array sizes and GetStructSize must therefore change together.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DVR4_TVT_NETWORK_STATUS_DDNS
{
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(enable);
        dos.writeShort(interval);
        // Each array is written whole, so the output length depends on every array keeping its
        // allocated size: 2+2+260+260+132+260 gives 916 bytes.
        dos.write(DDNSServer);
        dos.write(hostDomain);
        dos.write(userName);
        dos.write(deviceURL);
        return baos.toByteArray();
    }
    
    public static  DVR4_TVT_NETWORK_STATUS_DDNS deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_DDNS iReturn = new DVR4_TVT_NETWORK_STATUS_DDNS();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[2];
        // Advances past the first iReadBefore bytes. They are read back into their own positions
        // in bInput, so the array keeps its contents.
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 2);
        // ServerTool.bytes2short turns the two scratch bytes into the field value; the same
        // two-byte buffer is reused for the next short.
        iReturn.enable = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.interval = m_util.bytes2short(testbyte);
        dis.read(iReturn.DDNSServer, 0, iReturn.DDNSServer.length);
        dis.read(iReturn.hostDomain, 0, iReturn.hostDomain.length);
        dis.read(iReturn.userName, 0, iReturn.userName.length);
        dis.read(iReturn.deviceURL, 0, iReturn.deviceURL.length);
        
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    
    public short enable; ///< @ref DVR4_TVT_BOOL
    public short interval;
    public byte[] DDNSServer =  new byte[260];
    public byte[] hostDomain =  new byte[260];
    public byte[] userName = new byte[132];
    public byte[] deviceURL  = new byte[260];
    
    public static int GetStructSize()
    {
        // Sum of the shorts and the four slots, 916, matching what serialize emits.
        return 2+2+260+260+132+260;
    }
    
}
