/*
 * Reads one online-user record: a 4-byte value, a LOCAL_TIME block, then six fixed-width byte
 * fields. Only deserialize is provided; the record is parsed in declaration order after a skipped
 * prefix.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DVR4_TVT_ONLINE_USERS
{
    public int doing;
    public DVR4_TVT_LOCAL_TIME time = new DVR4_TVT_LOCAL_TIME();
        public byte[] MAC = new byte[8];
        public byte[] networkAddr = new byte[260];
        public byte[] name = new byte[68];
        public byte[] remarks = new byte[260];
        public byte[] groupName = new byte[68];
        public byte[] groupRemarks = new byte[260];
    public static DVR4_TVT_ONLINE_USERS deserialize(byte[] bInput, int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(bInput);
        DataInputStream dis = new DataInputStream(bais);
        DVR4_TVT_ONLINE_USERS iReturn = new DVR4_TVT_ONLINE_USERS();
        ServerTool m_util = new ServerTool();
        // The scratch buffer is sized for the LOCAL_TIME block but also takes the 4-byte value, so
        // that block must be at least 4 bytes.
        byte[] testbyte = new byte[DVR4_TVT_LOCAL_TIME.GetStructSize()];
        dis.read(bInput, 0, iReadBefore);
        
        dis.read(testbyte, 0, 4);
        iReturn.doing = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, DVR4_TVT_LOCAL_TIME.GetStructSize());
        iReturn.time = DVR4_TVT_LOCAL_TIME.deserialize(testbyte, 0);
        // The lengths here are literals equal to the array sizes (8, 260, 68, 260, 68, 260), so
        // changing an array size means changing its read too.
        dis.read(iReturn.MAC, 0, 8);
        dis.read(iReturn.networkAddr, 0, 260);
        dis.read(iReturn.name, 0, 68);
        dis.read(iReturn.remarks, 0, 260);
        dis.read(iReturn.groupName, 0, 68);
        dis.read(iReturn.groupRemarks, 0, 260);
        bais.close(); dis.close();
                
        return iReturn;
                
    }
    
    public static int GetStructSize()
    {
        // The fields read here besides the time block add up to 4+924 = 928 bytes, so 944 holds
        // only while the LOCAL_TIME block is 16 bytes.
        return 944;
    }
}
