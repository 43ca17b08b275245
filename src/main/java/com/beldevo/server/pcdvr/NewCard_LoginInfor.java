/*
 * Decodes the device's login reply into one object. The reply is a fixed 188-byte record of
 * capability flags, channel and sensor counts, PTZ limits, image defaults, supported stream sizes,
 * a MAC and version fields. deserialize reads the fields strictly in declaration order, starting
 * at an offset inside a marked stream, and then resets the stream so the caller's read position is
 * unchanged. Each 4-byte integer is converted by ServerTool.bytes2int. GetStructSize reports the
 * record length the caller must step over itself.
 */
package com.beldevo.server.pcdvr;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class NewCard_LoginInfor
{
	byte bSupportPlayback;	// 是否支持回放
	byte bSupportRecord;	// 是否支持录像控制
	byte bHaveTwowayAduio;	// 是否带双向语音
	byte bIsPAL;			// 是否是PAL制式
	int  softwareVer;		// 软件版本
	int  buildDate;			// 编译日期
	int  videoInputNum;		// 视频输入的数量
	int  audioCH;			// 音频输入通道号
	int  audioCHMask;		// 音频输入位图，表面音频通道号对应的视频通道号
	int  sensorInNum;		// 传感器输入数量
	int  alarmOutNum;		// 报警输出数量
	/**
	 * Filled by one raw 64-byte read in deserialize, with no conversion applied.
	 */
	byte[] PTZMask = new byte[64];	// 512bit, 每个通道占1bit, 表明该通道是否带PTZ
	int  PTZPresetNum;		// PTZ预置点数量
	int  PTZCruiseNum;		// PTZ巡航数量
	int  PTZPresetNumForCruise;	// 巡航线路最多预置点数
	int  PresetNameMaxLen;		// 预置点名称最长字节数
	int  CruiseNameMaxLen;		// 巡航线路名称最长字节数
	
	int  ConfigDataLen;		// 配置数据长度
	int  UserRight;			// 用户权限值
						    // bit0:用户帐号管理
						    // bit1:远程系统配置
						    // bit2:远程回放
						    // bit3:远程监视
						    // bit4:云台控制
						    // bit5:图象控制
						       
	int  gridWidth;			// 网格宽度，目前是16*12
	int  gridHeight;
	int  xPixel;			// 分辨率
	int  yPixel;	
	
	int defaultBright;		// 默认亮度值
	int defaultContrast;	// 默认对比度
	int defaultHue;			// 默认色调
	int defaultSaturation;	// 默认饱和度
	
	int  ulFastSupportSize;		// 主码流图象快支持的大小
	int  ulSlowSupportSize;		     
	int  ulThirdSupportSize;     		// 第三码流支持
 								   // bit0：D1
								   // bit1：Half D1
								   // bit2: CIF
								   // bit3: QCIF, 不支持, 留作扩展
	byte[] DeviceMAC = new byte[6];   // 设备的MAC ID, 用于区分不同的设备	
	int toolFuncMask;				  // 扩展功能列表
	int ProductType;				  // 产品类型	1:PC嵌入式, 2:嵌入式编解码板
	
	int serverOS_ver;                 // 设备系统版本号
	
	NewCard_LoginInfor()
	{
		
	}
	
	/**
	 * The mark taken here is what the final reset returns to, so the skip over iReadBefore bytes
	 * and every field read are undone before returning.
	 */
	public static NewCard_LoginInfor deserialize(DataInputStream dis, int iReadBefore) throws IOException 
	{
		ServerTool m_util = new ServerTool(); 
		dis.mark(dis.available());
		dis.skip(iReadBefore);
		
		NewCard_LoginInfor serverInfo = new NewCard_LoginInfor();
		serverInfo.bSupportPlayback = dis.readByte();
		serverInfo.bSupportRecord = dis.readByte();
        serverInfo.bHaveTwowayAduio = dis.readByte();
        serverInfo.bIsPAL = dis.readByte();
        
        // One 4-byte buffer is reused for every integer field, and each read overwrites it before
        // bytes2int converts it. The order of these read and convert pairs must therefore match
        // the record layout exactly, or every later field shifts.
        byte[] testbyte = new byte[4];
        dis.read(testbyte, 0, 4);
        serverInfo.softwareVer = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.buildDate = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.videoInputNum = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.audioCH = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.audioCHMask = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.sensorInNum = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.alarmOutNum = m_util.bytes2int(testbyte);
        
        // The 64-byte mask sits between alarmOutNum and PTZPresetNum, so the offset of every field
        // after it depends on this length.
        dis.read(serverInfo.PTZMask, 0, 64);
        
        dis.read(testbyte, 0, 4);
        serverInfo.PTZPresetNum = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.PTZCruiseNum = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.PTZPresetNumForCruise = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.PresetNameMaxLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.CruiseNameMaxLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.ConfigDataLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.UserRight = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.gridWidth = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.gridHeight = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.xPixel = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.yPixel = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.defaultBright = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.defaultContrast = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.defaultHue = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.defaultSaturation = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.ulFastSupportSize = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.ulSlowSupportSize = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.ulThirdSupportSize = m_util.bytes2int(testbyte);
        
        dis.read(serverInfo.DeviceMAC, 0, 6);
        // The 6 MAC bytes start at offset 168 and end at 174. The 2 skipped bytes put toolFuncMask
        // at 176, a multiple of 4.
        dis.skipBytes(2);	// 结构体对齐填充
        
        dis.read(testbyte, 0, 4);
        serverInfo.toolFuncMask = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        serverInfo.ProductType = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        serverInfo.serverOS_ver = m_util.bytes2int(testbyte);
		// Because this reset undoes all reads, a caller that wants to move past the record must
		// advance by GetStructSize itself.
		dis.reset();
		
		return serverInfo; 
	}
	
	/**
	 * 188 is 4 flag bytes, plus 7 ints (28), plus 64 mask bytes, plus 18 ints (72), plus 6 MAC
	 * bytes, plus 2 padding bytes, plus 3 ints (12). It must change whenever deserialize reads a
	 * field more or fewer.
	 */
	public static int GetStructSize()
	{
		return 188;
	}
}
