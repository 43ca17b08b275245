/*
 * Holds the integer model codes this package uses to tell device types apart, one public static
 * final int per model. In most families the 04, 08 and 16 variants take neighbouring values, so a
 * family can be spotted by value range. There is no state and no method. Each field is a
 * compile-time constant, so javac copies its value into any class that reads it, and changing a
 * number only takes effect once those callers are recompiled too.
 */
package com.beldevo.server;

public final class ProductType {
	public static final int TD_S201 = 30000;
	
	/**
	 * The SS families step the last digit by model size: _C runs 180, 181, 182 and _B runs 160,
	 * 161, 162, while _SDI (190, 191) and _SL (165, 166) exist only for 04 and 08.
	 */
	public static final int TD_2304SS_C = 180;
	public static final int TD_2304SS_B = 160;
	public static final int TD_2304SS_SDI = 190;
	public static final int TD_2304SS_SL = 165;
	
	public static final int TD_2308SS_C = 181;
	public static final int TD_2308SS_B = 161;
	public static final int TD_2308SS_SDI = 191;
	public static final int TD_2308SS_SL = 166;
	
	public static final int TD_2304HS = 175;
	
	/**
	 * CDS codes are consecutive: 150 for 04, 151 for 08, 152 for 16.
	 */
	public static final int TD_2304CDS = 150;
	public static final int TD_2308CDS = 151;
	public static final int TD_2316CDS = 152;
	
	public static final int TD_2316SS_C = 182;
	public static final int TD_2316SS_B = 162;
	
	/**
	 * Each SE suffix has its own base, and 2304, 2308 and 2316 add 0, 1 and 2 to it: _S from 100,
	 * plain from 200, _B from 120 and _C from 185. Only _S goes on to 2324, at 103.
	 */
	public static final int TD_2304SE_S = 100;
	public static final int TD_2304SE    = 200;
	public static final int TD_2304SE_B = 120;
	public static final int TD_2304SE_C = 185;

	public static final int TD_2308SE_S = 101;
	public static final int TD_2308SE    = 201;
	public static final int TD_2308SE_B = 121;
	public static final int TD_2308SE_C = 186;

	public static final int TD_2316SE_S = 102;
	public static final int TD_2316SE    = 202;
	public static final int TD_2316SE_B = 122;
	public static final int TD_2316SE_C = 187;

	public static final int TD_2324SE_S = 103;

	
	public static final int TD_NXP04 = 1050;
	public static final int TD_NXP08 = 1051;
	
	/**
	 * TD_5108C is 10701, one above TD_5104C at the end of the class.
	 */
	public static final int TD_5108C = 10701;

	public static final int TD_2304HE = 400;
	public static final int TD_2308HE = 401;
	public static final int TD_2316HE = 402;
	
	public static final int TD_2304ME_C = 360;
	public static final int TD_2308ME_C = 361;
	public static final int TD_2316ME_C = 262;
	
	/**
	 * The ME_A, ME_B, ME_BH and plain ME groups each take a block based at 350, 310, 320 and 300,
	 * with the size variant in the last digit.
	 */
	public static final int TD_2304ME_A = 350;
	public static final int TD_2308ME_A = 351;
	public static final int TD_2316ME_A = 352;
	public static final int TD_2304ME_B = 310;
	public static final int TD_2308ME_B = 311;
	public static final int TD_2316ME_B = 312;
	public static final int TD_2304ME_BH = 320;
	public static final int TD_2308ME_BH = 321;
	public static final int TD_2316ME_BH = 322;
	public static final int TD_2304ME    = 300;
	public static final int TD_2308ME    = 301;
	public static final int TD_2316ME    = 302;
	
	public static final int TD_2704HD = 10600;
	
	/**
	 * The 27xx XE and XD codes put size in the last digit, 0 for 2704, 1 for 2708 and 2 for 2716,
	 * and the suffix in the digits above it. For example, _S is 1069x for XE and 1071x for XD.
	 */
	public static final int TD_2704XE_S = 10690;
	public static final int TD_2704XE_M = 10640;
	public static final int TD_2704XE_L = 10650;
	public static final int TD_2704XD_S = 10710;
	public static final int TD_2704XD_M = 10670;
	public static final int TD_2704XD_L = 10660;
	public static final int TD_2704XD_P = 10680;
	
