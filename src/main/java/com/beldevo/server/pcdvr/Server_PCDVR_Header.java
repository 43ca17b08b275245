/*
 * Holds the command ID constant sent before PC-DVR requests.
 */
package com.beldevo.server.pcdvr;

public class Server_PCDVR_Header 
{
	static final int COMMAND_ID = 10086;
	
	public Server_PCDVR_Header()
	{
		
	}

}
