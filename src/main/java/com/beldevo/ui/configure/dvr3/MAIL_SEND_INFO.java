/*
 * Holds fixed server, name and password byte buffers plus port and SSL ints; GetSize sums them to
 * 180 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class MAIL_SEND_INFO {
	public byte[] server = new byte[68];
	public byte[] name = new byte[68];
	public byte[] passwd = new byte[36];
	public int port;
	public int bSSL;
    
    public static int GetSize(){
            return 68 +  68 + 36 + 4 + 4;
    }	
}
