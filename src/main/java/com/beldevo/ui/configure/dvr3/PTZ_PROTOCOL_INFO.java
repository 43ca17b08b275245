/*
 * Holds a 64-byte protocol name buffer plus two int fields; GetSize reports 72 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class PTZ_PROTOCOL_INFO {

	
    public byte[] szProtocolName=new byte[64];
	public int ucprotocolID;
    public int supportproperty;
    
    public static int GetSize(){
            return 64 + (4) + (4) ;
    }
}