	public static final int TD_2708XE_S = 10691;
	public static final int TD_2708XE_M = 10641;
	/**
	 * _MH and _P exist only for 2708XE, at 10643 and 10648, outside the 0-to-2 size digits.
	 */
	public static final int TD_2708XE_MH = 10643;
	public static final int TD_2708XE_P = 10648;
	public static final int TD_2708XE_L = 10651;
	public static final int TD_2708XD_S = 10711;
	public static final int TD_2708XD_M = 10671;
	public static final int TD_2708XD_L = 10661;
	public static final int TD_2708XD_P = 10681;

	public static final int TD_2716XE_S = 10692;
	public static final int TD_2716XE_M = 10642;
	public static final int TD_2716XE_L = 10652;
	public static final int TD_2716XD_S = 10712;
	public static final int TD_2716XD_M = 10672;
	public static final int TD_2716XD_L = 10662;
	public static final int TD_2716XD_P = 10682;
	
	/**
	 * LE, LD_S and LD start at 10000, 10100 and 10200 with the size in the last digit; _IP adds a
	 * fourth LD code, 10203.
	 */
	public static final int TD_2604LE = 10000;
	public static final int TD_2608LE = 10001;
	public static final int TD_2616LE = 10002;
	
	public static final int TD_2604LD_S = 10100;
	public static final int TD_2608LD_S = 10101;
	public static final int TD_2616LD_S = 10102;
	
	public static final int TD_2604LD = 10200;
	public static final int TD_2608LD = 10201;
	public static final int TD_2616LD = 10202;
	public static final int TD_2616LD_IP = 10203;
	
	/**
	 * Plain MD uses 500 for 04 and 504 to 507 for 08 to 32, which leaves 501 to 503 to the _4A
	 * variants below. _B runs 520 to 524.
	 */
	public static final int TD_2404MD = 500;
	public static final int TD_2408MD = 504;
	public static final int TD_2416MD = 505;
	public static final int TD_2424MD = 506;
	public static final int TD_2432MD = 507;
	
	public static final int TD_2408MD_4A = 501;
	public static final int TD_2416MD_4A = 502;
	public static final int TD_2432MD_4A = 503;
	
	public static final int TD_2404MD_B = 520;
	public static final int TD_2408MD_B = 521;
	public static final int TD_2416MD_B = 522;
	public static final int TD_2424MD_B = 523;
	public static final int TD_2432MD_B = 524;
	
	/**
	 * FD and HD share one split: 04 takes the base (1000 or 900), the _4A variants take base plus
	 * 1 and 2, and 08 and 16 take plus 3 and 4.
	 */
	public static final int TD_2504FD = 1000;
	public static final int TD_2508FD = 1003;
	public static final int TD_2516FD = 1004;
	
	public static final int TD_2508FD_4A = 1001;
	public static final int TD_2516FD_4A = 1002;
	
	public static final int TD_2504HD = 900;
	public static final int TD_2508HD = 903;
	public static final int TD_2516HD = 904;
	
	public static final int TD_2508HD_4A = 901;
	public static final int TD_2516HD_4A = 902;
	
	public static final int TD_2504HD_C = 910;
	public static final int TD_2508HD_C = 911;
	public static final int TD_2516HD_C = 912;
	public static final int TD_2524HD_C = 913;
	public static final int TD_2532HD_C = 914;
	
	public static final int TD_2504HE = 700;
	public static final int TD_2508HE = 701;
	public static final int TD_2516HE = 702;
	
	public static final int TD_2508ME = 601;
	public static final int TD_2516ME = 602;
	public static final int TD_2524HE_B = 724;
	public static final int TD_2532HE_B = 725;
	public static final int TD_2512HE_SDI = 736;
	public static final int TD_2508HE_SDI = 735;
	public static final int TD_2524HE_SDI = 737;
	public static final int TD_2532HD_SDI = 770; 
	public static final int TD_2504ME = 600;
	public static final int TD_2504MD = 800;
	public static final int TD_2508MD = 801;
	public static final int TD_2516MD = 802;

