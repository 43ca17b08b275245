package com.beldevo.network;

public interface HttpInterface {
		final class HTTPCODE
		{	
			public static final int HTTPCODE_OK = 0;				/* 成功*/
			public static final int HTTPCODE_ERROR = 1;				/* 错误*/
			public static final int HTTPCODE_UNKNOWNSREVER = 2;		/* 未知服务器*/
			public static final int HTTPCODE_UNKNOWNERROR = 3;		/* 未知错误*/
			public static final int HTTPCODE_UNSUPPORTSERVER = 4;	/* 不支持的服务器*/
			}
		
		void onHttpReturnCode(int iBackCode);
}
