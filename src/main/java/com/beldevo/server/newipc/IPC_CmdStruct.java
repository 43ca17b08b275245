/*
 * Holds a 16-byte command header made of four ints: type, ID, version and payload length.
 * serialize passes each field through ServerTool.ntohl and writes it with writeInt. deserialize
 * skips iReadBefore bytes of the given array, then decodes the next four 4-byte groups with
 * ServerTool.bytes2int.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

class IPC_CmdStruct 
{
	int 	CmdType;
    int 	cmdID;
    int 	cmdVer;
    int 	dataLen;
    
    /**
     * Four ints of 4 bytes each give 16. This is the number of bytes serialize emits and
     * deserialize consumes after the offset.
     */
    public static int GetStructSize()
    {
    	return 4*4;
    }
    
	public byte[] serialize() throws java.io.IOException 
	{
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();
	      DataOutputStream dos = new DataOutputStream(baos);
	      ServerTool m_util = new ServerTool();
	      
	      // Each converted value is assigned back to its field, so after serialize the fields hold
	      // the converted form rather than what the caller set.
	      CmdType = m_util.ntohl(CmdType);
	      dos.writeInt(CmdType);
	      cmdID = m_util.ntohl(cmdID);
	      dos.writeInt(cmdID);
	      cmdVer  = m_util.ntohl(cmdVer);
	      dos.writeInt(cmdVer);
	      dataLen = m_util.ntohl(dataLen);
	      dos.writeInt(dataLen);
	        
	      baos.close();
	      dos.close();
	      return baos.toByteArray();
   }
	
	public static IPC_CmdStruct deserialize(byte[] data, int iReadBefore) throws java.io.IOException 
   {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ServerTool m_util = new ServerTool();
      
		IPC_CmdStruct daHead = new IPC_CmdStruct();
		dis.read(data, 0, iReadBefore);
      
		byte[] testbyte = new byte[4];
      
      
		dis.read(testbyte, 0, 4);
		daHead.CmdType = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.cmdID = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.cmdVer  = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.dataLen = m_util.bytes2int(testbyte);
      
		bais.close();
		dis.close();
		return daHead;
   }
}
