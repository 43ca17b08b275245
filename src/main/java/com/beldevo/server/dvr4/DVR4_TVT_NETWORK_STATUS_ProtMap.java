/*
 * Maps one 4-byte port-mapping entry: a local port and a route port as 16-bit values. The UPnP
 * block reads and writes eight of these in a row.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Package-private; it serves as the element type of the UPnP portMap array.
 */
class DVR4_TVT_NETWORK_STATUS_ProtMap
{
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeShort(localPort);
        dos.writeShort(routePort);
        return baos.toByteArray();
    }
    public static DVR4_TVT_NETWORK_STATUS_ProtMap deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_NETWORK_STATUS_ProtMap iReturn = new DVR4_TVT_NETWORK_STATUS_ProtMap();
        ServerTool m_util = new ServerTool();
        byte[] testbyte = new byte[2];
        // Skips iReadBefore bytes; the UPnP caller passes 0 for each entry.
        dis.read(bInput, 0, iReadBefore);
        dis.read(testbyte, 0, 2);
        iReturn.localPort = m_util.bytes2short(testbyte);
        dis.read(testbyte, 0, 2);
        iReturn.routePort = m_util.bytes2short(testbyte);
        bais.close(); dis.close();
        return iReturn;
    }
  /**
   * short is signed, so a port above 32767 is held as a negative value, while writeShort still
   * emits the same 16 bits.
   */
  public short localPort;
  public short routePort;
  
  public static int GetStructSize()
  {
      return 4;
  }
  
}
