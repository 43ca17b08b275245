/*
 * Plain holder for one discovered device: a URL, an ID, four port numbers, a manufacturer ID, a
 * model and an ether field, with text held in fixed-width byte arrays.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISCOVER_IPC_INFO 
{
	public byte deviceURL[] = new byte[260];
	public byte szID[] = new byte[68];
	public short ctrlport;
	public short dataport;
	public short alarmPort;
	public short httpPort;
	public int manufacturerID;
	public byte productModel[] = new byte[68];
	public byte ether[] = new byte[ 16];
	     
    public DVR4_TVT_DISCOVER_IPC_INFO()
    {
    }
}
