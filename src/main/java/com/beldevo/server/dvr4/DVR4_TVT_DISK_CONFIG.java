/*
 * Plain holder for disk settings: counts and flags, two 32-entry int space arrays, one disk group,
 * SMART bytes and time limits, and arrays of 32 disk and 16 network-disk records.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_DISK_CONFIG 
{
    public short diskNum;
    public short allocType;
    public short supportReduDisk;
    public short supportNetworkDisk;
    public int[] dataSpaceForCamear = new int[32];
	public int[] picSpaceForCamear = new int[32];
	 	 
	public DVR4_TVT_DISK_GROUP group;
    public byte smart[] = new byte[16];
	public short smartTimeMin;
	public short smartTimeMax;
	public short useWhenNoPassSmart;
	public short cameraNum;
	public short localDiskCtrlNum;
	public short allocMask; 
	/**
	 * Both record arrays start with every slot null, and group is null until it is assigned,
	 * because nothing here creates them.
	 */
	public DVR4_TVT_DISK_INFO[] disk = new DVR4_TVT_DISK_INFO[32];
	public DVR4_TVT_NETWORK_DISK[] networkDisk = new DVR4_TVT_NETWORK_DISK[16];
}
