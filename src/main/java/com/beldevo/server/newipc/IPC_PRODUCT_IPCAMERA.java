/*
 * Integer model identifiers for camera products. TC_ values run from 0 to 13. Most TD_ values and
 * two TC_ values fall between 1000 and 1024, below HI_END (1099), and a second TD_ block from 1100
 * to 1108 lies below GM_END (1199). Each _ONVIF identifier is its base model's value plus 500, for
 * example TD_9622 at 1024 becomes 1524 and TD_9421D at 1104 becomes 1604.
 */
package com.beldevo.server.newipc;

class IPC_PRODUCT_IPCAMERA {

	public static final int TC_1118 = 0;// 100万分辨率（1280*720）

	public static final int TC_1218 = 1; // 130万分辨 率（1280*960）
	public static final int TC_201CAB = 2;// 200万分辨率 1080P 带报警
	public static final int TC_211CAB = 3;// 211版本 200W Wifi 带报警

	public static final int TC_301CAB = 4;// 出口定制
	public static final int TC_211HCAB = 5;// 300万
	public static final int TC_100 = 6;

	public static final int TC_201L = 7;
	public static final int TC_612M = 8;
	public static final int TC_221 = 9; // 200W无补光灯，自适应DNS，降噪处理，Wifi二维码
	public static final int TC_622 = 10; // 带报警，带GPIO，一体机，旋转虚线，GPIO
	public static final int TC_20l_G3 = 11; // G3平台，无GPIO,极小尺寸，报警不要长按，抓拍，接入云服务器
	public static final int TC_202 = 12; // GM818X平台，但是无GPIO 无报警
	public static final int TC_562 = 13; // 带GPIO和报警，GM818X平台

	/**
	 * TC_612F and TC_622F sit at 1000 and 1001, inside the same block as the TD_ models rather
	 * than with the other TC_ values.
	 */
	public static final int TC_612F = 1000;
	public static final int TC_622F = 1001;

//	-----------------------------------------------------------------
	public static final int TD_9312M = 1020;

	public static final int TD_9321 = 1003;
	public static final int TD_9322 = 1002;
	/**
	 * 9321L is 1100 while 9321 is 1003, so a model listed as a variant can sit in a different
	 * block from the model it follows.
	 */
	public static final int TD_9321L = 1100; // 针对9321的算法翻版
	public static final int TD_9322D = 1008; // 针对9422的算法翻版
	public static final int TD_9314 = 1101;
	public static final int TD_9421 = 1005;
	public static final int TD_9422 = 1004;
	public static final int TD_9421L = 1102; // 新型的一个9421机型
	public static final int TD_9411 = 1103;
	public static final int TD_9421D = 1104; // 可以跑负卓的9421
	public static final int TD_9411M = 1016;
	public static final int TD_9421M = 1015;
	public static final int TD_9428M = 1017;

	public static final int TD_9322M = 1018; // 9322M1080P无户外版
	public static final int TD_9526M = 1019;
	public static final int TD_9414M = 1021; // 无户外单目无功能版 -->9414M
	public static final int TD_9511M = 1023; // 无户外版本的9522 --->9511M

	public static final int TD_9522 = 1006;
	public static final int TD_9422L = 1011;
	public static final int TD_9523 = 1009;
	public static final int TD_9523D = 1010;
	public static final int TD_9622 = 1024;
	public static final int TD_9620 = 1014;
	public static final int TD_9521 = 1107;
	public static final int TD_9511 = 1105;

	public static final int TD_9521M = 1022;//9521M 无户外120W无补光无抓拍赠品版
	public static final int TD_9521_J = 1108;
	public static final int TD_9511_J = 1106;

	public static final int TD_9521_noused = 1007;// 无外壳的9522 ---9521（暂时不用）

	/**
	 * Together with GM_END, this splits the non-ONVIF ids: 1000 to 1024 fall at or below 1099, and
	 * 1100 to 1108 fall between 1099 and 1199. The ONVIF ids, at 1502 and up, are above both.
	 */
	public static final int HI_END = 1099; // 9312M和9322M，9522，

	public static final int GM_END = 1199;

	/**
	 * As examples, TD_9414M at 1021 becomes 1521 and TD_9322 at 1002 becomes 1502. The 1500s come
	 * from the 1000 block and the 1600s from the 1100 block, as with 1103 becoming 1603.
	 */
	public static final int TD_9622_ONVIF = 1524;
	public static final int TD_9414M_ONVIF = 1521;
	public static final int TD_9511M_ONVIF = 1523;
	public static final int TD_9521M_ONVIF = 1522;

	public static final int TD_9620_ONVIF = 1514;
	public static final int TD_9422L_ONVIF = 1511;
	public static final int TD_9523_ONVIF = 1509;
	public static final int TD_9322_ONVIF = 1502;
	public static final int TD_9422_ONVIF = 1504;

	public static final int TD_9411M_ONVIF = 1516;
	public static final int TD_9421M_ONVIF = 1515;
	public static final int TD_9428M_ONVIF = 1517;

	public static final int TD_9322M_ONVIF = 1518;
	public static final int TD_9526M_ONVIF = 1519;
	public static final int TD_9312M_ONVIF = 1520;
	
	
	public static final int TD_9421D_ONVIF = 1604;
	public static final int TD_9411_ONVIF = 1603;

	public static final int TD_9511_ONVIF = 1605;
	public static final int TD_9511_J_ONVIF = 1606;

}
