package com.beldevo.server.dvr4;

/*************************************
 * 说明：编码参数的结构体定义。
 * 功能：Encode param struct define
 *************************************
 */

class DVR4_TVT_ENCODE_CONFIG_ENCODE {

    /**
     * Java shorts are signed, so a mask that has bit 15 set reads as a negative number.
     */
    public short       encodeTypeMask;              //编码类型能力 <DGC A=BINARY E=:DVR4_TVT_ENCODE_TYPE_XXX>
    public short       encodeType;                  //编码类型: VBR/CBR <DGC A=ENUM|BYTE S=:0<CBR>1<VBR> E=:DVR4_TVT_ENCODE_TYPE_XXX>
    public short       resolutionMask;              //<DGC A=BINARY E=:DVR4_TVT_IMAGE_SIZE_MASK_XXX>
    public short       resolution;                  //<DGC A=ENUM S=:0<D1>>
    public short       supportGOP;		           //B-byte <DGC A=BOOL S=:0<NO>1<YES>>
    public short       minGOPNum;					  //I支持的帧数
    public short       maxGOPNum;					  //I帧最大可支持的帧数
    public short       GOP;							   //I帧帧数
    
    public short       quality;                      //编码图像的质量 <DGC A=ENUM S=:DVR4_TVT_IMAGE_QUALITY_XXX,EX E=DGC>
    /**
     * The listed upper bound of 16384 fits a signed short, whose maximum is 32767.
     */
    public short      minRate;                       //最小比特率  	<DGC A=DECIMAL S=:16 E=:16384kbps>
    public short      maxRate;			               //最大比特率   <DGC A=DECIMAL S=:16 E=:16384kbps>
    public short      rate;		                       //平均比特率   <DGC A=DECIMAL S=:16 E=:16384kbps>
    
    /**
     * Each support flag pairs with minRate, maxRate or rate above.
     */
    public short       supportMinBitrate;			  //是否支持最小比特率
    public short      supportMaxBitrate;           //是否支持最大比特率
    public short      averageBitrate;			  //是否平均比特率

    public short recv;
}
