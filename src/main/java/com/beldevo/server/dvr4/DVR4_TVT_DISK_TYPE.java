package com.beldevo.server.dvr4;

/**
 * Integer codes 0 to 5 for the kind of storage a disk is: SATA, eSATA, IP SAN, NAS, DVD or USB.
 */
class DVR4_TVT_DISK_TYPE {
	public static final int	TVT_DISK_TYPE_SATA =0;			
	public static final int	TVT_DISK_TYPE_ESATA =1;			
	public static final int	TVT_DISK_TYPE_IPSAN =2;		
	public static final int	TVT_DISK_TYPE_NAS =3;			
	public static final int	TVT_DISK_TYPE_DVD =4;			
	public static final int	TVT_DISK_TYPE_USB =5;			
}
