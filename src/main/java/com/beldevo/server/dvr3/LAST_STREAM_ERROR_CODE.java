/*
 * Collects result codes. 0 is named success, 2 and 6 are login and operation failures, and the
 * stream codes use 1000 for OK, with 1001 and 1002 above it.
 */
package com.beldevo.server.dvr3;

class LAST_STREAM_ERROR_CODE {

	public static final int NETERR_SUCCESS  						=0;
	public static final int NETERR_OPERATE_FAIL_OPERATING           =6;
	public static final int NETERR_STREAM_NO_ATH                    =1001;
    public static final int NETERR_STREAM_NO_CAPABILITY             =1002;
    public static final int NETERR_STREAM_OK                        =1000;
    public static final int NETERR_LOGIN_FAIL_USERPWD_ERR           =2;

}
