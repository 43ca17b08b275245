/*
 * Builds the 116-byte login request. It writes connectType through ServerTool.ntohl, then the
 * fixed-size arrays for user name, password, computer name, IP, MAC and the reserved pair, and
 * finally netprotocolver.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

class IPC_LoginStruct 
{
	byte userName[] = new byte[32];
    byte password[] = new byte[32];
    byte computerName[] = new byte[28];
    byte IP[] = new byte[8];
    byte MAC[] = new byte[6];
    byte resv[] =  new byte[2];
    int  connectType;
    int netprotocolver;
    
    /**
     * The size is 4 + 32 + 32 + 28 + 8 + 6 + 2 + 4 = 116. Each array must keep at least its
     * allocated length, or the matching write call throws.
     */
    public static int GetStructSize()
    {
    	return 116;
    }
    
    public byte[] serialize() throws java.io.IOException 
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      ServerTool m_util = new ServerTool();
      
      // The wire order is set here, not by the field declarations: connectType goes first, even
      // though it is declared after the arrays.
      connectType = m_util.ntohl(connectType);
      dos.writeInt(connectType);

      dos.write(userName, 0, 32);
	  dos.write(password, 0, 32);
	  dos.write(computerName, 0, 28);
	  dos.write(IP, 0, 8);
	  dos.write(MAC, 0, 6);
	  dos.write(resv, 0, 2);
	  
	  netprotocolver  = m_util.ntohl(netprotocolver);
      dos.writeInt(netprotocolver);

      baos.close();
      dos.close();
      return baos.toByteArray();
   }
}
