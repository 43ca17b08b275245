/*
 * Holds an 8-byte hardware address and rebuilds one from a byte array by skipping a prefix and
 * reading eight bytes.
 */
package com.beldevo.ui.configure.ipc;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class MAC
{
    public byte[]  mac = new byte[8] ;
    
    public  static int GetMemorySize()
    {
        return 8;
    }
    
    public static MAC deserialize( byte[] data ,int iReadBefore) throws IOException
    {

        ByteArrayInputStream bais = new ByteArrayInputStream( data );
        DataInputStream dis = new DataInputStream(bais) ;
        MAC daHead = new MAC();

        // Skipping moves past at most the remaining bytes; if fewer than eight remain afterwards,
        // readByte throws EOFException.
        dis.skip(iReadBefore);
        
        for (int i = 0; i < 8; i++)
        {
            daHead.mac[i] = dis.readByte();
        }
       
        bais.close();
        dis.close();

        return daHead;
    }
    
}
