/*
 * Mail sending settings; GetSize's 180 is two 4-byte ints plus the 68-, 68- and 36-byte buffers.
 */
package com.beldevo.ui.configure.ipc;

class MAIL_SEND_INFO
{
    public int bSSL;
    public int port;
    public byte[] server = new byte[68] ;
    public byte[] name = new byte[68] ;
    public byte[] passwd = new byte[36] ;

    public static int GetSize()
    {
        return 180;
    }
}
