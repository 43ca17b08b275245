/*
 * Mail encryption codes: 0 for none, 1 for SSL, 2 for TLS.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ENCRYPTION_TYPE {
	public static final int    	TVT_ENCRYPTION_NONE   = 0;//邮件加密方式为不加密
	public static final int 	TVT_ENCRYPTION_SSL   = 1;//邮件加密方式为SSL加密
	public static final int	    TVT_ENCRYPTION_TLS   = 2;//邮件加密方式为TLS加密
}
