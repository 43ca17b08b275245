/*
 * Three int fields whose 12-byte encoded width GetSize reports.
 */
package com.beldevo.ui.configure.ipc;

class NCFG_BLOCK_HEAD
{
    public int biSize;
    public int ItemNum;
    public int netcfgver;
    
    public static int GetSize()
    {
        return 12;
    }
}