	public static final int TD_2504HE_B = 720;
	public static final int TD_2508HE_B = 721;
	public static final int TD_2516HE_B = 722;
	public static final int TD_2508HE_B_3521 = 723;
	public static final int TD_2508HE_C_3521 = 10003;
	
	public static final int TD_2504HS_BL = 760;
	public static final int TD_2508HS_BL = 761;
	public static final int TD_2516HS_BL = 762;
	
	public static final int TD_2504HE_L = 725;
	public static final int TD_2508HE_L = 726;
	public static final int TD_2516HE_L = 727;

	public static final int TD_2504HC =  750;
	public static final int TD_2508HC =  751;
	public static final int TD_2516HC =  752;
	
	public static final int TD_2508HC_B =  711;
	public static final int TD_2516HC_B =  712;
	
	public static final int TD_2504HE_M = 703;
	
	public static final int TD_2504HE_B_N100 = 730;
	public static final int TD_2508HE_B_N100 = 731;
	public static final int TD_2516HE_B_N100 = 732;

	public static final int TD_2516FD_IP = 1005; 
	public static final int TD_2516FD_S = 1052;
	
	/**
	 * ND suffixes share one scheme: 2005x plain, 2006x _L, 2007x _M, 2008x _P, 2011x _A, with a
	 * last digit of 0, 1 or 2 for 2804, 2808 and 2816.
	 */
	public static final int TD_2804ND = 20050; 
	public static final int TD_2804ND_L = 20060; 
	public static final int TD_2804ND_M = 20070; 
	public static final int TD_2804ND_P = 20080; 
	public static final int TD_2804ND_A = 20110; 
	public static final int TD_2804PE_M = 20090; 
	
	public static final int TD_2808ND = 20051; 
	public static final int TD_2808ND_L = 20061; 
	public static final int TD_2808ND_M = 20071; 
	public static final int TD_2808ND_P = 20081; 
	public static final int TD_2808ND_A = 20111; 
	public static final int TD_2808PE_M = 20901; 
	
	public static final int TD_2816ND = 20052; 
	public static final int TD_2816ND_L = 20062; 
	public static final int TD_2816ND_M = 20072; 
	public static final int TD_2816ND_P = 20082; 
	public static final int TD_2816ND_A = 20112; 
	public static final int TD_2816PE_M = 20902; 
	
	/**
	 * NE fields are declared out of size order, but their values still follow 04, 08, 16 as 20000
	 * to 20002, with _L at 20010 to 20012.
	 */
	public static final int TD_2804NE = 20000;	
	public static final int TD_2804NE_L = 20010;
	public static final int TD_2816NE = 20002;
	public static final int TD_2808NE = 20001;
	public static final int TD_2808NE_L = 20011;
	public static final int TD_2816NE_L = 20012;
	public static final int TD_2816NE_A = 20100;
	
	/**
	 * PE_A, PS_A and PD_A use bases 20130, 20120 and 20140, again adding 0, 1 and 2 for 2804, 2808
	 * and 2816 whatever order the fields appear in.
	 */
	public static final int TD_2804PE_A = 20130;
	public static final int TD_2816PE_A = 20132;
	public static final int TD_2808PE_A = 20131;
	
	public static final int TD_2804PS_A = 20120;
	public static final int TD_2816PS_A = 20122;
	public static final int TD_2808PS_A = 20121;
	
	public static final int TD_2804PD_A = 20140;
	public static final int TD_2816PD_A = 20142;
	public static final int TD_2808PD_A = 20141;
	
	/**
	 * SB codes are 21000 and 21001 for 7004 and 7008.
	 */
	public static final int TD_7004SB = 21000; 
	public static final int TD_7008SB = 21001; 
	
	public static final int TD_5104C = 10700;
}
