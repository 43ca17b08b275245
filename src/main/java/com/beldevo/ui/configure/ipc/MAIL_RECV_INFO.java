/*
 * Holds one fixed 68-byte receiver name, the width GetSize reports.
 */
package com.beldevo.ui.configure.ipc;

class MAIL_RECV_INFO
{
    public byte[] recvname = new byte[68];
    
    public static int GetSize()
    {
        return 68;
    }
}
